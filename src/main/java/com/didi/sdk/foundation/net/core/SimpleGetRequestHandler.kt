/*
 * Declares a GET handler that adds nothing and inherits GetRequestHandler unchanged.
 */
package com.didi.sdk.foundation.net.core

class SimpleGetRequestHandler: GetRequestHandler() {
}
