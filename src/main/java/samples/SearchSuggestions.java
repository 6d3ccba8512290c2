/*
 * Acts as a map whose lookups compute suggestions: the key is treated as typed text and the value
 * is the list of cuisine names that start with it, ignoring case.
 */
package samples;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Set;

/**
 * Class that provides a list of cuisine suggestions for an autocomplete text field.
 */
public class SearchSuggestions extends AbstractMap {

    private String[] types = {"Salvadoran", "Sandwiches", "Scandinavian",
            "Seafood", "Sicilian", "Soul Food", "South African",
            "South American", "Southeast Asian", "Southern", "Southwestern",
            "Spanish", "Steakhouse", "Sushi", "Swedish", "Swiss"};

    /**
     * Matches keep array order, so "sou" gives Soul Food through Southwestern, six names. An empty
     * key matches all sixteen; a null key throws NullPointerException at toString.
     */
    public Object get(Object key) {
        ArrayList suggestions = new ArrayList();

        String currentValue = key.toString().toLowerCase();

        for (int i = 0; i < types.length; i++) {
            if (types[i].toLowerCase().startsWith(currentValue)) {
                suggestions.add(types[i]);
            }
        }
        return suggestions;
    }

    public Set entrySet() {
        return null;
    }

}
