/*
 * Touch-event helpers. usingCopy runs a block on a pooled duplicate and recycles it afterwards, so
 * the block must not keep the copy; the other helpers compare the raw action code.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.dropdown

import android.view.MotionEvent

/** Perform an action with a copy of the MotionEvent, then recycle it */
internal inline fun <R> MotionEvent.usingCopy(block: (MotionEvent) -> R): R {
    val copy = MotionEvent.obtain(this)
    val result = block(copy)
    copy.recycle()
    return result
}

internal fun MotionEvent.isPressEvent(): Boolean = isDownAction() || isUpAction()

internal fun MotionEvent.isDownAction(): Boolean = action == MotionEvent.ACTION_DOWN

internal fun MotionEvent.isMoveAction(): Boolean = action == MotionEvent.ACTION_MOVE

internal fun MotionEvent.isUpAction(): Boolean = action == MotionEvent.ACTION_UP
