/*
 * Builds one Retrofit client on first use and creates API service proxies from it. The base URL
 * can be overridden by a system property. Requests passed to call are subscribed on the io
 * scheduler, and results come back on the Android main thread: each emitted value goes to the
 * callback's onSuccess and any error goes to onFailed. The HTTPS client trusts the platform's
 * default X509 trust manager and uses the default hostname verifier.
 */
package com.rennetra.englishidioms.network

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.security.KeyStore
import java.security.SecureRandom
import java.util.Arrays

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkUtils {

    /*
        This method returns the API service
     */
    fun getApiService(): ApiInterface{
        return getRetrofit().create(ApiInterface::class.java)
    }

    /**
     * Created on the first getRetrofit call and reused after that, so the base URL is read only
     * once.
     */
    private var wsRetrofit: Retrofit? = null

    private fun getRetrofit(): Retrofit {
        if (wsRetrofit == null) {
            wsRetrofit = Retrofit.Builder().apply {
                // The "translate.base.url" system property wins when set; otherwise the built-in
                // default URL is used.
                baseUrl(System.getProperty("translate.base.url", "https://cxl-services.appspot.com/"))
                client(provideSecureClient())
                addConverterFactory(GsonConverterFactory.create())
                // The RxJava2 adapter lets ApiInterface methods return Observable, which is what
                // call expects.
                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            }.build()

        }
        return wsRetrofit!!
    }

    fun <T> call(observable: Observable<T>, callback: RetrofitCallback<T>) {
        // With no container, the subscription is not tracked, so the caller cannot dispose it
        // through a CompositeDisposable.
        call(observable, null, callback)
    }

    fun <T>call(observable: Observable<T>, disposableContainer: CompositeDisposable?, callback: RetrofitCallback<T>){
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<T> {
                override fun onSubscribe(d: Disposable) {
                    // Adding the Disposable lets the owner cancel every pending request at once by
                    // clearing the container.
                    disposableContainer?.add(d)
                }

                override fun onNext(t: T) {
                    callback.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    callback.onFailed(e)
                }

                // Completion is not reported, so callers learn only of values or errors.
                override fun onComplete() {
                }
            })
    }

    fun provideSecureClient() : OkHttpClient {
        return try {
            val trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            // Requires exactly one trust manager that is an X509TrustManager; otherwise the check
            // throws IllegalStateException, which the catch below wraps.
            check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) {
                ("Unexpected default trust managers:" + Arrays.toString(
                    trustManagers
                ))
            }
            val trustManager = trustManagers[0] as X509TrustManager

            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            val sslSocketFactory = sslContext.socketFactory

            OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactory, trustManager)
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .build()
        } catch (ex: Exception) {
            // Any failure while building the SSL setup surfaces as an unchecked RuntimeException
            // to the caller.
            throw RuntimeException(ex)
        }
    }
}
