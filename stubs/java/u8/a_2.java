// Stand-in for XUpdate (R8 name u8.a_2): its log; b sets the tag, and messages are logged only with a non-empty tag.
package u8;

import android.util.Log;

public class a_2 {
    private static volatile String tag = "";

    public static void b(String logTag) {
        tag = logTag == null ? "" : logTag;
    }

    public static void a(String msg) {
        if (!tag.isEmpty()) Log.d(tag, msg);
    }
}
