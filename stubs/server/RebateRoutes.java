package server;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: rebate shopping (JD and Pinduoduo goods by tag, hot words, search, detail, the record
 * of goods opened in JD), the user's rebate orders by state, and the tool box (props bought with ad beans or ad value,
 * some only with an exchange code; props in use until their end time, then expired, with a one-time notice).
 */
class RebateRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    @SuppressWarnings("unchecked")
    static void register(BackendServer s) {
        BackendServer.State st = s.state;
        Map<String, Object> own = new LinkedHashMap<>(StartRoutes.obj(st, "rebate_user"));
        for (Object o : st.list("new_user")) {
            Map<?, ?> d = (Map<?, ?>) o;
            own.putIfAbsent(String.valueOf(d.get("key")), String.valueOf(d.get("value")));
        }
        st.users.put((String) own.get("id"), own);

        // 京东
        s.route(r -> st.data.get("jd_banners"), "api/index/jdbanner");
        s.route(r -> StartRoutes.single("tag", st.data.get("jd_tags")), "api/index/jdTag");
        s.route(r -> list(StartRoutes.where(st.list("jd_goods"), "tag_id", r.need("id", "请选择分类")), r), "api/index/jdTagList");
        s.route(r -> StartRoutes.single("list", st.data.get("jd_hot_words")), "api/Index/searchTitle");
        s.route(r -> list(search(st.list("jd_goods"), "title", r.get("title")), r), "api/Index/search");
        s.route(r -> StartRoutes.single("list", st.list("jd_goods")), "api/index/seeMid");
        s.route(r -> {
            Map<String, Object> g = find(st.list("jd_goods"), "sku_id", r.get("sku_id"));
            if (g == null) throw new BackendServer.Fail(0, "非活动商品");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("detail", "<p>" + g.get("title") + "</p><p>" + g.get("shop_name") + "</p>");
            d.put("url", g.get("url"));
            if (r.path.endsWith("jdinfos")) {
                Map<String, Object> i = new LinkedHashMap<>();
                String[][] keys = {{"skuname", "title"}, {"url", "img"}, {"price", "price"}, {"cost", "cost"},
                        {"commission", "commission"}, {"discount", "discount"}, {"shopName", "shop_name"},
                        {"inOrderCount30Days", "sale_num"}, {"getStartTime", "star_time"}, {"getEndTime", "end_time"},
                        {"image_url", "img_list"}};
                for (String[] k : keys) i.put(k[0], g.get(k[1]));
                d.put("data", i);
            }
            return d;
        }, "api/index/jdInfo", "api/index/jdInfos");
        s.route(r -> {
            Map<String, Object> g = find(st.list("jd_goods"), "link", r.get("link"));
            if (g == null || r.get("link").isEmpty()) throw new BackendServer.Fail(0, "商品链接已失效");
            return StartRoutes.single("url", g.get("url"));
        }, "api/index/jdUrl");
        s.route(r -> st.data.get("jd_rule"), "api/helps/jdrule");
        // 跳转京东（无京东客户端时走网页）后记下用户打开的商品
        s.route(r -> {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("sku", r.get("sku"));
            v.put("url", r.get("url"));
            v.put("time", now());
            ((List<Object>) r.user().computeIfAbsent("jd_visits", k -> new ArrayList<>())).add(v);
            return "";
        }, "api/home/jdUser");

        // 拼多多
        s.route(r -> StartRoutes.single("tag", st.data.get("pdd_tags")), "api/pdd/pddTag");
        s.route(r -> list(st.list("pdd_goods"), r), "api/pdd/pddIndex");
        s.route(r -> list(StartRoutes.where(st.list("pdd_goods"), "tag_id", r.need("id", "请选择分类")), r), "api/pdd/pddTagList");
        s.route(r -> {
            List<Object> out = new ArrayList<>();
            for (Object o : st.list("pdd_goods")) if (new BigDecimal(String.valueOf(((Map<?, ?>) o).get("gso"))).signum() > 0) out.add(o);
            return list(out, r);
        }, "api/pdd/pddGso");
        s.route(r -> StartRoutes.single("list", st.data.get("pdd_hot_words")), "api/index/searchPddTitle");
        s.route(r -> list(search(st.list("pdd_goods"), "goods_name", r.get("keyword")), r), "api/pdd/pddSearch");
        s.route(r -> {
            Map<String, Object> g = find(st.list("pdd_goods"), "goods_id", r.get("goods_id"));
            if (g == null) throw new BackendServer.Fail(0, "商品已下架");
            Map<String, Object> d = new LinkedHashMap<>(g);
            d.put("mark_price", g.get("markprice"));
            d.put("goods_desc", "<p>" + g.get("goods_name") + "</p><p>" + g.get("shop_name") + "</p>");
            List<Object> others = new ArrayList<>();
            for (Object o : st.list("pdd_goods")) {
                Map<String, Object> c = new LinkedHashMap<>((Map<String, Object>) o);
                c.put("mark_price", c.get("markprice"));
                if (o != g) others.add(c);
            }
            d.put("other_goods", others);
            return d;
        }, "api/pdd/pddInfo");

        // 返利订单：status 0 全部，1 即将到账，2 已到账，3 失效
        s.route(r -> {
            Map<String, Object> u = r.user();
            String platform = r.path.endsWith("jdorder") ? "jd" : "pdd";
            String status = r.get("status");
            String[] names = {"", "即将到账", "已到账", "已失效"};
            List<Object> out = new ArrayList<>();
            for (Object o : st.list("rebate_orders")) {
                Map<String, Object> m = (Map<String, Object>) o;
                if (!u.get("id").equals(m.get("user_id")) || !platform.equals(m.get("platform"))) continue;
                if (!status.isEmpty() && !"0".equals(status) && !status.equals(m.get("status"))) continue;
                Map<String, Object> c = new LinkedHashMap<>(m);
                c.put("status_msg", names[Integer.parseInt((String) m.get("status"))]);
                out.add(c);
            }
            return list(out, r);
        }, "api/user/jdOrder", "api/user/pddOrder");

        // 工具箱
        s.route(r -> list(st.list("toolbox_props"), r), "api/Props/propsNewList");
        s.route(r -> list(owned(st, r.user(), r.path.endsWith("golist")), r), "api/Props/goList", "api/Props/useList");
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("use_num", owned(st, u, true).size());
            d.put("end_num", owned(st, u, false).size());
            return d;
        }, "api/Props/getNum");
        s.route(r -> {
            if (StartRoutes.who(r) == null) throw new BackendServer.Fail(0, "请先登录");
            List<String> names = new ArrayList<>();
            for (Object o : st.list("toolbox_user_props")) {
                Map<String, Object> p = (Map<String, Object>) o;
                if (r.user().get("id").equals(p.get("user_id")) && !inUse(p) && !Boolean.TRUE.equals(p.get("noticed"))) {
                    p.put("noticed", true);
                    names.add((String) p.get("name"));
                }
            }
            if (names.isEmpty()) return null;
            Map<String, Object> d = StartRoutes.single("msg", "您的道具【" + String.join("、", names) + "】已到期");
            d.put("button", "去查看");
            return d;
        }, "api/props/getPropNotice");
        // 兑换：buyNewProps 用广告豆，buyNewPropsAd 用广告值；单价都是 ad_beans
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> p = find(st.list("toolbox_props"), "id", r.get("id"));
            if (p == null || !"1".equals(String.valueOf(p.get("is_buy")))) throw new BackendServer.Fail(0, "该道具暂未开放");
            int num = r.getInt("num", 0);
            if (num < 1) throw new BackendServer.Fail(0, "兑换数量至少1个");
            int held = 0;
            for (Object o : owned(st, u, true)) if (p.get("id").equals(((Map<?, ?>) o).get("prop_id"))) held++;
            int max = Integer.parseInt(String.valueOf(p.get("max_num")));
            if (held + num > max) throw new BackendServer.Fail(0, p.get("name") + "最多持有" + max + "个");
            boolean ad = r.path.endsWith("ad");
            String key = ad ? "ad_value" : "beans";
            BigDecimal cost = new BigDecimal(String.valueOf(p.get("ad_beans"))).multiply(BigDecimal.valueOf(num));
            BigDecimal has = new BigDecimal(String.valueOf(u.get(key)));
            if (has.compareTo(cost) < 0) throw new BackendServer.Fail(0, ad ? "广告值不足" : "广告豆不足");
            if ("1".equals(String.valueOf(p.get("is_code"))) && !st.list("toolbox_codes").remove(r.get("code").trim())) {
                throw new BackendServer.Fail(0, "兑换码无效");
            }
            u.put(key, has.subtract(cost).stripTrailingZeros().toPlainString());
            WalletRoutes.log(StartRoutes.obj(st, "wallet"), ad ? "advalue_log" : "beans_log", u, "msg", "兑换道具" + p.get("name"),
                    "num", "-" + cost.stripTrailingZeros().toPlainString());
            String end = LocalDateTime.now().plusDays(Long.parseLong(String.valueOf(p.get("effective_time")))).format(TIME);
            for (int i = 0; i < num; i++) {
                Map<String, Object> mine = new LinkedHashMap<>();
                mine.put("user_id", u.get("id"));
                mine.put("prop_id", p.get("id"));
                mine.put("name", p.get("name"));
                mine.put("end_time", end);
                st.list("toolbox_user_props").add(mine);
            }
            return BackendServer.envelope(1, "兑换成功，" + p.get("name") + "已开始经营", null);
        }, "api/Props/buyNewProps", "api/props/buyNewPropsAd");
    }

    /** The user's props in use (end time still ahead) or expired, each with its prop's figures. */
    @SuppressWarnings("unchecked")
    static List<Object> owned(BackendServer.State st, Map<String, Object> u, boolean inUse) {
        List<Object> out = new ArrayList<>();
        List<Object> all = st.list("toolbox_user_props");
        for (int i = 0; i < all.size(); i++) {
            Map<String, Object> p = (Map<String, Object>) all.get(i);
            if (!u.get("id").equals(p.get("user_id")) || inUse(p) != inUse) continue;
            Map<String, Object> c = new LinkedHashMap<>(find(st.list("toolbox_props"), "id", String.valueOf(p.get("prop_id"))));
            c.putAll(p);
            c.put("id", i + 1);
            out.add(c);
        }
        return out;
    }

    private static boolean inUse(Map<String, Object> p) {
        return String.valueOf(p.get("end_time")).compareTo(now()) > 0;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static Map<String, Object> list(List<Object> all, BackendServer.Req r) {
        return StartRoutes.single("list", StartRoutes.page(all, r.getInt("page", 1)));
    }

    /** The goods whose name or shop name holds the keyword; none for an empty keyword. */
    private static List<Object> search(List<Object> all, String field, String keyword) {
        List<Object> out = new ArrayList<>();
        for (Object o : all) {
            String text = (((Map<?, ?>) o).get(field) + " " + ((Map<?, ?>) o).get("shop_name")).toLowerCase();
            if (!keyword.isEmpty() && text.contains(keyword.toLowerCase())) out.add(o);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(List<Object> all, String key, String value) {
        for (Object o : all) if (value.equals(String.valueOf(((Map<?, ?>) o).get(key)))) return (Map<String, Object>) o;
        return null;
    }
}
