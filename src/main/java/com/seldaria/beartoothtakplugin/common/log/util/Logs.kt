package com.seldaria.beartoothtakplugin.common.log.util

import com.seldaria.beartoothtakplugin.AppLogger

/**
 * Each wrapper calls the AppLogger method that its letter stands for. Keep the mapping when adding
 * a level.
 */
fun elog(tag: String, msg: String) = AppLogger.d(tag, msg)
fun wlog(tag: String, msg: String) = AppLogger.q(tag, msg)
/**
 * Overloads that also take a Throwable, for the error and warning levels.
 */
fun elog(tag: String, err: Throwable, msg: String) = AppLogger.f(tag, err, msg)
fun wlog(tag: String, err: Throwable, msg: String) = AppLogger.s(tag, err, msg)
fun dlog(tag: String, msg: String) = AppLogger.b(tag, msg)
fun ilog(tag: String, msg: String) = AppLogger.h(tag, msg)
fun vlog(tag: String, msg: String) = AppLogger.o(tag, msg)
