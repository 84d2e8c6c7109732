/*
 * Bundles a playlist with its songs and parcels them by reusing Playlist's own parcel format.
 */
package app.simple.felicity.repository.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded

/**
 * A playlist with its songs, joined playlists.id -> playlist_song_cross_ref -> audio.hash.
 */
data class PlaylistWithSongs(
        @Embedded val playlist: Playlist,
        val songs: List<Audio> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The playlist's fields go first and the song list after them, so createFromParcel must
        // hand the parcel to Playlist.CREATOR before it reads the songs.
        playlist.writeToParcel(parcel, flags)
        parcel.writeTypedList(songs)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaylistWithSongs> = object : Parcelable.Creator<PlaylistWithSongs> {
            // A song list that reads back as null becomes an empty list.
            override fun createFromParcel(parcel: Parcel): PlaylistWithSongs = PlaylistWithSongs(
                    Playlist.CREATOR.createFromParcel(parcel),
                    parcel.createTypedArrayList(Audio.CREATOR) ?: emptyList())

            override fun newArray(size: Int): Array<PlaylistWithSongs?> = arrayOfNulls(size)
        }
    }
}
