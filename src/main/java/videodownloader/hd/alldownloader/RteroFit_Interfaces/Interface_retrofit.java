/*
 * Declares the Retrofit calls. Two GET calls use relative paths, take a search text or video id
 * plus a result limit and a fields string, and return classData. One GET call goes to a
 * caller-supplied URL and returns Link_DownloadClass.
 */
package videodownloader.hd.alldownloader.RteroFit_Interfaces;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import videodownloader.hd.alldownloader.Adaters.classData;
import videodownloader.hd.alldownloader.ModelClassess.Link_DownloadClass;

public interface Interface_retrofit {

    @GET("videos")
    Call<classData> findVideosnow(@Query("search") String title,
                                  @Query("limit") int total_limit,
                                  @Query("fields") String condition);

    @GET("video/{id}/related")
    Call<classData> findSameVideos(@Path("id") String id_video,
                                   @Query("limit") int total_limit, @Query("fields") String condition);

    @GET
    Call<Link_DownloadClass> getLinks(@Url String url);
}
