/*
 * Holds the timeline of one attempt of an OkHttp call: a map from event constant to uptime
 * timestamp, plus the connection, handshake, byte counts, response code and failure seen on the
 * way. TraceEventListener writes each callback through recordEvent. When an event comes again, it
 * saves this record and continues on a copy made by copyUpTo, linked as parent. toJsonString
 * flattens the timeline into a fixed-position array relative to a start time.
 */
package app.net.trace;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltelin.driver.util.SystemInfoHookUtil;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Response;

import org.json.JSONArray;

public class EventRecord {

    /**
     * Call start time.
     */
    public final static int EVENT_CALL_START = 0;
    /**
     * Each constant is both a key in events and a slot in toJsonString's array, and hasReached
     * compares them as numbers, so renumbering changes the output layout and when a record is
     * split.
     */
    public final static int EVENT_URL = 1;
    public final static int EVENT_PROXY_SELECT_END = 2;
    public final static int EVENT_DNS_START = 3;
    public final static int EVENT_DNS_END = 4;
    public final static int EVENT_CONNECT_START = 5;
    public final static int EVENT_RESPONSE_HEADERS_START = 6;
    public final static int EVENT_SECURE_CONNECT_END = 7;
    public final static int EVENT_CONNECT_END = 8;
    public final static int EVENT_CONNECTION_ACQUIRED = 9;
    public final static int EVENT_CONNECTION_INFO = 10;
    public final static int EVENT_REQUEST_ID = 11;
    public final static int EVENT_REQUEST_HEADERS_END = 12;
    public final static int EVENT_RESPONSE_BODY_START = 13;
    public final static int EVENT_REQUEST_BODY_END = 14;
    public final static int EVENT_CALL_END = 15;
    public final static int EVENT_RESPONSE_HEADERS_END = 16;
    public final static int EVENT_REQUEST_BODY_START = 17;
    public final static int EVENT_RESPONSE_BYTES = 18;
    public final static int EVENT_CALL_FAILED = 19;
    public final static int EVENT_CONNECT_FAILED = 20;
    public final static int EVENT_REQUEST_BODY_FAILED = 21;
    public final static int EVENT_RESPONSE_BODY_FAILED = 22;

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
    }

    /**
     * Set by TraceEventListener.getCallMetrics to the copy that replaces this record as the call's
     * current one.
     */
    public EventRecord parent = null;
    /**
     * Maps an event constant to uptime milliseconds; copyUpTo fills gaps with -1, which
     * recordConnection and toJsonString treat as absent.
     */
    public final Map<Integer, Long> events;
    /**
     * Starts at 0, equal to EVENT_CALL_START, so a fresh record already counts as having reached
     * that event.
     */
    public int lastEvent;
    public CallMetrics metrics;
    public netinfo.ConnectionInfo connectInfo;
    public netinfo.HandshakeInfo handshake;
    public netinfo.TimeSpan timeSpan;
    public IOException failure;
    public String host;
    public netinfo.Timings stats;
    public int responseCode;
    /**
     * Set by dnsEnd or by the host-name check in recordConnection; separate from the reuse flag
     * given to ConnectionInfo.
     */
    public boolean connectReused = false;

    public EventRecord(CallMetrics metrics) {
        this.events = new HashMap<>();
        this.lastEvent = 0;
        this.metrics = metrics;
    }

    public void recordStart(long startTime) {
        events.put(EVENT_CALL_START, startTime);
    }

    public void recordConnection(@NonNull Connection connection, @NonNull CallMetrics rootNode, String host) {

        // No connect start, or a -1 copied in by copyUpTo, means this attempt opened no socket, so
        // the connection counts as reused.
        Long lastEventInfo = events.get(EVENT_CONNECT_START);
        boolean reuse = (lastEventInfo == null || lastEventInfo == -1);
        // Otherwise compare with the last saved record: copyUpTo carries timestamps over, so if
        // both hold a connect start of 1200, the two attempts share one connect.
        if (!reuse && rootNode.traces.size() > 0) {
            Long lastTrace = rootNode.traces.get(rootNode.traces.size() - 1).getEvents().get(EVENT_CONNECT_START);
            if (lastTrace != null && lastTrace != -1) {
                reuse = lastTrace.equals(lastEventInfo);
            }
        }

        this.connectInfo = new netinfo.ConnectionInfo(connection, reuse);
        // Once set, the flag is not checked again. It is set when the remote name equals its IP
        // text while differing from the given host; getHostName may do a reverse lookup.
        if (!connectReused) {
            try {
                InetAddress remoteAddress = this.connectInfo.remoteAddress;
                if (remoteAddress != null) {
                    String remoteHostServer = remoteAddress.getHostName();
                    String remoteHostIP = SystemInfoHookUtil.getHostIp(remoteAddress);
                    if (!TextUtils.isEmpty(host)
                            && !TextUtils.isEmpty(remoteHostServer)
                            && !TextUtils.isEmpty(remoteHostIP)
                            && !host.equals(remoteHostServer)
                            && remoteHostServer.equals(remoteHostIP)
                    ) {
                        connectReused = true;
                    }
                }
            } catch (Exception e) {
                // 不能影响主流程
            }
        }
    }

    public void recordResponse(Response response) {
        this.responseCode = response.code();
    }

    /**
     * Overwrites any earlier time for the same event and moves lastEvent even to a lower value.
     */
    public void recordEvent(@EventType int event, long ts) {
        this.events.put(event, ts);
        this.lastEvent = event;
    }

    public boolean isConnectReused() {
        return connectReused;
    }

    public void setParent(EventRecord parent) {
        this.parent = parent;
    }

    public EventRecord getParent() {
        return parent;
    }

    public int getLastEvent() {
        return lastEvent;
    }

    /**
     * Compares constant values, not times: with lastEvent 8 (EVENT_CONNECT_END), a later
     * EVENT_RESPONSE_HEADERS_START (6) counts as reached, and getCallMetrics starts a new copy.
     */
    public boolean hasReached(@EventType int event) {
        return lastEvent >= event;
    }

    /**
     * Copies keys 0 to event-1 only, writing -1 where nothing was recorded; copyUpTo(5) keeps call
     * start, URL, proxy and DNS. Failure, host and connection data are not carried over, and
     * lastEvent restarts at 0.
     */
    public EventRecord copyUpTo(@EventType int event) {
        EventRecord res = new EventRecord(this.metrics);
        for (int i = 0; i < event; i++) {
            Long ev = events.get(i);
            if (ev == null) {
                ev = -1L;
            }
            res.events.put(i, ev);
        }
        return res;
    }

    public void setFailure(@NonNull IOException e) {
        this.failure = e;
    }

    @Nullable
    public IOException getFailure() {
        return failure;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Nullable
    public String getHost() {
        return host;
    }

    public Map<Integer, Long> getEvents() {
        return events;
    }

    @NonNull
    public netinfo.Timings getStats() {
        // An unset value yields a new empty object on each call, which is not stored, so changes
        // to it are lost; getConnectInfo and getTimeSpan behave the same way.
        if (stats == null) {
            return new netinfo.Timings();
        }
        return stats;
    }

    @NonNull
    public netinfo.ConnectionInfo getConnectInfo() {
        if (connectInfo == null) {
            return new netinfo.ConnectionInfo(null, null, null);
        }
        return connectInfo;
    }

    public netinfo.HandshakeInfo getHandshake() {
        return handshake;
    }

    @NonNull
    public netinfo.TimeSpan getTimeSpan() {
        if (timeSpan == null) {
            return new netinfo.TimeSpan(-1L);
        } else {
            return timeSpan;
        }
    }

    /**
     * The call argument is unused here and in setTimeSpan; only the byte count is passed on.
     */
    public void setStats(@NonNull Call call, long totalBytesRead) {
        this.stats = new netinfo.Timings(totalBytesRead);
    }

    public void setHandshake(@NonNull Handshake handshake) {
        this.handshake = new netinfo.HandshakeInfo(handshake);
    }

    public void setTimeSpan(@NonNull Call call, long bytesRead) {
        this.timeSpan = new netinfo.TimeSpan(bytesRead);
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setConnectInfo(@NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy,
                        @Nullable Protocol protocol) {
        this.connectInfo = new netinfo.ConnectionInfo(proxy, protocol, inetSocketAddress.getAddress());
    }

    public void setConnectReused(boolean connectReused) {
        this.connectReused = connectReused;
    }

    public void onEnd() {
    }

    /** Forgets the events and failure of an attempt that starts over. */
    public void reset() {
        // Connection, handshake, stats, host, response code, reuse flag and parent are kept.
        events.clear();
        lastEvent = 0;
        failure = null;
    }

    /**
     * Slot 0 is startTs itself, followed by one slot per event 1 through 19, so the array always
     * holds 20 values. A recorded time becomes its offset, so DNS start 1250 with startTs 1000
     * passes 250 to the report conversion, and a missing or -1 entry writes -1.
     */
    public String toJsonString(long startTs) {
        JSONArray root = new JSONArray();
        root.put(startTs);
        for (int i = EVENT_CALL_START + 1; i <= EVENT_CALL_FAILED; ++i) {
            Long ts = events.get(i);
            if (ts != null && ts != -1) {
                root.put(com.didiglobal.rabbit.stat.StatValues.toReportValue(ts - startTs));
            } else {

                root.put(-1L);
            }
        }
        return root.toString();
    }
}
