package server;

import java.math.BigDecimal;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.StartRoutes.obj;
import static server.StartRoutes.page;
import static server.StartRoutes.single;
import static server.StartRoutes.today;

/**
 * Part of the backend stand-in: the earning centre's sections and their "coming soon" notices, the reading centre,
 * articles read for a reward, the live-push address, the game links and the game centre's return notice, help and
 * rule pages, authorised links and feedback.
 */
class CentreRoutes {
    @SuppressWarnings("unchecked")
    static void register(BackendServer s) {
        BackendServer.State st = s.state;
        // 一位已实名的用户（公司升级）：沿用 1001 的字段，再换上自己的
        Map<String, Object> verified = new LinkedHashMap<>(st.users.get("1001"));
        verified.putAll(obj(st, "centre_user"));
        st.users.put((String) verified.get("id"), verified);

        s.route(r -> st.data.get("zz_notice"), "api/index/house");
        s.route(r -> st.data.get("read_center"), "api/index/life");
        s.route(r -> page(st.list("read_list"), r.getInt("page", 1)), "api/index/inforList");
        s.route(r -> article(st, r.get("id")), "api/home/articleinfos", "api/home/articleinfo");
        // 停留够 read_time 秒的文章，每人每篇领一次奖励（广告豆）
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> a = article(st, r.get("id"));
            int time = r.getInt("time", 0);
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("user_id", u.get("id"));
            log.put("id", a.get("id"));
            log.put("time", time);
            boolean rewarded = false;
            for (Object o : st.list("read_log")) {
                Map<?, ?> l = (Map<?, ?>) o;
                rewarded |= u.get("id").equals(l.get("user_id")) && a.get("id").equals(l.get("id")) && l.containsKey("reward");
            }
            if (!rewarded && time >= Integer.parseInt(String.valueOf(a.get("read_time")))) {
                log.put("reward", a.get("reward"));
                u.put("beans", new BigDecimal(String.valueOf(u.get("beans"))).add(new BigDecimal(String.valueOf(a.get("reward")))).toPlainString());
            }
            listOf(st, "read_log").add(log);
            return BackendServer.envelope(1, log.containsKey("reward") ? "阅读奖励" + a.get("reward") + "广告豆已到账" : "已记录阅读时长", "");
        }, "api/nutrient/readLog");

        s.route(r -> {
            Map<String, Object> u = r.user();
            if (!u.containsKey("live_key")) u.put("live_key", UUID.randomUUID().toString().substring(0, 8));
            String stream = st.data.get("live_push_url") + "u" + u.get("id");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("rtmp_url", stream + "?key=" + u.get("live_key"));
            d.put("play_rul", stream.replace("rtmp://", "http://") + ".flv");
            return d;
        }, "api/Live/index");

        s.route(r -> st.data.get("game_urls"), "api/Usersinvite/game");
        s.route(r -> {
            Map<String, Object> u = r.user();
            int visits = today().equals(u.get("game_day")) ? Integer.parseInt(String.valueOf(u.get("game_visits"))) + 1 : 1;
            u.put("game_day", today());
            u.put("game_visits", String.valueOf(visits));
            return BackendServer.envelope(1, StartRoutes.fill(String.valueOf(st.data.get("game_return_msg")), u), "");
        }, "api/Game/gamereturn");
        s.route(r -> st.data.get("game_explain"), "api/game/explain");
        s.route(r -> st.data.get("help_page"), "api/Helps/index");
        s.route(r -> {
            if (!"1".equals(r.user().get("is_real"))) throw new BackendServer.Fail(0, "请先完成实名认证");
            return st.data.get("company_upgrade_page");
        }, "api/home/getOperate");

        // 授权链接：只放行 authorize_hosts 里的站点，带上用户身份后记下
        s.route(r -> {
            Map<String, Object> u = r.user();
            String url = r.need("htm_url", "链接无效");
            String host = URI.create(url).getHost();
            if (host == null || !st.list("authorize_hosts").contains(host)) throw new BackendServer.Fail(0, "该链接未授权");
            String to = url + (url.contains("?") ? "&" : "?") + "uid=" + u.get("id");
            listOf(st, "authorized_links").add(single("url", to));
            return to;
        }, "api/Html/index");

        s.route(r -> {
            Map<String, Object> u = r.user();
            String content = r.need("content", "请输入您的意见或建议");
            if (content.length() > 400) throw new BackendServer.Fail(0, "最多可输入400个字");
            Map<String, Object> f = single("user_id", u.get("id"));
            f.put("content", content);
            listOf(st, "feedbacks").add(f);
            return BackendServer.envelope(1, "提交成功，感谢您的反馈", null);
        }, "api/Feedbacks/add");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> article(BackendServer.State st, String id) {
        for (Object o : st.list("news_articles")) if (id.equals(((Map<?, ?>) o).get("id"))) return (Map<String, Object>) o;
        throw new BackendServer.Fail(0, "文章不存在");
    }

    /** A list of the state, made on first use (records the stand-in keeps). */
    static List<Object> listOf(BackendServer.State st, String name) {
        if (!st.data.containsKey(name)) st.data.put(name, new java.util.ArrayList<>());
        return st.list(name);
    }
}
