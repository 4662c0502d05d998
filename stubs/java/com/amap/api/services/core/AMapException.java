// Stand-in for the AMap search SDK: the error code a search answers with when AMap's service can't be reached (its host does not resolve here).
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_CLIENT_UNKNOWHOST_EXCEPTION = 1804;
}
