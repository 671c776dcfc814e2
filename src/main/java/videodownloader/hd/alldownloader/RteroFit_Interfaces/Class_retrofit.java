/*
 * Builds two shared Retrofit clients once, when the class loads, one for each base URL. Both use
 * Gson to turn response bodies into model objects.
 */
package videodownloader.hd.alldownloader.RteroFit_Interfaces;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Class_retrofit {

    /**
     * Relative paths declared in Interface_retrofit resolve against the base URL, which ends in a
     * slash as Retrofit requires.
     */
    public static Retrofit dretrofit = new Retrofit.Builder()
            .baseUrl("https://www.saveitoffline.com/process/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(new OkHttpClient.Builder().build())
            .build();

    public static Retrofit cretrofit = new Retrofit.Builder()
            .baseUrl("https://api.dailymotion.com/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(new OkHttpClient.Builder().build())
            .build();
}
