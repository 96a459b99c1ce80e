/*
 * Holds the values returned after a user logs in: AppId, flags for whether the account must be
 * bound and whether the login method must be verified, UserSig, a login id and a user uuid. Every
 * field is a String behind a plain getter and setter with no checks, so any of them may be null
 * until it is set.
 */
package com.dallemex.asmbjyproject.mbjy.main.bean;

/**
 * 用户登录成功之后返回的信息
 */

public class LoginInfo {
    private String AppId;
    /*是否需要绑定账号*/
    private String NeedBind;
    /*是否需要验证登录方式*/
    private String NeedVerify;
    private String UserSig;

    /**
     * These two fields share their names with the setter parameters, so their setters need this.
     * to reach the field; the capitalized fields above do not.
     */
    private String loginId;
    private String useruuid;

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getNeedBind() {
        return NeedBind;
    }

    public void setNeedBind(String needBind) {
        NeedBind = needBind;
    }

    public String getNeedVerify() {
        return NeedVerify;
    }

    public void setNeedVerify(String needVerify) {
        NeedVerify = needVerify;
    }

    public String getUserSig() {
        return UserSig;
    }

    public void setUserSig(String userSig) {
        UserSig = userSig;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getUseruuid() {
        return useruuid;
    }

    public void setUseruuid(String useruuid) {
        this.useruuid = useruuid;
    }
}
