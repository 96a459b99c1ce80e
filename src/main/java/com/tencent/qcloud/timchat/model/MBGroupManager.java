/*
 * Process-wide singleton that forwards group names, padding, activity tracking and exit to the
 * IMBOrgManager passed to init, and picks group portraits; init must run before any delegating
 * call, since the field starts null.
 */
package com.tencent.qcloud.timchat.model;

import android.app.Activity;
import android.content.Context;

import com.tencent.qcloud.timchat.R;

public class MBGroupManager {


    private static MBGroupManager instance;

    private int default_group_portrait = R.drawable.homepage_message_class;//组信息里，默认的头像(除去各个项目自己的默认头像)

    private int default_group_teacher_portrait = R.drawable.homepage_message_teacher;//组信息里，默认的头像(除去各个项目自己的默认头像)

    IMBOrgManager imbOrgManager = null;

    public synchronized static MBGroupManager getInstance() {
        if (null == instance) {
            instance = new MBGroupManager();
        }
        return instance;
    }

    public void init(IMBOrgManager mborgmgr){
        imbOrgManager = mborgmgr;
    }
    public void updateGroupInfo(String groupId,String groupName) {
        imbOrgManager.syncQQGroupInfo(groupId, groupName);
    }

    public String getGroupName(String imId) {

        return imbOrgManager.getGroupName(imId);
    }

    /**
     * The portrait is chosen by name: a group whose resolved name equals the literal teacher-group
     * string gets the teacher drawable, and any other name gets the class drawable.
     */
    public int getGroupPortrait(String imGroupId) {
        if (getGroupName(imGroupId).equals("教师群"))
            return default_group_teacher_portrait;
        return default_group_portrait;
    }

    /**
     * Member names resolve through the user manager, which needs its own init.
     */
    public String getGroupMemberName(String progid) {

        return MBUserManager.getInstance().getUserName(progid);
    }

    public int GetPadding(Activity activity){
        return imbOrgManager.GetPadding(activity);
    }

    public void AddActivity(Activity activity) {
        imbOrgManager.AddActivity(activity);
    }

    public void exitClient(Context activity) {
        imbOrgManager.exitClient(activity);
    }

}
