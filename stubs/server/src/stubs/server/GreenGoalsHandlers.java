// Part of the backend stand-in for the app (stubs/): Green Goals, the national saving goals (SustainabilityApi).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The public Green Goals: one goal a utility in data.json green_goals.goals (texts, unit and the
 * reduction planned for each target year). The figures are computed from the usage of all premises
 * in data.json charts (the stand-in for the country's households): saved-percentage is how much
 * less the whole months of the last year used than the same months a year before (negative: more),
 * and each target year's value is that year-before usage less the year's planned reduction.
 * The signed-in app also reads the districts (data.json green_goals.districts, each with the
 * premises in it) and the monthly usage of a district or of Singapore ("SG": all premises).
 */
public final class GreenGoalsHandlers implements Area {

    @Override
    public void register(Router router, Store store) {
        router.open("GET", "/sustainability/v1/green-goals/public", call -> publicGoals(store));
        router.authed("GET", "/sustainability/v1/districts", call -> {
            JsonObject out = new JsonObject();
            out.add("districts", Store.arr(store.section("green_goals"), "districts"));
            return Reply.ok(out);
        });
        router.authed("GET", "/sustainability/v1/consumption/{area}/{utility}", call -> consumption(call, store));
    }

    private Reply publicGoals(Store store) {
        synchronized (store) {
            JsonObject section = store.section("green_goals");
            JsonArray goals = new JsonArray();
            for (JsonElement e : Store.arr(section, "goals")) {
                JsonObject goal = e.getAsJsonObject();
                double[] usage = usage(store, Store.str(goal, "utility"));
                JsonObject progressive = new JsonObject();
                progressive.addProperty("unit", Store.str(goal, "unit"));
                progressive.addProperty("title", Store.str(goal, "progressive_title"));
                progressive.addProperty("description", Store.str(goal, "progressive_description"));
                JsonArray data = new JsonArray();
                for (Map.Entry<String, JsonElement> target : Store.obj(goal, "reduction_percent").entrySet()) {
                    JsonObject point = new JsonObject();
                    point.addProperty("year", Integer.parseInt(target.getKey()));
                    point.addProperty("value", usage == null ? -1.0
                            : Math.round(usage[0] * (100 - target.getValue().getAsDouble())) / 100.0);
                    data.add(point);
                }
                progressive.add("data", data);
                JsonObject overall = new JsonObject();
                overall.addProperty("saved-percentage", usage == null ? null
                        : Math.round((usage[0] - usage[1]) / usage[0] * 1000) / 10.0);
                overall.add("progressive", progressive);
                JsonObject out = new JsonObject();
                out.addProperty("id", Store.num(goal, "id", 0));
                out.addProperty("title", Store.str(goal, "title"));
                out.addProperty("description", Store.str(goal, "description"));
                out.addProperty("type", Store.str(goal, "type"));
                out.add("overall", overall);
                out.add("green_plan_derived", Store.obj(goal, "green_plan"));
                goals.add(out);
            }
            JsonObject out = new JsonObject();
            out.add("goals", goals);
            return Reply.ok(out);
        }
    }

    /**
     * The monthly usage of an area in the year of the query: per month up to the current one, the
     * area's average use a premise (consumption), Singapore's average (district_average) and the
     * area's lowest (efficient); consumption_percentage_difference compares the area's last whole
     * month with the same month a year before.
     */
    private Reply consumption(Call call, Store store) {
        String utility = "water".equals(call.param("utility")) ? "water" : "electric";
        int year = Integer.parseInt(call.query("year"));
        JsonObject premises = Store.obj(store.section("charts"), "premises");
        List<JsonArray> all = new ArrayList<>();
        List<JsonArray> area = new ArrayList<>();
        JsonArray members = null;
        for (JsonElement d : Store.arr(store.section("green_goals"), "districts")) {
            if (Store.str(d.getAsJsonObject(), "id").equals(call.param("area"))) members = Store.arr(d.getAsJsonObject(), "premises");
        }
        if (members == null && !"SG".equals(call.param("area"))) throw new HttpError(404, "not_found", "no such district");
        for (Map.Entry<String, JsonElement> p : premises.entrySet()) {
            JsonArray monthly = Store.arr(Store.obj(p.getValue().getAsJsonObject(), utility), "monthly");
            if (monthly == null) continue;
            all.add(monthly);
            if (members == null || members.contains(new com.google.gson.JsonPrimitive(p.getKey()))) area.add(monthly);
        }
        LocalDate nowMonth = LocalDateTime.ofInstant(store.now(), ChartsHandlers.ZONE).toLocalDate().withDayOfMonth(1);
        JsonArray data = new JsonArray();
        for (LocalDate month = LocalDate.of(year, 1, 1); month.getYear() == year && !month.isAfter(nowMonth); month = month.plusMonths(1)) {
            double use = average(area, nowMonth, month);
            if (use <= 0) continue;
            JsonObject point = new JsonObject();
            point.addProperty("period", month.atStartOfDay(ChartsHandlers.ZONE).format(ChartsHandlers.ISO));
            point.addProperty("consumption", use);
            point.addProperty("district_average", average(all, nowMonth, month));
            LocalDate at = month;
            point.addProperty("efficient", area.stream().mapToDouble(m -> ChartsHandlers.monthUse(m, nowMonth, at))
                    .filter(v -> v > 0).min().orElse(0));
            data.add(point);
        }
        LocalDate last = nowMonth.minusMonths(1);
        double before = average(area, nowMonth, last.minusYears(1));
        JsonObject out = new JsonObject();
        out.addProperty("month", last.toString().substring(0, 7));
        out.addProperty("unit", "water".equals(utility) ? "Cu M" : "kWh");
        out.addProperty("consumption_percentage_difference", before > 0
                ? Math.round((average(area, nowMonth, last) - before) / before * 1000) / 10.0 : null);
        out.add("data", data);
        return Reply.ok(out);
    }

    /** The average use a premise in [month] over the premises with usage then; 0 without any. */
    private static double average(List<JsonArray> monthlies, LocalDate nowMonth, LocalDate month) {
        double sum = 0;
        int n = 0;
        for (JsonArray monthly : monthlies) {
            double use = ChartsHandlers.monthUse(monthly, nowMonth, month);
            if (use > 0) { sum += use; n++; }
        }
        return n == 0 ? 0 : Math.round(sum / n * 100) / 100.0;
    }

    /**
     * {year before, last year}: the usage of all premises in data.json charts for the utility over
     * the whole months of the last year (at most 12; the last monthly entry is the current month)
     * and over the same months a year before. Null without two years of usage.
     */
    private static double[] usage(Store store, String utility) {
        double before = 0, last = 0;
        for (Map.Entry<String, JsonElement> p : Store.obj(store.section("charts"), "premises").entrySet()) {
            JsonArray monthly = Store.arr(Store.obj(p.getValue().getAsJsonObject(), utility), "monthly");
            if (monthly == null || monthly.size() < 14) continue;
            int n = Math.min(12, monthly.size() - 13);
            for (int i = monthly.size() - 1 - n; i < monthly.size() - 1; i++) {
                last += monthly.get(i).getAsDouble();
                before += monthly.get(i - 12).getAsDouble();
            }
        }
        return before > 0 ? new double[] {before, last} : null;
    }
}
