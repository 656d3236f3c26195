/*
 * Requests microphone, Bluetooth and notification permissions, then reports the outcome through a
 * broadcast. onCreate reads three string extras and maps each to a platform permission through
 * toAndroidPermission. It then checks the resulting list with hasAllPermissions. If everything is
 * already held, it broadcasts ACTION_PERM_GRANTED and finishes. Otherwise it asks the system, and
 * onRequestPermissionsResult either broadcasts and finishes or shows a dialog offering the
 * settings screen.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.core.app.ActivityCompat

import com.seldaria.beartoothtakplugin.common.log.util.coroutine.uiThread

class PermissionActivity : Activity() {
    /**
     * These hold resolved platform permission names. onCreate sets each one only after the
     * previous extra mapped successfully, then reads them back to build the request list.
     */
    var audioPerm: String? = null
    var bluetoothPerm: String? = null
    var notificationPerm: String? = null
    var grantState = 0
    companion object {
        /**
         * This is the action of the broadcast sent once every requested permission is held. The
         * boolean extras added alongside it tell receivers which permissions were covered.
         */
        public const val ACTION_PERM_GRANTED = "PERM_GRANTED"
        private const val ERROR_KEY = "PermissionsActivity.ERROR"
        private const val MANUAL_PERMISSION_MESSAGE = "This app requires permissions that were previously denied. Please permit manually."
        /**
         * Permission results carrying any other request code are ignored by
         * onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST_CODE = 62753
        private const val TAG = "PermissionActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG,"onCreate")
        // This throws if the activity is started without extras. The extras "Perm",
        // "BluetoothPerm" and "NotifPerm" must all be present and map to known permissions,
        // otherwise none of the steps below runs. Example: "Audio", "Bluetooth" and "Notification"
        // on API 30 yields the list RECORD_AUDIO, BLUETOOTH_CONNECT.
        val extras = intent.extras!!
        val audio = extras.getString("Perm")
        if(audio != null)  {
            val bluetooth = extras.getString("BluetoothPerm")
            if(bluetooth != null) {
                val notif = extras.getString("NotifPerm")
                if(notif != null) {
                    val audioPermission = toAndroidPermission(audio)
                    if(audioPermission  != null) {
                        audioPerm = audioPermission
                        val bluetoothPermission = toAndroidPermission(bluetooth)
                        if(bluetoothPermission != null) {
                            bluetoothPerm = bluetoothPermission
                            val notificationPermission = toAndroidPermission(notif)
                            if(notificationPermission != null) {
                                notificationPerm = notificationPermission
                                // audio and bluetooth always, notifications only from API 33
                                val permsToCheck = arrayListOf<String>()
                                if(audioPerm != null)
                                    permsToCheck.add(audioPerm!!)
                                if(bluetoothPerm != null)
                                    permsToCheck.add(bluetoothPerm!!)
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // API 33
                                    if(notificationPerm != null)
                                        permsToCheck.add(notificationPerm!!)
                                }
                                // A single missing permission causes the whole list to be
                                // requested, including ones already granted. The answer arrives in
                                // onRequestPermissionsResult.
                                if (!hasAllPermissions(permsToCheck.toTypedArray())) {
                                    Log.d(TAG,"perms missing")
                                    requestAllPermissions(permsToCheck.toTypedArray())
                                } else {
                                    Log.d(TAG,"has perms returning")
                                    // Only voicePerm is set on this path. The result callback
                                    // additionally sets BluetoothPerm and NotifPerm.
                                    val intent = Intent(ACTION_PERM_GRANTED)
                                    intent.putExtra("voicePerm", true)
                                    sendBroadcast(intent)
                                    finish()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Matching is exact and case-sensitive. Any other value returns null, which stops onCreate
     * from requesting anything.
     */
    private fun toAndroidPermission(permission: String): String? {
        return when (permission) {
            "Audio" -> Manifest.permission.RECORD_AUDIO
            "Bluetooth" -> Manifest.permission.BLUETOOTH_CONNECT
            "Notification" -> Manifest.permission.POST_NOTIFICATIONS
            else -> null
        }
    }

    private fun hasAllPermissions(permissions: Array<String>): Boolean {
        for(perm in permissions)
        {
            // One PERMISSION_DENIED is enough to fail the check. An empty array passes and returns
            // true.
            if (checkSelfPermission(perm) == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }


    private fun requestAllPermissions(permissions: Array<String>) {
        Log.d(TAG, "request")
        ActivityCompat.requestPermissions(
            this,
            permissions,
            PERMISSION_REQUEST_CODE
        )
    }

    private fun showPermissionDeniedDialog()
    {
        uiThread {
            val builder = AlertDialog.Builder(this@PermissionActivity)
            // The dialog is not cancelable, so it closes only through one of its two buttons.
            // Permit Manually goes through AppSettingsClickListener.
            builder.setMessage(MANUAL_PERMISSION_MESSAGE)
                .setCancelable(false)
                .setNegativeButton("Cancel", DismissDialogListener)
                .setPositiveButton("Permit Manually", AppSettingsClickListener(this@PermissionActivity))
            builder.show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // An empty grantResults, which the platform delivers when the request is
                // interrupted, counts as not granted. A mixed result also falls through to the
                // dialog, e.g. [GRANTED, DENIED].
                if ((grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })) {
                    Log.d(TAG, "perm granted")
                    val intent = Intent(ACTION_PERM_GRANTED)
                    intent.putExtra("voicePerm", true)
                    intent.putExtra("BluetoothPerm", true)
                    // NotifPerm is added only on API 33 and above, matching the list onCreate
                    // built.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)  // API 33
                        intent.putExtra("NotifPerm", true)
                    sendBroadcast(intent)
                    finish()
                } else
                {
                    Log.d(TAG,"perm not granted")
                    showPermissionDeniedDialog()
                }
            }
        }
    }

}
