/*
 * MainActivity wires app-wide state into its views. MediaPlaybackManager's flows drive the
 * MiniPlayer, and the inner MiniPlayerHost sends the mini player's swipes, taps and art requests
 * back to playback and to screen changes. SelectionManager's flow rebuilds the selection menu. The
 * delete button reaches confirmDeleteSongs through MainActivityClickListener. connectPlayer's
 * controller future goes to MediaControllerHandoff, which stores the controller in
 * MediaPlaybackManager; onDestroy clears that global only when it still holds this activity's
 * controller, then releases the future.
 */
package app.simple.felicity.activities

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.R
import app.simple.felicity.databinding.DialogDeleteSongBinding
import app.simple.felicity.databinding.DialogSelectionMenuBinding
import app.simple.felicity.application.CrashHandler
import app.simple.felicity.decorations.miniplayer.MiniPlayer
import app.simple.felicity.decorations.miniplayer.MiniPlayerCallbacks
import app.simple.felicity.decorations.miniplayer.MiniPlayerItem
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.engine.services.FelicityPlayerService
import app.simple.felicity.decorations.popups.SimpleDialog
import app.simple.felicity.dialogs.playlists.AddMultipleToPlaylistDialog
import app.simple.felicity.extensions.fragments.MediaFragmentAudioDeleteConfirmation
import app.simple.felicity.extensions.fragments.MediaFragmentDeleteSong
import app.simple.felicity.extensions.fragments.MiniPlayerHostCallbacks
import app.simple.felicity.glide.util.AudioCoverUtils
import app.simple.felicity.managers.LyricsManager
import app.simple.felicity.preferences.SharedPreferences.encryptedSharedPreferences
import app.simple.felicity.preferences.SharedPreferences.getSharedPreferences
import app.simple.felicity.repository.managers.SelectionManager
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.PlaylistWithSongs
import app.simple.felicity.repository.repositories.AudioRepository
import app.simple.felicity.repository.repositories.PlaylistRepository
import app.simple.felicity.repository.services.AudioDatabaseService
import app.simple.felicity.shared.utils.CalendarUtils
import app.simple.felicity.ui.home.ArtFlowHome
import app.simple.felicity.ui.home.Dashboard
import app.simple.felicity.ui.launcher.ErrorScreen
import app.simple.felicity.ui.launcher.Setup
import app.simple.felicity.ui.launcher.TrialExpired
import app.simple.felicity.ui.panels.PlayingQueue
import app.simple.felicity.ui.panels.Selections
import app.simple.felicity.ui.player.DefaultPlayer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.common.util.concurrent.ListenableFuture
import java.util.Date
import kotlinx.coroutines.launch

/**
 * The only activity: hosts every screen in R.id.app_container. On a fresh start it records the
 * first launch, shows the error that ended the last run if one did, and shows the setup screen while audio files can't be read; then it scans the
 * library and opens the trial screen once the trial is over without the full version, or home.
 * It hosts the mini player below the screens.
 */
class MainActivity : Hilt_MainActivity(), MiniPlayerHostCallbacks {

    /**
     * Used by the always-skip and never-skip selection actions. It is lateinit, so reading it
     * before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var audioRepository: AudioRepository

    lateinit var lyricsManager: LyricsManager

    /**
     * Kept so that onDestroy can release the connection and identify the controller it produced.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null

    private lateinit var miniPlayer: MiniPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        miniPlayer = findViewById(R.id.mini_player)
        // Starts hidden without animation. followQueue shows it once the queue has songs.
        miniPlayer.hide(false)
        miniPlayer.callbacks = MiniPlayerHost()
        followQueue()
        followSelection()
        connectPlayer()

        // Only on a fresh start. After recreation the fragment manager restores whatever screen
        // was in app_container, so no screen is picked again.
        if (savedInstanceState == null) {
            // -1 means no first launch has been recorded yet. Writing it only once keeps the trial
            // counting from the very first launch.
            if (encryptedSharedPreferences.getLong(FIRST_LAUNCH, -1L) == -1L) {
                encryptedSharedPreferences.edit { putLong(FIRST_LAUNCH, System.currentTimeMillis()) }
            }

            // A stored crash log takes priority over the normal start. This code does not remove
            // the log.
            val crash = getSharedPreferences().getString(CrashHandler.CRASH_LOG, null)
            if (crash != null) {
                showFragment(ErrorScreen().apply { arguments = Bundle().apply { putString("error", crash) } }, "ErrorScreen")
            } else {
                start()
            }
        }
    }

    /** The setup screen while audio files can't be read, else the library scan and home. */
    fun start() {
        if (Setup.hasAudioPermission(this)) {
            onSetupDone()
        } else {
            showFragment(Setup(), "Setup")
        }
    }

    override fun onDestroy() {
        controllerFuture?.let { future ->
            if (future.isDone && !future.isCancelled) {
                // get() is wrapped because a failed connection throws. The identity check leaves
                // the global alone when it already holds a different controller.
                if (MediaPlaybackManager.mediaController === runCatching { future.get() }.getOrNull()) {
                    MediaPlaybackManager.mediaController = null
                }
            }
            // Cancels a connection that is still pending, or releases the controller once it is
            // connected.
            MediaController.releaseFuture(future)
        }
        super.onDestroy()
    }

    /**
     * Connects a controller to the player service's session; connecting starts the service, which
     * restores the last queue.
     */
    private fun connectPlayer() {
        val token = SessionToken(this, ComponentName(this, FelicityPlayerService::class.java))
        val future = MediaController.Builder(this, token).buildAsync()
        controllerFuture = future
        // Runs on the main thread. A cancelled or failed future hands off nothing, so
        // MediaPlaybackManager keeps its previous controller.
        future.addListener({
            if (!future.isCancelled) {
                runCatching { future.get() }.getOrNull()?.let { MediaControllerHandoff.handleMediaController(it) }
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Runs once audio files can be read: scans the library, then opens the trial screen or home.
     */
    fun onSetupDone() {
        // Sent on every call, including each time setup finishes.
        startService(Intent(this, AudioDatabaseService::class.java))
        if (isTrialOver()) {
            showFragment(TrialExpired(), "TrialExpired")
        } else {
            showHome()
        }
    }

    /**
     * The home screen the preference home_layout_type picks: 1 is ArtFlowHome, anything else the
     * Dashboard.
     */
    fun showHome() {
        // With no saved value the default 0 applies, which means the Dashboard.
        if (getSharedPreferences().getInt(HOME_LAYOUT_TYPE, 0) == 1) {
            showFragment(ArtFlowHome(), "ArtFlowHome")
        } else {
            showFragment(Dashboard(), "Dashboard")
        }
    }

    /**
     * The trial is over only without the full-version flag and when more than 14 days have passed
     * since the first launch. For example, 15 days gives 15 > 14, so the trial is over; 14 days is
     * not.
     */
    private fun isTrialOver(): Boolean {
        return !encryptedSharedPreferences.getBoolean("is_full_version_", false)
                && CalendarUtils.getDaysBetweenTwoDates(
                Date(encryptedSharedPreferences.getLong(FIRST_LAUNCH, -1L)), CalendarUtils.getToday()) > 14
    }

    /** The mini player shows the queue, its current song, the playing state and the progress. */
    private fun followQueue() {
        // repeatOnLifecycle cancels these collectors when the activity stops and restarts them
        // when it starts. Each flow gets its own launch because collect never returns, so one
        // collector would block the next.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // A missing title or artist shows the "unknown" string. The start page comes
                    // from currentSongPosition as it stands when the list arrives. An empty queue
                    // hides the mini player with animation.
                    MediaPlaybackManager.songListFlow.collect { songs ->
                        miniPlayer.setItems(songs.map { MiniPlayerItem(it.title ?: getString(R.string.unknown), it.artist ?: getString(R.string.unknown), it) },
                                            MediaPlaybackManager.currentSongPosition)
                        if (songs.isEmpty()) miniPlayer.hide(true) else onShowMiniPlayer()
                    }
                }
                // The page moves with animation whenever the playing position changes.
                launch { MediaPlaybackManager.songPositionFlow.collect { miniPlayer.setCurrentPage(it, true) } }
                launch { MediaPlaybackManager.playbackStateFlow.collect { miniPlayer.setPlaying(it == MediaPlaybackManager.STATE_PLAYING, true) } }
                // The duration is read anew on each seek update, so the progress follows the
                // current song.
                launch { MediaPlaybackManager.songSeekPositionFlow.collect { miniPlayer.setProgress(it, MediaPlaybackManager.getDuration()) } }
            }
        }
    }

    /**
     * While songs are selected, the selection menu stands above the mini player: play them, queue
     * them, add them to playlists, always or never skip them, share, delete or clear them; the
     * count opens the Selections panel.
     */
    private fun followSelection() {
        val container = findViewById<ViewGroup>(R.id.selection_menu_container)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emission removes the old menu before building a new one. An empty
                // selection therefore leaves the container empty.
                SelectionManager.selectedAudios.collect { selected ->
                    container.removeAllViews()
                    if (selected.isNotEmpty()) bindSelectionMenu(layoutInflater.inflateSelectionMenu(container, true), selected)
                }
            }
        }
    }

    private fun bindSelectionMenu(menu: DialogSelectionMenuBinding, selected: List<Audio>) {
        menu.selectionCount.text = getString(R.string.selected_count, selected.size)
        menu.selectionCount.setOnClickListener { openScreen(Selections(), "Selections") }
        // Replaces the queue with the selection, starting at its first song.
        menu.play.setOnClickListener { MediaPlaybackManager.setSongs(selected, 0, autoPlay = true, userInitiated = true) }
        // Adds the songs to the queue one at a time, in selection order.
        menu.addAllToQueue.setOnClickListener { selected.forEach { MediaPlaybackManager.addToQueue(it) } }
        menu.addToPlaylist.setOnClickListener {
            AddMultipleToPlaylistDialog().apply { arguments = Bundle().apply { putParcelableArrayList("songs", ArrayList(selected)) } }
                .show(supportFragmentManager, "AddMultipleToPlaylistDialog")
        }
        // The same call as the never-skip button, apart from its last argument: true here and
        // false there.
        menu.alwaysSkipAll.setOnClickListener { lifecycleScope.launch { MediaFragmentDeleteSong(2, audioRepository, selected, true).run() } }
        menu.neverSkipAll.setOnClickListener { lifecycleScope.launch { MediaFragmentDeleteSong(2, audioRepository, selected, false).run() } }
        menu.shareAll.setOnClickListener {
            // Songs without a uri are left out of the share.
            val uris = selected.mapNotNull { it.uri?.let(Uri::parse) }
            // The read-grant flag lets the receiving app open the shared content URIs.
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND_MULTIPLE).setType("audio/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), getString(R.string.send)))
        }
        menu.deleteAll.setOnClickListener {
            // Declared before it is assigned, so the button lambdas can dismiss the dialog that
            // contains them.
            var dialog: SimpleDialog<DialogDeleteSongBinding>? = null
            dialog = SimpleDialog(findViewById(R.id.app_container), MediaFragmentAudioDeleteConfirmation, 0.85f, { binding ->
                binding.deleteSummary.text = resources.getQuantityString(R.plurals.number_of_songs, selected.size, selected.size)
                // This constructor sets classId 0, so a click runs confirmDeleteSongs with these
                // songs and this binding.
                binding.sure.setOnClickListener(MainActivityClickListener({ dialog?.dismiss() }, this, selected, binding))
                binding.cancel.setOnClickListener { dialog?.dismiss() }
            }, {})
            dialog.show()
        }
        menu.clearSelection.setOnClickListener { SelectionManager.clear() }
    }

    /** A swipe picks a song of the queue, the button plays or pauses, a tap opens the player, a long press the queue. */
    private inner class MiniPlayerHost : MiniPlayerCallbacks {
        /**
         * Only swipes by the user change playback. Pages set by songPositionFlow do not feed back
         * into the player.
         */
        override fun onPageSelected(position: Int, fromUser: Boolean) {
            if (fromUser) MediaPlaybackManager.updatePosition(position, true)
        }

        override fun onPlayPauseClick() = MediaPlaybackManager.flipState()

        override fun onLoadArt(position: Int, embeddedArt: Any?, onReady: (Any?) -> Unit) {
            // Without embedded art the caller gets null at once, and Glide is not started.
            val audio = embeddedArt ?: return onReady(null)
            AudioCoverUtils.register(this@MainActivity)
            // Glide ties the request to the activity. The loaded bitmap goes to onReady, and a
            // failed load gives null.
            Glide.with(this@MainActivity).asBitmap().load(audio).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onReady(resource)
                override fun onLoadFailed(errorDrawable: Drawable?) = onReady(null)
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }

        /**
         * Both mini-player actions use openScreen, so Back returns to the screen beneath.
         */
        override fun onItemClick(position: Int) = openScreen(DefaultPlayer(), "DefaultPlayer")

        override fun onItemLongClick(position: Int) =
            openScreen(PlayingQueue().apply { arguments = Bundle().apply { putBoolean("from_player", false) } }, "PlayingQueue")
    }

    /**
     * Adds the replacement to the back stack under its tag, so Back undoes it. showFragment below
     * does not do this.
     */
    private fun openScreen(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.app_container, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    override fun onShowMiniPlayer() {
        // Does nothing while the queue is empty, so a screen asking for the mini player cannot
        // show an empty one.
        if (MediaPlaybackManager.songs.isNotEmpty()) miniPlayer.show(true)
    }

    override fun onHideMiniPlayer() = miniPlayer.hide(true)

    override fun onAttachMiniPlayer(recyclerView: RecyclerView) = miniPlayer.attachToRecyclerView(recyclerView)

    override fun onDetachMiniPlayer(recyclerView: RecyclerView) = miniPlayer.detachFromRecyclerView(recyclerView)

    override fun onAttachMiniPlayerScrollView(scrollView: NestedScrollView) = miniPlayer.attachToScrollView(scrollView)

    override fun onDetachMiniPlayerScrollView(scrollView: NestedScrollView) = miniPlayer.detachFromScrollView(scrollView)

    override fun onMakeTransparentMiniPlayer() = miniPlayer.setTransparent(true, true)

    override fun onMakeOpaqueMiniPlayer() = miniPlayer.setTransparent(false, true)

    /**
     * Replaces the screen without a back-stack entry, so Back does not lead to a previous launch
     * screen.
     */
    private fun showFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.app_container, fragment, tag)
            .commit()
    }

    companion object {
        /** The delete dialog's "sure" for selected songs: deletes them (with their lyrics when checked). */
        @JvmStatic
        fun confirmDeleteSongs(function: () -> Unit, activity: MainActivity, songs: List<Audio>, binding: DialogDeleteSongBinding, view: View) {
            // Read at click time, before the dialog is dismissed.
            val deleteLyrics = binding.deleteLyricsCheckbox.isChecked
            // Runs in the activity's lifecycle scope, so leaving the activity cancels the delete.
            // The callback below runs at once without waiting for the delete.
            activity.lifecycleScope.launch { activity.performBulkDelete(songs, deleteLyrics) }
            function()
        }

        /** Saves a playlist's new name and description. */
        @JvmStatic
        suspend fun updatePlaylist(playlist: PlaylistWithSongs, name: String, description: String?, fragment: Fragment) {
            // Builds a repository on the application context for each call. dateModified is set to
            // the current time.
            PlaylistRepository(fragment.requireContext().applicationContext).updatePlaylist(
                    playlist.playlist.copy(name = name, description = description, dateModified = System.currentTimeMillis()))
        }

        /**
         * Key in the encrypted preferences, read by onCreate and isTrialOver.
         */
        private const val FIRST_LAUNCH = "first_launch_"
        /**
         * Key in the plain preferences, read by showHome.
         */
        private const val HOME_LAYOUT_TYPE = "home_layout_type"
    }
}
