/*
 * Holds the views of one expandable list row and animates its details area open or shut. Expansion
 * state lives in the details container's top padding: zero means collapsed and positive means
 * expanded. setExpanded hands the change to a PaddingAnimator over 300 ms.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.jallevex.logiccircuitsimulatorpro.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ExpandableViewHolder extends ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView timeView;
    public final TextView statusView;
    public final View iconView;
    public final View expandIcon;
    public final View actionView;
    public final View footerView;
    public final View detailsTopView;
    public final View detailsBottomView;
    public final View detailsContainer;
    public final View badgeView;
    public final View leftDivider;
    public final View rightDivider;

    public ExpandableViewHolder(View view) {
        super(view);
        new DecelerateInterpolator(2.0f);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.subtitleView = (TextView) view.findViewById(R.id.subtitle);
        this.timeView = (TextView) view.findViewById(R.id.time);
        this.statusView = (TextView) view.findViewById(R.id.status);
        this.iconView = view.findViewById(R.id.icon);
        this.expandIcon = view.findViewById(R.id.expand_icon);
        this.actionView = view.findViewById(R.id.action);
        this.footerView = view.findViewById(R.id.footer);
        this.detailsTopView = view.findViewById(R.id.details_top);
        this.detailsBottomView = view.findViewById(R.id.details_bottom);
        this.detailsContainer = view.findViewById(R.id.details_container);
        this.badgeView = view.findViewById(R.id.badge);
        this.leftDivider = view.findViewById(R.id.divider_left);
        this.rightDivider = view.findViewById(R.id.divider_right);
    }

    /**
     * Does nothing when the row is already in the requested state, that is when expanding with
     * positive padding or collapsing with zero padding. Otherwise the padding animates from its
     * current value to zero, or from zero up to the row's height. Example: for a collapsed row 120
     * px tall, expanding grows the padding from 0 to 120.
     */
    public final void setExpanded(boolean z) {
        View view = this.detailsContainer;
        int height = this.itemView.getHeight();
        int paddingTop = view.getPaddingTop();
        if ((!z || paddingTop <= 0) && (z || paddingTop != 0)) {
            ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
            valueAnimatorOfFloat.setDuration(300L);
            if (z) {
                // The container is made visible before the animation starts so the growing padding
                // shows from the first frame. Hiding on collapse happens in PaddingAnimator when
                // the animation ends.
                view.setVisibility(0);
            }
            valueAnimatorOfFloat.setInterpolator(new AccelerateDecelerateInterpolator());
            // Mode 0 is passed, and the height is read before the animation starts, so later size
            // changes of the row during the animation are not followed.
            valueAnimatorOfFloat.addUpdateListener(new PaddingAnimator(paddingTop, height, 0, view, z));
            valueAnimatorOfFloat.start();
        }
    }
}
