// Stand-in for XUpdate (R8 name s8.a_2): the update-failure listener.
package s8;

import com.xuexiang.xupdate.entity.UpdateError;

public interface a_2 {
    void a(UpdateError error);
}
