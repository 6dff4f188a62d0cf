/*
 * Shows a forty-day forecast. loadData reads the saved city id and asks FortyPredictPresenter for
 * daily data, and getFortyDailyDataCompleted hands the result to a Weather40View and to a
 * seven-column grid. The grid is padded with blank entries so that the first date falls under its
 * weekday column. The layout variant is chosen from the presenter's showXinXi check on the stored
 * SpUtils.getDspInfos value, so the presenter must already exist when the layout is requested. The
 * other FortyPredictView callbacks have no behaviour on this screen.
 */
package com.belvelor.xingkong.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryContentResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNewData;
import com.belvelor.xingkong.moduel.mvp.bean.response.FortyDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NextTermBean;
import com.belvelor.xingkong.moduel.mvp.presenter.FortyPredictPresenter;
import com.belvelor.xingkong.moduel.mvp.view.FortyPredictView;
import com.belvelor.xingkong.ui.views.Weather40View;
import com.belvelor.xingkong.utils.DateUtils;
import com.belvelor.xingkong.utils.JsonUtils;
import com.belvelor.xingkong.utils.Logger2;
import com.belvelor.xingkong.utils.RecyclerViewHelper;
import com.belvelor.xingkong.utils.SpUtils;
import com.belvelor.xingkong.utils.recycler.MultiTypeAdapter;
import com.belvelor.xingkong.utils.recycler.binder.OnItemClickListener;
import com.belvelor.xingkong.widget.recyclerviewempty.RecyclerViewEmptySupport;

import app.ui.adapter.FortyDailyAdapter;
import com.belvelor.xingkong.R;

import java.util.ArrayList;
import java.util.List;

public class MzFortyPredictActivity extends BaseActivity<FortyPredictView, FortyPredictPresenter> implements FortyPredictView
{


    private List<FortyDailyResponse.DataBean> dailyList;
    private MultiTypeAdapter adapter;
    private RecyclerViewEmptySupport recyclerView;
    private int cityId3;
    private TTNativeExpressAd adView;
    private TTNativeExpressAd backupAdView;
    private Weather40View weatherView;

    @Override
    protected int getLayoutId()
    {
        // Both layouts must contain the ids looked up later (recycle_forty, fortyDayView), because
        // initView, initData and the data callback use those views without null checks.
        if (presenter.showXinXi(SpUtils.getDspInfos(this), 36))
        {
            return R.layout.activity_mz_forty_predict_info;
        }
        else
        {
            return R.layout.activity_mz_forty_predict;
        }
    }

    @Override
    protected void initView()
    {
        super.initView();
        initRecyclerView();
    }

    @Override
    protected void loadData()
    {
        super.loadData();
        cityId3 = SpUtils.getCityId(this);
        // The response arrives in getFortyDailyDataCompleted, which needs weatherView from
        // initData and the adapter from initView.
        presenter.getFortyDailyData(cityId3);//请求第一次data
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Each ad view is destroyed only if it was set, so a screen that never showed ads closes
        // without errors.
        if (adView != null) adView.destroy();
        if (backupAdView != null) backupAdView.destroy();
    }

    @Override
    protected void initData()
    {
        super.initData();
        boolean showAd31 = presenter.showXinXi(SpUtils.getDspInfos(this), 36);
        TextView chapinTv = findViewById(R.id.tv_chapin);
        // Assigned here and read by getFortyDailyDataCompleted, so initData must run before the
        // forecast arrives.
        weatherView = findViewById(R.id.fortyDayView);
    }

    @Override
    protected FortyPredictPresenter createPresenter()
    {
        return new FortyPredictPresenter(this);
    }

    private void initRecyclerView()
    {
        dailyList = new ArrayList<>();
        recyclerView = (RecyclerViewEmptySupport) findViewById(R.id.recycle_forty);
        adapter = new MultiTypeAdapter();
        // Only FortyDailyResponse.DataBean is registered; real days and blank padding cells share
        // this type and FortyDailyAdapter, which tells them apart by the isNull flag.
        adapter.register(FortyDailyResponse.DataBean.class, new FortyDailyAdapter(context));
        adapter.setItems(dailyList);
        // Seven columns give one row per week, which the weekday padding in
        // getFortyDailyDataCompleted depends on.
        RecyclerViewHelper.setupNonScrollingGrid(context, recyclerView, adapter, 7);
        // Clicks do nothing, and the long-click handler returns false, so long presses are not
        // consumed.
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                return false;
            }
        });

    }


    @Override
    public void getNewDataCompleted(List<CityNewData.DataBean> data)
    {
    }

    @Override
    public void getNewDataFailed(CityNewData result)
    {
    }

    @Override
    public void getFortyDailyDataCompleted(List<FortyDailyResponse.DataBean> data)
    {
        Logger2.info("40日预报结果：" + JsonUtils.toJsonOrThrow(data));
        weatherView.setData(data, new TextView(this));
        dailyList.clear();
        // Precondition: data holds at least two entries. The second one gets isClick=1 before
        // display, and the first one decides the weekday alignment.
        data.get(1).setIsClick(1);
        List<FortyDailyResponse.DataBean> nullList = new ArrayList<>();
        // Builds six blank cells (isNull=1), the most padding a week can need, since a Saturday
        // start has six days before it.
        for (int i = 0; i <= 5; i++)
        {
            FortyDailyResponse.DataBean nullBean = new FortyDailyResponse.DataBean();
            nullBean.setIsNull(1);
            nullList.add(i, nullBean);
        }

        // The weekday index of the first date (0 = Sunday, going by the case labels) is the number
        // of blank cells put in front. For example, a first date on Wednesday gives index 3, so
        // the list becomes 3 blanks followed by the forecast, and the first day lands in the
        // fourth column. An index outside 0 to 6 matches no case and leaves the grid's earlier
        // items in place.
        switch (DateUtils.getWeekdayIndex(data.get(0).getDate( ))) {
            case 0://星期日
                Logger2.info("返回星期日" );
                // A Sunday start needs no padding, so the forecast list itself becomes the
                // adapter's items.
                adapter.setItems(data);
                adapter.notifyDataSetChanged();
                break;
            case 1://星期一
                List<FortyDailyResponse.DataBean> list1 = new ArrayList<>();
                // subList(0, n) takes the first n blanks; the blanks are copied into a fresh list,
                // so nullList itself is never shown.
                list1.addAll(nullList.subList(0, 1));
                list1.addAll(data);
                adapter.setItems(list1);
                adapter.notifyDataSetChanged();
                break;
            case 2://星期二
                List<FortyDailyResponse.DataBean> list2 = new ArrayList<>();
                list2.addAll(nullList.subList(0, 2));
                list2.addAll(data);
                adapter.setItems(list2);
                adapter.notifyDataSetChanged();
                break;
            case 3://星期三
                Logger2.info("返回星期三" );
                List<FortyDailyResponse.DataBean> list3 = new ArrayList<>();
                list3.addAll(nullList.subList(0, 3));
                list3.addAll(data);
                adapter.setItems(list3);
                adapter.notifyDataSetChanged();
                break;
            case 4://星期四
                Logger2.info("返回星期4" );
                List<FortyDailyResponse.DataBean> list4 = new ArrayList<>();
                list4.addAll(nullList.subList(0, 4));
                list4.addAll(data);
                adapter.setItems(list4);
                adapter.notifyDataSetChanged();
                break;
            case 5://星期5
                List<FortyDailyResponse.DataBean> list5 = new ArrayList<>();
                list5.addAll(nullList.subList(0, 5));
                list5.addAll(data);
                adapter.setItems(list5);
                adapter.notifyDataSetChanged();
                break;
            case 6://星期6
                List<FortyDailyResponse.DataBean> list6 = new ArrayList<>();
                list6.addAll(nullList.subList(0, 6));
                list6.addAll(data);
                adapter.setItems(list6);
                adapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    public void getFortyDailyDataFailed(FortyDailyResponse data)
    {
    }



    @Override
    public void getCategoryCompleted(List<CategoryResponse.DataBean> data)
    {
    }

    @Override
    public void getCategoryFailed(CategoryResponse data)
    {

    }

    @Override
    public void getCategoryContentCompleted(List<CategoryContentResponse.DataBean> data)
    {
    }

    @Override
    public void getCategoryContentFailed(CategoryContentResponse data)
    {

    }

    @Override
    public void showAd29(List<AdCloudResponse.Result0Bean> result)
    {

    }

    @Override
    public void showAd30(AdCloudResponse.Result2Bean result)
    {

    }

    @Override
    public void showAd31()
    {


    }

    @Override
    public void showAd33(List<AdCloudResponse.Result0Bean> result)
    {

    }

    @Override
    public void showAd34()
    {
    }

    @Override
    public void showAd35()
    {

    }

    @Override
    public void showAd36()
    {

    }

    @Override
    public void getNextTermCompleted(NextTermBean.DataBean data) {
        Log.e("7777777777", "getNextTermCompleted: "+data.getTermBgImg() );

    }

    @Override
    public void getNextTermFailed(NextTermBean data) {
        Log.e("888888", "getNextTermCompleted: "+data.getCode());

    }
}
