/*
 * Stand-in for the app's server: accounts, tokens, SMS codes, interest labels, profiles and
 * follows.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.Server.fail;
import static stubserver.Store.obj;

class Accounts {
    private static final String[] PURPOSE = {"", "register", "reset password", "change phone"};
    private final Store st;
    private final SecureRandom random = new SecureRandom();

    Accounts(Store st) {
        this.st = st;
    }

    void routes(Map<String, Server.Api> m) {
        m.put("auth/sms", this::sms);
        m.put("auth/reg", this::reg);
        m.put("auth/login", this::login);
        m.put("auth/resetpsw", this::resetpsw);
        m.put("auth/alterpsw", this::alterpsw);
        m.put("auth/alter", this::alter);
        m.put("auth/bind", this::bind);
        m.put("auth/unbind", r -> {
            Store.User u = r.user();
            u.binds[bindType(r)] = null;
            return st.own(u);
        });
        m.put("auth/verify", this::verify);
        m.put("auth/altermp", this::altermp);
        m.put("label/tree", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (Store.Label l : st.labels.values()) {
                if (l.parentId != 0) continue;
                boolean sel = r.viewer != null && r.viewer.labelIds.contains(l.id);
                out.add(obj("id", l.id, "name", l.name, "icon", l.icon, "selected", sel ? 1 : 0));
            }
            return out;
        });
        m.put("general/userInfo", r -> {
            int other = r.i("otherUserId", 0);
            if (other <= 0) return st.own(r.user());
            Store.User u = st.users.get(other);
            if (u == null) throw fail("用户不存在");
            return r.viewer != null && r.viewer.id == u.id ? st.own(u) : st.user(u, r.viewer);
        });
        m.put("concern/add", r -> {
            Store.User v = r.user(), u = st.users.get(r.i("concernUserId", 0));
            if (u == null) throw fail("用户不存在");
            if (u.id == v.id) throw fail("不能关注自己");
            if (!st.follows(v.id, u.id)) {
                Store.Follow f = new Store.Follow();
                f.from = v.id;
                f.to = u.id;
                f.seq = st.seq();
                st.follows.add(f);
            }
            return new JSONObject();
        });
        m.put("concern/cancel", r -> {
            Store.User v = r.user();
            int to = r.i("concernUserId", 0);
            st.follows.removeIf(f -> f.from == v.id && f.to == to);
            return new JSONObject();
        });
        m.put("concern/fans", r -> followList(r, true));
        m.put("concern/follow", r -> followList(r, false));
    }

    Store.User byPhone(String phone) {
        for (Store.User u : st.users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    private Store.User byBind(int type, String bindId) {
        for (Store.User u : st.users.values()) if (bindId.equals(u.binds[type])) return u;
        return null;
    }

    private int bindType(Req r) {
        int t = r.i("type", 0);
        if (t < 1 || t > 3) throw fail("参数错误");
        return t;
    }

    private String token(Store.User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(t, u.id);
        return t;
    }

    private JSONObject withToken(Store.User u) {
        JSONObject o = st.own(u);
        o.put("token", token(u));
        return o;
    }

    // ---- SMS codes ----

    private Object sms(Req r) {
        String mp = r.need("mp", "请输入手机号");
        int type = r.i("type", 0);
        boolean check = r.i("check", 0) == 1;
        Store.User owner = byPhone(mp);
        if (type == 1) {
            if (owner != null) throw fail("该手机号已注册");
        } else if (type == 2) {
            if (check && owner == null) throw fail("该手机号未注册");
        } else if (type == 3) {
            Store.User v = r.user();
            if (check && owner == null) throw fail("该手机号未注册");
            if (check && owner != v) throw fail("手机号与当前账号不符");
            if (!check && owner != null && owner != v) throw fail("该手机号已被其他账号绑定");
        } else {
            throw fail("参数错误");
        }
        Store.Code c = new Store.Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.until = System.currentTimeMillis() + 10 * 60 * 1000L;
        st.codes.put(mp + "#" + type, c);
        st.lastCodes.put(mp, c.code);
        // The code is only printed to the console, not sent to the phone by text message.
        System.out.println("SMS code for " + mp + " (purpose " + type + " " + PURPOSE[type] + "): " + c.code
                + ", valid until " + Store.fmt(c.until).substring(11));
        return new JSONObject();
    }

    /** Checks the live code; a mismatch leaves it live. */
    private void checkCode(String mp, int type, String vcode) {
        Store.Code c = st.codes.get(mp + "#" + type);
        if (c == null || c.until < System.currentTimeMillis()) throw fail("验证码已过期，请重新获取");
        if (!c.code.equals(vcode)) throw fail("验证码错误");
    }

    private void consume(String mp, int type) {
        st.codes.remove(mp + "#" + type);
    }

    // ---- account ----

    private Object reg(Req r) {
        String mp = r.need("mp", "请输入手机号");
        String vcode = r.need("vcode", "请输入验证码");
        String psw = r.need("psw", "请输入密码");
        int type = r.i("type", 0);
        String bindId = r.empty("bindId") ? null : r.s("bindId");
        if (byPhone(mp) != null) throw fail("该手机号已注册");
        checkCode(mp, 1, vcode);
        boolean bind = type >= 1 && type <= 3 && bindId != null;
        if (bind && byBind(type, bindId) != null) throw fail("该账号已绑定其他用户");
        Store.User u = new Store.User();
        u.id = st.id("user", 0);
        u.phone = mp;
        u.password = psw;
        u.nickname = "用户" + mp.substring(Math.max(0, mp.length() - 4));
        u.gradeCode = st.firstGrade();
        if (bind) u.binds[type] = bindId;
        st.users.put(u.id, u);
        consume(mp, 1);
        return withToken(u);
    }

    private Object login(Req r) {
        int type = r.i("type", 0);
        if (type == 0) {
            String mp = r.need("mp", "请输入手机号");
            String psw = r.need("psw", "请输入密码");
            Store.User u = byPhone(mp);
            if (u == null) throw fail("该手机号未注册");
            if (!psw.equals(u.password)) throw fail("密码错误");
            return withToken(u);
        }
        if (type < 0 || type > 3) throw fail("参数错误");
        if (r.empty("bindId")) throw fail("授权失败");
        Store.User u = byBind(type, r.s("bindId"));
        if (u == null) throw new Server.Fail(110, "该账号尚未绑定手机号，请先注册");
        return withToken(u);
    }

    private Object resetpsw(Req r) {
        String mp = r.need("mp", "请输入手机号");
        String vcode = r.need("vcode", "请输入验证码");
        String psw = r.need("newpsw", "请输入新密码");
        Store.User u = byPhone(mp);
        if (u == null) throw fail("该手机号未注册");
        checkCode(mp, 2, vcode);
        u.password = psw;
        consume(mp, 2);
        return new JSONObject();
    }

    private Object alterpsw(Req r) {
        Store.User u = r.user();
        String old = r.need("oldpsw", "请输入旧密码");
        String psw = r.need("newpsw", "请输入新密码");
        if (!old.equals(u.password)) throw fail("原密码错误");
        u.password = psw;
        return new JSONObject();
    }

    /** Form (nickname, sexy, birthday, lids, iconId) or JSON body {"lids":[…]}. */
    private Object alter(Req r) {
        Store.User u = r.user();
        String birthday = r.s("birthday");
        if (birthday != null && !birthday.isEmpty()
                && (!birthday.matches("\\d{4}-\\d{2}-\\d{2}") || Store.birth(birthday) == null)) {
            throw fail("生日格式错误");
        }
        Store.FileRec icon = null;
        if (r.s("iconId") != null) {
            icon = st.files.get(r.i("iconId", 0));
            if (icon == null || icon.ownerId != u.id) throw fail("图片不存在");
        }
        if (r.s("nickname") != null) u.nickname = r.s("nickname");
        if (r.s("sexy") != null) u.sexy = r.s("sexy");
        if (birthday != null) u.birthday = birthday;
        if (r.s("lids") != null) {
            List<Integer> ids = new ArrayList<>();
            for (int id : r.ints("lids")) if (st.labels.containsKey(id) && !ids.contains(id)) ids.add(id);
            u.labelIds = ids;
        }
        if (icon != null) u.headIcon = icon.path;
        return st.own(u);
    }

    private Object bind(Req r) {
        Store.User u = r.user();
        int type = bindType(r);
        if (r.empty("bindId")) throw fail("授权失败");
        Store.User other = byBind(type, r.s("bindId"));
        if (other != null && other != u) throw fail("该账号已绑定其他用户");
        u.binds[type] = r.s("bindId");
        return st.own(u);
    }

    private Object verify(Req r) {
        Store.User u = r.user();
        String mp = r.need("mp", "请输入手机号");
        String vcode = r.need("vcode", "请输入验证码");
        if (!mp.equals(u.phone)) throw fail("手机号与当前账号不符");
        checkCode(mp, 3, vcode);
        consume(mp, 3);
        u.verifiedUntil = System.currentTimeMillis() + 10 * 60 * 1000L;
        return new JSONObject();
    }

    private Object altermp(Req r) {
        Store.User u = r.user();
        String mp = r.need("mp", "请输入手机号");
        String vcode = r.need("vcode", "请输入验证码");
        if (u.verifiedUntil < System.currentTimeMillis()) throw fail("请先验证原手机号");
        Store.User owner = byPhone(mp);
        if (owner != null && owner != u) throw fail("该手机号已被其他账号绑定");
        checkCode(mp, 3, vcode);
        consume(mp, 3);
        u.phone = mp;
        u.verifiedUntil = 0;
        return new JSONObject();
    }

    /** concern/fans (users following the viewer) and concern/follow (users the viewer follows). */
    private Object followList(Req r, boolean fans) {
        Store.User v = r.user();
        String kw = r.empty("keyword") ? null : r.s("keyword").trim();
        List<Store.Follow> fs = new ArrayList<>(st.follows);
        Collections.reverse(fs);
        List<JSONObject> out = new ArrayList<>();
        for (Store.Follow f : fs) {
            if ((fans ? f.to : f.from) != v.id) continue;
            Store.User u = st.users.get(fans ? f.from : f.to);
            if (u == null || (kw != null && (u.nickname == null || !u.nickname.contains(kw)))) continue;
            out.add(st.user(u, v));
        }
        return Store.rows(r.page(out));
    }
}
