// Stand-in for one screen inset of the consent request, as BoardContext writes it.
package consent;

public class ScreenInset {
    public Integer top;
    public Integer left;
    public Integer right;
    public Integer bottom;
}
