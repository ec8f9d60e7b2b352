/*
 * Declares an abstract renderer for annotations, types, names and type projections, plus a
 * pluggable strategy for writing parameter lists. The companion builds renderers. Its build
 * function creates a fresh options object, lets the caller's lambda change it, locks it and wraps
 * it in DescriptionRendererImpl. Two presets are kept as public fields.
 */
package unnamed

abstract class DescriptionRenderer {
    /**
     * Every hook writes straight into the caller's StringBuilder, and index and parametersCount
     * tell the hook where it is in the list.
     */
    interface ParameterRenderer {
        fun renderParameter(parameter: ValueParameterDescriptor, index: Int, parametersCount: Int, builder: StringBuilder)
        fun appendOpening(index: Int, builder: StringBuilder)
        fun appendClosing(index: Int, builder: StringBuilder)
        fun appendSeparator(parameter: ValueParameterDescriptor, index: Int, parametersCount: Int, builder: StringBuilder)

        object DefaultParameterRenderer : ParameterRenderer {
            override fun renderParameter(
                parameter: ValueParameterDescriptor,
                index: Int,
                parametersCount: Int,
                builder: StringBuilder
            ) {
                // The default renderer adds nothing around a single parameter
            }

            // The index is ignored, so the same bracket is written for any position.
            override fun appendOpening(index: Int, builder: StringBuilder) {
                builder.append("(")
            }

            override fun appendClosing(index: Int, builder: StringBuilder) {
                builder.append(")")
            }

            override fun appendSeparator(
                parameter: ValueParameterDescriptor,
                index: Int,
                parametersCount: Int,
                builder: StringBuilder
            ) {
                // Only the last parameter gets no separator. For 3 parameters, indices 0 and 1 get
                // a trailing ", " and index 2 gets nothing. With parametersCount 0, no index
                // matches -1 in practice, so every call appends a separator.
                if (index != parametersCount - 1) {
                    builder.append(", ")
                }
            }
        }
    }

    abstract fun renderAnnotation(annotation: AnnotationDescriptor): String

    /**
     * classifierContext defaults to null, so callers may pass only the source element.
     */
    abstract fun renderType(sourceElement: SourceElement, classifierContext: ClassifierContext? = null): String

    abstract fun renderFunctionName(functionKind: String, name: String, function: FunctionDescriptor): String

    abstract fun renderTypeParameter(param: TypeParameterDescriptor): String

    abstract fun renderDeclarationName(name: Name, name1: Boolean): String

    abstract fun renderFlexibleType(type: AbstractKotlinType): String

    abstract fun renderTypeProjection(projection: TypeProjection): String

    companion object Builder {
        @JvmField
        val COMPACT_RENDERER = build {
            it.modifiers = ModifierSet.ALL_EXCEPT_ANNOTATIONS
        }


        @JvmField
        val DEBUG_RENDERER = build {
            it.debugMode = true
            it.classifierNamePolicy = RenderModeOption.FULLY_QUALIFIED
            it.modifiers = ModifierSet.ALL
        }

        // The remaining presets are built without being stored
        init {
            build {
                it.withDefinedIn = false
            }
            build {
                it.withDefinedIn = false
                it.modifiers = emptySet()
            }
            build {
                it.withDefinedIn = false
                it.modifiers = emptySet()
                it.withoutSuperTypes = true
            }
            build {
                it.modifiers = emptySet()
                it.classifierNamePolicy = RenderModeOption.SHORT
                it.parameterNameRenderingPolicy = ParameterNameRenderingPolicy.ONLY_NON_SYNTHESIZED
            }
            build {
                it.withDefinedIn = false
                it.modifiers = emptySet()
                it.classifierNamePolicy = RenderModeOption.SHORT
                it.withoutTypeParameters = true
                it.parameterNameRenderingPolicy = ParameterNameRenderingPolicy.NONE
                it.receiverAfterName = true
                it.renderCompanionObjectName = true
                it.withoutSuperTypes = true
                it.startFromName = true
            }
            build {
                it.modifiers = ModifierSet.ALL
            }
            build {
                it.classifierNamePolicy = RenderModeOption.SHORT
                it.parameterNameRenderingPolicy = ParameterNameRenderingPolicy.ONLY_NON_SYNTHESIZED
            }


            build {
                it.textFormat = RenderFormat.HTML
                it.modifiers = ModifierSet.ALL
            }
        }

        /**
         * Each call makes its own options object, so presets never share settings with each other.
         */
        fun build(changeOptions: (RenderOptionsBuilder) -> Unit): DescriptionRenderer {
            val options = RenderOptionsImpl()
            changeOptions.invoke(options)
            // lock runs after the lambda returns, so every option change must happen inside
            // changeOptions.
            options.lock()
            return DescriptionRendererImpl(options)
        }

    }
}
