package app.diff;

import androidx.annotation.Nullable;

import java.util.List;

import diff2.DataProvider;

public interface QueryProvider {
    /**
     * The data provider may be null.
     */
    List fetch(Object resource, @Nullable DataProvider dataProvider);
}
