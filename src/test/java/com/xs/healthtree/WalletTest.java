/*
 * Runs JUnit checks of the wallet: withdrawals of cash, ad coins, rebate and linked mini-program
 * earnings, as well as withdrawal accounts, ledgers and ad-coin gifts. Tests reach screens through
 * mine and settings, act with h.exec commands, and compare the screen text and the server's user
 * records. Balances are read with figure as BigDecimal before each change, and expected values are
 * computed from them, keeping the number of decimal places the server stores. miniProgramReply
 * forges the WeChat app's answer to a launched mini-program, so linking can be tested without that
 * app.
 */
package com.xs.healthtree;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

/**
 * Withdrawals (cash, ad coins, shopping rebate, mini-program earnings), withdrawal accounts, the ledgers and gifts to a
 * friend, with the wallet user 13800000015 and the friend 13800001115 of the stand-in. Balances are read from the
 * stand-in before each change, so the tests hold in any order.
 */
public class WalletTest extends AppTest {
    /**
     * Their records are read under the ids "1015" and "1115".
     */
    private static final String ME = "13800000015", FRIEND = "13800001115";

    /**
     * Goes home, logs in with the shared password and opens the Mine tab, returning that screen.
     */
    private String mine(String mobile) throws Exception {
        toHome();
        login(mobile, "123456");
        return h.exec("click mtSelf");
    }

    /**
     * Always runs as ME and returns the settings screen opened from the Mine tab.
     */
    private String settings() throws Exception {
        mine(ME);
        return h.exec("click rlSetting");
    }

    /**
     * String.valueOf lets a stored number or string parse alike, while a missing key becomes
     * "null" and throws NumberFormatException; BigDecimal keeps the stored scale, so "8.20" stays
     * at two places in the expected texts.
     */
    private static BigDecimal figure(String id, String key) {
        return new BigDecimal(String.valueOf(server.state.users.get(id).get(key)));
    }

    @Test
    public void cashWithdrawalLowersTheBalanceAndIsRecorded() throws Exception {
        settings();
        BigDecimal before = figure("1015", "money");
        assertShows(h.exec("click rlTixianMoney"), "ActivityTixianMoney", "满满的微信零钱", before.toPlainString(), "5元");
        h.exec("click 5元");
        // Subtracting 5.00 keeps two decimals, so 12.50 gives "7.50", matching the screen's
        // format.
        String after = before.subtract(new BigDecimal("5.00")).toPlainString();
        assertShows(h.exec("click tvTixian"), "提现申请已提交，5.00元将转入微信零钱", "[tvMoney] " + after, "-5.00");
        h.exec("click dia_ok");
        assertShows(h.exec("click tvRecordTake"), "[tvCount] 5.00", "提现到微信零钱");
        // The values are compared as strings, so the scale must match as well.
        assertEquals(after, figure("1015", "money").toPlainString());
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefused() throws Exception {
        mine(ME);
        h.exec("open MoneyHistoryActivity");
        BigDecimal before = figure("1015", "money");
        assertShows(h.exec("click tvSend"), "WithdrawalActivity", "可提现金额：" + before.toPlainString());
        // With no amount chosen, tvSend asks for one.
        assertShows(h.exec("click tvSend"), "请选择提现金额");
        h.exec("click 50元");
        assertShows(h.exec("click tvSend"), "WithdrawalActivity", "余额不足，当前可提现" + before.toPlainString() + "元");
        // 50 is expected to be over ME's balance, and the refusal leaves it unchanged;
        // BigDecimal.equals also compares scale, so the stored form must stay the same too.
        assertEquals(before, figure("1015", "money"));
        h.exec("click 1元");
        // A 1 yuan request succeeds and returns to MoneyHistoryActivity with the balance one
        // lower.
        assertShows(h.exec("click tvSend"), "MoneyHistoryActivity", "1.00元将转入微信零钱", before.subtract(BigDecimal.ONE).toPlainString());
    }

    @Test
    public void adCoinsAndRebateAreWithdrawnAgainstTheirOptions() throws Exception {
        settings();
        h.exec("click rlAdCoin");
        BigDecimal coins = figure("1015", "adcoin");
        assertShows(h.exec("click tvSend"), "ActivityTixianAd", "售价：20广告币", "[tvMoney] " + coins);
        // The 5 yuan option costs more coins than ME holds, so it cannot be chosen.
        assertShows(h.exec("click 5元"), "余额不足，暂不可选");
        h.exec("click 2元");
        // 2 yuan costs 20 coins; the 20 has scale 0, so 35 coins would show as 15.
        assertShows(h.exec("click tvTixian"), "2元将转入微信零钱", "[tvMoney] " + coins.subtract(new BigDecimal(20)));
        h.exec("click dia_ok");
        assertShows(h.exec("back"), "AdCoinRecordActivity", "提现2元", "-20");
        h.exec("back");
        h.exec("click rlProductCoin");
        BigDecimal rebate = figure("1015", "gso_num");
        assertShows(h.exec("click tvSend"), "ActivityTixianProduct", "[tvMoney] " + rebate.toPlainString());
        h.exec("click 1元");
        assertShows(h.exec("click tvTixian"), "1.00元将转入微信零钱", "[tvMoney] " + rebate.subtract(BigDecimal.ONE).toPlainString());
    }

    @Test
    public void unboundUserIsAskedToBindWeChatOrTheMiniProgram() throws Exception {
        mine(FRIEND);
        h.exec("click rlSetting");
        // FRIEND has no linked WeChat, so withdrawal first asks to bind it, and cancelling reports
        // the failed link on AccountSettingActivity.
        assertShows(h.exec("click rlTixianMoney"), "ActivityTixianMoney", "请先绑定微信，提现将转入微信零钱");
        assertShows(h.exec("click dia_cancel"), "AccountSettingActivity", "关联失败");
        h.exec("open MoneyHistoryActivity");
        // With no linked mini-program, withdrawal opens the binding screen instead.
        assertShows(h.exec("click tvSend"), "AccountManageNewActivity", "绑定小程序");
    }

    @Test
    public void linkingAMiniProgramOpensItsWithdrawal() throws Exception {
        settings();
        assertShows(h.exec("click rlTixian"), "多多走", "多走多赚", "广多多");
        assertShows(h.exec("click rlDZDZ"), "ActivityTixian", "关联多走多赚");
        h.exec("click tvGo");
        assertShows(miniProgramReply("{\"openid\":\"oDz1015\",\"user_id\":\"T1015\"}"), "ActivityTixianDetail", "多走多赚提现",
                "当前可提现金额为 5.00 元");
        // The user_id from the reply is stored as tday_id.
        assertEquals("T1015", server.state.users.get("1015").get("tday_id"));
        h.exec("type etMoney 2");
        // 5.00 less 2 leaves 3.00.
        assertShows(h.exec("click btnGo"), "提现成功，2元已转入微信零钱", "当前可提现金额为 3.00 元");
    }

    @Test
    public void miniProgramWithdrawalChecksTheAmount() throws Exception {
        settings();
        h.exec("click rlTixian");
        h.exec("click rlDDZ");
        assertShows(h.exec("click tvTlj"), "多多走提现", "当前可提现金额为 3.00 元");
        // Each bad amount is refused in turn: empty, then 0.5 under the 1 yuan minimum, then a
        // lone dot, then 4 over the 3.00 available; finally 1 goes through and leaves 2.00.
        assertShows(h.exec("click btnGo"), "请输入提现金额");
        h.exec("type etMoney 0.5");
        assertShows(h.exec("click btnGo"), "最小提现金额为1元");
        h.exec("type etMoney .");
        assertShows(h.exec("click btnGo"), "请输入正确的数值");
        h.exec("type etMoney 4");
        assertShows(h.exec("click btnGo"), "余额不足，请重新输入");
        h.exec("type etMoney 1");
        assertShows(h.exec("click btnGo"), "提现成功", "当前可提现金额为 2.00 元");
    }

    @Test
    public void alipayAccountsAreListedAddedAndMadeDefault() throws Exception {
        mine(ME);
        assertShows(h.exec("open AccountManageActivity"), "支付宝：qxm@example.com", "支付宝：13800000015", "默认账户");
        assertShows(h.exec("click 设为默认"), "已设为默认账户");
        h.exec("click btAddCard");
        assertShows(h.exec("click btAdd"), "AddCashAccountActivity", "您还未输入支付宝姓名");
        h.exec("type etAccountName 钱小满");
        h.exec("type etAccount qxm@example.com");
        // An account already on the list is refused.
        assertShows(h.exec("click btAdd"), "AddCashAccountActivity", "该账户已添加");
        h.exec("type etAccount qxm2@example.com");
        assertShows(h.exec("click btAdd"), "AccountManageActivity", "添加成功", "支付宝：qxm2@example.com");
    }

    @Test
    public void withdrawalAccountIsTheLinkedWeChat() throws Exception {
        assertShows(settings(), "[tvAccountFlag] 已设置");
        assertShows(h.exec("click rlAccount"), "ActivityTixianAccount", "满满");
    }

    @Test
    public void ledgersListTheUsersRecords() throws Exception {
        mine(ME);
        assertShows(h.exec("click rlGGD"), "ActivitySelfAdBean", "看视频领广告豆", "兑换道具");
        h.exec("back");
        assertShows(h.exec("click rlGVV"), "ActivitySelfGVV", "广告豆转换", "[tv2No] 1");
        h.exec("back");
        h.exec("click rlSetting");
        assertShows(h.exec("click rlAdCoin"), "AdCoinRecordActivity", "拍一拍奖励", "好友看视频贡献", "提现1元");
        h.exec("back");
        assertShows(h.exec("click rlProductCoin"), "ActivityProductCoinRecord", "京东订单返利", "拼多多订单返利");
        h.exec("back");
        assertShows(h.exec("click rlSelfAd"), "SelfAdActivity", "杭州市西湖区文三路", "杭州市拱墅区湖墅南路");
        assertShows(h.exec("open FruitHistoryActivity"), "浇水收获白果", "兑换商品", "冻结白果数  6");
        assertShows(h.exec("open PowerActivity"), "好友看视频贡献", "每日签到");
        assertShows(h.exec("open MoneyHistoryActivity"), "好友购物返现", "分享红包");
        // login is called here without going home first, so users switch from the current screen.
        login("13800000001", "123456");
        // tvSum 3.5 is 1.20 + 2.10 + 0.20.
        assertShows(h.exec("open ActivityProductCoinRecord"), "[tvSum] 3.5", "拼多多订单返利", "+1.20", "+2.10", "+0.20");
        login("13800000016", "123456");
        assertShows(h.exec("open ActivitySelfAdScore"), "看视频增加广告值", "答题增加广告值");
    }

    @Test
    public void adScoreGoesBackToAdBeansOnce() throws Exception {
        mine(ME);
        BigDecimal score = figure("1015", "ad_value"), beans = figure("1015", "beans");
        h.exec("click rlAdScore");
        assertShows(h.exec("click tvBtn"), "确定将" + score + "广告值全部退回为广告豆吗？");
        // The returned beans equal the score read beforehand, so with 12 ad value and 30 beans the
        // screen would show 42.
        assertShows(h.exec("click dia_sure"), "已退回" + score + "广告豆", "[tv2No] " + beans.add(score), "退回为广告豆");
        // After the return nothing is left, so a second try is refused.
        assertShows(h.exec("click tvBtn"), "暂无可退的广告值");
    }

    @Test
    public void giftMovesAdCoinsToTheFriend() throws Exception {
        settings();
        h.exec("click rlAdCoin");
        BigDecimal mine = figure("1015", "adcoin"), theirs = figure("1115", "adcoin");
        h.exec("click tvGive");
        assertShows(h.exec("click tvNext"), "请输入好友手机号");
        h.exec("type etTel " + ME);
        // Gifting to one's own number is refused.
        assertShows(h.exec("click tvNext"), "AdGivePreviewActivity", "不能赠送给自己");
        h.exec("type etTel " + FRIEND);
        assertShows(h.exec("click tvNext"), "AdGiveActivity", "叶小青");
        h.exec("type edCount 100000");
        // 100000 coins is more than any balance here, so the gift is refused.
        assertShows(h.exec("click tvNext"), "广告币余额不足");
        h.exec("click dia_ok");
        h.exec("type edCount 5");
        assertShows(h.exec("click tvNext"), "赠送成功，叶小青已收到5广告币");
        assertShows(h.exec("click dia_ok"), "AdCoinRecordActivity", "[tvSum] " + mine.subtract(new BigDecimal(5)), "赠送给叶小青");
        // The friend gains exactly the 5 coins taken from ME's ledger sum.
        assertEquals(theirs.add(new BigDecimal(5)), figure("1115", "adcoin"));
    }

    /** The WeChat app's answer from a launched mini-program (the harness has no action for it): WXEntryActivity gets it. */
    private String miniProgramReply(String extMsg) {
        // Unlike SocialTest's version, the activity name is built from the app's package name and
        // the result comes from h.settle().
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = extMsg;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=wx";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context;
        // the checksum uses the same content, version and package as the extras.
        Intent intent = new Intent().setClassName(h.app(), h.app().getPackageName() + ".wxapi.WXEntryActivity").putExtras(b)
                .putExtra("_wxapi_command_type", resp.getType()).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdk).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        h.app().startActivity(intent);
        return h.settle();
    }
}
