/*
 * Pairs an active song list with its shuffled counterpart.
 */
package app.simple.felicity.engine.managers

import app.simple.felicity.repository.models.Audio

private data class QueueResult(val active: List<Audio>, val shuffled: List<Audio>)
