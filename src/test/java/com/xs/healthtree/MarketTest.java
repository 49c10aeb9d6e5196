/*
 * Drives the app through h.exec screen commands as two seeded users who trade with each other.
 * Each test checks both the screen text and the server state that the actions change. Money tests
 * read a balance just before acting and assert the exact change afterwards, so they do not rely on
 * the amounts other tests leave behind. figure reads a user's balance and state reads an order's
 * status from the server maps.
 */
package com.xs.healthtree;

import android.graphics.Bitmap;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The ad-bean market (see, publish, sell, settle, cancel, notices), moving ad beans out, and the fruit market. Users
 * 1401 (果果) and 1402 (豆豆) of data.json trade with each other; each test reads the figures it changes first.
 */
public class MarketTest extends AppTest {
    /**
     * Mobile numbers of the two trading users; both log in with the same password.
     */
    private static final String GUO = "13814000001", DOU = "13814000002";

    /**
     * Starts from home every time, so a test can switch users midway. Returns the description of
     * the market screen.
     */
    private String toMarket(String mobile) throws Exception {
        toHome();
        login(mobile, "123456");
        h.exec("click mtAd");
        return h.exec("click mtZZTrans");
    }

    private static BigDecimal figure(String user, String key) {
        // Goes through String.valueOf so a stored number and a stored string both parse. Results
        // of arithmetic are compared with compareTo, as in the sell test, because BigDecimal
        // equals also compares scale.
        return new BigDecimal(String.valueOf(server.state.users.get(user).get(key)));
    }

    private static Object state(String list, Object id) {
        for (Object o : server.state.list(list)) {
            Map<?, ?> m = (Map<?, ?>) o;
            // Ids are compared as text, so the int 2 passed by a test matches a stored 2 or "2".
            // Gives null when no order has the id.
            if (String.valueOf(id).equals(String.valueOf(m.get("id")))) return String.valueOf(m.get("status"));
        }
        return null;
    }

    @Test
    public void marketShowsTodaysFiguresNoticesAndSearchesOpenRequests() throws Exception {
        assertShows(toMarket(DOU), "ActivityZZTransCenter", "1.2000", "+1.69%", "1.2200", "当前广告豆：",
                "转换中心开放时间调整为每天9:00-21:00", "[tvName] 果果", "[tvName] 豆豆", "单个价值：1.2500  总额：12.50");
        // Searching by name narrows the open requests to that user's; an unknown name shows the
        // empty-result text.
        h.exec("type edSearch 果果");
        String s = h.exec("click ivSearch");
        assertShows(s, "[tvName] 果果");
        assertFalse(s.contains("[tvName] 豆豆"));
        h.exec("type edSearch 无此人");
        assertShows(h.exec("click ivSearch"), "[tvLoadingText] 没有找到相关求购");
    }

    @Test
    public void publishingABuyRequestHoldsNoBeans() throws Exception {
        toMarket(DOU);
        assertShows(h.exec("click llBuy"), "ActivityMarketPurchase", "剩余广告豆：", "发布求购不冻结资产");
        h.exec("click btn1");
        assertShows(h.exec("click tvPlus"), "[edCount] 2");
        h.exec("type edCount");
        // Pressing minus on an emptied field gives 1 rather than a zero or negative count.
        assertShows(h.exec("click tvMin"), "[edCount] 1");
        h.exec("type edCount 0");
        assertShows(h.exec("click tvSubmit"), "请输入有效的交易数量");
        // Read after the refused submit and before the valid one, so the only change checked is
        // the publish itself, which must leave the beans equal.
        BigDecimal beans = figure("1402", "beans");
        h.exec("type edCount 17");
        h.exec("type edPrice 1.1");
        assertShows(h.exec("click tvSubmit"), "ActivityZZTransCenter", "发布成功", "需求数量：17");
        assertEquals(beans, figure("1402", "beans"));
    }

    @Test
    public void sellingToARequestAsksTheTradePasswordAndHoldsTheBeans() throws Exception {
        toMarket(GUO);
        h.exec("type edSearch 豆豆");
        h.exec("click ivSearch");
        // The 10% fee comes on top of the requested amount: 30 requested beans cost 30 + 3 = 33.
        assertShows(h.exec("click tvExchange"), "ActivityMarketExchangeDetail", "需要广告豆数量：30", "转换费率：10%", "需扣除广告豆：33");
        h.exec("click tvExchange");
        h.exec("grant");
        BigDecimal beans = figure("1401", "beans");
        h.exec("type edPwd 111111");
        h.exec("click btnSure");
        // A wrong trade password must fail without taking any beans.
        assertShows(h.exec("click dia_sure"), "交易密码错误");
        assertEquals(beans, figure("1401", "beans"));
        h.exec("click tvExchange");
        h.exec("type edPwd 666666");
        h.exec("click btnSure");
        assertShows(h.exec("click dia_sure"), "提交成功", "转换广告豆：30", "实际扣除广告豆：33");
        assertShows(h.exec("click btn1"), "ActivityMarketOrder", "数量：30", "待付款");
        // 33 beans are taken: 30 sold plus the 3-bean fee. Order 2 must now be in status "2".
        assertEquals(0, beans.subtract(new BigDecimal(33)).compareTo(figure("1401", "beans")));
        assertEquals("2", state("market_orders", 2));
    }

    @Test
    public void buyerPaysWithAProofPictureAndTheSellerConfirmsTheBeans() throws Exception {
        toMarket(GUO);
        h.exec("click llOrder");
        // 8 beans for 9.60 means 1.20 per bean.
        assertShows(h.exec("click 数量：8"), "ActivityMarketOrderDetail", "卖家姓名：李豆豆", "本次需要支付金额：9.60");
        // Paying without a proof picture is refused.
        assertShows(h.exec("click tvPay"), "请上传相关截图");
        h.exec("click ivUpload");
        h.exec("grant");
        // the gallery's reply to the screen's pick request (TAKE_LOCAL_PIC)
        File png = new File(h.app().getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Any valid image will do, and an 8x8 PNG keeps the file small.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        h.exec("photo " + png);
        h.exec("click tvPay");
        assertShows(h.exec("click dia_sure"), "等待对方收款");
        // Payment moves the order to status 3. Only the seller's confirmation moves it to 4 and
        // credits the buyer's 8 beans.
        assertEquals("3", state("market_orders", 4));
        h.exec("click ivClose");
        login(DOU, "123456");
        h.exec("back");
        h.exec("click llOrder");
        assertShows(h.exec("click 数量：8"), "需求方姓名：王小果", "tvReceive");
        assertShows(h.exec("click ivUploadImg"), "ActivityPicShow");
        h.exec("back");
        BigDecimal beans = figure("1401", "beans");
        h.exec("click tvReceive");
        assertShows(h.exec("click dia_sure"), "恭喜你", "转换广告豆成功！");
        assertEquals(beans.add(new BigDecimal(8)), figure("1401", "beans"));
        assertEquals("4", state("market_orders", 4));
    }

    @Test
    public void cancellingAnOpenRequestMovesItToDone() throws Exception {
        toMarket(GUO);
        assertShows(h.exec("click llOrder"), "求购中", "tvCancel");
        // Counts the orders already in status 5 first, so the check holds whatever earlier tests
        // left behind.
        long cancelled = server.state.list("market_orders").stream().filter(o -> "5".equals(String.valueOf(((Map<?, ?>) o).get("status")))).count();
        assertShows(h.exec("click tvCancel"), "撤销转换单成功");
        assertEquals(cancelled + 1, server.state.list("market_orders").stream().filter(o -> "5".equals(String.valueOf(((Map<?, ?>) o).get("status")))).count());
    }

    @Test
    public void marketNoticesByType() throws Exception {
        toMarket(DOU);
        assertShows(h.exec("click rlNotice"), "ActivityMarketNotice", "平台公告", "交易指南", "严禁场外交易，谨防诈骗");
        // The guide tab is the second of the two pages.
        assertShows(h.exec("click 交易指南"), "[vpNotice] page 2/2");
        assertShows(h.exec("click 如何发布求购"), "WebViewActivity");
    }

    @Test
    public void buyingNeedsLoginAndTheRealName() throws Exception {
        toHome();
        h.exec("click mtAd");
        // Without a login the market opens the login screen first. After login, a user without a
        // verified real name is sent to verification both from the buy button and from the fruit
        // market.
        assertShows(h.exec("click mtZZTrans"), "ActivityLogin");
        h.exec("type etPhone 13800000001");
        h.exec("type etPwd 123456");
        h.exec("click tvLogin");
        h.exec("click mtZZTrans");
        assertShows(h.exec("click llBuy"), "ActivityNameVerifyPreview");
        h.exec("open MarketActivity");
        assertShows(h.exec("click tvSend"), "TrueNameActivity");
    }

    @Test
    public void transferringBeansOutChargesTheFee() throws Exception {
        toHome();
        login(DOU, "123456");
        h.exec("click mtSelf");
        assertShows(h.exec("click llSelfOtc"), "ActivityOtcExchange", "广告豆：5%，多多值：2%", "30多多值");
        assertShows(h.exec("click tvBtn"), "请输入提币金额");
        BigDecimal beans = figure("1402", "beans");
        h.exec("type edMoney 10");
        // The bean fee is 5%, so moving 10 beans takes 10.5. The new available figure is computed
        // from the balance read just before.
        assertShows(h.exec("click tvBtn"), "划转成功", "可用：" + beans.subtract(new BigDecimal("10.5")).toPlainString() + "广告豆");
    }

    @Test
    public void beansToTheOmaWalletWaitForTheFaceCheck() throws Exception {
        toMarket(GUO);
        h.exec("back");
        assertShows(h.exec("click mtZZTiqu"), "ActivityTixianOMA", "手续费：5%", "OMA官网");
        assertShows(h.exec("click 提取"), "请输入有效提取数量");
        // Typing 2.5 shows 2.5 plus 5%, that is 2.625, before anything is sent.
        assertShows(h.exec("type edCount 2.5"), "实际扣除：2.625");
        BigDecimal beans = figure("1401", "beans");
        h.exec("click 提取");
        h.exec("grant");
        // the face check (stand-in) reports not verified: nothing is taken
        assertEquals(beans, figure("1401", "beans"));
        assertFalse(server.state.list("bean_transfers").stream().anyMatch(t -> "bean".equals(((Map<?, ?>) t).get("type"))));
    }

    @Test
    public void buyingFruitNeedsTheCodesThenBuyerPaysAndSellerConfirms() throws Exception {
        toHome();
        login(GUO, "123456");
        assertShows(h.exec("open MarketActivity"), "当日白果价格: 2.50元/个", "出售白果：20个", "出售白果：10个");
        // 20 fruit at 2.50 each make 50.0 on this screen, while the payment page later shows
        // 50.00.
        assertShows(h.exec("click tvBuy"), "购入白果数量:20个", "合计应付金额:¥50.0");
        h.exec("click tvSend");
        h.exec("type etCode1 0000");
        // A wrong picture code is refused before any SMS step.
        assertShows(h.exec("click tvCode"), "图形验证码错误");
        h.exec("type etCode1 {image}");
        h.exec("click tvCode");
        h.exec("type etCode2 {sms " + GUO + "}");
        assertShows(h.exec("click tvSend"), "收款姓名:李豆豆", "收款支付宝账号:ldd@example.com", "合计应付金额:¥50.00");
        h.exec("click tvExit");
        h.exec("click tvMyOrder");
        h.exec("click 确认支付");
        assertShows(h.exec("click 确定"), "已确认付款，等待卖家确认收款");
        // The buyer's confirmation moves fruit order 101 to status 2. The seller's confirmation
        // then credits the buyer with 20 fruit.
        assertEquals("2", state("fruit_orders", 101));
        login(DOU, "123456");
        h.exec("back");
        h.exec("click tvSaleOrder");
        h.exec("click 已打款");
        BigDecimal fruit = figure("1401", "fruit");
        h.exec("click 确认收款");
        assertShows(h.exec("click 确定"), "已确认收款，交易完成");
        assertEquals(fruit.add(new BigDecimal(20)), figure("1401", "fruit"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void fruitMarketTotalsUnderADecimalCommaAndEmptiesWhenNothingIsForSale() throws Exception {
        toHome();
        login(DOU, "123456");
        assertShows(h.exec("open MarketActivity"), "出售白果：");
        Locale locale = Locale.getDefault();
        // Under the German locale, decimals print with a comma, and the total must still appear.
        // The default locale is restored in finally so later tests keep it.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertShows(h.exec("click tvBuy"), "合计应付金额:¥");
        } finally {
            Locale.setDefault(locale);
        }
        h.exec("click tvExit");
        // the open sell orders are bought by others meanwhile
        List<Map<String, Object>> open = new ArrayList<>();
        // The orders are changed under the state's own lock because other threads read it. Every
        // order reopened here goes back to status 0 in finally.
        synchronized (server.state) {
            for (Object o : server.state.list("fruit_orders")) {
                if ("0".equals(((Map<String, Object>) o).get("status"))) open.add((Map<String, Object>) o);
            }
            open.forEach(o -> o.put("status", "1"));
        }
        try {
            h.exec("click tvMyOrder");
            // Going back to the market must drop the sell rows once none are open.
            assertFalse(h.exec("back").contains("出售白果："));
        } finally {
            synchronized (server.state) {
                open.forEach(o -> o.put("status", "0"));
            }
        }
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void sellingFruitPutsItOnTheMarket() throws Exception {
        toHome();
        login(GUO, "123456");
        h.exec("open MarketActivity");
        assertShows(h.exec("click tvSend"), "SellFruitActivity", "王小果(wxg@example.com)", "最多出让:");
        assertShows(h.exec("click tvSend"), "请完整输入信息");
        BigDecimal fruit = figure("1401", "fruit");
        h.exec("type etSum 5");
        h.exec("type etPrice 2.1");
        assertShows(h.exec("click tvSend"), "MarketActivity", "出让成功", "出售白果：5个", "单价：¥2.10");
        // Selling 5 takes them off the seller's balance as soon as the order is posted.
        assertEquals(fruit.subtract(new BigDecimal(5)), figure("1401", "fruit"));
    }

    @Test
    public void fruitOrdersAreTrackedCancelledAndComplainedOf() throws Exception {
        toHome();
        login(GUO, "123456");
        h.exec("open MarketActivity");
        assertShows(h.exec("click tvMyOrder"), "PurchaseOrderActivity", "订单号：BG20200102103", "卖家收款支付宝： ldd@example.com（*豆豆）");
        assertShows(h.exec("click rlALL"), "OrderDetailForFruitActivity", "等待付款", "合计金额: 15.00");
        h.exec("back");
        BigDecimal fruit = figure("1402", "fruit");
        h.exec("click 取消交易");
        assertShows(h.exec("click 确定"), "订单已取消");
        // Cancelling gives the seller back the 6 fruit of that order.
        assertEquals(fruit.add(new BigDecimal(6)), figure("1402", "fruit"));
        h.exec("click 已打款");
        assertShows(h.exec("click 申诉"), "申诉已提交");
        // A complaint puts the order in status 5. This is checked twice, once without a confirm
        // dialog and once through one.
        assertEquals("5", state("fruit_orders", 105));
        h.exec("click tvRightText");
        h.exec("click 已打款");
        h.exec("click 申诉");
        assertShows(h.exec("click 确定"), "申诉已提交");
        assertEquals("5", state("fruit_orders", 104));
    }
}
