// Stand-in for the consent SDK's form-load callback, as BoardContext and TaskRunner call it.
package consent;

public interface LoadCallback {
    void onLoadComplete(ConsentForm form);

    void onFailure(ConsentFormError error);
}
