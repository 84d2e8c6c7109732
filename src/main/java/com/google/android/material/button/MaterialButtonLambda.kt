/*
 * Acts as several single-method callbacks in one class. The constructor's classId picks which
 * behaviour an interface method runs, and target holds the object that behaviour casts and works
 * on. The callbacks cover turning shape corner sizes into relative ones, Gson-style object
 * construction, a seekbar label, handling activity results (an artist image pick or a granted
 * folder tree) and applying window insets. Both values are fixed at construction, so each instance
 * serves one role. Calling a method whose cast does not match target throws ClassCastException.
 */
package com.google.android.material.button

import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.edit
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.simple.felicity.decorations.miniplayer.MiniPlayer
import app.simple.felicity.decorations.seekbars.FelicitySeekbar
import app.simple.felicity.extensions.fragments.MediaFragment
import app.simple.felicity.models.SeekbarState
import app.simple.felicity.preferences.SharedPreferences
import app.simple.felicity.ui.preferences.sub.MusicFolders
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// classId selects which of the merged callbacks this instance acts as; target is its captured value.
class MaterialButtonLambda(val classId: Int, val target: Any) : FelicitySeekbar.RightLabelProvider, OnApplyWindowInsetsListener, ActivityResultCallback<Any?>, ShapeAppearanceModel.CornerSizeUnaryOperator, ObjectConstructor<Any> {
    /**
     * Divides an absolute corner size by the shorter side of the target RectF. For a 200×100 rect,
     * a 20px corner becomes RelativeCornerSize(0.2). Sizes that are already relative are returned
     * unchanged.
     */
    override fun apply(size: CornerSize): CornerSize {
        val rect = target as RectF
        return if (size is RelativeCornerSize) size else {
            RelativeCornerSize(
                size.getCornerSize(rect) / min(
                    rect.width(),
                    rect.height()
                )
            )
        }
    }

    override fun construct(): Any? {
        // Id 10 treats target as a no-arg Constructor. Any other id treats target as a Class and
        // allocates it without running a constructor.
        when (classId) {
            10 -> {
                val constructor = target as Constructor<*>
                var instance: Any? = null
                try {
                    instance = constructor.newInstance()
                } catch (e: InstantiationException) {
                    // InstantiationException is raised for types such as abstract classes, which
                    // cannot be instantiated.
                    throw RuntimeException(
                        "Failed to invoke constructor '"
                                + ReflectionHelper.constructorToString(constructor) + "' with no args", e
                    )
                } catch (e: InvocationTargetException) {
                    // Passes the cause on, so the exception the constructor itself threw is
                    // reported, not the reflection wrapper.
                    throw JsonIOException(
                        "Failed to invoke constructor '"
                                + ReflectionHelper.constructorToString(constructor) + "' with no args",
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw JsonIOException(
                        "Unexpected IllegalAccessException occurred (Gson 2.14.0"
                                + "). Certain ReflectionAccessFilter features require Java >= 9 to work correctly."
                                + " If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
                return instance
            }

            else -> {
                val type = target as Class<*>
                var newInstance: Any? = null
                try {
                    // Unsafe allocation skips every constructor, so the new object's fields keep
                    // their JVM default values until they are filled in.
                    newInstance = UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        ("Unable to create instance of " + type + ". Registering an InstanceCreator"
                                + " or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."), e
                    )
                }
                return newInstance
            }
        }
    }


    override fun getLabel(position: Float, waveX: Float, waveY: Float): String {
        val seekbarState = target as SeekbarState
        // A null label from the provider becomes "", so the seekbar always gets a String.
        return seekbarState.rightLabelProvider.invoke(position, waveX, waveY) ?: ""
    }

    override fun onActivityResult(o: Any?) {
        // Id 4 finishes an image pick for an artist. Any other id stores a document-tree folder
        // grant.
        when (classId) {
            4 -> {
                val fragment = target as MediaFragment
                val uri = o as Uri?
                val artistSnapshot = fragment.pendingArtistForImagePick
                // With no pending artist, this result does not belong to an image pick and is
                // ignored.
                if (artistSnapshot == null) {
                    return
                }
                // The pending artist is cleared before the null-uri check. A cancelled pick
                // therefore also discards it, and a later result cannot reuse it.
                fragment.pendingArtistForImagePick = null
                if (uri == null) {
                    return
                }
                val artistName = artistSnapshot.name ?: return
                // Runs on the IO dispatcher in the view's lifecycle scope, so the work is
                // cancelled when the fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.launchSharing(uri, fragment.context, artistName, artistSnapshot)
                }
            }

            else -> {
                val folders = target as MusicFolders
                val uri = o as Uri?
                if (uri != null) {
                    // Takes a persistable permission so read and write access to the tree outlasts
                    // the current process.
                    folders.requireContext().contentResolver.takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    val uriString = uri.toString()
                    val prefs = SharedPreferences.getSharedPreferences()
                    val current = prefs.getStringSet("saf_granted_tree_uris", emptySet()) ?: emptySet()
                    // Copies into a new set because the set from getStringSet must not be changed
                    // in place. Adding a uri that is already stored leaves the set as it was.
                    val updated = LinkedHashSet(current).apply { add(uriString) }
                    prefs.edit { putStringSet("saf_granted_tree_uris", updated) }
                    folders.refreshList()
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Id 2 places the MiniPlayer around the system bars. Any other id reports the status bar
        // height to a callback. The insets are always returned unconsumed.
        when (classId) {
            2 -> {
                val p = target as MiniPlayer
                val sb = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Recorded in both layout modes, before any early return.
                p.navBarInsetPx = sb.bottom
                if (!p.isFlatMode) {
                    // If the view has no margin params, no margin is set, but the nav bar inset is
                    // already stored.
                    val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return insets
                    val m = p.baseSideMarginPx
                    // In floating mode each side is the base margin plus the bar inset. For
                    // example, a base of 16 and a bottom inset of 48 give a bottom margin of 64.
                    lp.leftMargin = m + sb.left
                    lp.topMargin = m
                    lp.rightMargin = m + sb.right
                    lp.bottomMargin = m + sb.bottom
                    view.layoutParams = lp
                } else {
                    // In flat mode only the top keeps the base margin; the other sides take just
                    // the bar insets.
                    val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return insets
                    lp.leftMargin = sb.left
                    lp.topMargin = p.baseSideMarginPx
                    lp.rightMargin = sb.right
                    lp.bottomMargin = sb.bottom
                    view.layoutParams = lp
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val listener = target as (Int) -> Unit
                val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                // Only the top status bar inset reaches the listener.
                listener.invoke(statusBars.top)
            }
        }
        return insets
    }

}
