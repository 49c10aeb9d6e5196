/*
 * Drives the shop as one seeded user through the harness. It covers cash orders paid on a payment
 * screen, where the wx-pay command delivers the wallet's result code, as well as exchanging goods
 * for ad beans, exchange codes, the order list and address management. start logs in and beans
 * reads the user's balance straight from server state. Balance checks compare a value read before
 * the action with compareTo, so scale does not matter.
 */
package com.xs.healthtree;


import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The shop: buying cash goods and paying, exchanging goods for ad beans, exchange codes, orders, addresses. */
public class ShopTest extends AppTest {
    private String start() throws Exception {
        toHome();
        // Returns the screen text after login.
        return login("13800001313", "123456");
    }

    private BigDecimal beans() {
        // String.valueOf lets a balance stored as number or string both parse exactly.
        return new BigDecimal(String.valueOf(server.state.users.get("1313").get("beans")));
    }

    @Test
    public void cashGoodsAreOrderedForTheChosenAddressAndStayUnpaidWithoutAWallet() throws Exception {
        start();
        assertShows(h.exec("open GoodsBuyActivity id=201"), "有机小米 2.5kg", "¥29.90", "邮费: ¥10");
        h.exec("click tvSend");
        // "+" raises the quantity from 1 to 2.
        h.exec("click +");
        String confirm = h.exec("click tvSend");
        // Worked total: 2 × 29.90 + 10 postage = 69.80.
        assertShows(confirm, "OrderConfirmActivity", "数量: 2", "合计:¥69.80", "收货人:张三");
        assertFalse(confirm.contains("-- window --")); // the quantity popup of the screen below is not this screen's
        h.exec("click rlChooseAddress");
        // Picking the other address must carry back to the confirm screen.
        assertShows(h.exec("click 李四"), "OrderConfirmActivity", "收货人:李四");
        assertShows(h.exec("click tvSend"), "OrderDetailActivity", "等待付款", "收货人：李四", "数量：2", "¥69.80(邮费10)", "购买赠送GSO：4");
        assertShows(h.exec("click tvPay"), "PayActivity", "¥69.8");
        h.exec("click tvSend");
        String screen = "";
        // The failure arrives asynchronously, so the screen is polled every 500 ms for up to 20
        // seconds; the assertion below fails if it never shows.
        for (long end = System.currentTimeMillis() + 20000; !screen.contains("支付失败") && System.currentTimeMillis() < end; Thread.sleep(500)) {
            screen = h.exec("screen");
        }
        assertShows(screen, "PayActivity", "toast: 支付失败");
        h.exec("click rlWeChat");
        h.exec("click tvSend");
        // the wallet says paid, but no notice reaches the server: the order is still to be paid
        assertShows(h.exec("wx-pay 0"), "== OrderDetailActivity", "toast: 支付成功", "等待付款");
    }

    @Test
    public void soldOutGoodsAreRefusedAndAWalletReplyAfterAnExchangePaymentClosesTheCashPayment() throws Exception {
        start();
        h.exec("open GoodsBuyActivity id=202");
        h.exec("click tvSend");
        // Goods 202 are out of stock, so the order is refused on the goods screen itself.
        assertShows(h.exec("click tvSend"), "== GoodsBuyActivity", "toast: 库存不足");
        // an exchange with postage paid in WeChat, then a cash order paid in WeChat: each reply closes its own screen
        h.exec("open GoodsExchangeActivity id=302");
        h.exec("click tvSend");
        h.exec("click tvSend");
        h.exec("click tvSend");
        assertShows(h.exec("click tvPay"), "PayWhiteActivity");
        h.exec("click rlWeChat");
        h.exec("click tvPay");
        assertShows(h.exec("wx-pay 0"), "== OrderDetailActivity", "toast: 支付成功");
        h.exec("open GoodsBuyActivity id=201");
        h.exec("click tvSend");
        h.exec("click tvSend");
        h.exec("click tvSend");
        h.exec("click tvPay");
        h.exec("click rlWeChat");
        h.exec("click tvSend");
        assertShows(h.exec("wx-pay 0"), "== OrderDetailActivity", "toast: 支付成功", "有机小米");
        // A later reply with a nonzero code shows the failure toast.
        assertShows(h.exec("wx-pay -2"), "toast: 支付失败");
    }

    @Test
    public void goodsAreExchangedForAdBeansFromTheHomeList() throws Exception {
        start();
        BigDecimal before = beans();
        assertShows(h.exec("click tvProductAll"), "ProductActivity", "家用保温杯 500ml", "无线蓝牙音箱", "8广告豆");
        assertShows(h.exec("click 家用保温杯"), "GoodsExchangeActivity", "8 广告豆", "邮费: 包邮");
        h.exec("click tvSend");
        h.exec("click +");
        // Two of the 8-bean goods are confirmed with free postage.
        assertShows(h.exec("click tvSend"), "OrderConfirmForExchangeActivity", "数量:2", "合计:17广告豆", "收货人:张三");
        String detail = h.exec("click tvSend");
        assertShows(detail, "OrderDetailActivity", "等待付款", "17广告豆(包邮)", "数量：2", "购买赠送GSO：2", "购买赠送多多值：4");
        // The quantity must show as a whole number, not with a decimal part.
        assertFalse(detail.contains("数量：2.0"));
        // The payment screen shows the balance read before as available.
        assertShows(h.exec("click tvPay"), "PayWhiteActivity", "需支付广告豆：17个", before.toPlainString() + "个");
        assertShows(h.exec("click tvPay"), "== OrderDetailActivity", "toast: 兑换成功", "待发货");
        // Exactly the 17 beans of the total are deducted.
        assertEquals(0, before.subtract(new BigDecimal(17)).compareTo(beans()));
    }

    @Test
    public void exchangeRulesRefuseVipGoodsInviteGoodsAndTooFewBeans() throws Exception {
        start();
        h.exec("click mtAd");
        h.exec("click mtZZExchange");
        // The VIP goods are on the second of two store pages.
        assertShows(h.exec("swipe vpStore"), "ActivityAdBeanProductionStore", "page 2/2", "会员专享 电动牙刷", "等值于¥129.00元");
        h.exec("click 会员专享");
        h.exec("click tvSend");
        h.exec("click tvSend");
        // A user without VIP status is refused on the confirm screen.
        assertShows(h.exec("click tvSend"), "== OrderConfirmForExchangeActivity", "toast: 该商品仅限VIP兑换");
        h.exec("open GoodsExchangeActivity id=304");
        h.exec("click tvSend");
        h.exec("click tvSend");
        // Goods 304 need at least 5 invited friends.
        assertShows(h.exec("click tvSend"), "toast: 邀请好友数不足5名");
        BigDecimal before = beans();
        h.exec("open GoodsExchangeActivity id=301");
        h.exec("click tvSend");
        // Four presses raise the quantity from 1 to 5, which is more than the beans cover.
        for (int i = 0; i < 4; i++) h.exec("click +");
        h.exec("click tvSend");
        h.exec("click tvSend");
        h.exec("click tvPay");
        assertShows(h.exec("click tvPay"), "== PayWhiteActivity", "toast: 广告豆不足");
        // The refused exchange leaves the balance unchanged.
        assertEquals(0, before.compareTo(beans()));
    }

    @Test
    public void anExchangeCodeGivesAdBeansOnce() throws Exception {
        start();
        BigDecimal before = beans();
        h.exec("click mtSelf");
        h.exec("click rlSetting");
        h.exec("click rlSelfExchangeAdBean");
        assertShows(h.exec("click tvExchange"), "toast: 请输入兑换码");
        h.exec("type edInput NOPE");
        // An unknown code shows an error dialog, which has to be dismissed.
        assertShows(h.exec("click tvExchange"), "兑换码无效");
        h.exec("click dia_ok");
        h.exec("type edInput HT2020");
        assertShows(h.exec("click tvExchange"), "兑换成功，获得10广告豆");
        // The code adds exactly 10 beans.
        assertEquals(0, before.add(BigDecimal.TEN).compareTo(beans()));
        assertShows(h.exec("click dia_ok"), "AccountSettingActivity");
        h.exec("click rlSelfExchangeAdBean");
        h.exec("type edInput HT2020");
        // The same code used a second time is refused as already used.
        assertShows(h.exec("click tvExchange"), "该兑换码已被使用");
    }

    @Test
    public void shopOrdersAreCancelledConfirmedAndDeletedFromTheList() throws Exception {
        start();
        h.exec("click mtSelf");
        // Five tabs, the first holding unpaid orders.
        assertShows(h.exec("click llSelfDuodui"), "MyOrderActivity", "page 1/5", "等待付款");
        h.exec("click tvCancel");
        // Cancelling keeps the order on the list, now shown as cancelled.
        assertShows(h.exec("click 确定"), "toast: 订单已取消", "交易取消");
        h.exec("swipe viewPager");
        h.exec("swipe viewPager");
        // Three swipes reach the fourth tab, orders awaiting receipt.
        assertShows(h.exec("swipe viewPager"), "page 4/5", "HT202001049001", "待收货");
        h.exec("click tvAffirm");
        String screen = h.exec("click 确定");
        assertShows(screen, "toast: 确认收货成功");
        // A confirmed order leaves the awaiting-receipt tab...
        assertFalse(screen.contains("HT202001049001"));
        assertShows(h.exec("swipe viewPager"), "page 5/5", "HT202001019002");
        h.exec("click tvDelete");
        screen = h.exec("click 确定");
        // ...and shows up as completed on the last tab, while the deleted order is gone.
        assertShows(screen, "toast: 删除成功", "HT202001049001", "交易完成");
        assertFalse(screen.contains("HT202001019002"));
        h.exec("back");
        h.exec("click rlSetting");
        // The order list reached from settings lists another order with its price.
        assertShows(h.exec("click rlOrder"), "HT202001059003", "[tvPrice] ¥69.80");
    }

    @Test
    public void anUnpaidOrderIsCancelledAndDeletedFromItsDetail() throws Exception {
        start();
        h.exec("open GoodsBuyActivity id=201");
        h.exec("click tvSend");
        h.exec("click tvSend");
        assertShows(h.exec("click tvSend"), "OrderDetailActivity", "等待付款");
        String screen = h.exec("click tvCancel");
        assertShows(screen, "toast: 订单已取消", "交易取消", "删除订单");
        // After cancelling, the pay button is gone and deletion is offered.
        assertFalse(screen.contains("[tvPay] "));
        h.exec("click tvDelete");
        // Deleting the order closes its detail screen, returning to the goods screen.
        assertShows(h.exec("click 确定"), "toast: 删除成功", "== GoodsBuyActivity");
    }

    @Test
    public void addressesAreAddedMadeDefaultEditedAndDeleted() throws Exception {
        start();
        h.exec("click mtSelf");
        h.exec("click rlSetting");
        assertShows(h.exec("click rlAddAddress"), "ManageReceiveAddressActivity", "张三", "李四");
        h.exec("click btAdd");
        // Fields are checked in order: the name comes first.
        assertShows(h.exec("click btSave"), "toast: 请输入收货人姓名");
        h.exec("type etName 王五");
        // A short phone number is typed now so that the street check is seen to come before the
        // phone format check.
        h.exec("type etPhone 1370000");
        h.exec("click tvProvince");
        h.exec("click 广东省");
        h.exec("type etCity 广州市");
        h.exec("type etArea 天河区");
        assertShows(h.exec("click btSave"), "toast: 请填写详细街道地址");
        h.exec("type etDetailAddress 体育西路1号");
        assertShows(h.exec("click btSave"), "== AddReceiveAddressActivity", "toast: 收货人电话格式不正确");
        h.exec("type etPhone 13700003333");
        // The saved address is shown joined from province, city, area and street.
        assertShows(h.exec("click btSave"), "== ManageReceiveAddressActivity", "toast: 添加成功", "广东省广州市天河区体育西路1号");
        // split gives one more piece than there are labels, so exactly one address is default
        // after the change; trailing empty pieces are dropped, so a label at the very end of the
        // text would not be counted.
        assertEquals(1, h.exec("click tvDefault in 体育西路1号").split("默认地址").length - 1);
        h.exec("click tvEdit in 体育西路1号");
        h.exec("type etDetailAddress 天河路2号");
        assertShows(h.exec("click btSave"), "toast: 修改成功", "广东省广州市天河区天河路2号");
        String screen = h.exec("click tvDelete in 天河路2号");
        // Deleting the edited address removes it and keeps the others.
        assertFalse(screen.contains("王五"));
        assertShows(screen, "李四");
    }
}
