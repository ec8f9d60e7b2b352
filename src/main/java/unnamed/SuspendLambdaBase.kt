/*
 * An abstract base that combines State with a one-argument function from Any? to Any?.
 */
package unnamed

abstract class SuspendLambdaBase : State, Function1<Any?, Any?>
