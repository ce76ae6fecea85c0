// Part of the backend stand-in for the app (stubs/): GreenUP persona (ProfileApi persona calls:
// segments, details, persona list, survey and its answers).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The persona paths of ProfileApi (all chosen: the app's code names none). data.json "persona"
 * holds the survey (its options' answer_value names a persona category) and the categories with
 * their starting user counts. A user's persona lives in memory under "persona".users[userId]: none
 * until the survey is answered; the answers then make it: main_cat is the category chosen most
 * often, sub_cat the next (ties: survey order). Each answer counts one user more in its category.
 * Answering completes the GreenUP quest A-SURVEY-PERSONA (its leaves to claim) once.
 */
public final class PersonaHandlers implements Area {

    @Override
    public void register(Router router, Store store) {
        router.authed("GET", "/profile/v1/me/segments", call -> segments(call, store));
        router.authed("PUT", "/profile/v1/me/details", call -> details(call, store));
        router.authed("GET", "/profile/v1/personas", call -> personas(store));
        router.authed("GET", "/profile/v1/persona-surveys/{survey_id}", call -> survey(call, store));
        router.authed("POST", "/profile/v1/persona-surveys/answers", call -> answer(call, store));
    }

    private Reply segments(Call call, Store store) {
        JsonObject user = call.user();
        synchronized (store) {
            JsonObject mine = userOf(store, user);
            JsonArray segments = new JsonArray();
            JsonObject persona = Store.obj(mine, "persona");
            if (persona != null) {
                JsonObject segment = new JsonObject();
                segment.addProperty("segment_name", "Persona");
                segment.add("values", persona.deepCopy());
                segments.add(segment);
            }
            JsonObject out = new JsonObject();
            out.add("segments", segments);
            return Reply.ok(out);
        }
    }

    private Reply details(Call call, Store store) {
        JsonObject user = call.user();
        JsonObject body = call.json();
        synchronized (store) {
            JsonObject mine = userOf(store, user);
            if (body.has("gender")) mine.add("gender", body.get("gender"));
            if (body.has("birth_year")) mine.add("birth_year", body.get("birth_year"));
            return Reply.ok(new JsonObject());
        }
    }

    private Reply personas(Store store) {
        synchronized (store) {
            JsonArray categories = Store.arr(store.section("persona"), "categories");
            long total = 0;
            for (JsonElement c : categories) total += Store.num(c.getAsJsonObject(), "total_users", 0);
            JsonArray list = new JsonArray();
            for (JsonElement c : categories) {
                JsonObject category = c.getAsJsonObject();
                long users = Store.num(category, "total_users", 0);
                JsonObject item = new JsonObject();
                item.add("category", category.get("category"));
                item.addProperty("total_users", users);
                item.addProperty("percent", total == 0 ? 0f : users * 100f / total);
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("personas", list);
            return Reply.ok(out);
        }
    }

    private Reply survey(Call call, Store store) {
        synchronized (store) {
            JsonObject survey = Store.obj(store.section("persona"), "survey");
            if (survey == null || !call.param("survey_id").equals(Store.str(survey, "origin_code"))) {
                return Reply.error(404, "survey_not_found", "No survey " + call.param("survey_id") + ".");
            }
            return Reply.ok(survey);
        }
    }

    private Reply answer(Call call, Store store) {
        JsonObject user = call.user();
        JsonObject body = call.json();
        JsonObject answers = Store.obj(Store.obj(body, "data"), "answers");
        if (answers == null || answers.size() == 0) {
            return Reply.error(400, "invalid_answers", "The survey needs at least one answer.");
        }
        synchronized (store) {
            JsonObject section = store.section("persona");
            // Categories in survey order, each with the number of answers that chose it.
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonElement c : Store.arr(section, "categories")) {
                counts.put(Store.str(c.getAsJsonObject(), "category"), 0);
            }
            for (Map.Entry<String, JsonElement> question : answers.entrySet()) {
                if (!question.getValue().isJsonObject()) continue;
                for (Map.Entry<String, JsonElement> chosen : question.getValue().getAsJsonObject().entrySet()) {
                    String value = chosen.getValue().isJsonNull() ? null : chosen.getValue().getAsString();
                    if (value != null && counts.containsKey(value)) counts.merge(value, 1, Integer::sum);
                }
            }
            String main = null;
            String sub = null;
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                if (e.getValue() == 0) continue;
                if (main == null || e.getValue() > counts.get(main)) {
                    sub = main;
                    main = e.getKey();
                } else if (sub == null || e.getValue() > counts.get(sub)) {
                    sub = e.getKey();
                }
            }
            if (main == null) {
                return Reply.error(422, "no_persona", "The answers name no persona category.");
            }
            JsonObject persona = new JsonObject();
            persona.addProperty("main_cat", main);
            persona.addProperty("sub_cat", sub);
            userOf(store, user).add("persona", persona);
            GreenUpHandlers.completeFor(store, user, "A-SURVEY-PERSONA");
            JsonObject category = Store.find(Store.arr(section, "categories"), "category", main, false);
            if (category != null) category.addProperty("total_users", Store.num(category, "total_users", 0) + 1);
            JsonObject out = new JsonObject();
            out.add("origin_code", body.get("origin_code"));
            out.add("origin_type", body.get("origin_type"));
            out.addProperty("segment_name", "Persona");
            out.add("data", persona.deepCopy());
            return Reply.ok(out);
        }
    }

    /** persona.users[userId], made on first use. */
    private static JsonObject userOf(Store store, JsonObject user) {
        JsonObject section = store.section("persona");
        JsonObject users = Store.obj(section, "users");
        if (users == null) {
            users = new JsonObject();
            section.add("users", users);
        }
        String id = Store.str(user, "id");
        JsonObject mine = Store.obj(users, id);
        if (mine == null) {
            mine = new JsonObject();
            users.add(id, mine);
        }
        return mine;
    }
}
