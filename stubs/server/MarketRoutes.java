package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StartRoutes.obj;
import static server.StartRoutes.page;
import static server.StartRoutes.single;
import static server.StartRoutes.where;
import static server.StartRoutes.who;

/**
 * Part of the backend stand-in: the ad-bean market (buy requests; a seller fills one, the beans are held until the
 * buyer has paid by Alipay and the seller confirms; cancel; notices), moving ad beans out (transfer, OMA wallet) and
 * the fruit market (offers, orders with the SMS code, pay, confirm, cancel, complain). Money is paid by
 * Alipay outside the app: the orders keep the amount, the app's balances move only beans and fruit.
 * Ad-bean order states: 1 open request, 2 filled (buyer pays), 3 paid, 4 done, 5 cancelled.
 * Fruit order states: 0 on offer, 1 bought (buyer pays), 2 paid, 3 done, 4 closed, 5 complained.
 */
class MarketRoutes {
    private static final String[] STATUS = {"", "求购中", "待付款", "已付款待确认", "已完成", "已撤销"};

    static void register(BackendServer s) {
        BackendServer.State st = s.state;
        for (Object o : st.list("market_users")) {
            Map<String, Object> u = new LinkedHashMap<>();
            for (Object d : st.list("new_user")) u.put(String.valueOf(((Map<?, ?>) d).get("key")), ((Map<?, ?>) d).get("value"));
            u.putAll((Map<String, Object>) o);
            st.users.put((String) u.get("id"), u);
        }
        Map<String, Object> m = obj(st, "market");
        List<Object> orders = st.list("market_orders");

        s.route(r -> {
            Object closed = obj(st, "function_close").get(r.get("type"));
            if (closed != null) throw new BackendServer.Fail(0, String.valueOf(closed));
            return BackendServer.envelope(1, "", "");
        }, "api/Close/index");

        // 广告豆转换中心
        s.route(r -> {
            Map<String, Object> u = who(r);
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : new String[]{"transactionslist", "transactionsnolist", "today_price", "today_value", "day",
                    "tomorrow_price", "yesterday_price", "sum_gso", "total_gvv"}) d.put(k, m.get(k));
            BigDecimal demand = BigDecimal.ZERO;
            for (Object o : where(orders, "status", "1")) demand = demand.add(dec(((Map<?, ?>) o).get("buy_num")));
            d.put("beans", demand.toPlainString());
            d.put("ad", u == null ? "0" : u.get("ad_value"));
            d.put("gso", u == null ? "0" : u.get("gso_num"));
            d.put("gvv", u == null ? "0" : u.get("gvv_num"));
            d.put("my_beans", u == null ? null : u.get("beans"));
            d.put("order_num", u == null ? 0 : u.get("order_num"));
            return d;
        }, "api/Transactions/index_new_sls");
        s.route(r -> {
            who(r);
            String key = r.get("keyword");
            List<Object> open = new ArrayList<>();
            for (Object o : where(orders, "status", "1")) {
                Map<String, Object> row = row(st, (Map<String, Object>) o);
                if (key.isEmpty() || String.valueOf(row.get("nickname")).contains(key) || key.equals(row.get("buy_num"))) open.add(row);
            }
            open.sort((a, b) -> dec(((Map<?, ?>) b).get("buy_price")).compareTo(dec(((Map<?, ?>) a).get("buy_price"))));
            List<Object> rows = page(open, r.getInt("page", 1));
            if (rows.isEmpty() && r.getInt("page", 1) == 1) {
                throw new BackendServer.Fail(0, String.valueOf(m.get(key.isEmpty() ? "transactionslist" : "transactionsnolist")));
            }
            return rows;
        }, "api/Transactions/Transactionsoverlist", "api/Transactions/Transactionslist");
        s.route(r -> st.list("market_notices"), "api/Informations/getrolllist");
        s.route(r -> st.data.get("market_notice_types"), "api/Informations/type");
        s.route(r -> page(where(st.list("market_notices"), "type_id", r.get("type_id")), r.getInt("page", 1)),
                "api/Informations/getlist");
        s.route(r -> {
            List<Object> n = where(st.list("market_notices"), "id", r.need("id", "公告不存在"));
            if (n.isEmpty()) throw new BackendServer.Fail(0, "公告不存在");
            return ((Map<?, ?>) n.get(0)).get("content");
        }, "api/Informations/info");

        // 发布求购：不冻结任何资产，卖家转换时才扣豆
        s.route(r -> {
            Map<String, Object> u = real(r);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("price", m.get("today_price"));
            d.put("beans", u.get("beans"));
            d.put("text", m.get("buy_text"));
            return d;
        }, "api/Transactions/buyinfo");
        s.route(r -> {
            Map<String, Object> u = real(r);
            int num = r.getInt("buy_num", 0);
            if (num < 1 || num > 1000) throw new BackendServer.Fail(0, "请输入有效的交易数量");
            BigDecimal price = r.get("price").matches("\\d+(\\.\\d+)?") ? new BigDecimal(r.get("price")) : BigDecimal.ZERO;
            if (price.compareTo(dec(m.get("min_price"))) < 0) throw new BackendServer.Fail(0, "单个价值不能低于" + m.get("min_price"));
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", (long) orders.size() + 1);
            o.put("buy_uid", u.get("id"));
            o.put("sell_uid", "");
            o.put("buy_num", String.valueOf(num));
            o.put("buy_price", price.setScale(4, RoundingMode.HALF_UP).toPlainString());
            o.put("status", 1L);
            o.put("update_time", now());
            orders.add(o);
            return BackendServer.envelope(1, "发布成功", "");
        }, "api/Transactions/buy");

        // 卖家转换：核对交易密码，扣豆托管
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> o = request(orders, r, 20021);
            Map<String, Object> buyer = st.users.get(o.get("buy_uid"));
            int done = 0;
            for (Object x : where(where(orders, "buy_uid", (String) o.get("buy_uid")), "status", "4")) done += dec(((Map<?, ?>) x).get("buy_num")).intValue();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("headimgurl", buyer.get("headimgurl"));
            d.put("true_name", mask(buyer.get("true_name")));
            d.put("buy_num", o.get("buy_num"));
            d.put("beans_order_num", String.valueOf(done));
            d.put("mybeans", u.get("beans"));
            d.put("levels_name", u.get("level_name"));
            d.put("fee", m.get("fee") + "%");
            d.put("beans", held(m, o).toPlainString());
            d.put("is_paypassword", str(u.get("trade_password")).isEmpty() ? 2 : 1);
            for (String k : new String[]{"agreement", "more", "level", "rate", "transmsg"}) d.put(k, m.get(k));
            d.put("text", "");
            return d;
        }, "api/Transactions/transferinfo");
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("open", m.get("open"));
            d.put("is_pass", u.get("is_pass"));
            d.put("pass_msg", u.get("pass_msg"));
            return d;
        }, "api/Transactions/transferface");
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> o = request(orders, r, 0);
            if (u.get("id").equals(o.get("buy_uid"))) throw new BackendServer.Fail(0, "不能转换自己发布的求购");
            if (dec(m.get("open")).intValue() == 2) {
                if (str(u.get("trade_password")).isEmpty()) return BackendServer.envelope(5, "您还没有设置交易密码，是否去设置？", null);
                if (!r.get("paypassword").equals(u.get("trade_password"))) throw new BackendServer.Fail(0, "交易密码错误");
            }
            BigDecimal held = held(m, o);
            if (dec(u.get("beans")).compareTo(held) < 0) throw new BackendServer.Fail(0, "广告豆不足，本次需扣除" + held.toPlainString() + "广告豆");
            u.put("beans", dec(u.get("beans")).subtract(held).toPlainString());
            o.put("sell_uid", u.get("id"));
            o.put("held", held.toPlainString());
            o.put("order_number", "ZH" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + o.get("id"));
            change(st, orders, o, 2);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("order_number", o.get("order_number"));
            d.put("buy_num", o.get("buy_num"));
            d.put("beans", held.toPlainString());
            return d;
        }, "api/Transactions/transfer");

        // 我的转换单
        s.route(r -> {
            String me = (String) r.user().get("id");
            boolean done = "1".equals(r.get("type"));
            List<Object> out = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Map<?, ?> o = (Map<?, ?>) orders.get(i);
                int status = dec(o.get("status")).intValue();
                if ((me.equals(o.get("buy_uid")) || me.equals(o.get("sell_uid"))) && status >= 4 == done) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String k : new String[]{"id", "status", "buy_num", "update_time"}) row.put(k, o.get(k));
                    row.put("status_msg", STATUS[status]);
                    out.add(row);
                }
            }
            return page(out, r.getInt("page", 1));
        }, "api/Transactions/buylist");
        s.route(r -> {
            Map<String, Object> o = party(orders, r);
            if (!r.user().get("id").equals(o.get("buy_uid")) || dec(o.get("status")).intValue() != 1) {
                throw new BackendServer.Fail(0, "该转换单不能撤销");
            }
            change(st, orders, o, 5);
            return BackendServer.envelope(1, "撤销成功", "");
        }, "api/Transactions/cancel");
        s.route(r -> {
            Map<String, Object> o = party(orders, r);
            Map<String, Object> buyer = st.users.get(o.get("buy_uid")), seller = st.users.get(o.get("sell_uid"));
            Map<String, Object> base = new LinkedHashMap<>();
            for (String k : new String[]{"status", "update_time", "order_number", "buy_num", "buy_price", "buy_uid"}) base.put(k, o.get(k));
            base.put("status_msg", STATUS[dec(o.get("status")).intValue()]);
            base.put("price", total(o));
            base.put("price_msg", m.get("price_msg"));
            Map<String, Object> buy = contact(seller), sell = contact(buyer);
            buy.put("total_price", total(o));
            buy.put("total_price_msg", m.get("total_price_msg"));
            buy.put("buy_pay_image", o.get("pay_image"));
            sell.put("buy_pay_image", o.get("pay_image"));
            for (String k : new String[]{"sell_msg", "risk", "ordercorrection"}) sell.put(k, m.get(k));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("base", base);
            d.put("buy", seller == null ? null : buy);
            d.put("sell", sell);
            return d;
        }, "api/Transactions/info");
        s.route(r -> {
            Map<String, Object> o = party(orders, r);
            if (!r.user().get("id").equals(o.get("buy_uid")) || dec(o.get("status")).intValue() != 2) throw new BackendServer.Fail(0, "当前状态不能付款");
            o.put("pay_image", s.fileUrl(r.need("file", "请上传相关截图")));
            change(st, orders, o, 3);
            return BackendServer.envelope(1, "已提交付款截图", "");
        }, "api/Transactions/orderpay");
        s.route(r -> {
            Map<String, Object> o = party(orders, r);
            if (!r.user().get("id").equals(o.get("sell_uid")) || dec(o.get("status")).intValue() != 3) throw new BackendServer.Fail(0, "当前状态不能确认收款");
            Map<String, Object> buyer = st.users.get(o.get("buy_uid"));
            buyer.put("beans", dec(buyer.get("beans")).add(dec(o.get("buy_num"))).toPlainString());
            change(st, orders, o, 4);
            return BackendServer.envelope(1, "确认成功", "");
        }, "api/Transactions/confirmpay");

        // 广告豆划转、提豆到OMA钱包
        Map<String, Object> otc = obj(st, "otc"), oma = obj(st, "oma");
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> d = new LinkedHashMap<>(otc);
            d.put("beans", u.get("beans"));
            d.put("multiple_values", u.get("multiple_values") == null ? "0" : u.get("multiple_values"));
            return d;
        }, "api/Html/transferinfo");
        s.route(r -> beansOut(st, r, "num", dec(otc.get("beans_fee")), "划转成功"), "api/Html/transfer");
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> d = new LinkedHashMap<>(oma);
            d.remove("buttons");
            d.put("beans", u.get("beans"));
            d.put("is_pass", u.get("is_pass"));
            d.put("is_set", str(u.get("oma_account")).isEmpty() ? 0 : 1);
            return d;
        }, "api/user/ethConfig");
        s.route(r -> single("list", oma.get("buttons")), "api/user/getEthButton");
        s.route(r -> beansOut(st, r, "bean", dec(oma.get("fee")).movePointLeft(2), "提豆成功，预计1-3个工作日到账"), "api/user/ethBean");
        // 白果交易市场
        Map<String, Object> fm = obj(st, "fruit_market");
        List<Object> fruit = st.list("fruit_orders");
        s.route(r -> {
            r.user();
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : new String[]{"fruit_price", "trading_time", "rules"}) d.put(k, fm.get(k));
            return d;
        }, "api/Transactions/getconfig");
        s.route(r -> {
            r.user();
            List<Object> out = new ArrayList<>();
            for (Object o : where(fruit, "status", "0")) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : new String[]{"id", "sell_num", "sell_price"}) row.put(k, ((Map<?, ?>) o).get(k));
                out.add(row);
            }
            return out;
        }, "api/Transactions/getlist");
        s.route(r -> {
            Map<String, Object> u = real(r);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("true_name", u.get("true_name"));
            d.put("alipay", u.get("alipay"));
            d.put("max_num", String.valueOf(dec(u.get("fruit")).intValue()));
            for (String k : new String[]{"fruit_price", "min_num", "min_price", "explain"}) d.put(k, fm.get(k));
            return d;
        }, "api/Transactions/sell");
        s.route(r -> {
            Map<String, Object> u = real(r);
            int num = r.getInt("sell_num", 0);
            if (num < dec(fm.get("min_num")).intValue()) throw new BackendServer.Fail(0, "出让数量不得低于" + fm.get("min_num") + "个");
            if (num > dec(u.get("fruit")).intValue()) throw new BackendServer.Fail(0, "白果数量不足");
            BigDecimal price = r.get("sell_price").matches("\\d+(\\.\\d+)?") ? new BigDecimal(r.get("sell_price")) : BigDecimal.ZERO;
            if (price.compareTo(dec(fm.get("min_price"))) < 0) throw new BackendServer.Fail(0, "出让单价不得低于" + fm.get("min_price") + "元/个");
            u.put("fruit", dec(u.get("fruit")).subtract(BigDecimal.valueOf(num)).toPlainString());
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", String.valueOf(101 + fruit.size()));
            o.put("sell_uid", u.get("id"));
            o.put("buy_uid", "");
            o.put("sell_num", String.valueOf(num));
            o.put("sell_price", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
            o.put("status", "0");
            o.put("sell_time", secs());
            fruit.add(o);
            return BackendServer.envelope(1, "出让成功，等待买家购入", null);
        }, "api/Transactions/selladd");
        s.route(r -> {
            // 图片验证码已在发短信时核对（api/index/getcode），这里核对短信验证码
            Map<String, Object> u = r.user();
            UserRoutes.checkSms(st, (String) u.get("mobile"), r.get("code"));
            Map<String, Object> o = fruitOrder(fruit, r);
            if (!"0".equals(o.get("status"))) throw new BackendServer.Fail(0, "该白果已被购入");
            if (u.get("id").equals(o.get("sell_uid"))) throw new BackendServer.Fail(0, "不能购入自己出让的白果");
            o.put("buy_uid", u.get("id"));
            o.put("buy_time", secs());
            o.put("order_number", "BG" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + o.get("id"));
            o.put("status", "1");
            return BackendServer.envelope(1, "下单成功，请尽快付款", single("id", o.get("id")));
        }, "api/Transactionsorder/addorder");
        s.route(r -> {
            Map<String, Object> o = fruitParty(fruit, r);
            Map<String, Object> other = st.users.get(o.get("2".equals(r.get("type")) ? "buy_uid" : "sell_uid"));
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : new String[]{"status", "sell_num", "sell_price", "order_number", "sell_time", "buy_time"}) d.put(k, o.get(k));
            d.put("pay_time", o.get("pay_time") == null ? "0" : o.get("pay_time"));
            d.put("price", fruitTotal(o));
            d.put("true_name", other.get("true_name"));
            d.put("alipay", other.get("alipay"));
            d.put("mobile", other.get("mobile"));
            return BackendServer.envelope(1, "成功", d);
        }, "api/Transactionsorder/orderbuyinfo");
        s.route(r -> {
            String me = (String) r.user().get("id");
            boolean buying = !"2".equals(r.get("type"));
            List<Object> out = new ArrayList<>();
            for (Object x : where(fruit, "status", r.get("status"))) {
                Map<?, ?> o = (Map<?, ?>) x;
                if (!me.equals(o.get(buying ? "buy_uid" : "sell_uid")) || "0".equals(o.get("status")) || me.equals(o.get("deleted_by"))) continue;
                Map<String, Object> buyer = st.users.get(o.get("buy_uid")), seller = st.users.get(o.get("sell_uid"));
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : new String[]{"id", "status", "sell_num", "sell_price", "order_number"}) row.put(k, o.get(k));
                row.put("price", fruitTotal(o));
                row.put("buy_name", buyer.get("true_name"));
                row.put("buy_mobile", buyer.get("mobile"));
                row.put("true_name", seller.get("true_name"));
                row.put("alipay", seller.get("alipay"));
                out.add(row);
            }
            int limit = Math.max(1, r.getInt("limit", 8)), from = (r.getInt("page", 1) - 1) * limit;
            return from >= out.size() ? new ArrayList<>() : out.subList(Math.max(0, from), Math.min(out.size(), from + limit));
        }, "api/Transactionsorder/lists");
        s.route(r -> fruitStep(st, fruit, r, "buy_uid", "1", "4", "订单已取消"), "api/Transactionsorder/cancel");
        s.route(r -> fruitStep(st, fruit, r, "buy_uid", "1", "2", "已确认付款，等待卖家确认收款"), "api/Transactionsorder/orderbuypay");
        s.route(r -> fruitStep(st, fruit, r, "sell_uid", "2", "3", "已确认收款，交易完成"), "api/Transactionsorder/ordersellpay");
        s.route(r -> fruitStep(st, fruit, r, null, "2", "5", "申诉已提交，客服将尽快处理"), "api/Transactionsorder/apply");
        s.route(r -> {
            Map<String, Object> o = fruitParty(fruit, r);
            if (!"3".equals(o.get("status")) && !"4".equals(o.get("status"))) throw new BackendServer.Fail(0, "交易未结束，不能删除");
            o.put("deleted_by", r.user().get("id"));
            return BackendServer.envelope(1, "删除成功", null);
        }, "api/Transactionsorder/delete");
    }

    /** The logged-in user, refused (20021, which closes the screen) without the real-name check. */
    private static Map<String, Object> real(BackendServer.Req r) {
        Map<String, Object> u = r.user();
        if (!"1".equals(u.get("is_real"))) throw new BackendServer.Fail(20021, "请先完成实名认证");
        return u;
    }

    /** The open buy request the tid names, else the status given with its message. */
    private static Map<String, Object> request(List<Object> orders, BackendServer.Req r, int status) {
        for (Object o : where(orders, "id", r.need("tid", "该求购已被转换或撤销"))) if (dec(((Map<?, ?>) o).get("status")).intValue() == 1) return (Map<String, Object>) o;
        throw new BackendServer.Fail(status, "该求购已被转换或撤销");
    }

    /** The order the tid names, when the user is its buyer or seller. */
    private static Map<String, Object> party(List<Object> orders, BackendServer.Req r) {
        String me = (String) r.user().get("id");
        for (Object x : where(orders, "id", r.need("tid", "转换单不存在"))) {
            Map<String, Object> o = (Map<String, Object>) x;
            if (me.equals(o.get("buy_uid")) || me.equals(o.get("sell_uid"))) return o;
        }
        throw new BackendServer.Fail(0, "转换单不存在");
    }

    private static Map<String, Object> contact(Map<String, Object> u) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("user_name", u == null ? "" : u.get("true_name"));
        p.put("mobile", u == null ? "" : u.get("mobile"));
        p.put("alipay", u == null ? "" : u.get("alipay"));
        return p;
    }

    /** Moves an order to a state and counts again, for every user, the orders waiting for them (the market badge). */
    private static void change(BackendServer.State st, List<Object> orders, Map<String, Object> o, long status) {
        o.put("status", status);
        o.put("update_time", now());
        for (Map<String, Object> u : st.users.values()) {
            int n = 0;
            for (Object x : orders) {
                Map<?, ?> y = (Map<?, ?>) x;
                int s = dec(y.get("status")).intValue();
                if (s == 2 && u.get("id").equals(y.get("buy_uid")) || s == 3 && u.get("id").equals(y.get("sell_uid"))) n++;
            }
            u.put("order_num", String.valueOf(n));
        }
    }

    /** Beans a seller gives for a request: its number plus the fee. */
    private static BigDecimal held(Map<String, Object> m, Map<String, Object> o) {
        return dec(o.get("buy_num")).multiply(BigDecimal.ONE.add(dec(m.get("fee")).movePointLeft(2))).stripTrailingZeros();
    }

    private static String total(Map<?, ?> o) {
        return dec(o.get("buy_num")).multiply(dec(o.get("buy_price"))).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Takes an amount and its fee from the user's beans and keeps the record. */
    private static Object beansOut(BackendServer.State st, BackendServer.Req r, String field, BigDecimal rate, String msg) {
        Map<String, Object> u = r.user();
        BigDecimal n = r.get(field).matches("\\d+(\\.\\d+)?") ? new BigDecimal(r.get(field)) : BigDecimal.ZERO;
        if (n.signum() <= 0) throw new BackendServer.Fail(0, "请输入有效数量");
        BigDecimal all = n.add(n.multiply(rate)).stripTrailingZeros();
        if (all.compareTo(dec(u.get("beans"))) > 0) throw new BackendServer.Fail(0, "可用广告豆不足，需" + all.toPlainString());
        u.put("beans", dec(u.get("beans")).subtract(all).stripTrailingZeros().toPlainString());
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("user_id", u.get("id"));
        t.put("type", field);
        t.put("num", n.toPlainString());
        t.put("beans", all.toPlainString());
        t.put("create_time", now());
        st.list("bean_transfers").add(t);
        return BackendServer.envelope(1, msg, null);
    }

    private static Map<String, Object> fruitOrder(List<Object> fruit, BackendServer.Req r) {
        List<Object> o = where(fruit, "id", r.need("id", "订单不存在"));
        if (o.isEmpty()) throw new BackendServer.Fail(0, "订单不存在");
        return (Map<String, Object>) o.get(0);
    }

    private static Map<String, Object> fruitParty(List<Object> fruit, BackendServer.Req r) {
        String me = (String) r.user().get("id");
        Map<String, Object> o = fruitOrder(fruit, r);
        if (!me.equals(o.get("buy_uid")) && !me.equals(o.get("sell_uid"))) throw new BackendServer.Fail(0, "订单不存在");
        return o;
    }

    /** One step of a fruit order by its buyer or seller (either when side is null); fruit moves when it closes or ends. */
    private static Object fruitStep(BackendServer.State st, List<Object> fruit, BackendServer.Req r, String side, String from, String to, String msg) {
        Map<String, Object> o = fruitParty(fruit, r);
        if (side != null && !r.user().get("id").equals(o.get(side)) || !from.equals(o.get("status"))) {
            throw new BackendServer.Fail(0, "当前订单状态不能进行此操作");
        }
        Map<String, Object> gets = "3".equals(to) ? st.users.get(o.get("buy_uid")) : "4".equals(to) ? st.users.get(o.get("sell_uid")) : null;
        if (gets != null) gets.put("fruit", dec(gets.get("fruit")).add(dec(o.get("sell_num"))).toPlainString());
        if ("2".equals(to)) o.put("pay_time", secs());
        o.put("status", to);
        return BackendServer.envelope(1, msg, null);
    }

    private static String fruitTotal(Map<?, ?> o) {
        return dec(o.get("sell_num")).multiply(dec(o.get("sell_price"))).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String mask(Object name) {
        String n = str(name);
        return n.isEmpty() ? "" : "*" + n.substring(1);
    }

    private static Map<String, Object> row(BackendServer.State st, Map<String, Object> o) {
        Map<String, Object> buyer = st.users.get(o.get("buy_uid"));
        Map<String, Object> row = new LinkedHashMap<>();
        for (String k : new String[]{"id", "buy_num", "buy_price", "update_time"}) row.put(k, o.get(k));
        row.put("headimgurl", buyer.get("headimgurl"));
        row.put("nickname", buyer.get("nickname"));
        row.put("price", total(o));
        return row;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static BigDecimal dec(Object o) {
        return o == null || str(o).isEmpty() ? BigDecimal.ZERO : new BigDecimal(str(o));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String secs() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
