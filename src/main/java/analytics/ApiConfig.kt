/*
 * Holds the server base URL: destiny.server system property, else a default.
 */
package analytics

object ApiConfig {
    /**
     * Read once, when the object is first accessed.
     */
    val BASE_URL: String = System.getProperty("destiny.server") ?: "https://api.novelapp.example"
}
