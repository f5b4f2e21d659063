// Stand-in for the login SDK's page states: the extra that names the login page's first state.
package com.didi.unifylogin.utils;

public class LoginState {

    public static final String LOGIN_PAGE_STATE = "login_page_state";
}
