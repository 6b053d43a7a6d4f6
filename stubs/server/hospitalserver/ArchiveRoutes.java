/*
 * Stand-in for the hospital server's patient archive endpoints (个人档案): the dictionary of ID
 * types and person types, finding a patient's archive by ID number with an SMS code, and creating
 * one. An archive found or created becomes the logged-in account's, so user info carries it in
 * "user".
 */
package hospitalserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static hospitalserver.HospitalServer.fail;
import static hospitalserver.HospitalServer.ok;

public class ArchiveRoutes implements HospitalServer.Routes {

    /** A mainland ID card number: 17 digits and its check character. */
    static boolean validIdCard(String number) {
        if (number == null || !number.matches("\\d{17}[\\dXx]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (number.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(number.charAt(17));
    }

    static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** The name of a dictionary entry by its code, or null. */
    private static String nameOf(JsonArray dictionary, String code) {
        for (JsonElement e : dictionary) {
            if (text(e.getAsJsonObject(), "code").equals(code)) return text(e.getAsJsonObject(), "name");
        }
        return null;
    }

    private static String key(JsonObject archive) {
        return text(archive, "zjlx") + "/" + text(archive, "zjhm").toUpperCase();
    }

    @Override
    public void register(HospitalServer s) {
        JsonObject data = HospitalServer.load("archive.json");
        JsonObject dictionary = new JsonObject();
        dictionary.add("dictIdType", data.get("dictIdType"));
        dictionary.add("dictPersonType", data.get("dictPersonType"));
        // Archives by ID type and number, and the account each one is bound to.
        Map<String, JsonObject> archives = new ConcurrentHashMap<>();
        Map<String, String> owners = new ConcurrentHashMap<>();
        for (JsonElement p : data.getAsJsonArray("patients")) archives.put(key(p.getAsJsonObject()), p.getAsJsonObject());
        for (JsonObject user : s.users.values()) {
            if (!user.has("user")) continue;
            archives.put(key(user.getAsJsonObject("user")), user.getAsJsonObject("user"));
            owners.put(key(user.getAsJsonObject("user")), user.get("account").getAsString());
        }

        s.on("POST", "/api-basis/patientInfo/dict/archiveDict", r -> {
            s.requireToken(r);
            return ok(dictionary);
        });
        s.on("GET", "/api-basis/patientInfo/getpatientinfo", r -> {
            JsonObject user = s.requireToken(r);
            String key = r.require("zjlx") + "/" + r.require("zjhm").toUpperCase();
            if (!s.takeSmsCode(r.require("phone"), r.require("code"))) return fail(1, "验证码错误");
            JsonObject archive = archives.get(key);
            // Code 0 without data is "no archive": BindCardAct then opens CreateFileAct.
            if (archive == null) return ok("未查询到档案，请建档", null);
            String owner = owners.get(key);
            String account = user.get("account").getAsString();
            if (owner != null && !owner.equals(account) && s.users.containsKey(owner)) return fail(1, "该档案已绑定其他账号");
            bind(user, archive, owners);
            HospitalServer.Envelope found = ok("已查询到档案", archive);
            found.code = 1; // BindCardAct reads code 1 with data as "found"
            return found;
        });
        s.on("POST", "/api-basis/patientInfo/createarchieve", r -> {
            JsonObject user = s.requireToken(r);
            if (r.json == null || !r.json.isJsonObject()) return fail(1002, "缺少参数dangAnModle");
            JsonObject archive = r.json.getAsJsonObject().deepCopy();
            for (String field : new String[]{"name", "zjlx", "zjhm", "birthdate", "phone"}) {
                if (text(archive, field).isEmpty()) return fail(1002, "缺少参数" + field);
            }
            String zjlx = text(archive, "zjlx");
            String zjhm = text(archive, "zjhm");
            String idTypeName = nameOf(dictionary.getAsJsonArray("dictIdType"), zjlx);
            String personTypeName = nameOf(dictionary.getAsJsonArray("dictPersonType"), text(archive, "persontype"));
            if (idTypeName == null) return fail(1, "证件类型不正确");
            if ("01".equals(zjlx) && !validIdCard(zjhm)) return fail(1, "身份证号码不正确");
            if (!text(archive, "phone").matches("1\\d{10}")) return fail(1, "手机号格式不正确");
            if (personTypeName == null) return fail(1, "请选择人员性质");
            if (personTypeName.equals("医保病人") && text(archive, "ickh").isEmpty()) return fail(1, "请填写医保卡号");
            if (archives.containsKey(key(archive))) return fail(1, "该证件已建档，请绑定已有档案");
            complete(archive, String.valueOf(s.nextId()), idTypeName, personTypeName);
            archives.put(key(archive), archive);
            bind(user, archive, owners);
            return ok("建档成功", archive);
        });
    }

    /** Adds the fields that the app reads from an archive to those of the form (name, zjlx, zjhm, birthdate, gender, phone…). */
    static void complete(JsonObject archive, String number, String idTypeName, String personTypeName) {
        String zjlx = text(archive, "zjlx");
        String zjhm = text(archive, "zjhm");
        archive.addProperty("patientid", "P" + number);
        archive.addProperty("patientno", number);
        archive.addProperty("zhengJianLexingName", idTypeName);
        if (text(archive, "idno").isEmpty()) archive.addProperty("idno", zjhm);
        archive.addProperty("csrq", text(archive, "birthdate"));
        archive.addProperty("hzxm", text(archive, "name"));
        archive.addProperty("hzid", "P" + number);
        archive.addProperty("hzxb", text(archive, "gender").equals("1") ? "男" : "女");
        archive.addProperty("sfzh", "01".equals(zjlx) ? zjhm : "");
        archive.addProperty("ryxz", personTypeName);
        archive.addProperty("lxdh", text(archive, "phone"));
        archive.addProperty("ybkh", text(archive, "ickh"));
        archive.addProperty("ynbh", number);
        archive.addProperty("idTypeIsShenFenZheng", "01".equals(zjlx));
    }

    /** Makes the archive the account's own; an archive it held before is free again. */
    private static void bind(JsonObject user, JsonObject archive, Map<String, String> owners) {
        if (user.has("user")) owners.remove(key(user.getAsJsonObject("user")));
        owners.put(key(archive), user.get("account").getAsString());
        own(user, archive);
    }

    /** The account's user info carries the archive in "user". */
    static void own(JsonObject user, JsonObject archive) {
        String id = user.get("id").getAsString();
        archive.addProperty("zhid", id);
        user.add("user", archive);
        user.addProperty("hzxm", text(archive, "name"));
        user.addProperty("ryxz", text(archive, "ryxz"));
        user.addProperty("zhid", id);
    }
}
