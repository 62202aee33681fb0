/*
 * Stand-in for the pay-in-car endpoints of the app's backend (part of the backend stand-in): the
 * v2/v3 session API (FenbeNexApi) and the v5 one (GarbeTraService). It holds, per user, the
 * pay-in-car sessions, preferences, recent beverage orders, AA Smart Fuel balance and whether a
 * review prompt is due; the sites, users and clock are BackendStandIn's, the payment methods
 * PaymentEndpoints', the review prompt's answers DashboardEndpoints'.
 * A session is created at a site with pumps and fuels, authorised with the user's passcode, then
 * pumps and completes (litres and cost from the authorised amount and the fuel's price) as a test
 * tells it.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FuelEndpoints {

    /** Seconds a session may wait for authorisation and fuelling before it expires. */
    private static final long SESSION_LIFETIME = 600;
    private static final Pattern SESSION_PATH =
            Pattern.compile("(v2|v3|v5)/users/([^/]+)/pay_at_pump(?:/([^/]+))?(?:/(authorize|cancel|syvalio_earnings))?");
    private static final Pattern USER_PATH =
            Pattern.compile("v2/users/([^/]+)/(preferences)(?:/([^/]+))?");

    private final BackendStandIn backend;
    private final Gson gson = new Gson();

    /** A pay-in-car session: where, for whom, and what the authorisation chose. */
    private static final class Session {
        String id, userId, siteId, paymentMethodId, status = "pending";
        long createdAt;
        JsonObject authorization;
        JsonObject beverageOrder;
        JsonObject transaction;
        String syvalioAction;
        int wrongPasscodes;
        int failingPolls;
        String pollFailure;
    }

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> pumps = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> preAuthOptions = new ConcurrentHashMap<>();
    private final Map<String, Integer> preAuthLimits = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> recentOrders = new ConcurrentHashMap<>();
    private final Map<String, Integer> aasfBalances = new ConcurrentHashMap<>();
    /** The part of each AA Smart Fuel balance that expires soon: cents a litre, and in how many days. */
    private final Map<String, int[]> aasfExpiring = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> preferences = new ConcurrentHashMap<>();
    /** Users whose completed sessions ask for a review until they resolve the prompt (DashboardEndpoints). */
    private final Map<String, Boolean> reviewDue = new ConcurrentHashMap<>();
    /** Sites where AA Smart Fuel can't be used, with the reason the app shows. */
    private final Map<String, String> aasfUnavailable = new ConcurrentHashMap<>();
    /** Users the "our shout" promotion applies to, and whether each has won it. */
    private final Map<String, Boolean> ourShout = new ConcurrentHashMap<>();
    private volatile long authorisationDelayMillis = 0;

    FuelEndpoints(BackendStandIn backend) {
        this.backend = backend;
    }

    // ---- state a test puts in -------------------------------------------------------------

    /** Adds a fuel at a pump of the site (the pump is made on first use); price in cents a litre. */
    public void addFuel(String siteId, int pumpNumber, String productCode, String productName, int priceCents) {
        JsonArray sitePumps = pumps.computeIfAbsent(siteId, k -> new JsonArray());
        JsonObject pump = null;
        for (JsonElement p : sitePumps) {
            if (p.getAsJsonObject().get("pump_number").getAsInt() == pumpNumber) pump = p.getAsJsonObject();
        }
        if (pump == null) {
            pump = new JsonObject();
            pump.addProperty("pump_number", pumpNumber);
            pump.addProperty("status", "AVAILABLE");
            pump.add("products", new JsonArray());
            sitePumps.add(pump);
        }
        JsonObject product = new JsonObject();
        product.addProperty("product_code", productCode);
        product.addProperty("product_name", productName);
        product.addProperty("preference_code", productCode);
        product.addProperty("price", priceCents);
        product.addProperty("available", true);
        product.addProperty("icon_url", "fuel-" + productCode);
        pump.getAsJsonArray("products").add(product);
    }

    /** The pump's status as the pumps send it: "AVAILABLE" from the start, e.g. "IN_USE" while another car fuels there. */
    public void setPumpStatus(String siteId, int pumpNumber, String status) {
        for (JsonElement p : pumps.get(siteId)) {
            if (p.getAsJsonObject().get("pump_number").getAsInt() == pumpNumber) p.getAsJsonObject().addProperty("status", status);
        }
    }

    /** The fuel at the pump is to be had or has run out (to be had from the start). */
    public void setFuelAvailable(String siteId, int pumpNumber, String productCode, boolean available) {
        product(siteId, String.valueOf(pumpNumber), productCode).addProperty("available", available);
    }

    /** The amounts (cents) the site offers to pre-authorise, the first the default; none: the app's own. */
    public void setPreAuthOptions(String siteId, int... amountsCents) {
        JsonArray options = new JsonArray();
        for (int cents : amountsCents) {
            JsonObject option = new JsonObject();
            option.addProperty("display_value", "$" + cents / 100);
            option.addProperty("display_subtext", "Preset");
            option.addProperty("display_subtext_above", false);
            option.addProperty("server_value", cents);
            option.addProperty("is_default", options.size() == 0);
            option.addProperty("display_prompt", false);
            options.add(option);
        }
        preAuthOptions.put(siteId, options);
    }

    /** Adds a "fill" option to the site's: the app asks the driver to confirm that amount first. */
    public void addPromptedPreAuthOption(String siteId, int cents) {
        JsonObject option = new JsonObject();
        option.addProperty("display_value", "FILL");
        option.addProperty("display_subtext", "$0-$" + cents / 100);
        option.addProperty("display_subtext_above", false);
        option.addProperty("server_value", cents);
        option.addProperty("is_default", false);
        option.addProperty("display_prompt", true);
        preAuthOptions.computeIfAbsent(siteId, k -> new JsonArray()).add(option);
    }

    /** AA Smart Fuel can't be used at the site; the app shows the reason. */
    public void setAasfUnavailable(String siteId, String reason) {
        aasfUnavailable.put(siteId, reason);
    }

    /** The "our shout" promotion applies to the user's sessions; won or not. */
    public void setOurShout(String userId, boolean winner) {
        ourShout.put(userId, winner);
    }

    /** The next polls of the session fail with this error code. */
    public void failPolls(String sessionId, String code, int times) {
        Session session = sessions.get(sessionId);
        session.pollFailure = code;
        session.failingPolls = times;
    }

    /** Authorisations are answered only after this long (the pump is slow to respond). */
    public void delayAuthorisations(long millis) {
        authorisationDelayMillis = millis;
    }

    /** The most the site pre-authorises (cents); 15000 until set. */
    public void setPreAuthLimit(String siteId, int cents) {
        preAuthLimits.put(siteId, cents);
    }

    /**
     * Adds a payment method of the user (cardType as the API spells it) to the ones the payment
     * method list answers with (PaymentEndpoints holds them) and returns its id.
     */
    public String addPaymentMethod(String userId, String cardType, boolean skipOdometer) {
        String id = backend.carWash.addPaymentMethod(userId, cardType, "fuel");
        JsonObject method = paymentMethod(userId, id);
        method.addProperty("card_type", cardType);
        method.addProperty("type", cardType.equals("zentador") ? "zentador" : "open_loop");
        method.addProperty("skip_odometer", skipOdometer);
        return id;
    }

    public JsonObject paymentMethod(String userId, String methodId) {
        for (JsonObject method : backend.payments.cards(userId)) {
            if (method.get("id").getAsString().equals(methodId)) return method;
        }
        return null;
    }

    /** Sets the user's passcode, the one the account keeps; the user then has one (the app asks for it). */
    public void setPasscode(String userId, String passcode) {
        backend.account.setPasscode(userId, passcode);
    }

    /** Adds a beverage order the user can order again with fuel; returns its id. */
    public String addRecentOrder(String userId, String beverage, int unitPriceCents) {
        return addRecentOrder(userId, beverage, unitPriceCents, null);
    }

    /** Adds a recent beverage order, a favourite saved under favouriteName (null: not a favourite); returns its id. */
    public String addRecentOrder(String userId, String beverage, int unitPriceCents, String favouriteName) {
        JsonObject line = new JsonObject();
        for (String key : new String[] {"beverage_id", "beverage_variant_id", "menu_image_url", "stack_image_url",
                "template_variant", "template_customisations"}) {
            line.addProperty(key, "");
        }
        line.add("customisations", new JsonArray());
        line.addProperty("unit_price_cents", unitPriceCents);
        line.addProperty("quantity", 1);
        line.addProperty("template_beverage", beverage);
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject order = new JsonObject();
        String id = UUID.randomUUID().toString();
        order.addProperty("id", id);
        order.addProperty("total_price_cents", unitPriceCents);
        order.add("beverage_order_lines", lines);
        order.add("tile_content", CoffeeEndpoints.tileContent(lines));
        order.addProperty("is_favourite_order", favouriteName != null);
        order.addProperty("favourite_order_name", favouriteName);
        recentOrders.computeIfAbsent(userId, k -> new JsonArray()).add(order);
        return id;
    }

    /** Gives the user an AA Smart Fuel card with this balance (cents a litre off). */
    public void setAasfBalance(String userId, int centsPerLitre) {
        aasfBalances.put(userId, centsPerLitre);
    }

    /** Some of the user's AA Smart Fuel balance (cents a litre) expires in this many days. */
    public void setAasfExpiring(String userId, int centsPerLitre, int days) {
        aasfExpiring.put(userId, new int[] {centsPerLitre, days});
    }

    /** The user's next completed session asks the app to prompt for a review. */
    public void setReviewDue(String userId) {
        reviewDue.put(userId, true);
    }

    /** "dismiss" or "acknowledge" as the user last resolved a review prompt, or null. */
    public String reviewResolution(String userId) {
        return backend.dashboardEndpoints.reviewPromptAnswers.get(userId);
    }

    public JsonObject preference(String userId, String key) {
        JsonObject prefs = preferences.get(userId);
        return prefs == null ? null : prefs.getAsJsonObject(key);
    }

    /** The session's status as the server holds it, or null for an unknown id. */
    public String status(String sessionId) {
        Session session = sessions.get(sessionId);
        return session == null ? null : session.status;
    }

    /** The last session created for the user, or null. */
    public String lastSessionOf(String userId) {
        Session last = null;
        for (Session s : sessions.values()) {
            if (s.userId.equals(userId) && (last == null || s.createdAt >= last.createdAt)) last = s;
        }
        return last == null ? null : last.id;
    }

    /** The authorisation the session was sent, or null before one. */
    public JsonObject authorization(String sessionId) {
        return sessions.get(sessionId).authorization;
    }

    /** The nozzle is lifted at the authorised pump: fuel flows. */
    public void startFuelling(String sessionId) {
        Session session = authorised(sessionId);
        session.status = "in_progress";
    }

    /** Fuelling ends at the authorised amount: litres and cost from it and the fuel's price. */
    public void completeFuelling(String sessionId) {
        Session session = authorised(sessionId);
        int cost = Integer.parseInt(session.authorization.get("pre_auth_amount").getAsString());
        String pumpNumber = session.authorization.get("pump_number").getAsString();
        JsonObject product = product(session.siteId, pumpNumber, session.authorization.get("product_code").getAsString());
        int price = product.get("price").getAsInt();
        int centilitres = Math.round(cost * 100f / price);
        JsonObject fuel = new JsonObject();
        fuel.addProperty("total_cost", cost);
        fuel.addProperty("amount", centilitres);
        fuel.addProperty("cost_per_l", price);
        fuel.addProperty("formatted_cost_per_l", String.format("$%.3f/L", price / 100f));
        fuel.addProperty("pump_number", Integer.parseInt(pumpNumber));
        fuel.addProperty("gst_amount", Math.round(cost * 3f / 23f));
        JsonObject transaction = new JsonObject();
        transaction.addProperty("fuel_amount", centilitres);
        transaction.addProperty("pump_number", Integer.parseInt(pumpNumber));
        transaction.addProperty("transaction_result", "approved");
        transaction.add("fuel", fuel);
        Integer balance = aasfBalances.get(session.userId);
        if (balance != null && session.syvalioAction != null) {
            JsonObject aasf = new JsonObject();
            int savings = "REDEEM".equals(session.syvalioAction) ? Math.round(balance * centilitres / 100f) : 0;
            aasf.addProperty("syvalio_action", session.syvalioAction);
            aasf.addProperty("initial_cost", cost);
            aasf.addProperty("total_cost", cost - savings);
            aasf.addProperty("savings", savings);
            aasf.addProperty("balance", "REDEEM".equals(session.syvalioAction) ? 0 : balance);
            aasf.addProperty("show_numeric_rebate_column", false);
            transaction.add("syvalio", aasf);
        }
        // The purchase goes into the user's transactions, where the receipt screens read it.
        String id = backend.carWash.recordTransaction(session.userId, "fuel", session.siteId, session.paymentMethodId,
                transaction.has("syvalio") ? transaction.getAsJsonObject("syvalio").get("total_cost").getAsInt() : cost, transaction);
        transaction.addProperty("id", Integer.parseInt(id));
        session.transaction = transaction;
        session.status = "completed";
    }

    /** The session ends with no fuel taken (the pump was never used). */
    public void endWithoutFuel(String sessionId) {
        authorised(sessionId).status = "incomplete";
    }

    private Session authorised(String sessionId) {
        Session session = sessions.get(sessionId);
        if (session == null || session.authorization == null) {
            throw new IllegalStateException("session " + sessionId + " is not authorised");
        }
        return session;
    }

    // ---- requests ---------------------------------------------------------------------------

    /** Answers a pay-in-car request and returns true, or returns false for a path it doesn't serve. */
    boolean handle(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        Matcher session = SESSION_PATH.matcher(path);
        Matcher user = USER_PATH.matcher(path);
        String userId = session.matches() ? session.group(2) : user.matches() ? user.group(1) : null;
        if (userId == null) return false;
        String signedIn = backend.signedInUser(exchange);
        if (signedIn == null || !signedIn.equals(userId)) {
            backend.reply(exchange, 401, BackendStandIn.error("unauthorized", "invalid access token"));
            return true;
        }
        JsonObject body = method.equals("GET") ? null : backend.gsonBody(exchange);
        if (session.matches()) {
            sessionRequest(exchange, method, session.group(1), userId, session.group(3), session.group(4), body, query);
        } else {
            userRequest(exchange, method, userId, user.group(2), user.group(3), body);
        }
        return true;
    }

    private void sessionRequest(HttpExchange exchange, String method, String version, String userId, String sessionId,
                                String action, JsonObject body, Map<String, String> query) throws IOException {
        boolean v5 = version.equals("v5");
        if (sessionId == null) {
            if (!method.equals("POST") || version.equals("v2")) {
                notFound(exchange, method);
                return;
            }
            create(exchange, v5, userId, body);
            return;
        }
        Session session = sessions.get(sessionId);
        if (session == null || !session.userId.equals(userId)) {
            backend.reply(exchange, 404, BackendStandIn.error("NOT_FOUND", "no session " + sessionId));
            return;
        }
        if (action == null && method.equals("GET") && session.failingPolls > 0) {
            session.failingPolls--;
            backend.reply(exchange, 503, BackendStandIn.error(session.pollFailure, "the pump is not answering"));
        } else if (action == null && method.equals("GET")) {
            backend.reply(exchange, 200, render(session, v5));
        } else if ("authorize".equals(action) && method.equals(v5 ? "POST" : "PATCH")) {
            authorize(exchange, session, v5, body);
        } else if ("cancel".equals(action) && method.equals(v5 ? "POST" : "PATCH")) {
            session.status = "cancelled";
            if (v5) {
                JsonObject cancelled = new JsonObject();
                cancelled.addProperty("pay_at_pump_session_id", session.id);
                cancelled.addProperty("status", session.status);
                backend.reply(exchange, 200, cancelled);
            } else {
                backend.reply(exchange, 200, render(session, false));
            }
        } else if ("syvalio_earnings".equals(action) && method.equals("GET") && !v5) {
            earnings(exchange, session, Integer.parseInt(query.get("pre_auth_amount")));
        } else {
            notFound(exchange, method);
        }
    }

    private void create(HttpExchange exchange, boolean v5, String userId, JsonObject body) throws IOException {
        String siteId = body.get("site_id").getAsString();
        String methodId = body.get("payment_method_id").getAsString();
        if (backend.site(siteId) == null || !pumps.containsKey(siteId)) {
            backend.reply(exchange, 422, BackendStandIn.error("SITE_UNAVAILABLE", "pay in car is not offered at this site"));
            return;
        }
        if (paymentMethod(userId, methodId) == null) {
            backend.reply(exchange, 422, BackendStandIn.error("NO_CARD_REGISTERED", "no such payment method"));
            return;
        }
        Session session = new Session();
        session.id = UUID.randomUUID().toString();
        session.userId = userId;
        session.siteId = siteId;
        session.paymentMethodId = methodId;
        session.createdAt = backend.now();
        sessions.put(session.id, session);
        backend.reply(exchange, 200, render(session, v5));
    }

    /** Checks the passcode (when the user has one), the pump, fuel and amount, then holds the choice. */
    private void authorize(HttpExchange exchange, Session session, boolean v5, JsonObject body) throws IOException {
        String passcode = backend.account.passcode(session.userId);
        String sent = text(body, "passcode");
        if (sent.isEmpty()) sent = text(body, "password");
        if (authorisationDelayMillis > 0) {
            try {
                Thread.sleep(authorisationDelayMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (passcode != null && !passcode.equals(sent)) {
            // The third wrong passcode for a session locks it.
            session.wrongPasscodes++;
            String code = session.wrongPasscodes >= 3 ? "MAX_ATTEMPTS_REACHED" : v5 ? "PASSWORD_INCORRECT" : "INCORRECT_PASSCODE";
            backend.reply(exchange, 422, BackendStandIn.error(code, "That passcode is not right"));
            return;
        }
        if (!session.status.equals("pending") || expiresIn(session) <= 0) {
            backend.reply(exchange, 422, BackendStandIn.error("FORBIDDEN", "the session can't be authorised"));
            return;
        }
        int amount;
        try {
            amount = Integer.parseInt(text(body, "pre_auth_amount"));
        } catch (NumberFormatException e) {
            amount = -1;
        }
        if (product(session.siteId, text(body, "pump_number"), text(body, "product_code")) == null
                || amount <= 0 || amount > preAuthLimit(session.siteId)) {
            backend.reply(exchange, 422, BackendStandIn.error("BASIC_ERROR", "choose an available pump, fuel and amount"));
            return;
        }
        String orderId = text(body, "recent_beverage_order_id");
        for (JsonElement order : recentOrders.getOrDefault(session.userId, new JsonArray())) {
            if (order.getAsJsonObject().get("id").getAsString().equals(orderId)) {
                JsonObject placed = order.getAsJsonObject().deepCopy();
                placed.add("discounts", new JsonArray());
                placed.add("information_text", new JsonArray());
                session.beverageOrder = placed;
            }
        }
        session.syvalioAction = text(body, "syvalio_action").isEmpty() ? null : text(body, "syvalio_action");
        session.authorization = body;
        backend.reply(exchange, 200, render(session, v5));
    }

    private void earnings(HttpExchange exchange, Session session, int preAuthAmount) throws IOException {
        Integer balance = aasfBalances.get(session.userId);
        if (balance == null) {
            backend.reply(exchange, 422, BackendStandIn.error("NO_CARD_REGISTERED", "no AA Smart Fuel card"));
            return;
        }
        // A litre costs about two dollars here: a fill of this amount earns 6 cents a litre.
        int threshold = 4000;
        JsonObject earnings = new JsonObject();
        earnings.addProperty("cpl", balance);
        earnings.addProperty("cpl_balance", balance);
        earnings.addProperty("can_redeem", balance > 0);
        earnings.addProperty("can_accrue", preAuthAmount >= threshold);
        earnings.addProperty("accumulation_threshold", threshold);
        earnings.addProperty("redeem_text", "Save " + balance + "c a litre today");
        int[] expiring = aasfExpiring.getOrDefault(session.userId, new int[2]);
        earnings.addProperty("cpl_expiring", expiring[0]);
        earnings.addProperty("cpl_expiring_days", expiring[1]);
        JsonObject reply = new JsonObject();
        reply.add("syvalio_potential_earnings", earnings);
        reply.add("meta", BackendStandIn.meta());
        backend.reply(exchange, 200, reply);
    }

    private void userRequest(HttpExchange exchange, String method, String userId, String collection, String item,
                             JsonObject body) throws IOException {
        JsonObject reply = new JsonObject();
        reply.add("meta", BackendStandIn.meta());
        if (collection.equals("preferences") && item != null && method.equals("PUT")) {
            JsonObject preference = new JsonObject();
            preference.addProperty("id", item);
            preference.addProperty("key", item);
            preference.add("value", body.get("value"));
            preferences.computeIfAbsent(userId, k -> new JsonObject()).add(item, preference);
            reply.add("preference", preference);
        } else {
            notFound(exchange, method);
            return;
        }
        backend.reply(exchange, 200, reply);
    }

    // ---- rendering --------------------------------------------------------------------------

    /** The session as the v2/v3 API ({"pay_at_pump_session": ...}) or the v5 one sends it. */
    private JsonObject render(Session session, boolean v5) {
        JsonObject s = new JsonObject();
        s.addProperty("id", session.id);
        s.addProperty("status", session.status);
        s.addProperty("pre_auth_limit", preAuthLimit(session.siteId));
        s.addProperty("expires_in", expiresIn(session));
        s.add("site", backend.site(session.siteId));
        boolean completed = session.status.equals("completed");
        s.addProperty("prompt_review", completed && reviewDue.getOrDefault(session.userId, false)
                && reviewResolution(session.userId) == null);
        JsonObject reply = new JsonObject();
        reply.add("pay_at_pump_session", s);
        JsonArray sitePumps = pumps.get(session.siteId);
        JsonArray options = preAuthOptions.getOrDefault(session.siteId, new JsonArray());
        if (v5) {
            reply.add("pumps", sitePumps);
            reply.add("pre_auth_options", options);
            if (session.transaction != null) {
                JsonObject result = new JsonObject();
                result.addProperty("transaction_id", session.transaction.get("id").getAsString());
                result.add("fuel_amount", session.transaction.get("fuel_amount"));
                result.add("total_cost", session.transaction.getAsJsonObject("fuel").get("total_cost"));
                result.addProperty("message", "Thanks for fuelling with us");
                reply.add("pay_at_pump_transaction", result);
            }
        } else {
            boolean aasf = aasfBalances.containsKey(session.userId);
            s.add("pumps", sitePumps);
            s.add("pre_auth_options", options);
            s.addProperty("payment_method", paymentMethod(session.userId, session.paymentMethodId).get("type").getAsString());
            s.addProperty("syvalio_user", aasf);
            s.addProperty("syvalio_available", aasf && !aasfUnavailable.containsKey(session.siteId));
            if (aasf && aasfUnavailable.containsKey(session.siteId)) s.addProperty("syvalio_error", aasfUnavailable.get(session.siteId));
            if (ourShout.containsKey(session.userId)) {
                s.addProperty("aasf_our_shout_promo_applicable", true);
                s.addProperty("aasf_our_shout_winner", ourShout.get(session.userId));
            }
            s.addProperty("syvalio_enabled", aasf);
            if (session.syvalioAction != null) s.addProperty("syvalio_action", session.syvalioAction);
            s.add("available_beverage_orders", recentOrders.getOrDefault(session.userId, new JsonArray()));
            s.addProperty("beverage_order_ordered", session.beverageOrder != null);
            if (session.beverageOrder != null) s.add("beverage_order", session.beverageOrder);
            if (session.transaction != null) s.add("transaction", session.transaction);
        }
        reply.add("meta", BackendStandIn.meta());
        return reply;
    }

    private long expiresIn(Session session) {
        return SESSION_LIFETIME - (backend.now() - session.createdAt);
    }

    private int preAuthLimit(String siteId) {
        return preAuthLimits.getOrDefault(siteId, 15000);
    }

    private JsonObject product(String siteId, String pumpNumber, String productCode) {
        for (JsonElement pump : pumps.getOrDefault(siteId, new JsonArray())) {
            if (!pump.getAsJsonObject().get("pump_number").getAsString().equals(pumpNumber)) continue;
            for (JsonElement product : pump.getAsJsonObject().getAsJsonArray("products")) {
                if (product.getAsJsonObject().get("product_code").getAsString().equals(productCode)) {
                    return product.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String text(JsonObject body, String key) {
        return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private void notFound(HttpExchange exchange, String method) throws IOException {
        backend.reply(exchange, 404, BackendStandIn.error("not_found", method + " " + exchange.getRequestURI().getPath()));
    }
}
