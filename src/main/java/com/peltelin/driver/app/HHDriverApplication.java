/*
 * Makes the application instance reachable through getInstance and, in onCreate, starts the app's
 * shared services in a fixed order. Context holders come first, then the service registry entries,
 * logging, tracking, networking and storage, and last the feature SDKs. Later steps read the
 * context and the registry filled earlier, so moving a step above the holders it uses can leave it
 * without a context or a provider. The static block sets up the default EventBus before any
 * instance exists.
 */
package com.peltelin.driver.app;

import android.app.Application;
import android.util.Log;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.permission.PermissionServiceImpl;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.unifylogin.api.LoginActionApi;
import com.didi.unifylogin.api.LoginConfigApi;
import com.didi.unifylogin.api.LoginFunctionApi;
import com.didi.unifylogin.api.LoginStoreApi;
import com.didi.sdk.tools.utils.ktx.AppKtKt;
import com.didi.speech.res.SpeechResManager;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.log.ApolloErrorLog;
import com.didichuxing.apollo.sdk.log.ApolloLog;
import com.didichuxing.pkg.download.core.DownloadConfig;
import com.didichuxing.pkg.download.core.DownloadMgr;
import com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper;
import com.peltelin.driver.app.third.log.LogInitHelper;
import com.peltelin.driver.util.SystemInfoHookUtil;

import app.config.ImConfig;
import app.database.DatabaseManager;
import ay.JvmTiCore;
import brasatia.WatermarkConfig;
import core.OneSdkManager;
import i90.SdkInit;
import ic.FusionLog;
import logfile.LogFileWriter;
import omega.OmegaInit;
import org.greenrobot.eventbus.EventBus;
import safety.SafetyGodInitHelper;
import push.PushService;
import s5.AssistantSubscriberIndex;
import oz.AppContextHolder;
import serviceimpl.PageJumpServiceImpl;
import serviceimpl.ServingServiceImpl;
import spi.ServiceRegistry;
import sj.ServiceCallback;
import storage.MMKVUtils;
import v90.EmergencyCallback;
import w60.Ipv6Bootstrap;
import zalvavan.LogReporter;

/**
 * The app's Application: holds the instance that the code reads and runs the initializers at start.
 */
public class HHDriverApplication extends Application {

    /**
     * Null until onCreate runs; it is set right after super.onCreate so that anything built later
     * in onCreate can already call getInstance.
     */
    private static HHDriverApplication sInstance;

    static {
        // The voice assistant's subscribers are found through its index; installed once, before
        // anything takes the default EventBus.
        EventBus.builder().addIndex(new AssistantSubscriberIndex()).installDefaultEventBus();
    }

    /**
     * Returns null if called before the Application's onCreate, for example from a
     * ContentProvider, which Android creates earlier in process start.
     */
    public static HHDriverApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // The context holders that the code reads.
        AppContextProvider.getInstance().setApplication(this);
        AppContextHolder.init(this);
        AppKtKt.initAppContext(this);
        // The service providers, found through their interfaces.
        ServiceRegistry.register(PermissionServiceImpl.class);
        ServiceRegistry.register(LoginActionApi.class);
        ServiceRegistry.register(LoginConfigApi.class);
        ServiceRegistry.register(LoginFunctionApi.class);
        ServiceRegistry.register(LoginStoreApi.class);
        ServiceRegistry.register(s7.SelfDrivingAPIImpl.class);
        ServiceRegistry.register(ServingServiceImpl.class);
        // MainActivity looks up PageJumpService from this registry in its own onCreate, which runs
        // after this method returns, so the entry is in place in time.
        ServiceRegistry.register(PageJumpServiceImpl.class);
        // Logging first, so the other initializers can log.
        LogInitHelper.init(this);
        LogFileWriter.init(this);
        // Fusion's messages go to logcat at debug level under the tag "Fusion".
        FusionLog.INSTANCE.setLogger(msg -> Log.d("Fusion", msg));
        // Tracking, and the toggle logs reported through it.
        OmegaInit.initOmega(this);
        // Apollo's normal logs and error logs are forwarded separately, each to its own
        // LogReporter send method.
        Apollo.setLogListener(new Apollo.LogListener() {
            @Override
            public void onLog(ApolloLog log) {
                LogReporter.sendLog(log);
            }

            @Override
            public void onErrorLog(ApolloErrorLog log) {
                LogReporter.sendErrorLog(log);
            }
        });
        // The net SDK, sending to the backend host of the settings.
        NetRequestManager.getInstance().init(new NetInitCallBackImpl(this));
        // The network stack settings and the IPv6 (NAT64) mapping config.
        Ipv6Bootstrap.INSTANCE.init();
        // The app and network state that network events carry.
        garnovan.networkInfo.init(this);
        // Storage and the offline-package SDK.
        DownloadMgr.init(this, new DownloadConfig("online"));
        // The pay SDK's config (pay host, channel, WeChat id).
        SdkInit.initSdk(this);
        MMKVUtils.INSTANCE.initialize();
        DatabaseManager.getInstance().init(this);
        JvmTiCore.INSTANCE.init(this);
        // Privacy hooks, the watermark over every page, and the app's callbacks and listeners.
        SystemInfoHookUtil.initSystemHookToggle();
        WatermarkConfig.setup(this);
        // The watermark is set up first and then refreshed, so refresh works on the settings just
        // applied.
        WatermarkConfig.refresh();
        ServiceCallback.register(new EmergencyCallback());
        // Called only so the singleton is created at start; the returned instance is not kept.
        ImConfig.getInstance();
        // The push receivers on the push channel.
        PushService.get();
        // In-trip recording: the recorder service, its recorder context and the record cache.
        AudioRecorderInitHelper.init(this);
        // Voice: the TTS player's context and the speech resources (store and downloader).
        TtsPlayer.INSTANCE.init(this);
        SpeechResManager.Companion.getInstance().init(this);
        p5.ApplicationContextHolder.init(this);
        // The safety SDK: location source, server URL, style, URL routing, camera tips.
        SafetyGodInitHelper.initialize(this);
        // The verification SDK: its context, environment, crypto and session.
        OneSdkManager.initialize(this);
    }
}
