/*
 * Posts a ReportFailedParam to a remote endpoint and hands the outcome back to the caller. report
 * builds an RPC service for the ReportService interface, bound to ServerInfo.path plus the
 * endpoint name and passed through SdkContext.resolveUrl. It sends the parameter twice: once as
 * the map returned by PayloadCipher.encrypt on its Gson JSON, and once as the JSON body. The RPC
 * success or failure is then forwarded to the caller's AbsHttpCallback through CallbackHelper.
 */
package mw;

import android.content.Context;

import com.didi.security.diface.fpp.ReportFailedParam;
import com.didi.security.diface.fpp.ReportFailedResult;
import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.diface.utils.http.AbsHttpCallback;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.google.gson.Gson;

import f00.PayloadCipher;

import java.io.IOException;
import java.util.Map;

import pw.ServerInfo;
import tf.SdkContext;

public class FaceReporter {

    public static final String REPORT_ENDPOINT = "dd_face_report_living_fail";
    public Context context;

    public FaceReporter(Context context) {
        // Keeps the application context rather than the one passed in, so a reporter that lives
        // long does not hold a shorter-lived context alive.
        this.context = context.getApplicationContext();
    }

    public void report(ReportFailedParam reportParam, final AbsHttpCallback<ReportFailedResult> callback) {
        // A new factory and service are built on every call; nothing is cached between reports.
        final RpcServiceFactory rpcServiceFactory = new RpcServiceFactory(context);
        String url = ServerInfo.path;

        // The address is ServerInfo.path, a slash and REPORT_ENDPOINT. For a path P this gives
        // P/dd_face_report_living_fail before resolveUrl is applied.
        ReportService reportService = rpcServiceFactory.hundredfiftyonetrrfd(ReportService.class, SdkContext.resolveUrl(url + "/" + REPORT_ENDPOINT));
        // The encrypted map goes into the query parameters and the same param object goes into the
        // body.
        reportService.postReport(PayloadCipher.encrypt(new Gson().toJson(reportParam)), reportParam, new RpcService.Callback<ReportFailedResult>() {
            @Override
            public void onSuccess(ReportFailedResult result) {
                CallbackHelper.onReportSuccess(callback, result);
            }

            @Override
            public void onFailure(IOException ioException) {
                CallbackHelper.onReportFailure(callback, ioException);
            }
        });

    }

    /**
     * Every call through this interface passes through BizAccessInterceptor.
     */
    @Interception(BizAccessInterceptor.class)
    public interface ReportService extends RpcService {

        @Serialization(com.didichuxing.foundation.gson.hundredfiftyoneodzbd_2.class)
        @Deserialization(com.didichuxing.foundation.gson.hundredfiftyoneiddcgrvo_2.class)
        @r00.ContentType(contentType = "application/json")
        void postReport(@QueryParameter("") Map<String, Object> bizParams, @BodyParameter("") ReportFailedParam param, Callback<ReportFailedResult> callback);

    }
}
