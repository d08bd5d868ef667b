// Stand-in for a shrinker-merged helper class (android.support.v4.media.session.a_2): BackgroundTask asks it for ads query info (without the ads SDK it keeps each request); the shrinker also put two app statics here (MainActivity's advanced-logging id and counter) and the reader of bundled HTML pages.
package android.support.v4.media.session;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static final List<Object[]> requests = new ArrayList<>();
    public static int b;
    public static int c_2;

    public static void h(Context context, Object request, Object callback) {
        requests.add(new Object[] {request, callback});
    }

    /** The bundled HTML page (an asset) as styled text; empty when it cannot be read. */
    public static Spanned m(Context context, String asset) {
        try (InputStream in = context.getAssets().open(asset)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return Html.fromHtml(new String(out.toByteArray(), StandardCharsets.UTF_8), Html.FROM_HTML_MODE_LEGACY);
        } catch (Exception e) {
            return Html.fromHtml("", Html.FROM_HTML_MODE_LEGACY);
        }
    }
}
