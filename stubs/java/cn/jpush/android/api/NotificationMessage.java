// Stand-in for the JPush Android client: a delivered notification; notificationExtras is its JSON extras.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
