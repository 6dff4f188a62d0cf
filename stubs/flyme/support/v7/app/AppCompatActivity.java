// Stand-in for flyme.support.v7.app.AppCompatActivity (Meizu Flyme support library, not served):
// AndroidX's AppCompatActivity does the work; its action bar is handed out as the flyme ActionBar.
package flyme.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {

    private ActionBar flymeActionBar;

    @Override
    public ActionBar getSupportActionBar() {
        androidx.appcompat.app.ActionBar bar = super.getSupportActionBar();
        if (bar == null) {
            return null;
        }
        if (flymeActionBar == null || !flymeActionBar.wraps(bar)) {
            flymeActionBar = new ActionBar(bar);
        }
        return flymeActionBar;
    }
}
