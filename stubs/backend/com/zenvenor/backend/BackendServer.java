// Stand-in for the shop's backend (not available here): a small HTTP server on loopback with its
// own state in memory, seeded from seed.json, answering the app's calls by computing each answer
// from that state. Each area of the app registers its routes from its own Routes class.
package com.zenvenor.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** The port the app's setting (BaseURL) points at: 8089, or the system property "backend.port". */
    public static final int DEFAULT_PORT = Integer.getInteger("backend.port", 8089);

    /** Every area of the backend; each registers its own paths. */
    static List<Routes> modules() {
        return Arrays.asList(
                new ConfigRoutes(),
                new CustomerRoutes(),
                new StoreRoutes(),
                new AddressRoutes(),
                new CardRoutes(),
                new CatalogRoutes(),
                new HomeRoutes(),
                new BasketRoutes(),
                new CheckoutRoutes(),
                new OrderRoutes(),
                new ChatRoutes(),
                new ListRoutes(),
                new BrochureRoutes(),
                new CouponRoutes(),
                new BillingRoutes(),
                new LoyaltyRoutes());
    }

    private final HttpServer server;
    private final Store store;

    private BackendServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    public static BackendServer start() throws IOException {
        return start(DEFAULT_PORT);
    }

    public static BackendServer start(int port) throws IOException {
        String baseUrl = "http://localhost:" + port + "/";
        Store store = Store.seeded(baseUrl);
        Router router = new Router(store);
        for (Routes module : modules()) {
            module.register(router, store);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", router);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        return new BackendServer(server, store);
    }

    public Store store() {
        return store;
    }

    public String baseUrl() {
        return store.baseUrl();
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the backend alone: java ... com.zenvenor.backend.BackendServer [port] */
    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("[backend] listening on " + backend.baseUrl());
    }
}
