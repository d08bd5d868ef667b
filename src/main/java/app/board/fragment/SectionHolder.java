/*
 * Holds the views of one expandable row, looked up once in the constructor, and opens or closes
 * its content panel. setExpanded treats a top padding of 0 on contentView as collapsed and
 * animates that padding with PaddingAnimator over 300 ms. RowClickListener reads the same padding
 * to choose whether to call setExpanded with true or false, so both depend on this rule.
 */
package app.board.fragment;

import app.ui.PaddingAnimator;

/**
 * Custom holder item to be used in a RecyclerView 
 */
public final class SectionHolder extends b0.c0_2 {

  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView valueText;
  public final android.widget.TextView hintText;

  public final android.view.View arrowView;
  public final android.view.View checkView;
  public final android.view.View badgeView;
  public final android.view.View dividerView;
  public final android.view.View contentView;
  public final android.view.View progressView;
  public final android.view.View leftAction;
  public final android.view.View rightAction;

/**
 * Class constructor: Initialize instance variables
 */
  public SectionHolder(android.view.View rowView) {
   super(rowView);
   new android.view.animation.DecelerateInterpolator(2.0f);

   titleText=rowView.findViewById(2131296735);
   subtitleText=rowView.findViewById(2131296476);
   valueText=rowView.findViewById(2131296408);
   hintText=rowView.findViewById(2131296426);

   arrowView=rowView.findViewById(2131296731);
   checkView=rowView.findViewById(2131296733);
   badgeView=rowView.findViewById(2131296732);
   progressView=rowView.findViewById(2131296759);
   leftAction=rowView.findViewById(2131296751);
   rightAction=rowView.findViewById(2131296752);

   contentView=rowView.findViewById(2131296362);
   dividerView=rowView.findViewById(2131296734);
  }

// Class methods

/**
 * Animates the content panel open or closed through its top padding
 */
  public final void setExpanded(boolean isExpanded){

   // The height of a is read before animating and handed to PaddingAnimator along with the current
   // padding.
   int height=a.getHeight();
   int visibility=contentView.getPaddingTop();

   // Padding above 0 counts as already expanded and 0 as collapsed, so asking for the current
   // state starts no new animation.
   if((isExpanded && visibility > 0) || (!isExpanded && visibility==0)){
    return;	//	No further action needed
   }	//	End if

   android.animation.ValueAnimator slideAnimator=android.animation.ValueAnimator.ofFloat(0f, 1f)
    .setDuration(300);

   // The panel is shown before opening so the animation can be seen; collapsing does not hide it
   // here.
   if(isExpanded){
    contentView.setVisibility(android.view.View.VISIBLE);
   }	//	End if

   slideAnimator.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
   // The animator runs a 0 to 1 fraction that PaddingAnimator applies to contentView's padding
   // each frame.
   slideAnimator.addUpdateListener(new PaddingAnimator(visibility, height, 1, contentView, isExpanded));

   slideAnimator.start();
  }	//	End of setExpanded(boolean)

 }	//	End of SectionHolder class
