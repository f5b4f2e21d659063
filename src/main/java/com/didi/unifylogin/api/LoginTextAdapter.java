/*
 * Keeps the messenger of the page that shows the login texts, for subclasses to use; it is null
 * until setMessenger runs.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.base.model.FragmentMessenger;

/**
 * Gives the login pages their texts; bound to the messenger of the page that shows them.
 */
public class LoginTextAdapter {

    protected FragmentMessenger messenger;

    public void setMessenger(FragmentMessenger messenger) {
        this.messenger = messenger;
    }
}
