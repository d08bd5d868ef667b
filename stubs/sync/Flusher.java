// Stand-in for a library flusher, as TaskRunner's type 15 calls it.
package sync;

public interface Flusher {
    void flush();
}
