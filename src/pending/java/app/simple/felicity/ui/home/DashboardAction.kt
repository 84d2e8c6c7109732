package app.simple.felicity.ui.home

import android.content.BroadcastReceiver
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView

import androidx.media3.session.MediaController

import app.simple.felicity.adapters.home.main.AdapterArtFlowHome
import app.simple.felicity.decorations.layoutmanager.spanned.SpannedGridLayoutManager
import app.simple.felicity.decorations.pager.FelicitySlider
import app.simple.felicity.extensions.fragments.MediaFragment
import app.simple.felicity.extensions.views.MediaAwareRippleConstraintLayout
import app.simple.felicity.extensions.views.MediaAwareRippleLinearLayout

import java.io.IOException

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings

/**
 * Runs one of several deferred actions, chosen by [kind], on the two captured values.
 */
class DashboardAction(private val first: Any?, private val second: Any?, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val dashboard = first as Dashboard
                val manager = second as SpannedGridLayoutManager
                // Kind 0 is the only kind that returns a value: the Boolean from post.
                // DashboardGridSetup casts the result to Boolean, so every other kind would fail
                // that cast.
                return dashboard.binding.recommendedGrid.post { manager.relayoutChildren() }
            }
            1 -> {
                val fragment = first as MediaFragment
                val callback = second as (() -> Unit)?
                fragment.miniPlayerCallbacks?.onShowMiniPlayer()
                callback?.invoke()
            }
            2 -> {
                (first as MediaAwareRippleConstraintLayout).superOnDraw(second as Canvas)
            }
            3 -> {
                (first as MediaAwareRippleLinearLayout).superOnDraw(second as Canvas)
            }
            4 -> {
                val holder = first as AdapterArtFlowHome.Holder?
                val home = second as ArtFlowHome
                holder?.binding?.let { (it.save as FelicitySlider).start() }
                // Recentering waits 250 ms after the slider starts.
                home.postDelayed(250L, Runnable { home.recenterCenterAlbumInstantly() })
            }
            5 -> {
                (first as TiledHome).animateTilesTo(false, second as ImageView)
            }
            6 -> {
                val mediaController = first as MediaController
                val pendingResult = second as BroadcastReceiver.PendingResult
                // Runs on the main thread 600 ms later. Both captured values are handed on
                // unchanged.
                Handler(Looper.getMainLooper()).postDelayed({ warmUpPlaybackComponents(mediaController, pendingResult) }, 600L)
            }
            7 -> {
                val connection = first as Http2Connection
                val stream = second as Http2Stream
                try {
                    // A listener failure is logged and ends only this stream, not the connection.
                    // A second failure while closing is ignored.
                    connection.listener.onStream(stream)
                } catch (e: IOException) {
                    Log.i("OkHttp", "Http2Connection.Listener failure for " + connection.connectionName, e)
                    try {
                        stream.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                        // Closing a stream that already failed; nothing more to do
                    }
                }
            }
            8 -> {
                val runnable = first as Http2Connection.ReaderRunnable
                val peerSettings = second as Settings
                val result = Ref.ObjectRef<Settings>()
                val connection = runnable.`this$0`
                var delta: Long = 0
                var streamsToNotify: Array<Http2Stream>? = null
                // The writer lock is held across the merge and the ack, so no other frame is
                // written between them.
                synchronized(connection.writer) {
                    synchronized(connection) {
                        val existing = connection.peerSettings
                        result.element = Settings()
                        val peerSettingsA = result.element
                        // New values win over the ones already known
                        for (i in 0..9) {
                            if (peerSettings.isSet(i)) {
                                peerSettingsA!!.set(i, peerSettings[i])
                            } else if (existing.isSet(i)) {
                                peerSettingsA!!.set(i, existing[i])
                            }
                        }
                        // If the initial window grows from 65535 to 131070, delta is 65535 and
                        // each stream's writeBytesMaximum rises by that much.
                        delta = (result.element as Settings).initialWindowSize.toLong() - existing.initialWindowSize
                        // No delta or no streams leaves nothing to adjust, so the loop below is
                        // skipped.
                        streamsToNotify = if (delta == 0L || connection.streams.isEmpty()) {
                            null
                        } else {
                            connection.streams.values.toTypedArray()
                        }
                        connection.peerSettings = result.element as Settings
                        val listenerJob = connection.settingsListenerQueue
                        val listenerTaskName = connection.connectionName + " onSettings"
                        // The listener runs later on its own queue as kind 9 (the else branch),
                        // outside these locks.
                        listenerJob.execute(listenerTaskName) {
                            DashboardAction(connection, result, 9).invoke()
                        }
                    }

                    try {
                        connection.writer.applyAndAckSettings(result.element as Settings)
                    } catch (e: IOException) {
                        val error = ErrorCode.PROTOCOL_ERROR
                        // A failed ack closes the whole connection with PROTOCOL_ERROR.
                        connection.close(error, error, e)
                    }
                }

                val streams = streamsToNotify
                if (streams != null) {
                    val count = streams.size
                    for (index in 0 until count) {
                        val stream = streams[index]
                        // Each stream is adjusted under its own monitor, after the connection
                        // locks are released.
                        synchronized(stream) {
                            stream.writeBytesMaximum += delta
                            // Waiters are woken only when the window grew. After a shrink,
                            // writeBytesMaximum can go negative and writers keep waiting.
                            if (delta > 0L) {
                                (stream as Object).notifyAll()
                            }
                        }
                    }
                }
            }
            else -> {
                val connection = first as Http2Connection
                val ref = second as Ref.ObjectRef<*>
                connection.listener.onSettings(connection, ref.element as Settings)
            }
        }
        return Unit
    }
}
