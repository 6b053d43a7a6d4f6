/*
 * Stand-in for the hospital server's chat-module endpoints (com.hyphenate.easeui.utils.
 * RetrofitService): friend remarks, the chat history with one user, a chat user's nickname and
 * avatar (patients from the accounts, doctors from consult.json), and the tokens and member lists
 * of video-call channels. Every answer is the envelope {code, msg, data} (the chat history adds
 * count); the models are the whole answer.
 */
package hospitalserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static hospitalserver.HospitalServer.fail;
import static hospitalserver.HospitalServer.ok;

public class EaseRoutes implements HospitalServer.Routes {

    @Override
    public void register(HospitalServer s) {
        JsonObject data = HospitalServer.load("easeui.json");
        JsonArray doctors = HospitalServer.load("consult.json").getAsJsonArray("doctors");
        // Remarks by lower-cased "myName/friendName"; channels by name.
        Map<String, String> remarks = new ConcurrentHashMap<>();
        Map<String, JsonObject> channels = new ConcurrentHashMap<>();

        s.on("GET", "/api-sms/easemobfriend/updateFriendsMsg", r -> {
            String key = (r.require("myName") + "/" + r.require("friendName")).toLowerCase();
            remarks.put(key, r.require("friendNewName"));
            return ok("备注修改成功", remarks.get(key));
        });
        s.on("GET", "/api-sms/easemob/user/findFriendRemark", r -> {
            String remark = remarks.get((r.require("myName") + "/" + r.require("friendName")).toLowerCase());
            return ok(remark == null ? "未设置备注" : "操作成功", remark);
        });
        // Newest first; page counts from 1.
        s.on("GET", "/api-sms/easemob/chatRecords/toAppHistoryMsg", r -> {
            String me = ArchiveRoutes.text(s.requireToken(r), "imAccount");
            String other = r.require("userName");
            String page = r.require("page");
            String limit = r.require("limit");
            if (me.isEmpty()) return fail(1, "该账号未开通聊天");
            if (!page.matches("[1-9]\\d{0,5}") || !limit.matches("[1-9]\\d{0,5}")) return fail(1, "分页参数不正确");
            List<JsonElement> chat = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("records")) {
                String from = e.getAsJsonObject().get("fromUser").getAsString();
                String to = e.getAsJsonObject().get("toUser").getAsString();
                if (from.equalsIgnoreCase(me) && to.equalsIgnoreCase(other) || from.equalsIgnoreCase(other) && to.equalsIgnoreCase(me)) chat.add(0, e);
            }
            int size = Integer.parseInt(limit);
            int from = (Integer.parseInt(page) - 1) * size;
            JsonArray records = new JsonArray();
            for (int i = from; i < chat.size() && i < from + size; i++) records.add(chat.get(i));
            JsonObject answer = s.gson.toJsonTree(ok(records)).getAsJsonObject();
            answer.addProperty("count", chat.size());
            return answer;
        });
        s.on("GET", "/api-primaryJydc/tplatformuser/getUserHeadPortrait", r -> {
            s.requireToken(r);
            String userName = r.require("userName");
            JsonObject nick = new JsonObject();
            nick.addProperty("userName", userName);
            for (JsonObject user : s.users.values()) {
                if (!ArchiveRoutes.text(user, "imAccount").equalsIgnoreCase(userName)) continue;
                String name = ArchiveRoutes.text(user, "hzxm");
                nick.addProperty("nickName", name.isEmpty() ? user.get("account").getAsString() : name);
                nick.addProperty("headPortrait", ArchiveRoutes.text(user, "headImgUrl"));
                return ok(nick);
            }
            for (JsonElement e : doctors) {
                JsonObject doctor = e.getAsJsonObject();
                if (!ArchiveRoutes.text(doctor, "imAccount").equalsIgnoreCase(userName)) continue;
                nick.addProperty("nickName", ArchiveRoutes.text(doctor, "docName"));
                nick.addProperty("headPortrait", ArchiveRoutes.text(doctor, "headImgUrl"));
                return ok(nick);
            }
            return fail(1001, "用户不存在");
        });
        s.on("GET", "/api-im/agora/rtc/token", r -> {
            s.requireToken(r);
            String channelName = r.require("channelName");
            String userAccount = r.require("userAccount");
            String agoraUid = r.require("agoraUid");
            if (!agoraUid.matches("\\d{1,9}")) return fail(1, "agoraUid不正确");
            JsonObject channel = channels.computeIfAbsent(channelName, name -> {
                JsonObject c = new JsonObject();
                c.addProperty("channelName", name);
                c.add("users", new JsonArray());
                return c;
            });
            JsonArray users = channel.getAsJsonArray("users");
            for (int i = users.size() - 1; i >= 0; i--) {
                if (users.get(i).getAsJsonObject().get("userAccount").getAsString().equalsIgnoreCase(userAccount)) users.remove(i);
            }
            JsonObject member = new JsonObject();
            member.addProperty("userAccount", userAccount);
            member.addProperty("agoraUid", Integer.parseInt(agoraUid));
            users.add(member);
            JsonObject token = member.deepCopy();
            token.addProperty("channelName", channelName);
            token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            return ok(token);
        });
        s.on("GET", "/api-im/agora/channel/info", r -> {
            s.requireToken(r);
            JsonObject channel = channels.get(r.require("channelName"));
            return channel == null ? fail(1, "频道不存在") : ok(channel);
        });
    }
}
