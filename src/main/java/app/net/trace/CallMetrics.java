/*
 * Collects timing, retry, cancel and failure data for one OkHttp call. It is stored as a tag on
 * the Request, so interceptors, event listeners and Retrofit callers can find it through the
 * static lookups. The expected order is setStartTime, then onCallStart, then onCallEnd or
 * onCallFailed, and the cancel flags may be set at any point. Start and end stamps use
 * SystemClock.uptimeMillis, and the duration getters subtract the caller-supplied startTime from
 * them. Getters for flow, request time and trace text read TransCall when usesTransCall is true
 * and the current EventRecord otherwise.
 */
package app.net.trace;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didiglobal.rabbit.stat.TransCall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.Request;
import tracelog.TraceLogger;

public class CallMetrics {

    public final String TAG = CallMetrics.class.getSimpleName();

    /**
     * Second stats source; whenever its flag is set, the getters below read it instead of trace.
     */
    public final TransCall transCall = new TransCall();
    /**
     * Record for the current attempt; onCallStart resets it, and onCallFailed and onCallEnd write
     * to it.
     */
    public EventRecord trace = new EventRecord(this);
    public List<EventRecord> traces = new ArrayList<>();

    public final TraceTree tree = new TraceTree();

    public final Set<String> hostRecords = new HashSet<>();//所有去重的host
    public final Set<String> ipRecords = new HashSet<>();//所有去重的IP

    public Request request;

    public int retryCount;

    public boolean retried = false;

    public long startTime;

    public long callStartTime;//应用层Call.start

    public long endTime;

    public boolean canceled;

    public EventListener eventListener;

    public String method;

    /**
     * Request.tag(Class) yields null when no CallMetrics was attached to the request, so callers
     * of these lookups must handle null.
     */
    @Nullable
    public static CallMetrics fromRetrofit(@NonNull retrofit2.Call<?> invocation) {
        return invocation.request().tag(CallMetrics.class);
    }

    /**
     * Never returns null; without a tag it returns a new instance, but that instance is not
     * attached to the request, so a later lookup on the same chain still finds nothing.
     */
    @NonNull
    public static CallMetrics getOrCreate(@NonNull Interceptor.Chain chain) {
        CallMetrics metrics = chain.call().request().tag(CallMetrics.class);
        if (metrics == null) {
            metrics = new CallMetrics();
        }
        return metrics;
    }

    @Nullable
    public static CallMetrics fromCall(@NonNull Call call) {
        return call.request().tag(CallMetrics.class);
    }

    @Nullable
    public static CallMetrics fromChain(@NonNull Interceptor.Chain chain) {
        return chain.call().request().tag(CallMetrics.class);
    }

    //Call 执行失败
    public void onCallFailed(Call call, IOException e) {
        // Runs the start logic first, so a call that fails before onCallStart still gets its
        // request, method and start time. If the call already started with the same cancel state,
        // that step returns at once and only the failure is stored.
        onCallStart(call);
        trace.setFailure(e);
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @NonNull
    public EventRecord getTrace() {
        return trace;
    }

    /**
     * One less than the larger distinct count, e.g. 2 hosts and 3 IPs give max(1, 2) = 2; with
     * both sets empty the result is -1.
     */
    public int getMaxRecordCount() {
        return Math.max(hostRecords.size() - 1, ipRecords.size() - 1);
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * trans call start time
     */
    public void onCallStart(Call call) {
        //已开始且取消状态未变时不重复记录
        if (callStartTime != 0L && call.isCanceled() == canceled) return;

        // The reset runs only past the guard, so a repeated start with an unchanged cancel state
        // leaves the current record untouched.
        trace.reset();

        // Keeps the first request seen; later starts reuse it, and method is read from that stored
        // request, not from the current call.
        this.request = this.request == null ? call.request() : this.request;

        // The uptime clock excludes deep sleep, and endTime uses the same clock, so callStartTime
        // and endTime can be compared directly.
        callStartTime = SystemClock.uptimeMillis();

        method=request.method();

        transCall.hundredfiftyonemmuyqve(callStartTime);

        this.canceled = call.isCanceled();

        com.didiglobal.rabbit.stat.hundredfiftyoneiddcgrvo_2.hundredfiftyonekpplezxma(call, request);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Both values must come from the same clock; e.g. startTime 1000 and endTime 1800 give 800.
     * Before onCallEnd, endTime is 0, so the result is negative whenever startTime is positive.
     */
    public long getDuration() {
        return endTime - startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;

        trace.recordStart(startTime);
    }

    public boolean isCanceled() {
        // Also counts a failure whose message contains "Canceled" as canceled; a failure with a
        // null message is not counted.
        return canceled || trace.getFailure() != null
                && trace.getFailure().getMessage() != null
                && trace.getFailure().getMessage().contains("Canceled");
    }

    @NonNull
    public List<EventRecord> getTraces() {
        return traces;
    }

    public String getMethod() {
        return method;
    }

    /**
     * Takes the text from TransCall when it is active; otherwise it serializes the current record
     * relative to startTime.
     */
    public String getTraceInfo() {
        return usesTransCall() ? transCall.hundredfiftyoneenkeaxpl(startTime) : trace.toJsonString(startTime);
    }

    public boolean isRetried() {
        return retried;
    }

    //应用层取消
    public void onCallCanceled(@NonNull Call call) {
        // Only sets the flag; onCallStart compares it with call.isCanceled() to decide whether to
        // record again, and isCanceled reports it.
        canceled = true;
    }

    /**
     * Wait between the caller's start and onCallStart, e.g. startTime 1000 and callStartTime 1250
     * give 250; before onCallStart, callStartTime is 0.
     */
    public long getElapsedTime() {
        return callStartTime - startTime;
    }

    public void addHostRecord(String host) {
        TraceLogger.log(TAG, "hostRecord host = " + host);
        hostRecords.add(host);
    }

    @NonNull
    public TransCall getTransCall() {
        return transCall;
    }

    public long getRequestTime() {
        return transCall.hundredfiftyonervyvsrqem() ? transCall.hundredfiftyonebbtiyhrxz() : trace.getTimeSpan().requestBodyFlow;
    }

    public void addIpRecord(String ip) {
        ipRecords.add(ip);
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public boolean usesTransCall() {
        return transCall.hundredfiftyonervyvsrqem();
    }

    public long getCallStartTime() {
        return callStartTime;
    }

    public void setRetried(boolean retried) {
        this.retried = retried;
    }

    public String getResponseBody() {
        return usesTransCall() ? transCall.hundredfiftyoneoykqb() : trace.getHost();
    }

    /**
     * Counts one when the TransCall flag is set, plus one for each record stored in traces.
     */
    public int getEventCount() {
        int eventCount = 0;

        if (transCall.hundredfiftyonehshexeqp()) {
            eventCount++;
        }

        eventCount += traces.size();

        return eventCount;
    }

    public long getResponseFlow() {
        return transCall.hundredfiftyonervyvsrqem() ? transCall.hundredfiftyonetrrfd() : trace.getStats().responseBodyFlow;
    }

    /** The call's body is read: the end time is taken and the current record ends. */
    public void onCallEnd(Call call) {
        // Stamped with the same uptime clock as callStartTime, before the current record is
        // closed.
        endTime = SystemClock.uptimeMillis();
        trace.onEnd();
    }

    public void onCanceled(Call call) {
        canceled = true;
    }

    public Request getRequest() {
        return request;
    }
}
