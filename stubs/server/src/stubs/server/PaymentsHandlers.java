// Part of the backend stand-in for the app (stubs/): bills, payments, saved cards, recurring payment, the card gateway and 3-D Secure.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Bills and payments for the signed-in user's utility accounts (the accounts of the premises they
 * own or share, see {@link UtilitiesHandlers#premisesOf}). data.json {@code bills}:
 * {@code accounts.<account_number>.bills[]} (amount in cents, date, due_date, period),
 * {@code cards.<user id>[]} (saved cards with their full number, which the app never sees) and
 * {@code recurring[]} (card_external_id, account_number, status). What an account owes is the sum of
 * its bills less what was paid; a payment lowers it, a declined card leaves it. The card gateway
 * declines a card whose number fails the Luhn check or ends in {@code decline_suffix} ("0002").
 * {@code uni_dollar}: each user's UOB UNI$ balance, which pays a bill at one UNI$ a cent and drops by
 * what it pays.
 */
public final class PaymentsHandlers implements Area {

    private static final String GATEWAY = "/gateway/api/rest/version/61";

    private Store store;
    private final AtomicInteger ids = new AtomicInteger(1000);
    /** account number -> payments made here (txn objects as the history shows them). */
    private final Map<String, List<JsonObject>> payments = new HashMap<>();
    /** user id -> saved cards (external_id, number, scheme, expiry, name_on_card, is_default). */
    private final Map<String, JsonArray> cards = new HashMap<>();
    /** gateway session id -> {user, merchant, card (after validation), declined}. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** transaction id -> the order as OrderDetailsV2. */
    private final Map<String, JsonObject> orders = new HashMap<>();
    /** 3-D Secure init_auth_id -> {card_external_id, payment_type, done}. */
    private final Map<String, JsonObject> authentications = new LinkedHashMap<>();
    private JsonArray recurring;
    private String declineSuffix;
    /** data.json bills.uni_dollar.uni_dollar_balances: user id -> UOB UNI$ balance, kept there as it changes. */
    private JsonObject uniDollars;
    private long uniDollarMin;
    private long uniDollarStep;

    @Override
    public void register(Router router, Store store) {
        this.store = store;
        ids.set(1000);
        payments.clear();
        orders.clear();
        sessions.clear();
        authentications.clear();
        cards.clear();
        JsonObject bills = store.section("bills");
        JsonObject savedCards = Store.obj(bills, "cards");
        if (savedCards != null) {
            for (Map.Entry<String, JsonElement> e : savedCards.entrySet()) {
                cards.put(e.getKey(), e.getValue().getAsJsonArray().deepCopy());
            }
        }
        recurring = Store.arr(bills, "recurring").deepCopy();
        String suffix = Store.str(bills, "decline_suffix");
        declineSuffix = suffix != null ? suffix : "0002";
        JsonObject und = Store.obj(bills, "uni_dollar");
        uniDollarMin = und == null ? 1000 : Store.num(und, "min", 1000);
        uniDollarStep = und == null ? 1000 : Store.num(und, "step", 1000);
        uniDollars = und == null ? null : Store.obj(und, "uni_dollar_balances");
        if (uniDollars == null) uniDollars = new JsonObject();

        router.authed("GET", "/bolt/v3/payables", this::payables);
        router.authed("POST", "/bolt/v1/accounts/eligibility", this::eligibility);
        router.authed("POST", "/bolt/v1/transactions/pending", this::pending);
        router.authed("GET", "/bolt/v1/transactions/{transaction_id}", this::transaction);
        router.authed("GET", "/bolt/v1/utilities/history", this::history);
        router.authed("GET", "/bolt/v1/bills/{account_number}/{file}", this::billPdf);
        router.authed("POST", "/bolt/v1/recurring/accounts", this::recurringAccounts);
        router.authed("GET", "/bolt/v1/recurring/non-recurring-accounts", this::nonRecurring);
        router.authed("POST", "/bolt/v1/recurring/terminate", this::terminateRecurring);
        router.authed("POST", "/bolt/v1/recurring/delete", this::deleteRecurring);
        router.authed("POST", "/bolt/v10/recurring/setup", this::setUpRecurring);
        router.authed("POST", "/bolt/v2/recurring/setup", this::setUpRecurring);
        router.authed("POST", "/bolt/v1/cards/session", this::cardSession);
        router.authed("GET", "/bolt/v1/cards", call -> Reply.ok(cardList(call.user())));
        router.authed("POST", "/bolt/v1/cards", this::createCard);
        router.authed("DELETE", "/bolt/v1/cards/{card_external_id}", this::removeCard);
        router.authed("PUT", "/bolt/v1/cards/{card_external_id}/default", this::setDefaultCard);
        router.authed("POST", "/bolt/v10/utilities/payments", this::pay);
        router.authed("POST", "/bolt/v1/utilities/paynow/qr", this::payNowQr);
        router.authed("GET", "/bolt/v1/und/balance-options", this::uniDollarOptions);
        router.authed("POST", "/bolt/v1/und/payments", this::payWithUniDollars);
        router.open("PUT", GATEWAY + "/merchant/{merchant_id}/session/{session_id}", this::gatewayUpdate);
        router.authed("POST", "/ares/v1/init-auth", this::initAuth);
        router.open("GET", "/ares/v1/acs/{init_auth_id}", this::acsPage);
        router.authed("GET", "/ares/v1/callback/{mpgs_order_id}", this::callback);
    }

    // ---- bills ----

    /** Every account of the user's premises: number -> {premise, system, owner}. */
    private Map<String, JsonObject> accountsOf(JsonObject user) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        String userId = Store.str(user, "id");
        for (JsonObject p : UtilitiesHandlers.premisesOf(user, store)) {
            for (JsonElement e : Store.arr(p, "accounts")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject info = new JsonObject();
                info.addProperty("premises_id", Store.str(p, "id"));
                info.addProperty("system", Store.str(a, "system"));
                info.addProperty("is_owner", userId.equals(Store.str(p, "owner")));
                out.put(Store.str(a, "account_number"), info);
            }
        }
        return out;
    }

    private JsonArray billsOf(String account) {
        JsonObject accounts = Store.obj(store.section("bills"), "accounts");
        JsonObject a = accounts == null ? null : Store.obj(accounts, account);
        return a == null ? new JsonArray() : Store.arr(a, "bills");
    }

    /** Sum of the account's bills less its successful payments, never below 0. */
    long owed(String account) {
        long total = 0;
        for (JsonElement e : billsOf(account)) total += Store.num(e.getAsJsonObject(), "amount", 0);
        for (JsonObject t : payments.getOrDefault(account, List.of())) {
            if ("SUCCESS".equals(Store.str(t, "status"))) total -= Store.num(t, "amount", 0);
        }
        return Math.max(0, total);
    }

    private boolean onRecurring(String account) {
        for (JsonElement e : recurring) {
            JsonObject r = e.getAsJsonObject();
            if (account.equals(Store.str(r, "account_number")) && !"FAILED".equals(Store.str(r, "status"))) return true;
        }
        return false;
    }

    private Reply payables(Call call) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> e : accountsOf(call.user()).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("account_number", e.getKey());
            o.addProperty("amount", owed(e.getKey()));
            o.addProperty("currency", "SGD");
            o.addProperty("giro_enabled", false);
            o.add("is_owner", e.getValue().get("is_owner"));
            o.add("premises_id", e.getValue().get("premises_id"));
            o.addProperty("recurring_enabled", onRecurring(e.getKey()));
            o.add("system", e.getValue().get("system"));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("payables", list);
        return Reply.ok(out);
    }

    private List<String> accountNumbers(Call call) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : Store.arr(call.json(), "account_numbers")) out.add(e.getAsString());
        return out;
    }

    private Reply eligibility(Call call) {
        Map<String, JsonObject> mine = accountsOf(call.user());
        JsonArray out = new JsonArray();
        for (String n : accountNumbers(call)) {
            if (!mine.containsKey(n)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("account_number", n);
            o.addProperty("adhoc_payment", pendingCount(n) == 0);
            // Whether recurring payment can be set up for the account: it is not on one yet.
            o.addProperty("recurring_setup", !onRecurring(n));
            o.addProperty("recurring_setup_status", recurringStatus(n));
            out.add(o);
        }
        return Reply.ok(out);
    }

    private String recurringStatus(String account) {
        for (JsonElement e : recurring) {
            JsonObject r = e.getAsJsonObject();
            if (!account.equals(Store.str(r, "account_number"))) continue;
            if ("ACTIVE".equals(Store.str(r, "status"))) return "NOT_ELIGIBLE_ACTIVE_RECURRING";
            if ("PENDING".equals(Store.str(r, "status"))) return "NOT_ELIGIBLE_PENDING_RECURRING";
        }
        return "ELIGIBLE";
    }

    private long pendingCount(String account) {
        long n = 0;
        for (JsonObject t : payments.getOrDefault(account, List.of())) {
            if ("PENDING".equals(Store.str(t, "status"))) n++;
        }
        return n;
    }

    private Reply pending(Call call) {
        Map<String, JsonObject> mine = accountsOf(call.user());
        JsonArray out = new JsonArray();
        for (String n : accountNumbers(call)) {
            if (!mine.containsKey(n)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("acount_number", n);
            o.addProperty("count", pendingCount(n));
            out.add(o);
        }
        return Reply.ok(out);
    }

    private Reply history(Call call) {
        Map<String, JsonObject> mine = accountsOf(call.user());
        List<String> wanted = new ArrayList<>(mine.keySet());
        String only = call.query("account_numbers");
        String exclude = call.query("exclude_account_numbers");
        if (only != null) wanted.retainAll(List.of(only.split(",")));
        if (exclude != null && only == null) wanted.removeAll(List.of(exclude.split(",")));
        List<JsonObject> items = new ArrayList<>();
        for (String n : wanted) {
            for (JsonElement e : billsOf(n)) {
                JsonObject b = e.getAsJsonObject();
                JsonObject bill = new JsonObject();
                bill.addProperty("account_number", n);
                bill.add("amount", b.get("amount"));
                bill.addProperty("date", Store.str(b, "date") + "T00:00:00Z");
                bill.addProperty("due_date", Store.str(b, "due_date") + "T00:00:00Z");
                bill.addProperty("pdf_url", call.baseUrl() + "/bolt/v1/bills/" + n + "/" + Store.str(b, "date") + ".pdf");
                // The period's first day, as the app reads it (a time, not the "Sep 2026" text).
                bill.addProperty("period", java.time.YearMonth.parse(Store.str(b, "period"),
                        java.time.format.DateTimeFormatter.ofPattern("MMM yyyy", java.util.Locale.ENGLISH)).atDay(1) + "T00:00:00Z");
                JsonObject h = new JsonObject();
                h.addProperty("type", "bill");
                h.addProperty("created_at", bill.get("date").getAsString());
                h.add("bill", bill);
                items.add(h);
            }
            for (JsonObject t : payments.getOrDefault(n, List.of())) {
                JsonObject h = new JsonObject();
                h.addProperty("type", "transaction");
                h.add("created_at", t.get("txn_time"));
                h.add("transaction", t);
                items.add(h);
            }
        }
        items.sort((a, b) -> Store.str(b, "created_at").compareTo(Store.str(a, "created_at")));
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        JsonObject out = new JsonObject();
        out.add("history", list);
        return Reply.ok(out);
    }

    /**
     * The bill of the history's pdf_url ({date}.pdf of one of the user's accounts): a one-page PDF
     * with the account, period, amount and due date of that bill.
     */
    private Reply billPdf(Call call) {
        String account = call.param("account_number");
        String date = call.param("file").replaceFirst("\\.pdf$", "");
        if (!accountsOf(call.user()).containsKey(account)) {
            return Reply.error(404, "account_not_found", "Not your account: " + account);
        }
        for (JsonElement e : billsOf(account)) {
            JsonObject b = e.getAsJsonObject();
            if (!date.equals(Store.str(b, "date"))) continue;
            long amount = Store.num(b, "amount", 0);
            String text = "Bill " + account + " " + Store.str(b, "period") + " SGD "
                    + String.format(java.util.Locale.ROOT, "%d.%02d", amount / 100, amount % 100) + " due " + Store.str(b, "due_date");
            String page = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                    + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                    + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 100]/Contents 4 0 R>>endobj\n"
                    + "4 0 obj<</Length " + (text.length() + 24) + ">>stream\nBT 10 50 Td (" + text + ") Tj ET\nendstream endobj\n"
                    + "trailer<</Root 1 0 R>>\n%%EOF\n";
            return Reply.bytes(200, "application/pdf", page.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        }
        return Reply.error(404, "bill_not_found", "No bill of " + date + " for " + account + ".");
    }

    /** The order of a payment made here, as OrderDetailsV2. */
    private Reply transaction(Call call) {
        String id = call.param("transaction_id");
        JsonObject order = orders.get(id);
        // The PayNow status link names the order, not its transaction.
        for (JsonObject o : orders.values()) if (order == null && id.equals(Store.str(o, "order_id"))) order = o;
        if (order == null || !Store.str(call.user(), "id").equals(Store.str(Store.obj(order, "paid_by"), "iam_id"))) {
            return Reply.error(404, "transaction_not_found", "No transaction " + id + ".");
        }
        return Reply.ok(order);
    }

    // ---- recurring ----

    private Reply recurringAccounts(Call call) {
        JsonArray out = new JsonArray();
        for (JsonElement id : Store.arr(call.json(), "card_external_ids")) {
            String card = id.getAsString();
            if (findCard(call.user(), card) == null) continue;
            JsonArray setup = new JsonArray();
            for (JsonElement e : recurring) {
                JsonObject r = e.getAsJsonObject();
                if (!card.equals(Store.str(r, "card_external_id"))) continue;
                JsonObject s = new JsonObject();
                s.addProperty("recurring_setup_id", "RS-" + Store.str(r, "account_number"));
                s.add("account_number", r.get("account_number"));
                s.add("status", r.get("status"));
                setup.add(s);
            }
            JsonObject o = new JsonObject();
            o.addProperty("card_external_id", card);
            o.add("setup_accounts", setup);
            out.add(o);
        }
        JsonObject body = new JsonObject();
        body.add("recurrings", out);
        return Reply.ok(body);
    }

    /** Whether recurring entry r sits on one of the user's own cards. */
    private boolean ownRecurring(JsonObject user, JsonObject r) {
        return findCard(user, Store.str(r, "card_external_id")) != null;
    }

    /** Ends one recurring payment (by its setup id, "RS-" + account number): the account is no longer on it. */
    private Reply terminateRecurring(Call call) {
        String setupId = Store.str(call.json(), "recurring_setup_id");
        for (int i = 0; i < recurring.size(); i++) {
            JsonObject r = recurring.get(i).getAsJsonObject();
            if (ownRecurring(call.user(), r) && ("RS-" + Store.str(r, "account_number")).equals(setupId)) {
                recurring.remove(i);
                JsonObject out = new JsonObject();
                out.addProperty("recurring_setup_id", setupId);
                out.add("account_number", r.get("account_number"));
                out.addProperty("status", "TERMINATED");
                return Reply.ok(out);
            }
        }
        return Reply.error(404, "recurring_not_found", "No such recurring payment.");
    }

    /** Ends the recurring payments of the given accounts (account numbers or setup ids); returns the accounts taken off. */
    private Reply deleteRecurring(Call call) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (JsonElement e : Store.arr(call.json(), "ids")) ids.add(e.getAsString());
        JsonArray removed = new JsonArray();
        for (int i = recurring.size() - 1; i >= 0; i--) {
            JsonObject r = recurring.get(i).getAsJsonObject();
            String account = Store.str(r, "account_number");
            if (ownRecurring(call.user(), r) && (ids.contains(account) || ids.contains("RS-" + account))) {
                recurring.remove(i);
                removed.add(account);
            }
        }
        if (removed.size() == 0) return Reply.error(404, "recurring_not_found", "No such recurring payment.");
        return Reply.ok(removed);
    }

    /**
     * Sets up recurring payment of the given accounts with a card whose holder passed 3-D Secure
     * (init_auth_id): each account goes on the card as ACTIVE. Answers with the gateway's page,
     * which tells the app's set-up screen the outcome (spdigitalUtilitiesAndroid.recurringSetup).
     */
    private Reply setUpRecurring(Call call) {
        JsonObject body = call.json();
        String cardId = Store.str(body, "card_external_id");
        if (cardId == null || findCard(call.user(), cardId) == null) return Reply.error(404, "card_not_found", "No such card.");
        String authId = Store.str(body, "init_auth_id");
        JsonObject auth = authId == null ? null : authentications.get(authId);
        if (auth == null || !Store.bool(auth, "done", false) || !cardId.equals(Store.str(auth, "card_external_id"))) {
            return Reply.error(400, "auth_not_completed", "The card holder has not passed 3-D Secure.");
        }
        Map<String, JsonObject> mine = accountsOf(call.user());
        JsonArray accounts = Store.arr(body, "account_numbers");
        if (accounts.isEmpty()) throw new HttpError(400, "no_accounts", "account_numbers is empty.");
        for (JsonElement e : accounts) {
            String n = e.getAsString();
            if (!mine.containsKey(n)) throw new HttpError(404, "account_not_found", "Not your account: " + n);
            if (onRecurring(n)) throw new HttpError(409, "recurring_exists", "Already on recurring payment: " + n);
        }
        for (JsonElement e : accounts) {
            JsonObject r = new JsonObject();
            r.addProperty("card_external_id", cardId);
            r.addProperty("account_number", e.getAsString());
            r.addProperty("status", "ACTIVE");
            recurring.add(r);
        }
        JsonObject out = new JsonObject();
        out.addProperty("card_external_id", cardId);
        out.add("account_numbers", accounts);
        out.addProperty("redirect_html", "<html><body><p>Recurring payment set up.</p><script>if (window.spdigitalUtilitiesAndroid) "
                + "spdigitalUtilitiesAndroid.recurringSetup(true);</script></body></html>");
        return Reply.ok(out);
    }

    private Reply nonRecurring(Call call) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonObject> e : accountsOf(call.user()).entrySet()) {
            if (e.getValue().get("is_owner").getAsBoolean() && !onRecurring(e.getKey())) out.add(e.getKey());
        }
        return Reply.ok(out);
    }

    // ---- cards and the gateway ----

    private JsonArray cardsOf(JsonObject user) {
        return cards.computeIfAbsent(Store.str(user, "id"), k -> new JsonArray());
    }

    private JsonObject findCard(JsonObject user, String externalId) {
        return Store.find(cardsOf(user), "external_id", externalId, false);
    }

    /** A saved card as CardDetailsModel: the number masked to its last four digits. */
    private static JsonObject view(JsonObject card) {
        JsonObject o = card.deepCopy();
        String number = Store.str(card, "number");
        o.addProperty("number", "xxxx" + number.substring(number.length() - 4));
        return o;
    }

    private JsonArray cardList(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : cardsOf(user)) out.add(view(e.getAsJsonObject()));
        return out;
    }

    private Reply cardSession(Call call) {
        String bin = Store.str(call.json(), "bin_number");
        if (bin == null || !bin.matches("\\d{6}")) throw new HttpError(400, "invalid_bin", "bin_number must be 6 digits.");
        String sessionId = "SESSION" + ids.incrementAndGet();
        JsonObject session = new JsonObject();
        session.addProperty("user", Store.str(call.user(), "id"));
        session.addProperty("merchant", "STUBMERCHANT");
        session.addProperty("bin", bin);
        sessions.put(sessionId, session);
        JsonObject out = new JsonObject();
        out.addProperty("correlation_id", call.header("X-Correlation-Id"));
        out.addProperty("gateway_code", scheme(bin));
        out.addProperty("merchant_id", "STUBMERCHANT");
        out.addProperty("session_id", sessionId);
        out.addProperty("url", call.baseUrl() + GATEWAY);
        JsonArray bins = new JsonArray();
        bins.add("4");
        bins.add("5");
        bins.add("3");
        out.add("supported_bins", bins);
        return Reply.ok(out);
    }

    static String scheme(String number) {
        if (number.startsWith("4")) return "VISA";
        // Any number that starts with 2 counts as MASTERCARD in this stub, while the card
        // networks' published Mastercard 2-series covers only prefixes 2221 to 2720. For example,
        // a number beginning 2000 is sorted as MASTERCARD here.
        if (number.startsWith("5") || number.startsWith("2")) return "MASTERCARD";
        if (number.startsWith("34") || number.startsWith("37")) return "AMEX";
        return "OTHERS";
    }

    static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) return false;
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /** The gateway: takes the card into the session, or declines it. */
    private Reply gatewayUpdate(Call call) {
        JsonObject session = sessions.get(call.param("session_id"));
        if (session == null || !call.param("merchant_id").equals(Store.str(session, "merchant"))) {
            return Reply.error(404, "session_not_found", "Unknown gateway session.");
        }
        JsonObject funds = Store.obj(call.json(), "sourceOfFunds");
        JsonObject provided = funds == null ? null : Store.obj(funds, "provided");
        JsonObject card = provided == null ? null : Store.obj(provided, "card");
        String number = card == null ? null : Store.str(card, "number");
        if (number == null || !luhn(number)) {
            return Reply.error(400, "invalid_card", "The card number is not valid.");
        }
        // A real card gateway's session update only stores the card details and does not ask the
        // issuer, so it gives no decline at this step. This stub refuses a number ending in the
        // decline suffix right here with 402 and marks the session declined. No card is stored in
        // the session, so a later createCard with it answers card_declined.
        if (number.endsWith(declineSuffix)) {
            session.addProperty("declined", true);
            return Reply.error(402, "card_declined", "The card was declined by the issuer.");
        }
        session.add("card", card.deepCopy());
        JsonObject out = new JsonObject();
        out.addProperty("merchant", Store.str(session, "merchant"));
        out.addProperty("merchant_id", Store.str(session, "merchant"));
        JsonObject s = new JsonObject();
        s.addProperty("id", call.param("session_id"));
        s.addProperty("updateStatus", "SUCCESS");
        s.addProperty("version", "1");
        out.add("session", s);
        JsonObject masked = new JsonObject();
        masked.addProperty("number", number.substring(0, 6) + "xxxxxx" + number.substring(number.length() - 4));
        masked.addProperty("brand", scheme(number));
        masked.addProperty("scheme", scheme(number));
        JsonObject p = new JsonObject();
        p.add("card", masked);
        JsonObject f = new JsonObject();
        f.add("provided", p);
        out.add("sourceOfFunds", f);
        out.addProperty("version", "61");
        return Reply.ok(out);
    }

    private Reply createCard(Call call) {
        JsonObject body = call.json();
        JsonObject session = sessions.get(Store.str(body, "session_id"));
        if (session == null || !Store.str(call.user(), "id").equals(Store.str(session, "user"))) {
            return Reply.error(404, "session_not_found", "Unknown card session.");
        }
        JsonObject card = Store.obj(session, "card");
        if (card == null) return Reply.error(402, "card_declined", "The card was not accepted by the gateway.");
        String number = Store.str(card, "number");
        JsonArray mine = cardsOf(call.user());
        JsonObject saved = new JsonObject();
        saved.addProperty("external_id", "CARD-" + ids.incrementAndGet());
        saved.addProperty("number", number);
        saved.addProperty("scheme", scheme(number));
        JsonObject expiry = Store.obj(card, "expiry");
        saved.addProperty("expiry_month", expiry == null ? null : Store.str(expiry, "month"));
        saved.addProperty("expiry_year", expiry == null ? null : Store.str(expiry, "year"));
        String name = Store.str(body, "name_on_card");
        saved.addProperty("name_on_card", name != null ? name : Store.str(card, "nameOnCard"));
        saved.addProperty("is_default", mine.isEmpty());
        saved.addProperty("recurring_setup_enabled", false);
        saved.addProperty("is_uob_card", false);
        saved.addProperty("created_at", store.now().toString());
        saved.addProperty("updated_at", store.now().toString());
        mine.add(saved);
        sessions.remove(Store.str(body, "session_id"));
        JsonObject out = new JsonObject();
        out.add("session_id", body.get("session_id"));
        out.add("correlation_id", body.get("correlation_id"));
        out.add("card_details", view(saved));
        return Reply.ok(out);
    }

    private Reply removeCard(Call call) {
        JsonArray mine = cardsOf(call.user());
        JsonObject card = findCard(call.user(), call.param("card_external_id"));
        if (card == null) return Reply.error(404, "card_not_found", "No such card.");
        mine.remove(card);
        for (int i = recurring.size() - 1; i >= 0; i--) {
            if (Store.str(card, "external_id").equals(Store.str(recurring.get(i).getAsJsonObject(), "card_external_id"))) {
                recurring.remove(i);
            }
        }
        if (Store.bool(card, "is_default", false) && !mine.isEmpty()) mine.get(0).getAsJsonObject().addProperty("is_default", true);
        return Reply.empty();
    }

    /** The card becomes the user's default card; the others stop being it. */
    private Reply setDefaultCard(Call call) {
        JsonObject card = findCard(call.user(), call.param("card_external_id"));
        if (card == null) return Reply.error(404, "card_not_found", "No such card.");
        for (JsonElement e : cardsOf(call.user())) e.getAsJsonObject().addProperty("is_default", e == card);
        return Reply.empty();
    }

    // ---- paying ----

    /**
     * PayUtilitiesRequestV10: source_of_fund.token_id is a saved card; order_items[] the accounts
     * and amounts. A card whose number ends in the decline suffix fails and nothing is paid.
     */
    private Reply pay(Call call) {
        JsonObject body = call.json();
        JsonObject fund = Store.obj(body, "source_of_fund");
        String cardId = fund == null ? null : Store.str(fund, "token_id");
        JsonObject card = cardId == null ? null : findCard(call.user(), cardId);
        if (card == null) return Reply.error(404, "card_not_found", "No such card.");
        Map<String, JsonObject> mine = accountsOf(call.user());
        JsonArray items = Store.arr(body, "order_items");
        if (items.isEmpty()) throw new HttpError(400, "no_items", "order_items is empty.");
        long total = 0;
        List<String> numbers = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String n = Store.str(item, "account_number");
            long amount = Store.num(item, "amount", 0);
            if (!mine.containsKey(n)) throw new HttpError(404, "account_not_found", "Not your account: " + n);
            if (amount <= 0) throw new HttpError(400, "invalid_amount", "Amounts must be above 0.");
            total += amount;
            numbers.add(n);
        }
        boolean declined = Store.str(card, "number").endsWith(declineSuffix);
        String status = declined ? "FAILED" : "SUCCESS";
        String orderId = "ORD-" + ids.incrementAndGet();
        String txnId = "TXN-" + ids.incrementAndGet();
        // Whole seconds: the app reads these times as yyyy-MM-dd'T'HH:mm:ss'Z'.
        String now = store.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject t = new JsonObject();
            JsonArray accs = new JsonArray();
            accs.add(Store.str(item, "account_number"));
            t.add("account_numbers", accs);
            t.add("amount", item.get("amount"));
            t.addProperty("channel", Store.str(body, "channel"));
            t.addProperty("is_recurring", false);
            JsonObject by = new JsonObject();
            by.addProperty("iam_id", Store.str(call.user(), "id"));
            t.add("paid_by", by);
            t.add("paid_for", by.deepCopy());
            t.addProperty("payment_method", Store.str(card, "scheme"));
            t.addProperty("status", status);
            t.addProperty("txn_id", txnId);
            t.addProperty("order_id", orderId);
            t.addProperty("txn_time", now);
            payments.computeIfAbsent(Store.str(item, "account_number"), k -> new ArrayList<>()).add(t);
        }
        JsonObject order = new JsonObject();
        order.add("channel", body.get("channel"));
        order.addProperty("order_id", orderId);
        order.addProperty("status", status);
        order.addProperty("amount", total);
        order.addProperty("currency", "SGD");
        JsonObject payer = new JsonObject();
        payer.addProperty("iam_id", Store.str(call.user(), "id"));
        payer.addProperty("username", Store.str(call.user(), "email"));
        order.add("paid_by", payer);
        order.add("paid_for", payer.deepCopy());
        order.addProperty("created_at", now);
        order.addProperty("updated_at", now);
        order.addProperty("payment_type", "ADHOC_CARD");
        JsonObject cardMeta = new JsonObject();
        String number = Store.str(card, "number");
        cardMeta.addProperty("last_four", number.substring(number.length() - 4));
        cardMeta.addProperty("scheme", Store.str(card, "scheme"));
        JsonObject metadata = new JsonObject();
        metadata.add("card", cardMeta);
        order.add("metadata", metadata);
        JsonArray orderItems = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = new JsonObject();
            item.add("account_number", e.getAsJsonObject().get("account_number"));
            item.add("amount", e.getAsJsonObject().get("amount"));
            orderItems.add(item);
        }
        order.add("order_items", orderItems);
        orders.put(txnId, order);

        JsonObject out = new JsonObject();
        out.addProperty("type", "UTILITIES");
        out.add("sub_channel", body.get("sub_channel"));
        out.add("channel", body.get("channel"));
        out.addProperty("amount", total);
        out.addProperty("currency", "SGD");
        out.addProperty("3ds_enabled", false);
        out.addProperty("order_id", orderId);
        out.addProperty("transaction_id", txnId);
        out.addProperty("status", status);
        out.addProperty("created_at", now);
        out.addProperty("updated_at", now);
        out.addProperty("method", "CARD");
        out.add("redirect_html", null);
        return Reply.ok(out);
    }

    /**
     * PayNowOrderItem (account_number, system_type, bp_number, amount, currency, channel): the PayNow
     * payload a bank app scans to pay that amount to the account, valid 15 minutes. The account must
     * be the user's and the amount above 0 and at most what it owes.
     */
    private Reply payNowQr(Call call) {
        JsonObject body = call.json();
        String account = Store.str(body, "account_number");
        long amount = Store.num(body, "amount", 0);
        if (account == null || !accountsOf(call.user()).containsKey(account)) {
            return Reply.error(404, "account_not_found", "Not your account: " + account);
        }
        if (amount <= 0 || amount > owed(account)) {
            return Reply.error(400, "invalid_amount", "The amount must be above 0 and at most what is owed.");
        }
        String orderId = "PN-" + ids.incrementAndGet();
        // The payload is plain pipe-separated text. Singapore PayNow QR codes use the EMVCo
        // merchant-presented QR format instead, so a real bank app would not read this string as a
        // payment.
        String payload = "PAYNOW|UEN=STUBUTILITIES|REF=" + orderId + "|ACC=" + account
                + "|AMT=" + String.format(java.util.Locale.ROOT, "%d.%02d", amount / 100, amount % 100) + "|CUR=SGD";
        JsonObject out = new JsonObject();
        out.addProperty("qr_metadata", payload);
        out.addProperty("expiry_at", store.now().plusSeconds(15 * 60).toString());
        return Reply.ok(out);
    }

    // ---- UOB UNI$ ----

    /** The user's UNI$ balance (0 without a UOB account here). */
    long uniDollarBalance(JsonObject user) {
        return Store.num(uniDollars, Store.str(user, "id"), 0);
    }

    /**
     * UndBalanceOptions for paying {@code amount} cents: the balance, the least and most that can be
     * redeemed, and one option a step (one UNI$ a cent) up to the smaller of the balance and the
     * amount. None when the balance is below the least.
     */
    private Reply uniDollarOptions(Call call) {
        long amount;
        try {
            amount = Long.parseLong(String.valueOf(call.query("amount")));
        } catch (NumberFormatException e) {
            return Reply.error(400, "invalid_amount", "amount must be a number of cents.");
        }
        long balance = uniDollarBalance(call.user());
        long most = Math.min(balance, amount) / uniDollarStep * uniDollarStep;
        JsonArray options = new JsonArray();
        for (long u = uniDollarMin; balance >= uniDollarMin && u <= most; u += uniDollarStep) {
            JsonObject o = new JsonObject();
            o.addProperty("uni_dollar", u);
            o.addProperty("cents", u);
            options.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("balance", balance);
        out.addProperty("min", uniDollarMin);
        out.addProperty("max", most);
        out.add("redemption_options", options);
        return Reply.ok(out);
    }

    /**
     * PayUtilitiesRequestV10 with source_of_fund {token_id: UNI$ redeemed, token_type: UND} and one
     * order item: the UNI$ pay as many cents of the account's bill; the balance drops by them.
     */
    private Reply payWithUniDollars(Call call) {
        JsonObject body = call.json();
        JsonObject fund = Store.obj(body, "source_of_fund");
        long points;
        try {
            points = Long.parseLong(String.valueOf(fund == null ? null : Store.str(fund, "token_id")));
        } catch (NumberFormatException e) {
            return Reply.error(400, "invalid_uni_dollar", "source_of_fund.token_id must be the UNI$ redeemed.");
        }
        JsonArray items = Store.arr(body, "order_items");
        if (items.size() != 1) return Reply.error(400, "invalid_items", "One bill is paid with UNI$ at a time.");
        JsonObject item = items.get(0).getAsJsonObject();
        String account = Store.str(item, "account_number");
        long amount = Store.num(item, "amount", 0);
        if (account == null || !accountsOf(call.user()).containsKey(account)) {
            return Reply.error(404, "account_not_found", "Not your account: " + account);
        }
        if (points < uniDollarMin || points != amount || amount > owed(account)) {
            return Reply.error(400, "invalid_amount", "The UNI$ must be at least " + uniDollarMin
                    + ", pay as many cents, and at most what is owed.");
        }
        String userId = Store.str(call.user(), "id");
        if (points > uniDollarBalance(call.user())) {
            return Reply.error(422, "insufficient_uni_dollar", "Your UNI$ balance is too low.");
        }
        uniDollars.addProperty(userId, uniDollarBalance(call.user()) - points);
        String orderId = "ORD-" + ids.incrementAndGet();
        String txnId = "TXN-" + ids.incrementAndGet();
        String now = store.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
        JsonObject t = new JsonObject();
        JsonArray accs = new JsonArray();
        accs.add(account);
        t.add("account_numbers", accs);
        t.addProperty("amount", amount);
        t.addProperty("channel", Store.str(body, "channel"));
        t.addProperty("is_recurring", false);
        JsonObject by = new JsonObject();
        by.addProperty("iam_id", userId);
        t.add("paid_by", by);
        t.add("paid_for", by.deepCopy());
        t.addProperty("payment_method", "UND");
        t.addProperty("status", "SUCCESS");
        t.addProperty("txn_id", txnId);
        t.addProperty("order_id", orderId);
        t.addProperty("txn_time", now);
        payments.computeIfAbsent(account, k -> new ArrayList<>()).add(t);
        JsonObject order = new JsonObject();
        order.add("channel", body.get("channel"));
        order.addProperty("order_id", orderId);
        order.addProperty("status", "SUCCESS");
        order.addProperty("amount", amount);
        order.addProperty("currency", "SGD");
        JsonObject payer = new JsonObject();
        payer.addProperty("iam_id", userId);
        payer.addProperty("username", Store.str(call.user(), "email"));
        order.add("paid_by", payer);
        order.add("paid_for", payer.deepCopy());
        order.addProperty("created_at", now);
        order.addProperty("updated_at", now);
        order.addProperty("payment_type", "und");
        JsonObject metadata = new JsonObject();
        metadata.addProperty("points", points);
        order.add("metadata", metadata);
        JsonArray orderItems = new JsonArray();
        orderItems.add(item.deepCopy());
        order.add("order_items", orderItems);
        orders.put(txnId, order);

        JsonObject out = new JsonObject();
        out.addProperty("type", "UTILITIES");
        out.add("subtype", body.get("sub_channel"));
        out.add("channel", body.get("channel"));
        out.addProperty("amount", amount);
        out.addProperty("currency", "SGD");
        out.addProperty("3ds_enabled", false);
        out.addProperty("order_id", orderId);
        out.addProperty("transaction_id", txnId);
        out.addProperty("status", "SUCCESS");
        out.addProperty("created_at", now);
        out.addProperty("updated_at", now);
        out.addProperty("method", "UND");
        return Reply.ok(out);
    }

    // ---- for other areas that charge a saved card (RecHandlers) ----

    /** The user's saved card (with its full number), or null. */
    JsonObject savedCard(JsonObject user, String externalId) {
        return externalId == null ? null : findCard(user, externalId);
    }

    /** Whether the gateway declines the card: its number ends in the decline suffix. */
    boolean declines(JsonObject card) {
        return Store.str(card, "number").endsWith(declineSuffix);
    }

    /** 3-D Secure of init_auth_id for that card: null when there is none, else whether the holder finished. */
    Boolean authenticated(String initAuthId, String cardExternalId) {
        JsonObject a = initAuthId == null ? null : authentications.get(initAuthId);
        if (a == null || !String.valueOf(cardExternalId).equals(Store.str(a, "card_external_id"))) return null;
        return Store.bool(a, "done", false);
    }

    // ---- 3-D Secure ----

    private Reply initAuth(Call call) {
        JsonObject body = call.json();
        String cardId = Store.str(body, "card_external_id");
        if (cardId == null || findCard(call.user(), cardId) == null) {
            return Reply.error(404, "card_not_found", "No such card.");
        }
        String id = "AUTH-" + ids.incrementAndGet();
        JsonObject a = new JsonObject();
        a.addProperty("card_external_id", cardId);
        a.addProperty("payment_type", Store.str(body, "payment_type"));
        a.addProperty("done", false);
        authentications.put(id, a);
        JsonObject out = new JsonObject();
        out.addProperty("init_auth_id", id);
        out.addProperty("redirect_html", "<html><body onload=\"document.forms[0].submit()\"><form method=\"get\" action=\""
                + call.baseUrl() + "/ares/v1/acs/" + id + "\"></form></body></html>");
        return Reply.ok(out);
    }

    /**
     * The issuer's page: opening it completes the authentication. Like a gateway's return page, it
     * hands the authentication (the id /ares/v1/callback answers for) to the app's 3-D Secure screen.
     */
    private Reply acsPage(Call call) {
        String id = call.param("init_auth_id");
        JsonObject a = authentications.get(id);
        if (a == null) return Reply.html(404, "<html><body>Unknown authentication.</body></html>");
        a.addProperty("done", true);
        return Reply.html(200, "<html><body><p>Card holder authenticated.</p><script>if (window.spdigitalAcsAndroid) "
                + "spdigitalAcsAndroid.acsCallback(\"" + id + "\");</script></body></html>");
    }

    private Reply callback(Call call) {
        JsonObject a = authentications.get(call.param("mpgs_order_id"));
        if (a == null) return Reply.error(404, "order_not_found", "Unknown authentication.");
        if (!Store.bool(a, "done", false)) return Reply.error(404, "pending", "The card holder has not finished yet.");
        JsonObject out = new JsonObject();
        out.addProperty("billing_order_id", call.param("mpgs_order_id"));
        out.add("payment_type", a.get("payment_type"));
        return Reply.ok(out);
    }
}
