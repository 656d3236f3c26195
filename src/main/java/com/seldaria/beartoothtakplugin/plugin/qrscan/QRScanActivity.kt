/*
 * Launches a ZXing barcode scan when created and relays the outcome as an app-private broadcast
 * before finishing. ScanResultReceiver is the one-shot counterpart: register listens for that
 * broadcast, and the first one received forwards any scanned text with the gateway flag, then
 * unregisters. A cancelled or unparsed scan still sends the broadcast without content, so a
 * waiting receiver is released without a callback.
 */
package com.seldaria.beartoothtakplugin.plugin.qrscan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.Toast

import com.google.zxing.integration.android.IntentIntegrator

class QRScanActivity : Activity() {

    // Get the results:
    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        val result =
            IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        val res = Intent(action).setPackage(packageName)
        if (result != null) {
            val contents = result.contents
            // Null contents means the user left the scanner without a result.
            if (contents == null) {
                Toast.makeText(baseContext, "Cancelled", Toast.LENGTH_SHORT)
                    .show()
            } else {
                res.putExtra("content", contents)
            }
        }

        sendBroadcast(res)

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val integrator =
            IntentIntegrator(this)
        integrator.setPrompt("Scan a qr code")
        integrator.setOrientationLocked(true)
        integrator.initiateScan()
    }

    class ScanResultReceiver : android.content.BroadcastReceiver() {

        var listener: ScanResultListener? = null

        private var isGateway: Boolean = false
        private var registered: Boolean = false

        /**
         * Repeat calls while registered don't register twice but do replace the listener and
         * gateway flag, so the last caller wins.
         */
        fun register(context: Context, resultListener: ScanResultListener, isGateway: Boolean) {

            if (!registered) {
                context.registerReceiver(
                    this,
                    IntentFilter(action), Context.RECEIVER_NOT_EXPORTED
                )
            }
            listener = resultListener
            registered = true
            this.isGateway = isGateway
        }


        /**
         * Unregisters after any broadcast, with or without content, so each later scan needs
         * another register call.
         */
        override fun onReceive(context: Context, intent: Intent) {

            val data = intent.extras
            if (data != null) {
                val mData = data.get("content") as String?
                if (mData != null) {
                    listener?.onScanResult(mData, isGateway)
                }
            }
            if (registered) {
                context.unregisterReceiver(this)
                registered = false
            }
        }
    }

    interface ScanResultListener {
        fun onScanResult(qrCode: String, isGateway: Boolean)
    }

    companion object {
        const val TAG: String = "QRScanActivity"
        /**
         * Private, but shared by the activity's broadcast and the receiver's filter, which must
         * match for results to arrive.
         */
        private val action: String = "com.seldaria.beartoothtakplugin.QRCODE"
    }
}
