// Stand-in for the consent SDK's consent-info-update success listener, as ConsentFlow implements it.
package actions;

public interface ConsentAction {
    void requestConsent();
}
