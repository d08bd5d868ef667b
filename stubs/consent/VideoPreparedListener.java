// Stand-in for the consent SDK's activity handle, as BoardContext's "browser" action opens a link through it.
package consent;

import android.content.Intent;

public interface VideoPreparedListener {
    void startActivity(Intent intent);
}
