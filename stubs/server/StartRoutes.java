package server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the start (start image, version check, start ad, device info), the home shell's
 * notices, counts and switches, and the first load of the five tabs (home, tasks, friend circle, earning centre, mine).
 */
class StartRoutes {
    private static final int PAGE_SIZE = 10;

    static void register(BackendServer s) {
        BackendServer.State st = s.state;

        s.route(r -> st.data.get("start_page"), "api/Helps/startpage");
        s.route(r -> {
            Map<String, Object> a = new LinkedHashMap<>(obj(st, "android"));
            // no version in the data file: the newest is the one the app runs (is_app carries it)
            if (String.valueOf(a.get("version")).isEmpty()) {
                Map<?, ?> app = r.get("is_app").isEmpty() ? null : s.gson.fromJson(r.get("is_app"), Map.class);
                a.put("version", app == null ? null : app.get("version"));
            }
            return a;
        }, "api/index/getAndroid");
        s.route(r -> st.data.get("start_ad"), "api/index/showAd");
        s.route(r -> {
            Map<String, Object> u = who(r);
            if (u != null) u.put("device", deviceOf(r, "android_type", "imei", "androidid", "uuid", "mac", "ip"));
            return "";
        }, "api/Headline/userinfo");

        // 主页外壳
        s.route(r -> st.data.get("first_notice"), "api/Usersinvite/frist");
        s.route(r -> st.data.get("unlogin_video"), "api/index/noLogin");
        s.route(r -> {
            r.user();
            return st.data.get("open_pic");
        }, "api/home/getOpen");
        s.route(r -> {
            Map<String, Object> d = new LinkedHashMap<>(obj(st, "opens"));
            d.put("msg", fill(String.valueOf(d.get("msg")), r.user()));
            return d;
        }, "api/index/opens");
        s.route(r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("prompt", 0);
            d.put("prompt1", 0);
            d.put("list", page(where(st.list("adcoin_log"), "user_id", (String) r.user().get("id")), r.getInt("page", 1)));
            return d;
        }, "api/level/adcoinlog");
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("all_num", AdRoutes.openTasks(st, u));
            d.put("see_num", 0);
            d.put("pic_num", 0);
            d.put("w_all", 0);
            d.put("is_market", today().equals(u.get("shared")) ? 0 : 1);
            return d;
        }, "api/user/getMyNum");
        s.route(r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("order_num", r.user().get("order_num"));
            return d;
        }, "api/Transactions/is_order_num");
        s.route(r -> single("type", st.data.get("dialog_ad_type")), "api/index/tier");
        // 当天分享过素材（shared 记分享日期）后回到朋友圈，每天可领一次分享奖励
        BackendServer.Route ring = r -> {
            Map<String, Object> u = r.user();
            if (!today().equals(u.get("shared")) || today().equals(u.get("share_rewarded"))) throw new BackendServer.Fail(0, "暂无可领取的分享奖励");
            if (r.path.endsWith("getring")) return "";
            String reward = String.valueOf(st.data.get("share_reward"));
            u.put("beans", new BigDecimal(String.valueOf(u.get("beans"))).add(new BigDecimal(reward)).toPlainString());
            u.put("share_rewarded", today());
            return BackendServer.envelope(1, "分享奖励已到账，获得" + reward + "广告豆", "");
        };
        s.route(ring, "api/user/getRing", "api/user/getShare");

        // 首页
        s.route(r -> st.data.get("welcome_notice"), "api/Usersinvite/advhome");
        s.route(r -> single("type", st.data.get("banner_type")), "api/home/hostBannerType");
        s.route(r -> st.data.get("banners"), "api/home/banner");
        s.route(r -> st.data.get("ad_tags"), "api/home/tags");
        s.route(r -> {
            who(r);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", where(st.list("ads"), "tag_id", r.get("tag_id")));
            d.put("lead", st.data.get("reward_lead"));
            return d;
        }, "api/home/top");
        s.route(r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", page(st.list("jd_goods"), r.getInt("page", 1)));
            d.put("order", r.get("order").isEmpty() ? "default" : r.get("order"));
            return d;
        }, "api/index/jdIndex");
        s.route(r -> {
            r.user();
            return st.data.get("notices");
        }, "api/home/getNotice");
        s.route(r -> {
            r.user();
            return st.data.get("new_red");
        }, "api/Nutrient/red");

        // 任务
        s.route(r -> {
            Map<String, Object> u = who(r);
            Map<String, Object> d = new LinkedHashMap<>(obj(st, "task"));
            Map<String, Object> figures = new LinkedHashMap<>();
            figures.put("video_num", u != null ? u.get("video_num") : obj(st, "unlogin_video").get("num"));
            d.put("video_num", fill(String.valueOf(d.get("video_num")), figures));
            d.put("list", st.list("tasks"));
            return d;
        }, "api/user/newWork");

        // 朋友圈
        s.route(r -> st.data.get("material_types"), "api/Marketingss/mtype");
        s.route(r -> page(where(st.list("materials"), "type_id", r.get("type_id")), r.getInt("page", 1)),
                "api/Marketingss/marketings");
        s.route(r -> st.data.get("promo_pages"), "api/Marketingss/business");

        // 赚钱中心
        s.route(r -> st.data.get("center_banners"), "api/index/getCenter");

        // 我的
        s.route(r -> single("info", st.data.get("red_info")), "api/level/redinfo");
        s.route(r -> single("banner", st.data.get("game_banner")), "api/Game/gameBanner");
        s.route(r -> {
            Map<String, Object> d = single("beans", r.user().get("wealth"));
            d.put("price", new BigDecimal(String.valueOf(d.get("beans"))).multiply(new BigDecimal(String.valueOf(st.data.get("bean_price")))).toPlainString());
            return d;
        }, "api/usersinvite/wealth");
        s.route(r -> {
            r.user().put("alias", r.get("alias"));
            return "";
        }, "api/Reds/setalias");
        s.route(r -> {
            r.user().put("device_use", deviceOf(r, "version", "device_number", "brand", "model"));
            return "";
        }, "api/user/setuseruse");
    }

    /** The logged-in user, null when the request names none; 101 when it names one with a bad token. */
    static Map<String, Object> who(BackendServer.Req r) {
        return r.get("user_id").isEmpty() ? null : r.user();
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(BackendServer.State st, String name) {
        return (Map<String, Object>) st.data.get(name);
    }

    static Map<String, Object> single(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    /** The items whose key equals value; all of them when value is empty. */
    static List<Object> where(List<Object> all, String key, String value) {
        List<Object> out = new ArrayList<>();
        for (Object o : all) if (value.isEmpty() || value.equals(String.valueOf(((Map<?, ?>) o).get(key)))) out.add(o);
        return out;
    }

    static List<Object> page(List<Object> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** Replaces each {key} of the text with the figure of that name. */
    static String fill(String text, Map<String, Object> figures) {
        for (Map.Entry<String, Object> e : figures.entrySet()) text = text.replace("{" + e.getKey() + "}", String.valueOf(e.getValue()));
        return text;
    }

    private static Map<String, String> deviceOf(BackendServer.Req r, String... keys) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, r.get(k));
        return m;
    }
}
