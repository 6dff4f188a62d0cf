/*
 * Feeds the banner ViewPager. It builds one ImageView per item up front and reports a near-endless
 * page count for two or more items, so the pager can keep moving forward. Each position maps back
 * onto the prebuilt views by modulo. Image clicks are passed to the owning ImgRollView's item
 * listener with the view's index.
 */
package com.belvelor.xingkong.widget.imgrollview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvelor.xingkong.utils.ImageLoader;
import com.belvelor.xingkong.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private Context context;
    /**
     * The same list object the caller passed in. It grows in place when it holds exactly two
     * items.
     */
    private List<BannerItem> items;
    private List<View> views;
    private ImgRollView rollView;
    private int bannerType = 0;

    //    轮播图
    public BannerAdapter(ImgRollView rollView, Context context, List<BannerItem> list, int bannerType){
        this.rollView = rollView;
        this.context = context;
        this.items = list;
        this.bannerType = bannerType;
        // 1资源为null 不做操作   2资源大于0并且资源尺寸为2 值为4  3其他情况为资源的尺寸
        if (null != list && list.size() > 0) {
            pageSize = list.size();
            // [A, B] becomes [A, B, A, B] and pageSize becomes 4. The current page and a neighbour
            // on each side can then have separate views, since one view can be attached only once.
            if (pageSize == 2) { // 为2时 资源尺寸赋为4
                pageSize = 4;
                this.items.addAll(list); // 集合[0 1 ] 集合[++]
            }
        }
        views = new ArrayList<>();
        int seq = 0;  //索引
        for (BannerItem item : this.items) {
            String image = item.getImageUrl(); // 地址
            // seq is the index reported on click. For a doubled two-item list, the copies report 2
            // and 3.
            ImageView imageView = createImageView(seq);
            ImageLoader.loadRoundedImage(this.context, image, imageView, 35); //圆角  View
            views.add(imageView);
            seq++;
        }
    }
    @SuppressLint("NewApi")
    private ImageView createImageView(final int pos) {
        ImageView imageView = new ImageView(context);

        ViewPager.LayoutParams mParams = new ViewPager.LayoutParams();
        mParams.width = ViewPager.LayoutParams.MATCH_PARENT;
        mParams.height = ViewPager.LayoutParams.MATCH_PARENT;
        imageView.setLayoutParams(mParams);

        if(bannerType == 0){
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);//.FIT_XY适应viewpage控件大小
        }else if(bannerType == 1){
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        Logger2.debug("banner轮播type：" + this.bannerType);
        imageView.setOnClickListener(new View.OnClickListener() { //可以监听，详细信息
            @Override
            public void onClick(View v) {
                // 暴露出项的监听
                ImgRollView.OnItemClickListener onItemClickListener = rollView.getOnItemClickLisener();
                if(onItemClickListener != null)
                    onItemClickListener.onItemClick(pos);
            }
        });
        return imageView; //设置每个图
    }

    @Override
    public int getCount() {
        // Zero items gives no pages, and one item gives a single page. Two or more give
        // Integer.MAX_VALUE so automatic advancing can go on.
        if(items.size() == 0){
            return 0;
        }else if(items.size() == 1){ //个数为1的时候 只有循环一个
            return 1;
        }else{
            return Integer.MAX_VALUE; //整型的最大值
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // pageSize stays 1 when the list was null or empty. With 3 items, position 7 maps to view
        // 1.
        int index = position % pageSize;

        View view = views.get(index);

        // destroyItem leaves views in the container. A reused view is detached first so addView
        // does not fail on a view that already has a parent.
        container.removeView(view);
        container.addView(view);
        String image = items.get(index).getImageUrl();
        // The image is loaded again, with corner radius 35, each time the page is instantiated.
        ImageLoader.loadRoundedImage(context, image, (ImageView) view, 35);

        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page rather than keep the current
        // ones.
        return POSITION_NONE;
    }

    /**
     * 页面的数量 = 列表架构的尺寸
     */
    private int pageSize = 1;
}
