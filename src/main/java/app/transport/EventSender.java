/*
 * Contract for handing an event and its delivery context to transport, with completion reported
 * via callback.
 */
package app.transport;

import callback.ScheduleCallback;

import runtime.DeliveryContext;
import runtime.OutgoingEvent;

public interface EventSender {
    void send(DeliveryContext transportContext, OutgoingEvent event,
                  ScheduleCallback callback);
}
