/*
 * Routes view clicks for many unrelated screens through one listener. The constructor stores a
 * kind number and a target object, and onClick switches on the kind, casts the target to the type
 * that branch expects and acts on it. A mismatch between kind and target type fails with a
 * ClassCastException at click time, so callers must pair them as the branches below read them.
 * Several branches work with MainFragment: kind 2 opens its uploader overlay, kind 4 saves an
 * example circuit as a new project, and the default branch closes the uploader again.
 */
package app.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import alert.AlertController;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.RequestCallback;
import model.LabelGroup;
import app.projects.CircuitInfo;
import app.projects.ProjectCatalog;
import storage.AppStorage;
import storage.CircuitFile;
import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.ShareCard;
import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramListLayout;
import com.jallevex.logiccircuitsimulatorpro.ui.TimerSetup;
import com.jallevex.logiccircuitsimulatorpro.ui.TopControlsLayout;
import com.jallevex.logiccircuitsimulatorpro.ui.UploaderLayout;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.snackbar.Snackbar;
import app.textfield.DropdownHelper;

import java.io.File;
import java.util.Date;

public final class ClickDispatcher3 implements View.OnClickListener {
   /**
    * Selects the branch in onClick; values 0 to 19 have their own case and any other value takes
    * the default branch.
    */
   public final int kind;
   /**
    * Target object for the chosen kind. Its runtime type must match the cast in that kind's
    * branch, for example a DropdownHelper for kinds 8 to 10 or an AlertController for kind 13.
    */
   public final Object lock;

   public ClickDispatcher3(int kind, Object target) {
      this.kind = kind;
      this.lock = target;
   }

   /**
    * Builds a kind 3 dispatcher, which focuses the given field and raises the soft keyboard on
    * click.
    */
   public ClickDispatcher3(ExploreTab exploreTab, EditText editText) {
      this.kind = 3;
      this.lock = editText;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            // Kind 0 expects a ClickDispatcher2 whose extra is the LabelGroup and whose owner is
            // the EditorFragment.
            ClickDispatcher2 dispatcher = (ClickDispatcher2) this.lock;
            LabelGroup group = (LabelGroup) dispatcher.extra;
            EditorFragment editor = (EditorFragment) dispatcher.owner;
            Context context = editor.getContext();
            // The toast is skipped when the fragment has no context, but stopTimeDiagram still
            // runs below.
            if (context != null) {
               int message;
               // An empty entry list picks time_diagram_stop, otherwise time_diagram_stop2;
               // duration 0 is Toast.LENGTH_SHORT.
               if (group.entries.isEmpty()) {
                  message = R.string.time_diagram_stop;
               } else {
                  message = R.string.time_diagram_stop2;
               }

               Toast.makeText(context, message, 0).show();
            }

            editor.stopTimeDiagram(group, true);
            return;
         }
         case 1: {
            AvatarPicker profile = (AvatarPicker) this.lock;
            profile.loadProfile();
            AvatarPicker.fadeOutAndUnlockAlt(profile);
            return;
         }
         case 2: {
            // The target is an ExploreTab whose lock field holds the MainFragment that owns the
            // uploader overlay.
            MainFragment fragment = (MainFragment) ((ExploreTab) this.lock).lock;
            fragment.uploaderContainer.setVisibility(View.VISIBLE);
            UploaderLayout uploader = (UploaderLayout) fragment.uploaderContainer.findViewById(R.id.publisher_container);
            uploader.setInterface(new RequestCallback(3, fragment));
            // A load starts only when no task is held. MainFragment.dismissUploader sets loadTask
            // back to null, so reopening after a dismiss loads the file list again, while repeated
            // clicks with the overlay open reuse the existing task.
            if (uploader.loadTask == null) {
               uploader.loadTask = new LoadFilesTask(uploader, uploader.getContext());
               uploader.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
            return;
         }
         case 3: {
            View editText = (EditText) this.lock;
            // Focus must move to the field first; the soft keyboard is then requested for it with
            // flag 1, InputMethodManager.SHOW_IMPLICIT.
            editText.requestFocus();
            ((InputMethodManager) editText.getContext().getSystemService("input_method")).showSoftInput(editText, 1);
            return;
         }
         case 4: {
            // Kind 4 expects a CircuitExploreClickListener carrying the chosen example's
            // CircuitInfo, its view holder and the adapter.
            CircuitExploreClickListener listener = (CircuitExploreClickListener) this.lock;
            CircuitInfo item = listener.info;
            RecyclerView.ViewHolder viewHolder = listener.holder;
            CircuitListAdapter adapter = listener.adapter;
            try {
               ProjectCatalog catalog = ProjectCatalog.INSTANCE;
               Context context = viewHolder.itemView.getContext();
               catalog.getClass();
               // The example circuit is read from the raw resource named by rawRes. It then gets a
               // fresh project file name, the example title as display name and the current date,
               // and is saved into the projects directory with a kind 6 RequestCallback that
               // receives this dispatcher.
               CircuitFile circuit = AppStorage.loadFromStream(context.getResources().openRawResource(item.rawRes), item.title);
               circuit.fileName = AppStorage.newProjectName(((MainFragment) ((ExploreTab) adapter.host).lock).getHostActivity());
               circuit.name = item.title;
               circuit.date = new Date();
               File directory = new File(AppStorage.getProjectsDir(viewHolder.itemView.getContext()));
               AppStorage.save(new RequestCallback(6, this), circuit, directory, null);
               ((InputMethodManager) ((ViewGroup) ((ExploreTab) adapter.host).holder).getContext().getSystemService("input_method"))
                       .hideSoftInputFromWindow(((ViewGroup) ((ExploreTab) adapter.host).holder).getWindowToken(), 0);
            } catch (Throwable e) {
               // Any failure in loading, naming or saving, including a missing resource, is shown
               // as a long Snackbar anchored on the explore tab's runningQueue view instead of
               // leaving the click handler.
               View anchor = (View) ((ExploreTab) adapter.host).runningQueue;
               Snackbar.make(anchor, anchor.getResources().getText(R.string.error_loading), Snackbar.LENGTH_LONG).show();
            }
            return;
         }
         // Kind 5 repeats kind 0 step for step: the same toast choice, then stopTimeDiagram with
         // true.
         case 5: {
            ClickDispatcher2 dispatcher = (ClickDispatcher2) this.lock;
            LabelGroup group = (LabelGroup) dispatcher.extra;
            EditorFragment board = (EditorFragment) dispatcher.owner;
            Context context = board.getContext();
            if (context != null) {
               int message;
               if (group.entries.isEmpty()) {
                  message = R.string.time_diagram_stop;
               } else {
                  message = R.string.time_diagram_stop2;
               }

               Toast.makeText(context, message, 0).show();
            }

            board.stopTimeDiagram(group, true);
            return;
         }
         case 6: {
            // Kind 6 differs from kind 1 only in calling fadeOutAndUnlock rather than
            // fadeOutAndUnlockAlt after loading the profile.
            AvatarPicker profile = (AvatarPicker) this.lock;
            profile.loadProfile();
            AvatarPicker.fadeOutAndUnlock(profile);
            return;
         }
         case 7: {
            NavigationMenuItemView itemView = (NavigationMenuItemView) view;
            NavigationMenuPresenter presenter = (NavigationMenuPresenter) this.lock;
            NavigationMenuPresenter menuAdapter = presenter;
            if (menuAdapter != null) {
               // Presenter updates are suspended while the item runs, so menu changes caused by
               // invoke are not applied in the middle of the click; they resume further down.
               menuAdapter.setUpdateSuspended(true);
            }

            MenuItemImpl itemData = itemView.getItemData();
            // performed is true only when the view carries an item and invoke() reports the item
            // as handled.
            boolean performed = itemData != null && itemData.invoke();
            boolean checkStateChanged = true;
            // The checked item moves only for a checkable item whose invoke succeeded, and only in
            // that case is the menu view refreshed with updateMenuView(false) once updates resume.
            if (itemData != null && itemData.isCheckable() && performed) {
               presenter.setCheckedItem(itemData);
            } else {
               checkStateChanged = false;
            }

            NavigationMenuPresenter adapterAfter = presenter;
            if (adapterAfter != null) {
               adapterAfter.setUpdateSuspended(false);
            }

            if (checkStateChanged) {
               presenter.updateMenuView(false);
            }
            return;
         }
         case 8: {
            // Kind 8 empties the field's text in place; a null Editable leaves nothing to clear.
            Editable text = ((DropdownHelper) this.lock).textInputLayout.getEditText().getText();
            if (text != null) {
               text.clear();
            }
            return;
         }
         case 9: {
            DropdownHelper delegate = (DropdownHelper) this.lock;
            DropdownHelper.e(delegate, (AutoCompleteTextView) delegate.textInputLayout.getEditText());
            return;
         }
         case 10: {
            DropdownHelper delegate = (DropdownHelper) this.lock;
            EditText editText = delegate.textInputLayout.getEditText();
            if (editText != null) {
               // The cursor position is read before the transformation method changes and is put
               // back afterwards, because swapping it can move the cursor. A negative value means
               // there is no selection, and it is not restored.
               int selectionEnd = editText.getSelectionEnd();
               // When DropdownHelper.d returns true the transformation is removed so the text
               // shows as typed; otherwise password masking is applied.
               if (DropdownHelper.d(delegate)) {
                  editText.setTransformationMethod(null);
               } else {
                  editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
               }

               if (selectionEnd >= 0) {
                  editText.setSelection(selectionEnd);
               }
            }
            return;
         }
         case 11: {
            com.google.android.material.datepicker.i_2 calendar = (com.google.android.material.datepicker.i_2) this.lock;
            // Toggles k0 between 2 and 1 by calling L with the other value; any other k0 leaves
            // the picker unchanged.
            int selector = calendar.k0;
            if (selector == 2) {
               calendar.L(1);
            } else if (selector == 1) {
               calendar.L(2);
            }
            return;
         }
         case 12: {
            com.google.android.material.datepicker.j_2 picker = (com.google.android.material.datepicker.j_2) this.lock;
            Button confirmButton = picker.B0;
            picker.getClass();
            throw null;
         }
         case 13: {
            AlertController controller = (AlertController) this.lock;
            Message message = null;
            // The clicked view is matched against the positive, negative and neutral buttons. The
            // stored message for that button is copied with Message.obtain, so the original stays
            // reusable for later clicks, and a button without a message sends nothing.
            if (view == controller.mButtonPositive && controller.mButtonPositiveMessage != null) {
               message = Message.obtain(controller.mButtonPositiveMessage);
            } else if (view == controller.mButtonNegative && controller.mButtonNegativeMessage != null) {
               message = Message.obtain(controller.mButtonNegativeMessage);
            } else if (view == controller.mButtonNeutral) {
               Message neutralMessage = controller.mButtonNeutralMessage;
               if (neutralMessage != null) {
                  message = Message.obtain(neutralMessage);
               }
            }

            // The button's own message goes out before the dismiss request below, which is posted
            // for every click on this listener, even when no button message was sent.
            if (message != null) {
               message.sendToTarget();
            }

            // 1 asks the dialog handler to dismiss the dialog
            controller.mHandler.obtainMessage(1, controller.mDialog).sendToTarget();
            return;
         }
         // Kinds 14 to 19 each make one call on the target: end an action mode, collapse a
         // toolbar's action view, hide a share card, close a time diagram list, confirm a timer
         // setup, or forward the same view to a controls listener.
         case 14:
            ((ActionMode) this.lock).finish();
            return;
         case 15: {
            ((Toolbar) this.lock).collapseActionView();
            return;
         }
         case 16:
            ((ShareCard) this.lock).setVisibility(View.GONE);
            return;
         case 17:
            ((TimeDiagramListLayout) this.lock).listener.onClose();
            return;
         case 18:
            TimerSetup.confirm((TimerSetup) this.lock);
            return;
         case 19:
            ((TopControlsLayout) this.lock).clickListener.onClick(view);
            return;
         default: {
            // The default branch expects an UploaderLayout. When its uploadListener is set, the
            // MainFragment held in that callback's value hides the overlay and clears its load
            // task; with no listener the click does nothing.
            RequestCallback callback = ((UploaderLayout) this.lock).uploadListener;
            if (callback != null) {
               ((MainFragment) ((RequestCallback) callback).value).dismissUploader();
            }
         }
      }
   }
}
