/*
 * Wraps an AAudio output stream that lives in native code behind one handle. The constructor asks
 * native code for a stream only when the library loaded, and every later call reaches native code
 * only while the handle is non-zero. Callers create the stream, start it, write interleaved float
 * samples, stop it and then release it.
 */
package app.simple.felicity.engine.processors

import android.util.Log

/**
 * A low-latency AAudio output stream. The stream lives in native code; without the native
 * library no stream opens, [nativeHandle] stays 0 and callers keep the platform output.
 */
class AaudioOutputProcessor(sampleRate: Int, channelCount: Int, safeBuffers: Boolean) {

    @JvmField
    var nativeHandle: Long = 0L

    init {
        if (nativeAvailable) {
            nativeHandle = nativeCreate(sampleRate, channelCount, safeBuffers)
        }
    }

    fun getActualFormatName(): String = if (nativeHandle != 0L) nativeFormatName(nativeHandle) else "None"

    fun write(data: FloatArray) {
        if (nativeHandle != 0L) nativeWrite(nativeHandle, data, data.size)
    }

    fun start() {
        if (nativeHandle != 0L) nativeStart(nativeHandle)
    }

    fun stop() {
        if (nativeHandle != 0L) nativeStop(nativeHandle)
    }

    fun release() {
        if (nativeHandle != 0L) nativeRelease(nativeHandle)
        // Zeroing the handle makes later writes, starts and a second release do nothing, rather
        // than reach a freed stream.
        nativeHandle = 0L
    }

    private external fun nativeCreate(sampleRate: Int, channelCount: Int, safeBuffers: Boolean): Long
    private external fun nativeFormatName(handle: Long): String
    private external fun nativeWrite(handle: Long, data: FloatArray, count: Int)
    private external fun nativeStart(handle: Long)
    private external fun nativeStop(handle: Long)
    private external fun nativeRelease(handle: Long)

    companion object {
        // Loaded once, when the class is first used; any Throwable, such as a missing library,
        // leaves this false.
        private val nativeAvailable: Boolean = try {
            System.loadLibrary("felicity_aaudio")
            true
        } catch (e: Throwable) {
            Log.i("AaudioOutputProcessor", "AAudio native library not available: ${e.message}")
            false
        }
    }
}
