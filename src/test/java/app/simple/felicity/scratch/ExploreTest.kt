package app.simple.felicity.scratch

import android.Manifest
import android.os.Environment
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.activities.MainActivity
import app.simple.felicity.repository.loader.AudioDatabaseLoader
import kotlinx.coroutines.runBlocking
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private fun song(name: String, tags: Map<FieldKey, String>): File {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "sub").apply { mkdirs() }
        val file = File(if (name.startsWith("a")) dir.parentFile else dir, name)
        val rate = 8000
        RandomAccessFile(file, "rw").use { out ->
            fun int(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
            fun short(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
            out.write("RIFF".toByteArray()); int(36 + rate); out.write("WAVE".toByteArray())
            out.write("fmt ".toByteArray()); int(16); short(1); short(1); int(rate); int(rate); short(1); short(8)
            out.write("data".toByteArray()); int(rate); out.write(ByteArray(rate) { 0x80.toByte() })
        }
        val audio = AudioFileIO.read(file)
        val tag = audio.tagOrCreateAndSetDefault
        tags.forEach { (key, value) -> tag.setField(key, value) }
        audio.commit()
        return file
    }
    fun idle() { for (i in 0 until 30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
    fun lists(v: View, out: MutableList<RecyclerView>) { if (v is RecyclerView) out.add(v); if (v is ViewGroup) for (i in 0 until v.childCount) lists(v.getChildAt(i), out) }

    @Test
    fun explore() = runBlocking {
        song("a1.wav", mapOf(FieldKey.TITLE to "Bravo", FieldKey.ARTIST to "Alpha", FieldKey.ALBUM to "Road", FieldKey.YEAR to "2001", FieldKey.GENRE to "Rock", FieldKey.COMPOSER to "Cee", FieldKey.ALBUM_ARTIST to "AA"))
        song("a2.wav", mapOf(FieldKey.TITLE to "Alpha song", FieldKey.ARTIST to "Beta", FieldKey.ALBUM to "Sea", FieldKey.YEAR to "1999", FieldKey.GENRE to "Jazz", FieldKey.COMPOSER to "Dee", FieldKey.ALBUM_ARTIST to "BB"))
        song("b3.wav", mapOf(FieldKey.TITLE to "Charlie", FieldKey.ARTIST to "Alpha", FieldKey.ALBUM to "Road", FieldKey.YEAR to "2001", FieldKey.GENRE to "Rock"))
        println("SCANNED " + AudioDatabaseLoader(context).loadAudioFiles())
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        PlayerHost.bindPlayerService()
        try {
            val ctl = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = ctl.get()
            idle()
            val panels = activity.findViewById<RecyclerView>(R.id.panels_recycler_view)
            val n = panels.adapter!!.itemCount
            println("TILES $n")
            for (i in 0 until n) {
                val fm = activity.supportFragmentManager
                while (fm.backStackEntryCount > 0) { fm.popBackStackImmediate() }
                idle()
                val grid = activity.findViewById<RecyclerView>(R.id.panels_recycler_view)
                grid.measure(0, 0); grid.layout(0, 0, 1000, 4000)
                val holder = grid.findViewHolderForAdapterPosition(i)
                try {
                    holder!!.itemView.performClick()
                    idle()
                    val top: Fragment? = fm.findFragmentById(R.id.app_container)
                    val out = mutableListOf<RecyclerView>()
                    top?.view?.let { lists(it, out) }
                    println("PANEL $i ${top?.javaClass?.simpleName} lists=" + out.map { "${it.id}:${it.adapter?.javaClass?.simpleName}:${it.adapter?.itemCount}" })
                } catch (t: Throwable) { println("PANEL $i FAIL $t"); t.printStackTrace(System.out) }
            }
        } finally { PlayerHost.release() }
    }
}
