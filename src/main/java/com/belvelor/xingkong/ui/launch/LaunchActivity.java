/*
 * Entry screen that loads the uid, wires the three tab views, optionally stores a fixed default
 * home city, and puts a HomeCityFragment for the stored city id into main_content. If the weather
 * SDK context is not initialized, it shows a toast and finishes. Saved state is not restored, and
 * after each save it reaches the FragmentActivity's mFragments holder by reflection to call
 * noteStateNotSaved. The back key exits only on a second press within two seconds. The static
 * activity field is set in initViews and read later in onCreate, so initViews must run before the
 * city setup and fragment creation.
 */
package com.belvelor.xingkong.ui.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.home.city.HomeCityFragment;

import com.belvelor.xingkong.moduel.mvp.bean.entity.CityInfoBean;
import com.belvelor.xingkong.utils.CityListUtils;
import com.belvelor.xingkong.utils.SpUtils;
import com.belvelor.xingkong.utils.ToastUtils;
import com.belvelor.xingkong.widget.StatusBar.StatusBarUtil;

import app.core.base.AppContext;
import weather.sdk.core.config.AppConstants;
import com.belvelor.xingkong.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LaunchActivity extends AppCompatActivity {
    private Fragment currentFragment;
    /**
     * Static reference assigned in initViews; setupCityInfo and the SpUtils.getCityId calls in
     * onCreate pass it as context, so it must be set before they run.
     */
    public static Activity activity;
    /**
     * Slot 0 holds the home fragment, which currentFragment also points to.
     */
    public Fragment[] fragments = new Fragment[3];
    private View[] tabViews = new View[3];
    private int currentTabIndex = 0;
    /**
     * Cached after the first successful reflective lookup so later saves can invoke the method
     * directly.
     */
    private Method noteStateNotSavedMethod;
    private Object mFragmentsHolder;
    /**
     * Simple class names at which the superclass walk in invokeNoteStateNotSaved stops.
     */
    private String[] fragmentActivityClassNames = {"Activity", "FragmentActivity"};

    /**
     * Walks from the object's runtime class up to, but not including, Object, and returns the
     * first method declared with this name and these parameter types; a failed lookup at one level
     * just moves on to the superclass, and null comes back when no level declares it.
     */
    private Method findDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Class<?> clazz = object.getClass();
        for (; clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                return clazz.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {
                // 方法不在当前类中定义，继续在父类中查找
            }
        }
        return null;
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.transparent));
    }

    /**
     * Stores city id 2 with area "CN" as the home city; this runs only when AppConstants.cityMode
     * is 0.
     */
    private void setupCityInfo() {
        CityInfoBean cityInfoBean = new CityInfoBean();
        cityInfoBean.setCityId(2);
        cityInfoBean.setArea("CN");
        CityListUtils.updateHomeCity(activity, cityInfoBean);
    }


    private void initViews() {
        initStatusBar();
        activity = LaunchActivity.this;
        ImageView mIvLogo = findViewById(R.id.iv_logo);

        tabViews[0] = findViewById(R.id.tab_home);
        tabViews[1] = findViewById(R.id.tab_system_back);
        tabViews[2] = findViewById(R.id.tab_setting);
        // currentTabIndex starts at 0, so the home tab is the one selected at launch.
        tabViews[currentTabIndex].setSelected(true);
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * 通过反射调用 mFragments 的 noteStateNotSaved 方法
     */
    private void invokeNoteStateNotSaved() {
        // On API levels below 11 it returns before any reflection.
        if (Build.VERSION.SDK_INT < 11) return;
        try {
            // Fast path once both the holder and the method have been cached by an earlier call.
            if (noteStateNotSavedMethod != null && mFragmentsHolder != null) {
                noteStateNotSavedMethod.invoke(mFragmentsHolder);
                return;
            }

            // Climbs from the runtime class to the first superclass named FragmentActivity or
            // Activity; for an AppCompatActivity subclass that is FragmentActivity, reached before
            // Activity.
            Class cls = getClass();
            do {
                cls = cls.getSuperclass();
            }
            while (!(fragmentActivityClassNames[0].equals(cls.getSimpleName()) || fragmentActivityClassNames[1]
                    .equals(cls.getSimpleName())));

            // If the field is missing, findField throws, the catch below swallows it, and nothing
            // is cached, so the next save repeats the lookup.
            Field fragmentMgrField = findField(cls, "mFragments");
            if (fragmentMgrField != null) {
                mFragmentsHolder = fragmentMgrField.get(this);
                noteStateNotSavedMethod = findDeclaredMethod(mFragmentsHolder, "noteStateNotSaved");

                if (noteStateNotSavedMethod != null) {
                    noteStateNotSavedMethod.invoke(mFragmentsHolder);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 在指定类中查找字段并设为可访问
     *
     * @param clazz     类
     * @param fieldName 域名
     * @return Field
     * @throws NoSuchFieldException 找不到域
     */
    private Field findField(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        // getDeclaredField searches only this class, not its superclasses; a missing field
        // surfaces as NoSuchFieldException to the caller, and a found field is made accessible so
        // it can be read even if private.
        if (clazz == null)
            throw new NoSuchFieldException();
        Field field;
        try {
            field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
        } finally {
            clazz.getSuperclass();
        }
        return field;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // 获取uid
        SpUtils.loadUid(getApplicationContext());
        initViews();
        if (AppConstants.cityMode == 0) {
            setupCityInfo();
        }
        // 默认为第一个Fragment
        if (currentFragment == null) {
            Log.e(">>>城市ID：", SpUtils.getCityId(activity)+"");
            currentFragment = fragments[0] = new HomeCityFragment(3);
            // The fragment placed in main_content is built from the stored city id, and replace
            // removes whatever the container held before.
            currentFragment = fragments[0] = new HomeCityFragment(SpUtils.getCityId(activity));
            // The launch intent's extras become the fragment's arguments.
            fragments[0].setArguments(getIntent().getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_content, currentFragment);
            transaction.commit();
        }
        // 天气SDK未初始化则提示并关闭
        if (!AppContext.isInitialized()) {
            ToastUtils.showToast("请初始化天气Sdk");
            finish();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // 不恢复已保存的状态
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super has saved state, telling the fragment manager its state counts as not
        // saved, so later fragment transactions are not rejected as coming after state loss.
        invokeNoteStateNotSaved();
    }

    //双击退出处理
    private long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // Presses at t and t+1500 ms exit; presses at t and t+2500 ms show the toast again and
            // restart the two-second window.
            if (currentTime - lastBackPressTime > 2000L) {
                Toast.makeText(this, "再按一次，将退出！", Toast.LENGTH_SHORT)
                        .show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                // After finish, System.exit(0) ends the whole process, not just this activity.
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent; the fragment's arguments
        // were already taken from the first one in onCreate.
        setIntent(intent);
    }

}
