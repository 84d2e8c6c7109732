/*
 * Routes clicks on the player screen to one action, chosen by the integer given at construction,
 * and hands most of the work to the owning BasePlayerFragment. The largest branch builds the audio
 * pipeline popup by hand inside the activity's app_container. It drives the dialog's lifecycle
 * registry through create, start and resume, adds a tap-to-dismiss scrim, and sizes and centres
 * the card between the system bar insets. It then wires swipe-down and back dismissal and morphs
 * the PCM info view into the card with a container transform. Pipeline snapshots are bound at once
 * and then collected for as long as the dialog's lifecycle scope runs. The other branches open
 * panels, cycle the repeat preference, or flip the current song's favourite flag and save it off
 * the main thread.
 */
package app.simple.felicity.extensions.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.edit
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import app.simple.felicity.R
import app.simple.felicity.databinding.DialogAudioStateSnapshotBinding
import app.simple.felicity.decorations.behaviors.OverScrollBehavior
import app.simple.felicity.decorations.views.SharedDialogPopup
import app.simple.felicity.dialogs.app.AudioPipelineDialog
import app.simple.felicity.dialogs.player.VisualizerConfig
import app.simple.felicity.engine.managers.AudioPipelineManager
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.database.instances.AudioStateDatabase
import app.simple.felicity.repository.models.AudioStats
import app.simple.felicity.ui.panels.Equalizer
import app.simple.felicity.ui.panels.Lyrics
import app.simple.felicity.ui.panels.PlayingQueue
import app.simple.felicity.ui.panels.Search
import com.google.android.material.transition.MaterialContainerTransform
import app.simple.felicity.preferences.SharedPreferences.sharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click handler shared by the player controls; [id] selects which action runs.
 */
class BasePlayerFragmentClickListener(private val fragment: BasePlayerFragment,
                                      private val id: Int) : View.OnClickListener {
    /**
     * The id is fixed for each listener instance, so a given view always takes the same branch;
     * any id other than 0 to 10 falls to the favourite toggle at the end.
     */
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                // Branches 0, 1 and 2 depend on the processors and show a warning instead whenever
                // shouldShowProcessors returns false.
                if (BasePlayerFragment.shouldShowProcessors()) {
                    val pcmInfo = fragment.getPcmInfo()
                    val activity = fragment.requireActivity()
                    val container = activity.findViewById<ViewGroup>(R.id.app_container)

                    val dialog = AudioPipelineDialog(container, pcmInfo)
                    // No FragmentManager shows this dialog, so its lifecycle is advanced by hand:
                    // CREATE and START before any view is attached, and RESUME only after back
                    // handling is registered.
                    dialog.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                    dialog.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)

                    val context = dialog.context
                    val binding = DialogAudioStateSnapshotBinding.inflate(LayoutInflater.from(context))
                    dialog.binding = binding
                    dialog.dialogCard = binding.root

                    // Scrim
                    val scrim = View(context).apply {
                        setBackgroundColor("#80000000".toColorInt())
                        // The scrim takes the container's current height, so the container must
                        // already be laid out. Being clickable, it also swallows taps meant for
                        // the views below it.
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, container.height)
                        isClickable = true
                        setOnClickListener { dialog.dismiss() }
                        alpha = 0f
                        // The fade-in lasts 350 ms, the same as the container transform, so the
                        // scrim and the card arrive together.
                        animate().alpha(1f).setInterpolator(SharedDialogPopup.INTERPOLATOR).setDuration(350).start()
                    }
                    dialog.scrimView = scrim
                    container.addView(scrim)

                    // Dialog sizes
                    val displayMetrics = context.resources.displayMetrics
                    // The width is 85% of the display rather than of the container; a 1080 px
                    // display gives a 918 px card, measured with unbounded height to learn its
                    // natural height.
                    val desiredWidth = (displayMetrics.widthPixels * 0.85f).toInt()
                    val measureWidthSpec = View.MeasureSpec.makeMeasureSpec(desiredWidth, View.MeasureSpec.EXACTLY)
                    val measureHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    binding.root.measure(measureWidthSpec, measureHeightSpec)

                    val safetyMarginPx = (16 * displayMetrics.density).toInt()
                    // The height is capped at two thirds of the container. In a 2400 px container
                    // the cap is 1600, so a card measuring 1800 gets a fixed 1600 while a 900 px
                    // card keeps WRAP_CONTENT.
                    val maxH = (container.height * 2f / 3f).toInt()
                    val finalH = if (binding.root.measuredHeight > maxH) maxH else ViewGroup.LayoutParams.WRAP_CONTENT
                    // measuredH is the height used for placement: the smaller of the natural
                    // height and the cap.
                    val measuredH = Math.min(binding.root.measuredHeight, maxH)

                    // Constrained container bounds
                    val insets = ViewCompat.getRootWindowInsets(container)?.getInsets(WindowInsetsCompat.Type.systemBars())
                    // minY and maxY keep the card a 16 dp margin clear of the status and
                    // navigation bar insets; missing insets count as zero.
                    val minY = (insets?.top ?: 0) + safetyMarginPx
                    val maxY = container.height - (insets?.bottom ?: 0) - safetyMarginPx - measuredH

                    // The card is centred across, but never nearer the left edge than the margin.
                    val targetX = Math.max(safetyMarginPx, (container.width - desiredWidth) / 2)
                    // The card is centred between the top and bottom insets; a 2400 px container
                    // with insets of 80 and 120 and a 900 px card gives (2400-80-120-900)/2+80 =
                    // 730.
                    val targetY = ((container.height - (insets?.top ?: 0) - (insets?.bottom ?: 0) - measuredH) / 2) + (insets?.top ?: 0)
                    // coerceIn needs minY <= maxY. With the two-thirds cap, that holds whenever
                    // both insets plus both margins take up no more than a third of the container.
                    val clampedTargetY = targetY.coerceIn(minY, maxY)

                    val layoutParams = CoordinatorLayout.LayoutParams(desiredWidth, finalH).apply {
                        leftMargin = targetX
                        topMargin = clampedTargetY
                        // These margins and the behavior only apply if app_container is a
                        // CoordinatorLayout, since they are CoordinatorLayout.LayoutParams.
                        behavior = OverScrollBehavior(context, null)
                    }
                    binding.root.layoutParams = layoutParams
                    // The card stays hidden until the transition reveals it, so it never shows at
                    // its final place before the morph starts.
                    binding.root.visibility = View.INVISIBLE
                    // The PCM info view gets the same transition name below, which pairs the two
                    // ends of the transform.
                    binding.root.transitionName = "shared_dialog_transition"

                    // Swipe to dismiss setup
                    var downRawY = 0f
                    var currentY = 0f
                    var canSwipeToDismiss = true

                    binding.root.setOnTouchListener { v, event ->
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                // A swipe only counts if the card cannot scroll up at touch-down,
                                // so dragging inside scrolled content never moves the card.
                                canSwipeToDismiss = !binding.root.canScrollVertically(-1)
                                downRawY = event.rawY
                                currentY = binding.root.translationY
                            }
                            MotionEvent.ACTION_MOVE -> {
                                if (canSwipeToDismiss) {
                                    val deltaY = event.rawY - downRawY
                                    if (deltaY > 0 && !v.canScrollVertically(-1)) {
                                        binding.root.translationY = currentY + deltaY
                                        // Alpha falls with drag distance: a 300 px drag leaves
                                        // 0.7, and it reaches zero at 1000 px.
                                        binding.root.alpha = 1f - (deltaY / 1000f)
                                    } else {
                                        // An upward drag moves the reference point to here, so a
                                        // later downward drag starts from this spot, and the card
                                        // is never left above its resting place.
                                        currentY = binding.root.translationY
                                        downRawY = event.rawY
                                        if (binding.root.translationY < 0) {
                                            binding.root.translationY = 0f
                                        }
                                    }
                                }
                            }
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                // The card is dismissed past 300 px of translation or 600 px of
                                // finger travel since the last reset; otherwise it springs back
                                // over 300 ms.
                                if (canSwipeToDismiss && (binding.root.translationY > 300f || (event.rawY - downRawY) > 600f)) {
                                    dialog.dismiss()
                                } else {
                                    binding.root.animate().translationY(0f).alpha(1f).setDuration(300).start()
                                }
                            }
                        }
                        // Returning true marks each event as handled, which keeps the rest of the
                        // gesture coming to this listener after ACTION_DOWN.
                        true
                    }

                    // Adding the card starts a layout pass, which the branch below may wait for.
                    container.addView(binding.root)

                    // Start the shared transition once the card is laid out
                    pcmInfo.transitionName = "shared_dialog_transition"

                    // Before its first layout the card has no real bounds for the transform, so
                    // the morph waits for the first layout change; the listener removes itself so
                    // that it runs only once.
                    if (!binding.root.isLaidOut || binding.root.isLayoutRequested) {
                        binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                                binding.root.removeOnLayoutChangeListener(this)
                                val transform = MaterialContainerTransform().apply {
                                    startView = pcmInfo
                                    endView = binding.root
                                    addTarget(binding.root)
                                    duration = 350L
                                    scrimColor = Color.TRANSPARENT
                                    fadeMode = MaterialContainerTransform.FADE_MODE_CROSS
                                    startElevation = 0f
                                    endElevation = 0f
                                    interpolator = SharedDialogPopup.INTERPOLATOR
                                }
                                // beginDelayedTransition records the visibility swap that follows
                                // as the scene change, and the transform animates between the two
                                // views.
                                TransitionManager.beginDelayedTransition(container, transform)
                                pcmInfo.visibility = View.INVISIBLE
                                binding.root.visibility = View.VISIBLE
                            }
                        })
                    } else {
                        // The card is already laid out, so the same transform runs at once.
                        val transform = MaterialContainerTransform().apply {
                            startView = pcmInfo
                            endView = binding.root
                            addTarget(binding.root)
                            duration = 350L
                            scrimColor = Color.TRANSPARENT
                            fadeMode = MaterialContainerTransform.FADE_MODE_CROSS
                            startElevation = 0f
                            endElevation = 0f
                            interpolator = SharedDialogPopup.INTERPOLATOR
                        }
                        TransitionManager.beginDelayedTransition(container, transform)
                        pcmInfo.visibility = View.INVISIBLE
                        binding.root.visibility = View.VISIBLE
                    }

                    // Back handling is only added when the dialog's context is an
                    // AppCompatActivity, and the callback is kept on the dialog.
                    val appCompatActivity = context as? AppCompatActivity
                    if (appCompatActivity != null) {
                        dialog.backCallback = object : OnBackPressedCallback(true) {
                            override fun handleOnBackPressed() {
                                dialog.dismiss()
                            }
                        }
                        appCompatActivity.onBackPressedDispatcher.addCallback(dialog.backCallback)
                    }

                    dialog.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

                    // Load initial snapshot and trigger a refresh
                    AudioPipelineManager.snapshotFlow.value?.let { dialog.bindSnapshot(it) }
                    // The latest snapshot, if there is one, is shown straight away. tryEmit does
                    // not suspend, so the refresh request goes out from the click without a
                    // coroutine.
                    AudioPipelineManager._refreshRequestFlow.tryEmit(Unit)
                    // The collector is bound to the dialog's own lifecycle scope, so it stops once
                    // that lifecycle reaches DESTROYED; null snapshots are skipped.
                    dialog.lifecycleScope.launch {
                        AudioPipelineManager.snapshotFlow.collect { snapshot ->
                            snapshot?.let { dialog.bindSnapshot(it) }
                        }
                    }

                } else {
                    fragment.showWarning("All processors are disabled. PCM info is not available in 32-bit output mode.")
                }
            }
            1 -> {
                if (BasePlayerFragment.shouldShowProcessors()) {
                    val equalizer = Equalizer()
                    equalizer.arguments = Bundle()
                    fragment.openFragment(equalizer, "Equalizer")
                } else {
                    fragment.showWarning("All processors are disabled. EQ is not available in 32-bit output mode.")
                }
            }
            4 -> {
                // This branch acts exactly like tapping the queue view, running whatever click
                // listener that view has.
                fragment.getQueue().callOnClick()
            }
            9 -> {
                // The repeat mode cycles 0 -> 1 -> 2 -> 0, and any stored value outside 0..2 goes
                // back to 0. The icon is set from newMode rather than by reading the preference
                // again.
                val currentMode = sharedPreferences.getInt("repeat_mode", 0)
                val newMode = when (currentMode) {
                    0 -> 1
                    1 -> 2
                    else -> 0
                }
                sharedPreferences.edit {
                    putInt("repeat_mode", newMode)
                }
                fragment.updateRepeatButtonIcon(newMode)
            }
            3 -> {
                val playingQueue = PlayingQueue()
                // Only this way into the queue sets from_player.
                playingQueue.arguments = Bundle().apply { putBoolean("from_player", true) }
                fragment.openFragment(playingQueue, "PlayingQueue")
            }
            8 -> {
                fragment.openMenu()
            }
            7 -> {
                val search = Search()
                search.arguments = Bundle()
                fragment.openFragment(search, "Search")
            }
            5 -> {
                // This branch, the album branch and the favourite toggle all do nothing when no
                // song is current.
                MediaPlaybackManager.getCurrentSong()?.let { fragment.openArtistPage(it) }
            }
            6 -> {
                MediaPlaybackManager.getCurrentSong()?.let { fragment.openAlbumPage(it) }
            }
            10 -> {
                val lyrics = Lyrics()
                lyrics.arguments = Bundle()
                fragment.openFragment(lyrics, "LyricsFragment")
            }
            2 -> {
                if (BasePlayerFragment.shouldShowProcessors()) {
                    val manager = fragment.childFragmentManager
                    val pref = VisualizerConfig()
                    pref.arguments = Bundle()
                    // Unlike the panels opened through openFragment, this one is shown as a dialog
                    // through the child fragment manager.
                    pref.show(manager, "VisualizerConfig")
                } else {
                    fragment.showWarning("All processors are disabled. Visualizers are not available in 32-bit output mode.")
                }
            }
            else -> {
                // The in-memory flag and the button change at once. The database write follows on
                // the IO dispatcher in the view lifecycle scope, so it is cancelled if the view is
                // destroyed first.
                MediaPlaybackManager.getCurrentSong()?.let { track ->
                    val isFav = track.isFavoriteFlag
                    track.isFavoriteFlag = !isFav
                    fragment.getFavorite().setFavorite(!isFav, true)
                    fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        // If the database or its DAO is null the write is skipped, and only the
                        // in-memory flag stays changed.
                        val audioStateDatabase = AudioStateDatabase.getInstance()

                        // The row is keyed by file path and always written with isAvailable set to
                        // true.
                        audioStateDatabase?.audioStatsDao()?.updateAudioStat(
                                AudioStats(
                                        path = track.data,
                                        isFavorite = !isFav,
                                        isAvailable = true
                                ))
                    }
                }
            }
        }
    }
}
