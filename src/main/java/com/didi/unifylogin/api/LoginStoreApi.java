/*
 * Answers ILoginStoreApi from the values that PassportStore holds, reading each one per call
 * rather than caching it. Strings go through PassportStore.getString and ints through getInt;
 * booleans and longs go through its SharedPreferences with explicit defaults. saveLoginInfo writes
 * token, uid, expiry and user name in one edit, and isLogin, getUid, getExpireTime and getUserName
 * then read them back.
 */
package com.didi.unifylogin.api;

import com.didi.sdk.foundation.passport.PassportStore;

import spi.ServiceProvider;

/**
 * The signed-in user's data as a sign-in stored it in the "driver_account" settings: signed in while
 * a token is stored; authorized for the business id stored as "biz_type".
 */
@ServiceProvider(ILoginStoreApi.class)
public class LoginStoreApi implements ILoginStoreApi {

    private static String read(String key) {
        return PassportStore.instance().getString(key);
    }

    @Override
    public String getToken() {
        return read("token");
    }

    @Override
    public int getRoleFor(String key) {
        // The key is prefixed, so getRoleFor("x") reads "role_x".
        return PassportStore.instance().getInt("role_" + key);
    }

    @Override
    public int getRole() {
        return PassportStore.instance().getInt("role");
    }

    @Override
    public boolean isLogin() {
        String token = getToken();
        // An empty token counts as signed out, as does a missing one.
        return token != null && !token.isEmpty();
    }

    @Override
    public String getUserName() {
        return read("user_name");
    }

    @Override
    public String getPhone() {
        return read("phone");
    }

    @Override
    public String getUid() {
        return read("uid");
    }

    @Override
    public String getCountryCode() {
        return read("country_code");
    }

    @Override
    public String getName() {
        return read("name");
    }

    @Override
    public boolean hasPassword() {
        return PassportStore.instance().prefs().getBoolean("has_password", false);
    }

    @Override
    public void saveLoginInfo(String token, String uid, long expired, int uname) {
        // One apply commits all four values to memory together and writes them to disk in the
        // background.
        PassportStore.instance().prefs().edit().putString("token", token).putString("uid", uid)
                .putLong("expire_time", expired).putString("user_name", String.valueOf(uname)).apply();
    }

    @Override
    public boolean isBizAuthorized(int bizId) {
        // Both conditions must hold: a stored business id that matches bizId does not count when
        // no token is stored.
        return isLogin() && PassportStore.instance().getInt("biz_type") == bizId;
    }

    @Override
    public String getAvatar() {
        return read("avatar");
    }

    @Override
    public long getExpireTime() {
        // Gives 0 when no expiry was ever saved.
        return PassportStore.instance().prefs().getLong("expire_time", 0L);
    }

    @Override
    public String getEmail() {
        return read("email");
    }

    @Override
    public boolean isNewUser() {
        return PassportStore.instance().prefs().getBoolean("new_user", false);
    }

    @Override
    public void setPhone(String phone) {
        PassportStore.instance().prefs().edit().putString("phone", phone).apply();
    }
}
