/*
 * Stand-in for the backend's wallet endpoints, part of BackendStandIn: each user's payment methods
 * with a preferred one (the lowest sort order), open-loop (bank card) requests with a hosted card
 * page on this server, fuel card requests that become ready once the user's phone is confirmed,
 * the SMS codes it issued (kept here, not sent), the authority emails it sent, and fuel products.
 * It also answers the fuel card provisioning host's POST "/fuelcards ".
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
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PaymentEndpoints {

    /** The support line the phone confirmation answer names. */
    public static final String SUPPORT_PHONE = "0800 800 027";
    /** The card fields a PATCH may change. */
    private static final String[] EDITABLE = {"name", "sort_order", "skip_odometer", "fuel_type",
            "auto_send_receipt", "auto_send_receipt_email"};

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final BackendStandIn backend;

    /** Each user's payment methods, in sort order (the first is the preferred one). */
    private final Map<String, List<JsonObject>> methods = new ConcurrentHashMap<>();
    /** Open-loop requests: the user each was made for, and the card entered on its page. */
    private final Map<String, String> openLoopRequests = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> hostedCards = new ConcurrentHashMap<>();
    /** Fuel card requests by request number: the card number, and the user once the request is ready. */
    private final Map<String, String> fuelCardNumbers = new ConcurrentHashMap<>();
    private final Map<String, String> readyFuelCardRequests = new ConcurrentHashMap<>();
    /** The SMS code last issued to each user, and the users whose phone it confirmed. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Set<String> confirmedPhones = ConcurrentHashMap.newKeySet();
    /** Authority emails sent, by fuel card id. */
    private final Map<String, Integer> authorityEmails = new ConcurrentHashMap<>();
    private final JsonArray fuelProducts = new JsonArray();

    PaymentEndpoints(BackendStandIn backend) {
        this.backend = backend;
    }

    /** Adds a card (expiry "MM/YY") to the user's wallet, last in the order, and returns its id. */
    public String addCard(String userId, String cardType, String maskedPan, String expiry, String status) {
        JsonObject card = new JsonObject();
        String id = UUID.randomUUID().toString();
        card.addProperty("id", id);
        card.addProperty("name", cardType + " " + maskedPan.substring(maskedPan.length() - 4));
        card.addProperty("card_type", cardType);
        card.addProperty("type", cardType.equals("zentador") ? "zentador" : "open_loop");
        card.addProperty("masked_pan", maskedPan);
        card.addProperty("expiry", expiry);
        card.addProperty("status", status);
        card.addProperty("user_id", userId);
        card.addProperty("authorized", true);
        List<JsonObject> cards = cards(userId);
        cards.add(card);
        renumber(cards);
        backend.user(userId).getAsJsonArray(cardType.equals("zentador") ? "fuelcards" : "open_loop_cards").add(id);
        return id;
    }

    /** Authorises the user's card or withdraws its authorisation (cards are added authorised). */
    public void setAuthorized(String userId, String cardId, boolean authorized) {
        find(cards(userId), cardId).addProperty("authorized", authorized);
    }

    /** Lets the user add bank cards, which come with the user's features. */
    public void allowBankCards(String userId) {
        JsonObject features = new JsonObject();
        features.addProperty("features_enabled", true);
        backend.user(userId).add("features", features);
    }

    /** The user's payment methods, preferred first. */
    public List<JsonObject> cards(String userId) {
        return methods.computeIfAbsent(userId, id -> new CopyOnWriteArrayList<>());
    }

    /** The SMS code last issued to the user, or null. */
    public String smsCode(String userId) {
        return smsCodes.get(userId);
    }

    /** How many authority emails were sent for the fuel card. */
    public int authorityEmails(String cardId) {
        return authorityEmails.getOrDefault(cardId, 0);
    }

    public void addFuelProduct(String name, String preferenceCode) {
        JsonObject product = new JsonObject();
        product.addProperty("name", name);
        product.addProperty("preference_code", preferenceCode);
        fuelProducts.add(product);
    }

    /** Answers the request if it is one of the wallet's; false leaves it to the other endpoints. */
    boolean handle(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        String[] p = path.split("/");
        String signedIn = backend.signedInUser(exchange);
        // RadiumApi names the path "/fuelcards " (trailing space); the URL it builds drops the space.
        if (method.equals("POST") && path.trim().equals("fuelcards")) {
            JsonObject request = body(exchange);
            fuelCardNumbers.put(request.get("request_number").getAsString(), request.get("pan").getAsString());
            JsonObject reply = success();
            reply.addProperty("referenceNumber", request.get("transaction_id").getAsString());
            reply(exchange, 200, reply);
        } else if (p.length >= 3 && p[0].equals("hosted") && p[1].equals("open_loop")) {
            hostedPage(exchange, method, p[2], query);
        } else if (method.equals("GET") && path.equals("v2/products/fuel")) {
            if (signedIn == null) reply(exchange, 401, error("unauthorized", "invalid access token"));
            else {
                JsonObject reply = success();
                reply.add("fuel_products", fuelProducts);
                reply(exchange, 200, reply);
            }
        } else if (p.length >= 4 && p[0].matches("v[23]") && p[1].equals("users") && p[3].equals("payment_methods")) {
            if (signedIn == null || !p[2].equals(signedIn)) {
                reply(exchange, 401, error("unauthorized", "invalid access token"));
            } else {
                paymentMethods(exchange, method, signedIn, path.substring(path.indexOf("payment_methods")), query);
            }
        } else {
            return false;
        }
        return true;
    }

    /** The card entry page an open-loop request's URL opens; posting a card redirects to the return URL. */
    private void hostedPage(HttpExchange exchange, String method, String requestId, Map<String, String> query)
            throws IOException {
        if (requestId.equals("return")) {
            page(exchange, 200, "<p>Card " + query.get("result") + " received.</p>");
        } else if (!openLoopRequests.containsKey(requestId)) {
            page(exchange, 404, "<p>No such request.</p>");
        } else if (method.equals("GET")) {
            page(exchange, 200, "<form method=\"post\"><input name=\"card_number\"><input name=\"expiry\">"
                    + "<input type=\"submit\"></form>");
        } else {
            Map<String, String> card = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            card.put("card_number", card.getOrDefault("card_number", "").replaceAll("\\s", ""));
            if (!card.get("card_number").matches("\\d{15,16}") || !card.getOrDefault("expiry", "").matches("\\d\\d/\\d\\d")) {
                page(exchange, 422, "<p>Enter a card number and its expiry.</p>");
                return;
            }
            hostedCards.put(requestId, card);
            exchange.getResponseHeaders().set("Location", backend.baseUrl() + "hosted/open_loop/return?result=" + requestId);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        }
    }

    private void paymentMethods(HttpExchange exchange, String method, String userId, String rest,
                                Map<String, String> query) throws IOException {
        List<JsonObject> cards = cards(userId);
        String[] p = rest.split("/");
        if (rest.equals("payment_methods") && method.equals("GET")) {
            JsonObject reply = success();
            JsonArray list = new JsonArray();
            cards.forEach(list::add);
            reply.add("payment_methods", list);
            reply(exchange, 200, reply);
        } else if (rest.equals("payment_methods/open_loop/request") && method.equals("POST")) {
            String requestId = UUID.randomUUID().toString();
            openLoopRequests.put(requestId, userId);
            JsonObject reply = success();
            reply.addProperty("url", backend.baseUrl() + "hosted/open_loop/" + requestId);
            reply(exchange, 200, reply);
        } else if (rest.equals("payment_methods/open_loop") && method.equals("POST")) {
            String requestId = query.getOrDefault("request_id", "");
            Map<String, String> entered = hostedCards.remove(requestId);
            if (!userId.equals(openLoopRequests.get(requestId)) || entered == null) {
                reply(exchange, 422, error("REQUEST_NOT_COMPLETE", "No card was entered for this request"));
                return;
            }
            openLoopRequests.remove(requestId);
            String number = entered.get("card_number");
            String type = number.startsWith("4") ? "visa" : number.startsWith("5") ? "mastercard" : "amex";
            reply(exchange, 200, wrap(find(cards, addCard(userId, type, mask(number), entered.get("expiry"), "provisioned"))));
        } else if (rest.equals("payment_methods/zentador/confirm_phone/request") && method.equals("POST")) {
            smsCodes.put(userId, String.format("%06d", random.nextInt(1_000_000)));
            confirmedPhones.remove(userId);
            JsonObject reply = success();
            reply.addProperty("requested", true);
            reply.addProperty("support_phone_number", SUPPORT_PHONE);
            reply(exchange, 200, reply);
        } else if (rest.equals("payment_methods/zentador/confirm_phone") && method.equals("POST")) {
            JsonElement code = body(exchange).get("auth_code");
            if (code == null || !code.getAsString().equals(smsCodes.get(userId))) {
                reply(exchange, 422, error("INVALID_AUTH_CODE", "The code you entered is incorrect"));
            } else {
                confirmedPhones.add(userId);
                reply(exchange, 200, success());
            }
        } else if (rest.equals("payment_methods/zentador/request") && method.equals("POST")) {
            String number = body(exchange).get("request_number").getAsString();
            if (!fuelCardNumbers.containsKey(number)) {
                reply(exchange, 404, error("REQUEST_NOT_FOUND", "No such fuel card request"));
            } else if (!confirmedPhones.contains(userId)) {
                reply(exchange, 422, error("PHONE_NOT_CONFIRMED", "The mobile number is not confirmed yet"));
            } else {
                readyFuelCardRequests.put(number, userId);
                reply(exchange, 200, success());
            }
        } else if (rest.equals("payment_methods/zentador") && method.equals("POST")) {
            JsonObject request = body(exchange);
            String number = request.get("provisioning_request_number").getAsString();
            if (!userId.equals(readyFuelCardRequests.remove(number))) {
                reply(exchange, 422, error("REQUEST_NOT_READY", "The fuel card request is not ready"));
                return;
            }
            // The passcode created in the fuel card flow becomes the user's.
            if (request.has("passcode") && !request.get("passcode").isJsonNull()) {
                backend.account.setPasscode(userId, request.get("passcode").getAsString());
            }
            // A fuel card issued now runs for four years.
            String expiry = java.time.YearMonth.now().plusYears(4).format(java.time.format.DateTimeFormatter.ofPattern("MM/yy"));
            String id = addCard(userId, "zentador", mask(fuelCardNumbers.remove(number)), expiry, "awaiting_approval");
            reply(exchange, 200, wrap(find(cards, id)));
        } else if (p.length == 3 && p[2].equals("authority_notification") && method.equals("POST")) {
            JsonObject card = find(cards, p[1]);
            if (card == null || !card.get("card_type").getAsString().equals("zentador")) {
                reply(exchange, 404, error("NOT_FOUND", "No such fuel card"));
            } else {
                authorityEmails.merge(p[1], 1, Integer::sum);
                reply(exchange, 200, success());
            }
        } else if (p.length == 2) {
            JsonObject card = find(cards, p[1]);
            if (card == null) {
                reply(exchange, 404, error("NOT_FOUND", "No such payment method"));
            } else if (method.equals("GET")) {
                reply(exchange, 200, wrap(card));
            } else if (method.equals("PATCH") || method.equals("PUT")) { // the SN flow PUTs its changes
                JsonObject changes = body(exchange);
                for (String field : EDITABLE) {
                    if (changes.has(field)) card.add(field, changes.get(field));
                }
                if (changes.has("sort_order") && !changes.get("sort_order").isJsonNull()) {
                    cards.remove(card);
                    cards.add(Math.max(0, Math.min(cards.size(), changes.get("sort_order").getAsInt() - 1)), card);
                    renumber(cards);
                }
                reply(exchange, 200, wrap(card));
            } else if (method.equals("DELETE")) {
                cards.remove(card);
                renumber(cards);
                for (String list : new String[] {"fuelcards", "open_loop_cards"}) {
                    backend.user(userId).getAsJsonArray(list).remove(new com.google.gson.JsonPrimitive(p[1]));
                }
                reply(exchange, 200, success());
            } else {
                reply(exchange, 405, error("method_not_allowed", method + " " + rest));
            }
        } else {
            reply(exchange, 404, error("not_found", method + " " + rest));
        }
    }

    private static JsonObject find(List<JsonObject> cards, String id) {
        for (JsonObject card : cards) {
            if (card.get("id").getAsString().equals(id)) return card;
        }
        return null;
    }

    private static void renumber(List<JsonObject> cards) {
        for (int i = 0; i < cards.size(); i++) cards.get(i).addProperty("sort_order", i + 1);
    }

    private static String mask(String number) {
        return number.substring(0, 4) + "*".repeat(number.length() - 8) + number.substring(number.length() - 4);
    }

    private JsonObject body(HttpExchange exchange) throws IOException {
        return gson.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return out;
    }

    private static JsonObject wrap(JsonObject card) {
        JsonObject reply = success();
        reply.add("payment_method", card);
        return reply;
    }

    private void reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json", gson.toJson(body));
    }

    private static void page(HttpExchange exchange, int status, String html) throws IOException {
        send(exchange, status, "text/html", "<html><body>" + html + "</body></html>");
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
