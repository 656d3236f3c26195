/*
 * Carries a SearchView's current query text and whether it was submitted, as one value.
 */
package com.seldaria.beartoothtakplugin

import android.widget.SearchView

data class SearchViewQueryTextEvent(val view: SearchView, val queryText: CharSequence, val isSubmitted: Boolean) {

    override fun toString(): String {
        return "SearchViewQueryTextEvent(view=$view, queryText=$queryText, isSubmitted=$isSubmitted)"
    }
}
