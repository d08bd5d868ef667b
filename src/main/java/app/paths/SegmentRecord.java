/*
 * Record for an elbow connector between two linked points, holding an id, start and end InnerLinks
 * and an offsets array. copyWithId clones the links under a new id, instantiate resolves the links
 * into WireNodes and builds a configured ElbowConnector, and serialize writes the record as one
 * XML element.
 */
package app.paths;

import android.graphics.Paint;
import android.graphics.PointF;

import app.circuit.SubCircuitElement;

import element.CircuitElement;

import consent.BoardContext;

import hit.InnerLink;

import java.io.IOException;

import util.BoolArrays;

import org.xmlpull.v1.XmlSerializer;

import app.circuit.component.ElbowConnector;
import app.circuit.component.WireNode;

import app.premium.DrawableCache;

import signal.StyleHolder;

import records.Record;

public final class SegmentRecord extends Record {
    public final InnerLink endSelection;
    public final float[] offsets;
    public final InnerLink startSelection;

    /**
     * The offsets array is stored as passed in, with no copy made here.
     */
    public SegmentRecord(long id, InnerLink start, InnerLink end, float[] offsets) {
        this.startSelection = start;
        this.endSelection = end;
        this.id = id;
        this.offsets = offsets;
    }

    @Override
    public final Record copyWithId(long newTimestamp) {
        InnerLink start = startSelection;
        // Each link is rebuilt through copy(kind, elementId), so the new record holds different
        // link objects from this one.
        InnerLink startInterpolated = start.copy(start.kind, start.elementId);
        InnerLink end = endSelection;
        return new SegmentRecord(newTimestamp, startInterpolated, end.copy(end.kind, end.elementId), BoolArrays.copyOf(offsets));
    }

    @Override
    public final CircuitElement instantiate(SubCircuitElement subCircuit) {
        // Both links must resolve to WireNode elements, or the casts throw ClassCastException.
        WireNode startShape = (WireNode) startSelection.resolve(subCircuit);
        WireNode endShape = (WireNode) endSelection.resolve(subCircuit);
        long newTimestamp = id;
        BoardContext boardContext = subCircuit.context;
        float[] oldOffsets = BoolArrays.copyOf(offsets);
        ElbowConnector connector = new ElbowConnector(newTimestamp, 0.0f, 0.0f, boardContext);
        // The connector gets this record's own link objects, not copies.
        connector.startAnchor = startSelection;
        connector.endAnchor = endSelection;
        connector.styleState = new StyleHolder();
        Paint paint = new Paint();
        connector.paint = paint;
        connector.midA = new PointF();
        connector.midB = new PointF();
        connector.midC = new PointF();
        // Both offset arrays have a fixed capacity of 66.
        connector.offsets = new float[66];
        connector.extraOffsets = new float[66];
        connector.hitBuffer = new double[1];
        connector.startShape = startShape;
        connector.endShape = endShape;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(DrawableCache.spareId3);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The hit radius is five times DrawableCache.spareId4.
        connector.hitRadius = DrawableCache.spareId4 * 5;
        // Copies at most 66 values. For example, 70 stored offsets keep the first 66 and drop 4,
        // while 10 offsets leave indices 10 to 65 at 0.0.
        int n = Math.min(66, oldOffsets.length);
        for (int i = 0; i < n; i++) {
            float value = oldOffsets[i];
            connector.offsets[i] = value;
            connector.extraOffsets[i] = value;
        }
        return connector;
    }

    @Override
    public final void serialize(XmlSerializer xmlSerializer) throws IOException {
        // Writes create_path_strategy with id and offsets attributes, then selectionA for the
        // start link and selectionB for the end link.
        xmlSerializer.startTag(null, "create_path_strategy");
        xmlSerializer.attribute(null, "id", String.valueOf(id));
        StringBuilder offsetStrBuilder = new StringBuilder();
        for (float offset : offsets) {
            // Every offset is followed by a space, so {1.0, 2.5} becomes "1.0 2.5 " with a
            // trailing space.
            offsetStrBuilder.append(Float.valueOf(offset)).append(" ");
        }
        xmlSerializer.attribute(null, "offsets", offsetStrBuilder.toString());
        xmlSerializer.startTag(null, "selectionA");
        startSelection.serialize(xmlSerializer);
        xmlSerializer.endTag(null, "selectionA");
        xmlSerializer.startTag(null, "selectionB");
        endSelection.serialize(xmlSerializer);
        xmlSerializer.endTag(null, "selectionB");
        xmlSerializer.endTag(null, "create_path_strategy");
    }
}
