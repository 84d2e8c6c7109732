/*
 * Dispatches one two-argument function call to one of several unrelated actions, chosen by
 * classId: running a transaction block on the bound RoomDatabase, showing an apply/delete popup
 * for an equalizer preset, or building a broadcast PendingIntent for a widget action. Each branch
 * casts the bound receiver, so its type must match the branch.
 */
package androidx.room

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import app.simple.felicity.R
import app.simple.felicity.decorations.views.PopupMenuItem
import app.simple.felicity.decorations.views.SharedScrollViewPopup
import app.simple.felicity.repository.models.EqualizerPreset
import app.simple.felicity.ui.subpanels.EqualizerPresets
import app.simple.felicity.ui.subpanels.`EqualizerPresets$$ExternalSyntheticLambda0`
import app.simple.felicity.widget.FelicityWidgetProvider
import app.simple.felicity.widget.WidgetActionReceiver
import kotlin.coroutines.Continuation
import kotlin.jdk7.AutoCloseableKt
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

// classId selects which of the merged function references this instance stands for.
class `RoomDatabase$createConnectionManager$2`(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val classId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    /**
     * Both arguments are cast separately in each branch, so a wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                // Branches 0 and 1 make the same call, and p1 and p2 may be null here.
                return AutoCloseableKt.compatTransactionCoroutineExecute(receiver as RoomDatabase, p1 as Function1<Any?, Any?>?, p2 as Continuation<Any?>?)
            }

            1 -> {
                return AutoCloseableKt.compatTransactionCoroutineExecute(receiver as RoomDatabase, p1 as Function1<Any?, Any?>?, p2 as Continuation<Any?>?)
            }

            2 -> {
                val preset = p1 as EqualizerPreset
                val view = p2 as View
                val receiver = receiver as EqualizerPresets
                // The popup is anchored to the tapped view, and its selection handler captures
                // both this screen and the preset.
                SharedScrollViewPopup(
                        receiver.requireContainerView(), view, listOf(PopupMenuItem(R.string.apply_preset, 0, null, 14), PopupMenuItem(R.string.delete, 0, null, 14)),
                        `EqualizerPresets$$ExternalSyntheticLambda0`(receiver, preset, 0),
                        `InvalidationTracker$$ExternalSyntheticLambda0`(13), true
                ).show()
                return Unit
            }

            else -> {
                // Every classId other than 0, 1 or 2 lands here.
                val context = p1 as Context
                p2 as String
                receiver as FelicityWidgetProvider
                // Different action strings usually get different request codes, so their
                // PendingIntents stay separate.
                val requestCode = p2.hashCode()
                // The intent names WidgetActionReceiver explicitly and carries no data URI.
                return PendingIntent.getBroadcast(context, requestCode, Intent(p2, null, context, WidgetActionReceiver::class.java), 201326592)
            }
        }
    }

}
