/*
 * Stores a phone number in a static volatile field, so a value set on one thread is seen by
 * others.
 */
package com.didi.unifylogin.api;

/**
 * Values handed to the login pages by the host: the phone the verify-code page sends its code to.
 */
public class LoginThirdApi {

    private static volatile String phone;

    public static void setPhone(String value) {
        phone = value;
    }
}
