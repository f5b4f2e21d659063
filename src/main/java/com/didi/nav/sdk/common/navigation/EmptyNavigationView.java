/*
 * Answers every call of the navigation view contract with an empty body or a fixed constant, so
 * holding this object draws nothing and starts nothing. Its only state is what BaseNavigationView
 * keeps: the context from the constructor and the listener given to the inherited setCallback,
 * which is still stored there. Query methods report an idle state: false for each boolean check, 0
 * for counts and margins, -1 for the navigation status, and null for every returned view, text or
 * holder. Callers that use a result must handle these defaults, above all the nulls.
 */
package com.didi.nav.sdk.common.navigation;

import android.content.Context;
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
 * Navigation view that does nothing and returns default values.
 */
public class EmptyNavigationView extends com.didi.nav.sdk.common.navigation.BaseNavigationView {
    /**
     * Only hands the context to the base constructor. No view is inflated, so no layout or
     * resource is touched.
     */
    public EmptyNavigationView(Context context) {
        super(context);
    }

    /**
     * The parent ViewGroup is never touched, so nothing is added to it or removed from it. The
     * same holds for showEtaPanel, showArrivalBar, showErrorPanel and showGuidePanel.
     */
    @Override
    public void showPanelInfo(ViewGroup parent, InfoPanel.PanelData data, boolean inRoute, int viewType, String header, String content, String family, long step, boolean hideLine, int callback) {

    }

    @Override
    public void startNav() {

    }

    @Override
    public void closePanel() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setZoomLevel(int level) {

    }

    /**
     * Returns -1 rather than 0, so the result can't be mistaken for a status whose code is 0.
     */
    @Override
    public int getNavStatus() {
        return -1;
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void onDetach() {

    }

    /**
     * Neither the AssistantPresenter nor the WakeCallback is called, so a caller waiting on the
     * callback for a result receives none.
     */
    @Override
    public void showVoiceWake(boolean isShow, String text, AssistantPresenter listener, boolean animate, WakeCallback callback, WakeScene scene, boolean enabled) {

    }

    /**
     * Always false, because no view is ever shown. Together with isLoading and isBusy, this reads
     * as an idle, hidden view.
     */
    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public void setProgress(int progress) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setMapVisible(boolean visible) {

    }

    @Override
    public void onCameraChange() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setRoadName(String name, String label) {

    }

    @Override
    public void showEtaPanel(ViewGroup parent, boolean inRoute, int viewType, String header, String content, long step, String tag, String cacheKey, boolean hideLine) {

    }

    @Override
    public void showTip(String title, int level) {

    }

    /**
     * Route and segment counts are both 0. For example, a loop such as for (i = 0; i <
     * getRouteCount(); i++) runs zero times.
     */
    @Override
    public int getRouteCount() {
        return 0;
    }

    @Override
    public int getSegmentCount() {
        return 0;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void showArrivalBar(ViewGroup parent, boolean inRoute, long time, String hint, String title, int viewType, String family, long step) {

    }

    @Override
    public void setCompassVisible(boolean visible) {

    }

    /**
     * Returns null rather than an empty holder, so a caller that dereferences the result without a
     * check throws NullPointerException.
     */
    @Override
    public RoadConditionHolder getRoadConditionHolder() {
        return null;
    }

    @Override
    public void setGuideVisible(boolean visible) {

    }

    @Override
    public void setMapPadding(int left, int top, int right) {

    }

    @Override
    public void showMessage(String message, boolean isCancelByUser) {

    }

    @Override
    public void setRouteInfo(FocusInfo routeInfo) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void setTrafficVisible(boolean isShow) {

    }

    @Override
    public void updateProgress(boolean isShow, int typeId, boolean forceHide) {

    }

    @Override
    public void setBigMode(boolean bigMode) {

    }

    /**
     * A margin of 0 leaves any offset it is added to unchanged; for example, 48 + 0 stays 48.
     */
    @Override
    public int getBigmodeTopMargin() {
        return 0;
    }

    /**
     * All three text getters return null rather than an empty string. Concatenation such as "ETA:
     * " + getETAText() yields "ETA: null", and calling length() on the result throws.
     */
    @Override
    public String getEDAText() {
        return null;
    }

    @Override
    public String getETAText() {
        return null;
    }

    @Override
    public String getFormatETAText() {
        return null;
    }

    /**
     * No real view exists, so null is returned and there is nothing to add to a layout.
     */
    @Override
    public View getRealNavigationView() {
        return null;
    }

    @Override
    public void showSpeedView(boolean isLimitValid, int currentSpeed, boolean showCurrent) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void setNaviInfoVisible(boolean isShow) {

    }

    @Override
    public void setTopBarView(View view) {

    }

    @Override
    public void updateSpeedInfo(boolean isShow, NavSpeedInfo info) {

    }

    @Override
    public void setCameraType(int cameraType) {

    }

    @Override
    public void setVoiceHidden(boolean hideVoice) {

    }

    @Override
    public void hideSpeedView() {

    }

    @Override
    public void setRoadType(int roadType) {

    }

    @Override
    public void resetView() {

    }

    @Override
    public void updateView() {

    }

    /**
     * Returns false whatever eda holds, including null or the same text twice, because the
     * argument is never read.
     */
    @Override
    public boolean updateEdaText(String eda) {
        return false;
    }

    @Override
    public void hideHighwayFacilities() {

    }

    @Override
    public void showHighwayFacilities(ArrayList<NavHighwayFacility> facilities) {

    }

    @Override
    public void setOverspeedVisible(boolean isOver) {

    }

    /**
     * Returns null, not the view it was given. A caller that uses the result in place of the
     * passed view loses that view.
     */
    @Override
    public View wrapNavigationView(View view) {
        return null;
    }

    @Override
    public void showErrorPanel(ViewGroup container, boolean isError, List<PanelItem> errors, String title) {

    }

    @Override
    public void hideErrorPanel() {

    }

    @Override
    public void onNavigationExit() {

    }

    @Override
    public void setPanelState(PanelState state) {

    }

    @Override
    public void setRouteSelectVisible(boolean visible) {

    }

    @Override
    public void showRoadSign(boolean width, int height, String size) {

    }

    @Override
    public void hideRoadBanner() {

    }

    @Override
    public void setZoomAndTilt(int bubbleState, int zoom, float tilt) {

    }

    @Override
    public void onNavigationEnd() {

    }

    @Override
    public void setRouteVisible(boolean visible) {

    }

    @Override
    public void showTips(boolean isShow, String text1, String text2) {

    }

    @Override
    public void setRouteId(String routeId) {

    }

    /**
     * The listener is discarded, so no route event ever reaches it.
     */
    @Override
    public void setRouteListener(RouteListener routeListener) {

    }

    @Override
    public void dismissDialogs() {

    }

    @Override
    public void setOverspeed(boolean overspeed) {

    }

    @Override
    public void setInRoute(boolean inRoute) {

    }

    @Override
    public void showTrafficCause(TrafficCauseInfo causeInfo) {

    }

    @Override
    public void hideTrafficCause() {

    }

    @Override
    public void setStyle(boolean isSatellite, int lineHeight) {

    }

    @Override
    public void updateHighwayFacilities(ArrayList<NavHighwayFacility> facilities) {

    }

    /**
     * The bitmaps are neither kept nor recycled, so their ownership stays with the caller.
     */
    @Override
    public void setRoadSignImages(Bitmap bitmap1, Bitmap bitmap2) {

    }

    @Override
    public void setHighlight(boolean highlight) {

    }

    @Override
    public void onGuidanceStart() {

    }

    @Override
    public void setSessionId(String uuid) {

    }

    @Override
    public void onMapReady() {

    }

    /**
     * Stays false even after onMapReady, since that call records nothing. Code that waits for a
     * loaded map through this check never sees one.
     */
    @Override
    public boolean isMapLoaded() {
        return false;
    }

    @Override
    public void setExpanded(boolean networkError) {

    }

    @Override
    public void onNaviFollowMode() {

    }

    @Override
    public void setTouchEnabled(boolean disableMap, boolean enable) {

    }

    @Override
    public void setButtonsVisible(boolean isShow, boolean animate) {

    }

    @Override
    public void setSpeedLimitVisible(boolean isLimitValid, int speedLimit, boolean isOver) {

    }

    @Override
    public void onNavStop() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void showStatusText(boolean isShow, String text, boolean animate) {

    }

    @Override
    public void setNightMode(boolean isNight) {

    }

    @Override
    public void setPanelFlags(boolean first, boolean second, boolean third) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onExploreCameraEvent(List<CameraEvent> events) {

    }

    /**
     * Returns false for every key, including the back key. By Android convention, this marks the
     * event as not consumed, so it can reach other handlers.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void clearOverlays() {

    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void onNavStart() {

    }

    @Override
    public void clearCache() {

    }

    @Override
    public void setFullScreen(boolean fullScreen) {

    }

    @Override
    public void showGuidePanel(ViewGroup parent, long position, String first, int viewType, int style, boolean onRoute, int callbackId, boolean isListener, boolean needUpdate, boolean rebuildNode, long emitEta, DynamicRouteListener.TextParam textParam, boolean refreshIcon, boolean manualExpanded) {

    }

    @Override
    public void setIsAllowNaviOverspeedAnim(boolean isAllowNaviOverspeedAnim) {

    }

    @Override
    public void setIsAllowVoiceAssist(boolean isAllowVoiceAssist) {

    }

    /**
     * Drops the listener. Unlike the inherited setCallback, which stores into clickListener,
     * nothing here keeps a reference, so this listener is never invoked.
     */
    @Override
    public void setNavigationClickListener(DiDiNavigationContract.NavigationView.ClickListener listener) {

    }

    /**
     * Always false, like isMapLoaded, because no route is ever loaded here.
     */
    @Override
    public boolean isRouteLoaded() {
        return false;
    }

    @Override
    public void setLargeFont(boolean largeFont) {

    }

    @Override
    public void refreshRoute() {

    }

    @Override
    public void setNavBarVisible(boolean visible) {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void setHint(String hint) {

    }

    /**
     * Nothing needs freeing: besides the base class fields, no view, bitmap or listener is held.
     * So release, onDestroy and clearCache can be called in any order, or repeatedly.
     */
    @Override
    public void release() {

    }


}
