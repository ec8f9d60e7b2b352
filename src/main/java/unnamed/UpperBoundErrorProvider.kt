/*
 * A supplier of an error type whose message names the type parameter; each invoke calls
 * createErrorType again.
 */
package unnamed

class UpperBoundErrorProvider(val typeParameter: TypeParameterDescriptor) : () -> PassengerType {
   override fun invoke(): PassengerType {
      return ErrorUtils.createErrorType("Can't compute erased upper bound of type parameter `$typeParameter`")
   }
}
