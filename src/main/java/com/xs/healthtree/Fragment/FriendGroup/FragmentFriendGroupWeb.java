/*
 * Shows a horizontal strip of tabs fetched from a server and loads the selected tab's link into an
 * embedded WebView, with pull-to-refresh and long-press saving of page images. init configures the
 * WebView, then loadTag posts a request and builds one TextView tab per returned item, selecting
 * the first, which loads its link through changeTab. currentTab and offset are shared by changeTab
 * and the refresh handler, which reloads the current tab's link. Saving an image calls
 * getPermission on a worker thread; the listener then downloads currentPicPath with Picasso,
 * writes it with BitmapUtil and reports back with a toast on the UI thread.
 */
package com.xs.healthtree.Fragment.FriendGroup;

import android.Manifest;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.squareup.picasso.Picasso;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Dialog.DialogCommonNotice;
import com.xs.healthtree.Dialog.ICommonDialog;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.BitmapUtil;
import com.xs.healthtree.Utils.DialogUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class FragmentFriendGroupWeb extends BaseFragment {
    @BindView(R.id.llMenu)
    LinearLayout llMenu;
    @BindView(R.id.svMenu)
    HorizontalScrollView svMenu;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @BindView(R.id.swipe_target)
    WebView webInfo;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private String currentTypeId;
    /**
     * Horizontal scroll position of svMenu in pixels, as tracked by changeTab; it is changed only
     * by changeTab's own scroll calls.
     */
    private int offset = 0;
    /**
     * Tab currently selected, whose tag holds the URL to load; null until the first tab is
     * selected, in which case refresh loads an empty string.
     */
    private View currentTab;

    /**
     * Image URL taken from the last long-pressed image's hit-test extra; the permission listener
     * reads it later on a worker thread.
     */
    private String currentPicPath;


    public static FragmentFriendGroupWeb newInstance() {
        return new FragmentFriendGroupWeb();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_friend_group_web;
    }

    @Override
    protected void init() {
        webInfo.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        webInfo.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this same view and returning true keeps link navigation
                // inside the WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            //返回错误网址及提示的回调函数
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        WebSettings webSettings = webInfo.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        // MIXED_CONTENT_ALWAYS_ALLOW exists only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 21) {
            //网页中加载的图片数据，由于非安全性数据没法显示的问题
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webInfo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                boolean result = false;
                // The hit-test result describes the element under the last touch, so the long
                // press is matched to what the user pressed.
                WebView.HitTestResult hitTestResult = webInfo.getHitTestResult();
                // Handles both a plain image and an image wrapped in a link; in both cases
                // getExtra returns the image URL.
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 这里处理图片的长点击事件
                    currentPicPath = hitTestResult.getExtra();
                    DialogCommonNotice dialog = new DialogCommonNotice(getActivity());
                    dialog.setMsgTxt("要保存图片吗？");
                    dialog.setSureTxt("保存图片");
                    dialog.setICommonDialog(new ICommonDialog() {
                        @Override
                        public void onSurePressed() {
                            // The permission request is started from a new thread rather than from
                            // the dialog callback itself.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    getPermission();
                                }
                            }).start();
                        }

                        @Override
                        public void onCancelPressed() {

                        }
                    });
                    dialog.show();

                    // Returning true consumes the long press only for images; any other element
                    // returns false and keeps the WebView's default handling.
                    result = true;
                }

                return result;
            }
        });

        loadTag();
        setListener();
    }

    private void loadTag() {
        String url = "https://app-server.example/api/Marketingss/business";
        // Posts the shared base parameters and parses the reply as FragmentFriendGroup.TypeBean.
        OkHttpUtils.post().params(NetHelper.getBaseParamterMap()).url(url).build().execute(new BaseBeanCallBack(FragmentFriendGroup.TypeBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);
                // The response can arrive after the fragment is detached; with no activity the
                // views and resources below cannot be used, so it returns early.
                if (getActivity() == null) return;
                FragmentFriendGroup.TypeBean typeBean = ((FragmentFriendGroup.TypeBean) gsonBean);
                // Tabs are rebuilt only for status 1 with a non-empty list; any other reply shows
                // llNoData and leaves existing tabs untouched.
                if (typeBean.getStatus() == 1 && typeBean.getData() != null && typeBean.getData().size() > 0) {
                    llNoData.setVisibility(View.GONE);
                    llMenu.removeAllViews();
                    for (int i = 0; i < typeBean.getData().size(); i++) {
                        TextView tab = new TextView(getActivity());
                        // The tag carries the link URL that changeTab and the refresh handler
                        // later load.
                        tab.setTag(typeBean.getData().get(i).getLink_url());
                        tab.setText(typeBean.getData().get(i).getTitle());
                        tab.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Each tab gets a left margin of the x30 dimension, read in pixels from
                        // resources.
                        lp.setMargins((int) getResources().getDimension(R.dimen.x30), 0, 0, 0);
                        tab.setLayoutParams(lp);
                        tab.setPadding((int) getResources().getDimension(R.dimen.x20), (int) getResources().getDimension(R.dimen.y8), (int) getResources().getDimension(R.dimen.x20), (int) getResources().getDimension(R.dimen.y8));
                        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.y26));
                        tab.setBackground(getResources().getDrawable(R.drawable.selector_friend_tab));
                        ColorStateList csl = getResources().getColorStateList(R.color.selector_fragment_friend_title);
                        tab.setTextColor(csl);
                        // Final copy so the anonymous click listener can pass this tab to
                        // changeTab.
                        final TextView finalTab = tab;
                        tab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                changeTab(finalTab);
                            }
                        });
                        llMenu.addView(tab);
                        // The first tab has not been laid out yet, so its left and right are 0 and
                        // changeTab scrolls nothing; it only marks the tab selected and loads its
                        // link.
                        if (i == 0) {
                            changeTab(tab);
                        }


                    }
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Waits 500 ms on the UI thread before ending the refresh animation and reloading
                // the page.
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Check Activity is alive
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        swipeToLoadLayout.setRefreshing(false);
                        // Reloads the current tab's URL, or an empty string when no tab or tag
                        // exists.
                        webInfo.loadUrl(currentTab != null && currentTab.getTag() != null ? currentTab.getTag().toString() : "");
                    }
                }, 500);
            }

        });
    }

    private void changeTab(View newTab) {
        // Tapping the tab that is already selected does nothing, so the page is not reloaded.
        if (newTab != null && currentTab != newTab) {
            if (currentTab != null)
                currentTab.setSelected(false);

            newTab.setSelected(true);
            currentTab = newTab;

            //tv滑動
            int scrollViewWidth = svMenu.getWidth();
            // Scrolls right when the tab's right edge is past the visible area; for example, width
            // 600, offset 0 and right 750 scroll by 150 and set offset to 150.
            if (offset + scrollViewWidth < newTab.getRight()) {
                svMenu.smoothScrollBy(newTab.getRight() - (offset + scrollViewWidth), 0);
                offset += newTab.getRight() - (offset + scrollViewWidth);
            }
            // Scrolls left when the tab starts before the visible area; for example, offset 150
            // and left 100 scroll by -50 and set offset to 100.
            if (offset > newTab.getLeft()) {
                svMenu.smoothScrollBy(newTab.getLeft() - offset, 0);
                offset += newTab.getLeft() - offset;
            }

            // A tab without a tag loads an empty string.
            webInfo.loadUrl(newTab.getTag() != null ? newTab.getTag().toString() : "");
        }
    }


    /**
     * Receives the outcome of getPermission's request; success is checked again against the
     * storage permission before saving.
     */
    PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (AndPermission.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The activity is captured before the thread starts, so the worker and its
                // UI-thread posts keep a reference even if getActivity later returns null.
                final Activity activity = getActivity();
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            // Picasso's get() downloads synchronously and blocks, which is why it
                            // runs on this worker thread.
                            Bitmap bm = Picasso.get().load(currentPicPath).get();
                            BitmapUtil.saveBitmap(activity, bm);
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    DialogUtil.showToast(activity, "保存图片成功，请到相册中查看");
                                }
                            });
                        } catch (Exception e) {
                            // Any exception from the download or the save shows the failure toast
                            // on the UI thread.
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    DialogUtil.showToast(activity, "保存图片失败！");
                                }
                            });
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            DialogUtil.showToast(getActivity(), "为了正常保存图片，请开启此权限");
            // When the user has permanently denied the permission, only the toasts appear;
            // otherwise it asks again, so the prompt repeats until granted or permanently denied.
            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                DialogUtil.showToast(getActivity(), "保存图片所需权限被禁止，请到设置中开启");
            } else {
                getPermission();
            }
        }
    };


    private void getPermission() {
        // Request code 100 routes the result to listener; the listener does not check the code.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(listener)
                .start();
    }
}
