/*
 * Stand-in for the hospital server's public information endpoints, from info.json: the article
 * lists (pub/info/clinicGuide, messages, doctor), the hospital introduction, one article by id
 * (pub/info/details: these articles, the department introductions and HomeRoutes' banner and
 * announcements), the department tree, the floor map (pub/floordistribution/findAllInfo, in
 * modle/LouCengDaoHangData's own shape), and the smart triage page's call of Base/RetroUrl,
 * answered as raw JSON text: getIntelligenceQSInfo suggests a department for the symptoms in the
 * body's "content".
 */
package hospitalserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static hospitalserver.BillRoutes.str;
import static hospitalserver.HospitalServer.fail;
import static hospitalserver.HospitalServer.ok;

public class InfoRoutes implements HospitalServer.Routes {

    @Override
    public void register(HospitalServer s) {
        JsonObject info = HospitalServer.load("info.json");
        s.on("GET", "/api-desktop/pub/info/clinicGuide", r -> ok(info.get("clinicGuide")));
        s.on("GET", "/api-desktop/pub/info/messages", r -> ok(info.get("messages")));
        s.on("GET", "/api-desktop/pub/info/doctor", r -> ok(info.get("doctor")));
        s.on("GET", "/api-desktop/pub/info/introduction", r -> ok(info.get("introduction")));
        s.on("GET", "/api-desktop/pub/info/details", r -> {
            String id = r.require("id");
            JsonArray all = new JsonArray();
            for (String list : new String[]{"clinicGuide", "messages", "doctor", "departmentIntro"}) all.addAll(info.getAsJsonArray(list));
            all.add(info.get("introduction"));
            all.addAll(s.seed.getAsJsonArray("banner"));
            all.addAll(s.seed.getAsJsonArray("announcement"));
            for (JsonElement e : all) {
                if (str(e.getAsJsonObject(), "id").equals(id)) return ok(e);
            }
            return fail(1, "文章不存在");
        });
        s.on("GET", "/api-basis/pub/department/tree", r -> ok(info.get("departments")));
        s.on("GET", "/api-desktop/pub/floordistribution/findAllInfo", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("msg", "操作成功");
            answer.addProperty("success", true);
            answer.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
            answer.add("data", info.get("floors"));
            return answer;
        });
        s.on("POST", "/api-basis/smartguide/getIntelligenceQSInfo", r -> {
            s.requireToken(r);
            String content = content(r);
            if (content.isEmpty()) return raw(s, fail(1002, "缺少参数content"));
            JsonObject best = null;
            int bestHits = 0;
            for (JsonElement e : info.getAsJsonArray("triage")) {
                int hits = 0;
                for (JsonElement word : e.getAsJsonObject().getAsJsonArray("keywords")) {
                    if (content.contains(word.getAsString())) hits++;
                }
                if (hits > bestHits) {
                    best = e.getAsJsonObject();
                    bestHits = hits;
                }
            }
            if (best == null) return raw(s, fail(1, "未能识别症状，请描述具体的不适"));
            return raw(s, ok(answer(content, best)));
        });
    }

    /** The body's "content", or "". */
    private static String content(HospitalServer.Request r) {
        return r.json != null && r.json.isJsonObject() ? str(r.json.getAsJsonObject(), "content").trim() : "";
    }

    /** The matched entry (department, advice) with the content it answers. */
    private static JsonObject answer(String content, JsonObject entry) {
        JsonObject data = entry.deepCopy();
        data.remove("keywords");
        data.addProperty("content", content);
        return data;
    }

    /** RetroUrl reads its answers as Strings: the envelope goes out as JSON text. */
    private static HospitalServer.Raw raw(HospitalServer s, HospitalServer.Envelope envelope) {
        return new HospitalServer.Raw("text/plain;charset=UTF-8", s.gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }
}
