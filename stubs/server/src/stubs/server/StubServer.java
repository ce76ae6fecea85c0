// Part of the backend stand-in for the app (stubs/): the one HTTP server that all the app's hosts point at.
package stubs.server;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start: {@code java -cp <classes>:<gson.jar> stubs.server.StubServer [port]} (port also from
 * -Dstub.port, default 8089); in-process: {@code StubServer.start(0)} then {@link #getPort()}.
 * Data: the file named by -Dstub.data, default stubs/server/data.json under the working directory
 * (the project root when Maven runs). Binds 127.0.0.1 only.
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 8089;

    /** Every area of the backend; a new area is one more line here. */
    static final List<Area> AREAS = List.of(
            new LaunchHandlers(),
            new AuthHandlers(),
            new ProfileHandlers(),
            new UtilitiesHandlers(),
            new PledgeHandlers(),
            new GreenGoalsHandlers(),
            new ChartsHandlers(),
            new GreenUpHandlers(),
            new GreenUpRestHandlers(),
            new CampaignHandlers(),
            new PersonaHandlers(),
            new PaymentsHandlers(),
            new MeterHandlers(),
            new EvHandlers(),
            new SessionHandlers(),
            new TengahHandlers(),
            new RecHandlers(),
            new SharingHandlers(),
            new HomeHandlers(),
            new GmpHandlers(),
            new NotificationSettingsHandlers(),
            new FlexigoHandlers(),
            new IncidentHandlers(),
            new OemHandlers(),
            new DynamicLinksHandlers());

    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store;
    private static StatusSocket statusSocket;

    private StubServer() {}

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", DEFAULT_PORT);
        start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stop));
        System.out.println("stub server listening on " + getPort() + ", status socket on " + statusSocketUrl());
    }

    /** Starts the server on {@code port} (0: any free port) with fresh state; returns the port. */
    public static synchronized int start(int port) {
        if (server != null) throw new IllegalStateException("stub server already running on " + getPort());
        Path data = Path.of(System.getProperty("stub.data", "stubs/server/data.json"));
        if (!Files.isRegularFile(data)) {
            throw new IllegalStateException("stub data file not found: " + data.toAbsolutePath()
                    + " (set -Dstub.data=PATH)");
        }
        try {
            store = new Store(data);
            Router router = new Router(store);
            for (Area area : AREAS) area.register(router, store);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", router::dispatch);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.start();
            statusSocket = new StatusSocket(store);
        } catch (IOException e) {
            server = null;
            throw new UncheckedIOException(e);
        }
        return getPort();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        if (statusSocket != null) statusSocket.stop();
        statusSocket = null;
        server = null;
        executor = null;
        store = null;
    }

    public static synchronized int getPort() {
        if (server == null) throw new IllegalStateException("stub server not running");
        return server.getAddress().getPort();
    }

    /** http://ADDRESS:PORT of the running server, the value for the app's host setting. */
    public static synchronized String baseUrl() {
        if (server == null) throw new IllegalStateException("stub server not running");
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /** http://ADDRESS:PORT of the cooling units' status socket (StatusSocket), the app's "sp.status.host". */
    public static synchronized String statusSocketUrl() {
        if (statusSocket == null) throw new IllegalStateException("stub server not running");
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + statusSocket.port();
    }

    /** The running server's state, for tests that read what the server now holds. */
    public static synchronized Store store() {
        if (store == null) throw new IllegalStateException("stub server not running");
        return store;
    }
}
