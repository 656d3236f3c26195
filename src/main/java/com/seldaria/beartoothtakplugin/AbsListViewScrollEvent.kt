/*
 * Bundles the arguments of an AbsListView scroll callback into one value, so a scroll travels as a
 * single event.
 */
package com.seldaria.beartoothtakplugin

import android.widget.AbsListView

data class AbsListViewScrollEvent(val view: AbsListView,
                                  val scrollState: Int,
                                  val firstVisibleItem: Int,
                                  val visibleItemCount: Int,
                                  val totalItemCount: Int)
