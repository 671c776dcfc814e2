/*
 * Plays one video in an embedded player, lists related videos in a two-column grid, fetches the
 * page's download links, and lets the user pick a size and hand that link to the system
 * DownloadManager, with a favourites string kept in SharedPreferences. onCreate sets up
 * preferences and views, then reads the intent extras. Those start three things: the link parse,
 * whose callbacks fill listVideos; the related-video Retrofit call; and checkFav. The download
 * button builds a quality dialog from listVideos, and its button calls beginDownloing. That call
 * stores the enqueued id in dReference, which the progress icon and the polling thread both read.
 */
package videodownloader.hd.alldownloader.Details_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.dailymotion.android.player.sdk.PlayerWebView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import videodownloader.hd.alldownloader.Adaters.classData;
import videodownloader.hd.alldownloader.Adaters.videoAdapter;
import videodownloader.hd.alldownloader.App_users_class;
import videodownloader.hd.alldownloader.Global;
import videodownloader.hd.alldownloader.ModelClassess.controlLinks;
import videodownloader.hd.alldownloader.ModelClassess.urlClass;
import videodownloader.hd.alldownloader.Model_View_Classes.Favorite_Class;
import videodownloader.hd.alldownloader.MyArrayList;
import videodownloader.hd.alldownloader.R;
import videodownloader.hd.alldownloader.RteroFit_Interfaces.Class_retrofit;
import videodownloader.hd.alldownloader.RteroFit_Interfaces.Interface_retrofit;
import videodownloader.hd.alldownloader.listner.OnParseHTMLResultListener;
import videodownloader.hd.alldownloader.model.URLVideo;
import videodownloader.hd.alldownloader.network.JsoupParseVideo;

/**
 * Its four listener roles are dialog dismissal (onDismiss), view clicks (an empty onClick), player
 * events (onEvent, which drives fullscreen) and link-parse results (onParseSuccess and
 * onParseFail).
 */
public class Details_Video_Acivity extends AppCompatActivity implements DialogInterface.OnDismissListener, View.OnClickListener, PlayerWebView.EventListener, OnParseHTMLResultListener {

    /**
     * Request code for the storage permission request made by requestStoragePermission.
     */
    private static final int STORAGE_PERMISSION_REQUEST = 888;
    /**
     * Replaced each time selelctQualityF builds a new dialog; showQualityGrop attaches its
     * listener to whichever group is current.
     */
    private RadioGroup radioGroup;
    /**
     * Filled only by onParseSuccess and empty until it runs, so a dialog opened before a
     * successful parse has no buttons and selectedUrl stays unset.
     */
    public ArrayList<URLVideo> listVideos = new ArrayList<>();
    /**
     * Editor on the "fav" file; the favourites string is committed under key "f".
     */
    private SharedPreferences.Editor feditor;
    /**
     * Created in DetialsAdsLoad, shown after an enqueue if already loaded, and set to null in
     * onDestroy.
     */
    private InterstitialAd interstitialAd;
    private String b_tit;
    /**
     * Size text of the checked option; beginDownloing puts it into both the notification title and
     * the file name.
     */
    private String quality;
    private Bundle recieveIntentValues;
    private RecyclerView videosDetailsView;
    private videoAdapter adapter;
    private ArrayList<controlLinks> app_recieve_list;
    private String downloadTitle = null;
    private String app_d_id;
    private int capicity;
    private String relatedFields;
    private PlayerWebView playVideowebView;
    /**
     * Shared by onEvent, onBackPressed, toggleFullscreen and setFullscreen; only setFullscreen
     * writes it.
     */
    private boolean isFullscreen = false;

    private MaterialRippleLayout download_but;
    private DownloadManager.Request downloadRequest;
    // Written by the progress poller and read on the UI thread.
    private volatile long dReference = 0;
    /**
     * Kept so download_progress can tell whether a poller is already running and onDestroy can
     * interrupt it.
     */
    private Thread progressPoller;
    private ProgressBar ppbar;
    /**
     * Raw related-video list from the Retrofit response; getBacknow reads it, so it must be set
     * before that call.
     */
    private ArrayList<App_users_class> relatedResults;
    private ImageView fav;
    /**
     * Link of the checked quality button, written by the listener in showQualityGrop; it is null
     * until a button is checked.
     */
    private String selectedUrl = null;
    private Dialog qualityDialog;
    /**
     * Only its name is used later, as the subfolder under the public Download directory in
     * beginDownloing.
     */
    private File dfile;
    private ArrayList<App_users_class> relatedVideos;
    private DownloadManager downloadManager;
    private ArrayList<urlClass> nowCvideos;
    private SharedPreferences fsharedPreferences;
    private String videoImage;
    private RelativeLayout sLayout;
    private SharedPreferences sharedPreferences;
    /**
     * Reset to false in onDismiss.
     */
    private boolean isYes = false;
    /**
     * Static, so every instance of this screen shares it. It holds the favourites as records
     * joined by "@@", each record made of title, image and id joined by "_#". setUpSharePrefrences
     * reloads it from preferences on each onCreate.
     */
    private static String value;
    private String videoTitle = "";
    /**
     * Blocks a second add on this screen; checkFav sets it from Global.arrayList when the screen
     * opens.
     */
    private boolean isadded = false;
    private ImageView imageView;
    private ProgressDialog p_Bar_Dilog;

    /**
     * Runs early in onCreate so an ad may already be loaded when the first download is enqueued.
     * The listener loads the next ad after each close and shows the same "Downloading Start in
     * Background" toast that beginDownloing shows when no ad is ready.
     */
    private void DetialsAdsLoad() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.app_bann_in_2));
        interstitialAd.loadAd(new AdRequest.Builder().build());


        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                super.onAdClosed();
                // The field is set to null in onDestroy, so a late close after destruction neither
                // reloads an ad nor shows the toast.
                if (interstitialAd != null) {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    Toast.makeText(getApplicationContext(), "Downloading Start in Background", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Maps a DownloadManager status to an internal status code
    private int statusMessage(Cursor cc) {
        int status_message = cc.getInt(cc.getColumnIndex(DownloadManager.COLUMN_STATUS));
        switch (status_message) {
            case DownloadManager.STATUS_PENDING:
                return 2;

            case DownloadManager.STATUS_RUNNING:
                return 3;

            case DownloadManager.STATUS_PAUSED:
                return 1;

            case DownloadManager.STATUS_SUCCESSFUL:
                return 4;

            case DownloadManager.STATUS_FAILED:
                return 0;


        }
        return 5;
    }

    // Download progress

    public void download_progress() {
        try {
            p_Bar_Dilog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            p_Bar_Dilog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            // A reopened dialog starts at 0 and catches up at the next poll, at most about 200 ms
            // later.
            p_Bar_Dilog.setProgress(0);
            // One poller at a time: while it runs, a tap only shows the dialog again.
            if (progressPoller != null && progressPoller.isAlive()) {
                p_Bar_Dilog.show();
                return;
            }
            progressPoller = new Thread(new Runnable() {
                @Override
                public void run() {
                    // this will be useful to display download percentage
                    int dl_progress;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Uses request code 100 here, while requestStoragePermission uses
                        // STORAGE_PERMISSION_REQUEST.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                    // This local DownloadManager hides the field of the same name; both come from
                    // the same system service.
                    DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

                    int sValue = 1;
                    // Polls DownloadManager on this background thread; the loop ends when the
                    // tracked download succeeds, fails or is removed, or when the screen is destroyed.
                    while (sValue != 0) {
                        DownloadManager.Query q = new DownloadManager.Query();
                        // The volatile field is read again on each pass. If a new download is
                        // enqueued while the poller runs, the next pass tracks the new id; a value
                        // of 0 matches no row and ends the loop.
                        q.setFilterById(dReference);
                        Cursor cursor = downloadManager.query(q);
                        if (cursor.moveToFirst()) {
                            long bytes_downloaded = cursor.getLong(cursor
                                    .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            // might be -1: server did not report the length
                            long bytes_total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            // Pending, running and paused downloads keep the loop going; only a
                            // final state clears the reference.
                            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                                dReference = 0;
                                sValue = 0;
                            }

                            // The 100L literal makes the multiplication long, so large files do
                            // not overflow int: 30,000,000 bytes * 100 is 3,000,000,000, above the
                            // int maximum.
                            // An unknown (-1) or not yet known (0) total shows 0.
                            dl_progress = bytes_total > 0 ? (int) ((bytes_downloaded * 100L) / bytes_total) : 0;
                            final int dl_progress1 = dl_progress;

                            // ProgressDialog is a view and must be changed on the UI thread, hence
                            // the hop; dl_progress1 is the final copy the inner Runnable can
                            // capture.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    p_Bar_Dilog.setProgress(dl_progress1);
                                }
                            });
                        } else {
                            // The tracked download was removed.
                            dReference = 0;
                            sValue = 0;
                        }
                        // Each pass opens a new cursor, so it is closed before the sleep to avoid
                        // piling up open cursors.
                        cursor.close();
                        try {
                            // A few passes a second, so the UI thread is not flooded with updates.
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            // onDestroy interrupts the poller.
                            return;
                        }
                    }

                }
            });
            progressPoller.start();

            p_Bar_Dilog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters. setUpSharePrefrences must run before the favourite button can read value.
     * setUpInitilaization must run before recievIntentValues, because findVideoNow shows ppbar and
     * fills videosDetailsView. app_d_id is only known after the extras are read, and the player
     * load uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_video_now);

        //DownLoadProgress
        p_Bar_Dilog = new ProgressDialog(this);
        p_Bar_Dilog.setTitle("Video is downloading, Please Wait..!!");
        imageView = findViewById(R.id.dprogress);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero reference means no download is tracked, either because none was enqueued
                // or because the poller saw it finish, fail or disappear.
                if (dReference == 0) {
                    Toast.makeText(getApplicationContext(), "No Download Starting yet", Toast.LENGTH_SHORT).show();
                } else {
                    download_progress();
                }
            }
        });

        // Requesting Ad
        DetialsAdsLoad();
        // Setting Up SharePrefrences
        setUpSharePrefrences();
        // Creating download folder
        dfile = new File("/All_HD_Video_Downloader");
        if (!dfile.exists()) {
            dfile.mkdirs();
        }
        // capicity and relatedFields must be set before recievIntentValues, which passes them to
        // findVideoNow as the limit and the field list.
        capicity = 100;
        relatedFields = "thumbnail_360_url,id,title";
        fav = findViewById(R.id.fav_but);
        playVideowebView = findViewById(R.id.dd_p_daily);
        // Referencing each view
        setUpInitilaization();
        // Getting values from the intent
        recievIntentValues();


        // Load specific video
        playVideowebView.setEventListener(this);
        // The player loads the same id that recievIntentValues used for the link parse and the
        // related-video request.
        playVideowebView.load(app_d_id);


        // Calling Download Function
        download_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDownloadClick();
            }
        });
        // Both add branches build the same record and differ only in joining. For example, with
        // value "" the first add gives "A_#imgA_#id1", and a later add of another video gives
        // "A_#imgA_#id1@@B_#imgB_#id2". Global.arrayList gets the same entry, so checkFav can
        // match by title without parsing the string.
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isadded) {
                        Toast.makeText(getApplicationContext(), "Already Added in Favorite", Toast.LENGTH_SHORT).show();
                    } else if (value.equals("")) {
                        try {
                            value = videoTitle + "_#" + videoImage + "_#" + app_d_id;
                            Favorite_Class favorite_class = new Favorite_Class();
                            favorite_class.setImgage_url(videoImage);
                            favorite_class.setTitle(videoTitle);
                            favorite_class.setId(app_d_id);
                            Global.arrayList.add(favorite_class);
                            feditor.putString("f", value);
                            // commit writes synchronously, so the "added" toast only shows after
                            // the preference file is updated.
                            feditor.commit();
                            Toast.makeText(getApplicationContext(), "Video Added in Favorite", Toast.LENGTH_SHORT).show();
                            Glide.with(getApplicationContext()).load(R.drawable.favourite).into(fav);
                            isadded = true;
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    } else {
                        try {
                            value = value + "@@" + videoTitle + "_#" + videoImage + "_#" + app_d_id;
                            Favorite_Class favorite_class = new Favorite_Class();
                            favorite_class.setImgage_url(videoImage);
                            favorite_class.setId(app_d_id);
                            favorite_class.setTitle(videoTitle);
                            Global.arrayList.add(favorite_class);
                            feditor.putString("f", value);
                            feditor.commit();
                            Toast.makeText(getApplicationContext(), "Video Added in Favorite", Toast.LENGTH_SHORT).show();
                            Glide.with(getApplicationContext()).load(R.drawable.favourite).into(fav);
                            isadded = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Without the storage permission it only asks for it, so the download does not start here and
     * a later tap checks again. ppbar is shown while links are being fetched and is hidden only by
     * onParseSuccess or onParseFail. A visible bar therefore means the link list is not ready yet.
     */
    private void onDownloadClick() {
        if (isAllow()) {
            try {
                if (ppbar.isShown()) {
                    Toast.makeText(getApplicationContext(), "Please Wait Link is capturing ", Toast.LENGTH_SHORT).show();
                } else {

                    selelctQualityF(listVideos);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Sorry wait Server processing", Toast.LENGTH_SHORT).show();
            }

        } else {
            requestStoragePermission();
        }
    }

    /**
     * Hides ppbar at first and sets up the related-video grid with two columns. It also fetches
     * the DownloadManager that beginDownloing uses to enqueue.
     */
    @SuppressLint("WrongConstant")
    private void setUpInitilaization() {
        ppbar = findViewById(R.id.pp_dd);
        ppbar.setVisibility(View.GONE);
        app_recieve_list = new ArrayList<controlLinks>();
        videosDetailsView = findViewById(R.id.dd_r_view);
        nowCvideos = new ArrayList<>();
        download_but = findViewById(R.id.dd_but);
        videosDetailsView.setHasFixedSize(true);
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        videosDetailsView.setLayoutManager(new GridLayoutManager(this, 2));

    }

    /**
     * fsharedPreferences and sharedPreferences both open the "fav" file, so reads and writes go to
     * the same store. A missing "f" key gives an empty value, which the favourite button treats as
     * "first record". Each call also writes 2 under "cc" in the "conf" file.
     */
    private void setUpSharePrefrences() {
        try {
            fsharedPreferences = getSharedPreferences("fav", MODE_PRIVATE);
            feditor = fsharedPreferences.edit();
            SharedPreferences.Editor editor = getSharedPreferences("conf", MODE_PRIVATE).edit();
            sharedPreferences = getSharedPreferences("fav", MODE_PRIVATE);
            value = sharedPreferences.getString("f", "");
            editor.putInt("cc", 2);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Everything here depends on the extras. Without them no link parse, related fetch or
     * favourite check runs, ppbar stays hidden, and app_d_id stays null.
     */
    private void recievIntentValues() {
        try {
            recieveIntentValues = getIntent().getExtras();
            if (recieveIntentValues != null) {
                videoImage = recieveIntentValues.getString("app_video_image");
                app_d_id = recieveIntentValues.getString("app_video_id");
                videoTitle = recieveIntentValues.getString("app_video_title");

                // The page URL is built from the id alone and handed to the link parser.
                String dailymotonurl = "https://www.dailymotion.com/video/" + app_d_id;
                loadVideoDailymotionOfWeb(dailymotonurl);
                findVideoNow(app_d_id, capicity, relatedFields);
                checkFav();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * enqueue returns the new download id. Storing it in dReference is what lets the progress icon
     * open the dialog. Any exception, such as one from Uri.parse on a null selectedUrl, falls to
     * the outer catch: it shows a toast and leaves dReference as it was.
     */
    private void beginDownloing(String download_link, String size_msg) {
        try {
            try {
                // The title is cut to 30 characters plus "...", e.g. a 45-character title becomes
                // 33 characters; if videoTitle is null the exception is caught and downloadTitle keeps
                // its previous value.
                if (videoTitle.length() > 30) {
                    downloadTitle = videoTitle.substring(0, 30);
                    downloadTitle = downloadTitle + "...";
                } else {
                    downloadTitle = videoTitle;
                }
            } catch (Exception e) {

                e.printStackTrace();
            }


            downloadRequest = new DownloadManager.Request(Uri.parse(download_link));
            downloadRequest.setTitle(downloadTitle + " - " + size_msg + ".mp4");
            downloadRequest.setDescription("Selected file is downloading");


            // The file lands in the app's folder of the public Download directory (the only kind of
            // public directory that DownloadManager takes since Android 10), named
            // "<title> - <size>.mp4".
            downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, dfile.getName() + "/" + downloadTitle + " - " + size_msg + ".mp4");
            downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            dReference = downloadManager.enqueue(downloadRequest);
            // Shows the interstitial if one is loaded; otherwise the toast is shown at once. When
            // an ad is shown, the ad listener shows the same toast on close.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Toast.makeText(getApplicationContext(), "Downloading Start in Background", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Sorry Server Down. Try again!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which gives false; otherwise
     * the result is true while that network is connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Matches by title only, so two videos with the same title count as one favourite. The loop
     * stops at the first match, sets isadded and swaps the icon. With an empty Global.arrayList or
     * a null videoTitle, nothing changes and isadded stays false.
     */
    private void checkFav() {
        try {
            if (!Global.arrayList.isEmpty()) {
                try {
                    if (videoTitle != null) {
                        for (int i = 0; i < Global.arrayList.size(); i++) {
                            if (videoTitle.equals(Global.arrayList.get(i).getTitle())) {
                                isadded = true;
                                Glide.with(getApplicationContext()).load(R.drawable.favourite).into(fav);
                                break;
                            } else {
                                isadded = false;
                            }
                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Returns false at the first permission in the array that is not granted, and true only when
     * every entry is granted.
     */
    public boolean isAllow() {
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        for (String permission : permissions) {
            if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * In fullscreen, Back leaves fullscreen instead of closing the screen.
     */
    @Override
    public void onBackPressed() {


        if (isFullscreen) {
            toggleFullscreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Below Android 6.0, permissions are granted at install time, so there is nothing to request.
     */
    private void requestStoragePermission() {
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.requestPermissions(permissions, STORAGE_PERMISSION_REQUEST);
        }
    }

    /**
     * The call runs asynchronously, and Retrofit on Android delivers its callbacks on the main
     * thread, so the adapter can be set there. ppbar is made visible here, but only the parse
     * callbacks hide it again.
     */
    private void findVideoNow(String videoId, int limit, String fid) {

        try {
            ppbar.setVisibility(View.VISIBLE);

            // The arguments are the current video's id, the limit (100 from onCreate) and the
            // comma-separated field list.
            Class_retrofit.cretrofit.create(Interface_retrofit.class).findSameVideos(videoId, limit, fid).enqueue(new Callback<classData>() {
                @Override
                public void onResponse(Call<classData> call, Response<classData> response) {
                    try {
                        // If the body is null the exception is caught, said as a failure, and the list
                        // stays empty.
                        relatedResults = response.body().getList();
                        relatedVideos = getBacknow();
                        adapter = new videoAdapter(Details_Video_Acivity.this, relatedVideos);
                        videosDetailsView.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(Details_Video_Acivity.this, "Sorry Server Down. Please try again", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<classData> call, Throwable t) {

                    Toast.makeText(Details_Video_Acivity.this, "Sorry Server Down. Please try again", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Interrupting the poller wakes its sleep, and its catch returns, ending the thread. The
     * player is stopped and released before the activity itself is torn down.
     */
    @Override
    public void onDestroy() {

        if (interstitialAd != null) {
            interstitialAd = null;
        }

        if (progressPoller != null) {
            progressPoller.interrupt();
        }

        if (playVideowebView != null) {
            playVideowebView.stopLoading();
            playVideowebView.release();
        }
        super.onDestroy();
    }

    /**
     * Forwards the lifecycle to the player view; WebView's onResume and onPause are public from
     * API 11 (Honeycomb) on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            playVideowebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            playVideowebView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            playVideowebView.onPause();
        }
    }

    /**
     * Copies id, title and thumbnail from each related result into a new App_users_class. An item
     * whose copy throws is skipped with a toast, so the result can be shorter than relatedResults.
     * For example, 10 results with one failure give 9 items.
     */
    public ArrayList getBacknow() {
        ArrayList<App_users_class> a = new ArrayList<>();
        for (int i = 0; i < relatedResults.size(); i++) {
            try {
                App_users_class item = new App_users_class();
                item.setId(relatedResults.get(i).getId());
                item.setTitle(relatedResults.get(i).getTitle());
                item.setThumbnail_360_url(relatedResults.get(i).getThumbnail_360_url());
                a.add(item);
            } catch (Exception e) {

                Toast.makeText(this, "Sorry Server Down. Please try again", Toast.LENGTH_SHORT).show();
            }
        }
        return a;

    }

    /**
     * Closing any dialog that reports to this listener clears isYes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        isYes = false;
    }

    /**
     * Only the player's fullscreen request is handled; every other event name is ignored.
     */
    @Override
    public void onEvent(String event, HashMap<String, String> parameters) {
        switch (event) {
            case "fullscreen_toggle_requested":
                toggleFullscreen();
                break;
            default:
                break;
        }
    }

    /**
     * Leaving fullscreen sets the player back to 300 dp high in portrait. For example, a density
     * of 2.0 gives (int) (300 * 2.0) = 600 px. Entering fullscreen makes it fill its parent in
     * sensor landscape.
     */
    private void toggleFullscreen() {
        // Toggles the current state; setFullscreen updates isFullscreen before the branch below
        // reads it.
        boolean requestFullscreenVideo = !isFullscreen;


        RelativeLayout.LayoutParams layoutParams = null;
        setFullscreen(requestFullscreenVideo);
        if (isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int height300Dp = (int) (300 * metrics.density);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height300Dp);
        }

        playVideowebView.setLayoutParams(layoutParams);

    }

    /**
     * sLayout is hidden in fullscreen and shown otherwise; the null check skips this step when
     * that layout is not set.
     */
    private void setFullscreen(boolean needFullscreen) {
        isFullscreen = needFullscreen;
        if (sLayout != null) {
            if (isFullscreen) {
                sLayout.setVisibility(View.GONE);
            } else {
                sLayout.setVisibility(View.VISIBLE);
            }
        }
        // Keeps the player's fullscreen button in step with isFullscreen.
        playVideowebView.setFullscreenButton(isFullscreen);
    }

    // Parses the download links for the video page
    public void loadVideoDailymotionOfWeb(String urlWeb) {
        try {
            String anyurl = "http://topvideodownloader.com/?url=" + urlWeb;
            Log.d("link", anyurl);
            JsoupParseVideo getVideo = new JsoupParseVideo();
            getVideo.setOnParseHTMLResultListener(this);
            getVideo.execute(anyurl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hiding ppbar lets the next download tap open the dialog, which then holds whatever
     * listVideos has, which is nothing if no parse has succeeded.
     */
    @Override
    public void onParseFail(String error) {
        ppbar.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "Sorry ! Server is under Maninance. Try again", Toast.LENGTH_SHORT).show();
    }

    /**
     * Rebuilds the list from scratch and adds each entry only if MyArrayList.CheckExist does not
     * report it already in the list. Repeated links from the parser therefore appear once in the
     * quality dialog.
     */
    @Override
    public void onParseSuccess(ArrayList<URLVideo> urlVideos) {
        listVideos.clear();
        for (int i = 0; i < urlVideos.size(); i++) {
            if (!MyArrayList.CheckExist(listVideos, urlVideos.get(i))) {
                listVideos.add(urlVideos.get(i));
            }
        }
        ppbar.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "Link Capture Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a new dialog on each tap. Button i is labelled with entry i's size plus " - mp4", so
     * a button's position in the group equals its entry's index in listVideos; the listener relies
     * on that match.
     */
    private void selelctQualityF(ArrayList<URLVideo> listVideos) {
        try {

            qualityDialog = new Dialog(this);
            qualityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            qualityDialog.setContentView(R.layout.select_quality_dialog);
            radioGroup = qualityDialog.findViewById(R.id.radio_group);
            Button btnDownload = qualityDialog.findViewById(R.id.btn_download);

            btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the link and size of the checked button, the first one unless another
                    // is tapped.
                    beginDownloing(selectedUrl, quality);
                    if (qualityDialog.isShowing()) {
                        qualityDialog.dismiss();
                    }
                }

            });

            // RadioGroup gives each added button without an id a generated one. check and the
            // change listener compare those ids.
            for (int i = 0; i < listVideos.size(); i++) {
                RadioButton radioButton = new RadioButton(getApplicationContext());
                radioButton.setTextColor(getResources().getColor(R.color.black));
                radioButton.setText(listVideos.get(i).getSize() + " - mp4");
                radioGroup.addView(radioButton);
            }
            qualityDialog.show();
            // The listener is attached before the first button is checked, so selectedUrl and
            // quality hold its link and size until another is tapped.
            showQualityGrop(listVideos);
            if (radioGroup.getChildCount() > 0) {
                radioGroup.check(radioGroup.getChildAt(0).getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Sorry wait!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On a change, the listener scans the group's children for the checked id and uses that
     * child's position as the index into the captured list. For example, tapping the third of
     * three buttons reads listVideos.get(2) into selectedUrl and quality.
     */
    private void showQualityGrop(final ArrayList<URLVideo> listVideos) {
        try {
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Remember the link and size of the checked button
                    int checkedIndex = group.getChildCount();
                    for (int i = 0; i < checkedIndex; i++) {
                        RadioButton checkedRadioButton = (RadioButton) group.getChildAt(i);
                        if (checkedRadioButton.getId() == checkedId) {
                            selectedUrl = listVideos.get(i).getUrl();
                            quality = listVideos.get(i).getSize();
                            checkedRadioButton.setChecked(true);
                        }

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
