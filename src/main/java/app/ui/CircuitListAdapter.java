package app.ui;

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

/**
 * Adapter with three modes: 0 circuits (selection starts at -1), 1 themes (starts at 0), other
 * go-premium rows.
 */
public final class CircuitListAdapter extends Adapter {
    public final int mode;
    public List items = new ArrayList<>();
    public int selectedIndex;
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
                boolean liked = ProjectCatalog.loadLikedIds(activity).contains(circuitInfo.id);
                // Selection is only drawn in the side-by-side layout.
                boolean selected = exploreTab.checkThread && this.selectedIndex == position;
                circuitViewHolder.titleView.setText(circuitInfo.title);
                // The like count is shown one higher when the user has liked the circuit.
                circuitViewHolder.likesView.setText("" + (circuitInfo.likeCount + (liked ? 1 : 0)));
                circuitViewHolder.downloadsView.setText("" + (circuitInfo.downloadCount + (contains ? 1 : 0)));
                TextView textView = circuitViewHolder.dimensionsText;
                textView.setText(textView.getContext().getResources().getString(2131755181) + ": " + circuitInfo.dimensions);
                circuitViewHolder.sizeText.setText(textView.getContext().getResources().getString(2131755125) + ": " + circuitInfo.size);
                if (liked) {
                    circuitViewHolder.likedMarker.setVisibility(0);
                    circuitViewHolder.unlikedMarker.setVisibility(8);
                } else {
                    circuitViewHolder.unlikedMarker.setVisibility(0);
                    circuitViewHolder.likedMarker.setVisibility(8);
                }
                if (contains) {
                    circuitViewHolder.unlikedIcon.setVisibility(0);
                    circuitViewHolder.likedIcon.setVisibility(8);
                } else {
                    circuitViewHolder.likedIcon.setVisibility(0);
                    circuitViewHolder.unlikedIcon.setVisibility(8);
                }
                if (selected) {
                    circuitViewHolder.onIcon.setVisibility(0);
                    circuitViewHolder.offIcon.setVisibility(8);
                } else {
                    circuitViewHolder.offIcon.setVisibility(0);
                    circuitViewHolder.onIcon.setVisibility(8);
                }
                // Listeners capture position at bind time; notifyItemChanged rebinds so they stay
                // current.
                circuitViewHolder.likeButton.setOnClickListener(new LikeClickListener(position, 0, this, circuitInfo));
                circuitViewHolder.itemView.setOnClickListener(new CircuitExploreClickListener(this, circuitViewHolder, circuitInfo, contains, position));
                return;
            case 1:
                ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;
                ThemeItem themeItem = (ThemeItem) ((ArrayList) this.items).get(position);
                View view = themeViewHolder.itemView;
                // Theme selection is only highlighted when the boolean resource is true.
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
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493054, viewGroup, false);
                CircuitViewHolder circuitViewHolder = new CircuitViewHolder(inflate);
                circuitViewHolder.titleView = (TextView) inflate.findViewById(2131296815);
                circuitViewHolder.likesView = (TextView) inflate.findViewById(2131296813);
                circuitViewHolder.downloadsView = (TextView) inflate.findViewById(2131296814);
                circuitViewHolder.offIcon = inflate.findViewById(2131296823);
                circuitViewHolder.onIcon = inflate.findViewById(2131296824);
                circuitViewHolder.dimensionsText = (TextView) inflate.findViewById(2131296476);
                circuitViewHolder.sizeText = (TextView) inflate.findViewById(2131296408);
                circuitViewHolder.likeButton = inflate.findViewById(2131296604);
                circuitViewHolder.likedMarker = inflate.findViewById(2131296825);
                circuitViewHolder.unlikedMarker = inflate.findViewById(2131296828);
                circuitViewHolder.unlikedIcon = inflate.findViewById(2131296450);
                circuitViewHolder.likedIcon = inflate.findViewById(2131296449);
                return circuitViewHolder;
            case 1:
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(2131493077, viewGroup, false);
                ThemeViewHolder themeViewHolder = new ThemeViewHolder(inflate2);
                themeViewHolder.icon = (ImageView) inflate2.findViewById(2131297000);
                themeViewHolder.title = (TextView) inflate2.findViewById(2131297001);
                themeViewHolder.description = (TextView) inflate2.findViewById(2131296999);
                return themeViewHolder;
            default:
                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(2131493039, viewGroup, false);
                // The go-premium mode requires host to be a GoPremiumLayout.
                return ((GoPremiumLayout) this.host).new PriceViewHolder(inflate3);
        }
    }

    @Override
    public final void onViewRecycled(ViewHolder holder) {
        // Clearing listeners stops a recycled holder from acting on the item it last showed.
        switch (this.mode) {
            case 0:
                CircuitViewHolder circuitViewHolder = (CircuitViewHolder) holder;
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
