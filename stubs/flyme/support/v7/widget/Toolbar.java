// Stand-in for flyme.support.v7.widget.Toolbar (Meizu Flyme support library, not served):
// AndroidX's Toolbar does the work; its LayoutParams (an ActionBar.LayoutParams) is inherited.
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends androidx.appcompat.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
