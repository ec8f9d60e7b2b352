/*
 * In-memory StateStore holding a token and a view state. getState falls back to InitialState when
 * no state is set, and clear resets both fields.
 */
package unnamed

import unnamed.StateStore.ViewState

class StateHolder : StateStore {
    private var token: String? = null
    private var state: ViewState? = null

    override fun saveToken(value: String?) {
        this.token = value
    }

    override fun setState(value: ViewState) {
        this.state = value
    }

    override fun getState(): ViewState {
        // So after clear() or before any setState, callers see InitialState instead of null.
        return state ?: ViewState.InitialState
    }

    override fun clear() {
        this.state = null
        this.token = null
    }

    override fun getToken(): String? {
        return token
    }
}
