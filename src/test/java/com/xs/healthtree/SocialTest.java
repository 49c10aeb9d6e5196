/*
 * Walks the social and team screens as a seeded team leader and as a newcomer without an inviter,
 * checking the screen text and the server user records that each action changes. wxReply builds a
 * WeChat response bundle and starts the app's entry screen with it, so replies to shares and
 * mini-program launches can be fed in while WeChat itself is not installed. miniProgramReply wraps
 * a JSON extMsg in such a reply. loadMore triggers the list's load-more and then waits.
 */
package com.xs.healthtree;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;

import java.io.File;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Social tasks, invitations, the shared red packet, team and wealth, friend circle, sharing and walking; the seeded
 * team leader 13800000012 (six invitees, three of theirs) and the newcomer 13800001210 (no inviter yet).
 */
public class SocialTest extends AppTest {
    /**
     * Both users log in with the same password through loginAs.
     */
    private static final String LEADER = "13800000012", NEWCOMER = "13800001210";

    private String loginAs(String mobile) throws Exception {
        toHome();
        return login(mobile, "123456");
    }

    /**
     * Returns the live server map, so reads made after an action see its effect.
     */
    private Map<String, Object> user(String id) {
        return server.state.users.get(id);
    }

    /** The WeChat app's reply to the app's .wxapi entry screen, as it sends it. */
    private String wxReply(BaseResp resp) throws Exception {
        Bundle b = new Bundle();
        // The response writes its own fields into the bundle, and the command type tells the entry
        // screen which kind of response this is.
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=wx";
        int v = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        h.app().startActivity(new Intent().setClassName(h.app(), "com.xs.healthtree.wxapi.WXEntryActivity").putExtras(b)
                .putExtra("_wxapi_command_type", resp.getType()).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", v).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, v, "com.tencent.mm"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Returns the screen as it is after the reply has been handled.
        return h.exec("screen");
    }

    private String miniProgramReply(String extMsg) throws Exception {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        // extMsg carries the mini program's JSON, such as a step count or the ids to bind.
        resp.extMsg = extMsg;
        return wxReply(resp);
    }

    /** Pushing the list up past its end: the layout's load-more, then the screen's 500 ms delay. */
    private String loadMore() throws Exception {
        ((SwipeToLoadLayout) h.find("swipeToLoadLayout")).setLoadingMore(true);
        return h.exec("wait 1");
    }

    @Test
    public void socialTasksPayOnceForTheirCodes() throws Exception {
        loginAs(NEWCOMER);
        assertShows(h.exec("open FollowAccountActivity"), "关注公众号领5广告豆");
        // A correct code pays 5 beans once. Entering the same code again is refused as already
        // followed.
        h.exec("type etCode 8866");
        assertShows(h.exec("click tvCodeSure"), "MainActivity", "关注成功，获得5广告豆");
        h.exec("open FollowAccountActivity");
        h.exec("type etCode 8866");
        assertShows(h.exec("click tvCodeSure"), "FollowAccountActivity", "您已关注过公众号");
        h.exec("back");

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Counts the public pictures first, since the folder may be missing or may already hold
        // files. Saving the group code must add exactly one.
        int before = pictures.exists() ? pictures.list().length : 0;
        assertShows(h.exec("open JoinWeChatGroupActivity"), "保存群二维码，微信扫码进群");
        h.exec("click tvSaveCode");
        assertShows(h.exec("grant") + h.exec("wait 1"), "保存成功!");
        assertEquals(before + 1, pictures.list().length);
        h.exec("type etCode 6688");
        assertShows(h.exec("click tvCodeSure"), "MainActivity", "入群成功，获得5广告豆");

        // Entering the code A1001 makes user 1001 the inviter: its count goes from 1 to 2 and the
        // newcomer's inviter field is set.
        assertEquals("1", user("1001").get("inviter_num"));
        h.exec("open EditCodeActivity");
        h.exec("type etCode A1001");
        assertShows(h.exec("click btCommit"), "MainActivity", "填写成功，小树成为您的推荐人");
        assertEquals("2", user("1001").get("inviter_num"));
        assertEquals("15", user("1210").get("beans"));
        assertEquals("A1001", user("1210").get("inviter"));
    }

    @Test
    public void taskCodesAreChecked() throws Exception {
        loginAs(NEWCOMER);
        // None of the refused codes may change the beans.
        Object beans = user("1210").get("beans");
        h.exec("open FollowAccountActivity");
        assertShows(h.exec("click tvCodeSure"), "FollowAccountActivity", "验证码不能为空");
        h.exec("type etCode 1234");
        assertShows(h.exec("click tvCodeSure"), "FollowAccountActivity", "验证码错误，请核对后再填");
        h.exec("open JoinWeChatGroupActivity");
        h.exec("type etCode 8866");
        assertShows(h.exec("click tvCodeSure"), "JoinWeChatGroupActivity", "验证码错误，请核对后再填");
        h.exec("open EditCodeActivity");
        assertShows(h.exec("click btCommit"), "您还未输入邀请码");
        h.exec("type etCode A1210");
        assertShows(h.exec("click btCommit"), "EditCodeActivity", "不能填写自己的邀请码");
        h.exec("type etCode B0000");
        assertShows(h.exec("click btCommit"), "EditCodeActivity", "邀请码不存在");
        assertEquals(beans, user("1210").get("beans"));
    }

    @Test
    public void ambassadorAndInviteScreensListTheInvitedFriends() throws Exception {
        loginAs(LEADER);
        assertShows(h.exec("open HealthyLeaderActivity"), "已成功邀请 6 位好友", "小周", "小陈", "A1012");
        // leaving before the reply comes: the late reply loads no image into the closed screen
        org.robolectric.Robolectric.buildActivity(com.xs.healthtree.Activity.HealthyLeaderActivity.class).setup().pause().stop().destroy();
        h.settle();
        assertShows(h.exec("open InviteFriendActivity"), "小周", "小吴", "小陈", "邀请");
        assertShows(h.exec("click tvDialog"), "好友填写你的邀请码即算邀请成功");
        h.exec("back");
        assertShows(h.exec("open SelfInviteActivity"), "好友贡献广告币", "小周", "下级3人", "小冯");
        assertShows(h.exec("click tvRecordPro"), "好友贡献商品币", "1.7", "1.2");
        h.exec("open MainActivity");
        h.exec("click mtSelf");
        assertShows(h.exec("click llInvate"), "ActivitySharePic", "分享给微信好友", "分享到朋友圈");
    }

    @Test
    public void redPacketOpensOnceTheTargetIsReached() throws Exception {
        loginAs(LEADER);
        assertShows(h.exec("open ActivityRedInvate partition_id=31"), "已达标，快去拆红包吧", "小周", "0.98元", "瓜分8.88元大红包");
        // The leader's money is 3.00 in the refused case, so 8.20 here is 3.00 plus 5.20. A second
        // open pays nothing more.
        assertShows(h.exec("click tvShare"), "拆红包成功，获得5.20元，已存入余额");
        h.exec("click 确定");
        assertEquals("8.20", user("1012").get("money"));
        h.exec("open ActivityRedInvate partition_id=31");
        assertFalse(h.exec("click tvShare").contains("拆红包成功"));
        assertEquals("8.20", user("1012").get("money"));
    }

    @Test
    public void redPacketBelowTargetOrNotOwnIsRefusedAndItsCodeSaves() throws Exception {
        loginAs(LEADER);
        // An unknown partition id goes back to MainActivity with the not-found message.
        assertShows(h.exec("open ActivityRedInvate partition_id=99"), "== MainActivity", "红包不存在或已过期");
        String screen = h.exec("open ActivityRedInvate partition_id=32");
        assertShows(screen, "小吴", "小冯", "瓜分18.88元大红包", "tvHour2] 1", "tvMin1] 0");
        // Packet 32 is below its target, so its countdown shows and opening it is refused without
        // paying.
        assertFalse(h.exec("click tvShare").contains("拆红包"));
        assertEquals("3.00", user("1012").get("money"));
        h.exec("click tvSave");
        assertShows(h.exec("grant") + h.exec("wait 1"), "保存成功！", "llWeChat");
        // With no WeChat installed, sharing stops at a message.
        assertShows(h.exec("click llWeChat"), "未安装微信");
    }

    @Test
    public void wealthAndTeamContributions() throws Exception {
        loginAs(LEADER);
        h.exec("click mtSelf");
        // 40 beans are shown as about 4.0, one tenth each.
        assertShows(h.exec("click rlCF"), "40广告豆≈4.0元", "已邀请合伙人：6", "获得广告豆奖励：17");
        assertShows(h.exec("click tvCheck"), "ActivityGroupContribute", "小周", "贡献广告豆：8", "小冯");
        assertShows(h.exec("click tb2"), "今日收到二级贡献", "小褚", "小卫", "小蒋");
        assertShows(h.exec("click tb3"), "团队贡献总人数：9");
        h.exec("click tb1");
        assertShows(h.exec("click llValue2"), "收到一级贡献", "小周看视频贡献", "小王购买道具贡献", "+4");
        h.exec("back");
        assertShows(h.exec("click llAll"), "收到小周的一级贡献", "小周看视频贡献", "+5");
        // The one-friend view leaves out rows that came from other friends.
        assertFalse(h.describe().contains("小王购买道具贡献"));
    }

    @Test
    public void partnersPromotionRankAndVip() throws Exception {
        loginAs(LEADER);
        h.exec("click mtSelf");
        assertShows(h.exec("click rlHHR"), "推荐人：小树", "小周", "小冯", "tvPartner] 6", "tvMember] 9");
        // The last partner appears only on the second page.
        assertShows(loadMore(), "小陈");
        h.exec("type edSearch 13800001204");
        String found = h.exec("click ivSearch");
        assertShows(found, "小王");
        assertFalse(found.contains("小周"));
        h.exec("back");
        assertShows(h.exec("click rlTuiguang"), "区域推广", "tvPartner] 9", "tvPartner3] 5", "小周");
        h.exec("type edSearch 13800001208");
        assertShows(h.exec("click ivSearch"), "小卫");
        // 搜索结果的加载更多仍按手机号查：没有更多，列表仍只有搜到的那位
        String more = loadMore();
        assertShows(more, "没有更多了", "小卫", "13800001208");
        assertFalse(more.contains("小陈"));
        h.exec("back");
        assertShows(h.exec("click llSelfRank"), "阿林", "邀请6人", "小周", "邀请3人", "我的排名：第1名");
        h.exec("back");
        assertShows(h.exec("click rlVip"), "普通会员 注册即可获得", "邀请好友", "专属客服");
    }

    @Test
    public void teamSearchesRefuseWhatTheyCannotFind() throws Exception {
        loginAs(LEADER);
        h.exec("open ActivitySelfPartner");
        h.exec("type edSearch 13900000000");
        assertShows(h.exec("click ivSearch"), "未查询到数据");
        h.exec("open ActivitySelfTuiguang");
        h.exec("type edSearch 1380000120");
        // A number one digit short fails the format check before any search is made.
        assertShows(h.exec("click ivSearch"), "请输入正确格式的电话号码");
        h.exec("type edSearch 13900000000");
        assertShows(h.exec("click ivSearch"), "未查询到数据");
    }

    @Test
    public void sharingMaterialEarnsTheDailyShareRewardOnce() throws Exception {
        loginAs(LEADER);
        h.exec("click mtFriend");
        h.exec("click 好物分享");
        // Copying a share item's text earns the reward. It is announced on the next visit to the
        // friend tab and paid once: 45 beans afterwards, and no second notice.
        assertShows(h.exec("click 广告豆换来的电热水壶到了"), "文案已复制，分享时粘贴即可");
        h.exec("click mtMain");
        assertShows(h.exec("click mtFriend"), "分享奖励已到账，获得5广告豆");
        h.exec("click dia_ok");
        assertEquals("45", user("1012").get("beans"));
        h.exec("click 每日推荐");
        assertShows(h.exec("click 好物分享"), "53次分享");
        h.exec("click mtMain");
        assertFalse(h.exec("click mtFriend").contains("分享奖励已到账"));
        assertShows(h.exec("swipe vpFriend"), "新手推广", "进阶话术");
        h.exec("click mtAd");
        assertShows(h.exec("click mtZZSucai"), "ActivitySelfSucai", "推广素材", "每日推荐");
    }

    @Test
    public void shareGoesToWeChatAndItsReplyComesBack() throws Exception {
        loginAs(LEADER);
        h.exec("open WebInviteActivity");
        assertShows(h.exec("click tvRightText"), "llWeChat", "llAlipay");
        assertShows(h.exec("click llWeChat"), "未安装微信");
        h.exec("open InviteFriendActivity");
        assertShows(h.exec("click 邀请"), "llWeChat");
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled share reply lands back on the invite screen with the cancel message.
        assertShows(wxReply(cancelled), "== InviteFriendActivity", "微信分享取消");
    }

    @Test
    public void walkSyncsWeChatStepsAndPaysOnReachingTheTarget() throws Exception {
        loginAs(LEADER);
        assertShows(h.exec("open Walk3Activity"), "今日目标3000米", "今日还未达标");
        h.exec("click tvSend");
        // 6000 steps meet the 3000 m target and pay 2 ad coins. The 7000 steps in DzdzActivity
        // show as 4200 m, that is 0.6 m per step, and pay nothing more because today's reward is
        // already taken.
        String synced = miniProgramReply("{\"step\":\"6000\"}");
        assertShows(synced, "== Walk3Activity", "同步成功，今日已达标，获得2广告币", "tvTodayStep] 6000", "已达标", "返回任务列表");
        assertEquals("2", user("1012").get("adcoin"));
        h.exec("open DzdzActivity");
        h.exec("click tvSend");
        assertShows(miniProgramReply("{\"step\":\"7000\"}"), "== DzdzActivity", "同步成功，今日已走4200米", "tvTodayStep] 7000");
        assertEquals("2", user("1012").get("adcoin"));

        assertShows(h.exec("open Walk2Activity"), "连接多多走小程序");
        // The water list starts with two items.
        assertEquals(2, ((RecyclerView) h.top().findViewById(R.id.rvWater)).getAdapter().getItemCount());
        h.exec("click tvSend");
        // A reply carrying openid and user_id binds the walking account: run_id is stored, and the
        // coin log then shows the step reward.
        assertShows(miniProgramReply("{\"openid\":\"o_walk_1012\",\"user_id\":\"run1012\"}"), "同步今日步数", "tvTodayStep] 7000", "tvTodayNum] 4200");
        assertEquals("run1012", user("1012").get("run_id"));
        assertShows(h.exec("open AdCoinRecordActivity"), "步数达标奖励", "+2");
        // A user without a verified real name sees empty name and ID lines.
        assertShows(h.exec("open AccountManageNewActivity"), "用户姓名：\n", "身份证号：\n");
    }

    @Test
    public void stepSyncWithoutStepsIsRefused() throws Exception {
        loginAs(NEWCOMER);
        h.exec("open DzdzActivity");
        h.exec("click tvSend");
        // A zero-step sync is refused and stores no step day.
        assertShows(miniProgramReply("{\"step\":\"0\"}"), "今日还没有步数，走一走再来同步吧", "同步微信步数");
        assertTrue(user("1210").get("step_day") == null);
    }
}
