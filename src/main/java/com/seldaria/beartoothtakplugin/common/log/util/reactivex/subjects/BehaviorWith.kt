package com.seldaria.beartoothtakplugin.common.log.util.reactivex.subjects

import io.reactivex.subjects.BehaviorSubject

/** A BehaviorSubject that starts with this value. */
fun <T : Any> T.behaviorWith(): BehaviorSubject<T> = BehaviorSubject.createDefault(this)
