// Stand-in for the shop's REST server, for local runs and tests. It serves the shop API
// (/api-lead-apps/...), the existing-client API (/api-lead-apps/customer/...), the ratings script
// (/script/customer-app/customers-app.php) and the image files (/assets/NAME, from stubs/images/)
// on 127.0.0.1 only, with all state kept in memory and loaded fresh from the seed file.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    private static final String API = "/api-lead-apps/";
    private static final String CUSTOMER_API = "/api-lead-apps/customer/";
    private static final String RATINGS = "/script/customer-app/customers-app.php";
    private static final String ASSETS = "/assets/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final File seedFile;
    private Shop shop;
    private final File imagesDir;
    private HttpServer server;
    private ExecutorService executor;

    public StubServer(File seedFile) {
        this.seedFile = seedFile;
        reset();
        imagesDir = new File(seedFile.getAbsoluteFile().getParentFile(), "images");
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : "stubs/seed.json";
        StubServer stub = new StubServer(new File(seed)).start(port);
        System.out.println(stub.baseUrl());
    }

    public StubServer start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot listen on 127.0.0.1:" + port, e);
        }
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Drops every change and starts again from the seed file. */
    public synchronized void reset() {
        try {
            shop = new Shop(seedFile);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read the seed file " + seedFile, e);
        }
    }

    /** Flips app_info's is_offline; while offline, app_info's message is the offline message. */
    public synchronized void setOffline(boolean offline) {
        shop.offline = offline;
    }

    /** The last OTP made for that phone (also printed to System.out), or null. */
    public synchronized String lastOtp(String phone) {
        return shop.lastOtps.get(phone);
    }

    /** The drop shipping requests held, oldest first, each as JSON text. */
    public synchronized List<String> dropShippingRequests() {
        List<String> list = new ArrayList<>();
        for (JsonObject request : shop.dropShippingRequests) {
            list.add(GSON.toJson(request));
        }
        return list;
    }

    /** The password of the OTP-login user with that mobile, or null when there is none. */
    public synchronized String userPassword(String mobile) {
        Shop.User user = shop.userByMobile(mobile);
        return user == null ? null : user.password;
    }

    // ---------------------------------------------------------------- HTTP

    /** The parameters of one request: query, form fields and JSON body fields, all as text. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();

        boolean has(String key) {
            return params.containsKey(key);
        }

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(ASSETS)) {
                serveAsset(exchange, path.substring(ASSETS.length()));
                return;
            }
            Req req = readRequest(exchange);
            JsonObject reply;
            synchronized (this) {
                reply = route(path, req);
            }
            if (reply == null) {
                send(exchange, 404, "application/json; charset=utf-8",
                        GSON.toJson(o("status", "Failed", "message", "No such path: " + path)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8",
                    GSON.toJson(o("status", "Failed", "message", "Server error: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static Req readRequest(HttpExchange exchange) throws IOException {
        Req req = new Req();
        parseForm(exchange.getRequestURI().getRawQuery(), req);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type != null && type.startsWith("application/json") || text.startsWith("{")) {
            if (!text.isEmpty()) {
                JsonElement json = new JsonParser().parse(text);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        req.params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            }
        } else {
            parseForm(text, req);
        }
        return req;
    }

    private static void parseForm(String raw, Req req) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                req.params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                req.params.put(key, value);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private void serveAsset(HttpExchange exchange, String name) throws IOException {
        File file = new File(imagesDir, name);
        if (!name.matches("[A-Za-z0-9._-]+") || name.startsWith(".") || !file.isFile()) {
            send(exchange, 404, "text/plain; charset=utf-8", ("No such image: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A JSON object from key, value pairs; values are JSON elements, numbers, booleans, text, lists or null. */
    static JsonObject o(Object... keyValues) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            j.add((String) keyValues[i], el(keyValues[i + 1]));
        }
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object item : (Collection<?>) v) {
                a.add(el(item));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    // Envelopes: the shop API answers "Success"/"Failed", the customer API "success"/"error",
    // the legacy endpoints {success: boolean}. Refusals are HTTP 200 with a readable message.
    private static JsonObject ok(boolean customer, String message, Object data) {
        return o("status", customer ? "success" : "Success", "message", message, "data", data);
    }

    private static JsonObject ok(boolean customer, String message) {
        return o("status", customer ? "success" : "Success", "message", message);
    }

    private static JsonObject fail(boolean customer, String message) {
        return o("status", customer ? "error" : "Failed", "message", message);
    }

    private static JsonObject failList(boolean customer, String message) {
        JsonObject j = fail(customer, message);
        j.add("data", new JsonArray());
        return j;
    }

    private static JsonObject legacy(boolean success, String message) {
        return o("success", success, "message", message);
    }

    private static String missing(Req r, String... keys) {
        for (String key : keys) {
            if (r.get(key).isEmpty()) {
                return key + " is required";
            }
        }
        return null;
    }

    private static int intParam(Req r, String key, int fallback) {
        String v = r.get(key);
        if (v.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    // ---------------------------------------------------------------- routing

    private JsonObject route(String path, Req r) {
        if (path.equals(RATINGS)) {
            return rating(r);
        } else if (path.startsWith(CUSTOMER_API)) {
            return customerApi(path.substring(CUSTOMER_API.length()), r);
        } else if (path.startsWith(API)) {
            return shopApi(path.substring(API.length()), r);
        }
        return null;
    }

    private JsonObject shopApi(String path, Req r) {
        switch (path) {
            case "app_info": return appInfo();
            case "app_info/states": return ok(false, "States", shop.states);
            case "app_info/announcements": return announcements();
            case "app_info/offers": return offers();
            case "app_info/firebase_user": return firebaseUser(r);
            case "contact_us": return contactUs();
            case "clear_notification": return clearNotifications();
            case "catalog/categories": return categories(r);
            case "catalog/sub_categories": return subCategories(r);
            case "catalog/products": return products(r, false);
            case "catalog/product/collection": return collection(r);
            case "catalog/product/details": return productDetails(r, false);
            case "order/create": return createOrder(r);
            case "order/checkout": return r.get("order_id").isEmpty() && r.has("name") ? dropShipping(r) : checkout(r);
            case "order/update_phone": return updatePhone(r);
            case "order/set_phone_verified": return setPhoneVerified(r);
            case "order/list": return orderList(r);
            case "order_item/create": return addItem(r, null, false);
            case "order_item/list": return listItems(r, null, false);
            case "order_item/update": return updateItem(r, null, false);
            case "order_item/delete": return deleteItem(r, null, false);
            case "send_otp": return r.has("u_mobile") ? loginOtpCheck(r) : sendOtp(r);
            case "login": return loginOtp(r);
            case "forgot_check_mobile_number": return forgotMobile(r);
            case "forgot_check_mobile_number_otp": return forgotOtp(r);
            case "change_password": return changePassword(r);
            case "delete_cart": return deleteCart(r, null);
            case "place_order": return placeOrder(r);
            case "cod_key_verify": return codKey(r);
            default: return null;
        }
    }

    private JsonObject customerApi(String path, Req r) {
        switch (path) {
            case "auth/login": return authLogin(r);
            case "auth/verify-otp": return verifyOtp(r);
            case "auth/resend-otp": return resendOtp(r);
            case "warehouse-list": return ok(true, "Warehouses", shop.warehouses);
            default: break;
        }
        Shop.Token token = shop.tokens.get(r.get("token"));
        Shop.Customer c = token != null && token.verified ? token.customer : null;
        switch (path) {
            case "auth/logout": return logout(r);
            case "auth/user": return c == null ? fail(true, "Unauthenticated.") : profile(c);
            case "user/wallet-transactions": return c == null ? fail(true, "Unauthenticated.") : wallet(r, c);
            case "user/products-list": return c == null ? failList(true, "Unauthenticated.") : products(r, true);
            case "catalog/product/details": return c == null ? fail(true, "Unauthenticated.") : productDetails(r, true);
            case "order_item/create": return c == null ? fail(true, "Unauthenticated.") : addItem(r, c, true);
            case "order_item/list": return c == null ? failList(true, "Unauthenticated.") : listItems(r, c, true);
            case "order_item/update": return c == null ? fail(true, "Unauthenticated.") : updateItem(r, c, true);
            case "order_item/delete": return c == null ? fail(true, "Unauthenticated.") : deleteItem(r, c, true);
            case "delete_cart": return c == null ? legacy(false, "Unauthenticated.") : deleteCart(r, c);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- app info and pages

    private JsonObject appInfo() {
        JsonObject data = shop.appInfo.deepCopy();
        data.addProperty("assets_base_url", baseUrl() + ASSETS);
        data.addProperty("is_offline", shop.offline ? 1 : 0);
        return ok(false, shop.offline ? shop.offlineMessage : "App settings", data);
    }

    private JsonObject announcements() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : shop.announcements) {
            JsonObject a = e.getAsJsonObject();
            list.add(o("id", Shop.str(a, "id"), "title", Shop.str(a, "title"), "description", Shop.str(a, "description"),
                    "url", Shop.str(a, "url"), "created_at", Shop.str(a, "created_at")));
        }
        list.sort(Comparator.comparing((JsonObject a) -> a.get("created_at").getAsString()).reversed());
        return ok(false, list.isEmpty() ? "No announcements" : "Announcements", list);
    }

    private JsonObject clearNotifications() {
        shop.announcements = new JsonArray();
        return o("status", 200, "message", "All notifications cleared");
    }

    /** Offers that have not expired, each with its product's name, SKU and image. */
    private JsonObject offers() {
        String now = Shop.now();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : shop.offers) {
            JsonObject f = e.getAsJsonObject();
            if (Shop.str(f, "expiry_at").compareTo(now) < 0) {
                continue;
            }
            Shop.Product p = shop.products.get((int) Shop.num(f, "product"));
            list.add(o("id", Shop.str(f, "id"),
                    "catalog_product_id", p == null ? null : String.valueOf(p.id),
                    "catalog_product_name", p == null ? Shop.str(f, "name") : p.name,
                    "catalog_product_sku", p == null ? Shop.str(f, "sku") : p.sku,
                    "catalog_product_image", p == null ? Shop.str(f, "image") : p.image,
                    "offer_qty", Shop.str(f, "qty"),
                    "offer_rate", Shop.money(Shop.num(f, "rate")),
                    "expiry_at", Shop.str(f, "expiry_at"),
                    "created_at", Shop.str(f, "created_at")));
        }
        return ok(false, list.isEmpty() ? "No offers" : "Offers", list);
    }

    private JsonObject firebaseUser(Req r) {
        String error = missing(r, "user_token");
        if (error != null) {
            return fail(false, error);
        }
        if (!shop.firebaseTokens.contains(r.get("user_token"))) {
            shop.firebaseTokens.add(r.get("user_token"));
        }
        return ok(false, "Device registered");
    }

    private JsonObject contactUs() {
        return o("success", true, "message", "Contact details", "data", o(
                "mobile", Shop.str(shop.appInfo, "meta_phone"),
                "email", Shop.str(shop.appInfo, "meta_email"),
                "address", Shop.str(shop.appInfo, "meta_address"),
                "site", shop.companySite));
    }

    private JsonObject rating(Req r) {
        String error = missing(r, "rating", "comment");
        if (error != null) {
            return legacy(false, error);
        }
        int stars = intParam(r, "rating", 0);
        if (stars < 1 || stars > 5) {
            return legacy(false, "rating must be a whole number from 1 to 5");
        }
        shop.ratings.add(o("action", r.get("action"), "name", r.get("name"), "mobile", r.get("mobile"), "comment", r.get("comment"),
                "rating", stars, "app_id", r.get("app_id"), "source_id", r.get("source_id"), "created_at", Shop.now()));
        return legacy(true, "Thank you for your feedback");
    }

    // ---------------------------------------------------------------- catalog

    private static JsonObject categoryJson(Shop.Category c, boolean withImage) {
        JsonObject j = o("id", String.valueOf(c.id), "name", c.name, "description", c.description, "parent_id", String.valueOf(c.parentId));
        if (withImage) {
            j.addProperty("image", c.image);
        }
        return j;
    }

    /** Top-level categories; only_featured=true keeps the featured ones. */
    private JsonObject categories(Req r) {
        boolean onlyFeatured = r.get("only_featured").equalsIgnoreCase("true");
        List<JsonObject> list = new ArrayList<>();
        for (Shop.Category c : shop.categories) {
            if (c.parentId == 0 && (!onlyFeatured || c.featured)) {
                list.add(categoryJson(c, true));
            }
        }
        return ok(false, "Categories", list);
    }

    private JsonObject subCategories(Req r) {
        String error = missing(r, "parent_id");
        if (error != null) {
            return failList(false, error);
        }
        int parent = intParam(r, "parent_id", 0);
        if (parent != 0 && shop.category(parent) == null) {
            return failList(false, "Unknown category " + r.get("parent_id"));
        }
        List<JsonObject> list = new ArrayList<>();
        for (Shop.Category c : shop.children(parent)) {
            list.add(categoryJson(c, false));
        }
        return ok(false, list.isEmpty() ? "No sub-categories" : "Sub-categories", list);
    }

    private static JsonObject productJson(Shop.Product p) {
        return o("id", String.valueOf(p.id), "sku", p.sku, "name", p.name, "description", p.description,
                "list_price", p.listPrice, "sell_price", p.sellPrice, "image", p.image,
                "inner_carton_stock", p.innerCartonStock, "stock", p.stock);
    }

    /** catalog/products and user/products-list: a category includes its sub-categories' products. */
    private JsonObject products(Req r, boolean customer) {
        List<Shop.Product> base = new ArrayList<>();
        String categoryId = r.get("category_id");
        if (categoryId.isEmpty()) {
            base.addAll(shop.products.values());
        } else {
            int id = intParam(r, "category_id", 0);
            if (shop.category(id) == null) {
                return failList(customer, "Unknown category " + categoryId);
            }
            for (Shop.Product p : shop.products.values()) {
                if (shop.inCategory(p, id)) {
                    base.add(p);
                }
            }
        }
        return productPage(r, base, false, customer);
    }

    /** latest: newest ids first; under_99/under_199/under_299: sell price below that amount. */
    private JsonObject collection(Req r) {
        String key = r.get("collection");
        List<Shop.Product> base = new ArrayList<>();
        if (key.equals("latest")) {
            base.addAll(shop.products.values());
        } else if (key.matches("under_\\d+")) {
            double limit = Double.parseDouble(key.substring("under_".length()));
            for (Shop.Product p : shop.products.values()) {
                if (p.sellPrice < limit) {
                    base.add(p);
                }
            }
        } else {
            return failList(false, key.isEmpty() ? "collection is required" : "Unknown collection " + key);
        }
        return productPage(r, base, key.equals("latest"), false);
    }

    /** Search in names, sell-price range, sort and paging, with the pagination the app reads. */
    private JsonObject productPage(Req r, List<Shop.Product> base, boolean newestFirst, boolean customer) {
        String search = r.get("search").toLowerCase(Locale.ROOT);
        double min, max;
        try {
            min = r.get("sell_price_min").isEmpty() ? Double.NEGATIVE_INFINITY : Double.parseDouble(r.get("sell_price_min"));
            max = r.get("sell_price_max").isEmpty() ? Double.POSITIVE_INFINITY : Double.parseDouble(r.get("sell_price_max"));
        } catch (NumberFormatException e) {
            return failList(customer, "sell_price_min and sell_price_max must be numbers");
        }
        List<Shop.Product> list = new ArrayList<>();
        for (Shop.Product p : base) {
            if (p.name.toLowerCase(Locale.ROOT).contains(search) && p.sellPrice >= min && p.sellPrice <= max) {
                list.add(p);
            }
        }
        Comparator<Shop.Product> order;
        switch (r.get("sort_column")) {
            case "": order = newestFirst ? Comparator.comparingInt((Shop.Product p) -> p.id).reversed() : Comparator.comparingInt(p -> p.id); break;
            case "id": order = Comparator.comparingInt(p -> p.id); break;
            case "name": order = Comparator.comparing((Shop.Product p) -> p.name, String.CASE_INSENSITIVE_ORDER).thenComparingInt(p -> p.id); break;
            case "sell_price": order = Comparator.comparingDouble((Shop.Product p) -> p.sellPrice).thenComparingInt(p -> p.id); break;
            default: return failList(customer, "Unknown sort_column " + r.get("sort_column"));
        }
        String sortOrder = r.get("sort_order").toLowerCase(Locale.ROOT);
        if (!sortOrder.isEmpty() && !sortOrder.equals("asc") && !sortOrder.equals("desc")) {
            return failList(customer, "sort_order must be asc or desc");
        }
        list.sort(sortOrder.equals("desc") && !r.get("sort_column").isEmpty() ? order.reversed() : order);
        int perPage = intParam(r, "items_per_page", 10);
        int page = intParam(r, "page_no", 1);
        if (perPage < 1 || page < 1) {
            return failList(customer, "items_per_page and page_no must be positive whole numbers");
        }
        int lastPage = Math.max(1, (list.size() + perPage - 1) / perPage);
        List<JsonObject> data = new ArrayList<>();
        for (int i = (page - 1) * perPage; i < Math.min(list.size(), page * perPage); i++) {
            data.add(productJson(list.get(i)));
        }
        JsonObject reply = ok(customer, data.isEmpty() ? "No products found" : "Products", data);
        reply.add("pagination", o("page_no", page, "last_page", lastPage, "items_per_page", perPage, "total", list.size()));
        return reply;
    }

    private JsonObject productDetails(Req r, boolean customer) {
        Shop.Product p = shop.products.get(intParam(r, "product_id", 0));
        if (p == null) {
            return fail(customer, r.get("product_id").isEmpty() ? "product_id is required" : "Unknown product " + r.get("product_id"));
        }
        List<JsonObject> images = new ArrayList<>();
        for (int i = 0; i < p.images.size(); i++) {
            images.add(o("id", String.valueOf(p.id * 100 + i + 1), "product_id", String.valueOf(p.id), "image", p.images.get(i)));
        }
        JsonObject data = o("id", String.valueOf(p.id), "name", p.name, "description", p.description, "list_price", p.listPrice,
                "sell_price", p.sellPrice, "image", p.image, "stock", p.stock, "youtube_video_id", p.youtubeVideoId, "images", images);
        return ok(customer, "Product details", data);
    }

    // ---------------------------------------------------------------- orders and their items

    private JsonObject createOrder(Req r) {
        String error = missing(r, "name", "phone", "pincode");
        if (error != null) {
            return fail(false, error);
        }
        Shop.Order order = shop.newOrder(r.get("name"), r.get("phone"), r.get("pincode"));
        return ok(false, "Order created", o("order_id", String.valueOf(order.id)));
    }

    /** The order named by order_id; for a client with no order_id, the client's open order. */
    private Shop.Order findOrder(Req r, Shop.Customer c) {
        if (r.get("order_id").isEmpty() && c != null) {
            return shop.customerOrder(c);
        }
        return shop.order(r.get("order_id"));
    }

    private static String orderError(Req r, Shop.Order order, boolean mustBeOpen) {
        if (order == null) {
            return r.get("order_id").isEmpty() ? "order_id is required" : "Unknown order " + r.get("order_id");
        }
        return mustBeOpen && order.checkedOut() ? "Order " + order.id + " is already checked out" : null;
    }

    private JsonObject addItem(Req r, Shop.Customer c, boolean customer) {
        Shop.Order order = findOrder(r, c);
        String error = orderError(r, order, true);
        if (error != null) {
            return fail(customer, error);
        }
        Shop.Product p = shop.products.get(intParam(r, "catalog_product_id", 0));
        if (p == null) {
            return fail(customer, r.get("catalog_product_id").isEmpty() ? "catalog_product_id is required" : "Unknown product " + r.get("catalog_product_id"));
        }
        int qty = intParam(r, "qty", 0);
        if (qty < 1) {
            return fail(customer, "qty must be a whole number of at least 1");
        }
        if (p.stock == 0) {
            return fail(customer, p.name + " is out of stock");
        }
        Shop.Item item = shop.addItem(order, p, qty);
        return ok(customer, p.name + " added to the cart", o("id", String.valueOf(item.id), "order_id", String.valueOf(order.id),
                "catalog_product_id", String.valueOf(p.id), "qty", String.valueOf(item.qty)));
    }

    private JsonObject listItems(Req r, Shop.Customer c, boolean customer) {
        Shop.Order order = findOrder(r, c);
        String error = orderError(r, order, false);
        if (error != null) {
            return failList(customer, error);
        }
        List<JsonObject> lines = new ArrayList<>();
        for (Shop.Item i : order.items) {
            Shop.Product p = shop.products.get(i.productId);
            lines.add(o("id", String.valueOf(i.id), "catalog_product_id", String.valueOf(p.id), "sku", p.sku, "name", p.name,
                    "weight", p.weight, "rate", Shop.money(i.rate), "qty", i.qty, "value", Shop.round2(i.rate * i.qty), "image", p.image));
        }
        return ok(customer, lines.isEmpty() ? "The cart is empty" : "Cart items", lines);
    }

    private Shop.Item findItem(Shop.Order order, Req r) {
        for (Shop.Item i : order.items) {
            if (String.valueOf(i.id).equals(r.get("order_item_id"))) {
                return i;
            }
        }
        return null;
    }

    private JsonObject updateItem(Req r, Shop.Customer c, boolean customer) {
        Shop.Order order = findOrder(r, c);
        String error = orderError(r, order, true);
        if (error != null) {
            return fail(customer, error);
        }
        Shop.Item item = findItem(order, r);
        if (item == null) {
            return fail(customer, r.get("order_item_id").isEmpty() ? "order_item_id is required" : "Unknown order item " + r.get("order_item_id"));
        }
        int qty = intParam(r, "new_qty", 0);
        if (qty < 1) {
            return fail(customer, "new_qty must be a whole number of at least 1");
        }
        item.qty = qty;
        return ok(customer, "Quantity updated");
    }

    private JsonObject deleteItem(Req r, Shop.Customer c, boolean customer) {
        Shop.Order order = findOrder(r, c);
        String error = orderError(r, order, true);
        if (error != null) {
            return fail(customer, error);
        }
        Shop.Item item = findItem(order, r);
        if (item == null) {
            return fail(customer, r.get("order_item_id").isEmpty() ? "order_item_id is required" : "Unknown order item " + r.get("order_item_id"));
        }
        order.items.remove(item);
        return ok(customer, "Item removed from the cart");
    }

    /** delete_cart: empties the open orders of the OTP user u_id (by phone), or the client's open order. */
    private JsonObject deleteCart(Req r, Shop.Customer c) {
        if (c != null) {
            shop.customerOrder(c).items.clear();
            return legacy(true, "Cart emptied");
        }
        Shop.User user = shop.userById(r.get("u_id"));
        if (user == null) {
            return legacy(false, r.get("u_id").isEmpty() ? "u_id is required" : "Unknown user " + r.get("u_id"));
        }
        for (Shop.Order order : shop.orders.values()) {
            if (!order.checkedOut() && order.phone.equals(user.mobile)) {
                order.items.clear();
            }
        }
        return legacy(true, "Cart emptied");
    }

    private JsonObject checkout(Req r) {
        Shop.Order order = shop.order(r.get("order_id"));
        String error = orderError(r, order, true);
        if (error == null) {
            error = missing(r, "phone", "email", "address", "city", "state");
        }
        if (error == null && order.items.isEmpty()) {
            error = "The cart of order " + order.id + " is empty";
        }
        if (error != null) {
            return fail(false, error);
        }
        order.phone = r.get("phone");
        order.email = r.get("email");
        order.address = r.get("address");
        order.city = r.get("city");
        order.state = r.get("state");
        order.checkoutAt = Shop.now();
        order.phoneVerified = false;
        return ok(false, "Order checked out", o("order_id", String.valueOf(order.id), "phone", order.phone,
                "items_count", String.valueOf(order.items.size()), "order_total", Shop.money(Shop.total(order))));
    }

    private JsonObject dropShipping(Req r) {
        String error = missing(r, "name", "phone", "email", "address", "city", "state");
        for (JsonObject request : shop.dropShippingRequests) {
            if (error == null && Shop.str(request, "phone").equals(r.get("phone"))) {
                error = "A drop shipping request for " + r.get("phone") + " is already on file";
            }
        }
        if (error != null) {
            return fail(false, error);
        }
        shop.dropShippingRequests.add(o("name", r.get("name"), "phone", r.get("phone"), "email", r.get("email"), "address", r.get("address"),
                "city", r.get("city"), "state", r.get("state"), "created_at", Shop.now()));
        return ok(false, "Thank you, we will contact you about drop shipping soon");
    }

    private JsonObject updatePhone(Req r) {
        Shop.Order order = shop.order(r.get("order_id"));
        String error = orderError(r, order, false);
        if (error == null) {
            error = missing(r, "new_phone");
        }
        if (error != null) {
            return fail(false, error);
        }
        order.phone = r.get("new_phone");
        order.phoneVerified = false;
        return ok(false, "Phone number updated");
    }

    private JsonObject setPhoneVerified(Req r) {
        Shop.Order order = shop.order(r.get("order_id"));
        String error = orderError(r, order, false);
        if (error == null && !order.checkedOut()) {
            error = "Order " + order.id + " is not checked out yet";
        }
        if (error == null && !shop.otpMatches(order.phone, r.get("otp"))) {
            error = "Invalid OTP";
        }
        if (error != null) {
            return fail(false, error);
        }
        order.phoneVerified = true;
        shop.verifiedPhones.add(order.phone);
        return ok(false, "Phone number verified, the order is placed", o("phone", order.phone));
    }

    /** Checked-out orders of that phone, newest first; with the phone's OTP, or without one for a phone proven before. */
    private JsonObject orderList(Req r) {
        String error = missing(r, "phone");
        if (error == null && !(r.get("otp").isEmpty() ? shop.verifiedPhones.contains(r.get("phone")) : shop.otpMatches(r.get("phone"), r.get("otp")))) {
            error = "Invalid OTP";
        }
        if (error != null) {
            return failList(false, error);
        }
        shop.verifiedPhones.add(r.get("phone"));
        List<Shop.Order> list = new ArrayList<>();
        for (Shop.Order order : shop.orders.values()) {
            if (order.checkedOut() && order.phone.equals(r.get("phone"))) {
                list.add(order);
            }
        }
        list.sort(Comparator.comparing((Shop.Order order) -> order.checkoutAt).thenComparingInt(order -> order.id).reversed());
        List<JsonObject> data = new ArrayList<>();
        for (Shop.Order order : list) {
            data.add(o("id", String.valueOf(order.id), "name", order.name, "phone", order.phone, "email", order.email,
                    "address", order.address, "city", order.city, "state", order.state, "pincode", order.pincode,
                    "created_at", order.createdAt, "checkout_at", order.checkoutAt,
                    "items_count", String.valueOf(order.items.size()), "order_total", Shop.money(Shop.total(order))));
        }
        return ok(false, data.isEmpty() ? "No orders for this phone" : "Orders", data);
    }

    /** place_order: checks out the newest open order with items of the OTP user u_id (by phone), with its payment id and mode. */
    private JsonObject placeOrder(Req r) {
        Shop.User user = shop.userById(r.get("u_id"));
        if (user == null) {
            return legacy(false, r.get("u_id").isEmpty() ? "u_id is required" : "Unknown user " + r.get("u_id"));
        }
        Shop.Order open = null;
        for (Shop.Order order : shop.orders.values()) {
            if (!order.checkedOut() && order.phone.equals(user.mobile) && !order.items.isEmpty()) {
                open = order;
            }
        }
        if (open == null) {
            return legacy(false, "The cart is empty");
        }
        open.checkoutAt = Shop.now();
        open.paymentId = r.get("payment_id");
        open.paymentMode = r.get("payment_mode");
        if (open.address.isEmpty()) {
            open.address = (user.addr1 + " " + user.addr2).trim();
        }
        String total = Shop.money(Shop.total(open));
        JsonObject reply = legacy(true, "Your order is placed" + (open.paymentId.isEmpty() ? "" : ", payment " + open.paymentId));
        reply.add("data", el(List.of(o("o_id", String.valueOf(open.id), "u_id", user.id, "o_customer_name", open.name,
                "o_customer_mobile", open.phone, "o_customer_addr_1", user.addr1, "o_customer_addr_2", user.addr2,
                "o_customer_pin", open.pincode, "o_place_datetime", open.checkoutAt, "o_status", "placed",
                "o_number", String.valueOf(open.id), "o_sub_total", total, "o_total_amount", total,
                "o_payment_id", open.paymentId, "o_payment_mode", open.paymentMode))));
        return reply;
    }

    private JsonObject codKey(Req r) {
        Shop.User user = shop.userById(r.get("u_id"));
        if (user == null) {
            return legacy(false, r.get("u_id").isEmpty() ? "u_id is required" : "Unknown user " + r.get("u_id"));
        }
        if (user.codKey.isEmpty() || !user.codKey.equals(r.get("key"))) {
            return legacy(false, "Invalid cash on delivery key");
        }
        return legacy(true, "Cash on delivery key accepted");
    }

    // ---------------------------------------------------------------- OTP login and forgot password

    /** send_otp with app_id/api_key/phone: a new OTP for the phone, which only its log shows (the real server texts it). */
    private JsonObject sendOtp(Req r) {
        String error = missing(r, "phone");
        if (error != null) {
            return fail(false, error);
        }
        shop.newOtp(r.get("phone"), "order phone");
        return ok(false, "OTP sent to " + r.get("phone"));
    }

    private static JsonObject userJson(Shop.User u) {
        return o("u_id", u.id, "u_name", u.name, "u_mobile", u.mobile, "u_otp", "", "u_addr_1", u.addr1, "u_addr_2", u.addr2,
                "u_city_id", u.cityId, "u_pin", u.pin, "u_regdate", u.regdate, "u_last_login", u.lastLogin, "u_type", u.type,
                "u_is_active", "1", "u_city_name", u.cityName);
    }

    /** login with u_mobile: makes an OTP for the mobile, creating the user (without a name) when unknown. */
    private JsonObject loginOtp(Req r) {
        String error = missing(r, "u_mobile");
        if (error != null) {
            return legacy(false, error);
        }
        Shop.User user = shop.userByMobile(r.get("u_mobile"));
        if (user == null) {
            user = shop.newUser(r.get("u_mobile"));
        }
        shop.newOtp(user.mobile, "login");
        JsonObject reply = legacy(true, "OTP sent to " + user.mobile);
        reply.add("data", el(List.of(userJson(user))));
        return reply;
    }

    /** send_otp with u_mobile/u_otp/u_id: checks the OTP that login made and answers the user list. */
    private JsonObject loginOtpCheck(Req r) {
        String error = missing(r, "u_mobile", "u_otp", "u_id");
        if (error != null) {
            return legacy(false, error);
        }
        Shop.User user = shop.userByMobile(r.get("u_mobile"));
        if (user == null || !user.id.equals(r.get("u_id"))) {
            return legacy(false, "This mobile number is not registered");
        }
        if (!shop.otpMatches(user.mobile, r.get("u_otp"))) {
            return legacy(false, "Invalid OTP");
        }
        user.lastLogin = Shop.now();
        JsonObject reply = legacy(true, "Login successful");
        reply.add("data", el(List.of(userJson(user))));
        return reply;
    }

    private JsonObject forgotMobile(Req r) {
        String error = missing(r, "mobile");
        if (error != null) {
            return legacy(false, error);
        }
        if (shop.userByMobile(r.get("mobile")) == null) {
            return legacy(false, "This mobile number is not registered");
        }
        shop.newOtp(r.get("mobile"), "forgot password");
        return legacy(true, "OTP sent to " + r.get("mobile"));
    }

    private JsonObject forgotOtp(Req r) {
        String error = missing(r, "mobile", "otp");
        if (error != null) {
            return legacy(false, error);
        }
        if (shop.userByMobile(r.get("mobile")) == null) {
            return legacy(false, "This mobile number is not registered");
        }
        return shop.otpMatches(r.get("mobile"), r.get("otp")) ? legacy(true, "OTP verified") : legacy(false, "Invalid OTP");
    }

    private JsonObject changePassword(Req r) {
        String error = missing(r, "mobile", "new_password");
        if (error != null) {
            return legacy(false, error);
        }
        Shop.User user = shop.userByMobile(r.get("mobile"));
        if (user == null) {
            return legacy(false, "This mobile number is not registered");
        }
        user.password = r.get("new_password");
        return legacy(true, "Password changed, please log in");
    }

    // ---------------------------------------------------------------- existing clients

    private static JsonObject customerJson(Shop.Customer c, boolean full) {
        JsonObject j = o("id", c.id, "first_name", c.firstName, "last_name", c.lastName, "phone", c.phone, "email", c.email);
        if (full) {
            JsonObject more = o("name", c.firstName + " " + c.lastName, "billing_company_name", c.company,
                    "billing_store_address", c.address, "billing_gstin", c.gstin, "billing_state", c.state,
                    "billing_city", c.city, "billing_pincode", c.pincode, "warehouse_id", c.warehouse, "order_id", c.orderId,
                    "is_active", true, "is_onboarding", false, "is_suspended", false, "created_at", c.createdAt, "updated_at", c.createdAt);
            for (Map.Entry<String, JsonElement> e : more.entrySet()) {
                j.add(e.getKey(), e.getValue());
            }
        }
        return j;
    }

    /** auth/user answers the profile keys of GetUserProfileVO (no billing city or pincode there). */
    private static JsonObject profile(Shop.Customer c) {
        JsonObject data = customerJson(c, true);
        data.remove("billing_city");
        data.remove("billing_pincode");
        return ok(true, "Profile", data);
    }

    /** auth/login: with a password it issues a token; with login_with_otp true it sends an OTP and issues a token to verify. */
    private JsonObject authLogin(Req r) {
        String error = missing(r, "login_id", "warehouse");
        if (error != null) {
            return fail(true, error);
        }
        int warehouse = intParam(r, "warehouse", 0);
        if (!shop.warehouseExists(warehouse)) {
            return fail(true, "Unknown warehouse " + r.get("warehouse"));
        }
        Shop.Customer c = shop.customerByLogin(r.get("login_id"));
        boolean withOtp = r.get("login_with_otp").equalsIgnoreCase("true");
        if (c == null) {
            return fail(true, withOtp ? "No account has this login id" : "Invalid login id or password");
        }
        if (!withOtp && (r.get("password").isEmpty() || !c.password.equals(r.get("password")))) {
            return fail(true, "Invalid login id or password");
        }
        if (c.warehouse != warehouse) {
            return fail(true, "This account does not belong to the selected warehouse");
        }
        if (withOtp) {
            String token = shop.newToken(c, false);
            shop.newOtp(c.phone, "client login");
            return ok(true, "OTP sent to your registered mobile number", o("token", token));
        }
        shop.customerOrder(c);
        return ok(true, "Login successful", o("token", shop.newToken(c, true), "user", customerJson(c, false)));
    }

    private JsonObject verifyOtp(Req r) {
        Shop.Token token = shop.tokens.get(r.get("token"));
        if (token == null) {
            return fail(true, r.get("token").isEmpty() ? "token is required" : "Invalid or expired token");
        }
        if (!shop.otpMatches(token.customer.phone, r.get("otp"))) {
            return fail(true, "Invalid OTP");
        }
        token.verified = true;
        shop.customerOrder(token.customer);
        return ok(true, "Login successful", o("token", r.get("token"), "user", customerJson(token.customer, true)));
    }

    private JsonObject resendOtp(Req r) {
        Shop.Token token = shop.tokens.get(r.get("token"));
        if (token == null || token.verified) {
            return fail(true, r.get("token").isEmpty() ? "token is required" : "Invalid or expired token");
        }
        shop.newOtp(token.customer.phone, "client login, resent");
        return ok(true, "OTP sent again to your registered mobile number");
    }

    /**
     * Ends the client's session. The OTP login keeps no session on the server (it issues no token), so a logout
     * without a token has nothing to end there.
     */
    private JsonObject logout(Req r) {
        if (r.get("token").isEmpty()) {
            return ok(true, "Logged out");
        }
        if (shop.tokens.remove(r.get("token")) == null) {
            return fail(true, "Unauthenticated.");
        }
        return ok(true, "Logged out");
    }

    /** Laravel page shape: data.data holds the page of transactions, newest first. */
    private JsonObject wallet(Req r, Shop.Customer c) {
        int perPage = intParam(r, "per_page", 15);
        int page = intParam(r, "page", 1);
        if (perPage < 1 || page < 1) {
            return fail(true, "per_page and page must be positive whole numbers");
        }
        List<JsonObject> all = new ArrayList<>();
        for (Iterator<JsonElement> it = c.wallet.iterator(); it.hasNext(); ) {
            JsonObject t = it.next().getAsJsonObject();
            all.add(o("id", Shop.str(t, "id"), "order_id", Shop.str(t, "order_id"), "channel", Shop.str(t, "channel"),
                    "narration", Shop.str(t, "narration"), "amount", Shop.money(Shop.num(t, "amount")),
                    "created_at", Shop.str(t, "created_at"), "is_verified", Shop.str(t, "is_verified"),
                    "razorpay_payer_name", Shop.str(t, "razorpay_payer_name")));
        }
        all.sort(Comparator.comparing((JsonObject t) -> t.get("created_at").getAsString()).reversed());
        int lastPage = Math.max(1, (all.size() + perPage - 1) / perPage);
        int from = Math.min(all.size(), (page - 1) * perPage);
        List<JsonObject> rows = all.subList(from, Math.min(all.size(), page * perPage));
        return ok(true, "Wallet transactions", o("current_page", page, "data", rows, "from", rows.isEmpty() ? null : from + 1,
                "to", rows.isEmpty() ? null : from + rows.size(), "last_page", lastPage, "per_page", perPage, "total", all.size()));
    }
}
