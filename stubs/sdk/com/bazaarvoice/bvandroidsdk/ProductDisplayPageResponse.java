// Stand-in for the Bazaarvoice Android SDK (not served here): the products that matched a product
// page request (none, or the one asked for).
package com.bazaarvoice.bvandroidsdk;

import java.util.List;

public class ProductDisplayPageResponse {
    private final List<Product> results;

    ProductDisplayPageResponse(List<Product> results) {
        this.results = results;
    }

    public List<Product> getResults() {
        return results;
    }
}
