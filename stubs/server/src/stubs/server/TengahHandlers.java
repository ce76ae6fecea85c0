// Part of the backend stand-in for the app (stubs/): MyTengah's cooling service (FcuRepository, the GraphQL endpoint /ccs/graphql).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The cooling service's GraphQL endpoint, for a signed-in user and one of their utility accounts
 * (an account of a premise they own or are a member of): getPairedFCUs (the indoor cooling units
 * paired under the account) and getCurrentUser (whether the user has been onboarded to MyTengah
 * for it). Units and onboarding come from data.json "tengah".accounts; an account not listed
 * there has no units and is not onboarded. Refusals are GraphQL errors.
 * Also, kept in memory: the unit limit (getMaxFCUs), a unit's key and thing name from its QR code
 * (generateFCUKeyAndThingName), pairing with that key up to the limit (pairFCU), unpairFCU,
 * updateFCUName, setUserAsOnboarded, servicing slots and appointments (listAvailableSlots,
 * listAppointments, book/update/cancelAppointment: a booked slot is no longer free), anomaly cases
 * (createAnomalyCase), the user's successful payments (successfulPayments, "tengah".payments) and
 * PayNow QR codes for a unit order (qrMetadataFCU) or a warranty product (qrMetadataEWS).
 * A unit order's QR code is paid through /ccs/v1/paynow/payments (the PayNow network's notice that a
 * bank app paid it): the order is paid and the payment joins the user's "tengah".payments.
 */
public final class TengahHandlers implements Area {

    @Override
    public void register(Router router, Store store) {
        router.open("POST", "/ccs/graphql", call -> graphql(call, store));
        router.open("POST", "/ccs/v1/paynow/payments", call -> payNowPaid(call, store));
    }

    /**
     * The PayNow network's notice that a bank app paid the QR code {metadata} of a unit order: the
     * order is paid, and the payment (its amount due, for the user that asked for the code) is kept.
     */
    private Reply payNowPaid(Call call, Store store) {
        String metadata = Store.str(call.json(), "metadata");
        synchronized (store) {
            JsonObject tengah = store.section("tengah");
            JsonObject qr = Store.find(array(tengah, "paynow_qrs"), "metadata", metadata, false);
            if (qr == null) return Reply.error(404, "qr_not_found", "No unit order has this PayNow code.");
            JsonObject order = Store.find(Store.arr(tengah, "unit_orders"), "orderId", Store.str(qr, "order"), false);
            if (order == null) return Reply.error(404, "order_not_found", "The code names no unit order.");
            if (order.get("paid").getAsBoolean()) return Reply.error(409, "order_already_paid", "This order has been paid.");
            order.addProperty("paid", true);
            long[] due = due(order);
            JsonObject user = store.userById(Store.str(qr, "user"));
            JsonObject payment = new JsonObject();
            payment.addProperty("user", Store.str(qr, "user"));
            payment.addProperty("date", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                    .format(store.now().atOffset(java.time.ZoneOffset.ofHours(8))));
            payment.addProperty("contractId", Store.str(order, "contractID"));
            payment.addProperty("customerName", user == null ? "" : Store.str(user, "name"));
            payment.addProperty("paidVia", "PayNow");
            payment.addProperty("referenceID", "FCU-" + Store.str(order, "orderId"));
            payment.addProperty("receiptNo", "R-" + Store.str(order, "orderId"));
            for (String key : new String[] {"block", "floor", "unit", "postal", "street"}) payment.addProperty(key, Store.str(order, key));
            payment.addProperty("amount", String.valueOf(due[0]));
            payment.addProperty("amountGst", String.valueOf(due[1]));
            payment.addProperty("amountPayable", String.valueOf(due[0] + due[1]));
            payment.addProperty("numFcu", String.valueOf(order.get("num_fcu").getAsInt()));
            payment.addProperty("gst", String.valueOf(order.get("gst").getAsInt()));
            payment.addProperty("paymentType", "FCU_INSTALL");
            payment.addProperty("productName", Store.str(order, "product_name"));
            array(tengah, "payments").add(payment);
            JsonObject out = payment.deepCopy();
            out.remove("user");
            return Reply.ok(out);
        }
    }

    /** What a unit order costs, in cents: its units at their price, and the GST on that. */
    private static long[] due(JsonObject order) {
        long amount = order.get("num_fcu").getAsLong() * order.get("unit_price_cents").getAsLong();
        return new long[] {amount, amount * order.get("gst").getAsLong() / 100};
    }

    /**
     * Picks the operation by finding its name anywhere in the query text, trying the checks below
     * in order, and reads arguments only from "variables". A GraphQL server instead parses the
     * query document, takes inline arguments too, and returns only the fields the query selects.
     * Here the selection set is ignored and each answer has a fixed shape. When a query holds more
     * than one operation name, the first check that matches decides. That is also why the pairFCU
     * check rules out "unpairFCU".
     */
    private Reply graphql(Call call, Store store) {
        JsonObject body = call.json();
        String query = Store.str(body, "query");
        JsonObject variables = Store.obj(body, "variables");
        if (query == null) return Reply.error(400, "invalid_request", "The body needs a GraphQL query.");
        JsonObject user = store.sessions.authenticate(call.header("Authorization"), call.header("X-id-token"));
        if (user == null) return graphqlError("unauthorized", "This operation needs a signed-in user.", 401);
        JsonObject input = Store.obj(variables, "input");
        String accountNumber = Store.str(variables, "utilityAccountNumber");
        if (accountNumber == null) accountNumber = Store.str(input, "utilityAccountNumber");
        String userId = Store.str(user, "id");
        synchronized (store) {
            JsonObject tengah = store.section("tengah");
            datedSlots(tengah);
            // Operations of the user, not of one account: payments and their PayNow QR codes.
            if (query.contains("successfulPayments")) {
                JsonArray paid = new JsonArray();
                for (JsonElement e : Store.arr(tengah, "payments")) {
                    JsonObject payment = e.getAsJsonObject();
                    if (userId.equals(Store.str(payment, "user"))) {
                        JsonObject out = payment.deepCopy();
                        out.remove("user");
                        paid.add(out);
                    }
                }
                return data("successfulPayments", paid);
            }
            // A home's unit order, found by its address and the owner's NRIC ending (case ignored).
            if (query.contains("paymentEligibility") || query.contains("eligibleProduct")) {
                JsonObject order = null;
                for (JsonElement e : Store.arr(tengah, "unit_orders")) {
                    JsonObject o = e.getAsJsonObject();
                    boolean same = true;
                    for (String key : new String[] {"postal", "block", "floor", "unit"}) {
                        same &= String.valueOf(Store.str(o, key)).equals(Store.str(variables, key));
                    }
                    if (same && String.valueOf(Store.str(o, "nric_last4")).equalsIgnoreCase(Store.str(variables, "nricLast4"))) order = o;
                }
                if (order == null) return graphqlError("ccs_application_not_found", "No application for this address and NRIC.", 404);
                if (query.contains("eligibleProduct")) {
                    JsonArray products = new JsonArray();
                    for (JsonElement e : Store.arr(tengah, "products")) {
                        JsonObject product = e.getAsJsonObject();
                        if (!"ACTIVE".equals(Store.str(product, "status"))) continue;
                        long amount = product.get("amount").getAsLong();
                        long gst = amount * product.get("gst").getAsLong() / 100;
                        JsonObject out = product.deepCopy();
                        out.addProperty("amount", String.valueOf(amount));
                        out.addProperty("amountGST", String.valueOf(gst));
                        out.addProperty("amountPayable", String.valueOf(amount + gst));
                        for (String key : new String[] {"createdAt", "createdBy", "updatedAt", "updatedBy"}) out.addProperty(key, "");
                        products.add(out);
                    }
                    JsonObject eligible = new JsonObject();
                    eligible.add("products", products);
                    eligible.addProperty("contractID", Store.str(order, "contractID"));
                    for (String key : new String[] {"postal", "block", "floor", "unit"}) eligible.addProperty(key, Store.str(order, key));
                    eligible.addProperty("contractNumFCU", order.get("num_fcu").getAsInt());
                    return data("eligibleProduct", eligible);
                }
                if (order.get("paid").getAsBoolean()) return graphqlError("product_not_found", "This order has been paid.", 404);
                long[] cost = due(order);
                long amount = cost[0];
                long gst = cost[1];
                JsonObject due = new JsonObject();
                due.addProperty("orderId", Store.str(order, "orderId"));
                for (String key : new String[] {"postal", "block", "floor", "unit"}) due.addProperty(key, Store.str(order, key));
                due.addProperty("amount", amount);
                due.addProperty("amountGST", gst);
                due.addProperty("amountPayable", amount + gst);
                due.addProperty("gst", order.get("gst").getAsInt());
                due.addProperty("numFCU", order.get("num_fcu").getAsInt());
                return data("paymentEligibility", due);
            }
            if (query.contains("qrMetadataFCU")) {
                String orderId = Store.str(variables, "orderID");
                String channel = Store.str(variables, "channel");
                if (orderId == null || channel == null) return graphqlError("invalid_request", "orderID and channel are needed.", 400);
                JsonObject qr = payNowQr("FCU", orderId, channel);
                // Kept, so that the payment of the code is the user's.
                JsonObject issued = new JsonObject();
                issued.addProperty("metadata", Store.str(qr, "metadata"));
                issued.addProperty("order", orderId);
                issued.addProperty("user", userId);
                array(tengah, "paynow_qrs").add(issued);
                return data("qrMetadataFCU", qr);
            }
            if (query.contains("qrMetadataEWS")) {
                String productId = Store.str(input, "productID");
                String contractId = Store.str(input, "contractID");
                String channel = Store.str(input, "channel");
                if (productId == null || contractId == null || channel == null) {
                    return graphqlError("invalid_request", "productID, contractID and channel are needed.", 400);
                }
                return data("qrMetadataEWS", payNowQr("EWS", contractId + "-" + productId, channel));
            }
            if (accountNumber == null || !holdsAccount(store, userId, accountNumber)) {
                return graphqlError("forbidden", "The account is not one of the user's.", 403);
            }
            JsonObject account = Store.find(Store.arr(tengah, "accounts"), "account_number", accountNumber, false);
            if (query.contains("getPairedFCUs")) {
                JsonArray units = new JsonArray();
                if (account != null) {
                    for (JsonElement e : Store.arr(account, "paired_fcus")) {
                        JsonObject fcu = e.getAsJsonObject();
                        JsonObject out = new JsonObject();
                        out.addProperty("thingName", Store.str(fcu, "thing_name"));
                        out.addProperty("displayName", Store.str(fcu, "display_name"));
                        units.add(out);
                    }
                }
                return data("getPairedFCUs", units);
            }
            if (query.contains("getCurrentUser")) {
                JsonObject current = new JsonObject();
                current.addProperty("isOnboarded", account != null && Store.bool(account, "onboarded", false));
                return data("getCurrentUser", current);
            }
            if (query.contains("getMaxFCUs")) {
                return data("getMaxFCUs", new JsonPrimitive(maxFcus(tengah, account)));
            }
            if (query.contains("listAvailableSlots")) {
                String from = Store.str(input, "startDate");
                String to = Store.str(input, "endDate");
                JsonArray slots = new JsonArray();
                for (JsonElement e : Store.arr(tengah, "slots")) {
                    JsonObject slot = e.getAsJsonObject();
                    String day = Store.str(slot, "start");
                    day = day == null ? "" : day.substring(0, Math.min(10, day.length()));
                    if ((from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)) {
                        slots.add(slot.deepCopy());
                    }
                }
                return data("listAvailableSlots", slots);
            }
            if (query.contains("listAppointments")) {
                JsonArray list = new JsonArray();
                if (account != null) {
                    for (JsonElement e : Store.arr(account, "appointments")) list.add(appointmentOut(tengah, e.getAsJsonObject()));
                }
                return data("listAppointments", list);
            }
            // Everything below changes the account, which is listed from here on.
            account = accountOf(tengah, accountNumber);
            if (query.contains("setUserAsOnboarded")) {
                account.addProperty("onboarded", true);
                return data("setUserAsOnboarded", new JsonPrimitive(true));
            }
            if (query.contains("generateFCUKeyAndThingName")) {
                String qrCode = Store.str(input, "qrCode");
                if (qrCode == null || qrCode.isBlank()) return graphqlError("invalid_request", "The unit's QR code is needed.", 400);
                JsonObject key = Store.find(array(account, "keys"), "qr_code", qrCode, false);
                if (key == null) {
                    key = new JsonObject();
                    key.addProperty("qr_code", qrCode);
                    // The name the unit advertises over Bluetooth: "Daikin_" and 12 hex digits (TengahPairingViewModel.buildDaikinSsid).
                    key.addProperty("thing_name", String.format("Daikin_%012x",
                            ((long) accountNumber.hashCode() << 16 ^ qrCode.hashCode()) & 0xFFFFFFFFFFFFL));
                    key.addProperty("security_key", Long.toHexString(store.now().toEpochMilli() ^ qrCode.hashCode()));
                    array(account, "keys").add(key);
                }
                JsonObject out = new JsonObject();
                out.addProperty("securityKey", Store.str(key, "security_key"));
                out.addProperty("thingName", Store.str(key, "thing_name"));
                return data("generateFCUKeyAndThingName", out);
            }
            if (query.contains("pairFCU") && !query.contains("unpairFCU")) {
                String thingName = Store.str(input, "thingName");
                JsonObject key = Store.find(array(account, "keys"), "thing_name", thingName, false);
                if (key == null || !Store.str(key, "security_key").equals(Store.str(input, "securityKey"))
                        || !Store.str(key, "qr_code").equals(Store.str(input, "qrCode"))) {
                    return graphqlError("invalid_key", "The unit's key does not match its QR code.", 400);
                }
                JsonArray units = array(account, "paired_fcus");
                if (Store.find(units, "thing_name", thingName, false) == null) {
                    if (units.size() >= maxFcus(tengah, account)) {
                        return graphqlError("fcu_limit_reached", "The account has paired as many units as it may.", 400);
                    }
                    JsonObject unit = new JsonObject();
                    unit.addProperty("thing_name", thingName);
                    unit.addProperty("display_name", "Air-con " + (units.size() + 1));
                    units.add(unit);
                }
                return data("pairFCU", new JsonPrimitive(true));
            }
            if (query.contains("unpairFCU")) {
                JsonArray units = array(account, "paired_fcus");
                JsonObject unit = Store.find(units, "thing_name", Store.str(input, "thingName"), false);
                if (unit == null) return graphqlError("fcu_not_paired", "The unit is not paired to the account.", 400);
                units.remove(unit);
                return data("unpairFCU", new JsonPrimitive(true));
            }
            if (query.contains("updateFCUName")) {
                JsonObject unit = Store.find(array(account, "paired_fcus"), "thing_name", Store.str(input, "thingName"), false);
                String name = Store.str(input, "name");
                if (unit == null) return graphqlError("fcu_not_paired", "The unit is not paired to the account.", 400);
                if (name == null || name.isBlank()) return graphqlError("invalid_request", "The new name is empty.", 400);
                unit.addProperty("display_name", name.trim());
                return data("updateFCUName", new JsonPrimitive(true));
            }
            if (query.contains("bookAppointment") || query.contains("updateAppointment")) {
                boolean update = query.contains("updateAppointment");
                JsonObject slot = Store.find(Store.arr(tengah, "slots"), "id", Store.str(input, "slotID"), false);
                if (slot == null || !Store.bool(slot, "available", false)) {
                    return graphqlError("slot_unavailable", "The slot is not free.", 400);
                }
                JsonObject appointment;
                if (update) {
                    appointment = Store.find(array(account, "appointments"), "id", Store.str(input, "appointmentID"), false);
                    if (appointment == null || !"PENDING".equals(Store.str(appointment, "status"))) {
                        return graphqlError("appointment_not_found", "No pending appointment has this id.", 400);
                    }
                    freeSlot(tengah, Store.str(appointment, "slot"));
                } else {
                    for (JsonElement e : array(account, "appointments")) {
                        if ("PENDING".equals(Store.str(e.getAsJsonObject(), "status"))) {
                            return graphqlError("appointment_exists", "The account already has a pending appointment.", 400);
                        }
                    }
                    appointment = new JsonObject();
                    appointment.addProperty("id", accountNumber + "-" + (array(account, "appointments").size() + 1));
                    appointment.addProperty("status", "PENDING");
                    array(account, "appointments").add(appointment);
                }
                appointment.addProperty("slot", Store.str(slot, "id"));
                slot.addProperty("available", false);
                return data(update ? "updateAppointment" : "bookAppointment", appointmentOut(tengah, appointment));
            }
            if (query.contains("cancelAppointment")) {
                JsonObject appointment = Store.find(array(account, "appointments"), "id", Store.str(input, "appointmentID"), false);
                if (appointment == null || !"PENDING".equals(Store.str(appointment, "status"))) {
                    return graphqlError("appointment_not_found", "No pending appointment has this id.", 400);
                }
                appointment.addProperty("status", "CANCELLED");
                freeSlot(tengah, Store.str(appointment, "slot"));
                return data("cancelAppointment", appointmentOut(tengah, appointment));
            }
            if (query.contains("createAnomalyCase")) {
                String thingName = Store.str(input, "thingName");
                if (thingName != null && Store.find(array(account, "paired_fcus"), "thing_name", thingName, false) == null) {
                    return graphqlError("fcu_not_paired", "The unit is not paired to the account.", 400);
                }
                JsonObject anomaly = new JsonObject();
                anomaly.addProperty("thing_name", thingName);
                anomaly.addProperty("error_type", Store.str(input, "fcuErrorType"));
                anomaly.addProperty("mobile_number", Store.str(input, "mobileNumber"));
                anomaly.addProperty("reported", Store.UTC.format(store.now()));
                array(account, "anomaly_cases").add(anomaly);
                return data("createAnomalyCase", new JsonPrimitive(true));
            }
        }
        return graphqlError("unknown_operation", "The stub does not answer this cooling service operation.", 400);
    }

    /** The account's entry under "tengah".accounts, added (not onboarded, no units) when absent. */
    private static JsonObject accountOf(JsonObject tengah, String accountNumber) {
        JsonObject account = Store.find(array(tengah, "accounts"), "account_number", accountNumber, false);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("account_number", accountNumber);
            account.addProperty("onboarded", false);
            account.add("paired_fcus", new JsonArray());
            array(tengah, "accounts").add(account);
        }
        return account;
    }

    /** The array [key] of [o], added empty when absent, so that what is put in it is kept. */
    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(key, e);
        }
        return e.getAsJsonArray();
    }

    /** How many units the account may pair: its own "max_fcus", else "tengah".default_max_fcus. */
    private static long maxFcus(JsonObject tengah, JsonObject account) {
        return Store.num(account, "max_fcus", Store.num(tengah, "default_max_fcus", 0));
    }

    /**
     * A slot lies days_ahead days after the day it is first served (UTC), from its "from" to its "to"
     * time of day; dated once per load of the data, so that a slot keeps its day while the server runs.
     */
    private static void datedSlots(JsonObject tengah) {
        for (JsonElement e : Store.arr(tengah, "slots")) {
            JsonObject slot = e.getAsJsonObject();
            if (!slot.has("days_ahead") || slot.has("start")) continue;
            String day = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(slot.get("days_ahead").getAsLong()).toString();
            slot.addProperty("start", day + "T" + Store.str(slot, "from"));
            slot.addProperty("end", day + "T" + Store.str(slot, "to"));
        }
    }

    private static void freeSlot(JsonObject tengah, String slotId) {
        JsonObject slot = Store.find(Store.arr(tengah, "slots"), "id", slotId, false);
        if (slot != null) slot.addProperty("available", true);
    }

    /** An appointment as the app reads it: id, status and its slot {id, start, end}. */
    private static JsonObject appointmentOut(JsonObject tengah, JsonObject appointment) {
        JsonObject out = new JsonObject();
        out.addProperty("id", Store.str(appointment, "id"));
        out.addProperty("status", Store.str(appointment, "status"));
        JsonObject slot = Store.find(Store.arr(tengah, "slots"), "id", Store.str(appointment, "slot"), false);
        JsonObject slotOut = null;
        if (slot != null) {
            slotOut = new JsonObject();
            slotOut.addProperty("id", Store.str(slot, "id"));
            slotOut.addProperty("start", Store.str(slot, "start"));
            slotOut.addProperty("end", Store.str(slot, "end"));
        }
        out.add("appointmentSlot", slotOut);
        return out;
    }

    /** A PayNow QR payload for an order of [kind] and the reference that the payment will carry. */
    private static JsonObject payNowQr(String kind, String orderId, String channel) {
        JsonObject qr = new JsonObject();
        qr.addProperty("metadata", "PAYNOW|" + kind + "|" + orderId + "|" + channel);
        qr.addProperty("referenceId", kind + "-" + orderId);
        return qr;
    }

    /** Whether a premise that the user owns or is a member of holds the account. */
    private static boolean holdsAccount(Store store, String userId, String accountNumber) {
        for (JsonElement p : store.list("premises")) {
            JsonObject premise = p.getAsJsonObject();
            boolean member = userId.equals(Store.str(premise, "owner"))
                    || Store.find(Store.arr(premise, "members"), "user", userId, false) != null;
            if (member && Store.find(Store.arr(premise, "accounts"), "account_number", accountNumber, false) != null) {
                return true;
            }
        }
        return false;
    }

    private static Reply data(String root, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(root, value);
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.add("errors", null);
        return Reply.ok(out);
    }

    private static Reply graphqlError(String code, String message, int status) {
        JsonObject extensions = new JsonObject();
        extensions.addProperty("error", code);
        extensions.addProperty("error_description", message);
        extensions.addProperty("status", status);
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.add("path", new JsonArray());
        error.add("extensions", extensions);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject out = new JsonObject();
        out.add("data", null);
        out.add("errors", errors);
        return Reply.ok(out);
    }
}
