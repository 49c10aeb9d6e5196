/*
 * Exercises the JD and Pinduoduo rebate screens and the tool box against the in-process server. It
 * covers browsing by tag, searching, opening detail pages and banners, the rebate order tabs, and
 * buying props with beans, ad value or codes. Because the tool box tests spend balances, use up
 * notices and codes in the shared server state, reseed restores those parts before every test.
 * clickBanner taps a banner page directly through the banner's ViewPager and returns the screen
 * that results.
 */
package com.xs.healthtree;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Rebate shopping on JD and Pinduoduo, the rebate orders and the tool box, from the home and mine tabs. */
@Config(qualifiers = "h1200dp") // a tall screen, so that whole lists are laid out
public class RebateTest extends AppTest {
    /** The tool box user, their props and the exchange codes as seeded: the jobs move balances, use up notices and codes. */
    @Before
    @SuppressWarnings("unchecked")
    public void reseed() throws Exception {
        // Reads the seed file relative to the working directory into an untyped Map; Gson turns
        // JSON numbers into Doubles in such maps.
        Map<String, Object> seed = server.gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8), Map.class);
        // The three replacements happen under the state object's monitor, so code locking the same
        // object sees either all old or all restored data.
        synchronized (server.state) {
            server.state.data.put("toolbox_user_props", seed.get("toolbox_user_props"));
            server.state.data.put("toolbox_codes", seed.get("toolbox_codes"));
            // putAll overlays only the seeded rebate fields on user 1016 and keeps the user's
            // other fields.
            server.state.users.get("1016").putAll((Map<String, Object>) seed.get("rebate_user"));
        }
    }

    @Test
    public void jdGoodsAreBrowsedByTagSearchedAndOpenedInJd() throws Exception {
        toHome();
        login("13800000001", "123456");
        assertShows(h.exec("click ivJd"), "ActivityMaiMaiJD", "家用电热水壶 1.7L 不锈钢", "纯棉毛巾 4条装", "五常大米 5kg", "返4.5GSO");
        String tag = h.exec("click 数码");
        assertShows(tag, "蓝牙运动耳机 长续航");
        // The tag must filter: goods outside it are gone, not just scrolled away.
        assertFalse(tag.contains("纯棉毛巾"));
        h.exec("click 精选");
        assertShows(h.exec("click 纯棉毛巾 4条装"), "ProductionDetailActivity", "棉语家纺专营店", "下单返1.0GSO", "立即购买",
                "须从本页跳转下单才能获得GSO返利");
        h.exec("click tvSubmit");
        List<?> visits = (List<?>) server.state.users.get("1001").get("jd_visits");
        // The buy button records the visit on the logged-in user (1001); the last entry must carry
        // the sku of the opened goods.
        assertEquals("100002", ((Map<?, ?>) visits.get(visits.size() - 1)).get("sku"));
        h.exec("back");
        // The search screen offers suggestion terms; clicking one runs that search.
        assertShows(h.exec("click rlSearch"), "京东自营", "耳机", "毛巾");
        String found = h.exec("click 京东自营");
        assertShows(found, "家用电热水壶 1.7L 不锈钢", "五常大米 5kg", "10元", "5元");
        // The suggestion's results exclude unrelated goods and are not the empty-result text.
        assertFalse(found.contains("纯棉毛巾") || found.contains("暂无相关商品"));
    }

    @Test
    public void jdSearchForNothingOrNoMatchShowsNoGoods() throws Exception {
        toHome();
        login("13800000001", "123456");
        h.exec("click ivJd");
        h.exec("click rlSearch");
        h.exec("type edSearch 耳机");
        assertShows(h.exec("click tvSearch"), "蓝牙运动耳机 长续航");
        h.exec("type edSearch 手机");
        String none = h.exec("click tvSearch");
        assertShows(none, "暂无相关商品");
        // With no match, no goods row may remain, only the empty-result text.
        assertFalse(none.contains("[tvTitle]"));
        // Searching for an empty term also gives the empty-result text instead of the full list.
        h.exec("type edSearch");
        String empty = h.exec("click tvSearch");
        assertShows(empty, "暂无相关商品");
        assertFalse(empty.contains("[tvTitle]"));
    }

    @Test
    public void pddGoodsAreBrowsedByTagSearchedAndOpened() throws Exception {
        toHome();
        login("13800000001", "123456");
        assertShows(h.exec("click ivPDD"), "ActivityMaiMaiPDD", "抽纸 24包整箱", "每日坚果 30袋", "厨房纸巾 6卷", "返2.5GSO");
        String tag = h.exec("click 食品");
        assertShows(tag, "每日坚果 30袋");
        assertFalse(tag.contains("抽纸"));
        h.exec("click 精选");
        String detail = h.exec("click 厨房纸巾 6卷");
        assertShows(detail, "ActivityProductionDetailPdd", "洁柔百货专营店", "领券购买", "元优惠券", "2020.01.01 - 2020.12.31", "5元券");
        // The coupon fields must be filled in: no literal "null" and no coupon label without an
        // amount.
        assertFalse(detail.contains("null") || detail.contains("[tvCoupon] 元券"));
        // The other product is opened from the detail screen, so two backs are needed to reach the
        // list.
        assertShows(h.exec("click 每日坚果 30袋"), "山野食品旗舰店", "下单返2.5GSO", "立即购买", "¥99.00");
        h.exec("back");
        h.exec("back");
        assertShows(h.exec("click rlSearch"), "洁柔", "坚果");
        String found = h.exec("click 洁柔");
        assertShows(found, "抽纸 24包整箱", "厨房纸巾 6卷", "5元", "3元", "1.2GSO");
        // The term matches the shop, not the product titles, so the nut goods of another shop are
        // left out.
        assertFalse(found.contains("每日坚果"));
    }

    @Test
    public void pddSearchWithoutMatchShowsNoGoodsUntilASearchFindsSome() throws Exception {
        toHome();
        login("13800000001", "123456");
        h.exec("click ivPDD");
        h.exec("click rlSearch");
        h.exec("type edSearch 手机");
        assertShows(h.exec("click tvSearch"), "暂无相关商品");
        h.exec("type edSearch 坚果");
        String found = h.exec("click tvSearch");
        assertShows(found, "每日坚果 30袋", "2.5GSO");
        assertFalse(found.contains("暂无相关商品") || found.contains("[tvCouponMoney]"));
        h.exec("type edSearch 手机");
        // A failed search after a successful one must clear the earlier results.
        assertFalse(h.exec("click tvSearch").contains("[tvTitle]"));
    }

    @Test
    public void rebateShopBannersOpenTheirJdAndPddGoods() throws Exception {
        toHome();
        login("13800000001", "123456");
        h.exec("click mtAd");
        String shop = h.exec("click mtZZStore");
        assertShows(shop, "ActivityMaiMai", "蓝牙运动耳机 长续航", "抽纸 24包整箱", "每日坚果 30袋");
        // The shop lists only some goods; kitchen paper is not among them.
        assertFalse(shop.contains("厨房纸巾"));
        // Banner page 0 opens a JD detail, page 1 a Pinduoduo detail.
        assertShows(clickBanner(0), "ProductionDetailActivity", "蓝牙运动耳机 长续航", "云听数码旗舰店", "下单返4.5GSO", "领券购买");
        h.exec("back");
        assertShows(clickBanner(1), "ActivityProductionDetailPdd", "每日坚果 30袋", "山野食品旗舰店");
    }

    @Test
    public void rebateOrdersAreListedByPlatformAndState() throws Exception {
        toHome();
        login("13800000001", "123456");
        h.exec("click mtSelf");
        h.exec("click rlGSO");
        assertShows(h.exec("click rlOrder"), "京东GSO订单", "JD20200105001", "JD20200108002", "JD20200102003", "返4.5GSO");
        // Each swipe moves to the next status tab (credited, pending, invalid), and each tab shows
        // only its own orders.
        String credited = h.exec("swipe vp");
        assertShows(credited, "JD20200105001", "已到账");
        assertFalse(credited.contains("JD20200108002"));
        assertShows(h.exec("swipe vp"), "JD20200108002", "即将到账");
        assertShows(h.exec("swipe vp"), "JD20200102003", "已失效");
        h.exec("back");
        String pdd = h.exec("click rlOrderPdd");
        assertShows(pdd, "拼多多GSO订单", "PDD20200106001", "PDD20200109002");
        // The Pinduoduo list must contain no JD orders.
        assertFalse(pdd.contains("JD2020"));
    }

    @Test
    public void userWithoutRebateOrdersSeesNone() throws Exception {
        toHome();
        login("13800000016", "123456");
        h.exec("click mtSelf");
        h.exec("click rlGSO");
        String none = h.exec("click rlOrder");
        assertShows(none, "京东GSO订单", "暂无订单");
        // An empty list shows the empty text and no order rows.
        assertFalse(none.contains("[tvOrderNo]"));
    }

    @Test
    public void toolBoxNoticesTheExpiredPropAndBuysPropsWithAdBeans() throws Exception {
        toHome();
        login("13800000016", "123456");
        // Entering the tool box raises a notice for the expired prop.
        assertShows(h.exec("click mtTopTools"), "ActivityToolBox", "充电宝", "记事本", "传真机", "暂未开放", "已过期(1)",
                "您的道具【记事本】已到期");
        h.exec("click ivClose");
        // With the reseeded 12 beans, two chargers can be bought.
        assertShows(h.exec("click tvGo in 充电宝"), "当前广告豆可兑换2个充电宝");
        h.exec("click tvPlus");
        assertShows(h.exec("click btn1"), "兑换成功，充电宝已开始经营", "使用中(2)");
        // Beans drop from the reseeded 12 to 2, and the bean log below records -10.
        assertEquals("2", server.state.users.get("1016").get("beans"));
        String inUse = h.exec("swipe vpTools");
        assertShows(inUse, "充电宝", "经营期至");
        // The in-use tab lists only props still running; the expired one appears on the next tab.
        assertFalse(inUse.contains("记事本"));
        assertShows(h.exec("swipe vpTools"), "记事本", "经营期至： 2020-01-10 00:00");
        assertShows(h.exec("open ActivitySelfAdBean"), "兑换道具充电宝", "-10");
    }

    @Test
    public void buyingIsRefusedWithoutEnoughBeansOrAdValueOrOverTheHoldingLimit() throws Exception {
        toHome();
        login("13800000016", "123456");
        h.exec("click mtTopTools");
        h.exec("click ivClose");
        h.exec("click tvGo in 记事本");
        // The notebook needs 20 beans and the user has 12, so the shortfall dialog offers
        // recruiting instead.
        assertShows(h.exec("click btn1"), "兑换记事本需要广告豆：20", "当前广告豆不足", "招募合伙人来助力");
        h.exec("click ivClose");
        h.exec("click tvGo in 充电宝");
        // btn2 pays with ad value, which is too low for the charger.
        assertShows(h.exec("click btn2"), "toast: 广告值不足");
        h.exec("click tvGo in 充电宝");
        h.exec("type edCount 3");
        // Asking for 3 is refused because at most 2 chargers may be held.
        assertShows(h.exec("click btn1"), "toast: 充电宝最多持有2个", "[cdt_txt] 使用中\n");
        assertEquals("12", server.state.users.get("1016").get("beans"));
        // Neither refusal may touch the reseeded balances of 12 beans and 3 ad value.
        assertEquals("3", server.state.users.get("1016").get("ad_value"));
    }

    @Test
    public void codePropIsBoughtOnlyWithAValidExchangeCode() throws Exception {
        toHome();
        login("13800000016", "123456");
        h.exec("click mtTopTools");
        h.exec("click ivClose");
        assertShows(h.exec("click tvGo in 传真机"), "输入兑换码，选择支付方式");
        // An empty code is refused before the server is asked.
        assertShows(h.exec("click tvBtn1"), "toast: 请输入兑换码");
        h.exec("type edCode FAX0000");
        assertShows(h.exec("click tvBtn1"), "toast: 兑换码无效");
        h.exec("click tvGo in 传真机");
        h.exec("type edCode FAX2020");
        assertShows(h.exec("click tvBtn2"), "兑换成功，传真机已开始经营", "使用中(1)");
        assertEquals("1", server.state.users.get("1016").get("ad_value"));
        // The valid code with btn2 spends ad value, 3 down to 1, while beans stay at 12.
        assertEquals("12", server.state.users.get("1016").get("beans"));
    }

    /** Shows the banner's page and taps its picture. */
    private String clickBanner(int index) {
        // The ViewPager is the first child of the view with id bannerMM.
        ViewPager pager = (ViewPager) ((ViewGroup) h.find("bannerMM")).getChildAt(0);
        // Switching without smooth scrolling lets the page change at once; settle then runs
        // pending layout and messages.
        pager.setCurrentItem(index, false);
        h.settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages lie side by side, so the visible one is the child whose left edge equals the
            // pager's scroll offset; only that one is clicked.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        }
        return h.settle();
    }
}
