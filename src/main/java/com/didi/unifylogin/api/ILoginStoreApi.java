package com.didi.unifylogin.api;

/**
 * Login information obtained by getting store api
 */
public interface ILoginStoreApi {

    /**
     * 获取登录token
     */
    String getToken();

    /**
     * get role with key
     */
    int getRoleFor(String key);

    /**
     * get user role
     */
    int getRole();

    /**
     * 判断是否登录
     * 
     * @return 是否已登录
     */
    boolean isLogin();

    /**
     * get user name
     */
    String getUserName();

    /**
     * get user phone number
     */
    String getPhone();

    /**
     * get user uid
     */
    String getUid();

    /**
     * Returned as stored; no format is enforced by this interface.
     */
    String getCountryCode();

    String getName();

    /**
     * 是否设置过密码
     */
    boolean hasPassword();

    /**
     * 保存登录信息
     */
    void saveLoginInfo(String token, String uid, long expired, int uname);

    /**
     * 判断是否拥有业务授权
     *
     * @param bizId 业务id
     * @return 是否具有业务授权
     */
    boolean isBizAuthorized(int bizId);

    /**
     * 获取头像
     */
    String getAvatar();

    /**
     * 获取token 过期时间
     *
     * @return timestamp
     */
    long getExpireTime();

    /**
     * May be empty for accounts without an email.
     */
    String getEmail();

    boolean isNewUser();

    /**
     * Lets the host overwrite the stored phone number directly.
     */
    void setPhone(String phone);

}
