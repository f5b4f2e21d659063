/*
 * Glide is tied to the application context, so loads are not cancelled with an activity; clearing
 * first cancels any pending load into this view so a late result cannot fill a blanked view.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads the image at url into this view; an empty url clears it.
 */
fun ImageView.loadImage(url: String?) {
    if (url.isNullOrEmpty()) {
        Glide.with(context.applicationContext).clear(this)
        setImageDrawable(null)
    } else {
        Glide.with(context.applicationContext).load(url).into(this)
    }
}
