package videodownloader.hd.alldownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import videodownloader.hd.alldownloader.Home_Activity.Home_Activity;
import videodownloader.hd.alldownloader.statusdownloader.ImageViewActivity;
import videodownloader.hd.alldownloader.statusdownloader.StatusActivity;
import videodownloader.hd.alldownloader.statusdownloader.VideoViewActivity;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {

    @Test
    public void statusPicturesAndVideosOpenTheirViewers() throws Exception {
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        assertTrue(statuses.mkdirs());
        File picture = new File(statuses, "sunset.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File video = new File(statuses, "party.mp4");
        assertTrue(video.createNewFile());
        assertTrue(new File(statuses, "notes.txt").createNewFile());

        StatusActivity status = DrawerTest.open(Robolectric.setupActivity(Home_Activity.class), R.id.home_s_click, StatusActivity.class);
        ViewPager pager = status.findViewById(R.id.status_pager);
        Wait.until(() -> pager.getChildCount() == 2);
        RecyclerView pictures = pager.getChildAt(0).findViewById(R.id.recycler_view);
        RecyclerView videos = pager.getChildAt(1).findViewById(R.id.recycler_view);
        Wait.until(() -> pictures.getChildCount() == 1 && videos.getChildCount() == 1);
        // The grid cell holds the photo scaled down to its size, not the whole photo.
        ImageView cell = pictures.getChildAt(0).findViewById(R.id.image);
        Wait.until(() -> cell.getDrawable() != null);
        assertTrue(cell.getDrawable().getIntrinsicWidth() <= pictures.getWidth());

        pictures.getChildAt(0).performClick();
        Intent showPicture = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(picture, showPicture.getSerializableExtra("picture"));
        ImageViewActivity pictureView = Robolectric.buildActivity(ImageViewActivity.class, showPicture).setup().get();
        ImageView shown = (ImageView) ((ViewGroup) pictureView.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1600, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        videos.getChildAt(0).performClick();
        Intent playVideo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoViewActivity videoView = Robolectric.buildActivity(VideoViewActivity.class, playVideo).setup().get();
        VideoView player = (VideoView) ((ViewGroup) videoView.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Uri.fromFile(video).toString(), shadowOf(player).getVideoURIString());
        assertTrue(player.isPlaying());
    }
}
