/*
 * Short top-level aliases that forward the tag and message to AppLogger's level methods; only the
 * error and warning levels have overloads that also take a Throwable.
 */
package com.seldaria.beartoothtakplugin.common.log.util

import com.seldaria.beartoothtakplugin.AppLogger

fun elog(tag: String, msg: String) = AppLogger.error(tag, msg)
fun wlog(tag: String, msg: String) = AppLogger.warn(tag, msg)
fun elog(tag: String, err: Throwable, msg: String) = AppLogger.error(tag, err, msg)
fun wlog(tag: String, err: Throwable, msg: String) = AppLogger.warn(tag, err, msg)
fun dlog(tag: String, msg: String) = AppLogger.debug(tag, msg)
fun ilog(tag: String, msg: String) = AppLogger.info(tag, msg)
fun vlog(tag: String, msg: String) = AppLogger.verbose(tag, msg)
