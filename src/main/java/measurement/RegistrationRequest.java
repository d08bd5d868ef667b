/*
 * Empty abstract type used as the parameter of registerWebSource.
 */
package measurement;

public abstract class RegistrationRequest {}
