/*
 * Signs a user in, or binds a phone number to the account, using the phone number passed in and a
 * one-time code. Tapping tvCode first calls getTxVerify, which asks the server which check the
 * number needs. It then leads either to a captcha popup, whose result goes through
 * onActivityResult to getCodeByTx, or to an image code loaded by initImgCode and submitted by
 * getCode. Tapping tvLogin calls bindPhone. On success it saves id and token to shared
 * preferences, posts LoginEvent and finishes with result 1; status 5 offers a merge through
 * mergeMobile and then getUserInfo, which saves the same values. The resend countdown lives in the
 * application object, which reports ticks through a callback installed in onResume.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.tencent.captchasdk.TCaptchaPopupActivity;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyStrDataBean;
import com.xs.healthtree.Bean.GetCodeBean;
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.Bean.PhoneLoginBean;
import com.xs.healthtree.Dialog.DialogCommonNotice;
import com.xs.healthtree.Dialog.ICommonDialog;
import com.xs.healthtree.Event.LoginEvent;
import com.xs.healthtree.Event.LoginFinishEvent;
import com.xs.healthtree.Event.NewPeopleDialogEvent;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Expects a Bundle under IntentKeys.BUNDLE that carries TEL and LoginFrom; without that bundle, or
 * with an unknown LoginFrom, the screen shows a toast and closes at once.
 */
public class LoginPhoneActivity extends BaseActivity {

	@BindView(R.id.ivBack)
	ImageView ivBack;
	@BindView(R.id.tvNormalTitle)
	TextView tvNormalTitle;

	@BindView(R.id.etPhone)
	EditText etPhone;
	@BindView(R.id.tvCode)
	TextView tvCode;
	@BindView(R.id.etCode)
	EditText etCode;
	@BindView(R.id.etInvite)
	EditText etInvite;
	@BindView(R.id.cbLogin)
	CheckBox cbLogin;
	@BindView(R.id.tvAgreement1)
	TextView tvAgreement1;
	@BindView(R.id.tvAgreement2)
	TextView tvAgreement2;
	@BindView(R.id.tvLogin)
	TextView tvLogin;

	/**
	 * Read once from the bundle's TEL and sent as mobile in every request, so edits in etPhone do
	 * not change the requested number; etPhone's text is only what gets saved as "phone" after
	 * login.
	 */
	private String phone;

	/**
	 * 1 selects the login titles and 2 the bind-phone titles; -1 is the default when the key is
	 * absent. In bindPhone any value other than 1 adds the stored openid.
	 */
	private int loginFrom = -1;

	/**
	 * 1 routes tvCode to getTxVerify and 2 to getCode. It becomes 2 when captchascode answers
	 * status 6, and returns to 1 if loading the image code fails.
	 */
	private int verifyWay = 1;
	/**
	 * Endpoint that getCode posts to; only initImgCode's response assigns it, so it is null until
	 * that response arrives.
	 */
	private String codeUrl;

	@BindView(R.id.rlImgCode)
	RelativeLayout rlImgCode;
	@BindView(R.id.etImgCode)
	EditText etImgCode;
	@BindView(R.id.ivCode)
	ImageView ivCode;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_phone);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		// From API 21 the layout extends under the status bar, and 0x00000000 makes the bar fully
		// transparent (alpha 0); older versions fall back to StatusBarUtil.
		if (Build.VERSION.SDK_INT >= 21) {
			int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			View decorView = getWindow().getDecorView();
			decorView.setSystemUiVisibility(option);
			getWindow().setStatusBarColor(0x00000000);
		} else {
			StatusBarUtil.setTransparentForImageViewInFragment(this, null);
			StatusBarUtil.setLightMode(this);
		}

		tvNormalTitle.setText("手机号码登录");
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Bundle bundle = getIntent().getBundleExtra(IntentKeys.BUNDLE);
		if (bundle != null) {
			// A countdown still running at application level from an earlier visit keeps the
			// button disabled; its text catches up on the next tick received through onResume's
			// callback.
			if (BaseApplication.getContext().isVerifyCountDowning() == true) {
				tvCode.setClickable(false);
			}
			phone = bundle.getString("TEL");
			etPhone.setText(phone);
			loginFrom = bundle.getInt("LoginFrom", -1);
			// Only 1 and 2 are valid; any other value, including the -1 default, closes the
			// screen.
			if (loginFrom == 1) {
				tvNormalTitle.setText("登录");
				tvLogin.setText("登录");
			} else if (loginFrom == 2) {
				tvNormalTitle.setText("绑定手机");
				tvLogin.setText("绑定手机");
			} else {
				DialogUtil.showToast(this, "登录异常！无法登录");
				finish();
			}
		} else {
			DialogUtil.showToast(this, "加载失败！");
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-installed on every resume so ticks from the application-wide countdown reach this
		// instance. runOnUiThread keeps view updates on the main thread whatever thread calls, and
		// isFinishing skips updates once the screen is closing.
		BaseApplication.getContext().setCallBack(new BaseApplication.IVerifyCountDown() {
			@Override
			public void countingDown(final int i) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!isFinishing()) {
							// With i = 42 the button reads "42s后重新获取" and stays unclickable until
							// countDownFinish re-enables it.
							tvCode.setText(i + "s后重新获取");
							tvCode.setClickable(false);
						}
					}
				});

			}

			@Override
			public void countDownFinish() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!isFinishing()) {
							tvCode.setText("获取动态密码");
							tvCode.setClickable(true);
						}
					}
				});

			}
		});

	}

	/**
	 * Posts to verifycode to learn whether an image code applies. An empty body points codeUrl at
	 * entryCode and leaves the image row hidden. Otherwise it shows the row, loads the image from
	 * a GET URL with the phone and a fresh sign and timestamp, and points codeUrl at
	 * getVerifyCode. Tapping the image repeats the whole call to get a new image.
	 */
	private void initImgCode() {
		Map<String, String> param = new HashMap<>();
		param.put("sign", SystemUtil.getSign());
		// Seconds, not milliseconds: 1700000000123 ms becomes "1700000000" through integer
		// division.
		param.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		param.put("is_app", CommonFunction.getBasePostStr());
		OkHttpUtils.post().url("https://service.example/api/index/verifycode").params(param).build().execute(new BaseStringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				verifyWay = 1;
				DialogUtil.showToast(LoginPhoneActivity.this, "网络错误,请检查你的网络");
				Logger.e(e.getMessage());
			}

			@Override
			public void onResponse(String response, int id) {
				super.onResponse(response, id);
				if (response == null || "".equals(response)) {
					codeUrl = "https://service.example//api/index/entryCode";
				} else {
					rlImgCode.setVisibility(View.VISIBLE);
					// Sign and timestamp are computed again for the image URL rather than reusing
					// the POST's values.
					String sign = SystemUtil.getSign();
					String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

					String url = "https://service.example/api/index/verifycode?mobile=" + phone + "&sign="
							+ sign + "&timestamp=" + timestamp;
					// NO_CACHE makes Picasso skip its memory cache on read and write, so a refresh
					// always shows a newly fetched image.
					Picasso.get().load(url).memoryPolicy(MemoryPolicy.NO_CACHE).into(ivCode);

					ivCode.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							initImgCode();
						}
					});
					codeUrl = "https://service.example/api/index/getVerifyCode";
				}

			}
		});
	}

	/**
	 * tvLogin always goes to bindPhone, whatever loginFrom is; tvCode picks its path by verifyWay
	 * and receives no clicks while the countdown has it unclickable.
	 */
	@OnClick({R.id.tvLogin, R.id.tvCode})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tvLogin:
				bindPhone();
				break;
			case R.id.tvCode:
				if (verifyWay == 1) {
					getTxVerify();
				} else if (verifyWay == 2) {
					getCode();
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 matches startActivityForResult in getTxVerify. ret 0 forwards ticket and
		// randstr, -1001 shows the returned info, and other ret values do nothing. A missing
		// retJson or a malformed field lands in the catch and shows a toast. Result codes other
		// than RESULT_OK are ignored.
		if (requestCode == 1 && data != null) {
			switch (resultCode) {
				case RESULT_OK:
					try {
						JSONObject jsonObject = new JSONObject(data.getStringExtra("retJson"));
						int ret = jsonObject.getInt("ret");
						if (ret == 0) {
							String ticket = jsonObject.getString("ticket");
							String randstr = jsonObject.getString("randstr");
							getCodeByTx(ticket, randstr);
						} else if (ret == -1001) {
							// 显示返回的错误信息
							DialogUtil.showToast(this, jsonObject.getString("info"));
						}
					} catch (Exception e) {
						Toast.makeText(LoginPhoneActivity.this, "未验证成功", Toast.LENGTH_LONG).show();
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Image-code path: sends the typed image code as verify and the phone to codeUrl. Here status
	 * is compared as the string "1", while the other responses compare an int.
	 */
	private void getCode() {
		DialogUtil.showLoading(this);
		Map<String, String> param = new HashMap<>();
		param.put("sign", SystemUtil.getSign());
		param.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		param.put("is_app", CommonFunction.getBasePostStr());
		// An empty field is sent as "" so the parameter is always present.
		param.put("verify", TextUtils.isEmpty(etImgCode.getText()) ? "" : etImgCode.getText().toString());
		param.put("mobile", phone == null ? "" : phone);
		OkHttpUtils.post().url(codeUrl).params(param).build().execute(new BaseStringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				DialogUtil.dismissLoading();
				DialogUtil.showToast(LoginPhoneActivity.this, "网络错误,请检查你的网络");
				Logger.e(e.getMessage());
			}

			@Override
			public void onResponse(String response, int id) {
				super.onResponse(response, id);
				DialogUtil.dismissLoading();
				Logger.json(response);
				GetCodeBean getCodeBean = new Gson().fromJson(response, GetCodeBean.class);
				DialogUtil.showToast(LoginPhoneActivity.this, getCodeBean.getMsg());
				if (getCodeBean.getStatus().equals("1")) {
					tvCode.setClickable(false);
					// The button is disabled right away so no second request can start before the
					// first tick arrives. The countdown runs in the application object, so it
					// outlives this screen.
					BaseApplication.getContext().startCountDown();
				}
			}
		});
	}

	/**
	 * Logs the analytics event on every tap, then asks captchascode what the number needs. Status
	 * 1 opens TCaptchaPopupActivity with the configured app id under request code 1. Status 6
	 * switches to the image-code path and loads the image. Any other status shows the server
	 * message.
	 */
	private void getTxVerify() {
		MobclickAgent.onEvent(this,"denglu_btn_shoujihao_huoquyanzhengma");
		DialogUtil.showLoading(this);
		Map<String, String> param = new HashMap<>();
		param.put("sign", SystemUtil.getSign());
		param.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		param.put("is_app", CommonFunction.getBasePostStr());
		param.put("mobile", phone == null ? "" : phone);
		OkHttpUtils.post().url("https://service.example/api/index/captchascode").params(param).build()
				.execute(new BaseStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						super.onError(call, e, id);
						DialogUtil.dismissLoading();
						DialogUtil.showToast(LoginPhoneActivity.this, "网络错误,请检查你的网络");
						Logger.e(e.getMessage());
					}

					@Override
					public void onResponse(String response, int id) {
						super.onResponse(response, id);
						DialogUtil.dismissLoading();
						EmptyStrDataBean emptyStrDataBean = new Gson().fromJson(response, EmptyStrDataBean.class);
						if (emptyStrDataBean.getStatus() == 1) {
							Intent intent = new Intent(LoginPhoneActivity.this, TCaptchaPopupActivity.class);
							// 将appid设为入参传入
							intent.putExtra("appid", AppConfig.TENCENT_VERIFY_APPID);
							startActivityForResult(intent, 1);
						} else if (emptyStrDataBean.getStatus() == 6) {
							verifyWay = 2;
							initImgCode();
						} else {
							DialogUtil.showToast(LoginPhoneActivity.this, emptyStrDataBean.getMsg());
						}

					}
				});
	}

	/**
	 * Sends the captcha ticket and randstr together with the phone to request the code. Status "1"
	 * disables the button and starts the shared countdown, as in getCode.
	 */
	private void getCodeByTx(String ticket, String randstr) {
		DialogUtil.showLoading(this);
		Map<String, String> param = new HashMap<>();
		param.put("sign", SystemUtil.getSign());
		param.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		param.put("is_app", CommonFunction.getBasePostStr());
		param.put("ticket", ticket);
		param.put("randstr", randstr);
		param.put("mobile", phone == null ? "" : phone);
		OkHttpUtils.post().url("https://service.example/api/index/newgetCaptchasCode").params(param).build()
				.execute(new BaseStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						super.onError(call, e, id);
						DialogUtil.dismissLoading();
						DialogUtil.showToast(LoginPhoneActivity.this, "网络错误,请检查你的网络");
						Logger.e(e.getMessage());
					}

					@Override
					public void onResponse(String response, int id) {
						super.onResponse(response, id);
						DialogUtil.dismissLoading();
						Logger.json(response);
						GetCodeBean getCodeBean = new Gson().fromJson(response, GetCodeBean.class);
						DialogUtil.showToast(LoginPhoneActivity.this, getCodeBean.getMsg());
						if (getCodeBean.getStatus().equals("1")) {
							tvCode.setClickable(false);
							BaseApplication.getContext().startCountDown();
						} else {
							DialogUtil.showToast(LoginPhoneActivity.this, getCodeBean.getMsg());
						}
					}
				});
	}

	/**
	 * Submits the code from etCode with the device UUID and risk token. For bind mode (loginFrom
	 * not 1) it adds the openid kept in shared preferences. Status 1 completes login here; status
	 * 5 asks the user to merge accounts; any other status shows the message.
	 */
	private void bindPhone() {
		String devicetoken = BaseApplication.getRiskTokenStr();
		DialogUtil.showLoading(this);
		Map<String, String> param = new HashMap<>();
		param.put("sign", SystemUtil.getSign());
		param.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		param.put("is_app", CommonFunction.getBasePostStr());
		param.put("mobile", phone == null ? "" : phone);
		param.put("device_number", SystemUtil.getAndroidDriveUUID());

		// A null token is turned into "" so the parameter map holds only strings.
		if (devicetoken == null || "".equals(devicetoken)) {
			devicetoken = "";
		}
		param.put("devicetoken", devicetoken);

		param.put("code", etCode.getText().toString());

		if (loginFrom != 1) {
			String openid = (String) SharedPreferencesUtils.getParam(LoginPhoneActivity.this, "openid", "");
			param.put("openid", openid);
		}

		Logger.i("登录请求报文", new Gson().toJson(param));
		OkHttpUtils.post().url("https://service.example//api/index/entry").params(param).build()
				.execute(new BaseStringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						DialogUtil.dismissLoading();
						DialogUtil.showToast(LoginPhoneActivity.this, "网络错误,请检查你的网络");
						Logger.e(e.getMessage());
					}

					@Override
					public void onResponse(String response, int id) {
						super.onResponse(response, id);
						DialogUtil.dismissLoading();
						final PhoneLoginBean bean = new Gson().fromJson(response, PhoneLoginBean.class);

						// id and token are stored before LoginEvent is posted, followed by the
						// push alias, user-info upload and clearing of records made while logged
						// out.
						if (bean.getStatus() == 1) {
							MobclickAgent.onEvent(LoginPhoneActivity.this,"denglu_btn_shoujihao_denglu");
							SharedPreferencesUtils.setParam(LoginPhoneActivity.this, "phone", etPhone.getText().toString());
							SharedPreferencesUtils.setParam(LoginPhoneActivity.this, "id", String.valueOf(bean.getData().getId()));
							SharedPreferencesUtils.setParam(LoginPhoneActivity.this, "token", bean.getData().getToken());
							EventBus.getDefault().post(new LoginEvent());
							// The push alias is the numeric user id as a string, sent with
							// sequence 0.
							JPushInterface.setAlias(LoginPhoneActivity.this, 0, String.valueOf(bean.getData().getId()));
							CommonFunction.updateAlias(LoginPhoneActivity.this);
							CommonFunction.sendUserInfo(LoginPhoneActivity.this);
							CommonFunction.clearUnloginVideoRecords(LoginPhoneActivity.this);

							// A get_red of "1" posts NewPeopleDialogEvent for a subscriber
							// elsewhere to act on; null or any other value posts nothing.
							if (bean.getData().getGet_red() != null && "1".equals(bean.getData().getGet_red())) {
								EventBus.getDefault().post(new NewPeopleDialogEvent());
							}
							// The result is 1 rather than RESULT_OK (-1), so callers must compare
							// against 1.
							setResult(1);

							finish();
						} else if (bean.getStatus() == 5) {
							DialogCommonNotice dialog = new DialogCommonNotice(LoginPhoneActivity.this);
							dialog.setMsgTxt(bean.getMsg());
							dialog.setICommonDialog(new ICommonDialog() {
								@Override
								public void onSurePressed() {
									MobclickAgent.onEvent(LoginPhoneActivity.this,"denglu_btn_weixin_hebing");
									mergeMobile(bean.getData().getOpenid(), bean.getData().getMobile(),
											bean.getData().getMobile_token());
								}

								@Override
								public void onCancelPressed() {
								}
							});
							dialog.show();

							DialogUtil.showToast(BaseApplication.getContext(), bean.getMsg());
						} else {
							DialogUtil.showToast(LoginPhoneActivity.this, bean.getMsg());
						}

						DialogUtil.dismissLoading();
					}
				});
	}

	/**
	 * Posts the merge request. Status 1 hands the returned id and token to getUserInfo; otherwise
	 * the server message is shown, and a network error shows the exception message.
	 */
	private void mergeMobile(String openid, String mobile, String mobile_token) {
		DialogUtil.showLoading(this);
		Map<String, String> param = new HashMap<>();
		param.put("sign", SystemUtil.getSign());
		param.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		param.put("is_app", CommonFunction.getBasePostStr());
		param.put("openid", openid);
		param.put("mobile", mobile);
		param.put("mobile_token", mobile_token);

		OkHttpUtils.post().url("https://service.example/api/index/mergeMobile").params(param).build().execute(new BaseStringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				DialogUtil.dismissLoading();
				DialogUtil.showToast(LoginPhoneActivity.this, e.getMessage());
			}

			@Override
			public void onResponse(String response, int id) {
				super.onResponse(response, id);
				DialogUtil.dismissLoading();
				MergeBean bean = new Gson().fromJson(response, MergeBean.class);
				if (bean.getStatus() == 1) {
					getUserInfo(String.valueOf(bean.getData().getId()), bean.getData().getToken());
				} else {
					DialogUtil.showToast(LoginPhoneActivity.this, bean.getMsg());
				}
			}
		});
	}

	/**
	 * On any response it stores the id and token passed in, not values read from the response,
	 * then does the same LoginEvent, alias and finish steps as a direct login. On error it only
	 * hides the loading dialog and the screen stays open.
	 */
	private void getUserInfo(String userId, String token) {
		DialogUtil.showLoading(this);
		Map<String, String> param = new HashMap<>();
		param.put("sign", SystemUtil.getSign());
		param.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		param.put("is_app", CommonFunction.getBasePostStr());
		param.put("user_id", userId == null ? "" : userId);
		param.put("token", token == null ? "" : token);
		OkHttpUtils.post().url("https://service.example/api/Levels/getuser").params(param).build().execute(new BaseStringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				DialogUtil.dismissLoading();
			}

			@Override
			public void onResponse(String response, int id) {
				DialogUtil.dismissLoading();
				GetUserBean info = new Gson().fromJson(response, GetUserBean.class);

				SharedPreferencesUtils.setParam(LoginPhoneActivity.this, "phone", etPhone.getText().toString());
				SharedPreferencesUtils.setParam(LoginPhoneActivity.this, "id", userId);
				SharedPreferencesUtils.setParam(LoginPhoneActivity.this, "token", token);

				EventBus.getDefault().post(new LoginEvent());

				JPushInterface.setAlias(LoginPhoneActivity.this, 0, userId);
				CommonFunction.updateAlias(LoginPhoneActivity.this);
				CommonFunction.sendUserInfo(LoginPhoneActivity.this);

				setResult(1);
				finish();
			}
		});
	}

	@Subscribe
	public void onEvent(LoginFinishEvent event) {
	}

	/**
	 * Gson target for mergeMobile's reply; field names must match the JSON keys, since Gson maps
	 * by name.
	 */
	static class MergeBean {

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

		public static class DataBean {

			private int id;
			private String token;

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public String getToken() {
				return token;
			}

			public void setToken(String token) {
				this.token = token;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register in onCreate, which has already run even when onCreate finishes
		// the screen early.
		EventBus.getDefault().unregister(this);
	}
}
