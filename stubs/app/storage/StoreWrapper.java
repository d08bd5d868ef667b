// Stand-in for the event store's wrapper type, as TaskHandler casts to it.
package app.storage;

public interface StoreWrapper {
}
