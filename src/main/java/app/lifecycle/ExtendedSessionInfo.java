/*
 * Extends SessionInfo without adding methods, so implementers supply exactly its six accessors.
 */
package app.lifecycle;

public interface ExtendedSessionInfo extends SessionInfo {
}
