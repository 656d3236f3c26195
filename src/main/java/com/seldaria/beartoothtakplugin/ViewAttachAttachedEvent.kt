/*
 * An event subtype that carries the View that has just been attached.
 */
package com.seldaria.beartoothtakplugin

import android.view.View

data class ViewAttachAttachedEvent(
    override val view: View
) : ViewAttachEvent()
