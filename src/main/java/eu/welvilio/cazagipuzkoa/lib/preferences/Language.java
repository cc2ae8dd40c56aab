/*
 * Defines the supported languages, each with a display name, an ISO key, and a code returned by
 * getCakeKey. getEntries and getEntriesValues build parallel arrays indexed by ordinal. For
 * example, index 0 holds "Euskara" in the first array and "eu" in the second. makeFromIsoKey maps
 * a stored ISO key back to its constant.
 */
package eu.welvilio.cazagipuzkoa.lib.preferences;

public enum Language {

    EUSKARA("Euskara", "eu", "eus"), CASTELLANO("Castellano", "es", "spa");

    private final String name;
    private final String key;
    private final String cakeKey;

    Language(String name, String key, String cakeKey) {
        this.name = name;
        this.key = key;
        this.cakeKey = cakeKey;
    }

    public String getName() {
        return name;
    }

    public String getIsoKey() {
        return key;
    }

    public String getCakeKey() {
        return cakeKey;
    }

    /**
     * The match is exact and case-sensitive; an unknown key, or null, falls through and throws.
     */
    public static Language makeFromIsoKey(String iso) {
        for (Language lang : values()) {
            if (lang.getIsoKey().equals(iso)) {
                return lang;
            }
        }
        throw new IllegalArgumentException("No language defined for the key " + iso);
    }

    public static CharSequence[] getEntries() {
        CharSequence[] entries = new CharSequence[values().length];
        for(Language lang : values()) {
            // Indexing by ordinal keeps names and ISO keys at the same positions in both arrays.
            entries[lang.ordinal()] = lang.getName();
        }

        return entries;
    }

    public static CharSequence[] getEntriesValues() {
        CharSequence[] entries = new CharSequence[values().length];
        for(Language lang : values()) {
            entries[lang.ordinal()] = lang.getIsoKey();
        }

        return entries;
    }
}
