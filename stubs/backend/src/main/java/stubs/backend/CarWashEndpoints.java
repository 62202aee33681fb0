/*
 * Stand-in for the backend's car wash and transaction endpoints (part of the backend stand-in, see
 * BackendStandIn; the payment methods are PaymentEndpoints'): car-wash products and prices per site,
 * discounts from the stamps a user holds, submitted washes with a voucher code, and one transaction per finished
 * purchase with its receipt and the receipt emails sent. Answers are computed from this state.
 */
package stubs.backend;

import static stubs.backend.BackendStandIn.meta;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class CarWashEndpoints {

    /** Stamps that make the next wash free; each paid wash adds one. */
    public static final int FREE_WASH_STAMPS = 5;
    /** Wrong passcodes that lock the account. */
    static final int PASSCODE_ATTEMPTS = 3;
    static final int PAGE_SIZE = 10;

    private final BackendStandIn backend;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final AtomicInteger nextId = new AtomicInteger(1000);

    private final Map<String, List<JsonObject>> productsBySite = new ConcurrentHashMap<>();
    private final Map<String, Integer> stamps = new ConcurrentHashMap<>();
    private final Map<String, Integer> wrongPasscodes = new ConcurrentHashMap<>();
    /** Started purchases: purchase id to {user, site}. */
    private final Map<String, String[]> purchases = new ConcurrentHashMap<>();
    /** Transactions, newest last: each {user, type, index, receipt}. */
    private final List<JsonObject> transactions = new CopyOnWriteArrayList<>();
    private final List<JsonObject> sentEmails = new CopyOnWriteArrayList<>();

    CarWashEndpoints(BackendStandIn backend) {
        this.backend = backend;
    }

    /** Sells a car wash at the site (which then offers the car_wash service); returns the menu item's id. */
    public String addCarWashProduct(String siteId, String name, int costCents, int posCode, int tier) {
        backend.addSiteService(siteId, "car_wash", "Car wash");
        JsonObject item = new JsonObject();
        item.addProperty("id", UUID.randomUUID().toString());
        item.addProperty("name", name);
        item.addProperty("description", name + " wash");
        JsonArray specs = new JsonArray();
        specs.add("Wash");
        specs.add("Dry");
        item.add("product_specs", specs);
        item.addProperty("animation_tier", tier);
        item.addProperty("cost_cents", costCents);
        item.addProperty("total", costCents);
        item.addProperty("point_of_sale_code", posCode);
        productsBySite.computeIfAbsent(siteId, k -> new CopyOnWriteArrayList<>()).add(item);
        return item.get("id").getAsString();
    }

    /** Gives the user a provisioned card for the listed products (e.g. "fuel", "car_wash"); returns its id. */
    public String addPaymentMethod(String userId, String name, String... products) {
        String id = backend.payments.addCard(userId, "visa", "4111********" + (1000 + random.nextInt(9000)),
                "12/" + (OffsetDateTime.now().getYear() % 100 + 3), "provisioned");
        JsonObject method = paymentMethod(userId, id);
        method.addProperty("name", name);
        JsonArray available = new JsonArray();
        for (String product : products) available.add(product);
        method.add("available_products", available);
        return id;
    }

    /** The sites that sell car washes. */
    public List<String> sitesSelling() {
        return new ArrayList<>(productsBySite.keySet());
    }

    public int carWashStamps(String userId) {
        return stamps.getOrDefault(userId, 0);
    }

    /** Sets the user's passcode, the one the account keeps (the user then has passcode constraints). */
    public void setPasscode(String userId, String passcode) {
        backend.account.setPasscode(userId, passcode);
    }

    /**
     * Records a finished purchase as a transaction of the user ("fuel", "cafe" or "carwash") and
     * returns its id. The receipt holds the common fields; details adds the product's own.
     */
    public String recordTransaction(String userId, String type, String siteId, String paymentMethodId,
                                    int totalCents, JsonObject details) {
        String id = String.valueOf(nextId.getAndIncrement());
        JsonObject site = backend.site(siteId);
        JsonObject method = paymentMethod(userId, paymentMethodId);
        String time = OffsetDateTime.now().toString();
        JsonObject receipt = details.deepCopy();
        receipt.addProperty("id", Integer.parseInt(id));
        receipt.add("site", site);
        receipt.add("payment_method", method);
        receipt.addProperty("time", time);
        receipt.addProperty("gst_number", "123-456-789");
        receipt.addProperty("gst_amount", totalCents * 3 / 23);
        receipt.addProperty("unique_code", "U" + id);
        receipt.addProperty("bp_receipt_number", "BP" + id);
        receipt.addProperty("site_receipt_number", "S" + id);
        receipt.addProperty("transaction_result", "Approved");
        receipt.addProperty("total_cost", totalCents);
        JsonObject index = new JsonObject();
        index.addProperty("id", id);
        index.addProperty("type", type);
        index.addProperty("site_name", site == null ? null : site.get("site_name").getAsString());
        index.addProperty("total_cost", totalCents);
        index.addProperty("created", time);
        JsonObject indexMethod = new JsonObject();
        indexMethod.add("name", method == null ? null : method.get("name"));
        indexMethod.add("card_type", method == null ? null : method.get("card_type"));
        index.add("payment_method", indexMethod);
        JsonObject record = new JsonObject();
        record.addProperty("user", userId);
        record.addProperty("type", type);
        record.add("index", index);
        record.add("receipt", receipt);
        transactions.add(record);
        if (type.equals("fuel")) backend.user(userId).addProperty("has_completed_pay_in_car", true);
        return id;
    }

    /** The receipt emails sent so far, each {transaction, type, email}. */
    public List<JsonObject> sentEmails() {
        return new ArrayList<>(sentEmails);
    }

    /** Answers the request if it is one of these endpoints; false leaves it to the caller. */
    boolean handle(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        String[] p = path.split("/");
        boolean users = p.length >= 4 && p[1].equals("users");
        if (!users || !(p[3].equals("car_washes") || p[3].equals("transactions"))) {
            return false;
        }
        String userId = backend.signedInUser(exchange);
        if (userId == null || !p[2].equals(userId)) {
            reply(exchange, 401, error("unauthorized", "invalid access token", null));
            return true;
        }
        String route = method + " " + p[0] + " " + String.join("/", java.util.Arrays.copyOfRange(p, 3, p.length));
        if (route.equals("POST v3 car_washes")) {
            initiate(exchange, userId, body(exchange));
        } else if (route.equals("GET v3 car_washes/discount_enquiry")) {
            discountEnquiry(exchange, userId, query);
        } else if (route.equals("POST v4 car_washes/submit")) {
            submit(exchange, userId, body(exchange));
        } else if (route.matches("GET v3 car_washes/\\d+")) {
            receipt(exchange, userId, "carwash", p[4]);
        } else if (route.equals("GET v3 transactions")) {
            transactionPage(exchange, userId, query);
        } else if (route.matches("GET v2 transactions/beverage/\\d+")) {
            receipt(exchange, userId, "cafe", p[5]);
        } else if (route.matches("GET v[23] transactions/\\d+")) {
            receipt(exchange, userId, "fuel", p[4]);
        } else if (route.matches("POST v[23] transactions/\\d+/send_email")) {
            sendEmail(exchange, userId, p[4], query.get("type"), body(exchange));
        } else {
            return false;
        }
        return true;
    }

    private void initiate(HttpExchange exchange, String userId, JsonObject request) throws IOException {
        String siteId = request == null || !request.has("site_id") ? null : request.get("site_id").getAsString();
        List<JsonObject> products = siteId == null ? null : productsBySite.get(siteId);
        if (products == null || products.isEmpty()) {
            reply(exchange, 404, error("NOT_FOUND", "this site sells no car washes", "Car wash"));
            return;
        }
        String purchaseId = UUID.randomUUID().toString();
        purchases.put(purchaseId, new String[] {userId, siteId});
        JsonObject answer = new JsonObject();
        answer.addProperty("authorisation_token", UUID.randomUUID().toString());
        JsonArray items = new JsonArray();
        products.forEach(items::add);
        answer.add("menu_items", items);
        answer.addProperty("car_wash_purchase_id", purchaseId);
        reply(exchange, 200, answer);
    }

    /** The price of the item, less a free wash when the user holds enough stamps. */
    private void discountEnquiry(HttpExchange exchange, String userId, Map<String, String> query) throws IOException {
        JsonObject item = item(userId, query.get("car_wash_purchase_id"), query.get("car_wash_item_id"));
        if (item == null) {
            reply(exchange, 404, error("NOT_FOUND", "no such car wash purchase", "Car wash"));
            return;
        }
        int gross = item.get("cost_cents").getAsInt();
        int discount = discountFor(userId, gross);
        JsonObject answer = new JsonObject();
        answer.addProperty("gross", gross);
        answer.addProperty("net", gross - discount);
        answer.addProperty("discount", discount);
        reply(exchange, 200, answer);
    }

    private int discountFor(String userId, int gross) {
        return carWashStamps(userId) >= FREE_WASH_STAMPS ? gross : 0;
    }

    private void submit(HttpExchange exchange, String userId, JsonObject request) throws IOException {
        String purchaseId = string(request, "car_wash_purchase_id");
        JsonObject item = item(userId, purchaseId, string(request, "car_wash_item_id"));
        JsonObject method = paymentMethod(userId, string(request, "payment_method_id"));
        if (item == null) {
            reply(exchange, 404, error("NOT_FOUND", "no such car wash purchase", "Car wash"));
            return;
        }
        if (method == null || !method.getAsJsonArray("available_products").contains(gson.toJsonTree("car_wash"))) {
            reply(exchange, 422, error("CAR_WASH_PAYMENT_METHOD", "this card can't pay for a car wash", "Payment method"));
            return;
        }
        String passcode = backend.account.passcode(userId);
        if (passcode != null) {
            if (wrongPasscodes.getOrDefault(userId, 0) >= PASSCODE_ATTEMPTS) {
                reply(exchange, 422, error("ACCOUNT_LOCKED", "too many wrong passcodes", "Account locked"));
                return;
            }
            if (!passcode.equals(string(request, "passcode"))) {
                int wrong = wrongPasscodes.merge(userId, 1, Integer::sum);
                boolean locked = wrong >= PASSCODE_ATTEMPTS;
                reply(exchange, 422, locked ? error("ACCOUNT_LOCKED", "too many wrong passcodes", "Account locked")
                        : error("INVALID_PASSCODE", (PASSCODE_ATTEMPTS - wrong) + " attempts left", "Incorrect passcode"));
                return;
            }
            wrongPasscodes.remove(userId);
        }
        String siteId = purchaseSite(purchaseId, userId);
        purchases.remove(purchaseId);
        int gross = item.get("cost_cents").getAsInt();
        int discount = discountFor(userId, gross);
        stamps.put(userId, discount > 0 ? carWashStamps(userId) - FREE_WASH_STAMPS : carWashStamps(userId) + 1);
        String code = String.format("%06d", random.nextInt(1_000_000));
        String expiry = OffsetDateTime.now().plusDays(30).toLocalDate().toString();
        JsonObject details = new JsonObject();
        details.addProperty("gross_amount", gross);
        details.addProperty("net_amount", gross - discount);
        details.addProperty("discount_amount", discount);
        details.addProperty("voucher_expiry", expiry);
        details.addProperty("voucher_code", code);
        JsonObject washItem = new JsonObject();
        washItem.add("name", item.get("name"));
        washItem.add("description", item.get("description"));
        details.add("car_wash_item", washItem);
        recordTransaction(userId, "carwash", siteId, method.get("id").getAsString(), gross - discount, details);

        JsonObject site = new JsonObject();
        site.addProperty("id", siteId);
        site.add("name", backend.site(siteId).get("site_name"));
        JsonObject purchase = new JsonObject();
        purchase.addProperty("voucher_code", code);
        purchase.addProperty("voucher_expiry", expiry);
        purchase.add("site", site);
        JsonObject answer = new JsonObject();
        answer.add("car_wash_purchase", purchase);
        answer.add("car_wash_item", washItem);
        reply(exchange, 200, answer);
    }

    /** One page of the user's transactions, newest first, of the type asked for (all without one). */
    private void transactionPage(HttpExchange exchange, String userId, Map<String, String> query) throws IOException {
        String type = query.get("type");
        List<JsonObject> mine = new ArrayList<>();
        for (int i = transactions.size() - 1; i >= 0; i--) {
            JsonObject record = transactions.get(i);
            if (record.get("user").getAsString().equals(userId)
                    && (type == null || record.get("type").getAsString().equals(type))) {
                mine.add(record.getAsJsonObject("index"));
            }
        }
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 0;
        int from = query.containsKey("from") ? Integer.parseInt(query.get("from")) : page * PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(from + PAGE_SIZE, mine.size()); i++) list.add(mine.get(i));
        boolean more = from + PAGE_SIZE < mine.size();
        JsonObject meta = meta();
        meta.addProperty("current_page", page);
        meta.addProperty("next_page", more ? page + 1 : null);
        meta.addProperty("total_pages", (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        meta.addProperty("total_count", mine.size());
        meta.addProperty("next_page_from", more ? from + PAGE_SIZE : null);
        meta.addProperty("has_more", more);
        JsonObject answer = new JsonObject();
        answer.add("transactions", list);
        answer.add("meta", meta);
        reply(exchange, 200, answer);
    }

    private void receipt(HttpExchange exchange, String userId, String type, String id) throws IOException {
        JsonObject record = transaction(userId, id);
        if (record == null || !record.get("type").getAsString().equals(type)) {
            reply(exchange, 404, error("NOT_FOUND", "no such " + type + " transaction", "Receipt"));
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("transaction", record.get("receipt"));
        answer.add("meta", meta());
        reply(exchange, 200, answer);
    }

    /** Emails a receipt: the type named must be the transaction's ("fuel", "beverage", "car_wash"). */
    private void sendEmail(HttpExchange exchange, String userId, String id, String emailType, JsonObject request) throws IOException {
        JsonObject record = transaction(userId, id);
        String type = record == null ? null : record.get("type").getAsString();
        String expected = "cafe".equals(type) ? "beverage" : "carwash".equals(type) ? "car_wash" : type;
        String email = string(request, "email");
        if (record == null || !expected.equals(emailType) || email == null || !email.contains("@")) {
            reply(exchange, 422, error("NOT_FOUND", "can't email this receipt", "Receipt"));
            return;
        }
        JsonObject sent = new JsonObject();
        sent.addProperty("transaction", id);
        sent.addProperty("type", emailType);
        sent.addProperty("email", email);
        sentEmails.add(sent);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("meta", meta());
        reply(exchange, 200, answer);
    }

    private JsonObject transaction(String userId, String id) {
        for (JsonObject record : transactions) {
            if (record.get("user").getAsString().equals(userId) && record.getAsJsonObject("index").get("id").getAsString().equals(id)) {
                return record;
            }
        }
        return null;
    }

    /** The menu item of a purchase the user started, matched by item id. */
    private JsonObject item(String userId, String purchaseId, String itemId) {
        String siteId = purchaseSite(purchaseId, userId);
        if (siteId == null) return null;
        for (JsonObject item : productsBySite.getOrDefault(siteId, List.of())) {
            if (item.get("id").getAsString().equals(itemId)) return item;
        }
        return null;
    }

    private String purchaseSite(String purchaseId, String userId) {
        String[] purchase = purchaseId == null ? null : purchases.get(purchaseId);
        return purchase != null && purchase[0].equals(userId) ? purchase[1] : null;
    }

    private JsonObject paymentMethod(String userId, String id) {
        for (JsonObject method : backend.payments.cards(userId)) {
            if (method.get("id").getAsString().equals(id)) return method;
        }
        return null;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private JsonObject body(HttpExchange exchange) throws IOException {
        return gson.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static JsonObject error(String code, String message, String title) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.addProperty("title", title);
        JsonObject body = new JsonObject();
        body.add("error", error);
        body.addProperty("success", false);
        body.add("meta", meta());
        return body;
    }

    private void reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
        backend.reply(exchange, status, body);
    }
}
