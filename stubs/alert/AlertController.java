// Stand-in for AppCompat's package-private AlertController (its buttons, their messages and its handler), as ClickDispatcher3's button-click role reads it.
package alert;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

public class AlertController {
    public Button mButtonPositive;
    public Button mButtonNegative;
    public Button mButtonNeutral;
    public Message mButtonPositiveMessage;
    public Message mButtonNegativeMessage;
    public Message mButtonNeutralMessage;
    public Handler mHandler;
    public DialogInterface mDialog;
}
