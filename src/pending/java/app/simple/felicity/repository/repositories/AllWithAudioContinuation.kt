/*
 * Holds the suspended state of an ArtFlowHomeCollector emit call. The collection, list, iterator
 * and collector fields and five saved integers hold values across the suspension, and label marks
 * where emit continues. The Suppress annotation allows access to the internal ContinuationImpl
 * base.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.simple.felicity.repository.repositories

import app.simple.felicity.ui.home.ArtFlowHomeCollector

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.flow.FlowCollector

class AllWithAudioContinuation(
        private val owner: ArtFlowHomeCollector,
        continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    
    var collection: Collection<Any?>? = null
    var list: List<Any?>? = null
    var iterator: Iterator<Any?>? = null
    var collector: FlowCollector<Any?>? = null
    var label: Int = 0
    var result: Any? = null
    
    var savedInt0: Int = 0
    var savedInt1: Int = 0
    var savedInt2: Int = 0
    var savedInt3: Int = 0
    var savedInt4: Int = 0
    
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of label and leaves its lower bits as they are, then re-enters emit
        // with this object.
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
