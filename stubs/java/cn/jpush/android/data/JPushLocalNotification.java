// Stand-in for the JPush Android client: a notification the app posts itself (JPushInterface.addLocalNotification).
package cn.jpush.android.data;

/**
 * Holds only id, title and content; JPush's class also has broadcast time and extras.
 */
public class JPushLocalNotification {
    private long notificationId;
    private String title;
    private String content;

    public long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
