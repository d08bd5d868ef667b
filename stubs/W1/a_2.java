// Stand-in for the Play services ads signal source (W1.a_2): the context and the web view whose cookie policy is read.
package W1;

import android.content.Context;
import android.webkit.WebView;

public class a_2 {
    public Context a;
    public WebView b;
}
