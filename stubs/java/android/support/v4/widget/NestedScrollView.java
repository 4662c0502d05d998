// Stand-in for the Android support library (not served): the class refresh-layout-kernel 2.1.0 names, handing on to AndroidX.
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
