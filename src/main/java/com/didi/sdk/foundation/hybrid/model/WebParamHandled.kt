package com.didi.sdk.foundation.hybrid.model

/**
 * One rule of the web parameter config (JSON): the parameter names to remove and to add.
 */
data class WebParamHandled(
    var removeConfig: MutableList<String>? = null,
    var addConfig: MutableList<String>? = null
)
