/*
 * Stand-in for the app's backend, dashboard part: the home tiles, the rewards tab, the site list
 * and site details, the backend notifications, the favourite-site prompt and the review prompt.
 * Answers are computed from what BackendStandIn holds (users, sites) and what this class keeps.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DashboardEndpoints {

    /** Car-wash stamps that earn a free wash. */
    static final int CAR_WASH_STAMPS_FOR_FREE = 6;
    /** Everyday Rewards points that make one reward, and the cents a litre a linked member saves on fuel. */
    static final int EDR_POINTS_FOR_REWARD = 2000;
    static final int EDR_CPL_DISCOUNT = 6;

    private final BackendStandIn backend;
    private final Gson gson = new Gson();

    /** Per user: car-wash stamps, undelivered banner notifications, web links offered on the home tab. */
    private final Map<String, Integer> carWashStamps = new ConcurrentHashMap<>();
    /** Per user: the points on the Everyday Rewards card. */
    private final Map<String, Integer> everydayRewardsPoints = new ConcurrentHashMap<>();
    public final Map<String, List<JsonObject>> notifications = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> webLinks = new ConcurrentHashMap<>();
    /** Per user: the favourite coffee site, the sites whose prompt was dismissed, the review prompt answer. */
    public final Map<String, String> favouriteSites = new ConcurrentHashMap<>();
    public final Map<String, String> dismissedFavouriteSites = new ConcurrentHashMap<>();
    public final Map<String, String> reviewPromptAnswers = new ConcurrentHashMap<>();
    /** AA Smart Fuel cards linked to their user but not yet usable (the rewards show them not enabled). */
    public final Set<String> pendingAasfCards = ConcurrentHashMap.newKeySet();
    /** Rewards requests by user, each as "v4" or "v5". */
    public final List<String> rewardsRequests = new ArrayList<>();

    DashboardEndpoints(BackendStandIn backend) {
        this.backend = backend;
    }

    /** Adds a car-wash stamp to the user's key tag, as a wash bought at a site would. */
    public void addCarWashStamp(String userId) {
        carWashStamps.merge(userId, 1, Integer::sum);
    }

    /** Queues a banner notification for the user; it is offered until the app reports it delivered. */
    public void addNotification(String userId, String contentKey, String title, String message) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("title", title);
        attributes.addProperty("message", message);
        attributes.addProperty("imageUrl", "");
        JsonObject notification = new JsonObject();
        notification.addProperty("contentKey", contentKey);
        notification.addProperty("responseType", "BANNER");
        notification.add("attributes", attributes);
        notifications.computeIfAbsent(userId, k -> new ArrayList<>()).add(notification);
    }

    /** Offers the user a web link tile on the home tab. */
    public void addWebLink(String userId, String title, String url) {
        JsonObject link = new JsonObject();
        link.addProperty("title", title);
        link.addProperty("url", url);
        link.addProperty("image_url", "");
        webLinks.computeIfAbsent(userId, k -> new ArrayList<>()).add(link);
    }

    /** Gives the site a phone number. */
    public void setSitePhone(String siteId, String phone) {
        backend.sites.get(siteId).addProperty("phone", phone);
    }

    /** Lets the site take pay in car or not (sites take it from the start). */
    public void setSitePayInCar(String siteId, boolean enabled) {
        backend.sites.get(siteId).addProperty("pay_at_pump_enabled", enabled);
    }

    /**
     * Makes the site one of the kinds SiteBrief.Ownership names: "regular_bp" (sites are added as one), "truck_stop",
     * "gasoline_alley", "rd" or "sls"; an "sls" site's details show the patrol hours and disclaimer (null: none).
     */
    public void setSiteOwnership(String siteId, String ownership, String patrolHours, String disclaimer) {
        JsonObject site = backend.sites.get(siteId);
        site.addProperty("ownership", ownership);
        site.addProperty("sls_patrol_hours", patrolHours);
        site.addProperty("sls_disclaimer", disclaimer);
    }

    /** Gives the site its info (null: none), HTML whose links are {@code <a href="...">}; its details show it instead of the patrol hours. */
    public void setSiteInfo(String siteId, String info) {
        backend.sites.get(siteId).addProperty("sls_site_info", info);
    }

    /** Gives the site the same opening hours ("HH:mm") every day of the week. */
    public void setSiteHours(String siteId, String open, String close) {
        backend.sites.get(siteId).add("opening_hours", hours(open, close));
    }

    /** The same opening hours ("HH:mm") every day of the week, as a site's opening_hours (a coffee site's too). */
    static JsonArray hours(String open, String close) {
        JsonArray hours = new JsonArray();
        for (int day = 0; day < 7; day++) {
            JsonObject hour = new JsonObject();
            hour.addProperty("day", day);
            hour.addProperty("open", open);
            hour.addProperty("close", close);
            hour.addProperty("open_text", open);
            hour.addProperty("close_text", close);
            hours.add(hour);
        }
        return hours;
    }

    /** Opens or closes the site (sites are added open); a closed one opens next at its hours, the same each day. */
    public void setSiteOpen(String siteId, boolean open) {
        setOpen(backend.sites.get(siteId), open);
    }

    /** Opens or closes a site, fuel or coffee: a closed one's next_open is its first opening hour (none: no next opening). */
    static void setOpen(JsonObject site, boolean open) {
        JsonArray hours = site.getAsJsonArray("opening_hours");
        site.addProperty("open", open);
        site.add("next_open", open || hours.size() == 0 ? null : hours.get(0));
    }

    /** Sets the user's Everyday Rewards status (the app then asks for the v5 rewards). */
    public void setEverydayRewardsStatus(String userId, String status) {
        backend.users.get(userId).addProperty("everyday_rewards_status", status);
    }

    /** Sets the points on the user's Everyday Rewards card. */
    public void setEverydayRewardsPoints(String userId, int points) {
        everydayRewardsPoints.put(userId, points);
    }

    /** Answers the request if it is one of this part's; false leaves it to the other routes. */
    boolean handle(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        String[] parts = path.split("/");
        boolean userPath = parts.length > 2 && parts[1].equals("users");
        boolean ours = path.equals("v2/dashboard") || path.equals("v2/sites") || path.equals("v2/sites/map_directions")
                || (path.matches("v2/sites/[^/]+") && !path.equals("v2/sites/nearby") && !path.equals("v2/sites/filters"))
                || (userPath && path.matches("v[45]/users/[^/]+/rewards"))
                || (userPath && path.matches("v2/users/[^/]+/notifications(/[^/]+/delivered)?"))
                || (userPath && path.matches("v2/users/[^/]+/(favourite_sites/coffee(/dismiss)?|resolve_review_prompt/(acknowledge|dismiss))"));
        if (!ours) return false;
        String user = backend.signedInUser(exchange);
        if (user == null || (userPath && !parts[2].equals(user))) {
            backend.reply(exchange, 401, BackendStandIn.error("unauthorized", "invalid access token"));
            return true;
        }
        if (method.equals("GET") && path.equals("v2/dashboard")) {
            backend.reply(exchange, 200, BackendStandIn.wrap("dashboard", dashboard(user, query)));
        } else if (method.equals("GET") && path.equals("v2/sites")) {
            backend.reply(exchange, 200, sites(query));
        } else if (method.equals("GET") && path.equals("v2/sites/map_directions")) {
            backend.reply(exchange, 200, directions(query));
        } else if (method.equals("GET") && path.startsWith("v2/sites/")) {
            JsonObject site = backend.sites.get(parts[2]);
            if (site == null) backend.reply(exchange, 404, BackendStandIn.error("not_found", "no site " + parts[2]));
            else backend.reply(exchange, 200, BackendStandIn.wrap("site", site));
        } else if (method.equals("GET") && path.endsWith("/rewards")) {
            synchronized (rewardsRequests) { rewardsRequests.add(parts[0]); }
            backend.reply(exchange, 200, rewards(user, parts[0].equals("v5")));
        } else if (method.equals("GET") && path.endsWith("/notifications")) {
            JsonArray list = new JsonArray();
            notifications.getOrDefault(user, List.of()).forEach(list::add);
            JsonObject body = BackendStandIn.wrap("meta", BackendStandIn.meta());
            body.add("notifications", list);
            backend.reply(exchange, 200, body);
        } else if (method.equals("POST") && path.endsWith("/delivered")) {
            notifications.getOrDefault(user, new ArrayList<>())
                    .removeIf(n -> n.get("contentKey").getAsString().equalsIgnoreCase(parts[4]));
            backend.reply(exchange, 200, BackendStandIn.wrap("meta", BackendStandIn.meta()));
        } else if (path.contains("/favourite_sites/coffee")) {
            JsonObject request = gson.fromJson(BackendStandIn.body(exchange), JsonObject.class);
            String siteId = request == null ? null : firstString(request);
            if (siteId == null || !backend.sites.containsKey(siteId)) {
                backend.reply(exchange, 422, BackendStandIn.error("invalid_site", "no such site"));
                return true;
            }
            if (path.endsWith("/dismiss")) dismissedFavouriteSites.put(user, siteId);
            else favouriteSites.put(user, siteId);
            backend.reply(exchange, 200, BackendStandIn.wrap("meta", BackendStandIn.meta()));
        } else if (method.equals("POST") && path.contains("/resolve_review_prompt/")) {
            reviewPromptAnswers.put(user, parts[4]);
            backend.reply(exchange, 200, BackendStandIn.wrap("meta", BackendStandIn.meta()));
        } else {
            backend.reply(exchange, 405, BackendStandIn.error("method_not_allowed", method + " " + path));
        }
        return true;
    }

    /**
     * The home tiles for the user at the location sent, under a header greeting the user: without a
     * location the user is asked for it; with one, directions to the nearest site within 5 km, the
     * car-wash tiles where sites near offer car washes, and coffee to order where coffee sites near
     * take orders (the double tile with the user's favourite beverage). Then the user's current coffee
     * orders, pay in car (payment set-up; set-up while the cards wait to be provisioned; start at a
     * pay-in-car site near; disabled where no site near takes it; else Find a BP) and, until the user
     * has paid in car once, learn about it where a card or a site is all it lacks; AA Smart Fuel
     * set-up or use, thumbs up for a user with the feature, the user's promotions and web links, and
     * Find a BP.
     */
    private JsonObject dashboard(String userId, Map<String, String> query) {
        JsonObject user = backend.users.get(userId);
        JsonArray tiles = new JsonArray();
        List<JsonObject> near = new ArrayList<>();
        List<JsonObject> coffeeNear = new ArrayList<>();
        boolean located = query.containsKey("latitude") && query.containsKey("longitude");
        if (!located) {
            tiles.add(tile("NO_LOCATION_TILE", attributes("message", "Turn on location to see the BP sites near you")));
        } else {
            double latitude = Double.parseDouble(query.get("latitude"));
            double longitude = Double.parseDouble(query.get("longitude"));
            near = backend.nearby(latitude, longitude);
            for (JsonObject site : backend.coffee.coffeeSites()) {
                if (BackendStandIn.distanceKm(site, latitude, longitude) <= 5) coffeeNear.add(site);
            }
            if (!near.isEmpty()) tiles.add(tile("DIRECTIONS_TO_BP_TILE", BackendStandIn.wrap("site", near.get(0))));
            JsonArray carWashSites = new JsonArray();
            for (JsonObject site : near) {
                if (!site.getAsJsonArray("services").toString().contains("\"car_wash\"")) continue;
                JsonObject index = new JsonObject();
                index.add("id", site.get("id"));
                index.add("name", site.get("site_name"));
                index.addProperty("car_wash_mobile_enabled", backend.carWash.sitesSelling().contains(site.get("id").getAsString()));
                index.add("support_phone", site.get("phone"));
                carWashSites.add(index);
            }
            if (carWashSites.size() > 0) {
                tiles.add(tile("CAR_WASH_INFO_TILE", attributes("showButton", true)));
                JsonObject attributes = new JsonObject();
                attributes.add("sites", carWashSites);
                tiles.add(tile("CAR_WASH_PURCHASE_TILE", attributes));
            }
        }
        boolean ordering = false;
        for (JsonObject site : coffeeNear) {
            ordering |= site.get("open").getAsBoolean() && site.get("coffee_pre_order_enabled").getAsBoolean();
        }
        List<JsonObject> favourites = backend.coffee.favourites(userId);
        if (!coffeeNear.isEmpty()) {
            JsonObject attributes = attributes("has_tyc", backend.promotions.hasThankYouCoffee(userId));
            if (!favourites.isEmpty()) {
                attributes.add("favouriteBeverageImageUrl", favourites.get(0).getAsJsonArray("lines").get(0).getAsJsonObject().get("image_url"));
            }
            tiles.add(tile(!ordering ? "COFFEE_ORDER_NOW_TILE_DISABLED"
                    : favourites.isEmpty() ? "COFFEE_ORDER_NOW_TILE" : "COFFEE_ORDER_NOW_DOUBLE_TILE", ordering ? attributes : null));
        }
        JsonArray currentOrders = backend.coffee.currentOrders(userId);
        if (currentOrders.size() > 0) {
            JsonObject attributes = new JsonObject();
            attributes.add("current_orders", currentOrders);
            List<JsonObject> keyTags = backend.coffee.coffeeCards(userId);
            if (!keyTags.isEmpty()) attributes.add("coffee_card", keyTags.get(0));
            tiles.add(tile("COFFEE_CURRENT_ORDERS_TILE", attributes));
        }
        JsonArray provisioned = new JsonArray();
        List<JsonObject> cards = backend.payments.cards(userId);
        for (JsonObject card : cards) if (card.get("status").getAsString().equals("provisioned")) provisioned.add(card);
        boolean payInCarNear = false;
        for (JsonObject site : near) payInCarNear |= site.get("pay_at_pump_enabled").getAsBoolean();
        if (cards.isEmpty()) {
            tiles.add(tile("PAYMENT_SET_UP_TILE", null));
        } else if (located && provisioned.size() == 0) {
            tiles.add(tile(payInCarNear ? "PIC_SET_UP_DOUBLE_TILE" : "PIC_SET_UP_TILE", null));
        } else if (payInCarNear && provisioned.size() > 0) {
            JsonObject attributes = new JsonObject();
            attributes.add("payment_methods", provisioned);
            tiles.add(tile("PIC_INIT_DOUBLE_TILE", attributes));
        } else {
            tiles.add(tile(near.isEmpty() ? "PIC_INIT_TILE" : "PIC_DISABLED_TILE", null));
        }
        // Learn about pay in car, one step from it: a site near takes it but the user has no card, or the other way round.
        if (located && !user.has("has_completed_pay_in_car") && (provisioned.size() == 0) == payInCarNear) {
            boolean card = provisioned.size() > 0;
            JsonObject attributes = attributes("button_event_direction", card ? "FIND_BP" : "SET_UP_PAYMENT_CARD");
            attributes.addProperty("button_text", card ? "Find a BP" : "Set up a card");
            tiles.add(tile("PIC_INFO_TILE", attributes));
        }
        tiles.add(tile(user.getAsJsonArray("syvalio_cards").size() > 0 ? "AASF_TODAYS_DEAL_TILE" : "AASF_SET_UP_TILE", null));
        JsonElement thumbsUp = user.getAsJsonObject("features").get("thumbs_up_enabled");
        if (thumbsUp != null && thumbsUp.getAsBoolean()) tiles.add(tile("THUMBS_UP_TILE", null));
        backend.promotions.homeTiles(userId).forEach(tiles::add);
        for (JsonObject link : webLinks.getOrDefault(userId, List.of())) {
            tiles.add(tile("LINK_TO_WEB_TILE", BackendStandIn.wrap("link_details", link)));
        }
        tiles.add(tile("FIND_A_BP_TILE", null));
        JsonObject dashboard = new JsonObject();
        String name = user.has("name_first") ? " " + user.get("name_first").getAsString() : "";
        dashboard.addProperty("message", near.isEmpty() ? "Kia ora" + name
                : "Kia ora" + name + ", " + near.get(0).get("site_name").getAsString() + " is near you");
        dashboard.add("tiles", tiles);
        return dashboard;
    }

    private JsonObject attributes(String name, Object value) {
        JsonObject attributes = new JsonObject();
        attributes.add(name, gson.toJsonTree(value));
        return attributes;
    }

    private static JsonObject tile(String key, JsonObject attributes) {
        JsonObject tile = new JsonObject();
        tile.addProperty("key", key);
        if (attributes != null) tile.add("attributes", attributes);
        return tile;
    }

    /** Sites within the radius (metres) of the position, keeping those offering every filter set true. */
    private JsonObject sites(Map<String, String> query) {
        double latitude = Double.parseDouble(query.get("latitude"));
        double longitude = Double.parseDouble(query.get("longitude"));
        double radiusKm = Double.parseDouble(query.getOrDefault("radius", "5000")) / 1000;
        JsonArray list = new JsonArray();
        for (JsonObject site : backend.sites.values()) {
            boolean offered = true;
            for (Map.Entry<String, String> filter : query.entrySet()) {
                if (filter.getValue().equals("true") && !filter.getKey().equals("sls")
                        && !site.getAsJsonArray("services").toString().contains("\"" + filter.getKey() + "\"")) {
                    offered = false;
                }
            }
            if (offered && BackendStandIn.distanceKm(site, latitude, longitude) <= radiusKm) list.add(site);
        }
        JsonObject body = BackendStandIn.wrap("meta", BackendStandIn.meta());
        body.add("sites", list);
        return body;
    }

    /** Average driving speed of the straight route the stand-in gives, in km/h. */
    static final int DRIVING_KMH = 50;

    /**
     * One straight driving route from origin to destination ("lat,lng" each): its bounds, one leg of one step
     * with the distance and time at {@link #DRIVING_KMH}, and the line as an encoded polyline.
     */
    private JsonObject directions(Map<String, String> query) {
        StringBuilder points = new StringBuilder();
        long[] last = {0, 0};
        JsonObject[] places = new JsonObject[2];
        String[] names = {query.get("origin"), query.get("destination")};
        for (int p = 0; p < 2; p++) {
            // The app sends each place in quotes: "lat,lng".
            String[] latLng = names[p].replace("\"", "").split(",");
            places[p] = new JsonObject();
            places[p].addProperty("lat", Double.parseDouble(latLng[0].trim()));
            places[p].addProperty("lng", Double.parseDouble(latLng[1].trim()));
            for (int i = 0; i < 2; i++) {
                long value = Math.round(Double.parseDouble(latLng[i].trim()) * 1e5);
                long delta = value - last[i];
                last[i] = value;
                long zigzag = delta < 0 ? ~(delta << 1) : delta << 1;
                while (zigzag >= 0x20) {
                    points.append((char) ((0x20 | (zigzag & 0x1f)) + 63));
                    zigzag >>= 5;
                }
                points.append((char) (zigzag + 63));
            }
        }
        JsonObject at = new JsonObject();
        at.add("coordinates", new JsonObject());
        at.getAsJsonObject("coordinates").add("latitude", places[1].get("lat"));
        at.getAsJsonObject("coordinates").add("longitude", places[1].get("lng"));
        double km = BackendStandIn.distanceKm(at, places[0].get("lat").getAsDouble(), places[0].get("lng").getAsDouble());
        int minutes = (int) Math.ceil(km * 60 / DRIVING_KMH);
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", points.toString());
        JsonObject distance = new JsonObject();
        distance.addProperty("text", String.format(java.util.Locale.US, "%.1f km", km));
        distance.addProperty("value", Math.round(km * 1000));
        JsonObject duration = new JsonObject();
        duration.addProperty("text", minutes + " mins");
        duration.addProperty("value", minutes * 60);
        JsonObject step = new JsonObject();
        step.add("distance", distance);
        step.add("duration", duration);
        step.add("polyline", polyline);
        step.add("start_location", places[0]);
        step.add("end_location", places[1]);
        step.addProperty("html_instructions", "Head to " + names[1].replace("\"", ""));
        step.addProperty("travel_mode", "DRIVING");
        JsonObject leg = new JsonObject();
        leg.add("distance", distance);
        leg.add("duration", duration);
        leg.addProperty("start_address", names[0].replace("\"", ""));
        leg.add("start_location", places[0]);
        leg.addProperty("end_address", names[1].replace("\"", ""));
        leg.add("end_location", places[1]);
        JsonArray steps = new JsonArray();
        steps.add(step);
        leg.add("steps", steps);
        JsonObject bounds = new JsonObject();
        bounds.add("northeast", corner(places, Math::max));
        bounds.add("southwest", corner(places, Math::min));
        JsonObject route = new JsonObject();
        route.add("bounds", bounds);
        route.addProperty("copyrights", "");
        JsonArray legs = new JsonArray();
        legs.add(leg);
        route.add("legs", legs);
        route.add("overview_polyline", polyline);
        route.addProperty("summary", "");
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject body = new JsonObject();
        body.add("routes", routes);
        body.addProperty("status", "OK");
        return body;
    }

    private static JsonObject corner(JsonObject[] places, java.util.function.DoubleBinaryOperator pick) {
        JsonObject corner = new JsonObject();
        for (String axis : new String[] {"lat", "lng"}) {
            corner.addProperty(axis, pick.applyAsDouble(places[0].get(axis).getAsDouble(), places[1].get(axis).getAsDouble()));
        }
        return corner;
    }

    /**
     * The rewards tab: the user's key-tag QR code, then car-wash stamps, the coffee stamps of the user's
     * first key tag (none without one), and the AA Smart Fuel card (its first card, enabled unless still pending);
     * the v5 answer (Everyday Rewards users) has the Everyday Rewards card instead of AA Smart Fuel
     * (operating for a linked member, with the card's points) and the terms.
     */
    private JsonObject rewards(String userId, boolean v5) {
        JsonObject user = backend.users.get(userId);
        String code = userId.replaceAll("[^0-9]", "");
        JsonObject qr = new JsonObject();
        qr.addProperty("code", code);
        qr.addProperty("display_code", code.replaceAll("(.{4})(?!$)", "$1 "));
        JsonArray items = new JsonArray();
        int stamps = carWashStamps.getOrDefault(userId, 0);
        JsonObject carWash = new JsonObject();
        carWash.addProperty("state", stamps == 0 ? "CAR_WASH_KEY_TAG_EMPTY"
                : stamps >= CAR_WASH_STAMPS_FOR_FREE ? "CAR_WASH_KEY_TAG_FREE" : "CAR_WASH_KEY_TAG_ACCUMULATING");
        carWash.addProperty("filled_stamp_count", Math.min(stamps, CAR_WASH_STAMPS_FOR_FREE));
        carWash.addProperty("total_stamp_count", CAR_WASH_STAMPS_FOR_FREE);
        carWash.addProperty("primary_text", stamps + " of " + CAR_WASH_STAMPS_FOR_FREE + " washes");
        items.add(card("car_wash", carWash));
        List<JsonObject> keyTags = backend.coffee.coffeeCards(userId);
        if (!keyTags.isEmpty()) {
            JsonObject tag = keyTags.get(0);
            int coffees = tag.get("current_coffee_count").getAsInt();
            int free = tag.get("free_coffee_count").getAsInt();
            int threshold = tag.get("free_coffee_threshold").getAsInt();
            JsonObject coffee = new JsonObject();
            coffee.addProperty("state", free > 0 ? "COFFEE_CARD_KEY_TAG_FREE"
                    : coffees > 0 ? "COFFEE_CARD_KEY_TAG_ACCUMULATING" : "COFFEE_CARD_KEY_TAG_EMPTY");
            coffee.addProperty("filled_stamp_count", coffees);
            coffee.addProperty("total_stamp_count", threshold);
            coffee.addProperty("primary_text", free > 0 ? free + " free coffee" + (free == 1 ? "" : "s")
                    : "Buy " + (threshold - 1) + " coffees, get one free");
            items.add(card("coffee_card", coffee));
        }
        JsonObject hint = new JsonObject();
        hint.addProperty("message", "Link your card");
        hint.addProperty("icon_url", "");
        if (v5) {
            JsonObject edr = new JsonObject();
            String status = user.get("everyday_rewards_status").getAsString();
            boolean linked = "LINKED".equalsIgnoreCase(status);
            edr.addProperty("state", linked ? "CPL_REWARDS_OPERATING" : "CPL_REWARDS_EMPTY");
            if (linked) {
                // A linked member: the points towards the next reward, the rewards made, the discount and a link to the account.
                int points = everydayRewardsPoints.getOrDefault(userId, 0);
                JsonObject balances = new JsonObject();
                balances.addProperty("points", points % EDR_POINTS_FOR_REWARD);
                balances.addProperty("max_points", EDR_POINTS_FOR_REWARD);
                balances.addProperty("points_needed", EDR_POINTS_FOR_REWARD - points % EDR_POINTS_FOR_REWARD);
                balances.addProperty("vouchers", points / EDR_POINTS_FOR_REWARD);
                balances.addProperty("balances_message", points / EDR_POINTS_FOR_REWARD + " rewards ready");
                edr.add("balances", balances);
                edr.addProperty("cpl_discount", EDR_CPL_DISCOUNT);
                hint.addProperty("message", "See your points in your [Everyday Rewards account](" + backend.baseUrl() + "everyday_rewards/account)");
            }
            edr.addProperty("primary_text", "Everyday Rewards: " + status);
            edr.add("cpl_hint", hint);
            edr.addProperty("terms_and_conditions", "Everyday Rewards terms apply");
            items.add(card("everyday_rewards", edr));
        } else if (user.getAsJsonArray("syvalio_cards").size() == 0) {
            JsonObject aasf = new JsonObject();
            aasf.addProperty("state", "AASF_REWARDS_EMPTY");
            hint.addProperty("action", "AASF_ADD");
            aasf.add("rewards_hint", hint);
            qr.add("rewards_hint", hint);
            items.add(card("aasf", aasf));
        } else {
            JsonObject aasf = new JsonObject();
            String first = user.getAsJsonArray("syvalio_cards").get(0).getAsString();
            aasf.addProperty("id", first);
            aasf.addProperty("state", "AASF_REWARDS_OPERATING");
            aasf.addProperty("cpl_balance", backend.loyalty.cards(userId).get(0).get("cpl_balance").getAsInt());
            aasf.add("deals", new JsonArray());
            aasf.addProperty("enabled", !pendingAasfCards.contains(first));
            items.add(card("aasf", aasf));
        }
        JsonObject body = BackendStandIn.wrap("meta", BackendStandIn.meta());
        body.add("qr_codes", qr);
        body.add("items", items);
        if (v5) body.addProperty("terms_and_conditions", "Everyday Rewards terms apply");
        return body;
    }

    private static JsonObject card(String type, JsonObject attributes) {
        JsonObject card = new JsonObject();
        card.addProperty("type", type);
        card.add("attributes", attributes);
        return card;
    }

    /** The first string value of a one-field request body (the site id). */
    private static String firstString(JsonObject request) {
        for (Map.Entry<String, JsonElement> field : request.entrySet()) {
            if (field.getValue().isJsonPrimitive()) return field.getValue().getAsString();
        }
        return null;
    }
}
