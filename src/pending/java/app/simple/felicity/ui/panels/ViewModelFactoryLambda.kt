/*
 * Produces a ViewModelProvider factory for a `viewModels` delegate, preferring the factory of a
 * lazily resolved owner and falling back to the factory of the fragment passed in. classId chooses
 * which concrete fragment type the fallback casts to, so one class serves many screens. invoke
 * resolves owner.value on first use, and the fragment cast happens only when the owner has no
 * default factory.
 */
package app.simple.felicity.ui.panels

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.simple.felicity.extensions.fragments.MediaFragment
import app.simple.felicity.ui.subpanels.EqualizerPresets
import app.simple.felicity.ui.subpanels.LrcEditor
import app.simple.felicity.ui.subpanels.LyricsSearch
import app.simple.felicity.ui.subpanels.MetadataEditor
import app.simple.felicity.ui.subpanels.MetadataSearch
import app.simple.felicity.ui.subpanels.PreferenceSearch
import kotlin.jvm.internal.Lambda

/**
 * Shared `viewModels` factory lambda: uses the owner's default factory if it has one,
 * otherwise the fragment's own, with [classId] telling which fragment type it is.
 */
class ViewModelFactoryLambda(
    private val fragment: MediaFragment,
    private val owner: Lazy<Any>,
    private val classId: Int
) : Lambda<Any>(0), () -> Any {
    /**
     * owner.value must be a ViewModelStoreOwner or the cast throws. Because of the elvis, the
     * right-hand fragment cast runs only when the owner does not implement
     * HasDefaultViewModelProviderFactory, so classId affects the result only for such owners. In
     * that case, a fragment that is not of the type mapped to its id throws ClassCastException.
     */
    override fun invoke(): Any {
        // Every branch performs the same owner check; only the fallback fragment type differs.
        return when (classId) {
            // Example: classId 0 with an owner lacking a default factory returns the factory of
            // the fragment cast as Year, and throws if the fragment is some other MediaFragment
            // subtype.
            0 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (fragment as Year).defaultViewModelProviderFactory

            1 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (fragment as Milkdrop).defaultViewModelProviderFactory

            2 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (fragment as MostPlayed).defaultViewModelProviderFactory

            3 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (fragment as MostSkipped).defaultViewModelProviderFactory

            4 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (fragment as PlayingQueue).defaultViewModelProviderFactory

            5 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (fragment as Playlists).defaultViewModelProviderFactory

            6 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (fragment as Preferences).defaultViewModelProviderFactory

            7 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (fragment as RecentlyAdded).defaultViewModelProviderFactory

            8 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (fragment as RecentlyPlayed).defaultViewModelProviderFactory

            9 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (fragment as Search).defaultViewModelProviderFactory

            10 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (fragment as Songs).defaultViewModelProviderFactory

            // Ids 11 to 15 fall back to types imported from the subpanels package, while ids 0 to
            // 10 use types from this package.
            11 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (fragment as EqualizerPresets).defaultViewModelProviderFactory

            12 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (fragment as LrcEditor).defaultViewModelProviderFactory

            13 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (fragment as LyricsSearch).defaultViewModelProviderFactory

            14 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (fragment as MetadataEditor).defaultViewModelProviderFactory

            // Any id above 15 or below 0, such as 16 or -1, reaches the else branch and casts the
            // fragment to PreferenceSearch.
            15 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (fragment as MetadataSearch).defaultViewModelProviderFactory

            else -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (fragment as PreferenceSearch).defaultViewModelProviderFactory
        }
    }
}
