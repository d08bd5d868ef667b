/*
 * Implements four callback interfaces in one class, with kind and two untyped arguments choosing
 * what each does; the casts in every method assume the arguments given for that use. call() either
 * deletes event rows by id or records an invalid-payload error for each map entry. apply() gathers
 * events for a spec up to a limit, tops up from other priorities and merges each event's metadata
 * rows into its payload. intercept() either builds a LibraryVersion from package or device details
 * or wraps another interceptor in a trace section, and onError() shows a dialog about a finished
 * save.
 */
package app.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;

import com.jallevex.logiccircuitsimulatorpro.R;
import com.google.android.gms.internal.ads.Qb;
import com.google.firebase.FirebaseCommonRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import app.circuit.SubCircuitElement;
import app.dialog.AlertBuilderFactory;
import app.events.ErrorCode;
import app.events.EventSpec;
import app.events.EventSpecBuilder;
import app.events.PayloadBuilder;
import app.events.Priority;
import app.storage.EventRow;
import app.storage.EventStore;
import app.storage.MetaEntry;
import app.storage.QueryConfig;
import app.storage.StoreBase;
import app.storage.StoreHolder;
import app.storage.StoreWrapper;
import storage.ErrorListener;
import app.task.Interceptor;
import app.task.InterceptorEntry;
import app.task.ResultFunction;
import app.task.TaskCallable;
import app.versions.registry.ComponentFactory;
import app.versions.registry.LibraryVersion;

public final class TaskHandler implements TaskCallable, ResultFunction, ErrorListener, Interceptor {
    /**
     * call() acts on kind 1 or else the default, and intercept() on kind 4 or else the default;
     * apply() and onError() do not read it.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public TaskHandler(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override // app.task.TaskCallable
    public Object call() {
        switch (this.kind) {
            case 1:
                // firstArg is a StoreHolder whose wrapper is cast down to EventStore, and
                // secondArg is the iterable of event ids.
                EventStore eventStore = (EventStore) ((StoreWrapper) ((StoreHolder) this.firstArg).wrapper);
                Iterable ids = (Iterable) this.secondArg;
                // An empty id iterable runs no statement at all.
                if (ids.iterator().hasNext()) {
                    String strDelete = "DELETE FROM events WHERE _id in " + EventStore.placeholders(ids);
                    eventStore.database().compileStatement(strDelete).execute();
                }
                return null;
            default:
                StoreHolder storeHolder = (StoreHolder) this.firstArg;
                // One error is recorded for each map entry, with the Integer value passed first
                // and the String key passed last.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.secondArg).entrySet()) {
                    ((EventStore) ((StoreBase) storeHolder.base)).recordError(((Integer) entry.getValue()).intValue(), ErrorCode.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override // app.task.ResultFunction
    public Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.firstArg;
        EventSpec eventSpec = (EventSpec) this.secondArg;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        QueryConfig queryConfig = eventStore.config;
        ArrayList arrayListQueryEvents = eventStore.queryEvents(sQLiteDatabase, eventSpec, queryConfig.limit);
        for (Priority priority : Priority.values()) {
            if (priority != eventSpec.priority) {
                int size = queryConfig.limit - arrayListQueryEvents.size();
                if (size <= 0) {
                    break;
                }
                EventSpecBuilder eventSpecBuilder = EventSpec.builder();
                eventSpecBuilder.setSource(eventSpec.source);
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                eventSpecBuilder.priority = priority;
                eventSpecBuilder.payload = eventSpec.payload;
                arrayListQueryEvents.addAll(eventStore.queryEvents(sQLiteDatabase, eventSpecBuilder.build(), size));
            }
        }
        HashMap map = new HashMap();
        // Builds the id list inline from numeric ids; for example, ids 4, 7 and 9 give event_id IN
        // (4,7,9). With no events the clause is event_id IN (), which SQLite accepts and which
        // matches no rows.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayListQueryEvents.size(); i++) {
            sb.append(((EventRow) arrayListQueryEvents.get(i)).id);
            if (i < arrayListQueryEvents.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor cursorQuery = sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (cursorQuery.moveToNext()) {
                long j = cursorQuery.getLong(0);
                // Metadata rows are grouped into one set per event id. Keys are boxed Long values,
                // which match the lookups below that also box a long.
                Set hashSet = (Set) map.get(j);
                if (hashSet == null) {
                    hashSet = new HashSet();
                    map.put(j, hashSet);
                }
                hashSet.add(new MetaEntry(cursorQuery.getString(1), cursorQuery.getString(2)));
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursorQuery.close();
        }
        // Events that have metadata are replaced in place by a copy whose payload has each
        // name/value pair added. Events without metadata stay untouched, and the list order is
        // kept.
        ListIterator listIterator = arrayListQueryEvents.listIterator();
        while (listIterator.hasNext()) {
            EventRow eventRow = (EventRow) listIterator.next();
            long j2 = eventRow.id;
            if (map.containsKey(j2)) {
                PayloadBuilder payloadBuilderNewBuilder = eventRow.payload.newBuilder();
                for (MetaEntry metaEntry : (Set<MetaEntry>) map.get(j2)) {
                    payloadBuilderNewBuilder.put(metaEntry.name, metaEntry.value);
                }
                listIterator.set(new EventRow(j2, eventRow.spec, payloadBuilderNewBuilder.build()));
            }
        }
        return arrayListQueryEvents;
    }

    @Override // app.task.Interceptor
    public Object intercept(Qb qb) {
        switch (this.kind) {
            case 4:
                String str2 = (String) this.firstArg;
                ComponentFactory componentFactory = (ComponentFactory) this.secondArg;
                Context context = (Context) qb.a(Context.class);
                int i = componentFactory.kind;
                // Each branch below leaves this empty when its data is not available.
                String appVersionName = "";
                switch (i) {
                    case 5:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            appVersionName = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    case 6:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices
                        // report an empty value.
                        if (applicationInfo2 != null && Build.VERSION.SDK_INT >= 24) {
                            appVersionName = String.valueOf(applicationInfo2.minSdkVersion);
                        }
                        break;
                    case 7:
                        // Features are checked in order and the first match wins: tv, then watch,
                        // then auto, then embedded, which is checked only on API 26 or newer. A
                        // device matching none reports an empty value.
                        int i2 = Build.VERSION.SDK_INT;
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            appVersionName = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            appVersionName = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            appVersionName = "auto";
                        } else if (i2 >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            appVersionName = "embedded";
                        }
                        break;
                    default:
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        // A null installer name leaves the value empty; otherwise the value is
                        // FirebaseCommonRegistrar.a applied to that name.
                        if (installerPackageName != null) {
                            appVersionName = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        break;
                }
                return new LibraryVersion(str2, appVersionName);
            default:
                String str = (String) this.firstArg;
                InterceptorEntry interceptorEntry = (InterceptorEntry) this.secondArg;
                // The trace section is named by firstArg and ended in finally, so begin and end
                // stay paired even when the wrapped interceptor throws.
                try {
                    Trace.beginSection(str);
                    return interceptorEntry.interceptor.intercept(qb);
                } finally {
                    Trace.endSection();
                }
        }
    }

    @Override // storage.ErrorListener
    public void onError(Throwable th) {
        EditorFragment editorFragment = (EditorFragment) this.firstArg;
        Context context = (Context) this.secondArg;
        AlertBuilderFactory alertBuilderFactory = new AlertBuilderFactory(context);
        if (th == null) {
            int i = R.string.circuit_saved;
            alertBuilderFactory.setTitle(i);
            editorFragment.showStatus(i);
            // The saved position of the history becomes the current one: nothing is unsaved now.
            SubCircuitElement subCircuitElement = editorFragment.boardView.getCircuit();
            subCircuitElement.editState.iconHeight = subCircuitElement.editState.iconWidth;
            // Runs after the history marker moves, so it sees the circuit as having no unsaved
            // changes.
            editorFragment.updateSavingEnabled();
        } else {
            alertBuilderFactory.setTitle(R.string.export_failed);
            String message = th.getMessage();
            alertBuilderFactory.setMessage(message);
        }
        alertBuilderFactory.setPositiveButton(R.string.ok, new NoOpClickListener());
        alertBuilderFactory.show();
    }
}
