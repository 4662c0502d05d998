// Stand-in for the JPush Android client: the result of an alias/tag operation (push delivery is a host service).
package cn.jpush.android.api;

public class JPushMessage {
}
