/*
 * Stand-in for the loyalty endpoints of the app's backend (part of the backend stand-in): the AA Smart
 * Fuel cards a user holds (SyvalioApi, v2/users/{id}/syvalio_cards) and the Everyday Rewards link (EdrApi,
 * v5/users/{id}/everyday_rewards). It holds each user's cards and the card numbers AA has registered; the
 * link state is the user record's everyday_rewards_status (BackendStandIn's users), so the user endpoints
 * tell it too.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoyaltyEndpoints {

    private final BackendStandIn backend;
    /** Each user's cards, the first added being the default. */
    private final Map<String, List<JsonObject>> cards = new ConcurrentHashMap<>();
    /** Card numbers AA has registered, with the cents-per-litre balance each holds. */
    private final Map<String, Integer> registeredCards = new ConcurrentHashMap<>();
    /** The kind of each registered card number as the card list sends it: "aasf" (AA Smart Fuel) or "aa" (an AA membership card). */
    private final Map<String, String> cardTypes = new ConcurrentHashMap<>();

    LoyaltyEndpoints(BackendStandIn backend) {
        this.backend = backend;
    }

    /** Registers a 16-digit card number with AA (as signing up for AA Smart Fuel would). */
    public void registerAasfCard(String pan, int cplBalance) {
        registerCard(pan, cplBalance, "aasf");
    }

    /** Registers a 16-digit card number with AA as a card of this kind ("aasf" or "aa"). */
    public void registerCard(String pan, int cplBalance, String cardType) {
        registeredCards.put(pan, cplBalance);
        cardTypes.put(pan, cardType);
    }

    /** The cards the user holds now. */
    public List<JsonObject> cards(String userId) {
        return cards.computeIfAbsent(userId, id -> new CopyOnWriteArrayList<>());
    }

    /** Registers the card number with AA and adds the card to the user's account (as the app would). */
    public JsonObject addCard(String userId, String pan, int cplBalance) {
        return addCard(userId, pan, cplBalance, "aasf");
    }

    /** Registers the card number with AA as a card of this kind and adds the card to the user's account. */
    public JsonObject addCard(String userId, String pan, int cplBalance, String cardType) {
        registerCard(pan, cplBalance, cardType);
        JsonObject card = card(pan, cards(userId).isEmpty());
        cards(userId).add(card);
        syncUser(userId);
        return card;
    }

    /** Answers the request if it is one of these endpoints; false leaves it to the others. */
    boolean handle(HttpExchange exchange, String method, String path) throws IOException {
        String[] parts = path.split("/");
        boolean syvalio = path.matches("v2/users/[^/]+/syvalio_cards(/[^/]+)?");
        boolean edr = path.matches("v5/users/[^/]+/everyday_rewards(/link_info|/unlink)?");
        if (!syvalio && !edr) return false;
        String userId = backend.signedInUser(exchange);
        if (userId == null || !parts[2].equals(userId)) {
            backend.reply(exchange, 401, BackendStandIn.error("unauthorized", "invalid access token"));
        } else if (syvalio) {
            syvalioCards(exchange, method, userId, parts.length > 4 ? parts[4] : null);
        } else {
            everydayRewards(exchange, method, userId, parts.length > 4 ? parts[4] : "");
        }
        return true;
    }

    private void syvalioCards(HttpExchange exchange, String method, String userId, String cardId) throws IOException {
        List<JsonObject> held = cards(userId);
        if (method.equals("GET") && cardId == null) {
            JsonObject body = meta();
            JsonArray list = new JsonArray();
            held.forEach(list::add);
            body.add("syvalio_cards", list);
            backend.reply(exchange, 200, body);
        } else if (method.equals("POST") && cardId == null) {
            JsonObject request = backend.gsonBody(exchange);
            String pan = request != null && request.has("pan") ? request.get("pan").getAsString() : "";
            if (!pan.matches("[0-9]{16}")) {
                backend.reply(exchange, 422, BackendStandIn.error("INVALID_CARD_NUMBER", "a card number has 16 digits"));
            } else if (!registeredCards.containsKey(pan)) {
                JsonObject body = BackendStandIn.error("SYVALIO_CARD_NOT_REGISTERED", "This card is not registered for AA Smart Fuel.");
                body.getAsJsonObject("error").addProperty("title", "Card not registered");
                body.getAsJsonObject("error").addProperty("url", backend.baseUrl() + "syvalio/register");
                backend.reply(exchange, 422, body);
            } else if (held.stream().anyMatch(card -> card.get("accrue_masked_pan_qr").getAsString().equals(pan))) {
                backend.reply(exchange, 422, BackendStandIn.error("CARD_ALREADY_ADDED", "the card is already on the account"));
            } else {
                JsonObject card = card(pan, held.isEmpty());
                held.add(card);
                syncUser(userId);
                JsonObject body = meta();
                body.add("syvalio_card", card);
                backend.reply(exchange, 201, body);
            }
        } else if (method.equals("DELETE") && cardId != null) {
            JsonObject card = held.stream().filter(c -> c.get("id").getAsString().equals(cardId)).findFirst().orElse(null);
            if (card == null) {
                backend.reply(exchange, 404, BackendStandIn.error("NOT_FOUND", "no such card on the account"));
            } else {
                held.remove(card);
                if (card.get("is_default").getAsBoolean() && !held.isEmpty()) held.get(0).addProperty("is_default", true);
                syncUser(userId);
                JsonObject body = meta();
                body.addProperty("success", true);
                backend.reply(exchange, 200, body);
            }
        } else {
            backend.reply(exchange, 405, BackendStandIn.error("method_not_allowed", method));
        }
    }

    /** A card as the card list sends it: masked numbers, the QR value to accrue with (its number) and its balance. */
    private JsonObject card(String pan, boolean isDefault) {
        String masked = pan.substring(0, 6) + "******" + pan.substring(12);
        JsonObject card = new JsonObject();
        card.addProperty("id", UUID.randomUUID().toString());
        card.addProperty("masked_pan", masked);
        card.addProperty("accrue_masked_pan", masked);
        card.addProperty("accrue_masked_pan_qr", pan);
        card.addProperty("card_type", cardTypes.get(pan));
        card.addProperty("enabled", true);
        card.addProperty("activated", true);
        card.addProperty("cpl_balance", registeredCards.get(pan));
        card.addProperty("is_default", isDefault);
        return card;
    }

    /** The user record lists the ids of the cards the user holds. */
    private void syncUser(String userId) {
        backend.listCardIds(userId, "syvalio_cards", cards(userId));
    }

    private void everydayRewards(HttpExchange exchange, String method, String userId, String action) throws IOException {
        JsonObject user = backend.user(userId);
        boolean linked = user.has("everyday_rewards_status")
                && "LINKED".equalsIgnoreCase(user.get("everyday_rewards_status").getAsString());
        if (method.equals("GET") && action.equals("link_info")) {
            JsonObject info = new JsonObject();
            info.addProperty("logo", backend.baseUrl() + "images/everyday_rewards.png");
            info.addProperty("button", linked ? "Linked" : "Link Everyday Rewards");
            JsonArray benefits = new JsonArray();
            for (String text : new String[] {"Collect points when you fill up", "Save at the pump with your points"}) {
                JsonObject tile = new JsonObject();
                tile.addProperty("image", backend.baseUrl() + "images/benefit.png");
                tile.addProperty("text", text);
                benefits.add(tile);
            }
            info.add("benefits", benefits);
            info.addProperty("agreements", "I agree to share my details ([terms](" + backend.baseUrl() + "everyday_rewards/terms))");
            info.addProperty("link", backend.baseUrl() + "everyday_rewards/link?user=" + userId);
            backend.reply(exchange, 200, info);
        } else if (method.equals("GET") && action.isEmpty()) {
            if (!linked) backend.reply(exchange, 404, BackendStandIn.error("NOT_LINKED", "no Everyday Rewards card is linked"));
            else backend.reply(exchange, 200, unlinkModel(true));
        } else if (method.equals("POST") && action.equals("unlink")) {
            if (!linked) {
                backend.reply(exchange, 422, BackendStandIn.error("NOT_LINKED", "no Everyday Rewards card is linked"));
            } else {
                user.addProperty("everyday_rewards_status", "UNLINKED");
                backend.reply(exchange, 200, unlinkModel(false));
            }
        } else {
            backend.reply(exchange, 405, BackendStandIn.error("method_not_allowed", method));
        }
    }

    /** The link state as the unlink screen shows it; only a linked card can be removed. */
    private JsonObject unlinkModel(boolean linked) {
        JsonObject model = new JsonObject();
        model.addProperty("logo", backend.baseUrl() + "images/everyday_rewards.png");
        model.addProperty("edr_state", linked ? "Linked" : "Not linked");
        model.addProperty("edr_state_text", linked ? "Your Everyday Rewards card is linked" : "Your Everyday Rewards card is unlinked");
        if (linked) {
            JsonObject website = new JsonObject();
            website.addProperty("info_icon", backend.baseUrl() + "images/info.png");
            website.addProperty("link", "[Everyday Rewards account](" + backend.baseUrl() + "everyday_rewards/account)");
            model.add("edr_website", website);
            model.addProperty("edr_remove_button", "Unlink card");
            JsonObject modal = new JsonObject();
            modal.addProperty("confirm_unlink", "Unlink Everyday Rewards?");
            modal.addProperty("unlink_text", "You will stop collecting points when you fill up.");
            modal.addProperty("remove_button", "Unlink");
            modal.addProperty("cancel_button", "Cancel");
            model.add("edr_remove_modal", modal);
        }
        return model;
    }

    private static JsonObject meta() {
        JsonObject body = new JsonObject();
        body.add("meta", BackendStandIn.meta());
        return body;
    }
}
