package myau.events;

import myau.event.events.Event;

public class LivingUpdateEvent implements Event {
}
