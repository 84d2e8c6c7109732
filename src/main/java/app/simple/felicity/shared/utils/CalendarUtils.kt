package app.simple.felicity.shared.utils

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object CalendarUtils {

    @JvmStatic
    fun getToday(): Date = Calendar.getInstance().time

    /** Whole days from [start] to [end] (negative when [end] is earlier). */
    @JvmStatic
    fun getDaysBetweenTwoDates(start: Date, end: Date): Long {
        return TimeUnit.MILLISECONDS.toDays(end.time - start.time)
    }
}
