/*
 * Names a Collection of ItemGroup elements as its own type.
 */
package unnamed

interface ItemCollection : Collection<ItemGroup>
