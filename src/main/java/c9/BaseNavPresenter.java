/*
 * Base for presenters that wrap a NavSdk.MainView. The context and map view are read from that
 * view, and the listener is kept for subclasses. Each subclass supplies its own result object
 * through createResult.
 */
package c9;

import android.content.Context;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.NavSdk;

public abstract class BaseNavPresenter<Ret>
        implements NavRouteContracts.NavResultCallback<NavRouteContracts.NavStateListener> {

    public NavSdk.MainView mainView;
    public NavRouteContracts.NavStateListener listener;

    /**
     * getContext and getMapView dereference this view, so it must be non-null before either is
     * called.
     */
    public BaseNavPresenter(NavSdk.MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void setListener(NavRouteContracts.NavStateListener listener) {
        this.listener = listener;
    }

    /**
     * 创建回调结果对象
     */
    public abstract Ret createResult();

    /**
     * 获取上下文
     */
    @Override
    public Context getContext() {
        return mainView.getMapContext();
    }

    /**
     * NavSdk.MainView
     */
    @Override
    public NavSdk.MainView getMainView() {
        return this.mainView;
    }

    @Override
    public MapView getMapView() {
        return this.mainView.getMapView();
    }
}
