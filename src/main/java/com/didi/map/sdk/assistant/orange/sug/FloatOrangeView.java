/*
 * A frame layout that links itself with a presenter and shows or hides itself from the status ints
 * it is given. It keeps the Bundle it was built with.
 */
package com.didi.map.sdk.assistant.orange.sug;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.didi.map.sdk.assistant.orange.BaseOrangePresenter;
import com.didi.map.sdk.assistant.orange.PresenterHost;

/**
 * The voice assistant's float view over the keyboard: hosts its presenter and shows while the
 * presenter's status is not a blocking one (200, 300, 400, 500).
 */
public class FloatOrangeView extends FrameLayout implements PresenterHost {

    public final Bundle args;
    public BaseOrangePresenter presenter;

    public FloatOrangeView(Context context, Bundle args) {
        super(context);
        this.args = args;
    }

    @Override
    public void onPresenterAttached(BaseOrangePresenter presenter) {
        this.presenter = presenter;
        // The link runs both ways. Attaching another presenter replaces this field but leaves the
        // old presenter's host pointing here.
        presenter.host = this;
    }

    @Override
    public void setStatus(int status) {
        // INVISIBLE keeps the view's layout space, unlike GONE. For example, status 300 hides the
        // view and 250 shows it.
        setVisibility(status == 200 || status == 300 || status == 400 || status == 500 ? INVISIBLE : VISIBLE);
    }
}
