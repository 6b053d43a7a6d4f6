/*
 * Stand-in for the hospital server's follow-up endpoint (随访): the follow-up visits of the
 * logged-in account (modle/GhModle rows with sfrq and ghztTxt), in the data file's order (newest
 * first).
 */
package hospitalserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import static hospitalserver.HospitalServer.fail;
import static hospitalserver.HospitalServer.ok;

public class VisitRoutes implements HospitalServer.Routes {

    @Override
    public void register(HospitalServer s) {
        JsonArray followups = HospitalServer.load("visit.json").getAsJsonArray("followups");

        s.on("GET", "/api-basis/wenzhen/suifang/juming", r -> {
            String id = s.requireToken(r).get("id").getAsString();
            if (!r.require("zhid").equals(id)) return fail(1, "只能查看本人的随访记录");
            JsonArray rows = new JsonArray();
            for (JsonElement row : followups) {
                if (row.getAsJsonObject().get("zhid").getAsString().equals(id)) rows.add(row);
            }
            return ok(rows);
        });
    }
}
