/*
 * Abstract base that meets the Named contract by taking its name as a constructor property.
 */
package unnamed

abstract class NamedItem2 constructor(
    override val name: Name
) : Named
