/*
 * Shows a pricing screen: a vertical list of purchasable items, one of which is selected, plus a
 * purchase button that starts a billing purchase for the selected item. The adapter's `skus` list
 * and `selectedIndex` are shared state; row clicks move the selection, and the purchase button
 * reads it. Every action depends on a listener set through `setListener`, which is cast to
 * `MainActivity.PurchaseCallbacks` to reach the activity. A purchase runs at once when the shared
 * billing connection is ready, and otherwise the flow is handed to `BillingHelper.connect`.
 * One-off rows can also show an offer price and an end date taken from session data and
 * `OfferClock`.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.PurchaseFailureCallback;
import com.jallevex.logiccircuitsimulatorpro.PurchaseSuccessCallback;
import com.jallevex.logiccircuitsimulatorpro.R;
import app.util.AppUtils;
import billing.BillingHelper;
import billing.OfferClock;
import billing.PurchaseFlow;
import connection.BillingConnection;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class GoPremiumLayout extends FrameLayout {

    /**
     * Vertical padding of a row's price container when the row is selected or unselected; the two
     * values only differ if other code assigns them.
     */
    public int selectedPadding;
    public int unselectedPadding;

    public interface GoPremiumListener {

    }

    public RecyclerView purchasesList;
    public PriceAdapter adapter;
    public View purchaseButton;
    /**
     * Both click handlers and the offer-date code cast this to `MainActivity.PurchaseCallbacks`,
     * so any other implementation fails at the cast.
     */
    public GoPremiumListener listener;
    public View pricesErrorView;

    public void setLowPrices(int lowPriceMaxTier) {

    }

    public void setHighSkus(ArrayList<SkuDetails> highSkus) {

    }

    public GoPremiumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts both paddings at the same dimension, so by default selection changes only the
        // check mark, not the spacing.
        selectedPadding = unselectedPadding = context.getResources().getDimensionPixelSize(R.dimen.price_default_padding);
        // Created here so the adapter exists before `onFinishInflate` attaches it to the list.
        adapter = new PriceAdapter();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation finishes, so the views are looked up here; a layout
        // without these IDs makes the following calls throw.
        purchasesList = (RecyclerView) findViewById(R.id.main_purchases);
        purchasesList.setLayoutManager(new LinearLayoutManager(getContext()));
        purchasesList.setAdapter(adapter);
        findViewById(R.id.pricing_back_arrow).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a listener the back arrow does nothing.
                if (listener != null)
                    ((MainActivity.PurchaseCallbacks) listener).activity.closePricing();
            }
        });
        purchaseButton = findViewById(R.id.purchase_button);
        purchaseButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener == null)
                    return;
                // When the list is hidden, the button click has no effect.
                if (purchasesList.getVisibility() == View.VISIBLE) {
                    // The selection must index an existing entry; with an empty `skus` list this
                    // lookup throws.
                    SkuDetails sku = adapter.skus.get(adapter.selectedIndex);
                    MainActivity.PurchaseCallbacks purchaseCallbacks = (MainActivity.PurchaseCallbacks) listener;
                    MainActivity activity = purchaseCallbacks.activity;
                    // The success callback receives `purchaseCallbacks`, so it can reach the
                    // activity after the purchase completes.
                    PurchaseFlow purchaseFlow = new PurchaseFlow(activity, sku, new PurchaseFailureCallback(),
                            new PurchaseSuccessCallback(purchaseCallbacks));
                    // Shared static connection; it is null until something has connected, so both
                    // null and not-ready lead to `connect`, which is given the flow to run.
                    BillingConnection connection = BillingHelper.billingConnection;
                    // Launch right away when billing is ready, otherwise connect first
                    if (connection != null && connection.isReady())
                        purchaseFlow.run();
                    else
                        BillingHelper.connect(activity, purchaseFlow);
                }

            }
        });
        pricesErrorView = findViewById(R.id.prices_error);
    }

    /**
     * Caches each row's child views so binding does not repeat the lookups.
     */
    public final class PriceViewHolder extends RecyclerView.ViewHolder {

        public TextView priceText;
        public TextView priceTypeText;
        public TextView priceTypeAdditionalText;
        public View priceContainer;
        public View priceChecked;
        public View popularBadge;
        public View discountContainer;
        public View discountContainer2;
        public TextView discountText;
        public TextView offerEndsText;

        public PriceViewHolder(View itemView) {
            super(itemView);

            priceText = (TextView) itemView.findViewById(R.id.price_text);
            priceContainer = itemView.findViewById(R.id.price_container);
            priceTypeText = (TextView) itemView.findViewById(R.id.price_type_text);
            priceChecked = itemView.findViewById(R.id.price_checked);
            priceTypeAdditionalText = (TextView) itemView.findViewById(R.id.price_type_additional_text);
            popularBadge = itemView.findViewById(R.id.popular);
            discountContainer = itemView.findViewById(R.id.discount_container);
            discountContainer2 = itemView.findViewById(R.id.discount_container2);
            discountText = (TextView) itemView.findViewById(R.id.discount_text);
            offerEndsText = (TextView) itemView.findViewById(R.id.offer_ends_text);
        }
    }

    /**
     * Rows are drawn from `skus`; the selection survives rebinds because it is stored here, not in
     * the views.
     */
    public final class PriceAdapter extends RecyclerView.Adapter {

        public ArrayList<SkuDetails> skus = new ArrayList<>();
        public int selectedIndex = 0;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.price_item_layout, parent, false);
            return new PriceViewHolder(v);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final PriceViewHolder priceHolder = (PriceViewHolder) holder;
            final SkuDetails sku = skus.get(position);
            // Only the row whose position equals `selectedIndex` is drawn as checked.
            boolean checked = selectedIndex == position;

            // Sku types: 0 monthly, 1 six months, 2 one-off
            int skuType = BillingHelper.getSkuType(sku.a());
            // Picks the row's label from the type, e.g. type 1 gives `R.string.six_month`, and any
            // other value falls through to the lifetime label.
            priceHolder.priceTypeAdditionalText.setText(getContext().getString(skuType == 0 ? R.string.month : skuType == 1 ? R.string.six_month : R.string.lifetime));

            priceHolder.priceText.setText(sku.b.optString("price"));
            // Left and right padding are kept; only top and bottom change with selection.
            priceHolder.priceContainer.setPadding(priceHolder.priceContainer.getPaddingLeft(),
                    checked ? selectedPadding : unselectedPadding, priceHolder.priceContainer.getPaddingRight(),
                    checked ? selectedPadding : unselectedPadding);
            int priceSkuType = BillingHelper.getSkuType(sku.a());
            priceHolder.priceTypeText.setText(getContext().getString(priceSkuType == 0 ? R.string.month_sub : priceSkuType == 1 ? R.string.six_month_subs : R.string.one_off));
            priceHolder.priceChecked.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
            // The badge and both discount containers appear for type 2 rows only; the offer check
            // below can hide the discount containers again.
            priceHolder.popularBadge.setVisibility(BillingHelper.getSkuType(sku.a()) == 2 ?
                    View.VISIBLE : View.GONE);
            priceHolder.discountContainer.setVisibility(BillingHelper.getSkuType(sku.a()) == 2 ?
                    View.VISIBLE : View.GONE);
            priceHolder.discountContainer2.setVisibility(BillingHelper.getSkuType(sku.a()) == 2 ?
                    View.VISIBLE : View.GONE);

            // Get OfferPrice
            HashMap<String, SkuDetails> skuDetailsMap = AppUtils.sessionMap;
            // A missing session map or a missing key leaves `offerPrice` null, which hides the
            // discount.
            SkuDetails offerSku = skuDetailsMap == null ? null : skuDetailsMap.get("lcs_10.99_oneoff_new");
            final String offerPrice = offerSku == null ? null : offerSku.b.optString("price");

            if (offerPrice != null) {
                try {
                    priceHolder.discountText.setText(offerPrice);

                    // Formats the end date as a two-digit day followed by the full month name,
                    // e.g. "05 March", in the default locale.
                    DateFormat dateFormat = new SimpleDateFormat("dd MMMM");
                    MainActivity.PurchaseCallbacks purchaseCallbacks = (MainActivity.PurchaseCallbacks) listener;
                    Calendar c = Calendar.getInstance();
                    // The offer end comes from `OfferClock`, using the activity reached through
                    // the listener.
                    c.setTime(OfferClock.getOfferEnd(purchaseCallbacks.activity));
                    c.add(Calendar.DATE, 0);
                    String endDate = dateFormat.format(c.getTime());
                    priceHolder.offerEndsText.setText(getContext().getString(R.string.offer_ends) + " " + endDate);
                } catch (Throwable ignore) {
                    priceHolder.discountContainer.setVisibility(View.GONE);
                    priceHolder.discountContainer2.setVisibility(View.GONE);
                }
            } else {
                priceHolder.discountContainer.setVisibility(View.GONE);
                priceHolder.discountContainer2.setVisibility(View.GONE);
            }
            // A fresh listener is attached on every bind and detached in `onViewRecycled`.
            holder.itemView.setOnClickListener(new PriceClickListener(this, priceHolder));
        }

        class PriceClickListener implements OnClickListener {
            PriceAdapter adapter;
            PriceViewHolder viewHolder;

            PriceClickListener(PriceAdapter parent, PriceViewHolder holder) {
                this.adapter = parent;
                this.viewHolder = holder;
            }

            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects where the row sits now rather
                // than where it was bound.
                int adapterPosition = viewHolder.getAdapterPosition();
                if (adapter.selectedIndex != adapterPosition) {
                    // Example: with row 0 selected, tapping row 2 rebinds row 0 as unchecked,
                    // stores 2, then rebinds row 2 as checked; tapping the already-selected row
                    // does nothing.
                    notifyItemChanged(adapter.selectedIndex);
                    adapter.selectedIndex = adapterPosition;
                    notifyItemChanged(adapter.selectedIndex);
                }
            }
        }

        /**
         * Clears the click handler so a recycled view holds no handler until it is bound again.
         */
        @Override
        public final void onViewRecycled(RecyclerView.ViewHolder holder) {
            ((PriceViewHolder) holder).itemView.setOnClickListener(null);
        }

        @Override
        public final int getItemCount() {
            return skus.size();
        }

    }

    /**
     * Must be called before the buttons or offer dates can work; until then both click handlers
     * return early.
     */
    public void setListener(GoPremiumListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the message text and reveals its container; nothing here hides the container again.
     */
    public void setMessage(int messageResource) {
        ((TextView) findViewById(R.id.why_buy_message)).setText(messageResource);
        findViewById(R.id.why_buy_message_container).setVisibility(View.VISIBLE);
    }

}
