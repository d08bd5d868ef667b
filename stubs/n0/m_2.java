// Stand-in for WorkManager's worker result (n0.m_2): its kind.
package n0;

public class m_2 {
    public final String kind;

    public m_2(String kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return kind;
    }
}
