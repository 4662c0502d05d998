// Stand-in for XUpdate: an update failure; init keeps the application context the library reads its messages with.
package com.xuexiang.xupdate.entity;

import android.content.Context;

public class UpdateError extends Throwable {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
