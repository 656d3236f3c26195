/*
 * Small listener and updater classes that act on a SeldariaPluginDropDownReceiver handed in by
 * their creator. The updaters rewrite its settings view: connection text and battery voltage and
 * icon. The dialog listeners record multi-choice checks, dismiss dialogs, save a new group, or
 * hand off to the receiver's disconnect and device-scan methods. Group creation shares one
 * BooleanArray between ItemCheckListener, which fills it, and SaveGroupClickListener, which reads
 * it at the same indices as its names list. The updaters touch views directly in run(), so callers
 * must call run() on the UI thread.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.animation.CycleInterpolator
import com.seldaria.beartoothtakplugin.SeldariaContacts
import com.seldaria.beartoothtakplugin.SeldariaGroup
import com.seldaria.beartoothtakplugin.GroupRepository
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.security.SecureRandom
import kotlin.math.abs

/**
 * On connect it shows the stored BLE name in green. On disconnect it hides the status, drops the
 * device observers and empties the scan list.
 */
internal class ConnectedStatusUpdater(
    private val connected: Boolean,
    private val receiver: SeldariaPluginDropDownReceiver
) {
    fun run() {
        Log.i(SeldariaPluginDropDownReceiver.tag, "showConnectedStatus $connected")
        receiver.binding.apply {
            if(connected) {
                deviceStatus.text = "Connected to: ${receiver.getBleName(receiver.preferences)}"
                deviceStatus.setTextColor(Color.GREEN)
                deviceStatus.visibility = View.VISIBLE
            } else {
                deviceStatus.text = "No device connected"
                deviceStatus.setTextColor(Color.RED)
                deviceStatus.visibility = View.GONE
                // clear() rather than dispose() leaves the container usable, so observers added on
                // the next connection still run.
                receiver.deviceSubscriptions.clear()
                receiver.adapter().clearDevices()
            }
        }
    }
}

/**
 * Writes each toggle into the shared array at the row's position, so index i stays in step with
 * names[i] in SaveGroupClickListener.
 */
private class ItemCheckListener(
    private val checked: BooleanArray
) : DialogInterface.OnMultiChoiceClickListener {
    override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) {
        checked[which] = isChecked
    }
}

/**
 * Gives a dialog button a do-nothing handler; the real click handling can then be set on the
 * button after show().
 */
private object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {}
}

private object NoOpDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {}
}

/**
 * Closes the dialog it was built with, whichever view was clicked.
 */
private class DismissDialogClickListener(
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}

/**
 * Collects the checked names in list order and saves them as a new group.
 */
private class SaveGroupClickListener(
    private val checked: BooleanArray,
    private val names: List<String>,
    private val dialog: AlertDialog,
    private val groupName: String,
    private val receiver: SeldariaPluginDropDownReceiver
) : View.OnClickListener {
    override fun onClick(view: View) {
        val members = ArrayList<String>()
        for (i in checked.indices) {
            if (checked[i]) {
                members.add(names[i])
            }
        }
        // With nothing checked the dialog stays open and shakes. CycleInterpolator(7) swings it 7
        // times around 16 px and ends back at its start, because the sine is zero after whole
        // cycles.
        if (members.isEmpty()) {
            // shake the dialog instead
            dialog.window?.decorView?.animate()?.translationX(16F)?.interpolator = CycleInterpolator(7F)
        } else {
            // The user's own uid is appended, so the creator is always a member of the group.
            members.add(SeldariaContacts.getSelfContact().uid)
            val group = SeldariaGroup(
                name = groupName,
                id = "btr-" + abs(SecureRandom().nextInt()),
                members = members,
                notify = true,
                pttLocked = emptyList()
            )
            // The group reaches groupManager only after the repository save completes. On error
            // the dialog still closes and nothing is added. The subscription lives in
            // miscSubscriptions, which the receiver disposes only in disposeImpl.
            GroupRepository.saveGroup(
                group
            ).subscribeBy(
                onError = {
                    Log.e(SeldariaPluginDropDownReceiver.tag, "error saving grp")
                    dialog.dismiss()
                },
                onComplete = {
                    receiver.groupManager.addGroup(group)
                    dialog.dismiss()
                }
            ).addTo(receiver.miscSubscriptions)
        }
    }
}

private object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}

/**
 * Any button press closes the error dialog and drops the BLE link through the receiver.
 */
private class DialogConfirmListener(
    private val receiver: SeldariaPluginDropDownReceiver
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        receiver.dismissErrorAndDisconnect()
    }
}

/**
 * Stores ALERT_SHOWN before scanning, so the compatibility alert is not shown again on later
 * openings.
 */
private class AlertAcknowledgeListener(
    private val receiver: SeldariaPluginDropDownReceiver
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        receiver.preferences.putBoolean("com.seldaria.beartoothtakplugin.ALERT_SHOWN", true)
        di.dismiss()
        receiver.startDeviceScan()
    }
}

private class BatteryLevelUpdater(
    private val level: Int,
    private val receiver: SeldariaPluginDropDownReceiver
) {
    fun run() {
        receiver.binding.apply {
            // The level is divided by 1000 and printed with two decimals. For example, 3712
            // becomes "Battery level: 3.71V". The same raw level picks the icon in
            // getBatteryDrawable.
            val levelStr = String.format("%.2f", level.toDouble() / 1000)
            batteryStatus.text = "Battery level: ${levelStr}V"
            batteryImage.setImageDrawable(receiver.getBatteryDrawable(level))
        }
    }
}
