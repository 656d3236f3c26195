/*
 * Inflates the remote-device row through its binding into a FrameLayout. It checks that the
 * binding's root became the parent's first child, that nameText carries the id held in
 * ResourceIds, and that ResourceIds.Layout.rv_remote_device resolves to the plug-in's
 * rv_remote_device layout.
 */
package com.seldaria.beartoothtakplugin

import android.view.LayoutInflater
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun remoteDeviceRowInflatesThroughResourceIds() {
        val context = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(context)
        val binding = RemoteDeviceItemBinding.inflate(LayoutInflater.from(context), parent, true)
        assertEquals(binding.root, parent.getChildAt(0))
        assertEquals(ResourceIds.IdIds.nameText, binding.nameText.id)
        assertEquals("com.seldaria.beartoothtakplugin:layout/rv_remote_device",
            context.resources.getResourceName(ResourceIds.Layout.rv_remote_device))
    }
}
