// Plain stand-in for the Google Play Billing Library (com.android.billingclient:billing, 7.x API),
// whose store can not be reached here: only the members the app (and its tests) call. It answers
// as a store where nothing was bought: the connection is set up, a purchases query finds none,
// every product asked for is listed at one price, a purchase flow ends USER_CANCELED and an
// acknowledgement succeeds. Only a test's own BillingClient.recordPurchase call makes a purchase.
// Listeners are called later on the main thread, as the real library calls them.
package com.android.billingclient.api;

import java.util.List;

public class Purchase
{
    private final List<String> products;
    private final String purchaseToken;

    Purchase(String productId, String purchaseToken)
    {
        this.products = List.of(productId);
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts()
    {
        return products;
    }

    /** The store records completed purchases only. */
    public int getPurchaseState()
    {
        return PurchaseState.PURCHASED;
    }

    /** A recorded purchase stands for one the app has acknowledged already. */
    public boolean isAcknowledged()
    {
        return true;
    }

    public String getPurchaseToken()
    {
        return purchaseToken;
    }

    public interface PurchaseState
    {
        int PURCHASED = 1;
    }
}
