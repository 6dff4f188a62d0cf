/*
 * A banner view that inflates a layout with a ViewPager and dot indicators. It sets its height to
 * two fifths of the screen width and moves the pager forward one page every five seconds through a
 * Handler. Each page change updates the selected dot and restarts the five-second timer, so a
 * manual swipe delays the next automatic move. Item clicks, and the close button when bannerType
 * is 1 at setup, go to OnItemClickListener.
 */
package com.belvelor.xingkong.widget.imgrollview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belvelor.xingkong.utils.ScreenUtils;

import com.belvelor.xingkong.R;

import java.util.ArrayList;
import java.util.List;

public class ImgRollView extends RelativeLayout {
    private BannerAdapter adapter;
    private TextView closeButton;
    private Context context;
    private List<View> dots;
    private OnItemClickListener onItemClickListener;
    private List<BannerItem> items;//轮播数据
    private View rootView; // 定义 布局
    private ViewPager viewPager; //轮播VIew
    private int bannerType = 0;

    /**
     * The number of real items, used to turn a pager position into a dot index. Zero is treated as
     * one.
     */
    private int realCount;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The adapter reports Integer.MAX_VALUE pages for two or more items, so adding one
            // always moves forward. The adapter wraps the index back onto its views.
            int newIndex = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(newIndex); //加1 下一个
            // 5秒后再切换到下一页
            handler.sendEmptyMessageDelayed(0, 5 * 1000);
        }

    };

    public ImgRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_img_roll,this, true);
        initView();
    }

    private void initView() {
        // 根据PX 值转取高宽度
        int height = ScreenUtils.getScreenWidth(context) * 2 / 5;
        // -1 is MATCH_PARENT, so the banner fills its parent's width.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1, height);
        rootView.setLayoutParams(layoutParams);

        dots = new ArrayList<View>(); //点容器
        int dotSize = ScreenUtils.dp2px(getContext(), 3);
        int dotMargin = ScreenUtils.dp2px(getContext(), 5);
        //viewPager的设置
        initViewPager();

        //自动轮播初始化
        initAutoScroll();
    }

    /**
     * 自动轮播初始化
     */
    private void initAutoScroll(){
        startAutoScroll();
    }

    private void initViewPager() {
        LinearLayout pointContainer = (LinearLayout) findViewById(R.id.ll_points);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // This list is the same object the adapter holds, so its size also controls
        // auto-scrolling.
        items = new ArrayList<BannerItem>();

        // bannerType still has its initial value of 0 here.
        adapter = new BannerAdapter(this,getContext(),items, bannerType); //轮播的适配器
        viewPager.setAdapter(adapter);
        //对viewpager监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() { //viewpager切换
            @Override
            public void onPageSelected(int position) {
                int p;
                if(realCount == 0){
                    // Any position modulo 1 is 0, so the first dot is selected when realCount is
                    // zero. With realCount 3, position 7 selects dot 1.
                    p = position % 1;
                }else{
                    p = position % realCount;  //position 为0 红点为0
                }

                //对图标切换控件重置
                // 点容器 黑色小圆点
                for(int i = 0;i < dots.size();i++){

                    // Every dot is reset to normal first, so only the dot at index p ends up
                    // selected.
                    dots.get(i).setBackgroundResource(R.drawable.dot_normal);
                    if(i == p){
                        dots.get(i).setBackgroundResource(R.drawable.dot_selected); //选中红色的点
                    }

                }
                // Restarting here pushes the next automatic advance a full five seconds past any
                // page change.
                restartAutoScroll();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The close button is wired only for bannerType 1. Otherwise it has no click listener.
        if(bannerType == 1){
            closeButton = (TextView)findViewById(R.id.tv_close);
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null)
                        onItemClickListener.onClose();
                }
            });
        }
    }

    private void startAutoScroll() {
        // One or zero items never schedule an advance.
        if (items.size() > 1)
            handler.sendEmptyMessageDelayed(0, 5 * 1000);
    }

    public OnItemClickListener getOnItemClickLisener() {
        return onItemClickListener;

    }

    protected void restartAutoScroll() {
        // Any pending advance (message 0) is dropped before a new one is scheduled.
        handler.removeMessages(0);
        if (items.size() > 1) {
            handler.sendEmptyMessageDelayed(0, 5 * 1000);
        }
    }

    public void setOnItemClickLisener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Builds the view the same way as the two-argument constructor.
     */
    public ImgRollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_img_roll,this,true);
        initView();
    }

    public interface OnItemClickListener{
        /**
         * Receives the index of the clicked image view from the adapter.
         */
        void onItemClick(int position);
        /**
         * Called only from the close button, which is wired when bannerType is 1.
         */
        void onClose();
    }
}
