package app.simple.felicity.engine

import android.os.Looper
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.preferences.SharedPreferences.getSharedPreferences
import app.simple.felicity.repository.repositories.SongStatRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper with the clock moving in 10 ms steps (the player's thread follows the clock) until [done]. */
internal fun advance(done: () -> Boolean) {
    for (i in 0 until 300) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(5)
    }
}

/**
 * J14: the player service counts a play once a song has played for half its length (at most
 * 30 s) and a skip when the user moves on before that; the stat lists read them back. Under
 * Robolectric the output runs ahead in bursts, so the song repeats ("repeat one") and the clock
 * moves in long strides until a stretch of play counts.
 */
@RunWith(RobolectricTestRunner::class)
class StatisticsTest {

    @After
    fun release() = PlayerHost.release()

    @Test
    fun playingAndSkippingWritesTheStatistics() {
        Library.fresh()
        getSharedPreferences().edit().putBoolean("shuffle", false).putInt("repeat_mode", 2).commit()
        Library.song("stats/a.wav", mapOf(FieldKey.TITLE to "Played"), 20)
        Library.song("stats/b.wav", mapOf(FieldKey.TITLE to "Skipped"))
        Library.scan()
        val activity = Library.start()
        val stats = SongStatRepository(activity)
        val manager = MediaPlaybackManager
        val start = System.currentTimeMillis()
        fun played() = runBlocking { stats.getMostPlayed().first() }

        Library.list(Library.openPanel(activity, R.string.songs)).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Library.idle { manager.mediaController?.mediaItemCount == 2 }
        advance { manager.mediaController!!.isPlaying }
        for (i in 0 until 6) {
            if (played().isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
            Library.idle { played().isNotEmpty() }
        }
        manager.next()
        Library.idle { manager.currentSong?.title == "Skipped" }
        manager.next()
        Library.idle { manager.currentSong?.title == "Played" && runBlocking { stats.getMostSkipped().first() }.isNotEmpty() }

        val play = played().single()
        assertEquals(listOf("Played" to 1), listOf(play.audio.title to play.playCount))
        assertTrue(play.lastPlayed in start..System.currentTimeMillis())
        assertEquals(listOf("Played"), runBlocking { stats.getRecentlyPlayed().first() }.map { it.audio.title })
        val skip = runBlocking { stats.getMostSkipped().first() }.first { it.audio.title == "Skipped" }
        assertEquals("1 skip, 0 plays, last played 0", "${skip.skipCount} skip, ${skip.playCount} plays, last played ${skip.lastPlayed}")
    }
}
