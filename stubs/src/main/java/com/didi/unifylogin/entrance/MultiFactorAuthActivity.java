// Stand-in for the login SDK's MultiFactorAuthActivity screen: no sign-in service, a page named after the screen.
package com.didi.unifylogin.entrance;

public class MultiFactorAuthActivity extends LoginPageActivity {
}
