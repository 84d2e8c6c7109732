/*
 * Resumes a FolderContentsCollector emit call. On resumption, invokeSuspend stores the result,
 * sets the top bit of label and calls owner.emit again with a null value and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.simple.felicity.repository.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ArtistSearchContinuation(
        private val owner: FolderContentsCollector,
        continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    
    var label: Int = 0
    var result: Any? = null
    
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
