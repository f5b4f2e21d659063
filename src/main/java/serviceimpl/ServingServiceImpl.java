/*
 * Exposes the order-serving feature through one service object that hands out seven helper
 * objects. Each helper is created once per service instance and returned by its getter. The nested
 * classes are thin adapters. They forward to the shared order cache, the pending-order utility,
 * the order-opening utilities, the trip-end screen and the cancel manager, or map screens to
 * page-name strings. Order state lives in the OrderCache singleton, so every accessor reads the
 * same shared data instead of keeping a copy. Several interface methods here have empty bodies or
 * return fixed values.
 */
package serviceimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.BusinessContext;
import com.didi.sdk.business.api.HomeCompanyInfo;
import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.PageNameService;
import com.didi.sdk.business.api.serving.CancelProcessor;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.cancel.CancelModel;
import com.peltelin.driver.order_serving.cancel.OrderCancelManager;
import com.peltelin.driver.order_serving.cancelconfirm.CancelPageCurrentCache;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.orderbill.BaseOrderBillFragment;
import com.peltelin.driver.order_serving.serving.GoPickFragment;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.CancelUtil;
import com.peltelin.driver.order_serving.serving.util.FlowServingOrderUtils;
import com.peltelin.driver.order_serving.serving.util.OperateUtils;
import com.peltelin.driver.order_serving.serving.util.PendingOrderUtil;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailFragment;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;

import java.util.List;

import ordermodel.IOrderModel;
import spi.ServiceProvider;
import servingapi.PageController;
import servingapi.ServingController;
import servingapi.ServingHelper;
import servingapi.ServingService;
import servingapi.ServingStateMachine;
import servingapi.TripEndNavigator;

@ServiceProvider(ServingService.class)
public class ServingServiceImpl implements ServingService {

    /**
     * The getters below return these same final instances, so all callers of one service object
     * share each helper.
     */
    public final ServingController controller = new OrderCacheAccessor();
    public final ServingStateMachine pendingOrderChecker = new PendingOrderChecker();
    public final PageController pageController = new OrderServingCallback();
    public final ServingHelper servingHelper = new ServingHelperImpl();
    public final TripEndNavigator tripEndNavigator = new TripEndNavigatorImpl();
    public final CancelProcessor cancelMessageHandler = new CancelMessageHandler();
    public final PageNameService.PageNameResolver pageResolver = new PageResolver();

    @Override
    public boolean isPendingCancel() {
        return false;
    }

    @Override
    public boolean isServingActive() {
        // True only when the cache holds a last order and company info is present. The current
        // order is not consulted.
        IOrderModel lastItem = getController().getLastItem();
        return lastItem != null && isFinished();
    }

    @Override
    public boolean isFinished() {
        // Reports only whether HomeCompanyInfo holds company info; no order state is read.
        return HomeCompanyInfo.getInstance().getCompanyInfo() != null;
    }

    @Override
    public void launch(Activity activity, String orderId) {
        OperateUtils.getInstance().launch(activity, orderId);
    }

    @Override
    public void cancelOrder(String orderId) {
        // Passes null for both trailing arguments of CancelUtil.cancelOrder.
        CancelUtil.cancelOrder(orderId, null, null);
    }

    @Override
    public void onServingResume(FragmentActivity activity, String orderId) {
    }

    @Override
    public void onServingStop() {
    }

    @Override
    public boolean isModifyDestinationActive() {
        return ModifyDestinationHelper.isModifyingDestination();
    }

    @Override
    public void sendFinishOrContinue() {
        Context context = BusinessContext.getInstance().getAppContext();
        // Sent through LocalBroadcastManager, so only receivers registered with that manager in
        // this process for this action string get it.
        Intent intent = new Intent("FINISH_OR_CONTINUE_ORDER_ACTION");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @NonNull
    @Override
    public ServingController getController() {
        return controller;
    }

    @NonNull
    @Override
    public ServingStateMachine getPendingOrderChecker() {
        return pendingOrderChecker;
    }

    @NonNull
    @Override
    public PageController getPageController() {
        return pageController;
    }

    @NonNull
    @Override
    public ServingHelper getServingHelper() {
        return servingHelper;
    }

    @NonNull
    @Override
    public TripEndNavigator getTripEndNavigator() {
        return tripEndNavigator;
    }

    @NonNull
    @Override
    public CancelProcessor getCancelProcessor() {
        return cancelMessageHandler;
    }

    @NonNull
    @Override
    public PageNameService.PageNameResolver getPageResolver() {
        return pageResolver;
    }

    @Override
    public boolean isRawActivityBusy(Activity activity) {
        boolean busy = false;
        // Any activity that is not a BaseRawActivity, including null, counts as not busy. For a
        // raw activity, either busy or blocking is enough.
        if (activity instanceof BaseRawActivity) {
            BaseRawActivity rawActivity = (BaseRawActivity) activity;
            busy = rawActivity.isBusy() || rawActivity.isBlocking();
        }
        return busy;
    }

    /**
     * Reads and edits orders in the OrderCache singleton. The page, last-page and channel getters
     * all return a session id and differ only in which order they pick.
     */
    public static class OrderCacheAccessor implements ServingController {

        @Override
        public IOrderModel getCurrentOrder() {
            return OrderCache.getInstance().getCurrentOrder();
        }

        @Override
        public IOrderModel getLastItem() {
            return OrderCache.getInstance().getLastOrder();
        }

        @Override
        public IOrderModel getDefaultItem() {
            // 当前订单为空时回退到最后一个订单
            IOrderModel order = getCurrentOrder();
            if (order == null) {
                order = getLastItem();
            }
            return order;
        }

        @Override
        public String resolveSceneTitle(String orderId) {
            IOrderModel order = getOrderById(orderId);
            // Yields null when the cache has no order for the id.
            return order != null ? order.getSceneTitle() : null;
        }

        @Override
        public IOrderModel getOrderById(String orderId) {
            return OrderCache.getInstance().getOrderById(orderId);
        }

        @Override
        public String getCurrentPageId() {
            // Uses the order chosen by getDefaultItem, so it follows the last order once no
            // current order exists.
            IMServiceProvider.OrderInfo order = getDefaultItem();
            return order != null ? order.getSessionId() : null;
        }

        @Override
        public String getCancelPage() {
            return CancelPageCurrentCache.INSTANCE.getCurrentPage();
        }

        @Override
        public String getLastPageId() {
            IMServiceProvider.OrderInfo lastItem = getLastItem();
            return lastItem != null ? lastItem.getSessionId() : null;
        }

        @Override
        public String getChannel() {
            // Unlike getCurrentPageId, this has no fallback to the last order, so it is null
            // whenever there is no current order.
            IMServiceProvider.OrderInfo order = getCurrentOrder();
            return order != null ? order.getSessionId() : null;
        }

        @Override
        public void removeOrder(String orderId) {
            // The false flag is passed unchanged to OrderCache.removeOrder.
            OrderCache.getInstance().removeOrder(orderId, false);
        }

        @Override
        public void bindSerialOid(String searchOrderId, String serialOid) {
            // Stores a link from a search order id to a serial order id in the cache; getSerialOid
            // looks it up by order id.
            OrderCache.getInstance().bindSerialOid(searchOrderId, serialOid);
        }

        @Override
        public String getSerialOid(String orderId) {
            return OrderCache.getInstance().getSerialOid(orderId);
        }

        @Override
        public boolean hasOrder(String orderId) {
            return OrderCache.getInstance().hasOrder(orderId);
        }

        @Override
        public List<? extends IOrderModel> getTravelOrders(String travelId) {
            // Travel lookups are not backed by the cache here and return null.
            return null;
        }

        @Override
        public String getOrderIdByTravel(String travelId) {
            return null;
        }
    }

    /**
     * Adapts PendingOrderUtil to the serving API's state-machine interface.
     */
    public static class PendingOrderChecker implements ServingStateMachine {

        @Override
        public boolean hasPendingState() {
            return PendingOrderUtil.hasPendingOrder();
        }

        @Override
        public void checkPendingOrder(@Nullable StateCallback callback) {
            // A null callback becomes a null adapter, so the check still runs but reports its
            // result to no one.
            PendingOrderUtil.PendingOrderCheckCallback adapter = null;
            if (callback != null) {
                adapter = new PendingOrderCallbackAdapter(callback);
            }
            PendingOrderUtil.checkPendingOrder(adapter);
        }

        @Override
        public void clearPendingOrder() {
            PendingOrderUtil.clearPendingOrder();
        }
    }

    /**
     * Maps found, none and error results one to one onto onStateChanged, onStateNone and
     * onStateError. The found order id is passed as the new state.
     */
    public static class PendingOrderCallbackAdapter implements PendingOrderUtil.PendingOrderCheckCallback {

        public ServingStateMachine.StateCallback callback;

        public PendingOrderCallbackAdapter(@NonNull ServingStateMachine.StateCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onPendingOrderFound(@NonNull String orderId) {
            callback.onStateChanged(orderId);
        }

        @Override
        public void onPendingOrderNone() {
            callback.onStateNone();
        }

        @Override
        public void onPendingOrderError() {
            callback.onStateError();
        }
    }

    /**
     * Every openOrder and openOrderQuick overload collapses into the five-argument
     * openOrderWithExtras, with null for a missing travel id, extras or callback.
     * FlowServingOrderUtils.openOrderById is therefore the single exit point for opening by id.
     */
    public static class OrderServingCallback implements PageController {

        @Override
        public void openOrder(@NonNull String orderId, boolean needLoading, @Nullable ResultCallback callback) {
            openOrder(orderId, null, needLoading, callback);
        }

        @Override
        public void openOrder(@NonNull String orderId, @Nullable String travelId, boolean needLoading,
                              @Nullable ResultCallback callback) {
            openOrderWithExtras(orderId, travelId, needLoading, null, callback);

        }

        @Override
        public void openOrderWithExtras(@NonNull String orderId, boolean needLoading, @Nullable Bundle extras,
                                       @Nullable ResultCallback callback) {
            openOrderWithExtras(orderId, null, needLoading, extras, callback);
        }

        @Override
        public void openOrderWithExtras(@NonNull String orderId, @Nullable String travelId, boolean needLoading,
                                        @Nullable Bundle extras,
                                        @Nullable ResultCallback callback) {
            FlowServingOrderUtils.openOrderById(orderId, travelId, needLoading, extras, callback);

        }

        @Override
        public void openOrderModel(IOrderModel orderI) {
            openOrderModel(orderI, null);
        }

        @Override
        public void openOrderModel(IOrderModel orderI, @Nullable Bundle extras) {
            // Opening by model goes to a separate utility call and skips the id-based path above.
            FlowServingOrderUtils.openOrderModel(orderI, extras);
        }

        @Override
        public void openOrderQuick(@NonNull String orderId) {
            openOrderQuick(orderId, null);
        }

        @Override
        public void openOrderQuick(@NonNull String orderId, @Nullable String travelId) {
            // The quick variant always sets needLoading to true and passes no extras or callback.
            openOrderWithExtras(orderId, travelId, true, null, null);
        }

        @Override
        public void hideGuide(String orderId) {
        }

        @Override
        public void onOrderClosed(String orderId) {
        }
    }

    public static class ServingHelperImpl implements ServingHelper {
    }

    public static class TripEndNavigatorImpl implements TripEndNavigator {

        @Override
        public void showDialog(Context context, int direction, String orderId, String travelId) {
            TripEndActivity.launch(context, direction, orderId, travelId);
        }

        @Override
        public void finishTripEndPage(boolean needStartOff) {
            // The flag travels as a boolean extra named params_need_start_off. This broadcast goes
            // through BroadcastUtil, not the LocalBroadcastManager call used in
            // sendFinishOrContinue.
            Intent intent = new Intent("action_finish_trip_end_page");
            intent.putExtra("params_need_start_off", needStartOff);
            BroadcastUtil.sendBroadcast(intent);
        }
    }

    public static class CancelMessageHandler implements CancelProcessor {

        @Override
        public void onDriverCancel(DriverCancelOrderMsg msg) {
            // A null message is ignored. Otherwise the order id, travel id and success flag are
            // copied into a fresh CancelModel and handed to OrderCancelManager.
            if (msg != null) {
                CancelModel cancelModel = new CancelModel();
                cancelModel.oid = msg.getOid();
                cancelModel.travelId = msg.travelId;
                cancelModel.isSuccess = msg.isSuccess;
                OrderCancelManager.getInstance().onOrderCanceled(cancelModel);
            }
        }

        @Override
        public void onPassengerCancel(PassengerCancelOrderMsg msg) {
        }

        @Override
        public void onCancelPageOpened(Context context, String orderId) {
        }

        @Override
        public void registerConsumer(@NonNull CancelProcessor.OrderCancelMsgConsumer consumer) {
        }

        @Override
        public void unregisterConsumer(@NonNull CancelProcessor.OrderCancelMsgConsumer consumer) {
        }
    }

    /**
     * Maps known screens to fixed page-name strings and returns null for any other fragment or
     * activity, including null.
     */
    public static class PageResolver implements PageNameService.PageNameResolver {

        @Override
        public String resolveFragmentPage(Fragment fragment) {
            // These are instanceof checks, so subclasses get the same name. A GoPickFragment and
            // an OrderServingActivity both resolve to "order_serving".
            if (fragment instanceof GoPickFragment) {
                return "order_serving";
            } else if (fragment instanceof BaseOrderBillFragment) {
                return "order_serving_bill";
            } else if (fragment instanceof TravelDetailFragment) {
                return "order_serving_more";
            }
            return null;
        }

        @Override
        public String resolveActivityPage(Activity activity) {
            if (activity instanceof OrderServingActivity) {
                return "order_serving";
            } else if (activity instanceof TripEndActivity) {
                return "trip_end";
            }
            return null;
        }
    }
}
