/*
 * Holds a saved sub-circuit as a record: position, id, name, command list, pin infos, string-keyed
 * inner links, undo count and label groups used as time diagrams. copyWithId builds a new record,
 * copying pin infos, inner links and label groups through their copy methods while sharing the
 * Circuit commands in a new list. createState turns the record into a live SubCircuitElement,
 * making one fresh WireNode per pin info. serialize writes everything except the transient fields
 * as nested XML under "create_circuit_strategy".
 */
package app.model;

import android.text.TextUtils;

import app.editor.CircuitEditor;

import records.Record;

import connection.ConnectionPoint;

import app.circuit.SubCircuitElement;

import element.CircuitElement;

import app.circuit.node.Link;

import app.circuit.node.PinInfo;

import app.circuit.component.WireNode;

import hit.InnerLink;

import model.LabelGroup;

import model.LabelItem;

import history.Circuit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

public final class CircuitStrategy extends Record {

    /**
     * Not written by serialize and not carried over by copyWithId, so a copy starts false;
     * createState passes the current value to the new element.
     */
    public transient boolean changed;

  public final ArrayList<Circuit> commands;

  public final ArrayList<PinInfo> nodeInfos;

  public final HashMap<String, InnerLink> innerLinks;

    /**
     * Built inside the constructor rather than passed in, so every record, copies included, has
     * its own; createState uses it to make the wire node for each pin.
     */
    public final transient ConnectionPoint portContext;

    /**
     * Written as the "undo_ops_count" attribute and passed unchanged to copies and created
     * elements.
     */
    public final int undoOpsCount;

    public String circuitName;

    /**
     * Each entry is written as a "time_diagram" element whose entries are expected to be LabelItem
     * objects.
     */
    public final ArrayList<LabelGroup> timeDiagrams;


    public CircuitStrategy(long id, float x, float y,
                           String name,
                           ArrayList<Circuit> commands,
                           ArrayList<PinInfo> nodeInfos,
                           HashMap<String, InnerLink> innerLinks,
                           int undoOpsCount,
                           ArrayList<LabelGroup> timeDiagrams) {
        this.id = id;
        this.x = x;
        this.y = y;

    this.commands = commands;
    this.nodeInfos = nodeInfos;
    this.innerLinks = innerLinks;

        portContext = new ConnectionPoint(-1L, 0, 0, true);

        this.undoOpsCount = undoOpsCount;

        circuitName = name;

        this.timeDiagrams = timeDiagrams;
    }

    @Override
    public final Record copyWithId(long id) {


        // Pin infos are copied one by one so that edits to the copy's pins don't reach this
        // record.
        ArrayList<PinInfo> nodeInfos = new ArrayList<>(this.nodeInfos.size());
        for (var arg : this.nodeInfos) {
            nodeInfos.add(arg.copy());
        }

        HashMap<String, InnerLink> links = new HashMap<>();
        for (Map.Entry<String, InnerLink> entry : this.innerLinks.entrySet()) {
            links.put(entry.getKey(), entry.getValue().copy(entry.getValue().kind, entry.getValue().elementId));
        }

        // Only the list is new; the Circuit objects inside it are shared by this record and the
        // copy.
        ArrayList<Circuit> actions = new ArrayList<>(commands);

        ArrayList<LabelGroup> timeDiagrams = new ArrayList<>();
        for (var arg : this.timeDiagrams) {
            timeDiagrams.add(arg.copy());
        }

        // Position, name and undo count carry over, and only the id is replaced.
        return new CircuitStrategy(id, x, y, circuitName, actions, nodeInfos, links, undoOpsCount, timeDiagrams);
    }

    @Override
    public final CircuitElement instantiate(SubCircuitElement subState) {
        // The element is passed to createState as the editor, which supplies both the wire nodes
        // and the board.
        return createState(subState);
    }

    public final SubCircuitElement createState(CircuitEditor circuitEditor) {
        long id = this.id;

    ArrayList<Link>
        links = new ArrayList<>(nodeInfos.size());
    for (var nodeInfo : nodeInfos) {
            // One new wire node per pin info, so links keep the order of nodeInfos; the PinInfo
            // objects themselves are shared, not copied as in copyWithId.
            WireNode port = portContext.create(circuitEditor);
            Link link = new Link();
            link.wire = port;
            link.info = nodeInfo;
            links.add(link);
        }

    HashMap<String, InnerLink>
        innerLinks = new HashMap<>();
    for (var entry : this.innerLinks.entrySet()) {
            innerLinks.put(entry.getKey(), entry.getValue().copy(entry.getValue().kind, entry.getValue().elementId));
        }

    ArrayList<LabelGroup>
        timeDiagrams = new ArrayList<>();
    for (var e: this.timeDiagrams) {
        timeDiagrams.add(e.copy());
    }

    // The commands list is handed over as is, so this record and the element share the same list.
    return new SubCircuitElement(
        id,
        x, y,
        circuitName,
        commands,
            circuitEditor.getBoard(),
            links,
            innerLinks,
            changed,
            undoOpsCount,
            timeDiagrams
        );
    }

    @Override
    public final void serialize(XmlSerializer out) throws IOException {
        out.startTag(null, "create_circuit_strategy");

    out.attribute(null, "x", String.valueOf(x));
    out.attribute(null, "y", String.valueOf(y));
    out.attribute(null, "id", String.valueOf(id));

    // The attribute is omitted when the name is null or empty, so a reader must accept its
    // absence.
    if (!TextUtils.isEmpty(circuitName)) {
      out.attribute(null, "circuit_name", circuitName);
    }

    out.attribute(null, "undo_ops_count", String.valueOf(undoOpsCount));

    out.startTag(null, "commands");
        for (var action : commands) {
            action.serialize(out);
        }
    out.endTag(null, "commands");



    out.startTag(null, "node_infos");
        for (var nodeInfo : nodeInfos) {
            nodeInfo.write(out);
        }
    out.endTag(null, "node_infos");


    out.startTag(null, "inner_links");
        // Each link becomes a "key" element followed by a "value" element; the order follows
        // HashMap iteration, which is unspecified.
        for (var entry : innerLinks.entrySet()) {
            out.startTag(null, "key");
            out.text(entry.getKey());
            out.endTag(null, "key");

      out.startTag(null, "value");
            entry.getValue().serialize(out);
      out.endTag(null, "value");
        }
    out.endTag(null, "inner_links");


    out.startTag(null, "time_diagrams");
        for (var timeDiagram : timeDiagrams) {
            out.startTag(null, "time_diagram");
            out.attribute(null, "id", String.valueOf(timeDiagram.id));
            out.attribute(null, "name", timeDiagram.name);
            out.attribute(null, "slice_time", String.valueOf(timeDiagram.sliceTime));
            out.attribute(null, "step_count", String.valueOf(timeDiagram.stepCount));
            out.attribute(null, "show_pins", String.valueOf(timeDiagram.showPins));
            out.startTag(null, "entries");
            for (Object element : timeDiagram.entries) {
                // A cast failure raises ClassCastException and leaves the output half written.
                LabelItem item = (LabelItem) element;
                out.startTag(null, "time_entry");
                out.attribute(null, "id", String.valueOf(item.id));
                out.attribute(null, "name", item.name);
                out.attribute(null, "color", String.valueOf(item.color));
                // Frames are written as space-separated integers.
                StringBuilder frames = new StringBuilder();
                // For frames 1, 0, 1 the attribute becomes "1 0 1 " with a trailing space.
                for (Object frame : item.frames) {
                    frames.append((Integer) frame);
                    frames.append(" ");
                }
                out.attribute(null, "frames", frames.toString());
                out.startTag(null, "io_selection");
                item.ioSelection.serialize(out);
                out.endTag(null, "io_selection");
                out.endTag(null, "time_entry");
            }
            out.endTag(null, "entries");
            out.endTag(null, "time_diagram");
        }
    out.endTag(null, "time_diagrams");


    out.endTag(null, "create_circuit_strategy");


    }
}
