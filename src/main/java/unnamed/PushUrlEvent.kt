/*
 * A DefaultLayer subtype that carries only the pushUrl string.
 */
package unnamed

class PushUrlEvent(val pushUrl: String): DefaultLayer()
