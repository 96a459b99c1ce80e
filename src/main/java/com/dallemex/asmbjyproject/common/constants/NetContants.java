/*
 * Builds the full endpoint URLs the app calls by joining a base address from Constants with a
 * fixed path. Each group extends one base: file, growth, login, invite registration, basic info,
 * mine, notice and attendance, with the plain /app prefix used for observation samples and the
 * home page. No method computes anything here; callers read a field when they build a request.
 */
package com.dallemex.asmbjyproject.common.constants;

/**
 * Fields are static but not final, yet each initializer is a compile-time constant expression, so
 * javac folds it into one literal and a change in Constants shows up here only after this class is
 * recompiled.
 */
public class NetContants {

    //网络常量类，作为项目中定义的网络相关的常量名称
    public static String PHONE_UPLOAD_URL = Constants.URL_FILE_ADDRESS+"/upload";
    public static String PHONE_GETFILE_URL = Constants.URL_FILE_ADDRESS+"/getFile?";
    public static String PHONE_GrowthMessageList_URL = Constants.URL_GROWTH_ADDRESS+"/message/list";
    public static String PHONE_GrowthLableList_URL = Constants.URL_GROWTH_ADDRESS+"/label/list";
    public static String PHONE_GrowthMessageDetail_URL = Constants.URL_GROWTH_ADDRESS+"/message/detail";
    public static String PHONE_GrowthCommentAdd_URL = Constants.URL_GROWTH_ADDRESS+"/comment/add";
    public static String PHONE_GrowthCommentDelete_URL = Constants.URL_GROWTH_ADDRESS + "/comment/delete";
    public static String PHONE_GrowthAddOrDelete_URL = Constants.URL_GROWTH_ADDRESS + "/praise/addordelete";
    public static String PHONE_GrowthMessageDelete_URL=Constants.URL_GROWTH_ADDRESS + "/message/delete";
    public static String PHONE_GrowthCancleSticky_URL=Constants.URL_GROWTH_ADDRESS + "/message/cancelSticky";
    public static String PHONE_GrowthMessageAdd_URL=Constants.URL_GROWTH_ADDRESS + "/message/add";
    public static String PHONE_GrowthClass_URL = Constants.URL_ReleaseBASE_ADDRESS + "/common/basic/class/student";

    public static String PHONE_SendVerifyCode_URL=Constants.URL_LOGIN_ADDRESS+"/SendVerifyCode";
    public static String PHONE_LoginWithVerifyCode_URL=Constants.URL_LOGIN_ADDRESS+"/LoginWithVerifyCode";
    public static String PHONE_Login_URL=Constants.URL_LOGIN_ADDRESS+"/Login";
    public static String PHONE_ResetPassword_URL=Constants.URL_LOGIN_ADDRESS+"/ResetPassword";
    public static String PHONE_resetPasswordByPwd_URL=Constants.URL_LOGIN_ADDRESS+"/resetPasswordByPwd";

    /**
     * Invite-registration endpoints, all under /app/inviteRegistration.
     */
    public static String PHONE_getRegCode_URL=Constants.URL_INVITEREGISTRATION_ADDRESS+"/getRegCode";
    public static String PHONE_regWithRegCode_URL=Constants.URL_INVITEREGISTRATION_ADDRESS+"/regWithRegCode";
    public static String PHONE_verifyChildInfo_URL=Constants.URL_INVITEREGISTRATION_ADDRESS+"/verifyChildInfo";
    public static String PHONE_verifyRegCode_URL=Constants.URL_INVITEREGISTRATION_ADDRESS+"/verifyRegCode";

    /**
     * Basic-info endpoints under /app/basic; the last of them ends in /getMyInfoAndClassInfo, a
     * path that differs from its field name.
     */
    public static String PHONE_GETMYINFO_URL=Constants.URL_BASEINFO_ADDRESS+"/getMyInfo";
    public static String PHONE_GETMYCLASSINFO_URL=Constants.URL_BASEINFO_ADDRESS+"/getMyClassInfo";
    public static String PHONE_GETFAMILYINFOS_URL=Constants.URL_BASEINFO_ADDRESS+"/getFamilyInfos";
    public static String PHONE_SETMYINFO_URL=Constants.URL_BASEINFO_ADDRESS+"/setMyInfo";
    public static String PHONE_SETPORTRAITMD5_URL=Constants.URL_BASEINFO_ADDRESS+"/setPortraitMD5";
    public static String PHONE_GETCLASSSTUANDTEACHERS_URL=Constants.URL_BASEINFO_ADDRESS+"/getClassStuAndTeachers";
    public static String PHONE_GETCLASSSTUANDTEACHERSANDPARENTS_URL=Constants.URL_BASEINFO_ADDRESS+"/getClassStuAndTeachersAndParents";
    public static String PHONE_GETMAINPARENTINFO_URL=Constants.URL_BASEINFO_ADDRESS+"/getMainParentInfo";
    public static String PHONE_GETMAININFOANDCLASSINFO_URL=Constants.URL_BASEINFO_ADDRESS+"/getMyInfoAndClassInfo";

    /**
     * This and the newest-version lookup below share the /app/mine prefix.
     */
    public static String PHONE_MINECOMMENT_URL=Constants.URL_MINEINFO_ADDRESS+"/comment";


    public static String PHONE_GETNEWESTVERSION_URL=Constants.URL_MINEINFO_ADDRESS+"/getNewestVersion";

    /**
     * Notice endpoints, all under /app/notice.
     */
    public static String PHONE_MARKNOTICEREADED_URL=Constants.URL_NOTICE_ADDRESS+"/markNoticeReaded";
    public static String PHONE_ADDNEWNOTICE_URL=Constants.URL_NOTICE_ADDRESS+"/addNewNotice";
    public static String PHONE_GETMYNOTICELIST_URL=Constants.URL_NOTICE_ADDRESS+"/getMyNoticeList";
    public static String PHONE_GETNOTICECONTENT_URL=Constants.URL_NOTICE_ADDRESS+"/getNoticeContent";
    public static String PHONE_GETREADDETAIL_URL=Constants.URL_NOTICE_ADDRESS+"/getReadDetail";


    //需提取
    public static String PHONE_ObservationHistoryList_URL=Constants.URL_APPFIRSTPAGE_ADDRESS+"/sample/class/record/list";
    public static String PHONE_ObservationAllDimList_URL=Constants.URL_APPFIRSTPAGE_ADDRESS+"/sample/allcourse/dim/list";
    public static String PHONE_ObservationStudentRecord_URL=Constants.URL_APPFIRSTPAGE_ADDRESS+"/sample/student/record/list";
    public static String PHONE_ObservationAllCourseList_URL=Constants.URL_APPFIRSTPAGE_ADDRESS+"/sample/user/course/list";
    public static String PHONE_ObservationAddDimList_URL=Constants.URL_APPFIRSTPAGE_ADDRESS+"/sample/course/dimList";
    public static String PHONE_ObservationEvaluationDimLevelList_URL=Constants.URL_APPFIRSTPAGE_ADDRESS+"/sample/dimLevel/list";
    public static String PHONE_ObservationAddNewRecord_URL=Constants.URL_APPFIRSTPAGE_ADDRESS+"/sample/record/add";
    public static String PHONE_ObservationRecordDetail_URL=Constants.URL_APPFIRSTPAGE_ADDRESS+"/sample/record/detail";
    public static String PHONE_ObservationHistoryEvaluation_URL=Constants.URL_APPFIRSTPAGE_ADDRESS+"/sample/recordLevel/detail";
    public static String PHONE_ObservationUpdateHistoryEvaluation_URL=Constants.URL_APPFIRSTPAGE_ADDRESS+"/sample/recordLevel/update";
    public static String PHONE_ObservationStudentDim_URL=Constants.URL_APPFIRSTPAGE_ADDRESS+"/sample/student/dim/list";


    /**
     * Parent-side attendance paths sit under /app/attendance/parent and teacher-side ones under
     * /teacher, and both sides have a getAttendanceRecord, told apart only by that segment.
     */
    public static String PHONE_GETPERSONALATTENDANCEP_URL=Constants.URL_ATTENDANCE_ADDRESS+"/parent/getPersonalAttendanceP";
    public static String PHONE_GETPARENTATTENDANCERECORD_URL=Constants.URL_ATTENDANCE_ADDRESS+"/parent/getAttendanceRecord";
    public static String PHONE_AFFAIRTYPELIST_URL=Constants.URL_ATTENDANCE_ADDRESS+"/parent/affairTypeList";
    public static String PHONE_SICKTYPELIST_URL=Constants.URL_ATTENDANCE_ADDRESS+"/parent/sickTypeList";
    public static String PHONE_LEAVETYPELIST_URL=Constants.URL_ATTENDANCE_ADDRESS+"/parent/leaveTypeList";
    public static String PHONE_ADDLEAVE_URL=Constants.URL_ATTENDANCE_ADDRESS+"/parent/addLeave";

    public static String PHONE_GETCLASSATTENDANCECOUNT_URL=Constants.URL_ATTENDANCE_ADDRESS+"/teacher/getClassAttendanceCount";
    public static String PHONE_GETPERSONALATTENDANCET_URL=Constants.URL_ATTENDANCE_ADDRESS+"/teacher/getPersonalAttendanceT";
    public static String PHONE_getChildInfoOfClass_URL=Constants.URL_ATTENDANCE_ADDRESS+"/teacher/getChildInfoOfClass";
    public static String PHONE_CHECKCONFIRM_URL=Constants.URL_ATTENDANCE_ADDRESS+"/teacher/checkConfirm";
    public static String PHONE_GETATTENDANCERECORD_URL=Constants.URL_ATTENDANCE_ADDRESS+"/teacher/getAttendanceRecord";


    /**
     * Home-page menu and banner lists, also built on the /app prefix.
     */
    public static String PHONE_FIRSTPAGEMENU_URL=Constants.URL_APPFIRSTPAGE_ADDRESS+"/ops/user/menu/list";
    public static String PHONE_FIRSTPAGEBANNERLIST_URL=Constants.URL_APPFIRSTPAGE_ADDRESS+"/banner/list";



    /**
     * Only the charset parameter, not a whole Content-Type value; to form one it is joined to a
     * media type, for example "application/json;" + TYPE_UTF_8_CHARSET.
     */
    public static final String TYPE_UTF_8_CHARSET= "charset=UTF-8";


}
