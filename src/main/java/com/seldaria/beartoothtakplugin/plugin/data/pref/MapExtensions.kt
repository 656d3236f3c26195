package com.seldaria.beartoothtakplugin.plugin.data.pref

import io.reactivex.subjects.BehaviorSubject

/** Completes all map values' [BehaviorSubject]s and then clears the map. */
fun <K, T> MutableMap<K, BehaviorSubject<T>>.completeAllAndClear() {
    // Subscribers receive completion before their subjects leave the map, so none is dropped
    // without being told it ended.
    forEach { (_, sub) -> sub.onComplete() }
    clear()
}

/** Inserts [value] at [key] only if [key] is not already present. Returns true if inserted. */
fun <K, V> MutableMap<K, V>.putIfEmpty(key: K, value: V): Boolean {
    // A key mapped to null counts as present, so it is never overwritten here.
    return if (!containsKey(key)) {
        put(key, value)
        true
    } else {
        false
    }
}
