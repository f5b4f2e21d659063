// Stand-in for the business API's holder of the account service: the signed-in driver's account.
package com.didi.sdk.business.api;

public class AccountServiceHolder {

    public interface AccountService {
        String getPhone();
    }

    public static AccountService getAccountService() {
        return () -> DriverAccount.getInstance().getPhone();
    }
}
