/*
 * Adds nothing to WrappedViewModel; its only member is the constructor, which passes the
 * application up.
 */
package app.simple.felicity.viewmodels.player;

import android.app.Application;

import app.simple.felicity.extensions.viewmodels.WrappedViewModel;

public final class LrcSearchViewModel extends WrappedViewModel {

    public LrcSearchViewModel(Application application) {
        super(application);
    }
}
