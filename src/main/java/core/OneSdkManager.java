/*
 * Holds the state of one SDK session in static fields and routes the end of that session back to
 * the caller. A flow is set up through initialize and the setters for parameter, user, handlers
 * and callback. It ends through exit or finishFlow, which report analytics, reset the shared log
 * buffer and flow tracker, release the security helper and then call cleanupAndCallback;
 * dispatchCallback first lets a registered FlowHandler run its own exit step. cleanupAndCallback
 * releases audio listeners, flushes logs, clears per-session fields and posts one CollectResult to
 * the main thread. Analytics events share the fields built by withCommonParams, and string lookups
 * follow the locale in the current parameter through a cached configured context.
 */
package core;

import host.HostDecoder;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.biometric.AUTHENTICATION_TYPE;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.business.BizHandler;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.report.OneSDKLogBeanForcarface;
import com.didi.safety.onesdk.report.OnesdkLogBean;
import com.didi.sdk.util.ToastHelper;
import com.didichuxing.dfbasesdk.logupload2.LogUploadManager;
import com.didichuxing.omega.sdk.Omega;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import support.EnvConfig;
import support.FlowTracker;
import support.SessionCache;
import support.SpHelper;
import support.SupportInitializer;
import crypto.CryptoHelper;
import env.EnvReader;
import monitor.ExitMonitor;
import startup.StartupInitializer;
import d00.SafetyThreadManager;
import transport.SendCallback;
import api.OneAudioListener;
import api.ResultCallback;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import device.DeviceInfo;

import api.ResultCode;

public class OneSdkManager {
    /**
     * Created lazily by getSpHelper with double-checked locking; volatile makes sure other threads
     * see a fully published instance.
     */
    public static volatile SpHelper spHelper;
    public static Context appContext;
    public static OneSdkParam oneSdkParam;
    public static BizHandler bizHandler;
    public static FlowHandler flowHandler;
    public static ResultCallback resultCallback;
    public static boolean exitFlag;
    public static String userId;
    public static int productType;
    public static String requestId;
    public static String sdkVersion;
    /**
     * -1 means no plan chosen, and resetAlivePlan restores it. It is sent in common params only
     * for face biz types, plan 6 with product type 6 marks a result's source as "1", and plans 4
     * and 10 turn on exit logging for global face.
     */
    public static int alivePlan = -1;
    /**
     * Copied into global biometric results by buildCollectResult, which sends "0" when this is
     * null or empty.
     */
    public static String processType;
    /**
     * Set by trackHostOrigin; when non-empty it replaces the built-in default in getDefaultBaseUrl
     * and so in resolveUrl.
     */
    public static String originHost;
    public static JSONObject h5Params;

    /**
     * When true, cleanupAndCallback reports every result code other than SUCCESS through a bury
     * point before cleaning up.
     */
    public static boolean reportErrors;

    public static AUTHENTICATION_TYPE authType = AUTHENTICATION_TYPE.BIOMETRIC;

    /**
     * One buffer shared by the whole process; finishFlow may report its tail and always empties
     * it, so each session starts with an empty log.
     */
    public static LogBuilder logBuilder = new LogBuilder();
    public static String videoEncodeSize;
    public static String videoEncodeTime;
    public static volatile LogUploadManager logUploader;
    /**
     * Context configured for the parameter's locale, built on first use by getString or
     * getLocalizedFormat and set to null in cleanupAndCallback, so the next session builds it
     * again for its own locale.
     */
    public static Context localeContext;
    /**
     * Allows NaN and Infinity so float fields in log beans can be serialized without an exception,
     * and turns off HTML escaping so characters such as '<' stay readable.
     */
    public static Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().disableHtmlEscaping().setPrettyPrinting().create();

    public static String extraId = null;
    /**
     * Set to false at every cleanup; isAudioProcessing reports it only while isReady also holds.
     */
    public static AtomicBoolean mOneAudioProcessing = new AtomicBoolean(false);
    /**
     * Each listener gets onRelease during cleanupAndCallback, and the list is then emptied so the
     * next session starts with no listeners.
     */
    public static List<OneAudioListener> mOneAudioListeners = new ArrayList<>();


    public static void setH5Params(JSONObject h5Params) {
        OneSdkManager.h5Params = h5Params;
    }

    /**
     * When true, finishFlow shows no toast on success.
     */
    public static boolean suppressToast;
    /**
     * Passed with the user id to the log uploader in setUserId.
     */
    public static boolean encrypt = true;

    public static void setSuppressToast(boolean suppressToast) {
        OneSdkManager.suppressToast = suppressToast;
    }

    /**
     * Stores the decoded host for later URL building, but the event carries the raw metadata
     * string together with the common params.
     */
    public static void trackHostOrigin(String metaData) {
        originHost = HostDecoder.decode(metaData);
        Map<String,Object> map=new HashMap<>();
        map.put("host_origin",metaData);
        Omega.trackEvent("pub_sstg_onesdk_host_en",withCommonParams(map));
    }

    public static void uploadLog(String path) {
        getLogUploader().uploadFile(path);
    }

    /**
     * Chainable text log backed by a StringBuffer, whose methods are synchronized, so a single
     * append from another thread is never split. A chain of appends still isn't atomic as a whole.
     */
    public static class LogBuilder {
        public StringBuffer buffer;

        public LogBuilder() {
            buffer = new StringBuffer();
        }

        public LogBuilder appendInt(int content) {
            buffer.append(content);
            return this;
        }

        public LogBuilder appendFloat(float content) {
            buffer.append(content);
            return this;
        }

        public LogBuilder appendLong(long content) {
            buffer.append(content);
            return this;
        }

        public LogBuilder append(CharSequence content) {
            // Text that starts with "->" and is longer than two characters opens a new timestamped
            // line. For example append("->start") adds "\n-><time>, start", while "->" alone or
            // "ab" is appended unchanged. Null is appended as "null" by StringBuffer.
            if (content != null && content.length() > 2 && ('-' == content.charAt(0) && '>' == content.charAt(1))) {
                try {
                    // A new SimpleDateFormat is made on each call because the class isn't
                    // thread-safe; if formatting throws, the line falls back to epoch
                    // milliseconds.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    buffer.append("\n->").append(sdf.format(new Date())).append(", ").append(content.subSequence(2, content.length()));
                } catch (Throwable t) {
                    buffer.append("\n->").append(System.currentTimeMillis()).append(", ").append(content.subSequence(2, content.length()));
                }
            } else {
                buffer.append(content);
            }
            return this;
        }

        public LogBuilder appendBoolean(boolean content) {
            buffer.append(content);
            return this;
        }

        /**
         * Keeps the first start characters; a negative start throws, and a start past the current
         * length pads the buffer with '\0' characters.
         */
        public void truncate(int start) {
            buffer.setLength(start);
        }

        @NonNull
        @Override
        public String toString() {
            return buffer.toString();
        }
    }

    public static boolean isExitFlag() {
        return exitFlag;
    }

    public static void setExitFlag(boolean exitFlag) {
        OneSdkManager.exitFlag = exitFlag;
    }

    public static void setParam(OneSdkParam param) {
        oneSdkParam = param;
    }

    public static void setSdkVersion(String sdkVersion) {
        OneSdkManager.sdkVersion = sdkVersion;
    }

    public static JSONObject getH5Params() {
        return h5Params;
    }

    public static void setProductType(int productType) {
        OneSdkManager.productType = productType;
    }

    public static void resetAlivePlan() {
        alivePlan = -1;
    }

    /**
     * Skips finishFlow's reporting and goes straight to cleanup; dispatchCallback uses it as the
     * continuation after a FlowHandler's exit step.
     */
    public static void exitWithResult(ResultCode result, final JSONObject data) {
        cleanupAndCallback(result, data);
    }

    public static void setBaseUrl(String url) {
        // Adds a trailing slash so resolveBaseUrl can append a path directly, for example "a/b"
        // becomes "a/b/". Null or empty input is stored as is, and getBaseUrl then falls back to
        // the default.
        if (TextUtils.isEmpty(url) || '/' == url.charAt(url.length() - 1)) {
            baseUrl = url;
        } else {
            baseUrl = url + "/";
        }
    }

    /**
     * Never returns null: gives "" when there is no parameter or when its host is null.
     */
    public static String getParamHost() {
        String host;
        if (oneSdkParam == null) {
            host = "";
        } else {
            host = oneSdkParam.host;
        }
        return host != null ? host : "";
    }

    public static void setPendingCallback(ResultCallback callback) {
        resultCallback = callback;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static int getProductType() {
        return productType;
    }

    public static BizHandler getBizHandler() {
        return bizHandler;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setAuthType(AUTHENTICATION_TYPE authType) {
        OneSdkManager.authType = authType;
    }

    public static String getBaseUrl() {
        // An explicit base URL set through setBaseUrl takes priority; otherwise the decoded origin
        // host or the built-in default is used.
        return TextUtils.isEmpty(baseUrl) ? getDefaultBaseUrl() : baseUrl;
    }

    /**
     * Returns the handler so the caller can chain calls; dispatchCallback sets it back to null
     * before finishing.
     */
    public static FlowHandler setFlowHandler(FlowHandler handler) {
        flowHandler = handler;
        return handler;
    }

    /**
     * Keeps the application context rather than the passed one, so an Activity is not held in a
     * static field. Later calls such as isReady, getString and getSpHelper depend on this context,
     * so this must run first.
     */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
        StartupInitializer.init(context);
        DeviceInfo.init(context);
        SupportInitializer.init();
    }

    public static void setBizHandler(BizHandler handler) {
        bizHandler = handler;
    }

    public static String baseUrl;

    public static AUTHENTICATION_TYPE getAuthType() {
        return authType;
    }

    public static LogBuilder getLogBuilder() {
        return logBuilder;
    }

    /**
     * Builds a new map each time and leaves the caller's map unchanged. The caller's entries are
     * copied last, so a key such as "channel" in the argument replaces the common value "1". Any
     * Throwable stops the filling and returns whatever was set by then, so "channel" is always
     * present.
     */
    public static Map<String, Object> withCommonParams(Map<String, Object> map) {
        Map<String, Object> commonParam = new HashMap<>();
        commonParam.put("channel", "1");
        try {
            commonParam.put("sdk_version", getSdkVersion());
            if (getOneSdkParam() != null) {
                commonParam.put("biz_code", getOneSdkParam().bizCode);
                // The biz type is sent as its enum ordinal; a null bizType throws here, and the
                // catch below then returns the map filled so far.
                commonParam.put("biz_type", getOneSdkParam().bizType.ordinal());
                commonParam.put("oneid", getOneSdkParam().oneId);
                if (getOneSdkParam().bizType == BIZ_TYPE.TYPE_FACE || getOneSdkParam().bizType == BIZ_TYPE.TYPE_GLOBAL_FACE) {
                    commonParam.put("alive_plan", alivePlan);
                }
            }
            // Without a context set by initialize, device fields come from DeviceInfo defaults
            // instead of the running app.
            if (getAppContext() != null) {
                commonParam.put("model", DeviceInfo.getModel(getAppContext()));
                commonParam.put("brand", DeviceInfo.getBrand(getAppContext()));
                commonParam.put("os_version", DeviceInfo.getOsVersion(getAppContext()));
                commonParam.put("app_version", DeviceInfo.getAppVersion(getAppContext()));
                commonParam.put("package_name", DeviceInfo.getPackageName(getAppContext()));
            } else {
                commonParam.put("model", DeviceInfo.getDefaultModel());
                commonParam.put("brand", DeviceInfo.getDefaultBrand());
                commonParam.put("os_version", DeviceInfo.getDefaultOsVersion());
                commonParam.put("app_version", DeviceInfo.getDefaultAppVersion());
                commonParam.put("package_name", DeviceInfo.getDefaultPackageName());
            }
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    commonParam.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable t) {
        }
        return commonParam;
    }

    public static OneSdkParam getOneSdkParam() {
        return oneSdkParam;
    }

    public static void initEnvironment(Context context) {
        EnvConfig.setEnv(EnvReader.read(context));
    }

    public static void setRequestId(String requestId) {
        OneSdkManager.requestId = requestId;
    }

    public static void resetFlowHandler(FlowHandler flowHandler) {
        OneSdkManager.flowHandler = flowHandler;
    }

    public static OneSdkParam getParam() {
        return oneSdkParam;
    }

    /**
     * True only when a parameter is set and its cameraPermissionBackloaded flag is on.
     */
    public static boolean hasCameraPermission() {
        return oneSdkParam != null && oneSdkParam.cameraPermissionBackloaded;
    }

    /**
     * Ends the session. It reports an error code if that is enabled, releases audio listeners,
     * flushes logs and clears the session fields, then builds the result and posts it to the main
     * thread. The callback therefore runs later, after all of this state is already cleared.
     */
    public static void cleanupAndCallback(ResultCode result, final JSONObject data) {
        if (reportErrors && ResultCode.SUCCESS.code != result.code) {
            buryPoint().reportErrorCode(result.code);
        }
        mOneAudioProcessing.getAndSet(false);
        if (!mOneAudioListeners.isEmpty()) {
            for (OneAudioListener iOneAudiListener : mOneAudioListeners) {
                iOneAudiListener.onRelease();
            }
            mOneAudioListeners.clear();
        }

        mOneAudioProcessing.getAndSet(false);
        if (!mOneAudioListeners.isEmpty()) {
            for (OneAudioListener iOneAudiListener : mOneAudioListeners) {
                iOneAudiListener.onRelease();
            }
            mOneAudioListeners.clear();
        }
        // Flushing before the fields are cleared sends the logs of the finished session.
        getLogUploader().flush();
        localeContext = null;
        bizHandler = null;
        h5Params = null;
        SessionCache.getInstance().clear();
        // With no pending callback, the session state above is still cleared, but nothing is
        // delivered.
        if (resultCallback != null) {
            final CollectResult collectResult;
            // Global biometric results go through buildCollectResult, which may remap the code and
            // adds process and authentication type.
            if (oneSdkParam != null && BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC == oneSdkParam.bizType) {
                // 海外活体结果反馈
                collectResult = buildCollectResult(result, data);
            } else {
                collectResult = new CollectResult(result.code, result.message, data);
            }

            if (oneSdkParam != null) {
                collectResult.setOneId(oneSdkParam.oneId);
            }
            // Source is "1" only when both productType and alivePlan are 6; every other pair gives
            // "0".
            if (productType == 6 && alivePlan == 6) {
                collectResult.source = "1";
            } else {
                collectResult.source = "0";
            }
            // The callback is copied to a local and the field set to null before posting, so a
            // second cleanup before the post runs can't deliver the result twice.
            final ResultCallback callback = resultCallback;
            resultCallback = null;
            SafetyThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(collectResult);
                }
            });
        }
    }

    /**
     * Ready means initialize stored a context and a BizHandler is set; cleanupAndCallback sets the
     * handler to null, so this turns false after each session.
     */
    public static boolean isReady() {
        return appContext != null && bizHandler != null;
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Also passes the id to the log uploader, once as its uid and once as its upload uid with the
     * encrypt flag.
     */
    public static void setUserId(String userId) {
        OneSdkManager.userId = userId;
        getLogUploader().setUid(userId);
        getLogUploader().setUploadUid(userId, encrypt);
    }

    public static String getRequestId() {
        return requestId;
    }

    public static long skipTime = -1;

    /**
     * True only when the remote exit-log switch is on, the parameter's biz type is global face,
     * and alivePlan is 4 or 10.
     */
    public static boolean shouldLogExit() {
        if (!ApolloHolder.isExitLogEnabled()) {
            return false;
        }
        boolean flag = false;
        if (oneSdkParam != null && BIZ_TYPE.TYPE_GLOBAL_FACE == oneSdkParam.bizType) {
            if (4 == alivePlan || 10 == alivePlan) {
                flag = true;
            }
        }
        return flag;
    }

    public static CollectResult buildCollectResult(ResultCode result, JSONObject data) {
        int code = result.code;
        String message = result.message;

        // these codes clear the cached biometric info and are reported as GLOBAL_BIOMETRIC_CHANGED
        if (100009 == code || 100023 == code) {
            getSpHelper().remove("biometric_info").apply();
            code = ResultCode.GLOBAL_BIOMETRIC_CHANGED.code;
            message = ResultCode.GLOBAL_BIOMETRIC_CHANGED.message;
        }
        CollectResult collectResult = new CollectResult(code, message, data);
        // Null or empty processType is reported as "0".
        if (TextUtils.isEmpty(processType)) {
            collectResult.processType = "0";
        } else {
            collectResult.processType = processType;
        }
        // Reports the authentication type current at the time the result is built, which can
        // differ from the default BIOMETRIC after setAuthType.
        collectResult.authenticationType = authType;

        return collectResult;
    }

    public static void setExtraId(String extraId) {
        OneSdkManager.extraId = extraId;
    }

    public static String getExtraId() {
        return extraId;
    }

    /**
     * The first call creates the preferences helper with the context stored by initialize, so
     * initialize must run before it.
     */
    public static SpHelper getSpHelper() {
        if (spHelper == null) {
            synchronized (OneSdkManager.class) {
                if (spHelper == null) {
                    spHelper = new SpHelper(getAppContext(), "onesdk_sp");
                }
            }
        }
        return spHelper;
    }

    public static void setReportErrors(boolean reportErrors) {
        OneSdkManager.reportErrors = reportErrors;
    }

    /**
     * Uses only the default base (origin host or built-in), never a URL given to setBaseUrl. One
     * leading slash is removed, so "/v1/x" and "v1/x" both give base + "v1/x"; null or empty input
     * returns null.
     */
    public static String resolveUrl(String relativePath) {
        if (TextUtils.isEmpty(relativePath)) {
            return null;
        }
        if ('/' != relativePath.charAt(0)) {
            return getDefaultBaseUrl() + relativePath;
        } else {
            return getDefaultBaseUrl() + relativePath.substring(1);
        }
    }

    /**
     * Without a FlowHandler the session ends at once. With one, the handler's handleExit decides
     * when to run the continuation that clears the handler and ends the session.
     */
    public static void dispatchCallback(final ResultCode result, final JSONObject data) {
        if (flowHandler == null) {
            cleanupAndCallback(result, data);
        } else {
            flowHandler.handleExit(result, data, new Runnable() {
                @Override
                public void run() {
                    // The handler is set to null first, so a later dispatchCallback goes straight
                    // to cleanup instead of calling the same handler again.
                    setFlowHandler(null);
                    exitWithResult(result, data);
                }
            });
        }
    }

    /**
     * When no security helper exists, the callback gets STATE_EXCEPTION at once on the calling
     * thread; otherwise the helper performs the send.
     */
    public static void sendSecure(byte[] content, int timeoutMS, String url, final SendCallback callback) {
        if (getSecurityHelper() == null) {
            callback.onResult(ResultCode.STATE_EXCEPTION);
        } else {
            getSecurityHelper().send(content, timeoutMS, url, callback);
        }
    }

    public static boolean isAudioProcessing() {
        return isReady() && mOneAudioProcessing.get();
    }

    public static void initCrypto() {
        CryptoHelper.init(appContext);
    }

    /**
     * Created once with double-checked locking on the class, the same lock getSpHelper uses.
     */
    public static LogUploadManager getLogUploader() {
        if (logUploader == null) {
            synchronized (OneSdkManager.class) {
                if(null == logUploader) {
                    logUploader = new LogUploadManager(null);
                }
            }
        }
        return logUploader;
    }

    public static SecurityHelper getSecurityHelper() {
        return SecurityHelper.getInstance();
    }

    /**
     * Builds a new BuryPoint on each call from the current parameter's ids; with no parameter the
     * builder's fields keep their defaults.
     */
    public static BuryPoint buryPoint() {
        BuryPoint.Builder builder = new BuryPoint.Builder();
        if (oneSdkParam != null) {
            builder.oneId = oneSdkParam.oneId;
            builder.token = oneSdkParam.token;
            builder.bizCode = oneSdkParam.bizCode;
            builder.cardArray = oneSdkParam.cardArray;
        }
        return new BuryPoint(builder);
    }

    /**
     * With a locale set, the lookup uses the cached locale context, building it first if needed.
     * Any failure falls back to the app's own resources; without a locale the app resources are
     * used directly.
     */
    public static String getString(@StringRes int stringResId) {
        if (oneSdkParam != null && !TextUtils.isEmpty(oneSdkParam.locale)) {
            String string = "";
            try {
                if (localeContext == null) {
                    Configuration configuration = new Configuration(appContext.getResources().getConfiguration());
                    configuration.setLocale(LocaleUtils.toLocale(getOneSdkParam().locale));
                    localeContext = appContext.createConfigurationContext(configuration);
                }
                Context context = (localeContext == null ? getAppContext() : localeContext);
                string = context.getResources().getString(stringResId);
            } catch (Throwable t) {
                string = getAppContext().getResources().getString(stringResId);
            }
            return string;
        } else {
            return getAppContext().getResources().getString(stringResId);
        }
    }

    /**
     * Works like getString but formats the string with formatArgs. It reads the locale from
     * getOneSdkParam() directly, so a parameter must be set before this is called.
     */
    public static String getLocalizedFormat(@StringRes int resId, Object... formatArgs) {
        if (TextUtils.isEmpty(getOneSdkParam().locale)) {
            return getAppContext().getResources().getString(resId, formatArgs);
        } else {
            try {
                if (localeContext == null) {
                    Configuration configuration = new Configuration(appContext.getResources().getConfiguration());
                    configuration.setLocale(LocaleUtils.toLocale(getOneSdkParam().locale));
                    localeContext = appContext.createConfigurationContext(configuration);
                }
                return localeContext != null ? localeContext.getResources().getString(resId, formatArgs) : getAppContext().getResources().getString(resId, formatArgs);
            } catch (Throwable e) {
                e.printStackTrace();
                return getAppContext().getResources().getString(resId, formatArgs);
            }
        }
    }

    /**
     * The decoded origin host wins when non-empty; otherwise the built-in default host is used.
     */
    public static String getDefaultBaseUrl() {
        return TextUtils.isEmpty(originHost) ? "https://sdk-backend.example/" : originHost;
    }

    public static void setProcessType(String processType) {
        OneSdkManager.processType = processType;
    }

    public static void exit(ResultCode result) {
        finishFlow(result, null);
    }

    /**
     * Reports the exit to the monitor, logs and analytics, then frees the security helper and
     * finally calls cleanupAndCallback, so the callback sees a fully finished session.
     */
    public static void finishFlow(final ResultCode result, final JSONObject data) {
        ExitMonitor.getInstance().onExit(result, buryPoint());

        if (shouldLogExit()) {
            logBuilder.append("->exitAndCallbackBiz,")
                    .append("code=")
                    .appendInt(result != null ? result.code : 0);
            String logContext = logBuilder.toString();
            // Keeps only the last 50 KiB (51200 characters); a 60000-character log drops its first
            // 8800.
            if (logContext != null && logContext.length() > 50 * 1024) {
                logContext = logContext.substring(logContext.length() - 50 * 1024);
            }
            buryPoint().reportExitLog(logContext);
        }
        // The log buffer is emptied and the tracker reset on every exit, whether or not the log
        // was reported.
        logBuilder.truncate(0);
        FlowTracker.getInstance().reset();

        SecurityHelper securityHelper = getSecurityHelper();
        // If the security helper couldn't be obtained, its stored error code and message are
        // reported instead of releasing it.
        if (securityHelper == null) {
            buryPoint().reportSecurityState(SecurityHelper.getErrorCode(), SecurityHelper.getErrorMessage());
        } else {
            securityHelper.release();
        }
        if (result.code == ResultCode.SUCCESS.code) {
            if (!suppressToast) {
                ToastHelper.showToast(getAppContext(), getString(R.string.safety_onesdk_upload_success));
            }

            if (oneSdkParam != null && oneSdkParam.bizType != null) {
                SafetyThreadManager.getSafetyHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the safety handler to reset the per-type counter; for a biz type
                        // with ordinal 2 the key is "enCalculationCount2".
                        getSpHelper().putInt("enCalculationCount" + getParam().bizType.ordinal(), 0).apply();
                    }
                });
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("code", result.code);

        // OCR sends one event per card, reusing the map with "ocr_type" replaced each time, so an
        // empty card list sends no exit event at all.
        if (oneSdkParam != null && oneSdkParam.bizType == BIZ_TYPE.TYPE_OCR
                && oneSdkParam.cardArray != null) {
            for (int i = 0; i < oneSdkParam.cardArray.size(); i++) {
                map.put("ocr_type", oneSdkParam.cardArray.get(i));
                Omega.trackEvent("pub_sstg_onesdk_ex", OneSdkManager.withCommonParams(map));
            }
        } else if (oneSdkParam != null && oneSdkParam.bizType == BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC) {
            // 海外活体
            map.put("isDowngrade", (authType != AUTHENTICATION_TYPE.BIOMETRIC ? 1 : 0));
            // subCode and subMessage are copied from data when present; a JSON read error is
            // ignored and the event is still sent.
            try {
                if (data != null) {
                    if (data.has("subCode")) {
                        map.put("subCode", data.get("subCode"));
                    }
                    if (data.has("subMessage")) {
                        map.put("subMessage", data.get("subMessage"));
                    }
                }
            } catch (Throwable e) {
            }
            Omega.trackEvent("pub_sstg_onesdk_ex", OneSdkManager.withCommonParams(map));
        } else {
            Omega.trackEvent("pub_sstg_onesdk_ex", OneSdkManager.withCommonParams(map));
        }
        cleanupAndCallback(result, data);
    }

    /**
     * Returns the crypto token URL-encoded as UTF-8. On failure it reports the error and returns
     * the exception's message in place of a token, which may be null.
     */
    public static String getEncodedToken() {
        try {
            return URLEncoder.encode(CryptoHelper.getToken(true), "UTF-8");
        } catch (Throwable e) {
            buryPoint().reportTokenError(e.getMessage());
            return e.getMessage();
        }
    }

    /**
     * Same path handling as resolveUrl, but based on getBaseUrl, so a URL given to setBaseUrl
     * takes priority.
     */
    public static String resolveBaseUrl(String relativePath) {
        if (TextUtils.isEmpty(relativePath)) {
            return null;
        }
        if ('/' != relativePath.charAt(0)) {
            return getBaseUrl() + relativePath;
        } else {
            return getBaseUrl() + relativePath.substring(1);
        }
    }

    /**
     * Stamps the client time just before the entry is queued in the log uploader.
     */
    public static void logForcarface(OneSDKLogBeanForcarface log) {
        log.client_timestamp = System.currentTimeMillis();

        if (DeviceInfo.isDebuggable(appContext)) {
            StringBuilder sb = new StringBuilder();
            sb.append("\n");
            sb.append("--------").append(log.eventid).append("-------------------------------------------");
            String json = gson.toJson(log);
        }
        getLogUploader().addLog(log);
    }

    public static void log(OnesdkLogBean abstractLogBean) {
        logBean(null, abstractLogBean);
    }

    /**
     * An empty or null filename queues the entry in the uploader's default log; otherwise it is
     * written to that named file.
     */
    public static void logBean(String filename, OnesdkLogBean logBean) {
        logBean.client_timestamp = System.currentTimeMillis();

        if (DeviceInfo.isDebuggable(appContext)) {
            StringBuilder sb = new StringBuilder();
            sb.append("\n");
            sb.append("--------").append(logBean.eventid).append("-------------------------------------------");
            String json = gson.toJson(logBean);
        }

        if (TextUtils.isEmpty(filename)) {
            getLogUploader().addLog(logBean);
        } else {
            getLogUploader().addLogToFile(logBean, filename, null);
        }
    }
}
