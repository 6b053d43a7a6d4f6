/*
 * Stand-in for the hospital server's report endpoints: examination reports
 * (medicalReport/queryreported, type "1"), lab reports (querylisreported, type "2") and one
 * report's result (queryreportresult). Reports come from reports.json per patient (the archive's
 * patientno), dated daysAgo days before today, newest first, filtered to the last 1, 3 or 6
 * months and paged. Each lab report's pdfpath is a one-page PDF of its result lines, written here
 * and served by the server.
 */
package hospitalserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static hospitalserver.BillRoutes.str;
import static hospitalserver.HospitalServer.fail;
import static hospitalserver.HospitalServer.ok;

public class ReportRoutes implements HospitalServer.Routes {

    @Override
    public void register(HospitalServer s) {
        JsonObject patients = HospitalServer.load("reports.json").getAsJsonObject("patients");
        Map<String, String> pdfs = new ConcurrentHashMap<>();
        s.on("GET", "/api-basis/medicalReport/queryreported", r -> list(s, r, patients, "exams", pdfs));
        s.on("GET", "/api-basis/medicalReport/querylisreported", r -> list(s, r, patients, "labs", pdfs));
        s.on("GET", "/api-basis/medicalReport/queryreportresult", r -> {
            JsonObject user = s.requireToken(r);
            String type = r.require("type");
            String id = r.require("id");
            if (!type.equals("1") && !type.equals("2")) return fail(1, "报告类型只能为1（检查）或2（检验）");
            for (JsonElement e : reports(patients, user, type.equals("1") ? "exams" : "labs")) {
                if (str(e.getAsJsonObject(), "reportid").equals(id)) return ok(report(s, e.getAsJsonObject(), type, user, pdfs));
            }
            return fail(1, "报告不存在");
        });
    }

    private static Object list(HospitalServer s, HospitalServer.Request r, JsonObject patients, String kind,
                               Map<String, String> pdfs) throws Exception {
        JsonObject user = s.requireToken(r);
        String time = r.require("time");
        if (!Arrays.asList("1", "3", "6").contains(time)) return fail(1, "查询时间只能为1、3或6个月");
        int page;
        int size;
        try {
            page = Integer.parseInt(r.require("page"));
            size = Integer.parseInt(r.require("pagesize"));
        } catch (NumberFormatException e) {
            return fail(1, "页码和每页条数须为数字");
        }
        if (page < 1 || size < 1) return fail(1, "页码和每页条数须大于0");
        LocalDate from = LocalDate.now().minusMonths(Integer.parseInt(time));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : reports(patients, user, kind)) {
            if (!day(e.getAsJsonObject()).isBefore(from)) found.add(e.getAsJsonObject());
        }
        found.sort((a, b) -> day(b).compareTo(day(a)));
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            answer.add(report(s, found.get(i), kind.equals("exams") ? "1" : "2", user, pdfs));
        }
        return ok(answer);
    }

    /** The patient's reports of this kind, or none without an archive. */
    private static JsonArray reports(JsonObject patients, JsonObject user, String kind) {
        JsonObject patient = patients.getAsJsonObject(BillRoutes.patientNo(user));
        return patient == null ? new JsonArray() : patient.getAsJsonArray(kind);
    }

    private static LocalDate day(JsonObject report) {
        return LocalDate.now().minusDays(report.get("daysAgo").getAsInt());
    }

    /** A report as modle/ReportResponse, with the patient's name, age and gender. */
    private static JsonObject report(HospitalServer s, JsonObject src, String type, JsonObject user,
                                     Map<String, String> pdfs) throws Exception {
        JsonObject archive = user.getAsJsonObject("user");
        String id = str(src, "reportid");
        String date = day(src).toString();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("reportid", id);
        o.addProperty("reportId", id);
        o.addProperty("type", type);
        for (String k : new String[]{"itemname", "doctname", "deptname", "picdesc", "diagdesc", "reporter", "sampletypename", "barcode"}) {
            o.addProperty(k, str(src, k));
        }
        o.addProperty("stime", date + " 09:30:00");
        o.addProperty("name", str(archive, "name"));
        String birth = str(archive, "birthdate");
        o.addProperty("age", birth.isEmpty() ? "" : String.valueOf(Period.between(LocalDate.parse(birth), LocalDate.now()).getYears()));
        o.addProperty("gender", str(archive, "gender").equals("2") ? "2" : "1");
        o.addProperty("collectdatetime", type.equals("2") ? date + " 08:10:00" : "");
        String pdf = "";
        if (type.equals("2")) {
            pdf = pdfs.get(id);
            if (pdf == null) {
                List<String> lines = new ArrayList<>();
                lines.add("Lab report " + id + "   Barcode " + str(src, "barcode") + "   Collected " + date);
                lines.add("Patient " + str(archive, "patientno") + "   Age " + o.get("age").getAsString());
                lines.add("");
                for (JsonElement line : src.getAsJsonArray("lines")) lines.add(line.getAsString());
                pdf = s.putFile("report-" + id + ".pdf", pdf(lines));
                pdfs.put(id, pdf);
            }
        }
        o.addProperty("pdfpath", pdf);
        return o;
    }

    /** A one-page PDF (A4, Helvetica) showing the given ASCII lines. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 16 TL 56 800 Td");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
