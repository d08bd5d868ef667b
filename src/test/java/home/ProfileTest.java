/*
 * Opens the profile panel from the drawer and fakes the gallery pick by writing a 64 by 64 PNG
 * into the cache, then passing its file Uri to the home fragment's onActivityResult. It then sets
 * a name and presses the button with id qr, which closes the panel. The name is kept in
 * preferences and shown in the library header, and the avatar is written under files/avatar. A
 * newly built activity still shows the name.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ui.MainFragment;

/** Job 12: the drawer's profile entry opens the profile editor; a new name and a picked avatar are kept. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Test
    public void editNameAndAvatar() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FirstLaunch.accept(activity);
        MainFragment home = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        SettingsTest.openDrawer(activity);
        activity.findViewById(R.id.drawer_profile).performClick();
        Wait.until(() -> activity.findViewById(R.id.nav_profile).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.scene).performClick();
        // The click on scene must start an activity for result; the test reads that request back
        // and checks it is ACTION_PICK.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File image = new File(activity.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result sets a pending avatar, which is written to avatar.png when the panel is
        // confirmed.
        home.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertNotNull(home.profileTab.pendingAvatar);

        ((EditText) activity.findViewById(R.id.name)).setText("Ada");
        activity.findViewById(R.id.qr).performClick();
        Wait.until(() -> activity.findViewById(R.id.nav_profile).getVisibility() == View.GONE);
        assertEquals("Ada", activity.getPreferences(0).getString("username", null));
        assertTrue(new File(activity.getFilesDir(), "avatar/avatar.png").exists());
        assertEquals("Ada", ((TextView) activity.findViewById(R.id.library_name)).getText().toString());

        // A relaunch reads the name back from storage rather than from the earlier activity's
        // views.
        MainActivity relaunched = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Ada", ((TextView) relaunched.findViewById(R.id.library_name)).getText().toString());
    }
}
