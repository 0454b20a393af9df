package com.zenvenor.appsorianasf.feature_home.domain.model;

/**
 * An element of AdapterTresEnUno's second list; no member of it is read.
 */
public class Category {
}
