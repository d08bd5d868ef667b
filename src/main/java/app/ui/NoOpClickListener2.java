/*
 * Dialog click listener that keeps an index fixed at construction; a click reads that index and
 * returns without acting on it, and each private option handler has an empty body.
 */
package app.ui;

import android.content.DialogInterface;

public final class NoOpClickListener2 implements DialogInterface.OnClickListener {
   /**
    * Set once by the constructor; any int is accepted, since nothing range-checks or branches on
    * it.
    */
   public final int index;

   public NoOpClickListener2(int index) {
      this.index = index;
   }

   private final void onOptionA(DialogInterface dialog, int which) {
   }

   private final void onOptionB(DialogInterface dialog, int which) {
   }

   private final void onOptionC(DialogInterface dialog, int which) {
   }

   private final void onOptionD(DialogInterface dialog, int which) {
   }

   private final void onOptionE(DialogInterface dialog, int which) {
   }

   private final void onOptionF(DialogInterface dialog, int which) {
   }

   private final void onOptionG(DialogInterface dialog, int which) {
   }

   private final void onOptionH(DialogInterface dialog, int which) {
   }

   private final void onOptionI(DialogInterface dialog, int which) {
   }

   private final void onOptionJ(DialogInterface dialog, int which) {
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int index = this.index;
   }
}
