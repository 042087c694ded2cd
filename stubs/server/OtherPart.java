// Stand-in for the app's REST server: app version check and upload tokens for the file host.
package server;

import java.util.HashMap;
import java.util.Map;

public final class OtherPart implements Part {
    /** Field names of the app's AppVersionInfo. */
    public static final class Version {
        public int versionCode = 1;
        public String versionName = "1.0";
        public String modifyContent = "";
        /** 0 optional, 1 forced. */
        public int updateStatus = 0;
        public String downloadUrl;
    }

    private final Version version = new Version();
    /** upload token → id of the account it was given to. */
    private final Map<String, Long> uploadTokens = new HashMap<>();

    public OtherPart(AppServer server) {
        version.downloadUrl = server.origin() + "/download/app.apk";
    }

    @Override
    public void routes(Router router) {
        router.open("mulan.other.version", this::version)
                .add("mulan.other.upload_token", this::uploadToken);
    }

    private Object version(Request req) {
        String op = req.param("op");
        if (!op.isEmpty() && !op.equals("android")) {
            return Reply.refuse("不支持的平台");
        }
        Version v = new Version();
        v.versionCode = version.versionCode;
        v.versionName = version.versionName;
        v.modifyContent = version.modifyContent;
        v.updateStatus = version.updateStatus;
        v.downloadUrl = version.downloadUrl;
        return Reply.ok(v);
    }

    private Object uploadToken(Request req) {
        String token = "up-" + Rand.hex(40);
        uploadTokens.put(token, req.user().id);
        return Reply.ok(token);
    }

    // ---- hooks (called through AppServer, under its lock) ----

    void setVersion(int code, String name, String content, int updateStatus) {
        version.versionCode = code;
        version.versionName = name;
        version.modifyContent = content;
        version.updateStatus = updateStatus;
    }

    /** The account an upload token was given to, or null if the server never gave it out. */
    Long uploadTokenOwner(String token) {
        return uploadTokens.get(token);
    }
}
