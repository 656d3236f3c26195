package com.seldaria.beartoothtakplugin

/** Log levels, lowest first: a logger passes a message whose level compares at or above its own. */
enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }
