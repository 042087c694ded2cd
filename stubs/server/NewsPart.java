// Stand-in for the app's REST server: moments (posts with pictures or a video, likes, comments, replies, reports).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * {@code mulan.find}: posts by place, 10 a page ({@code type} 1 nearby: nearest first from
 * {@code lng}/{@code lat}; 2 same city: within {@link #CITY_KM} km, newest first).
 * {@code mulan.find.see_post}: one member's posts ({@code uid}), newest first.
 * {@code mulan.find.send_post}: a new post (content and/or media URLs, place); refused when empty or
 * holding one of the file host's sensitive words. {@code .detail} (counts the viewer),
 * {@code .comment_list}, {@code .like} (toggles), {@code .comment}, {@code .reply},
 * {@code .delete_post} (own posts only). {@code mulan.member.inform}: a report (type 2 = a post).
 * Posts and comments carry the app's NewsItem / Comment / Reply field names.
 */
public final class NewsPart implements Part {
    static final double CITY_KM = 50;

    /** A post as the server keeps it. */
    public static final class Post {
        public long id;
        public long userId;
        public String content;
        public int mediaType;
        public List<String> mediaUrls = new ArrayList<>();
        public String siteName;
        public double longitude;
        public double latitude;
        public long createTime;
        public boolean deleted;
        public final Set<Long> seers = new LinkedHashSet<>();
        public final Set<Long> likers = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    public static final class Comment {
        public long id;
        public long userId;
        public String content;
        public long timeStamp;
        public final List<Map<String, Object>> replies = new ArrayList<>();
    }

    /** A report a member filed. */
    public static final class Report {
        public long reporterId;
        public long targetId;
        public int type;
        public String reason;
        public String msg;
        public List<String> images;
    }

    private final AppServer server;
    private final Map<Long, Post> posts = new LinkedHashMap<>();
    private final List<Report> reports = new ArrayList<>();
    private long nextId = 1;

    public NewsPart(AppServer server) {
        this.server = server;
    }

    @Override
    public void routes(Router router) {
        router.add("mulan.find", this::find)
                .add("mulan.find.see_post", this::seePost)
                .add("mulan.find.send_post", this::sendPost)
                .add("mulan.find.detail", this::detail)
                .add("mulan.find.comment_list", this::commentList)
                .add("mulan.find.like", this::like)
                .add("mulan.find.comment", this::comment)
                .add("mulan.find.reply", this::reply)
                .add("mulan.find.delete_post", this::deletePost);
        // Members' endpoints other parts may serve as well: whichever part is installed first serves them.
        if (router.find("mulan.member.inform") == null) {
            router.add("mulan.member.inform", this::inform);
        }
    }

    // ---- hooks for tests ----

    /** Forgets every post and report (a fresh server for the next test). */
    public void clear() {
        posts.clear();
        reports.clear();
    }

    /** A post by that member as send_post stores it; returns its id. */
    public long addPost(Account author, String content, double lat, double lng, String... mediaUrls) {
        Post p = new Post();
        p.id = nextId++;
        p.userId = author.id;
        p.content = content;
        p.mediaUrls.addAll(List.of(mediaUrls));
        p.mediaType = mediaUrls.length == 0 ? 0 : isVideo(mediaUrls[0]) ? 2 : 1;
        p.latitude = lat;
        p.longitude = lng;
        p.createTime = now();
        posts.put(p.id, p);
        return p.id;
    }

    /** A comment by that member on the post, as comment stores it; returns its id. */
    public long addComment(long postId, Account author, String content) {
        Comment c = new Comment();
        c.id = nextId++;
        c.userId = author.id;
        c.content = content;
        c.timeStamp = now();
        posts.get(postId).comments.add(c);
        return c.id;
    }

    /** The post, deleted or not, or null. */
    public Post post(long id) {
        return posts.get(id);
    }

    /** Posts that aren't deleted, in posting order. */
    public List<Post> posts() {
        return posts.values().stream().filter(p -> !p.deleted).collect(Collectors.toList());
    }

    public List<Report> reports() {
        return new ArrayList<>(reports);
    }

    // ---- endpoints ----

    private Object find(Request req) {
        int type = req.intParam("type", 1);
        double lng = Double.parseDouble(orZero(req.param("lng")));
        double lat = Double.parseDouble(orZero(req.param("lat")));
        List<Post> list = posts();
        if (type == 1) {
            list.sort(Comparator.comparingDouble((Post p) -> km(p, lat, lng)).thenComparing(NEWEST));
        } else if (type == 2) {
            list.removeIf(p -> km(p, lat, lng) > CITY_KM);
            list.sort(NEWEST);
        } else {
            throw new Reply.Refused("参数错误");
        }
        return page(list, req, req.user(), lat, lng);
    }

    private Object seePost(Request req) {
        long uid = req.longParam("uid", 0);
        List<Post> list = posts().stream().filter(p -> p.userId == uid)
                .sorted(NEWEST).collect(Collectors.toList());
        return page(list, req, req.user(), Double.NaN, Double.NaN);
    }

    private Object sendPost(Request req) {
        String content = req.param("content");
        List<String> media = req.listParam("mediaUrls");
        if (content.isEmpty() && media.isEmpty()) {
            throw new Reply.Refused("发布的内容不能为空");
        }
        for (String word : server.part(FilePart.class).sensitiveWords) {
            if (!word.isEmpty() && content.contains(word)) {
                throw new Reply.Refused("内容包含敏感词，无法发布");
            }
        }
        int mediaType = req.intParam("mediaType", 0);
        if (media.isEmpty() != (mediaType == 0) || (mediaType == 2 && media.size() != 1) || media.size() > 9) {
            throw new Reply.Refused("参数错误");
        }
        Post p = new Post();
        p.id = nextId++;
        p.userId = req.user().id;
        p.content = content;
        p.mediaType = mediaType;
        p.mediaUrls.addAll(media);
        p.siteName = req.param("siteName");
        p.longitude = Double.parseDouble(orZero(req.param("longitude")));
        p.latitude = Double.parseDouble(orZero(req.param("latitude")));
        p.createTime = now();
        posts.put(p.id, p);
        return Reply.ok("发布成功", null);
    }

    private Object detail(Request req) {
        Post p = live(req.longParam("id", 0));
        Account me = req.user();
        p.seers.add(me.id);
        return item(p, me, me.located() ? me.lat : Double.NaN, me.located() ? me.lng : Double.NaN);
    }

    private Object commentList(Request req) {
        Post p = live(req.longParam("id", 0));
        List<Comment> list = new ArrayList<>(p.comments);
        list.sort(Comparator.comparingLong((Comment c) -> -c.id));
        List<Object> out = new ArrayList<>();
        for (Comment c : req.page(list)) {
            out.add(comment(c, req.user()));
        }
        return out;
    }

    private Object like(Request req) {
        Post p = live(req.longParam("id", 0));
        long me = req.user().id;
        if (p.likers.remove(me)) {
            return Reply.ok("已取消点赞", null);
        }
        p.likers.add(me);
        return Reply.ok("点赞成功", null);
    }

    private Object comment(Request req) {
        Post p = live(req.longParam("fid", 0));
        String content = req.param("content");
        if (content.isEmpty()) {
            throw new Reply.Refused("评论内容不能为空");
        }
        Comment c = new Comment();
        c.id = nextId++;
        c.userId = req.user().id;
        c.content = content;
        c.timeStamp = now();
        p.comments.add(c);
        return Reply.ok("评论成功", comment(c, req.user()));
    }

    private Object reply(Request req) {
        Post p = live(req.longParam("fid", 0));
        long cid = req.longParam("cid", 0);
        Comment c = p.comments.stream().filter(x -> x.id == cid).findFirst()
                .orElseThrow(() -> new Reply.Refused("评论不存在"));
        String content = req.param("content");
        if (content.isEmpty()) {
            throw new Reply.Refused("回复内容不能为空");
        }
        long to = req.longParam("mid", 0);
        Account target = server.accounts().byId(to);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", nextId++);
        r.put("userId", req.user().id);
        r.put("nickname", text(req.user().nickname));
        r.put("replyUserId", to);
        // Replying to the comment's author reads "A：..."; to someone else "A 回复 B：...".
        r.put("replyNickname", target == null || to == c.userId ? "" : text(target.nickname));
        r.put("content", content);
        c.replies.add(r);
        return Reply.ok("回复成功", r);
    }

    private Object deletePost(Request req) {
        Post p = live(req.longParam("id", 0));
        if (p.userId != req.user().id) {
            throw new Reply.Refused("只能删除自己的动态");
        }
        p.deleted = true;
        return Reply.ok("删除成功", null);
    }

    Object inform(Request req) {
        Report r = new Report();
        r.reporterId = req.user().id;
        r.targetId = req.longParam("jid", 0);
        r.type = req.intParam("type", 0);
        r.reason = req.param("reason");
        r.msg = req.param("msg");
        if (r.reason.isEmpty()) {
            throw new Reply.Refused("请选择举报原因");
        }
        if (r.type == 2) {
            live(r.targetId);
        } else if (server.accounts().byId(r.targetId) == null) {
            throw new Reply.Refused("用户不存在");
        }
        r.images = req.all("img[]");
        reports.add(r);
        return Reply.ok("举报成功，我们会尽快处理", null);
    }

    // ---- helpers ----

    private Post live(long id) {
        Post p = posts.get(id);
        if (p == null || p.deleted) {
            throw new Reply.Refused("动态不存在或已删除");
        }
        return p;
    }

    private List<Object> page(List<Post> list, Request req, Account viewer, double lat, double lng) {
        List<Object> out = new ArrayList<>();
        for (Post p : req.page(list)) {
            out.add(item(p, viewer, lat, lng));
        }
        return out;
    }

    private Map<String, Object> item(Post p, Account viewer, double lat, double lng) {
        Account author = server.accounts().byId(p.userId);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", p.id);
        o.put("userId", p.userId);
        o.put("imId", text(author.imId));
        o.put("avatarUrl", text(author.avatarUrl));
        o.put("nickname", text(author.nickname));
        o.put("sex", author.sex);
        o.put("age", author.age);
        o.put("content", text(p.content));
        o.put("mediaType", p.mediaType);
        o.put("mediaUrls", p.mediaUrls);
        o.put("distance", Double.isNaN(lat) || !located(p) ? "" : Account.distance(km(p, lat, lng)));
        o.put("seeQty", p.seers.size());
        o.put("likeStatus", p.likers.contains(viewer.id) ? 1 : 0);
        o.put("likeQty", p.likers.size());
        o.put("commentQty", p.comments.size() + p.comments.stream().mapToInt(c -> c.replies.size()).sum());
        o.put("createTime", p.createTime);
        o.put("siteName", text(p.siteName));
        o.put("longitude", p.longitude);
        o.put("latitude", p.latitude);
        return o;
    }

    /** A comment as {@code viewer} sees it: the distance is from the viewer to its author. */
    private Map<String, Object> comment(Comment c, Account viewer) {
        Account author = server.accounts().byId(c.userId);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", c.id);
        o.put("userId", c.userId);
        o.put("nickname", text(author.nickname));
        o.put("avatarUrl", text(author.avatarUrl));
        o.put("sex", author.sex);
        o.put("age", author.age);
        o.put("content", c.content);
        o.put("timeStamp", c.timeStamp);
        o.put("distance", viewer.located() && author.located() ? Account.distance(viewer.km(author)) : "");
        o.put("replyBeans", c.replies);
        return o;
    }

    /** Newest first; posts made in the same second, the later one (higher id) first. */
    private static final Comparator<Post> NEWEST = Comparator.comparingLong((Post p) -> -p.createTime).thenComparingLong(p -> -p.id);

    /** The clock's seconds. */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static boolean located(Post p) {
        return p.latitude != 0 || p.longitude != 0;
    }

    /** Great-circle distance in km; posts without a place are farthest. */
    private static double km(Post p, double lat, double lng) {
        return located(p) ? Account.km(lat, lng, p.latitude, p.longitude) : Double.MAX_VALUE;
    }

    private static boolean isVideo(String url) {
        return url.toLowerCase(java.util.Locale.ROOT).matches(".*\\.(mp4|3gp|mov)$");
    }

    private static String orZero(String s) {
        try {
            Double.parseDouble(s);
            return s;
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
