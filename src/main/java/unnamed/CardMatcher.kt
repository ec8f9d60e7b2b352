package unnamed

/**
 * Правило, определяющее, подходит ли дескриптор [from] для дескриптора [what].
 */
interface CardMatcher {

    /**
     * Проверяет, подходит ли дескриптор [from] для дескриптора [what].
     *
     * @param what проверяемый дескриптор
     * @param from дескриптор, с которым сравнивается [what]
     *
     * @return `true`, если дескриптор подходит, или `false` в противном случае
     */
    fun accepts(what: AnnotationDescriptor, from: AnnotationDescriptor): Boolean

    /**
     * Всегда возвращает `true`.
     */
    object AlwaysMatchingCardMatcher : CardMatcher {
        /**
         * Ignores both descriptors, so every pair of descriptors is accepted.
         */
        override fun accepts(what: AnnotationDescriptor, from: AnnotationDescriptor) = true

    }

}
