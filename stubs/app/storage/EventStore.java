// Stand-in for the event transport's SQLite event store, as TaskHandler uses it: its database, settings, event query and drop counts.
package app.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.events.ErrorCode;
import app.events.EventSpec;
import app.events.PayloadBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EventStore extends StoreBase implements StoreWrapper {
    public final QueryConfig config = new QueryConfig();
    public final Map<String, Integer> dropped = new HashMap<>();
    private final SQLiteDatabase db;

    public EventStore(SQLiteDatabase db) {
        this.db = db;
    }

    public SQLiteDatabase database() {
        return db;
    }

    public static String placeholders(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        for (Iterator it = ids.iterator(); it.hasNext(); ) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append(')').toString();
    }

    public void recordError(int count, ErrorCode reason, String name) {
        dropped.merge(name + "/" + reason, count, Integer::sum);
    }

    /**
     * This stub's query filters only by priority and gives each row an empty payload, while the
     * data transport's SQLite event store also reads each event's stored payload.
     */
    public ArrayList queryEvents(SQLiteDatabase db, EventSpec spec, int limit) {
        ArrayList rows = new ArrayList();
        Cursor cursor = db.query("events", new String[] {"_id"}, "priority = ?", new String[] {String.valueOf(spec.priority.ordinal())}, null, null, null, String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                rows.add(new EventRow(cursor.getLong(0), spec, new PayloadBuilder.Payload(new HashMap<>())));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
