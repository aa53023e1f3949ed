/*
 * Injection factory producing a SchemaHelper from a TimeSource. It takes the TimeSource from its
 * single provider on each get call, builds the helper via EffectItem.newSchemaHelper and rejects a
 * null result.
 */
package app.transport;

import provider.InstanceProvider;

import inject.InjectChecks;
import inject.InstanceFactory;

import scheduling.SchemaHelper;

import time.TimeSource;

public final class SchemaManagerFactory implements InstanceFactory {
    private final InstanceProvider contextProvider;

    public SchemaManagerFactory(InstanceProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SchemaHelper createSchemaManager(TimeSource monotonicClock) {
        return (SchemaHelper) InjectChecks.checkNotNull(EffectItem.newSchemaHelper(monotonicClock));
    }

    public static SchemaManagerFactory create(InstanceProvider contextProvider) {
        return new SchemaManagerFactory(contextProvider);
    }

    @Override
    public SchemaHelper get() {
        // The value from contextProvider is used as a TimeSource, not a Context.
        return createSchemaManager((TimeSource) contextProvider.get());
    }
}
