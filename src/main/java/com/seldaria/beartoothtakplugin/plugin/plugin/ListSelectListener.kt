/*
 * Records a list dialog choice by writing the value at the clicked index into the shared selected
 * ref, where later readers of that ref see it.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

internal class ListSelectListener(
    private val tempCharacters: Ref.ObjectRef<List<String>>,
    private val selected: Ref.ObjectRef<String>,
    private val tempValues: Ref.ObjectRef<List<String>>,
): DialogInterface.OnClickListener {
    // LIST SELECTION LISTENER
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Both lists are read at which, so each must hold at least which+1 entries.
        val character = tempCharacters.element[which]

        selected.element = tempValues.element[which]
    }
}
