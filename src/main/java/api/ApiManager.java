/*
 * A lazily created singleton holding one RpcServiceFactory. getService passes Service.class and a
 * host to the factory's hundredfiftyonetrrfd, picking config.GlobalConfig.custom_host when it is
 * set and HostConfig's API host otherwise. Service declares the greatwall getParams call, whose
 * result arrives through the callback.
 */
package api;

import android.content.Context;
import android.text.TextUtils;

import com.didi.greatwall.frame.http.data.ParamResult;
import com.didi.sdk.business.api.HostConfig;
import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Path;

import java.util.List;

/** The verification server's calls, on the host the caller set, else the api_host setting. */
public final class ApiManager {
    private static ApiManager instance;
    private final RpcServiceFactory factory;

    private ApiManager(Context context) {
        factory = new RpcServiceFactory(context);
    }

    /**
     * Synchronized, so concurrent first calls create one instance; the first caller's context is
     * kept and later contexts are ignored.
     */
    public static synchronized ApiManager getInstance(Context context) {
        if (instance == null) {
            instance = new ApiManager(context);
        }
        return instance;
    }

    public Service getService() {
        // Read on every call, so a later custom_host applies to the next Service; null or empty
        // falls back to the default host.
        String host = config.GlobalConfig.custom_host;
        return factory.hundredfiftyonetrrfd(Service.class,
                TextUtils.isEmpty(host) ? HostConfig.getInstance().getApiHost() : host);
    }

    public interface Service extends RpcService {
        @Path("greatwall/getParams")
        void getParams(@BodyParameter("greatId") String greatId, @BodyParameter("keys") List<String> keys,
                       @BodyParameter("type") int type, @BodyParameter("paramData") String paramData,
                       RpcService.Callback<NewBaseResult<ParamResult>> callback);
    }
}
