package permission;

import java.util.List;

/**
 * The answer to a {@link PermissionRequest}. Both methods may be called for one request when only
 * some of the permissions were granted.
 */
public interface PermissionCallback {

    /** {@code all} is true when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** {@code never} is true when the system will not ask again for some of these permissions. */
    void onDenied(List<String> permissions, boolean never);
}
