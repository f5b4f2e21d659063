/*
 * Wraps a LatLng that can be snapped onto a polyline of section points through the native matcher.
 * After a match it records the snapped point, the index of the preceding shape point and the
 * offset past it. Points then order along the line by index and then by offset. It can also hold a
 * map Marker that removeMarker takes off the map and clears.
 */
package j3;

import android.graphics.Point;

import androidx.annotation.NonNull;

import com.didi.hawiinav.core.engine.car.PassengerCarEngineJNI;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;

import geoutil.GeoConverter;
import match.MatchResult;

import java.util.List;

public class MatchPoint implements Comparable<MatchPoint> {
    public LatLng point;
    public int index;
    public double shapeOffset;
    public long sectionId;
    public Marker marker;

    public MatchPoint(LatLng point) {
        // -1 means the point has not been matched yet.
        sectionId = -1;
        this.point = point;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Replaces point with the attached position on success, so calling it again matches the
     * already snapped point. On failure the original point stays, index becomes -1 and shapeOffset
     * becomes 0, which sorts the point before any matched one.
     */
    public MatchPoint matchToSection(List<Point> sections) {
        MatchResult matchInfo = new MatchResult();
        sectionId = PassengerCarEngineJNI.matchWithPointToSection(sections, GeoConverter.toPoint(getPoint()), matchInfo);
        // if is valid
        if (matchInfo.attached != null) {
            point = matchInfo.attached;
            index = matchInfo.prePointIndex;
            shapeOffset = matchInfo.shapeOffset;
        } else { //error point
            index = -1;
            shapeOffset = 0;
        }
        return this;
    }

    @Override
    public int compareTo(@NonNull MatchPoint matchPoint) {
        int result = -1;
        if (getIndex() > matchPoint.getIndex()) {
            return 1;
        } else if (getIndex() == matchPoint.getIndex()) {
            if (getShapeOffset() > matchPoint.getShapeOffset()) {
                result = 1;
            } else if (getShapeOffset() == matchPoint.getShapeOffset()) {
                result = 0;
            }
        }
        return result;
    }

    public LatLng getPoint() {
        return point;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public Marker getMarker() {
        return this.marker;
    }

    public double getShapeOffset() {
        return shapeOffset;
    }

    public long getSectionId() {
        return sectionId;
    }

    public void removeMarker() {
        if (this.marker != null) {
            this.marker.remove();
            this.marker = null;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "coorIndex=" + index + "\tshapOffset=" + shapeOffset;
    }
}
