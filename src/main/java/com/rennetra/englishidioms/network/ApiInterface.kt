/*
 * Retrofit declaration of the translate endpoint. Three query parameters go in, and an RxJava
 * Observable of the parsed Translation comes out. The base URL is set wherever the Retrofit
 * instance is built.
 */
package com.rennetra.englishidioms.network

import com.rennetra.englishidioms.model.Translation
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiInterface {

    /**
     * GET <base url>translate?q=..&source=..&target=.., answered with {"translatedText": "..."}.
     */
    @GET("translate")
    fun translate(
        @Query("q") text: String,
        @Query("source") source: String,
        @Query("target") target: String
    ): Observable<Translation>
}
