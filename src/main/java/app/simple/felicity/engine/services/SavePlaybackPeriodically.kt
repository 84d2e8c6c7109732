/*
 * Saves the service's playback state to the database every ten seconds while the scope is active;
 * the first save comes after one delay, not at start.
 */
package app.simple.felicity.engine.services

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun CoroutineScope.savePlaybackPeriodically(service: FelicityPlayerService) {
    while (isActive) {
        delay(10000.milliseconds)
        service.savePlaybackStateToDatabase()
    }
}
