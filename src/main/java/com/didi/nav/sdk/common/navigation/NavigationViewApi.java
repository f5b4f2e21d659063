/*
 * Declares what a navigation screen exposes beyond BaseView: showing and hiding panels, banners,
 * tips and speed or highway views, feeding route, speed and style data, registering listeners and
 * presenters, and lifecycle and key hooks. The getters report visibility, texts, margins and load
 * state. The interface carries no state or call order of its own; everything depends on the
 * implementing class.
 */
package com.didi.nav.sdk.common.navigation;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import navmodel.EventInfo;

import com.didi.nav.sdk.common.widget.full.LogoAndScalePresenter;
import com.didi.nav.sdk.common.widget.full.NavCloseCallback;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import navpanel.FocusInfo;
import navpanel.InfoPanel;
import navpanel.PanelItem;
import navpanel.PanelState;
import navpanel.RouteListener;

import java.util.ArrayList;
import java.util.List;

import mapmode.MapModeController;
import navbase.BaseView;
import navbase.LogoPresenter;
import voiceassist.AssistantPresenter;
import wakeup.WakeCallback;

/**
 * Several names shared with EmptyNavigationView take different parameter lists here. showPanelInfo
 * has eleven parameters against ten, showEtaPanel has ten against nine, and showRoadSign has two
 * against three.
 */
public interface NavigationViewApi extends BaseView {

    void setUxType(int uxType);

    void showRouteSelect(boolean isShow, String title, AssistantPresenter presenter, boolean isOneRoute, WakeCallback routeSelectView);

    /**
     * Takes fourteen positional parameters, six of them boolean. Swapping two boolean flags still
     * compiles, so each call site must match this order exactly. The clickListener argument is
     * separate from the one set through setNavClickListener.
     */
    void showNavBar(ViewGroup view, long clickTimestamp, String source, int type, int maxCount, DiDiNavigationContract.Callback clickListener, boolean isClickNavbtn, int measureMode, boolean hasRatio, boolean showActMap, boolean vibrateIfNeeded, DynamicRouteListener.TextParam textParam,boolean popRequested,boolean showUseNew);

    void setNavVisible(boolean isShowNav, int panelType);

    /**
     * Five boolean flags in a row; as with showNavBar, a wrong order compiles silently.
     */
    void setFeatureFlags(boolean hnavOpen, boolean hEnableAutoZoom, boolean enableVoicePackConfigEffective, boolean hAutoZoomEffect, boolean showRoutewithGPSA);

    /**
     * removeModeListener takes the same MapModeController.Listener type, so keep the instance
     * passed here to hand to it later.
     */
    void setModeListener(MapModeController.Listener mapModeListener);

    /**
     * This is one of three ways listeners enter. This method takes a
     * DiDiNavigationContract.Callback, setNavigationClickListener takes the nested
     * NavigationView.ClickListener type, and showNavBar, showPanelInfo and showEtaPanel each take
     * a Callback argument of their own.
     */
    void setNavClickListener(DiDiNavigationContract.Callback clickListener);

    void showNotice(boolean isShow, String content, int style);

    void setFocusInfo(FocusInfo focusInfo);

    void startNav();

    boolean isShowing();

    void updateTarget(int target);

    void setLogoPresenter(@NonNull LogoPresenter P);

    void showPanelInfo(ViewGroup infoWindow, InfoPanel.PanelData navData, boolean contactNumber, int type, String type2, String title, String fare, long time, DiDiNavigationContract.Callback clickListener, boolean autoDismiss, int callback);

    void showEtaPanel(ViewGroup parent, boolean isClickNavbtn, int fullSpan, String type, String packageName, long timestamp, String etaInMin, String minute, DiDiNavigationContract.Callback listener, boolean themeSet);

    void release();

    void setCompassVisible(boolean isShow);

    void setGuideVisible(boolean isShow);

    void showMessage(String content, boolean hasListener);

    void onRefresh();

    void setTrafficVisible(boolean isShow);

    void hideView();

    boolean getBigViewVisible();

    int getBigmodeTopMargin();

    /**
     * None of the text getters carries a nullability annotation, and EmptyNavigationView returns
     * null from its same-named getters. Callers handling either should allow a null result.
     */
    String getEDAText();

    String getETAText();

    String getFormatETAText();

    boolean getNavDynamicViewVisible();

    boolean getNavMjoLayoutVisible();

    View getRealNavigationView();

    RoadConditionHolder getRoadConditionHolder();

    void showSpeedView(boolean enableNavCameraModuleExpo, int validType, boolean showCurrentSpeedLimit);

    void setNaviInfoVisible(boolean isVisible);

    void setTopBarView(View topBarView);

    void updateSpeedInfo(boolean isShowing, NavSpeedInfo navSpeedInfo);

    void setSpeedLimitVisible(boolean enableShowDistance, int currentSpeed, boolean isOverSpeed);

    void setCameraType(int cameraType);

    void setVoiceHidden(boolean hideVoice);

    void hideSpeedView();

    void setRoadType(int roadType);

    void resetView();

    void updateView();

    /**
     * Unlike the neighbouring update and set methods, which return void, this returns a boolean,
     * so the caller gets an outcome from the call.
     */
    boolean updateEdaText(String eda);

    void setPanelExpanded(boolean expanded);

    void showHighwayFacilities(ArrayList<NavHighwayFacility> facilities);

    void setOverspeedLevel(int level);

    View wrapNavigationView(View contentView);

    void showErrorPanel(ViewGroup container, boolean isError, List<PanelItem> errors, String title);

    void hideErrorPanel();

    void onNavigationExit();

    void setPanelState(PanelState state);

    void showEvent(int type, EventInfo event, String text);

    void setLaneVisible(boolean isShow, int type);

    void showRoadSign(boolean isShow, int type);

    void setRoadBannerSize(int width, int height);

    void hideRoadBanner();

    void setZoomAndTilt(int zoom, int removeType, float offset);

    void setRouteVisible(boolean isShow);

    void showTips(boolean isShow, String text1, String text2);

    void setRouteId(String routeId);

    void setRouteListener(RouteListener listener);

    void dismissDialogs();

    void setOverspeed(boolean overspeed);

    void setInRoute(boolean inRoute);

    void showTrafficCause(TrafficCauseInfo causeInfo);

    void setStyle(boolean isSatellite, int lineHeight);

    void updateHighwayFacilities(ArrayList<NavHighwayFacility> facilities);

    void setRoadSignImages(Bitmap bitmap1, Bitmap bitmap2);

    void setHighlight(boolean highlight);

    void onGuidanceStart();

    void setSessionId(String sessionId);

    void onMapReady();

    boolean isMapLoaded();

    void setExpanded(boolean hidden);

    boolean isOnKeyDownAction();

    void onResume();

    void onDetach();

    void onDestroy();

    /**
     * Follows the Android key callback shape, where returning true means the event was consumed.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean isFinished();

    void setIsAllowNaviOverspeedAnim(boolean isAllowNaviOverspeedAnim);

    void setIsAllowVoiceAssist(boolean isAllowVoiceAssist);

    void setLogoAndScalePresenter(LogoAndScalePresenter presenter);

    void setNavCloseCallback(NavCloseCallback callback);

    void setNavMjoLayoutVisible(boolean visible);

    void setNavigationClickListener(DiDiNavigationContract.NavigationView.ClickListener listener);

    void setOption(NavigationConfig.Option option);

    void showBanner(String text, String bgKey);

    void setStatusVisible(boolean isShow, int type);

    boolean isLoading();

    void setHint(String hint);

    void removeModeListener(MapModeController.Listener mapModeListener);

}
