/*
 * Registers the account routes on one BackendServer, all sharing its State. Users are copied from
 * the data's account_users once, at registration, and filled with the new_user defaults; each
 * route then reads or changes those user maps in memory. Image codes, used WeChat codes and
 * phone-verified user ids live only in this method's local collections, so they last only as long
 * as the running server.
 */
package server;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static server.BackendServer.envelope;

/**
 * Part of the backend stand-in: the account. WeChat login (codes from data.json, each usable once), binding WeChat
 * or a phone, the user's image code and SMS codes, login, trade and payment passwords, profile and avatar, real-name
 * and face verification, log out.
 */
class AccountRoutes {
    private static final Random RANDOM = new Random();

    @SuppressWarnings("unchecked")
    static void register(BackendServer s) {
        BackendServer.State st = s.state;
        Map<String, String> images = new java.util.concurrent.ConcurrentHashMap<>();
        Set<String> usedCodes = new HashSet<>(), verified = new HashSet<>();
        for (Object o : st.list("account_users")) {
            Map<String, Object> u = new LinkedHashMap<>((Map<String, Object>) o);
            for (Object d : st.list("new_user")) u.putIfAbsent((String) ((Map<?, ?>) d).get("key"), ((Map<?, ?>) d).get("value"));
            st.users.put((String) u.get("id"), u);
        }

        // WeChat: the code names an account of data.json; a known openid logs in (1), a new one must bind a phone (2)
        s.route(r -> {
            Map<String, Object> wx = wxAuth(st, usedCodes, r.get("code"));
            Map<String, Object> d = new LinkedHashMap<>(wx);
            d.remove("code");
            Map<String, Object> u = byField(st, "openid", (String) wx.get("openid"));
            if (u == null) return envelope(2, "请绑定手机号", d);
            d.putAll((Map<String, Object>) UserRoutes.login(u, "").get("data"));
            return envelope(1, "登录成功", d);
        }, "api/wechat/untiev2");
        s.route(r -> {
            Map<String, Object> u = byField(st, "mobile", r.need("mobile", "请输入手机号"));
            if (u == null || !r.get("mobile_token").equals(u.remove("mobile_token"))
                    || !r.get("openid").equals(u.remove("merge_openid"))) throw new BackendServer.Fail(0, "合并失败，请重新验证手机号");
            u.put("openid", r.get("openid"));
            return UserRoutes.login(u, "合并成功");
        }, "api/index/mergeMobile");
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> wx = wxAuth(st, usedCodes, r.get("code"));
            if (byField(st, "openid", (String) wx.get("openid")) != null) throw new BackendServer.Fail(0, "该微信已绑定其他账号");
            u.put("openid", wx.get("openid"));
            u.put("wx_nick", wx.get("nickname"));
            return envelope(1, "绑定成功", null);
        }, "api/index/binding");

        // the user's image code, and SMS codes for a phone (checked against the image code when a user asks)
        s.route(r -> {
            String code = String.valueOf(1000 + RANDOM.nextInt(9000));
            images.put((String) r.user().get("id"), code);
            // The code is printed to the server console so it can be typed in by hand; no image is
            // checked by any outside service.
            System.out.println("[server] image code for user " + r.get("user_id") + ": " + code);
            return new UserRoutes.Png(code);
        }, "api/Verify/index");
        s.route(r -> {
            String mobile = r.need("mobile", "请输入手机号");
            if (!mobile.matches("1\\d{10}")) throw new BackendServer.Fail(0, "手机号格式不正确");
            if (!r.get("user_id").isEmpty() && r.path.endsWith("getcode")
                    && !r.get("verify").equalsIgnoreCase(images.get((String) r.user().get("id")))) {
                throw new BackendServer.Fail(0, "图形验证码错误");
            }
            return sms(st, mobile);
        }, "api/index/getcode", "api/index/getcodes");
        s.route(r -> {
            Map<String, Object> u = r.user();
            String mobile = r.need("mobile", "请输入手机号");
            UserRoutes.checkSms(st, mobile, r.get("code"));
            Map<String, Object> other = byField(st, "mobile", mobile);
            if (other != null && other != u) throw new BackendServer.Fail(0, "该手机号已被其他账号绑定");
            u.put("mobile", mobile);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", u.get("id"));
            d.put("mobile", mobile);
            d.put("is_sub", 0);
            return envelope(1, "绑定成功", d);
        }, "api/index/login");
        s.route(r -> {
            Map<String, Object> u = r.user();
            if (!r.get("mobile").equals(u.get("mobile"))) throw new BackendServer.Fail(0, "手机号与账号绑定的手机号不一致");
            UserRoutes.checkSms(st, r.get("mobile"), r.get("code"));
            verified.add((String) u.get("id"));
            return envelope(1, "验证成功", null);
        }, "api/Verify/verify");

        // passwords
        s.route(r -> {
            Map<String, Object> u = r.user();
            if (r.get("ticket").isEmpty() || r.get("randstr").isEmpty()) throw new BackendServer.Fail(0, "验证失败，请重试");
            return sms(st, (String) u.get("mobile"));
        }, "api/levels/geteditCaptchasCode");
        s.route(r -> {
            Map<String, Object> u = r.user();
            String pwd = newPassword(r, "editpassword", "confirmpassword", "请输入新密码");
            UserRoutes.checkSms(st, (String) u.get("mobile"), r.get("code"));
            u.put("password", pwd);
            return envelope(1, "修改成功", null);
        }, "api/levels/editpasswordbyCaptchas");
        s.route(r -> {
            Map<String, Object> u = r.user();
            if (!r.get("loginpassword").equals(u.get("password"))) throw new BackendServer.Fail(0, "登录密码错误");
            u.put("trade_password", newPassword(r, "paypassword", "confirmpassword", "请输入交易密码"));
            return envelope(1, "设置成功", null);
        }, "api/levels/paypassword");
        s.route(r -> {
            Map<String, Object> u = r.user();
            if (!verified.remove((String) u.get("id"))) throw new BackendServer.Fail(0, "请先完成身份验证");
            String pwd = r.get("password");
            if (!pwd.matches("\\d{6}") || !pwd.equals(r.get("confirm_password"))) throw new BackendServer.Fail(0, "支付密码须为6位数字");
            u.put("pay_password", pwd);
            u.put("is_pay", "1");
            return envelope(1, "支付密码设置成功", null);
        }, "api/Verify/transactionpassword");

        // profile
        s.route(r -> {
            Map<String, Object> u = r.user(), info = new LinkedHashMap<>();
            for (String k : new String[]{"mobile", "nickname", "is_real", "qq_name", "wx_name", "alipay", "idcard"}) {
                info.put(k, u.get(k));
            }
            return StartRoutes.single("info", info);
        }, "api/user/getInfo");
        s.route(r -> {
            String nick = r.need("nickname", "请输入昵称");
            if (nick.length() > 10) throw new BackendServer.Fail(0, "昵称不能超过10个字");
            r.user().put("nickname", nick);
            return envelope(1, "修改成功", null);
        }, "api/user/setNick");
        s.route(r -> {
            r.user().put("wx_name", r.need("wx", "请输入微信号"));
            return envelope(1, "修改成功", null);
        }, "api/user/setWx");
        s.route(r -> {
            r.user().put("qq_name", r.need("qq", "请输入qq号"));
            return envelope(1, "修改成功", null);
        }, "api/user/setQq");
        s.route(r -> {
            r.user().put("headimgurl", s.fileUrl(r.need("file", "请选择头像")));
            return envelope(1, "头像上传成功", null);
        }, "api/user/uploadHead");

        // real-name verification: the company info, then an Alipay order for the fee (paid only through Alipay)
        s.route(r -> {
            Map<String, Object> u = r.user(), info = null;
            if (u.get("company") != null) {
                info = new LinkedHashMap<>();
                for (String k : new String[]{"company", "wx_name", "qq_name", "gender", "province_code", "province",
                        "alipay", "true_name", "idcard"}) {
                    info.put(k, u.get(k));
                }
            }
            return StartRoutes.single("info", info);
        }, "api/Levels/is_alipay");
        s.route(r -> st.data.get("provinces"), "api/levels/getprovince");
        s.route(r -> {
            r.user();
            return st.data.get("alipay_auth_info");
        }, "api/Levels/account");
        s.route(r -> {
            Map<String, Object> u = r.user();
            r.need("auth_code", "请先使用支付宝授权");
            for (String k : new String[]{"alipay", "true_name", "idcard", "company", "province", "province_code", "gender",
                    "qq_name", "wx_name"}) {
                if (!r.get(k).isEmpty()) u.put(k, r.get(k));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            // The order URL is the data's verify_order plus an out_trade_no of V, the user id and
            // the current millis, so user 12 gets V12 followed by the time; no payment is recorded
            // by these routes.
            d.put("url", st.data.get("verify_order") + "&out_trade_no=V" + u.get("id") + System.currentTimeMillis());
            d.put("price", st.data.get("verify_price"));
            return d;
        }, "api/Levels/identification");
        s.route(r -> {
            Map<String, Object> u = r.user();
            u.put("true_name", r.need("true_name", "请输入真实姓名"));
            u.put("alipay", r.need("alipay", "请输入支付宝账号"));
            // Marks the user as real-named from the submitted name and account alone, with no
            // outside check.
            u.put("is_real", "1");
            return envelope(1, "认证成功", null);
        }, "api/User/real");

        // face verification: needs the real name first; is_pass 0 none, 1 awaiting review, 2 passed
        s.route(r -> {
            Map<String, Object> u = r.user();
            if (!"1".equals(u.get("is_real"))) return envelope(2, "请先完成实名认证", null);
            Map<String, Object> d = StartRoutes.single("is_pass", u.get("is_pass"));
            d.put("msg", u.get("pass_msg"));
            return d;
        }, "api/faceverify/facestatus");
        s.route(r -> {
            r.user();
            // Returns a random UUID as the token; no face check happens here, and nothing in these
            // routes sets is_pass to 2.
            return UUID.randomUUID().toString();
        }, "api/Faceverify/index", "api/faceverify/fvbioonly");
        s.route(r -> {
            Map<String, Object> u = r.user();
            u.put("is_pass", "1");
            u.put("pass_msg", "人脸审核中");
            return envelope(1, "提交成功", null);
        }, "api/faceverify/face");

        // account settings and log out
        s.route(r -> st.data.get("trade_show"), "api/index/isShow");
        s.route(r -> st.data.get("invite_default"), "api/Usersinvite/index");
        s.route(r -> {
            r.user().remove("token");
            return envelope(1, "退出成功", null);
        }, "api/index/logout");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> wxAuth(BackendServer.State st, Set<String> used, String code) {
        for (Object o : st.list("wx_auth")) {
            if (code.equals(((Map<?, ?>) o).get("code")) && used.add(code)) return (Map<String, Object>) o;
        }
        throw new BackendServer.Fail(0, "微信授权失败，请重新授权");
    }

    static Map<String, Object> byField(BackendServer.State st, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (Map<String, Object> u : st.users.values()) if (value.equals(u.get(key))) return u;
        return null;
    }

    /** A registered phone logging in with WeChat: offers to merge the WeChat account into it (status 5). */
    static Map<String, Object> offerMerge(Map<String, Object> u, String openid) {
        if (u.get("openid") != null && !"".equals(u.get("openid"))) throw new BackendServer.Fail(0, "该手机号已绑定其他微信");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("openid", openid);
        d.put("mobile", u.get("mobile"));
        d.put("mobile_token", UUID.randomUUID().toString());
        u.put("mobile_token", d.get("mobile_token"));
        u.put("merge_openid", openid);
        return envelope(5, "该手机号已注册，是否与微信账号合并？", d);
    }

    private static Map<String, Object> sms(BackendServer.State st, String mobile) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        st.smsCodes.put(mobile, code);
        // No text message is sent: the code only goes to the console and into smsCodes under the
        // phone number, replacing any earlier code for that number.
        System.out.println("[server] SMS to " + mobile + ": " + code);
        return envelope(1, "验证码已发送", null);
    }

    private static String newPassword(BackendServer.Req r, String key, String confirmKey, String empty) {
        String pwd = r.need(key, empty);
        if (pwd.length() < 6) throw new BackendServer.Fail(0, "密码长度需6-12位");
        if (!pwd.equals(r.get(confirmKey))) throw new BackendServer.Fail(0, "两次密码不一致");
        return pwd;
    }
}
