// Stand-in for the Android support library (not served): the class refresh-layout-kernel 2.1.0 names, handing on to AndroidX.
package android.support.v4.view;

public class ViewCompat extends androidx.core.view.ViewCompat {
    protected ViewCompat() {
    }
}
