/*
 * Lists the folders the library reads from, and the add button opens the system folder-tree
 * picker. refreshList clears the list and adds one text row per granted tree, or a single row with
 * the default Music folder's path when none is granted. It needs onViewCreated to have run first,
 * because list is set there.
 */
package app.simple.felicity.ui.preferences.sub

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.simple.felicity.R
import app.simple.felicity.extensions.fragments.PanelFragment
import app.simple.felicity.repository.utils.MusicFolders as Folders
import com.google.android.material.button.MaterialButtonLambda

/**
 * The music folders the library is read from: the folder trees granted through the system picker,
 * or the shared Music folder while none is granted.
 */
class MusicFolders : PanelFragment() {

    private lateinit var list: LinearLayout

    /**
     * The picker is registered as a field initializer, since the Activity Result API requires
     * registration before the fragment is created.
     */
    @Suppress("UNCHECKED_CAST")
    private val folderPicker = registerForActivityResult(ActivityResultContracts.OpenDocumentTree(),
                                                         MaterialButtonLambda(5, this) as androidx.activity.result.ActivityResultCallback<Uri?>)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_music_folders, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list = view.findViewById(R.id.folders_list)
        view.findViewById<View>(R.id.add_folder).setOnClickListener {
            // Passing null gives the picker no starting folder.
            folderPicker.launch(null)
        }
        refreshList()
    }

    fun refreshList() {
        list.removeAllViews()
        val trees = Folders.grantedTrees()
        val names = trees.ifEmpty { setOf(Folders.defaultFolder().absolutePath) }
        for (name in names) {
            list.addView(TextView(requireContext()).apply {
                // Names are decoded, so percent-escapes in a tree string show as plain characters.
                text = Uri.decode(name)
                setPadding(0, 12, 0, 12)
            })
        }
    }
}
