/*
 * Runs one deferred UI action picked by the mode passed at construction, acting on the fragment
 * held in the owner's screen field. Mode 1 and any mode outside 0 to 2 open the system folder
 * picker with request codes 0 and 1, so the fragment's result handler can tell them apart. Modes 0
 * and 2 clear focus from the editor's project-name field and ask the MainActivity to show a
 * TutorialFragment or a ContentFragment.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;

public final class ActionRunnable2
implements Runnable {
    public final ScreenCallbacks owner;
    public final int mode;

    public ActionRunnable2(ScreenCallbacks screenCallbacks, int n) {
        this.mode = n;
        this.owner = screenCallbacks;
    }

    @Override
    public final void run() {
        // default is listed first but only catches modes other than 0, 1 and 2; case 0 has no
        // body, so it leaves the switch and runs the tutorial code below it.
        switch (this.mode) {
            default: {
                Fragment fragment = this.owner.screen;
                Context context = fragment.getContext();
                // getContext is null while the fragment is detached, and then nothing is launched.
                if (context == null) return;
                try {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    intent.addFlags(2);
                    fragment.startActivityForResult(intent, 1);
                    return;
                }
                catch (Throwable throwable) {
                    // Any failure to start the picker, such as no activity handling the intent,
                    // shows a long toast instead of propagating.
                    Toast.makeText((Context)context, (int)2131755404, (int)1).show();
                    return;
                }
            }
            case 2: {
                // The casts need screen to be an EditorFragment and its menuListener a
                // MainActivity.
                EditorFragment editorFragment = (EditorFragment)this.owner.screen;
                ContentFragment settingsFragment = new ContentFragment();
                editorFragment.projectNameEdit.clearFocus();
                ((MainActivity)editorFragment.menuListener).replaceFragment(settingsFragment);
                return;
            }
            case 1: {
                Fragment fragment = this.owner.screen;
                Context context = fragment.getContext();
                if (context == null) return;
                try {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    intent.addFlags(2);
                    fragment.startActivityForResult(intent, 0);
                    return;
                }
                catch (Throwable throwable) {
                    Toast.makeText((Context)context, (int)2131755404, (int)1).show();
                    return;
                }
            }
            case 0: 
        }
        EditorFragment editorFragment = (EditorFragment)this.owner.screen;
        TutorialFragment tutorialFragment = TutorialFragment.newInstance(-1);
        editorFragment.projectNameEdit.clearFocus();
        ((MainActivity)editorFragment.menuListener).replaceFragment(tutorialFragment);
    }
}
