/*
 * Extends BaseInterceptor and adds no members of its own.
 */
package unnamed

interface RequestInterceptor : BaseInterceptor
