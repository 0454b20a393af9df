package com.zenvenor.appsorianasf.feature_home.domain.model;

import java.util.ArrayList;

/**
 * The dynamic home: its sections in display order.
 */
public class DynamicHomeModel extends ArrayList<DynamicHomeModelItem> {
}
