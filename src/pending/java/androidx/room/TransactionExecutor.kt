/*
 * Runs submitted tasks one at a time on a backing executor. execute() queues a wrapper for each
 * task and starts the chain only when nothing is active. scheduleNext() moves the next wrapper
 * into active and hands it to the executor. In kind 0 the wrapper is a TaskRunnable, which calls
 * scheduleNext() once its task finishes. The queue and active are read and written only under
 * syncLock.
 */
package androidx.room

import androidx.activity.ComponentActivityRunnable
import com.bumptech.glide.util.Executors1
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs the queued tasks one at a time on the wrapped executor.
 * [kind] selects the variant: 0 for a plain [Executor], 1 for [Executors1].
 */
class TransactionExecutor : Executor{
    /**
     * Fixed by the constructor that was used; it picks both the wrapper type and the way the
     * executor is called.
     */
    val kind: Byte
    constructor(executor: Executor) {
        kind = 0
        this.executor = executor
    }

    val executor: Executor
    /**
     * tasks holds the waiting wrappers, and active is the one last handed to the executor.
     */
    val tasks: ArrayDeque<Runnable> = ArrayDeque<Runnable>()
    var active: Runnable? = null
    val syncLock = Any()

    constructor(executor: Executors1) {
        kind = 1
        this.executor = executor
    }

    override fun execute(runnable: Runnable) {

        when(kind.toInt()) {
            0 -> {
                synchronized(syncLock) {
                    tasks.offer(TaskRunnable(runnable, this, kind))
                    if (active == null) {
                        scheduleNext()
                    }
                }
            }
            else -> {
                synchronized(syncLock) {
                    tasks.add(ComponentActivityRunnable(this, runnable, kind))
                    if (active == null) {
                        scheduleNext()
                    }
                }
            }
        }

    }

    fun scheduleNext() {
        when(kind.toInt()) {
            0 -> {
                synchronized(syncLock) {
                    // poll returns null when the queue is empty, which leaves active null so that
                    // the next execute() starts a new run.
                    if (tasks.poll().also { active = it } != null) {
                        executor.execute(active)
                    }
                }
            }
            else -> {
                synchronized(syncLock) {
                    if (tasks.poll().also { active = it } != null) {
                        (executor as Executors1).execute(active)
                    }
                }
            }
        }
    }
}
