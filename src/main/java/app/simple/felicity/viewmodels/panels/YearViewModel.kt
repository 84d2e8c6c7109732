/*
 * Groups the library's songs by year and publishes the groups as a state flow, sorted again
 * whenever the songs or either year sort preference change.
 */
package app.simple.felicity.viewmodels.panels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.repository.models.YearGroup
import app.simple.felicity.repository.repositories.AudioRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class YearViewModel(application: Application, private val audioRepository: AudioRepository) : AndroidViewModel(application) {

    @Suppress("UNCHECKED_CAST")
    val years: StateFlow<List<YearGroup>> = combine(audioRepository.allAudio, LibraryFlows.preferenceTicks(SORT, ORDER)) { songs, _ ->
        sort(LibraryGroups.years(songs))
    }.flowOn(Dispatchers.Default)
        .catch { (this as FlowCollector<Any?>).emitLoadError(0, it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private fun sort(list: List<YearGroup>): List<YearGroup> {
        // Codes written by DialogYearSort: 4 year, 3 number of songs.
        val sorted = when (LibraryFlows.int(SORT, 4)) {
            // Code 3 sorts by song count. Every other value, unknown ones included, falls through
            // to the year sort.
            3 -> list.sortedBy { it.songCount }
            else -> list.sortedBy { it.year?.toIntOrNull() ?: Int.MIN_VALUE }
        }
        // Only order 1 reverses the list. Example: years 2005, null, abc and 1999 sort as null,
        // abc, 1999, 2005, because unparsable years count as Int.MIN_VALUE and the stable sort
        // keeps their input order. Order 1 then gives 2005, 1999, abc, null.
        return if (LibraryFlows.int(ORDER, 0) == 1) sorted.reversed() else sorted
    }

    companion object {
        const val SORT = "year_sort_style"
        const val ORDER = "year_sort_order"
    }
}
