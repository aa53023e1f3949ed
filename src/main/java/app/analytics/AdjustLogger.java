package app.analytics;

import com.adjust.sdk.ILogger;
import com.adjust.sdk.LogLevel;

import java.util.Locale;

import logging.Logger2;

/**
 * Sends the Adjust SDK's log lines to the app's log under the tag "Adjust". Lines below the set
 * level are dropped; once locked, the level no longer changes.
 */
public class AdjustLogger implements ILogger {

    private static final String TAG = "Adjust";

    private LogLevel logLevel = LogLevel.INFO;
    private boolean locked;

    @Override
    public void setLogLevel(LogLevel logLevel, boolean isProductionEnvironment) {
        if (!locked) {
            this.logLevel = logLevel;
        }
    }

    @Override
    public void setLogLevelString(String logLevelString, boolean isProductionEnvironment) {
        if (logLevelString == null) {
            return;
        }
        try {
            setLogLevel(LogLevel.valueOf(logLevelString.toUpperCase(Locale.ENGLISH)), isProductionEnvironment);
        } catch (IllegalArgumentException e) {
            Logger2.warn(TAG, "unknown log level " + logLevelString);
        }
    }

    private boolean allows(LogLevel level) {
        return level.getAndroidLogLevel() >= logLevel.getAndroidLogLevel();
    }

    private static String format(String message, Object... parameters) {
        try {
            return parameters == null || parameters.length == 0 ? message : String.format(Locale.ENGLISH, message, parameters);
        } catch (Exception e) {
            return message;
        }
    }

    @Override
    public void verbose(String message, Object... parameters) {
        if (allows(LogLevel.VERBOSE)) {
            Logger2.verbose(TAG, format(message, parameters));
        }
    }

    @Override
    public void debug(String message, Object... parameters) {
        if (allows(LogLevel.DEBUG)) {
            Logger2.debug(TAG, format(message, parameters));
        }
    }

    @Override
    public void info(String message, Object... parameters) {
        if (allows(LogLevel.INFO)) {
            Logger2.info(TAG, format(message, parameters));
        }
    }

    @Override
    public void warn(String message, Object... parameters) {
        if (allows(LogLevel.WARN)) {
            Logger2.warn(TAG, format(message, parameters));
        }
    }

    @Override
    public void warnInProduction(String message, Object... parameters) {
        Logger2.warn(TAG, format(message, parameters));
    }

    @Override
    public void error(String message, Object... parameters) {
        if (allows(LogLevel.ERROR)) {
            Logger2.error(TAG, format(message, parameters));
        }
    }

    @Override
    public void Assert(String message, Object... parameters) {
        Logger2.error(TAG, format(message, parameters));
    }

    @Override
    public void lockLogLevel() {
        locked = true;
    }
}
