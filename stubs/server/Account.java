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
    /** 1 an ordinary member, 2 gold, 3 platinum (the VIP cards). */
    public int level = 1;

    /** Sign-in password (null for a WeChat-only account). */
    public transient String pwd;
    /** WeChat user bound to this account, or null. */
    public transient String openid;
    /** Where the member's app last said it was (the lat/lng its lists send); 0/0 when never. */
    public transient double lat, lng;

    /** Keeps the position a call sent, unless it sent none (absent or 0/0). */
    void locate(String lat, String lng) {
        try {
            double la = Double.parseDouble(lat), ln = Double.parseDouble(lng);
            if (la != 0 || ln != 0) {
                this.lat = la;
                this.lng = ln;
            }
        } catch (NumberFormatException none) {
            // this call carries no position
        }
    }

    public boolean located() {
        return lat != 0 || lng != 0;
    }

    /** Great-circle km to another member; MAX_VALUE when either position is unknown. */
    public double km(Account other) {
        return located() && other.located() ? km(lat, lng, other.lat, other.lng) : Double.MAX_VALUE;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A distance as the app shows it: "850m", "1.1km". */
    static String distance(double km) {
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(java.util.Locale.ROOT, "%.1fkm", km);
    }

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
