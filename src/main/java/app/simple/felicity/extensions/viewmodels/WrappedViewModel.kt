package app.simple.felicity.extensions.viewmodels

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Base of the app's view models: holds the application and a [warning] channel that screens
 * observe to show short messages.
 */
open class WrappedViewModel(application: Application) : AndroidViewModel(application) {

    val warning: MutableLiveData<String> = MutableLiveData()

    fun getString(@StringRes resId: Int): String {
        return getApplication<Application>().getString(resId)
    }
}
