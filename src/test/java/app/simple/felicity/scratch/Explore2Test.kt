package app.simple.felicity.scratch

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.engine.managers.MediaPlaybackManager
import org.jaudiotagger.tag.FieldKey
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Explore2Test {
    fun lists(v: View, out: MutableList<RecyclerView>) { if (v is RecyclerView) out.add(v); if (v is ViewGroup) for (i in 0 until v.childCount) lists(v.getChildAt(i), out) }
    fun desc(f: Fragment?): String { val out = mutableListOf<RecyclerView>(); f?.view?.let { lists(it, out) }; return "${f?.javaClass?.simpleName} " + out.map { "${it.adapter?.javaClass?.simpleName}:${it.adapter?.itemCount}" } + " dialogs=" + f?.childFragmentManager?.fragments?.map { it.javaClass.simpleName } }

    @Test
    fun explore() {
        Library.fresh()
        Library.song("a1.wav", mapOf(FieldKey.TITLE to "Bravo", FieldKey.ARTIST to "Alpha", FieldKey.ALBUM to "Road"))
        Library.song("a2.wav", mapOf(FieldKey.TITLE to "Charlie", FieldKey.ARTIST to "Beta", FieldKey.ALBUM to "Sea"))
        Library.scan()
        try {
            val activity = Library.start()
            val fm = activity.supportFragmentManager
            for (id in listOf(R.id.settings, R.id.search, R.id.label, R.id.active_queue)) {
                try {
                    activity.findViewById<View>(id).performClick(); Library.idle()
                    println("CLICK ${activity.resources.getResourceEntryName(id)} -> " + desc(Library.top(activity)))
                } catch (t: Throwable) { println("CLICK FAIL $id $t"); t.printStackTrace(System.out) }
                while (fm.backStackEntryCount > 0) fm.popBackStackImmediate()
                Library.idle()
            }
            val songs = Library.openPanel(activity, R.string.songs)
            val list = Library.list(songs)
            try {
                list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
                Library.idle { MediaPlaybackManager.songs.size == 2 }
                println("PLAY songs=${MediaPlaybackManager.songs.size} pos=${MediaPlaybackManager.currentSongPosition} ctl=${MediaPlaybackManager.mediaController}")
                val mini = activity.findViewById<View>(R.id.mini_player)
                println("MINI vis=${mini.visibility} ty=${mini.translationY} h=${mini.height}")
                mini.performClick()
                Library.idle()
                println("MINI click -> " + desc(Library.top(activity)))
            } catch (t: Throwable) { println("PLAY FAIL $t"); t.printStackTrace(System.out) }
        } finally { PlayerHost.release() }
    }
}
