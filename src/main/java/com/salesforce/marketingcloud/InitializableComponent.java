/*
 * Extends Component with two initialization entry points, each taking an integer argument.
 */
package com.salesforce.marketingcloud;

public interface InitializableComponent extends Component {
    void controlChannelInit(int i);
    void init(InitializationStatus.InitState initState, int i);
}
