/*
 * Declares the GET endpoints for church data, push groups, notifications, Bible content, church
 * lists, view statistics and file downloads, and builds a Retrofit implementation of them. Creator
 * wires an OkHttp client into Retrofit with Gson for JSON bodies and an RxJava 2 adapter, so
 * Observable methods return streams while Call methods run through enqueue or execute. Each @Query
 * argument is appended after the fixed query string already in the path.
 */
package com.zalnetra.bulletinplusandroid.retrofit;

import com.zalnetra.bulletinplusandroid.contract.UrlContract;
import com.zalnetra.bulletinplusandroid.model.BibleChapter;
import com.zalnetra.bulletinplusandroid.model.BibleReadingPlan;
import com.zalnetra.bulletinplusandroid.model.Church;
import com.zalnetra.bulletinplusandroid.model.Group;
import com.zalnetra.bulletinplusandroid.model.InitialConfig;
import com.zalnetra.bulletinplusandroid.model.Notification;
import com.zalnetra.bulletinplusandroid.retrofit.model.ChurchData;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BulletinService {

    /**
     * Retrofit requires a base URL ending in "/", which the appended "mobile_controller/"
     * satisfies.
     */
    String ENDPOINT = UrlContract.INSTANCE.server("https://bulletin-api.example/") + "mobile_controller/";

    /**
     * Paths have no leading slash, so they resolve beneath mobile_controller/ rather than the host
     * root.
     */
    @GET("get_church_data_v2.php?code=BulletinPlus")
    Observable<ChurchData> getChurchData(@Query("church_id") String churchId);

    @GET("get_church_data_v2.php?code=BulletinPlus&splashscreen_only=true")
    Call<InitialConfig> getInitialConfig(@Query("church_id") String churchId);

    @GET("app_push_notifications.php?code=BulletinPlus&action=get_push_groups_list")
    Observable<List<Group>> getPushNotificationsGroups(@Query("device_token") String deviceToken);

    /**
     * Call<Void> discards the response body; only status and headers are available.
     */
    @GET("app_push_notifications.php?code=BulletinPlus&action=disable_push_group")
    Call<Void> disablePushForGroup(@Query("device_token") String deviceToken, @Query("group_id") String groupId);

    @GET("app_push_notifications.php?code=BulletinPlus&action=enable_push_group")
    Call<Void> enablePushForGroup(@Query("device_token") String deviceToken, @Query("group_id") String groupId);

    @GET("get_church_push_feed.php?code=BulletinPlus")
    Call<List<Notification>> getNotifications(@Query("church_id") String churchId);

    @GET("get_church_data_v2.php?code=BulletinPlus&action=get_bible_chapter_content_v2")
    Call<BibleChapter> getBibleChapterContent(@Query("church_id") String churchId, @Query("chapter") String chapter);

    @GET("get_church_data_v2.php?code=BulletinPlus&action=get_reading_plan_content_v2")
    Call<BibleReadingPlan> getReadingPlanContent(@Query("church_id") String churchId, @Query("date") String date);

    @GET("index.php?code=Pixel")
    Call<List<Church>> getChurches();

    @GET("index.php?code=Pixel&churchscribe=true")
    Call<List<Church>> getChurchesForChurchScribe();

    @GET("record_view_v2.php?code=BulletinPlus")
    Call<Void> sendStatistics(@Query("church") String churchId, @Query("device_token") String deviceToken, @Query("device") String device);

    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);


    class Creator {

        public static BulletinService newBulletinService() {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // Level NONE makes the interceptor log nothing; raising it to BODY would log full
            // requests and responses.
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);

            // Each timeout is 120 seconds, far above OkHttp's 10-second default, so a slow phase
            // can wait up to two minutes.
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

            // Every call creates a fresh OkHttpClient and Retrofit pair, each with its own
            // connection pool.
            return retrofit.create(BulletinService.class);
        }
    }
}
