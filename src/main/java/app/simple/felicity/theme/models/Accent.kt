package app.simple.felicity.theme.models

/**
 * An accent: a name and two colours. [identifier] is the value stored in the preferences.
 */
open class Accent(val name: String, val primaryAccentColor: Int, val secondaryAccentColor: Int) {

    open val identifier: String
        get() = name

    override fun toString(): String = "Accent($identifier)"
}
