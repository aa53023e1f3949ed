package app.diff;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.resource.ResourceCallback;

public interface QueryProvider {
    /**
     * The callback may be null.
     */
    List fetch(@NonNull Object resource, @Nullable ResourceCallback resourceCallback);
}
