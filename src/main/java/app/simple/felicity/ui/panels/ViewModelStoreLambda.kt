/*
 * Supplies, on demand, either a view model store or creation extras from a lazily resolved owner,
 * chosen by an integer id fixed at construction. The class is a zero-argument function, so it can
 * be passed wherever a `() -> Any` producer is expected. Each call to invoke reads owner.value,
 * which resolves the Lazy on first use, and then branches on classId.
 */
package app.simple.felicity.ui.panels

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Shared `viewModels` lambda: [classId] picks whether the owner's view model store
 * or its default creation extras are returned.
 */
class ViewModelStoreLambda(
    private val owner: Lazy<Any>,
    private val classId: Int
) : Lambda<Any>(0), () -> Any {
    /**
     * Every branch casts owner.value to ViewModelStoreOwner, so a value of any other type throws
     * ClassCastException instead of returning null. Even ids 0 to 18 return the store and odd ids
     * 1 to 19 return extras, but from 20 on the ids no longer alternate, so read the table before
     * reusing an id.
     */
    override fun invoke(): Any {
        return when (classId) {
            0 -> (owner.value as ViewModelStoreOwner).viewModelStore
            // Extras come from the owner only when it also implements
            // HasDefaultViewModelProviderFactory. Otherwise the as? cast yields null and the elvis
            // returns CreationExtras.Empty, so this branch never returns null.
            1 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty

            2 -> (owner.value as ViewModelStoreOwner).viewModelStore
            3 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty

            4 -> (owner.value as ViewModelStoreOwner).viewModelStore
            5 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty

            6 -> (owner.value as ViewModelStoreOwner).viewModelStore
            7 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty

            8 -> (owner.value as ViewModelStoreOwner).viewModelStore
            9 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty

            10 -> (owner.value as ViewModelStoreOwner).viewModelStore
            11 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty

            12 -> (owner.value as ViewModelStoreOwner).viewModelStore
            13 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty

            14 -> (owner.value as ViewModelStoreOwner).viewModelStore
            15 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty

            16 -> (owner.value as ViewModelStoreOwner).viewModelStore
            17 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty

            18 -> (owner.value as ViewModelStoreOwner).viewModelStore
            19 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty

            // Id 20 returns extras, although the even ids before it return the store; for example,
            // classId 20 yields the owner's creation extras or CreationExtras.Empty.
            20 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty

            21 -> (owner.value as ViewModelStoreOwner).viewModelStore
            22 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty

            // Ids 23 and 24 both return the store, so consecutive ids here do not alternate.
            23 -> (owner.value as ViewModelStoreOwner).viewModelStore
            24 -> (owner.value as ViewModelStoreOwner).viewModelStore
            25 -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty

            26 -> (owner.value as ViewModelStoreOwner).viewModelStore
            27 -> (owner.value as ViewModelStoreOwner).viewModelStore
            // Ids 26, 27 and 28 return the store; any id above 28 or below 0, such as 29 or -1,
            // reaches the else branch and gets creation extras.
            28 -> (owner.value as ViewModelStoreOwner).viewModelStore
            else -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
