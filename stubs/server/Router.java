// Stand-in for the app's REST server: maps each "r" value to its handler.
package server;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The table of endpoints. {@link #add} registers a call that needs a known token (else status -1;
 * inside, {@code req.user()} is the signed-in account); {@link #open} one that works without a token.
 */
public final class Router {
    public static final class Route {
        public final Handler handler;
        public final boolean needsToken;

        Route(Handler handler, boolean needsToken) {
            this.handler = handler;
            this.needsToken = needsToken;
        }
    }

    private final Map<String, Route> routes = new TreeMap<>();

    /** Registers an endpoint that requires a signed-in user. */
    public synchronized Router add(String r, Handler handler) {
        return put(r, new Route(handler, true));
    }

    /** Registers an endpoint that anyone may call. */
    public synchronized Router open(String r, Handler handler) {
        return put(r, new Route(handler, false));
    }

    public synchronized Route find(String r) {
        return r == null ? null : routes.get(r);
    }

    public synchronized Set<String> names() {
        return Collections.unmodifiableSet(new java.util.TreeSet<>(routes.keySet()));
    }

    private Router put(String r, Route route) {
        if (routes.putIfAbsent(r, route) != null) {
            throw new IllegalStateException("endpoint registered twice: " + r);
        }
        return this;
    }
}
