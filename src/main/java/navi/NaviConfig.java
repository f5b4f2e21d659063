/*
 * Carries what the navigation layer needs once set up: the application context, a cache directory
 * path, an engine holder and a listener. init must run before getEngine, isEngineReady or
 * createRouteConfig, because those read navEngine without a null check. init derives the cache
 * path from the storage root, creates the directory if it is absent, and keeps the application
 * context rather than the one passed in.
 */
package navi;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Description 配置类
 */
public class NaviConfig {

    public final static int STRING_TYPE_DESTINATION = 1;
    public final static int STRING_TYPE_BOARDING_POINT = 3;
    public final static int STRING_TYPE_GETOFF_POINT = 4;

    public EngineHolder navEngine;

    public Context context;
    public String cacheDir;
    public navilistener.NaviListener listener;

    public NaviConfig() {

    }

    public String getCacheDir() {
        return cacheDir;
    }

    public void setListener(navilistener.NaviListener listener) {
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns null for a null context; apart from that null check, the context is not read.
     */
    public final String buildCacheDir(Context context) {
        if (context == null) return null;
        String path = com.didi.hawaii.utils.StorageUtil.getRootDir();
        // the sub directory is appended to a non-empty root path
        if (!TextUtils.isEmpty(path)) {
            path = path + "/hawii/nv";
        }

        return path;
    }

    public com.didi.hawiinav.core.engine.car.CarEngine getEngine() {
        return navEngine.getEngine();
    }

    public navilistener.NaviListener getListener() {
        return listener;
    }

    public boolean isEngineReady() {
        return navEngine.isReady();
    }

    public void init(EngineHolder navEngine, Context context) {
        this.context = context.getApplicationContext();
        cacheDir = buildCacheDir(context);
        File f = new File(cacheDir);
        if (!f.exists()) {
            f.mkdirs();
        }
        this.navEngine = navEngine;
    }

    public naviconfig.RouteConfig createRouteConfig() {
        return new naviconfig.RouteConfig(navEngine.getRouteSettings());
    }

    /**
     * Maps the STRING_TYPE constants to display labels; any other value, such as 2, yields null.
     */
    public static String pointTypeName(int type) {
        switch (type) {
            case STRING_TYPE_BOARDING_POINT:
                return "上车点";
            case STRING_TYPE_GETOFF_POINT:
                return "下车点";
            case STRING_TYPE_DESTINATION:
                return "目的地";
            default:
                return null;
        }
    }
}
