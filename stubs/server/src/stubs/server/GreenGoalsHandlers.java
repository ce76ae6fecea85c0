// Part of the backend stand-in for the app (stubs/): Green Goals, the national saving goals (SustainabilityApi).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

/**
 * The public Green Goals: one goal a utility in data.json green_goals.goals (texts, unit and the
 * reduction planned for each target year). The figures are computed from the usage of all premises
 * in data.json charts (the stand-in for the country's households): saved-percentage is how much
 * less the whole months of the last year used than the same months a year before (negative: more),
 * and each target year's value is that year-before usage less the year's planned reduction.
 */
public final class GreenGoalsHandlers implements Area {

    @Override
    public void register(Router router, Store store) {
        router.open("GET", "/sustainability/v1/green-goals/public", call -> publicGoals(store));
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
