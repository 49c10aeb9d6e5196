/*
 * Shows a two-column product grid loaded page by page from the server's productList endpoint, with
 * pull-to-refresh and loading more when a drag nears the bottom of the scroll view. init sets up
 * the adapter, requests page 1 and then installs the listeners. Refresh resets page to 1 and
 * reloads, while a drag near the bottom raises page and reloads. loadProduct posts the page with
 * the base parameters, appends the rows to the shared dataList (cleared on a page-1 success) and
 * steps page back when a request fails or a later page is empty. The isLoadingSecKill flag is set
 * when a request starts and cleared 500 ms after its reply, which keeps drags from stacking
 * load-more requests.
 */
package com.xs.healthtree.Fragment.ExchangeStore;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.Adapter.ProductRecyclerViewAdapter2;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Bean.ProductListBean;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Dialog.ICommonDialogSingle;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FragmentExchangeStore extends BaseFragment {
    @BindView(R.id.rvProduct)
    RecyclerViewNoScroll rvProduct;
    @BindView(R.id.tvLoadingText)
    TextView tvLoadingText;
    @BindView(R.id.swipe_target)
    MyScrollview svProduct;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;


    /**
     * Created in init and given dataList after each non-empty page.
     */
    private ProductRecyclerViewAdapter2 productRecyclerViewAdapter;
    /**
     * Holds the rows of every page loaded so far. It is cleared only when page 1 returns status 1,
     * so a failed refresh keeps the old items on screen.
     */
    private List<ProductListBean.DataBean> dataList = new ArrayList<>();
    /**
     * True from the start of loadProduct until 500 ms after its reply or error. Only the
     * bottom-reach load-more checks it; pull-to-refresh does not.
     */
    private boolean isLoadingSecKill;
    /**
     * One-based page sent to the server. It is raised before a load-more and lowered again if that
     * page fails or comes back empty: page 3 failing leaves 2, so the next drag asks for 3 again.
     */
    private int page = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_exchange_store;
    }

    @Override
    protected void init() {
        rvProduct.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvProduct.setAdapter(productRecyclerViewAdapter = new ProductRecyclerViewAdapter2(getActivity()));
        productRecyclerViewAdapter.setJumpType(1);
        productRecyclerViewAdapter.setType(0);
        // loadProduct sets the loading flag synchronously, so a drag caught by the listeners
        // attached next cannot start a second request while this one is pending.
        loadProduct();
        setListener();
    }

    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 500 ms, and only if the host activity is still alive, page goes back to 1
                // so the reply replaces dataList instead of appending. The spinner stops before
                // the request is sent, not when it returns.
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != getActivity() && !getActivity().isFinishing()) {
                            page = 1;
                            swipeToLoadLayout.setRefreshing(false);
                            loadProduct();
                        }
                    }
                }, 500);
            }
        });
        svProduct.setOnTouchListener(new View.OnTouchListener() {
            // Scroll offset seen at the previous poll; it starts at 0.
            private int lastY = 0;
            private int touchEventId = -9983761;
            // Polls every 5 ms after the finger lifts. While the offset differs from lastY, it
            // records the new offset and reschedules; once two polls agree, any fling has settled
            // and handleStop runs. For example, offsets 400, 520, 560, 560 stop at the fourth
            // poll.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        if (lastY == scroller.getScrollY()) {
                            handleStop(scroller);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }
            };

            // Runs once scrolling has stopped and logs the final offset and visible height. The
            // cast requires the message object to be a ScrollView.
            private void handleStop(Object view) {
                ScrollView scroller = (ScrollView) view;
                System.out.println(scroller.getScrollY());        //滚动的距离
                System.out.println(scroller.getHeight());        //ScrollView显示的高度
            }

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // Starts the stop-polling chain, with the touched view carried as the
                        // message object.
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId, view), 5);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int scrollY = view.getScrollY();
                        int height = view.getHeight();
                        // Measured height of the scroll view's content child, i.e. the full
                        // scrollable length.
                        int scrollViewMeasuredHeight = svProduct.getChildAt(0).getMeasuredHeight();
                        System.out.println("滑动 scrollY=" + scrollY);
                        if (scrollY == 0) {
                            System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                        }
                        // Fires while the visible bottom edge (scrollY + height) lies within
                        // R.dimen.y1000 of the content end. With content 5000, height 1500 and the
                        // dimension at 800 px, any scrollY from 2700 to 3500 qualifies.
                        if (scrollY + height >= scrollViewMeasuredHeight - getResources().getDimension(R.dimen.y1000) && scrollY + height <= scrollViewMeasuredHeight) {
                            System.out.println("滑动到了底部 scrollY=" + scrollY);
                            System.out.println("滑动到了底部 height=" + height);
                            System.out.println("滑动到了底部 scrollViewMeasuredHeight=" + scrollViewMeasuredHeight);
                            // Each qualifying move event posts a runnable, and these run in turn
                            // on the main thread. The first enters loadProduct and sets
                            // isLoadingSecKill, so the rest are skipped and page rises by one per
                            // load.
                            swipeToLoadLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != getActivity() && !getActivity().isFinishing() && !isLoadingSecKill) {
                                        page++;
                                        loadProduct();
                                    }
                                }
                            }, 0);
                        }
                        break;
                }
                // Returning false leaves the actual scrolling to the scroll view.
                return false;
            }
        });
    }

    /**
     * Marks loading, posts the current page with the shared base parameters, and updates page,
     * dataList and the status text from the reply.
     */
    private void loadProduct() {
        tvLoadingText.setText("正在加载...");
        isLoadingSecKill = true;
        Map<String, String> map = NetHelper.getBaseParamterMap();
        map.put("page", String.valueOf(page));
        PostFormBuilder ppb = OkHttpUtils.post()
                .url("https://shop-server.example//api/home/productList")
                .params(map);
        ppb.build().execute(new BaseBeanCallBack(ProductListBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // After 500 ms, page steps back once (never below 1) and the flag clears so a
                // later drag can retry. dataList and the grid stay as they were.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (page > 1) {
                            page--;
                        } else {
                            page = 1;
                        }
                        isLoadingSecKill = false;
                    }
                }, 500);
            }

            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);
                ProductListBean bean = (ProductListBean) gsonBean;
                // Status 1 is success: page 1 replaces the list and later pages append to it.
                if (bean.getStatus() == 1) {
                    if (page == 1) {
                        dataList.clear();
                    }
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        dataList.addAll(bean.getData());
                        productRecyclerViewAdapter.setData(dataList);
                    } else {
                        // An empty page 1 shows the no-data text. An empty later page undoes the
                        // increment and tells the user nothing more exists, so the next drag asks
                        // for the same page again.
                        if (page == 1) {
                            tvLoadingText.setText("未查询到数据");
                        } else {
                            page--;
                            DialogUtil.showToast(getActivity(), "没有更多了");
                            tvLoadingText.setText("没有更多了");
                        }
                    }
                } else {
                    // Any other status rolls page back the same way a network error does.
                    if (page > 1) {
                        page--;
                    } else {
                        page = 1;
                    }
                    // Status 505 also shows the server's message in a dialog that ignores back
                    // presses and outside taps. Its button callback does nothing here.
                    if (bean.getStatus() == 505 && null != getActivity() && !getActivity().isFinishing()) {
                        DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(getActivity());
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.setDialogSingle(new ICommonDialogSingle() {
                            @Override
                            public void onSingleSurePressed() {

                            }
                        });
                        dialog.setMsgTxt(bean.getMsg());
                        dialog.show();
                    }
                }
                // Clears the flag and the status text 500 ms later, including any no-data or
                // no-more text set above.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadingSecKill = false;
                        tvLoadingText.setText("");
                    }
                }, 500);
            }
        });
    }
}
