/*
 * Drives one song through the app under Robolectric. Library.song adds a tagged ten-second file,
 * the song is played from the Songs panel, and the test pauses it at 8 s and opens the default
 * player. Each control is then tapped in turn, and its result is read back from the fragment
 * stack, the media controller, the favourites table or the view text. Each wait goes through
 * Library.idle with a condition, so a check runs only once the app's asynchronous work has caught
 * up.
 */
package app.simple.felicity.ui.player

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.media3.common.Player
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.decorations.views.FavoriteButton
import app.simple.felicity.dialogs.player.VisualizerConfig
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.extensions.fragments.MediaFragment
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.ui.pages.AlbumPage
import app.simple.felicity.ui.pages.ArtistPage
import app.simple.felicity.ui.panels.Equalizer
import app.simple.felicity.ui.panels.Lyrics
import app.simple.felicity.ui.panels.PlayingQueue
import app.simple.felicity.ui.panels.Search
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

/** J13: the default player's buttons, each giving its result (the mini player's way in is MiniPlayerTest's). */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {

    @After
    fun release() {
        PlayerHost.release()
        Library.fresh()
    }

    @Test
    fun defaultPlayerButtonsGiveTheirResults() {
        Library.fresh()
        Library.song("player/one.wav", mapOf(FieldKey.TITLE to "One", FieldKey.ARTIST to "Artie", FieldKey.ALBUM to "Alby"), seconds = 10)
        Library.scan()
        val activity = Library.start()
        val songs = Library.openPanel(activity, R.string.songs)
        Library.list(songs).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Waits for the current song and for a queue of exactly one item, so the pause and seek
        // below act on a loaded controller holding only the tapped song.
        Library.idle { MediaPlaybackManager.currentSong?.title == "One" && MediaPlaybackManager.mediaController?.mediaItemCount == 1 }
        // Pausing first keeps the position at 8000 ms; during playback it would move on before the
        // seek bar assertion.
        MediaPlaybackManager.mediaController!!.pause()
        MediaPlaybackManager.seekTo(8000)
        (songs as MediaFragment).openDefaultPlayer()
        Library.idle { Library.top(activity) is DefaultPlayer }
        val player = Library.top(activity) as DefaultPlayer
        assertEquals(listOf("One", "Artie", "Alby"), listOf(R.id.title, R.id.artist, R.id.album).map {
            player.requireView().findViewById<TextView>(it).text.toString()
        })
        // Paused at 8 s: the bar shows 0:08.
        assertEquals(8000L, player.getSeekbar().positionMs)

        /** Taps [id] on the player and returns the screen it opened, then goes back to the player. */
        fun opens(id: Int): Fragment? {
            player.requireView().findViewById<View>(id).performClick()
            // Any fragment other than this player on top counts as opened, since identity is
            // compared rather than type.
            Library.idle { Library.top(activity) !== player }
            return Library.top(activity).also {
                activity.onBackPressedDispatcher.onBackPressed()
                // Waits for the same player instance to be back on top, so the next call taps a
                // view of a live player.
                Library.idle { Library.top(activity) === player }
            }
        }
        assertTrue(opens(R.id.queue) is PlayingQueue)
        // The queue count label opens the same queue screen as the queue button.
        assertTrue(opens(R.id.count) is PlayingQueue)
        assertTrue(opens(R.id.equalizer) is Equalizer)
        assertTrue(opens(R.id.lyrics) is Lyrics)
        assertTrue(opens(R.id.search) is Search)
        // The artist and album text views whose texts were checked above also act as links to
        // their pages.
        assertTrue(opens(R.id.artist) is ArtistPage)
        assertTrue(opens(R.id.album) is AlbumPage)

        player.requireView().findViewById<View>(R.id.visualizer_button).performClick()
        Library.idle { player.childFragmentManager.findFragmentByTag("VisualizerConfig") != null }
        assertTrue(player.childFragmentManager.findFragmentByTag("VisualizerConfig") is VisualizerConfig)

        player.requireView().findViewById<View>(R.id.repeat).performClick()
        // One tap from the player's starting repeat mode is expected to land on repeat-all.
        Library.idle { MediaPlaybackManager.mediaController?.repeatMode == Player.REPEAT_MODE_ALL }
        assertEquals(Player.REPEAT_MODE_ALL, MediaPlaybackManager.mediaController?.repeatMode)

        player.requireView().findViewById<View>(R.id.favorite).performClick()
        // Each call reads the first value of the favourites flow afresh, so every poll of
        // Library.idle sees the current table rather than a stale snapshot.
        val favourites = { runBlocking { AudioDatabase.getInstance(activity).audioDao().getFavorites().first() } }
        Library.idle { favourites().map { it.title } == listOf("One") }
        assertEquals(listOf("One"), favourites().map { it.title })
        // The button's own state is checked too, not only the database row.
        assertTrue(player.requireView().findViewById<FavoriteButton>(R.id.favorite).isFavorite)

        player.requireView().findViewById<View>(R.id.menu).performClick()
        // The song menu is detected by the play-next text appearing anywhere under the app
        // container.
        Library.idle { Library.texts(activity.findViewById(R.id.app_container)).contains(activity.getString(R.string.play_next)) }
        assertTrue(Library.texts(activity.findViewById(R.id.app_container)).contains(activity.getString(R.string.play_next)))

        val pcmInfo = player.requireView().findViewById<TextView>(R.id.pcm_info)
        // The label as the service's next snapshot (at most three seconds on) gives it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Library.idle { pcmInfo.text.toString() == "PCM 16-bit · 8000 Hz · 1 ch" }
        assertEquals("PCM 16-bit · 8000 Hz · 1 ch", pcmInfo.text.toString())
        pcmInfo.performLongClick() // the least detail
        Library.idle { pcmInfo.text.toString() == "8000 Hz" }
        assertEquals("8000 Hz", pcmInfo.text.toString())
        pcmInfo.performClick()
        // A plain click opens a details view whose sample-rate row repeats the value shown on the
        // label.
        Library.idle { activity.findViewById<TextView>(R.id.value_sample_rate)?.text == "8000 Hz" }
        assertEquals("8000 Hz", activity.findViewById<TextView>(R.id.value_sample_rate).text.toString())
    }
}
