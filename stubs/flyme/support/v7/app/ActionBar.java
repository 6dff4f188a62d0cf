// Stand-in for flyme.support.v7.app.ActionBar (Meizu Flyme support library, not served).
// It hands every call on to the AndroidX ActionBar of the activity (flyme AppCompatActivity wraps it),
// and adds Flyme's setTitleTextColor, done with a colour span on the title.
package flyme.support.v7.app;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SpinnerAdapter;

import androidx.appcompat.view.ActionMode;

public class ActionBar extends androidx.appcompat.app.ActionBar {

    private final androidx.appcompat.app.ActionBar base;
    private Integer titleTextColor;

    public ActionBar(androidx.appcompat.app.ActionBar base) {
        this.base = base;
    }

    boolean wraps(androidx.appcompat.app.ActionBar bar) {
        return base == bar;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
        CharSequence title = base.getTitle();
        if (title != null) {
            base.setTitle(colored(title));
        }
    }

    private CharSequence colored(CharSequence title) {
        if (titleTextColor == null || title == null) {
            return title;
        }
        // Only the title's plain text is kept, so any spans the caller put on it are dropped, and
        // getTitle later returns this coloured copy; AndroidX's ActionBar keeps and returns the
        // CharSequence it was given.
        SpannableString text = new SpannableString(title.toString());
        text.setSpan(new ForegroundColorSpan(titleTextColor), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return text;
    }

    @Override public void setCustomView(View view) { base.setCustomView(view); }
    @Override public void setCustomView(View view, LayoutParams layoutParams) { base.setCustomView(view, layoutParams); }
    @Override public void setCustomView(int resId) { base.setCustomView(resId); }
    @Override public void setIcon(int resId) { base.setIcon(resId); }
    @Override public void setIcon(Drawable icon) { base.setIcon(icon); }
    @Override public void setLogo(int resId) { base.setLogo(resId); }
    @Override public void setLogo(Drawable logo) { base.setLogo(logo); }
    @SuppressWarnings("deprecation")
    @Override public void setListNavigationCallbacks(SpinnerAdapter adapter, OnNavigationListener callback) { base.setListNavigationCallbacks(adapter, callback); }
    @SuppressWarnings("deprecation")
    @Override public void setSelectedNavigationItem(int position) { base.setSelectedNavigationItem(position); }
    @SuppressWarnings("deprecation")
    @Override public int getSelectedNavigationIndex() { return base.getSelectedNavigationIndex(); }
    @SuppressWarnings("deprecation")
    @Override public int getNavigationItemCount() { return base.getNavigationItemCount(); }
    @Override public void setTitle(CharSequence title) { base.setTitle(colored(title)); }
    @Override public void setTitle(int resId) { setTitle(base.getThemedContext().getText(resId)); }
    @Override public void setSubtitle(CharSequence subtitle) { base.setSubtitle(subtitle); }
    @Override public void setSubtitle(int resId) { base.setSubtitle(resId); }
    @Override public void setDisplayOptions(int options) { base.setDisplayOptions(options); }
    @Override public void setDisplayOptions(int options, int mask) { base.setDisplayOptions(options, mask); }
    @Override public void setDisplayUseLogoEnabled(boolean useLogo) { base.setDisplayUseLogoEnabled(useLogo); }
    @Override public void setDisplayShowHomeEnabled(boolean showHome) { base.setDisplayShowHomeEnabled(showHome); }
    @Override public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) { base.setDisplayHomeAsUpEnabled(showHomeAsUp); }
    @Override public void setDisplayShowTitleEnabled(boolean showTitle) { base.setDisplayShowTitleEnabled(showTitle); }
    @Override public void setDisplayShowCustomEnabled(boolean showCustom) { base.setDisplayShowCustomEnabled(showCustom); }
    @Override public void setBackgroundDrawable(Drawable d) { base.setBackgroundDrawable(d); }
    @Override public View getCustomView() { return base.getCustomView(); }
    @Override public CharSequence getTitle() { return base.getTitle(); }
    @Override public CharSequence getSubtitle() { return base.getSubtitle(); }
    @SuppressWarnings("deprecation")
    @Override public int getNavigationMode() { return base.getNavigationMode(); }
    @SuppressWarnings("deprecation")
    @Override public void setNavigationMode(int mode) { base.setNavigationMode(mode); }
    @Override public int getDisplayOptions() { return base.getDisplayOptions(); }
    @SuppressWarnings("deprecation")
    @Override public Tab newTab() { return base.newTab(); }
    @SuppressWarnings("deprecation")
    @Override public void addTab(Tab tab) { base.addTab(tab); }
    @SuppressWarnings("deprecation")
    @Override public void addTab(Tab tab, boolean setSelected) { base.addTab(tab, setSelected); }
    @SuppressWarnings("deprecation")
    @Override public void addTab(Tab tab, int position) { base.addTab(tab, position); }
    @SuppressWarnings("deprecation")
    @Override public void addTab(Tab tab, int position, boolean setSelected) { base.addTab(tab, position, setSelected); }
    @SuppressWarnings("deprecation")
    @Override public void removeTab(Tab tab) { base.removeTab(tab); }
    @SuppressWarnings("deprecation")
    @Override public void removeTabAt(int position) { base.removeTabAt(position); }
    @SuppressWarnings("deprecation")
    @Override public void removeAllTabs() { base.removeAllTabs(); }
    @SuppressWarnings("deprecation")
    @Override public void selectTab(Tab tab) { base.selectTab(tab); }
    @SuppressWarnings("deprecation")
    @Override public Tab getSelectedTab() { return base.getSelectedTab(); }
    @SuppressWarnings("deprecation")
    @Override public Tab getTabAt(int index) { return base.getTabAt(index); }
    @SuppressWarnings("deprecation")
    @Override public int getTabCount() { return base.getTabCount(); }
    @Override public int getHeight() { return base.getHeight(); }
    @Override public void show() { base.show(); }
    @Override public void hide() { base.hide(); }
    @Override public boolean isShowing() { return base.isShowing(); }
    @Override public void addOnMenuVisibilityListener(OnMenuVisibilityListener listener) { base.addOnMenuVisibilityListener(listener); }
    @Override public void removeOnMenuVisibilityListener(OnMenuVisibilityListener listener) { base.removeOnMenuVisibilityListener(listener); }

    @Override public void setStackedBackgroundDrawable(Drawable d) { base.setStackedBackgroundDrawable(d); }
    @Override public void setSplitBackgroundDrawable(Drawable d) { base.setSplitBackgroundDrawable(d); }
    @Override public void setHomeButtonEnabled(boolean enabled) { base.setHomeButtonEnabled(enabled); }
    @Override public Context getThemedContext() { return base.getThemedContext(); }
    @Override public boolean isTitleTruncated() { return base.isTitleTruncated(); }
    @Override public void setHomeAsUpIndicator(Drawable indicator) { base.setHomeAsUpIndicator(indicator); }
    @Override public void setHomeAsUpIndicator(int resId) { base.setHomeAsUpIndicator(resId); }
    @Override public void setHomeActionContentDescription(CharSequence description) { base.setHomeActionContentDescription(description); }
    @Override public void setHomeActionContentDescription(int resId) { base.setHomeActionContentDescription(resId); }
    @Override public void setHideOnContentScrollEnabled(boolean hideOnContentScroll) { base.setHideOnContentScrollEnabled(hideOnContentScroll); }
    @Override public boolean isHideOnContentScrollEnabled() { return base.isHideOnContentScrollEnabled(); }
    @Override public int getHideOffset() { return base.getHideOffset(); }
    @Override public void setHideOffset(int offset) { base.setHideOffset(offset); }
    @Override public void setElevation(float elevation) { base.setElevation(elevation); }
    @Override public float getElevation() { return base.getElevation(); }
    @Override public void setDefaultDisplayHomeAsUpEnabled(boolean enabled) { base.setDefaultDisplayHomeAsUpEnabled(enabled); }
    @Override public void setShowHideAnimationEnabled(boolean enabled) { base.setShowHideAnimationEnabled(enabled); }
    @Override public void onConfigurationChanged(Configuration config) { base.onConfigurationChanged(config); }
    @Override public void dispatchMenuVisibilityChanged(boolean visible) { base.dispatchMenuVisibilityChanged(visible); }
    @Override public ActionMode startActionMode(ActionMode.Callback callback) { return base.startActionMode(callback); }
    @Override public boolean openOptionsMenu() { return base.openOptionsMenu(); }
    @Override public boolean closeOptionsMenu() { return base.closeOptionsMenu(); }
    @Override public boolean invalidateOptionsMenu() { return base.invalidateOptionsMenu(); }
    @Override public boolean onMenuKeyEvent(KeyEvent event) { return base.onMenuKeyEvent(event); }
    @Override public boolean onKeyShortcut(int keyCode, KeyEvent ev) { return base.onKeyShortcut(keyCode, ev); }
    @Override public boolean collapseActionView() { return base.collapseActionView(); }
    @Override public void setWindowTitle(CharSequence title) { base.setWindowTitle(title); }
}
