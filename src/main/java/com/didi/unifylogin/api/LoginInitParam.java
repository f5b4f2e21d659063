package com.didi.unifylogin.api;

/**
 * What the host hands the login module at init.
 */
public class LoginInitParam {
}
