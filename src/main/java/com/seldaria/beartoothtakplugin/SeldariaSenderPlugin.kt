/*
 * Sender plugin class that returns a fixed label from a() and an icon from its own resources from
 * b(). Every URI-taking a overload passes its arguments unchanged to the kg superclass and returns
 * the superclass result, so this class adds no sending logic. The mapItem, uid and cotEvent fields
 * are public, start as null and can be set by callers.
 */
package com.seldaria.beartoothtakplugin

import android.content.Context
import android.graphics.drawable.Drawable
import atak.core.kg
import com.atakmap.android.data.m
import com.atakmap.android.data.o
import com.atakmap.android.maps.MapView
import com.atakmap.android.maps.am
import com.atakmap.coremap.cot.event.CotEvent

class SeldariaSenderPlugin(
        view: MapView?,
        private val pluginContext: Context) : kg(view) {
    var mapItem: am? = null
    var uid: String? = null
    var cotEvent: CotEvent? = null

    override fun a(): String {
        return "Seldaria MKII"
    }

    override fun a(uri: String): Boolean {
        return super.a(uri)
    }

    override fun a(uri: String, callback: m.a) {
        super.a(uri, callback)
    }

    override fun a(uri: String, recipients: List<m>, callback: o.a): Boolean {
        return super.a(uri, recipients, callback)
    }

    override fun a(uri: String, callback: o.a): Boolean {
        return super.a(uri, callback)
    }

    /**
     * Resolves the logo through pluginContext; the !! turns a null lookup result into a
     * NullPointerException.
     */
    override fun b(): Drawable {
        return pluginContext.getDrawable(ResourceIds.DrawableIds.img_logomark_red)!!
    }

    companion object {
        const val SENDER_TAG = "Sender"
    }
}
