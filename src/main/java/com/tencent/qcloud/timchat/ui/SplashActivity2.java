/*
 * Singleton that sets up the IM SDK, logs in and reports session loss to its Observers. IMInit
 * stores the user id, signature and two detail-activity classes, clears notifications, starts the
 * SDK, chains the event listeners into one user config and then logs in. Observers receive a
 * String: a prompt when the account is forced offline, the signature expires or login fails with
 * code 6206 or 6208, and an empty string after IMExitApp's logout. Login failures with other codes
 * retry every five seconds.
 */
package com.tencent.qcloud.timchat.ui;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.huawei.android.pushagent.PushManager;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.qcloud.presentation.business.InitBusiness;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.timchat.R;
import com.tencent.qcloud.timchat.model.UserInfo;
import com.tencent.qcloud.timchat.utils.PushUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;
import java.util.Observable;

public class SplashActivity2 extends Observable {

    private Context applicationContext;
	
	private static SplashActivity2 instance;

	/**
	 * Both classes are set only by IMInit, so the getters return null before it runs.
	 */
	private Class<?> groupMemberDetailActivity = null; // 组成员详细信息
	private Class<?> userDetailActivity = null; // 好友

	public synchronized static SplashActivity2 getInstance() {
		if (null == instance) {
			instance = new SplashActivity2();
		}
		return instance;
	}

	public Class<?> GetGroupMemberDetailAcitivity(){
		return groupMemberDetailActivity;
	}
	
	public Class<?> GetUserDetailAcitivity(){
		return userDetailActivity;
	}
	 
	/**
	 * Must run before any login, since IMLogin and clearNotification rely on applicationContext
	 * and the UserInfo id and signature set here.
	 */
	public void IMInit(Context application,String uuid_rongcloudToken,String id,Class<?> transitoryActivity,Class<?> transitoryActivity2) {
		
		groupMemberDetailActivity = transitoryActivity;
		userDetailActivity = transitoryActivity2;
		UserInfo.getInstance().setId(uuid_rongcloudToken);
		UserInfo.getInstance().setUserSig(id);
		
		// Set before clearNotification and InitBusiness.start, which read it; the log level comes
		// from the "loglvl" int in the "data" preferences, defaulting to the DEBUG ordinal.
		applicationContext = application;
		//清除通知栏

		clearNotification();
		//初始化IM SDK，然后进行登录操作
		InitBusiness.start(application, applicationContext.getSharedPreferences("data", 0).getInt("loglvl", TIMLogLevel.DEBUG.ordinal()));

		TIMUserConfig userConfig = new TIMUserConfig();

		//设置用户状态变更事件监听器

		userConfig.setUserStatusListener(new TIMUserStatusListener() {
			@Override
			public void onForceOffline() {
				IMExitApp("你的账户在其它地方登录");
			}
			@Override
			public void onUserSigExpired() {
				//票据过期，需要重新登录
				IMExitApp("请重新登录");
			}
		});
		// The friendship, group and message event inits each return the config with their
		// listeners added, and that config is passed on; the combined config goes to TIMManager.
		RefreshEvent.getInstance().init(userConfig);
		userConfig = FriendshipEvent.getInstance().init(userConfig);
		userConfig = GroupEvent.getInstance().init(userConfig);
		userConfig = MessageEvent.getInstance().init(userConfig);
		TIMManager.getInstance().setUserConfig(userConfig);
		// Opens local storage for this user id; both result callbacks do nothing.
		TIMManagerExt.getInstance().initStorage(UserInfo.getInstance().getId(), new TIMCallBack() {
	    	@Override
	    	public void onSuccess() {
	    	}
	    	@Override
	    	public void onError(int i, String s) {
	    	}
	    });
		IMLogin();
	}

	/**
	 * Observers get an empty string whether the logout succeeds or fails.
	 */
	public void IMExitApp(){
		LoginBusiness.logout(new TIMCallBack() {
			@Override
			public void onError(int code, String desc) {
				IMExitApp("");
			}

			@Override
			public void onSuccess() {
				IMExitApp("");
			}
		});

	}

	/**
	 * Returns a flag, not a count: 1 as soon as any conversation has unread messages, else 0,
	 * which includes an empty list.
	 */
	public int getUnreadNum()
	{
		List<TIMConversation> conversations = TIMManagerExt.getInstance().getConversationList();
		TIMConversationExt conExt=null;
		for (TIMConversation con: conversations) {
			conExt = new TIMConversationExt(con);
			if(conExt.getUnreadMessageNum()>0)
			{
				return 1;
			}

		}
		return 0;
	}

	private void IMExitApp(String s){

		setChanged();
		notifyObservers(s);


	}


	private void IMLogin() {


	    LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), new TIMCallBack() {
	        @Override
	        public void onError(int code, String desc) {
	    		//错误码 code 和错误描述 desc，可用于定位请求失败原因
	    		switch (code){
					case 6206:
						IMExitApp("过期，请重新登录");
						break;
					case 6208:
						//离线状态下被其他终端踢下线,需当前界面进行提醒
						IMExitApp("你的账户在其它地方登录，请继续登录");
						break;
					// Each retry runs on a new thread that sleeps five seconds and then calls
					// IMLogin again, so attempts repeat until one succeeds or fails with 6206 or
					// 6208.
					default:
						//登录失败,5秒后再次尝试登录
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(5000);
								}catch (Exception e){
								}
								IMLogin();
							}
						}).start();
						break;
				}
	        }

			@Override
			public void onSuccess() {

				// Offline push is enabled with the same bundled sound for one-to-one and group
				// messages, addressed as an android.resource URI built from the package name and
				// raw id.
				TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
				settings.setEnabled(true);
				settings.setC2cMsgRemindSound(Uri.parse("android.resource://" + applicationContext.getPackageName() + "/" + R.raw.dudulu));
				settings.setGroupMsgRemindSound(Uri.parse("android.resource://" + applicationContext.getPackageName() + "/" + R.raw.dudulu));
				TIMManager.getInstance().setOfflinePushSettings(settings);
				// 静默登录时，界面的初始化。
				PushUtil.getInstance();
				MessageEvent.getInstance();
				String deviceMan = Build.MANUFACTURER;
				// Vendor push registration depends on Build.MANUFACTURER: Xiaomi registers only in
				// the main process, HUAWEI requests a token, and other makers register neither.
				if (deviceMan.equals("Xiaomi")) {
					if (shouldMiInit()) {
						MiPushClient.registerPush(applicationContext, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
					}
				} else if (deviceMan.equals("HUAWEI")){
					PushManager.requestToken(applicationContext);
				}
			}
		});

	}

	/**
	 * True only when a running process has this process's pid and a name equal to the package
	 * name, that is, when this is the main process.
	 */
	private boolean shouldMiInit() {

		ActivityManager am = ((ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = applicationContext.getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}
	private void clearNotification() {
		// 清空所有通知（包括平时通知和push通知）
		((NotificationManager)applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// Clears Xiaomi push notifications as well as those the NotificationManager holds.
		MiPushClient.clearNotification(applicationContext);
	}
}
