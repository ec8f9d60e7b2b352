/*
 * Adds no members beyond those inherited from DeclarationBase.
 */
package unnamed

interface BannerSource : DeclarationBase
