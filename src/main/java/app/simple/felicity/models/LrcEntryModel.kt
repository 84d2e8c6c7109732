/*
 * Holds one timed lyric line whose timestamp and text can be edited while its id stays fixed. The
 * two-argument constructor takes ids from one shared atomic counter.
 */
package app.simple.felicity.models

import java.util.concurrent.atomic.AtomicLong

/**
 * Mutable model for a single LRC lyric line.
 * Supports millisecond precision.
 */
data class LrcEntryModel(
        var timestampMs: Long,
        val id: Long,
        var text: String
) {
    constructor(timestampMs: Long, text: String) : this(
    timestampMs,
    ID_COUNTER.getAndIncrement(),
    text
    )

    /**
     * Hash covers the editable timestamp and text, so editing either changes the hash while the
     * entry sits in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = timestampMs.hashCode()
        result = 31 * result + text.hashCode()
        return 31 * result + id.hashCode()
    }

    override fun toString(): String {
        return "LrcEntryModel(timestampMs=$timestampMs, text=$text, id=$id)"
    }

    companion object {
        @JvmField
        val ID_COUNTER = AtomicLong(System.currentTimeMillis())
    }
}
