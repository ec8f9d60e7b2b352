/*
 * Subclass of oi7 parameterised with ij7, passing false to its constructor.
 */
package unnamed

class dj7 : oi7<ij7>(false)
