// Part of the backend stand-in for the app (stubs/): green credits (REC, ConsumerRecApi on /lightcabin/graphql),
// EMA's PayNow payout number and demand-response challenge (EmaApi on /ema/...), and the SMS code they use (BffApi).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Green credits: the projects with their product (SKU, block size, price per block) and stock in
 * kWh, promo codes (checkValidity), orders made with a saved card after 3-D Secure
 * (createOrderWithAuth) or, for a fully discounted cart, without payment, and the user's orders
 * with their certificates (getOrders, getOrder). An order reserves its stock; it is paid when its
 * 3-D Secure is finished and the payments area's card rules accept the card (a card ending in the
 * decline suffix fails and the stock comes back); a paid order gets one certificate (recID) per
 * block. Data: data.json "rec" (projects, promo_codes, min_transaction_cents, orders: past orders as
 * kept here, with their internal fields); new orders, certificates,
 * stock and promo use are kept in memory.
 * EMA: an SMS code to a mobile number (/bff/v1/api/sms/send-otp), confirming the PayNow number with
 * it and enrolling an AMI-metered utility account of the user in the challenge. Data: data.json
 * "rec".ema (unregistered_paynow numbers); enrolments are kept in memory.
 */
public final class RecHandlers implements Area {

    private static final String GRAPHQL = "/lightcabin/graphql";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final AtomicLong ids = new AtomicLong(5000);
    private Store store;
    /** sku -> kWh still in stock. */
    private final Map<String, Long> stock = new HashMap<>();
    /** promo code -> times used in paid or pending orders. */
    private final Map<String, Long> promoUse = new HashMap<>();
    /** All orders, oldest first; each keeps its "user", "card", "init_auth_id", "promo" (internal fields). */
    private final List<JsonObject> orders = new ArrayList<>();
    /** user id + phone -> last SMS code sent. */
    private final Map<String, String> otps = new HashMap<>();
    /** phone number -> user id that confirmed it as PayNow number. */
    private final Map<String, String> payNowNumbers = new HashMap<>();
    /** user id -> enrolled utility account numbers. */
    private final Map<String, List<String>> enrolments = new HashMap<>();

    @Override
    public void register(Router router, Store store) {
        this.store = store;
        stock.clear();
        promoUse.clear();
        orders.clear();
        otps.clear();
        payNowNumbers.clear();
        enrolments.clear();
        for (JsonElement e : Store.arr(rec(), "projects")) {
            JsonObject project = e.getAsJsonObject();
            JsonObject product = Store.obj(project, "product");
            if (product != null) stock.put(Store.str(product, "sku"), Store.num(project, "stock_kwh", 0));
        }
        for (JsonElement e : Store.arr(rec(), "orders")) orders.add(e.getAsJsonObject().deepCopy());
        router.open("POST", GRAPHQL, this::graphql);
        router.authed("POST", "/bff/v1/api/sms/send-otp", this::sendOtp);
        router.authed("POST", "/ema/v1/paynow/verify-otp", this::verifyPayNow);
        router.authed("POST", "/ema/v1/challenge/enrol", this::enrol);
        router.authed("POST", "/bff/v1/api/taltania/verify-otp", this::verifyTaltania);
    }

    private JsonObject rec() {
        return store.section("rec");
    }

    // ---- green credits (GraphQL) ----

    private Reply graphql(Call call) {
        JsonObject body = call.json();
        String query = Store.str(body, "query");
        JsonObject variables = Store.obj(body, "variables");
        if (query == null) return Reply.error(400, "invalid_request", "The body needs a GraphQL query.");
        JsonObject user = store.sessions.authenticate(call.header("Authorization"), call.header("X-id-token"));
        synchronized (this) {
            // The operation is picked by a substring of the query text, and the variables are read
            // by fixed names. A GraphQL server instead parses the document and answers only the
            // fields its selection set asks for. This stub never parses the query and always
            // returns every field it builds, whatever the selection set.
            if (query.contains("projectsWithProductsAndStock")) {
                if (user == null) return graphqlError("unauthorized", "This operation needs a signed-in user.", 401);
                return data("projectsWithProductsAndStock", projects(true));
            }
            if (query.contains("projects")) return data("projects", projects(false));
            if (user == null) return graphqlError("unauthorized", "This operation needs a signed-in user.", 401);
            String userId = Store.str(user, "id");
            if (query.contains("checkValidity")) {
                String code = Store.str(variables, "code");
                if (code == null) return graphqlError("invalid_request", "code is needed.", 400);
                JsonObject promo = usablePromo(code);
                if (promo.has("error")) return graphqlError(Store.str(promo, "error"), "The promo code cannot be used.", 400);
                JsonObject out = new JsonObject();
                out.addProperty("promotionType", Store.str(promo, "promotionType"));
                out.addProperty("value", Store.num(promo, "value", 0));
                out.add("eligibleProjectExtIDs", Store.arr(promo, "eligibleProjectExtIDs").deepCopy());
                return data("checkValidity", out);
            }
            if (query.contains("createOrderWithAuth")) {
                return createOrder(call, user, Store.obj(variables, "input"));
            }
            if (query.contains("getOrders")) {
                JsonArray list = new JsonArray();
                for (JsonObject order : orders) {
                    if (userId.equals(Store.str(order, "user"))) list.add(view(settle(order)));
                }
                return data("getOrders", list);
            }
            if (query.contains("getOrder")) {
                String id = Store.str(variables, "orderID");
                for (JsonObject order : orders) {
                    if (userId.equals(Store.str(order, "user")) && id != null
                            && (id.equals(Store.str(order, "orderID")) || id.equals(Store.str(order, "init_auth_id"))
                                || id.equals(Store.str(order, "boltOrderID")))) {
                        return data("getOrder", view(settle(order)));
                    }
                }
                return graphqlError("order_not_found", "No such order.", 404);
            }
            return graphqlError("invalid_request", "Unknown operation.", 400);
        }
    }

    /** The projects; with products, stock and price changes for the signed-in list. */
    private JsonArray projects(boolean withProducts) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.arr(rec(), "projects")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String key : new String[] {"externalId", "name", "description", "countryOfOrigin", "energySource",
                    "facilityName", "certificationOrg", "createdAt", "imageUrl"}) {
                o.addProperty(key, Store.str(p, key));
            }
            o.addProperty("vintageYear", Store.num(p, "vintageYear", 0));
            if (withProducts) {
                JsonObject product = Store.obj(p, "product");
                o.addProperty("availableStockInKwh", String.valueOf(product == null ? 0 : stock.getOrDefault(Store.str(product, "sku"), 0L)));
                o.addProperty("priceChanged", Store.bool(p, "priceChanged", false));
                if (product != null) {
                    JsonObject ap = new JsonObject();
                    ap.addProperty("sku", Store.str(product, "sku"));
                    ap.addProperty("blockSize", Store.num(product, "blockSize", 1));
                    ap.addProperty("priceInCentsPerBlock", String.valueOf(Store.num(product, "priceInCentsPerBlock", 0)));
                    o.add("activeProduct", ap);
                }
            }
            out.add(o);
        }
        return out;
    }

    /** The promo of code, or {error: code} when it cannot be used now. */
    private JsonObject usablePromo(String code) {
        JsonObject promo = Store.find(Store.arr(rec(), "promo_codes"), "code", code, true);
        JsonObject refused = new JsonObject();
        if (promo == null) {
            refused.addProperty("error", "promo_code_not_found");
            return refused;
        }
        String status = String.valueOf(Store.str(promo, "status"));
        String expires = Store.str(promo, "expires_at");
        if ("GROUP_INACTIVE".equals(status)) refused.addProperty("error", "promo_group_not_active");
        else if (!"ACTIVE".equals(status)) refused.addProperty("error", "promo_code_not_active");
        else if (Store.time(expires) != null && Store.time(expires).isBefore(store.now())) refused.addProperty("error", "promo_code_expired");
        else if (promoUse.getOrDefault(Store.str(promo, "code"), 0L) >= Store.num(promo, "max_redemptions", Long.MAX_VALUE)) {
            refused.addProperty("error", "promo_code_fully_redeemed");
        }
        return refused.has("error") ? refused : promo;
    }

    private JsonObject projectOfSku(String sku) {
        for (JsonElement e : Store.arr(rec(), "projects")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject product = Store.obj(p, "product");
            if (product != null && sku != null && sku.equals(Store.str(product, "sku"))) return p;
        }
        return null;
    }

    private boolean formerSku(String sku) {
        for (JsonElement e : Store.arr(rec(), "projects")) {
            for (JsonElement old : Store.arr(e.getAsJsonObject(), "former_skus")) {
                if (old.getAsString().equals(sku)) return true;
            }
        }
        return false;
    }

    /**
     * A new order of the signed-in user. With cardExternalID and initAuthID (the card's 3-D Secure
     * from /ares/v1/init-auth) it waits for the card holder and answers the issuer's page as
     * redirectHTML; with neither, the promo code must cover the whole price and it is paid at once.
     */
    private Reply createOrder(Call call, JsonObject user, JsonObject input) {
        if (input == null) return graphqlError("malformed_order", "input is needed.", 400);
        JsonArray items = Store.arr(input, "orderItems");
        if (items.size() == 0) return graphqlError("malformed_order", "The order has no items.", 400);
        long price = 0;
        JsonArray orderItems = new JsonArray();
        Map<String, Long> reserve = new HashMap<>();
        List<String> projectIds = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String sku = Store.str(item, "productSKU");
            long blocks = Store.num(item, "numOfBlocks", 0);
            if (blocks <= 0) return graphqlError("malformed_order_item", "numOfBlocks must be above 0.", 400);
            JsonObject project = projectOfSku(sku);
            if (project == null) {
                return formerSku(sku) ? graphqlError("not_current_product", "The product's price has changed.", 409)
                        : graphqlError("no_such_product", "No such product.", 404);
            }
            JsonObject product = Store.obj(project, "product");
            long kwh = blocks * Store.num(product, "blockSize", 1);
            long wanted = reserve.getOrDefault(sku, 0L) + kwh;
            if (wanted > stock.getOrDefault(sku, 0L)) return graphqlError("not_enough_stock", "Not enough certificates left.", 409);
            reserve.put(sku, wanted);
            price += blocks * Store.num(product, "priceInCentsPerBlock", 0);
            projectIds.add(Store.str(project, "externalId"));
            JsonObject oi = new JsonObject();
            oi.addProperty("id", ids.incrementAndGet());
            oi.addProperty("quantity", blocks);
            JsonObject p = new JsonObject();
            p.addProperty("sku", sku);
            p.addProperty("blockSize", Store.num(product, "blockSize", 1));
            JsonObject pr = new JsonObject();
            for (String key : new String[] {"externalId", "name", "countryOfOrigin", "energySource", "facilityName", "certificationOrg"}) {
                pr.addProperty(key, Store.str(project, key));
            }
            pr.addProperty("energySourceName", Store.str(project, "energySource"));
            pr.addProperty("vintageYear", Store.num(project, "vintageYear", 0));
            p.add("project", pr);
            oi.add("product", p);
            oi.add("fulfilments", new JsonArray());
            orderItems.add(oi);
        }
        long discount = 0;
        String code = Store.str(input, "promoCode");
        if (code != null && !code.isBlank()) {
            JsonObject promo = usablePromo(code);
            if (promo.has("error")) return graphqlError(Store.str(promo, "error"), "The promo code cannot be used.", 400);
            JsonArray eligible = Store.arr(promo, "eligibleProjectExtIDs");
            for (String id : projectIds) {
                boolean ok = eligible.size() == 0;
                for (JsonElement x : eligible) ok |= x.getAsString().equals(id);
                if (!ok) return graphqlError("promo_code_not_active", "The promo code is not for this project.", 400);
            }
            long value = Store.num(promo, "value", 0);
            discount = "PERCENTAGE".equals(Store.str(promo, "promotionType")) ? price * value / 100 : value;
            discount = Math.min(discount, price);
            code = Store.str(promo, "code");
        } else {
            code = null;
        }
        long payable = price - discount;
        String cardId = Store.str(input, "cardExternalID");
        String initAuthId = Store.str(input, "initAuthID");
        boolean withCard = cardId != null && !cardId.isBlank();
        PaymentsHandlers payments = payments();
        if (withCard) {
            if (payable > 0 && payable < Store.num(rec(), "min_transaction_cents", 0)) {
                return graphqlError("inadequate_transaction_value", "The amount is under the minimum card payment.", 400);
            }
            if (payments.savedCard(user, cardId) == null) return graphqlError("card_not_found", "No such card.", 404);
            if (payments.authenticated(initAuthId, cardId) == null) {
                return graphqlError("3ds_enrollment_failed", "No 3-D Secure authentication for this card.", 400);
            }
        } else if (payable > 0) {
            return graphqlError("malformed_order", "A card is needed for an amount to pay.", 400);
        }
        for (Map.Entry<String, Long> r : reserve.entrySet()) stock.merge(r.getKey(), -r.getValue(), Long::sum);
        if (code != null) promoUse.merge(code, 1L, Long::sum);
        long n = ids.incrementAndGet();
        JsonObject order = new JsonObject();
        order.addProperty("orderID", "REC-ORD-" + n);
        order.addProperty("externalID", "REC-ORD-" + n);
        order.addProperty("boltOrderID", withCard ? "BOLT-" + n : null);
        order.addProperty("status", "CREATED");
        order.addProperty("paymentStatus", withCard ? "PENDING" : "SUCCESS");
        order.addProperty("totalCost", price);
        order.addProperty("discountInCents", discount);
        order.addProperty("promoCode", code);
        order.addProperty("type", "CONSUMER_REC");
        order.addProperty("source", withCard ? "Credit Card" : "Voucher");
        order.addProperty("createdAt", Store.UTC.format(store.now()));
        order.add("orderItems", orderItems);
        order.addProperty("user", Store.str(user, "id"));
        order.addProperty("card", withCard ? cardId : null);
        order.addProperty("init_auth_id", withCard ? initAuthId : null);
        JsonObject reserved = new JsonObject();
        for (Map.Entry<String, Long> r : reserve.entrySet()) reserved.addProperty(r.getKey(), r.getValue());
        order.add("reserved", reserved);
        orders.add(order);
        if (!withCard) fulfil(order);
        JsonObject out = new JsonObject();
        if (withCard) {
            out.addProperty("redirectHTML", "<html><body onload=\"document.forms[0].submit()\"><form method=\"get\" action=\""
                    + call.baseUrl() + "/ares/v1/acs/" + initAuthId + "\"></form></body></html>");
        } else {
            out.add("redirectHTML", JsonNull.INSTANCE);
        }
        return data("createOrderWithAuth", out);
    }

    /** A pending order whose card holder finished 3-D Secure is charged now under the card rules. */
    private JsonObject settle(JsonObject order) {
        if (!"PENDING".equals(Store.str(order, "paymentStatus"))) return order;
        PaymentsHandlers payments = payments();
        String cardId = Store.str(order, "card");
        Boolean done = payments.authenticated(Store.str(order, "init_auth_id"), cardId);
        if (done == null || !done) return order;
        JsonObject user = store.userById(Store.str(order, "user"));
        JsonObject card = user == null ? null : payments.savedCard(user, cardId);
        if (card == null || payments.declines(card)) {
            order.addProperty("paymentStatus", "FAILED");
            order.addProperty("status", "CANCELLED");
            for (Map.Entry<String, JsonElement> r : Store.obj(order, "reserved").entrySet()) {
                stock.merge(r.getKey(), r.getValue().getAsLong(), Long::sum);
            }
            String code = Store.str(order, "promoCode");
            if (code != null) promoUse.merge(code, -1L, Long::sum);
        } else {
            order.addProperty("paymentStatus", "SUCCESS");
            fulfil(order);
        }
        return order;
    }

    /** One certificate per block of each item. */
    private void fulfil(JsonObject order) {
        order.addProperty("status", "FULFILLED");
        for (JsonElement e : Store.arr(order, "orderItems")) {
            JsonObject item = e.getAsJsonObject();
            JsonArray fulfilments = new JsonArray();
            long blocks = Store.num(item, "quantity", 0);
            for (long i = 0; i < blocks; i++) {
                JsonObject stockItem = new JsonObject();
                stockItem.addProperty("recID", "REC-" + Store.str(Store.obj(item, "product"), "sku") + "-" + ids.incrementAndGet());
                JsonObject f = new JsonObject();
                f.addProperty("orderItemID", Store.num(item, "id", 0));
                f.add("stockItem", stockItem);
                fulfilments.add(f);
            }
            item.add("fulfilments", fulfilments);
        }
    }

    /** The order as the app sees it: without the internal fields. */
    private static JsonObject view(JsonObject order) {
        JsonObject out = order.deepCopy();
        for (String key : new String[] {"user", "card", "init_auth_id", "reserved"}) out.remove(key);
        return out;
    }

    private static PaymentsHandlers payments() {
        for (Area area : StubServer.AREAS) {
            if (area instanceof PaymentsHandlers p) return p;
        }
        throw new IllegalStateException("The payments area is not registered.");
    }

    // ---- EMA ----

    private static String phone(JsonObject body) {
        String number = Store.str(body, "phone_number");
        if (number == null || !number.matches("[89]\\d{7}")) throw new HttpError(400, "invalid_phone_number", "A Singapore mobile number is needed.");
        return number;
    }

    private Reply sendOtp(Call call) {
        String number = phone(call.json());
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) code.append(RANDOM.nextInt(10));
        synchronized (this) {
            otps.put(Store.str(call.user(), "id") + "|" + number, code.toString());
        }
        JsonObject out = new JsonObject();
        out.addProperty("sent_to", number);
        return Reply.ok(out);
    }

    /** Checks the code and the PayNow number; the code is used up by a success. */
    private void confirm(Call call, JsonObject body, String number) {
        String userId = Store.str(call.user(), "id");
        String key = userId + "|" + number;
        String sent = otps.get(key);
        if (sent == null || !sent.equals(Store.str(body, "otp"))) throw new HttpError(400, "invalid_otp", "The code is wrong or expired.");
        for (JsonElement e : Store.arr(Store.obj(rec(), "ema"), "unregistered_paynow")) {
            if (e.getAsString().equals(number)) throw new HttpError(400, "paynow_verification_failed", "The number has no PayNow account.");
        }
        String holder = payNowNumbers.get(number);
        if (holder != null && !holder.equals(userId)) {
            throw new HttpError(409, "mobile_number_already_linked", "This number already receives another user's payouts.");
        }
        otps.remove(key);
        payNowNumbers.put(number, userId);
    }

    /**
     * Taltania: the code sent to the number links the user's GreenUP account to the Taltania member
     * of that number (the account's taltaniaId); the code is used up.
     */
    private Reply verifyTaltania(Call call) {
        JsonObject body = call.json();
        String number = phone(body);
        String key = Store.str(call.user(), "id") + "|" + number;
        synchronized (this) {
            String sent = otps.get(key);
            if (sent == null || !sent.equals(Store.str(body, "otp"))) throw new HttpError(400, "otp_validation_failed", "The code is wrong or expired.");
            otps.remove(key);
        }
        JsonObject account = GreenUpHandlers.accountOf(store.section("greenup"), call.user());
        account.addProperty("taltaniaId", "TAL-" + number);
        JsonObject out = new JsonObject();
        out.addProperty("taltania_id", "TAL-" + number);
        out.addProperty("merchant_id", Store.str(body, "merchant_id"));
        return Reply.ok(out);
    }

    /** The last SMS code sent to phone for the user (for tests), or null. */
    public static String lastOtp(String userId, String phone) {
        for (Area area : StubServer.AREAS) {
            if (area instanceof RecHandlers r) {
                synchronized (r) {
                    return r.otps.get(userId + "|" + phone);
                }
            }
        }
        return null;
    }

    private Reply verifyPayNow(Call call) {
        JsonObject body = call.json();
        String number = phone(body);
        synchronized (this) {
            confirm(call, body, number);
        }
        JsonObject out = new JsonObject();
        out.addProperty("phone_number", number);
        out.addProperty("status", "VERIFIED");
        return Reply.ok(out);
    }

    /** Enrols an AMI-metered account of a premise the user owns, with the confirmed PayNow number. */
    private Reply enrol(Call call) {
        JsonObject body = call.json();
        String number = phone(body);
        String account = Store.str(body, "ami_account");
        String userId = Store.str(call.user(), "id");
        JsonObject premise = null;
        boolean member = false;
        for (JsonElement p : store.list("premises")) {
            JsonObject candidate = p.getAsJsonObject();
            if (account != null && Store.find(Store.arr(candidate, "accounts"), "account_number", account, false) != null) {
                premise = candidate;
                member = Store.find(Store.arr(candidate, "members"), "user", userId, false) != null;
                break;
            }
        }
        if (premise == null || (!userId.equals(Store.str(premise, "owner")) && !member)) {
            throw new HttpError(404, "account_not_found", "Not your account.");
        }
        if (!userId.equals(Store.str(premise, "owner"))) throw new HttpError(403, "not_owner", "Only the premise owner can enrol.");
        if (!Store.bool(Store.obj(premise, "meter_details"), "ami_elec", false)) {
            throw new HttpError(400, "not_ami_meter", "The premise has no smart electricity meter.");
        }
        synchronized (this) {
            List<String> mine = enrolments.computeIfAbsent(userId, k -> new ArrayList<>());
            if (mine.contains(account)) throw new HttpError(409, "same_mobile_no", "The account is already enrolled.");
            confirm(call, body, number);
            mine.add(account);
        }
        JsonObject out = new JsonObject();
        out.addProperty("ami_account", account);
        out.addProperty("phone_number", number);
        out.addProperty("status", "ENROLLED");
        return Reply.ok(out);
    }

    // ---- GraphQL answers ----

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
