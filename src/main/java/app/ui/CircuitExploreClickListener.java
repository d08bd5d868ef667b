/*
 * Handles a tap on one explore list row: it loads that row's circuit from a raw resource, inflates
 * a preview sheet and draws the circuit on a grid styled from the host fragment's resources. The
 * sheet goes either into the side panel, where the list selection also moves, or into a full-size
 * wrapper, depending on ExploreTab.checkThread. The adapter, holder, circuit info and position are
 * fixed when the row is bound, and onClick reads them when the tap comes. Any Throwable raised on
 * the way is caught, and its message, when non-null, is shown in a Snackbar.
 */
package app.ui;

import com.jallevex.logiccircuitsimulatorpro.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import app.projects.CircuitInfo;
import app.projects.ProjectCatalog;
import app.util.AppUtils;
import app.versions.registry.TaggedDelegate;
import com.jallevex.logiccircuitsimulatorpro.ui.CircuitExploreDialog;
import board.GridProperties;
import com.google.android.material.snackbar.Snackbar;
import storage.AppStorage;
import storage.CircuitFile;

public final class CircuitExploreClickListener implements View.OnClickListener {
    public final CircuitListAdapter adapter;
    public final CircuitViewHolder holder;
    public final CircuitInfo info;
    public final boolean pending;
    public final int position;

    public CircuitExploreClickListener(CircuitListAdapter circuitListAdapter, CircuitViewHolder circuitViewHolder, CircuitInfo circuitInfo, boolean pending, int position) {
        this.adapter = circuitListAdapter;
        this.holder = circuitViewHolder;
        this.info = circuitInfo;
        this.pending = pending;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        CircuitListAdapter circuitListAdapter = this.adapter;
        // The adapter's host is cast to ExploreTab, so this listener only works with adapters
        // built by the ExploreTab constructor (mode 0).
        ExploreTab exploreTab = (ExploreTab) circuitListAdapter.host;
        try {
            ProjectCatalog projectCatalog = ProjectCatalog.INSTANCE;
            Context context = this.holder.itemView.getContext();
            CircuitInfo circuitInfo = this.info;
            projectCatalog.getClass();
            // The circuit is read again from the raw resource named by the row's CircuitInfo on
            // every tap; if reading fails, control jumps to the catch below and no sheet is
            // placed.
            CircuitFile circuitFile = AppStorage.loadFromStream(context.getResources().openRawResource(circuitInfo.rawRes), circuitInfo.title);
            // Inflated with no parent; one of the two containers below attaches it.
            CircuitExploreDialog circuitExploreDialog = (CircuitExploreDialog) LayoutInflater.from(((MainFragment) exploreTab.lock).getContext()).inflate(R.layout.editor_explore_sheet, null);
            circuitExploreDialog.setListener(new TaggedDelegate(4, this));
            View.OnClickListener clickDispatcher3 = new ClickDispatcher3(4, this);
            // For sheets opened from explore, the copy button is made visible and given its click
            // listener.
            View findViewById = circuitExploreDialog.findViewById(R.id.explore_copy_button);
            findViewById.setVisibility(View.VISIBLE);
            findViewById.setOnClickListener(clickDispatcher3);
            // Grid styling is taken from the fragment's dimension and colour resources and the
            // unit setting, then passed to GridProperties in the order shown at the openCircuit
            // call.
            int dimensionPixelSize = ((MainFragment) exploreTab.lock).getResources().getDimensionPixelSize(R.dimen.dots_gap);
            int dimensionPixelSize2 = ((MainFragment) exploreTab.lock).getResources().getDimensionPixelSize(R.dimen.dots_size);
            int dimensionPixelSize3 = ((MainFragment) exploreTab.lock).getResources().getDimensionPixelSize(R.dimen.line_width);
            int color = ((MainFragment) exploreTab.lock).getContext().getColor(R.color.grid_lines);
            int color2 = ((MainFragment) exploreTab.lock).getContext().getColor(R.color.grid_dots);
            int units = AppUtils.getUnits(((MainFragment) exploreTab.lock).getActivity());
            circuitExploreDialog.openCircuit(circuitFile.circuit, new GridProperties(dimensionPixelSize, color, dimensionPixelSize3, color2, dimensionPixelSize2, units));
            // The options area is hidden in explore previews.
            circuitExploreDialog.findViewById(R.id.explore_dialog_options).setVisibility(View.GONE);
            // checkThread chooses the side-by-side layout; otherwise the sheet covers the list
            // inside wrapper.
            if (exploreTab.checkThread) {
                // Side-by-side layout: show the preview in the panel and move the selection.
                int previous = circuitListAdapter.selectedIndex;
                circuitListAdapter.selectedIndex = position;
                // Explore adapters start with selectedIndex -1, so the first tap has no old row to
                // redraw. After that both rows are rebound so their selected icons swap; for
                // example, moving from row 2 to row 5 rebinds 2 and then 5.
                if (previous >= 0) {
                    circuitListAdapter.notifyItemChanged(previous);
                }
                circuitListAdapter.notifyItemChanged(position);
                // If the panel already holds a preview, refreshBoards is called on it before the
                // panel is emptied.
                if (((ViewGroup) exploreTab.holder).getChildCount() > 0) {
                    ((CircuitExploreDialog) ((ViewGroup) exploreTab.holder).getChildAt(0)).refreshBoards();
                }
                ((ViewGroup) exploreTab.holder).removeAllViews();
                ((ViewGroup) exploreTab.holder).addView(circuitExploreDialog, new ViewGroup.LayoutParams(-1, -1));
                // Embedded sheets hide the close control, flatten the header and change the title
                // alignment.
                circuitExploreDialog.embedded = true;
                circuitExploreDialog.closeView.setVisibility(View.GONE);
                circuitExploreDialog.findViewById(R.id.explore_header).setElevation(0.0f);
                circuitExploreDialog.titleView.setTextAlignment(4);
                ((ViewGroup) exploreTab.holder).setVisibility(View.VISIBLE);
            } else {
                ((ViewGroup) exploreTab.wrapper).removeAllViews();
                ((ViewGroup) exploreTab.wrapper).addView(circuitExploreDialog, new ViewGroup.LayoutParams(-1, -1));
                ((ViewGroup) exploreTab.wrapper).setVisibility(View.VISIBLE);
                // In the overlay case the header and the sheet both get the explore dialog
                // background colour.
                circuitExploreDialog.findViewById(R.id.explore_header).setBackgroundColor(circuitExploreDialog.getContext().getColor(R.color.explore_dialog_background));
                circuitExploreDialog.setBackgroundColor(circuitExploreDialog.getContext().getColor(R.color.explore_dialog_background));
            }
            ((InputMethodManager) ((ViewGroup) exploreTab.holder).getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(((ViewGroup) exploreTab.holder).getWindowToken(), 0);
        } catch (Throwable th) {
            String message = th.getMessage();
            if (message != null) {
                // A Throwable whose message is null is dropped without any feedback.
                Snackbar.make((View) exploreTab.runningQueue, message, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
