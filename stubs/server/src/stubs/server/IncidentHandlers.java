// Part of the backend stand-in for the app (stubs/): incident reports (JarvisApi.submitIncidentReport).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Incident reports: POST /jarvis/v1/incident-reports with an IncidentReportRequestModel. The
 * report needs a utility type ("electric" or "gas"), its nature, a description of 1 to 300
 * characters, and the reporter's name, contact number and e-mail; it is kept in memory (the store's
 * "incident_reports", with the reporting user, its case number, the time and the attached files'
 * names) and answered with its case number, IR + the day + a running number.
 */
public final class IncidentHandlers implements Area {

    @Override
    public void register(Router router, Store store) {
        router.authed("POST", "/jarvis/v1/incident-reports", call -> submit(call, store));
    }

    private Reply submit(Call call, Store store) {
        JsonObject body = call.json();
        String type = Store.str(body, "utility_type");
        if (!"electric".equals(type) && !"gas".equals(type)) {
            throw new HttpError(422, "invalid_utility_type", "Choose electricity or gas.");
        }
        for (String field : new String[] {"nature", "description", "name", "contact_number", "email"}) {
            String value = Store.str(body, field);
            if (value == null || value.isBlank()) {
                throw new HttpError(400, "invalid_request", "The report has no " + field + ".");
            }
        }
        if (Store.str(body, "description").length() > 300) {
            throw new HttpError(400, "invalid_request", "The description is longer than 300 characters.");
        }
        JsonArray reports;
        synchronized (store) {
            if (!store.data().has("incident_reports")) store.data().add("incident_reports", new JsonArray());
            reports = store.data().getAsJsonArray("incident_reports");
            LocalDate day = LocalDate.ofInstant(store.now(), MeterHandlers.ZONE);
            String caseNumber = String.format("IR%s%04d", day.format(DateTimeFormatter.BASIC_ISO_DATE), reports.size() + 1);
            JsonObject report = body.deepCopy();
            report.addProperty("case_number", caseNumber);
            report.addProperty("user_id", Store.str(call.user(), "id"));
            report.addProperty("created_at", store.now().toString());
            // The attachments' contents are not kept, only their names.
            JsonArray names = new JsonArray();
            JsonArray files = Store.arr(body, "files");
            files.forEach(f -> names.add(Store.str(f.getAsJsonObject(), "filename")));
            report.add("files", names);
            reports.add(report);
            JsonObject out = new JsonObject();
            out.addProperty("case_number", caseNumber);
            return Reply.ok(out);
        }
    }
}
