// Stand-in for the consent SDK's after-show task, as ConsentFlow posts it: the shown loader is used up.
package tasks;

import consentinfo.ConsentFormManager;

public class IndexedTask implements Runnable {
    private final ConsentFormManager manager;

    public IndexedTask(int kind, ConsentFormManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.loaderReference.set(null);
    }
}
