/*
 * Gives consumers the bookmarks flow taken from the injected manager and keeps the manager itself
 * for any other calls.
 */
package app.simple.felicity.viewmodels.player;

import android.app.Application;

import app.simple.felicity.extensions.viewmodels.WrappedViewModel;
import app.simple.felicity.managers.BookmarksManager;

import kotlinx.coroutines.flow.StateFlow;

/**
 * A [WrappedViewModel] that exposes the bookmarks held by
 * [BookmarksManager] to the consumers.
 */
public final class BookmarksViewModel extends WrappedViewModel {
    public final BookmarksManager bookmarksManager;
    public final StateFlow bookmarks;

    public BookmarksViewModel(Application application, BookmarksManager bookmarksManager) {
        super(application);
        this.bookmarksManager = bookmarksManager;
        // Read once here, so this field keeps whichever flow the manager returned at construction
        // time.
        bookmarks = bookmarksManager.getBookmarks();
    }
}
