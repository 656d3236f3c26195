/*
 * Produces random 32-character hex identifiers by stripping the hyphens from a random UUID string.
 */
package com.seldaria.beartoothtakplugin.common.log.util.data

import java.util.UUID

fun randomUid() = UUID.randomUUID().toString().replace("-","",true)
