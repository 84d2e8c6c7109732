package app.simple.felicity.extensions.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Factory producer for ViewModel instances of a [BasePlayerFragment]
 *
 * This producer supplies the ViewModelProvider.Factory of the lazily resolved
 * owner, falling back to the fragment's own default factory.
 *
 * @param fragment The fragment whose default factory is used as a fallback
 * @param ownerDelegate A lazy reference to the owner's ViewModelStoreOwner
 */
class DefaultViewModelFactoryProducer(
        private val fragment: BasePlayerFragment,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Creates the appropriate factory for the ViewModel
     *
     * If the owner is a HasDefaultViewModelProviderFactory, we use its factory.
     * Otherwise, we fall back to the fragment's default factory.
     *
     * @return A ViewModelProvider.Factory that can create the requested ViewModel
     */
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate.value resolves the owner only when a factory is first requested,
        // not when this producer is built. An owner without HasDefaultViewModelProviderFactory
        // falls back to the fragment's factory, so a factory is always returned.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
