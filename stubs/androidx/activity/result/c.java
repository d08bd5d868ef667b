// Stand-in for a shrinker-renamed three-field holder (androidx.activity.result.c), as the consent request's device info and AppUtils' billing setup use it.
package androidx.activity.result;

public class c {
    public int a;
    public Object b;
    public Object c_2;
}
