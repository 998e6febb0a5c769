// Plain stand-in for the Google Play Billing Library (com.android.billingclient:billing, 7.x API),
// whose store can not be reached here: only the members the app (and its tests) call. It answers
// as a store where nothing was bought: the connection is set up, a purchases query finds none,
// every product asked for is listed at one price, a purchase flow ends USER_CANCELED and an
// acknowledgement succeeds. Only a test's own BillingClient.recordPurchase call makes a purchase.
// Listeners are called later on the main thread, as the real library calls them.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams
{
    final List<Product> products;

    private QueryProductDetailsParams(List<Product> products)
    {
        this.products = products;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static class Builder
    {
        private List<Product> products = List.of();

        public Builder setProductList(List<Product> products)
        {
            this.products = products;
            return this;
        }

        public QueryProductDetailsParams build()
        {
            return new QueryProductDetailsParams(products);
        }
    }

    public static class Product
    {
        final String productId;

        private Product(String productId)
        {
            this.productId = productId;
        }

        public static Builder newBuilder()
        {
            return new Builder();
        }

        public static class Builder
        {
            private String productId;

            public Builder setProductId(String productId)
            {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType)
            {
                // The store lists every product asked for, of any type
                return this;
            }

            public Product build()
            {
                return new Product(productId);
            }
        }
    }
}
