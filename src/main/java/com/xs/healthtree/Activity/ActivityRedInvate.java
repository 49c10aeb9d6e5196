/*
 * Shows a red-packet invitation screen. On creation it posts the signed user credentials and the
 * intent's partition_id to a server, then fills counters, a QR image, an invited-member list and
 * an hour/minute/second countdown from the JSON reply. The share button sends a claim request
 * guarded by the onSubmit flag and, after a confirmation dialog, posts RefreshTreeEvent and
 * closes. The save button asks for storage write permission, downloads the image at qrDownPath on
 * a worker thread, writes it as a PNG under DCIM/Camera and opens a share popup on the UI thread.
 * onDestroy cancels the timer and unregisters from EventBus, undoing onCreate.
 */
package com.xs.healthtree.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.xs.healthtree.Adapter.RedInvitateAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Bean.RedShareInvitateBean;
import com.xs.healthtree.Dialog.SharePopup;
import com.xs.healthtree.Event.RefreshTreeEvent;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityRedInvate extends BaseActivity {

    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvHour1)
    TextView tvHour1;
    @BindView(R.id.tvHour2)
    TextView tvHour2;
    @BindView(R.id.tvMin1)
    TextView tvMin1;
    @BindView(R.id.tvMin2)
    TextView tvMin2;
    @BindView(R.id.tvSec1)
    TextView tvSec1;
    @BindView(R.id.tvSec2)
    TextView tvSec2;
    @BindView(R.id.rvMember)
    RecyclerViewNoScroll rvMember;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.llHour)
    LinearLayout llHour;
    @BindView(R.id.llMin)
    LinearLayout llMin;
    @BindView(R.id.llSec)
    LinearLayout llSec;
    @BindView(R.id.tvCountDownTxt)
    TextView tvCountDownTxt;
    @BindView(R.id.ivBottom)
    ImageView ivBottom;
    @BindView(R.id.llCountDown)
    LinearLayout llCountDown;

    /**
     * Blocks a second claim request from tvShare while one is in flight. It is cleared on a
     * network error, on a rejected claim, or when the success dialog's OK button is pressed.
     */
    private boolean onSubmit = false;

    private RedInvitateAdapter adapter;
    /**
     * The adapter holds this same list instance. loadInfo replaces its contents only when the
     * reply's plist is non-null and non-empty, so an empty plist leaves the list unchanged.
     */
    private List<RedShareInvitateBean.DataBean.PlistBean> memberList = new ArrayList<>();

    /**
     * URL of the downloadable image from the loadInfo reply, read later by the save path; it stays
     * null when the reply has no share_image.
     */
    private String qrDownPath;

    /**
     * Created in loadInfo only when share_image is present, which is why onDestroy checks it for
     * null.
     */
    private CountDownTimer countDownTimer;

    /**
     * Starting countdown in milliseconds, taken from the reply's lasttime times 1000; for example,
     * lasttime 3725 gives 3,725,000.
     */
    private long countDownTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_invitate);
        // Binding must follow setContentView so the ids resolve, and must come before init, which
        // uses the bound views.
        ButterKnife.bind(this);

        // EventBus registration needs at least one @Subscribe method on this class, which onEvent
        // supplies; onDestroy undoes it.
        EventBus.getDefault().register(this);

        init();
    }

    private void init() {

        tvNormalTitle.setText("邀请好友");

        rvMember.setAdapter(adapter = new RedInvitateAdapter(this, memberList));
        rvMember.setLayoutManager(new LinearLayoutManager(this));

        loadInfo();
    }

    /**
     * The request carries sign, a timestamp in seconds, the stored id and token, and red_id taken
     * from the partition_id extra; openRed sends the same set.
     */
    private void loadInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("red_id", getIntent().getStringExtra("partition_id"));
        OkHttpUtils.post()
                .url("https://app-host.example/api/reds/getWX")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        super.onResponse(response, id);

                        // Declared final because the timer's inner class reads end_time_msg from
                        // it.
                        final RedShareInvitateBean bean = new Gson().fromJson(response, RedShareInvitateBean.class);
                        // A status other than 1 shows the server message as a toast and closes the
                        // screen.
                        if (bean.getStatus() == 1) {
                            // The counters, list, timer and share state are set up only when
                            // share_image is a non-empty string; otherwise the only change is that
                            // the save click is removed.
                            if (bean.getData().getShare_image() != null && !"".equals(bean.getData().getShare_image())) {
                                tvSave.setVisibility(View.VISIBLE);
                                ivQrCode.setVisibility(View.VISIBLE);
                                Glide.with(ActivityRedInvate.this).load(bean.getData().getShare_image()).into(ivQrCode);
                                qrDownPath = bean.getData().getDown_image();
                                tvNum.setText(bean.getData().getP_num() + "");
                                tvMoney.setText(bean.getData().getAmount() + "");
                                tvShare.setText("瓜分" + bean.getData().getAmount() + "元大红包");
                                if (bean.getData().getPlist() != null && bean.getData().getPlist().size() > 0) {
                                    memberList.clear();
                                    memberList.addAll(bean.getData().getPlist());
                                    adapter.setMemberList(memberList);
                                }
                                // CountDownTimer counts in milliseconds, so lasttime is scaled by
                                // 1000, and the tick interval is one second.
                                countDownTime = bean.getData().getLasttime() * 1000;
                                countDownTimer = new CountDownTimer(countDownTime, 1000) {
                                    @Override
                                    public void onTick(long l) {
                                        // hours are the total remaining hours, minutes and seconds the remainder
                                        long hour = l / (60 * 60 * 1000);
                                        // For l = 3,725,000: hour = 1, min = 125,000 / 60,000 = 2,
                                        // sec = 5,000 / 1000 = 5, so the display reads 01 02 05.
                                        long min = (l - hour * 60 * 60 * 1000) / (60 * 1000);
                                        long sec = (l - hour * 60 * 60 * 1000 - min * 60 * 1000) / 1000;
                                        setTime(hour, tvHour1, tvHour2);
                                        setTime(min, tvMin1, tvMin2);
                                        setTime(sec, tvSec1, tvSec2);

                                        // The hour group is hidden once it reaches zero, then the
                                        // minute group. llSec is never hidden on its own and
                                        // disappears only with the whole countdown block.
                                        if (hour <= 0) {
                                            llHour.setVisibility(View.GONE);
                                        }
                                        if (hour <= 0 && min <= 0) {
                                            llMin.setVisibility(View.GONE);
                                        }
                                        // At zero the countdown block is swapped for end_time_msg
                                        // and the timer is stopped. onFinish is empty, so this
                                        // branch is where the end state appears.
                                        if (hour <= 0 && min <= 0 && sec <= 0) {
                                            llCountDown.setVisibility(View.GONE);
                                            tvCountDownTxt.setText(bean.getData().getEnd_time_msg());
                                            tvCountDownTxt.setVisibility(View.VISIBLE);
                                            countDownTimer.cancel();
                                        }
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                // When invite_num has reached p_num, the timer is built but never
                                // started, and end_time_dabiao is shown instead of the countdown.
                                if (bean.getData().getInvite_num() >= bean.getData().getP_num()) {
                                    llCountDown.setVisibility(View.GONE);
                                    tvCountDownTxt.setVisibility(View.VISIBLE);
                                    tvCountDownTxt.setText(bean.getData().getEnd_time_dabiao());
                                } else {
                                    // CountDownTimer.start with a duration of zero or less calls
                                    // onFinish at once and never onTick.
                                    countDownTimer.start();

                                    // The same split is applied to the starting value so the
                                    // groups are hidden before the first tick. With lasttime 0,
                                    // all three values are 0, and this branch is what shows
                                    // end_time_msg, since onTick never runs.
                                    long hour = countDownTime / (60 * 60 * 1000);
                                    long min = (countDownTime - hour * 60 * 60 * 1000) / (60 * 1000);
                                    long sec = (countDownTime - hour * 60 * 60 * 1000 - min * 60 * 1000) / 1000;

                                    if (hour <= 0) {
                                        llHour.setVisibility(View.GONE);
                                    }
                                    if (hour <= 0 && min <= 0) {
                                        llMin.setVisibility(View.GONE);
                                    }
                                    if (hour <= 0 && min <= 0 && sec <= 0) {
                                        llCountDown.setVisibility(View.GONE);
                                        tvCountDownTxt.setVisibility(View.VISIBLE);
                                        tvCountDownTxt.setText(bean.getData().getEnd_time_msg());
                                        countDownTimer.cancel();
                                    }
                                }
                                // tvShare stays clickable and is marked selected only for is_get
                                // values 3 or 4. For any other value its click listener is
                                // removed, so clickView never sees it.
                                if (bean.getData().getIs_get() == 3 || bean.getData().getIs_get() == 4) {
                                    tvShare.setSelected(true);
                                } else {
                                    tvShare.setOnClickListener(null);
                                    tvShare.setSelected(false);
                                }
                            } else {
                                // No share image means nothing can be saved, so the save click is
                                // detached.
                                tvSave.setOnClickListener(null);
                            }
                        } else {
                            DialogUtil.showToast(ActivityRedInvate.this, bean.getMsg());
                            finish();
                        }
                    }
                });
    }

    /**
     * Writes val as two digits into tv1 and tv2. For example, 37 gives 3 and 7, 5 gives 0 and 5,
     * and 0 or any negative value gives 0 and 0. Values of 10 or more use their first two digits,
     * so 123 shows 1 and 2.
     */
    private void setTime(long val, TextView tv1, TextView tv2) {
        if (val >= 10) {
            tv1.setText(String.valueOf(String.valueOf(val).charAt(0)));
            tv2.setText(String.valueOf(String.valueOf(val).charAt(1)));
        } else if (val > 0 && val < 10) {
            tv1.setText("0");
            tv2.setText(val + "");
        } else {
            tv1.setText("0");
            tv2.setText("0");
        }
    }

    /**
     * The result of the request arrives in listener; request code 100 is passed along, but
     * listener does not branch on it.
     */
    private void getPermission() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(listener)
                .start();
    }


    /**
     * On status 1 the server message is shown in a dialog that back presses and outside taps
     * cannot dismiss, so its OK button is the only way forward.
     */
    private void openRed() {
        onSubmit = true;
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("red_id", getIntent().getStringExtra("partition_id"));
        OkHttpUtils.post()
                .url("https://app-host.example/api/reds/getdrawred")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onSubmit = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        EmptyBean emptyBean = new Gson().fromJson(response, EmptyBean.class);
                        if (emptyBean.getStatus() == 1) {
                            AlertDialog.Builder normalDialog = new AlertDialog.Builder(ActivityRedInvate.this);
                            normalDialog.setTitle("提示");
                            normalDialog.setMessage(emptyBean.getMsg());
                            normalDialog.setPositiveButton(
                                    "确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // The event is posted before finishing so other
                                            // subscribers can refresh; this activity's own onEvent
                                            // receives it too and does nothing.
                                            EventBus.getDefault().post(new RefreshTreeEvent());
                                            onSubmit = false;
                                            finish();
                                        }
                                    });
                            normalDialog.setCancelable(false);
                            // 显示
                            normalDialog.create();
                            normalDialog.show();
                        } else {
                            DialogUtil.showToast(ActivityRedInvate.this, emptyBean.getMsg());
                            onSubmit = false;
                        }
                    }
                });
    }

    /**
     * Takes no action. Its presence lets the register call in onCreate succeed.
     */
    @Subscribe
    public void onEvent(RefreshTreeEvent event) {

    }

    @OnClick({R.id.ivBack, R.id.tvSave, R.id.tvShare})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Back sends both result code 1 and a RefreshTreeEvent before closing.
                setResult(1);
                EventBus.getDefault().post(new RefreshTreeEvent());
                finish();
                break;
            case R.id.tvSave:
                getPermission();
                break;
            case R.id.tvShare:
                // Repeated share taps are dropped while a claim request or its dialog is still
                // pending.
                if (!onSubmit) {
                    openRed();
                }
                break;
        }
    }

    PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (AndPermission.hasPermission(ActivityRedInvate.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Picasso's synchronous get() must not run on the main thread, so the download and
                // the file write both happen on this new thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bm = null;
                        try {
                            bm = Picasso.get().load(qrDownPath).get();
                            DialogUtil.dismissLoading();
                        } catch (Exception e) {
                            DialogUtil.showToast(ActivityRedInvate.this, "保存失败，请重新尝试");
                            e.printStackTrace();
                        }
                        saveBitmap(bm);
                    }
                }).start();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            DialogUtil.showToast(ActivityRedInvate.this, "为了正常保存分享，请开启此权限");
            if (AndPermission.hasAlwaysDeniedPermission(ActivityRedInvate.this, deniedPermissions)) {
                DialogUtil.showToast(ActivityRedInvate.this, "保存分享所需权限被禁止，请到设置中开启");
            } else {
                getPermission();
            }
        }
    };

    /**
     * Runs on the download thread. The file name is the current time in milliseconds plus .png, so
     * saves made in different milliseconds get different names.
     */
    public void saveBitmap(Bitmap bitmap) {

        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;

        long currentTime = System.currentTimeMillis();
        String fileName = currentTime + ".png";
        File file = new File(galleryPath, fileName);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // Reached only after the stream has been flushed and closed; any exception above skips
            // the share popup.
            showShare(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The media scan broadcast covers the storage root and is sent whether or not the write
        // succeeded.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                .parse("file://" + Environment.getExternalStorageDirectory())));
    }

    private void showShare(final File file) {

        // The caller is the worker thread, so the toast and the popup are moved onto the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.showToast(ActivityRedInvate.this, "保存成功！");
                SharePopup pop = (SharePopup) new SharePopup(ActivityRedInvate.this, file.getPath()).createPopup();
                pop.showAtAnchorView(ivBottom, 4, 0, 0, 0);
            }
        });
    }

    /**
     * Cancelling the timer stops onTick from updating views after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
}
