/*
 * Implements a no-argument function bound to a RoomDatabase receiver whose invoke shuts that
 * database down: it cancels its coroutine scope, stops its invalidation tracker, then closes its
 * connection pool and, if one is set, its support open helper.
 */
package androidx.room

import androidx.room.coroutines.ConnectionPool
import java.io.Closeable
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.cancel

class `RoomDatabase$closeBarrier$1`(
     arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any {
        // The receiver must be a RoomDatabase, or this cast throws ClassCastException.
        val roomDatabase = this.receiver as RoomDatabase
        // Cancel the scope first so no coroutine work is still running when the connections below
        // are closed.
        roomDatabase.coroutineScope.cancel(null)
        roomDatabase.getInvalidationTracker().stop()
        val roomConnectionManager = roomDatabase.connectionManager
        val connectionPool = roomConnectionManager.connectionPool
        (connectionPool as ConnectionPool).close()
        (roomConnectionManager.supportOpenHelper as Closeable?)?.close()
        // Returns Unit because no result is needed.
        return Unit
    }

}
