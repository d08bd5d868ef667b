/*
 * Implements three creation paths for a search ad manager. createDefault reports a fallback under
 * the "search" label and returns an empty result, createViaClient calls an AdServiceClient, and
 * createViaFactory calls the listener's factory, all using the context, size and unit id stored at
 * construction.
 */
package ads.parcel;

import android.content.Context;

import dynamic.ContextBinder;

public final class SearchAdLoader extends AdRequestBase {
    public final DialogButtonListener adManager;
    public final AdSizeParcel adSize;
    public final String adUnitId;
    public final Context context;

    public SearchAdLoader(DialogButtonListener dialogButtonListener, Context context, AdSizeParcel adSizeParcel, String adUnitId) {
        adManager = dialogButtonListener;
        this.context = context;
        adSize = adSizeParcel;
        this.adUnitId = adUnitId;
    }

    @Override
    public final Object createDefault() {
        DialogButtonListener.reportFallback(context, "search");
        return new EmptyAdResult();
    }

    @Override
    public final Object createViaClient(AdServiceClient adServiceClient) {
        return adServiceClient.createSearchAdManager(new ContextBinder(context), adSize, adUnitId, 234310000);
    }

    @Override
    public final Object createViaFactory() {
        // Passes null where InterstitialAdLoader passes its options, and 3 instead of 2; the cast
        // throws ClassCastException if serviceFactory is not an AdServiceFactory.
        return ((AdServiceFactory) adManager.serviceFactory).createAdManager(context, adSize, adUnitId, null, 3);
    }
}
