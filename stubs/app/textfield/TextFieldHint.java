// Stand-in for TextInputLayout's package-private hint helper field, as ViewUpdateListener's kind 2 reads it.
package app.textfield;

import com.google.android.material.internal.CollapsingTextHelper;

public class TextFieldHint {
    public CollapsingTextHelper R0;
}
