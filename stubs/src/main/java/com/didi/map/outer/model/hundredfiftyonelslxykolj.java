// Stand-in for the DiDi map SDK's marker options under this name.
package com.didi.map.outer.model;

public class hundredfiftyonelslxykolj extends MarkerOptions {

    public hundredfiftyonelslxykolj(LatLng position) {
        super(position);
    }

    @Override
    public hundredfiftyonelslxykolj visible(boolean visible) {
        super.visible(visible);
        return this;
    }

    public hundredfiftyonelslxykolj hundredfiftyoneshuanmep(hundredfiftyonekpplezxma_2 icon) {
        icon(icon);
        return this;
    }

    @Override
    public hundredfiftyonelslxykolj zIndex(int zIndex) {
        super.zIndex(zIndex);
        return this;
    }

    @Override
    public hundredfiftyonelslxykolj is3D(boolean is3D) {
        super.is3D(is3D);
        return this;
    }

    public hundredfiftyonelslxykolj hundredfiftyonebbtiyhrxz(float u, float v) {
        anchor(u, v);
        return this;
    }
}
