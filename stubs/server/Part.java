// Stand-in for the app's REST server: a part of it (accounts, members, wallet ...) that adds its endpoints.
package server;

/** A part of the server: keeps its own state and registers its handlers with the router. */
public interface Part {
    void routes(Router router);
}
