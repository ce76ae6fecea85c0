// Part of the backend stand-in for the app (stubs/): the Open Electricity Market's retailer plans
// (PricePlanApi) and the sign-up of a premise to one of them (JarvisApi.getOemTurnOnDates, oemSignUp).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;

/**
 * The retailer plans of data.json's "oem" section, priced for a monthly consumption: the plan's
 * cents per kWh comes from its type (fixed_price: its price; discount_off_tariff: the SP tariff less
 * its percent, for which the price is filled in), its monthly price is consumption x rate and its
 * monthly saving what the SP tariff would cost more. The plan types' explanations are answered as
 * they stand. A premise may switch when it is the user's, active, OEM-eligible and not yet signed
 * up; it can be turned on from the 7th day after today on working days, for 30 days. A sign-up of
 * such a premise on one of those days to a known plan marks the premise as signed up with the plan's
 * retailer and is kept (the store's "oem_applications") with an application id.
 */
public final class OemHandlers implements Area {

    static final int FIRST_DAY = 7;
    static final int DAYS = 30;

    @Override
    public void register(Router router, Store store) {
        router.open("GET", "/priceplan/v2/plans/price", call -> plans(call, store));
        router.open("GET", "/priceplan/v2/plan/infos", call -> infos(store));
        router.authed("GET", "/jarvis/v1/oem/turn-on-dates", call -> turnOnDates(call, store));
        router.authed("POST", "/jarvis/v1/oem/sign-up", call -> signUp(call, store));
    }

    private Reply plans(Call call, Store store) {
        int consumption;
        try {
            consumption = Integer.parseInt(call.query("consumption"));
        } catch (RuntimeException e) {
            throw new HttpError(400, "invalid_request", "The consumption must be a whole number of kWh.");
        }
        JsonObject oem = store.section("oem");
        BigDecimal tariff = new BigDecimal(Store.str(oem, "sp_kwh_price"));
        BigDecimal kwh = BigDecimal.valueOf(consumption);
        BigDecimal spMonthly = money(kwh.multiply(tariff));
        JsonArray plans = new JsonArray();
        for (JsonElement e : Store.arr(oem, "plans")) {
            JsonObject plan = e.getAsJsonObject().deepCopy();
            BigDecimal rate = rate(plan, tariff);
            BigDecimal monthly = money(kwh.multiply(rate));
            JsonObject summary = new JsonObject();
            summary.addProperty("monthly_price", monthly.toPlainString());
            summary.addProperty("monthly_savings", spMonthly.subtract(monthly).toPlainString());
            plan.add("price_summary", summary);
            plans.add(plan);
        }
        JsonObject out = new JsonObject();
        out.addProperty("premises_type", Store.str(oem, "premises_type"));
        out.addProperty("consumption", String.valueOf(consumption));
        out.addProperty("sp_monthly_price", spMonthly.toPlainString());
        out.addProperty("sp_kwh_price", tariff.toPlainString());
        out.add("price_plans", plans);
        return Reply.ok(out);
    }

    /** The plan's cents per kWh; a discount plan's price is written into it. */
    private static BigDecimal rate(JsonObject plan, BigDecimal tariff) {
        String type = Store.str(plan, "plan_type");
        if ("discount_off_tariff".equals(type)) {
            JsonObject discount = Store.obj(plan, "discount_off_tariff");
            BigDecimal percent = new BigDecimal(Store.str(discount, "percent"));
            BigDecimal price = tariff.multiply(BigDecimal.valueOf(100).subtract(percent))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            discount.addProperty("price", price.toPlainString());
            return price;
        }
        JsonObject fixed = Store.obj(plan, type);
        String price = fixed == null ? null : Store.str(fixed, "price");
        return price == null ? tariff : new BigDecimal(price);
    }

    /** Cents to dollars, to the cent. */
    private static BigDecimal money(BigDecimal cents) {
        return cents.divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    private Reply infos(Store store) {
        JsonObject out = new JsonObject();
        out.add("data", Store.arr(store.section("oem"), "plan_type_infos").deepCopy());
        return Reply.ok(out);
    }

    /** The user's premise that may switch, or an error saying why not. */
    private static JsonObject switchablePremise(JsonObject user, String premiseId, Store store) {
        if (premiseId == null || premiseId.isBlank()) {
            throw new HttpError(400, "invalid_request", "No premise given.");
        }
        for (JsonObject p : UtilitiesHandlers.premisesOf(user, store)) {
            if (!premiseId.equals(Store.str(p, "id"))) continue;
            JsonObject contestable = Store.obj(p, "contestable_details");
            boolean signedUp = contestable != null && Store.bool(contestable, "signed_up", false);
            if (!Store.bool(p, "active", true) || !Store.bool(p, "oem_eligible", false) || signedUp) {
                throw new HttpError(422, "premise_not_eligible", "This premise cannot switch to a retailer plan.");
            }
            return p;
        }
        throw new HttpError(404, "premise_not_found", "No premise " + premiseId + " for this user.");
    }

    static JsonArray availableDays(Store store) {
        JsonArray days = new JsonArray();
        LocalDate day = LocalDate.ofInstant(store.now(), MeterHandlers.ZONE).plusDays(FIRST_DAY);
        for (int i = 0; i < DAYS; i++, day = day.plusDays(1)) {
            if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
                days.add(day.toString());
            }
        }
        return days;
    }

    private Reply turnOnDates(Call call, Store store) {
        synchronized (store) {
            switchablePremise(call.user(), call.query("premise_id"), store);
            JsonObject out = new JsonObject();
            out.add("available", availableDays(store));
            return Reply.ok(out);
        }
    }

    private Reply signUp(Call call, Store store) {
        JsonObject body = call.json();
        synchronized (store) {
            JsonObject premise = switchablePremise(call.user(), Store.str(body, "premise_id"), store);
            JsonObject plan = Store.find(Store.arr(store.section("oem"), "plans"), "plan_code",
                Store.str(body, "plan_code"), false);
            if (plan == null) {
                throw new HttpError(404, "plan_not_found", "No retailer plan " + Store.str(body, "plan_code") + ".");
            }
            String turnOn = Store.str(body, "turn_on_date");
            String day = turnOn == null || turnOn.length() < 10 ? "" : turnOn.substring(0, 10);
            if (!availableDays(store).contains(new com.google.gson.JsonPrimitive(day))) {
                throw new HttpError(422, "invalid_turn_on_date", "The premise cannot be turned on on that day.");
            }
            if (!store.data().has("oem_applications")) store.data().add("oem_applications", new JsonArray());
            JsonArray applications = store.data().getAsJsonArray("oem_applications");
            String applicationId = String.format("OEM%06d", applications.size() + 1);
            JsonObject application = new JsonObject();
            application.addProperty("application_id", applicationId);
            application.addProperty("user_id", Store.str(call.user(), "id"));
            application.addProperty("premise_id", Store.str(premise, "id"));
            application.addProperty("plan_code", Store.str(plan, "plan_code"));
            application.addProperty("turn_on_date", day);
            applications.add(application);
            JsonObject contestable = Store.obj(premise, "contestable_details");
            if (contestable == null) {
                contestable = new JsonObject();
                premise.add("contestable_details", contestable);
            }
            contestable.addProperty("signed_up", true);
            contestable.addProperty("retailer_name", Store.str(plan, "retailer_name"));
            contestable.addProperty("retailer_identifier", Store.str(plan, "retailer_code"));

            JsonObject out = new JsonObject();
            out.addProperty("application_id", applicationId);
            out.addProperty("retailer_name", Store.str(plan, "retailer_name"));
            out.addProperty("retailer_url", Store.str(plan, "retailer_website_url"));
            out.addProperty("retailer_phone_number", Store.str(plan, "retailer_phone_number"));
            return Reply.ok(out);
        }
    }
}
