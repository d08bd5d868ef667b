// Stand-in for Play Billing's service connection (B0.m_2): its client, and the last setup result it was told.
package B0;

public class m_2 {
    public final b_2 r;
    public d last;

    public m_2(b_2 client) {
        this.r = client;
    }

    public void a(d result) {
        last = result;
    }
}
