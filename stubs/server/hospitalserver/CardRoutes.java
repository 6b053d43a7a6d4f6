/*
 * Stand-in for the hospital server's visit-card endpoints (就诊卡): the account's cards, its default
 * card, adding a card (name, ID number, phone and SMS code) and deleting one. An account without
 * an archive takes the person of the card it adds as its archive record.
 */
package hospitalserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static hospitalserver.HospitalServer.fail;
import static hospitalserver.HospitalServer.ok;

public class CardRoutes implements HospitalServer.Routes {

    @Override
    public void register(HospitalServer s) {
        // Cards by account id, in the order they were added.
        Map<String, JsonArray> cards = new ConcurrentHashMap<>();
        for (Map.Entry<String, JsonElement> e : HospitalServer.load("card.json").getAsJsonObject("cards").entrySet()) {
            cards.put(e.getKey(), e.getValue().getAsJsonArray());
        }

        s.on("GET", "/api-basis/see/doctor/card", r -> ok(mine(cards, s.requireToken(r))));
        s.on("GET", "/api-basis/see/doctor/card/default", r -> {
            for (JsonElement card : mine(cards, s.requireToken(r))) {
                if (card.getAsJsonObject().get("defaultCard").getAsBoolean()) return ok(card);
            }
            return fail(1, "未设置默认就诊卡");
        });
        s.on("POST", "/api-basis/see/doctor/card/default", r -> {
            JsonArray list = mine(cards, s.requireToken(r));
            JsonObject card = find(list, r.require("id"));
            if (card == null) return fail(1, "就诊卡不存在");
            for (JsonElement other : list) other.getAsJsonObject().addProperty("defaultCard", false);
            card.addProperty("defaultCard", true);
            return ok("设置成功", card.get("id").getAsString());
        });
        s.on("DELETE", "/api-basis/see/doctor/card", r -> {
            JsonArray list = mine(cards, s.requireToken(r));
            JsonObject card = find(list, r.require("id"));
            if (card == null) return fail(1, "就诊卡不存在");
            list.remove(card);
            return ok("删除成功", card.get("id").getAsString());
        });
        s.on("POST", "/api-basis/see/doctor/card", r -> {
            JsonObject user = s.requireToken(r);
            JsonArray list = mine(cards, user);
            String fullName = r.require("fullName");
            String idCard = r.require("idCard");
            String phone = r.require("phone");
            if (!ArchiveRoutes.validIdCard(idCard)) return fail(1, "身份证号码不正确");
            if (!phone.matches("1\\d{10}")) return fail(1, "手机号格式不正确");
            for (JsonElement other : list) {
                if (other.getAsJsonObject().get("idCard").getAsString().equalsIgnoreCase(idCard)) return fail(1, "该就诊卡已绑定");
            }
            if (!s.takeSmsCode(phone, r.require("vcode"))) return fail(1, "验证码错误");
            String id = String.valueOf(s.nextId());
            JsonObject card = new JsonObject();
            card.addProperty("id", id);
            card.addProperty("ehrId", "EHR" + id);
            card.addProperty("fullName", fullName);
            card.addProperty("idCard", idCard);
            card.addProperty("phone", phone);
            card.addProperty("defaultCard", list.size() == 0); // the first card is the default
            card.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            list.add(card);
            if (!user.has("user")) ArchiveRoutes.own(user, archive(card)); // getUser then answers it as "user"
            return ok("添加成功", id);
        });
    }

    /** The archive record of a card's person, as the archive form would give it (ID card, 自费). */
    private static JsonObject archive(JsonObject card) {
        String idCard = card.get("idCard").getAsString().toUpperCase();
        JsonObject archive = new JsonObject();
        archive.addProperty("name", card.get("fullName").getAsString());
        archive.addProperty("zjlx", "01");
        archive.addProperty("zjhm", idCard);
        archive.addProperty("phone", card.get("phone").getAsString());
        archive.addProperty("birthdate", idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14));
        archive.addProperty("gender", (idCard.charAt(16) - '0') % 2 == 1 ? 1 : 2);
        archive.addProperty("persontype", 1000);
        ArchiveRoutes.complete(archive, card.get("id").getAsString(), "身份证", "自费");
        return archive;
    }

    private static JsonArray mine(Map<String, JsonArray> cards, JsonObject user) {
        return cards.computeIfAbsent(user.get("id").getAsString(), id -> new JsonArray());
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement card : list) {
            if (card.getAsJsonObject().get("id").getAsString().equals(id)) return card.getAsJsonObject();
        }
        return null;
    }
}
