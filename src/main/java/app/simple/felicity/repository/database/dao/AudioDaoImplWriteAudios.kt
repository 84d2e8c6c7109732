/*
 * Applies a batch write of Audio rows on a supplied connection by handing the whole list to one of
 * the DAO implementation's adapters, chosen by kind, and returns nothing.
 */
package app.simple.felicity.repository.database.dao

import androidx.sqlite.SQLiteConnection

import app.simple.felicity.repository.models.Audio

class AudioDaoImplWriteAudios(
        private val impl: AudioDao_Impl,
        private val list: List<Audio>,
        private val kind: Int
) : Function1<@JvmSuppressWildcards SQLiteConnection, @JvmSuppressWildcards Unit> {
    public override fun invoke(p1: SQLiteConnection) {
        // kind 0 updates the given rows, any other value inserts them
        when (kind) {
            0 -> impl.__updateAdapterOfAudio.handleMultiple(p1, list)
            else -> impl.__insertAdapterOfAudio_1.insert(p1, list)
        }
    }
}
