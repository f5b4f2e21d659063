// Stand-in for the login SDK's CancelActivity screen: no sign-in service, a page named after the screen.
package com.didi.unifylogin.entrance;

public class CancelActivity extends LoginPageActivity {
}
