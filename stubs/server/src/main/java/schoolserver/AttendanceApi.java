// Stand-in for the school's backend server (http://www.school-app.example:16001): the attendance part.
// Leave types (seed-attendance.json), a parent's leave requests for their child, the parent's list paged by
// pageNum with the teacher-seen state, the class teacher's unread/read lists and the acknowledgement.
package schoolserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AttendanceApi {
    static final int PAGE = 10;

    public static void register(SchoolServer s) {
        String p = "/app/attendance/";
        SchoolServer.route(p + "parent/affairTypeList", c -> types(c, "事假"));
        SchoolServer.route(p + "parent/sickTypeList", c -> types(c, "病假"));
        SchoolServer.route(p + "parent/addLeave", AttendanceApi::add);
        SchoolServer.route(p + "parent/getAttendanceRecord", c -> {
            JSONObject u = MainApi.me(c);
            String child = c.params.getString("leaveUserUUID");
            if (child == null || !child.equals(u.getString("childUuid"))) throw new Refusal("只能查看自己孩子的请假记录");
            return page(c, c.store.where("leaves", "leaveUserUUID", child));
        });
        SchoolServer.route(p + "teacher/getAttendanceRecord", c -> {
            String classId = c.params.getString("classUUID");
            teacher(c, classId);
            return page(c, c.store.where("leaves", "classUUID", classId));
        });
        SchoolServer.route(p + "teacher/checkConfirm", c -> {
            JSONObject leave = c.store.find("leaves", "leaveUUID", c.params.getString("leaveUUID"));
            if (leave == null) throw new Refusal("请假记录不存在");
            JSONObject u = teacher(c, leave.getString("classUUID"));
            if ("1".equals(leave.getString("checkStatus"))) throw new Refusal("该请假已有老师知悉");
            leave.fluentPut("checkStatus", "1").fluentPut("checkUserUUID", u.get("userUuid"));
            return null;
        });
    }

    private static Object add(Call c) {
        JSONObject u = MainApi.me(c);
        JSONObject child = c.store.user(c.params.getString("leaveUserUUID"));
        if (child == null || !child.getString("userUuid").equals(u.getString("childUuid"))) throw new Refusal("只能为自己的孩子请假");
        String type1 = c.params.getString("leaveType1"), type2 = c.params.getString("leaveType2");
        if (!"事假".equals(type1) && !"病假".equals(type1)) throw new Refusal("请假类型不正确");
        if (!types(c, type1).contains(type2)) throw new Refusal("具体请假类型与请假类型不符");
        JSONArray dates = c.params.getJSONArray("leaveDateList");
        if (dates == null || dates.isEmpty()) throw new Refusal("最低选择一条请假时间");
        List<String> shown = new ArrayList<>();
        for (Object d : dates) {
            if (!String.valueOf(d).matches("\\d{4}-\\d{2}-\\d{2},(上午|下午|全天)")) throw new Refusal("请假时间格式不正确");
            if (shown.contains(String.valueOf(d).replace(",", " "))) throw new Refusal("请假时间重复");
            shown.add(String.valueOf(d).replace(",", " "));
        }
        String description = c.params.getString("description");
        if (description == null || description.trim().isEmpty()) throw new Refusal("请填写必要的请假原因");
        c.store.table("leaves").add(new JSONObject().fluentPut("leaveUUID", "L" + c.store.nextId())
                .fluentPut("classUUID", child.getJSONArray("classIds").getString(0)).fluentPut("leaveUserUUID", child.get("userUuid"))
                .fluentPut("loginUserUUID", u.get("userUuid")).fluentPut("leaveType", type1).fluentPut("leaveType2", type2)
                .fluentPut("description", description).fluentPut("leaveDate", String.join(",", shown))
                .fluentPut("applicantTime", String.valueOf(System.currentTimeMillis())).fluentPut("checkStatus", "0"));
        return null;
    }

    /** Page pageNum (from 0) of the rows, newest first, kept to checkStatus when it is sent. */
    private static List<JSONObject> page(Call c, List<JSONObject> rows) {
        String status = c.params.getString("checkStatus");
        int pageNum = c.params.getIntValue("pageNum");
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject r : rows) if (status == null || status.isEmpty() || status.equals(r.getString("checkStatus"))) kept.add(0, r);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : kept.subList(Math.min(kept.size(), pageNum * PAGE), Math.min(kept.size(), pageNum * PAGE + PAGE)))
            out.add(((JSONObject) r.clone()).fluentPut("leaveUserName", c.store.user(r.getString("leaveUserUUID")).get("name")));
        return out;
    }

    private static JSONObject teacher(Call c, String classId) {
        JSONObject u = MainApi.me(c);
        if ("20".equals(u.getString("typeId")) || "100".equals(u.getString("typeId")) || !u.getJSONArray("classIds").contains(classId))
            throw new Refusal("不是本班老师");
        return u;
    }

    private static JSONArray types(Call c, String type1) {
        JSONObject row = c.store.find("leave_types", "leaveType1", type1);
        return row == null ? new JSONArray() : row.getJSONArray("names");
    }
}
