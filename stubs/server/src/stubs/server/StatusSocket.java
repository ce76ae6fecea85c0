// Part of the backend stand-in for the app (stubs/): MyTengah's unit status socket (FcuStatusApi, ws path /ccs/v1/status).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The cooling units' live status, as a WebSocket (RFC 6455, text frames) on its own port, since
 * the JDK's HTTP server cannot switch protocols. A connection first sends which units it follows,
 * {@code {thing_name: <utility account number>, user_ids: [<unit thing names>]}}, and gets their
 * status list at once; a command {@code {thing_name, state: {set_onoff, set_mode, set_temp,
 * set_fan, set_turbo, set_silent, set_sleep, set_swing}}} changes the unit's state, and every
 * connection following that unit gets its new status. A unit's state is kept on the unit
 * (data.json "tengah".accounts[].paired_fcus[].status, else a copy of "tengah".default_status);
 * a unit that is not paired to the account answers {@code fcu_not_paired: true}.
 */
final class StatusSocket {
    private static final String PATH = "/ccs/v1/status";
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final Store store;
    private final ServerSocket server;
    private final List<Connection> connections = new CopyOnWriteArrayList<>();

    StatusSocket(Store store) throws IOException {
        this.store = store;
        this.server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "stub-status-socket");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Connection c : connections) c.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "stub-status-connection");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        Connection connection = new Connection(socket);
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String key = handshake(in, socket.getOutputStream());
            if (key == null) {
                socket.close();
                return;
            }
            connections.add(connection);
            while (true) {
                int b0 = in.read();
                if (b0 < 0) break;
                // Only the opcode is taken from the first byte; the FIN bit is not checked and
                // continuation frames (opcode 0) match no branch below. A text message sent in
                // fragments therefore reaches onMessage as its first frame alone, and the later
                // fragments are skipped, unlike RFC 6455, where the receiver joins the fragments
                // into one message.
                int opcode = b0 & 0x0f;
                int b1 = in.readUnsignedByte();
                long length = b1 & 0x7f;
                if (length == 126) length = in.readUnsignedShort();
                else if (length == 127) length = in.readLong();
                byte[] mask = new byte[4];
                // A client frame without the mask bit is accepted, and its payload is used as
                // sent. Under RFC 6455, a server must close the connection when a client frame
                // arrives unmasked.
                if ((b1 & 0x80) != 0) in.readFully(mask);
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                if (opcode == 0x8) {
                    connection.send(0x8, new byte[0]);
                    break;
                } else if (opcode == 0x9) {
                    connection.send(0xA, payload);
                } else if (opcode == 0x1) {
                    onMessage(connection, new String(payload, StandardCharsets.UTF_8));
                }
            }
        } catch (IOException | RuntimeException e) {
            // the client went away or sent what is not a frame
        } finally {
            connections.remove(connection);
            connection.close();
        }
    }

    /** Reads the upgrade request; answers 101 and returns the key, or 404/400 and null. */
    private static String handshake(InputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int c = in.read();
            if (c < 0) return null;
            head.write(c);
            matched = (c == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (c == '\r' ? 1 : 0);
        }
        String[] lines = head.toString(StandardCharsets.ISO_8859_1).split("\r\n");
        String[] request = lines[0].split(" ");
        String key = null;
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Sec-WebSocket-Key")) {
                key = line.substring(colon + 1).trim();
            }
        }
        String path = request.length > 1 ? request[1].split("\\?")[0] : "";
        // The upgrade is refused only for a wrong path or a missing Sec-WebSocket-Key. The method,
        // the Upgrade header and Sec-WebSocket-Version are not checked, unlike RFC 6455, under
        // which a server aborts the handshake for a version it does not understand, for example
        // with 426 Upgrade Required and its own Sec-WebSocket-Version header.
        if (!path.equals(PATH) || key == null) {
            out.write(("HTTP/1.1 " + (path.equals(PATH) ? "400 Bad Request" : "404 Not Found")
                    + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            return null;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        return key;
    }

    private void onMessage(Connection connection, String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        JsonObject state = Store.obj(message, "state");
        String thingName = Store.str(message, "thing_name");
        if (state == null) {
            // Which units to follow, under which utility account.
            connection.accountNumber = thingName;
            connection.units.clear();
            for (JsonElement e : Store.arr(message, "user_ids")) connection.units.add(e.getAsString());
            JsonArray statuses = new JsonArray();
            synchronized (store) {
                for (String unit : connection.units) statuses.add(statusOf(connection.accountNumber, unit));
            }
            connection.sendText(statuses.toString());
            return;
        }
        JsonArray changed = new JsonArray();
        synchronized (store) {
            JsonObject unit = unitOf(connection.accountNumber, thingName);
            if (unit != null) apply(statusObject(unit), state);
            changed.add(statusOf(connection.accountNumber, thingName));
        }
        for (Connection c : connections) {
            if (c == connection || (c.units.contains(thingName) && connection.accountNumber != null
                    && connection.accountNumber.equals(c.accountNumber))) {
                c.sendText(changed.toString());
            }
        }
    }

    /** A command's settings onto the unit's state; values the unit does not take are left out. */
    private static void apply(JsonObject status, JsonObject state) {
        String onOff = Store.str(state, "set_onoff");
        if (onOff != null) status.addProperty("is_on", onOff.equals("ON"));
        String mode = Store.str(state, "set_mode");
        if (mode != null && contains(Store.arr(status, "enabled_operation_modes"), mode)) {
            status.addProperty("operation_mode", mode);
        }
        String fan = Store.str(state, "set_fan");
        if (fan != null && contains(Store.arr(status, "enabled_fan_speeds"), fan)) status.addProperty("fan_speed", fan);
        String temperature = Store.str(state, "set_temp");
        if (temperature != null) {
            int t = Integer.parseInt(temperature.trim());
            if (t >= Store.num(status, "min_temperature", 16) && t <= Store.num(status, "max_temperature", 30)) {
                status.addProperty("temperature", t);
            }
        }
        String turbo = Store.str(state, "set_turbo");
        if (turbo != null && (turbo.equals("OFF") || Store.bool(status, "enabled_turbo_mode", false))) {
            status.addProperty("is_turbo_mode", turbo.equals("ON"));
        }
        String silent = Store.str(state, "set_silent");
        if (silent != null) status.addProperty("is_silent_mode", silent.equals("ON"));
        String sleep = Store.str(state, "set_sleep");
        if (sleep != null && (sleep.equals("OFF") || Store.bool(status, "enabled_sleep", false))) {
            status.addProperty("is_sleep_mode", sleep.equals("ON"));
        }
        String swing = Store.str(state, "set_swing");
        if (swing != null) status.addProperty("swing_setting", swing.toUpperCase(Locale.ROOT));
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement e : values) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private JsonObject unitOf(String accountNumber, String thingName) {
        JsonObject tengah = store.section("tengah");
        JsonObject account = Store.find(Store.arr(tengah, "accounts"), "account_number", accountNumber, false);
        return account == null ? null : Store.find(Store.arr(account, "paired_fcus"), "thing_name", thingName, false);
    }

    /** The unit's kept state, made from "tengah".default_status on first use. */
    private JsonObject statusObject(JsonObject unit) {
        JsonObject status = Store.obj(unit, "status");
        if (status == null) {
            JsonObject fallback = Store.obj(store.section("tengah"), "default_status");
            status = fallback == null ? new JsonObject() : fallback.deepCopy();
            unit.add("status", status);
        }
        return status;
    }

    /** What the socket says about one unit: its full state (shadow state), or that it is not paired. */
    private JsonObject statusOf(String accountNumber, String thingName) {
        JsonObject unit = unitOf(accountNumber, thingName);
        JsonObject out = new JsonObject();
        out.addProperty("thing_name", thingName);
        out.addProperty("isShadowState", true);
        if (unit == null) {
            out.addProperty("fcu_not_paired", true);
            return out;
        }
        for (var e : statusObject(unit).entrySet()) {
            if (!e.getKey().startsWith("min_") && !e.getKey().startsWith("max_")) out.add(e.getKey(), e.getValue().deepCopy());
        }
        out.addProperty("display_name", Store.str(unit, "display_name"));
        out.addProperty("fcu_not_paired", false);
        return out;
    }

    private static final class Connection {
        final Socket socket;
        final Set<String> units = java.util.Collections.synchronizedSet(new HashSet<>());
        volatile String accountNumber;

        Connection(Socket socket) {
            this.socket = socket;
        }

        void sendText(String text) {
            try {
                send(0x1, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                close();
            }
        }

        synchronized void send(int opcode, byte[] payload) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length & 0xff);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) out.write((int) ((long) payload.length >> (8 * i)) & 0xff);
            }
            out.write(payload);
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closed already
            }
        }
    }
}
