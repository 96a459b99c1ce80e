/*
 * Builds and sends the app's HTTP calls for observation records, growth-archive posts, media
 * uploads and video downloads. Most request methods follow the same path. They read the stored
 * user id from preferences, and for some calls the class id and login id too. They put their
 * fields into a map, turn it into JSON with fastjson and send that string as one params form field
 * in a NoHttp POST. Each request then goes to the shared CallServer instance with a what code from
 * the constants below and the held context cast to HttpListener. Uploads attach a file binary
 * instead of JSON, and the download method uses NoHttp's download queue with a listener the caller
 * passes in.
 */
package com.dallemex.asmbjyproject.mbjy.observation.httprequest;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OnUploadListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.dallemex.asmbjyproject.common.constants.NetContants;
import com.dallemex.asmbjyproject.common.nohttp.CallServer;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.utils.otherutil.GetImageFileUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The only state kept between calls is the context, so one instance can send any number of
 * requests. Each method builds a new map and a new request every time.
 */
public class FileHttpObservation {

/**
 * Each request is passed to CallServer or the download queue together with one of these what
 * codes. All the values below are distinct, and a new request type should take an unused one so it
 * stays distinguishable.
 */
public static final int TO_GETGROWTHDATAMOREINIFO = 0X0069;//整百年成长成长档案更多做数据
public static final int TO_SETGROWTHCOMMENTADD = 0X006a;//点评数据加点评
public static final int TO_GROWTHCOMMENTDELETE = 0X006b;//点评数据删点评

public static final int TO_GROWTHMESSAGEADD = 0X006e;//点评数据新增成长档案
public static final int TO_PUSHPICTURES = 0X006d;//上传图片
public static final int TO_PUSHVIDEO = 0X0070;//上传视频
public static final int TO_UPDATE_OBSERVATION_HISTORY_EVALUATION = 0X0137;//更新观察记录点评
public static final int TO_DOWNLOADVIDEO = 0X0071;//下载视频
public static final int TO_GET_OBSERVATION_HISTORY_EVALUATION = 0X0136;//获取观察记录点评
/**
 * This object is the Context given to CallServer and the Toast. Through casts it is also the
 * HttpListener for every request and the OnUploadListener for uploads. If it does not implement
 * those interfaces, the matching method fails with a ClassCastException.
 */
private Context                context;

public static final int TO_GET_OBSERVATION_RECORD_DETAIL         = 0X0135;//获取观察记录详情

public static final int TO_GET_OBSERVATION_HISTORY_LIST_MORE = 0X0130;//获取观察记录
public static final int TO_GET_OBSERVATION_STUDENT_RECORD = 0X012f;//获取观察记录列表中的某一幼儿的观察记录

public static final int TO_GET_OBSERVATION_ALL_DIM_LIST      = 0X012e;//获取维度列表

public static final int TO_GET_OBSERVATION_HISTORY_STUDENT_LIST_MORE      = 0X0139;//获取单个观察幼儿观察记录
public static final int TO_GET_OBSERVATION_HISTORY_LIST      = 0X012d;//获取观察记录

public static final int TO_ADD_NEW_OBSERVATION      = 0X0134;//新建观察记录
public static final int TO_GET_OBSERVATION_ALL_COURSE_LIST      = 0X0131;//获取领域列表
public static final int TO_GET_OBSERVATION_EVALUATION_DIM_LEVEL_LIST      = 0X0132;//获取评价标准列表
public static final int TO_GET_OBSERVATION_COURSE_DIM_LIST      = 0X0133;//获取班级维度
public static final int TO_GET_OBSERVATION_STUDENT_DIM_LIST      = 0X0138;//获取幼儿维度

/**
 * The stored context must implement HttpListener before any request method is called, because
 * every send path casts it.
 */
public FileHttpObservation(Context context) {
    this.context = context;
}



    /**
     * Sends classId, idMax, dimId, studentUuid and useruuid as JSON under params, and loginId as a
     * separate form field. fastjson leaves out map entries whose value is null by default, so a
     * null dimid or studentUuid is absent from params rather than sent as null.
     */
    public void getObservationHistoryList(String idmax,String dimid,String studentUuid){

        Logger.e("idmax:"+idmax);
        int what = TO_GET_OBSERVATION_HISTORY_LIST;
        String URL = NetContants.PHONE_ObservationHistoryList_URL;
        Map map = new HashMap();
        map.put("classId",(String) PreferencesUtils.getString(MyApplication.applicationContext,"CLASSID"));
        map.put("idMax",idmax);
        map.put("dimId",dimid);
        map.put("studentUuid",studentUuid);
        map.put("useruuid",(String) PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        String params = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(URL, RequestMethod.POST);
        request.add("loginId",(String) PreferencesUtils.getString(MyApplication.applicationContext,"LOGINID"));
        request.add("params",params);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context,what,request,(HttpListener) context, true);

    }

    /**
     * Only the stored user id goes into params. Unlike the history calls, this one sends no
     * loginId field.
     */
    public void getObservationAllDimList(){

        int what = TO_GET_OBSERVATION_ALL_DIM_LIST;
        String URL = NetContants.PHONE_ObservationAllDimList_URL;
        Map map = new HashMap();
        map.put("useruuid",(String) PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        String params = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(URL, RequestMethod.POST);
        request.add("params",params);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context,what,request,(HttpListener) context, true);

    }

    /**
     * Sends dimId, idMax and the stored USERUUID under params, plus loginId.
     * getObservationHistoryStudentListMore uses the same URL and the same fields; only the what
     * code differs.
     */
    public void getObservationStudentRecord(String idMax,String dimId,String useruuid){

        int what = TO_GET_OBSERVATION_STUDENT_RECORD;
        String URL = NetContants.PHONE_ObservationStudentRecord_URL;
        Map map = new HashMap();
        map.put("dimId",dimId);
        map.put("idMax",idMax);
        map.put("useruuid",(String) PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        String params = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(URL, RequestMethod.POST);
        request.add("loginId",(String) PreferencesUtils.getString(MyApplication.applicationContext,"LOGINID"));
        request.add("params",params);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context,what,request,(HttpListener) context, true);

    }


    /**
     * Uses exactly the same URL, fields and loginId as getObservationHistoryList. The what code is
     * the only thing that separates a response to this call from a response to that one.
     */
    public void getObservationHistoryListMore(String idmax,String dimid,String studentUuid){

        Logger.e("idmax:"+idmax);
        int what = TO_GET_OBSERVATION_HISTORY_LIST_MORE;
        String URL = NetContants.PHONE_ObservationHistoryList_URL;
        Map map = new HashMap();
        map.put("classId",(String) PreferencesUtils.getString(MyApplication.applicationContext,"CLASSID"));
        map.put("idMax",idmax);
        map.put("dimId",dimid);
        map.put("studentUuid",studentUuid);
        map.put("useruuid",(String) PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        String params = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(URL, RequestMethod.POST);
        request.add("loginId",(String) PreferencesUtils.getString(MyApplication.applicationContext,"LOGINID"));
        request.add("params",params);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context,what,request,(HttpListener) context, true);

    }

    /**
     * Like getObservationAllDimList, this sends only the stored user id and no loginId.
     */
    public void getObservationAllCourseList(){
        int what = TO_GET_OBSERVATION_ALL_COURSE_LIST;
        String URL = NetContants.PHONE_ObservationAllCourseList_URL;
        Map map = new HashMap();
        map.put("useruuid",(String) PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        String params = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(URL, RequestMethod.POST);
        request.add("params",params);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context,what,request,(HttpListener) context, true);
    }

    /**
     * For courseId "7", params becomes a JSON object with courseId "7" and useruuid set to the
     * stored user id. The what code is TO_GET_OBSERVATION_COURSE_DIM_LIST, so the listener sees
     * that code for this call.
     */
    public void getObservationAddDimList(String courseId){

        int what = TO_GET_OBSERVATION_COURSE_DIM_LIST;
        String URL = NetContants.PHONE_ObservationAddDimList_URL;
        Map map = new HashMap();
        map.put("courseId",courseId);
        map.put("useruuid",(String) PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        String params = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(URL, RequestMethod.POST);
        request.add("params",params);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context,what,request,(HttpListener) context, true);

    }

    /**
     * dimIds goes into params as one string value, not as a JSON array. If several ids are needed,
     * the caller must join them into that string first.
     */
    public void getObservationEvalutionDimLevelList(String dimIds){

        int what = TO_GET_OBSERVATION_EVALUATION_DIM_LEVEL_LIST;
        String URL = NetContants.PHONE_ObservationEvaluationDimLevelList_URL;
        Map map = new HashMap();
        map.put("dimIds",dimIds);
        map.put("useruuid",(String) PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        String params = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(URL, RequestMethod.POST);
        request.add("params",params);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context,what,request,(HttpListener) context, true);

    }

    /**
     * Serializes the caller's map as it is, with no user, class or login id added. The caller must
     * put every field the server expects into map. List or map values come out as JSON arrays or
     * objects.
     */
    public void addNewObservationRecord(Map map){
        int what = TO_ADD_NEW_OBSERVATION;
        String URL = NetContants.PHONE_ObservationAddNewRecord_URL;
        String params = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(URL, RequestMethod.POST);
        request.add("params",params);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context,what,request,(HttpListener) context, true);
    }

    /**
     * Sends recordId and the stored user id. getObservationHistoryEvaluation sends the same body
     * to a different URL under a different what code.
     */
    public void getObservationRecordDetail(String recordId){
        int what = TO_GET_OBSERVATION_RECORD_DETAIL;
        String URL = NetContants.PHONE_ObservationRecordDetail_URL;
        Map map = new HashMap();
        map.put("recordId",recordId);
        map.put("useruuid",(String) PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        String params = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(URL, RequestMethod.POST);
        request.add("params",params);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context,what,request,(HttpListener) context, true);
    }
    /**
     * Has the same body as getObservationRecordDetail but goes to the evaluation URL with the
     * TO_GET_OBSERVATION_HISTORY_EVALUATION code.
     */
    public void getObservationHistoryEvaluation(String recordId){
        int what = TO_GET_OBSERVATION_HISTORY_EVALUATION;
        String URL = NetContants.PHONE_ObservationHistoryEvaluation_URL;
        Map map = new HashMap();
        map.put("recordId",recordId);
        map.put("useruuid",(String) PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        String params = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(URL, RequestMethod.POST);
        request.add("params",params);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context,what,request,(HttpListener) context, true);
    }

    /**
     * Like addNewObservationRecord, this sends only what the caller put into map and adds no
     * stored ids.
     */
    public void updateObservationHistoryEvaluation(Map map){
        int what = TO_UPDATE_OBSERVATION_HISTORY_EVALUATION;
        String URL = NetContants.PHONE_ObservationUpdateHistoryEvaluation_URL;
        String params = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(URL, RequestMethod.POST);
        request.add("params",params);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context,what,request,(HttpListener) context, true);
    }

    /**
     * Sends only the stored user id. The what code is TO_GET_OBSERVATION_STUDENT_DIM_LIST, which
     * is different from the class dimension code used by getObservationAddDimList.
     */
    public void getObservationStudentDimList(){
        int what = TO_GET_OBSERVATION_STUDENT_DIM_LIST;
        String URL = NetContants.PHONE_ObservationStudentDim_URL;
        Map map = new HashMap();
        map.put("useruuid",(String) PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        String params = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(URL, RequestMethod.POST);
        request.add("params",params);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context,what,request,(HttpListener) context, true);
    }
    /**
     * Sends idMax, dimId and the stored user id under params, plus loginId, to the same URL that
     * getObservationStudentRecord uses.
     */
    public void getObservationHistoryStudentListMore(String idmax,String dimid,String studentUuid){

        Logger.e("idmax:"+idmax);
        int what = TO_GET_OBSERVATION_HISTORY_STUDENT_LIST_MORE;
        String URL = NetContants.PHONE_ObservationStudentRecord_URL;
        Map map = new HashMap();
        map.put("idMax",idmax);
        map.put("dimId",dimid);
        map.put("useruuid",(String) PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        String params = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(URL, RequestMethod.POST);
        request.add("loginId",(String) PreferencesUtils.getString(MyApplication.applicationContext,"LOGINID"));
        request.add("params",params);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context,what,request,(HttpListener) context, true);

    }

    /**
     * GetImageFileUtils turns the compressed image path into a File. If it returns null, no
     * FileBinary is built and context is never cast to OnUploadListener. The image field is then
     * added with a null binary.
     */
    public void PushPicture(String compressPath,int photoId){
        Logger.e("compressPath:"+compressPath);
        int what = TO_PUSHPICTURES;
        String URL = NetContants.PHONE_UPLOAD_URL;
        File file = GetImageFileUtils.ImagePathtoFile(compressPath);
        FileBinary binary = null;
        if (file != null) {
            binary = new FileBinary(file);
            // photoId becomes the what value that the upload listener receives. When several
            // pictures upload at once, each one's progress callbacks can be matched to the right
            // picture.
            binary.setUploadListener(photoId, (OnUploadListener) context);
        }
        Request<String> request = NoHttp.createStringRequest(URL, RequestMethod.POST);
        // Uploads carry the user id in a username header instead of a params field, and they send
        // no loginId. zyfiletype is sent as an empty header value.
        request.setHeader("username",(String) PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        request.setHeader("zyfiletype","");
        request.add("image",binary);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context,what,request,(HttpListener) context, true);

    }
    /**
     * Follows the same flow as PushPicture, but the file goes under the video field and is
     * resolved with videoPathtoFile.
     */
    public void PushVideo(String videoPath) {
        int what = TO_PUSHVIDEO;
        String URL = NetContants.PHONE_UPLOAD_URL;
        File file = GetImageFileUtils.videoPathtoFile(videoPath);
        FileBinary binary = null;
        if (file != null) {
            binary = new FileBinary(file);
            // The upload listener always gets what 0 here, so two video uploads running at once
            // report progress under the same value.
            binary.setUploadListener(0, (OnUploadListener) context);
        }
        Request<String> request = NoHttp.createStringRequest(URL, RequestMethod.POST);
        request.setHeader("username",(String) PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        request.setHeader("zyfiletype","");
        request.add("video",binary);

        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context,what,request,(HttpListener) context, true);
    }
    //新增成长档案
    public void GrowthMessageAdd(List<String> classUuids, String content, List<String> labelList, List<String> pictureList, String stickyPost, String video) {
        // classUuids is stored under the key childUseruuidList. The three list arguments become
        // JSON arrays inside params, while stickyPost, content and video are sent as plain
        // strings. The class id, user id and login id come from preferences, as in the history
        // calls.
        int what = TO_GROWTHMESSAGEADD;
        String URL = NetContants.PHONE_GrowthMessageAdd_URL;
        Map map=new HashMap();
        map.put("childUseruuidList",classUuids);
        map.put("classId",(String) PreferencesUtils.getString(MyApplication.applicationContext,"CLASSID"));
        map.put("content",content);
        map.put("labelList",labelList);
        map.put("pictureList",pictureList);
        map.put("stickyPost",stickyPost);
        map.put("useruuid",(String) PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        map.put("video",video);
        String params = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(URL, RequestMethod.POST);
        request.add("loginId",(String) PreferencesUtils.getString(MyApplication.applicationContext,"LOGINID"));
        request.add("params",params);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context,what,request,(HttpListener) context, true);
    }

    //下载视频
    public void downloadVideo(final String url,String md5,final DownloadListener downloadListener) {
        // This what code goes to the download queue with the caller's downloadListener. Download
        // callbacks therefore reach that listener, not the context held by this class.
        int what = TO_DOWNLOADVIDEO;
        DownloadQueue queue = NoHttp.getDownloadQueueInstance();
        DownloadRequest request = null;
        boolean isStarted;
        if (true) {
            if (request!=null&&request.isStarted() && !request.isFinished()) {
                request.cancel();
                // 标记已暂停。
                isStarted = false;
            } else {
                isStarted = true;
            }
        } else {
            request = null;
            isStarted = true;
        }

        if (isStarted) {
            // 文件下载路径。
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "萌宝Video";
            // A new DownloadRequest is created for url, to be saved into that folder under the
            // md5-based name.
            request = NoHttp.createDownloadRequest(url, filePath, md5+".mp4", true, false);

            // If the new request reports that it has started, only a short toast is shown and
            // nothing is queued. Otherwise the request goes onto the shared download queue under
            // TO_DOWNLOADVIDEO.
            if(request.isStarted()){
                Toast.makeText(context,"文件正在下载!!",Toast.LENGTH_SHORT).show();
            }else{
                queue.add(what, request, downloadListener);
            }

        }
    }




}
