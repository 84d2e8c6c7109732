package app.simple.felicity.callbacks;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import app.simple.felicity.repository.models.Album;
import app.simple.felicity.repository.models.Artist;
import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.models.Folder;
import app.simple.felicity.repository.models.Genre;
import app.simple.felicity.repository.models.YearGroup;

/**
 * Taps and long presses on the rows of the app's lists. Every method does nothing unless
 * overridden, so a screen implements only the rows it shows. Written in Java so that Kotlin
 * screens may declare the views nullable or not (a row without a cover passes a null view).
 */
public interface GeneralAdapterCallbacks {
    default void onSongClicked(int index, View view, List<Audio> songs) {
    }

    default void onSongLongClicked(List<Audio> songs, int index, ImageView view) {
    }

    default void onAlbumClicked(int index, View view, List<Album> albums) {
    }

    default void onAlbumLongClicked(List<Album> albums, int index, ImageView view) {
    }

    default void onArtistClicked(int index, View view, List<Artist> artists) {
    }

    default void onArtistLongClicked(List<Artist> artists, int index, ImageView view) {
    }

    default void onGenreClicked(Genre genre, View view) {
    }

    default void onFolderClicked(Folder folder, View view) {
    }

    default void onYearGroupClicked(YearGroup group, View view) {
    }

    default void onComposerClicked(int index, View view, List<?> list) {
    }

    default void onComposerLongClicked(List<?> list, int index, ImageView view) {
    }
}
