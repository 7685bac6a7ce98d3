// Stand-in for Forge (1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Calls the @SubscribeEvent methods taking the posted event, by priority; a cancelled event skips the rest unless they receive cancelled ones. */
public class EventBus {
    private final List<Object[]> listeners = new ArrayList<>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe != null && method.getParameterCount() == 1) {
                listeners.add(new Object[]{target, method, subscribe});
            }
        }
        listeners.sort(Comparator.comparing(l -> ((SubscribeEvent) l[2]).priority()));
    }

    public void unregister(Object target) {
        listeners.removeIf(l -> l[0] == target);
    }

    public boolean post(Event event) {
        for (Object[] l : new ArrayList<>(listeners)) {
            Method method = (Method) l[1];
            if (!method.getParameterTypes()[0].isInstance(event) || (event.isCanceled() && !((SubscribeEvent) l[2]).receiveCanceled())) continue;
            try {
                method.invoke(l[0], event);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
            }
        }
        return event.isCanceled();
    }
}
