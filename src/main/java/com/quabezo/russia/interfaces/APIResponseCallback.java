package com.quabezo.russia.interfaces;

/**
 * Result of an API call, delivered on the main thread.
 */
public interface APIResponseCallback<T> {

    /**
     * Null when a 2xx reply carries no body.
     */
    void onResponseLoaded(T response);

    void onResponseError(Throwable throwable);

}
