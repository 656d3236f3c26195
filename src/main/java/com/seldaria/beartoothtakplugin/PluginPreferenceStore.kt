package com.seldaria.beartoothtakplugin

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import com.seldaria.beartoothtakplugin.common.log.util.vlog
import com.seldaria.beartoothtakplugin.common.log.util.reactivex.ktx.observeOnMainThread
import com.seldaria.beartoothtakplugin.common.log.util.reactivex.subjects.behaviorWith
import com.seldaria.beartoothtakplugin.plugin.data.pref.completeAllAndClear
import com.seldaria.beartoothtakplugin.plugin.data.pref.putIfEmpty

@SuppressLint("StaticFieldLeak")
/**
 * ATAK Shared preferences wrapper
 */
object PluginPreferenceStore : PreferenceStore, SharedPreferences.OnSharedPreferenceChangeListener {
    private const val TAG = "PluginPreferenceStore"
    /**
     * non-null application context is required for this object
     */
    private var _context: Context? = null

    // ======== RxJava Stores ============
    private val intStores =
        mutableMapOf<String, BehaviorSubject<Int>>()
    private val floatStores =
        mutableMapOf<String, BehaviorSubject<Float>>()
    private val booleanStores =
        mutableMapOf<String, BehaviorSubject<Boolean>>()
    private val stringStores =
        mutableMapOf<String, BehaviorSubject<String>>()

    /**
     * Iterates through all prefs & completes their emitters and clears list
     */
    private fun completeAndClearEmitters() {
        intStores.completeAllAndClear()
        floatStores.completeAllAndClear()
        booleanStores.completeAllAndClear()
        stringStores.completeAllAndClear()
    }

    private fun getPrefs(): SharedPreferences =
        (_context ?: throw IllegalArgumentException("context is null, did you call init()?"))
            .getSharedPreferences("com.atakmap.seldaria", Context.MODE_PRIVATE)


    // ============ Get values ============
    override fun observeString(key: String): Observable<String> {
        // creates new emitter w/ existing value
        if (stringStores.putIfEmpty(key, getString(key, "")!!.behaviorWith())) {
            Log.v(TAG, "new emitter created")
        }

        // putIfEmpty keeps any existing subject, so all observers of a key share one subject. It
        // is seeded with the stored value read on the first observe, or "" when the key is
        // missing.
        return stringStores[key]!!.observeOnMainThread(true)
    }

    override fun getBoolean(key: String, value: Boolean): Boolean {
        return getPrefs().getBoolean(key, value)
    }

    override fun getInt(key: String, value: Int): Int {
        return getPrefs().getInt(key, value)
    }

    override fun getFloat(key: String, value: Float): Float {
        return getPrefs().getFloat(key, value)
    }

    override fun observeInt(key: String): Observable<Int> {
        // creates new emitter w/ existing value
        if (intStores.putIfEmpty(key, getInt(key).behaviorWith())) {
            vlog(TAG, "new emitter created")
        }

        return intStores[key]!!.observeOnMainThread(true)
    }

    // ======== Set values
    override fun putString(key: String, value: String?) {
        // apply() updates the in-memory values at once and writes to disk in the background.
        // Registered change listeners, including this object, are notified of the new value.
        val editor = getPrefs().edit()
        editor.putString(key, value)
        editor.apply()
    }

    override fun getString(key: String, value: String?): String? {
        return getPrefs().getString(key, value)
    }


    override fun observeBoolean(key: String): Observable<Boolean> {
        // creates new emitter w/ existing value
        if (booleanStores.putIfEmpty(key, getBoolean(key).behaviorWith())) {
            Log.v(TAG, "new emitter created")
        }

        return booleanStores[key]!!.observeOnMainThread(true)
    }


    override fun observeFloat(key: String): Observable<Float> {
        // creates new emitter w/ existing value
        if (floatStores.putIfEmpty(key, getFloat(key).behaviorWith())) {
            Log.v(TAG, "new emitter created")
        }

        return floatStores[key]!!.observeOnMainThread(true)
    }

    override fun putBoolean(key: String, value: Boolean) {
        val editor = getPrefs().edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    override fun putInt(key: String, value: Int) {
        val editor = getPrefs().edit()
        editor.putInt(key, value)
        editor.apply()
    }

    override fun putFloat(key: String, value: Float) {
        val editor = getPrefs().edit()
        editor.putFloat(key, value)
        editor.apply()
    }

    /**
     * Should be called on map destroy if you instantiate a preference store
     */
    fun dispose() {
        // Order matters: the listener must be unregistered while the context is still set, because
        // getPrefs() throws once it is null.
        Log.i(TAG, "disposing")

        getPrefs().unregisterOnSharedPreferenceChangeListener(this)

        // Completing the subjects ends every stream handed out by the observe methods. A later
        // observe creates a fresh subject.
        completeAndClearEmitters()
        _context = null
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        // The value is null when the key was removed or the key itself is null; the emitters then
        // get the type's default, as a missing key gives on observe.
        val value = prefs.all[key]
        Log.v(TAG, "pref changed")

        // emit value of corresponding emitter
        intStores[key]?.onNext(value as Int? ?: 0)
        floatStores[key]?.onNext(value as Float? ?: 0f)
        booleanStores[key]?.onNext(value as Boolean? ?: false)
        stringStores[key]?.onNext(value as String? ?: "")
    }

    /**
     * Initializes the singleton w/ the provided [context]
     * @param context Context to use for creating singleton. Should pass application context
     */
    fun init(context: Context) {
        Log.i(TAG, "initializing w/ $context")
        _context = context
        // The listener is registered on the same preferences file that getPrefs() opens, so only
        // writes to that file reach the subjects.
        getPrefs().registerOnSharedPreferenceChangeListener(this)
    }
}
