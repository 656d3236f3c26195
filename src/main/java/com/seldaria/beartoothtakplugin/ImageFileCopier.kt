/*
 * A Compressor constraint that copies the image to a fixed destination, overwriting any file
 * there, and is met once the paths match.
 */
package com.seldaria.beartoothtakplugin

import id.zelory.compressor.constraint.Constraint
import java.io.File

class ImageFileCopier(private val destination: File) : Constraint {
    override fun satisfy(imageFile: File): File = imageFile.copyTo(destination, true)
    override fun isSatisfied(imageFile: File) =
        (imageFile.absolutePath == destination.absolutePath)
}
