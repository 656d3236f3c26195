package com.seldaria.beartoothtakplugin

import java.io.File

class ImageFileCopier(private val destination: File) : ImageCompressionStrategy {
    /**
     * Overwrites any existing file at destination and returns the written copy.
     */
    override fun satisfy(imageFile: File): File = imageFile.copyTo(destination, true)
    override fun isSatisfied(imageFile: File) =
        (imageFile.absolutePath == destination.absolutePath)
}
