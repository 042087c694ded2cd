// Stand-in for the app's REST server: sign-up, sign-in, SMS codes, password reset and WeChat sign-in.
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class AccountPart implements Part {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private final AppServer server;
    /** mobile → SMS code not used yet. */
    private final Map<String, String> pendingCodes = new HashMap<>();
    /** mobile → the last SMS code sent, used or not (what the phone received). */
    private final Map<String, String> sentCodes = new HashMap<>();
    /** WeChat OAuth stand-in: one-time auth code → openid. */
    private final Map<String, String> wechatCodes = new HashMap<>();

    public AccountPart(AppServer server) {
        this.server = server;
    }

    @Override
    public void routes(Router router) {
        router.open("mulan.account.verifycode", this::verifyCode)
                .open("mulan.account.login", this::login)
                .open("mulan.account.register", this::register)
                .open("mulan.account.forget", this::forget)
                .open("mulan.member.bind_weixin", this::bindWeixin)
                .add("mulan.account.bind_weixin", this::bindWeixinToAccount);
    }

    private Accounts accounts() {
        return server.accounts();
    }

    private Object verifyCode(Request req) {
        String mobile = req.param("mobile");
        checkMobile(mobile);
        boolean registered = accounts().byMobile(mobile) != null;
        if (req.intParam("type", 0) == 1) {
            if (registered) {
                return Reply.refuse("该手机号已注册");
            }
        } else if (!registered) {
            return Reply.refuse("该手机号未注册");
        }
        String code = Rand.digits(6);
        pendingCodes.put(mobile, code);
        sentCodes.put(mobile, code);
        // No SMS goes out here. The code is only written to the server log (printed when verbose
        // is set) and kept in sentCodes, where the lastSmsCode hook lets a test read it. A real
        // verification-code endpoint delivers it to the phone by SMS.
        server.log("SMS to " + mobile + ": " + code);
        return Reply.ok("验证码已发送", null);
    }

    private Object login(Request req) {
        String mobile = req.param("mobile");
        Account a = accounts().byMobile(mobile);
        if (a == null) {
            return Reply.refuse("账号不存在");
        }
        if (req.intParam("ispwd", 1) == 1) {
            if (a.pwd == null || !a.pwd.equals(req.param("pwd"))) {
                return Reply.refuse("密码错误");
            }
        } else {
            checkCode(mobile, req.param("verifycode"));
            pendingCodes.remove(mobile);
        }
        accounts().signIn(a);
        // the whole member record, as the member's own page shows it (the home grid reads its city)
        return Reply.ok("登录成功", server.part(UserPart.class).json(a, a));
    }

    private Object register(Request req) {
        String mobile = req.param("mobile");
        String pwd = req.param("pwd");
        String invite = req.param("mid");
        checkMobile(mobile);
        if (accounts().byMobile(mobile) != null) {
            return Reply.refuse("该手机号已注册");
        }
        checkCode(mobile, req.param("verifycode"));
        checkPassword(pwd);
        Account inviter = null;
        if (!invite.isEmpty()) {
            inviter = accounts().byCode(invite);
            if (inviter == null) {
                return Reply.refuse("邀请码不存在");
            }
        }
        Account a = accounts().create(mobile, pwd, null, inviter);
        pendingCodes.remove(mobile);
        accounts().signIn(a);
        return Reply.ok("注册成功", a.json(true));
    }

    private Object forget(Request req) {
        String mobile = req.param("mobile");
        String pwd = req.param("pwd");
        Account a = accounts().byMobile(mobile);
        if (a == null) {
            return Reply.refuse("该手机号未注册");
        }
        checkCode(mobile, req.param("verifycode"));
        checkPassword(pwd);
        pendingCodes.remove(mobile);
        a.pwd = pwd;
        return Reply.ok("密码修改成功", null);
    }

    private Object bindWeixin(Request req) {
        // The weixin value is looked up in the local wechatCodes map, which only wechatAuthorize
        // fills. It is removed on lookup, so each code works once. Real WeChat OAuth instead
        // exchanges such a code for the openid through WeChat's own API.
        String openid = wechatCodes.remove(req.param("weixin"));
        if (openid == null) {
            return Reply.refuse("微信授权失败");
        }
        Account a = accounts().byOpenid(openid);
        if (a == null) {
            a = accounts().create(null, null, openid, null);
        }
        a.wechatStatus = 1;
        accounts().signIn(a);
        return Reply.ok("登录成功", server.part(UserPart.class).json(a, a));
    }

    /** The signed-in member binds the WeChat user behind the auth code to their account. */
    private Object bindWeixinToAccount(Request req) {
        String openid = wechatCodes.remove(req.param("code"));
        if (openid == null) {
            return Reply.refuse("微信授权失败");
        }
        Account bound = accounts().byOpenid(openid);
        if (bound != null && bound.id != req.user().id) {
            return Reply.refuse("该微信已绑定其他账号");
        }
        Account a = req.user();
        a.openid = openid;
        a.wechatStatus = 1;
        JsonObject result = new JsonObject();
        result.addProperty("token", a.token);
        return Reply.ok("绑定成功", result);
    }

    private static void checkMobile(String mobile) {
        if (!MOBILE.matcher(mobile).matches()) {
            throw new Reply.Refused("手机号格式不正确");
        }
    }

    private static void checkPassword(String pwd) {
        if (pwd.length() != 6) {
            throw new Reply.Refused("密码须为6位");
        }
    }

    /** Refuses unless {@code code} is the unused code last sent to {@code mobile} (the caller uses it up). */
    private void checkCode(String mobile, String code) {
        String expected = pendingCodes.get(mobile);
        if (expected == null || !expected.equals(code)) {
            throw new Reply.Refused("验证码错误");
        }
    }

    // ---- hooks (called through AppServer, under its lock) ----

    String lastSmsCode(String mobile) {
        return sentCodes.get(mobile);
    }

    /** The WeChat OAuth stand-in: the user {@code openid} allowed the app; returns a one-time code. */
    String wechatAuthorize(String openid) {
        String code;
        do {
            code = Rand.hex(32);
        } while (wechatCodes.containsKey(code));
        wechatCodes.put(code, openid);
        return code;
    }
}
