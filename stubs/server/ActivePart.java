// Stand-in for the app's REST server: meet-ups ("find"): themes, publishing, lists, joins with media, invites, unlocking videos.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Meet-ups as the app's ActiveRequest, themes as ActiveTheme, join media as VideoBean, members as
 * UserInfo. Status of a meet-up: 0 open, 1 under way (the publisher invited a member), 2 ended;
 * a member who joined an open one sees 3. Join media stay locked for other members until they pay
 * {@link #VIDEO_COST} gold from their wallet (the member's gold in {@link UserPart}).
 */
public final class ActivePart implements Part {
    public static final int VIDEO_COST = 10;

    public static final class Theme {
        public long id;
        public String title;
        public float cost;

        Theme(long id, String title, float cost) {
            this.id = id;
            this.title = title;
            this.cost = cost;
        }
    }

    public static final class Video {
        public long id;
        public String url;
        final Set<Long> unlockedBy = new HashSet<>();
    }

    public static final class Join {
        public long userId;
        public String mobile;
        public String weixin;
        public final List<Video> videos = new ArrayList<>();
    }

    public static final class Meetup {
        public long id;
        public long userId;
        public long themeId;
        public String title;
        public String content;
        public String activeTime;
        public String paymentMethod;
        public String siteName;
        /** The city sent with it, else its publisher's. */
        public String city;
        public double latitude;
        public double longitude;
        public float cost;
        public long createTime;
        public int status;
        public long invitedUserId;
        public final List<String> mediaUrls = new ArrayList<>();
        public final List<Join> joins = new ArrayList<>();

        Join joinOf(long uid) {
            for (Join j : joins) {
                if (j.userId == uid) return j;
            }
            return null;
        }
    }

    private final AppServer server;
    private final Map<Long, Theme> themes = new LinkedHashMap<>();
    private final Map<Long, Meetup> meetups = new LinkedHashMap<>();
    private long nextMeetupId = 1;
    private long nextVideoId = 1;

    public ActivePart(AppServer server) {
        this.server = server;
        String[] titles = {"约饭", "看电影", "唱歌", "运动", "旅行"};
        float[] costs = {10, 20, 20, 10, 50};
        for (int i = 0; i < titles.length; i++) {
            themes.put((long) i + 1, new Theme(i + 1, titles[i], costs[i]));
        }
    }

    @Override
    public void routes(Router router) {
        router.add("mulan.activity.getTheme", this::themes)
                .add("mulan.activity", this::list)
                .add("mulan.activity.my_activity", this::mine)
                .add("mulan.activity.detail", this::detail)
                .add("mulan.activity.user", this::users)
                .add("mulan.activity.get_video", this::videos)
                .add("mulan.activity.watch_video", this::watchVideo)
                .add("mulan.activity.create", this::create)
                .add("mulan.activity.del", this::delete)
                .add("mulan.activity.invite", this::invite)
                .add("mulan.activity.add_activity", this::join);
    }

    private Object themes(Request req) {
        return new ArrayList<>(themes.values());
    }

    private Object list(Request req) {
        long theme = req.longParam("theme", 0);
        String payType = req.param("pay_type");
        double lng = req.doubleParam("lng", 0);
        double lat = req.doubleParam("lat", 0);
        List<Meetup> found = new ArrayList<>();
        for (Meetup m : meetups.values()) {
            if (m.status == 2) continue;
            if (theme != 0 && m.themeId != theme) continue;
            if (!payType.isEmpty() && !payType.equals(m.paymentMethod)) continue;
            found.add(m);
        }
        if (lat != 0 || lng != 0) {
            found.sort(Comparator.comparingDouble(m -> Account.km(lat, lng, m.latitude, m.longitude)));
        } else {
            found.sort(Comparator.comparingLong((Meetup m) -> m.createTime).reversed());
        }
        return page(req, found, lat, lng);
    }

    private Object mine(Request req) {
        int type = req.intParam("type", 1);
        long me = req.user().id;
        List<Meetup> found = new ArrayList<>();
        for (Meetup m : meetups.values()) {
            if (type == 2 ? m.joinOf(me) != null : m.userId == me) found.add(m);
        }
        found.sort(Comparator.comparingLong((Meetup m) -> m.createTime).reversed());
        return page(req, found, 0, 0);
    }

    private Object detail(Request req) {
        Meetup m = meetup(req.longParam("aid", 0));
        JsonObject o = json(m, req.user().id, req.doubleParam("lat", 0), req.doubleParam("lng", 0));
        JsonArray users = new JsonArray();
        for (Join j : m.joins) {
            users.add(member(j));
        }
        o.add("userBeans", users);
        return o;
    }

    private Object users(Request req) {
        Meetup m = meetup(req.longParam("aid", 0));
        JsonArray users = new JsonArray();
        for (Join j : req.page(m.joins)) {
            users.add(member(j));
        }
        return users;
    }

    private Object videos(Request req) {
        Meetup m = meetup(req.longParam("aid", 0));
        Join j = m.joinOf(req.longParam("uid", 0));
        if (j == null) {
            throw new Reply.Refused("该用户未参与此活动");
        }
        long me = req.user().id;
        JsonArray out = new JsonArray();
        for (Video v : j.videos) {
            JsonObject o = new JsonObject();
            o.addProperty("id", v.id);
            o.addProperty("url", j.userId == me || v.unlockedBy.contains(me) ? v.url : "");
            o.addProperty("cost", VIDEO_COST);
            out.add(o);
        }
        return out;
    }

    private Object watchVideo(Request req) {
        long id = req.longParam("id", 0);
        long me = req.user().id;
        for (Meetup m : meetups.values()) {
            for (Join j : m.joins) {
                for (Video v : j.videos) {
                    if (v.id != id) continue;
                    if (j.userId != me && !v.unlockedBy.contains(me)) {
                        UserPart.Member wallet = server.part(UserPart.class).member(me);
                        if (wallet.gold < VIDEO_COST) {
                            throw new Reply.Refused("金币不足，请先充值");
                        }
                        server.part(UserPart.class).pay(me, 0, VIDEO_COST, "解锁活动视频");
                        v.unlockedBy.add(me);
                    }
                    return Reply.ok("解锁成功", v.url);
                }
            }
        }
        throw new Reply.Refused("视频不存在");
    }

    private Object create(Request req) {
        Theme theme = themes.get(req.longParam("themeId", 0));
        if (theme == null) throw new Reply.Refused("请选择活动主题");
        Meetup m = new Meetup();
        m.userId = req.user().id;
        m.themeId = theme.id;
        m.title = required(req, "title", "活动标题不能为空");
        m.activeTime = required(req, "activeTime", "请选择活动的时间");
        m.paymentMethod = required(req, "paymentMethod", "请选择一种付款方式");
        m.siteName = required(req, "siteName", "请选择活动位置");
        m.city = req.param("city").isEmpty() ? server.part(UserPart.class).member(m.userId).city : req.param("city");
        m.content = required(req, "content", "活动内容不能为空");
        m.latitude = req.doubleParam("latitude", 0);
        m.longitude = req.doubleParam("longitude", 0);
        m.cost = (float) req.doubleParam("cost", 0);
        m.mediaUrls.addAll(req.listParam("mediaUrls"));
        m.createTime = System.currentTimeMillis() / 1000;
        m.id = nextMeetupId++;
        meetups.put(m.id, m);
        return Reply.ok("发布成功", null);
    }

    private Object delete(Request req) {
        Meetup m = meetup(req.longParam("id", 0));
        if (m.userId != req.user().id) throw new Reply.Refused("只能删除自己发布的活动");
        meetups.remove(m.id);
        return Reply.ok("删除成功", null);
    }

    private Object invite(Request req) {
        Meetup m = meetup(req.longParam("aid", 0));
        if (m.userId != req.user().id) throw new Reply.Refused("只有发布者可以邀请");
        if (m.status != 0) throw new Reply.Refused("活动已在进行或已结束");
        long uid = req.longParam("uid", 0);
        if (m.joinOf(uid) == null) throw new Reply.Refused("该用户未参与此活动");
        m.invitedUserId = uid;
        m.status = 1;
        return Reply.ok("邀请成功", null);
    }

    private Object join(Request req) {
        Meetup m = meetup(req.longParam("aid", 0));
        long me = req.user().id;
        if (m.userId == me) throw new Reply.Refused("不能参与自己发布的活动");
        if (m.status != 0) throw new Reply.Refused("活动已在进行或已结束");
        if (m.joinOf(me) != null) throw new Reply.Refused("您已申请加入");
        Join j = new Join();
        j.userId = me;
        j.mobile = required(req, "mobile", "手机号不能为空");
        j.weixin = required(req, "weixin", "微信号不能为空");
        List<String> urls = req.listParam("video");
        if (urls.size() < 2) throw new Reply.Refused("视频数量不能少于2");
        for (String url : urls) {
            Video v = new Video();
            v.id = nextVideoId++;
            v.url = url;
            j.videos.add(v);
        }
        m.joins.add(j);
        return Reply.ok("报名成功", null);
    }

    // ---- helpers ----

    private Meetup meetup(long id) {
        Meetup m = meetups.get(id);
        if (m == null) throw new Reply.Refused("活动不存在");
        return m;
    }

    private JsonArray page(Request req, List<Meetup> found, double lat, double lng) {
        JsonArray out = new JsonArray();
        long me = req.user().id;
        for (Meetup m : req.page(found)) {
            out.add(json(m, me, lat, lng));
        }
        return out;
    }

    private JsonObject json(Meetup m, long viewer, double lat, double lng) {
        JsonObject o = new JsonObject();
        Account owner = server.accounts().byId(m.userId);
        Theme theme = themes.get(m.themeId);
        o.addProperty("id", m.id);
        o.addProperty("userId", m.userId);
        if (owner != null) {
            o.addProperty("nickname", owner.nickname);
            o.addProperty("avatarUrl", owner.avatarUrl);
            o.addProperty("sex", owner.sex);
            o.addProperty("age", owner.age);
        }
        o.addProperty("city", m.city);
        o.addProperty("distance", lat == 0 && lng == 0 ? "" : Account.distance(Account.km(lat, lng, m.latitude, m.longitude)));
        o.addProperty("themeId", m.themeId);
        o.addProperty("theme", theme != null ? theme.title : "");
        o.addProperty("title", m.title);
        o.addProperty("content", m.content);
        o.addProperty("activeTime", m.activeTime);
        o.addProperty("paymentMethod", m.paymentMethod);
        o.addProperty("siteName", m.siteName);
        o.addProperty("latitude", m.latitude);
        o.addProperty("longitude", m.longitude);
        o.addProperty("cost", m.cost);
        o.addProperty("createTime", m.createTime);
        o.addProperty("status", m.status == 0 && m.joinOf(viewer) != null ? 3 : m.status);
        o.addProperty("usersNumber", m.joins.size());
        JsonArray media = new JsonArray();
        m.mediaUrls.forEach(media::add);
        o.add("mediaUrls", media);
        return o;
    }

    private JsonObject member(Join j) {
        Account a = server.accounts().byId(j.userId);
        JsonObject o = a != null ? a.json(false) : new JsonObject();
        o.addProperty("id", j.userId);
        o.addProperty("phoneNumber", j.mobile);
        o.addProperty("wechatNumber", j.weixin);
        return o;
    }

    private static String required(Request req, String name, String refusal) {
        String v = req.param(name).trim();
        if (v.isEmpty()) throw new Reply.Refused(refusal);
        return v;
    }


    // ---- hooks for tests (server.part(ActivePart.class)), under the server's lock ----

    /** Forgets every meet-up (each test starts from none). */
    public void reset() {
        synchronized (server) {
            meetups.clear();
        }
    }

    /** The meet-ups as stored now, oldest first. */
    public List<Meetup> meetups() {
        synchronized (server) {
            return new ArrayList<>(meetups.values());
        }
    }
}
