// Stand-in for the Play services remote call interface, as TaggedDelegate implements it.
package remote;

public interface RemoteCall {
    void accept(Object client, Object completion);
}
