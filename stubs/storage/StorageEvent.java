// Stand-in for the Firebase Storage event type that ComponentFactory's storage listener receives.
package storage;

public class StorageEvent {
}
