package com.seldaria.beartoothtakplugin

/**
 * A chat group. Stored as a [GroupEntity]: active in column isOwner, admins in ackReceived (see
 * GroupExtensions.kt); notify and pttLocked are not stored.
 */
data class SeldariaGroup(
    val id: String,
    val name: String,
    val members: List<String>,
    val active: Boolean = true,
    val admins: List<String> = emptyList(),
    val notify: Boolean = true,
    val pttLocked: List<String> = emptyList(),
) {
    /**
     * notify and pttLocked take part in equals but are not stored, so a group read back may not
     * equal the one saved.
     */
    val uid: String get() = id
    val groupName: String get() = name
    val memberUids: List<String> get() = members

    /** Only the owner's copy of a group takes new members. */
    val isEditable: Boolean get() = active
}
