/*
 * Declares th6, an interface that only extends qh6 and adds no members.
 */
package unnamed

interface th6 : qh6
