/*
 * Uses the same chip layout as the page sort dialog but stores under fixed playlist keys, with -1
 * meaning no sort chosen. Every change goes through save, which writes both sort and order to
 * preferences. When a playlist was passed, save also writes them to that playlist's row through
 * the repository. Each listener reads the other half of the pair back from preferences, so both
 * values are always written together.
 */
package app.simple.felicity.dialogs.playlists

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import app.simple.felicity.databinding.DialogSortPageBinding
import app.simple.felicity.repository.models.Playlist
import app.simple.felicity.repository.models.PlaylistWithSongs
import app.simple.felicity.repository.repositories.PlaylistRepository
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Sort of a playlist's songs (argument "playlist"): the Songs sort codes, unset meaning playlist
 * order. Stored under the playlist page's sort keys, which its page reads, and on the playlist row.
 */
@AndroidEntryPoint
class PlaylistSongsSort : Hilt_PlaylistSongsSort() {

    @Inject
    lateinit var playlistRepository: PlaylistRepository

    private lateinit var binding: DialogSortPageBinding

    private val playlist: Playlist? by lazy {
        // The argument may be a PlaylistWithSongs or a Playlist, and the inner playlist is used
        // for the first. Anything else, or no argument at all, gives null, and changes then go to
        // preferences only.
        when (val arg = arguments?.let { BundleCompat.getParcelable(it, "playlist", Parcelable::class.java) }) {
            is PlaylistWithSongs -> arg.playlist
            else -> arg as? Playlist
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogSortPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val codes = with(binding) {
            mapOf(title to 7, artist to 2, album to 8, path to 14, dateAdded to 9, dateModified to 10,
                  duration to 11, year to 4, trackNumber to 12, composer to 13)
        }
        // -1 matches no chip, so a playlist without a chosen sort starts with none checked.
        val sort = sharedPreferences.getInt(SORT, -1)
        codes.forEach { (chip, code) -> chip.isChecked = code == sort }
        binding.normal.isChecked = sharedPreferences.getInt(ORDER, 0) == 0
        binding.reversed.isChecked = sharedPreferences.getInt(ORDER, 0) == 1

        binding.sortByChipGroup.setOnCheckedStateChangeListener { _, ids ->
            save(codes.entries.firstOrNull { it.key.id == ids.firstOrNull() }?.value
                     ?: if (ids.isEmpty()) -1 else return@setOnCheckedStateChangeListener,
                 sharedPreferences.getInt(ORDER, 0))
        }
        binding.sortingStyleChipGroup.setOnCheckedStateChangeListener { _, ids ->
            val order = when (ids.firstOrNull()) {
                binding.normal.id -> 0
                binding.reversed.id -> 1
                else -> return@setOnCheckedStateChangeListener
            }
            // The sort is read back from preferences, which save keeps current.
            save(sharedPreferences.getInt(SORT, -1), order)
        }
    }

    private fun save(sort: Int, order: Int) {
        sharedPreferences.edit().putInt(SORT, sort).putInt(ORDER, order).apply()
        // Without a playlist, the change stays in preferences only.
        val id = playlist?.id ?: return
        // The row update runs in the fragment's lifecycleScope, which cancels it if the fragment
        // is destroyed before it finishes. The preferences write above is already made by then.
        lifecycleScope.launch { playlistRepository.updateSort(id, sort, order) }
    }

    companion object {
        const val SORT = "page_sort_playlist"
        const val ORDER = "page_order_playlist"
    }
}
