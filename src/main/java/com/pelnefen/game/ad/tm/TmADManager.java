/*
 * Wraps an ad SDK and its coin-task module behind one static instance, which the constructor
 * stores so the static entry points can reach it. Construction reads the product id and version
 * from the given config and then runs onInit, which starts the SDK, gets the ad and coin managers
 * and builds a main-thread logging handler. The load methods fetch ads on a worker thread and
 * convert them into MgcAdBean lists for an IAdCallback. The ad picked by a load is kept in
 * mStyleAdEntity, so the report methods only act after a load has picked an ad. getTaskList stores
 * the task list that submitTask, checkTask and the task count read later.
 */
package com.pelnefen.game.ad.tm;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.bean.mgc.VideoBean;
import com.pelnefen.game.base.ad.bean.mgc.VideoExt;
import com.pelnefen.game.base.ad.net.IAdCallback;
import com.pelnefen.game.base.bean.TmDownloadTask;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.MD5Util;
import com.tmsdk.AbsTMSConfig;
import com.tmsdk.ManagerCreator;
import com.tmsdk.TMSDKContext;
import com.tmsdk.module.ad.AdManager;
import com.tmsdk.module.ad.StyleAdEntity;
import com.tmsdk.module.coin.CheckTaskResultItem;
import com.tmsdk.module.coin.Coin;
import com.tmsdk.module.coin.CoinManager;
import com.tmsdk.module.coin.CoinRequestInfo;
import com.tmsdk.module.coin.CoinTask;
import com.tmsdk.module.coin.CoinTaskType;
import com.tmsdk.module.coin.SubmitResultItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

@Keep
public class TmADManager {
	/**
	 * Simple class name, used as the log tag for both Log and LetoTrace output.
	 */
	public static final String TAG = TmADManager.class.getSimpleName();
	/**
	 * Host returned by getServerAddress when SdkApi.isTestServer is false; the test host below is
	 * used when it is true.
	 */
	private static final String TCP_SERVER = "mazu.3g.qq.com";
	private static final String TCP_SERVER_TEST = "mazutest.3g.qq.com";
	// 上报 appid
	static int PRODUCT_ID = 8016;
	// 上报版本号
	static int VERSION_CODE = 1;
	/**
	 * Number of ads asked for in the download-app business requests made by loadDownloadAd and
	 * loadDownloadAppList.
	 */
	private static final int REQUEST_DOWNLOAD_AD_NUMER = 8;
	/**
	 * Holds the most recently constructed instance. Every static wrapper does nothing, or returns
	 * 0 for the count, while this is null.
	 */
	public static TmADManager mTmADManager;

	private CoinManager mCoinManager;
	private AdManager mAdManager;
	/**
	 * Written only by getTaskList, and only when GetTasks returns 0 with a non-empty list.
	 * submitTask, checkTask and getRecentTaskNumber read it, so each of them sees nothing until a
	 * task fetch has succeeded.
	 */
	private ArrayList<CoinTaskType> mRetTasks;
	boolean mBresult;
	/**
	 * Bound to the main looper in onInit; it receives what codes 100, 101 and 102 from the task
	 * threads and only writes logs.
	 */
	Handler mUpdateUIHandler = null;
	/**
	 * The ad that the last load chose. Each report method sends its event for this entity, so
	 * reports always refer to the latest load and do nothing before one has set it.
	 */
	StyleAdEntity mStyleAdEntity;
	/**
	 * Shared buffer that both download-ad loaders clear and refill, so two loads running at once
	 * write into the same list.
	 */
	List<StyleAdEntity> mAdList;
	Context mContext;
	AdConfig mAdConfig;

	/**
	 * Overrides the static PRODUCT_ID and VERSION_CODE from app_id and app_token before the SDK
	 * starts, because onInit and the coin requests read those statics.
	 */
	public TmADManager(Context context, AdConfig adConfig){
		mContext = context;
		mTmADManager = this;
		mAdConfig = adConfig;
		if(adConfig != null) {
			String appId = adConfig.app_id;
			String appPwd = adConfig.app_token;
			if(!TextUtils.isEmpty(appId)) {
				try {
					// A value that is not a number is ignored, so the field keeps its last value:
					// the static default, or whatever an earlier instance set.
					PRODUCT_ID = Integer.parseInt(appId);
				}catch (Exception e){}
			}
			if(!TextUtils.isEmpty(appPwd)) {
				try {
					VERSION_CODE = Integer.parseInt(appPwd);
				}catch (Exception e){}
			}
		}
		onInit();
	}


	/**
	 * Must run before any load or task call, because it creates mAdManager, mCoinManager and
	 * mUpdateUIHandler, and those methods use them.
	 */
	public void onInit(){
		TMSDKContext.setTMSDKLogEnable(true);
		System.currentTimeMillis();
		// The server address is supplied through a callback, so the test or production host is
		// chosen from SdkApi.isTestServer when the SDK asks for it.
		mBresult = TMSDKContext.init(mContext, new AbsTMSConfig() {
			@Override
			public String getServerAddress() {
				String domain = "";
				if(SdkApi.isTestServer){
					LetoTrace.d(TAG, "tm server: " + TCP_SERVER_TEST);
					domain = TCP_SERVER_TEST;
				}else {
					LetoTrace.d(TAG, "tm server: " + TCP_SERVER);
					domain = TCP_SERVER;
				}
				return domain;
			}
		});
		TMSDKContext.setTMSDKLogEnable(true);
		// 关闭长链接自动连接，设置为false即可
		TMSDKContext.setAutoConnectionSwitch(mContext, false);

		// Fetches the ad manager from the SDK and initialises it. The load and report methods
		// check this field for null before they use it.
		mAdManager = ManagerCreator.getManager(AdManager.class);
		mAdManager.init();
		// 创建积分客户端对象，目前可以在该对象中进行获取积分任务、提交积分任务等操作
		mCoinManager = ManagerCreator.getManager(CoinManager.class);

		/**
		 * 在主线程输出任务日志
		 */
		mUpdateUIHandler = new Handler(Looper.getMainLooper()){

			@Override
			public void handleMessage(Message msg) {
				// Code 100 carries the task list sent by getTaskList; each task type's tasks are
				// joined into one log entry.
				if(msg.what==100){
					List<CoinTaskType> retTasks = (List<CoinTaskType>) msg.obj;
					StringBuilder sb = new StringBuilder();
					sb.append("get task....\n\n");
					for (CoinTaskType coinTaskType : retTasks) {
						sb.append("TaskType:" + coinTaskType.task_type+"\n");
						for (CoinTask xxTask : coinTaskType.coinTasks) {
							sb.append(xxTask.toString());
						}
						sb.append("..........\n\n");
					}
					Log.i(TAG, sb.toString());
				}else if(msg.what==101){
					// Code 101 carries submitTask's results and code 102 carries checkTask's
					// results; both log errorCode, orderId and coinNum for each item.
					ArrayList<SubmitResultItem> submitResultItems = (ArrayList<SubmitResultItem>) msg.obj;
					StringBuilder sb = new StringBuilder();
					sb.append("submit task....\n\n");

					for (SubmitResultItem submitResultItem : submitResultItems) {
						sb.append("errorCode:"+ submitResultItem.errorCode+"\n");;
						sb.append("orderId:"+ submitResultItem.orderId+"\n");
						sb.append("coinNum:"+ submitResultItem.coinNum+"\n");
						sb.append("..........\n\n");
					}
					Log.i(TAG, sb.toString());
				}else if(msg.what==102){
					ArrayList<CheckTaskResultItem> submitResultItems = (ArrayList<CheckTaskResultItem>) msg.obj;
					StringBuilder sb=new StringBuilder();
					sb.append("check task....\n\n");

					for (CheckTaskResultItem submitResultItem : submitResultItems) {
						sb.append("errorCode:"+ submitResultItem.errorCode+"\n");;
						sb.append("orderId:"+ submitResultItem.orderId+"\n");
						sb.append("coinNum:"+ submitResultItem.coinNum+"\n");
						sb.append("..........\n\n");
					}
					Log.i(TAG, sb.toString());
				}
			};

		};
	}

	/**
	 * Static entry point; when no instance has been built yet it returns without invoking the
	 * callback at all.
	 */
	public static void loadTmVideoAd(Context context, IAdCallback callback){
		if(mTmADManager != null){
			mTmADManager.loadVideoAd(context, callback);
		}
	}

	/**
	 * Posts to the main thread and starts a worker thread from there, so the blocking SDK calls
	 * never run on the caller's thread. Every callback result is posted back to the main looper.
	 */
	public void loadVideoAd(Context context, IAdCallback callback){
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				new Thread() {
					@Override
					public void run() {
						if(mAdManager!=null) {
							List<com.tmsdk.module.ad.AdConfig> adConfigs = new ArrayList<>();
							com.tmsdk.module.ad.AdConfig.BUSINESS business = com.tmsdk.module.ad.AdConfig.BUSINESS.COIN_VIDEO_EXIT;// 广告对应业务的key(固定)
							Bundle bundle = new Bundle();
							// Asks the video-exit business for 4 ads in a single position request.
							bundle.putInt(com.tmsdk.module.ad.AdConfig.AD_KEY.AD_NUM.name(), 4);// 请求的广告数量
							final com.tmsdk.module.ad.AdConfig videoAdConfig = new com.tmsdk.module.ad.AdConfig(business, bundle);
							adConfigs.add(videoAdConfig);

							// Waits up to 5000 ms. A null or empty map falls back to one
							// single-position request that has the same timeout.
							HashMap<com.tmsdk.module.ad.AdConfig, List<StyleAdEntity>> result = mAdManager.getMultPositionAdByList(adConfigs, 5000L);
							if(result==null||result.size()==0){
								mStyleAdEntity = mAdManager.getSimplePositionAd(videoAdConfig, 5000L);
								if(mStyleAdEntity!=null){
									List<MgcAdBean> adBeanList = convertVideoAdList(mStyleAdEntity);
									// The conversion runs on the worker thread; only the callback
									// is moved to the main thread.
									new Handler(Looper.getMainLooper()).post(new Runnable() {
										@Override
										public void run() {
											if(callback != null){
												callback.onSuccess(adBeanList);
											}
										}
									});
								} else {
									new Handler(Looper.getMainLooper()).post(new Runnable() {
										@Override
										public void run() {
											if(callback != null){
												callback.onFail(-1, "no ad");
											}
										}
									});
								}
							} else {
								// Merges the ads from every config key into one list; it is built
								// before the post, so the main-thread runnable only reads it.
								final List<StyleAdEntity> tmpList = new ArrayList<>();
								for (com.tmsdk.module.ad.AdConfig cmpAdConfig : result.keySet()) {
									tmpList.addAll(result.get(cmpAdConfig));
								}
								new Handler(Looper.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										if(callback != null){
											if(tmpList == null || tmpList.size() == 0){
												callback.onFail(-1, "no ad");
											}else {
												// Picks one ad with getAdEntity and stores it for
												// the report methods, so the callback always gets a
												// one-element list.
												mStyleAdEntity = getAdEntity(mContext, tmpList);
												List<MgcAdBean> adBeanList = convertVideoAdList(mStyleAdEntity);
												callback.onSuccess(adBeanList);
											}
										}
									}
								});
							}
						}
					}
				}.start();
			}
		});
	}

	public static void reportTmVideoAdShow(Context context){
		if(mTmADManager != null){
			mTmADManager.reportShow();
		}
	}

	/**
	 * The checks for mAdManager and mStyleAdEntity make a report sent before any load a silent
	 * no-op; the other report methods below follow the same rule.
	 */
	public void reportShow(){
		if(mAdManager != null && mStyleAdEntity != null){
			mAdManager.onAdDisplay(mStyleAdEntity);
			Log.i(TAG, "reportShow");
		}
	}

	public static void reportTmVideoAdClick(Context context){
		if(mTmADManager != null){
			mTmADManager.reportClick();
		}
	}

	public void reportClick(){
		if(mAdManager != null && mStyleAdEntity != null){
			mAdManager.onAdClick(mStyleAdEntity);
			Log.i(TAG, "reportClick");
		}
	}

	public static void reportTmAdAppDownloadStart(Context context){
		if(mTmADManager != null){
			mTmADManager.reportAdAppDownloadStart();
		}
	}

	public void reportAdAppDownloadStart(){
		if(mAdManager != null && mStyleAdEntity != null){
			mAdManager.onAdAppDownloadStart(mStyleAdEntity);
			Log.i(TAG, "reportAdAppDownloadStart");
		}
	}

	public static void reportTmAdAppDownloadSucceed(Context context, String apkFile){
		if(mTmADManager != null){
			mTmADManager.reportDownloadSucceed(apkFile);
		}
	}

	public void reportDownloadSucceed(String apkFile){
		if(mAdManager != null && mStyleAdEntity != null){
			mAdManager.onAdAppDownloadSucceed(mStyleAdEntity, apkFile);
			Log.i(TAG, "reportDownloadSucceed");
		}
	}

	public static void reportTmAdAppInstallSucceed(Context context){
		if(mTmADManager != null){
			mTmADManager.reportAppInstallSucceed();
		}
	}

	public void reportAppInstallSucceed(){
		if(mAdManager != null && mStyleAdEntity != null){
			mAdManager.onAdAppInstall(mStyleAdEntity);
			Log.i(TAG, "reportAppInstallSucceed");
		}
	}

	public static void reportTmAdAppActive(Context context){
		if(mTmADManager != null){
			mTmADManager.reportAppActive();
		}
	}

	public void reportAppActive(){
		if(mAdManager != null && mStyleAdEntity != null){
			mAdManager.onAdAppActive(mStyleAdEntity);
			Log.i(TAG, "reportAppActive");
		}
	}


	/**
	 * Maps an SDK ad onto an MgcAdBean with adType 5 and a video section. App ads get adActionType
	 * 2, an empty clickUrl and the download URL as the alternate URL. Other ads use the jump URL
	 * for both.
	 */
	public static MgcAdBean convertVideoAd(StyleAdEntity adEntity){
		Log.i(TAG, "ad entity: " + new Gson().toJson(adEntity));
		MgcAdBean adBean = new MgcAdBean();

		adBean.adIcon = adEntity.mIconUrl;
		adBean.adIconUrl = adEntity.mIconUrl;
		adBean.adId = adEntity.mUniqueKey;
		adBean.adTitle = adEntity.mMainTitle;
		adBean.adSubtitle = adEntity.mSubTitle;
		adBean.adType = 5;
		if(adEntity.mAdType == StyleAdEntity.AD_TYPE.APP){
			adBean.adActionType = 2;
			adBean.dappPkgName = adEntity.mPkgName;
			adBean.clickUrl = "";
			adBean.alternateClickUrl = adEntity.mDownloadUrl;
			adBean.dappName = adEntity.mSubTitle;
		}else {
			adBean.clickUrl = adEntity.mJumpUrl;
			adBean.alternateClickUrl = adEntity.mJumpUrl;
		}

		adBean.video = new VideoBean();
		adBean.video.xmltype = 2;
		adBean.video.vastxml = "";
		adBean.video.videourl = adEntity.mVideoUrl;
		adBean.video.iconurl = adEntity.mIconUrl;
		adBean.video.title = "";
		adBean.video.desc = "";
		adBean.video.duration = 0L;
		adBean.video.width = 0;
		adBean.video.height = 0;
		adBean.video.ext = new VideoExt();
		adBean.video.ext.preimgurl = "";
		adBean.video.ext.endhtml = "";
		adBean.video.ext.endimgurl = "";
		adBean.video.ext.endiconurl = adEntity.mIconUrl;
		adBean.video.ext.endtitle = adEntity.mMainTitle;
		adBean.video.ext.enddesc = adEntity.mSubTitle;
		adBean.video.ext.endbuttonurl = adBean.alternateClickUrl;
		adBean.video.ext.endbutton = adEntity.mBtnText;
		// Math.random() is below 1, so its remainder by 10000 is the same fraction, and the cast
		// truncates 5000 plus that fraction to 5000.
		adBean.video.ext.endcomments = (long)(5000 + Math.random()%10000);
		adBean.video.ext.endrating = 5;

		return adBean;
	}

	/**
	 * Wraps the single converted ad in a list, because the callbacks expect a list.
	 */
	public static List<MgcAdBean> convertVideoAdList(StyleAdEntity adEntity){
		Log.i(TAG, "ad entity: " + new Gson().toJson(adEntity));
		List<MgcAdBean> mgcAdBeans = new ArrayList<>();
		MgcAdBean adBean = convertVideoAd(adEntity);
		mgcAdBeans.add(adBean);

		return mgcAdBeans;
	}

	public static void getTmTaskList(Context context){
		if(mTmADManager != null){
			mTmADManager.getTaskList();
		}
	}

	public static void submitTmTaskList(Context context){
		if(mTmADManager!=null){
			mTmADManager.submitTask();
		}
	}

	public static void checkTmTaskList(Context context){
		if(mTmADManager != null){
			mTmADManager.checkTask();
		}
	}

	/**
	 * Returns 0 when there is no instance, so the caller cannot tell that case from an empty task
	 * list.
	 */
	public static int getTmRecentTaskNumber(){
		int num = 0;
		if(mTmADManager != null){
			num = mTmADManager.getRecentTaskNumber();
		}
		return num;
	}

	/**
	 * Counts task types, not the tasks inside them: two types that hold three tasks each give 2.
	 */
	public int getRecentTaskNumber(){
		int num = 0;
		if(mRetTasks != null && mRetTasks.size() != 0){
			num = mRetTasks.size();
		}
		return num;
	}

	/**
	 * 获取待完成任务列表
	 */
	public void getTaskList(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{

					// The member id and token come first. An empty id is replaced by the MD5 of
					// the user id, and an empty token by the device mark, so the request always
					// carries some account identity.
					String accountId = LoginManager.getMemId(mContext);
					String loginKey = LoginManager.getUserToken(mContext);
					if (TextUtils.isEmpty(accountId)) {
						accountId = MD5Util.encode(LoginManager.getUserId(mContext));
					}
					if (TextUtils.isEmpty(loginKey)) {
						loginKey = DeviceInfo.getDeviceMark(mContext);
					}
					CoinRequestInfo coinRequestInfo = new CoinRequestInfo();
					coinRequestInfo.accountId = accountId;
					coinRequestInfo.loginKey = loginKey;
					coinRequestInfo.versionCode = VERSION_CODE;
					coinRequestInfo.productId = PRODUCT_ID;
					/**
					 *参数:coinRequestInfo 请求信息,
					 *    extraInfo 保留少留，可传为空
					 *    coinUser 积分用户信息对象，传入增返回,
					 *    coinTaskTypes 返回任务列表对象
					 */
					ArrayList<CoinTaskType> coinTaskTypes = new ArrayList<CoinTaskType>();
					Coin coin = new Coin();
					if(mCoinManager == null){
						mCoinManager = ManagerCreator.getManager(CoinManager.class);
					}
					// Fills coin and coinTaskTypes as output parameters; ret 0 means success, and
					// ret is logged whatever the outcome.
					int ret = mCoinManager.GetTasks(coinRequestInfo, null, coin, coinTaskTypes);
					/**
					 * 回调消息，切换到UI线程
					 */
					if (ret == 0 && coinTaskTypes != null && coinTaskTypes.size()>0) {
						Log.i(TAG,"获取任务"+coinTaskTypes.size()+"个");
						// The stored list is the same object that is sent to the handler, and
						// later submits and checks read from it.
						mRetTasks = coinTaskTypes;
						// The handler reads only what and obj; arg1 2 and arg2 0 are not used.
						Message msg = mUpdateUIHandler.obtainMessage(100,2,0,coinTaskTypes);
						mUpdateUIHandler.sendMessage(msg);
					}
					// A failed fetch keeps the earlier mRetTasks, so this may log tasks from a
					// previous successful call.
					if(mRetTasks != null){
						Log.i(TAG, "任务: " + new Gson().toJson(mRetTasks));
					}
					Log.i(TAG,"错误码："+ret);
				}catch (Throwable e){
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 提交任务列表
	 */
	public void submitTask(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					String accountId = LoginManager.getMemId(mContext);
					String loginKey = LoginManager.getUserToken(mContext);
					if (TextUtils.isEmpty(accountId)) {
						accountId = MD5Util.encode(LoginManager.getUserId(mContext));
					}
					if (TextUtils.isEmpty(loginKey)) {
						loginKey = DeviceInfo.getDeviceMark(mContext);
					}
					CoinRequestInfo coinRequestInfo = new CoinRequestInfo();
					coinRequestInfo.accountId = accountId;
					coinRequestInfo.loginKey = loginKey;
					coinRequestInfo.versionCode = VERSION_CODE;
					coinRequestInfo.productId = PRODUCT_ID;
					/**
					 * 参数: coinRequestInfo 请求信息,
					 * coinTasks 传入要提交的任务，
					 * coinUser 积分用户信息对象，传入增返回,
					 * submitResultItems 传出提交任务结果列表
					 *
					 * 注意：使用提交服务端返回的任务进行提交，
					 * 里面有任务专用的字段，
					 * 切记不可使用其它的较为简单的任务封装进行提交任务
					 */
					ArrayList<CoinTask> coinTasks = new ArrayList<CoinTask>();
					// Flattens every task from every stored task type, because SubmitBatchTask
					// takes the tasks exactly as the server returned them.
					if(mRetTasks != null && mRetTasks.size()>0){
						for (CoinTaskType coinTaskType : mRetTasks) {
							for (CoinTask xxtask : coinTaskType.coinTasks) {
								coinTasks.add(xxtask);
							}
						}
						ArrayList<SubmitResultItem> submitResultItems = new ArrayList<SubmitResultItem>();
						Coin coin = new Coin();
						if(mCoinManager == null){
							mCoinManager = ManagerCreator.getManager(CoinManager.class);
						}
						// 不输出 loginKey
						Log.i(TAG, "提交任务 reqeust：productId=" + coinRequestInfo.productId + ", versionCode=" + coinRequestInfo.versionCode);
						// Fills submitResultItems with one entry per submitted task; the results
						// go to the main-thread handler as code 101.
						int ret = mCoinManager.SubmitBatchTask(coinRequestInfo, coinTasks, coin, submitResultItems);
						if(submitResultItems != null && submitResultItems.size() > 0){
							Message msg = mUpdateUIHandler.obtainMessage(101, 2, 0, submitResultItems);
							mUpdateUIHandler.sendMessage(msg);
						}
						Log.i(TAG, "提交任务" + submitResultItems.size() + "个： " + new Gson().toJson(submitResultItems));
						Log.i(TAG, "错误码：" + ret);
					}else{
						Log.i(TAG, "暂无积分任务");
					}
				}catch (Throwable e){
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 校验任务
	 */
	public void checkTask(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The check request sends only the product id and version; the account and
					// login fields are empty strings.
					CoinRequestInfo coinRequestInfo = new CoinRequestInfo();
					coinRequestInfo.accountId = "";
					coinRequestInfo.loginKey = "";
					coinRequestInfo.versionCode = VERSION_CODE;
					coinRequestInfo.productId = PRODUCT_ID;

					/**
					 * 参数: coinRequestInfo 请求信息,
					 * coinTasks 传入要校验的任务
					 * checkTaskResultItems 传出校验任务结果列表
					 */
					ArrayList<CoinTask> coinTasks = new ArrayList<CoinTask>();
					if(mRetTasks != null && mRetTasks.size()>0){
						for(CoinTaskType coinTaskType : mRetTasks){
							for(CoinTask xxtask : coinTaskType.coinTasks){
								coinTasks.add(xxtask);
							}
						}
						ArrayList<CheckTaskResultItem> checkTaskResultItems = new ArrayList<CheckTaskResultItem>();
						if(mCoinManager == null){
							mCoinManager = ManagerCreator.getManager(CoinManager.class);
						}
						// Checks the same flattened task list that submitTask sends, and passes
						// the results to the handler as code 102.
						int ret = mCoinManager.CheckBatchTask(coinRequestInfo, coinTasks, checkTaskResultItems);
						if(checkTaskResultItems != null && checkTaskResultItems.size() > 0){
							Message msg = mUpdateUIHandler.obtainMessage(102, 2, 0, checkTaskResultItems);
							mUpdateUIHandler.sendMessage(msg);
						}
						Log.i(TAG, "检查任务" + checkTaskResultItems.size() + "个： " + new Gson().toJson(checkTaskResultItems));
						Log.i(TAG, "错误码：" + ret);
					}else{
						Log.i(TAG, "暂无积分任务");
					}
				}catch (Throwable e){
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Returns null for a null or empty list. Otherwise it returns the first usable ad, or a random
	 * one when no ad in the list is usable.
	 */
	public StyleAdEntity getAdEntity(Context context, List<StyleAdEntity> adList){
		StyleAdEntity adEntity = null;
		if(adList == null || adList.size() == 0){
			return adEntity;
		}
		for (StyleAdEntity entity : adList) {
			// An app ad is usable only when its package name is set and that package is not
			// already installed on the device.
			if (entity.mAdType == StyleAdEntity.AD_TYPE.APP) {
				String packageName = entity.mPkgName;
				if (!TextUtils.isEmpty(packageName)) {
					if (!BaseAppUtil.isInstallApp(context, packageName)) {
						adEntity = entity;
						break;
					}
				}
			} else {
				// Any other ad is usable when its jump URL starts with "http", which covers https
				// too.
				if(!TextUtils.isEmpty(entity.mJumpUrl)
						&& entity.mJumpUrl.startsWith("http")) {
					adEntity = entity;
					break;
				}
			}
		}
		// Fallback when no ad passed the tests: a one-element list returns that element, and a
		// longer list returns the index picked by nextInt(size - 1).
		if(adEntity == null){
			if(adList.size()==1){
				adEntity = adList.get(0);
			}else {
				int ran = new Random().nextInt(adList.size()-1);
				adEntity = adList.get(ran);
			}
		}
		return adEntity;
	}

	public static void loadTmDownloadAd(Context context, IAdCallback callback){
		if(mTmADManager != null){
			mTmADManager.loadDownloadAd(context, callback);
		}
	}

	/**
	 * Unlike loadVideoAd, this method invokes the callback directly on the worker thread, so the
	 * caller must switch threads before touching UI.
	 */
	public void loadDownloadAd(Context context, IAdCallback callback){
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				new Thread() {
					@Override
					public void run() {
						if(mAdManager!=null) {
							if(mAdList == null){
								mAdList = new ArrayList<>();
							}
							// Clearing the list first means a reused instance never keeps ads from
							// an earlier load.
							mAdList.clear();
							List<com.tmsdk.module.ad.AdConfig> adConfigs = new ArrayList<>();
							com.tmsdk.module.ad.AdConfig.BUSINESS business = com.tmsdk.module.ad.AdConfig.BUSINESS.COIN_DOWNLOAD_APP_AD;// 广告对应业务的key(固定)
							Bundle bundle = new Bundle();
							bundle.putInt(com.tmsdk.module.ad.AdConfig.AD_KEY.AD_NUM.name(), REQUEST_DOWNLOAD_AD_NUMER);// 请求的广告数量
							final com.tmsdk.module.ad.AdConfig videoAdConfig = new com.tmsdk.module.ad.AdConfig(business, bundle);
							adConfigs.add(videoAdConfig);

							HashMap<com.tmsdk.module.ad.AdConfig, List<StyleAdEntity>> result = mAdManager.getMultPositionAdByList(adConfigs, 5000L);
							// Same single-ad fallback as the video load, but it sets
							// mStyleAdEntity before it checks for null.
							if(result==null||result.size()==0){
								mStyleAdEntity = mAdManager.getSimplePositionAd(videoAdConfig, 5000L);
								if(mStyleAdEntity!=null){
									List<MgcAdBean> adBeanList = convertVideoAdList(mStyleAdEntity);
									if(callback != null){
										callback.onSuccess(adBeanList);
									}
								} else if(callback != null){
									callback.onFail(-1, "no ad");
								}
							} else {
								for (com.tmsdk.module.ad.AdConfig cmpAdConfig : result.keySet()) {
									mAdList.addAll(result.get(cmpAdConfig));
								}
								if(callback != null){
									if(mAdList == null || mAdList.size() == 0){
										callback.onFail(-1, "no ad");
									}else {
										// Stores the chosen ad for the report methods; mAdList
										// keeps the full batch.
										mStyleAdEntity = getAdEntity(mContext, mAdList);
										List<MgcAdBean> adBeanList = convertVideoAdList(mStyleAdEntity);
										callback.onSuccess(adBeanList);
									}
								}
							}
						}
					}
				}.start();
			}
		});
	}


	public static void loadTmDownloadAppList(Context context, IAdCallback callback){
		if(mTmADManager != null){
			mTmADManager.loadDownloadAppList(context, callback);
		}
	}

	/**
	 * Returns every app-type ad from one download-business request, not a single chosen ad, and
	 * leaves mStyleAdEntity unchanged.
	 */
	public void loadDownloadAppList(Context context, IAdCallback callback){
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				new Thread() {
					@Override
					public void run() {
						if(mAdManager!=null) {
							List<com.tmsdk.module.ad.AdConfig> adConfigs = new ArrayList<>();
							com.tmsdk.module.ad.AdConfig.BUSINESS business = com.tmsdk.module.ad.AdConfig.BUSINESS.COIN_DOWNLOAD_APP_AD;// 广告对应业务的key(固定)
							Bundle bundle = new Bundle();
							bundle.putInt(com.tmsdk.module.ad.AdConfig.AD_KEY.AD_NUM.name(), REQUEST_DOWNLOAD_AD_NUMER);// 请求的广告数量
							final com.tmsdk.module.ad.AdConfig videoAdConfig = new com.tmsdk.module.ad.AdConfig(business, bundle);
							adConfigs.add(videoAdConfig);

							HashMap<com.tmsdk.module.ad.AdConfig, List<StyleAdEntity>> result = mAdManager.getMultPositionAdByList(adConfigs, 5000L);
							if(mAdList == null){
								mAdList = new ArrayList<>();
							}
							mAdList.clear();
							// A null result leaves the list empty instead of falling back to a
							// single-ad request.
							if(result != null){
								for (com.tmsdk.module.ad.AdConfig cmpAdConfig : result.keySet()) {
									mAdList.addAll(result.get(cmpAdConfig));
								}
							}
							List<MgcAdBean> adList = new ArrayList<>();
							for(StyleAdEntity adEntity : mAdList){
								// Only app ads are converted, so an empty or non-app result still
								// leads to onSuccess, with an empty list.
								if(adEntity.mAdType == StyleAdEntity.AD_TYPE.APP){
									MgcAdBean adBean = convertVideoAd(adEntity);
									adList.add(adBean);
								}
							}
							// This callback also runs on the worker thread.
							if(callback != null){
								callback.onSuccess(adList);
							}
						}
					}
				}.start();
			}
		});
	}

	/**
	 * Builds one TmDownloadTask per app-type ad and skips the other types; the name comes from the
	 * main title and the description from the subtitle.
	 */
	public static List<TmDownloadTask> convertDownloadTask(List<StyleAdEntity> adList){
		Log.i(TAG, "ad entity: " + new Gson().toJson(adList));
		List<TmDownloadTask> downloadTask = new ArrayList<>();
		// The list is iterated directly, so the caller must pass a non-null list.
		for(StyleAdEntity adEntity : adList){
			if(adEntity.mAdType == StyleAdEntity.AD_TYPE.APP){
				TmDownloadTask task = new TmDownloadTask();
				task.appName = adEntity.mMainTitle;
				task.apkUrl = adEntity.mDownloadUrl;
				task.appIcon = adEntity.mIconUrl;
				task.packageName = adEntity.mPkgName;
				task.desc = adEntity.mSubTitle;
				downloadTask.add(task);
			}
		}

		return downloadTask;
	}


}
