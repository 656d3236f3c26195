package com.seldaria.beartoothtakplugin.common.log.util.reactivex.ktx

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** Delivers the stream's items on the main thread; [delayError] as in observeOn. */
fun <T> Observable<T>.observeOnMainThread(delayError: Boolean = false): Observable<T> =
    observeOn(AndroidSchedulers.mainThread(), delayError)

/**
 * The Flowable form does the same and keeps observeOn's default buffer size for backpressure.
 */
fun <T> Flowable<T>.observeOnMainThread(delayError: Boolean = false): Flowable<T> =
    observeOn(AndroidSchedulers.mainThread(), delayError)
