/*
 * Decides overridability in both directions (Contract.BOTH), and only for member descriptors with
 * equal names. If both are special, the result is OVERRIDABLE. If exactly one is special, it is
 * INCOMPATIBLE. Every other case returns UNKNOWN and leaves the decision open.
 */
package unnamed

class OverridableDescriptorCondition : OverridabilityCondition {
    override fun getContract(): OverridabilityCondition.Contract {
        return OverridabilityCondition.Contract.BOTH
    }

    override fun checkOverridability(
        superDescriptor: CallableDescriptor,
        subDescriptor: CallableDescriptor,
        classDescriptor: ClassDescriptor2?
    ): OverridabilityCondition.Result {
        return if (subDescriptor is MemberDescriptor && superDescriptor is MemberDescriptor) {
            when {
                // Descriptors with different names are never judged here.
                subDescriptor.name != superDescriptor.name -> {
                    OverridabilityCondition.Result.UNKNOWN
                }
                subDescriptor.isSpecial() && superDescriptor.isSpecial() -> {
                    OverridabilityCondition.Result.OVERRIDABLE
                }
                // Reached only when exactly one side is special, for example a special sub member
                // over a non-special super member.
                subDescriptor.isSpecial() || superDescriptor.isSpecial() -> {
                    OverridabilityCondition.Result.INCOMPATIBLE
                }
                else -> {
                    OverridabilityCondition.Result.UNKNOWN
                }
            }
        } else {
            OverridabilityCondition.Result.UNKNOWN
        }
    }
}
