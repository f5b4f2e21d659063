/*
 * Keeps one eagerly built instance that reads the driver's uid from DriverAccount on every call.
 */
package a8;

import com.didi.sdk.business.api.DriverAccount;

/**
 * The signed-in driver of the navigation pages: the uid the sign-in stored; null while signed out.
 */
public class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing is cached here, so a new sign-in shows on the next call.
     */
    public String getUserId() {
        return DriverAccount.getInstance().getUid();
    }
}
