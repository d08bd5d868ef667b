// Stand-in for an activity-result callback (androidx.activity.result.b_2, newer than the AndroidX activity on the class path), as TaggedDelegate implements it.
package androidx.activity.result;

public interface b_2 {
    void g(Object result);
}
