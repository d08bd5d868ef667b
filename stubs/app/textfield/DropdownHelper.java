// Stand-in for Material's package-private text-field end-icon delegates (clear text, drop-down, password toggle), as ViewUpdateListener and ClickDispatcher3 use them.
package app.textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class DropdownHelper {
    public View iconView;
    public TextInputLayout textInputLayout;

    public static void e(DropdownHelper delegate, AutoCompleteTextView view) {
        if (view.isPopupShowing()) {
            view.dismissDropDown();
        } else {
            view.showDropDown();
        }
    }

    public static boolean d(DropdownHelper delegate) {
        EditText text = delegate.textInputLayout.getEditText();
        return text != null && text.getTransformationMethod() instanceof PasswordTransformationMethod;
    }
}
