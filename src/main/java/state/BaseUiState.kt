package state

/** A screen's state as a view model publishes it. */
open class BaseUiState {
    object Initial : BaseUiState()
}
