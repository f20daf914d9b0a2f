/*
 * Result hook for a network call: one method gets the value, the other the error.
 */
package com.rennetra.englishidioms.network

interface RetrofitCallback<T> {
    fun onSuccess(t: T)

    fun onFailed(e: Throwable)
}
