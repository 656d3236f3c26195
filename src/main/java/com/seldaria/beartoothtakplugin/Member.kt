package com.seldaria.beartoothtakplugin

/**
 * Network member.
 */
data class Member(var name: String, var uid: String)
