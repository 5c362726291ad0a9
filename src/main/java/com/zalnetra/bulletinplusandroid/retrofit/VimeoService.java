package com.zalnetra.bulletinplusandroid.retrofit;

import com.zalnetra.bulletinplusandroid.contract.UrlContract;
import com.zalnetra.bulletinplusandroid.retrofit.model.vimeo.VimeoConfiguration;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface VimeoService {

    /**
     * The player host, unless the bulletin.server system property names another server. Keeps its
     * trailing slash, as Retrofit requires.
     */
    String ENDPOINT = UrlContract.INSTANCE.server("https://player.vimeo.com/");

    /**
     * The player configuration of one video, which lists its playable files and thumbnails.
     */
    @GET("video/{id}/config")
    Observable<VimeoConfiguration> getVideoConfiguration(@Path("id") String id);


    class Creator {

        /**
         * Each call builds a new OkHttpClient and Retrofit, as BulletinService.Creator does.
         */
        public static VimeoService newVimeoService() {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);

            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .connectTimeout(120, TimeUnit.SECONDS).build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ENDPOINT)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(httpClient)
                    .build();

            return retrofit.create(VimeoService.class);
        }
    }
}
