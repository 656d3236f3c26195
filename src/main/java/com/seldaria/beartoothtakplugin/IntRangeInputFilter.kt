package com.seldaria.beartoothtakplugin

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets an edit take place only when the text it leaves is empty or a whole number in min..max.
 */
class IntRangeInputFilter(private val min: Int, private val max: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // The text as the edit would leave it. For example, typing "5" at the end of "12" gives
        // "125".
        val result = dest.substring(0, dstart) + source.substring(start, end) + dest.substring(dend)
        if (result.isEmpty()) return null
        // Returning "" drops the edit and returning null keeps it. Text that is not a number, such
        // as a lone "-", is dropped.
        val value = result.toIntOrNull() ?: return ""
        return if (value in min..max) null else ""
    }
}
