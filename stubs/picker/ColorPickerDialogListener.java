// Stand-in for the ads histogram builder that ProgressListenerAdapter's third constructor reads: three parallel lists.
package picker;

import java.util.ArrayList;

public final class ColorPickerDialogListener {
    public final ArrayList labels = new ArrayList();
    public final ArrayList firstValues = new ArrayList();
    public final ArrayList secondValues = new ArrayList();
}
