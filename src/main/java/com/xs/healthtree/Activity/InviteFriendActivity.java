/*
 * Runs the invite-friend page. onCreate binds the views, registers on EventBus and starts two POST
 * requests that run at the same time. The first reply fills the cover image, the rule image URL
 * and a three-column grid. The second reply supplies the rule text. Both replies only write the
 * fields ruleImg and text, and the tvDialog click handler reads those fields later. So what a tap
 * shows depends on which replies have already arrived. An InvietFriendEvent on the bus calls
 * share, and onDestroy unregisters from the bus.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Adapter.InviteRecyclerViewAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.InviteBean;
import com.xs.healthtree.Event.InvietFriendEvent;
import com.xs.healthtree.Event.NutrientFriendBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.roundimage.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InviteFriendActivity extends BaseActivity {
    /**
     * Created only after a successful invite reply, so it stays null until then or if that request
     * fails.
     */
    private InviteRecyclerViewAdapter inviteRecyclerViewAdapter;

    @BindView(R.id.rvInvite)
    RecyclerView rvInvite;
    /**
     * Replaced wholesale by the list from the invite reply and then padded with blank entries, so
     * its size no longer matches the server's count.
     */
    private List<InviteBean.DataBean.ListBean> dataList = new ArrayList<>();
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvNutrient)
    TextView tvNutrient;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvDialog)
    TextView tvDialog;
    @BindView(R.id.ivBottom)
    ImageView ivBottom;
    @BindView(R.id.tvInvite)
    TextView tvInvite;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    /**
     * URL of the rule image from the invite reply. It is null until that reply arrives, and a
     * non-null value makes the rule button show the image overlay instead of the text dialog.
     */
    private String ruleImg;
    /**
     * Rule text from the friend reply. While it is null or empty, tapping the rule button with no
     * image only shows a toast.
     */
    private String text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        // Must run before any @BindView field is touched, including the title and listener setup
        // below.
        ButterKnife.bind(this);
        // Registered here so onEvent can receive InvietFriendEvent; onDestroy undoes this.
        EventBus.getDefault().register(this);
        // Both requests are asynchronous, and their replies may arrive in either order.
        invite();
        NutrientFriend();
        tvNormalTitle.setText("邀请好友");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteFriendActivity.this.finish();
            }
        });

        tvDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(InviteFriendActivity.this, "meirirenwu_yaoqinighaoyou_chakanyaoqingguize");
                // The image takes precedence, so once ruleImg is set the text dialog is never
                // shown, even if text has loaded.
                if(ruleImg!=null){
                    // Overlay the rule image on top of the page; tapping it removes the overlay
                    View NewUserView = LayoutInflater.from(InviteFriendActivity.this).inflate(R.layout.patch_view_pic, null);
                    RoundedImageView ivImg = (RoundedImageView) NewUserView.findViewById(R.id.ivImg);
                    RelativeLayout rlNewUser = (RelativeLayout) NewUserView.findViewById(R.id.rlNewUser);
                    // Inflating with a null root leaves the view with no layout params, so they
                    // exist only after addView and the size is forced to fill rlAll afterwards.
                    // Each tap adds another overlay on top.
                    rlAll.addView(NewUserView);
                    NewUserView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    NewUserView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Tapping the overlay's background removes only this instance of the overlay.
                    rlNewUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rlAll.removeView(NewUserView);
                        }
                    });
                    // Glide loads the image asynchronously, so the overlay can appear empty for a
                    // moment.
                    Glide.with(InviteFriendActivity.this).load(ruleImg).into(ivImg);
                } else {
                    if (text == null || "".equals(text)) {
                        DialogUtil.showToast(InviteFriendActivity.this, "未查询到相关规则");
                    } else {
                        jumpBuyDialog();
                    }
                }
            }
        });
    }

    /**
     * No thread mode is given, so EventBus delivers this on the poster's thread. share is not
     * declared in this class, so it comes from BaseActivity.
     */
    @Subscribe
    public void onEvent(InvietFriendEvent event) {
   share(null,"14");
    }

    /**
     * Builds a dialog around the custom layout with no confirm button. Because it is cancelable,
     * back can close it. It reads text at call time, so it shows whatever the friend reply last
     * stored.
     */
    private void jumpBuyDialog() {
        View textEntryView = LayoutInflater.from(this).inflate(R.layout.dialog_invite_friend, null);
        RelativeLayout rlDialog = (RelativeLayout) textEntryView.findViewById(R.id.rl_dialog);
        TextView tvText = (TextView) textEntryView.findViewById(R.id.tvText);
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        dialog.hideConfirmButton();
        dialog.setCancelable(true);
        dialog.setCustomView(rlDialog);
        dialog.show();
        tvText.setText(text);
    }

    /**
     * Sends the signed user credentials, with user_id and token read from SharedPreferences and
     * defaulting to an empty string. A successful reply stores ruleImg, sets the cover image and
     * rebuilds the grid.
     */
    private void invite() {
        DialogUtil.showLoading(this);
        Map<String, String> maps = new HashMap<>();
        maps.put("sign", SystemUtil.getSign());
        // Timestamp in whole seconds, not milliseconds.
        maps.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        maps.put("is_app", CommonFunction.getBasePostStr());
        maps.put("user_id", SharedPreferencesUtils.getParam(this,"id","").toString());
        maps.put("token",SharedPreferencesUtils.getParam(this,"token","").toString());

        OkHttpUtils.post().
                url("https://app-api.example/api/Nutrient/invite")
                .params(maps)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure ruleImg and the grid stay unset, so the rule button falls
                        // back to text or the not-found toast.
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(InviteFriendActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);

                        InviteBean bean = new Gson().fromJson(response, InviteBean.class);
                        // Writing the check as "1".equals sends a null status to the else branch
                        // instead of throwing.
                        if ("1".equals(bean.getStatus())) {
                            ruleImg = bean.getData().getRule_url();
                            // The error drawable stands in when the cover URL fails to load.
                            Picasso.get().load(bean.getData().getImage_url()).error(R.drawable.empty_drawable).into(ivCover);
                            dataList = bean.getData().getList();
                            // Pad the grid with empty placeholder items
                            if (dataList.size() < 9) {
                                // With at least one real entry, a blank item goes first and shifts
                                // the entries to start at index 1. With an empty list no leading
                                // blank is added. For example, 3 entries become 4 here.
                                if (dataList.size() >= 1) {
                                    dataList.add(0, new InviteBean.DataBean.ListBean());
                                }
                                // The loop adds only while the size is under 9, so the list ends
                                // at exactly 9, three full rows of three. For example, 4 becomes
                                // 9, and 0 entries become 9 blanks.
                                for (int i = 0; i < 9; i++) {
                                    if (dataList.size() < 9) {
                                        dataList.add(new InviteBean.DataBean.ListBean());
                                    }
                                }
                            } else {
                                // With nine or more entries, one blank is added at each end. For
                                // example, 10 entries become 12.
                                dataList.add(0, new InviteBean.DataBean.ListBean());
                                dataList.add(new InviteBean.DataBean.ListBean());
                            }

                            inviteRecyclerViewAdapter = new InviteRecyclerViewAdapter(InviteFriendActivity.this, dataList);
                            // Three columns, matching the padding to multiples of rows above.
                            rvInvite.setLayoutManager(new GridLayoutManager(InviteFriendActivity.this, 3));
                            rvInvite.setAdapter(inviteRecyclerViewAdapter);
                        } else {
                            DialogUtil.showToast(InviteFriendActivity.this, bean.getMsg());
                        }

                    }
                });
    }
    /**
     * Sends the same credential parameters as invite. On success it only stores the reply's value
     * in text, which the rule button reads later.
     */
    private void NutrientFriend() {
        DialogUtil.showLoading(this);
        Map<String, String> maps = new HashMap<>();
        maps.put("sign", SystemUtil.getSign());
        maps.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        maps.put("is_app", CommonFunction.getBasePostStr());
        maps.put("user_id", SharedPreferencesUtils.getParam(this,"id","").toString());
        maps.put("token",SharedPreferencesUtils.getParam(this,"token","").toString());

        OkHttpUtils.post().
                url("https://app-api.example/api/Nutrient/friend")
                .params(maps)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(InviteFriendActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        NutrientFriendBean bean = new Gson().fromJson(response, NutrientFriendBean.class);
                        if (bean.getStatus().equals("1")){
                            // Overwrites text with no empty check; the click handler does that
                            // check.
                            text = bean.getData().getValue();
                        }else {
                            DialogUtil.showToast(InviteFriendActivity.this,bean.getMsg());
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching a finished activity.
        EventBus.getDefault().unregister(this);
    }
}
