/*
 * A WebView whose hybridModel property doubles as a load command.
 */
package com.didi.sdk.foundation.hybrid.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.didi.sdk.foundation.hybrid.model.HybridModel

/**
 * A web container that shows the page of its model: setting a model with a URL loads that URL.
 */
open class HybridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    var hybridModel: HybridModel? = null
        set(value) {
            field = value
            // A null model or a null or empty URL is stored without loading, so the current page
            // stays.
            value?.url?.takeIf { it.isNotEmpty() }?.let { loadUrl(it) }
        }
}
