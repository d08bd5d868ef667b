// Stand-in for an activity-result value (androidx.activity.result.a_2, newer than the AndroidX activity on the class path): a result code and its data.
package androidx.activity.result;

import android.content.Intent;

public class a_2 {
    public final int o;
    public final Intent p;

    public a_2(int resultCode, Intent data) {
        this.o = resultCode;
        this.p = data;
    }
}
