/*
 * Decides whether two objects, each with its DataProvider, match.
 */
package app.update.rules;

import diff2.DataProvider;

public interface ViewMatcher {

    boolean matches(Object first, Object second, DataProvider firstProvider, DataProvider secondProvider);
}
