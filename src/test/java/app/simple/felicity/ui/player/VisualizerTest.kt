/*
 * Checks under Robolectric that the default player's waveform seek bar, visualizer, waveform menu
 * and Milkdrop presets respond to their settings. The main test plays two scanned songs, one
 * silent and one with a rising signal, and waits until VisualizerManager's waveform flow holds
 * bars for every song hash. It then switches songs while paused and compares the seek bar's bars
 * with the copy cached in the waveform table. After that it drives the visualizer dialog, a long
 * press on the seek bar, the waveform menu and the Milkdrop activity started from the dialog. The
 * second test feeds WaveformProcessor directly to show that peaks stay tied to the song measured
 * under the earlier format.
 */
package app.simple.felicity.ui.player

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.audio.AudioProcessor
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.decorations.seekbars.WaveformSeekbar
import app.simple.felicity.decorations.views.FelicityVisualizer
import app.simple.felicity.dialogs.player.MilkdropVisualizerActivity
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.engine.managers.VisualizerManager
import app.simple.felicity.engine.processors.WaveformProcessor
import app.simple.felicity.engine.services.MediaExtras
import app.simple.felicity.extensions.fragments.MediaFragment
import app.simple.felicity.milkdrop.views.MilkdropSurfaceView
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.models.WaveformData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/**
 * J20: the visualizer settings and the waveform menu reach the player, whose seek bar shows each song's measured and
 * cached waveform; the Milkdrop screen loads a picked preset.
 */
@RunWith(RobolectricTestRunner::class)
class VisualizerTest {

    @After
    fun release() {
        PlayerHost.release()
        Library.fresh()
    }

    /**
     * Fails with a null pointer error when the tag lookup found no fragment, and needs the
     * dialog's view to exist.
     */
    private fun dialog(fragment: DialogFragment?) = fragment!!.requireView()

    @Test
    fun visualizerWaveformAndMilkdropSettingsTakeEffect() {
        Library.fresh()
        Library.song("viz/one.wav")
        // A louder song, its swing growing from nothing to full over its second.
        RandomAccessFile(Library.song("viz/two.wav"), "rw").use { file ->
            file.seek(44)
            // Writes past the standard 44-byte header of a canonical WAV file. Each byte sits
            // around 128 and alternates sign, with an offset of index × 127 / 8000 in integer
            // division: index 1 gives 128, 7998 gives 254 and 7999 gives 2 as unsigned values.
            file.write(ByteArray(8000) { (128 + (1 - it % 2 * 2) * it * 127 / 8000).toByte() })
        }
        Library.scan()
        val activity = Library.start()
        val songs = Library.openPanel(activity, R.string.songs)
        Library.list(songs).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Library.idle { MediaPlaybackManager.currentSong != null }
        (songs as MediaFragment).openDefaultPlayer()
        Library.idle { Library.top(activity) is DefaultPlayer }
        val player = Library.top(activity) as DefaultPlayer
        val seekbar = player.requireView().findViewById<WaveformSeekbar>(R.id.seekbar)

        // Both songs played through: the seek bar shows the silent one flat and the louder one rising, and caches them.
        val loud = MediaPlaybackManager.songs.indexOfFirst { it.path.endsWith("two.wav") }
        val dao = AudioDatabase.getInstance(activity).waveformDao()
        // Each replay cache entry pairs a song hash with its bars, so this waits until both songs
        // have been measured and posted.
        Library.idle { MediaPlaybackManager.songs.all { song -> VisualizerManager.waveformFlow.replayCache.any { it.first == song.hash } } }
        MediaPlaybackManager.mediaController!!.pause()
        // With two songs at positions 0 and 1, 1 - loud is the other, silent song.
        MediaPlaybackManager.updatePosition(1 - loud, false)
        // all on an empty array is true, so the size check is what proves the bars arrived.
        Library.idle { seekbar.amplitudes.size == WaveformProcessor.BARS && seekbar.amplitudes.all { it == 0f } }
        assertTrue(seekbar.amplitudes.size == WaveformProcessor.BARS && seekbar.amplitudes.all { it == 0f })
        MediaPlaybackManager.updatePosition(loud, false)
        Library.idle { seekbar.amplitudes.size == WaveformProcessor.BARS && seekbar.amplitudes.last() == 1f }
        // The first bar is near zero and the last exactly 1 because the seek bar scales bars by
        // their largest, and this song is loudest at its end.
        assertTrue(seekbar.amplitudes.first() < 0.05f && seekbar.amplitudes.last() == 1f)
        val cached = { position: Int -> runBlocking { dao.get(MediaPlaybackManager.songs[position].hash) }?.amplitudes }
        Library.idle { cached(loud) != null }
        val peaks = cached(loud)!!.split(',').map { it.toFloat() }
        // The cache holds raw peaks as comma-separated text, and the seek bar shows them divided
        // by their largest: for example, 0.2,0.8 gives 0.25,1.
        assertEquals(seekbar.amplitudes.toList(), peaks.map { it / peaks.max() })
        // The next play of a song reads its cached waveform.
        runBlocking { dao.insert(WaveformData(MediaPlaybackManager.songs[1 - loud].hash, "0.25,1")) }
        MediaPlaybackManager.updatePosition(1 - loud, false)
        Library.idle { seekbar.amplitudes.toList() == listOf(0.25f, 1f) }
        assertEquals(listOf(0.25f, 1f), seekbar.amplitudes.toList())

        val visualizer = player.requireView().findViewById<FelicityVisualizer>(R.id.visualizer)

        player.requireView().findViewById<View>(R.id.visualizer_button).performClick()
        Library.idle { player.childFragmentManager.findFragmentByTag("VisualizerConfig") != null }
        val config = dialog(player.childFragmentManager.findFragmentByTag("VisualizerConfig") as DialogFragment)
        config.findViewById<ViewGroup>(R.id.style_toggle).getChildAt(1).performClick()
        config.findViewById<View>(R.id.visualizer_toggle).performClick()
        Library.idle { true }
        assertEquals(FelicityVisualizer.TYPE_WAVE, visualizer.type)
        assertEquals(View.GONE, visualizer.visibility)

        // Long press on the waveform: the bookmark menu, its waveform options, full mode.
        seekbar.layout(0, 0, 1000, 100)
        val t = SystemClock.uptimeMillis()
        seekbar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500f, 50f, 0))
        // Holds the finger down for a second of looper time, past the platform long-press timeout,
        // before lifting it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        seekbar.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 500f, 50f, 0))
        Library.idle { activity.findViewById<View>(R.id.waveform_menu) != null }
        activity.findViewById<View>(R.id.waveform_menu).performClick()
        Library.idle { player.childFragmentManager.findFragmentByTag("WaveformMenu") != null }
        assertTrue(!seekbar.isFullMode)
        val menu = dialog(player.childFragmentManager.findFragmentByTag("WaveformMenu") as DialogFragment)
        menu.findViewById<ViewGroup>(R.id.waveform_mode_button_group).getChildAt(0).performClick()
        Library.idle { true }
        assertTrue(seekbar.isFullMode)
        // Stacked media controls: from beside the waveform to below it.
        val controls = player.getMediaControls()
        // Beside the waveform, the controls start right of the left edge; stacked below it, they
        // start at 0 and their top is at or below the bottom of the seek bar's parent.
        assertTrue(controls.left > 0)
        menu.findViewById<View>(R.id.stack_media_controls_switch).performClick()
        Library.idle { controls.left == 0 }
        assertEquals(0 to true, controls.left to (controls.top >= (seekbar.parent as View).bottom))

        config.findViewById<View>(R.id.open_milkdrop_visualizer).performClick()
        // Robolectric only records started activities, so the Milkdrop activity is built by hand
        // from the recorded intent.
        val intent = shadowOf(activity).nextStartedActivity
        val milkdrop = Robolectric.buildActivity(MilkdropVisualizerActivity::class.java, intent).setup().get()
        val surface = milkdrop.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as MilkdropSurfaceView
        surface.performClick()
        Library.idle { milkdrop.supportFragmentManager.findFragmentByTag("MilkdropPresets") != null }
        val presets = dialog(milkdrop.supportFragmentManager.findFragmentByTag("MilkdropPresets") as DialogFragment)
        val list = presets.findViewById<RecyclerView>(R.id.presets_recycler_view)
        Library.idle { list.adapter!!.itemCount == 1 }
        // A RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at 1080 by 1000 before its first row is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1000)
        assertEquals(listOf("Calm Blue"), Library.texts(list.findViewHolderForAdapterPosition(0)!!.itemView))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val picked = listOf(0.2f, 0.5f, 0.9f)
        // Waits for the renderer bridge's wave color to hold the chosen preset's three values.
        Library.idle { surface.renderer.bridge.waveColor.toList() == picked }
        assertEquals(picked, surface.renderer.bridge.waveColor.toList())
    }

    /** A song's peaks are handed on at its end even when the next song's configure (another sample rate) came first. */
    @Test
    fun waveformKeepsTheRateOfTheMeasuredSong() {
        val processor = WaveformProcessor()
        // The hash extra 8000 is the key the bars are published under in the waveform flow, and
        // the 10 s duration matches the input below.
        processor.nextItem = MediaItem.Builder().setMediaId("8k").setMediaMetadata(MediaMetadata.Builder().setDurationMs(10000)
            .setExtras(Bundle().apply { putLong(MediaExtras.EXTRA_HASH, 8000L) }).build()).build()
        processor.configure(AudioProcessor.AudioFormat(8000, 1, C.ENCODING_PCM_16BIT))
        // In Media3 a configured format becomes active at the next flush, so 8000 Hz mono 16-bit
        // is the format in use.
        processor.flush()
        // Direct and in native byte order, as Media3 hands buffers to audio processors; 80000
        // samples at 8000 Hz mono make the full 10 seconds.
        val input = ByteBuffer.allocateDirect(80000 * 2).order(ByteOrder.nativeOrder())
        // 16384 is half of the 16-bit full scale of 32768, so every measured peak is 0.5: the flow
        // carries raw peaks, unlike the scaled seek bar.
        repeat(80000) { input.putShort(16384) }
        // flip sets the limit at the written end and the position at 0, so all 160000 bytes are
        // read.
        processor.queueInput(input.flip())
        // Without a flush this new format is only pending, and the end of stream must still
        // publish bars measured at the first song's rate.
        processor.configure(AudioProcessor.AudioFormat(22050, 2, C.ENCODING_PCM_16BIT))
        processor.queueEndOfStream()
        val bars = VisualizerManager.waveformFlow.replayCache.lastOrNull { it.first == 8000L }?.second
        assertEquals(WaveformProcessor.BARS to setOf(0.5f), bars?.size to bars?.toSet())
    }
}
