package kb

import db.ResourceRequest

/**
 * The request the resource interceptor chain passes on, over the web view's request.
 */
class RequestWrapper(request: ResourceRequest) : ResourceRequest by request
