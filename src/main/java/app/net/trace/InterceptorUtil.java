/*
 * Opens a node in the call's tree when an interceptor starts and closes one when it ends; each
 * does nothing without CallMetrics, and closing names no node, so calls must pair.
 */
package app.net.trace;

import okhttp3.Interceptor;

public class InterceptorUtil {

    /**
     * 拦截器开始时, 向调用树中增加该拦截器的节点
     */
    public static void addInterceptor(Interceptor localThis, CallMetrics callMetrics) {
        if (callMetrics != null) {
            callMetrics.tree.addNode(localThis);
        }
    }

    // 拦截器结束时, 结束调用树中的节点
    public static void endInterceptor(Interceptor localThis, CallMetrics callMetrics) {
        if (callMetrics != null) {
            callMetrics.tree.endNode();
        }
    }
    
}
