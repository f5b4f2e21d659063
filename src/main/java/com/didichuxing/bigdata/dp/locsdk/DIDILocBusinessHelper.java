package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationStorage;

/** Business-side access to the SDK's fixes while it is started. */
public final class DIDILocBusinessHelper {

    private static final DIDILocBusinessHelper INSTANCE = new DIDILocBusinessHelper();
    public Context context;
    public volatile boolean started;

    public static DIDILocBusinessHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        started = true;
    }

    public void destroy() {
        started = false;
    }

    /** The newest fix no older than maxAgeMs (0: any age), or null. */
    public DIDILocation hundredfiftyonejieuatvd(long maxAgeMs) {
        DIDILocation loc = LocationStorage.getInstance().getLastLocation();
        if (loc == null || (maxAgeMs > 0 && System.currentTimeMillis() - loc.getTimestamp() > maxAgeMs)) {
            return null;
        }
        return loc;
    }
}
