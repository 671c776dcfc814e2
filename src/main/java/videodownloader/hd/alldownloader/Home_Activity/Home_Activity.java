/*
 * Runs the home screen. A query from the search bar is sent to the Dailymotion video API, and the
 * id, title and thumbnail of each returned video fill a RecyclerView. Tapping a result stores its
 * index in selectedPosition and then either shows an interstitial ad, whose close listener opens
 * the details screen, or opens that screen directly. On creation the screen also reloads stored
 * favorites into Global.arrayList and wires the drawer to the home, saved-video, favorites and
 * status screens. showResults replaces returnedValue, and openDetails indexes into it.
 */
package videodownloader.hd.alldownloader.Home_Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import videodownloader.hd.alldownloader.Adaters.classData;
import videodownloader.hd.alldownloader.Adaters.videoAdapter;
import videodownloader.hd.alldownloader.App_users_class;
import videodownloader.hd.alldownloader.Details_Activity.Details_Video_Acivity;
import videodownloader.hd.alldownloader.Save_Videos_Activity.Save_Video_Activity;
import videodownloader.hd.alldownloader.Favorite_Activity.Favorite_Videos_Acivity;
import videodownloader.hd.alldownloader.Global;
import videodownloader.hd.alldownloader.Interfaces.onItemClickListner;
import videodownloader.hd.alldownloader.Model_View_Classes.Favorite_Class;
import videodownloader.hd.alldownloader.R;
import videodownloader.hd.alldownloader.RteroFit_Interfaces.Interface_retrofit;
import videodownloader.hd.alldownloader.statusdownloader.StatusActivity;

public class Home_Activity extends AppCompatActivity implements MaterialSearchBar.OnSearchActionListener {

    @BindView(R.id.hometown_drawer)
    DrawerLayout drawer;

    //adds
    InterstitialAd interstitialAd ;
    private AdView adView;


    private Retrofit retrofit;
    private Interface_retrofit app_interface_retrofit;
    private ProgressBar progressBar;
    private String searchFields;
    private MaterialSearchBar materialSearchBar;
    /**
     * The number of results requested per search, set to 100 in intilization.
     */
    private int lenght;
    private ProgressDialog progressDialog;
    /**
     * The search in flight, kept so onDestroy can cancel it.
     */
    private Call<classData> searchCall;

    //recylcer
    private RecyclerView rec_home_view;
    private RecyclerView.LayoutManager layoutManager;
    private videoAdapter class_instance;
    private ArrayList<App_users_class> returnedValue;
    private ArrayList<App_users_class> rec_user_list;
    /**
     * This is static, so it outlives the instance; the interstitial close listener reads it to
     * learn which result was tapped.
     */
    private static int selectedPosition;
    private TextView tit;
    private int counter = -1;
    private RelativeLayout relativeLayout;
    private SharedPreferences fsharedPreferences;
    /**
     * The raw favorites string; an empty value means none are stored.
     */
    private String value = "";

    /**
     * Reads the string stored under "f" in the "fav" preferences, defaulting to "", and parses it
     * into Global.arrayList through split.
     */
    public void loadData() {

        fsharedPreferences = getSharedPreferences("fav", MODE_PRIVATE);
        value = fsharedPreferences.getString("f", "");
        split();


    }


    /**
     * Fills Global.arrayList anew with each record's title and image, so that it holds each stored
     * favorite once. The id field is not read. A record with fewer than two fields stops parsing
     * at that point.
     */
    public void split() {
        try {
            Global.arrayList.clear();

            if (!value.equals("")) {


                String[] sp = value.split("@@");

                for (int i = 0; i < sp.length; i++) {


                    String[] shot_sp = sp[i].split("_#");

                    Favorite_Class ts = new Favorite_Class();
                    // For a record "A_#a.jpg_#1", the title is A and the image URL is a.jpg.
                    ts.setTitle(shot_sp[0]);
                    ts.setImgage_url(shot_sp[1]);
                    Global.arrayList.add(ts);


                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.hometown);




        //Admobs
        adView          = findViewById(R.id.home_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Reset to 0 when this screen is created; a result tap and the favorites screen both set
        // it to 1.
        Global.count    = 0;


        //butterknife
        ButterKnife.bind(this);

        // This runs on every creation, so Global.arrayList reflects the favorites stored at that
        // moment.
        loadData();


        //Admobs interstitial
        HomeAdsLoad();


        //relativelayout
        relativeLayout = findViewById(R.id.rrr);
        // Created before the search listener is attached, because findVideosnow shows and
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Searching...");


        //progressbar
        progressBar = findViewById(R.id.hometoen_progressBar);
        progressBar.setVisibility(View.GONE);


        //materialSearchBar
        materialSearchBar = findViewById(R.id.searchBar);
        materialSearchBar.setOnSearchActionListener(this);

        // Runs after ButterKnife.bind, since the drawer toggle in intilization needs the bound
        // drawer field.
        set_Module_setup();


    }

    /**
     * Unlike NetworkStatusClass, this also requires the active network to be connected or
     * connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    /**
     * Builds a new Retrofit client on every call and enqueues the search asynchronously. On
     * Android, Retrofit delivers the callbacks on the main thread, so they update views directly.
     */
    public void findVideosnow(String searchQuery, int requestSize, String fields) {
        try {

            // Showing the dialog only when it is hidden avoids a second show on a repeated search.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

            // Retrofit requires the base URL to end in "/", because the relative paths in
            // Interface_retrofit resolve against it.
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.dailymotion.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(new OkHttpClient.Builder().build())
                    .build();

            app_interface_retrofit = retrofit.create(Interface_retrofit.class);
            searchCall = app_interface_retrofit.findVideosnow(searchQuery, requestSize, fields);     //search query, request size & fields to return

            searchCall.enqueue(new Callback<classData>() {
                @Override
                public void onResponse(Call<classData> call, Response<classData> response) {
                    try {

                        // The search bar closes before the results are set.
                        materialSearchBar.disableSearch();
                        showResults(response);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onFailure(Call<classData> call, Throwable t) {

                    // On failure the current result list is left unchanged; only the dialog is
                    // dismissed. A search cancelled by onDestroy is not said.
                    if (!call.isCanceled()) {
                        Toast.makeText(getApplicationContext(), "Sorry Server Down. Try again after some moment!", Toast.LENGTH_SHORT).show();
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks up the results RecyclerView before intilization, which configures it.
     */
    private void set_Module_setup() {
        rec_home_view = findViewById(R.id.hometown_recyclerView);
        intilization();

    }

    /**
     * After an interstitial closes, the details screen opens for selectedPosition and the next ad
     * is preloaded. A result tap therefore reaches the details screen either here or directly in
     * openDetails.
     */
    private void HomeAdsLoad() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.app_bann_in_2));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (interstitialAd != null) {

                    openDetails(selectedPosition);
                    interstitialAd.loadAd(new AdRequest.Builder().build());

                }
            }
        });
    }


    private void intilization() {
        rec_user_list = new ArrayList<>();
        lenght = 100;
        layoutManager = new LinearLayoutManager(this);
        returnedValue = new ArrayList<>();
        rec_home_view.setHasFixedSize(true);
        // Each name matches a getter used in returnedVideosnow: id, title and thumbnail_360_url.
        searchFields = "thumbnail_360_url,id,title";

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawer,R.string.a_drawer_open,R.string.a_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.home_nav_n);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                int id = menuItem.getItemId();
                // Each menu id is tested on its own. Home finishes this screen, the others open on
                // top of it, and the drawer closes after any choice. Returning true marks the item
                // as selected.
                if (id == R.id.home_h_click) {

                    Home_Activity.this.finish();

                }
                if (id == R.id.home_d_click) {
                    try {
                        Home_Activity.this.startActivity(new Intent(getApplicationContext(), Save_Video_Activity.class));
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
                if (id == R.id.home_hart_click) {
                    try {
                        Home_Activity.this.startActivity(new Intent(getApplicationContext(), Favorite_Videos_Acivity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (id == R.id.home_s_click) {
                    try {
                        Home_Activity.this.startActivity(new Intent(getApplicationContext(), StatusActivity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }




                drawer.closeDrawer(GravityCompat.START);
                return true;
            }
        });
        rec_home_view.setLayoutManager(layoutManager);
    }

    @Override
    public void onDestroy() {

        // With this field cleared, the ad close listener skips opening details once the screen is
        // gone.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        // A search still running is cancelled and its dialog closed with the screen.
        if (searchCall != null) {
            searchCall.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }


    private void showResults(Response<classData> response) {
        try {

            // For a non-2xx response, Retrofit's body() is null. The resulting exception is caught
            // below and said as a failure; the previous adapter stays in place.
            rec_user_list = response.body().getList();
            // An empty list is still set as the new adapter below, so earlier results disappear.
            if (rec_user_list.isEmpty()) {
                Toast.makeText(getApplicationContext(), "No Result Found", Toast.LENGTH_SHORT).show();
            }
            // returnedValue is replaced before the listener is set, so a tap indexes into this
            // search's results.
            returnedValue = returnedVideosnow();
            class_instance = new videoAdapter(getApplicationContext(), returnedValue);
            class_instance.setOnItemClickListner(new onItemClickListner() {
                @Override
                public void onClick(View view, int pos) {
                    // Set to 1 before either path opens the details screen.
                    Global.count = 1;
                    selectedPosition = pos;


                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        openDetails(pos);
                    }

                }
            });

            rec_home_view.setAdapter(class_instance);
        } catch (Exception e) {
            e.printStackTrace();
            // A bad body uses the same toast as a network failure, so the user sees both cases
            // alike.
            Toast.makeText(getApplicationContext(), "Sorry Server Down. Try again after some moment!", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Sends the id, thumbnail and title under the same extra keys the favorites adapter uses. An
     * index outside returnedValue throws and is printed, and nothing opens.
     */
    private void openDetails(int pos) {
        try {
            Intent intent = new Intent(getApplicationContext(), Details_Video_Acivity.class);
            intent.putExtra("app_video_id", returnedValue.get(pos).getId());
            intent.putExtra("app_video_image", returnedValue.get(pos).getThumbnail_360_url());
            intent.putExtra("app_video_title", returnedValue.get(pos).getTitle());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies the id, title and thumbnail of each API item into a new App_users_class, keeping API
     * order. The list is raw-typed, so callers receive it unchecked.
     */
    public ArrayList returnedVideosnow() {
        ArrayList list = new ArrayList();
        int i = 0;
        while (i < rec_user_list.size()) {
            try {
                App_users_class app_us = new App_users_class();
                app_us.setId(rec_user_list.get(i).getId());
                app_us.setTitle(rec_user_list.get(i).getTitle());
                app_us.setThumbnail_360_url(rec_user_list.get(i).getThumbnail_360_url());
                list.add(app_us);
            } catch (Exception e) {
                Toast.makeText(this, "Sorry Server Down. please Try again!", Toast.LENGTH_SHORT).show();
            }
            // An entry that throws is skipped.
            i++;
        }
        return list;
    }

    /**
     * Required by the search listener; changes in search state need no handling here.
     */
    @Override
    public void onSearchStateChanged(boolean enabled) {

    }

    /**
     * Hides the keyboard first, then checks the network before the query. Offline, a toast appears
     * even for blank text, and a query such as "  " trims to empty and sends no request.
     * relativeLayout is hidden only when a search is actually sent.
     */
    @Override
    public void onSearchConfirmed(CharSequence text) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        if (isOnline()) {
            if (text.toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Enter some query to search!", Toast.LENGTH_SHORT).show();
            } else {
                relativeLayout.setVisibility(View.GONE);
                findVideosnow(text.toString(), lenght, searchFields);
            }
        } else {
            Toast.makeText(getApplicationContext(), "No Network Connection!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Button presses on the search bar are ignored.
     */
    @Override
    public void onButtonClicked(int buttonCode) {

    }
}
