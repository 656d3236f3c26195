/*
 * Singleton that works as both a one-argument and a no-argument function, always returning true.
 */
package com.seldaria.beartoothtakplugin

import androidx.annotation.RestrictTo

/**
 *
 * Library internal use only
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AlwaysTrue : (Any) -> Boolean, () -> Boolean {
	override fun invoke(ignored: Any) = true
	override fun invoke(): Boolean = true
}
