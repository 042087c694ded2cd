// Stand-in for the app's REST server: one endpoint's work.
package server;

/**
 * Handles one {@code r=...} call. Return a {@link Reply} for full control of status and message,
 * or any other object (or null) to answer status 1 "操作成功" with it as the result. Throw
 * {@link Reply.Refused} to answer status 0 with its message.
 */
@FunctionalInterface
public interface Handler {
    Object handle(Request req) throws Exception;
}
