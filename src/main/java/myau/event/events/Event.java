package myau.event.events;

public interface Event {
}
