/*
 * When its dialog is dismissed, asks the editor fragment for the record-audio runtime permission,
 * but only if the shared PermissionState was marked confirmed; kind 0 and any other kind take the
 * same action.
 */
package app.ui;

import android.content.DialogInterface;


import app.callbacks.PermissionState;

/**
 * kind 0 is the editor's; any other value is the twin editor screen's kind, also served by
 * EditorFragment.
 */
public final class AudioPermissionDismissListener implements DialogInterface.OnDismissListener {
   public final int kind;
   public final BaseFragment fragment;
   public final PermissionState request;

   public AudioPermissionDismissListener(BaseFragment fragment, PermissionState request, int kind) {
      this.kind = kind;
      this.fragment = fragment;
      this.request = request;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      switch (this.kind) {
         case 0:
            // confirmed is read at dismiss time, so a dialog closed without confirming requests
            // nothing; fragment must then be an EditorFragment or the cast throws.
            if (this.request.confirmed) {
               ((EditorFragment)this.fragment).requestRuntimePermissions(new String[]{"android.permission.RECORD_AUDIO"});
            }

            return;
         default:
            if (this.request.confirmed) {
               ((EditorFragment)this.fragment).requestRuntimePermissions(new String[]{"android.permission.RECORD_AUDIO"});
            }

      }
   }
}
