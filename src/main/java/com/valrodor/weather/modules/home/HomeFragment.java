/*
 * Shows one weather page per city in a ViewPager, under a toolbar with the current city's name, a
 * page indicator and buttons for city management and settings. The city list first arrives from
 * the presenter through showCityList and later through CityManager callbacks; both paths reset the
 * pager items and the title, and selecting a page stores that city's id in preferences. Offset
 * callbacks from PageListenerHub scrub the title animation and shade the toolbar text and icons
 * from white toward black. Views and listeners are set up in onCreateView, the presenter is told
 * the view is ready in onActivityCreated, and the listeners are removed in onDestroyView.
 */
package com.valrodor.weather.modules.home;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.belvelor.xingkong.utils.SpUtils;
import com.valrodor.base.ui.rx.support.RxFragment;
import com.valrodor.weather.R;
import com.valrodor.weather.WeatherApplication;
import com.valrodor.weather.analytics.UsageStatsHelper;
import com.valrodor.weather.appWidget.handle.WidgetActionHandler;
import com.valrodor.weather.citymanager.CityManager;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.modules.city.CityManagementActivity;
import com.valrodor.weather.modules.home.indicator.PageIndicatorView;
import com.valrodor.weather.modules.home.page.PullAnimationCache;
import com.valrodor.weather.modules.home.page.WeatherHeaderListener;
import com.valrodor.weather.modules.home.page.WeatherInfoFragment;
import com.valrodor.weather.perf.PerfSdkManager;
import com.valrodor.weather.setting.WeatherSettingActivity;

import pager.FragmentPagerAdapterBase;
import pager.ViewPagerHelper;

import flyme.support.v7.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends RxFragment implements HomeView, FragmentPagerAdapterBase.FragmentFactory<WeatherInfoFragment>, WeatherHeaderListener {
    private ViewPagerHelper<NewCityItem, WeatherInfoFragment> cityPagerAdapter;
    private Toolbar toolbar;
    private PageIndicatorView pageIndicator;
    private TextView cityNameText;
    private ImageView settingButton;
    private ImageView manageButton;
    private ObjectAnimator titleAnimator;
    private TextView titleView;
    private HomePresenter presenter;
    /**
     * Set by the first showCityList, so onResume does not treat an empty pager as "no cities"
     * before any list has arrived.
     */
    private boolean hasLoadedCities = false;
    private ViewPager viewPager;
    /**
     * handleIntent posts this with a delay, so the activity may be gone by the time it runs; the
     * checks skip the refresh in that case.
     */
    private final Runnable delayedRefreshTask = new Runnable()
    {
        @Override public void run()
        {
            if (presenter != null && getActivity2() != null && !getActivity2().isDestroyed() && !getActivity2().isFinishing())
            {
                presenter.onFragmentVisible(HomeFragment.this);
            }
        }
    };

    private final CityManager.CityChangeListener cityChangeListener = new CityManager.CityChangeListener()
    {
        @Override public void onCityListChanged(ArrayList<NewCityItem> cityItems)
        {
            updateCities(cityItems);
        }

        @Override public void onCityAdded(ArrayList<NewCityItem> cityItems, NewCityItem addedCity)
        {
            // The items are replaced before searching, so the added city's index is looked up in
            // the new list.
            cityPagerAdapter.setItems(cityItems);
            selectCityItem(cityItems, addedCity);
        }

        @Override public void onSelectedCityChanged(NewCityItem selectedCity)
        {
            selectCityItem(cityPagerAdapter.getItems(), selectedCity);
        }

        @Override public void onCityRemoved(ArrayList<NewCityItem> currentCities, NewCityItem removedCity)
        {
            updateCities(currentCities);
        }

        // Matches cities by their id string, and changes nothing if no city matches. On a match it
        // moves the pager without animation, resyncs the indicator and the title, and stores the
        // id as an int.
        private void selectCityItem(List<NewCityItem> cities, NewCityItem targetCity)
        {
            for (int i = 0; i < cities.size(); i++)
            {
                if (cities.get(i).getCityId().equals(targetCity.getCityId()))
                {
                    cityPagerAdapter.setCurrentItem(i,false);
                    if (pageIndicator != null)
                    {
                        pageIndicator.refresh();
                        pageIndicator.onPageSelected(i);
                    }
                    cityNameText.setText(cityPagerAdapter.getItems().get(i).getCityName());
                    try
                    {
                        // Ids that are not decimal integers throw here; the exception is printed
                        // and the previously saved id stays.
                        int cityIdInt = Integer.parseInt(cityPagerAdapter.getItems().get(i).getCityId());
                        SpUtils.saveCityId(WeatherApplication.getInstance(), cityIdInt);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    };

    /**
     * titleView, manageButton and settingButton must already be found, because the animator
     * captures titleView as its target and the buttons get their listeners here; onCreateView
     * assigns them first.
     */
    private void setupViews(View parentView) {
        toolbar = parentView.findViewById(R.id.toolbar);

        // The scroll listener scrubs this with setCurrentPlayTime instead of running it. At 0 ms
        // the title sits 40 px to the right and is hidden; at 370 ms it is in place and opaque.
        titleAnimator = ObjectAnimator.ofFloat(titleView, View.TRANSLATION_X, 40.0f, 0.0f);
        titleAnimator.addUpdateListener(animator -> onTitleAnimationUpdate(animator));
        titleAnimator.setDuration(370L);

        manageButton.setOnClickListener(v -> onManageClick(v));

        settingButton.setOnClickListener(v -> onSettingClick(v));
    }

    private void onTitleAnimationUpdate(ValueAnimator animation) {
        // The fraction follows the animator's interpolator, so the fade keeps pace with the slide.
        titleView.setAlpha(animation.getAnimatedFraction());
    }

    private void onManageClick(View v) {
        openCityManagement(false);
        UsageStatsHelper.getInstance(getActivity())
            .onEvent2("yc_home_click_citymanage_button");
    }

    private void onSettingClick(View v) {
        startActivity(new Intent(getContext(), WeatherSettingActivity.class));
        UsageStatsHelper.getInstance(getActivity())
            .onEvent2("yc_home_click_set");
    }

    private final PageListenerHub.OffsetListener scrollListener = new PageListenerHub.OffsetListener() {
        @Override
        public void onOffsetChanged(int position, int offsetPx, int pageWidth, int offsetExtent) {
            // Example with offsetExtent 1000: threshold1 is 870 and threshold2 is 640. An offset
            // of 755 px plays (755-640)/230 = 0.5 of the animation, which is 185 ms, and tints by
            // 755/870, about 0.87.
            float sThreshold1 = 0.87f;
            float sThreshold2 = 0.64f;
            float threshold1 = offsetExtent * sThreshold1;
            float threshold2 = offsetExtent * sThreshold2;
            // Negated so that a negative offsetPx counts as a positive distance in the comparisons
            // below.
            int absOffsetPx = -offsetPx;
            final int alphaOffsetAnimDuration = 370;
            // With no extent there is nothing to scale against, so the title, toolbar and tint
            // return to the unscrolled state.
            if (offsetExtent == 0) {
                titleAnimator.setCurrentPlayTime(0);
                toolbar.setBackgroundColor(Color.TRANSPARENT);
                applyScrollTint(0.0f);
            } else if (position == 0 && absOffsetPx < threshold1) {
                // Still inside the fade range.
                if (absOffsetPx > threshold2) {
                    // Play the title animation in proportion to the offset.
                    titleAnimator.setCurrentPlayTime((long) (alphaOffsetAnimDuration * ((absOffsetPx - threshold2) / (threshold1 - threshold2))));
                    toolbar.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
                } else {
                    // Not far enough yet: title animation at its start, toolbar transparent.
                    titleAnimator.setCurrentPlayTime(0);
                    toolbar.setBackgroundColor(Color.TRANSPARENT);
                }

                // Below threshold1 this stays under 1; a negative distance gives a negative value,
                // which applyScrollTint caps at white through its min.
                float progress = absOffsetPx / threshold1;
                applyScrollTint(progress);
            } else {
                // Pages after the first, or scrolls beyond threshold1, get the finished state; a
                // duration of 370 over 370 gives a tint of 1.0, pure black.
                titleAnimator.setCurrentPlayTime(titleAnimator.getDuration());
                toolbar.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
                applyScrollTint(titleAnimator.getDuration() / (float) alphaOffsetAnimDuration);
            }
        }
    };

    private void applyScrollTint(float progress) {
        // Maps progress to a gray level: 0 gives 255 (white), 1 gives 0 (black), and 0.5 gives
        // 127. That level is copied into red, green and blue with full alpha, so 127 becomes
        // 0xFF7F7F7F.
        int adjustedCenterColor = Math.min((int) (255.0f - progress * 255.0f), 255);
        int color = (adjustedCenterColor << 16) | 0xff000000 | (adjustedCenterColor << 8) | adjustedCenterColor;
        cityNameText.setTextColor(color);
        manageButton.setColorFilter(color);
        settingButton.setColorFilter(color);
        pageIndicator.setColorTint(color);
    }

    /**
     * Does nothing when the fragment is not attached to an activity; the extra marks only the
     * empty-list case coming from onResume.
     */
    private void openCityManagement(boolean openedAtFirstStart) {
        FragmentActivity host = getActivity();
        if (host == null) {
            return;
        }
        Intent intent = new Intent(host, CityManagementActivity.class);
        if (openedAtFirstStart) {
            intent.putExtra("source", "first_start");
        }
        startActivity(intent);
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Widget launches land on the first city.
        if (intent.getExtras() != null && "widget".equals(intent.getStringExtra("source"))) {
            if (cityPagerAdapter != null && cityPagerAdapter.getItems().size() > 0) {
                cityPagerAdapter.setCurrentItem(0, false);
            }
        }

        if (presenter != null && intent.getData() != null
                && getString(R.string.weather_launch_scheme).equals(intent.getData().getScheme())) {
            // Removing first means several launch links in a row trigger a single refresh, one
            // second after the last link.
            viewPager.removeCallbacks(delayedRefreshTask);
            viewPager.postDelayed(delayedRefreshTask, 1000);
        }
        return super.handleIntent(intent);
    }

    @Override public void showCityList(ArrayList<NewCityItem> items)
    {
        // Set before the empty check, so onResume also reopens city management when the first list
        // delivered is empty.
        hasLoadedCities = true;
        if (items.size() > 0)
        {
            cityNameText.setText(items.get(0).getCityName());
            cityPagerAdapter.setItems(items);
            if (pageIndicator != null)
            {
                pageIndicator.refresh();
            }
            WidgetActionHandler.getInstance().refreshWidgets(getContext(), true);
        }
        else
        {
            openCityManagement(false);
            // Releases, under the same key, the boost requested in onActivityCreated.
            PerfSdkManager.getInstance().cancelBoostAffinityDelayed("com.valrodor.weather.HomeStart", null, 600L);
        }
    }
    
    @Override
    public WeatherInfoFragment createFragment(int position) {
        // The position indexes the adapter's current items, so the items must be set before the
        // pager asks for this page.
        final WeatherInfoFragment weatherInfoFragment = WeatherInfoFragment.newInstance(position, cityPagerAdapter.getItems().get(position));
        weatherInfoFragment.setHeaderListener(this);
        // The page-level presenter is built with the fragment as both arguments; this method keeps
        // no reference to it.
        new com.valrodor.weather.modules.home.page.HomePresenter(weatherInfoFragment, weatherInfoFragment);
        return weatherInfoFragment;
    }

    @Override public void attachView(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public Activity getActivity2() {
        return getActivity();
    }

    @Override public void setTemperatureText(String tempText) {
        if (titleView != null) {
            titleView.setText(tempText);
        }
    }

    @Override public void onCityLocated(NewCityItem located) {
        if (cityNameText != null && cityPagerAdapter.getItems().size() > 0) {
            // Index 0 is treated as the located city and updated in place; the title then shows
            // whichever page is current, which may be another city.
            cityPagerAdapter.getItems().get(0).overrideFrom(located);
            cityNameText.setText(cityPagerAdapter.getItems().get(viewPager.getCurrentItem()).getCityName());
        }
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        PerfSdkManager.getInstance().requestBoostAffinity("com.valrodor.weather.HomeStart", 16777473L, null);
        // The presenter must already be set through attachView; a null here throws.
        presenter.onViewReady();
        // A launch-scheme link that started the app is handled like one that arrives later
        // (onNewIntent); only on first creation, so each link opens its screen once.
        if (savedInstanceState == null && getActivity() != null) {
            handleIntent(getActivity().getIntent());
        }
        UsageStatsHelper.get().onEvent2("yc_page_home");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Warms PullAnimationCache before any page is built.
        PullAnimationCache.preload(getContext());
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_main_home, container, false);
        viewPager = rootView.findViewById(R.id.viewPager);
        FragmentPagerAdapterBase<NewCityItem, WeatherInfoFragment> pagerAdapter
                = new FragmentPagerAdapterBase<>(getChildFragmentManager(), this);
        cityPagerAdapter = new ViewPagerHelper<NewCityItem, WeatherInfoFragment>(viewPager, 10);
        cityPagerAdapter.setAdapter(pagerAdapter);
        cityPagerAdapter.setPageListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                PageListenerHub.getInstance().dispatchPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                PageListenerHub.getInstance().dispatchPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (pageIndicator != null)
                {
                    pageIndicator.onPageSelected(position);
                }
                PageListenerHub.getInstance().dispatchPageSelected(position);

                cityNameText.setText(cityPagerAdapter.getItems().get(position).getCityName());
                UsageStatsHelper.getInstance(getActivity())
                    .onEvent2("yc_home_scroll");
                try
                {
                    int cityIdInt = Integer.parseInt(cityPagerAdapter.getItems().get(position).getCityId());
                    SpUtils.saveCityId(WeatherApplication.getInstance(), cityIdInt);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        cityNameText = rootView.findViewById(R.id.cityNameText);
        manageButton = rootView.findViewById(R.id.manageButton);
        settingButton = rootView.findViewById(R.id.settingButton);
        titleView = rootView.findViewById(R.id.title_text);
        setupViews(rootView);

        pageIndicator = rootView.findViewById(R.id.pageIndicatorView);

        pageIndicator.setIndicatorDrawables(R.drawable.indicator_selected, R.drawable.indicator_unselected);
        pageIndicator.setViewPager(viewPager);

        // Registered here and removed in onDestroyView.
        CityManager.getInstance().addListener(cityChangeListener);
        PageListenerHub.getInstance().addOffsetListener(scrollListener);
        return rootView;
    }

    @Override public void onDestroy()
    {
        super.onDestroy();
        // Releasing the shared hub drops every listener registered in it, not only this
        // fragment's, and the next getInstance starts empty.
        PageListenerHub.getInstance().release();
        HomeEventDispatcher.getInstance().release();
        // Drops any pending delayed refresh so it cannot run after destruction.
        viewPager.removeCallbacks(delayedRefreshTask);
    }

    @Override public void onDestroyView()
    {
        super.onDestroyView();
        CityManager.getInstance().removeListener(cityChangeListener);
        PageListenerHub.getInstance().removeOffsetListener(scrollListener);
    }

    @Override public void onResume()
    {
        super.onResume();
        // Guarded so an early resume, before the presenter has delivered any cities, does not send
        // the user to city management.
        if (hasLoadedCities)
        {
            if (cityPagerAdapter.getItems() == null || cityPagerAdapter.getItems().size() == 0)
            {
                openCityManagement(true);
            }
        }
    }

    /**
     * Keeps the pager's current index. setItems runs first, so the title is read from the new
     * list; an empty list clears the title and skips the indicator.
     */
    private void updateCities(ArrayList<NewCityItem> cityItems)
    {
        cityPagerAdapter.setItems(cityItems);
        if (cityItems.size() > 0)
        {
            if (pageIndicator != null)
            {
                pageIndicator.refresh();
                pageIndicator.onPageSelected(viewPager.getCurrentItem());
            }
            cityNameText.setText(cityPagerAdapter.getItems().get(viewPager.getCurrentItem()).getCityName());
        }
        else
        {
            cityNameText.setText("");
        }
    }
}
