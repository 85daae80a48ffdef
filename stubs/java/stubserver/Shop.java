// Stand-in for the shop's REST server, for local runs and tests: the in-memory state that
// StubServer serves, loaded fresh from the seed file for each server instance.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class Shop {
    static final class Category {
        int id, parentId;
        String name, description, image;
        boolean featured;
    }

    static final class Product {
        int id, categoryId, stock, innerCartonStock;
        String sku, name, description, image, weight, youtubeVideoId;
        double listPrice, sellPrice;
        List<String> images = new ArrayList<>();
    }

    static final class Item {
        int id, orderId, productId, qty;
        double rate;
    }

    static final class Order {
        int id;
        String name = "", phone = "", email = "", address = "", city = "", state = "", pincode = "";
        String createdAt = "", checkoutAt = "", paymentId = "", paymentMode = "";
        boolean phoneVerified;
        final List<Item> items = new ArrayList<>();

        boolean checkedOut() {
            return !checkoutAt.isEmpty();
        }
    }

    /** A user of the OTP login (the legacy "u_*" API). */
    static final class User {
        String id, name, mobile, password, codKey, addr1, addr2, cityId, cityName, pin, type, regdate, lastLogin = "";
    }

    /** An existing client of the customer ("EC") API. */
    static final class Customer {
        int id, warehouse, orderId;
        String loginId, password, firstName, lastName, phone, email, company, address, gstin, state, city, pincode, createdAt;
        JsonArray wallet;
    }

    static final class Token {
        final Customer customer;
        boolean verified;

        Token(Customer customer, boolean verified) {
            this.customer = customer;
            this.verified = verified;
        }
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    final JsonObject appInfo;
    final String offlineMessage, companySite;
    boolean offline;
    final List<Category> categories = new ArrayList<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final JsonArray states, warehouses, offers;
    JsonArray announcements;
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final List<User> users = new ArrayList<>();
    final List<Customer> customers = new ArrayList<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, String> lastOtps = new HashMap<>();
    /** Phones proven by an OTP (an order's phone verify or my orders), whose orders are listed without one. */
    final Set<String> verifiedPhones = new HashSet<>();
    final List<JsonObject> ratings = new ArrayList<>();
    final List<JsonObject> dropShippingRequests = new ArrayList<>();
    final List<String> firebaseTokens = new ArrayList<>();
    private final Random random = new Random();
    private int nextOrderId = 1, nextItemId = 1, nextUserId = 1;

    Shop(File seedFile) throws IOException {
        JsonObject seed;
        try (Reader reader = new InputStreamReader(Files.newInputStream(seedFile.toPath()), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        }
        appInfo = seed.getAsJsonObject("app_info");
        offlineMessage = str(seed, "offline_message");
        companySite = str(seed, "company_site");
        offline = num(appInfo, "is_offline") == 1;
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject j = e.getAsJsonObject();
            Category c = new Category();
            c.id = (int) num(j, "id");
            c.parentId = (int) num(j, "parent_id");
            c.name = str(j, "name");
            c.description = str(j, "description");
            c.image = str(j, "image");
            c.featured = j.has("featured") && j.get("featured").getAsBoolean();
            categories.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject j = e.getAsJsonObject();
            Product p = new Product();
            p.id = (int) num(j, "id");
            p.categoryId = (int) num(j, "category");
            p.stock = (int) num(j, "stock");
            p.innerCartonStock = (int) num(j, "inner_carton_stock");
            p.sku = str(j, "sku");
            p.name = str(j, "name");
            p.description = str(j, "description");
            p.image = str(j, "image");
            p.weight = str(j, "weight");
            p.youtubeVideoId = str(j, "youtube_video_id");
            p.listPrice = num(j, "list_price");
            p.sellPrice = num(j, "sell_price");
            if (j.has("images")) {
                for (JsonElement i : j.getAsJsonArray("images")) {
                    p.images.add(i.getAsString());
                }
            }
            products.put(p.id, p);
        }
        states = seed.getAsJsonArray("states");
        warehouses = seed.getAsJsonArray("warehouses");
        offers = seed.getAsJsonArray("offers");
        announcements = seed.getAsJsonArray("announcements");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject j = e.getAsJsonObject();
            User u = new User();
            u.id = str(j, "u_id");
            u.name = str(j, "u_name");
            u.mobile = str(j, "u_mobile");
            u.password = str(j, "password");
            u.codKey = str(j, "cod_key");
            u.addr1 = str(j, "u_addr_1");
            u.addr2 = str(j, "u_addr_2");
            u.cityId = str(j, "u_city_id");
            u.cityName = str(j, "u_city_name");
            u.pin = str(j, "u_pin");
            u.type = str(j, "u_type");
            u.regdate = str(j, "u_regdate");
            users.add(u);
            nextUserId = Math.max(nextUserId, Integer.parseInt(u.id) + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject j = e.getAsJsonObject();
            Order o = new Order();
            o.id = (int) num(j, "id");
            o.name = str(j, "name");
            o.phone = str(j, "phone");
            o.email = str(j, "email");
            o.address = str(j, "address");
            o.city = str(j, "city");
            o.state = str(j, "state");
            o.pincode = str(j, "pincode");
            o.createdAt = str(j, "created_at");
            o.checkoutAt = str(j, "checkout_at");
            o.phoneVerified = j.has("phone_verified") && j.get("phone_verified").getAsBoolean();
            for (JsonElement i : j.getAsJsonArray("items")) {
                Product p = products.get((int) num(i.getAsJsonObject(), "product"));
                addItem(o, p, (int) num(i.getAsJsonObject(), "qty"));
            }
            orders.put(o.id, o);
            nextOrderId = Math.max(nextOrderId, o.id + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("customers")) {
            JsonObject j = e.getAsJsonObject();
            Customer c = new Customer();
            c.id = (int) num(j, "id");
            c.warehouse = (int) num(j, "warehouse");
            c.loginId = str(j, "login_id");
            c.password = str(j, "password");
            c.firstName = str(j, "first_name");
            c.lastName = str(j, "last_name");
            c.phone = str(j, "phone");
            c.email = str(j, "email");
            c.company = str(j, "billing_company_name");
            c.address = str(j, "billing_store_address");
            c.gstin = str(j, "billing_gstin");
            c.state = str(j, "billing_state");
            c.city = str(j, "billing_city");
            c.pincode = str(j, "billing_pincode");
            c.createdAt = str(j, "created_at");
            c.wallet = j.getAsJsonArray("wallet");
            customers.add(c);
        }
        for (Customer c : customers) {
            customerOrder(c);
        }
    }

    static String str(JsonObject j, String key) {
        return j.has(key) && !j.get(key).isJsonNull() ? j.get(key).getAsString() : "";
    }

    static double num(JsonObject j, String key) {
        return j.has(key) && !j.get(key).isJsonNull() ? j.get(key).getAsDouble() : 0;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    static double round2(double value) {
        return Math.round(value * 100.0) / 100.0;
    }

    Category category(int id) {
        for (Category c : categories) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    List<Category> children(int parentId) {
        List<Category> list = new ArrayList<>();
        for (Category c : categories) {
            if (c.parentId == parentId) {
                list.add(c);
            }
        }
        return list;
    }

    /** True when the product sits in the category or in one of its sub-categories. */
    boolean inCategory(Product p, int categoryId) {
        for (Category c = category(p.categoryId); c != null; c = c.parentId == 0 ? null : category(c.parentId)) {
            if (c.id == categoryId) {
                return true;
            }
        }
        return false;
    }

    User userByMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    User userById(String id) {
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    User newUser(String mobile) {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.mobile = mobile;
        u.name = u.password = u.codKey = u.addr1 = u.addr2 = u.cityId = u.cityName = u.pin = "";
        u.type = "1";
        u.regdate = now();
        users.add(u);
        return u;
    }

    /** A client logs in with the login id or with the phone number. */
    Customer customerByLogin(String loginId) {
        for (Customer c : customers) {
            if (c.loginId.equalsIgnoreCase(loginId) || c.phone.equals(loginId)) {
                return c;
            }
        }
        return null;
    }

    boolean warehouseExists(int id) {
        for (JsonElement e : warehouses) {
            if ((int) num(e.getAsJsonObject(), "id") == id) {
                return true;
            }
        }
        return false;
    }

    /** The client's open order; a new one replaces it once it has been checked out. */
    Order customerOrder(Customer c) {
        Order o = orders.get(c.orderId);
        if (o == null || o.checkedOut()) {
            o = newOrder(c.firstName + " " + c.lastName, c.phone, c.pincode);
            o.email = c.email;
            c.orderId = o.id;
        }
        return o;
    }

    Order newOrder(String name, String phone, String pincode) {
        Order o = new Order();
        o.id = nextOrderId++;
        o.name = name;
        o.phone = phone;
        o.pincode = pincode;
        o.createdAt = now();
        orders.put(o.id, o);
        return o;
    }

    Order order(String id) {
        try {
            return orders.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Item addItem(Order o, Product p, int qty) {
        for (Item i : o.items) {
            if (i.productId == p.id) {
                i.qty += qty;
                return i;
            }
        }
        Item i = new Item();
        i.id = nextItemId++;
        i.orderId = o.id;
        i.productId = p.id;
        i.qty = qty;
        i.rate = p.sellPrice;
        o.items.add(i);
        return i;
    }

    static double total(Order o) {
        double sum = 0;
        for (Item i : o.items) {
            sum += i.rate * i.qty;
        }
        return round2(sum);
    }

    /** Makes a new OTP for the phone; a real server would text it, so it goes to the log. */
    String newOtp(String phone, String purpose) {
        String otp = String.valueOf(1000 + random.nextInt(9000));
        lastOtps.put(phone, otp);
        System.out.println("[stub-server] OTP " + otp + " for " + phone + " (" + purpose + ")");
        return otp;
    }

    boolean otpMatches(String phone, String otp) {
        String last = lastOtps.get(phone);
        return last != null && !otp.isEmpty() && last.equals(otp);
    }

    String newToken(Customer c, boolean verified) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Token(c, verified));
        return token;
    }
}
