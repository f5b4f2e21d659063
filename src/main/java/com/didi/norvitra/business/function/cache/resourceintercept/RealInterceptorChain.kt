/*
 * Runs a resource request through a list of interceptors in order. Each proceed call builds a
 * chain for the next index and hands it to the interceptor at the current index, so that
 * interceptor continues the run by calling proceed on it. All the chains share the same
 * interceptor list and differ only in index. Each step is logged and timed.
 */
package com.didi.norvitra.business.function.cache.resourceintercept

import intercept.Interceptor
import java.io.IOException
import ic.FusionLog as Logger
import performance.PerformanceReporter
import db.ResourceRequest as Request
import resource.Response

/**
 * 功能描述：资源拦截器链
 */
class RealInterceptorChain(
    private val interceptors: List<Interceptor>,
    private val index: Int,
    private val request: Request
) : Interceptor.Chain {
    private val TAG = "RealResourceChain"

    override fun request(): Request = request

    @Throws(IOException::class)
    override fun proceed(request: Request): Response? {
        // 递归调用到当前拦截器链栈中的链尾节点
        if (index >= interceptors.size) {
            // Once past the last interceptor, the run ends with no response. For example, with two
            // interceptors, the chain at index 2 returns null.
            return null
        }

        /* 含义：调用index+1范围的拦截器链去处理该请求(request)，
           需要关注的是传递给这些拦截器的request并不是该链的原始request，这样可以实现接口调用入参的改造，
           例如在RealInterceptorChain(index)中调用interceptor(index)的intercept2()方法之前将
           request的参数进行修改*/
        val startTimer = System.currentTimeMillis()
        val next = RealInterceptorChain(interceptors, index + 1, request)
        val interceptor = interceptors[index]
        Logger.logMessage(TAG, "Chain--- ${interceptor::class.java.name} proceed start ...")

        // This returns only after all later interceptors finish, so the measured time includes
        // their work.
        val response = interceptor.intercept2(next)

        // 上报拦截器时的URL和耗时
        request.url?.let { url ->
            runCatching {
                // runCatching swallows reporter failures, so reporting cannot alter the response.
                // The report is skipped when the request has no URL.
                PerformanceReporter.report(
                    url.toString(),
                    interceptor::class.java.name,
                    System.currentTimeMillis() - startTimer
                )
            }
        }

        Logger.logMessage(
            TAG,
            "Chain--- ${interceptor::class.java.name} proceed end ," +
                    "response is null ${response == null} ..."
        )
        return response
    }
}
