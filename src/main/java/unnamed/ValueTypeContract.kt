/*
 * Combines CallableKind and CompatibilityDescriptor without adding members of its own.
 */
package unnamed

interface ValueTypeContract : CallableKind, CompatibilityDescriptor
