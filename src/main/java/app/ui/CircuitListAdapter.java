/*
 * One RecyclerView adapter serves three lists, chosen by mode: mode 0 lists explore circuits for
 * an ExploreTab, mode 1 lists theme or tutorial items, and any other mode creates price rows for a
 * GoPremiumLayout host. The no-argument constructor sets mode 1 and the ExploreTab constructor
 * sets mode 0; no shown constructor sets any other mode. For each mode, onCreateViewHolder finds
 * the row's views, onBindViewHolder fills them and attaches click listeners, and onViewRecycled
 * detaches those listeners again. Callers fill items, and in explore mode
 * CircuitExploreClickListener moves selectedIndex and asks for the affected rows to be rebound.
 */
package app.ui;

import com.jallevex.logiccircuitsimulatorpro.R;

import app.host.HostActivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.projects.CircuitInfo;
import app.projects.ProjectCatalog;
import app.util.AppUtils;
import com.jallevex.logiccircuitsimulatorpro.ui.GoPremiumLayout;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import app.theme.ThemeItem;
import app.theme.ThemeViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class CircuitListAdapter extends Adapter {
    public final int mode;
    /**
     * A raw list, so its elements are cast on every bind: CircuitInfo in mode 0 and ThemeItem in
     * mode 1.
     */
    public List items = new ArrayList<>();
    /**
     * The row drawn as selected: -1 (no row) for explore lists, 0 (first row) for theme lists.
     */
    public int selectedIndex;
    /**
     * Holds the ExploreTab when built with that constructor; the default-mode branches cast it to
     * GoPremiumLayout instead.
     */
    public Object host;

    public CircuitListAdapter() {
        super();
        this.mode = 1;
        this.selectedIndex = 0;
    }

    public CircuitListAdapter(ExploreTab exploreTab) {
        super();
        this.mode = 0;
        this.host = exploreTab;
        this.selectedIndex = -1;
    }

    @Override
    public final int getItemCount() {
        // Every mode counts the same list.
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                return ((ArrayList) this.items).size();
            default:
                return ((ArrayList) this.items).size();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                CircuitViewHolder circuitViewHolder = (CircuitViewHolder) holder;
                CircuitInfo circuitInfo = (CircuitInfo) this.items.get(position);
                ProjectCatalog projectCatalog = ProjectCatalog.INSTANCE;
                int id = circuitInfo.id;
                // A project copied into my projects (pending id) counts as one extra download on top of the server count.
                boolean contains = projectCatalog.scratch.contains(id);
                ExploreTab exploreTab = (ExploreTab) this.host;
                HostActivity activity = ((MainFragment) exploreTab.lock).getHostActivity();
                // Liked ids are loaded from preferences again for each bound row, so a toggle made
                // by LikeClickListener appears once that row is rebound.
                boolean liked = ProjectCatalog.loadLikedIds(activity).contains(circuitInfo.id);
                // The highlight applies only in the side-by-side layout and only to the row at
                // selectedIndex.
                boolean selected = exploreTab.checkThread && this.selectedIndex == position;
                circuitViewHolder.titleView.setText(circuitInfo.title);
                // The like count is shown one higher when the user has liked the circuit.
                circuitViewHolder.likesView.setText("" + (circuitInfo.likeCount + (liked ? 1 : 0)));
                // For example, downloadCount 12 with the id in scratch is shown as 13.
                circuitViewHolder.downloadsView.setText("" + (circuitInfo.downloadCount + (contains ? 1 : 0)));
                TextView textView = circuitViewHolder.dimensionsText;
                // Both labels are built from a string resource, a colon and the raw value.
                textView.setText(textView.getContext().getResources().getString(R.string.elements) + ": " + circuitInfo.dimensions);
                circuitViewHolder.sizeText.setText(textView.getContext().getResources().getString(R.string.connections) + ": " + circuitInfo.size);
                if (liked) {
                    circuitViewHolder.likedMarker.setVisibility(View.VISIBLE);
                    circuitViewHolder.unlikedMarker.setVisibility(View.GONE);
                } else {
                    circuitViewHolder.unlikedMarker.setVisibility(View.VISIBLE);
                    circuitViewHolder.likedMarker.setVisibility(View.GONE);
                }
                // unlikedIcon holds the copied_icon view and likedIcon holds not_copied_icon (see
                // onCreateViewHolder), so this branch shows the copied state, not likes.
                if (contains) {
                    circuitViewHolder.unlikedIcon.setVisibility(View.VISIBLE);
                    circuitViewHolder.likedIcon.setVisibility(View.GONE);
                } else {
                    circuitViewHolder.likedIcon.setVisibility(View.VISIBLE);
                    circuitViewHolder.unlikedIcon.setVisibility(View.GONE);
                }
                if (selected) {
                    circuitViewHolder.onIcon.setVisibility(View.VISIBLE);
                    circuitViewHolder.offIcon.setVisibility(View.GONE);
                } else {
                    circuitViewHolder.offIcon.setVisibility(View.VISIBLE);
                    circuitViewHolder.onIcon.setVisibility(View.GONE);
                }
                // New listeners are made on every bind so that they hold the current position and
                // item; onViewRecycled removes them again.
                circuitViewHolder.likeButton.setOnClickListener(new LikeClickListener(position, 0, this, circuitInfo));
                circuitViewHolder.itemView.setOnClickListener(new CircuitExploreClickListener(this, circuitViewHolder, circuitInfo, contains, position));
                return;
            case 1:
                ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;
                ThemeItem themeItem = (ThemeItem) ((ArrayList) this.items).get(position);
                View view = themeViewHolder.itemView;
                // Theme rows show as selected only when AppUtils.getBoolResource returns true for
                // this context and the row is at selectedIndex.
                boolean themeSelected = AppUtils.getBoolResource(view.getContext()) && this.selectedIndex == position;
                themeViewHolder.icon.setImageResource(themeItem.iconRes);
                themeViewHolder.title.setText(view.getContext().getString(themeItem.titleRes));
                themeViewHolder.description.setText(view.getContext().getString(themeItem.descriptionRes));
                view.setSelected(themeSelected);
                view.setOnClickListener(new ActionClickListener2(this, themeViewHolder, themeItem, 2));
                return;
            default:
                return;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0:
                // Inflated with attachToRoot false, because RecyclerView attaches row views
                // itself.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_explore_circuit, viewGroup, false);
                CircuitViewHolder circuitViewHolder = new CircuitViewHolder(inflate);
                circuitViewHolder.titleView = (TextView) inflate.findViewById(R.id.circuit_title);
                circuitViewHolder.likesView = (TextView) inflate.findViewById(R.id.circuit_likes);
                circuitViewHolder.downloadsView = (TextView) inflate.findViewById(R.id.circuit_downloads);
                circuitViewHolder.offIcon = inflate.findViewById(R.id.circuit_unselected_icon);
                circuitViewHolder.onIcon = inflate.findViewById(R.id.circuit_selected_icon);
                circuitViewHolder.dimensionsText = (TextView) inflate.findViewById(R.id.dimensions_text);
                circuitViewHolder.sizeText = (TextView) inflate.findViewById(R.id.size_text);
                circuitViewHolder.likeButton = inflate.findViewById(R.id.like_button);
                circuitViewHolder.likedMarker = inflate.findViewById(R.id.liked_marker);
                circuitViewHolder.unlikedMarker = inflate.findViewById(R.id.unliked_marker);
                circuitViewHolder.unlikedIcon = inflate.findViewById(R.id.copied_icon);
                circuitViewHolder.likedIcon = inflate.findViewById(R.id.not_copied_icon);
                return circuitViewHolder;
            case 1:
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tutorial_topic, viewGroup, false);
                ThemeViewHolder themeViewHolder = new ThemeViewHolder(inflate2);
                themeViewHolder.icon = (ImageView) inflate2.findViewById(R.id.tutorial_topic_icon);
                themeViewHolder.title = (TextView) inflate2.findViewById(R.id.tutorial_topic_title);
                themeViewHolder.description = (TextView) inflate2.findViewById(R.id.tutorial_topic_description);
                return themeViewHolder;
            default:
                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.price_item_layout, viewGroup, false);
                // PriceViewHolder is an inner class, so it must be created through the
                // GoPremiumLayout host instance.
                return ((GoPremiumLayout) this.host).new PriceViewHolder(inflate3);
        }
    }

    @Override
    public final void onViewRecycled(ViewHolder holder) {
        switch (this.mode) {
            case 0:
                CircuitViewHolder circuitViewHolder = (CircuitViewHolder) holder;
                // Clearing the listeners drops their hold on the old position and item until the
                // next bind.
                circuitViewHolder.likeButton.setOnClickListener(null);
                circuitViewHolder.itemView.setOnClickListener(null);
                return;
            case 1:
                ((ThemeViewHolder) holder).itemView.setOnClickListener(null);
                return;
            default:
                ((GoPremiumLayout.PriceViewHolder) holder).itemView.setOnClickListener(null);
                return;
        }
    }
}
