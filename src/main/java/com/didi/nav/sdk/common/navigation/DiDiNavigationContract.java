/*
 * Groups the navigation view's contract as nested types: an empty Callback interface, an empty
 * HomeCompanyInfo class, and NavigationView. NavigationView is the large interface through which
 * navigation pages push state into the view and read some of it back. Most of its methods return
 * void and take plain values, so the view is driven from outside; only a few getters and boolean
 * queries report state. Click handling arrives through two separate setters.
 */
package com.didi.nav.sdk.common.navigation;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import navmodel.CameraEvent;
import navpanel.FocusInfo;
import navpanel.InfoPanel;
import navpanel.PanelItem;
import navpanel.PanelState;
import navpanel.RouteListener;
import voiceassist.AssistantPresenter;
import wakeup.WakeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation view's contract: the view the navigation pages drive, its click callback and the
 * order's navigation info.
 */
public interface DiDiNavigationContract {

    /** Told of the clicks on the navigation view. */
    interface Callback {
    }

    /** The navigation info of an order trip. */
    class HomeCompanyInfo {
    }

    /**
     * No method has a default body, so an implementation must supply every one, even those it does
     * nothing with.
     */
    interface NavigationView {

        /** Told of the clicks on the view's buttons. */
        interface ClickListener {
        }

        /**
         * setCallback takes the outer Callback, while setNavigationClickListener takes the nested
         * ClickListener. Neither type declares any methods here.
         */
        void setCallback(Callback listener);

        /**
         * showPanelInfo, showEtaPanel, showArrivalBar and showGuidePanel all take the target
         * ViewGroup first, along with a route flag and an int viewType, so the caller picks the
         * container on each call.
         */
        void showPanelInfo(ViewGroup parent, InfoPanel.PanelData data, boolean inRoute, int viewType, String header, String content, String family, long step, boolean hideLine, int callback);

        void startNav();

        void closePanel();

        void showLoading();

        void setZoomLevel(int level);

        /**
         * getNavStatus, getRouteCount, getSegmentCount and the is-queries such as isShowing,
         * isLoading, isBusy, isMapLoaded and isRouteLoaded form the read side; the other methods
         * push state in.
         */
        int getNavStatus();

        void setTitle(String title);

        void onDetach();

        /**
         * The AssistantPresenter, WakeCallback and WakeScene are passed on each call, so the wake
         * view is tied to whichever presenter the caller gives.
         */
        void showVoiceWake(boolean isShow, String text, AssistantPresenter listener, boolean animate, WakeCallback callback, WakeScene scene, boolean enabled);

        boolean isShowing();

        void setProgress(int progress);

        void hideLoading();

        void setMapVisible(boolean visible);

        void onCameraChange();

        void refreshView();

        void setRoadName(String name, String label);

        void showEtaPanel(ViewGroup parent, boolean inRoute, int viewType, String header, String content, long step, String tag, String cacheKey, boolean hideLine);

        void showTip(String title, int level);

        int getRouteCount();

        int getSegmentCount();

        void onPause();

        void onResume();

        void showArrivalBar(ViewGroup parent, boolean inRoute, long time, String hint, String title, int viewType, String family, long step);

        void setCompassVisible(boolean visible);

        RoadConditionHolder getRoadConditionHolder();

        void setGuideVisible(boolean visible);

        void setMapPadding(int left, int top, int right);

        void showMessage(String message, boolean isCancelByUser);

        void setRouteInfo(FocusInfo routeInfo);

        void onRefresh();

        void setTrafficVisible(boolean isShow);

        void updateProgress(boolean isShow, int typeId, boolean forceHide);

        void setBigMode(boolean bigMode);

        int getBigmodeTopMargin();

        /**
         * These three return text. updateEdaText also takes EDA text, but it returns a boolean.
         */
        String getEDAText();

        String getETAText();

        String getFormatETAText();

        /**
         * wrapNavigationView takes a View and returns a View, leaving it to the implementation
         * whether the result is the argument itself or a wrapper around it.
         */
        View getRealNavigationView();

        void showSpeedView(boolean isLimitValid, int currentSpeed, boolean showCurrent);

        void onBackPressed();

        void setNaviInfoVisible(boolean isShow);

        void setTopBarView(View view);

        void updateSpeedInfo(boolean isShow, NavSpeedInfo info);

        void setCameraType(int cameraType);

        void setVoiceHidden(boolean hideVoice);

        void hideSpeedView();

        void setRoadType(int roadType);

        void resetView();

        void updateView();

        boolean updateEdaText(String eda);

        void hideHighwayFacilities();

        /**
         * showHighwayFacilities and updateHighwayFacilities require an ArrayList rather than any
         * List; hideHighwayFacilities takes no argument.
         */
        void showHighwayFacilities(ArrayList<NavHighwayFacility> facilities);

        void setOverspeedVisible(boolean isOver);

        View wrapNavigationView(View view);

        void showErrorPanel(ViewGroup container, boolean isError, List<PanelItem> errors, String title);

        void hideErrorPanel();

        void onNavigationExit();

        void setPanelState(PanelState state);

        void setRouteSelectVisible(boolean visible);

        /**
         * The parameters are declared as boolean width, int height and String size, and callers
         * supply them in that order by type.
         */
        void showRoadSign(boolean width, int height, String size);

        void hideRoadBanner();

        void setZoomAndTilt(int bubbleState, int zoom, float tilt);

        void onNavigationEnd();

        void setRouteVisible(boolean visible);

        void showTips(boolean isShow, String text1, String text2);

        void setRouteId(String routeId);

        void setRouteListener(RouteListener routeListener);

        void dismissDialogs();

        void setOverspeed(boolean overspeed);

        void setInRoute(boolean inRoute);

        void showTrafficCause(TrafficCauseInfo causeInfo);

        void hideTrafficCause();

        void setStyle(boolean isSatellite, int lineHeight);

        void updateHighwayFacilities(ArrayList<NavHighwayFacility> facilities);

        void setRoadSignImages(Bitmap bitmap1, Bitmap bitmap2);

        void setHighlight(boolean highlight);

        void onGuidanceStart();

        void setSessionId(String uuid);

        void onMapReady();

        boolean isMapLoaded();

        void setExpanded(boolean networkError);

        void onNaviFollowMode();

        void setTouchEnabled(boolean disableMap, boolean enable);

        void setButtonsVisible(boolean isShow, boolean animate);

        void setSpeedLimitVisible(boolean isLimitValid, int speedLimit, boolean isOver);

        void onNavStop();

        void reset();

        void showStatusText(boolean isShow, String text, boolean animate);

        void setNightMode(boolean isNight);

        void setPanelFlags(boolean first, boolean second, boolean third);

        /**
         * Teardown is spread over onDetach, onDestroy, release, reset, resetView, clearOverlays,
         * clearCache and dismissDialogs, and the contract sets no order among them.
         */
        void onDestroy();

        void onExploreCameraEvent(List<CameraEvent> events);

        /**
         * Matches the Android key callback's parameters and boolean result, so a host can forward
         * its key events unchanged.
         */
        boolean onKeyDown(int keyCode, KeyEvent event);

        void clearOverlays();

        boolean isLoading();

        void onNavStart();

        void clearCache();

        void setFullScreen(boolean fullScreen);

        /**
         * This is the longest signature, with fourteen parameters ending in a
         * DynamicRouteListener.TextParam and two flags. Several booleans sit next to each other,
         * so argument order must be checked carefully.
         */
        void showGuidePanel(ViewGroup parent, long position, String first, int viewType, int style, boolean onRoute, int callbackId, boolean isListener, boolean needUpdate, boolean rebuildNode, long emitEta, DynamicRouteListener.TextParam textParam, boolean refreshIcon, boolean manualExpanded);

        void setIsAllowNaviOverspeedAnim(boolean isAllowNaviOverspeedAnim);

        void setIsAllowVoiceAssist(boolean isAllowVoiceAssist);

        void setNavigationClickListener(DiDiNavigationContract.NavigationView.ClickListener listener);

        boolean isRouteLoaded();

        void setLargeFont(boolean largeFont);

        void refreshRoute();

        void setNavBarVisible(boolean visible);

        void showToast(String text);

        boolean isBusy();

        void setHint(String hint);

        void release();
    }
}
