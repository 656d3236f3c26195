/*
 * Holds an optional UUID and name prefix for a BLE scan, and either may stay null.
 */
package com.seldaria.beartoothtakplugin

import java.util.UUID

data class BleScanCriteria(var uuid: UUID? = null, var namePrefix: String? = null) {

    override fun toString(): String {
        return "RemoteDeviceFilter(uuid=$uuid, namePrefix=$namePrefix)"
    }
}
