/*
 * Launches mini-game entry points and reports game events to the server. getShandwGameUrl fetches
 * a game page URL and hands it to subscribers through EventBus rather than returning it.
 * startLetoGameCenter opens the Leto game center, stores the launching activity in a static field
 * and registers a reward listener. Completed reward videos are then uploaded, and getLetoReturn
 * later shows the server's message on the stored activity, so it depends on startLetoGameCenter
 * having run first. startGamePdd and startGamePark open a WebViewActivity when the server marks
 * the game open, and otherwise show the coming-soon notice.
 */
package com.xs.healthtree.Utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.leto.listener.ILetoAdRewardListener;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.xs.healthtree.Activity.WebViewActivity;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Bean.GameUrlBean;
import com.xs.healthtree.Dialog.DialogGameNotice;
import com.xs.healthtree.Event.LoadShandwPageUrlEvent;
import com.xs.healthtree.Net.NetHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class GameUtil {

    /**
     * Set only by startLetoGameCenter and read by getLetoReturn; stays null until the game center
     * has been started once.
     */
    private static Activity currentActivity;
    private static IStartLetoGameCenter iLetoGameCenter;

    /**
     * Builds the signed form by hand from stored preferences, sending "" when the id or token is
     * missing. On status 1 with data, the URL is posted as a LoadShandwPageUrlEvent, so only a
     * registered subscriber sees it. Errors and other statuses post no event.
     */
    public static void getShandwGameUrl(Activity activity) {
        DialogUtil.showLoading(activity);
        Map<String, String> parames = new HashMap<>();
        parames.put("sign", SystemUtil.getSign());
        // Seconds, not milliseconds: 12,345,678 ms becomes "12345".
        parames.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        parames.put("is_app", CommonFunction.getBasePostStr());
        parames.put("user_id", SharedPreferencesUtils.getParam(activity, "id", "").toString());
        parames.put("token", SharedPreferencesUtils.getParam(activity, "token", "").toString());
        PostFormBuilder builder = OkHttpUtils.post().url("https://app-server.example//api/game/dwGame");
        builder.params(parames).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // The callback delivers a raw string, so the bean is parsed here with Gson.
                SdwGamePageUrlBean sdwGamePageUrlBean = new Gson().fromJson(response, SdwGamePageUrlBean.class);
                if (sdwGamePageUrlBean.getStatus() == 1 && sdwGamePageUrlBean.getData() != null) {
                    String dwGameUrl = sdwGamePageUrlBean.getData().getUrl();
                    EventBus.getDefault().post(new LoadShandwPageUrlEvent(dwGameUrl));
                }
            }
        });


    }



    /**
     * The flag and the stored activity are set right after the center opens, and the reward
     * listener is installed before the account sync. The sync sends the user id and nickname with
     * empty strings for the other two text fields, and its success and failure results are
     * ignored.
     */
    public static void startLetoGameCenter(Activity activity) {

        Leto.getInstance().startGameCenter(activity);
        // Flag kept in AppConfig recording that the user entered the game center.
        AppConfig.isJumpIntoLetoGameCenter = true;
        currentActivity = activity;
        setLetoGameListener();
        MgcAccountManager.syncAccount(activity, AppConfig.getUserId(), "", AppConfig.getUserNickName(), "", true, new SyncUserInfoListener() {
            @Override
            public void onSuccess(LoginResultBean loginResultBean) {
            }

            @Override
            public void onFail(String code, String message) {
            }
        });

    }


    /**
     * Replaces any listener registered earlier. Only video completion has an effect: it uploads a
     * record carrying the game id.
     */
    public static void setLetoGameListener() {
        // 游戏内激励视频监听
        Leto.getInstance().setLetoAdRewardListener(new ILetoAdRewardListener() {

            @Override
            public void onVideoAdClick(String adPlatform, String gameID) {
                // 视频点击

            }

            @Override
            public void onVideoAdComplete(String adPlatform, String gameID) {
                upLoadLetoRewardVideoRecord(gameID);

            }
        });
    }


    /**
     * Sends the user id and token from AppConfig. The dialog is skipped when no activity was
     * stored or it is finishing. Any exception while parsing or showing is swallowed, so a bad
     * response shows nothing.
     */
    public static void getLetoReturn() {
        Map<String, String> parames = new HashMap<>();
        parames.put("sign", SystemUtil.getSign());
        parames.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        parames.put("is_app", CommonFunction.getBasePostStr());
        parames.put("user_id", AppConfig.getUserId());
        parames.put("token", AppConfig.getUserToken());
        PostFormBuilder builder = OkHttpUtils.post().url("https://app-server.example/api/Game/gamereturn");
        builder.params(parames).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    EmptyBean emptyBean = new Gson().fromJson(response, EmptyBean.class);

                    if (currentActivity != null && !currentActivity.isFinishing()) {
                        DialogGameNotice dialogGameNotice = new DialogGameNotice(currentActivity);
                        dialogGameNotice.setTvMsg(emptyBean.getMsg());
                        dialogGameNotice.show();
                    }

                } catch (Exception e) {

                }


            }
        });
    }

    /**
     * A null user id, token or game id is sent as an empty string, so the form carries no null
     * values. The response is only logged, and an error triggers no retry.
     */
    private static void upLoadLetoRewardVideoRecord(String leto_game_id) {
        Log.i(AppConfig.LOG_TAG + "leto_game_id is:___", leto_game_id + "___by upload leto reward video records");
        Map<String, String> parames = new HashMap<>();
        parames.put("sign", SystemUtil.getSign());
        parames.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        parames.put("is_app", CommonFunction.getBasePostStr());
        parames.put("user_id", AppConfig.getUserId() == null ? "" : AppConfig.getUserId());
        parames.put("token", AppConfig.getUserToken() == null ? "" : AppConfig.getUserToken());
        parames.put("game_id", leto_game_id == null ? "" : leto_game_id);
        PostFormBuilder builder = OkHttpUtils.post().url("https://app-server.example/api/Game/gameAwards");
        builder.params(parames).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Log.i(AppConfig.LOG_TAG, "上传游戏激励视频记录成功——" + response);
            }
        });
    }




    /**
     * Needs both data and its pbean to be present; otherwise nothing happens, and load errors are
     * ignored. is_open 1 opens the URL in WebViewActivity with the title bar hidden. Any other
     * value shows the coming-soon notice.
     */
    public static void startGamePdd(final Activity activity) {
        NetHelper.loadGameUrl(new NetHelper.IGetGameUrl() {
            @Override
            public void onSuccess(GameUrlBean gameUrlBean) {
                if (gameUrlBean.getData() != null) {
                    if (gameUrlBean.getData().getPbean() != null) {
                        if (gameUrlBean.getData().getPbean().getIs_open() == 1) {
                            Intent intent = new Intent();
                            intent.setClass(activity, WebViewActivity.class);
                            intent.putExtra("hideTitleBar", true);
                            intent.putExtra("url", gameUrlBean.getData().getPbean().getUrl());
                            intent.putExtra("title", "拼豆豆");
                            activity.startActivity(intent);
                        } else {
                            // Type -1 matches no case, so the default message is always shown, and
                            // the non-null empty callback keeps the activity open after dismissal.
                            DialogUtil.loadWaitNotice(activity, -1, new DialogUtil.ILoadWaitNotice() {
                                @Override
                                public void onDismiss() {

                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onError(String errMsg) {

            }
        });

    }


    /**
     * Same flow as startGamePdd, but reads the park entry and uses its own title.
     */
    public static void startGamePark(final Activity activity) {
        NetHelper.loadGameUrl(new NetHelper.IGetGameUrl() {
            @Override
            public void onSuccess(GameUrlBean gameUrlBean) {
                if (gameUrlBean.getData() != null) {
                    if (gameUrlBean.getData().getPark() != null) {
                        if (gameUrlBean.getData().getPark().getIs_open() == 1) {
                            Intent intent = new Intent();
                            intent.setClass(activity, WebViewActivity.class);
                            intent.putExtra("hideTitleBar", true);
                            intent.putExtra("url", gameUrlBean.getData().getPark().getUrl());
                            intent.putExtra("title", "园区抢卡");
                            activity.startActivity(intent);
                        } else {
                            DialogUtil.loadWaitNotice(activity, -1, new DialogUtil.ILoadWaitNotice() {
                                @Override
                                public void onDismiss() {

                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onError(String errMsg) {

            }
        });

    }


    interface IStartLetoGameCenter {
        void onExit();
    }


    /**
     * Gson target for the getShandwGameUrl response. Status 1 means success there, and data.url
     * holds the page address.
     */
    static class SdwGamePageUrlBean {

        /**
         * status : 1
         * msg : String
         * data : {"url":"String"}
         */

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
            /**
             * url : String
             */

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

}
