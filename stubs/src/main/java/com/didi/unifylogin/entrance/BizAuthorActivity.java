// Stand-in for the login SDK's BizAuthorActivity screen: no sign-in service, a page named after the screen.
package com.didi.unifylogin.entrance;

public class BizAuthorActivity extends LoginPageActivity {
}
