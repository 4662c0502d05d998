// Stand-in for the AMap 3D map SDK (R8 name com.amap.api.col._3sl.f7_2): a static switch of the SDK that the app sets.
package com.amap.api.col._3sl;

public class f7_2 {
    public static boolean j;
}
