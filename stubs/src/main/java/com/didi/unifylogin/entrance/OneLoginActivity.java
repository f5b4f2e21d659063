// Stand-in for the login SDK's OneLoginActivity screen: no sign-in service, a page named after the screen.
package com.didi.unifylogin.entrance;

public class OneLoginActivity extends LoginPageActivity {
}
