/*
 * Marker interface that extends ValidationRuleBase without adding members.
 */
package unnamed

interface ValidationRule : ValidationRuleBase
