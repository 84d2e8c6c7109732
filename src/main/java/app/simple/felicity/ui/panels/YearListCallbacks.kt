/*
 * Turns adapter clicks into panel navigation: each handler builds a page, puts its data into a
 * Bundle as a Parcelable and calls openFragment, or opens an artist menu on a long click. Every
 * handler casts the same panelFragment to one panel type (Folders, Year or Composers), so a
 * handler only works if the constructor got that type and throws ClassCastException otherwise.
 */
package app.simple.felicity.ui.panels

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView

import app.simple.felicity.callbacks.GeneralAdapterCallbacks
import app.simple.felicity.extensions.fragments.PanelFragment
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.models.Folder
import app.simple.felicity.repository.models.YearGroup
import app.simple.felicity.ui.pages.ComposerPage
import app.simple.felicity.ui.pages.FolderPage
import app.simple.felicity.ui.pages.YearPage

class YearListCallbacks(private val panelFragment: PanelFragment) : GeneralAdapterCallbacks {
    override fun onFolderClicked(folder: Folder, view: View) {
        Log.d("FoldersFragment", "onFolderClicked: Folder: ${folder.name}")
        (panelFragment as Folders).openFragment(FolderPage().apply {
            arguments = Bundle().apply {
                // Pass a copy with an empty song list
                putParcelable("folder", folder.copy(songs = emptyList()))
            }
        }, "FolderPage")
    }

    override fun onYearGroupClicked(group: YearGroup, view: View) {
        (panelFragment as Year).openFragment(YearPage().apply {
            arguments = Bundle().apply {
                // Like the folder, the group is copied with its songs emptied, so the page
                // receives no song list.
                putParcelable("year_group", group.copy(songs = emptyList()))
            }
        }, "YearPage")
    }

    override fun onComposerClicked(i: Int, view: View, list: List<*>) {
        // Unlike the long-click handler, this throws on an out-of-range index or a non-Artist
        // element.
        val composer = list[i] as Artist
        (panelFragment as Composers).openFragment(ComposerPage().apply {
            arguments = Bundle().apply {
                putParcelable("composer", composer)
            }
        }, "ComposerPage")
    }

    override fun onComposerLongClicked(list: List<*>, i: Int, view: ImageView) {
        // An out-of-range index returns without doing anything, but a non-null element that is not
        // an Artist still throws.
        val composer = list.getOrNull(i) as Artist? ?: return
        (panelFragment as Composers).openArtistMenu(composer, view)
    }
}
