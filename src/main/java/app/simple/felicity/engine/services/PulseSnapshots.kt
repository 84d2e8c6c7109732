/*
 * Pushes a snapshot from the service at once, then again every three seconds until the calling
 * coroutine's scope is cancelled.
 */
package app.simple.felicity.engine.services

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun CoroutineScope.pulseSnapshots(service: FelicityPlayerService) {
    service.buildAndPushSnapshot()

    while (isActive) {
        delay(3000.milliseconds)
        service.buildAndPushSnapshot()
    }
}
