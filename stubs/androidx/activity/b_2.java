// Stand-in for the activity's own result registry (androidx.activity.b_2, newer than the AndroidX activity on the class path), as ThemeNotifyRunnable casts it.
package androidx.activity;

import androidx.activity.result.f_2;

public class b_2 extends f_2 {
}
