package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Calls to the server stand-in's API over HTTP, made by a test to set up what a user would have done elsewhere
 * (an order with lines in the cart, an existing client's login) or to look at the server's side afterwards.
 */
final class ShopCalls {
    private ShopCalls() {
    }

    /** POSTs the form fields (name, value, ...) to the path under the server's root and returns the reply. */
    static JsonObject post(String path, String... fields) {
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i < fields.length; i += 2) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(fields[i], "UTF-8")).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("mirevo.server") + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
            } finally {
                http.disconnect();
            }
        } catch (IOException e) {
            throw new AssertionError("POST " + path + " failed", e);
        }
    }

    /** Creates a guest order and adds one line per product, as the product screens do; returns the order id. */
    static String orderWithLines(int... productIds) {
        JsonObject created = post("/api-lead-apps/order/create", "app_id", "1", "api_key", "key",
                "name", "Asha Verma", "phone", "9876500001", "pincode", "411001");
        assertEquals(created.toString(), "Success", created.get("status").getAsString());
        String orderId = created.getAsJsonObject("data").get("order_id").getAsString();
        for (int id : productIds) {
            JsonObject added = post("/api-lead-apps/order_item/create", "app_id", "1", "api_key", "key",
                    "catalog_product_id", String.valueOf(id), "qty", "1", "order_id", orderId);
            assertEquals(added.toString(), "Success", added.get("status").getAsString());
        }
        return orderId;
    }

    /** Logs the seed's existing client in with login id and password; returns the client's token. */
    static String clientToken() {
        JsonObject login = post("/api-lead-apps/customer/auth/login", "login_id", "trader01", "password", "trade@501",
                "warehouse", "1");
        assertEquals(login.toString(), "success", login.get("status").getAsString());
        return login.getAsJsonObject("data").get("token").getAsString();
    }

    /** Whether the server still takes the client's token (it answers the profile with it). */
    static boolean tokenAccepted(String token) {
        JsonObject profile = post("/api-lead-apps/customer/auth/user", "token", token);
        return "success".equals(profile.get("status").getAsString());
    }
}
