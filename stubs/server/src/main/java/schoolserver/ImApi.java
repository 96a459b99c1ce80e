// Stand-in for the school's backend server (http://www.school-app.example:16001): the IM part's group-member
// endpoints: a class's children (with their parents) and teachers, and one member's info with classes.
package schoolserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ImApi {
    public static void register(SchoolServer s) {
        SchoolServer.route("/app/basic/getClassStuAndTeachersAndParents", c -> {
            String classId = c.params.getString("classId");
            if (!MainApi.me(c).getJSONArray("classIds").contains(classId)) throw new Refusal("不是本班成员");
            JSONArray children = new JSONArray(), teachers = new JSONArray();
            for (Object o : c.store.table("users")) {
                JSONObject u = (JSONObject) o;
                if (!u.getJSONArray("classIds").contains(classId) || "20".equals(u.getString("typeId"))) continue;
                if ("100".equals(u.getString("typeId"))) {
                    JSONArray parents = new JSONArray();
                    for (JSONObject p : c.store.where("users", "childUuid", u.getString("userUuid")))
                        parents.add(new JSONObject().fluentPut("uuid", p.get("userUuid")).fluentPut("appellation", p.get("relation"))
                                .fluentPut("photo", p.get("headImg")));
                    children.add(new JSONObject().fluentPut("name", u.get("name")).fluentPut("parents", parents));
                } else {
                    teachers.add(new JSONObject().fluentPut("uuid", u.get("userUuid")).fluentPut("name", u.get("name"))
                            .fluentPut("photo", u.get("headImg")));
                }
            }
            return new JSONObject().fluentPut("children", children).fluentPut("teachers", teachers);
        });
        SchoolServer.route("/app/basic/getMyInfoAndClassInfo", c -> {
            MainApi.me(c);
            JSONObject u = c.store.user(c.params.getString("uuid"));
            if (u == null) throw new Refusal("用户不存在");
            JSONArray classes = new JSONArray();
            for (Object id : u.getJSONArray("classIds"))
                classes.add(new JSONObject().fluentPut("classId", id).fluentPut("name", c.store.classInfo((String) id).getString("className")));
            return new JSONObject().fluentPut("typeId", u.get("typeId")).fluentPut("content", MainApi.content(c, u)).fluentPut("classes", classes);
        });
    }
}
