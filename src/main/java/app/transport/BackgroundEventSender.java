/*
 * Delivers an outgoing event asynchronously. send queues work on the executor and returns at once.
 * The work looks up the backend named by the delivery context and lets it transform the event.
 * Inside the synchronizer's guarded block it persists the result and asks the upload scheduler to
 * schedule the context. The callback receives null on success, or the exception that stopped
 * delivery.
 */
package app.transport;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import callback.ScheduleCallback;

import runtime.DeliveryContext;
import runtime.EventRuntime;
import runtime.OutgoingEvent;

import backend.BackendLookup;
import backend.EventBackend;

import scheduling.UploadScheduler;

import persistence.EventPersistence;

import sync.Synchronizer;

public class BackgroundEventSender implements EventSender {
    private static final Logger logger = Logger.getLogger(EventRuntime.class.getName());

    private final Executor executor;
    private final BackendLookup backendRegistry;
    private final UploadScheduler eventStore;
    private final EventPersistence store;
    private final Synchronizer synchronizer;

    public BackgroundEventSender(
            Executor executor,
            BackendLookup backendRegistry,
            UploadScheduler eventStore,
            EventPersistence store,
            Synchronizer synchronizer
    ) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;

        this.store = store;
        this.synchronizer = synchronizer;
    }

    @Override
    public void send(DeliveryContext transportContext, OutgoingEvent event,
                     final ScheduleCallback callback) {
        executor.execute(
                () -> {
                    try {
                        // Runs on the executor thread, so the caller never blocks on lookup,
                        // transform or storage.
                        EventBackend backend = backendRegistry.get(transportContext.getBackendName());
                        // An unknown backend name fails with IllegalArgumentException through the
                        // callback rather than being thrown to the caller.
                        if (backend == null) {
                            String errorMsg = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                            logger.warning(errorMsg);
                            // no backend found
                            callback.onScheduled(new IllegalArgumentException(errorMsg));
                        } else {
                            OutgoingEvent transformEvent = backend.transform(event);
                            // Persisting and scheduling happen together inside one guarded call,
                            // so scheduling follows the store write.
                            synchronizer.runGuarded(() -> {
                                store.persist(transportContext, transformEvent);
                                eventStore.schedule(transportContext, 1);
                                return null;
                            });
                            // Reported only after the guarded block returns without throwing.
                            callback.onScheduled(null);
                        }
                    } catch (Exception e) {
                        logger.warning("Error scheduling event " + e.getMessage());
                        callback.onScheduled(e);
                    }
                });
    }
}
