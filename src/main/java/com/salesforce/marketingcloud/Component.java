/*
 * Contract for components: teardown with a data-wipe flag, a name and a JSON state.
 */
package com.salesforce.marketingcloud;

import org.json.JSONObject;

public interface Component {
    void tearDown(boolean wipeData);
    String componentName();
    JSONObject componentState();
}
