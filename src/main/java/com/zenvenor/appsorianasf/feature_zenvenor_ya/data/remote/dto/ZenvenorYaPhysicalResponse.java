/*
 * Declares an empty class with no fields or methods.
 */
package com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto;

public class ZenvenorYaPhysicalResponse {
}
