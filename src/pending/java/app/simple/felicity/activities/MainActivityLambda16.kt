/*
 * Opens one of `MainActivity`'s option menus for a song list, passing the activity, the list, the
 * callback and the clicked view. Three constructors fix `classId` by their parameter order: list
 * first gives 0, activity then list gives 1, and callback first gives 2. The fourth constructor
 * takes `classId` explicitly, which is the only way to reach the delete options (3) or the
 * fallback menu.
 */
package app.simple.felicity.activities

import android.view.View
import app.simple.felicity.repository.models.Audio

class MainActivityLambda16 : View.OnClickListener {
    val classId: Int
    val first: MainActivity
    val second: List<Audio>
    val third: Function0<Unit>
    constructor(activity: MainActivity, list: List<Audio>, `function`: Function0<Unit>) {
        this.classId = 1
        this.first = activity
        this.second = list
        this.third = `function`
    }

    /**
     * Any value outside 0 to 3 ends in `showMoreOptions`; for example, 5 opens the more-options
     * menu.
     */
    constructor(activity: MainActivity, `function`: Function0<Unit>, list: List<Audio>, classId: Int) {
        this.classId = classId
        this.first = activity
        this.third = `function`
        this.second = list
    }

    constructor(list: List<Audio>, activity: MainActivity, `function`: Function0<Unit>) {
        this.classId = 0
        this.second = list
        this.first = activity
        this.third = `function`
    }

    constructor(`function`: Function0<Unit>, activity: MainActivity, list: List<Audio>) {
        this.classId = 2
        this.third = `function`
        this.first = activity
        this.second = list
    }

    /**
     * Every branch receives the same three stored values plus the clicked view.
     */
    public override fun onClick(view: View) {
        when (this.classId) {
            0 -> MainActivity.showSortOptions(this.first, this.second, this.third, view)
            1 -> MainActivity.showFilterOptions(this.first, this.second, this.third, view)
            2 -> MainActivity.showPlaylistOptions(this.first, this.second, this.third, view)
            3 -> MainActivity.showDeleteOptions(this.first, this.second, this.third, view)
            else -> MainActivity.showMoreOptions(this.first, this.second, this.third, view)
        }
    }
}
