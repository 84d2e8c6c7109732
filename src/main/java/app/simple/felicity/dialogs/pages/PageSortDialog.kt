/*
 * Shows the stored sort code and order for one page kind as checked chips, then writes each new
 * pick back to preferences keyed by that kind. A map from chip to code serves both directions: it
 * checks the chip whose code is stored, and it turns a checked chip's id back into a code.
 */
package app.simple.felicity.dialogs.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.simple.felicity.databinding.DialogSortPageBinding
import app.simple.felicity.extensions.dialogs.ScopedBottomSheetFragment

/**
 * Sort of a page's songs (arguments "kind" and "default"): the Songs sort codes and the order
 * (0 normal, 1 reversed), stored under page_sort_[kind] and page_order_[kind], which the page's
 * view model reads.
 */
class PageSortDialog : ScopedBottomSheetFragment() {

    private lateinit var binding: DialogSortPageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogSortPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val kind = requireArguments().getString("kind")
        // A missing "kind" argument turns into the text "null" here, so such dialogs share one
        // pair of keys.
        val sortKey = "page_sort_$kind"
        val orderKey = "page_order_$kind"
        // A chip left out of this map is never checked from the stored state, and picking it
        // writes nothing.
        val codes = with(binding) {
            mapOf(title to 7, artist to 2, album to 8, path to 14, dateAdded to 9, dateModified to 10,
                  duration to 11, year to 4, trackNumber to 12, composer to 13)
        }
        // With no stored sort, the page's "default" argument decides which chip starts checked. A
        // stored code that matches no chip leaves every chip unchecked.
        val sort = sharedPreferences.getInt(sortKey, requireArguments().getInt("default"))
        codes.forEach { (chip, code) -> chip.isChecked = code == sort }
        // A stored order other than 0 or 1 leaves both order chips unchecked.
        binding.normal.isChecked = sharedPreferences.getInt(orderKey, 0) == 0
        binding.reversed.isChecked = sharedPreferences.getInt(orderKey, 0) == 1

        // Listeners come after the stored state is shown, so showing it writes nothing back.
        binding.sortByChipGroup.setOnCheckedStateChangeListener { _, ids ->
            val code = codes.entries.firstOrNull { it.key.id == ids.firstOrNull() }?.value ?: return@setOnCheckedStateChangeListener
            sharedPreferences.edit().putInt(sortKey, code).apply()
        }
        binding.sortingStyleChipGroup.setOnCheckedStateChangeListener { _, ids ->
            val order = when (ids.firstOrNull()) {
                binding.normal.id -> 0
                binding.reversed.id -> 1
                else -> return@setOnCheckedStateChangeListener
            }
            sharedPreferences.edit().putInt(orderKey, order).apply()
        }
    }

    companion object {
        /**
         * The values travel as fragment arguments, so they survive the dialog being recreated.
         */
        fun newInstance(kind: String, default: Int) = PageSortDialog().apply {
            arguments = bundleOf("kind" to kind, "default" to default)
        }
    }
}
