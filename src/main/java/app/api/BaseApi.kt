package app.api

/** The services Retrofit builds through [RetrofitFactory]. */
interface BaseApi
