// Stand-in for the Play services ads internal class N1.m_2 (an ad view that forwards touches to its signal recorder), as ActionTouchListener calls it.
package N1;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class m_2 {
    public Touches v;

    public static class Touches {
        public final Recorder b = new Recorder();
    }

    public static class Recorder {
        public final List<MotionEvent> events = new ArrayList<>();

        public void a(MotionEvent event) {
            events.add(MotionEvent.obtain(event));
        }
    }
}
