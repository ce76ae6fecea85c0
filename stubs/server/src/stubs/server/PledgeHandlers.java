// Part of the backend stand-in for the app (stubs/): the pledge challenge (JarvisApi pledge calls).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.Instant;
import java.util.List;

/**
 * The pledge challenge of JarvisApi: eligibility, join, exit and the cycle status of a premise.
 * A premise whose electricity meter is smart (data.json premises[].meter_details.ami_elec) is
 * eligible; joining pledges every eligible premise of the user for a cycle of
 * {@link #CYCLE_DAYS} days from now and completes the GreenUP pledge quest (its leaves to claim),
 * exiting ends it. The state lives in the premises' pledge_details, in memory.
 */
public final class PledgeHandlers implements Area {

    static final long CYCLE_DAYS = 30;

    /** The share of a premise's usual monthly electricity that its pledge target allows. */
    static final double TARGET_SHARE = 0.9;

    /** Kilograms of CO2 per kWh of electricity from the grid, for the CO2 figures of the cycle status. */
    static final double GRID_KG_CO2_PER_KWH = 0.4168;

    @Override
    public void register(Router router, Store store) {
        router.authed("GET", "/jarvis/v2/pledge/eligibility", call -> eligibility(call.user(), store));
        router.authed("POST", "/jarvis/v2/pledge/join", call -> join(call.user(), store));
        router.authed("POST", "/jarvis/v2/pledge/exit", call -> exit(call.user(), store));
        router.authed("GET", "/jarvis/v2/pledge/cycle-status/{premise_id}", call -> cycleStatus(call, store));
    }

    private Reply eligibility(JsonObject user, Store store) {
        synchronized (store) {
            return Reply.ok(eligibilityOf(user, store));
        }
    }

    private Reply join(JsonObject user, Store store) {
        synchronized (store) {
            Instant now = store.now();
            int joined = 0;
            for (JsonObject p : UtilitiesHandlers.premisesOf(user, store)) {
                if (!eligible(p)) continue;
                JsonObject pledge = pledgeDetails(p);
                if (!Store.bool(pledge, "pledged", false)) {
                    pledge.addProperty("pledged", true);
                    pledge.addProperty("start_at", Store.UTC.format(now));
                    pledge.addProperty("end_at", Store.UTC.format(now.plus(Duration.ofDays(CYCLE_DAYS))));
                }
                joined++;
            }
            if (joined == 0) {
                return Reply.error(422, "not_eligible", "None of the user's premises can join the pledge.");
            }
            // Joining is what the GreenUP pledge quest (client config community_config.pledge) asks.
            GreenUpHandlers.completeFor(store, user,
                    Store.str(Store.obj(store.section("client_config"), "community_config"), "pledge"));
            return Reply.ok(eligibilityOf(user, store));
        }
    }

    private Reply exit(JsonObject user, Store store) {
        synchronized (store) {
            int left = 0;
            for (JsonObject p : UtilitiesHandlers.premisesOf(user, store)) {
                JsonObject pledge = pledgeDetails(p);
                if (Store.bool(pledge, "pledged", false)) {
                    pledge.addProperty("pledged", false);
                    pledge.remove("start_at");
                    pledge.remove("end_at");
                    left++;
                }
            }
            if (left == 0) {
                return Reply.error(409, "not_pledged", "The user has no ongoing pledge.");
            }
            JsonObject out = new JsonObject();
            out.addProperty("message", "You have left the pledge challenge for " + left
                    + (left == 1 ? " premise." : " premises."));
            return Reply.ok(out);
        }
    }

    private Reply cycleStatus(Call call, Store store) {
        String id = call.param("premise_id");
        synchronized (store) {
            for (JsonObject p : UtilitiesHandlers.premisesOf(call.user(), store)) {
                if (!id.equals(Store.str(p, "id"))) continue;
                JsonObject details = pledgeDetails(p);
                boolean pledged = Store.bool(details, "pledged", false);
                JsonObject pledge = new JsonObject();
                pledge.addProperty("ongoing", pledged && store.now().isBefore(endOf(details)));
                pledge.addProperty("premises_id", id);
                pledge.addProperty("start_at", Store.str(details, "start_at"));
                pledge.addProperty("end_at", Store.str(details, "end_at"));
                pledge.addProperty("data_source", Store.str(details, "data_source"));
                pledge.addProperty("threshold_kwh", targetKwh(store, id));
                pledge.addProperty("updated_at", Store.UTC.format(store.now()));
                JsonObject out = new JsonObject();
                String period = "emds".equals(Store.str(details, "data_source"))
                        ? (pledged ? "PLEDGE" : "LAST_WEEK") : "LAST_MONTH";
                Double kwh;
                if ("PLEDGE".equals(period)) {
                    JsonObject insights = insights(store, id, details);
                    if (insights != null) pledge.add("insights", insights);
                    kwh = insights == null ? null : -insights.get("diff_kwh").getAsDouble();
                } else {
                    kwh = changeKwh(store, id, "LAST_WEEK".equals(period));
                }
                out.addProperty("co2e_data_period", period);
                out.addProperty("co2e_kwh", kwh);
                out.addProperty("co2e_kg", kwh == null ? null : Math.round(kwh * GRID_KG_CO2_PER_KWH * 100) / 100.0);
                out.add("pledge", pledge);
                return Reply.ok(out);
            }
        }
        return Reply.error(404, "premise_not_found", "No premise " + id + " for this user.");
    }

    /**
     * The pledge target: {@link #TARGET_SHARE} of the premise's average electricity over the 12
     * whole months before the current one (data.json charts); null without that usage.
     */
    private static Double targetKwh(Store store, String premiseId) {
        JsonObject electric = Store.obj(Store.obj(Store.obj(store.section("charts"), "premises"), premiseId), "electric");
        JsonArray monthly = electric == null ? null : electric.getAsJsonArray("monthly");
        if (monthly == null || monthly.size() < 2) return null;
        double sum = 0;
        int months = 0;
        for (int i = Math.max(0, monthly.size() - 13); i < monthly.size() - 1; i++, months++) {
            sum += monthly.get(i).getAsDouble();
        }
        return Math.round(sum / months * TARGET_SHARE * 10) / 10.0;
    }

    /**
     * How the pledge cycle goes so far, from its start day to today (at most {@link #CYCLE_DAYS}
     * days): total_kwh, the premise's electricity of those days (a month's use from data.json charts
     * spread evenly over its days, as the smart-meter chart does) and daily_kwh; ideal_kwh, the
     * target's share of those days (the target over {@link #CYCLE_DAYS} days a day), and
     * ideal_daily_kwh; diff_kwh, diff_daily_kwh and diff_percentage, the use over the ideal
     * (negative: under it). Null without usage or a start.
     */
    private static JsonObject insights(Store store, String premiseId, JsonObject details) {
        Double target = targetKwh(store, premiseId);
        String start = Store.str(details, "start_at");
        Instant startAt = start == null ? null : Instant.parse(start);
        JsonObject electric = Store.obj(Store.obj(Store.obj(store.section("charts"), "premises"), premiseId), "electric");
        if (target == null || startAt == null || electric == null) return null;
        JsonArray monthly = electric.getAsJsonArray("monthly");
        java.time.LocalDate today = java.time.LocalDate.ofInstant(store.now(), ChartsHandlers.ZONE);
        java.time.LocalDate day = java.time.LocalDate.ofInstant(startAt, ChartsHandlers.ZONE);
        double total = 0;
        int days = 0;
        for (; !day.isAfter(today) && days < CYCLE_DAYS; day = day.plusDays(1), days++) {
            total += ChartsHandlers.monthUse(monthly, today.withDayOfMonth(1), day.withDayOfMonth(1)) / day.lengthOfMonth();
        }
        if (days == 0) return null;
        double idealDaily = target / CYCLE_DAYS;
        double ideal = idealDaily * days;
        JsonObject out = new JsonObject();
        out.addProperty("total_kwh", round2(total));
        out.addProperty("daily_kwh", round2(total / days));
        out.addProperty("ideal_kwh", round2(ideal));
        out.addProperty("ideal_daily_kwh", round2(idealDaily));
        out.addProperty("diff_kwh", round2(total - ideal));
        out.addProperty("diff_daily_kwh", round2(total / days - idealDaily));
        out.addProperty("diff_percentage", round2((total - ideal) / ideal * 100));
        return out;
    }

    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /**
     * What the premise saved on electricity in the last whole month against the same month a year
     * before (negative: it used more); for a week ([week]) that month's saving per 7 of its days (the
     * usage in data.json charts is by month). Null without two years of usage.
     */
    private static Double changeKwh(Store store, String premiseId, boolean week) {
        JsonObject electric = Store.obj(Store.obj(Store.obj(store.section("charts"), "premises"), premiseId), "electric");
        JsonArray monthly = electric == null ? null : electric.getAsJsonArray("monthly");
        if (monthly == null || monthly.size() < 14) return null;
        double change = monthly.get(monthly.size() - 14).getAsDouble() - monthly.get(monthly.size() - 2).getAsDouble();
        if (week) {
            int days = java.time.LocalDate.ofInstant(store.now(), ChartsHandlers.ZONE).withDayOfMonth(1).minusMonths(1).lengthOfMonth();
            change = change * 7 / days;
        }
        return Math.round(change * 100) / 100.0;
    }

    private static JsonObject eligibilityOf(JsonObject user, Store store) {
        List<JsonObject> premises = UtilitiesHandlers.premisesOf(user, store);
        JsonArray list = new JsonArray();
        boolean pledged = false;
        for (JsonObject p : premises) {
            JsonObject details = pledgeDetails(p);
            pledged |= Store.bool(details, "pledged", false);
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.str(p, "id"));
            item.addProperty("eligible", eligible(p));
            item.addProperty("data_source", Store.str(details, "data_source"));
            if (!eligible(p)) {
                JsonObject reason = new JsonObject();
                reason.addProperty("not_on_ami", true);
                item.add("ineligibility_reason", reason);
            }
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("pledged", pledged);
        out.add("premises", list);
        return out;
    }

    private static boolean eligible(JsonObject premise) {
        return Store.bool(premise, "active", true)
                && Store.bool(Store.obj(premise, "meter_details"), "ami_elec", false);
    }

    private static JsonObject pledgeDetails(JsonObject premise) {
        JsonObject details = Store.obj(premise, "pledge_details");
        if (details == null) {
            details = new JsonObject();
            premise.add("pledge_details", details);
        }
        return details;
    }

    /** The end of the pledge cycle; a pledge without one (as written in data.json) has no end. */
    private static Instant endOf(JsonObject details) {
        String end = Store.str(details, "end_at");
        return end == null ? Instant.MAX : Instant.parse(end);
    }
}
