/*
 * Handles three unrelated click actions in one listener, with the action picked by `classId`,
 * which each constructor fixes. The untyped fields `first`, `second` and `third` hold different
 * types in each variant, and `onClick` casts them back. Variant 0 hands everything to
 * `MainActivity.confirmDeleteSongs`. Variant 1 starts a song list at the clicked song. Variant 2
 * saves an edited playlist name and description in the background. Variants 1 and 2 then run
 * `function`.
 */
package app.simple.felicity.activities

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.simple.felicity.databinding.DialogDeleteSongBinding
import app.simple.felicity.databinding.DialogEditPlaylistBinding
import app.simple.felicity.extensions.fragments.MediaFragment
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.PlaylistWithSongs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivityClickListener : View.OnClickListener {
    /**
     * `classId` is set only by the constructor used (2 edit playlist, 1 play from list, 0 delete);
     * the casts in `onClick` depend on it matching the field types.
     */
    val classId: Int
    val `function`: Function0<Unit>
    val first: Any
    val second: Any
    val third: Any
    /**
     * The edit-playlist variant, classId 2, is handled by the `else` branch of `onClick`.
     */
    constructor(first: DialogEditPlaylistBinding, second: MediaFragment, `function`: Function0<Unit>, third: PlaylistWithSongs) {
        this.classId = 2
        this.first = first
        this.second = second
        this.`function` = `function`
        this.third = third
    }

    /**
     * Here `second` is the song list and `first` the fragment, the reverse of the parameter types'
     * order in the other constructors.
     */
    constructor(second: List<Audio>, first: MediaFragment, `function`: Function0<Unit>, third: Audio) {
        this.classId = 1
        this.second = second
        this.first = first
        this.`function` = `function`
        this.third = third
    }

    constructor(`function`: Function0<Unit>, first: MainActivity, second: List<Audio>, third: DialogDeleteSongBinding) {
        this.classId = 0
        this.`function` = `function`
        this.first = first
        this.second = second
        this.third = third
    }

    public override fun onClick(view: View) {
        when (this.classId) {
            0 -> MainActivity.confirmDeleteSongs(function, (this.first as MainActivity), (this.second as List<Audio>), (this.third as DialogDeleteSongBinding), view)
            1 -> {
                val list = this.second as List<Audio>
                val fragment = this.first as MediaFragment
                val audio = this.third as Audio
                // Songs are matched by `id`, not by object equality; if the list holds ids 7, 9
                // and 4 and the clicked song has id 9, the index is 1.
                val index = list.indexOfFirst { it.id == audio.id }
                // Start from the first item when the clicked song is not in the list
                fragment.setMediaItems(if (index >= 0) index else 0, list)
                function.invoke()
            }
            else -> {
                val binding = this.first as DialogEditPlaylistBinding
                val fragment: Fragment = this.second as MediaFragment
                val playlist = this.third as PlaylistWithSongs
                // A missing or blank name after trimming saves nothing and skips `function`, so
                // the click has no effect.
                val name = binding.playlistNameInput.text?.toString()?.trim()
                if (!name.isNullOrEmpty()) {
                    // A description that is blank after trimming is passed as null.
                    val description = binding.playlistDescriptionInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
                    // The update runs on the IO dispatcher in the fragment's view lifecycle scope,
                    // so it is cancelled if that view is destroyed first.
                    fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        MainActivity.updatePlaylist(playlist, name, description, fragment)
                    }
                    // `function` runs right away, without waiting for the launched update to
                    // finish.
                    function.invoke()
                }
            }
        }
    }
}
