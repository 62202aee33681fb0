/*
 * The coffee part of the backend stand-in: coffee sites (with a busy flag and pre-pay), a beverage
 * menu per site, beverage orders per user whose lines and totals are computed from the menu's
 * prices, favourite orders and sites, and coffee cards (key tags). Routed from BackendStandIn.handle;
 * replies are computed from what this holds and what was sent. The payment methods an order permits
 * are the user's own, as PaymentEndpoints holds them; the passcode is the account's (AccountEndpoints).
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CoffeeEndpoints {

    private final BackendStandIn backend;
    private final Gson gson = new Gson();

    /** Coffee sites by id, as GET v2/sites/coffee lists them. */
    private final Map<String, JsonObject> sites = new LinkedHashMap<>();
    /** Each site's menu (beverages, variants with their prices, customisation categories). */
    private final Map<String, JsonObject> menus = new ConcurrentHashMap<>();
    /** Orders by id; each holds its user, status and lines. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Favourite orders by id: a copy of the order's lines under a name. */
    private final Map<String, JsonObject> favourites = new LinkedHashMap<>();
    /** Each user's coffee cards. (The favourite coffee site is the dashboard part's state, one for both.) */
    private final Map<String, List<JsonObject>> coffeeCards = new ConcurrentHashMap<>();
    /** How near (km) to a site the user must be to order there: beyond it the map shows the site as too far. */
    public static final double ORDER_RADIUS_KM = 2;
    /** The review prompt comes with the user's orders from the third placed one on, until the user answers it. */
    public static final int REVIEW_AFTER_ORDERS = 3;

    CoffeeEndpoints(BackendStandIn backend) {
        this.backend = backend;
    }

    /** Adds a coffee site that takes pre-orders (until setPreOrder turns them off), and returns its id. */
    public synchronized String addSite(String name, double latitude, double longitude, boolean busy, boolean prePay) {
        String id = UUID.randomUUID().toString();
        JsonObject site = new JsonObject();
        site.addProperty("id", id);
        site.addProperty("site_name", name);
        site.addProperty("site_address", name);
        site.addProperty("latitude", latitude);
        site.addProperty("longitude", longitude);
        site.addProperty("ownership", "regular_bp");
        site.addProperty("open", true);
        site.addProperty("coffee_pre_order_enabled", true);
        site.addProperty("coffee_pre_pay_enabled", prePay);
        site.add("opening_hours", new JsonArray());
        site.addProperty("is_busy_time", busy);
        if (busy) {
            site.addProperty("busy_time_top_message", name + " is busy");
            site.addProperty("busy_time_bottom_message", "Your coffee may take longer");
        }
        sites.put(id, site);
        setOrderOffsets(id, 5, 10, 15);
        JsonObject menu = new JsonObject();
        for (String list : new String[] {"beverages", "beverage_variants", "beverage_customisation_categories",
                "beverage_customisation_category_sections", "available_product_categories"}) {
            menu.add(list, new JsonArray());
        }
        menus.put(id, menu);
        return id;
    }

    /** Opens or closes a coffee site, as its hours do; a closed one opens next at the hours setHours gave it (none: no next opening). */
    public synchronized void setOpen(String siteId, boolean open) {
        DashboardEndpoints.setOpen(sites.get(siteId), open);
    }

    /** Gives a coffee site the same opening hours ("HH:mm") every day of the week, as DashboardEndpoints.setSiteHours a site. */
    public synchronized void setHours(String siteId, String open, String close) {
        sites.get(siteId).add("opening_hours", DashboardEndpoints.hours(open, close));
    }

    /** Sets the pick-up times a coffee site offers, in minutes from the order (sites are added with 5, 10 and 15; none: no times). */
    public synchronized void setOrderOffsets(String siteId, int... minutes) {
        JsonArray offsets = new JsonArray();
        for (int minute : minutes) {
            JsonObject offset = new JsonObject();
            offset.addProperty("label", minute + " min");
            offset.addProperty("offset", minute);
            offsets.add(offset);
        }
        sites.get(siteId).add("available_order_offsets", offsets);
    }

    /** Turns a coffee site's pre-ordering on or off. */
    public synchronized void setPreOrder(String siteId, boolean enabled) {
        sites.get(siteId).addProperty("coffee_pre_order_enabled", enabled);
    }

    /**
     * Adds a beverage to a site's menu with one variant per name, each at its price in cents, and
     * returns the beverage's id, one per name on every site's menu, as a chain's menu has it; the
     * variants' ids are the beverage id, "/" and the variant name.
     */
    public synchronized String addBeverage(String siteId, String name, String category, String[] variants, int[] prices) {
        JsonObject menu = menus.get(siteId);
        String id = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
        JsonObject beverage = new JsonObject();
        beverage.addProperty("id", id);
        beverage.addProperty("name", name);
        beverage.addProperty("image_url", "");
        beverage.addProperty("menu_image_url", "");
        beverage.addProperty("variant_type_description", "Size");
        beverage.addProperty("product_category", category);
        beverage.add("permitted_customisation_categories", new JsonArray());
        beverage.add("quick_notes", new JsonArray());
        JsonArray permitted = new JsonArray();
        for (int i = 0; i < variants.length; i++) {
            JsonObject variant = new JsonObject();
            variant.addProperty("id", id + "/" + variants[i]);
            variant.addProperty("name", variants[i]);
            variant.addProperty("image_url", "");
            variant.addProperty("active_image_url", "");
            variant.addProperty("variant_type", "size");
            variant.addProperty("variant_type_description", "Size");
            variant.addProperty("price_cents", prices[i]);
            menu.getAsJsonArray("beverage_variants").add(variant);
            permitted.add(id + "/" + variants[i]);
        }
        beverage.add("permitted_variants", permitted);
        beverage.addProperty("default_variant", id + "/" + variants[0]);
        menu.getAsJsonArray("beverages").add(beverage);
        return id;
    }

    /**
     * Adds a customisation category of the given type ("count", "radio", "toggle" or "free_text") in
     * a section of its own (named after it), with one option at its price in cents, to a site's menu, permits it on
     * each of the site's beverages, and returns the option's id.
     */
    public synchronized String addCustomisation(String siteId, String category, String type, String option, int priceCents) {
        JsonObject menu = menus.get(siteId);
        String id = UUID.randomUUID().toString();
        JsonObject section = new JsonObject();
        section.addProperty("id", id);
        section.addProperty("name", category + " options");
        menu.getAsJsonArray("beverage_customisation_category_sections").add(section);
        JsonObject customisation = new JsonObject();
        customisation.addProperty("id", id + "/" + option);
        customisation.addProperty("name", option);
        customisation.addProperty("price_cents", priceCents);
        customisation.addProperty("image_url", "");
        customisation.addProperty("active_image_url", "");
        customisation.addProperty("selected_image_path", "");
        JsonArray options = new JsonArray();
        options.add(customisation);
        JsonObject categoryJson = new JsonObject();
        categoryJson.addProperty("id", id);
        categoryJson.addProperty("name", category);
        categoryJson.addProperty("image_url", "");
        categoryJson.addProperty("active_image_url", "");
        categoryJson.addProperty("customisation_type", type);
        categoryJson.add("beverage_customisations", options);
        categoryJson.addProperty("beverage_customisation_category_section_id", id);
        menu.getAsJsonArray("beverage_customisation_categories").add(categoryJson);
        for (JsonElement beverage : menu.getAsJsonArray("beverages")) {
            beverage.getAsJsonObject().getAsJsonArray("permitted_customisation_categories").add(id);
        }
        return id + "/" + option;
    }

    public synchronized JsonObject order(String id) {
        return orders.get(id);
    }

    /** The user's orders, oldest first. */
    public synchronized List<JsonObject> orders(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (order.get("user_id").getAsString().equals(userId)) out.add(order);
        }
        return out;
    }

    public synchronized List<JsonObject> favourites(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject favourite : favourites.values()) {
            if (favourite.get("user_id").getAsString().equals(userId)) out.add(favourite);
        }
        return out;
    }

    /** The coffee sites (the dashboard's order-now tiles are for those near). */
    synchronized List<JsonObject> coffeeSites() {
        return new ArrayList<>(sites.values());
    }

    /** The user's placed orders as the app reads them (the dashboard's current-orders tile). */
    synchronized JsonArray currentOrders(String userId) {
        JsonArray placed = new JsonArray();
        for (JsonObject order : orders(userId)) {
            if (order.get("status").getAsString().equals("placed")) placed.add(wrapper(order, false).get("beverage_order"));
        }
        return placed;
    }

    public String favouriteSite(String userId) {
        return backend.dashboardEndpoints.favouriteSites.get(userId);
    }

    public List<JsonObject> coffeeCards(String userId) {
        return coffeeCards.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** Gives the user a coffee card (as the shop's till would) with its stamps, and returns its id. */
    public String addCoffeeCard(String userId, String barcode, int stamps, int freeCoffees) {
        JsonObject card = card(barcode, "virtual");
        card.addProperty("current_coffee_count", stamps);
        card.addProperty("free_coffee_count", freeCoffees);
        coffeeCards(userId).add(card);
        syncUser(userId);
        return card.get("id").getAsString();
    }

    /** Gives the user's card bonus coffees, the next of which expires at [nextExpiry] (null: none), as a promotion does. */
    public void setBonusCoffees(String userId, String cardId, int count, String nextExpiry) {
        JsonObject card = coffeeCard(userId, cardId);
        card.addProperty("bonus_coffee_count", count);
        card.addProperty("next_coffee_expires_at", nextExpiry);
    }

    /** Sets whether the user's card counts coffees towards a free one, and the discount it gives instead (null: none). */
    public void setCoffeeCount(String userId, String cardId, boolean enabled, String discountText) {
        JsonObject card = coffeeCard(userId, cardId);
        card.addProperty("coffee_count_enabled", enabled);
        card.addProperty("discount_text", discountText);
    }

    private JsonObject coffeeCard(String userId, String cardId) {
        return coffeeCards(userId).stream().filter(card -> card.get("id").getAsString().equals(cardId)).findFirst().orElseThrow();
    }

    /** The user record lists the ids of the key tags the user holds. */
    private void syncUser(String userId) {
        backend.listCardIds(userId, "coffee_cards", coffeeCards(userId));
    }

    /** Answers the request if it is one of the coffee part's; false when it is not. */
    boolean handle(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        String[] p = path.split("/");
        boolean users = p.length > 3 && p[1].equals("users");
        boolean coffee = path.startsWith("v2/beverage_menu/") || path.equals("v2/sites/coffee")
                || (users && (p[3].equals("beverage_orders") || p[3].equals("favourite_sites") || p[3].equals("coffee_cards")));
        if (!coffee) return false;
        String userId = backend.signedInUser(exchange);
        if (userId == null || (users && !p[2].equals(userId))) {
            reply(exchange, 401, error("unauthorized", "invalid access token"));
            return true;
        }
        JsonObject body = method.equals("POST") || method.equals("PATCH")
                ? gson.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class)
                : null;
        synchronized (this) {
            if (method.equals("GET") && p[1].equals("beverage_menu")) {
                JsonObject menu = menus.get(p[2]);
                if (menu == null) reply(exchange, 404, error("STORE_NOT_FOUND", "no such site"));
                else reply(exchange, 200, menu);
            } else if (method.equals("GET") && path.equals("v2/sites/coffee")) {
                JsonArray list = new JsonArray();
                for (JsonObject site : sites.values()) {
                    site.addProperty("users_favourite_site", site.get("id").getAsString().equals(favouriteSite(userId)));
                    // Within the radius: 5 km of the location sent, as for the nearby sites; within the order radius: ORDER_RADIUS_KM.
                    double km = BackendStandIn.distanceKm(site, Double.parseDouble(query.get("latitude")), Double.parseDouble(query.get("longitude")));
                    site.addProperty("user_within_radius", km <= 5);
                    site.addProperty("user_within_order_radius", km <= ORDER_RADIUS_KM);
                    site.addProperty("users_orders_count", placed(userId, site.get("id").getAsString()));
                    list.add(site);
                }
                JsonObject reply = meta();
                reply.add("sites", list);
                reply(exchange, 200, reply);
            } else if (p[3].equals("favourite_sites")) {
                JsonElement site = body == null ? null : body.get("site_id");
                // The dashboard's prompt answered "not now" (dismiss), or the site set or cleared (null).
                if (p.length == 6) {
                    if (site != null && !site.isJsonNull()) backend.dashboardEndpoints.dismissedFavouriteSites.put(userId, site.getAsString());
                } else if (site == null || site.isJsonNull()) backend.dashboardEndpoints.favouriteSites.remove(userId);
                else backend.dashboardEndpoints.favouriteSites.put(userId, site.getAsString());
                reply(exchange, 200, meta());
            } else if (p[3].equals("coffee_cards")) {
                coffeeCards(exchange, method, p, userId, body);
            } else {
                beverageOrders(exchange, method, p, userId, body);
            }
        }
        return true;
    }

    private void beverageOrders(HttpExchange exchange, String method, String[] p, String userId, JsonObject body) throws IOException {
        String id = p.length > 4 ? p[4] : null;
        if (method.equals("GET") && "info".equals(id)) {
            JsonObject info = meta();
            info.addProperty("max_lines_per_order", 10);
            info.add("recent_orders", recentOrders(userId));
            reply(exchange, 200, info);
        } else if (method.equals("POST") && id == null) {
            JsonObject order = new JsonObject();
            order.addProperty("id", UUID.randomUUID().toString());
            order.addProperty("user_id", userId);
            order.addProperty("status", "open");
            if (!setLines(exchange, order, body.getAsJsonObject("beverage_order"))) return;
            orders.put(order.get("id").getAsString(), order);
            reply(exchange, 201, wrapper(order, false));
        } else if (method.equals("DELETE") && p[0].equals("v3")) {
            if (favourites.remove(id) == null) reply(exchange, 404, error("NOT_FOUND", "no such favourite"));
            else reply(exchange, 200, meta());
        } else if (p[0].equals("v3") && p.length == 6 && p[5].equals("rename")) {
            JsonObject favourite = favourites.get(id);
            if (favourite == null) reply(exchange, 404, error("NOT_FOUND", "no such favourite"));
            else {
                favourite.addProperty("favourite_order_name", body.get("favourite_name").getAsString());
                reply(exchange, 200, meta());
            }
        } else if (p[0].equals("v3") && p.length == 6 && p[5].equals("update_favourite_order")) {
            // The favourite takes the lines of the order last placed from it.
            JsonObject favourite = favourites.get(id);
            JsonObject placed = null;
            for (JsonObject order : orders(userId)) {
                if (order.has("favourite_order_id") && order.get("favourite_order_id").getAsString().equals(id)) placed = order;
            }
            if (favourite != null && placed != null) favourite.add("lines", placed.get("lines").deepCopy());
            reply(exchange, favourite == null || placed == null ? 404 : 200, meta());
        } else {
            JsonObject order = orders.get(id);
            if (order == null || !order.get("user_id").getAsString().equals(userId)) {
                reply(exchange, 404, error("NOT_FOUND", "no such order"));
            } else if (method.equals("PATCH")) {
                if (!order.get("status").getAsString().equals("open")) {
                    reply(exchange, 422, error("ORDER_CANCELED", "the order can no longer change"));
                } else if (setLines(exchange, order, body.getAsJsonObject("beverage_order"))) {
                    reply(exchange, 200, wrapper(order, false));
                }
            } else if (method.equals("DELETE")) {
                if (order.get("status").getAsString().equals("cancelled")) {
                    reply(exchange, 422, error("ORDER_CANCELED", "the order is already cancelled"));
                } else {
                    order.addProperty("status", "cancelled");
                    reply(exchange, 200, wrapper(order, false));
                }
            } else if (method.equals("POST") && p.length == 6 && p[5].equals("submit")) {
                submit(exchange, order, body);
            } else {
                reply(exchange, 404, error("not_found", method + " " + String.join("/", p)));
            }
        }
    }

    private void submit(HttpExchange exchange, JsonObject order, JsonObject body) throws IOException {
        JsonObject submit = body.getAsJsonObject("beverage_order");
        String userId = order.get("user_id").getAsString();
        JsonElement payment = submit.get("payment_method_id");
        boolean prePay = payment != null && !payment.isJsonNull();
        if (!order.get("status").getAsString().equals("open")) {
            reply(exchange, 422, error("ORDER_CANCELED", "the order was already placed or cancelled"));
            return;
        }
        if (prePay && !permittedPaymentMethods(order).contains(payment)) {
            reply(exchange, 422, error("PAYMENT_METHOD_NOT_PERMITTED", "the payment method is not the customer's"));
            return;
        }
        if (prePay && !String.valueOf(backend.account.passcode(userId)).equals(str(body, "passcode"))) {
            reply(exchange, 422, error("INCORRECT_PASSCODE", "the passcode is not the customer's"));
            return;
        }
        int minutes = submit.has("desired_finish_time") ? submit.get("desired_finish_time").getAsInt() : 5;
        order.addProperty("status", "placed");
        order.addProperty("pre_pay_order", prePay);
        if (prePay) order.addProperty("payment_method_id", payment.getAsString());
        order.addProperty("desired_finish_time", time(minutes));
        String fromFavourite = str(submit, "favourite_order_id");
        if (fromFavourite != null && favourites.containsKey(fromFavourite)) order.addProperty("favourite_order_id", fromFavourite);
        boolean newFavourite = submit.has("new_favourite_order") && submit.get("new_favourite_order").getAsBoolean();
        if (newFavourite) {
            JsonObject favourite = new JsonObject();
            favourite.addProperty("id", UUID.randomUUID().toString());
            favourite.addProperty("user_id", userId);
            favourite.addProperty("favourite_order_name", "Favourite " + (favourites(userId).size() + 1));
            favourite.add("lines", order.get("lines").deepCopy());
            favourites.put(favourite.get("id").getAsString(), favourite);
            order.addProperty("favourite_order_id", favourite.get("id").getAsString());
        }
        // Placed from a favourite whose lines it changed: the app offers to save the changes to the favourite.
        JsonObject favourite = order.has("favourite_order_id") ? favourites.get(order.get("favourite_order_id").getAsString()) : null;
        reply(exchange, 200, wrapper(order, favourite != null && !content(favourite).equals(content(order))));
    }

    /** What an order's lines are (beverage, variant, customisations, quantity), in any order, to tell a favourite's from an order's. */
    private static List<String> content(JsonObject order) {
        List<String> out = new ArrayList<>();
        for (JsonElement element : order.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            List<String> extras = new ArrayList<>();
            for (JsonElement c : line.getAsJsonArray("customisations")) {
                JsonObject customisation = c.getAsJsonObject();
                extras.add(str(customisation, "beverage_customisation_id") + " x" + str(customisation, "quantity") + " " + str(customisation, "content"));
            }
            extras.sort(null);
            out.add(str(line, "beverage_id") + " " + str(line, "beverage_variant_id") + " " + extras + " x" + str(line, "quantity"));
        }
        out.sort(null);
        return out;
    }

    /** Whether the user's placed orders ask for a review: REVIEW_AFTER_ORDERS or more, and the prompt not yet answered (DashboardEndpoints keeps the answer). */
    private boolean reviewDue(String userId) {
        return placed(userId, null) >= REVIEW_AFTER_ORDERS && backend.dashboardEndpoints.reviewPromptAnswers.get(userId) == null;
    }

    /** How many orders the user has placed, at the site (null: anywhere). */
    private long placed(String userId, String siteId) {
        return orders(userId).stream().filter(order -> order.get("status").getAsString().equals("placed")
                && (siteId == null || order.get("site_id").getAsString().equals(siteId))).count();
    }

    private void coffeeCards(HttpExchange exchange, String method, String[] p, String userId, JsonObject body) throws IOException {
        List<JsonObject> cards = coffeeCards(userId);
        if (method.equals("POST")) {
            String barcode = str(body, "barcode");
            if (barcode == null || !barcode.matches("\\d{13}")) {
                reply(exchange, 422, error("INVALID_BARCODE", "a key tag number has 13 digits"));
                return;
            }
            JsonObject card = card(barcode, "physical");
            cards.add(card);
            syncUser(userId);
            JsonObject reply = meta();
            reply.add("coffee_card", card);
            reply(exchange, 201, reply);
            return;
        }
        if (method.equals("DELETE") && !cards.removeIf(card -> card.get("id").getAsString().equals(p[4]))) {
            reply(exchange, 404, error("NOT_FOUND", "no such coffee card"));
            return;
        }
        syncUser(userId);
        JsonObject reply = meta();
        JsonArray list = new JsonArray();
        cards.forEach(list::add);
        reply.add("coffee_cards", list);
        reply(exchange, 200, reply);
    }

    /**
     * Sets the order's site and lines from a request: each line is priced from the site's menu (the
     * variant's price plus each customisation's price times its quantity); an unknown site,
     * beverage or variant is refused.
     */
    private boolean setLines(HttpExchange exchange, JsonObject order, JsonObject request) throws IOException {
        String siteId = str(request, "site_id");
        JsonObject menu = menus.get(siteId);
        if (menu == null) {
            reply(exchange, 422, error("STORE_NOT_FOUND", "no such coffee site"));
            return false;
        }
        JsonArray lines = new JsonArray();
        for (JsonElement element : request.getAsJsonArray("beverage_order_lines_attributes")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject beverage = find(menu.getAsJsonArray("beverages"), str(line, "beverage_id"));
            JsonObject variant = find(menu.getAsJsonArray("beverage_variants"), str(line, "beverage_variant_id"));
            if (beverage == null || variant == null) {
                reply(exchange, 422, error("ORDER_ERROR_ITEM", "the beverage is not on this site's menu"));
                return false;
            }
            int unit = variant.get("price_cents").getAsInt();
            JsonArray customisations = new JsonArray();
            JsonArray sent = line.has("customisation_data") ? line.getAsJsonArray("customisation_data") : new JsonArray();
            for (JsonElement c : sent) {
                JsonObject customisation = c.getAsJsonObject().deepCopy();
                JsonObject option = option(menu, str(customisation, "beverage_customisation_id"));
                int quantity = customisation.has("quantity") && !customisation.get("quantity").isJsonNull()
                        ? customisation.get("quantity").getAsInt() : 1;
                if (option != null) {
                    unit += option.get("price_cents").getAsInt() * quantity;
                    customisation.addProperty("description", option.get("name").getAsString());
                }
                customisations.add(customisation);
            }
            JsonObject priced = new JsonObject();
            String lineId = str(line, "id");
            priced.addProperty("id", lineId == null ? UUID.randomUUID().toString() : lineId);
            priced.addProperty("beverage_order_id", order.get("id").getAsString());
            priced.addProperty("beverage_id", beverage.get("id").getAsString());
            priced.addProperty("beverage_variant_id", variant.get("id").getAsString());
            priced.addProperty("size", variant.get("name").getAsString());
            priced.add("customisations", customisations);
            priced.addProperty("unit_price_cents", unit);
            priced.addProperty("quantity", line.has("quantity") ? line.get("quantity").getAsInt() : 1);
            priced.addProperty("description", beverage.get("name").getAsString());
            priced.addProperty("image_url", "");
            lines.add(priced);
        }
        order.addProperty("site_id", siteId);
        order.add("lines", lines);
        order.addProperty("desired_finish_time", time(5));
        return true;
    }

    /**
     * The order as the app reads it: its lines, the total (each line's unit price times its
     * quantity, less the discounts) and a free coffee for each free coffee on the customer's cards,
     * taken off the dearest line.
     */
    private JsonObject wrapper(JsonObject order, boolean favouriteModified) {
        JsonObject site = sites.get(order.get("site_id").getAsString());
        String userId = order.get("user_id").getAsString();
        JsonArray lines = order.getAsJsonArray("lines");
        int total = 0;
        int dearest = 0;
        for (JsonElement line : lines) {
            int unit = line.getAsJsonObject().get("unit_price_cents").getAsInt();
            total += unit * line.getAsJsonObject().get("quantity").getAsInt();
            dearest = Math.max(dearest, unit);
        }
        JsonArray discounts = new JsonArray();
        int free = 0;
        for (JsonObject card : coffeeCards(userId)) free += card.get("free_coffee_count").getAsInt();
        if (free > 0 && dearest > 0) {
            JsonObject discount = new JsonObject();
            discount.addProperty("label", "Free coffee");
            discount.addProperty("value_cents", dearest);
            discounts.add(discount);
            total -= dearest;
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", order.get("id").getAsString());
        out.add("beverage_order_lines", lines);
        out.addProperty("desired_finish_time", order.get("desired_finish_time").getAsString());
        JsonObject index = new JsonObject();
        index.addProperty("id", site.get("id").getAsString());
        index.addProperty("name", site.get("site_name").getAsString());
        out.add("site", index);
        out.addProperty("total_price_cents", total);
        out.addProperty("peak_time", site.get("is_busy_time").getAsBoolean());
        out.add("permitted_payment_methods", permittedPaymentMethods(order));
        out.add("discounts", discounts);
        out.addProperty("free_order", total == 0);
        out.addProperty("pre_pay_order", order.has("pre_pay_order") && order.get("pre_pay_order").getAsBoolean());
        JsonArray information = new JsonArray();
        information.add(order.get("status").getAsString());
        out.add("information_text", information);
        out.addProperty("cancellable", order.get("status").getAsString().equals("placed"));
        // The favourite-site prompt: at a site neither the user's favourite coffee site nor one whose prompt the user dismissed.
        out.addProperty("prompt_favourite_site", !site.get("id").getAsString().equals(favouriteSite(userId))
                && !site.get("id").getAsString().equals(backend.dashboardEndpoints.dismissedFavouriteSites.get(userId)));
        JsonObject favourite = order.has("favourite_order_id") ? favourites.get(order.get("favourite_order_id").getAsString()) : null;
        if (favourite != null) {
            out.addProperty("favourite_order_id", favourite.get("id").getAsString());
            out.addProperty("favourite_order_name", favourite.get("favourite_order_name").getAsString());
        }
        out.addProperty("is_favourite_order", favourite != null);
        out.addProperty("prompt_review", reviewDue(userId));
        JsonObject wrapper = meta();
        wrapper.add("beverage_order", out);
        wrapper.addProperty("updated_favourite_order", favouriteModified);
        if (favourite != null) wrapper.addProperty("favourite_order_id", favourite.get("id").getAsString());
        return wrapper;
    }

    /** The ids of the user's provisioned payment methods (PaymentEndpoints') when the order's site takes pre-payment. */
    private JsonArray permittedPaymentMethods(JsonObject order) {
        JsonArray ids = new JsonArray();
        if (!sites.get(order.get("site_id").getAsString()).get("coffee_pre_pay_enabled").getAsBoolean()) return ids;
        for (JsonObject method : backend.payments.cards(order.get("user_id").getAsString())) {
            if (method.get("status").getAsString().equals("provisioned")) ids.add(method.get("id").getAsString());
        }
        return ids;
    }

    /** The user's favourites first, then the placed orders, newest first, as re-orderable orders. */
    private JsonArray recentOrders(String userId) {
        List<JsonObject> recent = new ArrayList<>(favourites(userId));
        List<JsonObject> placed = orders(userId);
        for (int i = placed.size() - 1; i >= 0; i--) {
            if (placed.get(i).get("status").getAsString().equals("placed")) recent.add(placed.get(i));
        }
        JsonArray out = new JsonArray();
        for (JsonObject order : recent) {
            boolean favourite = order.has("favourite_order_name");
            JsonArray lines = new JsonArray();
            int total = 0;
            for (JsonElement element : order.getAsJsonArray("lines")) {
                JsonObject line = element.getAsJsonObject();
                JsonObject recentLine = new JsonObject();
                recentLine.addProperty("beverage_id", line.get("beverage_id").getAsString());
                recentLine.addProperty("beverage_variant_id", line.get("beverage_variant_id").getAsString());
                recentLine.add("customisations", line.get("customisations"));
                recentLine.addProperty("unit_price_cents", line.get("unit_price_cents").getAsInt());
                recentLine.addProperty("quantity", line.get("quantity").getAsInt());
                recentLine.addProperty("menu_image_url", "");
                recentLine.addProperty("stack_image_url", "");
                recentLine.addProperty("template_beverage", line.get("description").getAsString());
                recentLine.addProperty("template_variant", line.get("size").getAsString());
                List<String> extras = new ArrayList<>();
                for (JsonElement c : line.getAsJsonArray("customisations")) {
                    String described = str(c.getAsJsonObject(), "description");
                    if (described != null) extras.add(described);
                }
                recentLine.addProperty("template_customisations", String.join(", ", extras));
                lines.add(recentLine);
                total += line.get("unit_price_cents").getAsInt() * line.get("quantity").getAsInt();
            }
            JsonObject recentOrder = new JsonObject();
            recentOrder.addProperty("id", order.get("id").getAsString());
            recentOrder.addProperty("total_price_cents", total);
            recentOrder.add("beverage_order_lines", lines);
            recentOrder.addProperty("is_favourite_order", favourite);
            recentOrder.add("tile_content", tileContent(lines));
            if (favourite) recentOrder.addProperty("favourite_order_name", order.get("favourite_order_name").getAsString());
            out.add(recentOrder);
        }
        return out;
    }

    /** A recent order's tile lines: its first beverage, then "+N more" for its other lines. */
    static JsonObject tileContent(JsonArray lines) {
        JsonObject tiles = new JsonObject();
        tiles.addProperty("line_one", lines.get(0).getAsJsonObject().get("template_beverage").getAsString());
        tiles.addProperty("line_two", lines.size() > 1 ? "+" + (lines.size() - 1) + " more" : "");
        return tiles;
    }

    private static JsonObject card(String barcode, String type) {
        JsonObject card = new JsonObject();
        card.addProperty("id", UUID.randomUUID().toString());
        card.addProperty("masked_barcode", barcode);
        card.addProperty("masked_barcode_display", barcode);
        card.addProperty("masked_barcode_qr", barcode);
        card.addProperty("token", UUID.randomUUID().toString());
        card.addProperty("staff_card", false);
        card.addProperty("free_coffee_count", 0);
        card.addProperty("bonus_coffee_count", 0);
        card.addProperty("free_coffee_threshold", 6);
        card.addProperty("current_coffee_count", 0);
        card.addProperty("card_type", type);
        card.addProperty("coffee_count_enabled", true);
        return card;
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject option(JsonObject menu, String id) {
        for (JsonElement category : menu.getAsJsonArray("beverage_customisation_categories")) {
            JsonObject found = find(category.getAsJsonObject().getAsJsonArray("beverage_customisations"), id);
            if (found != null) return found;
        }
        return null;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The time the given number of minutes from now, as the app reads order times. */
    private static String time(int minutesFromNow) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(System.currentTimeMillis() + minutesFromNow * 60_000L));
    }

    /** A successful reply's envelope, with BackendStandIn's meta. */
    private static JsonObject meta() {
        JsonObject body = BackendStandIn.wrap("meta", BackendStandIn.meta());
        body.addProperty("success", true);
        return body;
    }

    private static JsonObject error(String code, String message) {
        return BackendStandIn.error(code, message);
    }

    private void reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
        backend.reply(exchange, status, body);
    }
}
