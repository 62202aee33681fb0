/*
 * Stand-in for the backend's promotion, thank-you-coffee, survey and feedback endpoints (part of
 * BackendStandIn, which routes here). In memory: the promotion codes on offer and each user's
 * promotions, multi-step promos and where each user stands in them, each user's thank-you-coffee
 * form and answers with the SMS code it issued (kept, not sent), surveys and the responses posted,
 * and the feedback received. Replies are computed from that state and from what was sent.
 */
package stubs.backend;

import static stubs.backend.BackendStandIn.error;
import static stubs.backend.BackendStandIn.meta;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PromotionEndpoints {

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final BackendStandIn backend;

    PromotionEndpoints(BackendStandIn backend) {
        this.backend = backend;
    }

    /** Promotion codes on offer (upper case) and the promotion each one adds. */
    private final Map<String, JsonObject> promotionCodes = new ConcurrentHashMap<>();
    /** The promotions each user holds, by user id. */
    private final Map<String, List<JsonObject>> memberships = new ConcurrentHashMap<>();

    /** Multi-step promos: their steps in order, and the step each user stands on. */
    private final Map<String, List<JsonObject>> promoSteps = new ConcurrentHashMap<>();
    private final Map<String, Integer> promoPositions = new ConcurrentHashMap<>();
    /** The reward each user chose, by user id and promo id. */
    public final Map<String, String> chosenRewards = new ConcurrentHashMap<>();

    /** Thank-you-coffee: the form's pages, redeemable codes, and per user the SMS code and answers. */
    private final JsonArray tycForm = new JsonArray();
    private final Map<String, JsonObject> tycCodes = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final Map<String, String> verifiedPhones = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> tycAnswers = new ConcurrentHashMap<>();
    public final Map<String, String> tycChoices = new ConcurrentHashMap<>();
    public final Map<String, String> redeemedTycCodes = new ConcurrentHashMap<>();

    /** Surveys by name, the responses posted to each, feedback categories and feedback received. */
    private final Map<String, JsonObject> surveys = new ConcurrentHashMap<>();
    public final Map<String, List<JsonObject>> surveyResponses = new ConcurrentHashMap<>();
    private final JsonArray feedbackCategories = new JsonArray();
    private final Map<String, JsonObject> lastTransactions = new ConcurrentHashMap<>();
    public final List<JsonObject> feedbackReceived = new ArrayList<>();

    /** Offers a promotion under a code; adding the code gives the user a membership of it. */
    public void addPromotionCode(String code, String name, String description) {
        JsonObject promotion = new JsonObject();
        promotion.addProperty("name", name);
        promotion.addProperty("description", description);
        promotion.addProperty("state", "active");
        promotion.addProperty("has_alternate_keep_text", false);
        JsonObject details = new JsonObject();
        details.addProperty("is_simplified", false);
        details.addProperty("promo_code", code);
        promotion.add("details", details);
        promotionCodes.put(code.toUpperCase(), promotion);
    }

    /** Gives the promotion offered under the code the alternate keep text (its removal dialog's keep button). */
    public void setAlternateKeepText(String code, boolean alternate) {
        promotionCodes.get(code.toUpperCase()).addProperty("has_alternate_keep_text", alternate);
    }

    /** Gives the user the promotion offered under the code (as adding it in the app would). */
    public JsonObject givePromotion(String userId, String code) {
        JsonObject membership = promotionCodes.get(code.toUpperCase()).deepCopy();
        membership.addProperty("id", UUID.randomUUID().toString());
        promotionsOf(userId).add(membership);
        return membership;
    }

    /** The promotions the user holds now. */
    public List<JsonObject> promotionsOf(String userId) {
        return memberships.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    /** Per user, the promotions the home tab offers, in order: each {tile key, multi-step promo id or null}. */
    private final Map<String, List<String[]>> homePromotions = new ConcurrentHashMap<>();

    /**
     * Offers the user a promotion on the home tab under its tile: a multi-step promo (addPromo) as
     * PROMO_TILE, FREE_FUEL_PROMO_TILE, EVERYDAY_REWARDS_INCENTIVE_TILE or COUNTDOWN_SUMMER_PROMO_TILE,
     * or (promo null) COUNTDOWN_SUMMER_TILE, COUNTDOWN_SUMMER_ENROLLED_TILE or LOVE_THE_WASH_TILE.
     */
    public void offerOnHome(String userId, String tileKey, String promoId) {
        homePromotions.computeIfAbsent(userId, id -> new ArrayList<>()).add(new String[] {tileKey, promoId});
    }

    /**
     * The user's promotion tiles for the home tab: each offered promotion, a multi-step one with the
     * title and image of the step the user stands on (a summer promo also with its link and label),
     * and the thank-you coffee while a form is out and the user has not given the coffee away.
     */
    List<JsonObject> homeTiles(String userId) {
        List<JsonObject> tiles = new ArrayList<>();
        for (String[] offer : homePromotions.getOrDefault(userId, List.of())) {
            JsonObject tile = new JsonObject();
            tile.addProperty("key", offer[0]);
            if (offer[1] != null) {
                List<JsonObject> steps = promoSteps.get(offer[1]);
                JsonObject step = steps.get(Math.min(promoPositions.getOrDefault(userId + "/" + offer[1], 0), steps.size() - 1))
                        .getAsJsonObject("attributes");
                JsonObject attributes = new JsonObject();
                attributes.add("title", step.get("title"));
                attributes.add("image", step.get("image"));
                attributes.addProperty("promo_step_id", offer[1]);
                if (offer[0].equals("COUNTDOWN_SUMMER_PROMO_TILE")) {
                    JsonObject details = new JsonObject();
                    details.add("promo_title", step.get("title"));
                    details.add("url", step.get("url"));
                    details.add("image_url", step.get("image"));
                    details.add("label", step.getAsJsonObject("action").getAsJsonObject("attributes").get("label"));
                    JsonObject shown = new JsonObject();
                    shown.add("title", step.get("title"));
                    shown.add("image_url", step.get("image"));
                    attributes.add("tile", shown);
                    attributes.add("promo_details", details);
                }
                tile.add("attributes", attributes);
            }
            tiles.add(tile);
        }
        if (tycForm.size() > 0 && !tycChoices.containsKey(userId)) {
            JsonObject attributes = new JsonObject();
            attributes.addProperty("phone_number_verified", verifiedPhones.containsKey(userId));
            JsonObject tile = new JsonObject();
            tile.addProperty("key", "THANK_YOU_COFFEE");
            tile.add("attributes", attributes);
            tiles.add(tile);
        }
        return tiles;
    }

    /** Whether the user has redeemed a thank-you coffee code (a coffee on us to order). */
    boolean hasThankYouCoffee(String userId) {
        return redeemedTycCodes.containsValue(userId);
    }

    /** A multi-step promo: the steps (JSON) it shows in order, from the first. */
    public void addPromo(String promoId, String... steps) {
        List<JsonObject> list = new ArrayList<>();
        for (String step : steps) list.add(gson.fromJson(step, JsonObject.class));
        promoSteps.put(promoId, list);
    }

    /** The thank-you-coffee form's pages (JSON array), as every user gets it. */
    public void setTycForm(String pages) {
        tycForm.addAll(gson.fromJson(pages, JsonArray.class));
    }

    /** A thank-you-coffee promo code the server redeems, with what the redeemed screen shows. */
    public void addTycPromoCode(String code, String title, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("title", title);
        reply.addProperty("message", message);
        tycCodes.put(code.toUpperCase(), reply);
    }

    /** The SMS code last issued to the user (kept here, not sent). */
    public String smsCodeOf(String userId) {
        return smsCodes.get(userId);
    }

    public void addSurvey(String name, String survey) {
        surveys.put(name, gson.fromJson(survey, JsonObject.class));
    }

    public void addFeedbackCategory(String key, String name) {
        JsonObject category = new JsonObject();
        category.addProperty("key", key);
        category.addProperty("name", name);
        feedbackCategories.add(category);
    }

    /** The user's last transaction, which the feedback form asks about. */
    public void setLastTransaction(String userId, String siteId, String siteName, String timestamp) {
        JsonObject site = new JsonObject();
        site.addProperty("site_id", siteId);
        site.addProperty("site_name", siteName);
        site.addProperty("timestamp", timestamp);
        lastTransactions.put(userId, site);
    }

    private static final Pattern USER_PATH = Pattern.compile("v[23]/users/([^/]+)/(promotions|promos|thank_you_coffee|thank_you_coffee_response|feedback)(/.*)?");
    private static final Pattern SURVEY_PATH = Pattern.compile("v2/surveys/([^/]+)");

    /** Answers the request if it is one of these endpoints (true), else leaves it (false). */
    boolean handle(HttpExchange exchange, String method, String path, String signedInUser) throws IOException {
        Matcher user = USER_PATH.matcher(path);
        Matcher survey = SURVEY_PATH.matcher(path);
        if (!user.matches() && !survey.matches()) return false;
        if (signedInUser == null || (user.matches() && !user.group(1).equals(signedInUser))) {
            reply(exchange, 401, error("unauthorized", "invalid access token"));
            return true;
        }
        JsonObject request = method.equals("GET") || method.equals("DELETE") ? null
                : gson.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        if (survey.matches()) {
            survey(exchange, method, survey.group(1), request);
            return true;
        }
        String rest = user.group(3) == null ? "" : user.group(3);
        switch (user.group(2)) {
            case "promotions": promotions(exchange, method, signedInUser, rest, request); break;
            case "promos": promo(exchange, method, signedInUser, rest, request); break;
            case "feedback": feedback(exchange, method, signedInUser, request); break;
            default: thankYouCoffee(exchange, method, signedInUser, user.group(2) + rest, request);
        }
        return true;
    }

    private void promotions(HttpExchange exchange, String method, String userId, String rest, JsonObject request) throws IOException {
        List<JsonObject> held = promotionsOf(userId);
        if (method.equals("GET") && rest.isEmpty()) {
            reply(exchange, 200, list(held));
        } else if (method.equals("POST") && rest.isEmpty()) {
            String code = request.get("promotion_code").getAsString().trim().toUpperCase();
            JsonObject offered = promotionCodes.get(code);
            if (offered == null) {
                reply(exchange, 422, error("PROMOTION_CODE_INVALID", "The code " + code + " is not a current promotion."));
                return;
            }
            for (JsonObject membership : held) {
                if (code.equals(membership.getAsJsonObject("details").get("promo_code").getAsString())) {
                    reply(exchange, 422, error("PROMOTION_ALREADY_ADDED", "You already have this promotion."));
                    return;
                }
            }
            JsonObject membership = givePromotion(userId, code);
            membership.addProperty("source", request.get("source").getAsString());
            JsonObject body = new JsonObject();
            body.add("promotion", membership);
            body.add("meta", meta());
            reply(exchange, 200, body);
        } else if (method.equals("DELETE") && rest.length() > 1) {
            String id = rest.substring(1);
            if (!held.removeIf(membership -> membership.get("id").getAsString().equals(id))) {
                reply(exchange, 404, error("not_found", "no promotion " + id));
            } else {
                reply(exchange, 200, list(held));
            }
        } else {
            reply(exchange, 404, error("not_found", method + " promotions" + rest));
        }
    }

    private JsonObject list(List<JsonObject> held) {
        JsonObject body = new JsonObject();
        JsonArray promotions = new JsonArray();
        held.forEach(promotions::add);
        body.add("promotions", promotions);
        body.add("meta", meta());
        return body;
    }

    /** GET promos/{id}: the user's current step; POST .../accept or .../rewards moves the user on. */
    private void promo(HttpExchange exchange, String method, String userId, String rest, JsonObject request) throws IOException {
        String[] parts = rest.split("/");
        List<JsonObject> steps = parts.length > 1 ? promoSteps.get(parts[1]) : null;
        if (steps == null) {
            reply(exchange, 404, error("not_found", "no promo" + rest));
            return;
        }
        String key = userId + "/" + parts[1];
        int position = promoPositions.getOrDefault(key, 0);
        if (method.equals("POST") && parts.length == 3 && parts[2].equals("rewards")) {
            chosenRewards.put(key, request.get("chosen_reward_id").getAsString());
            position++;
        } else if (method.equals("POST") && parts.length == 3 && parts[2].equals("accept")) {
            position++;
        } else if (!method.equals("GET") || parts.length != 2) {
            reply(exchange, 404, error("not_found", method + " promos" + rest));
            return;
        }
        position = Math.min(position, steps.size() - 1);
        promoPositions.put(key, position);
        reply(exchange, 200, steps.get(position));
    }

    private void thankYouCoffee(HttpExchange exchange, String method, String userId, String path, JsonObject request) throws IOException {
        JsonObject ok = new JsonObject();
        ok.addProperty("success", true);
        ok.add("meta", meta());
        switch (method + " " + path) {
            case "GET thank_you_coffee": {
                JsonObject body = new JsonObject();
                body.add("form", tycForm);
                reply(exchange, 200, body);
                break;
            }
            case "POST thank_you_coffee/send_verification":
            case "POST thank_you_coffee/resend_verification": {
                String phone = request.get("phone_number").getAsString();
                if (!phone.matches("\\+?[0-9 ]{8,15}")) {
                    reply(exchange, 422, error("PHONE_NUMBER_INVALID", "Enter a valid mobile number."));
                    return;
                }
                smsCodes.put(userId, String.format("%06d", random.nextInt(1_000_000)));
                smsCodes.put(userId + "/phone", phone);
                reply(exchange, 200, ok);
                break;
            }
            case "POST thank_you_coffee/verify_phone": {
                String code = smsCodes.get(userId);
                if (code == null || !code.equals(request.get("auth_code").getAsString())) {
                    reply(exchange, 422, error("VERIFICATION_CODE_INCORRECT", "That code is not the one we sent."));
                    return;
                }
                smsCodes.remove(userId);
                verifiedPhones.put(userId, smsCodes.remove(userId + "/phone"));
                reply(exchange, 200, ok);
                break;
            }
            case "POST thank_you_coffee_response": {
                JsonObject answers = tycAnswers.computeIfAbsent(userId, id -> new JsonObject());
                for (Map.Entry<String, JsonElement> answer : request.getAsJsonObject("answers").entrySet()) {
                    answers.add(answer.getKey(), answer.getValue());
                }
                JsonObject body = new JsonObject();
                body.add("form", tycForm);
                reply(exchange, 200, body);
                break;
            }
            case "PUT thank_you_coffee_response": {
                String choice = request.get("choice").getAsString();
                tycChoices.put(userId, choice);
                if (choice.equals("friend")) {
                    // The friend gets a code of their own to redeem, as the promo-code screen checks them.
                    String code = newTycCode();
                    addTycPromoCode(code, "A coffee from a friend", request.get("friend_name").getAsString() + " shouted you a coffee");
                    ok.addProperty("code", code);
                    ok.addProperty("deeplink_url", "https://app.example/thank-you-coffee?code=" + code);
                }
                reply(exchange, 200, ok);
                break;
            }
            case "POST thank_you_coffee/redeem_promo_code": {
                String code = request.get("promo_code").getAsString().trim().toUpperCase();
                JsonObject redeemed = tycCodes.get(code);
                if (redeemed == null || redeemedTycCodes.containsKey(code)) {
                    reply(exchange, 422, error("PROMO_CODE_INVALID", "This code can't be redeemed."));
                    return;
                }
                redeemedTycCodes.put(code, userId);
                reply(exchange, 200, redeemed);
                break;
            }
            default:
                reply(exchange, 404, error("not_found", method + " " + path));
        }
    }

    /** A new code whose last character makes the alphabet's checksum (every second value doubled) come out. */
    private String newTycCode() {
        String alphabet = "346789BCDFGHJKMPRTVWXY";
        int n = alphabet.length();
        StringBuilder code = new StringBuilder();
        int sum = 0;
        for (int i = 0; i < 5; i++) {
            int v = random.nextInt(n);
            code.append(alphabet.charAt(v));
            sum += i % 2 == 0 ? v : (2 * v) % n + v / (n / 2);
        }
        for (int v = 0; v < n; v++) {
            if ((sum + (2 * v) % n + v / (n / 2)) % n == 0) return code.append(alphabet.charAt(v)).toString();
        }
        throw new IllegalStateException("no check character");
    }

    private void survey(HttpExchange exchange, String method, String name, JsonObject request) throws IOException {
        JsonObject survey = surveys.get(name);
        if (survey == null) {
            reply(exchange, 404, error("not_found", "no survey " + name));
        } else if (method.equals("GET")) {
            JsonObject body = new JsonObject();
            body.add("survey", survey);
            body.add("meta", meta());
            reply(exchange, 200, body);
        } else {
            surveyResponses.computeIfAbsent(name, n -> new ArrayList<>()).add(request.getAsJsonObject("survey_result"));
            JsonObject ok = new JsonObject();
            ok.addProperty("success", true);
            ok.add("meta", meta());
            reply(exchange, 200, ok);
        }
    }

    private void feedback(HttpExchange exchange, String method, String userId, JsonObject request) throws IOException {
        JsonObject body = new JsonObject();
        if (method.equals("GET")) {
            JsonObject form = new JsonObject();
            form.add("categories", feedbackCategories);
            if (lastTransactions.containsKey(userId)) form.add("last_transaction", lastTransactions.get(userId));
            body.add("feedback_form", form);
        } else {
            JsonObject sent = request.getAsJsonObject("user_feedback");
            if (!sent.has("rating") || !sent.has("feature")) {
                reply(exchange, 422, error("FEEDBACK_INCOMPLETE", "A rating and a topic are needed."));
                return;
            }
            JsonObject received = sent.deepCopy();
            JsonArray features = new JsonArray();
            features.add(received.remove("feature"));
            received.add("features", features);
            received.addProperty("created_at", java.time.OffsetDateTime.now().toString());
            synchronized (feedbackReceived) {
                feedbackReceived.add(received);
            }
            body.add("user_feedback", received);
        }
        body.add("meta", meta());
        reply(exchange, 200, body);
    }

    private void reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
        backend.reply(exchange, status, body);
    }
}
