package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the social tasks (official account, WeChat group, inviter code, ambassador page),
 * invitations and the invite share, the shared red packet, the user's team (whoever names a user's code as inviter;
 * level 2 are their invitees), its contributions (a ledger in data.json), partners, regional promotion, wealth, rank
 * and VIP, sharing friend-circle material, and the walking task's step sync. Data under "social" in data.json.
 */
class SocialRoutes {
    private static final int PAGE_SIZE = 5;

    @SuppressWarnings("unchecked")
    static void register(BackendServer s) {
        BackendServer.State st = s.state;
        Map<String, Object> soc = StartRoutes.obj(st, "social");
        List<Object> ledger = (List<Object>) soc.get("contributions");
        for (Object o : (List<Object>) soc.get("users")) {
            Map<String, Object> u = new LinkedHashMap<>((Map<String, Object>) o);
            for (Object d : st.list("new_user")) u.putIfAbsent(String.valueOf(((Map<?, ?>) d).get("key")), String.valueOf(((Map<?, ?>) d).get("value")));
            st.users.put((String) u.get("id"), u);
        }
        // 红包的截止时间：种子的 lasttime 是开服时还剩的秒数，之后的倒计时按截止时间算
        for (Object o : (List<Object>) soc.get("red_packets")) {
            ((Map<String, Object>) o).put("end", System.currentTimeMillis() / 1000 + ((Number) ((Map<?, ?>) o).get("lasttime")).longValue());
        }
        for (Object o : ledger) ((Map<String, Object>) o).put("create_time", String.valueOf(((Map<?, ?>) o).get("create_time")).replace("{today}", StartRoutes.today()));
        for (Object img : (List<Object>) soc.get("images")) {
            String name = String.valueOf(img).replaceAll(".*/|\\..*", "");
            s.route(r -> new UserRoutes.Png(name), (String) img);
        }

        // 每日任务：关注公众号、加入微信群（验证码在公众号回复 / 群公告里）、填写邀请码、大使
        s.route(r -> {
            r.user();
            return r.path.endsWith("wxsub") ? pick(obj(soc, "follow"), "pic", "title", "text") : pick(obj(soc, "group"), "pic", "title", "text", "img");
        }, "api/Nutrient/wxSub", "api/Nutrient/WxGroup");
        s.route(r -> task(r, obj(soc, "follow"), "is_wx", "您已关注过公众号", "关注成功"), "api/nutrient/wxCode");
        s.route(r -> task(r, obj(soc, "group"), "is_group", "您已加入过微信群", "入群成功"), "api/home/groupCode");
        s.route(r -> {
            Map<String, Object> u = r.user();
            String code = r.need("code", "您还未输入邀请码");
            Map<String, Object> inviter = null;
            for (Map<String, Object> o : st.users.values()) if (code.equalsIgnoreCase(str(o.get("code")))) inviter = o;
            if (inviter == null) throw fail("邀请码不存在，请核对后再填");
            if (inviter == u) throw fail("不能填写自己的邀请码");
            if (!str(u.get("inviter")).isEmpty()) throw fail("您已填写过邀请码");
            u.put("inviter", inviter.get("code"));
            inviter.put("inviter_num", String.valueOf(team(st, inviter, 1).size()));
            u.put("is_code", "1");
            return BackendServer.envelope(1, "填写成功，" + inviter.get("nickname") + "成为您的推荐人", null);
        }, "api/Nutrient/getCode");
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> d = pick(obj(soc, "leader"), "pic", "title", "text");
            d.put("code", u.get("code"));
            d.put("img", u.get("code_img"));
            d.put("list", rows(team(st, u, 1), "headimgurl", "nickname", "create_time"));
            return d;
        }, "api/Nutrient/amd");

        // 邀请好友
        s.route(r -> {
            Map<String, Object> d = pick(obj(soc, "invite"), "image_url");
            d.put("list", rows(team(st, r.user(), 1), "headimgurl", "nickname"));
            return d;
        }, "api/Nutrient/invite");
        s.route(r -> {
            r.user();
            return StartRoutes.single("value", obj(soc, "invite").get("rule"));
        }, "api/Nutrient/friend");
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> d = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : obj(soc, "share").entrySet()) d.put(e.getKey(), StartRoutes.fill(str(e.getValue()), u));
            return d;
        }, "api/home/getShare");
        s.route(r -> {
            Map<String, Object> u = r.user();
            String kind = r.path.endsWith("getfriends") ? "goods" : "ad";
            List<Object> list = new ArrayList<>();
            BigDecimal sums = BigDecimal.ZERO;
            for (Map<String, Object> f : team(st, u, 1)) {
                List<Map<String, Object>> sons = team(st, f, 1);
                Map<String, Object> row = pick(f, "nickname", "headimgurl", "create_time");
                row.put("uid", f.get("id"));
                row.put("devote", sum(ledger, kind, list(f), false));
                row.put("today_advote", sum(ledger, kind, list(f), true));
                row.put("num", sons.size());
                row.put("son_devote", sum(ledger, kind, sons, false));
                row.put("son_today_advote", sum(ledger, kind, sons, true));
                sums = sums.add(new BigDecimal(str(row.get("devote")))).add(new BigDecimal(str(row.get("son_devote"))));
                list.add(row);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("son_num", String.valueOf(list.size()));
            d.put("sums", sums.stripTrailingZeros().toPlainString());
            d.put("img", obj(soc, "invite").get("img"));
            d.put("list", page(list, r));
            return d;
        }, "api/user/getFriend", "api/user/getFriends");

        // 邀请好友瓜分红包：邀请人数达标后拆红包，红包总额减去好友分得的部分进余额
        s.route(r -> {
            Map<String, Object> p = packet(soc, r);
            Map<String, Object> d = new LinkedHashMap<>(p);
            d.putAll(obj(soc, "red_msg"));
            d.put("lasttime", Math.max(0, ((Number) p.get("end")).longValue() - System.currentTimeMillis() / 1000));
            int joined = ((List<?>) p.get("plist")).size();
            d.put("invite_num", joined);
            d.put("is_get", p.containsKey("drawn") ? 2 : joined >= ((Number) p.get("p_num")).intValue() ? 3 : 1);
            return d;
        }, "api/reds/getWX");
        s.route(r -> {
            Map<String, Object> p = packet(soc, r);
            List<Object> plist = (List<Object>) p.get("plist");
            int need = ((Number) p.get("p_num")).intValue() - plist.size();
            if (p.containsKey("drawn")) throw fail("红包已经拆过了");
            if (need > 0) throw fail("还差" + need + "位好友，邀请好友后再来拆红包");
            BigDecimal mine = new BigDecimal(str(p.get("amount")));
            for (Object o : plist) mine = mine.subtract(new BigDecimal(str(((Map<?, ?>) o).get("money"))));
            add(r.user(), "money", mine);
            p.put("drawn", StartRoutes.today());
            return BackendServer.envelope(1, "拆红包成功，获得" + mine.toPlainString() + "元，已存入余额", "");
        }, "api/reds/getdrawred");

        // 财富、合伙人、团队贡献、区域推广、排行、会员
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> w = obj(soc, "wealth_info");
            Map<String, Object> d = pick(w, "video", "prop", "upimg", "game", "buy_sell", "level_beans");
            int n = team(st, u, 1).size();
            d.put("invite", pair(null, String.valueOf(n), new BigDecimal(str(w.get("invite_reward"))).multiply(BigDecimal.valueOf(n)).toPlainString()));
            d.put("average", pair(w.get("average_msg"), "", sum(ledger, "beans", all(st, u), false)));
            return d;
        }, "api/usersinvite/wealthinfo");
        s.route(r -> {
            Map<String, Object> u = r.user();
            String real = r.get("is_real"), mobile = r.get("mobile");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : team(st, u, 1)) {
                if (!f.get("mobile").toString().contains(mobile) || !real.equals("2") && !real.equals(str(f.get("is_real")))) continue;
                Map<String, Object> row = pick(f, "nickname", "headimgurl", "mobile", "qq_name", "wx_name");
                row.put("id", Integer.valueOf(str(f.get("id"))));
                row.put("inviter_num", team(st, f, 1).size());
                row.put("inviter_team", all(st, f).size());
                row.put("is_real", Integer.valueOf(str(f.get("is_real"))));
                row.put("values", f.get("ad_value"));
                row.put("vip_name", f.get("level_name"));
                row.put("real_msg", f.get("pass_msg"));
                list.add(row);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("inviter_num", String.valueOf(team(st, u, 1).size()));
            d.put("inviter_team", String.valueOf(all(st, u).size()));
            d.put("values", u.get("ad_value"));
            d.put("total_values", new BigDecimal(str(u.get("wealth"))).multiply(new BigDecimal(str(st.data.get("bean_price")))).setScale(2, RoundingMode.DOWN).toPlainString());
            d.put("sms_template", soc.get("partner_sms"));
            for (Map<String, Object> o : st.users.values()) {
                if (!str(u.get("inviter")).isEmpty() && str(u.get("inviter")).equals(o.get("code"))) d.put("higher", pick(o, "headimgurl", "nickname", "mobile", "qq_name", "wx_name"));
            }
            d.put("list", page(list, r));
            return d;
        }, "api/levels/partner");
        s.route(r -> {
            r.user();
            return soc.get("market_value_help");
        }, "api/levels/props_valuse");
        s.route(r -> {
            List<Map<String, Object>> team = all(st, r.user());
            int ad = 0, real = 0;
            for (Map<String, Object> f : team) {
                if (Integer.parseInt(str(f.get("watch_num")).isEmpty() ? "0" : str(f.get("watch_num"))) > 0) ad++;
                if ("1".equals(f.get("is_real"))) real++;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("push_people", String.valueOf(team.size()));
            d.put("ad_people_sum", String.valueOf(ad));
            d.put("attest_people", String.valueOf(real));
            d.put("sms_template", soc.get("partner_sms"));
            return d;
        }, "api/Area/top");
        s.route(r -> {
            String pass = r.get("pass"), mobile = r.get("mobile");
            if (r.path.endsWith("search") && !mobile.matches("1\\d{10}")) throw fail("请输入正确格式的电话号码");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : all(st, r.user())) {
                int p = "1".equals(f.get("is_real")) ? 2 : 1;
                if (!pass.equals("0") && !pass.equals(String.valueOf(p)) || !mobile.isEmpty() && !mobile.equals(f.get("mobile"))) continue;
                Map<String, Object> row = pick(f, "mobile", "nickname", "headimgurl", "watch_num", "qq_name", "wx_name");
                row.put("uid", f.get("id"));
                row.put("is_pass", p == 2 ? 1 : 0);
                row.put("pass", p);
                row.put("buy_bean", sum(ledger, "beans", list(f), false));
                row.put("inviter_num", String.valueOf(team(st, f, 1).size()));
                row.put("inviter_team", String.valueOf(all(st, f).size()));
                list.add(row);
            }
            return StartRoutes.single("list", page(list, r));
        }, "api/Area/index", "api/Area/search");
        s.route(r -> {
            Map<String, Object> u = r.user();
            int level = r.getInt("level", 1);
            List<Map<String, Object>> members = team(st, u, level == 2 ? 2 : 1);
            Map<String, Object> d = new LinkedHashMap<>();
            Map<String, Object> levels = StartRoutes.single("today_num", sum(ledger, "beans", members, true));
            levels.put("total_num", sum(ledger, "beans", members, false));
            d.put("levels", levels);
            Map<String, Object> level3 = StartRoutes.single("team_num", String.valueOf(all(st, u).size()));
            level3.put("num", sum(ledger, "beans", all(st, u), false));
            d.put("level3", level3);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : level == 3 ? new ArrayList<Map<String, Object>>() : members) {
                Map<String, Object> row = pick(f, "headimgurl", "nickname", "mobile", "pass_msg");
                row.put("son_id", f.get("id"));
                row.put("is_pass", Integer.valueOf(str(f.get("is_real"))));
                row.put("num", sum(ledger, "beans", list(f), false));
                list.add(row);
            }
            d.put("list", page(list, r));
            return d;
        }, "api/Usersinvite/average");
        s.route(r -> {
            Map<String, Object> u = r.user();
            List<Map<String, Object>> from = r.get("son_id").isEmpty() ? team(st, u, r.getInt("level", 1) == 2 ? 2 : 1) : new ArrayList<>();
            for (Map<String, Object> f : all(st, u)) if (f.get("id").equals(r.get("son_id"))) from.add(f);
            if (from.isEmpty() && !r.get("son_id").isEmpty()) throw fail("该用户不是您的团队成员");
            List<Object> list = new ArrayList<>();
            for (Object o : ledger) {
                Map<?, ?> c = (Map<?, ?>) o;
                if (!"beans".equals(c.get("kind")) || !from.contains(st.users.get(str(c.get("from"))))) continue;
                Map<String, Object> row = pick((Map<String, Object>) c, "msg", "create_time");
                row.put("num", "+" + c.get("num"));
                list.add(row);
            }
            return StartRoutes.single("list", page(list, r));
        }, "api/Usersinvite/totalinfo", "api/Usersinvite/userinfo");
        s.route(r -> {
            Map<String, Object> u = r.user();
            List<Map<String, Object>> ranked = new ArrayList<>();
            for (Map<String, Object> o : st.users.values()) if (!team(st, o, 1).isEmpty()) ranked.add(o);
            ranked.sort((a, b) -> team(st, b, 1).size() - team(st, a, 1).size());
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : ranked) {
                Map<String, Object> row = pick(o, "nickname", "headimgurl");
                row.put("num", "邀请" + team(st, o, 1).size() + "人");
                list.add(row);
            }
            int mine = ranked.indexOf(u);
            Map<String, Object> d = StartRoutes.single("text", mine < 0 ? "您还没有上榜，邀请好友即可上榜" : "我的排名：第" + (mine + 1) + "名");
            d.put("list", list);
            return d;
        }, "api/Levels/ranking");
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> d = new LinkedHashMap<>(obj(soc, "vip"));
            List<Object> levels = (List<Object>) d.get("levels");
            int current = 0;
            for (int i = 0; i < levels.size(); i++) if (u.get("level_name").equals(((Map<?, ?>) levels.get(i)).get("title"))) current = i;
            d.put("current", current);
            return d;
        }, "api/Levels/vip");

        // 朋友圈素材分享：记分享次数和分享日期（回到朋友圈时据此领分享奖励）
        s.route(r -> {
            Map<String, Object> u = r.user();
            for (Object o : st.list("materials")) {
                Map<String, Object> m = (Map<String, Object>) o;
                if (!r.get("id").equals(m.get("id"))) continue;
                m.put("share_num", String.valueOf(Integer.parseInt(str(m.get("share_num"))) + 1));
                u.put("shared", StartRoutes.today());
                return "";
            }
            throw fail("素材不存在");
        }, "api/Marketingss/addnum");

        // 健康走：小程序回传微信步数，达标当天发一次广告币
        Map<String, Object> walk = obj(soc, "walk");
        s.route(r -> {
            Map<String, Object> u = r.user();
            int steps = StartRoutes.today().equals(u.get("step_day")) ? Integer.parseInt(str(u.get("steps"))) : 0;
            Map<String, Object> d = pick(walk, "task", "app_id", "list");
            d.put("steps", steps);
            d.put("meters", new BigDecimal(str(walk.get("step_len"))).multiply(BigDecimal.valueOf(steps)).setScale(0, RoundingMode.DOWN));
            if (r.path.endsWith("gethealth")) {
                d.put("run", str(u.get("run_id")).isEmpty() ? "0" : "1");
                d.put("url", walk.get("url"));
                int rank = 1;
                for (Map<String, Object> o : st.users.values()) {
                    if (StartRoutes.today().equals(o.get("step_day")) && Integer.parseInt(str(o.get("steps"))) > steps) rank++;
                }
                d.put("rank", String.valueOf(rank));
                d.put("team", String.valueOf(all(st, u).size()));
            }
            return d;
        }, "api/nutrient/getHealths", "api/nutrient/getProfit", "api/nutrient/getHealth");
        s.route(r -> {
            Map<String, Object> u = r.user();
            if (!r.get("step").matches("\\d+")) throw fail("未获取到微信步数，请在小程序里授权微信运动");
            int steps = Integer.parseInt(r.get("step"));
            if (steps == 0) throw fail("今日还没有步数，走一走再来同步吧");
            u.put("steps", String.valueOf(steps));
            u.put("step_day", StartRoutes.today());
            BigDecimal meters = new BigDecimal(str(walk.get("step_len"))).multiply(BigDecimal.valueOf(steps)).setScale(0, RoundingMode.DOWN);
            if (meters.compareTo(new BigDecimal(str(walk.get("task")))) < 0 || StartRoutes.today().equals(u.get("walk_rewarded"))) {
                return BackendServer.envelope(1, "同步成功，今日已走" + meters + "米", "");
            }
            add(u, "adcoin", new BigDecimal(str(walk.get("reward"))));
            WalletRoutes.log(st.data, "adcoin_log", u, "msg", "步数达标奖励", "num", "+" + walk.get("reward"));
            u.put("walk_rewarded", StartRoutes.today());
            return BackendServer.envelope(1, "同步成功，今日已达标，获得" + walk.get("reward") + "广告币", "");
        }, "api/nutrient/getRuns", "api/nutrient/getTdy");
        s.route(r -> {
            r.user().put("run_id", r.need("run_id", "连接小程序失败，请重试"));
            r.user().put("openid", r.get("openid"));
            return BackendServer.envelope(1, "连接成功", null);
        }, "api/nutrient/healthRun");
    }

    /** A code task: the right code marks the flag and pays the reward once. */
    private static Object task(BackendServer.Req r, Map<String, Object> cfg, String flag, String done, String ok) {
        Map<String, Object> u = r.user();
        if (!str(cfg.get("code")).equals(r.get("code"))) throw fail("验证码错误，请核对后再填");
        if ("1".equals(u.get(flag))) throw fail(done);
        u.put(flag, "1");
        add(u, "beans", new BigDecimal(str(cfg.get("reward"))));
        return BackendServer.envelope(1, ok + "，获得" + cfg.get("reward") + "广告豆", null);
    }

    /** The red packet of red_id when it is the user's. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> packet(Map<String, Object> soc, BackendServer.Req r) {
        Map<String, Object> u = r.user();
        for (Object o : (List<Object>) soc.get("red_packets")) {
            Map<String, Object> p = (Map<String, Object>) o;
            if (p.get("id").equals(r.get("red_id")) && p.get("owner").equals(u.get("id"))) return p;
        }
        throw fail("红包不存在或已过期");
    }

    /** Level 1: the users who named u's code as inviter; level 2: theirs. */
    static List<Map<String, Object>> team(BackendServer.State st, Map<String, Object> u, int level) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : st.users.values()) {
            if (level == 1 && !str(u.get("code")).isEmpty() && u.get("code").equals(o.get("inviter"))) out.add(o);
        }
        if (level == 2) for (Map<String, Object> f : team(st, u, 1)) out.addAll(team(st, f, 1));
        return out;
    }

    private static List<Map<String, Object>> all(BackendServer.State st, Map<String, Object> u) {
        List<Map<String, Object>> out = team(st, u, 1);
        out.addAll(team(st, u, 2));
        return out;
    }

    /** The contributions of one kind from the given members (today's only, or all). */
    private static String sum(List<Object> ledger, String kind, List<Map<String, Object>> from, boolean today) {
        BigDecimal total = BigDecimal.ZERO;
        for (Object o : ledger) {
            Map<?, ?> c = (Map<?, ?>) o;
            if (!kind.equals(c.get("kind")) || (today && !str(c.get("create_time")).startsWith(StartRoutes.today()))) continue;
            for (Map<String, Object> f : from) if (f.get("id").equals(c.get("from"))) total = total.add(new BigDecimal(str(c.get("num"))));
        }
        return total.stripTrailingZeros().toPlainString();
    }

    private static void add(Map<String, Object> u, String key, BigDecimal amount) {
        u.put(key, new BigDecimal(str(u.get(key)).isEmpty() ? "0" : str(u.get(key))).add(amount).toPlainString());
    }

    private static Map<String, Object> pair(Object msg, String value, String num) {
        Map<String, Object> m = StartRoutes.single("msg", msg);
        m.put("value", value);
        m.put("num", num);
        return m;
    }

    private static List<Object> page(List<Object> all, BackendServer.Req r) {
        int from = Math.max(0, (r.getInt("page", 1) - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static List<Object> rows(List<Map<String, Object>> items, String... keys) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : items) out.add(pick(o, keys));
        return out;
    }

    private static Map<String, Object> pick(Map<String, Object> src, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, src.get(k));
        return m;
    }

    private static List<Map<String, Object>> list(Map<String, Object> one) {
        List<Map<String, Object>> l = new ArrayList<>();
        l.add(one);
        return l;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(Map<String, Object> soc, String key) {
        return (Map<String, Object>) soc.get(key);
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static BackendServer.Fail fail(String msg) {
        return new BackendServer.Fail(0, msg);
    }
}
