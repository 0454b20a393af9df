/*
 * Component base with empty teardown and init-status hooks; subclasses still supply name and
 * state.
 */
package com.salesforce.marketingcloud;

public abstract class AbstractComponent implements Component {

    @Override public void tearDown(boolean wipeData) {}

    protected void onInitStatus(InitializationStatus.InitState status) {}
}
