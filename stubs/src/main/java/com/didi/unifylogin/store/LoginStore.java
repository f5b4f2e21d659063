// Stand-in for the login SDK's in-memory store: the business id a sign-in is for and whether the
// login pages must refresh.
package com.didi.unifylogin.store;

public class LoginStore {

    private static final LoginStore INSTANCE = new LoginStore();

    private volatile int bizId;
    private volatile boolean needRefresh;

    public static LoginStore getInstance() {
        return INSTANCE;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
