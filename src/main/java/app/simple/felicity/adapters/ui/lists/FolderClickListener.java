/*
 * Sends a click on a folder row to the adapter's callbacks together with the folder captured at
 * construction and the clicked view.
 */
package app.simple.felicity.adapters.ui.lists;

import android.view.View;

import app.simple.felicity.repository.models.Folder;
import app.simple.felicity.callbacks.GeneralAdapterCallbacks;

public final class FolderClickListener implements View.OnClickListener {
    public final int classId;
    public final AdapterYear adapterFolders;
    public final Folder folder;

    public FolderClickListener(AdapterYear adapterFolders, Folder folder, int classId) {
        this.classId = classId;
        this.adapterFolders = adapterFolders;
        this.folder = folder;
    }

    // Every variant of this listener forwards the click the same way.
    @Override
    public void onClick(View v) {
        // Read at click time, so callbacks set later still apply; with none set the click does
        // nothing.
        GeneralAdapterCallbacks callbacks = adapterFolders.callbacks;
        if (callbacks != null) {
            callbacks.onFolderClicked(folder, v);
        }
    }
}
