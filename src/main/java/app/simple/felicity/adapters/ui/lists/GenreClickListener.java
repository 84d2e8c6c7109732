/*
 * Sends a click on a genre row to the adapter's callbacks together with the genre captured at
 * construction and the clicked view.
 */
package app.simple.felicity.adapters.ui.lists;

import android.view.View;

import app.simple.felicity.repository.models.Genre;
import app.simple.felicity.callbacks.GeneralAdapterCallbacks;

public final class GenreClickListener implements View.OnClickListener {
    public final int classId;
    public final AdapterYear adapterGenres;
    public final Genre genre;

    public GenreClickListener(AdapterYear adapterGenres, Genre genre, int classId) {
        this.classId = classId;
        this.adapterGenres = adapterGenres;
        this.genre = genre;
    }

    // Every variant of this listener forwards the click the same way.
    @Override
    public void onClick(View v) {
        // Read at click time, so callbacks set later still apply; with none set the click does
        // nothing.
        GeneralAdapterCallbacks callbacks = adapterGenres.callbacks;
        if (callbacks != null) {
            callbacks.onGenreClicked(genre, v);
        }
    }
}
