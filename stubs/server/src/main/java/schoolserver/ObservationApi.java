// Stand-in for the school's backend server (http://www.school-app.example:16001): the observation part.
// Courses with their dimension groups and levels (seed-observation.json), observation records (one row per
// child × dimension, sharing the text, pictures and voice clips of one send) with their evaluations; lists by
// class (teacher) or own child (parent), paged by id (idMax/newIdMax).
package schoolserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ObservationApi {
    static final int PAGE = 20;

    public static void register(SchoolServer s) {
        String p = "/app/sample/";
        SchoolServer.route(p + "class/record/list", c -> {
            JSONObject u = teacher(c, c.params.getString("classId"));
            return page(c, u, "classId", c.params.getString("classId"), c.params.getString("studentUuid"));
        });
        SchoolServer.route(p + "student/record/list", c -> {
            JSONObject u = user(c);
            return page(c, u, "studentUuid", child(u), "");
        });
        SchoolServer.route(p + "allcourse/dim/list", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject course : courses(c, user(c)))
                for (JSONObject g : c.store.where("obs_dims", "courseId", course.getString("id"))) {
                    List<JSONObject> kids = c.store.where("obs_dims", "parentId", g.getString("id"));
                    for (JSONObject d : kids.isEmpty() ? List.of(g) : kids) out.add(dim(d));
                }
            return out;
        });
        SchoolServer.route(p + "student/dim/list", c -> {
            Map<String, Object> dims = new LinkedHashMap<>();
            for (JSONObject r : c.store.where("obs_records", "studentUuid", child(user(c))))
                dims.put(r.getString("dimId"), dim(c.store.find("obs_dims", "id", r.getString("dimId"))));
            return new ArrayList<>(dims.values());
        });
        SchoolServer.route(p + "user/course/list", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject course : courses(c, user(c))) out.add(dim(course));
            return out;
        });
        SchoolServer.route(p + "course/dimList", c -> {
            user(c);
            String courseId = c.params.getString("courseId");
            if (c.store.find("obs_courses", "id", courseId) == null) throw new Refusal("课程不存在");
            JSONArray out = new JSONArray();
            for (JSONObject g : c.store.where("obs_dims", "courseId", courseId)) {
                JSONArray kids = new JSONArray();
                for (JSONObject d : c.store.where("obs_dims", "parentId", g.getString("id"))) kids.add(dim(d));
                out.add(dim(g).fluentPut("childDimVOList", kids));
            }
            return out;
        });
        SchoolServer.route(p + "dimLevel/list", c -> {
            user(c);
            JSONArray out = new JSONArray();
            for (String id : c.params.getString("dimIds").split(",")) {
                if (c.store.find("obs_dims", "id", id) == null) throw new Refusal("维度不存在");
                out.add(new JSONObject().fluentPut("dimId", id).fluentPut("dimLevelVOList", levels(c, id)));
            }
            return out;
        });
        SchoolServer.route(p + "record/add", ObservationApi::add);
        SchoolServer.route(p + "record/detail", c -> {
            JSONObject r = readable(c);
            return new JSONObject().fluentPut("comment", r.get("comment")).fluentPut("pictureList", r.get("pictureList"))
                    .fluentPut("voiceList", r.get("voiceList"));
        });
        SchoolServer.route(p + "recordLevel/detail", c -> {
            JSONObject r = readable(c);
            if ("0".equals(operation(c, user(c), r))) throw new Refusal("老师未公开该评价");
            return new JSONObject().fluentPut("studentName", name(c, r.getString("studentUuid")))
                    .fluentPut("dimName", c.store.find("obs_dims", "id", r.getString("dimId")).get("name"))
                    .fluentPut("levelId", r.get("levelId")).fluentPut("dimLevelVOList", levels(c, r.getString("dimId")))
                    .fluentPut("evaluate", r.get("evaluate")).fluentPut("advice", r.get("advice"))
                    .fluentPut("typical", r.get("typical")).fluentPut("share", r.get("share"));
        });
        SchoolServer.route(p + "recordLevel/update", c -> {
            JSONObject r = readable(c);
            if (!"2".equals(operation(c, user(c), r))) throw new Refusal("只有记录的老师可以修改评价");
            String level = str(c.params, "levelId");
            if (!level.isEmpty()) checkLevel(c, r.getString("dimId"), level);
            for (String k : new String[]{"evaluate", "advice", "typical", "share"}) r.put(k, str(c.params, k));
            r.put("levelId", level);
            return null;
        });
    }

    /** Sends one record: a row per child × dimension with the shared text, pictures and clips. */
    private static Object add(Call c) {
        String classId = c.params.getString("classId");
        JSONObject u = teacher(c, classId);
        JSONObject dto = c.params.getJSONObject("recordAddDTO");
        if (dto == null) throw new Refusal("缺少观察记录");
        JSONArray pictures = arr(dto, "pictureList"), voices = arr(dto, "voiceList");
        if (str(dto, "comment").trim().isEmpty() && pictures.isEmpty() && voices.isEmpty()) throw new Refusal("观察记录内容为空");
        if (voices.size() > 2) throw new Refusal("最多两段语音");
        JSONArray children = arr(dto, "recordLevelAddDTOList");
        if (children.isEmpty()) throw new Refusal("请选择观察对象");
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : children) {
            JSONObject child = (JSONObject) o;
            JSONObject kid = c.store.user(child.getString("childUserUuid"));
            if (kid == null || !"100".equals(kid.getString("typeId")) || !kid.getJSONArray("classIds").contains(classId))
                throw new Refusal("观察对象不是本班幼儿");
            JSONArray details = arr(child, "recordLevelDetailDTOList");
            if (details.isEmpty()) throw new Refusal("请选择观察维度");
            for (Object d : details) {
                JSONObject det = (JSONObject) d;
                String dimId = str(det, "dimId"), level = str(det, "levelId");
                if (c.store.find("obs_dims", "id", dimId) == null) throw new Refusal("维度不存在");
                if (!level.isEmpty()) checkLevel(c, dimId, level);
                rows.add(new JSONObject().fluentPut("classId", classId).fluentPut("courseId", str(dto, "courseId"))
                        .fluentPut("teacherUuid", u.get("userUuid")).fluentPut("studentUuid", kid.get("userUuid"))
                        .fluentPut("dimId", dimId).fluentPut("comment", str(dto, "comment")).fluentPut("pictureList", pictures)
                        .fluentPut("voiceList", voices).fluentPut("share", "1".equals(dto.getString("share")) ? "1" : "0")
                        .fluentPut("levelId", level).fluentPut("evaluate", str(det, "evaluate")).fluentPut("advice", str(det, "advice"))
                        .fluentPut("typical", "1".equals(det.getString("typical")) ? "1" : "0")
                        .fluentPut("createTime", String.valueOf(System.currentTimeMillis())));
            }
        }
        for (JSONObject r : rows) c.store.table("obs_records").add(r.fluentPut("id", String.valueOf(c.store.nextId())));
        return null;
    }

    /** One page of records where key = value, newest first, below idMax ("0" = from the top). */
    private static List<JSONObject> page(Call c, JSONObject u, String key, String value, String studentUuid) {
        String dimId = str(c.params, "dimId");
        long idMax = Long.parseLong(str(c.params, "idMax").isEmpty() ? "0" : c.params.getString("idMax"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : c.store.where("obs_records", key, value)) {
            long id = r.getLongValue("id");
            if ((idMax == 0 || id < idMax) && (dimId.isEmpty() || "0".equals(dimId) || dimId.equals(r.getString("dimId")))
                    && (studentUuid == null || studentUuid.isEmpty() || studentUuid.equals(r.getString("studentUuid")))) rows.add(r);
        }
        rows.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
        rows = rows.subList(0, Math.min(PAGE, rows.size()));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows)
            out.add(new JSONObject().fluentPut("id", r.get("id")).fluentPut("newIdMax", rows.get(rows.size() - 1).get("id"))
                    .fluentPut("studentName", name(c, r.getString("studentUuid"))).fluentPut("createTime", r.get("createTime"))
                    .fluentPut("teacherName", name(c, r.getString("teacherUuid")))
                    .fluentPut("dimName", c.store.find("obs_dims", "id", r.getString("dimId")).get("name"))
                    .fluentPut("state", r.getString("levelId").isEmpty() ? "0" : "1").fluentPut("typical", r.get("typical"))
                    .fluentPut("operation", operation(c, u, r)));
        return out;
    }

    /** "2" the record's own teacher (may edit the evaluation), "1" may view it, "0" may not (not shared to parents). */
    private static String operation(Call c, JSONObject u, JSONObject r) {
        if (u.getString("userUuid").equals(r.getString("teacherUuid"))) return "2";
        if ("20".equals(u.getString("typeId")) || "100".equals(u.getString("typeId"))) return "1".equals(r.getString("share")) ? "1" : "0";
        return "1";
    }

    private static JSONObject readable(Call c) {
        JSONObject u = user(c);
        JSONObject r = c.store.find("obs_records", "id", c.params.getString("recordId"));
        if (r == null) throw new Refusal("观察记录不存在");
        boolean teacher = !"20".equals(u.getString("typeId")) && !"100".equals(u.getString("typeId"));
        if (teacher ? !u.getJSONArray("classIds").contains(r.getString("classId")) : !child(u).equals(r.getString("studentUuid")))
            throw new Refusal("无权查看该观察记录");
        return r;
    }

    private static void checkLevel(Call c, String dimId, String levelId) {
        JSONObject l = c.store.find("obs_levels", "id", levelId);
        if (l == null || !dimId.equals(l.getString("dimId"))) throw new Refusal("所选水平不属于该维度");
    }

    /** The caller: by login where sent, otherwise by the useruuid field. */
    private static JSONObject user(Call c) {
        JSONObject u = c.user != null ? c.user : c.store.user(c.params.getString("useruuid"));
        if (u == null) throw new Refusal("请先登录");
        return u;
    }

    private static JSONObject teacher(Call c, String classId) {
        JSONObject u = user(c);
        if ("20".equals(u.getString("typeId")) || "100".equals(u.getString("typeId"))) throw new Refusal("只有老师可以操作班级观察记录");
        if (!u.getJSONArray("classIds").contains(classId)) throw new Refusal("不是本班老师");
        return u;
    }

    private static String child(JSONObject u) {
        if ("100".equals(u.getString("typeId"))) return u.getString("userUuid");
        if (!"20".equals(u.getString("typeId"))) throw new Refusal("只有家长可以查看幼儿观察记录");
        return u.getString("childUuid");
    }

    private static List<JSONObject> courses(Call c, JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : c.store.table("obs_courses")) {
            JSONObject course = (JSONObject) o;
            for (Object cls : course.getJSONArray("classIds"))
                if (u.getJSONArray("classIds").contains(cls) && !out.contains(course)) out.add(course);
        }
        return out;
    }

    private static JSONArray levels(Call c, String dimId) {
        JSONArray out = new JSONArray();
        for (JSONObject l : c.store.where("obs_levels", "dimId", dimId))
            out.add(new JSONObject().fluentPut("id", l.get("id")).fluentPut("level", l.get("level")).fluentPut("description", l.get("description")));
        return out;
    }

    private static JSONObject dim(JSONObject d) {
        return new JSONObject().fluentPut("id", d.get("id")).fluentPut("name", d.get("name"));
    }

    private static String name(Call c, String uuid) {
        JSONObject u = c.store.user(uuid);
        return u == null ? "" : u.getString("name");
    }

    private static String str(JSONObject o, String k) {
        String v = o.getString(k);
        return v == null ? "" : v;
    }

    private static JSONArray arr(JSONObject o, String k) {
        JSONArray a = o.getJSONArray(k);
        return a == null ? new JSONArray() : a;
    }
}
