package com.seldaria.beartoothtakplugin

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.atak.plugins.impl.AbstractPluginTool
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start, with the host's part played by PluginHost: the host stand-in's map view in an
 * activity, the plug-in loaded through SeldariaPluginLifecycle, its toolbar tool pressed. Prints
 * what it did and saves a screenshot of the map view to target/start.png. Not a test (run it with
 * the README's start command).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h600dp-land")
class StartExample {
    /**
     * Marked as a test only so the Robolectric runner sets up Android; nothing is asserted.
     */
    @Test
    fun start() {
        val host = PluginHost()
        // single() fails unless the plug-in added exactly one tool to the toolbar.
        val tool = AbstractPluginTool.getToolbar().single()
        println("Host: map view shown in an activity; plug-in loaded: tool \"${tool.title}\" in the toolbar, map component created")
        host.pressTool()
        println("Pressed the tool: it broadcast ${tool.action}")
        host.scanList()
        println("Scan panel lists the radio \"${host.radio.name}\" (${host.radio.address})")
        val shot = Bitmap.createBitmap(host.mapView.width, host.mapView.height, Bitmap.Config.ARGB_8888)
        // The background is filled first so areas the map view leaves undrawn come out green, not
        // transparent.
        Canvas(shot).apply { drawColor(Color.rgb(120, 150, 110)) }.also { host.mapView.draw(it) }
        // The path is relative to the working directory, which must already have a target folder.
        val file = File("target/start.png")
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot of the map view: ${file.absolutePath}")
        host.stop()
    }
}
