// Stand-in for the Play services app-set id store, as TaskRunner's type 11 expires the id: its context and its preferences.
package appset;

import android.content.Context;
import android.content.SharedPreferences;

public class ColorPickerDialogListener {
    public final Context context;

    public ColorPickerDialogListener(Context context) {
        this.context = context;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }
}
