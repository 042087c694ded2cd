// Stand-in for the app's presence server (socket.io, the app's http://socket.example:2121/, system
// property app.online.url): who is connected now, for the app server's answers about being online.
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A socket that sends "login" with a member id counts that member as connected until it closes.
 */
public final class Presence {
    private final SocketIOServer io;
    private final int port;
    /** Member id by socket session. */
    private final Map<UUID, String> members = new ConcurrentHashMap<>();

    /** Starts on {@code port} (0 = any free port) on 127.0.0.1. */
    Presence(int port) {
        this.port = port != 0 ? port : freePort();
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(this.port);
        io = new SocketIOServer(config);
        io.addEventListener("login", String.class, (client, memberId, ack) -> members.put(client.getSessionId(), memberId));
        io.addDisconnectListener(client -> members.remove(client.getSessionId()));
        io.start();
    }

    private static int freePort() {
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return probe.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Whether a socket that logged in as that member is open. */
    public boolean connected(long memberId) {
        return members.containsValue(String.valueOf(memberId));
    }

    /** "http://127.0.0.1:<port>/": set system property app.online.url to it. */
    public String url() {
        return "http://127.0.0.1:" + port + "/";
    }

    void stop() {
        io.stop();
    }
}
