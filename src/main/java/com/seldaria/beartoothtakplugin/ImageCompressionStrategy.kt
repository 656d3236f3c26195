package com.seldaria.beartoothtakplugin

/** ImageCompressor and ImageFileCopier are the compressor library's format and destination constraints. */
typealias ImageCompressionStrategy = id.zelory.compressor.constraint.Constraint
