package com.seldaria.beartoothtakplugin

import android.os.Looper
import androidx.annotation.RestrictTo

object Hp {
    /**
     * Returns true only on the main thread; otherwise the observer gets onSubscribe then an
     * IllegalStateException.
     */
    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun a(observer: Bo<*>): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(N7.b())
            observer.onError(
                IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name)
            )
            return false
        }
        return true
    }
}
