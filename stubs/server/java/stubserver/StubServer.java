// Stand-in for the app's server (its REST API): the replacement server on 127.0.0.1, in-memory, seeded from seed.json.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The replacement of the app's server. One server answers the paths of all the app's hosts (every
 * Retrofit service of AppContext is pointed at {@link #baseUrl()} through the system property
 * {@code jcpt.server}). Each call does its work on the {@link State} loaded from seed.json.
 * <pre>
 *   StubServer server = new StubServer();
 *   String url = server.start();          // "http://127.0.0.1:PORT"
 *   ... server.lastSmsCode("13900001111") ...
 *   server.stop();
 * </pre>
 */
public final class StubServer {

    private final State state;
    private final Dispatcher dispatcher;
    private HttpServer http;
    private ExecutorService pool;
    private String baseUrl;

    /** A server over a fresh copy of the seed. */
    public StubServer() {
        this(State.fromSeed());
    }

    public StubServer(State state) {
        this.state = state;
        this.dispatcher = new Dispatcher(state);
        new AccountHandlers(state).register(dispatcher);
        new OrderHandlers(state).register(dispatcher);
        new ConfigHandlers(state).register(dispatcher);
        new MessageHandlers(state).register(dispatcher);
        new OrderListHandlers(state).register(dispatcher);
        new CreateOrderHandlers(state).register(dispatcher);
        new ProfileHandlers(state).register(dispatcher);
        new PhoneHandlers(state).register(dispatcher);
        new MessageCentreHandlers(state).register(dispatcher);
        new OrderDetailHandlers(state).register(dispatcher);
        new MediaHandlers(state).register(dispatcher);
        new ValuationHandlers(state).register(dispatcher);
    }

    /** The paths of the calls answered so far, in order. */
    public List<String> calls() {
        synchronized (dispatcher.log) {
            return new java.util.ArrayList<>(dispatcher.log);
        }
    }

    /** The calls no endpoint answered (404), e.g. "POST /api/Banner/IniteData". */
    public List<String> unanswered() {
        synchronized (dispatcher.unanswered) {
            return new java.util.ArrayList<>(dispatcher.unanswered);
        }
    }

    /** Starts on any free port; returns the base URL "http://127.0.0.1:PORT". */
    public String start() throws IOException {
        return start(0);
    }

    /** Starts on the given port (0 = any free one); returns the base URL. */
    public synchronized String start(int port) throws IOException {
        if (http != null) {
            return baseUrl;
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        return baseUrl;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
            pool = null;
        }
    }

    /** "http://127.0.0.1:PORT" while running, else null. */
    public synchronized String baseUrl() {
        return http == null ? null : baseUrl;
    }

    /** The server's data, for tests to check what the app changed. */
    public State state() {
        return state;
    }

    /** The last SMS code sent to this phone, or null (what the user would read in the message). */
    public String lastSmsCode(String phone) {
        return state.lastSmsCode(phone);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatcher.dispatch(Request.from(ex));
        } catch (RuntimeException e) {
            reply = Reply.text(400, "bad request: " + e);
        }
        byte[] body = reply.body;
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.httpStatus, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the server (port from the first argument, default any free one) and prints its URL. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = new StubServer();
        String url = server.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(url);
        System.out.flush();
        Thread.currentThread().join();
    }
}
