// Stand-in for the login SDK's page messenger, which the text adapter is bound to.
package com.didi.unifylogin.base.model;

public class FragmentMessenger {
}
