// Stand-in for the consent SDK's request body, as BoardContext writes it to JSON.
package consent;

import androidx.activity.result.c;

import app.listeners.ColorPickerDialogListener;
import app.screen.ScreenInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsentRequest {
    public String appId;
    public String adId;
    public c deviceInfo;
    public String languageCode;
    public Boolean underAgeOfConsent;
    public final Map<String, String> storedInfos = new HashMap<>();
    public ScreenInfo screenInfo;
    public ColorPickerDialogListener appInfo;
    public Object sdkInfo;
    public final List<DebugParam> debugParams = new ArrayList<>();
}
