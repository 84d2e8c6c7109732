/*
 * Wraps one playlist write as a connection callback for performSuspending and picks the action by
 * its integer. 0 inserts and returns the new row id as a Long, 1 updates, and any other value
 * deletes; update and delete both return Unit.
 */
package app.simple.felicity.repository.database.dao

import androidx.sqlite.SQLiteConnection

import app.simple.felicity.repository.models.Playlist

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class PlaylistDaoBlock(
    private val `$dao`: PlaylistDao_Impl,
    private val `$playlist`: Playlist,
    private val `$classId`: Int,
) : Function1<SQLiteConnection, Any> {
    override fun invoke(connection: SQLiteConnection): Any {
        when (`$classId`) {
            0 -> {
                val _result: Long = `$dao`.__insertAdapterOfPlaylist.insertAndReturnId(connection, `$playlist`)
                return _result
            }
            1 -> {
                `$dao`.__updateAdapterOfPlaylist.handle(connection, `$playlist`)
                return Unit
            }
            else -> {
                `$dao`.__deleteAdapterOfPlaylist.handle(connection, `$playlist`)
                return Unit
            }
        }
    }
}
