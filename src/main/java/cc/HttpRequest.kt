package cc

/**
 * A request the H5 layer sends itself: its URL and the headers to set.
 */
class HttpRequest(val url: String, val headers: Map<String, String>? = null)
