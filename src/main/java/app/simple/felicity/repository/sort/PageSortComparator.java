/*
 * Compares two items in one of three ways chosen by classId: ascending or descending by the
 * Comparable a stored selector function returns, or by how closely each audio title matches a
 * stored search query. The selector field holds either the function or the query string, so
 * classId must match what the constructor stored.
 */
package app.simple.felicity.repository.sort;

import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.utils.AudioUtils;
import app.simple.felicity.viewmodels.panels.SearchViewModel;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class PageSortComparator implements Comparator {

    public final byte classId;
    public final Object selector;

    /**
     * The view model argument is not kept, and classId 2 sends every comparison to the query
     * ranking in the default branch.
     */
    public PageSortComparator(SearchViewModel viewModel, String str) {
        this.classId = (byte) (2);
        this.selector = str;
    }

    public PageSortComparator(Function1 lambda, byte b) {
        this.classId = b;
        this.selector = lambda;
    }

    @Override // java.util.Comparator
    public final int compare(Object t1, Object t2) {
        switch (this.classId) {
            case 0:
                Function1 ascending = (Function1) this.selector;
                return ((Comparable) ascending.invoke(t1)).compareTo((Comparable) ascending.invoke(t2));
            case 1:
                Function1 descending = (Function1) this.selector;
                return ((Comparable) descending.invoke(t2)).compareTo((Comparable) descending.invoke(t1));
            default:
                // Rank titles by how closely they match the query: exact, prefix, contains, none
                String properTitle = AudioUtils.getProperTitle((Audio) t1);
                String query = (String) this.selector;
                Integer firstRank = properTitle.equalsIgnoreCase(query) ? 0 : StringsKt.startsWith(properTitle, query, true) ? 1 : StringsKt.contains(properTitle, query, true) ? 2 : 3;
                String properTitle2 = AudioUtils.getProperTitle((Audio) t2);
                // Ties compare as 0. For query "love", both "Love" and "LOVE" rank 0, ahead of
                // "Lovely" at 1, "True Love" at 2 and "Rain" at 3.
                return ((Comparable) firstRank).compareTo(properTitle2.equalsIgnoreCase(query) ? 0 : StringsKt.startsWith(properTitle2, query, true) ? 1 : StringsKt.contains(properTitle2, query, true) ? 2 : 3);
        }
    }
}
