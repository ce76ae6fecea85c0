// Part of the backend stand-in for the app (stubs/): meter readings and prepaid metering (PPMS).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.UUID;

/**
 * Meter readings (MeterReadingApi) and prepaid metering (PaladinApi, JarvisApi.getPPMSChart).
 * data.json "meter": "meters" (premise id to its meters, each with meter_id, account_number,
 * utility_type, pre_dec_place, dec_place, last_actual_value, last_actual_at and max_usage, the most
 * a reading may rise over the last actual one), "submission_window" (the days of the month,
 * open_from_day to open_to_day, in which readings are taken), "ppms" (premise id to balance,
 * daily_kwh and tariff) and "models" (the meter scan's model files). State, in memory: each
 * premise's submission token, the readings submitted per premise and meter (shown in the history
 * and as each meter's last submitted value), the PPMS balances (a top-up raises one).
 */
public final class MeterHandlers implements Area {

    static final ZoneId ZONE = ZoneId.of("Asia/Singapore");

    @Override
    public void register(Router router, Store store) {
        router.authed("GET", "/jarvis/v1/meter-readings/{premise_id}", call -> readings(call, store));
        router.authed("POST", "/jarvis/v1/meter-readings", call -> submit(call, store));
        router.authed("POST", "/jarvis/v1/meter-readings-history/electricity", call -> history(call, store));
        router.open("GET", "/jarvis/v1/public/meters/{meter_id}", call -> publicMeter(call, store));
        router.open("POST", "/jarvis/v1/public/meter-readings", call -> submitPublic(call, store));
        router.open("POST", "/jarvis/v4/public/meter-readings", call -> submitPublic(call, store));
        router.open("GET", "/jarvis/v1/public/meter-scan/models", call -> models(call, store));
        router.open("POST", "/jarvis/v1/public/meter-photos", call -> photo(call, store));
        router.open("GET", "/files/meter-models/{name}", call -> modelFile(call, store));
        router.authed("GET", "/paladin/v1/ppms/balance/{premise_id}", call -> balance(call, store));
        router.authed("POST", "/paladin/v1/ppms/charts", call -> chart(call, store));
        router.authed("POST", "/jarvis/v1/ppms/charts", call -> chart(call, store));
        router.authed("POST", "/paladin/v1/ppms/topup", call -> topUp(call, store));
    }

    // ---- meter readings -------------------------------------------------------------------

    private Reply readings(Call call, Store store) {
        JsonObject premise = ownPremise(call, store, call.param("premise_id"));
        JsonArray meters = new JsonArray();
        for (JsonObject m : metersOf(store, Store.str(premise, "id"))) meters.add(meterView(m));
        String token = "ST-" + UUID.randomUUID();
        state(premise).addProperty("submission_token", token);
        JsonObject out = new JsonObject();
        out.addProperty("submission_token", token);
        out.add("meters", meters);
        out.addProperty("message", meters.isEmpty() ? "There are no meters to read at this premise." : null);
        out.add("latest_submission_period", period(store));
        return Reply.ok(out);
    }

    private Reply submit(Call call, Store store) {
        JsonObject body = call.json();
        String token = Store.str(body, "submission_token");
        JsonObject premise = null;
        for (JsonObject p : UtilitiesHandlers.premisesOf(call.user(), store)) {
            if (token != null && token.equals(Store.str(state(p), "submission_token"))) premise = p;
        }
        if (premise == null) {
            throw new HttpError(422, "invalid_submission_token", "The submission token is missing or has expired.");
        }
        requireWithinPeriod(store);
        JsonArray readings = Store.arr(body, "readings");
        if (readings == null || readings.isEmpty()) {
            throw new HttpError(400, "invalid_request", "No reading was given.");
        }
        String premiseId = Store.str(premise, "id");
        // Every reading is checked before any is kept.
        for (JsonElement e : readings) {
            JsonObject r = e.getAsJsonObject();
            validate(meterOf(store, premiseId, Store.str(r, "meter_id")), Store.str(r, "value"));
        }
        StringBuilder names = new StringBuilder();
        for (JsonElement e : readings) {
            JsonObject r = e.getAsJsonObject();
            JsonObject meter = meterOf(store, premiseId, Store.str(r, "meter_id"));
            keep(store, premiseId, meter, Store.str(r, "value"), Store.str(r, "submit_mode"));
            if (names.length() > 0) names.append(", ");
            names.append(Store.str(meter, "meter_id"));
        }
        state(premise).remove("submission_token");
        return Reply.ok(submitted("Your reading for meter " + names + " has been submitted."));
    }

    /** The public look-up of a meter by its number, for a reading given after a scan. */
    private Reply publicMeter(Call call, Store store) {
        String meterId = call.param("meter_id");
        String[] found = findMeter(store, meterId);
        if (found == null) throw new HttpError(404, "invalid_meter_id", "No meter " + meterId + ".");
        JsonObject meter = meterOf(store, found[0], meterId);
        JsonObject out = new JsonObject();
        out.add("meter", meterView(meter));
        out.addProperty("submission_token", (String) null);
        out.addProperty("message", (String) null);
        out.add("latest_submission_period", period(store));
        return Reply.ok(out);
    }

    private Reply submitPublic(Call call, Store store) {
        JsonObject body = call.json();
        String meterId = Store.str(body, "meter_id");
        String[] found = meterId == null ? null : findMeter(store, meterId);
        if (found == null) throw new HttpError(404, "invalid_meter_id", "No meter " + meterId + ".");
        requireWithinPeriod(store);
        JsonObject meter = meterOf(store, found[0], meterId);
        String value = Store.str(body, "value");
        validate(meter, value);
        keep(store, found[0], meter, value, Store.str(body, "submit_mode"));
        return Reply.ok(submitted("Your reading for meter " + meterId + " has been submitted."));
    }

    /**
     * A meter photo (multipart/form-data: the file part "photo" and the fields meter_id, meter_type,
     * meter_value, time_unix): kept under a name made from the meter and the time, which the app
     * then sends as the reading's image reference (MeterUploadResponse).
     */
    private Reply photo(Call call, Store store) {
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw new HttpError(400, "invalid_request", "The body must be multipart/form-data.");
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        java.util.Map<String, String> fields = new java.util.HashMap<>();
        int photoLength = 0;
        for (String part : call.bodyText().split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (head.contains("filename=")) photoLength = content.length();
            else fields.put(name.group(1), content);
        }
        String meterId = fields.get("meter_id");
        if (meterId == null || findMeter(store, meterId) == null) {
            throw new HttpError(404, "invalid_meter_id", "No meter " + meterId + ".");
        }
        if (photoLength == 0) throw new HttpError(400, "photo_missing", "The photo is missing.");
        String taken = fields.getOrDefault("time_unix", String.valueOf(store.now().getEpochSecond()));
        String hashed = Integer.toHexString((meterId + "/" + taken).hashCode()) + ".jpg";
        JsonObject photos = Store.obj(section(store), "photos");
        if (photos == null) {
            photos = new JsonObject();
            section(store).add("photos", photos);
        }
        JsonObject out = new JsonObject();
        out.addProperty("meter_id", meterId);
        out.addProperty("file_name", "meter_result.jpg");
        out.addProperty("hashed_name", hashed);
        out.addProperty("taken_at", taken);
        out.addProperty("meter_type", fields.get("meter_type"));
        out.addProperty("meter_value", fields.get("meter_value"));
        out.addProperty("size", photoLength);
        photos.add(hashed, out);
        return Reply.ok(out);
    }

    /** The electricity meters of the given accounts, with their readings, newest first. */
    private Reply history(Call call, Store store) {
        JsonArray numbers = Store.arr(call.json(), "account_numbers");
        JsonArray accountMeters = new JsonArray();
        for (JsonObject p : UtilitiesHandlers.premisesOf(call.user(), store)) {
            String premiseId = Store.str(p, "id");
            for (JsonObject m : metersOf(store, premiseId)) {
                if (!"electric".equals(Store.str(m, "utility_type"))) continue;
                String account = Store.str(m, "account_number");
                if (numbers != null && !numbers.isEmpty() && !contains(numbers, account)) continue;
                JsonObject meter = new JsonObject();
                meter.addProperty("meter_number", Store.str(m, "meter_id"));
                meter.addProperty("meter_type", Store.str(m, "meter_type"));
                meter.addProperty("measurement_id", Store.str(m, "measurement_id"));
                meter.addProperty("current_status", "Active");
                meter.addProperty("meter_date_from", Store.str(m, "installed_at"));
                meter.addProperty("meter_date_to", (String) null);
                JsonArray list = new JsonArray();
                JsonArray kept = readingsOf(store, premiseId, Store.str(m, "meter_id"));
                for (int i = kept.size() - 1; i >= 0; i--) {
                    JsonObject r = kept.get(i).getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("read_date", Store.str(r, "date"));
                    item.addProperty("cumulative_read", Double.parseDouble(Store.str(r, "value")));
                    item.addProperty("self_read", true);
                    item.addProperty("remarks", "Submitted by customer");
                    item.addProperty("read_type", "self");
                    list.add(item);
                }
                JsonObject actual = new JsonObject();
                actual.addProperty("read_date", Store.str(m, "last_actual_at"));
                actual.addProperty("cumulative_read", Double.parseDouble(Store.str(m, "last_actual_value")));
                actual.addProperty("self_read", false);
                actual.addProperty("remarks", "Read by meter reader");
                actual.addProperty("read_type", "actual");
                list.add(actual);
                meter.add("readings", list);
                JsonObject am = null;
                for (JsonElement e : accountMeters) {
                    if (account.equals(Store.str(e.getAsJsonObject(), "account_number"))) am = e.getAsJsonObject();
                }
                if (am == null) {
                    am = new JsonObject();
                    am.addProperty("account_number", account);
                    am.add("meters", new JsonArray());
                    accountMeters.add(am);
                }
                Store.arr(am, "meters").add(meter);
            }
        }
        JsonObject out = new JsonObject();
        out.add("account_meters", accountMeters);
        return Reply.ok(out);
    }

    private Reply models(Call call, Store store) {
        JsonObject models = Store.obj(section(store), "models");
        JsonObject out = new JsonObject();
        for (String key : models.keySet()) {
            out.addProperty(key, call.baseUrl() + "/files/meter-models/" + models.get(key).getAsString());
        }
        return Reply.ok(out);
    }

    /** A model file: its bytes name the file, enough for the app's stand-in models to load. */
    private Reply modelFile(Call call, Store store) {
        String name = call.param("name");
        JsonObject models = Store.obj(section(store), "models");
        for (String key : models.keySet()) {
            if (name.equals(models.get(key).getAsString())) {
                return Reply.bytes(200, "application/octet-stream",
                        ("meter scan model " + name + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        throw new HttpError(404, "not_found", "No model file " + name + ".");
    }

    // ---- PPMS -------------------------------------------------------------------------------

    private Reply balance(Call call, Store store) {
        JsonObject ppms = ppmsOf(ownPremise(call, store, call.param("premise_id")), store);
        JsonObject out = new JsonObject();
        out.addProperty("amount", money(ppms.get("balance").getAsDouble()));
        out.addProperty("updated_at", Store.str(ppms, "updated_at") != null
                ? Store.str(ppms, "updated_at") : store.now().toString());
        return Reply.ok(out);
    }

    /** A top-up of the given amount (whole dollars, 10 to 500) raises the balance. */
    private Reply topUp(Call call, Store store) {
        JsonObject body = call.json();
        JsonObject ppms = ppmsOf(ownPremise(call, store, Store.str(body, "premise_id")), store);
        double amount;
        try {
            amount = Double.parseDouble(String.valueOf(Store.str(body, "amount")));
        } catch (NumberFormatException e) {
            throw new HttpError(400, "invalid_request", "The amount must be a number.");
        }
        if (amount < 10 || amount > 500) {
            throw new HttpError(422, "payable_amount_invalid", "A top-up is from $10 to $500.");
        }
        double balance = ppms.get("balance").getAsDouble() + amount;
        ppms.addProperty("balance", balance);
        ppms.addProperty("updated_at", store.now().toString());
        JsonObject out = new JsonObject();
        out.addProperty("amount", money(balance));
        out.addProperty("updated_at", store.now().toString());
        return Reply.ok(out);
    }

    /**
     * Usage of a prepaid premise from start to end, grouped by hour ("day"), day ("month") or
     * month ("year"): consumption from the premise's daily_kwh with a daily shape, the amount
     * at its tariff. Periods after now have no data.
     */
    private Reply chart(Call call, Store store) {
        JsonObject body = call.json();
        JsonObject ppms = ppmsOf(ownPremise(call, store, Store.str(body, "premise_id")), store);
        double daily = ppms.get("daily_kwh").getAsDouble();
        double tariff = ppms.get("tariff").getAsDouble();
        String grouped = String.valueOf(Store.str(body, "grouped_by"));
        LocalDateTime now = LocalDateTime.ofInstant(store.now(), ZONE);
        LocalDateTime start = parseStart(Store.str(body, "start"), grouped, now);
        LocalDateTime end;
        int steps;
        switch (grouped) {
            case "year": start = start.withDayOfYear(1).toLocalDate().atStartOfDay(); end = start.plusYears(1); steps = 12; break;
            case "month": start = start.withDayOfMonth(1).toLocalDate().atStartOfDay(); end = start.plusMonths(1);
                steps = start.toLocalDate().lengthOfMonth(); break;
            default: start = start.toLocalDate().atStartOfDay(); end = start.plusDays(1); steps = 24; break;
        }
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        JsonArray data = new JsonArray();
        for (int i = 0; i < steps; i++) {
            LocalDateTime at = "year".equals(grouped) ? start.plusMonths(i)
                    : "month".equals(grouped) ? start.plusDays(i) : start.plusHours(i);
            if (at.isAfter(now)) break;
            double kwh = "year".equals(grouped) ? daily * at.toLocalDate().lengthOfMonth()
                    : "month".equals(grouped) ? daily * (0.85 + 0.3 * ((at.getDayOfMonth() * 7) % 10) / 10.0)
                    : daily * HOURLY_SHAPE[at.getHour()];
            kwh = Math.round(kwh * 100) / 100.0;
            JsonObject d = new JsonObject();
            d.addProperty("date", at.format(fmt));
            d.addProperty("amount", money(kwh * tariff));
            d.addProperty("consumption", kwh);
            d.add("metadata", new JsonArray());
            data.add(d);
        }
        JsonObject h = new JsonObject();
        h.addProperty("next", end.isBefore(now));
        h.addProperty("previous", true);
        // The period's bounds as the app reads them (ISO 8601 with the zone's offset).
        h.addProperty("start", start.atZone(ZONE).format(ChartsHandlers.ISO));
        h.addProperty("end", end.atZone(ZONE).format(ChartsHandlers.ISO));
        h.add("data", data);
        JsonArray history = new JsonArray();
        history.add(h);
        JsonObject out = new JsonObject();
        out.addProperty("daily_limit", money(daily * tariff));
        out.addProperty("unit", "kWh");
        out.add("history", history);
        return Reply.ok(out);
    }

    /** Share of a day's use in each hour (sums to 1). */
    private static final double[] HOURLY_SHAPE = shape();

    private static double[] shape() {
        double[] w = new double[24];
        double sum = 0;
        for (int h = 0; h < 24; h++) {
            w[h] = h < 6 ? 0.5 : h < 9 ? 1.2 : h < 18 ? 0.8 : h < 23 ? 1.6 : 0.7;
            sum += w[h];
        }
        for (int h = 0; h < 24; h++) w[h] /= sum;
        return w;
    }

    private static LocalDateTime parseStart(String start, String grouped, LocalDateTime now) {
        if (start == null || start.isBlank()) return now;
        String digits = start.replaceAll("[^0-9]", "");
        try {
            if (digits.length() >= 8) {
                return LocalDate.parse(digits.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE).atStartOfDay();
            }
            if (digits.length() == 6) return LocalDate.of(Integer.parseInt(digits.substring(0, 4)),
                    Integer.parseInt(digits.substring(4, 6)), 1).atStartOfDay();
            if (digits.length() == 4) return LocalDate.of(Integer.parseInt(digits), 1, 1).atStartOfDay();
        } catch (RuntimeException e) {
            // answered below
        }
        throw new HttpError(400, "invalid_request", "Unreadable start " + start + " for grouping " + grouped + ".");
    }

    // ---- rules ------------------------------------------------------------------------------

    /**
     * The app's own rules (BaseMeterReadingViewModel.isValidReading), held by the server too:
     * electricity pre_dec_place digits; water pre_dec_place digits, a point and dec_place digits;
     * gas five digits; and from the last actual reading up to max_usage more, wrapping past the
     * highest value the meter shows.
     */
    static void validate(JsonObject meter, String value) {
        if (value == null || value.isBlank()) throw new HttpError(422, "invalid_reading", "Enter a reading.");
        int pre = (int) Store.num(meter, "pre_dec_place", 0);
        int dec = (int) Store.num(meter, "dec_place", 0);
        String type = Store.str(meter, "utility_type");
        String pattern = "water".equals(type) ? "\\d{" + pre + "}\\.\\d{" + dec + "}"
                : "gas".equals(type) ? "\\d{5}" : "\\d{" + pre + "}";
        if (!value.matches(pattern)) {
            throw new HttpError(422, "invalid_reading", "The reading must have the format the meter shows ("
                    + describe(type, pre, dec) + ").");
        }
        double min = Double.parseDouble(min(meter));
        double max = Double.parseDouble(max(meter));
        double v = Double.parseDouble(value);
        boolean ok = max < min ? (v >= min || v <= max) : (v >= min && v <= max);
        if (!ok) {
            throw new HttpError(422, "invalid_reading", "The reading must be from " + min(meter) + " to " + max(meter) + ".");
        }
    }

    private static String describe(String type, int pre, int dec) {
        if ("water".equals(type)) return pre + " digits, a point and " + dec + " digits";
        if ("gas".equals(type)) return "5 digits";
        return pre + " digits";
    }

    static String min(JsonObject meter) {
        return Store.str(meter, "last_actual_value");
    }

    /** The last actual value plus max_usage, wrapped past the meter's highest value. */
    static String max(JsonObject meter) {
        int pre = "gas".equals(Store.str(meter, "utility_type")) ? 5 : (int) Store.num(meter, "pre_dec_place", 0);
        int dec = "water".equals(Store.str(meter, "utility_type")) ? (int) Store.num(meter, "dec_place", 0) : 0;
        double limit = Math.pow(10, pre);
        double max = (Double.parseDouble(min(meter)) + Store.num(meter, "max_usage", 0)) % limit;
        return format(max, pre, dec);
    }

    private static String format(double v, int pre, int dec) {
        return String.format(Locale.US, "%0" + (pre + (dec > 0 ? dec + 1 : 0)) + "." + dec + "f", v);
    }

    private void requireWithinPeriod(Store store) {
        JsonObject period = period(store);
        if (!period.get("within_period").getAsBoolean()) {
            throw new HttpError(422, "outside_submission_period", "Readings can be submitted from "
                    + Store.str(period, "start_date").substring(0, 10) + " to " + Store.str(period, "end_date").substring(0, 10) + ".");
        }
    }

    /** This month's window, or next month's once this month's has passed. */
    private JsonObject period(Store store) {
        JsonObject window = Store.obj(section(store), "submission_window");
        int from = (int) Store.num(window, "open_from_day", 1);
        int to = (int) Store.num(window, "open_to_day", 31);
        LocalDate today = LocalDate.ofInstant(store.now(), ZONE);
        LocalDate start = today.withDayOfMonth(Math.min(from, today.lengthOfMonth()));
        LocalDate end = today.withDayOfMonth(Math.min(to, today.lengthOfMonth()));
        if (today.isAfter(end)) {
            LocalDate next = today.plusMonths(1);
            start = next.withDayOfMonth(Math.min(from, next.lengthOfMonth()));
            end = next.withDayOfMonth(Math.min(to, next.lengthOfMonth()));
        }
        JsonObject out = new JsonObject();
        // Date-times with their offset, the form the app reads (DateTextUtils.parseIso8601).
        out.addProperty("start_date", start.atStartOfDay(ZONE).format(ChartsHandlers.ISO));
        out.addProperty("end_date", end.atTime(23, 59, 59).atZone(ZONE).format(ChartsHandlers.ISO));
        out.addProperty("title", "Meter reading period");
        out.addProperty("period_type", "Actual");
        out.addProperty("within_period", !today.isBefore(start) && !today.isAfter(end));
        return out;
    }

    // ---- state ------------------------------------------------------------------------------

    private void keep(Store store, String premiseId, JsonObject meter, String value, String mode) {
        String date = LocalDate.ofInstant(store.now(), ZONE).toString();
        JsonObject r = new JsonObject();
        r.addProperty("value", value);
        r.addProperty("date", date);
        r.addProperty("submitted_at", store.now().toString());
        r.addProperty("submit_mode", mode);
        readingsOf(store, premiseId, Store.str(meter, "meter_id")).add(r);
        meter.addProperty("last_submitted_value", value);
        meter.addProperty("last_submitted_at", date);
    }

    private JsonArray readingsOf(Store store, String premiseId, String meterId) {
        JsonObject all = Store.obj(section(store), "submitted");
        if (all == null) {
            all = new JsonObject();
            section(store).add("submitted", all);
        }
        String key = premiseId + "/" + meterId;
        if (!all.has(key)) all.add(key, new JsonArray());
        return Store.arr(all, key);
    }

    private static JsonObject meterView(JsonObject m) {
        JsonObject v = new JsonObject();
        v.addProperty("account_number", Store.str(m, "account_number"));
        v.addProperty("meter_id", Store.str(m, "meter_id"));
        v.addProperty("utility_type", Store.str(m, "utility_type"));
        v.addProperty("source", Store.str(m, "source"));
        v.addProperty("last_actual_at", Store.str(m, "last_actual_at"));
        v.addProperty("last_actual_value", Store.str(m, "last_actual_value"));
        v.addProperty("last_submitted_at", Store.str(m, "last_submitted_at"));
        v.addProperty("last_submitted_value", Store.str(m, "last_submitted_value"));
        v.addProperty("dec_place", Store.num(m, "dec_place", 0));
        v.addProperty("pre_dec_place", Store.num(m, "pre_dec_place", 0));
        v.addProperty("min", min(m));
        v.addProperty("max", max(m));
        return v;
    }

    private static JsonObject submitted(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("message", text);
        out.addProperty("html_message", "<p>" + text + "</p>");
        return out;
    }

    private static JsonObject section(Store store) {
        return store.section("meter");
    }

    private static java.util.List<JsonObject> metersOf(Store store, String premiseId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        JsonArray list = Store.arr(Store.obj(section(store), "meters"), premiseId);
        if (list != null) for (JsonElement e : list) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject meterOf(Store store, String premiseId, String meterId) {
        for (JsonObject m : metersOf(store, premiseId)) {
            if (Store.str(m, "meter_id").equals(meterId)) return m;
        }
        throw new HttpError(422, "invalid_meter_id", "No meter " + meterId + " at this premise.");
    }

    /** {premise id, meter id} of the meter with this number, or null. */
    private static String[] findMeter(Store store, String meterId) {
        JsonObject meters = Store.obj(section(store), "meters");
        for (String premiseId : meters.keySet()) {
            for (JsonObject m : metersOf(store, premiseId)) {
                if (meterId.equals(Store.str(m, "meter_id"))) return new String[] {premiseId, meterId};
            }
        }
        return null;
    }

    private static JsonObject ownPremise(Call call, Store store, String premiseId) {
        for (JsonObject p : UtilitiesHandlers.premisesOf(call.user(), store)) {
            if (Store.str(p, "id").equals(premiseId)) return p;
        }
        throw new HttpError(404, "premise_not_found", "No premise " + premiseId + " for this user.");
    }

    private static JsonObject ppmsOf(JsonObject premise, Store store) {
        String id = Store.str(premise, "id");
        JsonObject ppms = Store.obj(Store.obj(section(store), "ppms"), id);
        if (ppms == null || !Store.bool(Store.obj(premise, "ppms_details"), "exists", false)) {
            throw new HttpError(422, "not_ppms_premise", "Premise " + id + " is not on prepaid metering.");
        }
        return ppms;
    }

    private static JsonObject state(JsonObject premise) {
        JsonObject s = Store.obj(premise, "meter_state");
        if (s == null) {
            s = new JsonObject();
            premise.add("meter_state", s);
        }
        return s;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
