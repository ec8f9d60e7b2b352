/*
 * Abstract base that passes module and fqName to lq6 and leaves initialize to subclasses.
 */
package unnamed

abstract class AbstractPackageFragment(
  fqName: c17,
  storageManager:       n87,
  module: mn6
) : lq6(module,fqName)
{
  abstract fun initialize(components: o67)
}
