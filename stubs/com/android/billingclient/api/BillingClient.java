// Plain stand-in for the Google Play Billing Library (com.android.billingclient:billing, 7.x API),
// whose store can not be reached here: only the members the app (and its tests) call. It answers
// as a store where nothing was bought: the connection is set up, a purchases query finds none,
// every product asked for is listed at one price, a purchase flow ends USER_CANCELED and an
// acknowledgement succeeds. Only a test's own BillingClient.recordPurchase call makes a purchase.
// Listeners are called later on the main thread, as the real library calls them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class BillingClient
{
    // The price the store lists every product at
    private static final String PRICE = "$1.99";

    // The purchases the store holds for each application (each test run has its own)
    private static final Map<Context, List<Purchase>> OWNED = new WeakHashMap<>();

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connected;

    private BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener)
    {
        this.context = context.getApplicationContext();
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context)
    {
        return new Builder(context);
    }

    /** For tests only: the store records a completed in-app purchase of productId. */
    public static synchronized void recordPurchase(Context context, String productId)
    {
        owned(context.getApplicationContext()).add(new Purchase(productId, "token-" + System.nanoTime()));
    }

    private static synchronized List<Purchase> owned(Context application)
    {
        return OWNED.computeIfAbsent(application, key -> new ArrayList<>());
    }

    public void startConnection(BillingClientStateListener listener)
    {
        connected = true;
        answer(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void endConnection()
    {
        connected = false;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener)
    {
        List<Purchase> purchases = new ArrayList<>();
        if (ProductType.INAPP.equals(params.productType))
        {
            synchronized (BillingClient.class)
            {
                purchases.addAll(owned(context));
            }
        }
        answer(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener)
    {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus)
            details.add(new SkuDetails(PRICE));
        answer(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener)
    {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products)
            details.add(new ProductDetails(product.productId));
        answer(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    /** The purchase screen opens, and the user leaves it without buying. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params)
    {
        answer(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener)
    {
        // The purchases the store holds are acknowledged already
        answer(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    // Calls back on the main thread after the caller returns; nothing after endConnection
    private void answer(Runnable callback)
    {
        mainHandler.post(() ->
        {
            if (connected)
                callback.run();
        });
    }

    public static class Builder
    {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context)
        {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener)
        {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases()
        {
            // No purchase here is ever pending
            return this;
        }

        public BillingClient build()
        {
            return new BillingClient(context, listener);
        }
    }

    public interface BillingResponseCode
    {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public interface SkuType
    {
        String INAPP = "inapp";
    }

    public interface ProductType
    {
        String INAPP = "inapp";
    }
}
