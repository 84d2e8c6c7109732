/*
 * Changes the sort settings of one playlist row on a given connection. It binds sort order, sort
 * style and then the id in placeholder order, and closes the prepared statement even when step
 * throws.
 */
package app.simple.felicity.repository.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class PlaylistDaoSortBlock(
    private val `$playlistId`: Long,
    private val `$sortOrder`: Int,
    private val `$sortStyle`: Int,
) : Function1<SQLiteConnection, Any> {
    override fun invoke(connection: SQLiteConnection): Any {
        val _sql: String = "UPDATE playlists SET sort_order = ?, sort_style = ? WHERE id = ?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, `$sortOrder`.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, `$sortStyle`.toLong())
            _argIndex = 3
            _stmt.bindLong(_argIndex, `$playlistId`)
            // An id with no matching row changes nothing and raises no error.
            _stmt.step()
            return Unit
        } finally {
            _stmt.close()
        }
    }
}
