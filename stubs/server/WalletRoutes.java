/*
 * Installs withdrawal, ledger, account and gift handlers on the server. register first copies the
 * wallet users into st.users, adding the new_user defaults each one lacks, and appends the
 * wallet's ad-coin records and pictures to shared lists. Balances are strings in each user map.
 * take lowers a balance and refuses with the caller's status when the result would go below zero,
 * and log then records the change at the head of a list. Most ledgers sit under the wallet object,
 * while ad-coin records sit in st.data. page slices a user's records by page and limit, which
 * default to 1 and 10.
 */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: withdrawals (cash, ad coins, shopping rebate, mini-program earnings) with their options,
 * balances and records, mini-program links, the WeChat withdrawal account and Alipay accounts, the ledgers (cash, fruit,
 * nutrient, goods coins, ad beans, ad value, GVV) and gifts of ad coins or goods coins to a friend.
 * Data under "wallet" in data.json, with its two users: the wallet user and the friend.
 */
class WalletRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    @SuppressWarnings("unchecked")
    static void register(BackendServer s) {
        BackendServer.State st = s.state;
        Map<String, Object> w = StartRoutes.obj(st, "wallet");
        for (Object o : list(w, "users")) {
            Map<String, Object> u = new LinkedHashMap<>((Map<String, Object>) o);
            for (Object d : st.list("new_user")) u.putIfAbsent(str(((Map<?, ?>) d).get("key")), str(((Map<?, ?>) d).get("value")));
            st.users.put((String) u.get("id"), u);
        }
        st.list("adcoin_log").addAll(list(w, "adcoin_log"));
        // 拍一拍的照片在 AdRoutes 的 camera_pics 里（我的广告）
        list(st.data, "camera_pics").addAll(list(w, "pics"));

        // 现金提现：选项按余额可选，超出余额的申请被拒（-1）；未绑定微信 3 / 2
        s.route(r -> {
            Map<String, Object> u = bound(r, 3);
            Map<String, Object> d = options(w, "cash_options", "money", u.get("money"));
            d.put("text", w.get("cash_text"));
            d.put("nickname", u.get("wx_nick"));
            d.put("amount", u.get("money"));
            return d;
        }, "api/cashs/getcashmoney");
        s.route(r -> {
            Map<String, Object> u = bound(r, 2);
            Map<String, Object> o = option(w, "cash_options", r.get("cash_money_id"));
            BigDecimal m = dec(o.get("money")).setScale(2);
            take(u, "money", m, -1, "余额不足，当前可提现" + u.get("money") + "元");
            log(w, "money_log", u, "msg", "提现到微信零钱", "num", "-" + m);
            log(w, "cash_log", u, "amount", m.toPlainString(), "grant_time", now(), "msg", "提现到微信零钱");
            return BackendServer.envelope(1, "提现申请已提交，" + m + "元将转入微信零钱", null);
        }, "api/cashs/appmoneycash");
        s.route(r -> page(mine(w, "money_log", r.user()), r), "api/user/moneylog");
        s.route(r -> page(mine(w, "cash_log", r.user()), r), "api/cash/moneylog");

        // 广告币提现
        s.route(r -> {
            Map<String, Object> u = bound(r, 3);
            Map<String, Object> d = options(w, "adcoin_options", "adcoin", u.get("adcoin"));
            d.put("con", w.get("adcoin_rule"));
            d.put("nickname", u.get("wx_nick"));
            d.put("adcoin", u.get("adcoin"));
            return d;
        }, "api/cashs/getcashadcoin");
        s.route(r -> {
            Map<String, Object> u = bound(r, 2);
            Map<String, Object> o = option(w, "adcoin_options", r.get("cash_money_id"));
            BigDecimal coins = dec(o.get("adcoin"));
            take(u, "adcoin", coins, -1, "广告币不足，当前" + u.get("adcoin") + "广告币");
            String msg = "提现" + o.get("money") + "元";
            log(st.data, "adcoin_log", u, "msg", msg, "num", "-" + coins);
            log(w, "adcoin_cash_log", u, "adcoin", "-" + coins, "grant_time", now(), "msg", msg);
            return BackendServer.envelope(1, "提现申请已提交，" + o.get("money") + "元将转入微信零钱", null);
        }, "api/cashs/appadcoincash");
        s.route(r -> page(mine(w, "adcoin_cash_log", r.user()), r), "api/cash/adcoinlog");

        // 商品币（购物返利）提现
        s.route(r -> {
            Map<String, Object> u = bound(r, 3);
            Map<String, Object> d = options(w, "jd_options", "money", u.get("gso_num"));
            d.put("nickname", u.get("wx_nick"));
            d.put("money", u.get("gso_num"));
            d.put("use_money", dec(u.get("jd_used")).toPlainString());
            d.put("jd_text", w.get("jd_text"));
            d.put("jd_sum", dec(u.get("jd_wait")).toPlainString());
            return d;
        }, "api/cashs/getJd");
        s.route(r -> {
            Map<String, Object> u = bound(r, 2);
            BigDecimal m = dec(option(w, "jd_options", r.get("money_id")).get("money")).setScale(2);
            take(u, "gso_num", m, -1, "商品币余额不足，当前可提现" + u.get("gso_num") + "元");
            u.put("jd_used", dec(u.get("jd_used")).add(m).toPlainString());
            log(w, "gso_log", u, "msg", "提现到微信零钱", "num", "-" + m);
            log(w, "jd_cash_log", u, "title", "提现到微信零钱", "num", "-" + m, "create_time", now());
            return BackendServer.envelope(1, "提现申请已提交，" + m + "元将转入微信零钱", null);
        }, "api/cashs/JdCash");
        s.route(r -> StartRoutes.single("list", page(mine(w, "jd_cash_log", r.user()), r)), "api/Cashs/getJdLog");

        // 小程序：关联（多多走的 healthRun 在 SocialRoutes）与小程序收益提现；type 1 多多走 2 多走多赚 3 广多多
        s.route(r -> {
            Object id = ((Map<?, ?>) w.get("mini_apps")).get(r.get("type"));
            if (id == null) throw new BackendServer.Fail(0, "未找到小程序");
            return StartRoutes.single("app_id", id);
        }, "api/wechat/getapp");
        s.route(r -> link(r, "tday_id", "tday_id"), "api/nutrient/healthTday");
        s.route(r -> link(r, "advert_id", "uid"), "api/nutrient/healthUpload");
        s.route(r -> {
            Map<String, Object> u = r.user();
            String src = src(r, u);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", StartRoutes.where(mine(w, "draw_log", u), "src", src));
            d.put("amount", mini(u).getOrDefault(src, "0.00"));
            d.put("adcoin", u.get("adcoin"));
            d.put("nickname", u.get("wx_nick"));
            return d;
        }, "api/draw/amountLog", "api/draw/balanceLog", "api/draw/uploadCashLog");
        s.route(r -> {
            Map<String, Object> u = r.user();
            String src = src(r, u);
            BigDecimal m = amount(r, "money", "请输入正确的数值");
            if (m.compareTo(BigDecimal.ONE) < 0) throw new BackendServer.Fail(0, "最小提现金额为1元");
            BigDecimal left = dec(mini(u).get(src)).subtract(m);
            if (left.signum() < 0) throw new BackendServer.Fail(0, "余额不足，请重新输入");
            mini(u).put(src, left.toPlainString());
            log(w, "draw_log", u, "src", src, "msg", "提现到微信零钱", "num", "-" + m.setScale(2, RoundingMode.HALF_UP), "create_time", now());
            return BackendServer.envelope(1, "提现成功，" + m + "元已转入微信零钱", null);
        }, "api/draw/amount", "api/draw/balance", "api/draw/uploadCash");

        // 提现账户：小程序里绑定的实名微信账户、支付宝账户
        s.route(r -> {
            Map<String, Object> u = r.user();
            u.put("wx", linked(u, "run_id") ? "1" : "0");
            if (!linked(u, "run_id")) return BackendServer.envelope(0, "请先绑定小程序", null);
            Map<String, Object> d = StartRoutes.single("real_name", str(u.get("true_name")));
            d.put("id_card_number", str(u.get("id_card")));
            return d;
        }, "api/user/getWx");
        s.route(r -> mine(w, "accounts", r.user()), "api/Account/getlist");
        s.route(r -> {
            Map<String, Object> u = r.user();
            String name = r.need("account_name", "您还未输入支付宝姓名");
            String account = r.need("account", "您还未输入支付宝账户");
            List<Object> own = mine(w, "accounts", u);
            if (!StartRoutes.where(own, "account", account).isEmpty()) throw new BackendServer.Fail(0, "该账户已添加");
            log(w, "accounts", u, "id", String.valueOf(list(w, "accounts").size() + 1), "account", account, "account_name", name,
                    "is_default", own.isEmpty() ? "1" : "0");
            return BackendServer.envelope(1, "添加成功", null);
        }, "api/Account/add");
        s.route(r -> {
            List<Object> own = mine(w, "accounts", r.user());
            if (StartRoutes.where(own, "id", r.get("account_id")).isEmpty() || r.get("account_id").isEmpty()) {
                throw new BackendServer.Fail(0, "账户不存在");
            }
            for (Object o : own) ((Map<String, Object>) o).put("is_default", r.get("account_id").equals(((Map<?, ?>) o).get("id")) ? "1" : "0");
            return BackendServer.envelope(1, "已设为默认账户", null);
        }, "api/Account/editdefault");

        // 明细
        s.route(r -> StartRoutes.single("suggest", ((Map<?, ?>) w.get("suggest")).get(r.get("type"))), "api/index/suggest");
        s.route(r -> StartRoutes.single("total", dec(r.user().get("frozen_fruit")).toPlainString()), "api/user/frozenfruit");
        s.route(r -> page(mine(w, "fruit_log", r.user()), r), "api/user/fruitlog");
        s.route(r -> page(mine(w, "nutrient_log", r.user()), r), "api/user/nutrientlog");
        s.route(r -> {
            Map<String, Object> d = StartRoutes.single("text", w.get("gso_text"));
            d.put("intro", w.get("gso_intro"));
            d.put("list", page(mine(w, "gso_log", r.user()), r));
            return d;
        }, "api/user/gsolog");
        s.route(r -> StartRoutes.single("list", page(mine(w, "beans_log", r.user()), r)), "api/levels/beanslog");
        s.route(r -> StartRoutes.single("list", page(mine(w, "advalue_log", r.user()), r)), "api/levels/advaluelog");
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> d = StartRoutes.single("block", dec(u.get("frozen_gvv")).toPlainString());
            d.put("text", w.get("gvv_text"));
            d.put("list", page(mine(w, "gvv_log", u), r));
            return d;
        }, "api/user/getgvv");
        s.route(r -> {
            Object text = ((Map<?, ?>) w.get("explain")).get(r.get("type"));
            if (text == null) throw new BackendServer.Fail(0, "暂无说明");
            return text;
        }, "api/levels/explain");
        // 广告值退回为广告豆（1:1）
        s.route(r -> {
            Map<String, Object> u = r.user();
            BigDecimal v = dec(u.get("ad_value"));
            if (v.signum() <= 0) throw new BackendServer.Fail(0, "暂无可退的广告值");
            if (r.path.endsWith("ad_beans") && !r.path.endsWith("add_ad_beans")) return "确定将" + v.toPlainString() + "广告值全部退回为广告豆吗？";
            u.put("ad_value", "0");
            u.put("beans", dec(u.get("beans")).add(v).toPlainString());
            log(w, "advalue_log", u, "msg", "退回为广告豆", "num", "-" + v.toPlainString());
            log(w, "beans_log", u, "msg", "广告值退回", "num", "+" + v.toPlainString());
            return BackendServer.envelope(1, "已退回" + v.toPlainString() + "广告豆", null);
        }, "api/levels/ad_beans", "api/levels/add_ad_beans");

        // 赠送广告币 / 商品币给好友
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> f = st.byMobile(r.need("mobile", "请输入好友手机号"));
            if (f == null) throw new BackendServer.Fail(0, "该手机号未注册");
            if (f == u) throw new BackendServer.Fail(0, "不能赠送给自己");
            Map<String, Object> d = StartRoutes.single("friend_id", Integer.parseInt((String) f.get("id")));
            d.put("nickname", f.get("nickname"));
            d.put("mobile", f.get("mobile"));
            d.put("headimgurl", str(f.get("headimgurl")));
            return d;
        }, "api/user/getFriendInfo");
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> f = st.users.get(r.get("friend_id"));
            if (f == null || f == u) throw new BackendServer.Fail(0, "好友不存在");
            boolean goods = r.path.endsWith("movejdadv");
            String key = goods ? "gso_num" : "adcoin", name = goods ? "商品币" : "广告币";
            BigDecimal n = amount(r, "advert", "请输入正确的赠送数量");
            take(u, key, n, 0, name + "余额不足，当前" + u.get(key) + name);
            f.put(key, dec(f.get(key)).add(n).toPlainString());
            Map<String, Object> logs = goods ? w : st.data;
            String log = goods ? "gso_log" : "adcoin_log";
            log(logs, log, u, "msg", "赠送给" + f.get("nickname"), "num", "-" + n.toPlainString());
            log(logs, log, f, "msg", u.get("nickname") + "赠送", "num", "+" + n.toPlainString());
            return BackendServer.envelope(1, "赠送成功，" + f.get("nickname") + "已收到" + n.toPlainString() + name, null);
        }, "api/user/moveAdv", "api/user/moveJdAdv");
    }

    /** The logged-in user when WeChat is bound (withdrawals go to WeChat change); else the status the caller asks for. */
    private static Map<String, Object> bound(BackendServer.Req r, int status) {
        Map<String, Object> u = r.user();
        if (str(u.get("openid")).isEmpty()) throw new BackendServer.Fail(status, "请先绑定微信，提现将转入微信零钱");
        return u;
    }

    /** The options of the list, each shown (is_show 1) when the balance covers its price. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> options(Map<String, Object> w, String name, String price, Object balance) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(w, name)) {
            Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) o);
            boolean ok = dec(balance).compareTo(dec(m.get(price))) >= 0;
            m.put("is_show", ok ? 1 : 0);
            m.put("show_msg", ok ? "" : w.get("short_msg"));
            out.add(m);
        }
        return StartRoutes.single("list", out);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> option(Map<String, Object> w, String name, String id) {
        for (Object o : list(w, name)) if (id.equals(str(((Map<?, ?>) o).get("id")))) return (Map<String, Object>) o;
        throw new BackendServer.Fail(0, "请选择提现金额");
    }

    private static void take(Map<String, Object> u, String key, BigDecimal n, int status, String msg) {
        BigDecimal left = dec(u.get(key)).subtract(n);
        if (left.signum() < 0) throw new BackendServer.Fail(status, msg);
        u.put(key, left.toPlainString());
    }

    private static BigDecimal amount(BackendServer.Req r, String key, String msg) {
        try {
            BigDecimal n = new BigDecimal(r.get(key));
            if (n.signum() > 0) return n;
        } catch (NumberFormatException ignored) {
        }
        throw new BackendServer.Fail(0, msg);
    }

    private static Object link(BackendServer.Req r, String field, String param) {
        r.user().put(field, r.need(param, "关联失败，请重试"));
        return BackendServer.envelope(1, "关联成功", null);
    }

    /** The mini-program earnings of a draw path (ddz by type 1 reward / 2 referral); refused until it is linked. */
    private static String src(BackendServer.Req r, Map<String, Object> u) {
        String src = r.path.contains("amount") ? "dzdz" : r.path.contains("balance") ? "ddz" + r.get("type") : "gdd";
        if (!linked(u, src.startsWith("ddz") ? "run_id" : src.equals("dzdz") ? "tday_id" : "advert_id")) {
            throw new BackendServer.Fail(0, "请先关联小程序");
        }
        return src;
    }

    private static boolean linked(Map<String, Object> u, String field) {
        String v = str(u.get(field));
        return !v.isEmpty() && !"0".equals(v);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> mini(Map<String, Object> u) {
        return (Map<String, Object>) u.computeIfAbsent("mini", k -> new LinkedHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> owner, String name) {
        return (List<Object>) owner.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private static List<Object> mine(Map<String, Object> w, String name, Map<String, Object> u) {
        return StartRoutes.where(list(w, name), "user_id", (String) u.get("id"));
    }

    /** A new record of the user at the head of the list (newest first), with create_time now unless given. */
    static void log(Map<String, Object> owner, String name, Map<String, Object> u, String... kv) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("user_id", u.get("id"));
        for (int i = 0; i < kv.length; i += 2) e.put(kv[i], kv[i + 1]);
        if (e.containsKey("msg") && e.containsKey("num")) e.putIfAbsent("create_time", now());
        list(owner, name).add(0, e);
    }

    private static List<Object> page(List<Object> all, BackendServer.Req r) {
        int limit = r.getInt("limit", 10), from = Math.max(0, (r.getInt("page", 1) - 1) * limit);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private static BigDecimal dec(Object o) {
        return str(o).isEmpty() ? BigDecimal.ZERO : new BigDecimal(str(o));
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
