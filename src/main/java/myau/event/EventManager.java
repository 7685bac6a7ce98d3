package myau.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import myau.event.events.Event;

public class EventManager {
    private final Map<Class<? extends Event>, List<Listener>> listeners = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            EventTarget annotation = method.getAnnotation(EventTarget.class);
            if (annotation == null || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                continue;
            }
            List<Listener> list = listeners.computeIfAbsent((Class<? extends Event>) method.getParameterTypes()[0], k -> new CopyOnWriteArrayList<>());
            list.add(new Listener(target, method, annotation.value()));
            list.sort(Comparator.comparingInt((Listener l) -> l.priority).reversed());
        }
    }

    public void unregister(Object target) {
        for (List<Listener> list : listeners.values()) {
            list.removeIf(listener -> listener.target == target);
        }
    }

    public <T extends Event> T call(T event) {
        List<Listener> list = listeners.get(event.getClass());
        if (list != null) {
            for (Listener listener : list) {
                try {
                    listener.method.invoke(listener.target, event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
        return event;
    }

    private static class Listener {
        private final Object target;
        private final Method method;
        private final int priority;

        private Listener(Object target, Method method, int priority) {
            this.target = target;
            this.method = method;
            this.priority = priority;
        }
    }
}
