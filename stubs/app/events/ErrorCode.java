// Stand-in for the event store's drop reasons, as TaskHandler records one.
package app.events;

public enum ErrorCode {
    INVALID_PAYLOD
}
