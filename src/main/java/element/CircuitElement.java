/*
 * Abstract base for circuit elements placed on a board, holding identity, position, bounding
 * edges, hit margins, rotation, a display label and one renderer object. The constructor stores
 * position, margins and the board, builds the label from a string resource picked through the
 * subclass's getTypeIndex plus the numeric id, then walks a chain of instanceof tests to build and
 * configure the renderer for the runtime type, using drawables and colors from the board view's
 * context. Subclasses supply pin lookup and enumeration, moving, drawing, pin hit testing and
 * record creation. The base answers bounds queries and point hit tests from the left, right, top
 * and bottom edges widened by the margins.
 */
package element;

import bank.BitBankDrawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.tasks.GenericHolder;
import chip.ChipDrawer;

import app.circuit.component.BitBankNode;
import app.circuit.component.BusElement;
import app.circuit.component.ClockSource;
import app.circuit.component.ClockedSRLatch;
import app.circuit.component.ComplementDriverB;
import app.circuit.component.ContainerNode;
import app.circuit.component.CounterNode;
import app.circuit.component.ElbowConnector;
import app.circuit.component.EnableFlipFlopComponent;
import app.circuit.component.FlipFlopComponent;
import app.circuit.component.FlipFlopNode;
import app.circuit.component.GatedFlipFlop;
import app.circuit.component.GatedLatch;
import app.circuit.component.IconModel;
import app.circuit.component.LightSensorComponent;
import app.circuit.component.InputGroup;
import app.circuit.component.IntegratedChip;
import app.circuit.component.LatchNode;
import app.circuit.component.LookupGate;
import app.circuit.component.ModuleNode;
import app.circuit.component.OutputNode;
import app.circuit.component.ProbeNode;
import app.circuit.component.ProbePin;
import app.circuit.component.PulseTimerNode;
import app.circuit.component.RegisterNode;
import app.circuit.component.SRLatch;
import app.circuit.component.InputBusElement;
import app.circuit.component.SelectorChip;
import app.circuit.component.Subcircuit;
import app.circuit.component.ThermometerDecoder;
import app.circuit.component.TiltComponent;
import app.circuit.component.TimerNode;
import app.circuit.component.ToggleComponent;
import app.circuit.component.ToggleNode;
import app.circuit.component.ValueComponent;
import app.circuit.component.ItemEvent;

import app.widget.drawing.ArcTextDrawer;
import app.widget.drawing.IconRowDrawer;
import drawing.ImageDrawer;
import app.widget.drawing.Overlay;
import app.widget.drawing.SegmentDrawer;
import drawing.ShapeDrawer;
import drawing.SubcircuitDrawer;
import drawing.ValueDrawer;

import app.premium.DrawableCache;

import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;
import com.google.android.gms.internal.ads.Da;
import com.google.android.gms.internal.ads.ji;

import java.util.ArrayList;
import java.util.UUID;

import dialog.ColorPickerDialogListener;

import consent.BoardContext;

import hit.HitInfo;

import records.Record;

import signal.Connectable;

public abstract class CircuitElement {
    /**
     * Random per instance and made at construction, so two elements built with the same
     * componentId still get different values.
     */
    public final String uuid = UUID.randomUUID().toString();
    /**
     * Also appended to the label in the constructor, so it is readable by users as well as used as
     * an identifier.
     */
    public final long componentId;
    public final BoardContext board;
    /**
     * All four margins start at DrawableCache.spareId12 in the constructor; contains widens the
     * bounds by them, so a larger margin makes the element easier to hit without changing its
     * drawn bounds.
     */
    public int hitMarginTop;
    public int hitMarginLeft;
    public int hitMarginRight;
    public int hitMarginBottom;
    /**
     * Chosen once in the constructor from the runtime type and never reassigned; it is null for
     * any type that none of the instanceof branches matches.
     */
    public final Overlay renderer;
    public String name;
    public String label;
    /**
     * Counted in quarters by setRotation; the base stores it without wrapping or range checks.
     */
    public int rotation = 0;

    public float posX;
    public float posY;
    /**
     * Not set by this constructor, so they stay 0 until a subclass assigns them. contains treats
     * top as the larger vertical value and bottom as the smaller one.
     */
    public float left, right, top, bottom;

    /**
     * The position is stored as given, but the edges are not derived from it here. The label and
     * renderer are fixed before any subclass constructor body runs.
     */
    public CircuitElement(long id, float x, float y, BoardContext board) {
        this.componentId = id;
        posX = x;
        posY = y;
        // A chained assignment, so all four margins share one starting value; subclasses may
        // change them afterwards.
        hitMarginBottom = hitMarginLeft = hitMarginRight = hitMarginTop = DrawableCache.spareId12;

        this.board = board;

        // getTypeIndex is abstract and runs here before the subclass constructor body, so subclass
        // fields are still at their defaults; GateNode, whose index depends on its kind, sets its
        // label again once kind is set.
        int arrayIndex = this.getTypeIndex();
        // The index from getTypeIndex selects a string resource id. For example, if that resource
        // reads "Clock" and id is 7, the label becomes "Clock 7".
        int layoutId = DrawableCache.indexToLayoutId.get(arrayIndex);
        // The cast requires board.boardView to be a BoardView; any other object throws
        // ClassCastException while the element is being constructed.
        this.label = ((BoardView) board.boardView).getContext().getString(layoutId) + " " + id;

        // The same context serves every drawable, color and configuration lookup in the branches
        // below.
        Context context = ((BoardView)board.boardView).getContext();

        // Pick the renderer matching this element's concrete type.
        Overlay renderer = null;

        // The first matching branch wins, so a type that is a subclass of another listed type gets
        // the earlier branch. The branches are ordered, or given explicit exclusions, so that each
        // type gets its intended renderer.
        if (this instanceof ToggleComponent) {
            ShapeDrawer shapeDrawer = new ShapeDrawer(2);
            ToggleComponent model = (ToggleComponent)this;
            shapeDrawer.model = model;
            shapeDrawer.offIcon = context.getDrawable(R.drawable.ic_input_off);
            shapeDrawer.onIcon = context.getDrawable(R.drawable.ic_input_on);

            // The ratio comes from the on icon alone. For example, an intrinsic width of 96 and
            // height of 48 gives 2.0.
            float aspectRatio = (float) shapeDrawer.onIcon.getIntrinsicWidth() / (float) shapeDrawer.onIcon.getIntrinsicHeight();
            shapeDrawer.aspectRatio = aspectRatio;
            renderer = shapeDrawer;
        } else if (this instanceof ToggleNode) {
            ShapeDrawer shapeDrawer = new ShapeDrawer(0);
            ToggleNode model = (ToggleNode)this;
            shapeDrawer.model = model;
            shapeDrawer.offIcon = context.getDrawable(R.drawable.ic_light_off);
            shapeDrawer.onIcon = context.getDrawable(R.drawable.ic_light_on);

            float aspectRatio = (float) shapeDrawer.onIcon.getIntrinsicWidth() / (float) shapeDrawer.onIcon.getIntrinsicHeight();
            shapeDrawer.aspectRatio = aspectRatio;
            renderer = shapeDrawer;
        } else if (this instanceof ItemEvent) {
            Da btnDrawer = new Da(10, false);
            ItemEvent model = (ItemEvent)this;
            btnDrawer.p = model;
            btnDrawer.q = context.getDrawable(R.drawable.ic_expand);
            renderer = btnDrawer;
        } else if (this instanceof ContainerNode) {
            ColorPickerDialogListener imageDrawer = new ColorPickerDialogListener(9, false);
            ContainerNode model = (ContainerNode)this;
            imageDrawer.node = model;
            // mutate gives this element its own drawable state, so later tinting or alpha changes
            // do not reach other drawables loaded from the same resource.
            imageDrawer.graphic = context.getDrawable(R.drawable.ic_container).mutate();
     
            Paint pen = new Paint();
            pen.setStyle(Paint.Style.FILL_AND_STROKE);
            imageDrawer.secondary = pen;
            renderer = imageDrawer;
        } else if (this instanceof RegisterNode) {
            ChipDrawer chipDrawer = new ChipDrawer(3);
            RegisterNode model = (RegisterNode)this;
            chipDrawer.node = model;
     
            Paint pen = new Paint();
            pen.setStyle(Paint.Style.FILL_AND_STROKE);
            chipDrawer.paint = pen;
     
            // Unlike IntegratedChip and ModuleNode, which set size to -1, the register drawer
            // takes its size from DrawableCache.spareId6.
            chipDrawer.size = DrawableCache.spareId6;
     
     
            Paint pen2 = new Paint();
            pen2.setStyle(Paint.Style.FILL_AND_STROKE);
            // The accent paint carries the shadow color, while the main paint is left at its
            // default color for the drawer to set.
            pen2.setColor(context.getResources().getColor(R.color.shadow));
     
            chipDrawer.accent = pen2;
            renderer = chipDrawer;
        } else if (this instanceof InputBusElement) {
            // InputBusElement and InputGroup load the same four segment drawables and differ only
            // in the SegmentDrawer constructor argument, 1 here and 0 for InputGroup.
            SegmentDrawer segmentRenderer = new SegmentDrawer(1);
            InputBusElement model = (InputBusElement)this;
            segmentRenderer.model = model;
            segmentRenderer.offVertical = context.getDrawable(R.drawable.ic_segment_off_l_v);
            segmentRenderer.offHorizontal = context.getDrawable(R.drawable.ic_segment_off_l_h);

            // The ratio comes from the off vertical segment and applies to all four segment
            // images.
            float aspectRatio = (float) segmentRenderer.offVertical.getIntrinsicWidth() / (float) segmentRenderer.offVertical.getIntrinsicHeight();
            segmentRenderer.aspectRatio = aspectRatio;
            segmentRenderer.onVertical = context.getDrawable(R.drawable.ic_segment_on_l_v);
            segmentRenderer.onHorizontal = context.getDrawable(R.drawable.ic_segment_on_l_h);
            renderer = segmentRenderer;
        } else if (this instanceof Subcircuit) {
            SubcircuitDrawer subcircuitDrawer = new SubcircuitDrawer();
            Subcircuit subcircuit = (Subcircuit)this;
            subcircuitDrawer.subcircuit = subcircuit;

            Drawable drawable = context.getDrawable(R.drawable.ic_box);
            subcircuitDrawer.image = drawable;

            float aspectRatio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
            subcircuitDrawer.aspectRatio = aspectRatio;
            renderer = subcircuitDrawer;
        } else if (this instanceof InputGroup) {
            SegmentDrawer segmentRenderer = new SegmentDrawer(0);
            InputGroup model = (InputGroup)this;
            segmentRenderer.model = model;
            segmentRenderer.offVertical = context.getDrawable(R.drawable.ic_segment_off_l_v);
            segmentRenderer.offHorizontal = context.getDrawable(R.drawable.ic_segment_off_l_h);

            float aspectRatio = (float) segmentRenderer.offVertical.getIntrinsicWidth() / (float) segmentRenderer.offVertical.getIntrinsicHeight();
            segmentRenderer.aspectRatio = aspectRatio;
            segmentRenderer.onVertical = context.getDrawable(R.drawable.ic_segment_on_l_v);
            segmentRenderer.onHorizontal = context.getDrawable(R.drawable.ic_segment_on_l_h);
            renderer = segmentRenderer;
        } else if (this instanceof TimerNode) {
            ArcTextDrawer arcTextDrawer = new ArcTextDrawer();
            TimerNode model = (TimerNode)this;
            arcTextDrawer.model = model;
     
            Paint pen = new Paint();
            pen.setStyle(Paint.Style.STROKE);
            pen.setStrokeCap(Paint.Cap.ROUND);
            // The round-capped stroke is as wide as DrawableCache.spareId3, which the clock and
            // chip branches also use for their stroke widths.
            pen.setStrokeWidth(DrawableCache.spareId3);
            arcTextDrawer.paint = pen;
     
            Drawable drawable = context.getDrawable(R.drawable.ic_timer_wheel);
            arcTextDrawer.pointer = drawable;

            float aspectRatio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
            arcTextDrawer.aspectRatio = aspectRatio;
            // Any TimerNode that is not a PulseTimerNode is drawn inverted, so pulse timers are
            // the only ones left upright.
            arcTextDrawer.inverted = !(model instanceof PulseTimerNode);
            renderer = arcTextDrawer;
        } else if (this instanceof TiltComponent) {
            ImageDrawer imageDrawer = new ImageDrawer(0);
            TiltComponent model = (TiltComponent)this;
            imageDrawer.model = model;
     
            Drawable drawable = context.getDrawable(R.drawable.ic_tilt);
            imageDrawer.image = drawable;

            float aspectRatio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
            imageDrawer.aspectRatio = aspectRatio;
            // flip is true only when the device layout direction is right-to-left; the same test
            // sets the mirroring flag in several later branches.
            imageDrawer.flip = (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
            renderer = imageDrawer;
        } else if (this instanceof ClockSource) {
            ShapeDrawer shapeDrawer = new ShapeDrawer(1);
            ClockSource model = (ClockSource)this;
            shapeDrawer.model = model;
     
            Paint pen = new Paint();
            pen.setStyle(Paint.Style.STROKE);
            pen.setStrokeCap(Paint.Cap.ROUND);
            pen.setStrokeWidth(DrawableCache.spareId3);
            shapeDrawer.offIcon = context.getDrawable(R.drawable.ic_wave_off);
            shapeDrawer.onIcon = context.getDrawable(R.drawable.ic_wave_on);

            float aspectRatio = (float) shapeDrawer.onIcon.getIntrinsicWidth() / (float) shapeDrawer.onIcon.getIntrinsicHeight();
            shapeDrawer.aspectRatio = aspectRatio;
            renderer = shapeDrawer;
        } else if (this instanceof LookupGate) {
            ColorPickerDialogListener imageDrawer = new ColorPickerDialogListener(11, false);
            LookupGate model = (LookupGate)this;
            imageDrawer.node = model;
     
        
            Paint pen = new Paint();
            pen.setStyle(Paint.Style.FILL_AND_STROKE);
            // The fill paint handed over as graphic takes DrawableCache.spareId6 as its color, and
            // the stroke paint handed over as secondary takes the shadow color.
            pen.setColor(DrawableCache.spareId6);
            imageDrawer.graphic = pen;
     
            Paint pen2 = new Paint();
            pen2.setStyle(Paint.Style.FILL_AND_STROKE);
            pen2.setColor(DrawableCache.spareId8);
     
            Paint pen3 = new Paint();
            pen3.setStyle(Paint.Style.STROKE);
            pen3.setColor(context.getResources().getColor(R.color.shadow));
     
            imageDrawer.secondary = pen3;
            renderer = imageDrawer;
        } else if (this instanceof IntegratedChip) {
            ChipDrawer chipDrawer = new ChipDrawer(5);
            IntegratedChip model = (IntegratedChip)this;
            // A size of -1 is shared with ModuleNode, while RegisterNode and ElbowConnector set an
            // explicit size.
            chipDrawer.size = -1;
            chipDrawer.node = model;
     
            Paint pen = new Paint();
            pen.setStyle(Paint.Style.STROKE);
            pen.setStrokeWidth(DrawableCache.spareId3);
            chipDrawer.paint = pen;
     
            chipDrawer.accent = context.getDrawable(R.drawable.ic_drawer).mutate();
            // The cap is set after the paint is handed to the drawer, and it still takes effect
            // because the drawer holds the same Paint object.
            pen.setStrokeCap(Paint.Cap.ROUND);
            renderer = chipDrawer;
        } else if (this instanceof ModuleNode) {
            // Same setup as the IntegratedChip branch except for the ChipDrawer constructor
            // argument, 4 instead of 5.
            ChipDrawer chipDrawer = new ChipDrawer(4);
            ModuleNode model = (ModuleNode)this;
            chipDrawer.size = -1;
            chipDrawer.node = model;
     
            Paint pen = new Paint();
            pen.setStyle(Paint.Style.STROKE);
            pen.setStrokeWidth(DrawableCache.spareId3);
            chipDrawer.paint = pen;
     
            chipDrawer.accent = context.getDrawable(R.drawable.ic_drawer).mutate();
            pen.setStrokeCap(Paint.Cap.ROUND);
            renderer = chipDrawer;
        } else if (this instanceof SRLatch && !(this instanceof ClockedSRLatch)) {
            // These eight branches share one pattern: the cluster and cooldown images follow the
            // latch kind (SR, D, D with enable, or JK), and the connector is ic_gate_connector_v
            // for the first four branches and ic_gate_connector_vt for the last four.
            renderer = new IconRowDrawer(context, (IconModel)this, R.drawable.ic_gate_cluster_sr, R.drawable.ic_gate_cooldown_sr, R.drawable.ic_gate_connector_v);
        } else if (this instanceof LatchNode) {
            renderer = new IconRowDrawer(context, (IconModel)this, R.drawable.ic_gate_cluster_d, R.drawable.ic_gate_cooldown_d, R.drawable.ic_gate_connector_v);
        } else if (this instanceof GatedLatch) {
            renderer = new IconRowDrawer(context, (IconModel)this, R.drawable.ic_gate_cluster_d_cen, R.drawable.ic_gate_cooldown_d_cen, R.drawable.ic_gate_connector_v);
        } else if (this instanceof EnableFlipFlopComponent) {
            renderer = new IconRowDrawer(context, (IconModel)this, R.drawable.ic_gate_cluster_jk, R.drawable.ic_gate_cooldown_jk, R.drawable.ic_gate_connector_v);
        } else if (this instanceof ClockedSRLatch) {
            renderer = new IconRowDrawer(context, (IconModel)this, R.drawable.ic_gate_cluster_sr, R.drawable.ic_gate_cooldown_sr, R.drawable.ic_gate_connector_vt);
        } else if (this instanceof FlipFlopNode) {
            renderer = new IconRowDrawer(context, (IconModel)this, R.drawable.ic_gate_cluster_d, R.drawable.ic_gate_cooldown_d, R.drawable.ic_gate_connector_vt);
        } else if (this instanceof GatedFlipFlop) {
            renderer = new IconRowDrawer(context, (IconModel)this, R.drawable.ic_gate_cluster_d_cen, R.drawable.ic_gate_cooldown_d_cen, R.drawable.ic_gate_connector_vt);
        } else if (this instanceof FlipFlopComponent) {
            renderer = new IconRowDrawer(context, (IconModel)this, R.drawable.ic_gate_cluster_jk, R.drawable.ic_gate_cooldown_jk, R.drawable.ic_gate_connector_vt);
        } else if (this instanceof ComplementDriverB) {
            ImageDrawer imageDrawer = new ImageDrawer(2);
            ComplementDriverB model = (ComplementDriverB)this;
            imageDrawer.model = model;
     
            // Besides the image, the branch sets only the RTL flip flag, mirroring the
            // TiltComponent branch with ImageDrawer mode 2.
            Drawable drawable = context.getDrawable(R.drawable.ic_compl_driver);
            imageDrawer.image = drawable;

            float aspectRatio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
            imageDrawer.aspectRatio = aspectRatio;
            imageDrawer.flip = (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
            renderer = imageDrawer;
        } else if (this instanceof LightSensorComponent) {
            GenericHolder textDrawer = new GenericHolder(1, false);
            LightSensorComponent model = (LightSensorComponent)this;
            textDrawer.holder = model;
     
            Drawable drawable = context.getDrawable(R.drawable.ic_hex7);
            // The delegate here is a drawable, while the SelectorChip branch below puts a Paint in
            // the same field.
            textDrawer.delegate = drawable;

            textDrawer.flag = (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
            renderer = textDrawer;
        } else if (this instanceof SelectorChip) {
            GenericHolder textDrawer = new GenericHolder(2, false);
            SelectorChip model = (SelectorChip)this;
            textDrawer.holder = model;
     
            Paint pen = new Paint();
            pen.setStyle(Paint.Style.STROKE);
            // Float division gives exactly half of spareId3, so an odd width such as 3 becomes
            // 1.5.
            pen.setStrokeWidth(DrawableCache.spareId3 / 2f);
            pen.setColor(DrawableCache.spareId14);
            pen.setStrokeCap(Paint.Cap.ROUND);
            textDrawer.delegate = pen;
            textDrawer.flag = (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
            renderer = textDrawer;
        } else if (this instanceof ValueComponent) {
            ValueDrawer valueDrawer = new ValueDrawer();
            ValueComponent model = (ValueComponent)this;
            valueDrawer.model = model;

            Paint pen = new Paint();
            valueDrawer.paint = pen;
            pen.setStyle(Paint.Style.FILL_AND_STROKE);
            // These four colors cover low, high, high-impedance and base wire states.
            valueDrawer.colorLow = context.getColor(R.color.low);
            valueDrawer.colorHigh = context.getColor(R.color.high);
            valueDrawer.colorHighZ = context.getColor(R.color.high_z);
            valueDrawer.colorBase = context.getColor(R.color.local_wire_base);
            valueDrawer.mirrored = (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
            renderer = valueDrawer;
        } else if (this instanceof ThermometerDecoder) {
            ImageDrawer imageDrawer = new ImageDrawer(1);
            ThermometerDecoder model = (ThermometerDecoder)this;
            imageDrawer.model =  model;
     
            // The same wheel drawable as the TimerNode branch, drawn through ImageDrawer mode 1
            // instead of ArcTextDrawer.
            Drawable drawable = context.getDrawable(R.drawable.ic_timer_wheel);
            imageDrawer.image = drawable;

            float aspectRatio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
            imageDrawer.aspectRatio = aspectRatio;
            imageDrawer.flip = (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
            renderer = imageDrawer;
        } else if (this instanceof BitBankNode) {
            BitBankDrawer bitBankDrawer = new BitBankDrawer(0);
            BitBankNode model = (BitBankNode)this;
            bitBankDrawer.node = model;
            // The only setting besides the node is the right-to-left flag.
            bitBankDrawer.rtl = (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
            renderer = bitBankDrawer;
        } else if (this instanceof ProbeNode) {
            // ProbeNode, CounterNode, BusElement and OutputNode share this setup and differ only
            // in the first constructor argument: 13, 10, 12 and 14.
            ColorPickerDialogListener imageDrawer = new ColorPickerDialogListener(13, false);
            ProbeNode model = (ProbeNode)this;
            imageDrawer.node = model;
     
            Paint pen = new Paint();
            pen.setStyle(Paint.Style.FILL_AND_STROKE);
            imageDrawer.graphic = pen;
     
            // The width and color are set after the paint is handed over, and they still apply
            // because the drawer keeps the same Paint object.
            pen.setStrokeWidth(DrawableCache.spareId3/2);
             
            pen.setColor(DrawableCache.spareId6);
            renderer = imageDrawer;
        } else if (this instanceof ProbePin) {
            ji textDrawer = new ji(12);
            ProbePin model = (ProbePin)this;
            textDrawer.p = model;
            textDrawer.q = context.getDrawable(R.drawable.ic_expand);
            renderer = textDrawer;
        } else if (this instanceof CounterNode) {
            ColorPickerDialogListener imageDrawer = new ColorPickerDialogListener(10, false);
            CounterNode model = (CounterNode)this;
            imageDrawer.node = model;
     
            Paint pen = new Paint();
            pen.setStyle(Paint.Style.FILL_AND_STROKE);
            imageDrawer.graphic = pen;
     
            pen.setStrokeWidth(DrawableCache.spareId3/2);
             
            pen.setColor(DrawableCache.spareId6);
            renderer = imageDrawer;
        } else if (this instanceof BusElement) {
            ColorPickerDialogListener imageDrawer = new ColorPickerDialogListener(12, false);
            BusElement model = (BusElement)this;
            imageDrawer.node = model;
     
            Paint pen = new Paint();
            pen.setStyle(Paint.Style.FILL_AND_STROKE);
            imageDrawer.graphic = pen;
     
            pen.setStrokeWidth(DrawableCache.spareId3 / 2);
             
            pen.setColor(DrawableCache.spareId6);
            renderer = imageDrawer;
        } else if (this instanceof OutputNode) {
            ColorPickerDialogListener imageDrawer = new ColorPickerDialogListener(14, false);
            OutputNode model = (OutputNode)this;
            imageDrawer.node = model;
     
            Paint pen = new Paint();
            pen.setStyle(Paint.Style.FILL_AND_STROKE);
            imageDrawer.graphic = pen;
     
            pen.setStrokeWidth(DrawableCache.spareId3/2);
             
            pen.setColor(DrawableCache.spareId6);
            renderer = imageDrawer;
        } else if (this instanceof ElbowConnector) {
            ChipDrawer chipDrawer = new ChipDrawer(6);
            ElbowConnector model = (ElbowConnector)this;
            chipDrawer.node = model;
            chipDrawer.paint = context.getDrawable(R.drawable.ic_grid);
            chipDrawer.accent = context.getDrawable(R.drawable.ic_corner);
            // Five times DrawableCache.spareId2; for example, a value of 4 gives a size of 20.
            chipDrawer.size = DrawableCache.spareId2 * 5;
            renderer = chipDrawer;
        } else {
            // Types with no branch of their own keep a null renderer.
            renderer = null;
        }
        // The final field is assigned exactly once, after the whole chain has run.
        this.renderer = renderer;
    }

    /**
     * Each element resolves its own pin tags to connectable outputs; the base does not define the
     * tag format.
     */
    public abstract Connectable findOutputPin(String pinTag);

    public abstract Connectable findInputPin(String pinTag);

    /**
     * Defaults to false; subclasses override it to allow flipping.
     */
    public boolean isFlippable() {
        return false;
    }

    /**
     * Defaults to false; subclasses override it to allow dragging.
     */
    public boolean isDraggable() {
        return false;
    }

    /**
     * The raw ArrayList means the compiler checks no element type for the pins passed in.
     */
    public abstract void addInputPins(ArrayList collection);

    public abstract void addOutputPins(ArrayList collection);

    /**
     * These getters are final, so subclasses change the bounds only by writing the fields
     * themselves.
     */
    public final float getLeft() {
        return left;
    }

    public final float getRight() {
        return right;
    }

    public final float getTop() {
        return top;
    }

    public final float getBottom() {
        return bottom;
    }

    /**
     * Writes into a caller-owned RectF instead of returning a new one. The values are copied
     * unchanged, so the rect's top holds the larger vertical value.
     */
    public final void fillBounds(RectF boundsOut) {
        boundsOut.left = this.left;
        boundsOut.right = this.right;
        boundsOut.top = this.top;
        boundsOut.bottom = this.bottom;
    }

    /**
     * Both comparisons are strict and use the widened bounds. For example, with left 10, right 50,
     * bottom 20, top 60 and every margin 5, x must be in (5, 55) and y in (15, 65), so x equal to
     * 5 misses.
     */
    public final boolean contains(int x, int y) {
        return x > left - hitMarginLeft && x < right + hitMarginRight && y > bottom - hitMarginBottom && y < top + hitMarginTop;
    }

    /**
     * Runs from the base constructor to pick the label's string resource through
     * DrawableCache.indexToLayoutId.
     */
    public abstract int getTypeIndex();

    /**
     * Subclasses must update the position and the bounding edges themselves, since the base never
     * derives the edges from posX and posY.
     */
    public abstract void moveTo(float x, float y);

    /**
     * Stores the value as given; the renderer is not rebuilt and the bounds are not changed here.
     */
    public void setRotation(int quarters) {
        rotation = quarters;
    }

    /**
     * The two flags let the caller request selected or light rendering; what each changes is left
     * to the subclass.
     */
    public abstract void draw2(Canvas canvas, boolean isSelected, boolean lightVersion);

    /**
     * Unlike contains, which tests the element's whole area, this returns information about a pin
     * at the given point.
     */
    public abstract HitInfo getPinAt(int x, int y);

    /**
     * The time argument is handed to the subclass, which builds and returns the Record.
     */
    public abstract Record createAction(long time);
}
