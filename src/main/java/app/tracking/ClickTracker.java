/*
 * Reports a clicked URL, either by handing it to an attached listener or by opening each
 * configured tracking URL with the click substituted in. Tracking runs only when the listener's
 * flag or the config's flag is set.
 */
package app.tracking;

import util.UrlOpener;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.Jb;
import com.google.android.gms.internal.ads.Lb;
import com.google.android.gms.internal.ads.Na;

import java.util.Collections;
import java.util.List;

public final class ClickTracker {

    public boolean enabled;
    public final Context context;
    public final Lb listener;
    public final Na urlConfig;

    public ClickTracker(Context context, Lb listener) {
        this.context = context;
        this.listener = listener;
        urlConfig = new Na(Collections.EMPTY_LIST, false);
    }

    public final void track(String url) {
        Na urlConfig = this.urlConfig;
        Lb listener = this.listener;
        // Returns early unless the listener exists with its g.t flag set, or the config's o flag
        // is set.
        if (listener == null || !((Jb) listener).g.t) {
            if (!urlConfig.o) {
                return;
            }
        }
        String str = "";
        // A null URL is treated as empty, so both branches below receive a non-null string.
        if (url == null) {
            url = str;
        }
        if (listener != null) {
            ((Jb) listener).a(url, null, 3);
        } else if (urlConfig.o) {
            List<String> urls = urlConfig.p;
            if (urls != null) {
                // Substitute the clicked URL into each configured tracking URL
                for (String s : urls) {
                    if (!TextUtils.isEmpty(s)) {
                        // Uri.encode percent-escapes the URL; for example "a b" becomes "a%20b",
                        // which then replaces {NAVIGATION_URL} in a template.
                        String encodedUrl = Uri.encode(url);
                        s = s.replace("{NAVIGATION_URL}", encodedUrl);
                        UrlOpener urlOpener = Globals.instance.urlOpener;
                        UrlOpener.openUrl(context, str, s);
                    }
                }
            }
        }
    }

    public final boolean isEnabled() {
        Lb lb = listener;
        // Parsed as (no active listener and config flag off) or enabled; so it is true when
        // neither tracking flag is set, or when enabled was set explicitly.
        return (lb == null || !((Jb) lb).g.t) && !urlConfig.o || enabled;
    }
}
