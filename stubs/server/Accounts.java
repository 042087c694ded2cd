// Stand-in for the app's REST server: all member accounts and their sign-in tokens, shared by every part.
package server;

import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Not thread-safe by itself: the server calls handlers and hooks one at a time. */
public final class Accounts {
    private final Map<Long, Account> byId = new LinkedHashMap<>();
    /** Shared by every Accounts of this JVM: ids are not handed out twice, even after a reset. */
    private static long nextId = 1;

    public Account byId(long id) {
        return byId.get(id);
    }

    public Account byMobile(String mobile) {
        return find(a -> mobile != null && mobile.equals(a.phoneNumber));
    }

    public Account byToken(String token) {
        return find(a -> token != null && !token.isEmpty() && token.equals(a.token));
    }

    public Account byImId(String imId) {
        return find(a -> imId != null && imId.equals(a.imId));
    }

    /** By invite code, ignoring case. */
    public Account byCode(String code) {
        return find(a -> code != null && code.equalsIgnoreCase(a.code));
    }

    public Account byOpenid(String openid) {
        return find(a -> openid != null && openid.equals(a.openid));
    }

    public List<Account> all() {
        return new ArrayList<>(byId.values());
    }

    private Account find(java.util.function.Predicate<Account> test) {
        for (Account a : byId.values()) {
            if (test.test(a)) {
                return a;
            }
        }
        return null;
    }

    /**
     * Creates an account (with a mobile and password, or bound to a WeChat openid) and its IM user.
     * Refused ("IM账号创建失败") if the IM stand-in won't create the user; nothing is stored then.
     * Fields other parts add to Account keep their Java defaults here; set them after create.
     */
    public Account create(String mobile, String pwd, String openid, Account inviter) {
        Account a = new Account();
        a.imPwd = Rand.hex(16);
        // The IM user "mulan<id>"; an id whose IM name is taken already (an IM registry older than
        // this server, e.g. in one test JVM) is skipped.
        while (true) {
            a.id = nextId;
            a.imId = "mulan" + a.id;
            try {
                EMClient.getInstance().createAccount(a.imId, a.imPwd);
                break;
            } catch (HyphenateException e) {
                if (e.getErrorCode() != EMError.USER_ALREADY_EXIST) {
                    throw new Reply.Refused("IM账号创建失败：" + e.getMessage());
                }
                nextId++;
            }
        }
        nextId++;
        a.phoneNumber = mobile;
        a.pwd = pwd;
        a.openid = openid;
        a.wechatStatus = openid == null ? 0 : 1;
        String tail = mobile != null ? mobile.substring(Math.max(0, mobile.length() - 4)) : String.format("%04d", a.id % 10000);
        a.nickname = "木兰用户" + tail;
        do {
            a.code = Rand.code(6);
        } while (byCode(a.code) != null);
        a.parentId = inviter == null ? 0 : inviter.id;
        byId.put(a.id, a);
        return a;
    }

    /** Gives the account a new token; its old token stops working. */
    public String signIn(Account a) {
        String token;
        do {
            token = Rand.hex(32);
        } while (byToken(token) != null);
        a.token = token;
        return token;
    }

    /** The account's token stops working (as when it is overdue). */
    public void signOut(Account a) {
        a.token = null;
    }
}
