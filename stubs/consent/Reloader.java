// Stand-in for the consent SDK's form reloader, as TaskRunner calls it.
package consent;

public interface Reloader {
    void reload();
}
