// Stand-in for the app's REST server: one member account as the server stores it.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Public fields use the app's UserInfo names and are what the app sees; transient ones stay on the
 * server. Other parts may add UserInfo fields here (sex, age, avatarUrl ... are sent when set).
 */
public final class Account {
    private static final Gson PLAIN = new Gson();

    public long id;
    public String imId;
    public String imPwd;
    public String token;
    public String nickname;
    public String avatarUrl;
    public int sex;
    public int age;
    public String phoneNumber;
    /** The member's own invite code. */
    public String code;
    /** The inviter's id, 0 when none. */
    public long parentId;
    public int wechatStatus;
    /** 1 once the name and ID card number were checked. */
    public int realNameStatus;

    /** Sign-in password (null for a WeChat-only account). */
    public transient String pwd;
    /** WeChat user bound to this account, or null. */
    public transient String openid;

    /**
     * The user as JSON with UserInfo field names. {@code self} = true for the account's own user
     * (token and IM password included); false for showing it to other members.
     */
    public JsonObject json(boolean self) {
        JsonObject o = PLAIN.toJsonTree(this).getAsJsonObject();
        if (!self) {
            o.remove("token");
            o.remove("imPwd");
        }
        return o;
    }

    @Override
    public String toString() {
        return "Account{id=" + id + ", mobile=" + phoneNumber + ", imId=" + imId + ", nickname=" + nickname + "}";
    }
}
