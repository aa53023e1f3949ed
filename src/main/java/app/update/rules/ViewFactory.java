/*
 * Builds a BindPayload from two objects and their DataProviders.
 */
package app.update.rules;

import delegate.BindPayload;

import diff2.DataProvider;

public interface ViewFactory {

    BindPayload createView(Object first, Object second, DataProvider firstProvider, DataProvider secondProvider);
}
