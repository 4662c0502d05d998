// Stand-in for an unidentified library (R8 names b6.d, d6.b) that MileageApp sets up with the application and a default config: keeps both.
package b6;

import android.content.Context;

public final class d_2 {
    public static Context context;
    public static d6.b_2 config;

    public static void a(Context c, d6.b_2 cfg) {
        context = c.getApplicationContext();
        config = cfg;
    }
}
