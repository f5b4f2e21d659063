/*
 * Builds one horizontal lane-guidance bitmap from a LaneInfo, whose lane, newFlag and property
 * strings hold one character per lane. configLaneBitmap checks the input, buildLaneBitmaps maps
 * each lane's characters to an asset file name through laneFileName and loads it, and mergeBitmaps
 * draws the images side by side with the divider image between them. Calls share instance state:
 * missingLaneCount is reset by each configLaneBitmap call and counted during the build, and
 * laneHeight is overwritten by each merge.
 */
package j3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;

import assets.AssetLoader;
import util.BitmapUtils;
import engine.LaneInfo;
import navmodel.NavConfig;

public class LaneBitmapFactory {

    /**
     * Kept so lane and fallback assets can be loaded later, outside the constructor.
     */
    public final Context context;
    /**
     * Starts at 44dp in pixels, but mergeBitmaps replaces it with the first lane image's height,
     * so it reflects the last merge.
     */
    public int laneHeight;
    /**
     * Zero when the divider asset fails to load, so merged lanes then sit edge to edge with no
     * gap.
     */
    public final int dividerWidth;
    public final Bitmap dividerBitmap;
    /**
     * Counts lanes that ended up on the generic "lane_d" image during the current build; read it
     * through getMissingLaneCount after configLaneBitmap.
     */
    public int missingLaneCount = 0;

    public LaneBitmapFactory(@NonNull Context context) {
        this.context = context;
        laneHeight = dpToPx(this.context, 44);
        Bitmap divider = AssetLoader.loadBitmap(this.context, "lane_dividingline_hard.png", false);
        if (divider != null) {
            dividerBitmap = BitmapUtils.adjust(divider);
            dividerWidth = dividerBitmap.getWidth();
        } else {
            dividerBitmap = null;
            dividerWidth = 0;
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 44dp at density
     * 2.75 gives 121 + 0.5 = 121.5, which truncates to 121.
     */
    public final int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public Bitmap configLaneBitmap(LaneInfo laneInfo) {
        // Reset first so that a call which returns early reports no missing lanes rather than the
        // previous call's count.
        missingLaneCount = 0;
        // if no lane info
        if (laneInfo == null
                || laneInfo.lane == null
                || laneInfo.lane.length() == 0
                || laneInfo.newFlag == null
                || laneInfo.newFlag.length() == 0) {
            HWLog.info("nv", "configLaneBitmap return null");
            return null;
        }

        // lane and newFlag must be the same length because both are indexed per lane; a mismatch
        // yields no bitmap.
        final int length  = laneInfo.lane.length();
        if (laneInfo.newFlag.length() != length) {
            HWLog.info("nv", "configLaneBitmap return null, !=length ");
            return null;
        }

        Bitmap laneBitmap;
        char[] srcLaneTypes = laneInfo.lane.toCharArray();
        char[] laneDirectionsWithExpand = "".toCharArray();
        char[] laneDirections = (laneInfo.newFlag != null && laneInfo.newFlag.length() > 0) ? laneInfo.newFlag.toCharArray() : laneDirectionsWithExpand;
        // A missing property string becomes an empty array; buildLaneBitmaps then falls back to
        // property '0' for every lane.
        char[] laneProperty = laneInfo.property != null ? laneInfo.property.toCharArray() : laneDirectionsWithExpand;
        Bitmap[] bitmaps = buildLaneBitmaps(srcLaneTypes, laneDirections, laneProperty);

        // Merging allocates the full-width bitmap, so a failure there is logged and reported as
        // null instead of thrown.
        try {
            laneBitmap = mergeBitmaps(bitmaps);
        } catch (Exception e) {
            HWLog.info("nv", "configLaneBitmap return null, Exception:" + e.getMessage());
            return null;
        }
        return laneBitmap;
    }


    /**
     * Builds the asset name from the three lane characters, lower-cased. For example,
     * ('A','0','0') gives "lane_a.png", ('A','B','1') gives "lane_a_b_bus.png", and ('A','1','2')
     * gives "lane_1_hov.png". Properties 2 to 5 ignore laneType and use only the direction.
     */
    public final String laneFileName(char laneType, char direction, char lineProperty) {
        final StringBuilder laneBuilder = new StringBuilder("lane_");
        switch (lineProperty) {
            case '1':
                laneBuilder.append(String.valueOf(laneType).toLowerCase());
                if (direction == '0') {
                    laneBuilder.append("_bus.png");
                } else {
                    laneBuilder.append("_");
                    laneBuilder.append(String.valueOf(direction).toLowerCase());
                    laneBuilder.append("_bus.png");
                }
                break;
            case '2':
                laneBuilder.append(String.valueOf(direction).toLowerCase());
                laneBuilder.append("_hov.png");
                break;
            case '3':
                laneBuilder.append(String.valueOf(direction).toLowerCase());
                laneBuilder.append("_tide.png");
                break;
            case '4':
                laneBuilder.append(String.valueOf(direction).toLowerCase());
                laneBuilder.append("_variable.png");
                break;
            case '5':
                laneBuilder.append(String.valueOf(direction).toLowerCase());
                laneBuilder.append("_bicycle.png");
                break;
            default:
                laneBuilder.append(String.valueOf(laneType).toLowerCase());
                if (direction == '0') {
                    laneBuilder.append(".png");
                } else {
                    laneBuilder.append("_");
                    laneBuilder.append(String.valueOf(direction).toLowerCase());
                    laneBuilder.append(".png");
                }
                break;
        }
        return laneBuilder.toString();
    }

    /**
     * Returns null when either of the first two arrays is null or their lengths differ; otherwise
     * it returns one slot per lane, and a slot stays null when even the fallback asset fails to
     * load. The direction array is rewritten in place before its name is built.
     */
    public Bitmap[] buildLaneBitmaps(char[] srcLanetypes, char[] lanetypes, char[] laneProperties) {
        Bitmap[] bitmaps = null;
        if (null != srcLanetypes && null != lanetypes) {
            int laneNum = srcLanetypes.length;
            if (lanetypes.length != laneNum) {
                return null;
            }

            bitmaps = new Bitmap[laneNum];
            boolean isSpecialBus = false;
            for (int i = 0; i < laneNum; ++i) {
                try {
                    // When the property array is shorter than the lane arrays, this index throws.
                    // The exception is caught below, the lane is treated as not special bus, and
                    // its name is built with property '0'.
                    switch (laneProperties[i]) {
                        case '1':
                            isSpecialBus = true;
                            break;
                        case '2':
                            // For HOV lanes the direction becomes '0' when HOV display is disabled
                            // and '1' otherwise, so the name is "lane_0_hov.png" or
                            // "lane_1_hov.png".
                            if (NavConfig.isHovLaneDisabled()) {
                                lanetypes[i] = '0';
                            } else {
                                lanetypes[i] = '1';
                            }
                            isSpecialBus = false;
                            break;
                        case '3':
                            // Tide and variable lanes keep '0' but collapse any other direction to
                            // '1', so only two image variants per property are needed.
                            if (lanetypes[i] != '0') {
                                lanetypes[i] = '1';
                            }
                            isSpecialBus = false;
                            break;
                        case '4':
                            if (lanetypes[i] != '0') {
                                lanetypes[i] = '1';
                            }
                            isSpecialBus = false;
                            break;
                        default:
                            isSpecialBus = false;
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isSpecialBus = false;
                }

                String laneImageName = laneFileName(srcLanetypes[i], lanetypes[i],
                        i < laneProperties.length ? laneProperties[i] : '0');
                // A lane whose computed name is already the generic image counts as missing, even
                // when that asset loads.
                if (laneImageName.equals("lane_d.png")) {
                    missingLaneCount++;
                }

                bitmaps[i] = AssetLoader.loadBitmap(context, laneImageName, false);

                if (bitmaps[i] != null) {
                    bitmaps[i] = BitmapUtils.adjust(bitmaps[i]);
                } else {
                    // When a lane's own image cannot be loaded, bus-property lanes fall back to
                    // the generic bus image, and all other lanes fall back to the generic image
                    // and are counted as missing.
                    if (isSpecialBus) {
                        bitmaps[i] = AssetLoader.loadBitmap(context, "lane_d_bus.png", false);
                    } else {
                        bitmaps[i] = AssetLoader.loadBitmap(context, "lane_d.png", false);
                        missingLaneCount++;
                    }

                    if (bitmaps[i] != null) {
                        bitmaps[i] = BitmapUtils.adjust(bitmaps[i]);
                    }
                }
            }
        }
        return bitmaps;
    }



    public int getMissingLaneCount() {
        return missingLaneCount;
    }

    /**
     * Needs a non-null first image, because its height sets the output height; later images that
     * are taller are cut off at the bottom. Width is the sum of the non-null image widths plus one
     * divider per gap, counted as length minus one. For example, three 40px lanes with a 4px
     * divider give 3*40 + 2*4 = 128.
     */
    public final Bitmap mergeBitmaps(Bitmap[] bitmaps) {
        if (bitmaps == null || bitmaps.length < 1 || bitmaps[0] == null) {
            HWLog.info("nv", "mergePics return null");
            return null;
        }
        Bitmap newBitmap;
        int bitmapLength = bitmaps.length;
        int bigLen = bitmaps[0].getHeight();
        laneHeight = bigLen;
        int bitmapCount = 0;
        int dividerCount = bitmapLength - 1;
        for (int i = 0; i < bitmapLength; i++) {
            if (bitmaps[i] != null) {
                bitmapCount += bitmaps[i].getWidth();
            }
        }
        int laneWidth = dividerWidth * dividerCount + bitmapCount;
        newBitmap = Bitmap.createBitmap(laneWidth, laneHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        int x = 0;
        for (int i = 0; i < bitmapLength; i++) {
            if (bitmaps[i] != null) {
                canvas.drawBitmap(bitmaps[i], x, 0.0F, null);
                x += bitmaps[i].getWidth();
                // No divider is drawn after the last lane. The cursor still advances by
                // dividerWidth, which does not matter because nothing is drawn after it.
                if (i != dividerCount && dividerBitmap != null) {
                    canvas.drawBitmap(dividerBitmap, x, 0.0F, null);
                }
                x += dividerWidth;
            }
        }
        canvas.save();
        canvas.restore();
        return newBitmap;
    }
}
