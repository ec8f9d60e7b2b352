/*
 * Passes the annotations to the ro6 base and implements gn6.
 */
package unnamed

class AnnotatedBannerSource(annotations: xo6, correspondingProperty: vn6) :
    ro6(annotations), gn6
