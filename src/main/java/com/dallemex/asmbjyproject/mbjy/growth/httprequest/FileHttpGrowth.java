/*
 * Sends the growth-log requests: fetching and paging messages, deleting, praising, unpinning,
 * commenting, posting, uploading pictures and video, and queueing a video download. Most methods
 * read the class id and user uuid from preferences and serialize a map to JSON with fastjson. They
 * post that JSON as a "params" form field next to "loginId", through the shared CallServer
 * instance. Each call carries its own int constant and reports to the constructor's context, which
 * is cast to HttpListener, and also to OnUploadListener for uploads. No method returns data;
 * results reach the caller only through those listeners.
 */
package com.dallemex.asmbjyproject.mbjy.growth.httprequest;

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
import com.dallemex.asmbjyproject.mbjy.growth.bean.CommentConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The context passed in must implement HttpListener, and also OnUploadListener if PushPicture or
 * PushVideo is used; otherwise the casts throw ClassCastException when a request is sent, not when
 * this object is built.
 */
public class FileHttpGrowth {
    /**
     * Serves both as the Android context handed to CallServer and Toast and as the callback
     * target, so every call made through one instance reports to the same object.
     */
    private Context context;
    public FileHttpGrowth(Context context)
    {
        this.context =context;
    }

    //网络请求去获取成长日志信息
    public final static int TO_GETGROWTHDATAINIFO =101;
    /**
     * Sends idMax and labelId along with the class and user ids; by default fastjson leaves out
     * map entries whose value is null, so a null idmax or labelId drops that key from the JSON.
     */
    public void getGrowthDataInfo(String idmax, String labelId){
        Logger.e("idmax:"+idmax+" labelId:"+labelId);
        String url= NetContants.PHONE_GrowthMessageList_URL;
        //封装JSONObject对象
        Map<String,Object> map = new HashMap();
        map.put("classId",PreferencesUtils.getString(MyApplication.applicationContext,"CLASSID"));//班级id
        map.put("idMax", idmax);//页码
        map.put("labelId", labelId);//标签id
        map.put("useruuid",PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        String params = JSON.toJSONString(map);
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        // loginId travels as its own form field outside the JSON, beside params.
        mRequest.add("loginId",PreferencesUtils.getString(MyApplication.applicationContext,"LOGINID"));
        mRequest.add("params",params);
        CallServer mCallServer = CallServer.getRequestInstance();
        // The cast to HttpListener is done here on every call, and the constant 101 goes with the
        // request to CallServer; the other request methods follow the same pattern with their own
        // distinct constants.
        mCallServer.add(context,TO_GETGROWTHDATAINIFO, mRequest,(HttpListener) context, true);
    }


    //删除成长日志信息
    public final static int TO_DELETE =102;
    /**
     * Sends the message id as messageId with the class and user ids; nothing is changed locally,
     * so any list update is left to whatever handles the 102 response.
     */
    public void deleteContent(String id) {
        String url= NetContants.PHONE_GrowthMessageDelete_URL;
        //封装JSONObject对象
        Map<String,Object> map = new HashMap();
        map.put("classId",PreferencesUtils.getString(MyApplication.applicationContext,"CLASSID"));//班级id
        map.put("messageId", id);//消息id
        map.put("useruuid",PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        String params = JSON.toJSONString(map);
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("loginId",PreferencesUtils.getString(MyApplication.applicationContext,"LOGINID"));
        mRequest.add("params",params);
        CallServer mCallServer = CallServer.getRequestInstance();
        mCallServer.add(context,TO_DELETE, mRequest,(HttpListener) context, true);
    }

    //成长日志点赞
    public final static int TO_PRAISR =103;
    /**
     * slefpraise is passed through unchanged as praiseId; this method does not interpret it and
     * uses the same URL whatever its value.
     */
    public void priseByUser(String id,String slefpraise) {
        String url= NetContants.PHONE_GrowthAddOrDelete_URL;
        //封装JSONObject对象
        Map<String,Object> map = new HashMap();
        map.put("classId",PreferencesUtils.getString(MyApplication.applicationContext,"CLASSID"));//班级id
        map.put("messageId", id);//消息id
        map.put("praiseId", slefpraise);//点赞或取消点赞
        map.put("useruuid",PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        String params = JSON.toJSONString(map);
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("loginId",PreferencesUtils.getString(MyApplication.applicationContext,"LOGINID"));
        mRequest.add("params",params);
        CallServer mCallServer = CallServer.getRequestInstance();
        mCallServer.add(context,TO_PRAISR, mRequest,(HttpListener) context, true);
    }


    //成长日志取消置顶
    public final static int TO_CANCLETOP =104;
    /**
     * Unlike the other JSON calls here, sends no classId, only messageId and useruuid.
     */
    public void cancleTop(String id){
        String url= NetContants.PHONE_GrowthCancleSticky_URL;
        //封装JSONObject对象
        Map<String,Object> map = new HashMap();
        map.put("messageId", id);//消息id
        map.put("useruuid",PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        String params = JSON.toJSONString(map);
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("loginId",PreferencesUtils.getString(MyApplication.applicationContext,"LOGINID"));
        mRequest.add("params",params);
        CallServer mCallServer = CallServer.getRequestInstance();
        mCallServer.add(context,TO_CANCLETOP, mRequest,(HttpListener) context, true);
    }

    //获取更多成长日志信息
    public final static int TO_GETGROWTHDATAMOREINIFO =105;
    /**
     * Uses the same URL and builds the same payload as getGrowthDataInfo; only the request code
     * (105 instead of 101) and the absent log line differ.
     */
    public void getGrowthDataMoreInfo(String idmax, String labelId){
        String url= NetContants.PHONE_GrowthMessageList_URL;
        //封装JSONObject对象
        Map<String,Object> map = new HashMap();
        map.put("classId",PreferencesUtils.getString(MyApplication.applicationContext,"CLASSID"));//班级id
        map.put("idMax", idmax);//页码
        map.put("labelId", labelId);//标签id
        map.put("useruuid",PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        String params = JSON.toJSONString(map);
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("loginId",PreferencesUtils.getString(MyApplication.applicationContext,"LOGINID"));
        mRequest.add("params",params);
        CallServer mCallServer = CallServer.getRequestInstance();
        mCallServer.add(context,TO_GETGROWTHDATAMOREINIFO, mRequest,(HttpListener) context, true);
    }


    //用户在成长日志评论
    public final static int TO_SETGROWTHCOMMENTADD =106;
    /**
     * commentConfig must not be null, because its commentUseruuid and contentId fields are read
     * directly; commentUseruuid is sent as cuseruuid and contentId as messageId.
     */
    public void setGrowthCommentAdd(String content, CommentConfig commentConfig){
        String url= NetContants.PHONE_GrowthCommentAdd_URL;
        Map<String,Object> map = new HashMap();
        map.put("classId",PreferencesUtils.getString(MyApplication.applicationContext,"CLASSID"));//班级id
        map.put("content", content);//评论内容
        map.put("cuseruuid", commentConfig.commentUseruuid);   //被评论用户uuid
        map.put("messageId", commentConfig.contentId);//消息id
        map.put("useruuid",PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        String params = JSON.toJSONString(map);
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("loginId",PreferencesUtils.getString(MyApplication.applicationContext,"LOGINID"));
        mRequest.add("params",params);
        CallServer mCallServer = CallServer.getRequestInstance();
        mCallServer.add(context,TO_SETGROWTHCOMMENTADD, mRequest,(HttpListener) context, true);
    }

    //用户在成员日志删除评论
    public final static int TO_GROWTHCOMMENTDELETE =107;
    /**
     * contentId is sent under the key messageId, next to commentId and the class and user ids.
     */
    public void setGrowthCommentDelete(String commentId, String contentId) {
        String url= NetContants.PHONE_GrowthCommentDelete_URL;
        //封装JSONObject对象
        Map<String,Object> map = new HashMap();
        map.put("classId",PreferencesUtils.getString(MyApplication.applicationContext,"CLASSID"));//班级id
        map.put("commentId", commentId);//评论id
        map.put("messageId", contentId);//消息id
        map.put("useruuid",PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        String params = JSON.toJSONString(map);
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("loginId",PreferencesUtils.getString(MyApplication.applicationContext,"LOGINID"));
        mRequest.add("params",params);
        CallServer mCallServer = CallServer.getRequestInstance();
        mCallServer.add(context,TO_GROWTHCOMMENTDELETE, mRequest,(HttpListener) context, true);
    }

    //网络请求上传图片
    public final static int TO_PUSHPICTURES =109;
    /**
     * The index i is handed to the upload listener and set as the request's tag, so that callbacks
     * can tell concurrent picture uploads apart.
     */
    public void PushPicture(String compressPath,int i){
        Logger.e("compressPath:"+compressPath);
        Request<String> mRequest;
        FileBinary fileBinary = null;
        String url= NetContants.PHONE_UPLOAD_URL;
        // If the path yields no file, fileBinary stays null and no upload listener is attached,
        // but the request is still built and sent with a null "image" value.
        File ImageFile = GetImageFileUtils.ImagePathtoFile(compressPath);
        if(ImageFile!=null){
            fileBinary = new FileBinary(ImageFile);
            //设置上传监听
            fileBinary.setUploadListener(i,(OnUploadListener)context);
        }
        mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.setTag(i);
        // Unlike the JSON calls, identity goes in a "username" header holding the user uuid, and
        // no loginId or params fields are added.
        mRequest.setHeader("username",PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        mRequest.setHeader("zyfiletype","");
        mRequest.add("image", fileBinary);
        CallServer mCallServer = CallServer.getRequestInstance();
        mCallServer.add(context,TO_PUSHPICTURES, mRequest,(HttpListener) context, true);
    }

    //网络请求上传视频
    public final static int TO_PUSHVIDEO = 112;
    /**
     * Follows the same flow as PushPicture but puts the file under form field "video"; the
     * listener index is fixed at 0 and no tag is set, so every video upload reports index 0.
     */
    public void PushVideo(String videoPath){
        Request<String> mRequest;
        FileBinary fileBinary = null;
        String url= NetContants.PHONE_UPLOAD_URL;
        File videoFile = GetImageFileUtils.videoPathtoFile(videoPath);
        if(videoFile!=null){
            fileBinary = new FileBinary(videoFile);
            fileBinary.setUploadListener(0,(OnUploadListener)context);
        }
        mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.setHeader("username",PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        mRequest.setHeader("zyfiletype","");
        mRequest.add("video", fileBinary);
        CallServer mCallServer = CallServer.getRequestInstance();
        mCallServer.add(context,TO_PUSHVIDEO, mRequest,(HttpListener) context, true);
    }

    //增加成长信息
    public final static int TO_GROWTHMESSAGEADD =110;
    /**
     * The lists are written as JSON arrays, so a pictureList of "a.jpg" and "b.jpg" becomes
     * "pictureList":["a.jpg","b.jpg"]; stickyPost and video are sent as given.
     */
    public void GrowthMessageAdd(List<String> classUsersUuids, String content, List<String> labelList, List<String> pictureList, String stickyPost,String video){
        String url= NetContants.PHONE_GrowthMessageAdd_URL;
        //封装JSONObject对象
        Map<String,Object> map = new HashMap();
        // The uuids of the users chosen to see the post go under the key childUseruuidList.
        map.put("childUseruuidList", classUsersUuids );
        map.put("classId", PreferencesUtils.getString(MyApplication.applicationContext,"CLASSID"));
        map.put("content", content);
        map.put("labelList", labelList);
        map.put("pictureList", pictureList);
        map.put("stickyPost", stickyPost);
        map.put("useruuid", PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
        map.put("video",video);
        String params = JSON.toJSONString(map);
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("loginId",PreferencesUtils.getString(MyApplication.applicationContext,"LOGINID"));
        mRequest.add("params",params);
        CallServer mCallServer = CallServer.getRequestInstance();
        mCallServer.add(context,TO_GROWTHMESSAGEADD, mRequest,(HttpListener) context, true);
    }

    public final static int TO_DOWNLOADVIDEO = 113;
    /**
     * Queues the download in NoHttp's shared download queue with code 113; progress and the result
     * go to the given downloadListener, not to the context.
     */
    public void downloadVideo(String videourl, String videomd5, DownloadListener downloadListener) {
        DownloadQueue downloadQueue = NoHttp.getDownloadQueueInstance();
        DownloadRequest downloadRequest;
        if (false && (downloadRequest = null).isStarted() && !downloadRequest.isFinished()) {
            downloadRequest.cancel();
        } else {
            // The file is saved in a fixed folder on external storage and named from the md5, so
            // videomd5 "ab12" gives ab12.mp4; the two booleans are NoHttp's range-resume and
            // delete-old flags, here true and false.
            downloadRequest = NoHttp.createDownloadRequest(videourl, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "萌宝Video", videomd5 + ".mp4", true, false);
            if (downloadRequest.isStarted()) {
                Toast.makeText(context, "文件正在下载!!",
                        Toast.LENGTH_SHORT).show();
            } else {
                downloadQueue.add(TO_DOWNLOADVIDEO, downloadRequest, downloadListener);
            }
        }
    }
}
