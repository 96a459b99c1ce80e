// Stand-in for the school's backend server (http://www.school-app.example:16001): one request as the handlers see it.
package schoolserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class Call {
    public JSONObject params;
    public Map<String, String> form;
    public String loginId;
    public JSONObject user;
    public Store store;
    public SchoolServer server;
    public Map<String, String> headers;
    /** The raw body of a multipart file part (uploads only). */
    public byte[] file;
}
