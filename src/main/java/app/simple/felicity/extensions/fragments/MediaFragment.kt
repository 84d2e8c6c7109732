package app.simple.felicity.extensions.fragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.simple.felicity.R
import app.simple.felicity.activities.MainActivityClickListener
import app.simple.felicity.databinding.DialogEditPlaylistBinding
import app.simple.felicity.databinding.DialogSongMenuBinding
import app.simple.felicity.decorations.popups.SimpleDialog
import app.simple.felicity.decorations.popups.SimpleSharedImageDialog
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.engine.managers.PlaybackStateManager
import app.simple.felicity.glide.util.AudioCoverUtils
import app.simple.felicity.preferences.SharedPreferences.getSharedPreferences
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.PlaylistWithSongs
import app.simple.felicity.repository.repositories.PlaylistRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Base of every screen that shows in MainActivity's container (R.id.app_container): navigation
 * between screens, the mini player, playback of song lists, the song/album/artist/playlist menus
 * and the playback callbacks that [MediaFragmentFlowCollection] feeds.
 */
abstract class MediaFragment : Fragment() {

    /** The host's mini player, or null when the host has none. */
    val miniPlayerCallbacks: MiniPlayerHostCallbacks?
        get() = activity as? MiniPlayerHostCallbacks

    /** False while a screen that hides the mini player is alive (see [requireHiddenMiniPlayer]). */
    var shouldShowMiniPlayer = true

    /** Screens that need the whole window (the LRC editor) return false. */
    open val wantsMiniPlayerVisible: Boolean
        get() = true

    /** Seek position at the last save of the playback state. */
    var lastSavedSeekPosition = 0L

    /** Artist whose picture the user is picking, until the picker returns. */
    var pendingArtistForImagePick: Artist? = null

    private val artistImagePicker = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        val artist = pendingArtistForImagePick ?: return@registerForActivityResult
        // Cleared before the uri check, so a cancelled pick leaves nothing behind.
        pendingArtistForImagePick = null
        if (uri == null) return@registerForActivityResult
        val artistName = artist.name ?: return@registerForActivityResult
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            launchSharing(uri, context, artistName, artist)
        }
    }

    val sharedPreferences: SharedPreferences
        get() = getSharedPreferences()

    val isLandscape: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun Context.isLandscape(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /** Width of the in-window dialogs as a share of the container's width. */
    val dialogWidthRation: Float
        get() = if (isLandscape) 0.5f else 0.85f

    /** The view of the screen; the three-argument [onCreateView] returns it. */
    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seek, track (while started), queue and playback state feed the open hooks below.
        for (caller in intArrayOf(0, 2, 3, 4)) {
            viewLifecycleOwner.lifecycleScope.launch {
                MediaFragmentFlowCollection(caller, this@MediaFragment).run()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A screen coming back from the back stack sets the mini player its way again.
        if (wantsMiniPlayerVisible && shouldShowMiniPlayer) {
            showMiniPlayer()
        } else {
            miniPlayerCallbacks?.onHideMiniPlayer()
        }
    }

    open fun onSeekChanged(seek: Long) {}

    open fun onAudio(audio: Audio) {}

    open fun onPositionChanged(position: Int) {}

    open fun onSongListChanged(songs: MutableList<Audio>) {}

    open fun onPlaybackStateChanged(state: Int) {}

    fun saveCurrentPlaybackState() {
        lifecycleScope.launch {
            MediaFragmentFlowCollection(5, this@MediaFragment).run()
        }
    }

    // ─── Mini player ───────────────────────────────────────────

    /** The mini player follows [recyclerView] while the view is resumed. */
    fun requireAttachedMiniPlayer(recyclerView: RecyclerView) {
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                miniPlayerCallbacks?.onAttachMiniPlayer(recyclerView)
            }

            override fun onPause(owner: LifecycleOwner) {
                miniPlayerCallbacks?.onDetachMiniPlayer(recyclerView)
            }
        })
    }

    @JvmName("requireAttachedMiniPlayerOnList")
    fun RecyclerView.requireAttachedMiniPlayer() {
        requireAttachedMiniPlayer(this)
    }

    /** Hides the mini player for as long as this screen exists. */
    fun requireHiddenMiniPlayer() {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                shouldShowMiniPlayer = false
                miniPlayerCallbacks?.onHideMiniPlayer()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Skipped on configuration changes: the new instance hides it again at once.
                if (requireActivity().isChangingConfigurations.not()) {
                    shouldShowMiniPlayer = true
                    showMiniPlayer()
                }
            }
        })
    }

    /** Dark status and navigation bar icons. */
    fun requireLightBarIcons() {
        val window = requireActivity().window
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }
    }

    fun startTransitionOnPreDraw(view: View) {
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                startPostponedEnterTransition()
                return true
            }
        })
    }

    fun postDelayed(delayMillis: Long, runnable: Runnable) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded) runnable.run()
        }, delayMillis)
    }

    // ─── Navigation ────────────────────────────────────────────

    fun requireContainerView(): ViewGroup {
        return requireActivity().findViewById(R.id.app_container)
    }

    /** Shows [fragment] in the app container; back returns to this screen. */
    fun openFragment(fragment: Fragment, tag: String) {
        requireActivity().supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.app_container, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * Opens a screen by its class name, with [arguments]; the screens of other parts of the app
     * are reached this way.
     */
    fun openFragment(className: String, tag: String, arguments: Bundle = Bundle()) {
        val fragment = requireActivity().supportFragmentManager.fragmentFactory
            .instantiate(requireContext().classLoader, className)
        fragment.arguments = arguments
        openFragment(fragment, tag)
    }

    fun goBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    fun openDefaultPlayer() {
        openFragment("app.simple.felicity.ui.player.DefaultPlayer", "DefaultPlayer")
    }

    fun openSearch() {
        openFragment("app.simple.felicity.ui.panels.Search", "Search")
    }

    fun openPreferencesPanel() {
        openFragment("app.simple.felicity.ui.panels.Preferences", "Preferences")
    }

    /** Opens the page of [audio]'s artist, with arg "artist" (an [Artist] of its songs). */
    fun openArtistPage(audio: Audio) {
        val name = audio.artist ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val songs = withContext(Dispatchers.IO) {
                AudioDatabase.getInstance(requireContext()).audioDao().getAllAudioSync()
                    .filter { it.artist?.contains(name, ignoreCase = true) == true }.sortedBy { it.trackNumber }
            }
            val artist = Artist(0, name, songs.distinctBy { it.albumId }.size, songs.size, songs.map { it.data })
            openFragment("app.simple.felicity.ui.pages.ArtistPage", "ArtistPage",
                         Bundle().apply { putParcelable("artist", artist) })
        }
    }

    /** Opens the page of [audio]'s album, with arg "album" (an [Album] of its songs). */
    fun openAlbumPage(audio: Audio) {
        viewLifecycleOwner.lifecycleScope.launch {
            val songs = withContext(Dispatchers.IO) {
                AudioDatabase.getInstance(requireContext()).audioDao().getAllAudioSync()
                    .filter { it.albumId == audio.albumId && it.album == audio.album }
            }
            val album = Album(audio.albumId, audio.album, audio.albumArtist ?: audio.artist, 0,
                              songs.size, tracks = songs.map { it.data })
            openFragment("app.simple.felicity.ui.pages.AlbumPage", "AlbumPage",
                         Bundle().apply { putParcelable("album", album) })
        }
    }

    // ─── Playback ──────────────────────────────────────────────

    /** Plays [songs] from [position]. */
    fun setMediaItems(position: Int, songs: List<Audio>) {
        if (songs.isEmpty()) return
        MediaPlaybackManager.setSongs(songs, position.coerceIn(0, songs.size - 1), autoPlay = true, userInitiated = true)
    }

    /** Plays [songs] in a random order. */
    fun shuffleMediaItems(songs: List<Audio>) {
        if (songs.isEmpty()) return
        MediaPlaybackManager.setSongs(songs.shuffled(), 0, autoPlay = true, userInitiated = true)
    }

    /** Saves [songs] as the queue at once, so a restart finds it before the player reports it. */
    fun createSongHistoryDatabase(songs: List<Audio>) {
        val context = requireContext().applicationContext
        lifecycleScope.launch {
            PlaybackStateManager.init(context)
            PlaybackStateManager.saveQueue(songs, 0, 0L, MediaPlaybackManager.activeQueueId)
        }
    }

    /** The library's songs at [paths] (paths or uris), in the order given; unknown ones are left out. */
    suspend fun fetchAudiosByPaths(paths: List<String>): List<Audio> = withContext(Dispatchers.IO) {
        val byPath = HashMap<String, Audio>()
        for (audio in AudioDatabase.getInstance(requireContext()).audioDao().getAllAudioSync()) {
            audio.path?.let { byPath[it] = audio }
            audio.uri?.let { byPath[it] = audio }
        }
        paths.mapNotNull { byPath[it] }
    }

    fun shareAudioList(songs: List<Audio>) {
        val uris = songs.mapNotNull { it.uri?.let(Uri::parse) }
        if (uris.isEmpty()) return
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "audio/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(intent, getString(R.string.send)))
    }

    // ─── Menus ─────────────────────────────────────────────────

    /**
     * The menu of songs[index]. With an [ImageView] as [view] its cover flies into the menu;
     * [onDismiss] runs when the menu is gone.
     */
    open fun openSongsMenu(songs: List<Audio>, index: Int, view: View?, onDismiss: (() -> Unit)? = null) {
        val audio = songs.getOrNull(index) ?: return
        val bind = { binding: DialogSongMenuBinding, dismiss: () -> Unit ->
            // Hidden while the menu is shown, like the other menus.
            miniPlayerCallbacks?.onHideMiniPlayer()
            binding.title.text = audio.title
            binding.secondaryDetail.text = audio.artist
            binding.tertiaryDetail.text = audio.album
            binding.play.setOnClickListener {
                setMediaItems(index, songs)
                dismiss()
            }
            binding.insertAndPlay.setOnClickListener(MediaAudioMenuClickListener(dismiss, this, audio, MediaAudioMenuClickListener.Type.PlayNext))
            binding.playNext.setOnClickListener(MediaAudioQueueClickListener(audio, dismiss, MediaAudioQueueClickListener.Type.PlayNext))
            binding.addToQueue.setOnClickListener(MediaAudioQueueClickListener(audio, dismiss, MediaAudioQueueClickListener.Type.AddToQueue))
            binding.addToSelection.setOnClickListener(MediaAudioQueueClickListener(audio, dismiss, MediaAudioQueueClickListener.Type.ToggleSelection))
            binding.lyrics.setOnClickListener(MediaAudioMenuClickListener(dismiss, this, audio, MediaAudioMenuClickListener.Type.Lyrics))
            binding.info.setOnClickListener(MediaAudioMenuClickListener(dismiss, this, audio, MediaAudioMenuClickListener.Type.AudioInfo))
            binding.playbackInfo.setOnClickListener(MediaAudioMenuClickListener(dismiss, this, audio, MediaAudioMenuClickListener.Type.PlaybackInfo))
            binding.editMetadata.setOnClickListener(MediaAudioMenuClickListener(dismiss, this, audio, MediaAudioMenuClickListener.Type.Metadata))
            binding.bookmarks.setOnClickListener(MediaAudioMenuClickListener(dismiss, this, audio))
            binding.addToPlaylist.setOnClickListener(MediaAudioMenuClickListener(dismiss, this, audio, MediaAudioMenuClickListener.Type.AddToPlaylist))
            binding.goToArtist.setOnClickListener(MediaAudioMenuClickListener(dismiss, this, audio, MediaAudioMenuClickListener.Type.GoToArtist))
            binding.goToAlbum.setOnClickListener(MediaAudioMenuClickListener(dismiss, this, audio, MediaAudioMenuClickListener.Type.GoToAlbum))
            binding.addToFavorites.setOnClickListener(MediaAudioMenuClickListener(dismiss, this, audio,
                    if (audio.isFavorite) MediaAudioMenuClickListener.Type.RemoveFromFavourite else MediaAudioMenuClickListener.Type.Favourite))
            binding.share.setOnClickListener(MediaAudioMenuClickListener(dismiss, this, audio, MediaAudioMenuClickListener.Type.EntryShare))
            binding.alwaysSkip.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { toggleAlwaysSkip(audio) }
                dismiss()
            }
            binding.delete.setOnClickListener(deleteAudioClickListener(audio, songs, index, binding.cover, dismiss))
        }
        showMenu(view, SongMenuInflater, { it.cover }, audio, onDismiss, bind)
    }

    open fun openAlbumMenu(album: Album, view: View?) {
        showMenu(view, AlbumMenuInflater, { it.cover }, null, null) { binding, dismiss ->
            MediaFragmentMenuBinder(this, album, view as? ImageView, 1).invoke(binding)
            albumsMenuBinder(album, binding, dismiss, dismiss)
        }
    }

    open fun openArtistMenu(artist: Artist, view: View?) {
        showMenu(view, ArtistMenuInflater, { it.cover }, null, null) { binding, dismiss ->
            MediaFragmentMenuBinder(this, artist, view as? ImageView, 0).invoke(binding)
            artistsMenuBinder(artist, binding, dismiss, dismiss)
        }
    }

    open fun openPlaylistMenu(playlist: PlaylistWithSongs, view: View?) {
        showMenu(view, PlaylistMenuInflater, { it.cover }, null, null) { binding, dismiss ->
            MediaFragmentMenuBinder(this, playlist, view as? ImageView, 2).invoke(binding)
            binding.play.setOnClickListener(MediaFragmentClickListener(playlist, this, dismiss, 0))
            binding.shuffle.setOnClickListener(MediaFragmentClickListener(playlist, this, dismiss, 1))
            binding.share.setOnClickListener(MediaFragmentClickListener(playlist, this, dismiss, 2))
            binding.edit.setOnClickListener(MediaFragmentClickListener(playlist, this, dismiss, 3))
            binding.delete.setOnClickListener(MediaFragmentClickListener(playlist, this, dismiss, 4))
            binding.addAllToQueue.setOnClickListener {
                playlist.songs.forEach { MediaPlaybackManager.addToQueue(it) }
                dismiss()
            }
        }
    }

    /**
     * A menu in the container: with an [ImageView] source its picture flies into [cover]'s place,
     * otherwise it is a plain in-window dialog (whose own cover then shows [coverOf]).
     */
    private fun <VB : ViewBinding> showMenu(view: View?,
                                            inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
                                            cover: (VB) -> ImageView,
                                            coverOf: Any?,
                                            onDismiss: (() -> Unit)?,
                                            bind: (VB, () -> Unit) -> Unit) {
        val restore = {
            if (shouldShowMiniPlayer && wantsMiniPlayerVisible) showMiniPlayer()
            onDismiss?.invoke()
            Unit
        }
        if (view is ImageView) {
            SimpleSharedImageDialog(requireContainerView(), view, inflate, cover, dialogWidthRation,
                                    { binding, dismiss, _ -> bind(binding, dismiss) }, restore).show()
        } else {
            var dialog: SimpleDialog<VB>? = null
            dialog = SimpleDialog(requireContainerView(), inflate, dialogWidthRation, { binding ->
                coverOf?.let { AudioCoverUtils.loadArtCoverWithPayload(cover(binding), it) }
                bind(binding) { dialog?.dismiss() }
            }, restore)
            dialog.show()
        }
    }

    /** The bookmarks of [audio]: tap one to play from there, or delete it. */
    open fun onSongMenuBookmarksClicked(audio: Audio) {
        viewLifecycleOwner.lifecycleScope.launch {
            val bookmarks = withContext(Dispatchers.IO) {
                AudioDatabase.getInstance(requireContext()).bookmarkDao().getBookmarksForAudio(audio.hash)
            }.sortedBy { it.timestampMs }
            var dialog: SimpleDialog<*>? = null
            val binder = MediaFragmentBookmarksBinder(bookmarks.map { it.timestampMs }, { timestamp ->
                // The playing song just seeks; any other song plays alone from the bookmark.
                if (MediaPlaybackManager.getCurrentSong()?.id == audio.id) {
                    MediaPlaybackManager.seekTo(timestamp)
                } else {
                    MediaPlaybackManager.setSongs(listOf(audio), 0, timestamp, autoPlay = true, userInitiated = true)
                }
                dialog?.dismiss()
            }, this@MediaFragment, { timestamp, close ->
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    bookmarks.filter { it.timestampMs == timestamp }.forEach {
                        AudioDatabase.getInstance(requireContext()).bookmarkDao().deleteBookmark(it)
                    }
                }
                close(timestamp)
            })
            dialog = SimpleDialog(requireContainerView(), BookmarksListInflater, dialogWidthRation,
                                  { binding -> binder(binding, { dialog?.dismiss() }, { dialog?.dismiss() }) }, {})
            dialog.show()
        }
    }

    /** Asks "are you sure?"; [onResult] gets the answer. */
    fun withSureDialog(onResult: (Boolean) -> Unit) {
        var answered = false
        var dialog: SimpleDialog<*>? = null
        dialog = SimpleDialog(requireContainerView(), MediaFragmentSureDialog, dialogWidthRation, { binding ->
            binding.sure.setOnClickListener {
                answered = true
                onResult(true)
                dialog?.dismiss()
            }
            binding.cancel.setOnClickListener { dialog?.dismiss() }
        }, {
            if (!answered) onResult(false)
        })
        dialog.show()
    }

    /** Fills [binding] with [playlist]'s name and description; save stores the typed ones. */
    fun savePlaylistEdits(binding: DialogEditPlaylistBinding, playlist: PlaylistWithSongs) {
        binding.playlistNameInput.setText(playlist.playlist.name)
        binding.playlistDescriptionInput.setText(playlist.playlist.description ?: "")
        binding.cancel.setOnClickListener { SimpleDialog.dismiss(it) }
        binding.save.setOnClickListener(MainActivityClickListener(binding, this, { SimpleDialog.dismiss(binding.save) }, playlist))
    }

    fun deletePlaylists(playlists: List<PlaylistWithSongs>) {
        val context = requireContext().applicationContext
        lifecycleScope.launch {
            val repository = PlaylistRepository(context)
            playlists.forEach { repository.deletePlaylist(it.playlist) }
        }
    }

    /** Opens the picker for [artist]'s picture. */
    fun pickArtistImage(artist: Artist) {
        pendingArtistForImagePick = artist
        artistImagePicker.launch(arrayOf("image/*"))
    }

    /** Stores the picture at [uri] as [artistName]'s picture (files/artist_images/<Name_with_underscores>.png). */
    suspend fun launchSharing(uri: Uri, context: Context?, artistName: String, artist: Artist) {
        val appContext = context?.applicationContext ?: return
        withContext(Dispatchers.IO) {
            val bitmap = appContext.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                ?: return@withContext
            val directory = File(appContext.filesDir, "artist_images").apply { mkdirs() }
            // The name the cover loaders look for (GenreCoverLoader, CoverLoads.load).
            val fileName = artistName.trim().replace(' ', '_')
                .filter { it.isLetterOrDigit() || it == '_' || it == '-' }.ifEmpty { "unknown" }
            File(directory, "$fileName.png").outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
    }
}
