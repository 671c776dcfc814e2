/*
 * Sorts the statuses folder's files by extension into the two lists before the pager exists, so
 * both fragments find their lists already filled when they are created.
 */
package videodownloader.hd.alldownloader.statusdownloader;

import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import java.io.File;
import java.util.Locale;

import videodownloader.hd.alldownloader.R;

/**
 * Status saver: fills Constant's lists from the statuses folder and shows ImageFragment and
 * VideoFragment, one tab each. A missing folder leaves both lists empty.
 */
public class StatusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_saver);

        // The lists are static and outlive the activity; emptying them first keeps a reopened
        // screen from listing each file twice.
        Constant.fileArrayListimage.clear();
        Constant.fileArrayListVideo.clear();
        File[] files = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles();
        if (files != null) {
            for (File file : files) {
                // Locale.ROOT keeps the lower-casing the same on every device, so "CLIP.MP4" still
                // matches ".mp4"; a name with any other ending joins neither list.
                String name = file.getName().toLowerCase(Locale.ROOT);
                if (name.endsWith(".mp4")) {
                    Constant.fileArrayListVideo.add(file);
                } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    Constant.fileArrayListimage.add(file);
                }
            }
        }

        ViewPager pager = findViewById(R.id.status_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is images and 1 is videos; getItem and getPageTitle must keep this
                // same order, and getCount fixes the pages at two.
                return position == 0 ? new ImageFragment() : new VideoFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Images" : "Videos";
            }
        });
        ((TabLayout) findViewById(R.id.status_tabs)).setupWithViewPager(pager);
    }
}
