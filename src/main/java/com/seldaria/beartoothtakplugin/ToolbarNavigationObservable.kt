package com.seldaria.beartoothtakplugin

import android.os.Build
import android.view.View
import android.widget.Toolbar
import androidx.annotation.RequiresApi
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * android.widget.Toolbar exists only from API 21.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ToolbarNavigationObservable(
    private val view: Toolbar,
) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // When the check fails, no listener is installed and onSubscribe is not called here.
        if (!Preconditions.checkMainThread(observer)) {
            return
        }
        val listener = NavigationClickListener(view, observer)
        // onSubscribe comes before the listener is set, so the observer can dispose before any
        // click arrives.
        observer.onSubscribe(listener)
        view.setNavigationOnClickListener(listener)
    }

    private class NavigationClickListener(
        private val view: Toolbar,
        private val observer: Observer<in Unit>,
    ) : MainThreadDisposable(), View.OnClickListener {

        override fun onClick(v: View) {
            // Clicks after dispose are dropped.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            // Clears whatever listener the toolbar has. A later subscription on the same toolbar
            // has replaced this one, and disposing the earlier subscription removes it too.
            view.setNavigationOnClickListener(null)
        }
    }
}
