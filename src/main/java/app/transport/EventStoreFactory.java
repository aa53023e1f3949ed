/*
 * Injection factory producing an UploadScheduler. It holds four providers and reads them only when
 * get is called. get casts each provided value to the Context, EventPersistence, SchemaHelper or
 * TimeSource it expects and passes them to createEventStore. That method builds the scheduler
 * through ChatSessionManager.newScheduler and rejects a null result via InjectChecks.checkNotNull.
 */
package app.transport;

import android.content.Context;

import provider.InstanceProvider;

import inject.InjectChecks;
import inject.InstanceFactory;

import persistence.EventPersistence;

import scheduling.SchemaHelper;
import scheduling.UploadScheduler;

import time.TimeSource;

public final class EventStoreFactory implements InstanceFactory {
    private final InstanceProvider contextProvider;
    private final InstanceProvider configProvider;
    private final InstanceProvider schemaProvider;
    private final InstanceProvider clockProvider;

    public EventStoreFactory(
            InstanceProvider contextProvider,
            InstanceProvider configProvider,
            InstanceProvider schemaProvider,
            InstanceProvider clockProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.schemaProvider = schemaProvider;
        this.clockProvider = clockProvider;
    }

    public static EventStoreFactory create(
            InstanceProvider contextProvider,
            InstanceProvider configProvider,
            InstanceProvider schemaProvider,
            InstanceProvider clockProvider) {
        // Static form of the constructor, taking the same four providers in the same order.
        return new EventStoreFactory(
                contextProvider, configProvider, schemaProvider, clockProvider);
    }

    public static UploadScheduler createEventStore(
            Context context,
            EventPersistence config,
            SchemaHelper schemaManager,
            TimeSource clock) {
        return (UploadScheduler)
                InjectChecks.checkNotNull(
                        ChatSessionManager.newScheduler(context, config, schemaManager, clock));
    }

    @Override
    public UploadScheduler get() {
        // Providers are read on every call; a provider returning the wrong type fails here with
        // ClassCastException.
        return createEventStore(
                (Context) contextProvider.get(),
                (EventPersistence) configProvider.get(),
                (SchemaHelper) schemaProvider.get(),
                (TimeSource) clockProvider.get());
    }
}
