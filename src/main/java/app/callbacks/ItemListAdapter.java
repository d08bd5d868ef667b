package app.callbacks;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import util.BoolArrays;
import model.LabelGroup;
import model.LabelItem;
import storage.CircuitFile;
import mapping.ItemKindMapper;
import app.listeners.ToggleListener;
import app.circuit.node.PinInfo;
import app.ui.ActionClickListener2;
import app.ui.MultiClickListener;

import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.IcSetup;
import com.jallevex.logiccircuitsimulatorpro.ui.InsertProjectLayout;
import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramLayout;
import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramListLayout;
import com.jallevex.logiccircuitsimulatorpro.ui.UploaderLayout;

import java.util.ArrayList;

/**
 * One adapter class serves five list screens, and type selects the data shape, row layout and
 * binding for each.
 */
public final class ItemListAdapter extends b0.E_2 {

    // 0 =  IcSetup
    // 1 =  InsertProjectLayout
    // 2 =  TimeDiagramLayout
    // 3 =  TimeDiagramListLayout
    // 4 =  UploaderLayout

    public final int type;

    public final ViewGroup host;
    public ArrayList items;

    /**
     * Only this constructor leaves items null, so the IC setup host must assign the list before
     * the adapter counts or binds.
     */
    public ItemListAdapter(IcSetup host) {
        super();
        this.type = 0;
        this.host = host;
    }

    public ItemListAdapter(InsertProjectLayout host) {
        super();
        this.type = 1;
        this.host = host;
        this.items = new ArrayList();
    }

    public ItemListAdapter(TimeDiagramLayout host) {
        super();
        this.type = 2;
        this.host = host;
        this.items = new ArrayList();
    }

    public ItemListAdapter(TimeDiagramListLayout host) {
        super();
        this.type = 3;
        this.host = host;
        this.items = new ArrayList();
    }

    public ItemListAdapter(UploaderLayout host) {
        super();
        this.type = 4;
        this.host = host;
        this.items = new ArrayList();
    }

    @Override
    public int a() {
        switch (type) {
            case (0): {
                return items.size();
            }
            case (1): {
                return items.size();
            }
            case (2): {
                return items.size();
            }
            case (3): {
                return items.size();
            }
            default: {
                return items.size();
            }
        }
    }

    @Override
    public void f(b0.c0_2 target, int position) {
        switch (type) {
            case (0): {
                ItemViewHolder vh = (ItemViewHolder) target;
                PinInfo item = (PinInfo) items.get(position);
                vh.titleView.setText(item.name);

                TextView textView = vh.subtitleView;
                // The kind is mapped to an ordinal 0..3 for pin, project, label and group. Any
                // other value leaves subtitle null, which shows an empty text.
                int mappedItemKind = ItemKindMapper.ordinal(item.position);
                String subtitle = null;
                switch (mappedItemKind) {
                    case (0): {
                        subtitle = textView.getContext().getString(R.string.ic_setup_pin);
                        break;
                    }
                    case (1): {
                        subtitle = textView.getContext().getString(R.string.ic_setup_project);
                        break;
                    }
                    case (2): {
                        subtitle = textView.getContext().getString(R.string.ic_setup_label);
                        break;
                    }
                    case (3): {
                        subtitle = textView.getContext().getString(R.string.ic_setup_group);
                        break;
                    }
                }
                textView.setText(subtitle);

                // Edit uses ActionClickListener2, while delete and move share ItemButtonListener;
                // the move button's action 1 runs the edit branch.
                vh.editButton.setOnClickListener(new ActionClickListener2(this, item, vh, 3));
                vh.deleteButton.setOnClickListener(new ItemButtonListener(this, vh, 0));
                vh.moveButton.setOnClickListener(new ItemButtonListener(this, vh, 1));
                break;
            }
            case (1): {
                ProjectViewHolder vh = (ProjectViewHolder) target;
                final CircuitFile itemFile = (CircuitFile) items.get(position);

                TextView textView = vh.labelView;
                // An empty or null label falls back to the "no label" string.
                if (!TextUtils.isEmpty(itemFile.label)) {
                    textView.setText(itemFile.label);
                } else {
                    String target_ = textView.getContext().getResources().getString(R.string.no_label);
                    textView.setText(target_);
                }

                String size = textView.getContext().getResources().getString(R.string.titles_size);
                // Shown as "<Size title>: <size>", e.g. "Size: 12".
                vh.sizeView.setText(size + ": " + itemFile.size);
                String value = textView.getContext().getResources().getString(R.string.titles_logic_value);
                vh.valueView.setText(value + ": " + itemFile.value);

                // Click codes 9 and 10 tell MultiClickListener which screen the file came from.
                vh.a.setOnClickListener(new MultiClickListener(9, this, itemFile));
                break;
            }
            case (2): {
                final TimeDiagramViewHolder vh = (TimeDiagramViewHolder) target;

                // This local shadows the items field, so this.items is needed to reach the list.
                LabelItem items = (LabelItem) this.items.get(position);

                vh.titleView.setText(items.name);
                vh.thirdView.getBackground().setTint(items.color);

                vh.firstView.setOnClickListener(new TimeDiagramMenuListener(this, items, 0));
                vh.secondView.setOnClickListener(new TimeDiagramMenuListener(this, items, 1));
                vh.thirdView.setOnClickListener(new TimeDiagramMenuListener(this, items, 2));

                break;
            }
            case (3): {
                final TimeDiagramListViewHolder vh = (TimeDiagramListViewHolder) target;

                LabelGroup group = (LabelGroup) items.get(position);

                TextView titleView = vh.titleView;
                Switch aSwitch = vh.enabledSwitch;

                titleView.setText(group.name);

                // Each name is joined with ", " and the final separator is cut afterwards; e.g. A
                // and B give "A, B, ", which is trimmed to "A, B".
                StringBuilder labels = new StringBuilder("");
                ArrayList labelList = group.labels;
                for (Object label : labelList) {
                    labels.append(((LabelItem) label).name).append(", ");
                }
                // A group with no labels produces an empty builder and shows the "group empty"
                // text.
                if (TextUtils.isEmpty(labels.toString())) {
                    labels = new StringBuilder(vh.layout.getResources().getString(R.string.ic_setup_group_empty));
                } else {
                    labels = new StringBuilder(labels.toString().substring(0, labels.toString().length() - 2));
                }
                vh.subtitleView.setText(labels.toString());
                // Despite the view names, durationView shows the label count and dateView shows
                // the formatted total time.
                vh.durationView.setText(String.valueOf(labelList.size()));
                int totalSamples = group.sampleCount;
                vh.countView.setText(String.valueOf(totalSamples));
                // The total equals sampleCount times sampleDuration, e.g. 8 samples of 5 give 40.
                // The int product can overflow for large values.
                vh.dateView.setText(BoolArrays.format(totalSamples * group.sampleDuration));
                // The checked state is set before the new listener is attached, so restoring it
                // does not fire the previous row's toggle.
                aSwitch.setChecked(group.showPins);

                vh.a.setOnClickListener(new TimeDiagramListMenuListener(this, group, 0));
                vh.selectionView.setOnClickListener(new TimeDiagramListMenuListener(this, group, 1));
                vh.divider.setOnClickListener(new TimeDiagramListMenuListener(this, group, 2));
                aSwitch.setOnCheckedChangeListener(new ToggleListener(4, group));

                break;
            }
            default: {
                final TimeDiagramStatsViewHolder vh = (TimeDiagramStatsViewHolder) target;
                final CircuitFile itemFile = (CircuitFile) items.get(position);

                TextView textView = vh.nameView;
                if (!TextUtils.isEmpty(itemFile.name)) {
                    textView.setText(itemFile.name);
                } else {
                    String target_ = textView.getContext().getResources().getString(R.string.no_label);
                    textView.setText(target_);
                }

                String size = textView.getContext().getResources().getString(R.string.titles_size);
                vh.valueView.setText(size + ": " + itemFile.elementCount);
                String value = textView.getContext().getResources().getString(R.string.titles_logic_value);
                vh.unitView.setText(value + ": " + itemFile.connectionCount);

                vh.itemView.setOnClickListener(new MultiClickListener(10, this, itemFile));
                break;
            }
        }
    }

    @Override
    public b0.c0_2 g(ViewGroup p, int pos) {
        switch (type) {
            case (0): {
                View view = LayoutInflater.from(p.getContext()).inflate(R.layout.item_row, p, false);

                ItemViewHolder holder = new ItemViewHolder(view);

                holder.titleView = view.findViewById(R.id.title);
                holder.editButton = view.findViewById(R.id.edit);
                holder.subtitleView = view.findViewById(R.id.subtitle);
                holder.deleteButton = view.findViewById(R.id.delete);
                holder.moveButton = view.findViewById(R.id.move);

                return holder;
            }
            case (1): {

                View view = LayoutInflater.from(p.getContext()).inflate(R.layout.item_circuit, p, false);

                ProjectViewHolder holder = new ProjectViewHolder(view);

                holder.labelView = view.findViewById(R.id.label);
                holder.sizeView = view.findViewById(R.id.size);
                holder.valueView = view.findViewById(R.id.value);

                return holder;
            }
            case (2): {
                View view = LayoutInflater.from(p.getContext()).inflate(R.layout.item_time_diagram, p, false);

                TimeDiagramViewHolder holder = new TimeDiagramViewHolder(view);

                holder.titleView = view.findViewById(R.id.diagram_title);
                holder.firstView = view.findViewById(R.id.diagram_edit);
                holder.secondView = view.findViewById(R.id.diagram_delete);
                holder.thirdView = view.findViewById(R.id.colorPick);

                return holder;
            }
            case (3): {
                View view = LayoutInflater.from(p.getContext()).inflate(R.layout.item_time_diagram_list, p, false);

                // The type 3 holder looks up its own child views and needs the host layout.
                return new TimeDiagramListViewHolder((TimeDiagramListLayout) host, view);
            }
            default: {
                View view = LayoutInflater.from(p.getContext()).inflate(R.layout.item_circuit_logic_stats, p, false);

                TimeDiagramStatsViewHolder holder = new TimeDiagramStatsViewHolder(view);

                holder.nameView = view.findViewById(R.id.name);
                holder.valueView = view.findViewById(R.id.size);
                holder.unitView = view.findViewById(R.id.value);

                return holder;
            }
        }
    }

    @Override
    public void h(b0.c0_2 target) {
        switch (type) {
            case (0): {
                ItemViewHolder holder = (ItemViewHolder) target;
                holder.editButton.setOnClickListener(null);
                holder.deleteButton.setOnClickListener(null);
                holder.moveButton.setOnClickListener(null);
                break;
            }
            case (1): {
                ProjectViewHolder holder = (ProjectViewHolder) target;
                holder.a.setOnClickListener(null);
                break;
            }
            case (2): {
                TimeDiagramViewHolder holder = (TimeDiagramViewHolder) target;
                holder.firstView.setOnClickListener(null);
                holder.secondView.setOnClickListener(null);
                holder.thirdView.setOnClickListener(null);
                break;
            }
            case (3): {
                TimeDiagramListViewHolder holder = (TimeDiagramListViewHolder) target;
                holder.a.setOnClickListener(null);
                holder.selectionView.setOnClickListener(null);
                holder.divider.setOnClickListener(null);
                holder.enabledSwitch.setOnCheckedChangeListener(null);
                break;
            }
            default: {
                TimeDiagramStatsViewHolder holder = (TimeDiagramStatsViewHolder) target;
                holder.a.setOnClickListener(null);
                break;
            }
        }
    }

    /**
     * Numbers items separately per kind, counting 0, 1, 2... in list order; kind 2 is label, 1 is
     * project, 3 is group, and every other kind shares one counter. E.g. kinds [2,0,2] get indices
     * [0,0,1].
     */
    public void assignRowIndices() {
        int labelIdx = 0;
        int projectIdx = 0;
        int generalIdx = 0;
        int groupIdx = 0;
        for (Object item : items) {
            PinInfo i = (PinInfo) item;
            if (i.position == 2) {
                i.countPosition = labelIdx;
                labelIdx++;
            } else if (i.position == 1) {
                i.countPosition = projectIdx;
                projectIdx++;
            } else if (i.position == 3) {
                i.countPosition = groupIdx;
                groupIdx++;
            } else {
                i.countPosition = generalIdx;
                generalIdx++;
            }
        }
    }

}
