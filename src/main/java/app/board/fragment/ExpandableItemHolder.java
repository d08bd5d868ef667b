package app.board.fragment;

import app.model.ItemInfo;
import app.ui.ScrollState;
import app.util3.Analytics;

/* Holder: To hold the UI for a list item. */
public final class ExpandableItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

   public final ScrollState adapterCallbacks;

/** UI displayed when the item is collapsed */
   public final android.widget.TextView titleView;
   public final android.widget.TextView subtitleView;
   public final android.widget.ImageView iconView;

/** UI displayed when the item is expanded */
   public final android.view.ViewGroup detailContainer;
   public final android.view.ViewGroup editContainer;

   public final android.view.View collapsedSection;
   public final android.view.View expandedSection;
   public final android.view.View divider;

   /**
    * Looks up every child view once here so binding never searches the view tree again.
    */
   public ExpandableItemHolder(ScrollState adapterCallbacks, android.view.View itemView) {
       super(itemView);
       this.adapterCallbacks = adapterCallbacks;

       titleView = itemView.findViewById(2131296979);
       subtitleView = itemView.findViewById(2131296436);
       iconView = itemView.findViewById(2131296556);

       collapsedSection = itemView.findViewById(2131296493);
       expandedSection = itemView.findViewById(2131296396);

       detailContainer = itemView.findViewById(2131296412);
       editContainer = itemView.findViewById(2131296413);
       divider = itemView.findViewById(2131296533);
   }
/* END Fields and constructor */

/**
 * Populates the UI components view with a given item's data
 * @param isExpanded The expanded state of the itemView
 */
   public final void bindItem(ItemInfo item, boolean isExpanded){
/* Set visibility states for UI components that are unique to the expanded layout */
  int visibility=isExpanded ? android.view.View.VISIBLE : android.view.View.GONE;
  // The edit container follows the expanded flag directly: visible when expanded, gone otherwise.
  editContainer.setVisibility(visibility);
  if(isExpanded){
   // Old detail views are removed first so that rebinding a recycled holder never stacks two
   // detail views.
   detailContainer.removeAllViews();
   detailContainer.addView(Analytics.createDetailView(detailContainer, item));
  }	//End if(isExpanded)
/* Toggle visibility between the two sections */
  visibility=isExpanded ? android.view.View.GONE : android.view.View.VISIBLE;
  // The collapsed and expanded sections always take opposite visibilities, so exactly one shows.
  collapsedSection.setVisibility(visibility);
  visibility=!isExpanded ? android.view.View.GONE : android.view.View.VISIBLE;
  expandedSection.setVisibility(visibility);

  // The adapter's hideSections flag overrides the toggle above and hides both sections, so this
  // check must stay after it.
  if(adapterCallbacks.readOnly == true){
   collapsedSection.setVisibility(android.view.View.GONE);
   expandedSection.setVisibility(android.view.View.GONE);
  }
 }	//	End of bindItem(ListEntry item, boolean isExpanded)

 }	//	End of ExpandableItemHolder class
