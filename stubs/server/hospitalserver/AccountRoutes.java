/*
 * Stand-in for the hospital server's account endpoints: token, user info, register, forgotten
 * and changed password, SMS code, avatar, file upload, account deletion.
 */
package hospitalserver;

import com.google.gson.JsonObject;

import static hospitalserver.HospitalServer.fail;
import static hospitalserver.HospitalServer.ok;

public class AccountRoutes implements HospitalServer.Routes {

    @Override
    public void register(HospitalServer s) {
        s.on("POST", "/api-auth/oauth/app/resident/user/token", r -> {
            if (r.header("client_id") == null || r.header("client_secret") == null) return fail(1002, "缺少参数client_id");
            JsonObject user = s.users.get(r.require("account"));
            if (user == null) return fail(1001, "用户不存在");
            if (!user.get("password").getAsString().equals(password(r, "password"))) return fail(1, "密码错误");
            JsonObject token = new JsonObject();
            token.addProperty("access_token", s.newToken(r.require("account")));
            return ok(token);
        });
        s.on("GET", "/api-auth/oauth/user/info", r -> {
            JsonObject user = s.requireToken(r).deepCopy();
            user.remove("password");
            return ok(user);
        });
        s.on("POST", "/api-sms/sms/code", r -> {
            String phone = r.require("phone");
            if (!phone.matches("1\\d{10}")) return fail(1, "手机号格式不正确");
            s.sendSmsCode(phone);
            return ok("验证码已发送", null);
        });
        s.on("POST", "/api-user/users/app/pub/register", r -> {
            String account = r.require("account");
            String password = password(r, "password");
            if (s.users.containsKey(account)) return fail(1003, "手机号已注册");
            if (!s.takeSmsCode(account, r.require("vcode"))) return fail(1, "验证码错误");
            int id = s.nextId();
            JsonObject user = new JsonObject();
            user.addProperty("id", String.valueOf(id));
            user.addProperty("account", account);
            user.addProperty("password", password);
            s.users.put(account, user);
            return ok("注册成功", id);
        });
        s.on("POST", "/api-user/users/app/pub/forget", r -> {
            JsonObject user = s.users.get(r.require("account"));
            String password = password(r, "password");
            if (user == null) return fail(1001, "用户不存在");
            if (!s.takeSmsCode(r.require("account"), r.require("vcode"))) return fail(1, "验证码错误");
            user.addProperty("password", password);
            return ok("密码重置成功", null);
        });
        s.on("POST", "/api-user/users/app/password/reset", r -> {
            JsonObject user = s.requireToken(r);
            String password = password(r, "password");
            if (!user.get("password").getAsString().equals(password(r, "oldPassword"))) return fail(1, "原密码错误");
            user.addProperty("password", password);
            return ok("密码修改成功", null);
        });
        s.on("POST", "/api-user/users/app/headimg/reset", r -> {
            JsonObject user = s.requireToken(r);
            user.addProperty("headImgUrl", r.require("headImgUrl"));
            return ok(user.get("headImgUrl").getAsString());
        });
        s.on("POST", "/api-file/files-app", r -> {
            s.requireToken(r);
            HospitalServer.Part file = r.files.get("file");
            if (file == null) return fail(1002, "缺少参数file");
            JsonObject answer = new JsonObject();
            answer.addProperty("url", s.putFile(file.name, file.bytes));
            return ok(answer);
        });
        s.on("POST", "/api-basis/appuser/bannedUser", r -> {
            String account = s.requireToken(r).get("account").getAsString();
            r.require("type");
            s.users.remove(account);
            s.tokens.values().removeIf(account::equals);
            return ok("注销成功", null);
        });
    }

    /** A password, which the app sends in the form body: one in the URL counts as missing. */
    private static String password(HospitalServer.Request r, String name) {
        String query = r.exchange.getRequestURI().getRawQuery();
        if (query != null && ("&" + query).contains("&" + name + "=")) throw new HospitalServer.Refused(fail(1002, "缺少参数" + name));
        return r.require(name);
    }
}
