/*
 * Turns a playback length in milliseconds into clock text. The Int and Float overloads widen to
 * Long, with Float dropping its fraction, and reuse one formatter.
 */
package app.simple.felicity.core.utils

import java.util.Locale

object FormattingUtils {

    /** Milliseconds as m:ss, or h:mm:ss from one hour on. */
    @JvmStatic
    fun getDuration(millis: Long): String {
        // Negative input clamps to zero and the division truncates, so 59999 ms gives 0:59.
        val totalSeconds = (millis.coerceAtLeast(0L)) / 1000L
        val hours = totalSeconds / 3600L
        val minutes = (totalSeconds % 3600L) / 60L
        val seconds = totalSeconds % 60L
        return if (hours > 0) {
            String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.ROOT, "%d:%02d", minutes, seconds)
        }
    }

    @JvmStatic
    fun getDuration(millis: Int): String = getDuration(millis.toLong())

    @JvmStatic
    fun getDuration(millis: Float): String = getDuration(millis.toLong())
}
