/*
 * checkMainThread returns true on the main looper; on any other thread it fails the observer and
 * returns false.
 */
package com.seldaria.beartoothtakplugin

import android.os.Looper
import androidx.annotation.RestrictTo
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

object Preconditions {
    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun checkMainThread(observer: Observer<*>): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The Observer contract needs onSubscribe before onError, so an empty disposable goes
            // first.
            observer.onSubscribe(Disposables.empty())
            observer.onError(
                IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name)
            )
            return false
        }
        return true
    }
}
