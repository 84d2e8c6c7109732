/*
 * Shows one level of a folder tree: the subfolders and songs under the path passed in the fragment
 * arguments, or a root level when no path is given. The lazily read path goes to the view model's
 * assisted factory, and each emission of the view model's contents either builds the single
 * adapter or refreshes it. Tapping a folder opens a new instance of this same panel with that
 * folder's path, so each deeper level is its own fragment on the stack. The layout mode comes from
 * one preference per orientation and is reapplied whenever either of those preferences changes.
 */
package app.simple.felicity.ui.panels

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.simple.felicity.R
import app.simple.felicity.adapters.ui.lists.AdapterFolderHierarchy
import app.simple.felicity.constants.CommonPreferencesConstants
import app.simple.felicity.core.singletons.AppOrientation.isLandscape
import app.simple.felicity.databinding.FragmentFoldersHierarchyBinding
import app.simple.felicity.databinding.HeaderFoldersHierarchyBinding
import app.simple.felicity.decorations.views.AppHeader
import app.simple.felicity.dialogs.app.GenericListStyleDialog
import app.simple.felicity.dialogs.folders.DialogFolderHierarchySort
import app.simple.felicity.preferences.SharedPreferences.getSharedPreferences
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.viewmodels.panels.FolderHierarchyViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback

@AndroidEntryPoint
class FoldersHierarchy : Hilt_FoldersHierarchy() {

    private lateinit var binding: FragmentFoldersHierarchyBinding

    private lateinit var headerBinding: HeaderFoldersHierarchyBinding

    private var adapter: AdapterFolderHierarchy? = null

    /**
     * Stays null when the "folder_path" argument is absent, which gives the root title.
     * requireArguments throws if the fragment was created without a Bundle.
     */
    private val folderPath: String? by lazy {
        requireArguments().getString("folder_path")
    }

    /**
     * The creation callback passes folderPath into the assisted factory, so every panel instance
     * gets a view model tied to its own path.
     */
    private val viewModel: FolderHierarchyViewModel by viewModels(
            extrasProducer = {
                defaultViewModelCreationExtras.withCreationCallback<FolderHierarchyViewModel.Factory> { factory ->
                    factory.create(folderPath)
                }
            }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentFoldersHierarchyBinding.inflate(inflater, container, false)
        // The header is inflated without being attached here; onViewCreated later hands its root
        // to the AppHeader.
        headerBinding = HeaderFoldersHierarchyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the adapter means the first emission after the view is recreated takes the
        // build branch and binds a new adapter to the new RecyclerView.
        adapter = null
        super.onDestroyView()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        super.onSharedPreferenceChanged(sharedPreferences, key)
        // Both keys are handled the same way because getEnumForLayoutStyle reads whichever key
        // matches the current orientation.
        when (key) {
            "folder_hierarchy_layout_mode_portrait",
            "folder_hierarchy_layout_mode_landscape" -> {
                adapter?.layoutMode = getEnumForLayoutStyle()
                applyGridSizeUpdate(
                        binding.recyclerView,
                        getEnumForLayoutStyle().spanCount
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val path = folderPath
        if (path == null) {
            headerBinding.headerTitle.text = getString(R.string.folders_hierarchy)
        } else {
            // Show the last path segment, without anything before a ':'
            val lastSegment = path.substringAfterLast('/', path)
            headerBinding.headerTitle.text = if (lastSegment.contains(':')) {
                lastSegment.substringAfter(':')
            } else {
                lastSegment
            }
        }

        binding.header.setContentView(headerBinding.root)
        binding.header.attachTo(binding.recyclerView, AppHeader.ScrollMode.HIDE_ON_SCROLL)
        attachSlideFastScroller(binding.recyclerView)
        requireAttachedMiniPlayer(binding.recyclerView)
        setupGridLayoutManager(
                binding.recyclerView,
                getEnumForLayoutStyle().spanCount
        )

        headerBinding.menu.setOnClickListener {
            openPreferencesPanel()
        }

        headerBinding.sortStyle.setOnClickListener {
            showSortDialog()
        }

        headerBinding.search.setOnClickListener {
            openSearch()
        }

        headerBinding.listStyle.setOnClickListener {
            showGenericListStyleDialog()
        }

        collectWhenStarted(viewModel.contents) { contents ->
            val songs = contents.songs
            val subFolders = contents.subFolders

            // The adapter is built only on the first emission for each view; later emissions only
            // swap its data.
            if (adapter == null) {
                adapter = AdapterFolderHierarchy().apply {
                    this.folders = subFolders.toList()
                    this.songs = songs.toList()
                    this.layoutMode = getEnumForLayoutStyle()
                    // Stable ids are set before the adapter is attached, because RecyclerView
                    // rejects this change once observers are registered.
                    setHasStableIds(true)
                }

                // Non-null here because the adapter was assigned just above.
                adapter!!.callbacks = object : AdapterFolderHierarchy.Callbacks {
                    override fun onFolderClicked(path: String) {
                        val fragment = FoldersHierarchy()
                        fragment.arguments = Bundle().apply {
                            putString("folder_path", path)
                        }
                        openFragment(fragment, "FoldersHierarchy")
                    }

                    // Playback starts at the tapped position within the list the adapter passes,
                    // not within a single song.
                    override fun onSongClicked(songs: List<Audio>, position: Int) {
                        setMediaItems(position, songs)
                    }
                }

                binding.recyclerView.adapter = adapter
            } else {
                adapter?.apply {
                    this.folders = subFolders.toList()
                    this.songs = songs.toList()
                    // Redraws every row because the new lists carry no diff information.
                    adapter?.notifyDataSetChanged()
                }

                // Reattach the adapter if the recycler view lost it
                if (binding.recyclerView.adapter == null) {
                    binding.recyclerView.adapter = adapter
                }
            }

            // Replays the item animation after every emission, including refreshes.
            binding.recyclerView.scheduleLayoutAnimation()

            val folderCount = subFolders.size
            val songCount = songs.size

            // For example, 3 folders and 12 songs give the folder text, a dot separator and the
            // plural song text. Zero of both falls back to the panel title.
            headerBinding.count.text = buildString {
                if (folderCount > 0) {
                    append(getString(R.string.x_folders, folderCount))
                }
                if (folderCount > 0 && songCount > 0) {
                    append("  ·  ")
                }
                if (songCount > 0) {
                    append(resources.getQuantityString(R.plurals.number_of_songs, songCount, songCount))
                }
                if (folderCount == 0 && songCount == 0) {
                    append(getString(R.string.folders_hierarchy))
                }
            }

            headerBinding.sortStyle.text =
                when (getSharedPreferences().getInt("folder_hierarchy_sort_style", 0)) {
                    0 -> headerBinding.sortStyle.context.getString(R.string.name)
                    3 -> headerBinding.sortStyle.context.getString(R.string.number_of_songs)
                    14 -> headerBinding.sortStyle.context.getString(R.string.path)
                    else -> headerBinding.sortStyle.context.getString(R.string.unknown)
                }

            // Reads the same sort preference again and passes the name and path codes as the list
            // to check against.
            hideOnUnfavorableSort(
                    getSharedPreferences().getInt("folder_hierarchy_sort_style", 0),
                    headerBinding.scroll,
                    listOf(0, 14)
            )
        }
    }

    /**
     * Uses LIST_TWO in landscape and LIST_ONE in portrait as defaults. The !! relies on those
     * non-null defaults being returned when the key is missing.
     */
    private fun getEnumForLayoutStyle(): CommonPreferencesConstants.LayoutMode {
        val value = if (isLandscape) {
            getSharedPreferences().getString("folder_hierarchy_layout_mode_landscape", "LIST_TWO")!!
        } else {
            getSharedPreferences().getString("folder_hierarchy_layout_mode_portrait", "LIST_ONE")!!
        }

        return try {
            CommonPreferencesConstants.LayoutMode.valueOf(value)
        } catch (e: IllegalArgumentException) {
            CommonPreferencesConstants.LayoutMode.LIST_ONE
        }
    }

    private fun showSortDialog() {
        val fragmentManager = childFragmentManager
        // Reusing a dialog already registered under the tag, together with the isAdded check,
        // keeps repeated taps from stacking several sort dialogs.
        val dialogFolder = fragmentManager.findFragmentByTag("FolderHierarchySort") as? DialogFolderHierarchySort
            ?: DialogFolderHierarchySort().apply {
                arguments = Bundle()
            }

        if (!dialogFolder.isAdded) {
            dialogFolder.show(fragmentManager, "FolderHierarchySort")
        }
    }

    private fun showGenericListStyleDialog() {
        val fragmentManager = childFragmentManager
        val bundle = Bundle()
        // Tells the shared list-style dialog which panel's layout preferences it edits.
        bundle.putString("panel", "FOLDERS_HIERARCHY")
        val dialog = GenericListStyleDialog()
        dialog.arguments = bundle
        dialog.show(fragmentManager, "GenericListStyleDialog")
    }
}
