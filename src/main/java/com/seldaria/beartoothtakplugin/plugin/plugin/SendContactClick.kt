/*
 * Confirms a contact choice from a selection dialog. With no name selected it shakes the dialog
 * and keeps it open; otherwise it finds the contact whose a() equals the name, hands an overlay
 * toggle intent to AtakBroadcast's a, and on a match marks the receiver as range testing, starts
 * the test and relabels the troubleshoot button on the UI thread. The dialog closes either way.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.app.AlertDialog
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.animation.CycleInterpolator
import com.atakmap.android.contact.c
import com.atakmap.android.ipc.AtakBroadcast
import com.seldaria.beartoothtakplugin.common.log.util.coroutine.uiThread
import com.seldaria.beartoothtakplugin.plugin.msg.service.SeldariaPluginMessageService
import kotlin.jvm.internal.Ref

// send contact click
internal class SendContactClick(
    private val selectedName: Ref.ObjectRef<String>,
    private val nDialog: AlertDialog,
    private val contacts: Ref.ObjectRef<List<c>>,
    private val receiver: SeldariaPluginDropDownReceiver
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // CycleInterpolator(7f) swings the view through 7 sine cycles between -16 and +16 pixels
        // from a resting offset of 0, ending where it started.
        if (selectedName.element == "") {
            // shake the dialog when nothing is selected
            nDialog.window?.decorView?.animate()
                ?.translationX(16.0f.toFloat())
                ?.setInterpolator(CycleInterpolator(7f));
        } else {
            Log.d(SeldariaPluginDropDownReceiver.tag,"send contact")
            val selectedContact = contacts.element.find { contact -> contact.a() == selectedName.element }

            val overlayIntent = Intent("com.seldaria.beartoothtakplugin.plugin.TOGGLE_OVERLAY_VIEW")
            AtakBroadcast.getInstance().a(overlayIntent)
            if (selectedContact != null) {
                // The range-test state is set before the range test starts.
                receiver.isRangeTesting = true
                SeldariaPluginMessageService.startRangeTest(selectedContact)
                
                uiThread{
                    receiver.binding.troubleshoot.setText("Stop Range Test")
                }
            }
            nDialog.dismiss()
        }
    }
}
