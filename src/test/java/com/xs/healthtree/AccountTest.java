/*
 * Tests the account flows end to end through the harness h. Each exec call sends one text command
 * (open, click, type, back, wait, grant, wx-auth, photo) and returns what the app now shows, which
 * assertShows checks for the expected screen names and texts. Codes are typed through {image ...}
 * and {sms ...} placeholders that are filled with the codes the server issued. Results are checked
 * against the server's user maps and AppConfig. Every test starts from the home screen through
 * toHome, and most log in with the shared password 123456.
 */
package com.xs.healthtree;


import com.xs.healthtree.Utils.SharedPreferencesUtils;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The account: log in by password or SMS code, register, WeChat login and binding a phone, passwords, profile,
 * real-name and face verification, settings and log out, an expired login. The codes the stand-in sends are read
 * from its printed lines, as the user reads them on the phone.
 */
public class AccountTest extends AppTest {
    /**
     * Returns the server's own record for that user id. Reads see its current state, and writes
     * change what the server answers, as in the expired-login test.
     */
    private static Map<String, Object> user(String id) {
        return server.state.users.get(id);
    }

    /**
     * Logs in with the common password and returns the text of the settings screen, ready for
     * settings assertions.
     */
    private String settings(String mobile) throws Exception {
        toHome();
        login(mobile, "123456");
        h.exec("click mtSelf");
        return h.exec("click rlSetting");
    }

    @Test
    public void logsInWithPhoneAndSmsCodeAfterTheImageCode() throws Exception {
        toHome();
        h.exec("click mtSelf");
        assertShows(h.exec("click tvGoLogin"), "ActivityLogin");
        h.exec("click tvChange");
        h.exec("click llTelLogin");
        h.exec("type etPhone 13800000001");
        // Asking for an SMS code first brings up an image code. Only the right image code for this
        // phone gets the SMS sent.
        assertShows(h.exec("click tvCode"), "ivImgCode");
        h.exec("type etImgCode 0000");
        assertShows(h.exec("click tvCode"), "图形验证码错误");
        h.exec("type etImgCode {image 13800000001}");
        assertShows(h.exec("click tvCode"), "验证码已发送");
        h.exec("type etCode 000000");
        // A wrong SMS code keeps the user on the login screen.
        assertShows(h.exec("click tvLogin"), "ActivityLogin", "验证码错误");
        h.exec("type etCode {sms 13800000001}");
        assertShows(h.exec("click tvLogin"), "MainActivity", "登录成功");
        assertShows(h.exec("click mtSelf"), "小树", "A1001");
    }

    @Test
    public void wrongPasswordOrNoPhoneDoNotLogIn() throws Exception {
        toHome();
        assertShows(login("13800000001", "000000"), "ActivityLogin", "账号或密码错误");
        // type with no text empties the phone field.
        h.exec("type etPhone");
        assertShows(h.exec("click tvLogin"), "请输入您的手机号");
        // Neither failed attempt may leave a login behind.
        assertFalse(AppConfig.isLogin());
    }

    @Test
    public void registersWithSmsCodePasswordAndInviterCode() throws Exception {
        toHome();
        h.exec("open ActivityLogin");
        assertShows(h.exec("click tvRegister"), "ActivityRegister");
        assertShows(h.exec("click tvAgreement"), "WebViewActivity", "用户服务协议");
        h.exec("back");
        h.exec("type etPhone 13900000009");
        assertShows(h.exec("click tvInvateCode"), "A1001");
        h.exec("click tvCode");
        h.exec("type etImgCode {image 13900000009}");
        assertShows(h.exec("click tvCode"), "验证码已发送");
        h.exec("type etCode {sms 13900000009}");
        h.exec("type etPwd abc123");
        h.exec("type etPwd2 abc124");
        // The two password fields must match before registration goes on.
        assertShows(h.exec("click tvRegister"), "两次输入密码不一致");
        h.exec("type etPwd2 abc123");
        h.exec("type etInvite X0000");
        // An inviter code the server doesn't know is rejected.
        assertShows(h.exec("click tvRegister"), "邀请码不存在");
        h.exec("type etInvite A1001");
        assertShows(h.exec("click tvRegister"), "MainActivity", "注册成功");
        assertShows(h.exec("click mtSelf"), "用户0009");
        // The inviter's count is stored by the server as a string.
        assertEquals("2", user("1001").get("inviter_num"));
        assertShows(h.exec("open ActivitySelfPartner"), "推荐人：小树");
        login("13800000001", "123456");
        // The inviter's list shows the new friend with today's date followed by a space.
        assertShows(h.exec("open HealthyLeaderActivity"), "已成功邀请 2 位好友", "用户0009", java.time.LocalDate.now() + " ");
    }

    @Test
    public void logsInWithWeChatThenBindsAPhone() throws Exception {
        toHome();
        h.exec("open ActivityLogin");
        h.exec("click tvChange");
        // Without the WeChat client the button only warns. wx-auth then answers the WeChat
        // authorization as the named account, and wait 3 lets the login that follows finish.
        assertShows(h.exec("click llWXLogin"), "您还未安装微信客户端");
        h.exec("wx-auth wx-sprout");
        assertShows(h.exec("wait 3"), "MainActivity");
        assertEquals("树苗", AppConfig.getUserNickName());
        h.exec("click mtSelf");
        assertShows(h.exec("click rlSetting"), "[tvNowAccount] 未设置", "[tvWxFlag] 已绑定");
        assertShows(h.exec("click rlBindPhone"), "BindPhoneActivity");
        h.exec("type etPhone 13900000002");
        // The image code here is keyed by the user id, because this account has no phone yet.
        h.exec("type etImgCode {image user 1002}");
        assertShows(h.exec("click tvCode"), "验证码已发送");
        h.exec("type etCode 000000");
        assertShows(h.exec("click tvLogin"), "BindPhoneActivity", "验证码错误");
        h.exec("type etCode {sms 13900000002}");
        assertShows(h.exec("click tvLogin"), "AccountSettingActivity", "绑定成功", "139****0002");
    }

    @Test
    public void weChatLoginOfANewAccountMergesIntoTheRegisteredPhone() throws Exception {
        toHome();
        h.exec("open ActivityLogin");
        h.exec("click tvChange");
        // An account the server doesn't know fails authorization and stays on the WeChat login
        // screen.
        assertShows(h.exec("wx-auth wx-unknown"), "WXLoginActivity", "微信授权失败");
        h.exec("wx-auth wx-leaf");
        // A WeChat account new to the server is asked to bind a phone, with its WeChat nickname
        // already stored locally.
        assertShows(h.exec("wait 3"), "LoginActivity", "绑定手机");
        assertEquals("小叶", AppConfig.getUserNickName());
        // Ten digits fail the phone format check.
        h.exec("type etPhone 1380000000");
        assertShows(h.exec("click tvLogin"), "手机号码格式不正确");
        h.exec("type etPhone 13800000006");
        assertShows(h.exec("click tvLogin"), "LoginPhoneActivity", "13800000006");
        h.exec("click tvCode");
        h.exec("type etImgCode {image 13800000006}");
        h.exec("click tvCode");
        h.exec("type etCode {sms 13800000006}");
        // This phone belongs to an existing account, so a confirm dialog comes up first.
        assertShows(h.exec("click tvLogin"), "该手机号已注册");
        assertShows(h.exec("click dia_sure"), "MainActivity");
        // Confirming logs in as that existing account and stores the phone locally. The server
        // writes the WeChat openid onto that account.
        assertEquals("1006", AppConfig.getUserId());
        assertEquals("13800000006", SharedPreferencesUtils.getParam(h.app(), "phone", ""));
        assertEquals("o_leaf", user("1006").get("openid"));
    }

    @Test
    public void weChatLoginOfANewAccountBindsAnUnregisteredPhoneAsANewAccount() throws Exception {
        toHome();
        h.exec("open ActivityLogin");
        h.exec("click tvChange");
        h.exec("wx-auth wx-fern");
        h.exec("wait 3");
        h.exec("type etPhone 13900000021");
        h.exec("click tvLogin");
        h.exec("click tvCode");
        h.exec("type etImgCode {image 13900000021}");
        assertShows(h.exec("click tvCode"), "验证码已发送");
        h.exec("type etCode {sms 13900000021}");
        assertShows(h.exec("click tvLogin"), "== MainActivity");
        // An unregistered phone creates a new account that carries the WeChat openid. Its profile
        // shows the WeChat nickname and 20 in tvAdBean.
        Map<String, Object> u = server.state.byMobile("13900000021");
        assertEquals(u.get("id"), AppConfig.getUserId());
        assertEquals("o_fern", u.get("openid"));
        assertShows(h.exec("click mtSelf"), "蕨芽", "[tvAdBean] 20");
    }

    @Test
    public void changesTheLoginPasswordWithAnSmsCode() throws Exception {
        settings("13800000003");
        assertShows(h.exec("click rlModify"), "ActivityModifyPassword", "13800000003");
        // The SMS code needs the slider captcha first, and backing out of the captcha must not
        // start the countdown.
        assertShows(h.exec("click tvCode"), "TCaptchaPopupActivity", "请完成安全验证");
        assertShows(h.exec("back"), "ActivityModifyPassword");
        assertFalse(h.exec("wait 1").contains("s后重新获取"));
        h.exec("click tvCode");
        assertShows(h.exec("click 拖动滑块完成验证"), "ActivityModifyPassword", "验证码已发送");
        assertShows(h.exec("wait 1"), "s后重新获取");
        // the countdown ticks on a timer thread: the seconds of a wait pass for it too
        assertTrue(h.exec("wait 2").matches("(?s).*\\[tvCode] 5[5-7]s后重新获取.*"));
        assertShows(h.exec("click tvCode"), "== ActivityModifyPassword\n"); // counting down, a tap does nothing
        h.exec("type edCode 000000");
        h.exec("type edPwdNew 654321");
        h.exec("type edPwdNew2 654321");
        // A wrong SMS code gives an error dialog, which dia_ok closes before the retry.
        assertShows(h.exec("click tvSubmit"), "验证码错误");
        h.exec("click dia_ok");
        h.exec("type edCode {sms 13800000003}");
        assertShows(h.exec("click tvSubmit"), "AccountSettingActivity", "修改成功");
        assertEquals("654321", user("1003").get("password"));
    }

    @Test
    public void setsTheTradeAndThePaymentPassword() throws Exception {
        settings("13800000004");
        // The output of both commands is concatenated, so the message may come from either.
        // Submitting with nothing entered asks for the login password.
        assertShows(h.exec("click rlModifyMarketPwd") + h.exec("click tvSubmit"), "请输入登录密码");
        h.exec("type edPwdLogin 000000");
        h.exec("type edPwdNew 888888");
        h.exec("type edPwdNew2 888888");
        // A wrong login password blocks setting the trade password.
        assertShows(h.exec("click tvSubmit"), "登录密码错误");
        h.exec("click dia_ok");
        h.exec("type edPwdLogin 123456");
        assertShows(h.exec("click tvSubmit"), "AccountSettingActivity", "设置成功");
        assertEquals("888888", user("1004").get("trade_password"));

        h.exec("click rlPassword");
        h.exec("type etPhone 13800000004");
        h.exec("type etPic {image user 1004}");
        assertShows(h.exec("click tvCode"), "验证码已发送");
        h.exec("type etMessage {sms 13800000004}");
        assertShows(h.exec("click tvSend"), "PassWordActivity", "请设置6位数字支付密码");
        // Keys are tapped by their text, one character per click, and the sixth digit moves on to
        // the confirm screen.
        for (String k : "13579".split("")) h.exec("click " + k);
        assertShows(h.exec("click 0"), "PassWordSureActivity");
        for (String k : "13579".split("")) h.exec("click " + k);
        // Confirming with a different last digit fails. << deletes that digit, and the matching 0
        // completes 135790.
        assertShows(h.exec("click 1"), "两次密码输入不一致");
        h.exec("click <<");
        assertShows(h.exec("click 0"), "AccountSettingActivity", "支付密码设置成功", "[tvPasswordFlag] 已设置");
        assertEquals("135790", user("1004").get("pay_password"));
    }

    @Test
    public void editsTheNicknameAndUploadsAnAvatar() throws Exception {
        toHome();
        login("13800000005", "123456");
        h.exec("click mtSelf");
        assertShows(h.exec("click tvName"), "ActivityModifyInfoPreview", "小苗");
        h.exec("click tvName");
        h.exec("type edInput");
        // An empty nickname is rejected.
        assertShows(h.exec("click tvRightText"), "请输入昵称");
        h.exec("type edInput 青苗");
        assertShows(h.exec("click tvRightText"), "ActivityModifyInfoPreview", "修改成功", "[tvName] 青苗");
        // Tapping tvWx here stays on the preview; the WeChat-id editor is reached below, after
        // real-name verification.
        assertShows(h.exec("click tvWx"), "ActivityModifyInfoPreview");
        h.exec("back");

        h.exec("click ivHead");
        h.exec("click pd_choose_local");
        // Permissions are granted in two rounds before the picker answers.
        h.exec("grant");
        assertShows(h.exec("click pd_choose_local"), "PermissionActivity");
        h.exec("grant");
        // the gallery's and then the crop's answers
        File picked = new File(h.app().getCacheDir(), "picked.png");
        // A blank 30 by 30 PNG in the app's cache dir serves as the picked photo.
        ImageIO.write(new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB), "png", picked);
        h.exec("photo " + picked);
        assertShows(h.exec("photo " + picked), "头像上传成功");
        // The server stores the upload on the user as a name ending in .png.
        assertTrue(String.valueOf(user("1005").get("headimgurl")).endsWith(".png"));
    }

    @Test
    public void verifiesTheRealNameThenEditsTheWeChatIdAndTheFaceIsNotVerified() throws Exception {
        toHome();
        login("13800000007", "123456");
        h.exec("click mtSelf");
        // Face verification first asks for the real-name check.
        assertShows(h.exec("click llSelfVerifyFace"), "ActivityVerifyFace", "请先完成实名认证", "去实名认证");
        h.exec("click ivClose");
        h.exec("click rlSetting");
        assertShows(h.exec("click rlTrueName"), "TrueNameActivity", "138****0007");
        h.exec("type etPic {image user 1007}");
        assertShows(h.exec("click tvCode"), "验证码已发送");
        h.exec("type etCode {sms 13800000007}");
        h.exec("type etTrueName 张小果");
        // A name alone is not enough; the account field is also required.
        assertShows(h.exec("click tvLogin"), "请完整填写信息");
        h.exec("type etAccount guo@example.com");
        assertShows(h.exec("click tvLogin"), "AccountSettingActivity", "认证成功", "[tvTrueNameFlag] 已设置");
        h.exec("back");

        h.exec("click tvName");
        assertShows(h.exec("click tvWx"), "ActivityPersonDetailChange", "修改微信号");
        h.exec("type edInput guo_7"); // key by key: its filter takes one character at a time
        assertShows(h.exec("click tvRightText"), "ActivityModifyInfoPreview", "[tvWx] guo_7");
        h.exec("back");

        // Face verification now opens over the permission screen. After grant the app returns
        // home, and the server still records is_pass as 0.
        assertShows(h.exec("click llSelfVerifyFace"), "PermissionActivity (over ActivityVerifyFace)");
        assertShows(h.exec("grant"), "MainActivity");
        assertEquals("0", user("1007").get("is_pass"));
    }

    @Test
    public void companyInfoTakesSexAndProvinceThenAlipayDoesNotAuthorize() throws Exception {
        toHome();
        login("13800000001", "123456");
        h.exec("click mtSelf");
        assertShows(h.exec("click llSelfGongsi"), "ActivityNameVerifyPreview", "公司资料");
        h.exec("type edCompany 小树科技");
        h.exec("click llCheckMale");
        // A province is required before moving on, and tvProvince lists the provinces to pick
        // from.
        assertShows(h.exec("click tvNext"), "请选择省份");
        assertShows(h.exec("click tvProvince"), "北京市", "广东省");
        assertShows(h.exec("click 广东省"), "[tvProvince] 广东省");
        assertShows(h.exec("click tvNext"), "ActivityNameVerify", "支付认证");
        h.exec("click tvAuth");
        h.exec("wait 3");
        h.exec("type edName 张小树");
        // Without Alipay authorization the step is refused, and no company is saved on the server.
        assertShows(h.exec("click tvNext"), "请先使用支付宝授权");
        assertNull(user("1001").get("company"));
    }

    @Test
    public void settingsClearTheCacheBindWeChatAndLogOut() throws Exception {
        assertShows(settings("13800000001"), "138****0001", "[tvWxFlag] 未绑定", "[tvPasswordFlag] 未设置");
        // After clearing, the cache size shows 0B.
        assertShows(h.exec("click rlCleanCache"), "清除缓存成功", "[tvCache] 0B");
        assertShows(h.exec("click rlBind"), "您还未安装微信客户端");
        assertShows(h.exec("wx-auth wx-bud"), "[tvWxFlag] 已绑定");
        // Logging out clears the token on both sides, so settings then require a login again.
        assertShows(h.exec("click btExit"), "MainActivity", "注销成功");
        assertFalse(AppConfig.isLogin());
        assertNull(user("1001").get("token"));
        assertShows(h.exec("click rlSetting"), "ActivityLogin");
    }

    @Test
    public void anExpiredLoginAsksToLogInAgain() throws Exception {
        toHome();
        login("13800000001", "123456");
        // Replacing the token on the server makes the app's token stale. The next screen asks to
        // log in again, and confirming clears the local login.
        user("1001").put("token", "signed-in-elsewhere");
        assertShows(h.exec("click mtSelf"), "登录已失效，请重新登录");
        assertShows(h.exec("click 重新登录"), "ActivityLogin");
        assertFalse(AppConfig.isLogin());
        h.exec("type etPhone 13800000001");
        h.exec("type etPwd 123456");
        assertShows(h.exec("click tvLogin"), "MainActivity", "登录成功");
    }

    @Test
    public void faceTestScreenAndPaymentPasswordCheckAnswerAsTheirServicesDo() throws Exception {
        toHome();
        login("13800000001", "123456");
        h.exec("open ActivityTest");
        // The face test screen's verify button answers AUDIT_NOT.
        assertShows(h.exec("click verifyBtn"), "AUDIT_NOT");
        h.exec("open PayPasswordAuthenticationActivity");
        h.exec("type etPhone 1380000");
        assertShows(h.exec("click tvGetCode"), "手机号码格式不正确");
        h.exec("type etPhone 13800000001");
        assertShows(h.exec("click tvGetCode"), "验证码已发送");
        // Without the image code, the next step is refused.
        assertShows(h.exec("click btNext"), "请输入图片的验证码");
    }
}
