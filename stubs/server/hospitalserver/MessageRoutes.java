/*
 * Stand-in for the hospital server's message endpoints (消息): the logged-in account's notices
 * (its own and those sent to everyone), newest first in pages of ten, and one notice's detail.
 */
package hospitalserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static hospitalserver.HospitalServer.fail;
import static hospitalserver.HospitalServer.ok;

public class MessageRoutes implements HospitalServer.Routes {

    static final int PAGE_SIZE = 10;

    @Override
    public void register(HospitalServer s) {
        JsonArray messages = HospitalServer.load("message.json").getAsJsonArray("messages");

        // starttime empty: the newest page; else the page of messages older than starttime (the
        // createTime of the last message shown), so that loading more goes on from there.
        s.on("GET", "/api-desktop/pub/notices/messagequery", r -> {
            String id = s.requireToken(r).get("id").getAsString();
            String os = r.require("os");
            String client = r.require("client");
            if (!r.require("uid").equals(id)) return fail(1, "只能查看本人的消息");
            String starttime = r.param("starttime") == null ? "" : r.param("starttime");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : messages) {
                JsonObject m = e.getAsJsonObject();
                String uid = m.get("uid").getAsString();
                if ((uid.isEmpty() || uid.equals(id)) && m.get("os").getAsString().equals(os)
                        && m.get("client").getAsString().equals(client)) mine.add(m);
            }
            mine.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            JsonArray content = new JsonArray();
            for (JsonObject m : mine) {
                boolean older = starttime.isEmpty() || m.get("createTime").getAsString().compareTo(starttime) < 0;
                if (older && content.size() < PAGE_SIZE) content.add(m);
            }
            JsonObject page = new JsonObject();
            page.addProperty("recordsTotal", mine.size());
            page.add("content", content);
            return ok(page);
        });
        s.on("GET", "/api-desktop/pub/notices/getMessageInfo", r -> {
            String id = r.require("id");
            for (JsonElement m : messages) {
                if (m.getAsJsonObject().get("id").getAsString().equals(id)) return ok(m);
            }
            return fail(1, "消息不存在");
        });
    }
}
