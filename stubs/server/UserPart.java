// Stand-in for the app's REST server: members, profiles, follows, the home grids, set-on-top,
// phrases, settings, gifts, call and chat prices and the wallet balance they are paid from.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps each member's extra state in an in-memory map, creating it on first use, and moves gold
 * between wallets only through pay; recharge and membership-card orders are stored as unpaid and
 * never reach Alipay or WeChat Pay.
 */
public final class UserPart implements Part {
    /** Gold one hour on top of the home grids costs. */
    static final float STICK_PRICE = 10f;

    /** What the server keeps about a member beyond the account. */
    public static final class Member {
        /** 1 online, 2 busy, -1 offline. */
        public int status = 1;
        public String province = "";
        public String city = "";
        public String signature = "";
        public long appearanceId;
        public float gold;
        /** End of the paid time on top of the home grids (ms), 0 when never. */
        public long stickUntil;
        public int stickNumber;
        public float stickMoney;
        public final Set<Long> follows = new HashSet<>();
        public final Set<String> stars = new HashSet<>();
        public final Map<String, String> remarks = new HashMap<>();
        public final Set<Long> unlocked = new HashSet<>();
        public final Map<Long, String[]> phrases = new LinkedHashMap<>();
        public long defaultPhrase;
        public final List<String[]> contacts = new ArrayList<>();
        public float hidePrice = 20f;
        public int isMatching = 1, isVideo = 1, isVoice = 1, isText = 1;
        public float videoCharge, voiceCharge, textCharge;
        /** Charges asked for and waiting for review, -1 when none. */
        public float newVideoCharge = -1, newVoiceCharge = -1, newTextCharge = -1;
        public final List<String[]> reports = new ArrayList<>();
        public final List<JsonObject> giftsReceived = new ArrayList<>();
        public final List<JsonObject> giftsGiven = new ArrayList<>();
        /** Delivery addresses, as the app's ReceiveAddressEntity fields. */
        public final List<JsonObject> addresses = new ArrayList<>();
        /** Album pictures, newest first: [id, url]. */
        public final List<String[]> album = new ArrayList<>();
        /** Profile texts the member filled in (stature, weight, birthday, constellation ...). */
        public final Map<String, String> profile = new LinkedHashMap<>();
        /** 1 once the profile asked for after registering was filled in. */
        public int completeStatus;
        /** Wallet records, newest first: [title, time, money]. */
        public final List<String[]> balanceLog = new ArrayList<>();
        /** The payment password, null until one is set. */
        public String payPwd;
        /** Orders handed to the payment apps and not paid (yet): [kind, amount or card id, pay type]. */
        public final List<String[]> unpaidOrders = new ArrayList<>();
    }

    /** Gold coins one yuan takes when withdrawn. */
    static final float PROPORTION = 10f;

    private final AppServer server;
    private final Map<Long, Member> members = new HashMap<>();
    private long nextId = 1;

    public UserPart(AppServer server) {
        this.server = server;
    }

    @Override
    public void routes(Router router) {
        router.open("mulan.member.options", this::options)
                .open("mulan.member.home", this::home)
                .add("mulan.member.stick_msg", this::stickMessage)
                .add("mulan.member.stick", this::stick)
                .add("mulan.member", this::me)
                .add("mulan.member.detail", this::detail)
                .add("mulan.member.attention", this::follow)
                .add("mulan.member.qx_attention", this::unfollow)
                .add("mulan.other.sysbiao", this::star)
                .add("mulan.other.sysremark", this::remark)
                .add("mulan.member.inform", this::report)
                .add("mulan.member.pay_hide", this::payHide)
                .add("mulan.member.all_list", this::memberList)
                .add("mulan.member.search", this::search)
                .add("mulan.member.set_status", this::setStatus)
                .add("mulan.member.useful_expressions", this::phrases)
                .add("mulan.member.edit_useful_expressions", this::editPhrase)
                .add("mulan.member.deleted_useful_expressions", this::deletePhrase)
                .add("mulan.member.default_useful_expressions", this::defaultPhrase)
                .add("mulan.member.get_member_set", this::memberSet)
                .add("mulan.member.submit_member_set", this::submitMemberSet)
                .add("mulan.other.commitset", this::commitSet)
                .add("mulan.member.bind_mobile", this::bindMobile)
                .add("mulan.account.uppassword", this::updatePassword)
                .add("weisrc_dish.forgetpwd2", this::resetPaymentPassword)
                .add("userinfo/checkidcard", this::checkIdCard)
                .add("mulan.other.kf", req -> server.origin() + "/kf.html")
                .open("mulan.other.agreement", req -> "<h1>用户协议</h1>")
                .open("mulan.other.privacy", req -> "<h1>隐私政策</h1>")
                .open("mulan.other.about", req -> "<h1>关于我们</h1>")
                .open("mulan.gift.list", this::gifts)
                .add("mulan.gift.send", this::sendGift)
                .add("mulan.member.call_price", this::callPrice)
                .add("mulan.member.check_chat", this::checkChat)
                .add("mulan.member.call_token", req -> "call-" + Rand.hex(16))
                .add("mulan.member.hide_list", this::contacts)
                .add("weisrc_dish.getAddress", this::addresses)
                .add("weisrc_dish.addAddress", req -> saveAddress(req, true))
                .add("weisrc_dish.updateAddress", req -> saveAddress(req, false))
                .add("weisrc_dish.delAddress", this::deleteAddress)
                .add("mulan.member.see_picture", this::pictures)
                .add("mulan.member.upload_picture", this::uploadPictures)
                .add("mulan.member.delete_picture", this::deletePictures)
                .add("mulan.member.setup", this::setBackground)
                .add("mulan.member.update_datum", req -> saveProfile(req, false))
                .add("mulan.account.register_next_submit", req -> saveProfile(req, true))
                .add("mulan.gift.song_log", req -> giftLog(req, member(req.user().id).giftsGiven))
                .add("mulan.gift.receive_log", req -> giftLog(req, member(req.user().id == req.longParam("uid", req.user().id) ? req.user().id : target(req, "uid").id).giftsReceived))
                .add("mulan.recharge", this::rechargeOptions)
                .add("mulan.recharge.submit", this::submitRecharge)
                .add("mulan.withdraw", this::withdrawInfo)
                .add("mulan.withdraw.submit", this::submitWithdraw)
                .add("mulan.member.balance_log", this::balanceLog)
                .add("mulan.member.member_upgrade", this::vipCards)
                .add("mulan.member.upgrade_submit", this::submitUpgrade)
                .add("mulan.member.relation", this::relation)
                .add("mulan.other.geturl", this::shareUrl)
                .add("mulan.member.sub_hide", this::saveContact);
    }

    /** The extra state of a member, made on first use. */
    public Member member(long id) {
        return members.computeIfAbsent(id, k -> new Member());
    }

    private Account target(Request req, String idParam) {
        Account a = server.accounts().byId(req.longParam(idParam, 0));
        if (a == null) {
            throw new Reply.Refused("用户不存在");
        }
        return a;
    }

    private Account byImId(String imId) {
        Account a = server.accounts().byImId(imId);
        if (a == null) {
            throw new Reply.Refused("用户不存在");
        }
        return a;
    }

    /** What others see: the status the member set while connected to the presence server, else offline. */
    private int status(long id) {
        return server.presence().connected(id) ? member(id).status : -1;
    }

    private int fans(long id) {
        int n = 0;
        for (Map.Entry<Long, Member> e : members.entrySet()) {
            if (e.getValue().follows.contains(id)) n++;
        }
        return n;
    }

    private boolean friends(long a, long b) {
        return member(a).follows.contains(b) && member(b).follows.contains(a);
    }

    /** The member as UserInfo JSON, seen by {@code viewer} (null for a visitor). */
    JsonObject json(Account a, Account viewer) {
        Member m = member(a.id);
        JsonObject o = a.json(viewer != null && viewer.id == a.id);
        o.addProperty("status", viewer != null && viewer.id == a.id ? m.status : status(a.id));
        o.addProperty("province", m.province);
        o.addProperty("city", m.city);
        o.addProperty("address", m.province + m.city);
        o.addProperty("signature", m.signature);
        o.addProperty("appearanceId", m.appearanceId);
        o.addProperty("followNumber", m.follows.size());
        o.addProperty("fansNumber", fans(a.id));
        o.addProperty("albumNumber", m.album.size());
        for (Map.Entry<String, String> e : m.profile.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        o.addProperty("completeStatus", m.completeStatus);
        if (viewer != null && viewer.id != a.id) {
            Member v = member(viewer.id);
            o.addProperty("followStatus", v.follows.contains(a.id) ? 1 : 0);
            o.addProperty("firendStatus", friends(viewer.id, a.id) ? 1 : 0);
            o.addProperty("starStatus", v.stars.contains(a.imId) ? 1 : 0);
            o.addProperty("remarkName", v.remarks.getOrDefault(a.imId, a.nickname));
        }
        return o;
    }

    private Object options(Request req) {
        JsonObject o = new JsonObject();
        JsonArray sexes = new JsonArray();
        String[][] looks = {{"阳光", "成熟", "斯文"}, {"可爱", "清纯", "性感"}};
        long id = 1;
        for (int sex = 1; sex <= 2; sex++) {
            JsonObject s = new JsonObject();
            s.addProperty("id", sex);
            JsonArray as = new JsonArray();
            for (String look : looks[sex - 1]) {
                JsonObject ab = new JsonObject();
                ab.addProperty("id", id++);
                ab.addProperty("name", look);
                as.add(ab);
            }
            s.add("appearanceBeans", as);
            sexes.add(s);
        }
        o.add("userSexBeans", sexes);
        JsonArray ways = new JsonArray();
        String[] names = APPOINTMENT_METHODS;
        for (int i = 0; i < names.length; i++) {
            JsonObject w = new JsonObject();
            w.addProperty("id", i + 1);
            w.addProperty("name", names[i]);
            ways.add(w);
        }
        o.add("appointmentMethodBeans", ways);
        return o;
    }

    /**
     * type 1 推荐, 2 附近 (nearest first from the position the app sent, else the one it sent last),
     * 3 同城, 6 the fate match screen's members; the paid-on-top members come first.
     */
    private Object home(Request req) {
        Account me = req.user();
        int type = req.intParam("type", 1);
        String nickname = req.param("nickname");
        int sex = req.intParam("c_sex", 0);
        int online = req.intParam("online", 0);
        int age = req.intParam("c_old", 0);
        long appearance = req.longParam("c_appearance", 0);
        String city = req.param("city");
        if (type != 3 && me == null) {
            return Reply.overdue();
        }
        long now = System.currentTimeMillis();
        List<Account> top = new ArrayList<>();
        List<Account> rest = new ArrayList<>();
        for (Account a : server.accounts().all()) {
            Member m = member(a.id);
            if (me != null && a.id == me.id) continue;
            if (!nickname.isEmpty() && (a.nickname == null || !a.nickname.contains(nickname))) continue;
            if (sex != 0 && a.sex != sex) continue;
            if (online != 0 && status(a.id) != online) continue;
            if (age != 0 && a.age >= age) continue;
            if (appearance != 0 && m.appearanceId != appearance) continue;
            if (type == 3 && (city.isEmpty() || !city.equals(m.city))) continue;
            (m.stickUntil > now ? top : rest).add(a);
        }
        if (type == 2) {
            top.sort(java.util.Comparator.comparingDouble(me::km));
            rest.sort(java.util.Comparator.comparingDouble(me::km));
        }
        top.addAll(rest);
        JsonArray out = new JsonArray();
        Set<Long> shown = new HashSet<>();
        for (Account a : req.page(top)) {
            shown.add(a.id);
            JsonObject o = json(a, me);
            double km = me == null ? Double.MAX_VALUE : me.km(a);
            if (km != Double.MAX_VALUE) {
                o.addProperty("distance", Account.distance(km));
            }
            out.add(o);
        }
        if (type == 6 && server.part(ImPart.class) != null) {
            server.part(ImPart.class).matched(me.id, shown);
        }
        return out;
    }

    private int rank(long id) {
        long now = System.currentTimeMillis();
        long until = member(id).stickUntil;
        int rank = 1;
        for (Member m : members.values()) {
            if (m.stickUntil > now && m.stickUntil > until) rank++;
        }
        return rank;
    }

    private Object stickMessage(Request req) {
        Member m = member(req.user().id);
        JsonObject o = json(req.user(), req.user());
        long left = Math.max(0, m.stickUntil - System.currentTimeMillis());
        o.addProperty("rank", left > 0 ? String.valueOf(rank(req.user().id)) : "-");
        o.addProperty("stick_pasttime", left / 1000);
        o.addProperty("stick_num", m.stickNumber);
        o.addProperty("stick_money", m.stickMoney);
        o.addProperty("now_gold", STICK_PRICE);
        return o;
    }

    private Object stick(Request req) {
        Member m = member(req.user().id);
        float gold = STICK_PRICE;
        if (m.gold < gold) {
            return Reply.refuse("余额不足");
        }
        pay(req.user().id, 0, gold, "置顶");
        long now = System.currentTimeMillis();
        m.stickUntil = Math.max(now, m.stickUntil) + 3600_000L;
        m.stickNumber++;
        m.stickMoney += gold;
        return Reply.ok("置顶成功", null);
    }

    private Object me(Request req) {
        return json(req.user(), req.user());
    }

    private Object detail(Request req) {
        Account a = req.longParam("uid", 0) != 0 ? target(req, "uid") : byImId(req.param("hx_id"));
        Account me = req.user();
        JsonObject o = json(a, me);
        Member m = member(a.id);
        boolean open = a.id == me.id || member(me.id).unlocked.contains(a.id);
        o.addProperty("lockStatus", m.contacts.isEmpty() ? 0 : open ? 2 : 1);
        o.addProperty("hidePrice", String.valueOf(m.hidePrice));
        JsonArray contacts = new JsonArray();
        if (open) {
            for (String[] c : m.contacts) {
                JsonObject co = new JsonObject();
                co.addProperty("title", c[1]);
                co.addProperty("value", c[2]);
                contacts.add(co);
            }
        }
        o.add("contactUsList", contacts);
        o.add("giftRecordList", AppServer.GSON.toJsonTree(m.giftsReceived));
        return o;
    }

    private Object follow(Request req) {
        Account a = target(req, "id");
        if (a.id == req.user().id) {
            return Reply.refuse("不能关注自己");
        }
        member(req.user().id).follows.add(a.id);
        return Reply.ok("关注成功", null);
    }

    private Object unfollow(Request req) {
        Account a = target(req, "id");
        member(req.user().id).follows.remove(a.id);
        return Reply.ok("已取消关注", null);
    }

    private Object star(Request req) {
        Account a = byImId(req.param("hx_id"));
        Set<String> stars = member(req.user().id).stars;
        if (req.intParam("type", 0) == 1) stars.add(a.imId);
        else stars.remove(a.imId);
        return Reply.ok("设置成功", null);
    }

    private Object remark(Request req) {
        Account a = byImId(req.param("hx_id"));
        member(req.user().id).remarks.put(a.imId, req.param("remarkname"));
        return Reply.ok("设置成功", null);
    }

    private Object report(Request req) {
        // type 2 reports a post, which the news part keeps
        if (req.intParam("type", 0) == 2 && server.part(NewsPart.class) != null) {
            return server.part(NewsPart.class).inform(req);
        }
        Account a = target(req, "jid");
        if (req.param("reason").isEmpty()) {
            return Reply.refuse("请选择举报原因");
        }
        member(a.id).reports.add(new String[]{String.valueOf(req.user().id), req.param("reason"), req.param("msg"), String.join(",", req.all("img[]"))});
        return Reply.ok("举报成功", null);
    }

    private Object payHide(Request req) {
        Account a = target(req, "uid");
        Member me = member(req.user().id);
        float price = member(a.id).hidePrice;
        if (me.unlocked.contains(a.id)) {
            return Reply.ok("已解锁", null);
        }
        if (me.gold < price) {
            return Reply.refuse("余额不足");
        }
        pay(req.user().id, a.id, price, "解锁联系方式");
        me.unlocked.add(a.id);
        return Reply.ok("支付成功", null);
    }

    /** type 1 friends (follow each other), 2 the members I follow, 3 my fans. */
    private Object memberList(Request req) {
        long me = req.user().id;
        int type = req.intParam("type", 1);
        String keyword = req.param("keyword");
        List<Account> list = new ArrayList<>();
        for (Account a : server.accounts().all()) {
            if (a.id == me) continue;
            boolean in = type == 1 ? friends(me, a.id) : type == 2 ? member(me).follows.contains(a.id) : member(a.id).follows.contains(me);
            if (in && (keyword.isEmpty() || (a.nickname != null && a.nickname.contains(keyword)))) list.add(a);
        }
        JsonArray out = new JsonArray();
        for (Account a : req.page(list)) {
            out.add(json(a, req.user()));
        }
        return out;
    }

    /** By nickname, invite code or mobile. */
    private Object search(Request req) {
        String keyword = req.param("keyword");
        JsonArray out = new JsonArray();
        if (keyword.isEmpty()) return out;
        for (Account a : server.accounts().all()) {
            if ((a.nickname != null && a.nickname.contains(keyword)) || keyword.equals(a.code) || keyword.equals(a.phoneNumber)) {
                out.add(json(a, req.user()));
            }
        }
        return out;
    }

    private Object setStatus(Request req) {
        int status = req.intParam("status", 1);
        if (status != 1 && status != 2 && status != -1) {
            return Reply.refuse("参数错误");
        }
        member(req.user().id).status = status;
        return Reply.ok("设置成功", null);
    }

    private Object phrases(Request req) {
        Member m = member(req.user().id);
        JsonArray out = new JsonArray();
        for (Map.Entry<Long, String[]> e : m.phrases.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", e.getKey());
            o.addProperty("content", e.getValue()[0]);
            o.addProperty("enabled", e.getKey() == m.defaultPhrase ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    private Object editPhrase(Request req) {
        Member m = member(req.user().id);
        String content = req.param("content");
        if (content.isEmpty()) {
            return Reply.refuse("内容不能为空");
        }
        long id = req.longParam("id", 0);
        if (id == 0) {
            id = nextId++;
        } else if (!m.phrases.containsKey(id)) {
            return Reply.refuse("常用语不存在");
        }
        m.phrases.put(id, new String[]{content});
        return Reply.ok("保存成功", id);
    }

    private Object deletePhrase(Request req) {
        Member m = member(req.user().id);
        long id = req.longParam("id", 0);
        if (m.phrases.remove(id) == null) {
            return Reply.refuse("常用语不存在");
        }
        if (m.defaultPhrase == id) m.defaultPhrase = 0;
        return Reply.ok("删除成功", null);
    }

    private Object defaultPhrase(Request req) {
        Member m = member(req.user().id);
        long id = req.longParam("id", 0);
        if (!m.phrases.containsKey(id)) {
            return Reply.refuse("常用语不存在");
        }
        m.defaultPhrase = id;
        return Reply.ok("设置成功", null);
    }

    private Object memberSet(Request req) {
        Member m = member(req.user().id);
        JsonObject o = new JsonObject();
        o.addProperty("is_matching", m.isMatching);
        o.addProperty("is_video", m.isVideo);
        o.addProperty("is_voice", m.isVoice);
        o.addProperty("is_text", m.isText);
        o.addProperty("mobile", req.user().phoneNumber);
        o.addProperty("video_charge", m.videoCharge);
        o.addProperty("voice_charge", m.voiceCharge);
        o.addProperty("text_charge", m.textCharge);
        JsonArray charges = new JsonArray();
        for (int c : new int[]{0, 5, 10, 20}) charges.add(c);
        o.add("text_type", charges);
        o.add("voice_type", charges);
        o.add("video_type", charges);
        o.addProperty("text_no", m.newTextCharge);
        o.addProperty("voice_no", m.newVoiceCharge);
        o.addProperty("video_no", m.newVideoCharge);
        return o;
    }

    private Object submitMemberSet(Request req) {
        Member m = member(req.user().id);
        m.isMatching = req.intParam("is_matching", m.isMatching);
        m.isVideo = req.intParam("is_video", m.isVideo);
        m.isVoice = req.intParam("is_voice", m.isVoice);
        m.isText = req.intParam("is_text", m.isText);
        return Reply.ok("设置成功", null);
    }

    /** type 0 private chat, 1 voice, 2 video; gold per message or minute. */
    private Object commitSet(Request req) {
        Member m = member(req.user().id);
        float gold;
        try {
            gold = Float.parseFloat(req.param("gold"));
        } catch (NumberFormatException e) {
            return Reply.refuse("参数错误");
        }
        switch (req.intParam("type", -1)) {
            case 0: m.newTextCharge = gold; break;
            case 1: m.newVoiceCharge = gold; break;
            case 2: m.newVideoCharge = gold; break;
            default: return Reply.refuse("参数错误");
        }
        return Reply.ok("已提交审核", null);
    }

    private Object bindMobile(Request req) {
        String mobile = req.param("mobile");
        String code = req.param("verifycode");
        if (code.isEmpty() || !code.equals(server.lastSmsCode(mobile))) {
            return Reply.refuse("验证码错误");
        }
        if (server.accounts().byMobile(mobile) != null) {
            return Reply.refuse("该手机号已注册");
        }
        req.user().phoneNumber = mobile;
        return Reply.ok("绑定成功", null);
    }

    /** A new payment password, with the code last sent to the member's own phone. */
    private Object resetPaymentPassword(Request req) {
        String mobile = req.param("mobile");
        String code = req.param("code");
        if (!mobile.equals(req.user().phoneNumber) || code.isEmpty() || !code.equals(server.lastSmsCode(mobile))) {
            return Reply.refuse("验证码错误");
        }
        if (req.param("password").isEmpty()) {
            return Reply.refuse("请输入新密码");
        }
        member(req.user().id).payPwd = req.param("password");
        return Reply.ok("修改成功", null);
    }

    /** The identity check: a name and an 18-character ID card number whose last character is its check digit. */
    private Object checkIdCard(Request req) {
        String id = req.param("idcard").toUpperCase();
        if (req.param("name").isEmpty() || !id.matches("\\d{17}[\\dX]")) {
            return Reply.refuse("身份证号不正确");
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) {
            return Reply.refuse("身份证号不正确");
        }
        req.user().realNameStatus = 1;
        return Reply.ok("认证成功", null);
    }

    private Object updatePassword(Request req) {
        Account me = req.user();
        if (me.pwd != null && !me.pwd.equals(req.param("oldpwd"))) {
            return Reply.refuse("原密码错误");
        }
        if (req.param("pwd").length() < 6) {
            return Reply.refuse("密码至少6位");
        }
        me.pwd = req.param("pwd");
        server.accounts().signOut(me);
        return Reply.ok("修改成功", null);
    }

    static final String[][] GIFTS = {{"1", "玫瑰", "1"}, {"2", "跑车", "100"}, {"3", "城堡", "500"}};

    private Object gifts(Request req) {
        JsonArray out = new JsonArray();
        for (String[] g : GIFTS) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Long.parseLong(g[0]));
            o.addProperty("name", g[1]);
            o.addProperty("iconUrl", server.origin() + "/files/gift" + g[0] + ".png");
            o.addProperty("price", Double.parseDouble(g[2]));
            out.add(o);
        }
        return out;
    }

    /** {@code to} is the receiver's IM id; status -1 when the wallet holds too little. */
    private Object sendGift(Request req) {
        Account to = byImId(req.param("to"));
        long giftId = req.longParam("gift_id", 0);
        int count = req.intParam("number", 1);
        String[] gift = null;
        for (String[] g : GIFTS) if (g[0].equals(String.valueOf(giftId))) gift = g;
        if (gift == null || count < 1) {
            return Reply.refuse("礼物不存在");
        }
        Member me = member(req.user().id);
        float price = Float.parseFloat(gift[2]);
        float cost = price * count;
        if (me.gold < cost) {
            return new Reply(-1, "余额不足", null);
        }
        pay(req.user().id, to.id, cost, "礼物：" + gift[1] + "×" + count);
        JsonObject record = new JsonObject();
        record.addProperty("name", gift[1]);
        record.addProperty("iconUrl", server.origin() + "/files/gift" + gift[0] + ".png");
        record.addProperty("number", count);
        record.addProperty("giverName", req.user().nickname);
        record.addProperty("createTime", System.currentTimeMillis() / 1000);
        member(to.id).giftsReceived.add(0, record);
        me.giftsGiven.add(0, record);
        // the result is what the receiver earns for each gift, which the gift message carries
        return Reply.ok("赠送成功", price);
    }

    /** Before each message to {@code imid}: its private-chat charge goes from my gold to them; status 3 when I can't pay it. */
    private Object checkChat(Request req) {
        Account to = byImId(req.param("imid"));
        Member me = member(req.user().id);
        float price = member(to.id).textCharge;
        if (member(to.id).isText == 0) {
            return Reply.refuse("对方已关闭私聊");
        }
        if (me.gold < price) {
            return new Reply(3, "余额不足，请先充值", null);
        }
        pay(req.user().id, to.id, price, "私聊");
        return Reply.ok("可以聊天", null);
    }

    /** type 1 voice, 2 video: what the callee charges per minute; status 3 when I can't pay one minute. */
    private Object callPrice(Request req) {
        Account to = byImId(req.param("imid"));
        int type = req.intParam("type", 1);
        Member callee = member(to.id);
        float price = type == 2 ? callee.videoCharge : callee.voiceCharge;
        if ((type == 2 ? callee.isVideo : callee.isVoice) == 0) {
            return Reply.refuse("对方已关闭" + (type == 2 ? "视频" : "语音") + "通话");
        }
        if (member(req.user().id).gold < price) {
            return new Reply(3, "余额不足", null);
        }
        JsonObject o = new JsonObject();
        o.addProperty("money", price);
        String tag = "call-" + req.user().id + "-" + to.id + "-" + Rand.hex(8);
        // the call-signalling relay lets calls with a tag it gave out go ahead and charges their minutes at this price
        ImPart im = server.part(ImPart.class);
        if (im != null) {
            im.called(tag, req.user().id, to.id, type, price);
        }
        o.addProperty("data", tag);
        return o;
    }

    /** The contacts a member shows behind the pay-to-see lock: [id, title, value]. */
    private Object contacts(Request req) {
        JsonArray out = new JsonArray();
        for (String[] c : member(req.user().id).contacts) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Long.parseLong(c[0]));
            o.addProperty("title", c[1]);
            o.addProperty("value", c[2]);
            out.add(o);
        }
        return out;
    }

    /** param_id 0 adds a contact, another id changes that one; param_displayorder is its place. */
    private Object saveContact(Request req) {
        List<String[]> contacts = member(req.user().id).contacts;
        String title = req.param("param_title");
        String value = req.param("param_value");
        if (title.isEmpty() || value.isEmpty()) {
            return Reply.refuse("请填写完整");
        }
        long id = req.longParam("param_id", 0);
        if (id != 0) {
            for (String[] c : contacts) {
                if (c[0].equals(String.valueOf(id))) {
                    c[1] = title;
                    c[2] = value;
                    return Reply.ok("保存成功", null);
                }
            }
            return Reply.refuse("联系方式不存在");
        }
        int order = Math.max(0, Math.min(contacts.size(), req.intParam("param_displayorder", contacts.size())));
        contacts.add(order, new String[]{String.valueOf(nextId++), title, value});
        return Reply.ok("保存成功", null);
    }

    /** Without {@code mid}: my inviter and the members I invited; with it: bind my inviter by invite code. */
    private Object relation(Request req) {
        Account me = req.user();
        if (req.has("mid")) {
            Account parent = server.accounts().byCode(req.param("mid"));
            if (parent == null || parent.id == me.id) {
                return Reply.refuse("邀请码无效");
            }
            if (me.parentId != 0) {
                return Reply.refuse("已填写过邀请码");
            }
            me.parentId = parent.id;
            return Reply.ok("绑定成功", null);
        }
        JsonObject o = new JsonObject();
        Account parent = server.accounts().byId(me.parentId);
        if (parent != null) {
            o.add("superior", json(parent, me));
        }
        JsonArray subordinates = new JsonArray();
        for (Account a : server.accounts().all()) {
            if (a.parentId == me.id) subordinates.add(json(a, me));
        }
        o.add("subordinate", subordinates);
        return o;
    }

    /** The member's share picture: a QR-like square with the invite code, served as a PNG. */
    private Object shareUrl(Request req) throws java.io.IOException {
        Account me = req.user();
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int seed = me.code == null ? 0 : me.code.hashCode();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, ((seed >> ((x / 8 + y / 8) % 31)) & 1) == 1 ? 0x000000 : 0xFFFFFF);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        String name = "share-" + me.id + ".png";
        server.putDownload(name, out.toByteArray());
        return server.origin() + "/download/" + name;
    }

    private Object rechargeOptions(Request req) {
        JsonObject o = new JsonObject();
        o.addProperty("balance", member(req.user().id).gold);
        o.addProperty("proportion", 10);
        o.addProperty("wechat", 1);
        o.addProperty("alipay", 1);
        JsonArray amounts = new JsonArray();
        for (float a : new float[]{6, 30, 98}) amounts.add(a);
        o.add("rechargemoney", amounts);
        return o;
    }

    /** An order for the payment app (1 Alipay order string, 2 WeChat pay JSON); gold comes when it is paid. */
    private String order(Member m, String kind, String amount, int payType) {
        if (payType != 1 && payType != 2) {
            throw new Reply.Refused("请选择支付方式");
        }
        String no = "M" + System.currentTimeMillis() + Rand.digits(4);
        m.unpaidOrders.add(new String[]{kind, amount, String.valueOf(payType), no});
        if (payType == 1) {
            // The real Alipay app SDK expects a signed order string that also carries the
            // merchant's app id and other fields; this one has only the trade number, amount and
            // subject, so the real Alipay SDK would not accept it.
            return "out_trade_no=" + no + "&total_amount=" + amount + "&subject=" + kind;
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", "wx-stand-in");
        pay.addProperty("prepayid", no);
        pay.addProperty("noncestr", Rand.hex(16));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("package", "Sign=WXPay");
        // The real WeChat Pay app call needs a partnerid and a sign computed from the other fields
        // with the merchant key; here there is no partnerid and the sign is random hex, so the
        // real WeChat SDK would reject the payment.
        pay.addProperty("sign", Rand.hex(32));
        return pay.toString();
    }

    private Object submitRecharge(Request req) {
        float money;
        try {
            money = Float.parseFloat(req.param("money"));
        } catch (NumberFormatException e) {
            return Reply.refuse("请输入充值金额");
        }
        if (money <= 0) {
            return Reply.refuse("请输入充值金额");
        }
        return Reply.ok("下单成功", order(member(req.user().id), "recharge", req.param("money"), req.intParam("pay_type", 0)));
    }

    private Object withdrawInfo(Request req) {
        JsonObject o = new JsonObject();
        o.addProperty("balance", member(req.user().id).gold);
        o.addProperty("proportion", PROPORTION);
        return o;
    }

    /** applytype 1 WeChat, 2 Alipay, 3 bank card; money in yuan. */
    private Object submitWithdraw(Request req) {
        Member m = member(req.user().id);
        float money;
        try {
            money = Float.parseFloat(req.param("money"));
        } catch (NumberFormatException e) {
            return Reply.refuse("请输入提现金额");
        }
        int type = req.intParam("applytype", 0);
        String account = type == 1 ? req.param("wechat") : type == 2 ? req.param("alipay") : req.param("bankcard");
        if (money <= 0) {
            return Reply.refuse("请输入提现金额");
        }
        if (account.isEmpty() || req.param("realname").isEmpty()) {
            return Reply.refuse("请填写提现账户");
        }
        float gold = money * PROPORTION;
        if (gold > m.gold + 0.001f) {
            return Reply.refuse("余额不足");
        }
        pay(req.user().id, 0, gold, "提现");
        return Reply.ok("提交成功", null);
    }

    /**
     * Every move of gold: from one member's wallet to another's (to 0: out of the app, as set-on-top
     * or a withdrawal), written as a row of both members' 账单 (title, time, money).
     */
    void pay(long from, long to, float gold, String title) {
        String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
        member(from).gold -= gold;
        member(from).balanceLog.add(0, new String[]{title, time, String.valueOf(-gold)});
        if (to != 0) {
            member(to).gold += gold;
            member(to).balanceLog.add(0, new String[]{title, time, String.valueOf(gold)});
        }
    }

    private Object balanceLog(Request req) {
        JsonArray out = new JsonArray();
        for (String[] row : req.page(member(req.user().id).balanceLog)) {
            JsonObject o = new JsonObject();
            o.addProperty("title", row[0]);
            o.addProperty("time", row[1]);
            o.addProperty("money", Float.parseFloat(row[2]));
            out.add(o);
        }
        return out;
    }

    private Object vipCards(Request req) {
        JsonArray out = new JsonArray();
        String[][] cards = {{"2", "黄金会员", "30"}, {"3", "铂金会员", "98"}};
        for (String[] c : cards) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Long.parseLong(c[0]));
            o.addProperty("name", c[1]);
            o.addProperty("money", Float.parseFloat(c[2]));
            out.add(o);
        }
        return out;
    }

    private Object submitUpgrade(Request req) {
        long id = req.longParam("id", 0);
        if (id != 2 && id != 3) {
            return Reply.refuse("会员卡不存在");
        }
        return Reply.ok("下单成功", order(member(req.user().id), "vip", String.valueOf(id), req.intParam("pay_type", 0)));
    }

    /** The appointment methods of mulan.member.options, ids 1, 2, 3. */
    static final String[] APPOINTMENT_METHODS = {"吃饭", "看电影", "旅游"};

    static final String[] PROFILE_TEXTS = {"stature", "weight", "birthday", "constellation", "appointmentMethod", "appearance", "area"};

    /** A number the app sent from a map (Gson gives 25.0 for 25). */
    private static long number(Request req, String name, long fallback) {
        return (long) req.doubleParam(name, fallback);
    }

    /**
     * The member's own profile; {@code afterRegister} also marks it complete and needs nickname and sex.
     * A new birthday (yyyy-MM-dd) sets the age; an appointment method id also names the method.
     */
    private Object saveProfile(Request req, boolean afterRegister) {
        Account me = req.user();
        Member m = member(me.id);
        String nickname = req.param("nickname");
        if (afterRegister && (nickname.isEmpty() || number(req, "sex", 0) == 0)) {
            return Reply.refuse("请填写昵称和性别");
        }
        if (!nickname.isEmpty()) me.nickname = nickname;
        if (req.has("avatarUrl") && !req.param("avatarUrl").isEmpty()) me.avatarUrl = req.param("avatarUrl");
        me.sex = (int) number(req, "sex", me.sex);
        me.age = (int) number(req, "age", me.age);
        String birthday = req.param("birthday");
        if (!birthday.isEmpty() && !birthday.equals(m.profile.get("birthday"))) {
            try {
                me.age = java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears();
            } catch (java.time.DateTimeException e) {
                throw new Reply.Refused("参数错误");
            }
        }
        if (req.has("province")) m.province = req.param("province");
        if (req.has("city")) m.city = req.param("city");
        if (req.has("signature")) m.signature = req.param("signature");
        m.appearanceId = number(req, "appearanceId", m.appearanceId);
        for (String key : PROFILE_TEXTS) {
            if (req.has(key)) m.profile.put(key, req.param(key));
        }
        if (req.has("maritalStatus")) m.profile.put("maritalStatus", String.valueOf(number(req, "maritalStatus", 0)));
        long way = number(req, "appointmentMethodId", 0);
        if (way >= 1 && way <= APPOINTMENT_METHODS.length) {
            m.profile.put("appointmentMethodId", String.valueOf(way));
            m.profile.put("appointmentMethod", APPOINTMENT_METHODS[(int) way - 1]);
        }
        if (afterRegister) m.completeStatus = 1;
        return Reply.ok("保存成功", null);
    }

    private Object giftLog(Request req, List<JsonObject> log) {
        JsonArray out = new JsonArray();
        req.page(log).forEach(out::add);
        return out;
    }

    private static JsonObject picture(String[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Long.parseLong(p[0]));
        o.addProperty("picture", p[1]);
        return o;
    }

    private Object pictures(Request req) {
        long uid = req.longParam("uid", req.user().id);
        List<String[]> album = member(uid == 0 ? req.user().id : uid).album;
        JsonArray out = new JsonArray();
        for (String[] row : req.page(album)) {
            out.add(picture(row));
        }
        return out;
    }

    /** picture: "url1,url2"; answers the new pictures. */
    private Object uploadPictures(Request req) {
        List<String[]> album = member(req.user().id).album;
        JsonArray out = new JsonArray();
        for (String url : req.param("picture").split(",")) {
            if (url.trim().isEmpty()) continue;
            String[] p = {String.valueOf(nextId++), url.trim()};
            album.add(0, p);
            out.add(picture(p));
        }
        if (out.size() == 0) {
            return Reply.refuse("请选择图片");
        }
        return out;
    }

    /** Makes one of the member's album pictures the background of their page. */
    private Object setBackground(Request req) {
        Member m = member(req.user().id);
        for (String[] p : m.album) {
            if (p[0].equals(req.param("id"))) {
                m.profile.put("backgroundImgUrl", p[1]);
                return Reply.ok("设置成功", null);
            }
        }
        return Reply.refuse("图片不存在");
    }

    /** id: "5,8". */
    private Object deletePictures(Request req) {
        java.util.Set<String> ids = new HashSet<>(java.util.Arrays.asList(req.param("id").split(",")));
        boolean removed = member(req.user().id).album.removeIf(p -> ids.contains(p[0]));
        return removed ? Reply.ok("删除成功", null) : Reply.refuse("图片不存在");
    }

    static final String[] ADDRESS_FIELDS = {"nickName", "phoneNumber", "province", "city", "area", "detailAddress"};

    /** The default address first. */
    private Object addresses(Request req) {
        List<JsonObject> list = new ArrayList<>(member(req.user().id).addresses);
        list.sort((a, b) -> b.get("isDefault").getAsInt() - a.get("isDefault").getAsInt());
        return AppServer.GSON.toJsonTree(list);
    }

    private Object saveAddress(Request req, boolean add) {
        List<JsonObject> list = member(req.user().id).addresses;
        JsonObject a;
        if (add) {
            if (req.param("nickName").isEmpty() || req.param("phoneNumber").isEmpty() || req.param("detailAddress").isEmpty()) {
                return Reply.refuse("请填写完整的收货信息");
            }
            a = new JsonObject();
            a.addProperty("id", nextId++);
            list.add(a);
        } else {
            long id = number(req, "id", 0);
            a = list.stream().filter(x -> x.get("id").getAsLong() == id).findFirst().orElse(null);
            if (a == null) {
                return Reply.refuse("地址不存在");
            }
        }
        for (String f : ADDRESS_FIELDS) {
            if (req.has(f)) a.addProperty(f, req.param(f));
        }
        int isDefault = (int) number(req, "isDefault", a.has("isDefault") ? a.get("isDefault").getAsInt() : 0);
        if (isDefault == 1) {
            for (JsonObject x : list) x.addProperty("isDefault", 0);
        }
        a.addProperty("isDefault", isDefault);
        return Reply.ok("保存成功", null);
    }

    private Object deleteAddress(Request req) {
        long id = req.longParam("addressid", 0);
        boolean removed = member(req.user().id).addresses.removeIf(x -> x.get("id").getAsLong() == id);
        return removed ? Reply.ok("删除成功", null) : Reply.refuse("地址不存在");
    }

    // ---- hooks for tests (under the server's lock, as the handlers run) ----

    /** Runs {@code change} on a member's server state, as an admin or a paid order would. */
    public void update(long id, java.util.function.Consumer<Member> change) {
        synchronized (server) {
            change.accept(member(id));
        }
    }

    /** Reads a member's server state. */
    public <T> T read(long id, java.util.function.Function<Member, T> query) {
        synchronized (server) {
            return query.apply(member(id));
        }
    }
}
