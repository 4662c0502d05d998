// Stand-in for the Android support library (not served): the class refresh-layout-kernel 2.1.0 names, handing on to AndroidX.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
