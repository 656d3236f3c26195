/*
 * Stateless click listener that asks the message service to send the breadcrumb package, whatever
 * view was clicked.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.view.View
import com.seldaria.beartoothtakplugin.plugin.msg.service.SeldariaPluginMessageService

// SEND BREADCRUMB PACKAGE
internal object SendBreadcrumbsClick: View.OnClickListener {
    override fun onClick(view: View?) {
        SeldariaPluginMessageService
            .sendBreadcrumbPackage()
    }
}
