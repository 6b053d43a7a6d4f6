/*
 * Stand-in for the hospital server's prescription history (hisBills/getHisbillsList and
 * getPrescDetails): every prescription written for the patient (the archive's patientno), from
 * bills.json, by regtype (0 in-hospital, 1 internet), newest first; the detail in the same shape
 * as a bill's (modle/PrescriptionModlex).
 */
package hospitalserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static hospitalserver.BillRoutes.str;
import static hospitalserver.HospitalServer.fail;
import static hospitalserver.HospitalServer.ok;

public class PrescriptionRoutes implements HospitalServer.Routes {

    @Override
    public void register(HospitalServer s) {
        JsonArray bills = HospitalServer.load("bills.json").getAsJsonArray("bills");
        s.on("GET", "/api-basis/hisBills/getHisbillsList", r -> {
            String patient = BillRoutes.patientNo(s.requireToken(r));
            String regtype = r.require("regtype");
            if (!regtype.equals("0") && !regtype.equals("1")) return fail(1, "就诊类型只能为0（院内）或1（互联网）");
            JsonArray list = new JsonArray();
            for (JsonElement e : bills) {
                JsonObject b = e.getAsJsonObject();
                if (!str(b, "patientno").equals(patient) || !str(b, "regtype").equals(regtype)) continue;
                JsonObject diags = b.getAsJsonObject("diags");
                JsonObject d = new JsonObject();
                d.addProperty("prdiagtype", Integer.parseInt(str(diags, "prdiagtype")));
                d.addProperty("id", Integer.parseInt(str(diags, "id")));
                d.addProperty("code", str(diags, "code"));
                d.addProperty("name", str(diags, "name"));
                JsonArray others = new JsonArray();
                for (JsonElement o : diags.getAsJsonArray("others")) {
                    JsonObject other = new JsonObject();
                    other.addProperty("name", str(o.getAsJsonObject(), "name"));
                    others.add(other);
                }
                d.add("others", others);
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "regname", "billtime", "appointid"}) row.addProperty(k, str(b, k));
                row.add("diags", d);
                list.add(row);
            }
            list.asList().sort((a, b) -> str(b.getAsJsonObject(), "billtime").compareTo(str(a.getAsJsonObject(), "billtime")));
            return ok(list);
        });
        s.on("GET", "/api-basis/hisBills/getPrescDetails", r -> {
            JsonObject b = BillRoutes.find(bills, s.requireToken(r), r.require("id"));
            return b == null ? fail(1, "处方不存在") : ok(BillRoutes.detail(b));
        });
    }
}
