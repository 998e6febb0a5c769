// Plain stand-in for the Google Play Billing Library (com.android.billingclient:billing, 7.x API),
// whose store can not be reached here: only the members the app (and its tests) call. It answers
// as a store where nothing was bought: the connection is set up, a purchases query finds none,
// every product asked for is listed at one price, a purchase flow ends USER_CANCELED and an
// acknowledgement succeeds. Only a test's own BillingClient.recordPurchase call makes a purchase.
// Listeners are called later on the main thread, as the real library calls them.
package com.android.billingclient.api;

// The store's purchases are acknowledged already, so the parameters hold nothing.
public class AcknowledgePurchaseParams
{
    private AcknowledgePurchaseParams()
    {
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static class Builder
    {
        public Builder setPurchaseToken(String purchaseToken)
        {
            return this;
        }

        public AcknowledgePurchaseParams build()
        {
            return new AcknowledgePurchaseParams();
        }
    }
}
