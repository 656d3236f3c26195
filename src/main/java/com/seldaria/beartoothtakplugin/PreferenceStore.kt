package com.seldaria.beartoothtakplugin

import io.reactivex.Observable

/** Typed preferences; a getter called with the key alone gets the type's default when the key is unset. */
interface PreferenceStore {
    /**
     * Overrides inherit these default arguments and may not declare their own, so every
     * implementation shares them.
     */
    fun getBoolean(key: String, value: Boolean = false): Boolean
    fun getInt(key: String, value: Int = 0): Int
    fun getFloat(key: String, value: Float = 0f): Float
    fun getString(key: String, value: String? = null): String?
    fun putBoolean(key: String, value: Boolean)
    fun putInt(key: String, value: Int)
    fun putFloat(key: String, value: Float)
    fun putString(key: String, value: String?)
    fun observeBoolean(key: String): Observable<Boolean>
    fun observeInt(key: String): Observable<Int>
    fun observeFloat(key: String): Observable<Float>
    fun observeString(key: String): Observable<String>
}
