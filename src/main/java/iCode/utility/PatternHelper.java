/*
 * Lazily created singleton that compiles the given regular expression on each call and reports
 * whether it occurs anywhere in the input, optionally ignoring case.
 */
package iCode.utility;

import java.util.regex.Pattern;

public class PatternHelper {
    private static PatternHelper patternHelper = null;

    public static PatternHelper getInstance() {
        if (patternHelper == null) {
            patternHelper = new PatternHelper();
        }
        return patternHelper;
    }

    public boolean isValidPattern(String pattern, String toBeMatched, boolean caseInsensitive) {

        Pattern compiled = caseInsensitive ? Pattern.compile(pattern, Pattern.CASE_INSENSITIVE) : Pattern.compile(pattern);
        // Uses find rather than matches, so "ab" is found in "cab".
        return compiled.matcher(toBeMatched).find();
    }
}
