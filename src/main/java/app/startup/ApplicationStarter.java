/*
 * Abstract holder of a static start hook whose body is empty.
 */
package app.startup;

import android.app.Application;

import androidx.annotation.NonNull;

public abstract class ApplicationStarter {

    public static void start(@NonNull Application app) {
    }
}
