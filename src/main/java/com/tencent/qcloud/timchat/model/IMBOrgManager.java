/*
 * Contract the host application implements so the chat module can sync group info, resolve user
 * and group names, and manage activities and client exit.
 */
package com.tencent.qcloud.timchat.model;

import android.app.Activity;
import android.content.Context;

public interface IMBOrgManager {
	void syncQQGroupInfo(String teachergroupName, String parentgroupName);

	void hasNewUser(String iMUserId);

	String getUserName(String userImId);

	String getUserPortrait(String userImId);

	String getGroupName(String groupImIdId);

	void exitClient(Context activity);

	int GetPadding(Activity activity);

	void AddActivity(Activity activity);
}
