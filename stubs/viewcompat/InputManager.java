// Stand-in for AndroidX core's font-provider query wrapper interface, as TaggedDelegate implements it.
package viewcompat;

import android.database.Cursor;
import android.net.Uri;

public interface InputManager {
    Cursor query(Uri uri, String[] projection, String[] args);

    void close();
}
