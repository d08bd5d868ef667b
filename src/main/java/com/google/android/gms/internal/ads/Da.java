package com.google.android.gms.internal.ads;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import app.callbacks.StartupListener;
import app.callbacks.GridConsumer;
import app.circuit.component.LookupGate;
import app.ui.EditorFragment;
import pla.MatrixUpdateCommand;
import app.circuit.component.ItemEvent;
import app.premium.DrawableCache;
import app.widget.drawing.Overlay;

/**
 * App code that the shrinker put into a class named like a Play services internal. Kind 10 is the
 * lamp's face: a disc, lit while the lamp is on, under its icon. Kind 3 is MainActivity's
 * StartupListener: p is the EULA view and q the activity, which the last onboarding page uses. Kind 2 takes the tables the
 * editor's PLA dialog confirms (q = EditorFragment, p = LookupGate) and applies them as an undoable
 * command.
 */
public final class Da implements Overlay, StartupListener, GridConsumer {
    /**
     * One Paint is shared by every instance; its color is set on each draw before the disc is
     * drawn.
     */
    private static final Paint DISC = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final int kind;
    public Object p;
    public Object q;

    /**
     * With this constructor p and q stay null.
     */
    public Da(int kind, boolean unused) {
        this.kind = kind;
    }

    public Da(int kind, Object p, Object q) {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    /**
     * Library role (kind 0, the ads SDK's query-info request for p with q): the ads SDK is not part
     * of this build, so no query info is made and the callback is not called.
     */
    public void p(Object callback) {
    }

    /** For the app kinds: q is the owner that made it and p the view or element it works on. */
    public Da(Object owner, Object target, int kind, boolean unused) {
        // The argument order differs from the other constructor: owner goes to q and target to p.
        this.kind = kind;
        this.p = target;
        this.q = owner;
    }

    @Override
    public void draw(Canvas canvas) {
        ItemEvent lamp = (ItemEvent) p;
        float width = lamp.getWidth();
        float height = lamp.getHeight();
        DISC.setColor(lamp.enabled ? DrawableCache.spareId17 : DrawableCache.spareId11);
        // Radius is 0.4 of the smaller side, e.g. 100 by 60 gives a disc of radius 24 at (50, 30).
        canvas.drawCircle(width / 2, height / 2, Math.min(width, height) * 0.4F, DISC);
        Drawable icon = (Drawable) q;
        // The icon is a square a third of the smaller side, centred. For 90 by 60, size is 20 and
        // bounds are 35..55 by 20..40.
        int size = (int) (Math.min(width, height) / 3);
        icon.setBounds((int) (width / 2) - size / 2, (int) (height / 2) - size / 2, (int) (width / 2) + size / 2, (int) (height / 2) + size / 2);
        icon.draw(canvas);
    }

    @Override
    public void accept(boolean[][] andTable, boolean[][] orTable) {
        switch (kind) {
            case 2: {
                EditorFragment editor = (EditorFragment) q;
                LookupGate gate = (LookupGate) p;
                // The gate's current tables go in with the new ones, and componentId with them, so
                // undo can put the old tables back.
                editor.boardView.executeCommand(new MatrixUpdateCommand(gate.tableA, gate.tableB, andTable, orTable, gate.componentId));
                editor.collapseBottomSheet();
                return;
            }
            // Other kinds ignore the tables.
            default:
        }
    }
}
