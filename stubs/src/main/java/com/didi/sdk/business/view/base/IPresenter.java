// Stand-in for the business view SDK's presenter base: holds its context and view and follows the
// page's lifecycle.
package com.didi.sdk.business.view.base;

import android.content.Context;
import android.os.Bundle;

public abstract class IPresenter<V> {

    public Context mContext;
    public V mView;

    public IPresenter(Context context) {
        mContext = context;
    }

    public void setView(V view) {
        mView = view;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
