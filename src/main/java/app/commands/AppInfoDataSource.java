/*
 * Bundles three unrelated jobs behind one object whose untyped fields holder, source and data
 * change meaning per job. addComponent treats them as a list, a list of Circuit edits and the
 * SubCircuitElement those edits act on. buildAppInfoJson treats them as an ApplicationInfo, a
 * Context and a cached Base64 icon string. r treats them as a DE, an upstream Px and a scratch
 * byte array. The two int fields likewise serve as an edit counter, an icon size, or a window
 * length and a remaining count. An instance must be filled for one job before that job's method is
 * called, since the casts throw ClassCastException otherwise.
 */
package app.commands;

import app.dialog.DialogButtonListener;
import history.Circuit;
import app.circuit.SubCircuitElement;
import board.BoardController;
import app.project.OpenProjectTask;
import app.project.RectShape;
import app.util.ContextLookup;
import app.util.ContextRef;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Base64;

import com.jallevex.logiccircuitsimulatorpro.view.BoardView;
import com.google.android.gms.internal.ads.DE;
import com.google.android.gms.internal.ads.KE;
import com.google.android.gms.internal.ads.NB;
import com.google.android.gms.internal.ads.Px;
import com.google.android.gms.internal.ads.iz;
import com.google.android.gms.internal.ads.rq;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared holder: records executed edits, builds the app info JSON and reads
 * length-prefixed chunks from an upstream {@link Px}.
 */
public final class AppInfoDataSource implements Px {
    public Object holder;
    public Object source;
    public Object data;
    /**
     * In r, iconWidth is the number of bytes let through after each header, and iconHeight counts
     * how many of them are still owed; an iconHeight of 0 means the next call starts by reading a
     * header.
     */
    public int iconWidth;
    public int iconHeight;
    /**
     * Records an edit and applies it to the board. The edit is appended first, so it is in the
     * list while it runs; if execute reports failure it is taken back off the end, so the list
     * holds only applied edits.
     */
    public void addComponent(final Circuit circuitcomponent) {
        final SubCircuitElement circuit = ((SubCircuitElement)data);
        final List<Circuit> components = ((ArrayList<Circuit>)source);
        if (!components.add(circuitcomponent)) {
            return;
        }
        final boolean executed = circuitcomponent.execute(circuit);
        if (executed) {
            ((ArrayList)holder).clear();
            iconWidth += 1;
            BoardView boardView = (BoardView) circuit.context.boardView;
            final BoardController listener = boardView.listener;
            if (listener != null) listener.onChanged();
            boardView.invalidate();
        } else {
            components.remove(components.size() - 1);
        }
    }
    /**
     * Builds an object with name, packageName, adMobAppId and, when an icon can be had, the icon
     * as Base64 PNG with its pixel size. Label and icon come from the PackageManager of the
     * context found through ContextLookup. A NameNotFoundException is swallowed, so the matching
     * keys are simply left out.
     */
    public JSONObject buildAppInfoJson() throws JSONException {
        int archMiniIconSize = iconWidth;
        int dentWidth = iconHeight;
        final ApplicationInfo appInfo = (ApplicationInfo)holder;
        Context context = (Context)source;

        JSONObject applicationJSON = new JSONObject();
        try {
            String packageName = appInfo.packageName;
            RectShape defaultShape = OpenProjectTask.defaultShape;
            Context packageContext = ContextLookup.get(context).context;
            applicationJSON.put("name", packageContext.getPackageManager().
                    getApplicationLabel(packageContext.getPackageManager().getApplicationInfo(packageName, 0)));
        } catch (final PackageManager.NameNotFoundException e) {}
        applicationJSON.put("packageName", appInfo.packageName);

        String adMobAppId = null;
        try {
            // A RemoteException leaves the id null, and JSONObject.put with a null value removes
            // the key instead of storing null.
            adMobAppId = DialogButtonListener.instance.projectTask.getAdMobAppId(context);
        } catch (final RemoteException e) {}
        applicationJSON.put("adMobAppId", adMobAppId);

        // data works as a cache: an empty string means the icon has not been rendered yet, so
        // calls after a success skip the PackageManager and bitmap work. If no icon is found, data
        // stays empty and the next call tries again.
        if (((String)data).isEmpty()) {
            Drawable icon = null;
            try {
                ContextRef contextRef = ContextLookup.get(context);
                String packageName = appInfo.packageName;
                Context packageContext = contextRef.context;
                ApplicationInfo ai = packageContext.getPackageManager().getApplicationInfo(packageName, 0);
                packageContext.getPackageManager().getApplicationLabel(ai);
                icon = packageContext.getPackageManager().getApplicationIcon(ai);
            } catch (final PackageManager.NameNotFoundException e) {}
            String iconBase64 = "";
            if (icon != null) {
                // The drawable is scaled to fill a bitmap of iconWidth by iconHeight, for example
                // 96 by 96; Bitmap.createBitmap rejects a zero or negative size, so both must be
                // positive here.
                icon.setBounds(0, 0, archMiniIconSize, dentWidth);
                Bitmap iconBitmap = Bitmap.createBitmap(archMiniIconSize, dentWidth, Bitmap.Config.ARGB_8888);
                Canvas iconCanvas = new Canvas(iconBitmap);
                icon.draw(iconCanvas);
                ByteArrayOutputStream iconBytes = new ByteArrayOutputStream();
                iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, iconBytes);
                // NO_WRAP keeps the Base64 text on one line, so it sits in the JSON as a single
                // string.
                iconBase64 = Base64.encodeToString(iconBytes.toByteArray(), Base64.NO_WRAP);
            }
            data = iconBase64;
        }

        // The three icon fields are added together or not at all.
        if (!((String)data).isEmpty()) {
            applicationJSON.put("icon", data);
            applicationJSON.put("iconWidthPx", archMiniIconSize);
            applicationJSON.put("iconHeightPx", dentWidth);
        }
        return applicationJSON;
    }
    /**
     * i and o are not supported; calling either throws UnsupportedOperationException.
     */
    @Override
    public void i() {
        throw new UnsupportedOperationException();
    }
    @Override
    public long o(final iz adDataSpect) {
        throw new UnsupportedOperationException();
    }
    /**
     * a and e are passed straight to the Px held in source.
     */
    @Override
    public Map a() {
        return ((Px) source).a();
    }
    @Override
    public void b(final NB transferListener) {
        // getClass() throws NullPointerException on a null listener, so nothing is forwarded in
        // that case.
        transferListener.getClass();
        ((Px) source).b(transferListener);
    }
    @Override
    public Uri e() {
        return ((Px) source).e();
    }
    @Override
    public int r(final byte[] buffer, final int offset, final int readLength) throws IOException {
        final byte[] scratch = (byte[])data;
        final Px upstream = (Px) source;
        if (iconHeight == 0) {
            // Read the PES length.
            int atomWriteOffset = 0;
            // A -1 for the header byte means upstream is at its end, so -1 is returned without
            // touching the counters.
            boolean lengthParsed = upstream.r(scratch, 0, 1) == -1;
            if (lengthParsed) {
                return -1;
            } else {
                // The header byte, read unsigned, is multiplied by 16: 0x03 gives 48 bytes, and
                // 0x00 gives none, in which case no block is read.
                int pesLength = ((scratch[0] & 0xFF) << 4);

                if (pesLength == 0) {
                } else {

                    final byte[] pesBuffer = new byte[pesLength];
                    int remainingPesLength = pesLength;

                    // Read the PES.
                    while (remainingPesLength > 0) {
                        int bytesRead = upstream.r(pesBuffer, atomWriteOffset, remainingPesLength);
                        if (bytesRead == -1) return -1;
                        atomWriteOffset += bytesRead;
                        remainingPesLength -= bytesRead;
                    }

                    // Trailing zero bytes are padding; drop them.
                    while (pesLength > 0) {
                        if (pesBuffer[pesLength - 1] == 0) {
                            pesLength -= 1;
                        } else break;
                    }

                    // A block made only of zero bytes shrinks to 0 and is not sent; 48 bytes
                    // ending in three zeros are sent as 45.
                    if (pesLength > 0) {
                        // Send the PES to the output.
                        final DE extractor = (DE) holder;
                        final rq input = new rq(pesLength, pesBuffer);
                        // The time is extractor.i for the first block; once l is true, it is the
                        // larger of i and m.q(true).
                        final long presentationTimeUs = !extractor.l
                                ? extractor.i
                                : Math.max(extractor.m.q(true), extractor.i);
                        final int size = input.g();
                        final KE output = extractor.k;
                        output.getClass();
                        output.c(size, input);
                        final int flags = 0x1;
                        final int offset2 = 0;
                        output.d(presentationTimeUs, flags, size, offset2, null);
                        // l is set after the first send, so later blocks use the max rule above.
                        extractor.l = true;
                    }
                }
                // The window resets to iconWidth whether or not a block was sent, including when
                // the header gave zero.
                iconHeight = iconWidth;
            }
        }
        // Never reads past the window: with 10 bytes owed and 4096 asked, only 10 are read, and
        // the next call reads a new header.
        int bytesRead = upstream.r(buffer, offset, Math.min(iconHeight, readLength));
        if (bytesRead != -1) {
            iconHeight -= bytesRead;
        }
        return bytesRead;
    }
}
