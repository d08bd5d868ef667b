// Stand-in for the event store's base type, as TaskHandler casts to it.
package app.storage;

public class StoreBase {
}
