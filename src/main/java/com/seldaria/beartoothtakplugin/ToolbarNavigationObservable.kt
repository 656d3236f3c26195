package com.seldaria.beartoothtakplugin

import android.os.Build
import android.view.View
import android.widget.Toolbar
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ToolbarNavigationObservable(
    private val view: Toolbar,
) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!SubscribeGuard.canSubscribe(observer)) {
            return
        }
        val listener = NavigationClickListener(view, observer)
        observer.onSubscribe(listener)
        view.setNavigationOnClickListener(listener)
    }

    private class NavigationClickListener(
        private val view: Toolbar,
        private val observer: Observer<in Unit>,
    ) : DisposableBase(), View.OnClickListener {

        override fun onClick(v: View) {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            view.setNavigationOnClickListener(null)
        }
    }
}
