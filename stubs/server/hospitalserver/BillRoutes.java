/*
 * Stand-in for the hospital server's online bill endpoints (onlineBill/getbills, getbilldetail,
 * takeBillspay, takeBillsrefund) and for WeChat's OAuth token call (RetrofitUrl.GetWxtoken, which
 * IpUrl.getInstanceWx() sends to the "wx_url" setting: answered at /sns/oauth2/access_token).
 * Bills come from bills.json, per patient (the archive's patientno) and regtype (0 in-hospital,
 * 1 internet). takeBillspay keeps a payment order on its bill, which stays unpaid: payment runs
 * only through the payment stand-in. A refund marks a paid bill as refunded (paystatus 2).
 */
package hospitalserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static hospitalserver.HospitalServer.fail;
import static hospitalserver.HospitalServer.ok;

public class BillRoutes implements HospitalServer.Routes {

    @Override
    public void register(HospitalServer s) {
        JsonArray bills = HospitalServer.load("bills.json").getAsJsonArray("bills");
        Set<String> usedWxCodes = ConcurrentHashMap.newKeySet();
        s.on("GET", "/api-basis/onlineBill/getbills", r -> {
            String patient = patientNo(s.requireToken(r));
            String paystatus = r.require("paystatus");
            String regtype = r.require("regtype");
            if (!paystatus.equals("0") && !paystatus.equals("1")) return fail(1, "支付状态只能为0（未支付）或1（已支付）");
            JsonArray list = new JsonArray();
            for (JsonElement e : bills) {
                JsonObject b = e.getAsJsonObject();
                boolean unpaid = str(b, "paystatus").equals("0");
                if (str(b, "patientno").equals(patient) && str(b, "regtype").equals(regtype)
                        && unpaid == paystatus.equals("0")) list.add(summary(b));
            }
            return ok(list);
        });
        s.on("GET", "/api-basis/onlineBill/getbilldetail", r -> {
            JsonObject b = find(bills, s.requireToken(r), r.require("id"));
            return b == null ? fail(1, "账单不存在") : ok(detail(b));
        });
        s.on("POST", "/api-basis/onlineBill/takeBillspay", r -> {
            JsonObject user = s.requireToken(r);
            JsonObject pay = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
            if (str(pay, "billid").isEmpty()) return fail(1002, "缺少参数billid");
            JsonObject b = find(bills, user, str(pay, "billid"));
            if (b == null) return fail(1, "账单不存在");
            if (!str(b, "paystatus").equals("0")) return fail(1, "账单已支付");
            if (!str(pay, "appointid").isEmpty() && !str(pay, "appointid").equals(str(b, "appointid"))) return fail(1, "就诊记录与账单不符");
            String getway = str(pay, "getway");
            String tradeType = str(pay, "tradeType");
            if (!getway.equals("0") && !getway.equals("1")) return fail(1, "取药方式只能为0（自取）或1（快递）");
            if (!tradeType.equals("WxPay") && !tradeType.equals("AliPay")) return fail(1, "不支持的支付方式：" + tradeType);
            b.remove("express");
            if (getway.equals("1")) {
                for (String name : new String[]{"takeuser", "phone", "address"}) {
                    if (str(pay, name).isEmpty()) return fail(1002, "缺少参数" + name);
                }
                if (!str(pay, "phone").matches("1\\d{10}")) return fail(1, "手机号格式不正确");
                JsonObject express = new JsonObject();
                express.addProperty("expressid", "E" + s.nextId());
                for (String name : new String[]{"takeuser", "phone", "address"}) express.addProperty(name, str(pay, name));
                express.addProperty("senduser", "医院药房");
                b.add("express", express);
            }
            String order = "MO" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.nextId();
            b.addProperty("getway", getway);
            b.addProperty("tradeType", tradeType);
            b.addProperty("merorderid", order);
            int cents = fee(b).movePointRight(2).intValue();
            JsonObject appPay = new JsonObject();
            appPay.addProperty("merOrderId", order);
            appPay.addProperty("totalAmount", cents);
            appPay.addProperty("tradeType", tradeType);
            appPay.addProperty("subject", str(b, "regname") + "处方费");
            JsonObject answer = new JsonObject();
            answer.addProperty("totalAmount", cents);
            answer.addProperty("errCode", "SUCCESS");
            answer.addProperty("responseTimestamp", now());
            answer.addProperty("merOrderId", order);
            answer.addProperty("tid", "00000001");
            answer.addProperty("mid", "898000000000001");
            answer.addProperty("merName", "医院互联网诊疗");
            answer.addProperty("targetSys", tradeType.equals("WxPay") ? "WXPay" : "Alipay");
            answer.add("appPayRequest", appPay);
            return ok("订单已创建", answer);
        });
        s.on("GET", "/api-basis/onlineBill/takeBillsrefund", r -> {
            JsonObject b = find(bills, s.requireToken(r), r.require("id"));
            if (b == null) return fail(1, "账单不存在");
            switch (str(b, "paystatus")) {
                case "0": return fail(1, "账单未支付，不能退费");
                case "2": return fail(1, "账单已退费");
                case "3": return fail(1, "药品已发货，不能退费");
            }
            b.addProperty("paystatus", "2");
            b.addProperty("refundtime", now());
            return ok("退费申请已受理", null);
        });
        s.on("POST", "/sns/oauth2/access_token", r -> {
            // Only the presence of appid and secret is checked, so any values pass; WeChat itself
            // answers an unknown appid or a wrong secret with an error.
            if (empty(r.param("appid"))) return wxError(41002, "appid missing");
            if (empty(r.param("secret"))) return wxError(41004, "appsecret missing");
            if (empty(r.param("code"))) return wxError(41008, "missing code");
            if (!"authorization_code".equals(r.param("grant_type"))) return wxError(40002, "invalid grant_type");
            // A code is refused only once it has been used; WeChat also lets a code expire five
            // minutes after it is issued, which never happens here.
            if (!usedWxCodes.add(r.param("code"))) return wxError(40163, "code been used");
            JsonObject token = new JsonObject();
            token.addProperty("access_token", UUID.randomUUID().toString());
            token.addProperty("expires_in", 7200);
            token.addProperty("refresh_token", UUID.randomUUID().toString());
            // The openid and unionid come from the server's counter and are new for each code, so
            // the same person gets a different openid on every login, while WeChat keeps one
            // openid per person and app; the scope is always snsapi_userinfo, whatever was
            // authorized.
            token.addProperty("openid", "o" + s.nextId());
            token.addProperty("scope", "snsapi_userinfo");
            token.addProperty("unionid", "u" + s.nextId());
            return token;
        });
    }

    /** The patientno of the user's archive, or "" without one. */
    static String patientNo(JsonObject user) {
        JsonElement archive = user.get("user");
        return archive != null && archive.isJsonObject() ? str(archive.getAsJsonObject(), "patientno") : "";
    }

    /** The user's bill with this id, or null. */
    static JsonObject find(JsonArray bills, JsonObject user, String id) {
        for (JsonElement e : bills) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "id").equals(id) && str(b, "patientno").equals(patientNo(user))) return b;
        }
        return null;
    }

    /** A bill as a list row (modle/PrescriptionModle). */
    static JsonObject summary(JsonObject b) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "appointid", "uname", "regname", "billno", "docid", "docname", "billtype",
                "paystatus", "payedtime", "checkdocname", "getway"}) o.addProperty(k, str(b, k));
        o.addProperty("clinictime", str(b, "billtime"));
        o.addProperty("count", b.getAsJsonArray("items").size());
        o.addProperty("fee", fee(b).toPlainString());
        o.addProperty("ischeck", "1");
        o.addProperty("checkresult", "审核通过");
        o.addProperty("histradeno", str(b, "hisno"));
        o.addProperty("transactionType", str(b, "tradeType"));
        if (b.has("express")) o.add("onlineBillExpress", express(b));
        JsonArray rows = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("itemname", str(item, "name"));
            row.addProperty("itemcode", str(item, "code"));
            row.addProperty("faccode", str(item, "ypcd"));
            for (String k : new String[]{"spec", "unit", "unitcount", "price", "howtouse", "freqname", "percount"}) row.addProperty(k, str(item, k));
            row.addProperty("totalprice", total(item).toPlainString());
            rows.add(row);
        }
        o.add("bills", rows);
        JsonObject diags = b.getAsJsonObject("diags");
        JsonObject onlineDiags = new JsonObject();
        onlineDiags.addProperty("type", str(diags, "prdiagtype"));
        onlineDiags.addProperty("diagname", str(diags, "name"));
        StringBuilder others = new StringBuilder();
        for (JsonElement e : diags.getAsJsonArray("others")) others.append(others.length() == 0 ? "" : "、").append(str(e.getAsJsonObject(), "name"));
        onlineDiags.addProperty("others", others.toString());
        o.add("onlineBillDiags", onlineDiags);
        return o;
    }

    /** A bill with its drug lines, diagnoses and delivery (modle/PrescriptionModlex). */
    static JsonObject detail(JsonObject b) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(b, "id"));
        o.addProperty("appointid", str(b, "appointid"));
        JsonObject diags = b.getAsJsonObject("diags").deepCopy();
        o.add("others", diags.getAsJsonArray("others").deepCopy());
        o.add("diags", diags);
        JsonObject bill = new JsonObject();
        for (String k : new String[]{"merorderid", "billtime", "appointid", "uname", "docid", "regname", "cfts", "getway",
                "payedtime", "checkdocname", "billtype", "checkdocid", "refundtime", "paystatus", "docname"}) bill.addProperty(k, str(b, k));
        bill.addProperty("fee", fee(b).toPlainString());
        bill.addProperty("count", String.valueOf(b.getAsJsonArray("items").size()));
        bill.addProperty("ischeck", "1");
        bill.addProperty("checkresult", "审核通过");
        JsonArray details = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String k : new String[]{"name", "code", "ypcd", "spec", "unit", "unitcount", "price", "freqname", "gytjname",
                    "percount", "howtouse"}) row.addProperty(k, str(item, k));
            row.addProperty("medcode", str(item, "code"));
            row.addProperty("type", str(b, "billtype"));
            row.addProperty("totalprice", total(item).toPlainString());
            details.add(row);
        }
        bill.add("billDetails", details);
        o.add("bills", bill);
        if (b.has("express")) o.add("billexpress", express(b));
        return o;
    }

    /** The bill's delivery with every field the models read. */
    static JsonObject express(JsonObject b) {
        JsonObject src = b.getAsJsonObject("express");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"expressid", "phone", "senduser", "takeuser", "address", "express", "expressnum"}) o.addProperty(k, str(src, k));
        return o;
    }

    static BigDecimal total(JsonObject item) {
        return new BigDecimal(str(item, "price")).multiply(new BigDecimal(str(item, "unitcount"))).setScale(2);
    }

    static BigDecimal fee(JsonObject b) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonElement e : b.getAsJsonArray("items")) sum = sum.add(total(e.getAsJsonObject()));
        return sum;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** WeChat's error answer. */
    private static JsonObject wxError(int code, String msg) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", code);
        error.addProperty("errmsg", msg);
        return error;
    }
}
