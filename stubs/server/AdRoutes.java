/*
 * Registers the ad reward routes on one BackendServer. Each reward is saved as a claim map of
 * user_id, id, kind, num and day in runtime lists added to the state's data. The claimed and count
 * helpers read those lists to allow one claim per user, item and kind, and a daily cap per kind.
 * Reward-video tokens are kept in a local map from the time they are issued until they are
 * claimed. Balances are stored as decimal strings on the user map and changed through add.
 */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.StartRoutes.obj;
import static server.StartRoutes.today;
import static server.StartRoutes.who;

/**
 * Part of the backend stand-in: the ads' quizzes (看一看 and the older red-packet videos), their red packets and ad
 * beans, the extra red packet by phone and link clicks; reward videos (a token per view, claimed once with
 * md5(key + user id + token)); the picture quiz's fruit, the shared red packet's video, the camera task, the floating
 * icons, and what a logged-out user kept, claimed at registration. Data under "ad_quiz" and the keys after it.
 */
class AdRoutes {
    /** AppConfig.S3 of the app: the key of the reward videos' claim. */
    private static final String KEY = "YOUR_S3_KEY";

    @SuppressWarnings("unchecked")
    static void register(BackendServer s) {
        BackendServer.State st = s.state;
        Map<String, Object> quiz = obj(st, "ad_quiz");
        Map<String, Object> rv = obj(st, "reward_video");
        Map<String, Object> cam = obj(st, "camera");
        List<Object> claims = log(st, "ad_claims"), links = log(st, "ad_links"), pics = log(st, "camera_pics");
        Map<String, Map<String, Object>> tokens = new HashMap<>();

        // 看一看：广告详情与答题
        s.route(r -> {
            Map<String, Object> ad = ad(st, r.get("id"));
            return offer(claims, quiz, who(r), ad.get("id"), "see", detail(quiz, ad));
        }, "api/level/getadvert");
        s.route(r -> {
            Map<String, Object> u = who(r);
            Map<String, Object> ad = ad(st, r.get("id"));
            if (!answer(ad).equals(r.get("answer")) || !("q" + ad.get("id")).equals(r.get("answer_id"))) throw fail("答案错误，请再看看广告");
            String reward = reward(quiz, ad);
            boolean red = red(quiz, ad);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("brand", ad.get("brand"));
            if (u == null) {
                d.put("adcoin", reward);
                return BackendServer.envelope(700, "答对了！本次可得" + reward + "广告豆，注册登录后领取", d);
            }
            if (claimed(claims, u, ad.get("id"), "see")) throw fail("该广告的奖励您已领取");
            if (count(claims, u, "see") >= num(quiz.get("daily")).intValue()) {
                d.put("text", quiz.get("limit_msg"));
                d.put("button", "邀请好友");
                return BackendServer.envelope(3, "", d);
            }
            add(u, red ? "money" : "beans", reward);
            claims.add(claim(u, ad.get("id"), "see", reward));
            ad.put("man_num_new", String.valueOf(num(ad.get("man_num_new")).intValue() + 1));
            ad.put("man_get_new", num(ad.get("man_get_new")).add(num(reward)).toPlainString());
            d.put("money", reward);
            d.put("text", "获得" + reward + (red ? "元红包，已存入余额" : "广告豆"));
            d.put("button", "分享给好友");
            d.put("adv_show", 1);
            d.put("is_force", 0);
            d.put("extra", quiz.get("after"));
            return BackendServer.envelope(1, "领取成功", d);
        }, "api/level/getdrawred");
        // 额外红包：填写本人注册手机号验证后领取，每条广告一次
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> ad = ad(st, r.get("aid"));
            Map<String, Object> extra = (Map<String, Object>) ((Map<String, Object>) quiz.get("extra")).get(str(ad.get("id")));
            if (extra == null) throw fail("该广告没有额外红包");
            if (!r.get("mobile").equals(u.get("mobile"))) throw fail("手机号与注册手机号不一致");
            if (claimed(claims, u, ad.get("id"), "extra")) throw fail("您已领取过该红包");
            add(u, "money", str(extra.get("money")));
            claims.add(claim(u, ad.get("id"), "extra", str(extra.get("money"))));
            return BackendServer.envelope(1, "", StartRoutes.single("text", "验证成功，" + extra.get("money") + "元红包已存入余额"));
        }, "api/draw/extraRed");
        s.route(r -> {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("user_id", r.get("user_id"));
            l.put("aid", r.need("aid", "缺少广告"));
            l.put("type", r.get("type"));
            links.add(l);
            return "";
        }, "api/user/urlLog");
        s.route(r -> {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("user_id", r.get("user_id"));
            l.put("entry", r.get("type"));
            log(st, "reward_entries").add(l);
            return "";
        }, "api/User/getUrge");

        // 红包视频（树上的红包）：答对领现金红包，每条一次，每天有次数
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> ad = ad(st, r.get("aid"));
            Map<String, Object> d = detail(quiz, ad);
            d.put("man_num", ad.get("man_num_new"));
            d.put("man_get", ad.get("man_get_new"));
            return offer(claims, quiz, u, ad.get("id"), "hot", d);
        }, "api/draw/getHotAd");
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> ad = ad(st, r.get("aid"));
            if (!answer(ad).equals(r.get("answer"))) throw fail("答案错误，请再看看视频");
            if (claimed(claims, u, ad.get("id"), "hot")) throw fail("该红包您已领取");
            if (count(claims, u, "hot") >= num(quiz.get("daily")).intValue()) return BackendServer.envelope(3, str(quiz.get("limit_msg")), null);
            String money = red(quiz, ad) ? reward(quiz, ad) : str(quiz.get("hot_money"));
            add(u, "money", money);
            claims.add(claim(u, ad.get("id"), "hot", money));
            return BackendServer.envelope(1, "恭喜获得" + money + "元红包", StartRoutes.single("money", money));
        }, "api/draw/getHot");

        // 分享红包的视频：答对后参与瓜分，每人每个红包一次
        s.route(r -> {
            r.user();
            Map<String, Object> p = find(st.list("share_reds"), "partition_id", r.get("partition_id"), "红包不存在或已结束");
            return detail(quiz, ad(st, str(p.get("aid"))));
        }, "api/reds/getRedVideo");
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> p = find(st.list("share_reds"), "partition_id", r.get("partition_id"), "红包不存在或已结束");
            if (!answer(ad(st, str(p.get("aid")))).equals(r.get("answer"))) throw fail("答案错误，请再看看视频");
            if (claimed(claims, u, p.get("partition_id"), "share_red")) throw fail("您已参与过这个红包");
            add(u, "money", str(p.get("share")));
            claims.add(claim(u, p.get("partition_id"), "share_red", str(p.get("share"))));
            return BackendServer.envelope(1, "答对了！瓜分到" + p.get("share") + "元，已存入余额", "");
        }, "api/reds/answer");

        // 摘白果：看图答题，每颗白果一次，领 num 个白果
        s.route(r -> {
            r.user();
            Map<String, Object> f = find(st.list("fruit_ads"), "id", r.get("aid"), "这颗白果已经不在了");
            Map<String, Object> d = detail(quiz, ad(st, str(f.get("o_aid"))));
            d.putAll(f);
            d.put("url", f.get("pic"));
            return d;
        }, "api/draw/getFruitAd");
        s.route(r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> f = find(st.list("fruit_ads"), "id", r.get("id"), "这颗白果已经不在了");
            if (!answer(ad(st, str(f.get("o_aid")))).equals(r.get("answer"))) throw fail("答案错误，请再看看图片");
            if (claimed(claims, u, f.get("id"), "fruit")) throw fail("这颗白果已经摘过了");
            String n = num(r.get("num").isEmpty() ? "1" : r.get("num")).toPlainString();
            add(u, "fruit", n);
            WalletRoutes.log(StartRoutes.obj(st, "wallet"), "fruit_log", u, "msg", "摘白果", "num", "+" + n);
            claims.add(claim(u, f.get("id"), "fruit", n));
            f.put("man_num", String.valueOf(num(f.get("man_num")).intValue() + 1));
            f.put("man_get", num(f.get("man_get")).add(num(n)).toPlainString());
            return BackendServer.envelope(1, "摘取成功，获得" + n + "个白果", StartRoutes.single("money", n));
        }, "api/draw/getFruit");

        // 激励视频：每次观看先领一个 token，看完凭 md5(KEY + user_id + token) 领一次
        s.route(r -> {
            Map<String, Object> u = who(r);
            String kind = r.path.endsWith("multipletoken") ? "task" : r.path.endsWith("bai") ? "detail" : "home";
            if (kind.equals("task") && num(r.user().get("video_num")).intValue() <= 0) throw fail("今日视频任务已完成，明天再来吧");
            if (u != null && count(claims, u, kind) >= num(rv.get("daily")).intValue()) return BackendServer.envelope(500, str(rv.get("limit_msg")), null);
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("token", UUID.randomUUID().toString().replace("-", ""));
            t.put("type", num(rv.get("type")).intValue());
            Map<String, Object> issued = new LinkedHashMap<>(t);
            issued.put("kind", kind);
            issued.put("user_id", u == null ? "" : u.get("id"));
            tokens.put((String) t.get("token"), issued);
            return t;
        }, "api/home/leaderToken", "api/home/leaderTokenBai", "api/home/multipleToken");
        s.route(r -> {
            Map<String, Object> u = who(r);
            String kind = r.path.endsWith("multipleadv") ? "task" : r.path.endsWith("bai") ? "detail" : "home";
            Map<String, Object> t = null;
            for (Map<String, Object> o : tokens.values()) {
                // A token matches only when its kind, its user id and md5(KEY + user_id + token)
                // all agree with the request; the last match wins. It is removed just below, so
                // each token pays once.
                if (o.get("kind").equals(kind) && o.get("user_id").equals(r.get("user_id")) && md5(KEY + r.get("user_id") + o.get("token")).equals(r.get("leader_token"))) t = o;
            }
            if (t == null) throw fail("视频奖励校验失败");
            tokens.remove(t.get("token"));
            String coin = str(rv.get(kind.equals("task") ? "task_adcoin" : "adcoin"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("adcoin", coin);
            if (u == null) return BackendServer.envelope(700, "看完视频可得" + coin + "广告豆，注册登录后领取", d);
            add(u, "adcoin", coin);
            claims.add(claim(u, t.get("token"), kind, coin));
            adcoinLog(st, u, "看激励视频奖励", coin);
            d.put("text", "获得" + coin + "广告币");
            if (kind.equals("task")) {
                u.put("video_num", String.valueOf(num(u.get("video_num")).intValue() - 1));
                d.put("text", d.get("text") + "，今日还可观看" + u.get("video_num") + "次");
            }
            return BackendServer.envelope(1, "", d);
        }, "api/home/getWorkAdv", "api/home/getWorkAdvBai", "api/home/getMultipleAdv");
        s.route(r -> {
            Map<String, Object> f = new LinkedHashMap<>(obj(st, "float_icons"));
            Map<String, Object> reward = new LinkedHashMap<>((Map<String, Object>) f.get("reward"));
            reward.put("token", UUID.randomUUID().toString().replace("-", ""));
            f.put("reward", reward);
            return f;
        }, "api/home/getFloat");

        // 拍一拍：上传广告照片得广告币，每天有次数
        s.route(r -> {
            Map<String, Object> u = r.user();
            String file = r.need("file", "请先拍摄广告照片");
            if (count(pics, u, "pic") >= num(cam.get("daily")).intValue()) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("text", cam.get("limit_text"));
                d.put("button", cam.get("limit_button"));
                return BackendServer.envelope(2, "", d);
            }
            Map<String, Object> p = claim(u, String.valueOf(pics.size() + 1), "pic", str(cam.get("adcoin")));
            p.put("pic", s.fileUrl(file));
            p.put("address", r.get("address").isEmpty() ? "未知地点" : r.get("address"));
            p.put("adcoin", p.get("num"));
            p.put("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            pics.add(p);
            add(u, "adcoin", str(cam.get("adcoin")));
            adcoinLog(st, u, "拍一拍广告奖励", str(cam.get("adcoin")));
            return result(cam, p);
        }, "api/user/upload");
        s.route(r -> {
            Map<String, Object> u = r.user();
            for (Object o : pics) {
                Map<String, Object> p = (Map<String, Object>) o;
                if (p.get("id").equals(r.get("id")) && p.get("user_id").equals(u.get("id"))) return result(cam, p);
            }
            throw fail("照片不存在");
        }, "api/user/myPic");
        s.route(r -> {
            Map<String, Object> u = r.user();
            List<Object> mine = new ArrayList<>();
            for (Object o : pics) if (((Map<?, ?>) o).get("user_id").equals(u.get("id"))) mine.add(0, o);
            return StartRoutes.page(mine, r.getInt("page", 1));
        }, "api/user/myPics");
    }

    /** Registration: what the user earned logged out today (ads answered, reward videos), as the app kept it. */
    @SuppressWarnings("unchecked")
    static void claimUnlogin(BackendServer.State st, Map<String, Object> u, String record) {
        if (record.isEmpty()) return;
        Map<String, Object> rec = new com.google.gson.Gson().fromJson(record, Map.class);
        Map<String, Object> limits = obj(st, "unlogin_video");
        BigDecimal total = BigDecimal.ZERO;
        List<String> seen = new ArrayList<>();
        for (Object o : rec.get("video") == null ? new ArrayList<>() : (List<Object>) rec.get("video")) {
            String aid = str(((Map<?, ?>) o).get("aid"));
            // Each ad counts once, and only while fewer than unlogin_video's see ads have been
            // counted. An entry is skipped when its date_time, read as epoch millis, falls on
            // another day or is not a number.
            if (!seen.contains(aid) && seen.size() < num(limits.get("see")).intValue() && isToday(((Map<?, ?>) o).get("date_time"))) {
                seen.add(aid);
                total = total.add(num(reward(obj(st, "ad_quiz"), ad(st, aid))));
            }
        }
        int views = 0;
        for (Object o : rec.get("ert") == null ? new ArrayList<>() : (List<Object>) rec.get("ert")) {
            if (views < num(limits.get("num")).intValue() && isToday(((Map<?, ?>) o).get("date_time"))) {
                views++;
                total = total.add(num(obj(st, "reward_video").get("adcoin")));
            }
        }
        add(u, "beans", total.toPlainString());
    }

    /** The daily tasks still open: the task videos, sharing to Moments, and the task list. */
    static int openTasks(BackendServer.State st, Map<String, Object> u) {
        return st.list("tasks").size() + (num(u.get("video_num")).intValue() > 0 ? 1 : 0) + (today().equals(u.get("shared")) ? 0 : 1);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> ad(BackendServer.State st, String id) {
        for (Object o : st.list("ads")) if (id.equals(((Map<?, ?>) o).get("id"))) return (Map<String, Object>) o;
        throw fail("广告不存在或已下架");
    }

    /** The answer is the brand; the grid holds its characters among others, in code point order. */
    private static String answer(Map<String, Object> ad) {
        // split("") gives one char per item, so a brand "ABC" must be answered "A,B,C".
        return String.join(",", str(ad.get("brand")).split(""));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> detail(Map<String, Object> quiz, Map<String, Object> ad) {
        Map<String, Object> d = new LinkedHashMap<>(ad);
        List<String> grid = new ArrayList<>();
        // The grid is the brand's characters followed by the quiz filler with duplicates dropped,
        // so every character of the answer is always in it.
        for (String c : (str(ad.get("brand")) + quiz.get("filler")).split("")) if (!grid.contains(c)) grid.add(c);
        grid.sort(null);
        d.put("answer", answer(ad));
        d.put("issue", String.join(",", grid));
        d.put("answer_id", "q" + ad.get("id"));
        d.put("cue", quiz.get("cue"));
        d.put("sub_title", quiz.get("sub_title"));
        d.put("is_video", num(ad.get("is_video")).intValue());
        d.put("type", red(quiz, ad) ? 1 : 2);
        Map<String, Object> link = (Map<String, Object>) ((Map<String, Object>) quiz.get("links")).get(str(ad.get("id")));
        d.put("types", link == null ? "1" : "2");
        if (link != null) d.putAll(link);
        Map<String, Object> extra = (Map<String, Object>) ((Map<String, Object>) quiz.get("extra")).get(str(ad.get("id")));
        d.put("extra_type", extra == null ? "2" : "1");
        if (extra != null) for (Map.Entry<String, Object> e : extra.entrySet()) d.put("extra_" + e.getKey(), e.getValue());
        for (Map.Entry<String, Object> e : ((Map<String, Object>) quiz.get("share")).entrySet()) d.put("share_" + e.getKey(), e.getValue());
        return d;
    }

    private static boolean red(Map<String, Object> quiz, Map<String, Object> ad) {
        return ((Map<?, ?>) quiz.get("red")).containsKey(str(ad.get("id")));
    }

    /** A red packet's amount, else the ad's beans per view (what it paid out so far over the views). */
    private static String reward(Map<String, Object> quiz, Map<String, Object> ad) {
        Object money = ((Map<?, ?>) quiz.get("red")).get(str(ad.get("id")));
        if (money != null) return str(money);
        // Beans per view are man_get_new divided by man_num_new, rounded half up to a whole
        // number; for example 25 over 10 gives 3. A man_num_new that is 0 or empty makes divide
        // throw ArithmeticException.
        return num(ad.get("man_get_new")).divide(num(ad.get("man_num_new")), 0, RoundingMode.HALF_UP).toPlainString();
    }

    private static Map<String, Object> result(Map<String, Object> cam, Map<String, Object> p) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"button", "head", "adv_text", "share_url", "banner", "goods"}) d.put(k, cam.get(k));
        d.put("text", "拍摄成功，获得" + p.get("num") + "广告币");
        d.put("adcoin", p.get("num"));
        d.put("pic", p.get("pic"));
        d.put("address", "拍摄于：" + p.get("address"));
        return BackendServer.envelope(1, "", d);
    }

    /** An ad to answer: 3 when the user has claimed it, 5 when the day's claims are used up. */
    private static Map<String, Object> offer(List<Object> claims, Map<String, Object> quiz, Map<String, Object> u, Object id, String kind, Object d) {
        if (u != null && claimed(claims, u, id, kind)) return BackendServer.envelope(3, "已领取", d);
        if (u != null && count(claims, u, kind) >= num(quiz.get("daily")).intValue()) return BackendServer.envelope(5, str(quiz.get("limit_msg")), d);
        return BackendServer.envelope(1, "", d);
    }

    private static Map<String, Object> claim(Map<String, Object> u, Object id, String kind, String num) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("user_id", u.get("id"));
        c.put("id", str(id));
        c.put("kind", kind);
        c.put("num", num);
        c.put("day", today());
        return c;
    }

    private static boolean claimed(List<Object> claims, Map<String, Object> u, Object id, String kind) {
        for (Object o : claims) {
            Map<?, ?> c = (Map<?, ?>) o;
            if (c.get("user_id").equals(u.get("id")) && c.get("id").equals(str(id)) && c.get("kind").equals(kind)) return true;
        }
        return false;
    }

    private static int count(List<Object> claims, Map<String, Object> u, String kind) {
        int n = 0;
        for (Object o : claims) {
            Map<?, ?> c = (Map<?, ?>) o;
            if (c.get("user_id").equals(u.get("id")) && c.get("kind").equals(kind) && today().equals(c.get("day"))) n++;
        }
        return n;
    }

    private static void adcoinLog(BackendServer.State st, Map<String, Object> u, String msg, String coin) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("user_id", u.get("id"));
        l.put("msg", msg);
        l.put("num", "+" + coin);
        l.put("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        st.list("adcoin_log").add(0, l);
    }

    /** A runtime list of the state, kept beside the data file's lists. */
    private static List<Object> log(BackendServer.State st, String name) {
        st.data.putIfAbsent(name, new ArrayList<>());
        return st.list(name);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(List<Object> all, String key, String value, String missing) {
        for (Object o : all) if (value.equals(((Map<?, ?>) o).get(key))) return (Map<String, Object>) o;
        throw fail(missing);
    }

    private static boolean isToday(Object millis) {
        try {
            return java.time.Instant.ofEpochMilli(Long.parseLong(str(millis))).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString().equals(today());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static void add(Map<String, Object> u, String key, String amount) {
        u.put(key, num(u.get(key)).add(num(amount)).toPlainString());
    }

    private static BigDecimal num(Object v) {
        return str(v).isEmpty() ? BigDecimal.ZERO : new BigDecimal(str(v));
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    private static BackendServer.Fail fail(String msg) {
        return new BackendServer.Fail(0, msg);
    }
}
