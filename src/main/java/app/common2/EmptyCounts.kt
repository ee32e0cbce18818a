/*
 * Holds one shared, read-only empty map from integer keys to integer values.
 */
package app.common2

object EmptyCounts {
    val emptyMap: Map<Int, Int> = emptyMap()
}
