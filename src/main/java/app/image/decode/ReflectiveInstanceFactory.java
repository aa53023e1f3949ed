package app.image.decode;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationTargetException;

/**
 * Builds objects of one fixed class by reflection. Whether a config is set decides which
 * constructor is used.
 */
public class ReflectiveInstanceFactory implements InstanceFactory {
    private final Class type;
    private final Bitmap.Config config;

    /**
     * Create an {@link InstanceFactory} that instantiates the specified class using
     * {@link Class#newInstance()}. The default bitmap configuration will be used for
     * bitmap instances.
     *
     * @param type the class to instantiate.
     */
    public ReflectiveInstanceFactory(Class type) {
        this(type, null);
    }

    /**
     * Create an {@link InstanceFactory} that instantiates the specified class. If a
     * bitmap configuration is given, the class's constructor taking a
     * {@link Bitmap.Config} is used; otherwise {@link Class#newInstance()} is used.
     *
     * @param type   the class to instantiate.
     * @param config the bitmap configuration to use for bitmap instances.
     */
    public ReflectiveInstanceFactory(Class type, Bitmap.Config config) {
        this.type = type;
        this.config = config;
    }

    @Override
    public Object make() throws IllegalAccessException, java.lang.InstantiationException, NoSuchMethodException, InvocationTargetException {
        // A null config uses the no-argument constructor. Otherwise the class needs a public
        // constructor taking Bitmap.Config, or NoSuchMethodException is thrown.
        return config == null ? type.newInstance() : type.getConstructor(Bitmap.Config.class).newInstance(config);
    }
}
