package unnamed

/**
 * Passes each emitted value to [ProfileViewModel.supremeStatusSubject].
 */
class BooleanSettingConsumer<T>(val vm: ProfileViewModel) : l46<Boolean> {
    /**
     * Repeated values are not filtered; every call emits one onNext.
     */
    override fun accept(isChecked: Boolean) {
        vm.supremeStatusSubject.onNext(isChecked)
    }
}
