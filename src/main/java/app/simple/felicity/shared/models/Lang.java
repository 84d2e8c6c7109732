/*
 * Immutable pair of a language name and a locale code, compared and hashed by the value of both
 * fields so that equal pairs match in sets and maps.
 */
package app.simple.felicity.shared.models;

public final class Lang {
    public final String language;
    public final String localeCode;

    public Lang(String language, String localeCode) {
        this.language = language;
        this.localeCode = localeCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Lang)) return false;
        Lang lang = (Lang) o;
        // Both fields must be non-null here and in hashCode, because each one is dereferenced
        // directly; two objects are equal only when both strings match exactly.
        return this.language.equals(lang.language) && this.localeCode.equals(lang.localeCode);
    }

    @Override
    public int hashCode() {
        int result = this.language.hashCode();
        result = 31 * result + this.localeCode.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Lang(language=" + this.language + ", localeCode=" + this.localeCode + ')';
    }
}
