package app.simple.felicity

import android.Manifest
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.activities.MainActivity
import app.simple.felicity.preferences.SharedPreferences
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.loader.AudioDatabaseLoader
import kotlinx.coroutines.runBlocking
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile

/** Generated songs in the music folder, the app started on them, and ways to reach its screens. */
object Library {

    val music: File get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)

    /** [seconds] of 8-bit mono silence as a WAV file at [path] under the music folder, tagged with jaudiotagger. */
    fun song(path: String, tags: Map<FieldKey, String> = emptyMap(), seconds: Int = 1): File {
        val file = File(music, path).apply { parentFile!!.mkdirs() }
        val rate = 8000 * seconds
        RandomAccessFile(file, "rw").use { out ->
            fun int(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
            fun short(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
            out.write("RIFF".toByteArray()); int(36 + rate); out.write("WAVE".toByteArray())
            out.write("fmt ".toByteArray()); int(16); short(1); short(1); int(8000); int(8000); short(1); short(8)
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

    /** Closes the database that an earlier test left open, so that this test starts on an empty library. */
    fun fresh() {
        val field = AudioDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AudioDatabase?)?.close()
        field.set(null, null)
    }

    /** Scans the music folder; the number of songs found. */
    fun scan(): Int = runBlocking { AudioDatabaseLoader(RuntimeEnvironment.getApplication()).loadAudioFiles() }

    /**
     * MainActivity started with the audio permission and the player service bound; [PlayerHost.release] after.
     * Online lookups go to this machine (a test's own server, or nothing).
     */
    fun start(): MainActivity {
        val preferences = SharedPreferences.getSharedPreferences()
        for (key in listOf("lyrics_server_url", "metadata_server_url")) {
            if (!preferences.contains(key)) preferences.edit().putString(key, "http://localhost:9").apply()
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        PlayerHost.bindPlayerService()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /** Runs the main looper while background work lands: about two seconds, or until [done] (at most ten). */
    fun idle(done: (() -> Boolean)? = null) {
        for (i in 0 until if (done == null) 100 else 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done?.invoke() == true) return
            Thread.sleep(20)
        }
    }

    /** The screen on top of the activity's container. */
    fun top(activity: MainActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.app_container)

    /** Taps the Dashboard tile titled [title] and returns the panel it opened. */
    fun openPanel(activity: MainActivity, title: Int): Fragment {
        val grid = activity.findViewById<RecyclerView>(R.id.panels_recycler_view)
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 6000)
        val index = (0 until grid.adapter!!.itemCount).first { position ->
            val tile = grid.findViewHolderForAdapterPosition(position)!!.itemView
            texts(tile).contains(activity.getString(title))
        }
        grid.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
        return top(activity)!!
    }

    /** The panel's list, laid out so that its rows exist. */
    fun list(fragment: Fragment): RecyclerView {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return list
    }

    /** Every text shown under [view], in layout order. */
    fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
