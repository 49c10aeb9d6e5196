/*
 * Registers request handlers on the server that share its State. Image codes live in a local map
 * that verifycode fills and the SMS handler reads. SMS codes go into st.smsCodes, and checkSms
 * removes them once matched, so each code passes one check only. Password login, code entry and
 * registration all end in login, which replaces the user's token and returns id, token and mobile
 * in an envelope. newUser builds an account from the new_user defaults and register_beans and logs
 * the grant in the wallet's beans_log.
 */
package server;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in: image and SMS codes (issued, printed as the phone would show them, and checked),
 * register (or a new WeChat account binding a phone), log in with password or SMS code, tokens, and the user's own figures.
 */
class UserRoutes {
    private static final Random RANDOM = new Random();

    static void register(BackendServer s) {
        BackendServer.State st = s.state;
        Map<String, String> imageCodes = new java.util.concurrent.ConcurrentHashMap<>();

        // the slide captcha is a service not had here: the answer 6 sends the app to its image-code way
        s.route(r -> BackendServer.envelope(6, "请使用图形验证码", ""),
                "api/index/captchascode", "api/index/registercaptchascode");
        s.route(r -> {
            if (r.get("mobile").isEmpty()) return BackendServer.envelope(1, "成功", "");
            String code = String.valueOf(1000 + RANDOM.nextInt(9000));
            imageCodes.put(r.get("mobile"), code);
            System.out.println("[server] image code for " + r.get("mobile") + ": " + code);
            return new Png(code);
        }, "api/index/verifycode");
        BackendServer.Route sms = r -> {
            String mobile = r.need("mobile", "请输入您的手机号");
            if (!mobile.matches("1\\d{10}")) throw new BackendServer.Fail(0, "手机号格式不正确");
            String image = imageCodes.get(mobile);
            if (r.path.contains("verifycode") && (image == null || !image.equalsIgnoreCase(r.get("verify")))) {
                throw new BackendServer.Fail(0, "图形验证码错误");
            }
            boolean registering = r.path.contains("register");
            if (registering && st.byMobile(mobile) != null) throw new BackendServer.Fail(0, "该手机号已注册");
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            st.smsCodes.put(mobile, code);
            System.out.println("[server] SMS to " + mobile + ": " + code);
            return BackendServer.envelope(1, "验证码已发送", "");
        };
        s.route(sms, "api/index/getVerifyCode", "api/index/entryCode", "api/index/registerentryCode",
                "api/index/getregisterVerifyCode");

        s.route(r -> {
            String mobile = r.need("mobile", "请输入您的手机号");
            Map<String, Object> u = st.byMobile(mobile);
            if (u == null || !r.get("password").equals(u.get("password"))) throw new BackendServer.Fail(0, "账号或密码错误");
            return login(u, "登录成功");
        }, "api/index/loginlogin");
        s.route(r -> {
            String mobile = r.need("mobile", "请输入您的手机号");
            checkSms(st, mobile, r.get("code"));
            Map<String, Object> u = st.byMobile(mobile);
            if (u == null && !r.get("openid").isEmpty()) {
                // a new WeChat account binding an unregistered phone: the account is created with the WeChat profile
                u = newUser(st, mobile, "用户" + mobile.substring(7));
                u.put("openid", r.get("openid"));
                for (Object o : st.list("wx_auth")) {
                    Map<?, ?> wx = (Map<?, ?>) o;
                    if (!r.get("openid").equals(wx.get("openid"))) continue;
                    u.put("nickname", wx.get("nickname"));
                    u.put("wx_nick", wx.get("nickname"));
                    u.put("headimgurl", wx.get("headimgurl"));
                }
                return login(u, "绑定成功");
            }
            if (u == null) throw new BackendServer.Fail(0, "该手机号未注册");
            if (!r.get("openid").isEmpty()) return AccountRoutes.offerMerge(u, r.get("openid"));
            return login(u, "登录成功");
        }, "api/index/entry");
        s.route(r -> {
            String mobile = r.need("mobile", "请输入您的手机号");
            if (st.byMobile(mobile) != null) throw new BackendServer.Fail(0, "该手机号已注册");
            Map<String, Object> inviter = AccountRoutes.byField(st, "code", r.get("invite"));
            if (inviter == null) throw new BackendServer.Fail(0, "邀请码不存在");
            checkSms(st, mobile, r.get("code"));
            String pwd = r.need("password", "请输入密码");
            if (!pwd.equals(r.get("confirmpassword"))) throw new BackendServer.Fail(0, "两次密码不一致");
            Map<String, Object> u = newUser(st, mobile, "用户" + mobile.substring(7));
            u.put("password", pwd);
            u.put("inviter", inviter.get("code"));
            inviter.put("inviter_num", String.valueOf(Integer.parseInt(String.valueOf(inviter.get("inviter_num"))) + 1));
            AdRoutes.claimUnlogin(st, u, r.get("beans_info"));
            return login(u, "注册成功");
        }, "api/index/register");
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> out = new java.util.LinkedHashMap<>(u);
            out.remove("password");
            out.remove("token");
            out.remove("trade_password");
            out.remove("pay_password");
            out.put("prop", String.valueOf(RebateRoutes.owned(st, u, true).size()));
            return out;
        }, "api/Levels/getuser");
    }

    /** A new account: the new_user figures, the ad beans given at registration (with their ledger row), its invite code. */
    static Map<String, Object> newUser(BackendServer.State st, String mobile, String nickname) {
        Map<String, Object> u = new java.util.LinkedHashMap<>();
        u.put("id", st.newId());
        u.put("mobile", mobile);
        u.put("nickname", nickname);
        u.put("code", "A" + u.get("id"));
        u.put("create_time", StartRoutes.now());
        for (Object o : st.list("new_user")) {
            Map<?, ?> d = (Map<?, ?>) o;
            u.put(String.valueOf(d.get("key")), String.valueOf(d.get("value")));
        }
        u.put("beans", st.data.get("register_beans"));
        WalletRoutes.log(StartRoutes.obj(st, "wallet"), "beans_log", u, "msg", "新用户注册奖励", "num", "+" + u.get("beans"));
        st.users.put((String) u.get("id"), u);
        return u;
    }

    static void checkSms(BackendServer.State st, String mobile, String code) {
        if (code.isEmpty()) throw new BackendServer.Fail(0, "请输入验证码");
        if (!code.equals(st.smsCodes.get(mobile))) throw new BackendServer.Fail(0, "验证码错误");
        st.smsCodes.remove(mobile);
    }

    static Map<String, Object> login(Map<String, Object> u, String msg) {
        u.put("token", UUID.randomUUID().toString().replace("-", ""));
        Map<String, Object> data = new java.util.LinkedHashMap<>();
        data.put("id", u.get("id"));
        data.put("token", u.get("token"));
        data.put("mobile", u.get("mobile"));
        data.put("get_red", "0");
        return BackendServer.envelope(1, msg, data);
    }

    /** The image code as a picture; the server writes it as image/png. */
    static class Png {
        final byte[] bytes;

        Png(String code) throws IOException {
            BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 120, 44);
            g.setColor(Color.BLACK);
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
            g.drawString(code, 18, 32);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            bytes = out.toByteArray();
        }
    }
}
