/*
 * Closed set of screen states: a message, a progress toggle, a next step, or idle.
 */
package app.ui

sealed class UiState {

    data class ShowMessage(val message: String?, val type: Int = 0) : UiState()
    data class ProgressState(val isShow: Boolean = false, val type: Int = 0) : UiState()
    data class NextState(val type: Int = 0) : UiState()
    object Idle : UiState()

}
