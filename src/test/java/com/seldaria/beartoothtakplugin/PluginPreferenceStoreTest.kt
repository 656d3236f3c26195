/*
 * Checks how PluginPreferenceStore's observers deliver values. Each test inits the store on the
 * Robolectric application, subscribes to one key, writes to it, drains the main looper so posted
 * deliveries run, and disposes the store. The observer first gets the key's current value (false
 * for an unset boolean, empty for an unset string) and then the written ones.
 */
package com.seldaria.beartoothtakplugin

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class PluginPreferenceStoreTest {
    @Test
    fun valuePutFromAnotherThreadReachesTheKeysObserverOnTheMainThread() {
        PluginPreferenceStore.init(RuntimeEnvironment.getApplication())
        val seen = mutableListOf<Pair<Boolean, Boolean>>()
        val sub = PluginPreferenceStore.observeBoolean("k")
            .subscribe { seen += it to (Looper.myLooper() == Looper.getMainLooper()) }
        // join makes sure the write has happened on the other thread; idle then runs what it
        // posted to the main looper.
        thread { PluginPreferenceStore.putBoolean("k", true) }.join()
        shadowOf(Looper.getMainLooper()).idle()
        sub.dispose()
        PluginPreferenceStore.dispose()
        // Each pair is (value, delivered on the main thread), so both deliveries must come on the
        // main thread.
        assertEquals(listOf(false to true, true to true), seen)
    }

    @Test
    fun clearedStringReachesTheKeysObserverAsEmpty() {
        PluginPreferenceStore.init(RuntimeEnvironment.getApplication())
        val seen = PluginPreferenceStore.observeString("s").test()
        PluginPreferenceStore.putString("s", "a")
        // Putting null clears the key, and the observer sees the empty string again, not null.
        PluginPreferenceStore.putString("s", null)
        shadowOf(Looper.getMainLooper()).idle()
        PluginPreferenceStore.dispose()
        seen.assertValues("", "a", "")
    }
}
