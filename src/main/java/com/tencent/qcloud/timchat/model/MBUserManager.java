/*
 * Singleton resolving user names through the IMBOrgManager given to init, which must run before
 * getUserName.
 */
package com.tencent.qcloud.timchat.model;

import com.tencent.qcloud.timchat.R;

public class MBUserManager {


	private static MBUserManager instance;
	IMBOrgManager imbOrgManager;
    private int default_portrait = R.drawable.homepage_head; //好友信息里，默认的头像(除去各个项目自己的默认头像)

	public synchronized static MBUserManager getInstance() {
		if (null == instance) {
			instance = new MBUserManager();
		}
		return instance;
	}

	public void init(IMBOrgManager mborgmgr){
		imbOrgManager = mborgmgr;
	}

	public String getUserName(String userImId) {
		return imbOrgManager.getUserName(userImId);
	}

	/**
	 * Ignores the id, so every user gets the same default head drawable.
	 */
	public int getUserPortrait(String userImId) {
        return default_portrait;
	}

    
}
