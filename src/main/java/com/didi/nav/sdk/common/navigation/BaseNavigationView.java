/*
 * Holds the Context and the callback that every navigation view shares. setCallback only stores
 * the listener in clickListener, which stays null until it is called, and becomes null again if
 * null is passed.
 */
package com.didi.nav.sdk.common.navigation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseNavigationView implements DiDiNavigationContract.NavigationView      {
    @NonNull
    public final Context       context;
    @Nullable
    public         DiDiNavigationContract.Callback clickListener;

    public BaseNavigationView(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void setCallback(DiDiNavigationContract.Callback listener) {
        this.clickListener = listener;
    }
}
