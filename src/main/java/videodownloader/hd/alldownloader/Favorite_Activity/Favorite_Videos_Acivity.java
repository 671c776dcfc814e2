/*
 * Lists saved favorite videos. It reads the string stored under "f" in the "fav" preferences,
 * parses it into Favorite_Class entries and hands that list to Favorite_Video_Class_Adapter in a
 * vertical RecyclerView. Parsing happens once in onCreate, before the adapter is built, so the
 * adapter starts with the full list.
 */
package videodownloader.hd.alldownloader.Favorite_Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import videodownloader.hd.alldownloader.Global;
import videodownloader.hd.alldownloader.Model_View_Classes.Favorite_Class;
import videodownloader.hd.alldownloader.R;

public class Favorite_Videos_Acivity extends AppCompatActivity {

    @BindView(R.id.favor_toolbar)
    Toolbar toolbar;

    private RecyclerView r_view;
    private String favoriteData;
    private SharedPreferences sharedPreferences;
    private List<Favorite_Class> arrayList;
    private Favorite_Video_Class_Adapter recAdpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite__videos);

        // Global.count is set to 1 here, the same value Home_Activity sets when a result is
        // tapped.
        Global.count = 1;

        // Binding must come before setSupportActionBar, which needs the toolbar field filled.
        ButterKnife.bind(this);
        arrayList = new ArrayList<>();
        sharedPreferences      = getSharedPreferences("fav", MODE_PRIVATE);
        favoriteData = sharedPreferences.getString("f", "");
        split();
        setSupportActionBar(toolbar);
        r_view = findViewById(R.id.rec);
        r_view.setHasFixedSize(true);
        r_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recAdpater = new Favorite_Video_Class_Adapter(arrayList, getApplicationContext());
        r_view.setAdapter(recAdpater);

    }


    /**
     * An empty string shows a toast and leaves the list empty. Otherwise a record like
     * "A_#a.jpg_#1" becomes an entry with title A, image a.jpg and id 1. A record with fewer than
     * three fields throws, which ends the loop, and the entries parsed before it are kept.
     */
    public void split() {
        try {

            if (favoriteData.equals("")) {
                Toast.makeText(getApplicationContext(), "No Favorite Videos Found", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    String[] sp = favoriteData.split("@@");
                    Log.i("abc", favoriteData);
                    for (int i = 0; i < sp.length; i++) {
                        String[] shot_sp = sp[i].split("_#");
                        Favorite_Class ts = new Favorite_Class();
                        ts.setTitle(shot_sp[0]);
                        ts.setImgage_url(shot_sp[1]);
                        ts.setId(shot_sp[2]);
                        arrayList.add(ts);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
