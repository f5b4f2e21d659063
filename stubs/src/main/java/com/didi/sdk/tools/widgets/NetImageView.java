// Stand-in for the tools SDK's network image view: an ImageView that loads a URL with Glide.
package com.didi.sdk.tools.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class NetImageView extends AppCompatImageView {

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the image at url; no url clears the view. */
    public void loadUrl(String url) {
        if (url == null || url.isEmpty()) {
            setImageDrawable(null);
        } else {
            Glide.with(getContext().getApplicationContext()).load(url).into(this);
        }
    }
}
