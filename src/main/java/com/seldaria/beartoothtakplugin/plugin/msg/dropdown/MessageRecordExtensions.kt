package com.seldaria.beartoothtakplugin.plugin.msg.dropdown

import com.seldaria.beartoothtakplugin.MessageRecord
import java.util.Date

/** Epoch-ms timestamp converted to the JVM [Date] the formatters consume. */
internal val MessageRecord.date: Date get() = Date(time)
