/*
 * Defers one of many small jobs behind a single Runnable: a caller builds it with two captured
 * objects and a kind code, and run() casts both objects to the types that kind expects and then
 * performs that job. The jobs cover serial task chaining for TransactionExecutor, media session
 * and controller wiring, ArtFlow and Milkdrop renderer hand-offs, view and scroll updates, music
 * service start-up and coroutine or select resumption. Nothing is shared between instances beyond
 * the objects passed in. A mismatch between kind and the captured types shows up only as a
 * ClassCastException when run() executes, because the constructor performs no checks.
 */
package androidx.room

import android.content.BroadcastReceiver
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.RemoteException
import android.os.ResultReceiver
import android.widget.TextView

import androidx.activity.OnBackPressedEventInputTask
import androidx.core.provider.CallbackWrapper
import androidx.core.widget.NestedScrollView
import androidx.emoji2.text.EmojiProcessor
import androidx.media3.common.Player
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Log
import androidx.media3.session.CommandButton
import androidx.media3.session.ConnectedControllersManager
import androidx.media3.session.MediaController
import androidx.media3.session.MediaControllerImplBase
import androidx.media3.session.MediaControllerImplLegacy
import androidx.media3.session.MediaControllerStub
import androidx.media3.session.MediaLibrarySessionImpl
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.PlayerWrapper
import androidx.media3.session.SessionResult
import androidx.media3.session.legacy.IMediaSession
import androidx.media3.session.legacy.MediaBrowserServiceCompat2
import androidx.media3.session.legacy.MediaControllerCompat
import androidx.media3.session.legacy.MediaSessionCompat
import androidx.recyclerview.widget.RecyclerView

import app.simple.felicity.decorations.artflow.ArtFlow
import app.simple.felicity.decorations.artflow.ArtFlowDataProvider
import app.simple.felicity.decorations.artflow.ArtFlowGLTask
import app.simple.felicity.decorations.artflow.ArtFlowRenderer
import app.simple.felicity.decorations.layoutmanager.spanned.SpannedGridLayoutManager
import app.simple.felicity.decorations.miniplayer.MiniPlayer
import app.simple.felicity.decorations.overscroll.CustomVerticalRecyclerView
import app.simple.felicity.decorations.pager.FelicityPager
import app.simple.felicity.decorations.views.GridRecyclerView
import app.simple.felicity.extensions.activities.BaseActivity
import app.simple.felicity.milkdrop.views.MilkdropSurfaceView
import app.simple.felicity.ui.home.Dashboard
import app.simple.felicity.ui.home.DashboardTask
import app.simple.felicity.ui.panels.ArtFlowOnViewCreated3
import app.simple.felicity.ui.panels.Lyrics

import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.AbstractFuture
import com.google.common.util.concurrent.ImmediateFuture
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

import kotlin.math.abs

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.selects.OnTimeout
import kotlinx.coroutines.selects.SelectImplementation

/**
 * Shared runnable for several deferred tasks; [kind] selects which task runs
 * with [first] and [second] as its captured values.
 */
class TaskRunnable : Runnable{
    /**
     * Selects the branch taken in run(); any value outside 0 through 25 falls through to the
     * select-timeout branch.
     */
    val kind : Byte
    /**
     * Stores the values unchecked, so the caller must pair each kind with objects of the types
     * that branch casts to.
     */
    constructor(first: Any?, second: Any?, kind: Byte) {
        this.first = first
        this.second = second
        this.kind = kind
    }


    /**
     * In most branches first is the object the job acts on and second is its argument; kinds 0 and
     * 21 instead carry a task in first.
     */
    val first: Any?
    val second: Any?

    override fun run() {
        // The Byte is widened to Int so the branches can match integer literals.
        when(kind.toInt()) {
            0 -> {
                // Runs one task queued by TransactionExecutor and then asks that executor for the
                // next one.
                val task = first as Runnable
                val transactionExecutor = second as TransactionExecutor
                try {
                    task.run()
                } finally {
                    transactionExecutor.scheduleNext()
                }
            }
            1 -> {
                // Flushes the queued commands of one connected controller.
                val self = first as EmojiProcessor
                val controllerRecord = second as ConnectedControllersManager.ConnectedControllerRecord
                self.flushCommandQueue(controllerRecord)
            }
            2 -> {
                val self = first as MediaControllerImplLegacy
                val sessionToken = second as MediaSessionCompat.Token
                // Builds a compat controller for the session token and stores it on the
                // implementation before any callback is wired to it.
                val controllerCompat = CallbackWrapper(self.context, sessionToken)

                controllerCompat.also {
                    self.controllerCompat = it
                }
                val controllerCompatCallback = self.controllerCompatCallback
                // The application handler may be null; in that case a new Handler bound to the
                // current thread's looper is used instead.
                var handler: Handler? = self.instance.applicationHandler
                val mExecutor = controllerCompat.mExecutor as MutableSet<Any?>
                // The set add doubles as a duplicate guard: a callback that is already present is
                // not registered again, and only a warning is logged.
                if (mExecutor.add(controllerCompatCallback)) {
                    var handler: Handler = handler?:Handler()
                    controllerCompatCallback.setHandler(handler)
                    val mCallback: MediaControllerCompat.MediaControllerImplApi23 =
                        controllerCompat.mCallback as MediaControllerCompat.MediaControllerImplApi29
                    // Registration happens first with the platform controller and then, under the
                    // implementation's lock, with the session binder.
                    mCallback.controllerFwk.registerCallback(controllerCompatCallback.callbackFwk, handler)
                    val mLock = mCallback.lock
                    synchronized(mLock) {
                        // While no extra binder is available, the callback is parked in
                        // pendingCallbacks with no stub instead of being registered remotely.
                        val mSessionBinder: IMediaSession? = mCallback.sessionToken.extraBinder
                        if (mSessionBinder == null) {
                            controllerCompatCallback.iControllerCallback = null
                            mCallback.pendingCallbacks.add(controllerCompatCallback)
                        } else {
                            // The stub is stored in callbackMap and on the callback before the
                            // remote call, so both records exist even if that call fails.
                            val stubApi21 = MediaControllerCompat.Callback.CallbackStub(
                                controllerCompatCallback
                            )
                            mCallback.callbackMap[controllerCompatCallback] = stubApi21
                            controllerCompatCallback.iControllerCallback = stubApi21
                            try {
                                mSessionBinder.registerCallbackListener(stubApi21)
                                // The message is posted to the callback's handler only after the
                                // remote registration succeeded.
                                controllerCompatCallback.postToHandler(13, null)
                            } catch (unused: RemoteException) {
                                Log.e(
                                    "MediaControllerCompat",
                                    "Dead object in registerCallback.",
                                    unused
                                )
                            } catch (unused2: SecurityException) {
                                Log.e(
                                    "MediaControllerCompat",
                                    "Dead object in registerCallback.",
                                    unused2
                                )
                            }
                        }
                    }
                } else {
                    Log.w("MediaControllerCompat", "the callback has already been registered")
                }
            }
            3 -> {
                val self = first as MediaControllerImplBase
                val task = second as MediaControllerStub.ControllerTask
                // Tasks that arrive after the controller was released are dropped.
                if (!self.released) {
                    task.run(self)
                }
            }
            4 -> {
                // Forwards the completed future's SessionResult extras to the legacy browser
                // result; a cancelled, failed or interrupted future is logged and answered with
                // sendError.
                val self = first as ImmediateFuture<SessionResult>
                val cb = second as MediaBrowserServiceCompat2
                try {
                    val result = Assertions.checkNotNull(self.value, "SessionResult must not be null")
                    cb.sendResult(result.extras)
                } catch (e: CancellationException) {
                    Log.w("MLSLegacyStub", "Custom action failed", e)
                    cb.sendError()
                } catch (e: ExecutionException) {
                    Log.w("MLSLegacyStub", "Custom action failed", e)
                    cb.sendError()
                } catch (e: InterruptedException) {
                    Log.w("MLSLegacyStub", "Custom action failed", e)
                    cb.sendError()
                }
            }
            5 -> {
                // Only when the settable future ended by cancellation are the collected futures
                // cancelled, without interrupting them; null entries are skipped, and any other
                // outcome leaves them running.
                val self: AbstractFuture<*> = first as SettableFuture<*>
                val futures = second as ArrayList<*>
                if (self.value is AbstractFuture.Cancellation) {
                    for (i in futures) {
                        (i as ListenableFuture<*>?)?.cancel(false)
                    }
                }
            }
            6 -> {
                val self = first as MediaLibrarySessionImpl
                val layout = second as ImmutableList<CommandButton?>
                // The layout is stored on the session and on its legacy stub before a task
                // carrying it is dispatched to remote controllers.
                self.customLayout = layout
                self.sessionLegacyStub.customLayout = layout
                self.dispatchRemoteControllerTaskWithoutReturn(
                    OnBackPressedEventInputTask(layout, 26)
                )
            }
            7 -> {
                val self = first as MediaLibrarySessionImpl
                val newPlayerWrapper = second as PlayerWrapper
                // Installs the new wrapper with no previous wrapper passed in.
                self.setPlayerInternal(null, newPlayerWrapper)
            }
            8 -> {
                val self = first as MediaLibrarySessionImpl
                val newPlayer = second as Player
                val wrapper: PlayerWrapper = self.playerWrapper
                // Identity check: setting the same player instance again does nothing, so only a
                // different player gets a fresh wrapper.
                if (newPlayer !== wrapper.player) {
                    self.setPlayerInternal(wrapper, PlayerWrapper(newPlayer))
                }
            }
            9 -> {
                // Turns the custom command's future into a code and extras on the ResultReceiver:
                // cancellation becomes SessionResult(1), while failure or interruption becomes
                // SessionResult(-1).
                val self = first as ImmediateFuture<SessionResult>
                val receiver = second as ResultReceiver
                var result: SessionResult
                try {
                    result = Assertions.checkNotNull(self.value, "SessionResult must not be null")
                } catch (e: CancellationException) {
                    Log.w("MediaSessionLegacyStub", "Custom command cancelled", e)
                    result = SessionResult(1)
                } catch (e: ExecutionException) {
                    Log.w("MediaSessionLegacyStub", "Custom command failed", e)
                    result = SessionResult(-1)
                } catch (e: InterruptedException) {
                    Log.w("MediaSessionLegacyStub", "Custom command failed", e)
                    result = SessionResult(-1)
                }
                receiver.send(result.resultCode, result.extras)
            }
            10 -> {
                val self = first as MediaLibrarySessionImpl
                val intent = second as Intent
                // Uses the notification controller as the caller when there is one, and otherwise
                // a fallback caller built from the intent; an unhandled button is only logged.
                val caller: MediaSession.ControllerInfo? = self.mediaNotificationControllerInfo
                if (!self.onMediaButtonEvent(
                        caller
                            ?: MediaSessionService.createFallbackMediaButtonCaller(intent),
                        intent
                    )
                ) {
                    Log.d(
                        "MSessionService",
                        "Ignored unrecognized media button intent."
                    )
                }
            }
            11 -> {
                val self = first as ArtFlow
                val provider = second as ArtFlowDataProvider
                // Swaps the renderer's data source, queues a task on the GL view and requests a
                // frame, then reports a scroll change and prefetches around the current offset.
                val r = self.renderer
                r.dataProvider = provider
                r.glView.queueEvent(ArtFlowGLTask(r, 3))
                r.glView.requestRender()
                r.notifyScrollChanged(true)
                r.schedulePrefetch(r.scrollOffset)
            }
            12 -> {
                val self = first as ArtFlow
                val offset = second as Int
                // Applies a scroll offset captured when this task was created.
                self.renderer.setScrollOffset(offset)
            }
            13 -> {
                val lambda = first as ArtFlowOnViewCreated3
                val renderer = second as ArtFlowRenderer

                val offset: Float = renderer.scrollOffset
                // The centred index feeds both the saved carousel position and the cover preload
                // window around it.
                val centeredIndex: Int = renderer.centeredIndex()

                val f = lambda.flow
                f.songsViewModel.carouselPosition = centeredIndex
                f.coverCache.preloadAround(centeredIndex, 1000L)
            }
            14 -> {
                val self = first as MiniPlayer
                val v = second as NestedScrollView

                // Reacts only to moves larger than threshold: with lastScrollY 100 and threshold
                // 20, scrollY 130 collapses an expanded player, scrollY 70 expands it, and scrollY
                // 110 does nothing.
                if (abs(v.getScrollY() - self.lastScrollY) > self.threshold) {
                    if (v.getScrollY() > self.lastScrollY) {
                        if (self.isExpanded) {
                            self.collapse()
                        }
                    } else {
                        self.expand()
                    }
                }
                // The baseline is updated on every call, so a move below the threshold still
                // resets the reference point.
                self.lastScrollY = v.getScrollY()
            }
            15 -> {
                val self = first as CustomVerticalRecyclerView
                val adapter = second as RecyclerView.Adapter<*>

                // Both observers are detached from the old adapter before being attached to the
                // new one, so the old adapter no longer notifies this view.
                val oldAdapter: RecyclerView.Adapter<*>? = self.getAdapter()
                if (oldAdapter != null) {
                    oldAdapter.unregisterAdapterDataObserver(self.adapterDataObserver!!)
                    oldAdapter.unregisterAdapterDataObserver(self.observer)
                }

                // The adapter is set before the observers are registered, then the cache is saved
                // with the new adapter in place.
                self.setAdapter(adapter)
                adapter.registerAdapterDataObserver(self.adapterDataObserver!!)
                adapter.registerAdapterDataObserver(self.observer)

                self.saveToCache()
            }
            16 -> {
                val self = first as FelicityPager
                val token = second as FelicityPager.PageAdapter

                // Only set up the pages if the same adapter is still attached to a live, laid-out pager
                if (self.adapter === token && self.width > 0 && self.isAttachedToWindow() && self.isActivityAlive()) {
                    // Builds the pages, positions them, then reports the scroll, the selection of
                    // page 0 and state 0 to listeners.
                    self.ensurePages()
                    self.applyTranslations()
                    self.dispatchScrolled()
                    self.dispatchPageSelected(0, false)
                    self.dispatchStateChanged(0)
                }
            }
            17 -> {
                val self = first as GridRecyclerView
                val animator = second as RecyclerView.ItemAnimator
                // Assigns the item animator only when this deferred task runs.
                self.itemAnimator = animator
            }
            18 -> {
                val self = first as TextView
                val title = second as String
                // Sets the title and then fades the view to full opacity over 150 ms.
                self.setText(title)
                self.animate().alpha(1f).setDuration(150).start()
            }
            19 -> {
                val self = first as BaseActivity
                val status = second as Function1<Boolean, Unit>

                // If a service instance already exists, the callback receives true at once;
                // otherwise the ready listener is registered before the foreground start request
                // is made.
                if (MusicService.getInstance() != null) {
                    status.invoke(true)
                } else {
                    MusicService.setServiceReady {
                        status.invoke(true)
                    }
                    val intent = Intent(self, MusicService::class.java)
                    self.startForegroundService(intent)
                }
            }
            20 -> {
                val self = first as MilkdropSurfaceView
                val pending = second as String

                val r = self.renderer
                // Records the preset text as the last loaded content, then passes it to the
                // bridge.
                r.lastPresetContent = pending
                r.bridge.loadPresetData(pending, true)
            }
            21 -> {
                val r = first as DashboardTask
                val d = second as Dashboard

                // Runs the dashboard task first, then animates the recommended grid to full alpha
                // and scale over 300 ms.
                r.invoke()
                d.binding.recommendedGrid.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(300L)
                    .start()
            }
            22 -> {
                val framesGridManager = first as SpannedGridLayoutManager
                val dashboard = second as Dashboard

                try {
                    // Height is rows times itemSize plus vertical padding: with row keys 0 to 3
                    // and itemSize 200, rows is 4 and the content height is 800; an empty map
                    // still yields one row.
                    val rows = (framesGridManager.rectsHelper.body.keys.maxOrNull() ?: 0) + 1
                    val contentHeight = rows * framesGridManager.rectsHelper.itemSize

                    val totalHeight = contentHeight + dashboard.binding.recommendedGrid.paddingTop + dashboard.binding.recommendedGrid.paddingBottom

                    // Comparing with the stored height skips the layout pass when nothing changed.
                    if (dashboard.dashboardViewModel.recommendedHeight != totalHeight) {
                        dashboard.binding.recommendedGrid.layoutParams.height = totalHeight
                        dashboard.binding.recommendedGrid.requestLayout()
                        dashboard.dashboardViewModel.recommendedHeight = totalHeight
                    }
                } catch (e: UninitializedPropertyAccessException) {
                    // Binding not initialized; skip resizing
                }
            }
            23 -> {
                val self = first as Lyrics
                val artBitmap = second as Bitmap

                // Shows the new art on the front cover at full opacity and clears the back cover.
                self.binding.coverFront.setImageBitmap(artBitmap)
                self.binding.coverFront.setAlpha(1f)
                self.binding.coverBack.setImageDrawable(null)
            }
            24 -> {
                val mediaController = first as MediaController
                val pendingResult = second as BroadcastReceiver.PendingResult

                // The controller is released before finish() ends the broadcast's pending result.
                mediaController.release()
                pendingResult.finish()
            }
            25 -> {
                val cont = first as CancellableContinuationImpl<Unit>
                val dispatcher = second as HandlerContext

                // Resumes the continuation with Unit in place on the current thread instead of
                // dispatching it again through the handler.
                with(cont) { dispatcher.resumeUndispatched(Unit) }
            }
            else -> {
                // Any other kind completes a select with its timeout clause, if that clause can
                // still be selected.
                val select = first as SelectImplementation<*>
                val clauseObject = second as OnTimeout

                select.trySelectInternal(clauseObject, Unit)
            }
        }
    }
}
