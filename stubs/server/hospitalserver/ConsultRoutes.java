/*
 * Stand-in for the hospital server's online-consultation endpoints: the user's remote visits
 * (modle/GhModle; status 3 waits for the call, 5 is in the chat), text ("0") and video ("1")
 * consultations (modle/ClientModle; orderStatus 1 accepted by the doctor, 2 finished), the
 * consultation departments and doctors (a video doctor sits on the "remoteDays" counted from the
 * server's start), doctors' evaluations and the consultation payment order (never paid here), all
 * from consult.json.
 */
package hospitalserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static hospitalserver.HospitalServer.fail;
import static hospitalserver.HospitalServer.ok;

public class ConsultRoutes implements HospitalServer.Routes {

    @Override
    public void register(HospitalServer s) {
        JsonObject data = HospitalServer.load("consult.json");
        LocalDate start = LocalDate.now();
        for (String list : new String[]{"remoteVisits", "consultations", "evaluations"}) {
            for (JsonElement e : data.getAsJsonArray(list)) {
                JsonObject item = e.getAsJsonObject();
                item.addProperty("date", start.plusDays(item.remove("day").getAsInt()).toString());
            }
        }

        s.on("GET", "/api-basis/pub/department/list", r -> ok(data.get("departments")));
        // The chat partner's names: the doctor behind the chat account and the doctor's department.
        s.on("GET", "/api-basis/graphic/nikename", r -> {
            s.requireToken(r);
            JsonObject doctor = find(data, "doctors", "imAccount", r.require("resImAccount"));
            if (doctor == null) return fail(1, "医生不存在");
            JsonObject nick = new JsonObject();
            nick.addProperty("docName", doctor.get("docName").getAsString());
            nick.addProperty("resName", find(data, "departments", "id", doctor.get("depId").getAsString()).get("depName").getAsString());
            return ok(nick);
        });
        s.on("GET", "/api-basis/doctor/graphic", r -> {
            s.requireToken(r);
            return doctors(s, data, r, d -> d.get("openGraphic").getAsBoolean());
        });
        s.on("GET", "/api-basis/doctor/remote", r -> {
            s.requireToken(r);
            String date = r.param("selDate");
            long day;
            try {
                day = date == null || date.isEmpty() ? -1 : ChronoUnit.DAYS.between(start, LocalDate.parse(date));
            } catch (DateTimeParseException e) {
                return fail(1, "日期格式不正确");
            }
            return doctors(s, data, r, d -> {
                for (JsonElement e : d.getAsJsonArray("remoteDays")) if (day < 0 || e.getAsLong() == day) return true;
                return false;
            });
        });
        s.on("GET", "/api-basis/remote/user/record", r -> {
            JsonObject user = s.requireToken(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : mine(data, "remoteVisits", user)) {
                JsonObject doctor = find(data, "doctors", "id", v.get("docId").getAsString());
                JsonObject g = v.deepCopy();
                g.remove("docId");
                g.remove("date");
                g.addProperty("id", v.get("appointid").getAsString());
                g.addProperty("uname", user.getAsJsonObject("user").get("name").getAsString());
                g.addProperty("patientid", user.getAsJsonObject("user").get("patientid").getAsString());
                g.addProperty("doctid", doctor.get("id").getAsString());
                g.addProperty("doctname", doctor.get("docName").getAsString());
                g.addProperty("headPortrait", doctor.get("headImgUrl").getAsString());
                g.addProperty("regname", find(data, "departments", "id", doctor.get("depId").getAsString()).get("depName").getAsString());
                g.addProperty("clinicdate", v.get("date").getAsString());
                g.addProperty("clinictime", v.get("type").getAsString().equals("1") ? "08:00-12:00" : "14:00-17:30");
                g.addProperty("regtype", "1");
                g.addProperty("imdaccount", doctor.get("imAccount").getAsString());
                g.addProperty("imraccount", user.has("imAccount") ? user.get("imAccount").getAsString() : "");
                list.add(g);
            }
            return ok(list);
        });
        s.on("GET", "/api-basis/graphic/accepts", r -> accepted(data, s.requireToken(r), "0"));
        s.on("GET", "/api-basis/remote/accepts", r -> accepted(data, s.requireToken(r), "1"));
        s.on("GET", "/api-basis/graphic/see/doctor/record", r -> {
            JsonObject user = s.requireToken(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : mine(data, "consultations", user)) if (c.get("category").getAsString().equals("0")) list.add(client(data, c, user));
            return ok(list);
        });
        s.on("GET", "/api-basis/remote/details", r -> {
            JsonObject user = s.requireToken(r);
            String id = r.require("id");
            for (JsonObject c : mine(data, "consultations", user)) {
                if (c.get("id").getAsString().equals(id) && c.get("category").getAsString().equals("1")) return ok(client(data, c, user));
            }
            return fail(1, "问诊记录不存在");
        });
        s.on("GET", "/api-basis/graphic/evaluations", r -> {
            s.requireToken(r);
            String docId = r.require("docId");
            if (find(data, "doctors", "id", docId) == null) return fail(1, "医生不存在");
            return ok(evaluations(data, s, docId));
        });
        s.on("GET", "/auth/getPayInfo", r -> {
            JsonObject merchant = data.getAsJsonObject("payInfo").deepCopy();
            int fen = merchant.remove("totalAmount").getAsInt();
            return ok(BookingRoutes.payOrder(s, merchant, fen, null));
        });
    }

    /** The doctors (modle/DoctModle) of depId ("" for all) whose name or speciality holds selValue and that pass the test. */
    static Object doctors(HospitalServer s, JsonObject data, HospitalServer.Request r, Predicate<JsonObject> test) {
        String depId = r.param("depId") == null ? "" : r.param("depId");
        String text = r.param("selValue") == null ? "" : r.param("selValue").trim();
        if (!depId.isEmpty() && find(data, "departments", "id", depId) == null) return fail(1, "科室不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("doctors")) {
            JsonObject d = e.getAsJsonObject();
            if (!depId.isEmpty() && !d.get("depId").getAsString().equals(depId)) continue;
            if (!d.get("docName").getAsString().contains(text) && !d.get("goodAt").getAsString().contains(text)) continue;
            if (!test.test(d)) continue;
            JsonObject out = d.deepCopy();
            out.remove("imAccount");
            out.remove("remoteDays");
            JsonObject dept = find(data, "departments", "id", d.get("depId").getAsString());
            out.addProperty("depName", dept.get("depName").getAsString());
            out.addProperty("depCode", dept.get("depCode").getAsString());
            out.addProperty("evaluationNumber", String.valueOf(evaluations(data, s, d.get("id").getAsString()).size()));
            list.add(out);
        }
        return ok(list);
    }

    /** The user's consultation of that category that a doctor has accepted, or no data. */
    static Object accepted(JsonObject data, JsonObject user, String category) {
        for (JsonObject c : mine(data, "consultations", user)) {
            if (c.get("category").getAsString().equals(category) && c.get("orderStatus").getAsString().equals("1")) return ok(client(data, c, user));
        }
        return ok("暂无进行中的问诊", null);
    }

    /** A consultation as modle/ClientModle, with the doctor's and the patient's data filled in. */
    static JsonObject client(JsonObject data, JsonObject c, JsonObject user) {
        JsonObject doctor = find(data, "doctors", "id", c.get("docId").getAsString());
        JsonObject dept = find(data, "departments", "id", doctor.get("depId").getAsString());
        JsonObject archive = user.getAsJsonObject("user");
        String date = c.get("date").getAsString();
        JsonObject out = c.deepCopy();
        out.remove("uid");
        out.remove("date");
        out.addProperty("docName", doctor.get("docName").getAsString());
        out.addProperty("docTitle", doctor.get("title").getAsString());
        out.addProperty("docImAccount", doctor.get("imAccount").getAsString());
        out.addProperty("depId", dept.get("id").getAsString());
        out.addProperty("depCode", dept.get("depCode").getAsString());
        out.addProperty("depName", dept.get("depName").getAsString());
        out.addProperty("resId", user.get("id").getAsString());
        out.addProperty("resSid", "1");
        out.addProperty("resName", archive.get("name").getAsString());
        out.addProperty("resPhone", archive.get("phone").getAsString());
        out.addProperty("resIdCard", archive.get("idno").getAsString());
        out.addProperty("resImAccount", user.has("imAccount") ? user.get("imAccount").getAsString() : "");
        out.addProperty("createTime", date + " 09:00:00");
        out.addProperty("docStartOrderTime", date + " 09:30:00");
        out.addProperty("updateTime", date + " 09:30:00");
        if (c.get("orderStatus").getAsString().equals("2")) {
            out.addProperty("docCloseOrderTime", date + " 10:00:00");
            out.addProperty("updateTime", date + " 10:00:00");
        }
        if (c.get("category").getAsString().equals("1")) out.addProperty("makeAppointmentDate", date);
        if (c.has("score")) out.addProperty("evaluationTime", date + " 10:30:00");
        out.add("urls", new com.google.gson.JsonArray());
        return out;
    }

    /** A doctor's evaluations (modle/EvalueModle), newest first: the seeded ones and those of scored consultations; names masked. */
    static List<JsonObject> evaluations(JsonObject data, HospitalServer s, String docId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("evaluations")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("docId").getAsString().equals(docId)) list.add(evaluation(v.get("resName").getAsString(), v.get("score").getAsInt(), v.get("comments").getAsString(), v.get("date").getAsString()));
        }
        for (JsonElement e : data.getAsJsonArray("consultations")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("docId").getAsString().equals(docId) || !c.has("score")) continue;
            JsonObject user = s.users.values().stream().filter(u -> u.get("id").getAsString().equals(c.get("uid").getAsString())).findFirst().orElse(null);
            String name = user == null || !user.has("user") || user.get("user").isJsonNull() ? "患者" : user.getAsJsonObject("user").get("name").getAsString();
            list.add(evaluation(name, c.get("score").getAsInt(), c.get("comments").getAsString(), c.get("date").getAsString()));
        }
        list.sort((a, b) -> b.get("evaluationTime").getAsString().compareTo(a.get("evaluationTime").getAsString()));
        return list;
    }

    static JsonObject evaluation(String name, int score, String comments, String date) {
        JsonObject v = new JsonObject();
        v.addProperty("resName", name.charAt(0) + "**");
        v.addProperty("score", score);
        v.addProperty("comments", comments);
        v.addProperty("evaluationTime", date + " 10:30:00");
        return v;
    }

    static List<JsonObject> mine(JsonObject data, String list, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(user.get("id").getAsString())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject find(JsonObject data, String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }
}
