package com.seldaria.beartoothtakplugin

import android.graphics.Bitmap
import id.zelory.compressor.compressFormat
import id.zelory.compressor.constraint.Constraint
import id.zelory.compressor.loadBitmap
import id.zelory.compressor.overWrite
import java.io.File

/**
 * Compressor constraint that re-encodes an image file into the given format.
 */
class ImageCompressor(
    private val format: Bitmap.CompressFormat
) : Constraint {

    /**
     * The file is decoded to a bitmap and written back with the same format.
     */
    override fun satisfy(imageFile: File): File =
        overWrite(imageFile, loadBitmap(imageFile), format)

    /**
     * Files already in the target format are reported as satisfied, so satisfy is skipped for
     * them.
     */
    override fun isSatisfied(imageFile: File): Boolean =
        format == imageFile.compressFormat()
}
