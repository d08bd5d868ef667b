/*
 * Holder for one row of the time diagram list. The constructor looks up its eight child views by
 * id once and keeps the owning list layout.
 */
package app.callbacks;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramListLayout;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class TimeDiagramListViewHolder extends ViewHolder {

    /**
     * Owning list layout, kept with the row's views.
     */
    public final TimeDiagramListLayout layout;
    public final TextView titleView;
    public final View selectionView;
    public final View divider;
    public final TextView subtitleView;
    public final TextView durationView;
    public final TextView countView;
    public final TextView dateView;
    public final Switch enabledSwitch;

    public TimeDiagramListViewHolder(TimeDiagramListLayout layout, android.view.View view) {
        super(view);
        this.layout = layout;
        // A null result here only fails later, when the field is used.
        this.titleView = (TextView) view.findViewById(2131296952);
        this.selectionView = view.findViewById(2131296934);
        this.divider = view.findViewById(2131296954);
        this.subtitleView = (TextView) view.findViewById(2131296937);
        this.durationView = (TextView) view.findViewById(2131296938);
        this.countView = (TextView) view.findViewById(2131296957);
        this.dateView = (TextView) view.findViewById(2131296950);
        // The row must hold a Switch at this id, or the cast throws ClassCastException.
        this.enabledSwitch = (Switch) view.findViewById(2131296955);
    }
}
