/*
 * Stand-in for the backend's account endpoints (the real server can't be had here): sign-up,
 * password reset, confirmation emails, account details and edit, SMS confirmation, passcode,
 * account deletion, help screens, feature registrations and the Uber driver link. Replies are
 * computed from what was sent and from the state held here and in BackendStandIn (users,
 * passwords, tokens). No SMS or email is sent: the codes issued are kept for a test to read.
 */
package stubs.backend;

import static stubs.backend.BackendStandIn.error;
import static stubs.backend.BackendStandIn.meta;
import static stubs.backend.BackendStandIn.success;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers account requests from in-memory state: handle swaps the user id in the path for {id},
 * serves the open routes and help screens, then returns false for routes it does not own. For a
 * user route, it answers 401 unless the caller (the path id for the SMS confirmation calls,
 * otherwise the access token's owner) is the id in the path. Handlers change the user objects from
 * BackendStandIn in place, so later reads see the change. SMS codes and reset tokens are consumed
 * once, in order: code, then token, then new password.
 */
public class AccountEndpoints {

    /** The number the backend tells users to call when a code doesn't arrive. */
    static final String SUPPORT_PHONE = "0800 000 000";

    private final BackendStandIn backend;
    private final Gson gson = new Gson();
    private final Random random = new Random();

    /** Passcodes by user id. */
    private final Map<String, String> passcodes = new ConcurrentHashMap<>();
    /** The last SMS code issued to each phone number (password reset or phone change). */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Password reset tokens, each naming the phone number it was issued for. */
    private final Map<String, String> resetTokens = new ConcurrentHashMap<>();
    /** New phone numbers waiting for their SMS code, by user id. */
    private final Map<String, String> pendingPhones = new ConcurrentHashMap<>();
    /** Addresses a confirmation email was sent to, in order. */
    private final List<String> confirmationEmails = new ArrayList<>();
    /** Help screens by screen key. */
    private final Map<String, JsonArray> helpScreens = new ConcurrentHashMap<>();
    /** Feature registrations ("userId/type") with the body sent. */
    private final Map<String, JsonObject> featureRegistrations = new ConcurrentHashMap<>();
    /** Uber authorization codes the Uber login has issued, with the driver's tier name. */
    private final Map<String, String> uberCodes = new ConcurrentHashMap<>();
    /** Linked Uber drivers' tiers by user id. */
    private final Map<String, String> uberTiers = new ConcurrentHashMap<>();

    AccountEndpoints(BackendStandIn backend) {
        this.backend = backend;
    }

    /** The last SMS code sent to the phone number, or null. */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The addresses a confirmation email went to, in order. */
    public List<String> confirmationEmails() {
        return new ArrayList<>(confirmationEmails);
    }

    public String passcode(String userId) {
        return passcodes.get(userId);
    }

    /** Gives the user a passcode, as a passcode set earlier would. */
    public void setPasscode(String userId, String passcode) {
        passcodes.put(userId, passcode);
        passcodeState(userId);
    }

    /** Adds a help screen to those shown for the key. */
    public void addHelpScreen(String key, String title, String text, boolean hasSupportButton) {
        JsonObject screen = new JsonObject();
        screen.addProperty("title", title);
        screen.addProperty("text", text);
        screen.addProperty("has_support_button", hasSupportButton);
        screen.addProperty("image_url", "");
        JsonArray screens = helpScreens.computeIfAbsent(key, k -> new JsonArray());
        screen.addProperty("page_number", screens.size() + 1);
        screens.add(screen);
    }

    /** The body of the user's registration for the feature type, or null. */
    public JsonObject featureRegistration(String userId, String type) {
        return featureRegistrations.get(userId + "/" + type);
    }

    /** Issues the code the Uber login hands back for a driver of that tier. */
    public String uberLogin(String tierName) {
        String code = UUID.randomUUID().toString();
        uberCodes.put(code, tierName);
        return code;
    }

    public String uberTier(String userId) {
        return uberTiers.get(userId);
    }

    /** The routes under v2/users/{id} answered here; the user's own access token is required. */
    private static final java.util.Set<String> USER_ROUTES = java.util.Set.of(
            "PATCH v2/users/{id}", "PATCH v2/users/{id}/email", "PATCH v2/users/{id}/phone",
            "PATCH v2/users/{id}/password", "POST v2/users/{id}/confirm", "POST v2/users/{id}/resend_confirmation",
            "DELETE v2/users/{id}", "PATCH v2/users/{id}/passcode", "POST v2/users/{id}/passcode/remove",
            "GET v2/users/{id}/uber_driver/account", "GET v2/users/{id}/uber_driver/login_uri",
            "POST v2/users/{id}/uber_driver/link", "PATCH v2/users/{id}/uber_driver/revoke",
            "GET v2/users/{id}/uber_driver/tier");

    /** Answers the request when it is one of these endpoints; false leaves it to the caller. */
    boolean handle(HttpExchange exchange, String method, String path) throws IOException {
        String route = method + " " + path.replaceFirst("^v2/users/(?!reset_password|resend_confirmation|me$)[^/]+", "v2/users/{id}");
        switch (route) {
            case "GET v2/users/me":
                String me = backend.signedInUserOf(exchange);
                if (me == null) reply(exchange, 401, error("unauthorized", "invalid access token"));
                else reply(exchange, 200, withMeta("user", backend.user(me)));
                return true;
            case "POST v2/users": signUp(exchange, body(exchange)); return true;
            case "POST v2/users/reset_password/request": resetRequest(exchange, body(exchange)); return true;
            case "POST v2/users/reset_password/token": resetToken(exchange, body(exchange)); return true;
            case "POST v2/users/reset_password": resetPassword(exchange, body(exchange)); return true;
            case "POST v2/users/resend_confirmation": resendEmail(exchange, body(exchange)); return true;
            default:
                break;
        }
        if (method.equals("GET") && path.startsWith("v2/help_screens/")) {
            JsonArray screens = helpScreens.get(path.substring("v2/help_screens/".length()));
            if (screens == null) reply(exchange, 404, error("NOT_FOUND", "no help for " + path));
            else reply(exchange, 200, withMeta("help_screens", screens));
            return true;
        }
        boolean registration = route.matches("POST v2/users/\\{id}/feature_registrations/[^/]+");
        if (!USER_ROUTES.contains(route) && !registration) return false;
        String[] parts = path.split("/");
        // The SMS confirmation calls name the user by the path alone; the rest need its token.
        String id = route.endsWith("/confirm") || route.endsWith("/resend_confirmation")
                ? (backend.user(parts[2]) == null ? null : parts[2]) : backend.signedInUserOf(exchange);
        if (id == null || !parts[2].equals(id)) {
            reply(exchange, 401, error("unauthorized", "invalid access token"));
            return true;
        }
        JsonObject user = backend.user(id);
        JsonObject request = method.equals("GET") || method.equals("DELETE") ? new JsonObject() : body(exchange);
        switch (route) {
            case "PATCH v2/users/{id}":
                user.addProperty("name_first", request.get("first_name").getAsString());
                user.addProperty("name_last", request.get("last_name").getAsString());
                user.addProperty("show_busy_time", request.get("show_busy_time").getAsBoolean());
                reply(exchange, 200, withMeta("user", user));
                break;
            case "PATCH v2/users/{id}/email":
                changeEmail(exchange, user, request.get("email").getAsString());
                break;
            case "PATCH v2/users/{id}/phone":
                String phone = nzMobile(request.get("phone").getAsString());
                if (!phone.matches("642\\d{7,9}")) reply(exchange, 422, error("INVALID_PHONE", "not a mobile number"));
                else if (backend.findUser(phone) != null) reply(exchange, 422, error("PHONE_TAKEN", "the number is in use"));
                else {
                    pendingPhones.put(id, phone);
                    issueSmsCode(phone);
                    reply(exchange, 200, withMeta("user", user));
                }
                break;
            case "PATCH v2/users/{id}/password":
                if (!backend.passwordMatches(id, request.get("old_password").getAsString())) {
                    reply(exchange, 422, error("PASSWORD_INCORRECT", "the current password is not the user's"));
                } else {
                    backend.setPassword(id, request.get("password").getAsString());
                    reply(exchange, 200, success());
                }
                break;
            case "POST v2/users/{id}/confirm":
                String pending = pendingPhones.get(id);
                if (pending == null || !request.get("code").getAsString().equals(smsCodes.get(pending))) {
                    reply(exchange, 422, error("INCORRECT", "the code is not the one sent"));
                } else {
                    pendingPhones.remove(id);
                    smsCodes.remove(pending);
                    user.addProperty("phone", pending);
                    reply(exchange, 200, success());
                }
                break;
            case "POST v2/users/{id}/resend_confirmation":
                if (!pendingPhones.containsKey(id)) reply(exchange, 422, error("NOTHING_TO_CONFIRM", "no phone change waits"));
                else {
                    issueSmsCode(pendingPhones.get(id));
                    reply(exchange, 200, requested());
                }
                break;
            case "DELETE v2/users/{id}":
                backend.removeUser(id);
                passcodes.remove(id);
                reply(exchange, 200, success());
                break;
            case "PATCH v2/users/{id}/passcode":
                JsonElement old = request.get("old_passcode");
                if (passcodes.containsKey(id) && (old == null || old.isJsonNull() || !old.getAsString().equals(passcodes.get(id)))) {
                    reply(exchange, 422, error("CHANGE_PASSCODE", "the current passcode is not the user's"));
                } else {
                    passcodes.put(id, request.get("passcode").getAsString());
                    reply(exchange, 200, withMeta("passcode", passcodeState(id)));
                }
                break;
            case "POST v2/users/{id}/passcode/remove":
                if (!request.get("passcode").getAsString().equals(passcodes.get(id))) {
                    reply(exchange, 422, error("REMOVE_PASSCODE", "the passcode is not the user's"));
                } else {
                    passcodes.remove(id);
                    reply(exchange, 200, withMeta("passcode", passcodeState(id)));
                }
                break;
            case "GET v2/users/{id}/uber_driver/account":
                reply(exchange, 200, uberInfo(user));
                break;
            case "GET v2/users/{id}/uber_driver/login_uri":
                JsonObject uri = new JsonObject();
                uri.addProperty("login_uri", backend.baseUrl() + "uber/oauth/authorize?user=" + id);
                reply(exchange, 200, uri);
                break;
            case "POST v2/users/{id}/uber_driver/link":
                String tier = uberCodes.remove(request.get("uber_code").getAsString());
                if (tier == null) reply(exchange, 422, error("INVALID_CODE", "the Uber code is unknown or used"));
                else {
                    uberTiers.put(id, tier);
                    reply(exchange, 200, uberInfo(user));
                }
                break;
            case "PATCH v2/users/{id}/uber_driver/revoke":
                if (uberTiers.remove(id) == null) reply(exchange, 422, error("NOT_LINKED", "no Uber account is linked"));
                else {
                    JsonObject removed = new JsonObject();
                    removed.add("tier", null);
                    removed.addProperty("message", "Your Uber account is unlinked");
                    reply(exchange, 200, removed);
                }
                break;
            case "GET v2/users/{id}/uber_driver/tier":
                reply(exchange, 200, withMeta("tier", tierOf(id)));
                break;
            default:
                featureRegistrations.put(id + "/" + parts[4], request);
                reply(exchange, 201, success());
        }
        return true;
    }

    /** Creates the user from the sign-up form; the email and phone must be new. */
    private void signUp(HttpExchange exchange, JsonObject request) throws IOException {
        String email = string(request, "email");
        String phone = string(request, "phone") == null ? null : nzMobile(string(request, "phone"));
        String password = string(request, "password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            reply(exchange, 422, error("INVALID_EMAIL", "The email address is not valid"));
        } else if (phone == null || !phone.matches("642\\d{7,9}")) {
            reply(exchange, 422, error("INVALID_PHONE", "The phone number is not a NZ mobile number"));
        } else if (password == null || password.length() < 8) {
            reply(exchange, 422, error("INVALID_PASSWORD", "The password is too short"));
        } else if (backend.findUser(email) != null || backend.findUser(phone) != null) {
            reply(exchange, 422, error("USER_EXISTS", "An account with this email or phone exists"));
        } else {
            String id = backend.addUser(email, password, true);
            JsonObject user = backend.user(id);
            user.addProperty("name_first", string(request, "name_first"));
            user.addProperty("name_last", string(request, "name_last"));
            user.addProperty("phone", phone);
            user.addProperty("confirmed_email", false);
            confirmationEmails.add(email);
            reply(exchange, 201, withMeta("user", user));
        }
    }

    private void resetRequest(HttpExchange exchange, JsonObject request) throws IOException {
        String phone = string(request, "phone");
        if (phone == null || backend.findUser(phone) == null) {
            reply(exchange, 404, error("NOT_FOUND", "No account uses this phone number"));
        } else {
            issueSmsCode(phone);
            reply(exchange, 200, requested());
        }
    }

    private void resetToken(HttpExchange exchange, JsonObject request) throws IOException {
        String phone = string(request, "phone");
        String code = string(request, "token");
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            reply(exchange, 422, error("INCORRECT", "The code is not the one sent"));
        } else {
            smsCodes.remove(phone);
            String token = UUID.randomUUID().toString();
            resetTokens.put(token, phone);
            JsonObject body = new JsonObject();
            body.addProperty("reset_token", token);
            reply(exchange, 200, body);
        }
    }

    private void resetPassword(HttpExchange exchange, JsonObject request) throws IOException {
        String phone = string(request, "phone");
        String token = string(request, "token");
        String password = string(request, "password");
        if (token == null || phone == null || !phone.equals(resetTokens.get(token))) {
            reply(exchange, 422, error("INVALID_TOKEN", "The reset token is not valid"));
        } else if (password == null || password.length() < 8) {
            reply(exchange, 422, error("INVALID_PASSWORD", "The password is too short"));
        } else {
            resetTokens.remove(token);
            String id = backend.findUser(phone);
            backend.setPassword(id, password);
            backend.signOutEverywhere(id);
            reply(exchange, 200, success());
        }
    }

    private void resendEmail(HttpExchange exchange, JsonObject request) throws IOException {
        String id = backend.findUser(string(request, "email"));
        if (id == null) {
            reply(exchange, 404, error("NOT_FOUND", "No account uses this email address"));
        } else {
            confirmationEmails.add(backend.user(id).get("email").getAsString());
            reply(exchange, 200, success());
        }
    }

    private void changeEmail(HttpExchange exchange, JsonObject user, String email) throws IOException {
        String owner = backend.findUser(email);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            reply(exchange, 422, error("INVALID_EMAIL", "The email address is not valid"));
        } else if (owner != null && !owner.equals(user.get("id").getAsString())) {
            reply(exchange, 422, error("EMAIL_TAKEN", "The email address is in use"));
        } else {
            user.addProperty("email", email);
            user.addProperty("confirmed_email", false);
            confirmationEmails.add(email);
            reply(exchange, 200, withMeta("user", user));
        }
    }

    /** Called by BackendStandIn's validate endpoint for a passcode check. */
    void validatePasscode(HttpExchange exchange, String userId, String passcode) throws IOException {
        if (passcode.equals(passcodes.get(userId))) reply(exchange, 200, success());
        else reply(exchange, 422, error("FINGERPRINT", "The passcode is incorrect"));
    }

    /** The user's passcode constraints, kept in the user as the app reads it. */
    private JsonObject passcodeState(String userId) {
        JsonObject state = new JsonObject();
        state.addProperty("has_passcode", passcodes.containsKey(userId));
        state.addProperty("required_passcode", passcodes.containsKey(userId));
        backend.user(userId).add("passcode", state);
        return state;
    }

    /** Issues a new code for the number (never the one it replaces). */
    private void issueSmsCode(String phone) {
        String code;
        do {
            code = String.format("%06d", random.nextInt(1_000_000));
        } while (code.equals(smsCodes.get(phone)));
        smsCodes.put(phone, code);
    }

    private JsonObject tierOf(String userId) {
        String name = uberTiers.get(userId);
        if (name == null) return null;
        JsonObject tier = new JsonObject();
        tier.addProperty("name", name);
        tier.addProperty("image", "");
        tier.addProperty("tier_description", "Uber Pro " + name);
        return tier;
    }

    /** The user's Uber driver link: the tier while linked, with the promotions for that tier. */
    private JsonObject uberInfo(JsonObject user) {
        String id = user.get("id").getAsString();
        JsonObject info = new JsonObject();
        info.add("tier", tierOf(id));
        info.addProperty("has_active_syvalio_card", user.getAsJsonArray("syvalio_cards").size() > 0);
        JsonArray promotions = new JsonArray();
        if (uberTiers.containsKey(id)) {
            JsonObject promotion = new JsonObject();
            promotion.addProperty("name", "uber_pro_" + uberTiers.get(id).toLowerCase());
            promotion.addProperty("image_url", "");
            promotion.addProperty("text", "Uber Pro " + uberTiers.get(id) + " drivers save on fuel");
            promotions.add(promotion);
        }
        info.add("uber_pro_promotions", promotions);
        info.add("syvalio_promotions", new JsonArray());
        info.addProperty("uber_terms_and_conditions", backend.baseUrl() + "policies/uber");
        return info;
    }

    /** A NZ mobile number in the form the backend keeps: 02x... or +642x... becomes 642x... */
    private static String nzMobile(String phone) {
        String digits = phone.replaceAll("[\\s-]", "").replaceFirst("^\\+", "");
        return digits.startsWith("02") ? "642" + digits.substring(2) : digits;
    }

    private static String string(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    private JsonObject body(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = gson.fromJson(text, JsonObject.class);
        return body == null ? new JsonObject() : body;
    }

    private static JsonObject requested() {
        JsonObject body = success();
        body.addProperty("requested", true);
        body.addProperty("support_phone_number", SUPPORT_PHONE);
        return body;
    }

    private static JsonObject withMeta(String key, JsonElement value) {
        JsonObject body = success();
        body.add(key, value);
        return body;
    }

    private void reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
        backend.reply(exchange, status, body);
    }
}
