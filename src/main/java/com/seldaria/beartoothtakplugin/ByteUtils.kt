package com.seldaria.beartoothtakplugin

import java.nio.ByteBuffer
import java.nio.ByteOrder

object ByteUtils {
    private const val TAG = "ByteUtils"


    /**
     * shortBuffer and longBuffer are reused across calls. Each use must hold its lock, or
     * concurrent callers would overwrite each other's position, order and contents.
     */
    val shortBufferLock = Any()
    val longBufferLock = Any()

    /**
     * Should be locked w/ [shortBufferLock] when using
     */
    val shortBuffer = ByteBuffer.allocate(2)

    /**
     * Should be locked w/ [longBufferLock] when using
     */
    val longBuffer = ByteBuffer.allocate(8)


    /**
     * Uses [system.arraycopy]
     *
     * @param ints integers to encode
     * @param destByteOrder byte order of the encoded bytes
     */
    fun intsToBytes(ints: IntArray, destByteOrder: ByteOrder): ByteArray {
        // Each int takes four bytes, so three ints give a 12-byte array with each value at index 4
        // times its position.
        val bytes = ByteArray(ints.size * 4)
        var i = 0
        ints.forEach {
            System.arraycopy(intToBytes(it, destByteOrder), 0, bytes, i, 4)
            i += 4
        }

        return bytes
    }

    /**
     * Returns an integer from the first four provided bytes
     * @return The integer, or -1 if fewer than four bytes are given
     */
    fun bytesToInt(data: ByteArray, srcByteOrder: ByteOrder): Int {
        // -1 is also a valid decoded value, so callers cannot tell a short input from real data by
        // the result alone.
        return if (data.size < 4) -1
        else bytesToInt(data, 0, srcByteOrder)
    }


    /**
     * Returns a float value from the provided bytes
     * @param srcOrder Source byte order
     */
    fun bytesToFloat(data: ByteArray, srcOrder: ByteOrder): Float {
        // Exactly four bytes are required; the -1f result is a sentinel that can also be a real
        // value.
        if (data.size != 4) {
            AppLogger.logFormatted(TAG, "bytesToFloat: array length invalid (%d)", data.size)
            return -1f
        }

        val buffer = ByteBuffer.allocate(data.size)
        buffer.order(srcOrder)
        buffer.put(data)
        buffer.rewind()
        return buffer.float
    }

    /**
     * bytesToDouble
     * @param data Input bytes
     * @param srcOrder Source byte order, defaults to native order
     * @return Double value
     */
    @JvmOverloads
    fun bytesToDouble(data: ByteArray, srcOrder: ByteOrder = ByteOrder.nativeOrder()): Double {
        if (data.size != 8) {
            AppLogger.logFormatted(TAG, "bytesToDouble: array length invalid (%d)", data.size)
            return -1.0
        }

        val buffer = ByteBuffer.allocate(8)
        buffer.order(srcOrder)
        buffer.put(data)
        buffer.rewind()
        return buffer.double
    }

    /**
     * Converts four bytes of an array into an integer
     *
     * @param data array of bytes to use
     * @param srcByteOrder The byte order of the source data
     * @return the integer, or -1 if fewer than four bytes follow [offset]
     */
    fun bytesToInt(data: ByteArray, offset: Int, srcByteOrder: ByteOrder): Int {
        // A negative offset can pass this check, after which arraycopy throws
        // IndexOutOfBoundsException.
        if ((data.size - offset) < 4) {
            AppLogger.logFormatted(
                TAG,
                "bytesToInteger: array too small or offset invalid: len = %d, offset = %d",
                data.size,
                offset
            )
            return -1
        }

        val newVal = ByteArray(4)
        System.arraycopy(data, offset, newVal, 0, 4)
        var result = 0
        for (i in 0..3) {
            // Bytes 01 02 03 04 decode to 0x01020304 in big endian and to 0x04030201 in little
            // endian.
            val n = if (srcByteOrder == ByteOrder.BIG_ENDIAN) ((3 - i) * 8) else (i * 8)
            // Masking with 0xFF stops sign extension; without it, a byte of 0x80 would set all
            // upper bits of the result.
            result = result or ((newVal[i].toInt() and 0xFF) shl n)
        }
        return result
    }

    /**
     * Convert bytes to a boolean value.
     *
     * @param value The incoming byte sequence.
     * @param srcByteOrder The byte order of the source data.
     * @return True if the value is anything greater than 0.
     */
    fun bytesToBoolean(value: ByteArray, srcByteOrder: ByteOrder): Boolean {
        // Inputs shorter than four bytes give -1 and so false, and so does any negative int.
        return bytesToInt(value, srcByteOrder) > 0
    }

    /**
     * Converts a 16 bit value to two bytes, values above 65535 are clamped
     *
     * @param value the value to convert
     *
     * @return the converted bytes
     */
    fun shortToBytes(value: Int, destOrder: ByteOrder): ByteArray {
        var nValue = value
        // Only values above 65535 are clamped. Negative values keep their low 16 bits, so -1
        // becomes FF FF, and 70000 becomes FF FF through the clamp.
        if (value > 65535) {
            AppLogger.logFormatted(
                TAG,
                "shortToBytes: value is too large (%d), using 65535",
                value
            )
            nValue = 65535
        }
        val bytes = ByteArray(2)
        val b1 = (nValue and 0xFF).toByte()
        // ushr shifts in zeros, but the 0xFF mask leaves only the second-lowest byte either way.
        val b2 = (nValue ushr 8 and 0xFF).toByte()
        if (destOrder == ByteOrder.LITTLE_ENDIAN) {
            bytes[0] = b1
            bytes[1] = b2
        } else {
            bytes[0] = b2
            bytes[1] = b1
        }

        return bytes
    }

    /**
     * Converts an integer to bytes.
     *
     * @param value The integer to convert.
     * @param destByteOrder The Byte Order to use in the destination byte array.
     * @return The converted byte array.
     */
    fun intToBytes(value: Int, destByteOrder: ByteOrder): ByteArray {
        val res = ByteArray(4)
        if (destByteOrder == ByteOrder.LITTLE_ENDIAN) {
            res[0] = (value and 0xff).toByte()
            res[1] = (value shr 8 and 0xff).toByte()
            res[2] = (value shr 16 and 0xff).toByte()
            res[3] = (value shr 24 and 0xff).toByte()
        } else {
            res[0] = (value shr 24 and 0xff).toByte()
            res[1] = (value shr 16 and 0xff).toByte()
            res[2] = (value shr 8 and 0xff).toByte()
            res[3] = (value and 0xff).toByte()
        }

        return res
    }


    /**
     * Converts a long value to a byte array
     *
     * @param value long value to convert
     * @param order The byte order to use in the destination byte array.
     *
     * @return converted data
     */
    fun longToBytes(value: Long, order: ByteOrder): ByteArray {
        synchronized(longBufferLock) {
            // clear() resets the position to 0. The order must be set on every call because the
            // shared buffer keeps whatever order the last caller set.
            longBuffer.clear()
            longBuffer.order(order)
            longBuffer.putLong(value)
            val bytes = ByteArray(8)
            // The result is copied out so callers never hold the shared backing array.
            System.arraycopy(longBuffer.array(), 0, bytes, 0, 8)
            return bytes
        }
    }

    /**
     * Extracts a 64 bit long when given a byte array.
     *
     * @param data The incoming byte sequence.
     * @param offset The offset into the byte array.
     * @param srcByteOrder The byte order of the source data.
     * @return A long value.
     */
    fun bytesToLong(data: ByteArray, offset: Int, srcByteOrder: ByteOrder): Long {
        return readLongAt(data, offset, srcByteOrder)
    }


    /**
     * Extracts a 64 bit long when given a byte array.
     *
     * @param data The incoming byte sequence.
     * @param srcByteOrder The byte order of the source data.
     * @return A long value.
     */
    fun bytesToLong(data: ByteArray, srcByteOrder: ByteOrder): Long {
        return readLongAt(data, 0, srcByteOrder)
    }


    private fun readLongAt(bytes: ByteArray, offset: Int, order: ByteOrder): Long {
        synchronized(longBufferLock) {
            longBuffer.clear()
            longBuffer.order(order)
            // At least eight bytes must follow offset, or put throws. Unlike the int readers,
            // there is no -1 fallback.
            longBuffer.put(bytes, offset, 8)
            longBuffer.rewind()
            return longBuffer.long
        }
    }

    /**
     * doubleToBytes: converts a double to bytes
     * @param value Input value
     * @param destByteOrder Destination/output byte order. Native order by default.
     * @return The converted double as a byte array
     */
    @JvmOverloads
    fun doubleToBytes(value: Double, destByteOrder: ByteOrder = ByteOrder.nativeOrder()): ByteArray {
        val buffer = ByteBuffer.allocate(8)
        buffer.order(destByteOrder)
        buffer.putDouble(value)
        // This is the backing array of a fresh buffer, so returning it directly shares nothing
        // between calls.
        return buffer.array()
    }

    /**
     * Encodes doubles to byte array
     *
     * @param vals doubles to encode, in order
     * @param destOrder destination byte order
     * @return byte array containing the double values
     */
    fun doublesToBytes(destOrder: ByteOrder, vararg vals: Double): ByteArray {
        var i = 0
        // Each double takes eight bytes, so two values give 16 bytes, the second starting at index
        // 8.
        val bytes = ByteArray(vals.size * 8)

        vals.forEach { v ->
            val valBytes = doubleToBytes(v, destOrder)
            System.arraycopy(valBytes, 0, bytes, i, 8)
            i += 8
        }

        return bytes
    }

    /**
     * Encodes multiple floats to bytes
     * @param vals float values to convert
     * @param destOrder destination byte order
     * @return Byte array containing the float values
     */
    fun floatsToBytes(vals: FloatArray, destOrder: ByteOrder): ByteArray {
        var i = 0
        val bytes = ByteArray(vals.size * 4)
        vals.forEach { v ->
            val valueBytes = floatToBytes(v, destOrder)
            System.arraycopy(valueBytes, 0, bytes, i, 4)
            i += 4
        }

        return bytes
    }

    /**
     * Converts a float to bytes
     * @param value Float to convert
     * @param destOrder destination byte order
     * @return Converted bytes
     */
    fun floatToBytes(value: Float, destOrder: ByteOrder): ByteArray {
        val buffer = ByteBuffer.allocate(4)
        buffer.order(destOrder)
        buffer.putFloat(value)
        return buffer.array()
    }

    /**
     * Uses [system.arraycopy]
     *
     * @param data bytes to decode
     * @param srcOrder byte order of provided [data]
     */
    fun bytesToShorts(data: ByteArray, srcOrder: ByteOrder): ShortArray {
        // Leftover bytes are dropped, so five bytes yield two shorts.
        val shorts = ShortArray(data.size / 2)
        shorts.forEachIndexed { i, short ->
            shorts[i] = bytesToShort(data.copyOfRange(i * 2, (i + 1) * 2), srcOrder)
        }

        return shorts
    }

    fun bytesToFloats(data: ByteArray, srcOrder: ByteOrder): FloatArray {
        val floats = FloatArray(data.size / 4)
        floats.forEachIndexed { i, float ->
            floats[i] = bytesToFloat(data.copyOfRange(i * 4, (i + 1) * 4), srcOrder)
        }

        return floats
    }

    @JvmOverloads
    fun bytesToDoubles(data: ByteArray, srcOrder: ByteOrder = ByteOrder.nativeOrder()): DoubleArray {
        // Leftover bytes beyond a multiple of eight are dropped, as in the other array decoders.
        val doubles = DoubleArray(data.size / 8)
        doubles.forEachIndexed { i, double ->
            doubles[i] = bytesToDouble(data.copyOfRange(i * 8, (i + 1) * 8), srcOrder)
        }

        return doubles
    }

    fun bytesToInts(data: ByteArray, srcOrder: ByteOrder): IntArray {
        val ints = IntArray(data.size / 4)
        ints.forEachIndexed { i, int ->
            ints[i] = bytesToInt(data.copyOfRange(i * 4, (i + 1) * 4), srcOrder)
        }

        return ints
    }


    /**
     * Obtains a signed 16 bit short value from the provided array
     *
     * @param bytes The bytes to extract the 16 bit short from
     * @param srcOrder The byte order of the source data.
     * @return The 16 bit signed value
     */
    fun bytesToShort(bytes: ByteArray, srcOrder: ByteOrder): Short {
        // Arrays longer than two bytes are rejected with Short.MIN_VALUE, which is also a valid
        // decoded value.
        if (bytes.size > 2) {
            AppLogger.logFormatted(TAG, "asShort: array length invalid (%d)", bytes.size)
            return Short.MIN_VALUE // error
        }

        synchronized(shortBufferLock) {
            shortBuffer.clear()
            shortBuffer.order(srcOrder)
            // Zeroed first, so a shorter array is not read with a byte left by an earlier call.
            shortBuffer.putShort(0, 0)
            // The lock is held through put and read, so no other caller can change the buffer
            // between them.
            shortBuffer.put(bytes)
            shortBuffer.rewind()
            return shortBuffer.short
        }
    }
}
