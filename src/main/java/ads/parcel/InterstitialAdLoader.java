/*
 * Implements three creation paths for an interstitial ad manager. createDefault calls
 * DialogButtonListener.reportFallback with the "interstitial" label and returns a new
 * EmptyAdResult. createViaClient goes through an AdServiceClient, and createViaFactory goes
 * through the listener's factory. The constructor only stores the values these paths share.
 */
package ads.parcel;

import android.content.Context;

import com.google.android.gms.internal.ads.o9;

import dynamic.ContextBinder;

public final class InterstitialAdLoader extends AdRequestBase {
    public final DialogButtonListener adManager;
    public final AdSizeParcel adSize;
    public final String adUnitId;
    public final o9 adOptions;
    public final Context context;

    public InterstitialAdLoader(DialogButtonListener dialogButtonListener, Context context, AdSizeParcel adSizeParcel, String adUnitId, o9 adOptions) {
        adManager = dialogButtonListener;
        this.context = context;
        adSize = adSizeParcel;
        this.adUnitId = adUnitId;
        this.adOptions = adOptions;
    }

    @Override
    public final Object createDefault() {
        DialogButtonListener.reportFallback(context, "interstitial");
        return new EmptyAdResult();
    }

    @Override
    public final Object createViaClient(AdServiceClient adServiceClient) {
        // The constant 234310000 is passed as it stands; SearchAdLoader passes the same value.
        return adServiceClient.createInterstitialAdManager(new ContextBinder(context), adSize, adUnitId, adOptions, 234310000);
    }

    @Override
    public final Object createViaFactory() {
        // serviceFactory must be an AdServiceFactory or the cast throws ClassCastException; this
        // loader passes 2 where SearchAdLoader passes 3.
        return ((AdServiceFactory) adManager.serviceFactory).createAdManager(context, adSize, adUnitId, adOptions, 2);
    }
}
