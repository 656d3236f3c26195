/*
 * Singleton that shows the plugin's notifications along two paths: the Android
 * NotificationManager, driven by a shared file-transfer builder and a device-status builder, and
 * the notifier from af.a() for messages and low battery. init must run before anything else,
 * because showConnectionStatus, startNotification and the other transfer methods dereference the
 * builders and manager with !! or skip silently while they are null. Message notification ids are
 * hashes of a Seldaria id, and cancelAllForContact recomputes the same hash to remove them. Every
 * transfer call mutates one builder, so a title, timeout or ongoing flag set earlier stays until a
 * later call overwrites it.
 */
package com.seldaria.beartoothtakplugin

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.util.Log
import com.atakmap.android.contact.c
import com.atakmap.android.util.af
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.PayloadCodec
import com.seldaria.beartoothtakplugin.plugin.data.contacts.ktx.toSeldariaId
import java.util.Random
import kotlin.math.roundToInt

object TakNotificationManager {
    private const val TAG = "TakNotifications"

    private const val TITLE = "Seldaria TAK"

    private const val MESSAGE_TEXT = "New Seldaria message."


    /**
     * Shared by every transfer notification, whatever id it is posted under, so settings persist
     * from call to call.
     */
    private var transferBuilder: Notification.Builder? = null
    var channel: NotificationChannel? = null
    private var deviceBuilder: Notification.Builder? = null
    private var notificationManager: NotificationManager? = null
    private var icon: Int = com.atakmap.app.m.h.ic_atak_launcher
    /**
     * Its action is overwritten with each transfer id in startNotification.
     */
    var actionIntent = Intent()
    private var contentIntent: PendingIntent? = null
    private var audioManager : AudioManager? = null


    private fun createIntent(uid: String, label: String): Intent {
        return Intents.LabeledChat(uid, label).build()
    }

    private fun buildMessageText(
        sender: c,
        target: c,
        record: MessageRecord
    ): String {
        // This when has no else branch, so it compiles only while these three cases cover every
        // PayloadCodec, and a new codec needs a branch here.
        val text = when(record.type) {
            PayloadCodec.TextCodec -> {
                // Only text payloads are decoded; geo and voice records get a fixed phrase and
                // their data is never read.
                sender.e() + ": " + PayloadCodec.TextCodec.decode(record.data)
            }

            PayloadCodec.GeoCodec -> sender.e() + " shared a location update."
            PayloadCodec.VoiceCodec -> {
                sender.e() + " sent a voice message."
            }
        }
        // Prefixes the target name when the target is a Seldaria contact, so the reader sees
        // which one it came through.
        if(SeldariaContacts.isSeldariaUid(target.a())) {
            return "[${target.e()}] $text"
        }
        return text
    }
    private fun notificationId(sender: c, target: c): Int {
        // Messages to a broadcast target share one id per target, so two senders posting to the
        // same broadcast uid replace each other's notification; otherwise each sender gets its own
        // id.
        val uid =
            if (SeldariaContacts.isBroadcastUid(target.a()))
                target.toSeldariaId()
            else
                sender.toSeldariaId()

        // Must match the id cancelAllForContact computes, which hashes the same Seldaria id.
        return uid.hashCode()
    }

    /**
     * Opens the Seldaria target when there is one, otherwise the sender.
     */
    private fun contactIntent(sender: c, target: c): Intent {
        // The test here is isSeldariaUid, not the isBroadcastUid that notificationId uses, so the
        // tap target and the grouping can follow different contacts.
        val uid =
            if (SeldariaContacts.isSeldariaUid(target.a()))
                target.a()
            else
                sender.a()

        return Intents
            .Chat(uid)
            .build()
    }

    /**
     * af.a() is called on every access; this object keeps no reference of its own.
     */
    private val notifier: af get() {
        return af.a(

        )
    }

    fun cancelAllForContact(uid: String) {
        // An unknown uid returns without touching any notification.
        val contact = SeldariaContacts.find(uid) ?: return

        notifier.b(
            contact.toSeldariaId().hashCode()
        )

        Log.d(TAG, "cancelled all for ${contact.a()}")
    }

    fun clearBatteryNotification() {
        // 200 is the same id showLowBattery passes.
        notifier.b(200)
        Log.d(TAG, "cleared battery notif")
    }

    /**
     * Does nothing before init, and posts under the fixed id 1000 rather than the transfer's own
     * id.
     */
    fun showFileSendCancelled(){
        //Cancelled sending file. Receiver unavailable
        transferBuilder?.let{builder ->
            builder.setContentTitle("Cancelled sending file. Receiver unavailable")
            builder.setContentText("Try again later.")
            builder.setProgress(0, 0, false)
            notificationManager!!.notify(1000, builder.build())
        }
    }

    /**
     * Must be called once before any other method here.
     */
    fun init(context: Context) {
        notifier.a(context)

        // This builder's channel id is not the one created below; only the plugin channel is
        // created in this method.
        transferBuilder = Notification.Builder(context, "com.atakmap.app.vib_sound")

        channel = NotificationChannel(
            "com.seldaria.beartoothtakplugin.app",
            "Seldaria Notifications",
            NotificationManager.IMPORTANCE_HIGH
        )

        deviceBuilder = Notification.Builder(context, "com.seldaria.beartoothtakplugin.app")

        val intent = Intent().apply {
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            component = ComponentName(
                "com.atakmap.app.civ",
                "com.atakmap.app.ATAKActivity"
            )
            flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // Carries a nested intent with the plugin's show action under the internalIntent
            // extra.
            putExtra("internalIntent", Intent("com.beartoothmkii.tak.SHOW_PLUGIN"))
        }

        // The random request code keeps this PendingIntent apart from others built on the same
        // intent; it is then shared by the device-status and transfer notifications.
        contentIntent = PendingIntent.getActivity(
            context, Random().nextInt(), intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager!!.createNotificationChannel(channel!!)
    }

    fun showConnectionStatus(connected: Boolean) {

        val status = if (connected)
            "Seldaria device connected"
        else
            "Seldaria device disconnected"


        // The setters mutate deviceBuilder in place; the notification actually posted is the one
        // built on the next call.
        deviceBuilder!!
            .setSmallIcon(icon)
            .setContentTitle("Seldaria Device")
            .setContentText(
                status
            )
            .setPriority(Notification.PRIORITY_HIGH)
            .setContentIntent(contentIntent)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setAutoCancel(true)
            .build()


        // Fixed id 9, so each status replaces the previous one.
        notificationManager!!.notify(9, deviceBuilder!!.build())

    }


    fun showLowBattery() {
        notifier.a(
            200,
            icon,
            TITLE,
            "Low Battery",
            "Battery is below 10%.",
            Intents.Main.build(),
            true,
            false,
            true,
            true
        )
    }

    fun notifyMessage(
        record: MessageRecord
    ) {
        // A record whose sender is unknown is dropped without notifying; an unknown target falls
        // back to selfContact.
        val sender = SeldariaContacts.find(record.senderUid) ?: return

        val target =
            SeldariaContacts.find(record.targetUid)
                ?: SeldariaContacts.selfContact

        notifier.a(
            notificationId(sender, target),
            icon,
            TITLE,
            MESSAGE_TEXT,
            buildMessageText(sender, target, record).also {
                Log.d(TAG, "notifying: '$it'")
            },
            contactIntent(sender, target),
            true,
            false,
            true,
            true
        )
    }

    fun startNotification(title: String, id: Int) {
        Log.d(TAG, "notif id is $title, $id")
        notifier.b(id)

        // For example, id 42 gives the action "42".
        actionIntent.setAction(id.toString())
        transferBuilder!!.setContentTitle(title)
            .setSmallIcon(icon)
            .setContentText("Starting..")
            .setOngoing(false)
            .setOnlyAlertOnce(true)
            .setProgress(100, 0, false)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
        // Posts under the caller's id, so later updateProgress and updateTitle calls with that id
        // replace this notification.
        notificationManager!!.notify(id, transferBuilder!!.build())
        Log.d(TAG, "posted notif")

    }

    fun showIncompleteFile(id: Int) {
        transferBuilder?.let { builder ->
            builder.setContentText("Incomplete file received.")
            builder.setProgress(0, 0, false)
            // The notification is dismissed after 30000 ms, that is 30 seconds, and the timeout
            // stays on the builder for later posts.
            builder.setTimeoutAfter(30000)

            notificationManager!!.notify(id, builder.build())
        }
    }

    fun showPacketLoss(){
        transferBuilder?.let{builder ->
            builder.setContentTitle("There was some packet loss in receiving this file.")
            builder.setProgress(0, 0, false)
            notificationManager!!.notify(1000, builder.build())
        }
    }

    fun updateTitle(msg: String, id: Int) {
        transferBuilder?.let { builder ->
            builder.setContentTitle(msg)
            notificationManager!!.notify(id, builder.build())
        }
    }

    fun updateProgress(progress: Double, id: Int, title: String? = null) {
        transferBuilder?.let { builder ->
            if (progress < 100) {
                title?.let { builder.setContentTitle(it) }
                builder.setContentText("${progress.roundToInt()}%")
                builder.setTimeoutAfter(30000)
                builder.setProgress(100, progress.roundToInt(), false)
            } else {
                title?.let { builder.setContentTitle(it) }
                builder.setContentText("${progress.roundToInt()}%")
                builder.setProgress(0, 0, false)
                builder.setOngoing(false)
                builder.setTimeoutAfter(30000)
            }
            // Uses the caller's id, unlike the fixed 1000 in showFileSendCancelled and
            // showPacketLoss.
            notificationManager!!.notify(id, builder.build())
        }
    }
}
