package com.seldaria.beartoothtakplugin

import android.content.Intent

/** The intents a notification opens: the chat with a contact or group, or the plug-in's panel. */
sealed class Intents(private val action: String) {
    /**
     * Main uses this as it stands: an action and no extras.
     */
    open fun build(): Intent = Intent(action)

    /** The chat with [uid]. */
    open class Chat(private val uid: String) :
        Intents("com.beartoothmkii.tak.ACTION_OPEN_MESSAGES") {
        // DropDownOpener.ConnectorSession uses the same uid key, and both must match the receiver.
        override fun build(): Intent = super.build().putExtra("com.beartoothmkii.tak.EXTRA_UID", uid)
    }

    /** The chat with [uid], titled [label]. */
    class LabeledChat(uid: String, private val label: String) : Chat(uid) {
        /**
         * super adds the uid first, so this intent carries both the uid and the title.
         */
        override fun build(): Intent = super.build().putExtra(Intent.EXTRA_TITLE, label)
    }

    /** The plug-in's own panel. */
    object Main : Intents("com.beartoothmkii.tak.SHOW_PLUGIN")
}
