/*
 * Bundles several unrelated jobs behind one set of untyped fields: a process-wide consent context
 * wired from an Application, a handler for named consent-form actions, circuit-board editing
 * (selection, tool modes, touch handling, drawing and per-element switch views), device feedback
 * (torch and looping sounds), ad-signal parameter maps, and a JSON consent request sent over HTTP.
 * Each method casts the nine Object fields to whatever type it needs. So a method works only on an
 * instance whose fields hold the types it casts to: handleAction needs selection to be a
 * ConsentForm, while drawElements needs it to be a BoardComponentList. Instances come from one of
 * three constructors, and the caller must pick the one that fills the fields the later methods
 * read. Several methods share state through these fields: the selection list and mode are read and
 * changed by selectElement, handleTouch, switchMode and drawElements.
 */
package consent;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import board.BoardController;
import board.BoardCallback;
import app.circuit.DeviceFeedback;
import app.circuit.BoardComponentList;
import app.circuit.SubCircuitElement;
import app.circuit.Tickable;
import app.circuit.SimulationClock;
import app.circuit.ToolMode;
import app.circuit.component.ClockSource;
import app.circuit.component.ElbowConnector;
import app.circuit.component.InputBusElement;
import app.circuit.component.InputGroup;
import app.circuit.component.LookupGate;
import app.circuit.component.RegisterNode;
import app.circuit.component.TextLabelComponent;
import app.circuit.component.ToggleComponent;
import app.circuit.component.ToggleNode;
import app.circuit.component.TimerNode;
import app.circuit.component.WireNode;
import app.circuit.component.WireSegment;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import commands.ElementCommand;
import signal.Connectable;
import dispatch.ConsentFormRequest;
import dispatch.PointRef;
import tasks.Task;
import util.BoolArrays;
import app.inject.DependencyProvider;
import model.LabelGroup;
import model.LabelItem;
import app.listeners.ColorPickerDialogListener;
import app.premium.CanvasText;
import app.premium.ConsentCallbackRunner;
import app.premium.DrawableCache;
import records.Record;
import app.screen.ScreenInfo;
import app.paths.SegmentRecord;
import simulation.SimulationRunner;
import element.CircuitElement;

import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;
import com.google.android.gms.internal.ads.Aq;
import com.google.android.gms.internal.ads.Bc;
import com.google.android.gms.internal.ads.Bs;
import com.google.android.gms.internal.ads.Eq;
import com.google.android.gms.internal.ads.Ga;
import com.google.android.gms.internal.ads.M3_2;
import com.google.android.gms.internal.ads.Pu;
import com.google.android.gms.internal.ads.Qb;
import com.google.android.gms.internal.ads.R3_2;
import com.google.android.gms.internal.ads.Y9;
import com.google.android.gms.internal.ads.Zf;
import com.google.android.gms.internal.ads.a4;
import com.google.android.gms.internal.ads.d8;
import com.google.android.gms.internal.ads.em;
import com.google.android.gms.internal.ads.f9;
import com.google.android.gms.internal.ads.g9;
import com.google.android.gms.internal.ads.i9;
import com.google.android.gms.internal.ads.o3_2;
import com.google.android.gms.internal.ads.qr;
import com.google.android.gms.internal.ads.uu;
import com.google.android.gms.internal.ads.wr;
import com.google.android.gms.internal.ads.xr;
import com.google.android.gms.internal.ads.ye;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared holder whose untyped fields serve different roles depending on which constructor built it
 * and which methods are used on it.
 */
public final class BoardContext implements Action {

  /**
   * Process-wide instance, created lazily by getInstance under the class lock and never cleared
   * here.
   */
  public static BoardContext instance;

  /**
   * Each untyped slot holds a different type depending on the method using it. For example, board
   * is a SubCircuitElement for drawing and touch handling, a qr for signal maps, an Application
   * for the HTTP request, and a lazily inflated ViewGroup in inflateView.
   */
  public Object board;
  public Object activity;
  public Object queue;
  public Object boardView;
  public Object cache;
  public Object state;
  public Object selection;
  public Object mode;
  public Object inputManager;

  /**
   * Builds the consent wiring graph: board points back to this, activity holds the form builder,
   * and most other slots hold CachingProvider wrappers. Each step takes providers made by earlier
   * steps, so queueProvider feeds the request, listener and params objects, and the final
   * selection provider depends on all of them. The numeric tags passed to PointRef,
   * ConsentFormRequest and ColorPickerDialogListener are handed on unchanged. inputManager stays
   * null.
   */
  public BoardContext(Application app) {
    this.board = this;
    ConsentFormBuilder formBuilder = new ConsentFormBuilder(app);
    this.activity = formBuilder;
    CachingProvider queueProvider = CachingProvider.of(new PointRef(13, formBuilder));
    this.queue = queueProvider;
    CachingProvider hostProvider = CachingProvider.of(DiagramHost.DEFAULT);
    this.boardView = hostProvider;
    PointRef pointRef = new PointRef(12, this);
    CachingProvider cacheProvider = CachingProvider.of(new PointRef(15, pointRef));
    this.cache = cacheProvider;
    ConsentFormRequest formRequest = new ConsentFormRequest(13, formBuilder);
    ColorPickerDialogListener colorListener =
        new ColorPickerDialogListener(formBuilder, formRequest, queueProvider, 29);
    CachingProvider stateProvider = CachingProvider.of(new GridRenderer(3));
    this.state = stateProvider;
    ConsentParams consentParams = new ConsentParams(formBuilder, queueProvider);
    this.mode = consentParams;
    ColorPickerDialogListener paramsListener =
        new ColorPickerDialogListener(stateProvider, consentParams, queueProvider, 24);
    DependencyProvider dependencies = new DependencyProvider(formBuilder, hostProvider, queueProvider, cacheProvider, colorListener, paramsListener, stateProvider);
    this.selection = CachingProvider.of(new ColorPickerDialogListener(queueProvider, dependencies, cacheProvider, 27));
  }

  /**
   * Stores the eight values positionally with no type checks, so a wrong type only fails later, at
   * the first cast in whichever method reads that slot; inputManager stays null.
   */
  public BoardContext(Object board, Object activity, Object queue, Object boardView, Object cache, Object state, Object selection, Object mode) {
    this.board = board;
    this.activity = activity;
    this.queue = queue;
    this.boardView = boardView;
    this.cache = cache;
    this.state = state;
    this.selection = selection;
    this.mode = mode;
  }

  /**
   * Leaves every slot null; inflateView and getViewFor rely on null slots to decide when a view
   * must be inflated for the first time.
   */
  public BoardContext() {}

  /**
   * Does nothing when the board view or its controller listener is null; otherwise asks the
   * controller to hide.
   */
  public static void hideBoardOverlay(BoardContext boardContext) {
    BoardView boardView = (BoardView) boardContext.boardView;
    if (boardView != null) {
      BoardController boardController = boardView.listener;
      if (boardController != null) {
        boardController.hide();
      }
    }
  }

  /**
   * Only the first call creates the instance, and it uses the application context, so the
   * singleton keeps the Application rather than the context passed in, which may be an Activity.
   * Later calls ignore their argument.
   */
  public static BoardContext getInstance(Context context) {
    BoardContext result;
    synchronized (BoardContext.class) {
      if (BoardContext.instance == null) {
        Application applicationContext = (Application) context.getApplicationContext();
        BoardContext.instance = new BoardContext(applicationContext);
      }
      result = BoardContext.instance;
    }
    return result;
  }

  @Override
  public boolean handleAction(String actionName, JSONObject actionArgs) {
    ConsentForm form = (ConsentForm) this.selection;
    switch (actionName) {
      case "dismiss": {
        // optString yields an empty string for a missing status, which matches no case below and
        // so takes the error branch.
        String status = actionArgs.optString("status");
        boolean statusChangedConsent = false;
        // Five status strings count as consent being gathered; any other value, including an empty
        // one, is treated as a webview failure.
        switch (status) {
          case "CONSENT_SIGNAL_NON_PERSONALIZED_ADS":
          case "CONSENT_SIGNAL_PERSONALIZED_ADS":
          case "CONSENT_SIGNAL_SUFFICIENT":
            statusChangedConsent = true;
            break;
          case "personalized":
          case "non_personalized":
            statusChangedConsent = true;
            break;
        }
        if (statusChangedConsent) {
          form.reset();
          // getAndSet(null) takes the pending callback atomically, so a repeated dismiss finds
          // null and runs neither the store nor the callback a second time.
          ConsentCallbackRunner callback = (ConsentCallbackRunner) form.pendingCallback.getAndSet(null);
          if (callback != null) {
            // The status value 3 is written only when a callback was actually pending.
            form.storage.preferences.edit().putInt("consent_status", 3).apply();
            callback.onConsentGathered();
          }
        } else {
          // The error path still resets the form and still calls onConsentGathered; the error is
          // only reported, never thrown to the caller.
          ConsentFormError error = new ConsentFormError("We are getting something wrong with the webview.", 1);
          form.reset();
          ConsentCallbackRunner callback = (ConsentCallbackRunner) form.pendingCallback.getAndSet(null);
          if (callback != null) {
            error.report();
            callback.onConsentGathered();
          }
        }
        return true;
      }
      case "load_complete": {
        // Same one-shot pattern as dismiss: the load callback runs at most once, and the action
        // counts as handled either way.
        LoadCallback callback = (LoadCallback) form.loadCallback.getAndSet(null);
        if (callback != null) {
          callback.onLoadComplete(form);
          return true;
        }
        return true;
      }
      case "browser": {
        String urlString = actionArgs.optString("url");
        // The empty-url and missing-scheme checks only log, and execution carries on to the intent
        // in both cases.
        if (TextUtils.isEmpty(urlString)) {
          Log.d("UserMessagingPlatform", "Action[browser]: empty url.");
        }
        Uri uri = Uri.parse(urlString);
        if (uri.getScheme() == null) {
          Log.d("UserMessagingPlatform", "Action[browser]: empty scheme: ".concat(String.valueOf(urlString)));
        }
        try {
          Intent intent = new Intent("android.intent.action.VIEW", uri);
          ((VideoPreparedListener) this.activity).startActivity(intent);
          return true;
        } catch (ActivityNotFoundException e) {
          Log.d("UserMessagingPlatform", "Action[browser]: can not open url: ".concat(String.valueOf(urlString)), e);
          return true;
        }
      }
      case "configure_app_assets":
        ((Executor) this.boardView).execute(new app.api.calls.TaskRunner(14, this));
        return true;
      default:
        return false;
    }
  }

  @Override
  public Executor getExecutor() {
    Handler handler = (Handler) this.queue;
    return new app.dispatch.HandlerExecutor(handler, 2);
  }

  public void selectElement(Record record) {
    // The element is added first so that getElementById can find it by the record's id afterwards.
    ElementCommand command = new ElementCommand(0, record);
    ((SubCircuitElement) this.board).addElement(command);
    BoardComponentList boardComponentList = (BoardComponentList) this.selection;
    boardComponentList.clear();
    // The selection is filled after switchMode, because switchMode clears the selection whenever
    // the mode actually changes, which would wipe an earlier add.
    switchMode(ToolMode.SELECT_ELEMENT);
    boardComponentList.add(new ElementHit(((SubCircuitElement) this.board).getElementById(record.id)));
  }

  /**
   * True only when interaction is unlocked, exactly one item is selected, and that item is an
   * element hit on an ElbowConnector. moveSelection uses this as the rule for moving connectors.
   */
  public boolean hasSingleSource() {
    BoardComponentList boardComponentList = (BoardComponentList) this.selection;
    if (((BoardView) this.boardView).interactionLocked || boardComponentList.size() != 1) {
      return false;
    }
    HitInfo hitInfo = (HitInfo) boardComponentList.get(0);
    if (hitInfo instanceof ElementHit) {
      return ((ElementHit) hitInfo).element instanceof ElbowConnector;
    }
    return false;
  }

  /**
   * Draws in layers: connectors, then other elements culled to the visible rectangle, then pin
   * labels, then named-link labels, then highlighted endpoints in link mode. The z flag reaches
   * only the culled elements; connectors always get false.
   */
  public void drawElements(Canvas canvas, RectF rectF, boolean z) {
    SubCircuitElement subCircuitElement = (SubCircuitElement) this.board;
    BoardComponentList boardComponentList = (BoardComponentList) this.selection;
    RectF rectF2 = subCircuitElement.bounds2;
    ArrayList<CircuitElement> arrayList = subCircuitElement.elements;
    HashSet hashSet = subCircuitElement.selectedElements;
    // The selected-id set is rebuilt from the selection on every interactive frame, so it never
    // holds ids of hits that have since been deselected.
    if (subCircuitElement.interactive) {
      hashSet.clear();
      Iterator it = boardComponentList.iterator();
      while (it.hasNext()) {
        HitInfo hitInfo = (HitInfo) it.next();
        if (hitInfo instanceof ElementHit) {
          hashSet.add(((ElementHit) hitInfo).element.componentId);
        }
      }
      Iterator it2 = arrayList.iterator();
      while (it2.hasNext()) {
        CircuitElement circuitElement = (CircuitElement) it2.next();
        // Connectors are drawn first and without culling, so they sit under every other element
        // and are drawn even when off screen.
        if (circuitElement instanceof ElbowConnector) {
          circuitElement.draw2(canvas, hashSet.contains(circuitElement.componentId), false);
        }
      }
      Iterator it3 = arrayList.iterator();
      while (it3.hasNext()) {
        CircuitElement circuitElement2 = (CircuitElement) it3.next();
        // WireSegments are skipped in both loops, and connectors are skipped here because the
        // first loop already drew them.
        if (!(circuitElement2 instanceof WireSegment) && !(circuitElement2 instanceof ElbowConnector)) {
          circuitElement2.fillBounds(rectF2);
          // The vertical extent filled in by fillBounds is reversed before the test that compares
          // it with the visible rectangle. For example, top 50 and bottom 10 become top 10 and
          // bottom 50.
          float f = rectF2.top;
          rectF2.top = rectF2.bottom;
          rectF2.bottom = f;
          if (RectF.intersects(rectF, rectF2)) {
            circuitElement2.draw2(canvas, hashSet.contains(circuitElement2.componentId), z);
          }
        }
      }
      Iterator it4 = subCircuitElement.labelGroups.iterator();
      while (it4.hasNext()) {
        LabelGroup group = (LabelGroup) it4.next();
        // Only groups with showPins get labels; each entry is resolved against the module, and
        // entries that resolve to anything other than a WireNode are skipped silently.
        if (group.showPins) {
          Iterator it5 = group.entries.iterator();
          while (it5.hasNext()) {
            LabelItem item = (LabelItem) it5.next();
            Connectable target = item.ioSelection.resolve(subCircuitElement);
            if (target instanceof WireNode) {
              subCircuitElement.context.drawLabel(canvas, (WireNode) target, group.name + ": " + item.name);
            }
          }
        }
      }
    }
    // Unlike the block above, the named-link labels are drawn even when the module is not
    // interactive.
    Iterator it6 = ((SubCircuitElement) this.board).componentsByName.entrySet().iterator();
    while (it6.hasNext()) {
      Map.Entry entry = (Map.Entry) it6.next();
      Connectable linkTarget = ((InnerLink) entry.getValue()).resolve((SubCircuitElement) this.board);
      if (linkTarget instanceof WireNode) {
        drawLabel(canvas, (WireNode) linkTarget, (String) entry.getKey());
      }
    }
    // In link-creation mode every selection entry is cast to InnerLink and its target to WireNode,
    // so this relies on the selection holding only pin links while that mode is active.
    if (((ToolMode) this.mode) == ToolMode.CREATE_PATH_LINK) {
      Iterator it7 = boardComponentList.iterator();
      while (it7.hasNext()) {
        WireNode wireNode = (WireNode) ((InnerLink) ((HitInfo) it7.next())).resolve((SubCircuitElement) this.board);
        ((BoardView) this.boardView).getClass();
        CanvasText.drawNode(canvas, wireNode, true, true);
      }
    }
  }

  /**
   * The paint is created on first use and stored in the static CanvasText.linePaint, so every
   * later label reuses it; style 1 for Typeface.create is bold.
   */
  public void drawLabel(Canvas canvas, WireNode wireNode, String label) {
    ((BoardView) this.boardView).getClass();
    Paint linePaint = CanvasText.linePaint;
    if (linePaint == null) {
      linePaint = new Paint();
      CanvasText.linePaint = linePaint;
      linePaint.setStrokeWidth(DrawableCache.spareId3);
      linePaint.setColor(DrawableCache.spareId19);
      linePaint.setTextSize(DrawableCache.spareId15);
      Typeface defaultFont = Typeface.DEFAULT;
      linePaint.setTypeface(Typeface.create(defaultFont, 1));
    }
    canvas.save();
    // The scale is centred on the node, so text and circle are drawn at double size around the
    // node's own position; save and restore keep the scale from leaking into later drawing.
    canvas.scale(2.0f, 2.0f, wireNode.posX, wireNode.posY);
    // The text baseline sits half of DrawableCache.spareId2 above the node. Left alignment makes
    // the label start at the node's x position.
    float y = wireNode.posY - (DrawableCache.spareId2 / 2);
    linePaint.setTextAlign(Paint.Align.LEFT);
    canvas.drawText(label, wireNode.posX, y, linePaint);
    canvas.drawCircle(wireNode.posX, wireNode.posY, DrawableCache.spareId5, linePaint);
    canvas.restore();
  }

  /**
   * Counts tags in a set: the torch turns on when the set grows to one tag and off when it becomes
   * empty. With tags a then b added, only adding a turns it on; removing a leaves b and changes
   * nothing, and removing b turns it off.
   */
  public void toggleFlag(String flagTag, boolean flagEnabled) {
    DeviceFeedback wallpaperHandler = (DeviceFeedback) this.state;
    Set<Object> flagTags = wallpaperHandler.torchSources;
    if (flagEnabled) {
      flagTags.add(flagTag);
    } else {
      flagTags.remove(flagTag);
    }
    if (!flagEnabled && flagTags.isEmpty()) {
      wallpaperHandler.turnTorchOff();
    } else if (flagEnabled && flagTags.size() == 1) {
      wallpaperHandler.turnTorchOn();
    }
    // The controller is shown on every enable, including enables that do not change the torch.
    if (flagEnabled) {
      BoardView boardView = (BoardView) this.boardView;
      BoardController boardController = boardView.listener;
      if (boardController != null) {
        boardController.show();
      }
    }
  }

  public ViewGroup inflateView(Context context, int colorInt) {
    // The switch view is inflated once into board and reused afterwards; the tint is applied again
    // on every call.
    if (((ViewGroup) this.board) == null) {
      ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.switch_view, (ViewGroup) null);
      this.board = viewGroup;
    }
    // A colour of 0 selects the default elements colour from resources.
    if (colorInt == 0) {
      colorInt = context.getColor(R.color.color_elements);
    }
    ((ViewGroup) this.board).findViewById(R.id.elements_color).getBackground().setTint(colorInt);
    return (ViewGroup) this.board;
  }

  /**
   * Loads the drawable through DrawableCache and returns its intrinsic width and height as boxed
   * integers; a drawable with no intrinsic size reports -1 for that side.
   */
  public Pair getIconSize(int drawableId) {
    BoardView viewHost = (BoardView) this.boardView;
    Drawable drawable = DrawableCache.loadDrawable(viewHost.getContext(), drawableId, false);
    return new Pair(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
  }

  /**
   * Each element type has its own cached view kept in a separate slot: InputGroup, InputBusElement
   * and RegisterNode share board, and the other types take activity through mode. Content that
   * changes, such as time text, frequency text and button backgrounds, is refreshed on every call.
   * Any other element type returns null.
   */
  public ViewGroup getViewFor(Context context, CircuitElement circuitElement) {
    if (circuitElement instanceof InputGroup) {
      return inflateView(context, ((InputGroup) circuitElement).index);
    } else if (circuitElement instanceof InputBusElement) {
      return inflateView(context, ((InputBusElement) circuitElement).index);
    } else if (circuitElement instanceof RegisterNode) {
      return inflateView(context, ((RegisterNode) circuitElement).selectedIndex);
    } else if (circuitElement instanceof LookupGate) {
      if (((ViewGroup) this.activity) == null) {
        ViewGroup viewGroup2 = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.switch_view_pebble, (ViewGroup) null);
        this.activity = viewGroup2;
      }
      return (ViewGroup) this.activity;
    } else if (circuitElement instanceof TextLabelComponent) {
      if (((ViewGroup) this.queue) == null) {
        ViewGroup viewGroup3 = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.switch_view_square, (ViewGroup) null);
        this.queue = viewGroup3;
      }
      return (ViewGroup) this.queue;
    } else if (circuitElement instanceof TimerNode) {
      Object timerNode = circuitElement;
      // The timer value is converted from seconds to milliseconds before formatting; for example,
      // 90 becomes 90000.
      String formattedTime = BoolArrays.formatTime(((TimerNode) timerNode).seconds * 1000);
      if (((ViewGroup) this.boardView) == null) {
        ViewGroup viewGroup4 = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.switch_view_timer, (ViewGroup) null);
        this.boardView = viewGroup4;
      }
      TextView textView = (TextView) ((ViewGroup) this.boardView).findViewById(R.id.textView);
      textView.setText(formattedTime);
      return (ViewGroup) this.boardView;
    } else if (circuitElement instanceof SubCircuitElement) {
      if (((ViewGroup) this.cache) == null) {
        ViewGroup viewGroup5 = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.switch_view_module, (ViewGroup) null);
        this.cache = viewGroup5;
      }
      return (ViewGroup) this.cache;
    } else if (circuitElement instanceof ClockSource) {
      String formattedFrequency = ClockSource.formatFrequency(((ClockSource) circuitElement).frequency);
      if (((ViewGroup) this.state) == null) {
        ViewGroup viewGroup6 = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.switch_view_frequency, (ViewGroup) null);
        this.state = viewGroup6;
      }
      TextView textView2 = (TextView) ((ViewGroup) this.state).findViewById(2131296479);
      textView2.setText(formattedFrequency);
      return (ViewGroup) this.state;
    } else if (circuitElement instanceof ToggleNode) {
      Object toggleNode = circuitElement;
      boolean turnedOn = ((ToggleNode) toggleNode).on;
      if (((ViewGroup) this.selection) == null) {
        ViewGroup viewGroup7 = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.switch_view_pin, (ViewGroup) null);
        this.selection = viewGroup7;
      }
      ((ViewGroup) this.selection).findViewById(R.id.switchButton).setBackgroundResource(turnedOn ? R.drawable.btnon : R.drawable.btnoff);
      return (ViewGroup) this.selection;
    } else if (circuitElement instanceof ToggleComponent) {
      Object toggleNode = circuitElement;
      boolean pressed = ((ToggleComponent) toggleNode).pressed;
      if (((ViewGroup) this.mode) == null) {
        ViewGroup viewGroup8 = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.switch_view_siren, (ViewGroup) null);
        this.mode = viewGroup8;
      }
      ((ViewGroup) this.mode).findViewById(R.id.switchButton).setBackgroundResource(pressed ? R.drawable.sirenon : R.drawable.sirenoff);
      return (ViewGroup) this.mode;
    }
    return null;
  }

  /** The selection panel's view after the element was pressed or released, brought up to date. */
  public void handleTouch(Context context, CircuitElement circuitElement) {
    // The returned view is discarded; the call only matters for its side effects of inflating and
    // refreshing the cached view.
    getViewFor(context, circuitElement);
  }

  /**
   * Moves every selected element by the same offset and ignores hits that are not elements. A
   * connector moves only when it is the sole selection: with a gate and a connector selected, only
   * the gate moves.
   */
  public void moveSelection(float dx, float dy) {
    BoardComponentList selection = (BoardComponentList) this.selection;
    Iterator it = selection.iterator();
    while (it.hasNext()) {
      HitInfo hitInfo = (HitInfo) it.next();
      if (hitInfo instanceof ElementHit) {
        CircuitElement element = ((ElementHit) hitInfo).element;
        if (!(element instanceof ElbowConnector)) {
          element.moveTo(dx + element.posX, dy + element.posY);
        } else if (hasSingleSource()) {
          element.moveTo(dx + element.posX, dy + element.posY);
        }
      }
    }
  }

  /**
   * Interprets a tap according to the current tool mode and returns true when the tap changed the
   * selection or hit a flippable element in interaction mode. On a miss it returns false, and it
   * clears the selection only in link-creation mode without a contained action.
   */
  public boolean handleTouch(int actionX, int actionY, boolean hasContainedAction) {
    BoardComponentList selection = (BoardComponentList) this.selection;
    HitInfo hitInfo = ((SubCircuitElement) this.board).pickTarget(actionX, actionY);
    if (hitInfo == null) {
      if (!hasContainedAction) {
        ToolMode toolMode = ToolMode.CREATE_PATH_LINK;
        if (((ToolMode) this.mode) == toolMode) {
          selection.clear();
        }
      }
      return false;
    }
    ToolMode toolMode;
    toolMode = ToolMode.INTERACTION;
    if (((ToolMode) this.mode) == toolMode) {
      return hitInfo instanceof ElementHit ? ((ElementHit) hitInfo).element.isFlippable() : false;
    }
    toolMode = ToolMode.SELECT_ELEMENT;
    ToolMode toolMode3 = ToolMode.CREATE_PATH_LINK;
    if (((ToolMode) this.mode) == toolMode) {
      if (hitInfo instanceof ElementHit) {
        selection.clear();
        selection.add(hitInfo);
        return true;
      }
      // A non-element hit in select mode asks for link mode; the checks below then read this.mode
      // again, so what happens next depends on whether setMode has already updated it.
      setMode(toolMode3);
    } else if (((ToolMode) this.mode) == toolMode3) {
      // In link mode, tapping a real element other than a WireNode leaves linking and selects that
      // element.
      if (hitInfo instanceof ElementHit && !(((ElementHit) hitInfo).element instanceof WireNode)) {
        setMode(toolMode);
        selection.clear();
        selection.add(hitInfo);
        return true;
      }
    }
    if (((ToolMode) this.mode) == ToolMode.SELECT_IO) {
      if (!hasContainedAction) {
        if (hitInfo instanceof InnerLink) {
          selection.clear();
          selection.add(hitInfo);
          return true;
        } else if (hitInfo instanceof ElementHit && ((ElementHit) hitInfo).element instanceof WireNode) {
          selection.clear();
          selection.add(new InnerLink(0, hitInfo.getId(), ""));
          return true;
        }
      }
    } else if (((ToolMode) this.mode) == ToolMode.MULTIPLE_SELECT) {
      if (hitInfo instanceof ElementHit) {
        // Linear search by id, where i equal to the list size means the id was not found. With ids
        // [4, 9], tapping 9 stops at i = 1 and removes it, while tapping 7 ends at i = 2 and
        // appends it.
        int i = 0;
        while (i < selection.size() && ((HitInfo) selection.get(i)).getId() != hitInfo.getId()) {
          i++;
        }
        if (i < selection.size()) {
          selection.remove(i);
        } else {
          selection.add(hitInfo);
        }
        return true;
      }
    } else if (((ToolMode) this.mode) == toolMode3) {
      boolean shouldHandle = hitInfo instanceof InnerLink;
      if (shouldHandle || (hitInfo instanceof ElementHit && ((ElementHit) hitInfo).element instanceof WireNode)) {
        // Tapping the pin that is already the first endpoint, with the same element id and pin
        // name, is ignored and returns false.
        if (!selection.isEmpty() && shouldHandle) {
          InnerLink elementPin = (InnerLink) selection.get(0);
          InnerLink clickedPin = (InnerLink) hitInfo;
          if (elementPin.elementId == clickedPin.elementId
              && Objects.equals(elementPin.pinName, clickedPin.pinName)) {
            return false;
          }
        }
        // A tapped WireNode becomes a pin link with an empty name, so both endpoints are
        // InnerLinks for the casts at the second endpoint; tapping the same WireNode twice is
        // rejected.
        if (hitInfo instanceof ElementHit) {
          long targetElementId = hitInfo.getId();
          InnerLink targetPin = new InnerLink(0, targetElementId, "");
          if (!selection.isEmpty()) {
            InnerLink sourcePin = (InnerLink) selection.get(0);
            if (sourcePin.elementId == targetElementId
                && Objects.equals(sourcePin.pinName, "")) {
              return false;
            }
          }
          hitInfo = targetPin;
        }
        selection.add(hitInfo);
        // The link is built only when the second endpoint arrives. The mode returns to select
        // whether or not a segment is created.
        if (selection.size() == 2) {
          InnerLink innerLink1 = (InnerLink) selection.get(0);
          InnerLink innerLink2 = (InnerLink) selection.get(1);
          setMode(toolMode);
          Connectable connectable1 = innerLink1.resolve((SubCircuitElement) this.board);
          Connectable connectable2 = innerLink2.resolve((SubCircuitElement) this.board);
          // Checking listeners in both directions stops a second segment between pins that are
          // already joined in either order; in that case the selection is only cleared.
          if (!connectable1.hasListener(connectable2) && !connectable2.hasListener(connectable1)) {
            SubCircuitElement module = (SubCircuitElement) this.board;
            // Post-increment gives the new segment the current maxId and advances the counter;
            // with maxId 41, the segment gets 41 and maxId becomes 42.
            Record segmentRecord = new SegmentRecord(module.maxId++, innerLink1, innerLink2, new float[0]);
            module.addElement(new ElementCommand(0, segmentRecord));
            DeviceFeedback wallpaperHandler = (DeviceFeedback) this.state;
            // Haptic feedback happens only when a vibrator exists and vibration is enabled, and
            // the stop task is posted 24 ms later.
            if (wallpaperHandler.vibrator != null && wallpaperHandler.vibrating) {
              wallpaperHandler.updateVibrationSource("path", true);
              wallpaperHandler.handler.postDelayed(wallpaperHandler.stopVibrationTask, 24L);
            }
            selection.clear();
            selection.add(new ElementHit(((SubCircuitElement) this.board).getElementById(segmentRecord.id)));
          } else {
            selection.clear();
          }
          // The controller hears about every completed endpoint pair, including pairs where no
          // segment was added because the pins were already linked.
          BoardController controller = ((BoardView) this.boardView).listener;
          if (controller != null) {
            controller.onLinkCreated();
          }
        }
        return true;
      }
    }
    return false;
  }

  public void pushEvent(Task event) {
    ((SimulationRunner) this.activity).enqueue(event);
  }

  /**
   * Keeps a count per sound index, clamped at zero. The first add starts a looping stream at
   * volume 0.8, and a count reaching zero stops it. The sum over all sounds drives the listener: a
   * total of 1 after an add reports active, and a total of 0 reports inactive.
   */
  public void playSoundFor(int soundIndex, boolean add) {
    sound.ResultHolder soundPlayer = ((DeviceFeedback) this.state).player;
    int[] counts = (int[]) soundPlayer.counts;
    int[] streamIds = (int[]) soundPlayer.streamIds;
    int i = add ? 1 : -1;
    counts[soundIndex] = counts[soundIndex] + i;
    if (counts[soundIndex] < 0) {
      counts[soundIndex] = 0;
    }
    // While the player is inactive, counts are still updated but nothing is played, stopped or
    // reported.
    if (!soundPlayer.active) {
      return;
    }
    // A remove on a count that is already zero clamps to zero and still stops the stream and
    // reports inactive again. For example, counts [0, 1] minus index 1 gives [0, 0]: the stream
    // stops and false is sent.
    if (counts[soundIndex] == 0) {
      ((SoundPool) soundPlayer.pool).stop(streamIds[soundIndex]);
    } else if (add && counts[soundIndex] == 1) {
      SoundPool soundPool = (SoundPool) soundPlayer.pool;
      int[] ids = (int[]) soundPlayer.soundIds;
      streamIds[soundIndex] = soundPool.play(ids[soundIndex], 0.8f, 0.8f, 1, -1, 1.0f);
    }
    int totalCount = 0;
    for (int count : counts) {
      totalCount += count;
    }
    if (totalCount == 0) {
      ((BoardCallback) soundPlayer.listener).onActiveChanged(false);
    } else if (add && totalCount == 1) {
      ((BoardCallback) soundPlayer.listener).onActiveChanged(true);
    }
  }

  /**
   * Registers the tickable with the simulation clock held in queue, marks the clock as running and
   * recomputes its period, then asks the board controller, when one exists, to refresh.
   */
  public void addUndoEntry(Tickable tickable) {
    SimulationClock wakeClock = (SimulationClock) this.queue;
    ArrayList<Tickable> tickables = wakeClock.tickables;
    tickables.add(tickable);
    if (tickables.isEmpty()) {
      wakeClock.running = false;
      wakeClock.period = 0L;
      wakeClock.elapsedTime = 0L;
      wakeClock.speedFactor = 1.0f;
    } else {
      wakeClock.running = true;
      wakeClock.updatePeriod();
    }
    BoardView viewHost = (BoardView) this.boardView;
    SimulationRunner runner = viewHost.simulationRunner;
    float speed = viewHost.simulationClock.speedFactor;
    runner.getClass();
    BoardController controller = viewHost.listener;
    if (controller != null) {
      controller.refresh();
    }
  }

  public void setMode(ToolMode toolMode) {
    BoardView actionHost = (BoardView) this.boardView;
    // Link-creation mode is refused while interaction is locked; all other modes are passed to the
    // board view, and this method does not assign this.mode itself.
    if (toolMode == ToolMode.CREATE_PATH_LINK && actionHost.interactionLocked) {
      return;
    }
    actionHost.setSelectionMode(toolMode);
  }

  public void switchMode(ToolMode toolMode) {
    ToolMode currentToolMode = (ToolMode) this.mode;
    // Choosing the mode that is already active does nothing and keeps the selection.
    if (currentToolMode != toolMode) {
      // The selection is cleared on every change except from select to multiple-select, so
      // multi-selection starts with the element already picked.
      if (currentToolMode != ToolMode.SELECT_ELEMENT
          || toolMode != ToolMode.MULTIPLE_SELECT) {
        BoardComponentList boardComponentList = (BoardComponentList) this.selection;
        boardComponentList.clear();
      }
      this.mode = toolMode;
    }
  }

  /**
   * Extends buildBaseParams with device and network entries. When the signals task has not
   * succeeded, the default wr.a object supplies the values.
   */
  public HashMap buildSignals() {
    HashMap map = buildBaseParams();
    app.tasks.Task taskResult = (app.tasks.Task) ((Ga) this.activity).s;
    o3_2 signals = wr.a;
    if (taskResult.isSuccessful()) {
      signals = (o3_2) taskResult.getResult();
    }
    map.put("gai", ((qr) this.board).b);
    map.put("did", signals.s0());
    map.put("dst", signals.h0() - 1);
    map.put("doo", signals.e0());
    M3_2 networkMonitor = (M3_2) this.cache;
    if (networkMonitor != null) {
      Class<M3_2> cls = M3_2.class;
      long networkType = -1;
      // The capabilities are read under the class lock. VPN is checked first, so a VPN running
      // over Wi-Fi reports 2; with no capabilities or none of the three transports, nt stays -1.
      synchronized (cls) {
        NetworkCapabilities networkCapabilities = (NetworkCapabilities) networkMonitor.p;
        // Transport types: 4 = VPN, 1 = Wi-Fi, 0 = cellular.
        if (networkCapabilities != null) {
          if (networkCapabilities.hasTransport(4)) {
            networkType = 2;
          } else if (((NetworkCapabilities) networkMonitor.p).hasTransport(1)) {
            networkType = 1;
          } else if (((NetworkCapabilities) networkMonitor.p).hasTransport(0)) {
            networkType = 0;
          }
        }
      }
      map.put("nt", networkType);
    }
    a4 visibility = (a4) this.state;
    if (visibility != null) {
      // vs is -1 unless the flag d is set.
      map.put("vs", visibility.d ? visibility.b - visibility.a : -1L);
      a4 visibility2 = (a4) this.state;
      // vf is read and then reset to -1, so each stored value is reported by only one call.
      long j = visibility2.c;
      visibility2.c = -1L;
      map.put("vf", j);
    }
    return map;
  }

  /**
   * Starts a tracker, builds an engine from the config value and the queue slot, then chains three
   * steps with Bs.n0 on the executor held in cache: the AdLoadTask with both strings, the
   * normalizer, and a final step bound to this. The resulting future is also handed to Zf.Z with
   * the tracker.
   */
  public uu loadAdResponse(String str, String str2) {
    Context context = (Context) this.activity;
    Aq tracker = Zf.f(context, 11);
    tracker.f();
    app.tracking.Globals globals = app.tracking.Globals.instance;
    Qb qb = globals.adServices;
    ye config = (ye) this.board;
    String configValue = config.d();
    g9 engine = qb.B(context, (Bc) this.queue, configValue);
    com.google.android.gms.internal.ads.p_2 converter = f9.b;
    i9 normalizer = engine.a("google.afma.response.normalize", converter, converter);
    Pu pu = Bs.h0("");
    app.tracking.AdLoadTask loadTask = new app.tracking.AdLoadTask(7, str, str2);
    Executor executor = (Executor) this.cache;
    uu result = Bs.n0(Bs.n0(Bs.n0(pu, loadTask, executor), new d8(13, normalizer), executor), new d8(14, this), executor);
    Zf.Z(result, (Eq) this.selection, tracker, false);
    return result;
  }

  /**
   * Sends the request as JSON and parses the reply. Fields that are null, and collections that are
   * empty, are left out of the body. A timeout becomes error 4, and any other I/O failure,
   * including a status other than 200, becomes error 2.
   */
  public em postConsentRequest(ConsentRequest consentRequest) throws ConsentFormError {
    try {
      URL url = new URL("https://127.0.0.1/");
      HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
      // The User-Agent comes from the WebView defaults, so board must hold the Application here.
      // Timeouts are 10 s to connect and 30 s to read.
      httpURLConnection.setRequestProperty("User-Agent", WebSettings.getDefaultUserAgent((Application) this.board));
      httpURLConnection.setConnectTimeout(10000);
      httpURLConnection.setReadTimeout(30000);
      httpURLConnection.setDoOutput(true);
      httpURLConnection.setRequestMethod("POST");
      httpURLConnection.setRequestProperty("Content-Type", "application/json");
      OutputStreamWriter outputStreamWriter = new OutputStreamWriter(httpURLConnection.getOutputStream(), "UTF-8");
      try {
        JsonWriter jsonWriter = new JsonWriter(outputStreamWriter);
        try {
          jsonWriter.beginObject();
          String str = consentRequest.appId;
          if (str != null) {
            jsonWriter.name("admob_app_id");
            jsonWriter.value(str);
          }
          String str2 = consentRequest.adId;
          if (str2 != null) {
            jsonWriter.name("adid");
            jsonWriter.value(str2);
          }
          androidx.activity.result.c deviceInfo = consentRequest.deviceInfo;
          if (deviceInfo != null) {
            jsonWriter.name("device_info");
            jsonWriter.beginObject();
            int i = deviceInfo.a;
            // A value of 1 leaves out os_type; i - 2 then maps 2 to UNKNOWN and 3 to ANDROID.
            if (i != 1) {
              jsonWriter.name("os_type");
              int i2 = i - 2;
              if (i2 != 0) {
                if (i2 == 1) {
                  jsonWriter.value("ANDROID");
                }
              } else {
                jsonWriter.value("UNKNOWN");
              }
            }
            String str3 = (String) deviceInfo.b;
            if (str3 != null) {
              jsonWriter.name("model");
              jsonWriter.value(str3);
            }
            Integer num = (Integer) deviceInfo.c_2;
            // Unlike the other fields, the API level is written without a null check whenever
            // device info is present.
            jsonWriter.name("android_api_level");
            jsonWriter.value(num);
            jsonWriter.endObject();
          }
          String str4 = consentRequest.languageCode;
          if (str4 != null) {
            jsonWriter.name("language_code");
            jsonWriter.value(str4);
          }
          Boolean bool = consentRequest.underAgeOfConsent;
          if (bool != null) {
            jsonWriter.name("tag_for_under_age_of_consent");
            jsonWriter.value(bool.booleanValue());
          }
          // The stored-infos map must not be null, because isEmpty is called on it directly; each
          // entry's value is cast to String.
          Map map = consentRequest.storedInfos;
          if (!map.isEmpty()) {
            jsonWriter.name("stored_infos_map");
            jsonWriter.beginObject();
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
              Map.Entry entry = (Map.Entry) it.next();
              jsonWriter.name((String) entry.getKey());
              jsonWriter.value((String) entry.getValue());
            }
            jsonWriter.endObject();
          }
          ScreenInfo screenInfo = consentRequest.screenInfo;
          if (screenInfo != null) {
            jsonWriter.name("screen_info");
            jsonWriter.beginObject();
            Integer num2 = (Integer) screenInfo.width;
            if (num2 != null) {
              jsonWriter.name("width");
              jsonWriter.value(num2);
            }
            Integer num3 = (Integer) screenInfo.height;
            if (num3 != null) {
              jsonWriter.name("height");
              jsonWriter.value(num3);
            }
            Double d = (Double) screenInfo.density;
            if (d != null) {
              jsonWriter.name("density");
              jsonWriter.value(d);
            }
            List list = (List) screenInfo.insets;
            if (!list.isEmpty()) {
              jsonWriter.name("screen_insets");
              jsonWriter.beginArray();
              Iterator it2 = list.iterator();
              while (it2.hasNext()) {
                ScreenInset screenInset = (ScreenInset) it2.next();
                jsonWriter.beginObject();
                Integer num4 = screenInset.top;
                if (num4 != null) {
                  jsonWriter.name("top");
                  jsonWriter.value(num4);
                }
                Integer num5 = screenInset.left;
                if (num5 != null) {
                  jsonWriter.name("left");
                  jsonWriter.value(num5);
                }
                Integer num6 = screenInset.right;
                if (num6 != null) {
                  jsonWriter.name("right");
                  jsonWriter.value(num6);
                }
                Integer num7 = screenInset.bottom;
                if (num7 != null) {
                  jsonWriter.name("bottom");
                  jsonWriter.value(num7);
                }
                jsonWriter.endObject();
              }
              jsonWriter.endArray();
            }
            jsonWriter.endObject();
          }
          ColorPickerDialogListener appInfo = consentRequest.appInfo;
          if (appInfo != null) {
            jsonWriter.name("app_info");
            jsonWriter.beginObject();
            String str5 = (String) appInfo.first;
            if (str5 != null) {
              jsonWriter.name("package_name");
              jsonWriter.value(str5);
            }
            String str6 = (String) appInfo.second;
            if (str6 != null) {
              jsonWriter.name("publisher_display_name");
              jsonWriter.value(str6);
            }
            String str7 = (String) appInfo.third;
            if (str7 != null) {
              jsonWriter.name("version");
              jsonWriter.value(str7);
            }
            jsonWriter.endObject();
          }
          // Only the presence of sdkInfo is checked; the version written is a fixed literal, not a
          // value read from sdkInfo.
          if (consentRequest.sdkInfo != null) {
            jsonWriter.name("sdk_info");
            jsonWriter.beginObject();
            jsonWriter.name("version");
            jsonWriter.value("2.1.0");
            jsonWriter.endObject();
          }
          List list2 = consentRequest.debugParams;
          if (!list2.isEmpty()) {
            jsonWriter.name("debug_params");
            jsonWriter.beginArray();
            Iterator it3 = list2.iterator();
            while (it3.hasNext()) {
              // The name is chosen by enum ordinal, so the declaration order of DebugParam must
              // keep matching this table of ordinals 0 to 4.
              int ordinal = ((DebugParam) it3.next()).ordinal();
              if (ordinal == 0) {
                jsonWriter.value("DEBUG_PARAM_UNKNOWN");
              } else if (ordinal == 1) {
                jsonWriter.value("ALWAYS_SHOW");
              } else if (ordinal == 2) {
                jsonWriter.value("GEO_OVERRIDE_EEA");
              } else if (ordinal == 3) {
                jsonWriter.value("GEO_OVERRIDE_NON_EEA");
              } else if (ordinal == 4) {
                jsonWriter.value("PREVIEWING_DEBUG_MESSAGES");
              }
            }
            jsonWriter.endArray();
          }
          jsonWriter.endObject();
        } catch (Throwable th5) {
          try {
            jsonWriter.close();
          } catch (Throwable th6) {
            kotlin.ExceptionsKt.addSuppressed(th5, th6);
          }
          throw th5;
        }
        jsonWriter.close();
      } catch (Throwable th7) {
        try {
          outputStreamWriter.close();
        } catch (Throwable th8) {
          kotlin.ExceptionsKt.addSuppressed(th7, th8);
        }
        throw th7;
      }
      // The writer is closed before the status is read, so the request body is complete before the
      // response is awaited.
      outputStreamWriter.close();
      int responseCode = httpURLConnection.getResponseCode();
      if (responseCode != 200) {
        // The \A delimiter makes Scanner return the whole error stream as one token, which is
        // placed in the exception message.
        throw new IOException("Http error code - " + responseCode + ".\n" + new Scanner(httpURLConnection.getErrorStream()).useDelimiter("\\A").next());
      }
      // When the header is present, the reply fields are parsed from the header JSON and the
      // entire body is stored raw in the parsed object's a field.
      String headerField = httpURLConnection.getHeaderField("x-ump-using-header");
      if (headerField != null) {
        JsonReader jsonReader = new JsonReader(new StringReader(headerField));
        em headerResponse = em.c(jsonReader);
        headerResponse.a = new Scanner(httpURLConnection.getInputStream()).useDelimiter("\\A").next();
        return headerResponse;
      }
      BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8"));
      em bodyResponse;
      try {
        // The first line of the body is discarded before the JSON reader takes the rest of the
        // stream.
        bufferedReader.readLine();
        JsonReader jsonReader2 = new JsonReader(bufferedReader);
        try {
          bodyResponse = em.c(jsonReader2);
        } catch (Throwable th) {
          try {
            jsonReader2.close();
          } catch (Throwable th2) {
            kotlin.ExceptionsKt.addSuppressed(th, th2);
          }
          throw th;
        }
        jsonReader2.close();
      } catch (Throwable th3) {
        try {
          bufferedReader.close();
        } catch (Throwable th4) {
          kotlin.ExceptionsKt.addSuppressed(th3, th4);
        }
        throw th3;
      }
      bufferedReader.close();
      return bodyResponse;
    } catch (SocketTimeoutException e) {
      throw new ConsentFormError(4, "The server timed out.", e);
    } catch (IOException e2) {
      throw new ConsentFormError(2, "Error making request.", e2);
    }
  }

  /**
   * Replaces an ad_types array whose first entry is unknown with a one-element array holding the
   * string in state. For example, {"ad_types":["unknown"]} with state banner becomes
   * {"ad_types":["banner"]}.
   */
  public String updateAdTypes(String str) {
    try {
      JSONObject json = new JSONObject(str);
      // A missing ad_types key or an empty array throws JSONException, which is logged, and the
      // input string is then returned unchanged.
      JSONArray adTypes = json.getJSONArray("ad_types");
      if (adTypes != null && "unknown".equals(adTypes.getString(0))) {
        json.put("ad_types", new JSONArray().put((String) this.state));
      }
      return json.toString();
    } catch (JSONException e) {
      Y9.s("Failed to update the ad types for rendering. ".concat(e.toString()));
      return str;
    }
  }

  public void handleConsentUrl(String str) {
    Log.d("UserMessagingPlatform", "Receive consent action: ".concat(String.valueOf(str)));
    // getQueryParameter returns null for a missing action or args parameter, and those nulls are
    // passed to the task as they are.
    Uri uri = Uri.parse(str);
    String actionNonce = uri.getQueryParameter("action");
    String serializedParams = uri.getQueryParameter("args");
    RectShape rectShape = (RectShape) this.cache;
    // The handlers are passed with this first and the listener in state second.
    Action[] handlers = {this, (ColorPickerDialogListener) this.state};
    // The action runs on the executor of the RectShape held in cache.
    rectShape.executor.execute(new app.dispatch.BackgroundTask(actionNonce, serializedParams, handlers, 9));
  }

  /**
   * Collects the shared entries that buildSignals extends; when the task in activity has not
   * succeeded, the default xr.a object supplies the int entry.
   */
  public HashMap buildBaseParams() {
    HashMap base_params = new HashMap();
    qr clientInfo = (qr) this.board;
    app.tasks.Task taskResult = (app.tasks.Task) ((Ga) this.activity).t;
    o3_2 signals = xr.a;
    if (taskResult.isSuccessful()) {
      signals = (o3_2) taskResult.getResult();
    }
    base_params.put("v", clientInfo.a);
    base_params.put("gms", clientInfo.c);
    base_params.put("int", signals.t0());
    base_params.put("up", ((R3_2) this.boardView).a);
    // A fresh Throwable is stored, which records the call stack at the moment the map is built.
    base_params.put("t", new Throwable());
    com.google.android.gms.internal.ads.q_2 timings = (com.google.android.gms.internal.ads.q_2) this.selection;
    // The eight timing entries are added only when selection holds a timings object.
    if (timings != null) {
      base_params.put("tcq", timings.a);
      base_params.put("tpq", timings.b);
      base_params.put("tcv", timings.c);
      base_params.put("tpv", timings.d);
      base_params.put("tchv", timings.e);
      base_params.put("tphv", timings.f);
      base_params.put("tcc", timings.g);
      base_params.put("tpc", timings.h);
    }
    return base_params;
  }
}
