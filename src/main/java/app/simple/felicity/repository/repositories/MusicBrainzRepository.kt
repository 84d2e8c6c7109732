/*
 * Queries a MusicBrainz-style web service for recordings, artists and releases, and maps the JSON
 * into model objects. Each request goes through LrcRepository.httpGet against baseUrl, which
 * rereads the setting on every access. Artist and album lookups check a database cache first and
 * store each fetched result, so later calls with the same key skip the network. A lookup that
 * finds nothing is not stored.
 */
package app.simple.felicity.repository.repositories

import android.content.Context
import app.simple.felicity.preferences.SharedPreferences
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.models.MusicBrainzAlbumInfo
import app.simple.felicity.repository.models.MusicBrainzArtistInfo
import app.simple.felicity.repository.models.MusicBrainzRecordingResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder

/**
 * Metadata search on a MusicBrainz-style server (web service v2, JSON), and artist/album details
 * kept in the info caches; the base URL is the `metadata_server_url` setting.
 */
class MusicBrainzRepository(private val context: Context) {

    private val baseUrl: String
        get() = (SharedPreferences.getSharedPreferencesOrNull()?.getString(METADATA_SERVER_KEY, null)
            ?: DEFAULT_METADATA_SERVER).trimEnd('/')

    /** Recordings matching [title] and, when not blank, [artist]; throws when the server fails. */
    suspend fun searchRecordings(title: String, artist: String): List<MusicBrainzRecordingResult> = withContext(Dispatchers.IO) {
        if (title.isBlank()) return@withContext emptyList()
        val query = buildString {
            // Double quotes are stripped so they cannot end the quoted phrase early: title Say
            // "Hi" with artist X gives recording:"Say Hi" AND artist:"X".
            append("recording:\"").append(title.replace("\"", "")).append('"')
            if (artist.isNotBlank()) append(" AND artist:\"").append(artist.replace("\"", "")).append('"')
        }
        val url = "$baseUrl/ws/2/recording?fmt=json&limit=$LIMIT&query=" + URLEncoder.encode(query, "UTF-8")
        // Unlike search, this call catches nothing, so HTTP errors and bad JSON reach the caller.
        val root = JsonParser.parseString(LrcRepository.httpGet(url)).asJsonObject
        // A response without a recordings array yields an empty list.
        val recordings = root.getAsJsonArray("recordings") ?: return@withContext emptyList()
        val gson = Gson()
        recordings.map { gson.fromJson(it, MusicBrainzRecordingResult::class.java) }
    }

    /** Artist details, from the cache when present, else from the server (then cached). */
    suspend fun getArtistInfo(artistName: String): MusicBrainzArtistInfo? = withContext(Dispatchers.IO) {
        if (artistName.isBlank()) return@withContext null
        val dao = AudioDatabase.getInstance(context).artistInfoCacheDao()
        // The cache key is the artist name exactly as passed, with no case folding.
        dao.get(artistName)?.let { return@withContext it }
        val query = "artist:\"" + artistName.replace("\"", "") + "\""
        // Only the first artist is used; search asks for one result and returns null on any
        // failure, which ends the lookup with null.
        val artist = search("artist", query)?.getAsJsonArray("artists")?.firstOrNull()?.asJsonObject
            ?: return@withContext null
        // Life-span dates are cut to their first four characters, so "1962-08-01" becomes "1962".
        // ended is false unless it is a JSON primitive.
        val lifeSpan = artist.obj("life-span")
        val info = MusicBrainzArtistInfo(
                artistName = artistName,
                mbid = artist.str("id"),
                disambiguation = artist.str("disambiguation"),
                type = artist.str("type"),
                country = artist.str("country"),
                beginYear = lifeSpan?.str("begin")?.take(4),
                endYear = lifeSpan?.str("end")?.take(4),
                ended = lifeSpan?.get("ended")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false,
                tags = tagNames(artist))
        dao.insert(info)
        info
    }

    /** Album details, from the cache when present, else from the server (then cached). */
    suspend fun getAlbumInfo(albumName: String, artistName: String?): MusicBrainzAlbumInfo? = withContext(Dispatchers.IO) {
        if (albumName.isBlank()) return@withContext null
        // Album keys fold case and join the two names with a bar: "Abbey Road" by "The Beatles"
        // gives "abbey road|the beatles", and a null artist gives "abbey road|".
        val key = albumName.lowercase() + "|" + artistName.orEmpty().lowercase()
        val dao = AudioDatabase.getInstance(context).albumInfoCacheDao()
        dao.get(key)?.let { return@withContext it }
        val query = buildString {
            append("release:\"").append(albumName.replace("\"", "")).append('"')
            if (!artistName.isNullOrBlank()) append(" AND artist:\"").append(artistName.replace("\"", "")).append('"')
        }
        val release = search("release", query)?.getAsJsonArray("releases")?.firstOrNull()?.asJsonObject
            ?: return@withContext null
        // Label names from the label-info entries are de-duplicated and joined with ", ", giving
        // an empty string when there are none.
        val labels = release.getAsJsonArray("label-info")
            ?.mapNotNull { it.asJsonObject.obj("label")?.str("name") }
            ?.distinct()?.joinToString(", ").orEmpty()
        val info = MusicBrainzAlbumInfo(
                albumKey = key,
                mbid = release.str("id"),
                disambiguation = release.str("disambiguation"),
                releaseDate = release.str("date"),
                country = release.str("country"),
                status = release.str("status"),
                tags = tagNames(release),
                labels = labels)
        dao.insert(info)
        info
    }

    private fun search(entity: String, query: String): JsonObject? = try {
        JsonParser.parseString(LrcRepository.httpGet(
                "$baseUrl/ws/2/$entity?fmt=json&limit=1&query=" + URLEncoder.encode(query, "UTF-8"))).asJsonObject
    } catch (e: Exception) {
        null
    }

    /**
     * obj and str return null for a missing field or one of the wrong JSON kind, and str also
     * turns blank strings into null.
     */
    private fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

    private fun JsonObject.str(name: String): String? =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }

    /**
     * Tag names are joined with ", ", and a missing tags array gives an empty string.
     */
    private fun tagNames(entity: JsonObject): String =
        entity.getAsJsonArray("tags")?.mapNotNull { it.asJsonObject.str("name") }?.joinToString(", ").orEmpty()

    companion object {
        const val METADATA_SERVER_KEY = "metadata_server_url"
        const val DEFAULT_METADATA_SERVER = "https://musicbrainz.org"
        // LIMIT applies only to recording searches; artist and release lookups ask for one result.
        private const val LIMIT = 25
    }
}
