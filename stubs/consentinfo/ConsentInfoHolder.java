// Stand-in for the consent SDK's ConsentInformation (consent form service): status 0 unknown, 1 not required, 2 required, 3 obtained.
package consentinfo;

import consent.BoardContext;

import requests.ConsentRequestParams;

public class ConsentInfoHolder {
    public final BoardContext boardContext;
    public final ConsentFormManager formStore;
    public final Object updateLock = new Object();
    public final Object retryLock = new Object();
    public boolean updateCalled;
    public boolean retryInProgress;
    public ConsentRequestParams requestParams;
    /**
     * The status is kept only in memory and starts at 0 (unknown) on each run, unlike the consent
     * SDK, which keeps the last status across app launches.
     */
    public int status;

    public ConsentInfoHolder(ConsentFormManager formStore) {
        this.formStore = formStore;
        this.boardContext = (BoardContext) formStore.component;
    }

    public int getStatus() {
        return status;
    }

    public boolean canRequestAds() {
        return status == 1 || status == 3;
    }

    public boolean isUpdateCalled() {
        synchronized (updateLock) {
            return updateCalled;
        }
    }

    public void setRetryInProgress(boolean value) {
        synchronized (retryLock) {
            retryInProgress = value;
        }
    }

    public boolean isRetryInProgress() {
        synchronized (retryLock) {
            return retryInProgress;
        }
    }
}
