package analytics

object ApiConfig {
    val BASE_URL: String = "https://api.novelapp.example"
}
