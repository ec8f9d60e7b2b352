package unnamed

/**
 * Фильтр, пропускающий пустые текстовые сообщения, а также сообщения
 * длиной не менее двух символов.
 */
internal object NonShortTextFilter : MessagePredicate<TextMessage> {

    override fun test(message: TextMessage): Boolean {
        val text = message.text

        // Rejects only single-character texts; empty text passes.
        return text.length == 0 || text.length >= 2
    }
}
