/*
 * Groups the order-trip navigation contracts as nested types: a view interface extending both the
 * MVP base view and the component view, a route search model, a navigation event listener, and a
 * two-value view mode enum. It declares no state or logic of its own.
 */
package com.didi.nav.sdk.driver.order.trip;

import android.view.ViewGroup;

import ca.BinaryPredicate;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.navigation.RouteDetailSearch;
import com.didi.nav.sdk.common.widget.fullv2.NavTouchToCloseView;
import com.didi.navi.outer.json.DriverRouteParamReq;

import java.util.List;

import navi.NaviEvents;

/**
 * @Description: definition of order contract
 */
public class BaseOrderContract {

	public interface OrderView<T> extends mvp.BaseView<T>, component.ComponentContract.View {
        DiDiNavigationContract.HomeCompanyInfo getNaviContract();

        ViewGroup getContainer();

        /**
         * Accepts one of the two NaviView values, LIGHT or FULL, declared at the end of this
         * class.
         */
        void setViewMode(NaviView viewMode);

        int getMode();

        void setLightMode(boolean isNavigate, int lightType);

        NavTouchToCloseView.TouchCallback getTouchCloseView();

        void setNaviListener(NaviEvents.Listener naviListener);

        void setTrafficVisible(boolean visible);

        DiDiNavigationContract.HomeCompanyInfo getNavigationContract();

        /**
         * Narrows the return type of a method inherited from a parent interface to the SDK main
         * view.
         */
        @Override
        com.didi.nav.sdk.NavViews.MainView getMainView();

        void setAutoHide(boolean autoHide);

        void setSubtitle(String subtitle);

        void setTipText(String tipText);

        int getVisibleHeight();

        ViewGroup getContentView();

        void show();

        void hide();

        void onStart();

        void stop();

        boolean isShowing();

        int getHeight();
    }

    public interface RouteSearchModel {
        /**
         * Returns nothing; any route result comes back through the callback.
         */
        void searchRoute(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.WayPoint> wayPoints, RouteDetailSearch.SearchRouteDetailCallback callback);
    }

    public interface NaviEventListener {
        void setTrafficForPushListener(BinaryPredicate listener);

        void onDistanceUpdate(int distance);

        void onArrive();

        boolean isActive();

        void onRefresh();

        void onStatusChanged(int status);

        void onNaviTypeChanged(int type);

    }

    /**
     * The mode type that OrderView.setViewMode takes.
     */
    public enum NaviView {
        LIGHT,
        FULL
    }
}
