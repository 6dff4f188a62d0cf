/*
 * Binds one day's detailed weather card in a list. The card holds a two-column grid of wind,
 * humidity, visibility and UV tiles, a feed ad slot, day and night conditions, an air quality
 * block, and sun and moon times with arc animations. Each bind builds a fresh inner adapter and
 * list for the grid and looks up every view through the holder, so nothing is cached between rows.
 * Moon data goes through two private lookups: one maps an icon number to a drawable, the other
 * maps a phase number to its name.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;
import com.belvelor.xingkong.ui.views.RoundRectLayout;
import com.belvelor.xingkong.utils.ImageLoader;
import com.belvelor.xingkong.utils.RecyclerViewHelper;
import com.belvelor.xingkong.utils.SeverityLabelUtils;
import com.belvelor.xingkong.utils.ttad.FeedAdHelper;
import com.belvelor.xingkong.utils.recycler.MultiTypeAdapter;
import com.belvelor.xingkong.utils.recycler.binder.ItemViewBinder;
import com.belvelor.xingkong.utils.recycler.binder.ViewHolder;
import com.belvelor.xingkong.widget.animationView.SunAnimationView;
import com.belvelor.xingkong.widget.recyclerviewempty.RecyclerViewEmptySupport;

import app.R;
import app.weather.daily.WeatherDataBinder;

import java.util.ArrayList;
import java.util.List;

public class CityDailyAdapter extends ItemViewBinder<CityDailyResponse.DataBean> {
    //根据月相编号获取图标
    private int getWeatherIcon(int icon) {
        int res = R.drawable.moon_1;
        switch (icon) {
            case 1:
                res = R.drawable.moon_1;
                break;
            case 2:
                res = R.drawable.moon_2;
                break;
            case 3:
                res = R.drawable.moon_3;
                break;
            case 4:
                res = R.drawable.moon_4;
                break;
            case 5:
                res = R.drawable.moon_5;
                break;
            case 6:
                res = R.drawable.moon_6;
                break;
            case 7:
                res = R.drawable.moon_7;
                break;
            case 8:
                res = R.drawable.moon_8;
                break;
            case 9:
                res = R.drawable.moon_9;
                break;
            case 10:
                res = R.drawable.moon_10;
                break;
            case 11:
                res = R.drawable.moon_11;
                break;
            case 12:
                res = R.drawable.moon_12;
                break;
            case 13:
                res = R.drawable.moon_13;
                break;
            case 14:
                res = R.drawable.moon_14;
                break;
            case 15:
                res = R.drawable.moon_15;
                break;
            case 16:
                res = R.drawable.moon_16;
                break;
            case 17:
                res = R.drawable.moon_17;
                break;
            case 18:
                res = R.drawable.moon_18;
                break;
            case 19:
                res = R.drawable.moon_19;
                break;
            case 20:
                res = R.drawable.moon_20;
                break;
            case 21:
                res = R.drawable.moon_21;
                break;
            case 22:
                res = R.drawable.moon_22;
                break;
            case 23:
                res = R.drawable.moon_23;
                break;
            case 24:
                res = R.drawable.moon_24;
                break;
            case 25:
                res = R.drawable.moon_25;
                break;
            case 26:
                res = R.drawable.moon_26;
                break;
            case 27:
                res = R.drawable.moon_27;
                break;
            case 28:
                res = R.drawable.moon_28;
                break;
            case 29:
                res = R.drawable.moon_29;
                break;
            case 30:
                res = R.drawable.moon_30;
                break;
        }
        return res;
    }


    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.item_city_daily;
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull CityDailyResponse.DataBean item, final int position) {
        // Tags the row view with its position; for example, position 3 gives "myview3".
        holder.itemView.setTag("myview" + position);
        RecyclerViewEmptySupport recyclerView = holder.findView(R.id.rv_weather_data);
        final List<CityDailyResponse.WeatherData> mLists = new ArrayList<>();
        // A new adapter and list per bind mean a recycled row never shows tiles from its previous
        // item.
        final MultiTypeAdapter mAdapter = new MultiTypeAdapter();
        mAdapter.register(CityDailyResponse.WeatherData.class, new WeatherDataBinder());
        mAdapter.setItems(mLists);
        // Two columns, so the four tiles form a two-by-two grid.
        RecyclerViewHelper.setupGridList(recyclerView.getContext(), recyclerView, mAdapter, 2);


        // Each tile is icon, value, unit, label. Wind gives the wind power with unit 级 and the
        // wind text as label. The next tiles carry humidity with %, visibility in km, and UV with
        // an empty value and the UV level in the unit slot.
        CityDailyResponse.WeatherData umbrella = new CityDailyResponse.WeatherData(R.drawable.icon_wind, item.getWinp() + "", "级", item.getWind());
        CityDailyResponse.WeatherData pm25 = new CityDailyResponse.WeatherData(R.drawable.icon_humidity, item.getRh() + "", "%", "空气湿度");
        CityDailyResponse.WeatherData sensibleTemp = new CityDailyResponse.WeatherData(R.drawable.icon_visibility, "" + item.getVisibilityString(), "km", "能见度");
        CityDailyResponse.WeatherData allergy = new CityDailyResponse.WeatherData(R.drawable.icon_uv, "", item.getUvLevel() + "", "紫外线");
        mLists.clear();
        mLists.add(umbrella);
        mLists.add(pm25);
        mLists.add(sensibleTemp);
        mLists.add(allergy);
        // The list was passed to setItems before being filled, so the adapter is told to redraw
        // once all four tiles are in.
        mAdapter.notifyDataSetChanged();
        // The corner radius comes from a dimension resource, read in pixels.
        RoundRectLayout flAdContainer = holder.findView(R.id.fl_ad_container);
        flAdContainer.setCornerRadius(flAdContainer.getContext().getResources().getDimensionPixelSize(R.dimen.ad_corner_radius));

        // The container is reset to hidden on each bind before the helper gets it, so a recycled
        // row does not keep the previous item's ad visible.
        flAdContainer.setVisibility(View.GONE);


        FeedAdHelper adHelper = new FeedAdHelper();
        adHelper.showFeedAd(flAdContainer, item.getKsFeedAd(),
                true, 5003, 1000);


        TextView tv_max_temp = holder.findView(R.id.tv_max_temp);
        TextView tv_day_weather = holder.findView(R.id.tv_day_weather);
        ImageView icon_day = holder.findView(R.id.icon_day);
        TextView tv_min_temp = holder.findView(R.id.tv_min_temp);
        TextView tv_night_weather = holder.findView(R.id.tv_night_weather);

        ConstraintLayout cl_aqi = holder.findView(R.id.cl_aqi);
        TextView tv_aqi = holder.findView(R.id.tv_aqi);
        TextView tv_aqi_tag = holder.findView(R.id.tv_aqi_tag);
        TextView tv_suggest = holder.findView(R.id.tv_suggest);

        SunAnimationView sunanimationView = holder.findView(R.id.sun_animation_view);
        SunAnimationView moonanimationView = holder.findView(R.id.moon_animation_view);
        ImageView iv_moon = holder.findView(R.id.iv_moon);
        TextView moon_phase = holder.findView(R.id.tv_moon_phase);
        TextView who = holder.findView(R.id.tv_sunrise);
        TextView sun_moon = holder.findView(R.id.tv_moonrise);
        TextView next_full = holder.findView(R.id.tv_next_full);
        TextView next_new = holder.findView(R.id.tv_next_new);

        TextView arise = holder.findView(R.id.tv_sunset);
        TextView down = holder.findView(R.id.tv_moonset);


        // The day icon is loaded from a URL, while the moon icon below comes from a local
        // drawable.
        ImageLoader.loadImageUrl(icon_day.getContext(), item.getDayIconUrl(), icon_day);

        //这里需要根据接口返回的aqi来判断应不应该显示
        if (item.getAqi() == null) {
            cl_aqi.setVisibility(View.GONE);
        } else {
            cl_aqi.setVisibility(View.VISIBLE);
        }
        //aqi
        tv_aqi.setText(item.getAqi() + "");
        // The tag's look is chosen from the item's level index.
        SeverityLabelUtils.applySeverityStyle(tv_aqi_tag.getContext(), tv_aqi_tag, item.getLevelIndex());
        //建议
        tv_suggest.setText(item.getSuggest());


        // Temperatures get a degree sign; for example, a max of 28 shows "28°".
        tv_max_temp.setText(item.getMaxTemp() + "°");
        tv_day_weather.setText(item.getDayConditiontext());
        tv_min_temp.setText(item.getMinTemp() + "°");
        tv_night_weather.setText(item.getNightConditiontext());
        // The icon uses getMoonIcon() on a 1–30 scale, while the name below uses getMoonphase() on
        // a 1–8 scale, so the two come from independent fields.
        ImageLoader.loadResImage(iv_moon.getContext(), getWeatherIcon(item.getMoonIcon()), iv_moon);
        String phase = "";
        phase = getMoonPhaseName(item.getMoonphase());
        moon_phase.setText(phase);
        // Each rise and set time is shown as returned, prefixed with its label.
        who.setText("日出 " + item.getSunrise());
        sun_moon.setText("月出 " + item.getMoonrise());
        next_full.setText("下一个满月 " + item.getNext_full());
        next_new.setText("下一个新月 " + item.getNext_new());

        arise.setText("日落 " + item.getSunset());
        down.setText("月落" + item.getMoonset());

        // Without sun-and-moon data, the method returns before the two arc animations get new
        // ranges; all text and images are already set by then.
        if (item.getSunAndMoon() == null) {
            return;
        }
        // Both animations receive the rise and set times, the sunset time as third argument, and a
        // progress value from the sun or moon object.
        sunanimationView.setTimeRange(item.getSunrise(), item.getSunset(), item.getSunset(), item.getSunAndMoon().getSun().getProgress());
        moonanimationView.setTimeRange(item.getMoonrise(), item.getMoonset(), item.getSunset(), item.getSunAndMoon().getMoon().getProgress());
    }

    /**
     * 月相编号 1-8 对应的名称，其他编号返回空字符串
     */
    private String getMoonPhaseName(int phase) {
        String phaseName = "";
        switch (phase) {
            case 1:
                phaseName = "新月";
                break;
            case 2:
                phaseName = "峨眉月";
                break;
            case 3:
                phaseName = "上弦月";
                break;
            case 4:
                phaseName = "盈凸月";
                break;
            case 5:
                phaseName = "满月";
                break;
            case 6:
                phaseName = "亏凸月";
                break;
            case 7:
                phaseName = "下玄月";
                break;
            case 8:
                phaseName = "残月";
                break;
        }
        return phaseName;
    }
}
