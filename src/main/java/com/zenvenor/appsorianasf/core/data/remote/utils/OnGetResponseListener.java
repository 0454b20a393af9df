package com.zenvenor.appsorianasf.core.data.remote.utils;

/**
 * The answer of a backend call: the parsed body on success, or a message the screen can show.
 */
public interface OnGetResponseListener<T> {

    void onSuccess(T response);

    void onError(String message);
}
