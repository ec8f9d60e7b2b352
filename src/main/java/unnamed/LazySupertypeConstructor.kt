/*
 * Lazily computes and caches a type constructor's supertypes through the storage manager's
 * conditional lazy value. The first step wraps computeSupertypes. A post-step then runs the loop
 * checker to drop looping supertypes, uses fallbackSupertype when none remain and stores the final
 * list on the Supertypes holder. The supertypes property and collectSupertypes both read this same
 * cached holder.
 */
package unnamed

abstract class LazySupertypeConstructor(storageManager: SourceFile) : ListItemModel {
    val lazySupertypes: TypedSupplier<Supertypes> = storageManager.conditionalLazy<Supertypes>(
        { Supertypes(this.computeSupertypes()) },
        { _: Boolean -> Supertypes(Utils.toSingletonList(ErrorTypes.ERROR_TYPE)) },
        { supertypes: Supertypes ->
            var allSupertypes: Collection<AbstractKotlinType> = this.supertypeLoopChecker.findLoopFreeSupertypes(
                this,
                supertypes.allSupertypes,
                GetSupertypes(this),
                RegisterLoop(this)
            )
            // If loop removal leaves nothing, the fallback supertype is used alone, or an empty
            // list when the subclass gives none.
            if (allSupertypes.isEmpty()) {
                allSupertypes = this.fallbackSupertype?.let { Utils.toSingletonList(it) } ?: emptyList()
            }

            // Second pass only validates; its result is not used
            this.supertypeLoopChecker.findLoopFreeSupertypes(
                this,
                allSupertypes,
                ExpandTypeAliases(this),
                ValidateSupertype(this)
            )
            // An existing List is reused as is, which avoids a copy.
            supertypes.supertypes = allSupertypes as? List<AbstractKotlinType> ?: allSupertypes.toList()
        }
    )

    class Supertypes(val allSupertypes: Collection<AbstractKotlinType>) {
        // Holds only the error type until the post-step overwrites it.
        var supertypes: List<AbstractKotlinType> = Utils.toSingletonList(ErrorTypes.ERROR_TYPE)
    }

    abstract val supertypeLoopChecker: SupertypeLoopChecker

    abstract fun computeSupertypes(): Collection<AbstractKotlinType>

    open val fallbackSupertype: AbstractKotlinType?
        get() = null

    open fun processSupertypesWithoutCycles(type: AbstractKotlinType) {
    }

    open fun getAdditionalSupertypes(isClassTypeConstructor: Boolean): Collection<AbstractKotlinType> {
        return emptyList()
    }

    override val supertypes: List<AbstractKotlinType>
        get() = lazySupertypes.invoke().supertypes

    companion object {
        @JvmStatic
        fun collectSupertypes(owner: LazySupertypeConstructor, typeConstructor: ListItemModel, useAdditional: Boolean): Collection<AbstractKotlinType> {
            // For lazy constructors this returns the raw computed supertypes, before loop
            // filtering, plus any additional ones; other constructors give their supertypes
            // property.
            return (typeConstructor as? LazySupertypeConstructor)?.let {
                it.lazySupertypes.invoke().allSupertypes + it.getAdditionalSupertypes(useAdditional)
            } ?: typeConstructor.supertypes
        }
    }
}
