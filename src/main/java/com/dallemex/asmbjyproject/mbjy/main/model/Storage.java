/*
 * Saves group and user descriptions to shared preferences as JSON strings and reads them back by
 * id. Each entry is keyed by a prefix plus the id. A read returns null when no entry exists, and a
 * later store for the same id replaces the earlier one.
 */
package com.dallemex.asmbjyproject.mbjy.main.model;

import com.alibaba.fastjson.JSON;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;

/**
 * Storage负责群及用户信息的本地存储及获取
 */
 class Storage {

    static final String DEFAULT_USER = "萌宝用户";
    static final String DEFAULT_GROUP = "萌宝群";
    /**
     * The prefixes keep user and group ids apart, so user 42 is stored under "user_42" and group
     * 42 under "group_42".
     */
    static final String USER_MARK = "user_";
    static final String GROUP_MARK = "group_";


    /**
     * 保存信息到本地
     * @param groupId   群Id
     * @param groupName 群名
     */
    static void StoreGroupInfo(String groupId, String groupName) {

        // Writes the whole GroupDesc again, so it replaces any earlier entry for this group id.
        PreferencesUtils.putString(MyApplication.getContext(),GROUP_MARK + groupId,
                JSON.toJSONString(new GroupDesc(groupId, groupName)));
    }

    /**
     * 保存信息到本地
     * @param userId    用户Id
     * @param userName  用户名
     * @param userPortrait  用户头像
     */
    static void StoreUserInfo(String userId, String userName, String userPortrait) {
        // Serializes the id, name and portrait together under the "user_" key.
        PreferencesUtils.putString(MyApplication.getContext(),USER_MARK + userId,
                JSON.toJSONString(new UserDesc(userId, userName, userPortrait)));
    }

    /**
     * 获取本地群信息
     */
    static GroupDesc getGroupInfo(String groupId) {
        GroupDesc groupDesc = null;
        // The key is built with the same GROUP_MARK prefix that StoreGroupInfo uses, so a stored
        // group is found by its bare id.
        String desc = PreferencesUtils.getString(MyApplication.getContext(),GROUP_MARK + groupId);
        // A missing or empty entry leaves groupDesc null, and callers must handle that.
        if (desc != null && !desc.equals("")) {
            groupDesc = NormalResult.get(desc, GroupDesc.class);
        }

        return groupDesc;
    }

    /**
     * 获取本地用户信息
     */
    static UserDesc getUserInfo(String id) {
        UserDesc userDesc = null;
        String desc = PreferencesUtils.getString(MyApplication.getContext(),USER_MARK + id);
        // Same rule as for groups: without a stored entry the result is null.
        if (desc != null && !desc.equals("")) {
            userDesc = NormalResult.get(desc, UserDesc.class);
        }

        return userDesc;
    }
}
