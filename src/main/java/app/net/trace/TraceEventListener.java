/*
 * Turns OkHttp call events into timestamped entries on the EventRecord of the call's CallMetrics.
 * attach must run first: it tags the call's own request with a new CallMetrics, which the other
 * callbacks then look up through getCallMetrics. That helper records each event at
 * SystemClock.uptimeMillis. When the current record has already reached the event, the helper
 * saves the record to traces and continues on a copy, so a repeated sequence gets its own record.
 * Some callbacks store data beside the time, such as failures, handshake, response code, byte
 * counts and connection details.
 */
package app.net.trace;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltelin.driver.util.SystemInfoHookUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class TraceEventListener extends EventListener {

    public void url(@NonNull Call call, @NonNull HttpUrl url) {
        TraceEventListener.getCallMetrics(call, EventRecord.EVENT_URL);
    }

    /**
     * 获取这次call 的CallMetrics, 如果不存在, 重新创建一个
     */
    public static CallMetrics getCallMetrics(Call call, @EventRecord.EventType int event) {
        // Without metrics on the call, a fresh CallMetrics is returned with nothing recorded on it
        // and not attached to the call here.
        CallMetrics callMetrics = CallMetrics.fromCall(call);
        if (callMetrics != null) {
            // Take a retry that reaches DNS start (3) again while lastEvent is 9: the old record
            // goes to traces, the copy keeps events 0 to 2, and 3 is recorded on the copy.
            if (callMetrics.trace.hasReached(event)) {
                // 已经到达过该事件: 保存当前记录, 以截至该事件的副本继续记录
                callMetrics.traces.add(callMetrics.trace);
                EventRecord parent = callMetrics.trace.copyUpTo(event);
                callMetrics.trace.setParent(parent);
                // The copy is linked as the old record's parent before it becomes current, so the
                // saved record still points to its successor.
                callMetrics.trace = callMetrics.trace.getParent();
            }
            callMetrics.trace.recordEvent(event, SystemClock.uptimeMillis());
        } else {
            callMetrics = new CallMetrics();
        }
        return callMetrics;
    }

    public void proxySelectEnd(@NonNull Call call, @NonNull HttpUrl url,
                               @NonNull List<Proxy> proxies) {
        TraceEventListener.getCallMetrics(call, EventRecord.EVENT_PROXY_SELECT_END);
    }

    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        CallMetrics callMetrics = TraceEventListener.getCallMetrics(call, EventRecord.EVENT_DNS_START);
        callMetrics.addHostRecord(domainName);
    }

    public void dnsEnd(@NonNull Call call, @NonNull String domainName,
                       @NonNull List<InetAddress> inetAddressList) {
        CallMetrics callMetrics = TraceEventListener.getCallMetrics(call, EventRecord.EVENT_DNS_END);
        // Only the first resolved address is checked, and connectReused becomes whether its host
        // name equals its IP text.
        if (inetAddressList.size() > 0) {
            InetAddress inetAddress = inetAddressList.get(0);
            if (SystemInfoHookUtil.getHostIp(inetAddress) != null) {
                String remoteHostServer = inetAddress.getHostName();
                String remoteHostIP = SystemInfoHookUtil.getHostIp(inetAddress);
                callMetrics.trace.setConnectReused(remoteHostServer.equals(remoteHostIP));
            }

        }
    }

    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress,
                             @NonNull Proxy proxy) {
        TraceEventListener.getCallMetrics(call, EventRecord.EVENT_CONNECT_START);
    }

    public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress,
                              @NonNull Proxy proxy, @Nullable Protocol protocol,
                              @NonNull IOException ioe) {
        // The connect data of the failed attempt replaces any earlier ConnectionInfo on the
        // record.
        CallMetrics callMetrics = TraceEventListener.getCallMetrics(call, EventRecord.EVENT_CONNECT_FAILED);
        callMetrics.trace.setFailure(ioe);
        callMetrics.trace.setConnectInfo(inetSocketAddress, proxy, protocol);
    }

    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress,
                           @NonNull Proxy proxy, @Nullable Protocol protocol) {
        TraceEventListener.getCallMetrics(call, EventRecord.EVENT_CONNECT_END);
    }

    public void secureConnectEnd(@NonNull Call call, @Nullable Handshake handshake) {
        CallMetrics callMetrics = TraceEventListener.getCallMetrics(call, EventRecord.EVENT_SECURE_CONNECT_END);
        if (handshake != null) {// 如果本身是https 链接, 这一步可以获取到握手信息
            callMetrics.trace.setHandshake(handshake);
        }
    }

    public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        TraceEventListener.getCallMetrics(call, EventRecord.EVENT_CONNECTION_ACQUIRED);
    }

    public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
        TraceEventListener.getCallMetrics(call, EventRecord.EVENT_REQUEST_HEADERS_END);
    }

    public void requestBodyFailed(@NonNull Call call, @NonNull IOException ioe) {
        CallMetrics callMetrics = TraceEventListener.getCallMetrics(call, EventRecord.EVENT_REQUEST_BODY_FAILED);
        callMetrics.trace.setFailure(ioe);
    }

    public void requestBodyEnd(@NonNull Call call, long bytesRead) {
        CallMetrics callMetrics = TraceEventListener.getCallMetrics(call, EventRecord.EVENT_REQUEST_BODY_END);
        callMetrics.trace.setTimeSpan(call, bytesRead);
    }

    public void requestBodyStart(@NonNull Call call) {
        TraceEventListener.getCallMetrics(call, EventRecord.EVENT_REQUEST_BODY_START);
    }

    public void recordRequestId(@NonNull Call call) {
        CallMetrics callMetrics = TraceEventListener.getCallMetrics(call, EventRecord.EVENT_REQUEST_ID);
        if (callMetrics.request != null) {
            // The value of a request header is stored through setHost, so getHost returns that
            // header, or null when the header is absent.
            callMetrics.getTrace().setHost(callMetrics
                    .request.header("didi-header-rid"));
        }
    }

    public void responseHeadersStart(@NonNull Call call) {
        TraceEventListener.getCallMetrics(call, EventRecord.EVENT_RESPONSE_HEADERS_START);
    }

    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        CallMetrics callMetrics = TraceEventListener.getCallMetrics(call, EventRecord.EVENT_RESPONSE_HEADERS_END);
        callMetrics.getTrace().recordResponse(response);
    }

    public void responseBodyStart(@NonNull Call call) {
        TraceEventListener.getCallMetrics(call, EventRecord.EVENT_RESPONSE_BODY_START);
    }

    public void responseBodyFailed(@NonNull Call call, @NonNull IOException ioe) {
        CallMetrics callMetrics = TraceEventListener.getCallMetrics(call, EventRecord.EVENT_RESPONSE_BODY_FAILED);
        callMetrics.trace.setFailure(ioe);
    }

    public void responseBodyEnd(@NonNull Call call) {
        CallMetrics callMetrics = TraceEventListener.getCallMetrics(call, EventRecord.EVENT_CALL_FAILED);
        // Hands the call to onCallEnd after recording its event.
        callMetrics.onCallEnd(call);
    }

    public void recordResponseBytes(@NonNull Call call, long totalBytesRead) {
        CallMetrics callMetrics = TraceEventListener.getCallMetrics(call, EventRecord.EVENT_RESPONSE_BYTES);
        callMetrics.trace.setStats(call, totalBytesRead);
    }

    public void callCanceled(@NonNull Call call) {
        // Looked up directly rather than through getCallMetrics, so a cancel records no event and
        // creates no CallMetrics.
        CallMetrics callMetrics = CallMetrics.fromCall(call);
        if (null != callMetrics) {
            callMetrics.onCanceled(call);
        }
    }

    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        CallMetrics callMetrics = TraceEventListener.getCallMetrics(call, EventRecord.EVENT_CALL_FAILED);
        callMetrics.onCallFailed(call, ioe);
    }

    public void callEnd(@NonNull Call call) {
        TraceEventListener.getCallMetrics(call, EventRecord.EVENT_CALL_END);
    }

    public static void recordConnection(@NonNull Call call, Connection connection, String host) {
        // The event is recorded even when connection is null; only the connection details are
        // skipped.
        CallMetrics callMetrics = TraceEventListener.getCallMetrics(call, EventRecord.EVENT_CONNECTION_INFO);
        if (connection != null) {
            callMetrics.trace.recordConnection(connection, callMetrics, host);
        }
    }

    /**
     * Private tags field of okhttp3.Request; it stays null when the lookup fails, which makes
     * attach throw.
     */
    public static Field tagsField;

    static {
        try {
            Field field = Request.class.getDeclaredField("tags");
            field.setAccessible(true);
            tagsField = field;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从第一个拦截器调用的时候, 增加CallMetrics标签到request中, 并记录这次call的开始时间
     */
    public void attach(@NonNull Call call, EventListener eventListener) {
        if (tagsField == null) {
            throw new RuntimeException("FirstInterceptor tagField reflect failed!");
        }
        try {
            CallMetrics callMetrics = new CallMetrics();
            // Uses the same uptime clock as the event timestamps, so offsets from it line up.
            callMetrics.setStartTime(android.os.SystemClock.uptimeMillis());
            callMetrics.setEventListener(eventListener);
            // Request is immutable, so the tag is added on a copy and the copy's tags map is then
            // written into the original by reflection; newBuilder carries the old tags, so they
            // survive the swap.
            Request.Builder builder = call.request().newBuilder();
            builder.tag(CallMetrics.class, callMetrics);

            Request newRequest = builder.build();
            Object newTag = tagsField.get(newRequest);
            tagsField.set(call.request(), newTag);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException("FirstInterceptor tagField set failed!", e);
        }
    }


}
