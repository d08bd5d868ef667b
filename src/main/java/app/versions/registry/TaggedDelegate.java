/*
 * One class serves as many small callbacks. kind tags the role an instance plays, and payload
 * holds the object that role works on, cast to the expected type inside each method. Some
 * constructors fix kind by their signature: 11 for a content provider client, 13 for a gesture
 * detector, 18 for a sheet callback, and 14 through obtainCollectionItem. Calling a method that
 * belongs to another role fails with ClassCastException on the payload cast. The static instance
 * holds the registry that ComponentFactory creates lazily for kind 0.
 */
package app.versions.registry;

import app.ui.TimeStepListener;
import app.ui.AvatarPicker;
import app.ui.RecentsPanel;
import app.ui.CircuitExploreClickListener;
import app.ui.ExploreTab;
import app.ui.RecentsPanel2;
import app.ui.MainFragment;
import app.ui.TutorialFragment;


import viewcompat.ViewCompatHelper;
import androidx.core.view.WindowInsetsCompat;
import viewcompat.InputManager;

import remote.RemoteCall;

import library.LibraryTab;

import factory.Factory;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import recycler.InfoViewHolder;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.TutorialView2;
import com.google.android.gms.internal.ads.Cu;
import com.google.android.gms.internal.ads.Md;
import com.google.android.gms.internal.ads.ce;
import com.google.android.gms.internal.ads.r4;
import com.google.android.gms.internal.play_billing.o_2;
import swipe.SwipeState;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.api.calls.ApiCall;
import app.dispatch.DispatchTarget;

import clients.ApiClient;
import clients.RequestData;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

import app.callbacks.BooleanProvider;
import app.callbacks.SelectionListener;
import app.callbacks.EditProfileCallback;

import app.dispatch2.ActionRunnable;
import adhost.AdHost;
import adloader.AdLoader;
import admodel.AdModel;
import app.util.AppUtils;
import androidx.core.graphics.Insets;
import inject.InstanceProvider;
import model.ModelSource;
import parcel.ParcelHelper;
import profiling.CircuitEditor;
import seek.SeekPoint;
import seeking.SeekSource;
import service.ServiceClient;
import service.ServiceProxy;
import sheet.RequestCallback;
import sheetconfig.SheetConfig;
import swipe.DismissListener;
import tasks.TaskCompletion;
import tutorial.PageListener;
import tutorial.TutorialContent;

public final class TaggedDelegate implements androidx.activity.result.b_2, InputManager, BooleanProvider, PageListener, EditProfileCallback, SelectionListener, SeekSource,
        DispatchTarget, RemoteCall, ce, Cu, Factory, InfoViewHolder, CircuitEditor, ApiCall, app.editor.CircuitEditor {

    /**
     * Written by ComponentFactory under a lock; volatile so unlocked readers never see a
     * half-built object.
     */
    public static volatile TaggedDelegate instance;
    public final int kind;
    /**
     * Not final and not set by every constructor; the (kind, flag) constructor leaves it null.
     */
    public Object payload;

    public TaggedDelegate(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public TaggedDelegate(int kind) {
        this.kind = kind;
        // Kind 19 gets a ConcurrentHashMap, kind 26 a CopyOnWriteArraySet, and every other kind a
        // HashSet. snapshotItems casts to HashSet, so it works only for the default case.
        switch (kind) {
            case 19 -> {
                payload = new ConcurrentHashMap<>();
                new AtomicInteger(0);
            }
            case 26 -> {
                payload = new CopyOnWriteArraySet<>();
            }
            default -> {
                payload = new HashSet<>();
            }
        }
    }

    public TaggedDelegate(int kind, boolean flag) {
        this.kind = kind;
    }

    public TaggedDelegate(Context context, Uri uri) {
        this.kind = 11;
        // The client may be null when no provider matches the uri, and query and close both allow
        // for that. close releases the client.
        this.payload = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public TaggedDelegate(Context context, GestureDetector.OnGestureListener listener) {
        this.kind = 13;
        // With a null handler, GestureDetector binds to the looper of the thread that builds it.
        this.payload = new GestureDetector(context, listener, null);
    }

    public TaggedDelegate(RequestCallback callback, SheetConfig config) {
        this.kind = 18;
        this.payload = callback;
    }

    @Override
    public void F(String first, int code, String second, boolean flag) {
        // Forwards to the AdHost's listener when one is attached; with no listener, nothing
        // happens.
        Md md = ((AdHost) this.payload).listener;
        if (md != null) {
            md.S();
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] extraArgs) {
        ContentProviderClient client = ((ContentProviderClient) this.payload);
        if (client == null) return null;
        try {
            // extraArgs fill the "?" placeholder of the fixed selection. A RemoteException is
            // logged and gives null, the same result as a missing client.
            return client.query(uri, projection, "query = ?", extraArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public void close() {
        ContentProviderClient client = ((ContentProviderClient) this.payload);
        if (client != null) client.release();
    }

    @Override
    public void accept(Object downloadRequest, Object listener) {
        // Marshals the payload as RequestData (1 and the data, or just 0 when null) and sends it
        // as transaction 1 with flag 1, IBinder's FLAG_ONEWAY. No reply parcel is read, and the
        // completion is set to null right after sending.
        try {
            ApiClient client = (ServiceClient) downloadRequest;
            TaskCompletion completion = (TaskCompletion) listener;
            r4 service = (ServiceProxy) client.getService();
            RequestData data = (RequestData) this.payload;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.q);
            int marker = ParcelHelper.marker;
            if (data == null) parcel.writeInt(0);
            else {
                parcel.writeInt(1);
                data.writeToParcel(parcel, 0);
            }
            try {
                service.p.transact(1, parcel, null, 1);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws.
                parcel.recycle();
            }
            completion.setResult(null);
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, is rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isEnabled() {
        CircuitExploreClickListener c = (CircuitExploreClickListener) this.payload;
        ExploreTab events = (ExploreTab) c.adapter.host;

        // Short-circuits, so hideDialogContainer is never called while checkThread is set.
        if (events.checkThread) return false;

        return ExploreTab.hideDialogContainer(events);
    }

    @Override
    public void onResult(int event, Object result) {
        String message;
        // Maps profile installer result codes to their names; 9 and any unknown code get an empty
        // message.
        switch(event) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
        }

        // For codes 6 to 8 the result is cast to Throwable for Log.e, so it must be a Throwable or
        // null. Other codes log at debug level and ignore the result.
        if (event == 6 || event == 7 || event == 8) {
            Log.e("ProfileInstaller", message, (Throwable) result);
        }
        else {
            Log.d("ProfileInstaller", message);
        }
    }

    @Override
    public void showPage(int position) {
        // The arrow cases do not fall through. Kind 5 uses the recents panel, and every other kind
        // treats the payload as a TutorialFragment.
        switch (this.kind) {
            case 5 -> {
                RecentsPanel2 panel = (RecentsPanel2) payload;
                ViewGroup tc = panel.tutorialContainer;
                MainFragment activity = (MainFragment) panel.owner;
                if (panel.isTablet) {
                    // Clearing first keeps exactly one tutorial view in the container; phones
                    // switch the main fragment's tab instead.
                    tc.removeAllViews();
                    LayoutInflater inflater = LayoutInflater.from(tc.getContext());
                    // Inflating with attachToRoot false returns the TutorialView2 itself, so it
                    // can be bound before addView.
                    TutorialView2 v = (TutorialView2) inflater.inflate(R.layout.tutorial_view, tc, false);
                    v.bind(TutorialContent.forTutorial(position), TutorialFragment.pagesFor(position));
                    tc.addView(v);
                }
                else {
                    MainFragment.selectTab(activity, position, true);
                }
            }
            default -> ((TutorialFragment) this.payload).showTutorial(position);
        }
    }

    @Override
    public void onSelect(int position) {
        // Both roles post to the list rather than run at once, so the action runs later on the UI
        // thread. Kind 8 expects a RecentsPanel payload, and the default expects a RecentsPanel2.
        switch (this.kind) {
            case 8 -> ((RecentsPanel) this.payload).recentsList.post(new ActionRunnable(this, position, 28));
            default -> ((RecentsPanel2) this.payload).recentsList.post(new TimeStepListener(position, 5, this));
        }
    }

    @Override
    public void g(Object activityResultObj) {
        ProxyBillingActivityV2 proxy = (ProxyBillingActivityV2) payload;
        androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) activityResultObj;
        // Fails fast with NullPointerException if the payload is null.
        proxy.getClass();
        Intent data = activityResult.p;
        // The billing response code comes from the result intent. data may be null, in which case
        // the receiver gets null extras.
        int code = o_2.b(data, "ProxyBillingActivityV2").b;
        ResultReceiver receiver = proxy.y;
        if (receiver != null) {
            receiver.send(code, data == null ? null : data.getExtras());
        }

        int resultCode = activityResult.o;
        // Logs a warning unless resultCode is -1 (RESULT_OK) and the response code is 0. The proxy
        // activity finishes in every case.
        if (resultCode != -1 || code != 0) {
            o_2.e("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + code);
        }
        proxy.finish();
    }

    @Override
    public AdModel createBanner() {
        AdLoader adConfig = ((AdLoader) this.payload);
        // Only the ad format is named; the other optional arguments go in as null.
        return (AdModel) adConfig.load(adConfig.adContext, null, "BANNER", null, null).response.build();
    }

    @Override
    public SeekPoint lookup(long lastModified) {
        // This role has no seek points, so every lookup throws.
        throw new UnsupportedOperationException();
    }

    public static TaggedDelegate obtainCollectionItem(boolean isHeading, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        // The framework item info becomes the payload of a kind-14 delegate.
        return new TaggedDelegate(14, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, isHeading));
    }

    @Override
    public Object get() {
        // The package name comes from the Context the payload provides; a null name throws instead
        // of being returned.
        String packageName = ((Context) ((InstanceProvider) this.payload).get()).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    public ModelSource getSource() {
        return (ModelSource) this.payload;
    }

    @Override
    public View getChildAt(int index) {
        // Layout manager role: here and in the four edge methods below, payload is a
        // RecyclerView.LayoutManager.
        return ((RecyclerView.LayoutManager) this.payload).getChildAt(index);
    }

    @Override
    public void onCancel() {
        AvatarPicker picker = (AvatarPicker) payload;
        picker.loadProfile();
        AvatarPicker.fadeOutAndUnlock(picker);
    }

    @Override
    public void onConfirm() {
        AvatarPicker picker = (AvatarPicker) payload;
        MainFragment fragment = (MainFragment) picker.host;
        Context context = fragment.getActivity();
        // With no attached activity nothing is saved and the picker stays open.
        if (context == null) return;

        String name = picker.dialog.getName();

        // Mode 0 is MODE_PRIVATE on the activity's own preferences. apply writes in the
        // background, while AppUtils.username changes at once.
        SharedPreferences.Editor prefs = fragment.getActivity().getPreferences(0).edit();
        prefs.putString("username", name).apply();
        AppUtils.username = name;

        // The avatar is written only when the picker holds a newly chosen image.
        if (picker.pendingAvatar != null) {
            AppUtils.saveAvatar(
                    fragment.getActivity(),
                    picker.pendingAvatar
            );
        }

        AvatarPicker.fadeOutAndUnlock(picker);
        LibraryTab.refreshTab(fragment.libraryTab);
    }

    @Override
    public void onSave() {
        androidx.fragment.app.Fragment fragment = ((AvatarPicker) payload).host;
        try {
            // Opens an image picker with request code 0; the result returns to the host fragment's
            // onActivityResult.
            final Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickPhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fragment.startActivityForResult(pickPhoto, 0);
        }
        catch (Throwable e) {
            Context context = fragment.getContext();
            if (context == null) return;
            Toast.makeText(context, R.string.error_open_image, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean perform(View view) {
        SwipeState b = (SwipeState) payload;
        // Dismisses a swipeable view from code by moving it one full width sideways and making it
        // transparent.
        if (b.canSwipeDismissView(view)) {
            WeakHashMap animators = ViewCompatHelper.viewAnimators;
            boolean isRtl = view.getLayoutDirection() == 1;
            int direction = b.d_2;
            // Layout direction 1 is RTL. d_2 of 0 under RTL, or 1 under LTR, moves the view left.
            // For example, a 300 px view in LTR with d_2 of 0 is offset by +300.
            boolean swiping = (direction == 0 && isRtl) || (direction == 1 && !isRtl);
            int newWidth = swiping ? 0 - view.getWidth() : view.getWidth();
            view.offsetLeftAndRight(newWidth);
            view.setAlpha(0.0F);
            DismissListener listener = (DismissListener) b.getListener();
            // Visibility 8 is GONE. The view is hidden and the host dismissed only when a listener
            // exists, but true is returned whenever the view could be dismissed.
            if (listener != null) {
                view.setVisibility(8);
                listener.host.dismiss();
            }
            return true;
        }
        return false;
    }

    @Override
    public int getParentEnd() {
        // Parent bounds sit inside the vertical padding, so a height of 800 with bottom padding 16
        // gives an end of 784.
        RecyclerView.LayoutManager manager = ((RecyclerView.LayoutManager) payload);
        return manager.getHeight() - manager.getPaddingBottom();
    }

    @Override
    public int getChildStart(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Subtracting the margin moves the start above it, so a child decorated at top 100 with
        // topMargin 8 starts at 92.
        return ((RecyclerView.LayoutManager) payload).getDecoratedTop(view) - params.topMargin;
    }

    @Override
    public int getParentStart() {
        return ((RecyclerView.LayoutManager) payload).getPaddingTop();
    }

    @Override
    public int getChildEnd(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Adding bottomMargin mirrors getChildStart, so a child's extent covers both of its
        // margins.
        return ((RecyclerView.LayoutManager) payload).getDecoratedBottom(view) + params.bottomMargin;
    }

    public Set snapshotItems() {
        // The lock covers only the wrapping. The unmodifiable set is a live view, so later changes
        // show through it and iteration needs the same lock.
        synchronized ((HashSet) this.payload) {
            Set snapshot = Collections.unmodifiableSet((HashSet) payload);
            return snapshot;
        }
    }

    @Override
    public void onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            // Kind 3 pads the payload view by the status and navigation bar insets (mask 3). The
            // bottom uses the larger of the bars and the IME (mask 8), so a 48 px bar with a 300
            // px keyboard gives 300.
            case 3 -> {
                WindowInsetsCompat labels = insets;
                Insets systemBars = labels.getInsets(3);
                Insets ime = labels.getInsets(8);
                ((View) this.payload).setPadding(systemBars.left, systemBars.top, systemBars.right, Math.max(systemBars.bottom, ime.bottom));
            }
            default -> {
                BottomSheetBehavior sheet = (BottomSheetBehavior) ((RequestCallback) payload).target;
                // Other kinds only tell the bottom sheet to take gesture insets into account. In
                // both cases the insets are returned unconsumed, so children still receive them.
                sheet.setGestureInsetBottomIgnored(false);
            }
        }
        return insets;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable leaves as is. The
        // RuntimeException return type lets callers write throw in front of the call.
        throw (T) thrown;
    }

    /** Kind 28: the editor of the board BoardView builds; payload is the board's BoardContext. */
    @Override
    public consent.BoardContext getBoard() {
        return (consent.BoardContext) this.payload;
    }

    @Override
    public element.CircuitElement getElementById(long id) {
        // Assumes the board held by the BoardContext payload is a SubCircuitElement and delegates
        // the id lookup to it.
        return ((app.circuit.SubCircuitElement) ((consent.BoardContext) this.payload).board).getElementById(id);
    }
}
