/*
 * Immutable value pairing a PttButtonId with whether it is pressed.
 */
package com.seldaria.beartoothtakplugin

data class PTTButtonEvent(
	val which: PttButtonId,
	val pressed: Boolean
)
