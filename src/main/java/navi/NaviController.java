/*
 * Wraps a single CarNavigator that the first startNav creates and later calls reuse, forwarding
 * each call to it. initConfig must run before startNav, which reads config to build the navigator
 * and to pass in the engine and a fresh route config. Until a navigator exists, most methods do
 * nothing or return a fallback such as null, false, 0, -1, an empty string, an empty list or
 * NG_RET_FAIL. The listener and engine callback are kept in fields so they can be handed to a
 * navigator created later.
 */
package navi;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;

import navimodel.RouteInfo;
import navimodel.NaviOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 导航业务层
 */
public class NaviController {

    public NaviConfig config;
    public navilistener.NaviListener naviListener;
    public com.didi.hawiinav.core.engine.car.EngineCallback engineCallback = null;
    public com.didi.hawiinav.core.engine.car.CarNavigator naviEngine;

    public synchronized int addPassPoint(naviroute.NavRoute pp) {
        return naviEngine != null ? naviEngine.addPassPoint(pp) : swig_hawiinav_didiConstants.NG_RET_FAIL;
    }

    public synchronized void stopNav() {
        if(null != naviEngine){
            HWLog.log("navsdk","stop nav ,this:"+toString());
            naviEngine.stopNavi();
        }
    }

    /** 获取路线上不合理的icon列表**/
    public synchronized List<ReasonForUnreasonableRouteIconParam> getUnreasonableIcons(String highMapStyle){
        // Returns a new empty list instead of null before a navigator exists, so callers can
        // iterate the result directly.
        return null == naviEngine ? new ArrayList<ReasonForUnreasonableRouteIconParam>() : naviEngine.getUnreasonableIcons(highMapStyle);
        
    }

    /** 设置导航监听器 **/
    public void setNaviListener(@NonNull navilistener.NaviListener naviListener) {
        // The listener is also pushed into config so NaviConfig.getListener sees it; if initConfig
        // has not run yet, config is null and only the field is kept, and a later initConfig
        // creates a config without it.
        this.naviListener = naviListener;
        if (config != null) {
            config.setListener(naviListener);
        }
    }

    /**
     * 切换路线
     **/
    public void switchRoadType(int nProperty, int nPropertyReverse) {
        if (naviEngine != null) {
            naviEngine.SwitchToRoadType(nProperty, nPropertyReverse);
        }
    }

    public void setGuideEnabled(boolean needGuide) {
        if (naviEngine != null) {
            naviEngine.setGuideEnabled(needGuide);
        }
    }

    public RouteInfo getRouteInfo() {
        if (naviEngine != null) {
            return naviEngine.getRouteInfo();
        }
        return null;
    }

    public synchronized void updatePassRoute(naviroute.NavRoute passRoute) {
        if (naviEngine != null) {
            naviEngine.updatePassRoute(passRoute);
        }
    }

    public void setCustomData(String customData) {
        if (naviEngine != null) {
            naviEngine.setCustomData(customData);
        }
    }

    public void resetNavi() {
        // Any Exception from the navigator's reset is caught and printed rather than passed to the
        // caller.
        try {
            if (naviEngine != null) {
                naviEngine.resetNavi();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void setNaviParam(int type, Object param) {
        if (naviEngine != null) {
            naviEngine.setNaviParam(type, param);
        }
    }

    public void setOptions(NaviOptions options) {
        if (naviEngine != null) {
            naviEngine.setOptions(options);
        }
    }

    public synchronized void pushData(String sessionId, byte[] data, long ts) {
        if (naviEngine != null) {
            naviEngine.pushData(sessionId, data, ts);
        }
    }

    public synchronized boolean checkRoute(naviroute.NavRoute route, boolean isRetry, int originalGAError) {
        if (naviEngine != null) {
            return naviEngine.checkRoute(route, isRetry, originalGAError);
        }
        return false;
    }

    public void setPassNavMode(int passNavMode) {
        HWLog.log("hw", "setPassPointNavMode to " + passNavMode);
        // Writes a static field of NaviSettings, so the mode is shared across the process rather
        // than held per controller, and it needs no navigator.
        navisettings.NaviSettings.passNavMode = passNavMode;
    }

    /**
     * 通过索引值获取途经点
     */
    public navipass.PassInfo getPassInfo(long nPassIdx) {
        if (naviEngine != null) {
            return naviEngine.getPassInfo(nPassIdx);
        }
        return null;
    }

    public int getPassIndex(long passId) {
        if (naviEngine != null) {
            return naviEngine.getPassIndex(passId);
        }
        return 0;
    }

    public void setIncreasePlayPriority(boolean needIncrease) {
        if (naviEngine != null) {
            naviEngine.setNeedIncreasePlayPriority(needIncrease);
        }

    }

    public String getNaviContext() {
        if (naviEngine != null) {
            return naviEngine.getNaviContext();
        }
        return "";
    }

    public synchronized void startNav(naviroute.NavRoute route, boolean test) {
        HWLog.log("navsdk","startNav ,this:"+toString());
        // The navigator is built once and reused, so here the engine callback is set only at
        // creation; afterwards it changes through setEngineCallback.
        if (naviEngine == null) {
            naviEngine = new com.didi.hawiinav.core.engine.car.CarNavigator(config);
            naviEngine.setEngineCallback(engineCallback);
        }
        // Listener, engine and route config are reapplied on every start, so a listener set since
        // the previous start takes effect, and createRouteConfig builds a new RouteConfig from the
        // holder's current route settings.
        naviEngine.setNaviListener(naviListener);
        naviEngine.setEngine(config.getEngine());
        naviEngine.setRouteConfig(config.createRouteConfig());
        naviEngine.startNav(route);
    }

    public void clearRoute() {
        if (naviEngine != null) {
            naviEngine.clearRoute();
        }
    }

    public String getTrafficName(long nRId) {
        return null == naviEngine ? null : naviEngine.getTrafficName(nRId);
    }

    public int getRecentPassedIndex() {
        return naviEngine != null ? naviEngine.getRecentlyPassedIndex() : -1;
    }

    public boolean isNavigating() {
        return naviEngine != null ? naviEngine.isNavigating() : false;
    }

    public void setEngineCallback(com.didi.hawiinav.core.engine.car.EngineCallback engineCallback) {
        // Stored so that a navigator created later in startNav receives it, and forwarded at once
        // if one already exists.
        this.engineCallback = engineCallback;
        if (naviEngine != null) {
            naviEngine.setEngineCallback(engineCallback);
        }
    }

    public synchronized void initConfig(EngineHolder engine, Context ctx) {
        // Each call replaces config with a new instance, and the listener set earlier through
        // setNaviListener is not copied into it.
        config = new NaviConfig();
        config.init(engine, ctx);
    }
}
