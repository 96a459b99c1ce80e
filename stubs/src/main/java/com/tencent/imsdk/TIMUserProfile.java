// Stand-in for Tencent's IM SDK (com.tencent.imsdk): a user's profile.
package com.tencent.imsdk;

public class TIMUserProfile {
    /**
     * All three stay empty here, since nothing sets them.
     */
    private String identifier = "", nickName = "", remark = "";

    public String getIdentifier() { return identifier; }

    public String getNickName() { return nickName; }

    public String getRemark() { return remark; }
}
