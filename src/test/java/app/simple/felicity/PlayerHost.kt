package app.simple.felicity

import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaLibraryService
import app.simple.felicity.engine.services.FelicityPlayerService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The host binds services on its own; under Robolectric the test does it: the real player service
 * is created and handed to the activity's bindService, and destroyed after the test.
 */
object PlayerHost {
    var service: ServiceController<FelicityPlayerService>? = null
        private set

    @JvmStatic
    fun bindPlayerService() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildService(FelicityPlayerService::class.java).create()
        service = controller
        val component = ComponentName(app, FelicityPlayerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
                component, controller.get().onBind(Intent(MediaLibraryService.SERVICE_INTERFACE).setComponent(component)))
    }

    @JvmStatic
    fun release() {
        service?.destroy()
        service = null
    }
}
