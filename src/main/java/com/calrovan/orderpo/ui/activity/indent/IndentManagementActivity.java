/*
 * Lists the worker's orders with pull-to-refresh and a status filter, below an optional
 * auto-scrolling ad banner. onCreate builds the list through an IndentListLoader adapter and asks
 * for banners. showAds turns adItems into one pager page per ad and reveals the banner. A
 * scheduler started in onStart advances adIndex every 5 seconds and posts to AdScrollHandler, and
 * onStop shuts it down, so the two must stay paired. A refresh reloads page 1 for the current
 * orderState and requests banners again only while no banner is showing.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpo.ui.activity.account.BannerInfo;
import com.calrovan.orderpo.ui.activity.newview.RefreshableView;
import com.calrovan.orderpro.bean.OrderSummary;
import com.calrovan.orderpro.request.MessageListFetcher;
import com.calrovan.orderpro.request.ProductOrderListFetcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

public class IndentManagementActivity extends BaseActivity implements RefreshableView.RefreshListener {

    public RefreshableView refreshView;
    ProductOrderListFetcher indentRequest;
    IndentListAdapter listAdapter;
    ListView indentList;
    List<OrderSummary> indentItems;
    TextView noDataTv;
    private int screenWidth;
    private ScheduledExecutorService scheduler;
    List<BannerInfo> adItems;
    View topView;
    ViewPager adPager;
    private ArrayList<View> adViews;
    private ImageView closeButton;
    /**
     * The page number starts at 1. reloadFirstPage and a result code of 17 both reset it to 1.
     */
    public int pageIndex = 1;
    /**
     * The status sent with each list query, starting as "W".
     */
    String orderState = "W";//订单交易状态        		
    /**
     * Written by AutoScrollTask on the scheduler thread and by AdPageChangeListener on the UI
     * thread.
     */
    int adIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indent_management_page);
        setTitleText("");
        indentRequest = new ProductOrderListFetcher();

        // The screen width in pixels sets the banner size in showAds.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        topView = findViewById(R.id.top);
        this.initListView();
        this.loadData();
    }


    private void initListView() {
        RadioGroup statusGroup = (RadioGroup) this.findViewById(R.id.radio_group);
        statusGroup.setOnCheckedChangeListener(new StatusFilterListener(this));

        refreshView = (RefreshableView) findViewById(R.id.refresh_root);
        refreshView.setRefreshListener(this);
        indentList = (ListView) findViewById(R.id.indent_mana_list);
        noDataTv = (TextView) findViewById(R.id.ind_mana_no_data_tv);

        indentList.setDivider(null);
        listAdapter = new IndentListLoader(this, activityContext);
        listAdapter.refresh();
        listAdapter.setListView(indentList);
        indentList.setOnItemClickListener(new OrderItemClickListener(this));
    }

    private void loadData() {
        // A banner already on screen is kept, so the refresh is only marked complete. Otherwise
        // page 1 of up to 50 banners is requested, and the response goes to DataLoadHandler.
        if (topView.isShown()) {
            refreshView.onRefreshComplete();
        } else {
            MessageListFetcher bannerRequest = new MessageListFetcher();
            bannerRequest.setPageParams(1, 50, "Ddb_u_1");
            bannerRequest.request(new DataLoadHandler(this, bannerRequest));
        }
    }


    final void showAds() {
        adViews = new ArrayList<View>();
        closeButton = (ImageView) findViewById(R.id.shoptype_sc_close);
        // The banner keeps a 640:80 ratio to the screen width. A 1080-pixel screen gives 1080 * 80
        // / 640 = 135 pixels of height.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(screenWidth, screenWidth * 80 / 640);
        topView.setLayoutParams(param);

        // With no ads, the banner stays hidden and adPager is not set here. AutoScrollTask checks
        // for that before it scrolls.
        if (adItems.size() > 0) {
            // 对ViewPager页号初始化
            for (int index = 0; index < adItems.size(); index++) {
                BannerInfo item = adItems.get(index);
                View pageView = View.inflate(activityContext,R.layout.indent_ad_item,null);
                TextView title = (TextView) pageView.findViewById(R.id.title_textView);
                title.setText(item.title);
                // Each page opens its own BannerInfo through WebOpenClickListener.
                pageView.setOnClickListener(new WebOpenClickListener(this, item));
                adViews.add(pageView);
            }
            adPager = (ViewPager) findViewById(R.id.vp);
            // The adapter reads adViews by position, so the loop above must finish before it is
            // attached.
            adPager.setAdapter(new AdPagerAdapter());// 绑定适配器

            adPager.setOnPageChangeListener(new AdPageChangeListener());// 设置改变事件监听

            topView.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new HideViewClickListener(this));
        }
        // The pull-to-refresh indicator is closed whether or not any ad was shown.
        refreshView.onRefreshComplete();
    }


    /**
     * 手动刷新页面
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 17 reloads the list from page 1. The request code is not checked.
        if (resultCode == 17) {
            this.pageIndex = 1;
            listAdapter.clearItems();
            listAdapter.refresh();
        }
    }


    @Override
    public void onRefresh(RefreshableView view) {

        // Exceptions thrown while the two requests are being started become a toast instead of
        // ending the refresh with a crash.
        try {
            this.reloadFirstPage();
            this.loadData();
        } catch (Exception e) {
            ToastUtils.makeToast(activityContext, "刷新失败！", 0).show();
        }
    }

    public void reloadFirstPage() {
        ProductOrderListFetcher request = new ProductOrderListFetcher();
        pageIndex = 1;
        // The arguments are the status filter, 0, the page number and a page size of 10.
        request.setQueryParams(orderState, 0, pageIndex, 10);
        // Each refresh uses a new fetcher. ListLoadHandler receives both this activity and that
        // fetcher.
        request.request(new ListLoadHandler(this, request));
    }

    @Override
    protected void onStart() {
        super.onStart();
        //每隔5s执行一段代码。     
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The first run comes after 5 seconds, then one every 5 seconds.
        scheduler.scheduleAtFixedRate(new AutoScrollTask(), 5, 5, TimeUnit.SECONDS);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (scheduler != null) {
                // After shutdown no further periodic runs start, so the banner stops moving while
                // the screen is not visible.
                scheduler.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the scheduler thread, so it only moves the index and posts to the handler. Until
     * showAds has set adPager and adViews up, and while a refresh leaves no banner, it waits for
     * the next tick. Example: with 3 views, index 2 wraps to 0.
     */
    private class AutoScrollTask implements Runnable {
        @Override
        public void run() {
            if (adPager == null || adViews.isEmpty()) {
                return;
            }
            synchronized (adPager) {
                adIndex = (adIndex + 1) % adViews.size();
                // The message carries no data, so the new position travels only through adIndex.
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    /**
     * Created along with the activity, so AutoScrollTask can post to it from its first run.
     */
    private Handler handler = new AdScrollHandler(this);


    private class AdPageChangeListener implements ViewPager.OnPageChangeListener {
        private int currentPage = 0;

        /**
         * 页卡切换后
         */
        @Override
        public void onPageSelected(int position) {

            // Matching adIndex to a swipe makes the next automatic step continue from the page the
            // user chose.
            adIndex = position;
            currentPage = position;
        }


        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        /**
         * 当前页卡正在切换
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    }

    private class AdPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reports one page for an empty ad list and one page per ad otherwise. Pages come from
            // adViews, which must hold one view per ad.
            return adItems.size() == 0 ? 1 : adItems.size();
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(adViews.get(arg1));
            return adViews.get(arg1);
        }

        /**
         * Removes that page's view when the pager drops its position.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView((View) arg2);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == (arg1);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so restoreState has nothing to read.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public void finishUpdate(View arg0) {
        }

    }

}
