package com.seldaria.beartoothtakplugin

import com.atakmap.android.contact.b

/**
 * router picks the router icon regardless of btid.
 */
class PluginConnector(private val btid: String, private val router: Boolean) : b() {
    companion object {
        const val CONNECTOR_TYPE = "connector.btrmk2tak"
    }

    override fun c(): String {
        return "Meshlink TAK"
    }

    override fun b(): String {
        return CONNECTOR_TYPE
    }
    override fun a(): String {
        return btid
    }

    override fun d(): String {

        return if(router)
        {
            "android.resource://com.seldaria.beartoothtakplugin/${ResourceIds.DrawableIds.ic_router}"
        }
        else
        {
            // btid is compared with the literal text "null", not a null reference. That value gets
            // the zero-bar signal icon instead of the logo.
            if(btid != "null"){
                "android.resource://com.seldaria.beartoothtakplugin/${ResourceIds.DrawableIds.ic_logo_mark_no_shadow}"
            }else{
                "android.resource://com.seldaria.beartoothtakplugin/${ResourceIds.DrawableIds.ic_rssi_0_bar}"
            }
        }

    }
}
