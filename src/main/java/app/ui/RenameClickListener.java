/*
 * Confirm handler for a rename dialog: it reads the typed text, stops if that matches the current
 * text, and otherwise sends the board view one command, an ItemUpdate for a TextLabelComponent or
 * an ItemCreate for any other element.
 */
package app.ui;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

import app.circuit.component.TextLabelComponent;

import app.commands2.ItemCreate;

import element.CircuitElement;

import app.text.ItemUpdate;

import java.util.Objects;

public final class RenameClickListener implements DialogInterface.OnClickListener {
   public final EditorFragment dialog;
   public final EditText input;
   public final String originalText;
   public final String fallbackText;
   public final CircuitElement target;

   public RenameClickListener(EditorFragment dialog, EditText input, String originalText, String fallbackText, CircuitElement target) {
      this.dialog = dialog;
      this.input = input;
      this.originalText = originalText;
      this.fallbackText = fallbackText;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      Editable editable = this.input.getText();
      if (editable != null) {
         String newText = editable.toString();
         String original = this.originalText;
         if (original != null) {
            if (Objects.equals(newText, original)) {
               return;
            }
         } else if (Objects.equals(newText, this.fallbackText)) {
            return;
         }

         CircuitElement element = this.target;
         boolean isTextLabel = element instanceof TextLabelComponent;
         EditorFragment fragment = this.dialog;
         if (isTextLabel) {
            TextLabelComponent label = (TextLabelComponent)element;
            int textSize = label.textSize;
            boolean textFlag = label.bold;
            // Size and bold go in as both new and old values, so only the text changes; the old
            // text is the label's current text, not originalText.
            fragment.boardView.executeCommand(new ItemUpdate(textSize, textFlag, newText, textSize, textFlag, label.text, label.componentId));
         } else {
            String previousText = this.originalText;
            // The last flag is true exactly when the element had no previous text.
            fragment.boardView.executeCommand(new ItemCreate(element.componentId, previousText, newText, previousText == null));
         }
      }

   }
}
