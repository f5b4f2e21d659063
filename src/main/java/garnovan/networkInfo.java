/*
 * Adds extra fields to a shared map and then passes the map to MASSDK.trackHttpTransactionEvent.
 * The fields are app foreground or background state, network connectivity details, the IP stack
 * and push-channel status. init must run first to create the two static monitors. Until it does,
 * their fields are skipped and the rest is still collected.
 */
package garnovan;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.push.PushClient;
import com.didichuxing.mas.sdk.quality.init.MASSDK;
import com.didiglobal.rabbit.stat.TransCall;

import netstate.AppStateMonitor;
import netstate.HomeCompanyInfo;
import netstate.IpStackHelper;
import netstate.NetInfo;

import java.util.HashMap;

import collector.BaseCollector;
import pushconfig.PushSwitch;

/**
 * 1、网络监控
 * 2、前后台切換
 */
public class networkInfo extends BaseCollector {

    public static NetInfo networkInfo;
    public static AppStateMonitor appStateMonitor;

    /**
     * Being synchronized and null-checked, repeated calls keep the first instances, and any later
     * Context argument is ignored.
     */
    public static synchronized void init(Context context) {
        if(appStateMonitor == null) {
            appStateMonitor = new AppStateMonitor(context);
        }

        if(networkInfo == null) {
            networkInfo = new NetInfo(context);
        }
    }

    @Override
    public void collect(HashMap<String, Object> map) {
        // A null or empty map returns at once, so nothing is added, logged or sent; only a map
        // that already holds entries is enriched.
        if (map == null || map.isEmpty()){
            return;
        }
        // Any Throwable while adding fields is swallowed, so whatever was added before it is still
        // logged and sent below.
        try {
            if(appStateMonitor != null){
                map.put("appState", appStateMonitor.getAppState());
                if (appStateMonitor.isInBackground()) {
                    map.put("bkgDur", appStateMonitor.getBkgDuration());
                }
            }
            if(networkInfo != null){
                // dcs and oss are recorded only when the network reports it is not connected.
                if (!networkInfo.isConnected()) {
                    map.put("dcs", networkInfo.getDcs());
                    map.put("oss", networkInfo.getOss());
                }
                String proxy = networkInfo.getProxy();
                if (!TextUtils.isEmpty(proxy)) {
                    map.put("proxy", proxy);
                }
                String vpn = networkInfo.getVpn();
                if (!TextUtils.isEmpty(vpn)) {
                    map.put("vpn", vpn);
                }
            }
            map.put("ipStack", IpStackHelper.getIpStack());
            map.put("cfg", "Carrot");
            // add push
            if (PushSwitch.isPushEnabled()) {
                Object llState = map.get("llstate");
                // A missing llstate counts as none_trans. A value that is not an Integer throws
                // ClassCastException, which the outer catch swallows, skipping the push fields.
                int tState = llState == null ? TransCall.TransState.none_trans.hundredfiftyoneiddcgrvo()
                        : (int) llState;
                if (tState == TransCall.TransState.success_trans.hundredfiftyoneiddcgrvo()
                        || tState == TransCall.TransState.failed_trans.hundredfiftyoneiddcgrvo()) {
                    PushClient push = PushClient.getClient();
                    String transAddr = push.getConnectIp() + ":" + push.getConnectPort();
                    if (!TextUtils.isEmpty(transAddr)) {
                        map.put("transAddr", transAddr);
                        if (tState == TransCall.TransState.failed_trans.hundredfiftyoneiddcgrvo()) {
                            // pushStat is 1 or -1 only for a failed transfer and -2 when push is
                            // disabled; for a successful transfer only transAddr is added.
                            map.put("pushStat", push.isConnected() ? 1 : -1);
                        }
                    }
                }
            } else {
                map.put("pushStat", -2);
            }
        } catch (Throwable th) {
            // ignore
        }
        HomeCompanyInfo.log("OmegaSender", "网络埋点回调已经执行！！");
        try{
            // An upload failure is logged here, not rethrown, so collect never throws to its
            // caller.
            MASSDK.trackHttpTransactionEvent(map);
        }catch (Throwable e){
            HomeCompanyInfo.log("OmegaSender", "请务必接入MASSDK，不然埋点上传失败");
        }
    }
}
