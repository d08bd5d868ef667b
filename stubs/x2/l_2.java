// Stand-in for the measurement database store (x2.l_2): its runtime, its service core and an in-memory database.
package x2;

import android.database.sqlite.SQLiteDatabase;

import app.measurement.X0_2;
import app.measurement.c0_2;

public class l_2 {
    public final Object a = new c0_2();
    public final X0_2 b;
    private SQLiteDatabase db;

    public l_2(X0_2 owner) {
        this.b = owner;
    }

    public void g() {
    }

    public void h() {
    }

    public synchronized SQLiteDatabase A() {
        if (db == null) {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE default_event_params (app_id TEXT PRIMARY KEY, parameters BLOB)");
        }
        return db;
    }
}
