// Stand-in for the consent request's screen info, as BoardContext writes it.
package app.screen;

import java.util.ArrayList;
import java.util.List;

public class ScreenInfo {
    public Integer width;
    public Integer height;
    public Double density;
    public final List<Object> insets = new ArrayList<>();
}
