/*
 * Lists genres through GroupListScreen, using AdapterYear under class id 2 and a view model scoped
 * to this fragment. There is no sort dialog, and preference changes are forwarded so the list
 * style follows the user's choice.
 */
package app.simple.felicity.ui.panels

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.simple.felicity.callbacks.GeneralAdapterCallbacks
import app.simple.felicity.repository.models.Genre
import app.simple.felicity.viewmodels.panels.GenresViewModel
import app.simple.felicity.ui.pages.GenrePage
import dagger.hilt.android.AndroidEntryPoint

/** The genres of the library; a genre opens its page. */
@AndroidEntryPoint
class Genres : Hilt_Genres() {

    /**
     * Scoped to this fragment, unlike the activity-scoped view models of Albums or Artists.
     */
    private val viewModel: GenresViewModel by viewModels()

    private val screen = GroupListScreen<Genre>(this, "GENRES",
            sortDialog = null, yearClassId = 2, callbacks = object : GeneralAdapterCallbacks {
                // Only onGenreClicked is overridden; it opens GenrePage with the genre under the
                // "genre" key and the tag "GenrePage".
                override fun onGenreClicked(genre: Genre, view: View) =
                    openFragment(GenrePage().apply { arguments = Bundle().apply { putParcelable("genre", genre) } }, "GenrePage")
            })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = screen.createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screen.show(viewModel.genres)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) = screen.onPreferenceChanged(key)
}
