/*
 * Single entry point that sets up the SDK once, runs a flow for a request and sends one result
 * code to a ResultCallback. brick hands the request to BrickFlow. brickWithParams first fetches
 * parameters through the API service, and then collect starts a capture and maps its code to the
 * ResultCallback constants. init registers every LifecycleListener returned by ServiceRegistry,
 * and destroy notifies the listeners still reachable. Shared state lives in the singleton
 * (context, initialized flag, listener list) and in GlobalConfig.PARAMS, which brickWithParams
 * writes and collect reads, so collect expects an earlier brickWithParams.
 */
package velsaza;

import brick.BrickFlow;
import brick.BrickRequest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import callback.FinishCallback;

import com.didi.greatwall.business.GreatWallModule;
import com.didi.greatwall.frame.http.GreatWallHttp;
import com.didi.greatwall.frame.http.data.ParamResult;
import com.didi.onehybrid.FusionEngine;
import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didichuxing.dfbasesdk.data.NewBaseResult;

import report.ErrorReporter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * #对外入口
 */
public class VelsaZa {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    public static VelsaZa instance = new VelsaZa();
    public Context context;
    public boolean initialized;
    public String tag;
    /**
     * Holds weak references, so a listener nothing else holds can be collected; destroy logs
     * entries that are already gone instead of calling them.
     */
    public List<WeakReference<lifecycle.LifecycleListener>> listeners = new ArrayList<>();
    public logging.Logger logger = logging.Logger.getInstance();

    /**
     * @return GreatWall实例, 已经实现单例
     */
    public static VelsaZa getInstance() {
        return instance;
    }

    /**
     * #初始化
     */
    public synchronized void init(Context context) {

        // Repeat calls return at once, so the setup below and each listener's onInit run only once
        // until destroy clears the flag.
        if (initialized) {
            return;
        }

        com.didi.sdk.util.SystemUtil.init(context);
        com.didi.greatwall.frame.http.hundredfiftyoneiddcgrvo_2.hundredfiftyonejieuatvd(context);
        com.didi.greatwall.frame.http.hundredfiftyoneiddcgrvo_2.hundredfiftyoneqrwjpg(context);

        // The flag is set before the rest of the setup, so if a later step throws, the instance is
        // still marked initialized and later calls skip setup.
        initialized = true;

        GreatWallHttp.hundredfiftyonewrjgywp(context);

        FusionEngine.hundredfiftyonejieuatvd("GreatWallModule", GreatWallModule.class);

        // Keeps the application context, not the one passed in, so the long-lived singleton does
        // not hold on to an Activity.
        this.context = context.getApplicationContext();

        for (lifecycle.LifecycleListener callback : spi.ServiceRegistry
                .getAll(lifecycle.LifecycleListener.class)) {
            WeakReference<lifecycle.LifecycleListener> weakRef = new WeakReference<>(callback);
            listeners.add(weakRef);
            // Each onInit call is isolated: an exception is logged and the loop moves on to the
            // next listener.
            try {
                callback.onInit(this.context);
            } catch (Exception e) {
                logger.exception("init " + callback + "  exception,", e);
            }
        }
    }

    /**
     * #一言砖主流程, 传入请求参数和回调使用
     *
     * @param request  请求参数
     * @param callback 回调
     */
    public void brick(@NonNull BrickRequest request, @NonNull final ResultCallback callback) {

        try {
            // @NonNull is not enforced at runtime, so a null request still reaches this check and
            // ends with REQUEST_ERROR.
            if (request == null) {
                if (callback != null) {
                    callback.onFinish(ResultCallback.REQUEST_ERROR, null);
                }
                return;
            }

            logger.info("VelsaZa brick " + request.toString());

            // Sets up the SDK lazily from the request's context; this does nothing if init has
            // already run.
            init(request.getContext());

            BrickFlow.start(request, new FinishCallback() {
                @Override
                public void onFinish(int code, JSONObject jsonObject) {
                    // a finishing Activity caller is not notified
                    if (callback != null && (!(callback instanceof Activity)
                            || !((Activity) callback).isFinishing())) {
                        logger.info("brick finish,,callback = " + callback + ",code = "
                                + code + ",result = " + jsonObject);
                        callback.onFinish(code, jsonObject);
                    } else {
                        logger.warn("callback = " + callback
                                + ",if is activity,may be finish by caller,not execute onFinish");
                    }
                }
            });

        } catch (Exception e) {

            // Only exceptions thrown while this method runs reach this handler; they are turned
            // into REQUEST_ERROR for the caller.
            logger.error("VelsaZa brick 2 => " + e.getMessage());

            if (callback != null) {
                callback.onFinish(ResultCallback.REQUEST_ERROR, null);
            }
        }
    }

    public void brickWithParams(@NonNull BrickRequest request, @NonNull final ResultCallback callback) {
        try {
            if (request == null) {
                if (callback != null) {
                    callback.onFinish(ResultCallback.REQUEST_ERROR, null);
                }
                return;
            }

            // Stores the request globally; collect later reads greatId from it when it builds the
            // result JSON.
            config.GlobalConfig.PARAMS = request;
            tracking.Tracker.getInstance().init(
                    request.getContext(),
                    request);

            // Uses the stored application context if init has run, otherwise the request's
            // application context; this method never calls init itself.
            Context mContext = this.context == null ? request.getContext().getApplicationContext() : this.context;

            // Asks for parameters by the request's greatId, passing an empty list, the value 1 and
            // the request's param data. The callback below decides what runs next.
            api.ApiManager.getInstance(mContext).getService()
                    .getParams(
                            request.getGreatId(),
                            new LinkedList<String>(),
                            1,
                            request.getParamData(),
                            new rpc.RpcCallback<NewBaseResult<ParamResult>, ParamResult>() {
                                @Override
                                public void onFailed(int statusCode, String meta) {
                                    // Both outcomes track the status code before the caller hears
                                    // anything.
                                    trackCode(statusCode);
                                    if (callback != null) {
                                        callback.onFinish(ResultCallback.REQUEST_ERROR, null);
                                    }
                                }

                                @Override
                                public void onSuccess(ParamResult result, int statusCode, String meta) {
                                    trackCode(statusCode);
                                    // carBizCode must parse as an int, because it becomes
                                    // collect's configId. An empty or null server host falls back
                                    // to a fixed default host.
                                    collect(
                                            Integer.parseInt(result.carBizCode),
                                            request.getSalt(),
                                            TextUtils.isEmpty(request.getServerHost())
                                                    ? "https://security.example"
                                                    : request.getServerHost(),
                                            result.oneId,
                                            callback
                                    );
                                }
                            }
                    );
        } catch (Exception e) {
            logger.error("VelsaZa brick 2 => " + e.getMessage());

            if (callback != null) {
                callback.onFinish(ResultCallback.REQUEST_ERROR, null);
            }
        }
    }

    /**
     * #反初始化
     */
    public synchronized void destroy() {
        // Clearing the flag first lets a later init run its full setup again.
        initialized = false;
        for (WeakReference<lifecycle.LifecycleListener> listener : listeners) {
            lifecycle.LifecycleListener callback = listener.get();
            if (callback != null) {
                try {
                    callback.onDestroy(context);
                } catch (Exception e) {
                    logger.exception("destroy " + callback + "  exception,", e);
                }
            } else {
                logger.warn(callback + "  is null,maybe gc by jvm...");
            }
            // Clears the reference after notifying. A second destroy then logs each entry as
            // collected instead of calling onDestroy twice. The entries themselves stay in the
            // list.
            listener.clear();
        }
    }

    /**
     * Sends the status code under event id "20" through the shared Tracker, for both the failure
     * and success paths of the parameter request.
     */
    public final void trackCode(int code) {
        Map<String, Object> data = new HashMap<>();
        data.put("code", code);
        tracking.Tracker.getInstance().track("20", data);
    }

    /**
     * #一言砖主流程, 使用Bundle传参
     *
     * @param activity 当前Activity
     * @param params   请求参数
     * @param callback 回调
     */
    @SuppressWarnings({"unused", "Deprecated"})
    @Deprecated
    public void brickFromBundle(Activity activity, Bundle params, ResultCallback callback) {
        // A null Bundle makes the method return without building a request or calling the
        // callback.
        if (params != null) {
            try {
                JSONObject result = new JSONObject();
                for (String key : params.keySet()) {
                    try {
                        // An entry that JSONObject rejects is printed and skipped, so the
                        // remaining entries are still copied.
                        result.put(key, params.get(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The request carries only the activity and the JSON params and goes through
                // brickWithParams, so the same fetch-then-collect path applies.
                BrickRequest request = new BrickRequest.Builder(activity)
                        .setParams(result)
                        .build();
                brickWithParams(request, callback);
            } catch (Exception e) {
                logger.error("VelsaZa brick 1 => " + e.getMessage());

                if (callback != null) {
                    callback.onFinish(ResultCallback.REQUEST_ERROR, null);
                }
            }
        }
    }

    public void setCustomHost(String host) {
        // Only stores the host in GlobalConfig; nothing in this class reads it.
        config.GlobalConfig.custom_host = host;
    }

    @SuppressWarnings("deprecation")
    public final void collect(int configId, String salt, String serverHost, String oneId, ResultCallback callback) {
        // Passes configId, oneId, salt, a car-face business type, false and the server host
        // through the parameter builder, builds it and starts the capture with the result handler
        // below.
        launcher.CollectLauncher.start(
                new OneSdkParam.hundredfiftyonebbtiyhrxz_2()
                        .hundredfiftyonebbtiyhrxz(configId)
                        .hundredfiftyonelxpzy(oneId)
                        .hundredfiftyonexvxxlwrml(salt)
                        .hundredfiftyonekpplezxma(BIZ_TYPE.TYPE_CAR_FACE)
                        .hundredfiftyoneqnmqfdhkq(false)
                        .hundredfiftyoneenkeaxpl(serverHost)
                        .hundredfiftyoneiddcgrvo(),
                new api.ResultCallback() {
                    @Override
                    public void onResult(@NonNull CollectResult collectResult) {
                        final JSONObject jsonResult = new JSONObject();
                        // If a put fails, the failure is reported and the JSON is sent as filled
                        // so far. For example, if PARAMS was never set, code and msg are present
                        // but greatId is missing.
                        try {
                            jsonResult.put("code", collectResult.code);
                            jsonResult.put("msg", collectResult.message);
                            jsonResult.put("greatId", config.GlobalConfig.PARAMS.getGreatId());
                        } catch (Exception exception) {
                            ErrorReporter.report(exception);
                        }

                        // Maps the capture code: 100000 gives SUCCESS, 700001 gives STOP, 700004
                        // or 700005 gives NEUTRAL, and any other code gives FAIL. For example,
                        // code 700005 leads to onFinish(NEUTRAL, json).
                        if (collectResult.code == 100000) {
                            callback.onFinish(ResultCallback.SUCCESS, jsonResult);
                        } else if (collectResult.code == 700001) {
                            callback.onFinish(ResultCallback.STOP, jsonResult);
                        } else if (collectResult.code == 700004 || collectResult.code == 700005) {
                            callback.onFinish(ResultCallback.NEUTRAL, jsonResult);
                        } else {
                            callback.onFinish(ResultCallback.FAIL, jsonResult);
                        }
                    }
                });
    }

    /**
     * Splits on commas, trims each piece and drops empty pieces. For example, " a, ,b " gives [a,
     * b], and null, "" or ",,," gives an empty list.
     */
    public final List<String> splitComma(String str) {
        if (str == null) {
            return new LinkedList<>();
        }
        String[] strs = str.split(",");
        if (strs != null && strs.length > 0) {
            List<String> result = new LinkedList<>();
            for (String s : strs) {
                String ss = s.trim();
                if (!TextUtils.isEmpty(ss)) {
                    result.add(ss);
                }
            }
            if (strs.length == 0) {
                result.add(str);
            }
            return result;
        } else {
            return new LinkedList<>();
        }
    }

    /**
     * Completion callback that takes no arguments and carries no result code.
     */
    public interface Callback {
        void onFinish();
    }


}
