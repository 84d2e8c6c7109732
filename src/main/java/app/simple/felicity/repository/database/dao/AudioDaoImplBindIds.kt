/*
 * Runs a caller-supplied SQL statement once on the given connection. The flag is bound as 1 or 0
 * to the first placeholder and each id, as a long, to the next ones.
 */
package app.simple.felicity.repository.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import kotlin.Unit

class AudioDaoImplBindIds(
        private val sql: String,
        private val flag: Boolean,
        private val ids: ArrayList<*>
) : Function1<@JvmSuppressWildcards SQLiteConnection, @JvmSuppressWildcards Unit> {
    public override fun invoke(p1: SQLiteConnection) {
        val _sql: String = sql
        val _stmt: SQLiteStatement = p1.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, (if (flag) 1L else 0L))
            _argIndex = 2
            // With flag true and ids [5, 9], positions 1, 2 and 3 get 1, 5 and 9, so the SQL needs
            // 1 + ids.size placeholders.
            for (_item in ids) {
                _stmt.bindLong(_argIndex, (_item as Number).toLong())
                _argIndex++
            }
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
