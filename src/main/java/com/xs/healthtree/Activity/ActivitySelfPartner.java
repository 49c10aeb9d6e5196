/*
 * Shows the stored user's referrer card, summary figures and a paged, searchable list of invited
 * members, refreshed by posting a signed form to a partner endpoint. Three tabs, the search box
 * and the swipe gestures each set the shared page and type fields and then call loadPartnerList.
 * Its response callback fills the header, replaces or appends rows in partnerList, and steps page
 * back when a later page comes back empty or the status is not 1. PartnerAdapter renders that same
 * list object. Its contact icons, like the header icons, copy QQ or WeChat ids to the clipboard or
 * pass a phone number and the server's SMS template to CommonFunction.sendPhoneMsg. A separate
 * request fetches text that opens in WebViewActivity.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyStrDataBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.ClearEditText;
import com.xs.healthtree.View.CustomerFragmentTab;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.xs.healthtree.View.roundimage.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivitySelfPartner extends BaseActivity {
   @BindView(R.id.rivHead)
   RoundedImageView rivHead;
   @BindView(R.id.tvName)
   TextView tvName;
   @BindView(R.id.tvTel)
   TextView tvTel;
   @BindView(R.id.ivQQ)
   ImageView ivQQ;
   @BindView(R.id.ivWx)
   ImageView ivWx;
   @BindView(R.id.ivTel)
   ImageView ivTel;
   @BindView(R.id.tb1)
   CustomerFragmentTab tb1;
   @BindView(R.id.tb2)
   CustomerFragmentTab tb2;
   @BindView(R.id.tb3)
   CustomerFragmentTab tb3;
   @BindView(R.id.tvNormalTitle)
   TextView tvNormalTitle;
   @BindView(R.id.swipe_target)
   MyScrollview swipeTarget;
   @BindView(R.id.rvRecord)
   RecyclerViewNoScroll rvRecord;
   @BindView(R.id.swipeToLoadLayout)
   SwipeToLoadLayout swipeToLoadLayout;
   @BindView(R.id.edSearch)
   ClearEditText edSearch;
   @BindView(R.id.tvNoInfo)
   TextView tvNoInfo;
   @BindView(R.id.tvPartner)
   TextView tvPartner;
   @BindView(R.id.tvMember)
   TextView tvMember;
   @BindView(R.id.tvWorth)
   TextView tvWorth;
   @BindView(R.id.tvShizhi)
   TextView tvShizhi;
   @BindView(R.id.rlHigher)
   RelativeLayout rlHigher;
   @BindView(R.id.llShizhi)
   LinearLayout llShizhi;
   /**
    * Tab currently shown as selected. changeTab compares against it, so choosing the tab that is
    * already selected does nothing. onCreate sets it to tb1 to match the initial type of 2.
    */
   private CustomerFragmentTab lastTab;
   private PartnerAdapter partnerAdapter;
   /**
    * Backing list for the rows. The adapter receives this same reference through setData, so
    * clearing or appending here changes what the adapter reads. The notifyDataSetChanged call
    * inside setData is what makes the RecyclerView redraw.
    */
   private List<PartnerBean.DataBean.ListBean> partnerList = new ArrayList<>();
   /**
    * One-based page sent to the server. It is set to 1 for every new query, incremented by
    * load-more, and stepped back in loadPartnerList when a later page returns nothing.
    */
   private int page = 1;
   /**
    * Value sent as is_real. tb1 maps to 2, tb2 to 1 and tb3 to 0. The search paths force 2 because
    * they also switch to tb1.
    */
   private int type = 2;
   /**
    * Referrer contact details from the last successful response, read by the header icon clicks.
    * They stay null until a response with a higher object arrives, and while null those clicks
    * show the failure toast.
    */
   private String TEL;
   private String QQ;
   private String WX;
   /**
    * SMS template from the last response, kept as an empty string rather than null. Both the
    * header phone icon and the row phone icons pass it to sendPhoneMsg.
    */
   private String telMsgTemp = "";

   @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_self_partner);
      // Views must be bound before any of them is touched below.
      ButterKnife.bind(this);
      tvNormalTitle.setText("我的公司");
      rvRecord.setLayoutManager(new LinearLayoutManager(this));
      rvRecord.setAdapter(partnerAdapter = new PartnerAdapter());
      // Marks tb1 as selected and records it as lastTab, so the first changeTab to another tab
      // deselects it.
      tb1.setSelected(true);
      lastTab = tb1;
      SystemUtil.hideKeyboard(edSearch);
      // The first request goes out with page 1 and type 2, matching the selected tab.
      loadPartnerList();
      setListener();
   }

   /**
    * Wires the refresh, load-more, search and clear callbacks. loadPartnerList reads fields
    * instead of taking parameters, so each path sets page (and, for search, the tab and type)
    * before calling it.
    */
   private void setListener() {
      //上下拉刷新
      swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
         @Override
         public void onRefresh() {
            // The 500 ms delay lets the pull animation show. The isFinishing check stops a request
            // from starting once the screen has begun closing. The refresh indicator is closed
            // right after the request is sent.
            swipeToLoadLayout.postDelayed(new Runnable() {
               @Override
               public void run() {
                  if (!isFinishing()) {
                     page = 1;
                     loadPartnerList();
                     swipeToLoadLayout.setRefreshing(false);//自动刷新，刷新一遍之后关闭
                  }
               }
            }, 500);
         }
      });

      swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
         @Override
         public void onLoadMore() {
            swipeToLoadLayout.postDelayed(new Runnable() {
               public void run() {
                  if (!isFinishing()) {
                     // Advancing page before the request means the response handler sees the new
                     // value. If that page is empty the handler decrements it again: going from 3
                     // to 4 with no rows leaves page at 3, and the next pull asks for 4 again.
                     page++;
                     loadPartnerList();
                     swipeToLoadLayout.setLoadingMore(false);
                  }
               }
            }, 500);
         }
      });
      //监听IME键
      edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
         @Override
         public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            // Only the keyboard search action is consumed. Returning false for other actions lets
            // the system handle them as usual.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
               SystemUtil.hideKeyboard(edSearch);
               // The keyword is read before changeTab because switching tabs clears the search
               // box, and it is written back so loadPartnerList can send it as mobile. For
               // example, on tb3 with 138 typed, the text is saved, cleared by the switch to tb1,
               // then restored. The request goes out with page 1, is_real 2 and mobile 138.
               String keyword = edSearch.getText().toString();
               changeTab(tb1);
               edSearch.setText(keyword);
               page = 1;
               type = 2;
               loadPartnerList();
               handled = true;
            }
            return handled;
         }
      });
      // The cursor stays hidden until the field is touched. The touch listener returns false so
      // normal touch handling such as focusing still runs.
      edSearch.setCursorVisible(false);
      edSearch.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
               edSearch.setCursorVisible(true);// 再次点击显示光标
            }
            return false;
         }
      });
      // Clearing the box reloads the first page without a mobile filter, keeping the current tab
      // and type.
      edSearch.setiClearEditText(new ClearEditText.IClearEditText() {
         @Override public void onClear() {
            edSearch.setText("");
            page = 1;
            loadPartnerList();
         }
      });
   }

   /**
    * Builds the request from the current page, type and search text, so callers must set those
    * fields first. The callback chooses between replacing and appending rows by checking whether
    * page is 1.
    */
   private void loadPartnerList() {
      DialogUtil.showLoading(this);
      Map<String, String> params = new HashMap<>();
      params.put("sign", SystemUtil.getSign());
      // Timestamp in whole seconds since the epoch, obtained by integer division of the
      // millisecond clock.
      params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
      params.put("is_app", CommonFunction.getBasePostStr());
      // User id and token come from shared preferences with an empty-string default, so both keys
      // are always sent.
      params.put("user_id", SharedPreferencesUtils.getParam(ActivitySelfPartner.this, "id", "").toString());
      params.put("token", SharedPreferencesUtils.getParam(ActivitySelfPartner.this, "token", "").toString());
      params.put("page", page + "");
      params.put("is_real", type + "");
      // mobile is added only when the box holds text, so an empty box queries without a filter.
      if (!TextUtils.isEmpty(edSearch.getText())&&!"".equals(edSearch.getText().toString())) {
         params.put("mobile", edSearch.getText().toString());
      }
      PostFormBuilder builder = OkHttpUtils.post().url("https://app-server.example/api/levels/partner");
      builder.params(params).build().execute(new BaseStringCallback() {
         @Override
         public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            // Both the error and the response path hide the keyboard so it does not stay over the
            // list after a search.
            SystemUtil.hideKeyboard(edSearch);
         }

         @Override
         public void onResponse(String response, int id) {
            super.onResponse(response, id);
            SystemUtil.hideKeyboard(edSearch);
            PartnerBean bean = new Gson().fromJson(response, PartnerBean.class);
            // Summary text and the referrer card are refreshed on every successful response,
            // load-more pages included.
            if (bean.getStatus() == 1 && bean.getData() != null) {
               tvPartner.setText(bean.getData().getInviter_num());
               tvMember.setText(bean.getData().getInviter_team());
               tvWorth.setText(bean.getData().getValues());
               tvShizhi.setText(bean.getData().getTotal_values());
               telMsgTemp = bean.getData().getSms_template() == null ? "" : bean.getData().getSms_template();
               // When a referrer is present, the avatar falls back to the bundled face drawable if
               // the URL is null or empty. The image load is skipped once the activity is
               // finishing.
               if (bean.getData().getHigher() != null) {
                  if (!isFinishing()) {
                     Glide.with(ActivitySelfPartner.this).load(bean.getData().getHigher().getHeadimgurl() != null && !"".equals(bean.getData().getHigher().getHeadimgurl()) ? bean.getData().getHigher().getHeadimgurl() : R.drawable.face).into(rivHead);
                  }
                  tvName.setText("推荐人：" + bean.getData().getHigher().getNickname());
                  tvTel.setText("手机号：" + bean.getData().getHigher().getMobile());
                  TEL = bean.getData().getHigher().getMobile();
                  QQ = bean.getData().getHigher().getQq_name();
                  WX = bean.getData().getHigher().getWx_name();
                  if (QQ != null && !"".equals(QQ)) {
                     ivQQ.setVisibility(View.VISIBLE);
                  }
                  if (WX != null && !"".equals(WX)) {
                     ivWx.setVisibility(View.VISIBLE);
                  }
                  // The phone icon is hidden when the mobile value is null, the literal "0" or the
                  // literal 无 text, and is shown otherwise.
                  if (bean.getData().getHigher().getMobile() == null || "0".equals(bean.getData().getHigher().getMobile()) || "无".equals(bean.getData().getHigher().getMobile())) {
                     ivTel.setVisibility(View.INVISIBLE);
                  } else {
                     ivTel.setVisibility(View.VISIBLE);
                  }
               } else {
                  // Without a referrer the card shows placeholder text, the default avatar and no
                  // phone icon.
                  tvName.setText("推荐人：无");
                  tvTel.setText("手机号：无");
                  if (!isFinishing()) {
                     Glide.with(ActivitySelfPartner.this).load(R.drawable.face).into(rivHead);
                  }
                  ivTel.setVisibility(View.INVISIBLE);
               }
               // An empty result is handled by page. On page 1 the list is cleared and the
               // empty-state text is shown. On a later page only a toast appears, and page is
               // stepped back so the next load-more requests the same page again.
               if (bean.getData().getList() == null || bean.getData().getList().size() <= 0) {
                  if (page == 1) {
                     tvNoInfo.setVisibility(View.VISIBLE);
                     partnerList.clear();
                     partnerAdapter.setData(partnerList);
                     DialogUtil.showToast(ActivitySelfPartner.this, "未查询到数据");
                  } else {
                     DialogUtil.showToast(ActivitySelfPartner.this, "没有更多了");
                     page--;
                  }
               } else {
                  tvNoInfo.setVisibility(View.GONE);
                  // Page 1 replaces the rows and later pages append. setData then receives the
                  // same list and triggers a full redraw.
                  if (page == 1) {
                     partnerList.clear();
                  }
                  partnerList.addAll(bean.getData().getList());
                  partnerAdapter.setData(partnerList);
               }
            } else {
               // On a non-success status the server message is shown. page is stepped back when it
               // is above 1, undoing a load-more increment, and otherwise stays at 1.
               DialogUtil.showToast(ActivitySelfPartner.this, bean.getMsg());
               if (page > 1) {
                  page--;
               } else {
                  page = 1;
               }
            }
         }
      });
   }

   /**
    * Renders partner rows from a list reference handed in by the activity. It keeps that reference
    * rather than its own copy, so its contents follow partnerList.
    */
   class PartnerAdapter extends RecyclerView.Adapter<PartnerAdapter.MyViewHolder> {
      private List<PartnerBean.DataBean.ListBean> dataList = new ArrayList<>();

      /**
       * Replaces the reference and redraws every row. It is called after each change to
       * partnerList because the adapter is not told about list changes in any other way.
       */
      public void setData(List<PartnerBean.DataBean.ListBean> dataList) {
         this.dataList = dataList;
         notifyDataSetChanged();
      }

      @Override public PartnerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // Inflates against the parent with attachToRoot false, so the RecyclerView attaches the
         // view itself while the parent's layout params still apply.
         MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(ActivitySelfPartner.this).inflate(R.layout.item_self_partner, parent, false));
         return viewHolder;
      }

      @Override public void onBindViewHolder(PartnerAdapter.MyViewHolder holder, int position) {
         // The avatar falls back to the bundled face drawable when the row has no URL.
         Glide.with(ActivitySelfPartner.this).load(dataList.get(position).getHeadimgurl() != null && !"".equals(dataList.get(position).getHeadimgurl()) ? dataList.get(position).getHeadimgurl() : R.drawable.face).into(holder.rivHead);
         holder.tvName.setText(dataList.get(position).getNickname());
         holder.tvTel.setText(dataList.get(position).getMobile());
         // inviter_num and inviter_team are ints in ListBean, so "" is appended to pass text to
         // setText. Passing a bare int would make TextView treat it as a string resource id.
         holder.tvPartner.setText(dataList.get(position).getInviter_num() + "");
         holder.tvPartner2.setText(dataList.get(position).getInviter_team() + "");
         holder.tvWorth.setText(dataList.get(position).getValues());
         holder.tvLevel.setText(dataList.get(position).getVip_name());
         holder.tvVerify.setText(dataList.get(position).getReal_msg());
         // Contact values are stored as view tags so the click listeners below read what was bound
         // for this holder's current row. The icons are hidden with GONE when the value is
         // missing.
         if (dataList.get(position).getQq_name() != null && !"".equals(dataList.get(position).getQq_name())) {
            holder.ivQQ.setVisibility(View.VISIBLE);
            holder.ivQQ.setTag(dataList.get(position).getQq_name());
         } else {
            holder.ivQQ.setVisibility(View.GONE);
         }
         if (dataList.get(position).getWx_name() != null && !"".equals(dataList.get(position).getWx_name())) {
            holder.ivWx.setVisibility(View.VISIBLE);
            holder.ivWx.setTag(dataList.get(position).getWx_name());
         } else {
            holder.ivWx.setVisibility(View.GONE);
         }
         holder.ivTel.setTag(dataList.get(position).getMobile());
         // Listeners are set again on every bind because holders are reused for different rows.
         // Each listener reads the tag from its holder's own view instead of capturing a position.
         holder.ivQQ.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
               String qq = null;
               if (holder.ivQQ.getTag() != null || "".equals(holder.ivQQ.getTag())) {
                  qq = holder.ivQQ.getTag().toString();
               }
               // A present value is copied to the clipboard, and the confirmation toast appears
               // only if copyToBorad reports success.
               if (qq != null) {
                  if (SystemUtil.copyToBorad(ActivitySelfPartner.this, qq)) {
                     DialogUtil.showToast(ActivitySelfPartner.this, "QQ号码已复制到剪切板");
                  }
               } else {
                  DialogUtil.showToast(ActivitySelfPartner.this, "获取QQ号码失败，请刷新重试");
               }
            }
         });
         holder.ivWx.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
               String wx = null;
               if (holder.ivWx.getTag() != null || "".equals(holder.ivWx.getTag())) {
                  wx = holder.ivWx.getTag().toString();
               }
               if (wx != null) {
                  if (SystemUtil.copyToBorad(ActivitySelfPartner.this, wx)) {
                     DialogUtil.showToast(ActivitySelfPartner.this, "微信号码已复制到剪切板");
                  }
               } else {
                  DialogUtil.showToast(ActivitySelfPartner.this, "获取微信号码失败，请刷新重试");
               }
            }
         });
         holder.ivTel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
               String tel = null;
               if (holder.ivTel.getTag() != null || "".equals(holder.ivTel.getTag())) {
                  tel = holder.ivTel.getTag().toString();
               }
               // The row's phone number and the template from the last response go to
               // sendPhoneMsg. A missing or empty number shows a failure toast instead.
               if (tel != null && !"".equals(tel)) {
                  CommonFunction.sendPhoneMsg(ActivitySelfPartner.this, tel, telMsgTemp);
               } else {
                  DialogUtil.showToast(ActivitySelfPartner.this, "获取电话号码失败，请刷新重试");
               }
            }
         });
      }

      @Override public int getItemCount() {
         return dataList.size();
      }

      /**
       * Binds the row views by id through ButterKnife. The ids match the activity's own field ids
       * but are resolved inside the inflated item view passed in.
       */
      class MyViewHolder extends RecyclerView.ViewHolder {
         @BindView(R.id.rivHead)
         RoundedImageView rivHead;
         @BindView(R.id.tvVerify)
         TextView tvVerify;
         @BindView(R.id.tvName)
         TextView tvName;
         @BindView(R.id.tvTel)
         TextView tvTel;
         @BindView(R.id.ivQQ)
         ImageView ivQQ;
         @BindView(R.id.ivWx)
         ImageView ivWx;
         @BindView(R.id.ivTel)
         ImageView ivTel;
         @BindView(R.id.tvPartner)
         TextView tvPartner;
         @BindView(R.id.tvPartner2)
         TextView tvPartner2;
         @BindView(R.id.tvWorth)
         TextView tvWorth;
         @BindView(R.id.tvLevel)
         TextView tvLevel;

         private MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(MyViewHolder.this, view);
         }
      }
   }

   /**
    * One handler for the back button, the header icons, the search button, the tabs and the value
    * link. The tab and search cases each reset page to 1 and set type before reloading.
    */
   @OnClick({ R.id.ivBack, R.id.tb1, R.id.tb2, R.id.tb3, R.id.ivQQ, R.id.ivWx, R.id.ivTel, R.id.ivSearch, R.id.llShizhi })
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.ivBack:
            back();
            break;
         // Header icons act on the referrer values stored by the last successful load.
         case R.id.ivQQ:
            if (QQ != null && !"".equals(QQ)) {
               if (SystemUtil.copyToBorad(ActivitySelfPartner.this, QQ)) {
                  DialogUtil.showToast(ActivitySelfPartner.this, "QQ号码已复制到剪切板");
               }
            } else {
               DialogUtil.showToast(ActivitySelfPartner.this, "获取QQ号码失败，请刷新重试");
            }
            break;
         case R.id.ivWx:
            if (WX != null && !"".equals(WX)) {
               if (SystemUtil.copyToBorad(ActivitySelfPartner.this, WX)) {
                  DialogUtil.showToast(ActivitySelfPartner.this, "微信号码已复制到剪切板");
               }
            } else {
               DialogUtil.showToast(ActivitySelfPartner.this, "获取微信号码失败，请刷新重试");
            }
            break;
         case R.id.ivTel:
            if (TEL != null && !"".equals(TEL)) {
               CommonFunction.sendPhoneMsg(ActivitySelfPartner.this, TEL, telMsgTemp);
            } else {
               DialogUtil.showToast(ActivitySelfPartner.this, "获取电话号码失败，请刷新重试");
            }
            break;
         // Same sequence as the keyboard search: save the text, switch to tb1 (which clears the
         // box), restore the text, and reload page 1 with type 2.
         case R.id.ivSearch:
            String keyword = edSearch.getText().toString();
            changeTab(tb1);
            edSearch.setText(keyword);
            page = 1;
            type = 2;
            loadPartnerList();
            break;
         // Tapping a tab reloads even when it is already selected. changeTab then does nothing, so
         // the search text is kept.
         case R.id.tb1:
            changeTab(tb1);
            page = 1;
            type = 2;
            loadPartnerList();
            break;
         case R.id.tb2:
            changeTab(tb2);
            page = 1;
            type = 1;
            loadPartnerList();
            break;
         case R.id.tb3:
            changeTab(tb3);
            page = 1;
            type = 0;
            loadPartnerList();
            break;
         case R.id.llShizhi:
            getShizhiInfo();
            break;
      }
   }

   /**
    * Moves the selected state from lastTab to tb and empties the search box, but only when tb
    * differs from the current tab. A null on either side is skipped rather than dereferenced.
    */
   private void changeTab(CustomerFragmentTab tb) {
      if (tb != lastTab) {
         if (tb != null) {
            tb.setSelected(true);
         }
         if (lastTab != null) {
            lastTab.setSelected(false);
         }
         edSearch.setText("");
         lastTab = tb;
      }
   }

   /**
    * Requests explanatory text using the same signed base parameters as the list call, but with no
    * paging. On status 1 with data it opens WebViewActivity with the text as webContent and a
    * fixed title; otherwise it shows the server message.
    */
   private void getShizhiInfo() {
      DialogUtil.showLoading(this);
      Map<String, String> params = new HashMap<>();
      params.put("sign", SystemUtil.getSign());
      params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
      params.put("is_app", CommonFunction.getBasePostStr());
      params.put("user_id", SharedPreferencesUtils.getParam(ActivitySelfPartner.this, "id", "").toString());
      params.put("token", SharedPreferencesUtils.getParam(ActivitySelfPartner.this, "token", "").toString());

      PostFormBuilder builder = OkHttpUtils.post().url("https://app-server.example/api/levels/props_valuse");
      builder.params(params).build().execute(new BaseStringCallback() {
         @Override
         public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
         }

         @Override
         public void onResponse(String response, int id) {
            super.onResponse(response, id);
            EmptyStrDataBean bean = new Gson().fromJson(response, EmptyStrDataBean.class);
            if (bean.getStatus() == 1 && bean.getData() != null) {
               Intent intent = new Intent();
               intent.setClass(ActivitySelfPartner.this, WebViewActivity.class);
               intent.putExtra("webContent", bean.getData());
               intent.putExtra("title", "市值含义");
               startActivity(intent);
            } else {
               DialogUtil.showToast(ActivitySelfPartner.this, bean.getMsg());
            }
         }
      });
   }

   /**
    * Gson target for the partner response, with field names matching the JSON keys.
    * loadPartnerList treats status 1 with non-null data as success.
    */
   static class PartnerBean {

      private int status;
      private String msg;
      private DataBean data;

      public int getStatus() {
         return status;
      }

      public void setStatus(int status) {
         this.status = status;
      }

      public String getMsg() {
         return msg;
      }

      public void setMsg(String msg) {
         this.msg = msg;
      }

      public DataBean getData() {
         return data;
      }

      public void setData(DataBean data) {
         this.data = data;
      }

      /**
       * Payload of a successful response: the summary strings shown in the header, the SMS
       * template, the optional referrer and the current page of rows.
       */
      public static class DataBean {
         private String total_values;

         public String getTotal_values() {
            return total_values;
         }

         public void setTotal_values(String total_values) {
            this.total_values = total_values;
         }

         public String getSms_template() {
            return sms_template;
         }

         public void setSms_template(String sms_template) {
            this.sms_template = sms_template;
         }

         private String sms_template;
         private String values;
         private String inviter_num;
         private String inviter_team;
         private HigherBean higher;
         /**
          * The caller treats a null or empty list as no rows on page 1, or no more rows on later
          * pages.
          */
         private List<ListBean> list;

         public String getInviter_num() {
            return inviter_num;
         }

         public void setInviter_num(String inviter_num) {
            this.inviter_num = inviter_num;
         }

         public String getInviter_team() {
            return inviter_team;
         }

         public void setInviter_team(String inviter_team) {
            this.inviter_team = inviter_team;
         }

         public String getValues() {
            return values;
         }

         public void setValues(String values) {
            this.values = values;
         }

         public HigherBean getHigher() {
            return higher;
         }

         public void setHigher(HigherBean higher) {
            this.higher = higher;
         }

         public List<ListBean> getList() {
            return list;
         }

         public void setList(List<ListBean> list) {
            this.list = list;
         }

         /**
          * Referrer shown in the header card. Its mobile value also decides whether the phone icon
          * is shown and is stored in TEL.
          */
         public static class HigherBean {

            private String headimgurl;
            private String mobile;
            private String wx_name;
            private String nickname;
            private String qq_name;

            public String getQq_name() {
               return qq_name;
            }

            public void setQq_name(String qq_name) {
               this.qq_name = qq_name;
            }

            public String getWx_name() {
               return wx_name;
            }

            public void setWx_name(String wx_name) {
               this.wx_name = wx_name;
            }

            public String getNickname() {
               return nickname;
            }

            public void setNickname(String nickname) {
               this.nickname = nickname;
            }

            public String getMobile() {
               return mobile;
            }

            public void setMobile(String mobile) {
               this.mobile = mobile;
            }

            public String getHeadimgurl() {
               return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
               this.headimgurl = headimgurl;
            }
         }

         /**
          * One invited member row. Its counts are ints, while the header counts in DataBean are
          * strings, which is why the adapter converts them before display.
          */
         public static class ListBean {

            private int id;
            private String vip_name;
            private String nickname;
            private String headimgurl;
            private int inviter_num;
            private String mobile;
            private String wx_name;
            private String values;
            private String qq_name;
            private int inviter_team;
            private int is_real;
            private String real_msg;

            public int getInviter_team() {
               return inviter_team;
            }

            public void setInviter_team(int inviter_team) {
               this.inviter_team = inviter_team;
            }

            public int getId() {
               return id;
            }

            public void setId(int id) {
               this.id = id;
            }

            public String getQq_name() {
               return qq_name;
            }

            public void setQq_name(String qq_name) {
               this.qq_name = qq_name;
            }

            public String getMobile() {
               return mobile;
            }

            public void setMobile(String mobile) {
               this.mobile = mobile;
            }

            public String getWx_name() {
               return wx_name;
            }

            public void setWx_name(String wx_name) {
               this.wx_name = wx_name;
            }

            public int getInviter_num() {
               return inviter_num;
            }

            public void setInviter_num(int inviter_num) {
               this.inviter_num = inviter_num;
            }

            public int getIs_real() {
               return is_real;
            }

            public void setIs_real(int is_real) {
               this.is_real = is_real;
            }

            public String getVip_name() {
               return vip_name;
            }

            public void setVip_name(String vip_name) {
               this.vip_name = vip_name;
            }

            public String getNickname() {
               return nickname;
            }

            public void setNickname(String nickname) {
               this.nickname = nickname;
            }

            public String getHeadimgurl() {
               return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
               this.headimgurl = headimgurl;
            }

            public String getReal_msg() {
               return real_msg;
            }

            public void setReal_msg(String real_msg) {
               this.real_msg = real_msg;
            }

            public String getValues() {
               return values;
            }

            public void setValues(String values) {
               this.values = values;
            }
         }
      }
   }
}
