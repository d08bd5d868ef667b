/*
 * Marker annotation with no members, kept at the default class retention.
 */
package annotations;

public @interface PreviewApi {}
