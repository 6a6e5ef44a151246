/*
 * Registers and unregisters subscribers on the default EventBus only when their state actually
 * changes, so repeated calls do nothing. It also posts EventMessage objects.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin wrapper over the default EventBus.
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(EventMessage message) {
        EventBus.getDefault().post(message);
    }
}
