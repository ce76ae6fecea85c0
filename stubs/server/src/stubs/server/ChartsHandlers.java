// Part of the backend stand-in for the app (stubs/): usage charts (JarvisApi getHistoryChart, getAmiCharts; FcuRepository getConsumptionData).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * Usage charts of a premise, computed from data.json "charts": per premise and utility
 * ("electric", "gas", "water") the use of each of the last 24 months (monthly, oldest first,
 * ending with the current month) and the peer figures (peer_average, peer_efficient).
 * The billed history (/jarvis/v4/charts/{premise_id}) gives the last 12 months, each with the same
 * month a year before as "previous". The smart-meter chart (/jarvis/v3/ami/charts) spreads a
 * month's use over its days (and a day's over its hours) for premises whose meter_details list the
 * utility in interval_utilities; periods after now have no data. The cooling chart (/ccs/v1/charts)
 * does the same for a premise's "cooling" use, found by its utilities account number.
 */
public final class ChartsHandlers implements Area {

    static final ZoneId ZONE = ZoneId.of("Asia/Singapore");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    private static final String[][] UTILITIES = {{"elec", "electric", "kWh"}, {"gas", "gas", "kWh"}, {"water", "water", "Cu M"}};

    @Override
    public void register(Router router, Store store) {
        router.authed("GET", "/jarvis/v4/charts/{premise_id}", call -> history(call, store));
        router.authed("POST", "/jarvis/v3/ami/charts", call -> ami(call, store));
        router.authed("GET", "/ccs/v1/charts", call -> cooling(call, store));
    }

    /**
     * Cooling use of a utilities account's premise (charts "cooling"), from start, grouped by hour
     * ("day"), day ("month") or month ("year"), the way the smart-meter chart spreads a month.
     */
    private Reply cooling(Call call, Store store) {
        synchronized (store) {
            String accountNo = call.query("account_number");
            JsonObject premise = null;
            for (JsonObject p : UtilitiesHandlers.premisesOf(call.user(), store)) {
                if (Store.find(Store.arr(p, "accounts"), "account_number", accountNo, false) != null) premise = p;
            }
            if (premise == null) throw new HttpError(404, "account_not_found", "No account " + accountNo + " for this user.");
            JsonObject utility = Store.obj(chartsOf(store, Store.str(premise, "id")), "cooling");
            if (utility == null) throw new HttpError(404, "no_usage", "No cooling usage for this premise.");
            JsonArray monthly = Store.arr(utility, "monthly");
            String grouped = String.valueOf(call.query("grouped_by"));
            LocalDateTime now = LocalDateTime.ofInstant(store.now(), ZONE);
            LocalDate nowMonth = now.toLocalDate().withDayOfMonth(1);
            LocalDateTime start = parseStart(call.query("start"), now);
            LocalDateTime end;
            int steps;
            switch (grouped) {
                case "year": start = start.withDayOfYear(1).toLocalDate().atStartOfDay(); end = start.plusYears(1); steps = 12; break;
                case "month": start = start.withDayOfMonth(1).toLocalDate().atStartOfDay(); end = start.plusMonths(1);
                    steps = start.toLocalDate().lengthOfMonth(); break;
                default: start = start.toLocalDate().atStartOfDay(); end = start.plusDays(1); steps = 24; break;
            }
            JsonArray data = new JsonArray();
            for (int i = 0; i < steps; i++) {
                LocalDateTime at = "year".equals(grouped) ? start.plusMonths(i)
                        : "month".equals(grouped) ? start.plusDays(i) : start.plusHours(i);
                if (at.isAfter(now)) break;
                double monthUse = monthUse(monthly, nowMonth, at.toLocalDate().withDayOfMonth(1));
                double value = "year".equals(grouped) ? monthUse
                        : "month".equals(grouped) ? monthUse / at.toLocalDate().lengthOfMonth()
                        : monthUse / at.toLocalDate().lengthOfMonth() / 24;
                JsonObject d = new JsonObject();
                d.addProperty("time", at.atZone(ZONE).format(ISO));
                d.addProperty("consumption", Math.round(value * 100) / 100.0);
                data.add(d);
            }
            JsonObject h = new JsonObject();
            h.addProperty("start", start.atZone(ZONE).format(ISO));
            h.addProperty("end", end.atZone(ZONE).format(ISO));
            h.add("data", data);
            JsonArray history = new JsonArray();
            history.add(h);
            JsonObject out = new JsonObject();
            out.addProperty("unit", "kWh");
            out.addProperty("grouped_by", grouped);
            out.add("history", history);
            // Earlier periods have data while the monthly list reaches back before this one.
            out.addProperty("has_prev", java.time.temporal.ChronoUnit.MONTHS.between(start.toLocalDate().withDayOfMonth(1), nowMonth) < monthly.size() - 1);
            out.addProperty("has_next", end.isBefore(now));
            return Reply.ok(out);
        }
    }

    private Reply history(Call call, Store store) {
        synchronized (store) {
            JsonObject premise = ownPremise(call, store, call.param("premise_id"));
            JsonObject charts = chartsOf(store, Store.str(premise, "id"));
            LocalDate month = LocalDateTime.ofInstant(store.now(), ZONE).toLocalDate().withDayOfMonth(1);
            JsonObject out = new JsonObject();
            out.addProperty("server_time", store.now().atZone(ZONE).format(ISO));
            out.addProperty("premise_type", Store.str(premise, "type"));
            for (String[] u : UTILITIES) {
                JsonObject utility = Store.obj(charts, u[1]);
                if (utility != null) out.add(u[0], utilityHistory(utility, month, u[2]));
            }
            return Reply.ok(out);
        }
    }

    /** The last 12 months (newest first, as the app reads them), each with last year's same month. */
    private static JsonObject utilityHistory(JsonObject utility, LocalDate month, String unit) {
        JsonArray monthly = Store.arr(utility, "monthly");
        int n = monthly.size();
        JsonArray data = new JsonArray();
        double sum = 0;
        for (int i = 0; i < 12 && n - 1 - i >= 0; i++) {
            double current = monthly.get(n - 1 - i).getAsDouble();
            double previous = n - 13 - i >= 0 ? monthly.get(n - 13 - i).getAsDouble() : 0;
            sum += current;
            JsonObject consumption = new JsonObject();
            consumption.addProperty("current", current);
            consumption.addProperty("previous", previous);
            JsonObject peer = new JsonObject();
            peer.addProperty("average", utility.get("peer_average").getAsDouble());
            peer.addProperty("efficient", utility.get("peer_efficient").getAsDouble());
            JsonObject d = new JsonObject();
            d.add("consumption", consumption);
            d.add("peer_comparison", peer);
            d.addProperty("period", month.minusMonths(i).atStartOfDay(ZONE).format(ISO));
            d.addProperty("status", "Actual");
            d.addProperty("unit", unit);
            data.add(d);
        }
        JsonObject out = new JsonObject();
        out.addProperty("average_consumption", data.isEmpty() ? 0 : Math.round(sum / data.size() * 100) / 100.0);
        out.addProperty("comparison_type", "peer");
        out.add("data", data);
        return out;
    }

    /** Smart-meter use from start, grouped by hour ("day"), day ("month") or month ("year"). */
    private Reply ami(Call call, Store store) {
        synchronized (store) {
            JsonObject body = call.json();
            JsonObject premise = ownPremise(call, store, Store.str(body, "premise_id"));
            String type = String.valueOf(Store.str(body, "utility_type"));
            JsonArray interval = Store.arr(Store.obj(premise, "meter_details"), "interval_utilities");
            if (interval == null || !interval.toString().contains("\"" + type + "\"")) {
                throw new HttpError(422, "no_smart_meter", "Premise " + Store.str(premise, "id") + " has no smart " + type + " meter.");
            }
            JsonObject utility = Store.obj(chartsOf(store, Store.str(premise, "id")), type);
            if (utility == null) throw new HttpError(404, "no_usage", "No " + type + " usage for this premise.");
            JsonArray monthly = Store.arr(utility, "monthly");
            String grouped = String.valueOf(Store.str(body, "grouped_by"));
            LocalDateTime now = LocalDateTime.ofInstant(store.now(), ZONE);
            LocalDate nowMonth = now.toLocalDate().withDayOfMonth(1);
            LocalDateTime start = parseStart(Store.str(body, "start"), now);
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
                double monthUse = monthUse(monthly, nowMonth, at.toLocalDate().withDayOfMonth(1));
                double value = "year".equals(grouped) ? monthUse
                        : "month".equals(grouped) ? monthUse / at.toLocalDate().lengthOfMonth()
                        : monthUse / at.toLocalDate().lengthOfMonth() / 24;
                JsonObject d = new JsonObject();
                d.addProperty("date", at.atZone(ZONE).format(ISO));
                d.addProperty("consumption", Math.round(value * 100) / 100.0);
                d.add("metadata", new JsonArray());
                data.add(d);
            }
            JsonObject h = new JsonObject();
            h.addProperty("next", end.isBefore(now));
            h.addProperty("previous", true);
            h.addProperty("start", start.format(fmt));
            h.addProperty("end", end.format(fmt));
            h.add("data", data);
            JsonArray history = new JsonArray();
            history.add(h);
            JsonObject out = new JsonObject();
            out.addProperty("daily_limit", (String) null);
            out.addProperty("unit", "water".equals(type) ? "Cu M" : "kWh");
            out.add("history", history);
            return Reply.ok(out);
        }
    }

    /** The use of a month from the monthly list (its last entry is the current month); 0 before the list. */
    static double monthUse(JsonArray monthly, LocalDate nowMonth, LocalDate month) {
        long back = java.time.temporal.ChronoUnit.MONTHS.between(month, nowMonth);
        int index = (int) (monthly.size() - 1 - back);
        return index >= 0 && index < monthly.size() ? monthly.get(index).getAsDouble() : 0;
    }

    private static LocalDateTime parseStart(String start, LocalDateTime now) {
        if (start == null || start.isBlank()) return now;
        String digits = start.replaceAll("[^0-9]", "");
        try {
            if (digits.length() >= 8) return LocalDate.parse(digits.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE).atStartOfDay();
            if (digits.length() == 6) return LocalDate.of(Integer.parseInt(digits.substring(0, 4)), Integer.parseInt(digits.substring(4, 6)), 1).atStartOfDay();
            if (digits.length() == 4) return LocalDate.of(Integer.parseInt(digits), 1, 1).atStartOfDay();
        } catch (RuntimeException e) {
            // answered below
        }
        throw new HttpError(400, "invalid_request", "Unreadable start " + start + ".");
    }

    private static JsonObject chartsOf(Store store, String premiseId) {
        JsonObject charts = Store.obj(Store.obj(store.section("charts"), "premises"), premiseId);
        if (charts == null) throw new HttpError(404, "no_usage", "No usage for premise " + premiseId + ".");
        return charts;
    }

    private static JsonObject ownPremise(Call call, Store store, String premiseId) {
        List<JsonObject> premises = UtilitiesHandlers.premisesOf(call.user(), store);
        for (JsonObject p : premises) {
            if (Store.str(p, "id").equals(premiseId)) return p;
        }
        throw new HttpError(404, "premise_not_found", "No premise " + premiseId + " for this user.");
    }
}
