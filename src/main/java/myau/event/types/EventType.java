package myau.event.types;

public enum EventType {
    PRE,
    POST;
}
