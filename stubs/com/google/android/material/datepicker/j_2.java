// Stand-in for the date picker dialog's private confirm button (j_2), as ClickDispatcher3 reads it.
package com.google.android.material.datepicker;

import android.widget.Button;

public class j_2 {
    public Button B0;
}
