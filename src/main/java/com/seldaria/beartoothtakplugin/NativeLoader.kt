/*
 * Resolves the app's native library directory once and loads native libraries from that directory
 * by full file path.
 */
package com.seldaria.beartoothtakplugin

import android.content.Context
import java.io.File

object NativeLoader {
    private var libraryDir: String? = null
    private const val TAG = "NativeLoader"

    @Synchronized
    fun init(context: Context) {
        // Later calls keep the first directory found, and @Synchronized stops two threads from
        // racing the first lookup.
        if (libraryDir != null)
            return

        libraryDir = try {
            context.packageManager
                .getApplicationInfo(context.packageName, 0)
                .nativeLibraryDir
        } catch (e: Exception) {
            throw IllegalArgumentException("native library loading will fail, unable to grab the nativeLibraryDir from the package name")
        }
    }

    fun loadLibrary(name: String?) {
        val localLibraryDir =
            libraryDir ?: throw IllegalArgumentException("NativeLoader not initialized")

        val filePath =
            "$localLibraryDir${File.separator}${System.mapLibraryName(name!!)}"
        // A missing file is skipped silently, so an absent library raises no error here; on
        // Android the name "foo" maps to libfoo.so.
        if (File(filePath).exists())
            System.load(filePath)
    }
}
