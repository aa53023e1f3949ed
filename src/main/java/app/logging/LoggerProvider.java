/*
 * Eagerly built singleton that exposes one LogcatLoggerFactory and that factory's class name,
 * reached through getInstance.
 */
package app.logging;

public class LoggerProvider {
    private static final String FACTORY_CLASS_NAME = LogcatLoggerFactory.class.getName();
    public static String VERSION = "1.6.99";
    private static final LoggerProvider instance = new LoggerProvider();
    private final Mg.a_2 loggerFactory = new LogcatLoggerFactory();

    private LoggerProvider() {
    }

    public static LoggerProvider getInstance() {
        return instance;
    }

    public String getFactoryClassName() {
        return FACTORY_CLASS_NAME;
    }

    public Mg.a_2 getLoggerFactory() {
        return this.loggerFactory;
    }
}
