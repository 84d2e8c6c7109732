package app.simple.felicity.repository

import android.Manifest
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.activities.MainActivity
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.loader.AudioDatabaseLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.RandomAccessFile

/**
 * J4: audio files in the music folder become rows with their tags; a rescan keeps them, and a
 * file that is gone is marked unavailable. J5: the Dashboard shows the scanned songs.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryScanTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /** One second of 8-bit mono silence as a WAV file, tagged with jaudiotagger. */
    private fun song(name: String, tags: Map<FieldKey, String>): File {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).apply { mkdirs() }
        val file = File(dir, name)
        val rate = 8000
        RandomAccessFile(file, "rw").use { out ->
            fun int(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
            fun short(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
            out.write("RIFF".toByteArray()); int(36 + rate); out.write("WAVE".toByteArray())
            out.write("fmt ".toByteArray()); int(16); short(1); short(1); int(rate); int(rate); short(1); short(8)
            out.write("data".toByteArray()); int(rate); out.write(ByteArray(rate) { 0x80.toByte() })
        }
        if (tags.isNotEmpty()) {
            val audio = AudioFileIO.read(file)
            val tag = audio.tagOrCreateAndSetDefault
            tags.forEach { (key, value) -> tag.setField(key, value) }
            audio.commit()
        }
        return file
    }

    /** The Dashboard started from MainActivity counts [songs] and lists them as recently added. */
    private fun dashboardShows(songs: Int) {
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        PlayerHost.bindPlayerService()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val recentlyAdded = activity.findViewById<RecyclerView>(R.id.recently_added_list)
            val stats = activity.findViewById<TextView>(R.id.library_stats)
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (recentlyAdded.adapter?.itemCount == songs && stats.text.startsWith("$songs ")) break
                Thread.sleep(20)
            }
            assertEquals(songs, recentlyAdded.adapter?.itemCount)
            assertTrue(stats.text.toString(), stats.text.startsWith("$songs "))
        } finally {
            PlayerHost.release()
        }
    }

    @Test
    fun scanReadsTagsAndMarksMissingFilesUnavailable() = runBlocking {
        song("one.wav", mapOf(FieldKey.TITLE to "First", FieldKey.ARTIST to "Alpha", FieldKey.ALBUM to "Road", FieldKey.YEAR to "2001"))
        song("two.wav", mapOf(FieldKey.TITLE to "Second", FieldKey.ARTIST to "Beta", FieldKey.GENRE to "Jazz"))
        val untagged = song("three.wav", emptyMap())
        val loader = AudioDatabaseLoader(context)
        val dao = AudioDatabase.getInstance(context).audioDao()

        assertEquals(3, loader.loadAudioFiles())
        val rows = withContext(Dispatchers.IO) { dao.getAllAudioListAll() }.associateBy { File(it.path).name }
        assertEquals(3, rows.size)
        assertEquals("First", rows["one.wav"]!!.title)
        assertEquals("Alpha", rows["one.wav"]!!.artist)
        assertEquals("Road", rows["one.wav"]!!.album)
        assertEquals("2001", rows["one.wav"]!!.year)
        assertEquals("Jazz", rows["two.wav"]!!.genre)
        assertTrue(rows["one.wav"]!!.duration in 900L..1100L)
        assertTrue(rows.values.all { it.isAvailable })
        dashboardShows(3)

        assertTrue(untagged.delete())
        assertEquals(2, loader.loadAudioFiles())
        val again = withContext(Dispatchers.IO) { dao.getAllAudioListAll() }.associateBy { File(it.path).name }
        assertEquals(3, again.size)
        assertFalse(again["three.wav"]!!.isAvailable)
        assertEquals(rows["one.wav"]!!.id, again["one.wav"]!!.id)
        assertTrue(again["one.wav"]!!.isAvailable)
    }
}
