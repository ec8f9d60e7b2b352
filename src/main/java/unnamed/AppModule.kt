/*
 * Marker interface that extends ModuleBase and declares no members of its own.
 */
package unnamed

interface AppModule : ModuleBase
