/*
 * Stand-in for the hospital server's appointment endpoints (/api-basis/appoint/..., the in-hospital
 * menzhen/v2/guahao and evaluation/save): the registration departments and doctors of booking.json,
 * each doctor's duty ("duty": half-day type "1" morning / "2" afternoon to the number of slots on
 * each of the 7 days counted from the server's start), bookings (status 1 booked, 2 cancelled or
 * expired, 3 registered, 4 refunded, 6 stopped, 7 and up finished), the registration fee, payment
 * orders (never paid here), visit records, refunds and evaluations.
 */
package hospitalserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static hospitalserver.HospitalServer.fail;
import static hospitalserver.HospitalServer.ok;

public class BookingRoutes implements HospitalServer.Routes {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(HospitalServer s) {
        Booking b = new Booking(s, HospitalServer.load("booking.json"));
        s.on("GET", "/api-basis/appoint/getregdept", r -> {
            s.requireToken(r);
            return ok(b.data.get("departments"));
        });
        s.on("GET", "/api-basis/appoint/getdoctor", r -> {
            s.requireToken(r);
            String regcode = r.require("regcode");
            if (b.department(regcode) == null) return fail(1, "科室不存在");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : b.doctors()) if (d.get("depCode").getAsString().equals(regcode)) list.add(Booking.publicDoctor(d));
            return ok(list);
        });
        s.on("GET", "/api-basis/appoint/getduty", r -> {
            s.requireToken(r);
            JsonObject doctor = b.doctor(r.require("doctid"));
            if (doctor == null || !doctor.get("depCode").getAsString().equals(r.require("regcode"))) return fail(1, "医生不存在");
            b.expire();
            List<JsonObject> slots = new ArrayList<>();
            for (int day = 0; day < 7; day++) {
                for (String type : new String[]{"1", "2"}) {
                    String date = b.start.plusDays(day).toString();
                    int free = b.free(doctor, date, type);
                    if (free <= 0) continue;
                    JsonObject slot = new JsonObject();
                    slot.addProperty("date", date);
                    slot.addProperty("czrq", date);
                    slot.addProperty("type", type);
                    slot.addProperty("czbc", "1".equals(type) ? "上午" : "下午");
                    slot.addProperty("count", String.valueOf(free));
                    slot.addProperty("czfy", doctor.get("fee").getAsString());
                    slots.add(slot);
                }
            }
            return ok(slots);
        });
        s.on("POST", "/api-basis/appoint/getAppoint", r -> {
            JsonObject user = s.requireToken(r);
            JsonObject body = Booking.body(r);
            JsonObject doctor = b.doctor(Booking.field(body, "doctid"));
            if (doctor == null || !doctor.get("depCode").getAsString().equals(Booking.field(body, "regcode"))) return fail(1, "医生不存在");
            String regtype = Booking.field(body, "regtype");
            if (!regtype.equals("0") && !regtype.equals("1")) return fail(1, "挂号类型不正确");
            return b.book(user, doctor, Booking.field(body, "clinictime"), Booking.field(body, "type"), regtype, null);
        });
        s.on("POST", "/api-basis/menzhen/v2/guahao", r -> {
            JsonObject user = s.requireToken(r);
            String date = r.require("jzrq");
            JsonObject doctor = b.doctor(r.require("ysid"));
            if (!user.get("id").getAsString().equals(r.require("zhid"))) return fail(1, "账户不符");
            if (doctor == null) return fail(1, "医生不存在");
            String jzsj = r.require("jzsj");
            String type = jzsj.equals("上午") ? "1" : jzsj.equals("下午") ? "2" : jzsj;
            return b.book(user, doctor, date, type, "0", r.param("jzfs"));
        });
        s.on("GET", "/api-basis/appoint/queryappoint", r -> {
            String uid = s.requireToken(r).get("id").getAsString();
            b.expire();
            return ok(b.records.stream().filter(v -> b.mine(v, uid) && b.is(v, "1")).map(b::view).collect(Collectors.toList()));
        });
        s.on("GET", "/api-basis/appoint/queryAll", r -> {
            String uid = s.requireToken(r).get("id").getAsString();
            b.expire();
            return ok(b.records.stream().filter(v -> b.mine(v, uid) && !b.is(v, "2")).map(b::view).collect(Collectors.toList()));
        });
        s.on("GET", "/api-basis/appoint/cancelappoint", r -> {
            JsonObject v = b.record(s.requireToken(r), r.require("appointid"));
            if (!b.is(v, "1")) return fail(1, "该预约不可取消");
            b.set(v, "2");
            return ok("取消成功", null);
        });
        s.on("GET", "/api-basis/appoint/getFee", r -> {
            JsonObject v = b.record(s.requireToken(r), r.require("appointid"));
            if (!b.is(v, "1")) return fail(1, "预约已失效，请重新预约");
            return ok(b.view(v));
        });
        s.on("POST", "/api-basis/appoint/takeAppointReg", r -> {
            JsonObject user = s.requireToken(r);
            JsonObject body = Booking.body(r);
            JsonObject v = b.record(user, Booking.field(body, "appointid"));
            String tradeType = Booking.field(body, "tradeType");
            if (!tradeType.equals("WxPay") && !tradeType.equals("AliPay")) return fail(1, "不支持的支付方式");
            if (!b.is(v, "1")) return fail(1, "预约已失效，请重新预约");
            int fen = (int) Math.round(Double.parseDouble(v.get("fee").getAsString()) * 100);
            JsonObject order = payOrder(s, b.data.getAsJsonObject("merchant"), fen, tradeType);
            v.addProperty("orderid", order.get("merOrderId").getAsString());
            return ok(order);
        });
        s.on("GET", "/api-basis/appoint/regRefund", r -> {
            JsonObject v = b.record(s.requireToken(r), r.require("appointid"));
            if (!b.is(v, "3") || !v.get("regtype").getAsString().equals("1")) return fail(1, "该挂号不可退号");
            LocalDateTime deadline = LocalDate.parse(v.get("clinicdate").getAsString()).minusDays(1).atTime(16, 30);
            if (LocalDateTime.now().isAfter(deadline)) return fail(1, "已过退号截止时间（就诊日前一天16:30）");
            b.set(v, "4");
            return ok("退号成功", b.view(v));
        });
        s.on("POST", "/api-basis/evaluation/save", r -> {
            JsonObject user = s.requireToken(r);
            JsonObject body = Booking.body(r);
            JsonObject v = b.record(user, Booking.field(body, "appointid"));
            String text = Booking.field(body, "evaluation");
            int level;
            try {
                level = Integer.parseInt(Booking.field(body, "level"));
            } catch (NumberFormatException e) {
                level = 0;
            }
            if (Integer.parseInt(v.get("status").getAsString()) < 7) return fail(1, "就诊完成后才能评价");
            if (v.has("evaluation")) return fail(1, "该次就诊已评价");
            if (level < 1 || level > 5) return fail(1, "评分应为1到5星");
            int id = s.nextId();
            v.addProperty("evaluation", text);
            v.addProperty("level", level);
            v.addProperty("xing", level);
            v.addProperty("pjid", String.valueOf(id));
            v.addProperty("pjsj", LocalDateTime.now().format(TIME));
            return ok("评价成功", id);
        });
    }

    /** A payment order (modle/payRequest) for the amount in fen (tradeType may be null); it is never paid here. */
    static JsonObject payOrder(HospitalServer s, JsonObject merchant, int fen, String tradeType) {
        JsonObject order = merchant.deepCopy();
        String orderId = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + s.nextId();
        order.addProperty("totalAmount", fen);
        order.addProperty("merOrderId", orderId);
        order.addProperty("responseTimestamp", LocalDateTime.now().format(TIME));
        JsonObject request = new JsonObject();
        request.addProperty("merOrderId", orderId);
        request.addProperty("totalAmount", fen);
        if (tradeType != null) request.addProperty("tradeType", tradeType);
        order.add("appPayRequest", request);
        return order;
    }

    /** One server instance's schedule and records. */
    static class Booking {
        final HospitalServer s;
        final JsonObject data;
        final LocalDate start = LocalDate.now();
        /** Bookings and visits (modle/GhModle), newest first. */
        final List<JsonObject> records = new ArrayList<>();

        Booking(HospitalServer s, JsonObject data) {
            this.s = s;
            this.data = data;
            for (JsonElement e : data.getAsJsonArray("visits")) {
                JsonObject seed = e.getAsJsonObject();
                JsonObject user = s.users.values().stream().filter(u -> u.get("id").getAsString().equals(seed.get("uid").getAsString())).findFirst().get();
                LocalDate date = start.plusDays(seed.remove("day").getAsInt());
                LocalDate made = date.minusDays(2).isBefore(start) ? date.minusDays(2) : start.minusDays(1);
                JsonObject v = create(user, doctor(seed.get("doctid").getAsString()), date.toString(), seed.get("type").getAsString(),
                        seed.get("regtype").getAsString(), made.atTime(9, 0));
                for (String key : seed.keySet()) v.add(key, seed.get(key));
                v.addProperty("id", seed.get("appointid").getAsString());
                v.addProperty("retrievalTime", v.get("createtime").getAsString());
                records.add(0, v);
            }
        }

        static JsonObject body(HospitalServer.Request r) {
            if (r.json == null || !r.json.isJsonObject()) throw new HospitalServer.Refused(fail(1002, "缺少请求体"));
            return r.json.getAsJsonObject();
        }

        /** A field of a JSON body, or a 1002 answer when it is missing or empty. */
        static String field(JsonObject body, String name) {
            JsonElement value = body.get(name);
            if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) throw new HospitalServer.Refused(fail(1002, "缺少参数" + name));
            return value.getAsString();
        }

        List<JsonObject> doctors() {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("doctors")) list.add(e.getAsJsonObject());
            return list;
        }

        JsonObject doctor(String doctid) {
            return doctors().stream().filter(d -> d.get("doctid").getAsString().equals(doctid)).findFirst().orElse(null);
        }

        JsonObject department(String regcode) {
            for (JsonElement e : data.getAsJsonArray("departments")) {
                if (e.getAsJsonObject().get("regcode").getAsString().equals(regcode)) return e.getAsJsonObject();
            }
            return null;
        }

        /** The doctor as modle/DoctModle, without the schedule and room. */
        static JsonObject publicDoctor(JsonObject doctor) {
            JsonObject d = doctor.deepCopy();
            d.remove("duty");
            d.remove("room");
            return d;
        }

        /** Slots of the doctor's duty on that date and half-day less those booked and not cancelled. */
        int free(JsonObject doctor, String date, String type) {
            long day = ChronoUnit.DAYS.between(start, LocalDate.parse(date));
            JsonElement duty = doctor.getAsJsonObject("duty").get(type);
            if (day < 0 || day > 6 || duty == null) return 0;
            long taken = records.stream().filter(v -> v.get("doctid").getAsString().equals(doctor.get("doctid").getAsString())
                    && v.get("clinicdate").getAsString().equals(date) && v.get("type").getAsString().equals(type)
                    && !is(v, "2") && !is(v, "4")).count();
            return duty.getAsJsonArray().get((int) day).getAsInt() - (int) taken;
        }

        HospitalServer.Envelope book(JsonObject user, JsonObject doctor, String date, String type, String regtype, String jzfs) {
            JsonElement archive = user.get("user");
            if (archive == null || archive.isJsonNull()) return fail(1, "请先建立个人档案");
            if (!type.equals("1") && !type.equals("2")) return fail(1, "就诊时段不正确");
            try {
                LocalDate.parse(date);
            } catch (DateTimeParseException e) {
                return fail(1, "就诊日期不正确");
            }
            expire();
            String uid = user.get("id").getAsString();
            for (JsonObject v : records) {
                if (mine(v, uid) && is(v, "1") && v.get("doctid").getAsString().equals(doctor.get("doctid").getAsString())
                        && v.get("clinicdate").getAsString().equals(date)) return fail(1, "您已预约该医生当日的号");
            }
            if (free(doctor, date, type) <= 0) return fail(1, "该时段号源已约满");
            JsonObject v = create(user, doctor, date, type, regtype, LocalDateTime.now());
            String id = String.valueOf(s.nextId());
            v.addProperty("id", id);
            v.addProperty("appointid", id);
            v.addProperty("status", "1");
            if (jzfs != null) v.addProperty("jzfs", jzfs);
            records.add(0, v);
            return ok("预约成功", view(v));
        }

        JsonObject create(JsonObject user, JsonObject doctor, String date, String type, String regtype, LocalDateTime created) {
            JsonObject archive = user.getAsJsonObject("user");
            JsonObject dept = department(doctor.get("depCode").getAsString());
            JsonObject v = new JsonObject();
            v.addProperty("uid", user.get("id").getAsString());
            v.addProperty("patientid", archive.get("patientid").getAsString());
            v.addProperty("uname", archive.get("name").getAsString());
            v.addProperty("doctid", doctor.get("doctid").getAsString());
            v.addProperty("doctname", doctor.get("doctname").getAsString());
            v.addProperty("headima", doctor.get("headImgUrl").getAsString());
            v.addProperty("regcode", dept.get("regcode").getAsString());
            v.addProperty("regname", dept.get("regname").getAsString());
            v.addProperty("clinicaddress", doctor.get("room").getAsString());
            v.addProperty("fee", doctor.get("fee").getAsString());
            v.addProperty("clinicdate", date);
            v.addProperty("type", type);
            v.addProperty("clinictime", type.equals("1") ? "08:00-12:00" : "14:00-17:30");
            v.addProperty("regtype", regtype);
            v.addProperty("createtime", created.format(TIME));
            v.addProperty("updatetime", created.format(TIME));
            return v;
        }

        /** The caller's record, or a business error. */
        JsonObject record(JsonObject user, String appointid) {
            expire();
            for (JsonObject v : records) {
                if (mine(v, user.get("id").getAsString()) && v.get("appointid").getAsString().equals(appointid)) return v;
            }
            throw new HospitalServer.Refused(fail(1, "预约记录不存在"));
        }

        boolean mine(JsonObject v, String uid) {
            return v.get("uid").getAsString().equals(uid);
        }

        boolean is(JsonObject v, String status) {
            return v.get("status").getAsString().equals(status);
        }

        void set(JsonObject v, String status) {
            v.addProperty("status", status);
            v.addProperty("updatetime", LocalDateTime.now().format(TIME));
        }

        /** Internet bookings not paid within 5 minutes of their creation are cancelled and free their slot. */
        void expire() {
            LocalDateTime limit = LocalDateTime.now().minusMinutes(5);
            for (JsonObject v : records) {
                if (is(v, "1") && v.get("regtype").getAsString().equals("1")
                        && LocalDateTime.parse(v.get("createtime").getAsString(), TIME).isBefore(limit)) set(v, "2");
            }
        }

        /** The record as the app reads it: a booked one may be cancelled, and an internet one's number taken. */
        JsonObject view(JsonObject v) {
            JsonObject copy = v.deepCopy();
            copy.addProperty("allowcancle", is(v, "1") ? "1" : "0");
            copy.addProperty("allowreg", is(v, "1") && v.get("regtype").getAsString().equals("1") ? "1" : "0");
            return copy;
        }
    }
}
