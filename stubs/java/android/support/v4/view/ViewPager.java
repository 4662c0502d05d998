// Stand-in for the Android support library (not served): the class refresh-layout-kernel 2.1.0 names, handing on to AndroidX.
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
