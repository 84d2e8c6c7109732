package app.simple.felicity.repository.repositories

import android.content.Context
import app.simple.felicity.preferences.SharedPreferences
import app.simple.felicity.repository.models.MusicBrainzRecordingResult
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder

/**
 * Metadata search on a MusicBrainz-style server (web service v2, JSON); the base URL is the
 * `metadata_server_url` setting.
 */
class MusicBrainzRepository(private val context: Context) {

    private val baseUrl: String
        get() = (SharedPreferences.getSharedPreferencesOrNull()?.getString(METADATA_SERVER_KEY, null)
            ?: DEFAULT_METADATA_SERVER).trimEnd('/')

    /** Recordings matching [title] and, when not blank, [artist]; throws when the server fails. */
    suspend fun searchRecordings(title: String, artist: String): List<MusicBrainzRecordingResult> = withContext(Dispatchers.IO) {
        if (title.isBlank()) return@withContext emptyList()
        val query = buildString {
            append("recording:\"").append(title.replace("\"", "")).append('"')
            if (artist.isNotBlank()) append(" AND artist:\"").append(artist.replace("\"", "")).append('"')
        }
        val url = "$baseUrl/ws/2/recording?fmt=json&limit=$LIMIT&query=" + URLEncoder.encode(query, "UTF-8")
        val root = JsonParser.parseString(LrcRepository.httpGet(url)).asJsonObject
        val recordings = root.getAsJsonArray("recordings") ?: return@withContext emptyList()
        val gson = Gson()
        recordings.map { element ->
            // The service names the credits "artist-credit"; the copy under the property's own
            // name lets the model read it with or without a serialized-name annotation.
            val recording = element.asJsonObject
            recording.get("artist-credit")?.let { recording.add("artistCredit", it) }
            gson.fromJson(recording, MusicBrainzRecordingResult::class.java)
        }
    }

    companion object {
        const val METADATA_SERVER_KEY = "metadata_server_url"
        const val DEFAULT_METADATA_SERVER = "https://musicbrainz.org"
        private const val LIMIT = 25
    }
}
