// Stand-in for a shrinker-merged helper class (android.support.v4.media.session.a_2), as BackgroundTask asks it for ads query info; without the ads SDK it keeps each request.
package android.support.v4.media.session;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static final List<Object[]> requests = new ArrayList<>();

    public static void h(Context context, Object request, Object callback) {
        requests.add(new Object[] {request, callback});
    }
}
