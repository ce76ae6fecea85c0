// Part of the backend stand-in for the app (stubs/): EV charging (EvaApi REST calls and the Nomisma GraphQL endpoint).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * EV charging from data.json's "ev" section: charging locations and their chargers (evse), the
 * subscription plans and the users' cards and subscriptions. Sessions live in memory in
 * ev.sessions: starting one on a free charger makes the charger busy and the session INITIATED until the
 * charger answers, ev.activate_after_seconds later (server clock): it then charges, or ends in ERROR on
 * a charger marked "faulty"; a charger marked "offline" never answers, so the session is TIMEDOUT
 * ev.activation_timeout_seconds after the start (a failed session frees the charger and costs nothing).
 * Stopping a charging session (status STOPPED)
 * prices the energy (the charger's power over the elapsed time, at least {@link #MIN_KWH} kWh) at
 * the charger's tariff, or against the user's plan quota while it lasts; the car is unplugged
 * ev.unplug_after_seconds later (server clock), which completes the session and frees the charger.
 * The history and receipts are built from those sessions.
 */
public final class EvHandlers implements Area {

    static final BigDecimal MIN_KWH = new BigDecimal("0.10");

    @Override
    public void register(Router router, Store store) {
        router.open("GET", "/eva/v1/public/locations", call -> Reply.ok(locations(store)));
        router.authed("GET", "/eva/v1/locations", call -> Reply.ok(locations(store)));
        router.authed("POST", "/eva/v1/accounts", call -> provision(call.user()));
        router.authed("POST", "/eva/v1/chargers/validate", call -> validate(call, store));
        router.authed("POST", "/eva/v1/charging-sessions/start", call -> start(call, store));
        router.authed("POST", "/eva/v1/charging-sessions/stop", call -> stop(call, store));
        router.authed("GET", "/eva/v1/charging-sessions/latest", call -> latest(call.user(), store));
        router.authed("GET", "/eva/v1/charging-sessions/history", call -> history(call, store, false));
        router.authed("GET", "/eva/v2/transactions/history", call -> history(call, store, true));
        router.authed("GET", "/eva/v1/charging-sessions/{order_id}", call -> Reply.ok(sessionV2(settle(store, session(call, store)))));
        router.authed("GET", "/eva/v2/charging-sessions/{order_id}/receipt", call -> receipt(call, store));
        router.authed("GET", "/eva/v1/cards/{card_external_id}", call -> card(call, store));
        router.authed("GET", "/eva/v1/plans/eligible", call -> eligiblePlans(call.user(), store));
        router.authed("POST", "/eva/v2/subscriptions", call -> subscribe(call, store, "card_external_id", "plan_external_id", "init_auth_id"));
        router.authed("POST", "/eva/v3/subscriptions", call -> subscribe(call, store, "card_external_id", "plan_external_id", "init_auth_id"));
        router.authed("POST", "/nomisma/graphql", call -> graphql(call, store));
        router.authed("GET", "/eva/v1/plans/{plan_external_id}/tnc.pdf", call -> planTnc(call, store));
    }

    // ---- charging points ----

    private static JsonObject locations(Store store) {
        settle(store);
        JsonArray out = new JsonArray();
        Map<String, JsonObject> prices = new LinkedHashMap<>();
        for (JsonElement e : Store.arr(ev(store), "locations")) {
            JsonObject loc = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.str(loc, "id"));
            item.add("address", loc.get("address"));
            item.add("coordinates", loc.get("coordinates"));
            item.addProperty("directions", Store.str(loc, "directions"));
            item.addProperty("is_exclusive", Store.bool(loc, "is_exclusive", false));
            item.add("groups", new JsonArray());
            Map<String, JsonObject> byType = new LinkedHashMap<>();
            for (JsonElement c : Store.arr(loc, "chargers")) {
                JsonObject charger = c.getAsJsonObject();
                String type = Store.str(charger, "power_type");
                String kwh = Store.str(charger, "max_electric_power");
                String tariff = Store.str(charger, "tariff_price");
                // one price entry per power type, power and tariff across all locations (the type filter's rows)
                prices.computeIfAbsent(type + " " + kwh + " " + tariff, k -> {
                    JsonObject p = new JsonObject();
                    p.addProperty("power_type", type);
                    p.addProperty("kwh", kwh);
                    p.addProperty("tariff_price", tariff);
                    return p;
                });
                JsonObject conn = byType.computeIfAbsent(type, t -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("power_type", t);
                    o.addProperty("kwh", kwh);
                    o.addProperty("tariff_price", tariff);
                    o.addProperty("available", 0);
                    o.addProperty("total", 0);
                    return o;
                });
                conn.addProperty("total", conn.get("total").getAsInt() + 1);
                if ("AVAILABLE".equals(Store.str(charger, "status"))) {
                    conn.addProperty("available", conn.get("available").getAsInt() + 1);
                }
            }
            JsonArray connectors = new JsonArray();
            byType.values().forEach(connectors::add);
            item.add("connectors", connectors);
            out.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("locations", out);
        JsonArray connectorPrices = new JsonArray();
        prices.values().forEach(connectorPrices::add);
        body.add("connector_prices", connectorPrices);
        return body;
    }

    private static Reply provision(JsonObject user) {
        if (!user.has("scopes")) user.add("scopes", new JsonArray());
        JsonArray scopes = Store.arr(user, "scopes");
        boolean has = false;
        for (JsonElement s : scopes) has |= "me:eva".equals(s.getAsString());
        if (!has) scopes.add("me:eva");
        JsonObject out = new JsonObject();
        out.addProperty("status", "PROVISIONED");
        return Reply.ok(out);
    }

    // ---- chargers and sessions ----

    private Reply validate(Call call, Store store) {
        settle(store);
        JsonObject charger = charger(store, Store.str(call.json(), "evse_uid"));
        JsonObject loc = locationOf(store, charger);
        JsonObject out = new JsonObject();
        out.addProperty("max_electric_power", Store.str(charger, "max_electric_power"));
        out.addProperty("power_type", Store.str(charger, "power_type"));
        out.addProperty("location_name", Store.str(Store.obj(loc, "address"), "name"));
        out.addProperty("card_authorization_amount", Store.str(charger, "card_authorization_amount"));
        JsonObject sub = activeSubscription(call.user(), store);
        if (sub != null) {
            JsonObject plan = plan(store, Store.str(sub, "plan_external_id"));
            JsonObject quota = new JsonObject();
            quota.addProperty("plan_name", Store.str(plan, "name"));
            quota.addProperty("current_balance", decimal(Store.str(sub, "balance")).toPlainString());
            quota.addProperty("max_quota", String.valueOf(Store.num(plan, "quota", 0)));
            quota.addProperty("excess_rate", Store.str(plan, "excess_rate"));
            quota.addProperty("quota_unit", Store.str(plan, "quota_unit"));
            quota.addProperty("excess_fee_rule", Store.str(plan, "excess_fee_rule"));
            out.add("quota", quota);
        }
        out.addProperty("tariff_price", Store.str(charger, "tariff_price"));
        out.addProperty("discounted_tariff_price", Store.str(charger, "discounted_tariff_price"));
        if (!"AVAILABLE".equals(Store.str(charger, "status"))) {
            return Reply.error(409, "charger_unavailable", "Charger " + Store.str(charger, "evse_uid") + " is in use.");
        }
        return Reply.ok(out);
    }

    private Reply start(Call call, Store store) {
        settle(store);
        JsonObject body = call.json();
        JsonObject charger = charger(store, Store.str(body, "evse_uid"));
        if (!"AVAILABLE".equals(Store.str(charger, "status"))) {
            return Reply.error(409, "charger_unavailable", "Charger " + Store.str(charger, "evse_uid") + " is in use.");
        }
        if (Store.str(body, "card_token") == null || Store.str(body, "card_token").isBlank()) {
            return Reply.error(422, "card_required", "A payment card is needed to start charging.");
        }
        JsonArray sessions = sessions(store);
        JsonObject s = new JsonObject();
        String orderId = "EV" + (100000 + sessions.size() + 1);
        s.addProperty("order_id", orderId);
        s.addProperty("user_id", Store.str(call.user(), "id"));
        s.addProperty("evse_uid", Store.str(charger, "evse_uid"));
        s.addProperty("status", "INITIATED");
        s.addProperty("start_at", now(store));
        s.addProperty("card_external_id", Store.str(body, "card_token"));
        if (Store.str(body, "voucher_code") != null) s.addProperty("voucher_code", Store.str(body, "voucher_code"));
        sessions.add(s);
        charger.addProperty("status", "CHARGING");
        JsonObject out = new JsonObject();
        out.addProperty("order_id", orderId);
        return Reply.ok(out);
    }

    private Reply stop(Call call, Store store) {
        JsonObject s = settle(store, findSession(call.user(), store, Store.str(call.json(), "order_id")));
        if (!"CHARGING".equals(Store.str(s, "status"))) {
            return Reply.error(409, "session_not_charging", "Session " + Store.str(s, "order_id") + " has already ended.");
        }
        JsonObject charger = charger(store, Store.str(s, "evse_uid"));
        Instant end = Instant.parse(now(store));
        long seconds = Math.max(0, Duration.between(Instant.parse(Store.str(s, "start_at")), end).getSeconds());
        BigDecimal kwh = decimal(Store.str(charger, "max_electric_power"))
                .multiply(BigDecimal.valueOf(seconds)).divide(BigDecimal.valueOf(3600), 2, RoundingMode.HALF_UP)
                .max(MIN_KWH);
        BigDecimal rate = decimal(Store.str(charger, "tariff_price"));
        BigDecimal covered = BigDecimal.ZERO;
        JsonObject sub = activeSubscription(call.user(), store);
        if (sub != null) {
            BigDecimal balance = decimal(Store.str(sub, "balance"));
            covered = kwh.min(balance);
            sub.addProperty("balance", balance.subtract(covered).toPlainString());
            rate = decimal(Store.str(plan(store, Store.str(sub, "plan_external_id")), "excess_rate"));
            s.addProperty("quota_used", covered.toPlainString());
        }
        BigDecimal cost = kwh.subtract(covered).multiply(rate).setScale(2, RoundingMode.HALF_UP);
        s.addProperty("status", "STOPPED");
        s.addProperty("end_at", end.toString());
        s.addProperty("kwh", kwh.toPlainString());
        s.addProperty("rate", rate.toPlainString());
        s.addProperty("total_cost", cost.toPlainString());
        s.addProperty("subscription", sub != null);
        charger.addProperty("status", "OCCUPIED");
        JsonObject out = new JsonObject();
        out.addProperty("order_status", "STOPPED");
        return Reply.ok(out);
    }

    private Reply latest(JsonObject user, Store store) {
        settle(store);
        JsonObject last = null;
        for (JsonObject s : sessionsOf(user, store)) last = s;
        JsonObject out = new JsonObject();
        if (last != null) {
            JsonObject d = new JsonObject();
            d.addProperty("order_id", Store.str(last, "order_id"));
            d.addProperty("kwh", Store.str(last, "kwh"));
            d.addProperty("status", Store.str(last, "status"));
            d.addProperty("total_cost", Store.str(last, "total_cost"));
            d.addProperty("tariff_price", Store.str(last, "rate"));
            d.addProperty("payment_required", paymentRequired(last));
            d.addProperty("transaction_status", "COMPLETED".equals(Store.str(last, "status")) ? "PAID" : "PENDING");
            out.add("data", d);
        }
        return Reply.ok(out);
    }

    private static JsonObject sessionV2(JsonObject s) {
        JsonObject d = new JsonObject();
        d.addProperty("order_id", Store.str(s, "order_id"));
        d.addProperty("status", Store.str(s, "status"));
        d.addProperty("kwh", Store.str(s, "kwh"));
        d.addProperty("total_cost", Store.str(s, "total_cost"));
        d.addProperty("payment_required", paymentRequired(s));
        d.addProperty("is_subscription_session", Store.bool(s, "subscription", false));
        return d;
    }

    private Reply history(Call call, Store store, boolean v2) {
        settle(store);
        int page = intParam(call.query("page"), 0);
        int size = intParam(call.query("page_size"), 10);
        List<JsonObject> all = new ArrayList<>(sessionsOf(call.user(), store));
        java.util.Collections.reverse(all);
        JsonArray data = new JsonArray();
        // page is the offset of the first record (the app moves it by the page size).
        for (int i = page; i < Math.min(all.size(), page + size); i++) {
            JsonObject s = all.get(i);
            JsonObject charger = charger(store, Store.str(s, "evse_uid"));
            JsonObject h = new JsonObject();
            h.addProperty("order_id", Store.str(s, "order_id"));
            h.addProperty("power_type", Store.str(charger, "power_type"));
            h.addProperty("connector_kwh", Store.str(charger, "max_electric_power"));
            h.addProperty("total_consumption", Store.str(s, "kwh"));
            h.add("address", Store.obj(locationOf(store, charger), "address"));
            h.addProperty("created_at", Store.str(s, "start_at"));
            if (v2) {
                h.addProperty("transaction_amount", Store.str(s, "total_cost"));
                h.addProperty("transaction_type", "CHARGING");
                String status = Store.str(s, "status");
                h.addProperty("transaction_status", "COMPLETED".equals(status) ? "SUCCESS"
                        : "ERROR".equals(status) || "TIMEDOUT".equals(status) ? "FAILED" : "PENDING");
            }
            data.add(h);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Reply.ok(out);
    }

    private Reply receipt(Call call, Store store) {
        JsonObject s = settle(store, session(call, store));
        if (!"COMPLETED".equals(Store.str(s, "status"))) {
            return Reply.error(409, "session_not_ended", "Session " + Store.str(s, "order_id") + " is still charging.");
        }
        JsonObject charger = charger(store, Store.str(s, "evse_uid"));
        JsonObject address = Store.obj(locationOf(store, charger), "address");
        JsonObject r = new JsonObject();
        r.addProperty("order_id", Store.str(s, "order_id"));
        r.addProperty("card_external_id", Store.str(s, "card_external_id"));
        r.addProperty("connector_power_type", Store.str(charger, "power_type"));
        r.addProperty("max_electric_power", Store.str(charger, "max_electric_power"));
        r.addProperty("consumption_unit", "kWh");
        r.addProperty("public_rate", Store.str(charger, "tariff_price"));
        r.addProperty("discounted_rate", Store.str(s, "rate"));
        r.addProperty("location_address", Store.str(address, "name") + ", " + Store.str(address, "street")
                + " " + Store.str(address, "postal_code"));
        r.addProperty("start_at", Store.str(s, "start_at"));
        r.addProperty("end_at", Store.str(s, "end_at"));
        r.addProperty("total_energy", Store.str(s, "kwh"));
        r.addProperty("total_charging_cost", Store.str(s, "total_cost"));
        r.addProperty("total_parking_cost", "0.00");
        r.addProperty("total_amount", Store.str(s, "total_cost"));
        r.addProperty("transaction_status", "Paid");
        if (Store.bool(s, "subscription", false)) {
            JsonObject quota = new JsonObject();
            BigDecimal used = decimal(Store.str(s, "quota_used"));
            quota.addProperty("actual_deduction", used.toPlainString());
            quota.addProperty("excess_usage", decimal(Store.str(s, "kwh")).subtract(used).toPlainString());
            quota.addProperty("excess_rate", Store.str(s, "rate"));
            quota.addProperty("paid_by", "PLAN");
            r.add("quota", quota);
        }
        return Reply.ok(r);
    }

    private Reply card(Call call, Store store) {
        String id = call.param("card_external_id");
        JsonObject card = Store.find(Store.arr(ev(store), "cards"), "external_id", id, false);
        if (card == null) return Reply.error(404, "card_not_found", "No card " + id + ".");
        JsonObject out = new JsonObject();
        out.addProperty("masked_number", Store.str(card, "masked_number"));
        out.addProperty("scheme", Store.str(card, "scheme"));
        return Reply.ok(out);
    }

    // ---- plans and subscriptions ----

    private Reply eligiblePlans(JsonObject user, Store store) {
        JsonArray out = new JsonArray();
        if (activeSubscription(user, store) == null) {
            for (JsonElement e : Store.arr(ev(store), "plans")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("plan_external_id", Store.str(p, "externalId"));
                o.addProperty("plan_name", Store.str(p, "name"));
                o.addProperty("type", Store.str(p, "type"));
                out.add(o);
            }
        }
        return Reply.ok(out);
    }

    /** A plan's T&C: a one-page PDF with the plan's name, fee and quota. */
    private Reply planTnc(Call call, Store store) {
        JsonObject plan = plan(store, call.param("plan_external_id"));
        String text = "Terms of " + Store.str(plan, "name") + ": SGD " + Store.str(plan, "cycleFeeInclGstDisplay")
                + " a cycle for " + Store.num(plan, "quota", 0) + " " + Store.str(plan, "quotaUnit");
        String page = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 100]/Contents 4 0 R>>endobj\n"
                + "4 0 obj<</Length " + (text.length() + 24) + ">>stream\nBT 10 50 Td (" + text + ") Tj ET\nendstream endobj\n"
                + "trailer<</Root 1 0 R>>\n%%EOF\n";
        return Reply.bytes(200, "application/pdf", page.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
    }

    private Reply subscribe(Call call, Store store, String cardKey, String planKey, String authKey) {
        JsonObject body = call.json();
        JsonObject plan = plan(store, Store.str(body, planKey));
        if (activeSubscription(call.user(), store) != null) {
            return Reply.error(409, "already_subscribed", "The user already has an EV subscription.");
        }
        JsonArray subs = Store.arr(ev(store), "subscriptions");
        JsonObject sub = new JsonObject();
        String id = "SUB" + (1000 + subs.size() + 1);
        sub.addProperty("external_id", id);
        sub.addProperty("user_id", Store.str(call.user(), "id"));
        sub.addProperty("plan_external_id", Store.str(plan, "externalId"));
        sub.addProperty("card_external_id", Store.str(body, cardKey));
        sub.addProperty("status", "ACTIVE");
        sub.addProperty("balance", String.valueOf(Store.num(plan, "quota", 0)));
        sub.addProperty("start_date", now(store));
        subs.add(sub);
        JsonObject out = new JsonObject();
        out.addProperty("html_content", threeDsPage(call, Store.str(body, authKey)));
        JsonObject s = new JsonObject();
        s.addProperty("external_id", id);
        out.add("subscription", s);
        return Reply.ok(out);
    }

    private Reply graphql(Call call, Store store) {
        JsonObject body = call.json();
        String query = Store.str(body, "query");
        JsonObject vars = Store.obj(body, "variables");
        JsonObject data = new JsonObject();
        if (query == null) throw new HttpError(400, "invalid_request", "No GraphQL query.");
        if (query.contains("getPlan(")) {
            JsonObject plan = plan(store, Store.str(vars, "externalId")).deepCopy();
            // The plan's T&C document as this server serves it (planTnc).
            plan.addProperty("tncUrl", call.baseUrl() + "/eva/v1/plans/" + Store.str(plan, "externalId") + "/tnc.pdf");
            data.add("plan", plan);
        } else if (query.contains("getSubscriptions")) {
            JsonObject input = Store.obj(vars, "input");
            JsonArray statuses = Store.arr(input, "statuses");
            JsonArray list = new JsonArray();
            for (JsonObject sub : subscriptionsOf(call.user(), store)) {
                if (statuses != null && !statuses.contains(sub.get("status"))) continue;
                list.add(subscriptionView(store, sub));
            }
            data.add("subscriptions", list);
        } else if (query.contains("changeCardWithAuth") || query.contains("changeCard(")) {
            JsonObject sub = null;
            for (JsonObject s : subscriptionsOf(call.user(), store)) {
                if (Store.str(s, "external_id").equals(Store.str(vars, "subscriptionExternalId"))) sub = s;
            }
            if (sub == null) throw new HttpError(404, "subscription_not_found", "No such subscription.");
            sub.addProperty("card_external_id", Store.str(vars, "cardExternalId"));
            JsonObject html = new JsonObject();
            html.addProperty("htmlContent", threeDsPage(call, Store.str(vars, "initAuthId")));
            data.add(query.contains("changeCardWithAuth") ? "changeCardWithAuth" : "changeCard", html);
        } else if (query.contains("getCyclePayments")) {
            JsonArray list = new JsonArray();
            for (JsonObject sub : subscriptionsOf(call.user(), store)) list.add(cyclePayment(store, sub));
            JsonObject wrap = new JsonObject();
            wrap.add("cyclePayments", list);
            data.add("getCyclePayments", wrap);
        } else if (query.contains("getCyclePayment(")) {
            String invoice = Store.str(vars, "invoiceId");
            for (JsonObject sub : subscriptionsOf(call.user(), store)) {
                if (("INV-" + Store.str(sub, "external_id")).equals(invoice)) data.add("payment", cyclePayment(store, sub));
            }
            if (!data.has("payment")) throw new HttpError(404, "invoice_not_found", "No invoice " + invoice + ".");
        } else {
            throw new HttpError(400, "unknown_operation", "The stub does not know this GraphQL operation.");
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Reply.ok(out);
    }

    private static JsonObject subscriptionView(Store store, JsonObject sub) {
        JsonObject plan = plan(store, Store.str(sub, "plan_external_id"));
        JsonObject o = new JsonObject();
        o.addProperty("externalId", Store.str(sub, "external_id"));
        o.addProperty("status", Store.str(sub, "status"));
        o.addProperty("cardExternalId", Store.str(sub, "card_external_id"));
        o.addProperty("startDate", Store.str(sub, "start_date"));
        JsonObject card = Store.find(Store.arr(ev(store), "cards"), "external_id", Store.str(sub, "card_external_id"), false);
        if (card != null) {
            JsonObject c = new JsonObject();
            c.addProperty("externalId", Store.str(card, "external_id"));
            c.addProperty("scheme", Store.str(card, "scheme"));
            c.addProperty("lastFourDigits", Store.str(card, "last_four_digits"));
            o.add("card", c);
        }
        JsonArray enrolments = new JsonArray();
        JsonObject enrol = new JsonObject();
        enrol.addProperty("status", "SUCCESS");
        enrolments.add(enrol);
        o.add("cardEnrolments", enrolments);
        o.add("plan", plan.deepCopy());
        JsonObject quota = new JsonObject();
        quota.addProperty("quota", Store.num(plan, "quota", 0));
        quota.addProperty("balance", decimal(Store.str(sub, "balance")));
        o.add("currentQuotaInfo", quota);
        return o;
    }

    private static JsonObject cyclePayment(Store store, JsonObject sub) {
        JsonObject plan = plan(store, Store.str(sub, "plan_external_id"));
        JsonObject p = new JsonObject();
        p.addProperty("invoiceId", "INV-" + Store.str(sub, "external_id"));
        p.addProperty("status", "PAID");
        // In cents, as the app formats it.
        p.addProperty("amount", decimal(Store.str(plan, "cycleFeeInclGstDisplay")).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString());
        p.addProperty("triggerDate", Store.str(sub, "start_date"));
        p.addProperty("cardExternalId", Store.str(sub, "card_external_id"));
        JsonObject cycle = new JsonObject();
        cycle.addProperty("status", "PAID");
        JsonObject cycleSub = new JsonObject();
        cycleSub.addProperty("externalId", Store.str(sub, "external_id"));
        cycle.add("subscription", cycleSub);
        JsonObject cyclePlan = new JsonObject();
        cyclePlan.addProperty("name", Store.str(plan, "name"));
        cyclePlan.addProperty("quota", Store.num(plan, "quota", 0));
        cyclePlan.addProperty("providerName", Store.str(Store.obj(plan, "business"), "name"));
        cycle.add("plan", cyclePlan);
        p.add("billingCycle", cycle);
        p.addProperty("createdAt", Store.str(sub, "start_date"));
        return p;
    }

    /**
     * The card issuer's 3-D Secure step for the authentication the app started (the payments area's
     * /ares/v1/init-auth), shown in a web view: it opens that area's issuer page.
     */
    private static String threeDsPage(Call call, String initAuthId) {
        return "<html><body onload=\"document.forms[0].submit()\"><form method=\"get\" action=\""
                + call.baseUrl() + "/ares/v1/acs/" + initAuthId + "\"></form></body></html>";
    }

    /** Activates or fails every initiated session and completes every stopped one whose car has been unplugged by now (see {@link #settle(Store, JsonObject)}). */
    private static void settle(Store store) {
        for (JsonElement e : sessions(store)) settle(store, e.getAsJsonObject());
    }

    /**
     * An initiated session charges, or fails, once its charger answers or times out (see the class).
     * A stopped session ends when its car is unplugged, ev.unplug_after_seconds after the stop on
     * the server's clock: it becomes COMPLETED (paid) and its charger AVAILABLE again.
     */
    private static JsonObject settle(Store store, JsonObject s) {
        if ("INITIATED".equals(Store.str(s, "status"))) {
            JsonObject charger = charger(store, Store.str(s, "evse_uid"));
            Instant started = Instant.parse(Store.str(s, "start_at"));
            boolean offline = Store.bool(charger, "offline", false);
            long wait = offline ? Store.num(ev(store), "activation_timeout_seconds", 120) : Store.num(ev(store), "activate_after_seconds", 10);
            if (!store.now().isBefore(started.plusSeconds(wait))) {
                String status = offline ? "TIMEDOUT" : Store.bool(charger, "faulty", false) ? "ERROR" : "CHARGING";
                s.addProperty("status", status);
                if (!"CHARGING".equals(status)) charger.addProperty("status", "AVAILABLE");
            }
        }
        if ("STOPPED".equals(Store.str(s, "status"))) {
            Instant unplugged = Instant.parse(Store.str(s, "end_at")).plusSeconds(Store.num(ev(store), "unplug_after_seconds", 60));
            if (!store.now().isBefore(unplugged)) {
                s.addProperty("status", "COMPLETED");
                s.addProperty("unplugged_at", unplugged.toString());
                charger(store, Store.str(s, "evse_uid")).addProperty("status", "AVAILABLE");
            }
        }
        return s;
    }

    // ---- data ----

    private static JsonObject ev(Store store) {
        JsonObject ev = store.section("ev");
        if (ev == null) throw new HttpError(500, "no_ev_data", "data.json has no ev section.");
        if (!ev.has("sessions")) ev.add("sessions", new JsonArray());
        if (!ev.has("subscriptions")) ev.add("subscriptions", new JsonArray());
        return ev;
    }

    private static JsonArray sessions(Store store) {
        return Store.arr(ev(store), "sessions");
    }

    private static List<JsonObject> sessionsOf(JsonObject user, Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : sessions(store)) {
            if (Store.str(user, "id").equals(Store.str(e.getAsJsonObject(), "user_id"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static List<JsonObject> subscriptionsOf(JsonObject user, Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Store.arr(ev(store), "subscriptions")) {
            if (Store.str(user, "id").equals(Store.str(e.getAsJsonObject(), "user_id"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject activeSubscription(JsonObject user, Store store) {
        for (JsonObject s : subscriptionsOf(user, store)) {
            if ("ACTIVE".equals(Store.str(s, "status"))) return s;
        }
        return null;
    }

    private static JsonObject session(Call call, Store store) {
        return findSession(call.user(), store, call.param("order_id"));
    }

    private static JsonObject findSession(JsonObject user, Store store, String orderId) {
        for (JsonObject s : sessionsOf(user, store)) {
            if (Store.str(s, "order_id").equals(orderId)) return s;
        }
        throw new HttpError(404, "session_not_found", "No charging session " + orderId + ".");
    }

    private static JsonObject charger(Store store, String evseUid) {
        for (JsonElement l : Store.arr(ev(store), "locations")) {
            JsonObject c = Store.find(Store.arr(l.getAsJsonObject(), "chargers"), "evse_uid", evseUid == null ? "" : evseUid.trim(), true);
            if (c != null) return c;
        }
        throw new HttpError(404, "charger_not_found", "No charger with serial number " + evseUid + ".");
    }

    private static JsonObject locationOf(Store store, JsonObject charger) {
        for (JsonElement l : Store.arr(ev(store), "locations")) {
            for (JsonElement c : Store.arr(l.getAsJsonObject(), "chargers")) {
                if (c == charger || c.equals(charger)) return l.getAsJsonObject();
            }
        }
        throw new HttpError(500, "no_location", "Charger without a location.");
    }

    private static JsonObject plan(Store store, String externalId) {
        JsonObject p = Store.find(Store.arr(ev(store), "plans"), "externalId", externalId == null ? "" : externalId, false);
        if (p == null) throw new HttpError(404, "plan_not_found", "No plan " + externalId + ".");
        return p;
    }

    /** The server's time in the app's UTC form (yyyy-MM-dd'T'HH:mm:ss'Z'). */
    private static String now(Store store) {
        return store.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
    }

    private static boolean paymentRequired(JsonObject s) {
        return decimal(Store.str(s, "total_cost")).signum() > 0;
    }

    private static BigDecimal decimal(String text) {
        if (text == null || text.isBlank()) return BigDecimal.ZERO;
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static int intParam(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
