package app.ui

abstract class DiffItem {
    /**
     * Called by the DiffUtil to decide whether two object represent the same Item.
     */
    abstract fun areItemsTheSame(other: DiffItem): Boolean

    /**
     * Called by the DiffUtil when the [areItemsTheSame] returns true for two items to check if the contents of the
     * items have changed
     */
    abstract fun areContentsTheSame(other: DiffItem): Boolean
}
