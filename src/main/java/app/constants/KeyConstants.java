package app.constants;

/**
 * OSS access keys. Settings: the values here are placeholders, no real keys are kept in the code;
 * the start or a test sets the keys of the OSS service it uses.
 */
public final class KeyConstants {

    public static String ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";

    public static String ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";

    public static String primaryKey = "YOUR_OSS_PRIMARY_KEY";

    public static String secondaryKey = "YOUR_OSS_SECONDARY_KEY";

    private KeyConstants() {
    }
}
