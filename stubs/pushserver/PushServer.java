// Stand-in for the push server, which can't be reached from here: a small HTTP server on loopback
// that keeps the books the SDK's requests ask for (devices, their fields, sessions, events, tags,
// impressions, action reports, messages waiting for a device, inbox and locations), and serves the
// images that messages name.
package pushserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PushServer {
    /** A registered device: its key and the fields its updates carried. */
    public static final class Device {
        public final String id;
        public final String key;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final List<JSONObject> waitingMessages = new ArrayList<>();

        Device(String id, String key) {
            this.id = id;
            this.key = key;
        }
    }

    private HttpServer server;
    public final Map<String, Device> devices = new LinkedHashMap<>();
    /** Every request that arrived, in order: its path and body. */
    public final List<JSONObject> requests = new ArrayList<>();
    public final List<JSONObject> events = new ArrayList<>();
    public final List<JSONObject> tags = new ArrayList<>();
    public final List<JSONObject> impressions = new ArrayList<>();
    public final List<JSONObject> actions = new ArrayList<>();
    public final List<JSONObject> sessions = new ArrayList<>();
    public final List<JSONObject> locationEvents = new ArrayList<>();
    public final JSONArray locations = new JSONArray();
    public String inboxHtml = "";
    public int inboxBadge;
    /** How long each reply takes, as a network would; none by default. */
    public volatile long replyDelayMillis;
    /** Redeemable in-app actions; a redeem of any other id is refused. */
    public final Map<String, Boolean> redeemable = new HashMap<>();
    /** Images served at /images/NAME by name; any other name is not found. */
    public final Map<String, byte[]> images = new HashMap<>();

    public PushServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Brings the server back on its address after stop(), with its books as they were (an outage). */
    public void restart() throws IOException {
        InetSocketAddress address = server.getAddress();
        server = HttpServer.create(address, 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void putMessage(String deviceId, JSONObject message) {
        devices.get(deviceId).waitingMessages.add(message);
    }

    public synchronized int count(String path) {
        int n = 0;
        for (JSONObject request : requests) {
            if (path.equals(request.optString("path"))) {
                n++;
            }
        }
        return n;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String reply;
        try {
            Thread.sleep(replyDelayMillis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (exchange.getRequestURI().getPath().startsWith("/images/")) {
            serveImage(exchange);
            return;
        }
        try {
            reply = answer(exchange.getRequestURI().getPath(), body.isEmpty() ? new JSONObject() : new JSONObject(body)).toString();
        } catch (JSONException e) {
            reply = "{\"code\":400}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveImage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] image;
        synchronized (this) {
            try {
                requests.add(new JSONObject().put("path", path));
            } catch (JSONException e) {
                throw new IOException(e);
            }
            image = images.get(path.substring("/images/".length()));
        }
        if (image == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, image.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(image);
        }
    }

    private synchronized JSONObject answer(String path, JSONObject request) throws JSONException {
        requests.add(new JSONObject().put("path", path).put("body", request));
        JSONObject ok = new JSONObject().put("code", 200);
        if (path.equals("/device/register")) {
            Device device = new Device(UUID.randomUUID().toString(), UUID.randomUUID().toString());
            devices.put(device.id, device);
            putFields(device, request);
            return ok.put("id", device.id).put("key", device.key).put("domain", url());
        }
        Device device = devices.get(request.optString("id"));
        if (device == null) {
            return new JSONObject().put("code", 901).put("error", "device unknown");
        }
        switch (path) {
            case "/device/update":
                putFields(device, request);
                return ok;
            case "/messages":
                JSONArray messages = new JSONArray(device.waitingMessages);
                device.waitingMessages.clear();
                return ok.put("messages", messages);
            case "/event":
                events.add(request);
                return ok;
            case "/sessions":
                JSONArray stored = request.optJSONArray("sessions");
                for (int i = 0; stored != null && i < stored.length(); i++) {
                    sessions.add(stored.getJSONObject(i));
                }
                return ok;
            case "/tags":
                addAll(tags, request.optJSONArray("tags"));
                return ok;
            case "/impressions":
                addAll(impressions, request.optJSONArray("impressions"));
                return ok;
            case "/action":
            case "/inapp/delivered":
                actions.add(request.put("path", path));
                return ok;
            case "/inapp/redeem":
                actions.add(request.put("path", path));
                return Boolean.TRUE.equals(redeemable.remove(request.optString("action_id"))) ? ok.put("redeemed", true)
                        : ok.put("redeemed", false).put("error", 410);
            case "/inbox":
                return ok.put("html", inboxHtml).put("max_age", 259200).put("base_url", url() + "/inbox");
            case "/inbox/badge":
                return ok.put("badge", String.valueOf(inboxBadge));
            case "/locations":
                return ok.put("locations", locations);
            case "/location/event":
                locationEvents.add(request);
                return ok;
            default:
                return new JSONObject().put("code", 404).put("error", "no such request: " + path);
        }
    }

    private static void putFields(Device device, JSONObject request) {
        for (java.util.Iterator<String> keys = request.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("id") && !key.equals("appkey")) {
                device.fields.put(key, request.optString(key));
            }
        }
    }

    private static void addAll(List<JSONObject> to, JSONArray items) throws JSONException {
        for (int i = 0; items != null && i < items.length(); i++) {
            to.add(items.getJSONObject(i));
        }
    }
}
