/*
 * Reads the voice assistant's product id and access key from private shared preferences on each
 * getUserInfo call and returns them in an immutable UserInfo; one shared instance serves all
 * callers.
 */
package user;

import android.content.Context;

import p5.ApplicationContextHolder;

/**
 * The voice assistant's user: product id and access key from the `assistant_user` settings
 * (`product_id`, `acc_key`; absent: 0 and empty).
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        Context context = ApplicationContextHolder.getContext();
        // Without an application context nothing can be read, so the same defaults as for missing
        // keys are returned.
        if (context == null) {
            return new UserInfo(0, "");
        }
        // Nothing is cached: a value written to these settings shows up at the next call.
        android.content.SharedPreferences sp = context.getSharedPreferences("assistant_user", Context.MODE_PRIVATE);
        return new UserInfo(sp.getInt("product_id", 0), sp.getString("acc_key", ""));
    }

    public static class UserInfo {
        private final int productId;
        private final String accKey;

        public UserInfo(int productId, String accKey) {
            this.productId = productId;
            this.accKey = accKey;
        }

        public int getProductId() {
            return productId;
        }

        public String getAccKey() {
            return accKey;
        }
    }
}
