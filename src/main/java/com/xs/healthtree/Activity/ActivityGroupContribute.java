/*
 * Shows a user's team contributions in three tabs. Levels 1 and 2 list contributing members page
 * by page, and level 3 shows only team totals. The shared fields page and level decide what
 * loadList posts. Tab clicks, pull-to-refresh and pull-up each set those fields and then call
 * loadList, whose callback fills the header counters, replaces or extends dataList, and steps page
 * back when a request fails or brings nothing new. dataList is handed to the adapter by reference,
 * so the activity and the adapter see the same rows. The totals link and each row open a detail
 * list screen with a title, an endpoint and, for a row, the member's id.
 */
package com.xs.healthtree.Activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.View.CustomerFragmentTab;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.xs.healthtree.View.roundimage.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityGroupContribute extends BaseActivity {
	@BindView(R.id.tb1) CustomerFragmentTab              tb1;
	@BindView(R.id.tb2) CustomerFragmentTab              tb2;
	@BindView(R.id.tb3) CustomerFragmentTab              tb3;
	@BindView(R.id.tvNormalTitle) TextView               tvNormalTitle;
	@BindView(R.id.ivInvite) ImageView                   ivInvite;
	@BindView(R.id.tvValue1) TextView                    tvValue1;
	@BindView(R.id.tvValue1Txt) TextView                 tvValue1Txt;
	@BindView(R.id.tvValue2) TextView                    tvValue2;
	@BindView(R.id.tvValue2Txt) TextView                 tvValue2Txt;
	@BindView(R.id.rvRecord) RecyclerViewNoScroll        rvRecord;
	@BindView(R.id.swipe_target) MyScrollview             swipeTarget;
	@BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout  swipeToLoadLayout;
	@BindView(R.id.tvNoInfo) TextView                    tvNoInfo;
	@BindView(R.id.rlLevel3) RelativeLayout              rlLevel3;
	@BindView(R.id.tvGroupAdbean) TextView               tvGroupAdbean;
	@BindView(R.id.tvGroupNum) TextView                  tvGroupNum;
	@BindView(R.id.llValue) LinearLayout                 llValue;
	private ContributeAdapter                            contributeAdapter;
	/**
	 * Tab currently drawn as selected; changeTab reads it to deselect the previous tab.
	 */
	private CustomerFragmentTab lastTab;
	/**
	 * Rows of every page loaded so far for the current level. After the first setData the adapter
	 * holds this same list object, so clearing or appending here changes what the list shows.
	 */
	private List<ContributeBean.DataBean.ListBean>       dataList = new ArrayList<>();
	/**
	 * 1-based number of the page last requested. It is reset to 1 on refresh and on every tab
	 * click.
	 */
	private int                                          page     = 1;
	/**
	 * 1, 2 or 3, set only by tab clicks. It is sent as the "level" parameter and also read by the
	 * adapter's click handler to word the detail title.
	 */
	private int                                          level    = 1;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_contribute);
		ButterKnife.bind(this);
		tvNormalTitle.setText("团队贡献");
		rvRecord.setLayoutManager(new LinearLayoutManager(this));
		rvRecord.setAdapter(contributeAdapter = new ContributeAdapter());
		// tb1 starts selected and level starts at 1, so the first loadList fetches page 1 of level
		// 1 before the swipe listeners are attached.
		tb1.setSelected(true);
		lastTab = tb1;
		tvValue2Txt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		tvValue2Txt.getPaint().setAntiAlias(true);//抗锯齿
		loadList();
		setListener();
	}

	private void setListener() {
		swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override public void onRefresh() {
				// Both swipe handlers wait 500 ms and skip the work if the activity is finishing.
				// They stop the spinner right after the request is sent, not when the reply
				// arrives.
				swipeToLoadLayout.postDelayed(new Runnable() {
					@Override public void run() {
						if (!isFinishing()) {
							page = 1;
							loadList();
							swipeToLoadLayout.setRefreshing(false);
						}
					}
				}, 500);
			}
		});
		swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override public void onLoadMore() {
				swipeToLoadLayout.postDelayed(new Runnable() {
					@Override public void run() {
						if (!isFinishing()) {
							// page advances before the request is made. The callback steps it back
							// if the reply fails or is empty. For example, an empty page 3 shows a
							// toast and sets page to 2, so the next pull-up asks for page 3 again.
							page++;
							loadList();
							swipeToLoadLayout.setLoadingMore(false);
						}
					}
				}, 500);
			}
		});
	}

	/**
	 * Posts the base parameters plus the current page and level, then updates the screen from the
	 * reply. It reads both fields when it is called, so callers must set them first.
	 */
	private void loadList() {
		Map<String, String> params = NetHelper.getBaseParamterMap();
		params.put("page", page + "");
		params.put("level", level + "");
		OkHttpUtils.post().url("https://api.app.example/api/Usersinvite/average").params(params).build().execute(new BaseBeanCallBack(ContributeBean.class) {
			@Override public void onError(Call call, Exception e, int id) {
				super.onError(call, e, id);
				// A failed call undoes the page step, but never below 1.
				if (page > 1) {
					page--;
				}
			}

			@Override public void onBeanResponse(Object gsonBean, int id) {
				super.onBeanResponse(gsonBean, id);
				ContributeBean bean = (ContributeBean) gsonBean;
				// Only status 1 with non-null data counts as success. Any other reply shows the
				// server's msg and keeps page at no less than 1.
				if (bean.getStatus() == 1 && bean.getData() != null) {
					// The level-3 totals and the today/total counters are written on every
					// successful reply that carries them, whichever tab is showing.
					if (bean.getData().getLevel3() != null) {
						tvGroupAdbean.setText("贡献广告豆：" + bean.getData().getLevel3().getNum());
						tvGroupNum.setText("团队贡献总人数：" + bean.getData().getLevel3().getTeam_num());
					}
					if (bean.getData().getLevels() != null) {
						tvValue1.setText(bean.getData().getLevels().getToday_num());
						tvValue2.setText(bean.getData().getLevels().getTotal_num());
					}
					if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
						tvNoInfo.setVisibility(View.GONE);
						// Page 1 replaces the rows and later pages append to them. For example, 10
						// rows on page 1 and 10 on page 2 leave 20 in dataList.
						if (page == 1) {
							dataList.clear();
						}
						dataList.addAll(bean.getData().getList());
						contributeAdapter.setData(dataList);
					} else {
						// An empty first page empties the list. Only level 2 also shows the
						// no-info label and a toast.
						if (page == 1) {
							if (level == 2) {
								tvNoInfo.setVisibility(View.VISIBLE);
							}
							dataList.clear();
							contributeAdapter.setData(dataList);
							if (level == 2) {
								DialogUtil.showToast(ActivityGroupContribute.this, "未查询到数据");
							}
						} else {
							// An empty later page marks the end of the list, and page is stepped
							// back so the same page is requested on the next pull.
							DialogUtil.showToast(ActivityGroupContribute.this, "没有更多了");
							page--;
						}
					}
				} else {
					DialogUtil.showToast(ActivityGroupContribute.this, bean.getMsg());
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
	 * Each tab click selects its tab, resets page to 1, sets level and reloads, then switches
	 * which views are visible. Level 3 hides the list, counters and invite icon and shows the team
	 * totals box. Clicking the tab that is already selected still reloads.
	 */
	@OnClick({R.id.ivBack, R.id.tb1, R.id.tb2,R.id.tb3, R.id.llValue2, R.id.ivInvite}) public void onViewClicked(View view) {
		Bundle b;
		switch (view.getId()) {
			case R.id.ivBack:
				back();
				break;
			case R.id.tb1:
				changeTab(tb1);
				page = 1;
				level = 1;
				loadList();
				rvRecord.setVisibility(View.VISIBLE);
				rlLevel3.setVisibility(View.GONE);
				ivInvite.setVisibility(View.VISIBLE);
				tvValue1Txt.setText("今日收到一级贡献");
				tvValue2Txt.setText("累计收到一级贡献");
				llValue.setVisibility(View.VISIBLE);
				break;
			case R.id.tb2:
				changeTab(tb2);
				page = 1;
				level = 2;
				loadList();
				rvRecord.setVisibility(View.VISIBLE);
				rlLevel3.setVisibility(View.GONE);
				ivInvite.setVisibility(View.GONE);
				tvValue1Txt.setText("今日收到二级贡献");
				tvValue2Txt.setText("累计收到二级贡献");
				llValue.setVisibility(View.VISIBLE);
				break;
			case R.id.tb3:
				changeTab(tb3);
				page = 1;
				level = 3;
				loadList();
				rvRecord.setVisibility(View.GONE);
				rlLevel3.setVisibility(View.VISIBLE);
				tvNoInfo.setVisibility(View.GONE);
				ivInvite.setVisibility(View.GONE);
				llValue.setVisibility(View.GONE);
				break;
			case R.id.llValue2:
				b = new Bundle();
				// The title is the level-1 text when level is 1 and the level-2 text otherwise.
				// The level and the totals endpoint are passed along with it.
				b.putString(IntentKeys.GROUP_CONCTRIBUTE_TITLE, level == 1 ? "收到一级贡献" : "收到二级贡献");
				b.putInt(IntentKeys.GROUP_CONCTRIBUTE_LEVEL, level);
				b.putString(IntentKeys.GROUP_CONCTRIBUTE_URL, "https://api.app.example/api/Usersinvite/totalinfo");
				redirectTo(ActivityGroupContributeDetailList.class, false, b);
				break;
			case R.id.ivInvite:
				CommonFunction.showSelfQrCode(this);
				break;
		}
	}

	/**
	 * Moves the selected state from lastTab to tb, and does nothing when tb is already lastTab. A
	 * null tb only deselects the old tab and leaves lastTab null.
	 */
	private void changeTab(CustomerFragmentTab tb) {
		if (tb != lastTab) {
			if (tb != null) {
				tb.setSelected(true);
			}
			if (lastTab != null) {
				lastTab.setSelected(false);
			}
			lastTab = tb;
		}
	}

	class ContributeAdapter extends RecyclerView.Adapter<ContributeAdapter.MyViewHolder> {
		private List<ContributeBean.DataBean.ListBean> dataList = new ArrayList<>();

		/**
		 * Keeps the given list object itself and redraws all rows. Because the activity passes its
		 * own dataList, its later clear and addAll calls are what getItemCount sees.
		 */
		public void setData(List<ContributeBean.DataBean.ListBean> dataList) {
			this.dataList = dataList;
			notifyDataSetChanged();
		}

		@Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(ActivityGroupContribute.this).inflate(R.layout.item_group_contribute, parent, false));
			return viewHolder;
		}

		@Override public void onBindViewHolder(MyViewHolder holder, final int position) {
			// A null or empty headimgurl falls back to the R.drawable.face image.
			Glide.with(ActivityGroupContribute.this).load((dataList.get(position).getHeadimgurl() != null && !"".equals(dataList.get(position).getHeadimgurl())) ? dataList.get(position).getHeadimgurl() : R.drawable.face).into(holder.rivHead);
			holder.tvName.setText(dataList.get(position).getNickname());
			holder.tvTel.setText(dataList.get(position).getMobile());
			holder.tvAdBean.setText("贡献广告豆：" + dataList.get(position).getNum());
			holder.tvVerify.setText(dataList.get(position).getPass_msg());

			// The listener uses the position it had when bound. It opens the detail list for that
			// row's son_id, with a title built from the nickname and the level-1 wording when
			// level is 1, otherwise the level-2 wording.
			holder.llAll.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View view) {
					Bundle b = new Bundle();
					b.putString(IntentKeys.GROUP_CONCTRIBUTE_TITLE, "收到" + dataList.get(position).getNickname() + (level == 1 ? "的一级贡献" : "的二级贡献"));
					b.putString(IntentKeys.GROUP_CONCTRIBUTE_URL, "https://api.app.example/api/Usersinvite/userinfo");
					b.putString(IntentKeys.GROUP_CONCTRIBUTE_USER, dataList.get(position).getSon_id());
					redirectTo(ActivityGroupContributeDetailList.class, false, b);
				}
			});
		}

		@Override public int getItemCount() {
			return dataList.size();
		}

		class MyViewHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.rivHead) RoundedImageView rivHead;
			@BindView(R.id.tvVerify) TextView        tvVerify;
			@BindView(R.id.tvName) TextView          tvName;
			@BindView(R.id.tvTel) TextView           tvTel;
			@BindView(R.id.tvAdBean) TextView        tvAdBean;
			@BindView(R.id.llAll) LinearLayout       llAll;

			private MyViewHolder(View view) {
				super(view);
				ButterKnife.bind(this, view);
			}
		}
	}

	/**
	 * Shape of the loadList reply, parsed through BaseBeanCallBack. It holds status, msg and data.
	 * data carries levels (today and total counts as strings), level3 (team amount and member
	 * count) and list (member rows).
	 */
	static class ContributeBean {
		private int       status;
		private String    msg;
		private DataBean  data;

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

		public static class DataBean {
			private LevelBean       levels;
			private Level3Bean      level3;
			private List<ListBean>  list;

			public LevelBean getLevels() {
				return levels;
			}

			public void setLevels(LevelBean levels) {
				this.levels = levels;
			}

			public Level3Bean getLevel3() {
				return level3;
			}

			public void setLevel3(Level3Bean level3) {
				this.level3 = level3;
			}

			public List<ListBean> getList() {
				return list;
			}

			public void setList(List<ListBean> list) {
				this.list = list;
			}

			public static class LevelBean {
				private String today_num;
				private String total_num;

				public String getToday_num() {
					return today_num;
				}

				public void setToday_num(String today_num) {
					this.today_num = today_num;
				}

				public String getTotal_num() {
					return total_num;
				}

				public void setTotal_num(String total_num) {
					this.total_num = total_num;
				}
			}

			public static class Level3Bean {
				private String team_num;

				public String getTeam_num() {
					return team_num;
				}

				public void setTeam_num(String team_num) {
					this.team_num = team_num;
				}

				private String num;

				public String getNum() {
					return num;
				}

				public void setNum(String num) {
					this.num = num;
				}
			}

			/**
			 * One member row: avatar URL, nickname, mobile, contributed amount and status text as
			 * shown, plus son_id, which a row click forwards to the detail screen.
			 */
			public static class ListBean {
				private String headimgurl;
				private String nickname;
				private int    is_pass;
				private String mobile;
				private String num;
				private String pass_msg;
				private String son_id;

				public String getSon_id() {
					return son_id;
				}

				public void setSon_id(String son_id) {
					this.son_id = son_id;
				}

				public String getHeadimgurl() {
					return headimgurl;
				}

				public void setHeadimgurl(String headimgurl) {
					this.headimgurl = headimgurl;
				}

				public String getNickname() {
					return nickname;
				}

				public void setNickname(String nickname) {
					this.nickname = nickname;
				}

				public int getIs_pass() {
					return is_pass;
				}

				public void setIs_pass(int is_pass) {
					this.is_pass = is_pass;
				}

				public String getMobile() {
					return mobile;
				}

				public void setMobile(String mobile) {
					this.mobile = mobile;
				}

				public String getNum() {
					return num;
				}

				public void setNum(String num) {
					this.num = num;
				}

				public String getPass_msg() {
					return pass_msg;
				}

				public void setPass_msg(String pass_msg) {
					this.pass_msg = pass_msg;
				}
			}
		}
	}

	/**
	 * Uses the same status and msg envelope as ContributeBean, but its data is a single pair of
	 * date_time and date_num strings.
	 */
	static class TotalValueBean {
		private int     status;
		private String  msg;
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

		public static class DataBean {
			private String date_time;
			private String date_num;

			public String getDate_time() {
				return date_time;
			}

			public void setDate_time(String date_time) {
				this.date_time = date_time;
			}

			public String getDate_num() {
				return date_num;
			}

			public void setDate_num(String date_num) {
				this.date_num = date_num;
			}
		}
	}
}
