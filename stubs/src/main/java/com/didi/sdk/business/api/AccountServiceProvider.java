// Stand-in for the business API's account provider: the signed-in driver (uid, phone, token) from
// the sign-in settings.
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.passport.PassportStore;

public final class AccountServiceProvider {

    private AccountServiceProvider() {
    }

    public static class Account {
        public String getId() {
            return PassportStore.instance().getString("uid");
        }

        public String getPhone() {
            return PassportStore.instance().getString("phone");
        }

        public String getTicket() {
            return PassportStore.instance().getString("token");
        }
    }

    private static final Account ACCOUNT = new Account();

    public static Account getAccount() {
        return ACCOUNT;
    }
}
