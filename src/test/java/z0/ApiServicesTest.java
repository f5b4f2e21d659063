/*
 * Tests the network layer. ApiServices.createService builds an RpcService client for a base URL
 * with extra parameters. SignHelper signs requests independent of key order, and NetConfig adds
 * common query parameters and tells its listeners about each reply. The first test calls a
 * LocalBackend route that echoes the sign parameter and body back, so the reply shows what left
 * the client.
 */
package z0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.drivingrecorder.net.http.BaseResponse;
import com.didi.drivingrecorder.net.http.SignCreator;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.hundredfiftyoneuomputfqf_2;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.LocalBackend;
import util.DeviceUtil;

@RunWith(RobolectricTestRunner.class)
public class ApiServicesTest {

    /**
     * Reply shape for the echo route: the BaseResponse fields such as errno plus the data map.
     */
    public static class Echo extends BaseResponse {
        public Map<String, String> data;
    }

    public interface EchoService extends RpcService {
        /**
         * Posts to test/signed with the map serialised as JSON by JsonBodySerializer.
         */
        @Path("test/signed")
        @Serialization(JsonBodySerializer.class)
        void send(@BodyParameter("") Map<String, Object> body, Callback<Echo> callback);
    }

    @Test
    public void signedRequestReachesTheServerAndListenersHearTheReply() throws Exception {
        LocalBackend backend = LocalBackend.start();
        backend.route("/test/signed", call -> {
            Map<String, String> data = new LinkedHashMap<>();
            data.put("sign", SignHelper.extractSignParam(call.path));
            data.put("body", call.body);
            return LocalBackend.ok(data);
        });
        CountDownLatch heard = new CountDownLatch(1);
        Echo[] reply = new Echo[1];
        // The latch lets the test wait up to ten seconds for the reply to reach this listener
        // before asserting.
        NetConfig.addListener(response -> {
            reply[0] = (Echo) response;
            heard.countDown();
        });
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("oid", "o1");
        // A null parameter value is kept in the sign parameter as JSON null.
        param.put("note", null);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("z", 1);
        body.put("a", "x");
        ApiServices.createService(RuntimeEnvironment.getApplication(), EchoService.class, backend.url(), param)
                .send(body, new BaseResponseCallback<Echo>() { });
        assertTrue(heard.await(10, TimeUnit.SECONDS));
        assertEquals(0, reply[0].errno);
        assertEquals("SignParam={\"oid\":\"o1\",\"note\":null}", reply[0].data.get("sign"));
        // The echoed body has its keys sorted, a before z, although they were put in as z then a.
        assertEquals("{\"a\":\"x\",\"z\":1}", reply[0].data.get("body"));
    }

    @Test
    public void signIgnoresBodyKeyAndQueryOrder() {
        String url = "https://api.example/x?city=1&z=2";
        // Nested key order and query order differ between the two calls, yet the signs match,
        // since both come from body and query pairs sorted by key.
        String sign = SignHelper.signRequest(url, "{\"b\":2,\"a\":{\"d\":1,\"c\":2}}", HttpMethod.POST, true, "k");
        assertEquals(sign, SignHelper.signRequest("https://api.example/x?z=2&city=1", "{\"a\":{\"c\":2,\"d\":1},\"b\":2}", HttpMethod.POST, true, "k"));
        assertEquals(SignCreator.createSign(new String[][]{{"body", "{\"a\":{\"c\":2,\"d\":1},\"b\":2}"},
                {"city", "1"}, {"z", "2"}}, false, "k"), sign);
        // For GET the JSON body's fields become sign pairs of their own, mixed with the query
        // pairs, rather than one body pair.
        String get = SignHelper.signRequest(url, "{\"b\":2}", HttpMethod.GET, true, "k");
        assertEquals(SignCreator.createSign(new String[][]{{"b", "2"}, {"city", "1"}, {"z", "2"}}, false, "k"), get);
        // An encoded '=' (base64 padding) stays part of the value that is sent.
        assertEquals(SignCreator.createSign(new String[][]{{"t", "YQ=="}}, false, "k"),
                SignHelper.signRequest("https://api.example/x?t=YQ%3D%3D", "", HttpMethod.GET, true, "k"));
    }

    @Test
    public void commonParamsCarryVersionDeviceAndTheSigningExtras() {
        NetConfig.init(RuntimeEnvironment.getApplication(), true, true, "2");
        hundredfiftyoneuomputfqf_2.hundredfiftyonebbtiyhrxz_2 builder =
                new hundredfiftyoneuomputfqf_2.hundredfiftyonebbtiyhrxz_2("http://127.0.0.1/a");
        NetConfig.addCommonParams(builder);
        String url = builder.getUrl();
        // The imei value is empty here and deviceId carries DeviceUtil's id; src ends the list
        // with the "2" passed to init, then signVersion 2.0.
        assertTrue(url, url.contains("imei=&"));
        assertTrue(url, url.contains("deviceId=" + DeviceUtil.getDeviceId()));
        assertTrue(url, url.endsWith("&src=2&signVersion=2.0"));
    }
}
