/*
 * Each step gets the chain, reads its request, and returns either its own response or the one that
 * proceed gives.
 */
package intercept

import db.ResourceRequest
import resource.Response

/**
 * A step of the resource interceptor chain: answers the request or proceeds to the next step.
 */
interface Interceptor {
    fun intercept2(chain: Chain): Response?

    interface Chain {
        fun request(): ResourceRequest
        fun proceed(request: ResourceRequest): Response?
    }
}
