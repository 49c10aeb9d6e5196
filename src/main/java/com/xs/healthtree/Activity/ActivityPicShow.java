/*
 * Shows one or more images full-screen in a swipeable, zoomable pager and can save the image at
 * currentPicUrl to storage. onCreate reads a bundle that holds either a URL list or a single URL,
 * and loadPics builds one PhotoView per URL and hands the list to PicPageAdapter, which loads each
 * page with Glide. The adapter and the save button share currentPicUrl: each page the adapter
 * builds overwrites it, and the button leads to getPermission. Once write permission is granted,
 * getPermission downloads that URL's bitmap with Picasso on a background thread. The adapter must
 * be attached before loadPics runs, because loadPics pushes data into it.
 */
package com.xs.healthtree.Activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.BitmapUtil;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ActivityPicShow extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.vpPic)
    ViewPager vpPic;

    /**
     * Created in onCreate only when a bundle is present, and loadPics relies on it being set.
     */
    private PicPageAdapter picPageAdapter;

    /**
     * Replaced by the bundle's list, or by a one-item list wrapping the single URL; the adapter
     * holds this same list object.
     */
    private List<String> picUrlList = new ArrayList<>();

    /**
     * URL the save button downloads. loadPics sets it to the first URL, and then each page the
     * adapter builds sets it to that page's URL.
     */
    private String currentPicUrl;

    /**
     * Holds one PhotoView per URL, in the same order as picUrlList; the adapter reuses these views
     * by index, and getItemPosition looks pages up here.
     */
    private List<PhotoView> photoViewList = new ArrayList<>();

    /**
     * Page to open first. It is read from the bundle, where a missing key gives 0, and loadPics
     * clamps it to the last index.
     */
    private int showPosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pic_show);
        ButterKnife.bind(this);
        // On API 21 and up the layout runs under a transparent status bar so the image can fill
        // the screen; older versions go through the helper instead.
        if (Build.VERSION.SDK_INT >= 21) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setDarkMode(this);
        }
        // Without this bundle there is nothing to show, so the screen closes.
        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        if (b != null) {
            showPosition = b.getInt(IntentKeys.SHOW_PIC_POSITION);
            boolean showBtn = b.getBoolean(IntentKeys.SHOW_PIC_SHOWBTN, false);
            if (showBtn) {
                tvBtn.setVisibility(View.VISIBLE);
            }
            // Attached before picUrlList is filled so that loadPics can pass data to it.
            vpPic.setAdapter(picPageAdapter = new PicPageAdapter());
            picUrlList = b.getStringArrayList(IntentKeys.SHOW_PIC_PATHLIST);
            // A URL list takes priority; the single-path extra is read only when no list is
            // present.
            if (picUrlList != null) {
                loadPics();
            } else {
                currentPicUrl = b.getString(IntentKeys.SHOW_PIC_PATH);
                // A missing or empty single path shows an error toast and closes the screen
                // instead of building pages.
                if (currentPicUrl == null || "".equals(currentPicUrl)) {
                    DialogUtil.showToast(this, "图片加载错误");

                    back();
                } else {
                    picUrlList = new ArrayList<>();
                    picUrlList.add(currentPicUrl);
                    loadPics();
                }
            }
        } else {
            back();
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving is refused with a toast when no URL has been recorded; otherwise it goes
                // through the permission request first.
                if (currentPicUrl == null || "".equals(currentPicUrl)) {
                    DialogUtil.showToast(ActivityPicShow.this, "图片加载错误，无法下载");
                } else {
                    getPermission();
                }
            }
        });
    }

    /**
     * Builds the views before the data reaches the adapter, since instantiateItem indexes
     * photoViewList. Example: three URLs with showPosition 5 give three PhotoViews, then
     * showPosition is clamped to 2 and the pager opens on the last image. setCurrentItem comes
     * after setDataList so the page count already covers the requested position.
     */
    private void loadPics() {
        for (int i = 0; i < picUrlList.size(); i++) {
            PhotoView ph = new PhotoView(this);
            ph.setZoomable(true);
            photoViewList.add(ph);
        }
        currentPicUrl = picUrlList.get(0);
        picPageAdapter.setDataList(picUrlList);
        if (showPosition >= picUrlList.size()) {
            showPosition = picUrlList.size() - 1;
        }
        vpPic.setCurrentItem(showPosition);
    }

    private void getPermission() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionListener() {

                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // Checks the permission again, so the download starts only when the
                        // permission is actually held.
                        if (AndPermission.hasPermission(ActivityPicShow.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // Picasso's synchronous get() may not run on the main thread, so
                            // download and save happen on a new thread and the toasts are posted
                            // back with runOnUiThread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Bitmap bm = Picasso.get().load(currentPicUrl != null ? currentPicUrl : "").get();
                                        BitmapUtil.saveBitmap(ActivityPicShow.this, bm);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                DialogUtil.showToast(ActivityPicShow.this, "保存图片成功，请到相册中查看");
                                            }
                                        });
                                    } catch (Exception e) {
                                        // Any exception from the download or the save is reported
                                        // as a failure on the UI thread, and its trace is printed.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                DialogUtil.showToast(ActivityPicShow.this, "保存图片失败！");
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
                        DialogUtil.showToast(ActivityPicShow.this, "为了正常保存图片，请开启此权限");
                        // When the user has chosen never to be asked again, the screen only points
                        // to the settings. Otherwise it asks again, so each plain denial brings
                        // the request back.
                        if (AndPermission.hasAlwaysDeniedPermission(ActivityPicShow.this, deniedPermissions)) {
                            DialogUtil.showToast(ActivityPicShow.this, "保存图片所需权限被禁止，请到设置中开启");
                        } else {
                            getPermission();
                        }

                    }
                })
                .start();
    }

    /**
     * Its pages are the PhotoViews from photoViewList, one per URL in dataList, and each page's
     * key object is the view itself.
     */
    class PicPageAdapter extends PagerAdapter {

        private List<String> dataList = new ArrayList<>();

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view as the key, so identity decides whether a view
            // belongs to a page.
            return view == object;
        }

        /**
         * Keeps the given list itself rather than a copy, then refreshes the pager so that
         * getCount reflects the list's size.
         */
        public void setDataList(List<String> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Because photoViewList has one view per URL, the modulo leaves the index unchanged,
            // e.g. position 2 of 3 picks view 2.
            PhotoView iv = photoViewList.get(position % photoViewList.size());
            Glide.with(ActivityPicShow.this).load(dataList.get(position)).into(iv);
            // Each page built overwrites currentPicUrl, so it holds the URL of the most recently
            // built page.
            currentPicUrl = dataList.get(position);
            vpPic.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view chosen by the same index rule as instantiateItem.
            vpPic.removeView(photoViewList.get(position % photoViewList.size()));
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Views still in photoViewList report their index as their position, so they stay in
            // place after a data change; any other object gets POSITION_NONE and is dropped.
            return photoViewList.contains((View) object) ? photoViewList.indexOf((View) object) : POSITION_NONE;    //使用这个方法，可以实现ViewPager的notifyDataSetChanged
        }
    }
}
