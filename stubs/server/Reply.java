// Stand-in for the app's REST server: the {status, message, result} answer every call gets.
package server;

/** status 1 = ok, 0 = refused (message says why), -1 = token unknown or overdue. */
public final class Reply {
    public final int status;
    public final String message;
    public final Object result;

    public Reply(int status, String message, Object result) {
        this.status = status;
        this.message = message;
        this.result = result;
    }

    public static Reply ok(String message, Object result) {
        return new Reply(1, message, result);
    }

    public static Reply ok(Object result) {
        return ok("操作成功", result);
    }

    public static Reply refuse(String message) {
        return new Reply(0, message, null);
    }

    public static Reply overdue() {
        return new Reply(-1, "登录已过期，请重新登录", null);
    }

    /** Thrown anywhere inside a handler to answer status 0 with this message. */
    public static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public Refused(String message) {
            super(message, null, false, false);
        }
    }
}
