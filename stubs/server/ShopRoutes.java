package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.envelope;

/**
 * Part of the backend stand-in: the shop. Goods bought with cash (hot) or exchanged for ad beans (Products), their
 * orders (placed, paid, cancelled, received, deleted; stock moves with them), the user's delivery addresses and
 * exchange codes. Wallet payments are only started here: no wallet's notice ever reaches this server, so such
 * orders stay unpaid; an exchange without postage is paid with ad beans at once.
 */
class ShopRoutes {
    @SuppressWarnings("unchecked")
    static void register(BackendServer s) {
        BackendServer.State st = s.state;
        Map<String, Object> own = new LinkedHashMap<>(StartRoutes.obj(st, "shop_user"));
        for (Object d : st.list("new_user")) own.putIfAbsent((String) ((Map<?, ?>) d).get("key"), ((Map<?, ?>) d).get("value"));
        st.users.put((String) own.get("id"), own);
        List<Object> addresses = st.list("shop_addresses"), orders = st.list("shop_orders");
        Map<String, String> usedCodes = new LinkedHashMap<>();
        int[] nextId = {9100};
        // 未付款的种子订单是刚下的（下单24小时后才会关闭）
        for (Object o : orders) ((Map<String, Object>) o).replaceAll((k, v) -> "create_time".equals(k) && "".equals(v) ? now() : v);

        // 商品
        s.route(r -> page(st.list("shop_goods"), r), "api/home/productList");
        s.route(r -> page(StartRoutes.where(st.list("shop_goods"), "hot", "1"), r), "api/home/hotList");
        s.route(r -> find(st.list("shop_goods"), "id", r.get("id"), "商品不存在"), "api/Products/info");
        s.route(r -> find(st.list("shop_hot_goods"), "id", r.get("id"), "商品不存在"), "api/hot/info");

        // 收货地址
        s.route(r -> StartRoutes.where(addresses, "user_id", id(r)), "api/Addresses/getlist");
        s.route(r -> address(addresses, r), "api/Addresses/getdetail");
        s.route(r -> {
            Map<String, Object> u = r.user(), a = new LinkedHashMap<>();
            fill(a, r);
            a.put("id", String.valueOf(nextId[0]++));
            a.put("user_id", u.get("id"));
            a.put("default", StartRoutes.where(addresses, "user_id", id(r)).isEmpty() ? "1" : "0");
            addresses.add(a);
            u.put("is_address", "1");
            return envelope(1, "添加成功", null);
        }, "api/Addresses/add");
        s.route(r -> {
            fill(address(addresses, r), r);
            return envelope(1, "修改成功", null);
        }, "api/Addresses/edit");
        s.route(r -> {
            Map<String, Object> a = address(addresses, r);
            for (Object o : StartRoutes.where(addresses, "user_id", id(r))) ((Map<String, Object>) o).put("default", "0");
            a.put("default", "1");
            return envelope(1, "设置成功", null);
        }, "api/Addresses/editdefault");
        s.route(r -> {
            Map<String, Object> a = address(addresses, r);
            addresses.remove(a);
            List<Object> left = StartRoutes.where(addresses, "user_id", id(r));
            if (left.isEmpty()) r.user().put("is_address", "0");
            else if ("1".equals(a.get("default"))) ((Map<String, Object>) left.get(0)).put("default", "1");
            return envelope(1, "删除成功", null);
        }, "api/Addresses/delete");

        // 下单：hot 为现金商品，product 为广告豆兑换商品
        BackendServer.Route addOrder = r -> {
            boolean hot = r.path.startsWith("api/hot");
            Map<String, Object> u = r.user();
            Map<String, Object> g = find(st.list(hot ? "shop_hot_goods" : "shop_goods"), "id", r.get("id"), "商品不存在");
            int num = Math.max(1, r.getInt("num", 1)), stock = Integer.parseInt(String.valueOf(g.get("stock")));
            if (num > stock) throw new BackendServer.Fail(0, "库存不足");
            if ("1".equals(g.get("chuange_rules")) && !"1".equals(u.get("is_vip"))) throw new BackendServer.Fail(0, "该商品仅限VIP兑换");
            if ("2".equals(g.get("chuange_rules")) && num(u.get("inviter_num")).compareTo(num(g.get("friend_num"))) < 0) {
                throw new BackendServer.Fail(0, "邀请好友数不足" + g.get("friend_num") + "名");
            }
            Map<String, Object> o = new LinkedHashMap<>();
            String id = String.valueOf(nextId[0]++);
            o.put("id", id);
            o.put("kind", hot ? "hot" : "product");
            o.put("user_id", u.get("id"));
            o.put("p_id", g.get("id"));
            o.put("order_number", "HT" + StartRoutes.today().replace("-", "") + id);
            for (String k : new String[]{"sub_title", "image_url", "is_free", "from_value", "del_value", "from_bane", "prop_name", "back", "from_gso"}) {
                o.put(k, g.get(k));
            }
            o.put("p_title", g.get("title"));
            o.put("num", String.valueOf(num));
            o.put("remark", r.get("remark"));
            boolean post = !hot || ((Number) g.get("is_address")).intValue() == 1;
            o.put("is_address", post ? 1 : 2);
            if (post) {
                Map<String, Object> a = address(addresses, r);
                o.put("consignee", a.get("consignee"));
                o.put("telphone", a.get("telphone"));
                o.put("address", "" + a.get("province") + a.get("city") + a.get("area") + a.get("address"));
            }
            BigDecimal frank = "0".equals(g.get("is_free")) ? BigDecimal.ZERO : num(hot ? g.get("postage") : g.get("frank"));
            o.put("frank", frank.stripTrailingZeros().toPlainString());
            if (hot) {
                o.put("price", num(g.get("price")).multiply(BigDecimal.valueOf(num)).add(frank).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                o.put("ginkgo_num", o.get("price"));
                // 赠送的 GSO、广告豆和多多值记整单的（确认页按件数乘过，详情页照登），赠送多多值 from_value 按件（详情页自己乘）
                o.put("back", num(g.get("back_true")).multiply(BigDecimal.valueOf(num)).setScale(0, BigDecimal.ROUND_DOWN).toPlainString());
                o.put("from_bane", num(g.get("from_bane")).multiply(BigDecimal.valueOf(num)).stripTrailingZeros().toPlainString());
                o.put("del_value", num(g.get("del_value")).multiply(BigDecimal.valueOf(num)).stripTrailingZeros().toPlainString());
                o.put("order_type", 1);
            } else {
                o.put("ginkgo_num", num(g.get("ginkgo_num")).multiply(BigDecimal.valueOf(num)).stripTrailingZeros().toPlainString());
                // 兑换单详情页也显示赠送的 GSO、多多值：按数量记整单的
                for (String k : new String[]{"from_gso", "from_value", "del_value"}) o.put(k, num(g.get(k)).multiply(BigDecimal.valueOf(num)).stripTrailingZeros().toPlainString());
                o.put("commission", g.get("commission") == null ? "0" : g.get("commission"));
                o.put("order_type", 0);
            }
            o.put("create_time", now());
            for (String k : new String[]{"buy_time", "invoice_time"}) o.put(k, "0");
            o.put("is_pay", "1");
            g.put("stock", String.valueOf(stock - num));
            orders.add(0, o);
            return envelope(1, "下单成功", StartRoutes.single("id", id));
        };
        s.route(addOrder, "api/hot/addOrder", "api/Products/addorder");
        s.route(r -> order(orders, r, r.path.startsWith("api/hot") ? "hot" : "product"), "api/hot/orderDetail", "api/Products/orderDetail");

        // 支付：hot 只走钱包；兑换单无邮费时直接扣广告豆
        BackendServer.Route pay = r -> {
            boolean hot = r.path.startsWith("api/hot");
            Map<String, Object> o = order(orders, r, hot ? "hot" : "product");
            if (!"1".equals(o.get("is_pay"))) throw new BackendServer.Fail(0, "订单状态已改变");
            if (!hot && num(o.get("frank")).signum() == 0) {
                Map<String, Object> u = r.user();
                BigDecimal need = num(o.get("ginkgo_num")).add(num(o.get("commission")).multiply(num(o.get("num"))));
                if (num(u.get("beans")).compareTo(need) < 0) throw new BackendServer.Fail(0, "广告豆不足");
                u.put("beans", num(u.get("beans")).subtract(need).stripTrailingZeros().toPlainString());
                o.put("is_pay", "2");
                o.put("buy_time", now());
                return envelope(1, "兑换成功", null);
            }
            String amount = hot ? (String) o.get("price") : (String) o.get("frank");
            if (hot) o.put("order_type", "2".equals(r.get("type")) ? 2 : 1);
            if ("2".equals(r.get("type"))) {
                // The WeChat payment fields are built here without calling WeChat. The appid and
                // partnerid are fixed strings. The prepayid is "wx" plus the order number, whereas
                // WeChat Pay gives out a prepay id only from its own unified-order call. There is
                // also no package field, which WeChat's app payment expects as "Sign=WXPay".
                Map<String, Object> w = new LinkedHashMap<>();
                w.put("appid", "wx0000000000000000");
                w.put("partnerid", "1900000109");
                w.put("prepayid", "wx" + o.get("order_number"));
                w.put("noncestr", Long.toHexString(System.nanoTime()));
                w.put("timestamp", now());
                // The sign is the uppercase hex of the Java hashCode of the order number joined
                // with the amount, and no merchant key enters it. WeChat Pay signs the sorted
                // parameters with the merchant key by MD5 or HMAC-SHA256, so WeChat would not
                // accept this sign.
                w.put("sign", Integer.toHexString((o.get("order_number") + amount).hashCode()).toUpperCase());
                return w;
            }
            // This Alipay order string names sign_type RSA2 but has no sign, timestamp or version,
            // all of which an alipay.trade.app.pay request requires. Its biz_content is not
            // URL-encoded and has no subject, so the string only copies the shape of a real one.
            return StartRoutes.single("url", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + "{\"out_trade_no\":\"" + o.get("order_number") + "\",\"total_amount\":\"" + amount + "\"}&sign_type=RSA2");
        };
        s.route(pay, "api/hot/orderPay", "api/Products/orderPay");

        // 订单列表与状态：1 待付款 2 待发货 3 待收货 4 完成 5 取消
        BackendServer.Route list = r -> {
            List<Object> mine = StartRoutes.where(StartRoutes.where(orders, "user_id", id(r)), "kind",
                    r.path.endsWith("beanlists") ? "product" : "hot");
            return page("0".equals(r.get("is_pay")) ? mine : StartRoutes.where(mine, "is_pay", r.get("is_pay")), r);
        };
        s.route(list, "api/order/lists", "api/order/beanLists");
        s.route(r -> {
            Map<String, Object> o = order(orders, r, null);
            if (!"1".equals(o.get("is_pay"))) throw new BackendServer.Fail(0, "该订单不能取消");
            o.put("is_pay", "5");
            Map<String, Object> g = find(st.list("hot".equals(o.get("kind")) ? "shop_hot_goods" : "shop_goods"), "id", (String) o.get("p_id"), "商品不存在");
            g.put("stock", num(g.get("stock")).add(num(o.get("num"))).stripTrailingZeros().toPlainString());
            return envelope(1, "订单已取消", null);
        }, "api/order/cancel");
        s.route(r -> {
            Map<String, Object> o = order(orders, r, null);
            if (!"3".equals(o.get("is_pay"))) throw new BackendServer.Fail(0, "该订单不能确认收货");
            o.put("is_pay", "4");
            return envelope(1, "确认收货成功", null);
        }, "api/order/affirm");
        s.route(r -> {
            Map<String, Object> o = order(orders, r, null);
            if (!"4".equals(o.get("is_pay")) && !"5".equals(o.get("is_pay"))) throw new BackendServer.Fail(0, "该订单不能删除");
            orders.remove(o);
            return envelope(1, "删除成功", null);
        }, "api/order/del");

        // 兑换码：每个码只能用一次，兑得广告豆
        s.route(r -> {
            Map<String, Object> u = r.user();
            String code = r.need("code", "请输入兑换码");
            Map<String, Object> c = find(st.list("shop_exchange_codes"), "code", code, "兑换码无效");
            if (usedCodes.containsKey(code)) throw new BackendServer.Fail(0, "该兑换码已被使用");
            usedCodes.put(code, (String) u.get("id"));
            u.put("beans", num(u.get("beans")).add(num(c.get("beans"))).stripTrailingZeros().toPlainString());
            return envelope(1, "兑换成功，获得" + c.get("beans") + "广告豆", null);
        }, "api/Exchange/index");
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String id(BackendServer.Req r) {
        return (String) r.user().get("id");
    }

    private static BigDecimal num(Object v) {
        return v == null || String.valueOf(v).isEmpty() ? BigDecimal.ZERO : new BigDecimal(String.valueOf(v));
    }

    private static List<Object> page(List<Object> all, BackendServer.Req r) {
        int limit = r.getInt("limit", 10), from = Math.max(0, (r.getInt("page", 1) - 1) * limit);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(List<Object> all, String key, String value, String missing) {
        for (Object o : all) if (value.equals(String.valueOf(((Map<?, ?>) o).get(key)))) return (Map<String, Object>) o;
        throw new BackendServer.Fail(0, missing);
    }

    private static Map<String, Object> address(List<Object> all, BackendServer.Req r) {
        Map<String, Object> a = find(all, "id", r.need("address_id", "请选择收货地址"), "收货地址不存在");
        if (!id(r).equals(a.get("user_id"))) throw new BackendServer.Fail(0, "收货地址不存在");
        return a;
    }

    /** The user's order of that kind (any kind when null). */
    private static Map<String, Object> order(List<Object> all, BackendServer.Req r, String kind) {
        Map<String, Object> o = find(all, "id", r.get("id"), "订单不存在");
        if (!id(r).equals(o.get("user_id")) || (kind != null && !kind.equals(o.get("kind")))) throw new BackendServer.Fail(0, "订单不存在");
        return o;
    }

    private static void fill(Map<String, Object> a, BackendServer.Req r) {
        String name = r.need("consignee", "请输入收货人姓名"), tel = r.need("telphone", "请输入收货人电话");
        if (!tel.matches("1\\d{10}")) throw new BackendServer.Fail(0, "收货人电话格式不正确");
        String province = r.need("province", "请选择所在地区"), city = r.need("city", "请选择所在地区");
        String street = r.need("address", "请填写详细街道地址");
        a.put("consignee", name);
        a.put("telphone", tel);
        a.put("province", province);
        a.put("city", city);
        a.put("area", r.get("area"));
        a.put("address", street);
    }
}
