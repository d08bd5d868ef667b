package build;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.premium.DrawableCache;
import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.Slider;

/** The build's R and resources apk, as the app's own classes read them. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void namedAndPinnedResourcesResolve() {
        Application app = RuntimeEnvironment.getApplication();
        // Entry 0 of the table must name the string "AND".
        assertEquals("AND", app.getString(DrawableCache.indexToLayoutId.get(0)));
        // Drawable 0 is expected to be laid out 600 pixels wide.
        assertEquals(600, DrawableCache.loadDrawable(app, 0, false).getBounds().width());
        // Slider reads its step count through the attribute id pinned at 0x7f0301dd.
        assertEquals(0x7f0301dd, R.attr.stepCount);
        // The value "5" must reach the field, which proves Slider looks the attribute up under
        // that id.
        Slider slider = new Slider(app, Robolectric.buildAttributeSet().addAttribute(R.attr.stepCount, "5").build());
        assertEquals(5, slider.stepCount);
    }
}
