/*
 * Adds a source type and the raw body, which may be null, to ResourceResponse.
 */
package resource

import db.ResourceResponse

/**
 * A resource answered by the interceptor chain, with where it came from and its bytes.
 */
interface Response : ResourceResponse {
    val sourceType: Int
    val responseBytes: ByteArray?
}
