package app.simple.felicity.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.simple.felicity.R

/**
 * Home-screen widget: the playing song's title and artist with previous, play/pause and next
 * buttons. The buttons go to [WidgetActionReceiver]; a tap on the text opens the app. The player
 * calls [update] when the song or the playing state changes.
 */
class FelicityWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val views = buildViews(context, lastTitle ?: context.getString(R.string.app_name), lastArtist.orEmpty(), lastPlaying)
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }

    /** One broadcast PendingIntent per action; the request code comes from the action. */
    fun actionIntent(context: Context, action: String): PendingIntent {
        return PendingIntent.getBroadcast(context, action.hashCode(),
                Intent(action, null, context, WidgetActionReceiver::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun buildViews(context: Context, title: String, artist: String, playing: Boolean): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_player)
        views.setTextViewText(R.id.widget_title, title)
        views.setTextViewText(R.id.widget_artist, artist)
        views.setImageViewResource(R.id.widget_play_pause,
                if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
        views.setOnClickPendingIntent(R.id.widget_previous, actionIntent(context, WidgetActionReceiver.ACTION_PREVIOUS))
        views.setOnClickPendingIntent(R.id.widget_play_pause, actionIntent(context, WidgetActionReceiver.ACTION_PLAY_PAUSE))
        views.setOnClickPendingIntent(R.id.widget_next, actionIntent(context, WidgetActionReceiver.ACTION_NEXT))
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { launch ->
            views.setOnClickPendingIntent(R.id.widget_text, PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
        }
        return views
    }

    companion object {
        @Volatile private var lastTitle: String? = null
        @Volatile private var lastArtist: String? = null
        @Volatile private var lastPlaying = false

        /** Shows [title], [artist] and the playing state on every placed widget. */
        @JvmStatic
        fun update(context: Context, title: String?, artist: String?, playing: Boolean) {
            lastTitle = title
            lastArtist = artist
            lastPlaying = playing
            val manager = AppWidgetManager.getInstance(context) ?: return
            val ids = manager.getAppWidgetIds(ComponentName(context, FelicityWidgetProvider::class.java))
            if (ids.isEmpty()) return
            val provider = FelicityWidgetProvider()
            manager.updateAppWidget(ids, provider.buildViews(context, title ?: context.getString(R.string.app_name), artist.orEmpty(), playing))
        }
    }
}
