/*
 * Holds the fixed server addresses and broadcast action strings that parts of the app share. The
 * URL group gives the base host and port plus one prefix per feature area, which NetContants
 * extends into full endpoints. The event group names the Intent actions that a sender and a
 * receiver must both use to reach each other.
 */
package com.dallemex.asmbjyproject.common.constants;

//state常量类，作为项目中定义的状态描述
public class Constants {

	//项目中网络请求的URL，因不同环境需要修改网络的URL，所以将URL单独说明
	//发布版本URL
	public static final String URL_ReleaseBASE_ADDRESS = "http://www.school-app.example:16001";

	//项目中的接口的前半段
    //基础数据（用于正式环境）
	public static final String URL_APPFIRSTPAGE_ADDRESS="http://www.school-app.example:16001/app";
	/**
	 * Every address here is written out in full rather than built from URL_ReleaseBASE_ADDRESS, so
	 * a host or port change must be made in each string.
	 */
	public static final String URL_FILE_ADDRESS="http://www.school-app.example:16001/file";
	//用户登录URL
	public static final String URL_LOGIN_ADDRESS="http://www.school-app.example:16001/app/login";
	//首页URL
	public static final String URL_BASEINFO_ADDRESS="http://www.school-app.example:16001/app/basic";
	//通知相关URL
	public static final String URL_NOTICE_ADDRESS="http://www.school-app.example:16001/app/notice";
	//成长相关URL
	public static final String URL_GROWTH_ADDRESS="http://www.school-app.example:16001/app/growth";
	//家校共育相关URL
	public static final String URL_MINEINFO_ADDRESS="http://www.school-app.example:16001/app/mine";
	//邀请注册相关URL
	public static final String URL_INVITEREGISTRATION_ADDRESS="http://www.school-app.example:16001/app/inviteRegistration";
    //观察记录相关URL
	public static final String URL_OBSERVATION_ADDRESS="http://www.school-app.example:16001/app/record";
    //考勤相关URL
	public static final String URL_ATTENDANCE_ADDRESS="http://www.school-app.example:16001/app/attendance";



	//广播
	public static final String EVENT_CLASSSELECT="android.intent.action.EVENT_CLASSSELECT";
	/**
	 * Broadcasts match on the string value, not the field name, so a receiver for
	 * EVENT_OPENDRAWLAYOUT must listen for the OPENDRAW_BROADCAST action.
	 */
	public static final String EVENT_DOPHONE="android.intent.action.EVENT_DOPHONE";
	public static final String EVENT_DOMESSAGE="android.intent.action.EVENT_DOMESSAGE";
	public static final String EVENT_DOEXITNORMAL="android.intent.action.EVENT_DOEXITNORMAL";
	public static final String EVENT_DOEXIT="android.intent.action.EVENT_DOEXIT";
	public static final String EVENT_OPENDRAWLAYOUT="android.intent.action.OPENDRAW_BROADCAST";

	//接收todolist广播
	public static final String EVENT_DOSENDMSG_1004="android.intent.action.EVENT_DOSENDMSG_1004";
	/**
	 * These actions differ only in their numeric suffix, and a sender and receiver meet only when
	 * they use the same string.
	 */
	public static final String EVENT_DOSENDMSG_1014="android.intent.action.EVENT_DOSENDMSG_1014";
	public static final String EVENT_DOSENDMSG_1007="android.intent.action.EVENT_DOSENDMSG_1007";
	public static final String EVENT_DOSENDMSG_1009="android.intent.action.EVENT_DOSENDMSG_1009";
	public static final String EVENT_DOSENDMSG_1005="android.intent.action.EVENT_DOSENDMSG_1005";
	public static final String EVENT_DOSENDMSG_100523="android.intent.action.EVENT_DOSENDMSG_1005";

	//自定义广播
	public static final String EVENT_REFRESH_OBSERVATION_HISTORY_LIST="android.intent.action.REFRESH_OBSERVATION_HISTORY_LIST_BROADCAST";

}
