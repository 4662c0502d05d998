// Stand-in for XUpdate (R8 name r8.a_2): the global update settings, holding the request parameters, failure listener and application set on it; nothing is fetched.
package r8;

import android.app.Application;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    /** The application. */
    public Application a;
    /** The update-failure listener. */
    public s8.a_2 e;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public static a_2 a() {
        return INSTANCE;
    }

    /** Adds a request parameter. */
    public a_2 c(String key, Object value) {
        params.put(key, value);
        return this;
    }
}
