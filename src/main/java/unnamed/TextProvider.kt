package unnamed

/**
 * One step of a [ValidatorChain]: a [TextFormatter] that rewrites the text, or a [ValidatorValue]
 * that checks it.
 */
interface TextProvider
