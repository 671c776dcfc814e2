/*
 * Opens each drawer item of Home and checks the screen it starts: favorites read from and deleted
 * in the "fav" preferences, the downloads list once storage is allowed together with its player,
 * and the Home item. open() is the shared path: it fires the menu item, checks the target class of
 * the recorded intent and builds that activity from it, since Robolectric only records started
 * activities.
 */
package videodownloader.hd.alldownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import videodownloader.hd.alldownloader.Details_Activity.Details_Video_Acivity;
import videodownloader.hd.alldownloader.Favorite_Activity.Favorite_Videos_Acivity;
import videodownloader.hd.alldownloader.Home_Activity.Home_Activity;
import videodownloader.hd.alldownloader.Play_Videos_Activity.Play_Video_Activity;
import videodownloader.hd.alldownloader.Save_Videos_Activity.Save_Video_Activity;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private Home_Activity home;

    @Before
    public void start() {
        home = Robolectric.setupActivity(Home_Activity.class);
    }

    /** Picks a drawer item and starts the activity that it asks for. */
    static <T extends Activity> T open(Home_Activity home, int item, Class<T> expected) {
        ((NavigationView) home.findViewById(R.id.home_nav_n)).getMenu().performIdentifierAction(item, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static String text(RecyclerView list, int row, int id) {
        // Reads the text of one view inside a row, so the row must already be laid out.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void favoritesListOpenAndDeleteWhatWasStored() {
        // Two favorites joined by "@@", each title_#image_#id, which makes row 1 "Dogs".
        home.getSharedPreferences("fav", Context.MODE_PRIVATE).edit()
                .putString("f", "Cats_#http://img/cats.png_#x7tgad0@@Dogs_#http://img/dogs.png_#x7tgad2").commit();
        Favorite_Videos_Acivity favorites = open(home, R.id.home_hart_click, Favorite_Videos_Acivity.class);
        RecyclerView list = favorites.findViewById(R.id.rec);
        Wait.until(() -> list.getChildCount() == 2);
        assertEquals("Dogs", text(list, 1, R.id.title));

        // A row tap opens details for that favorite's id.
        list.getChildAt(1).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Details_Video_Acivity.class.getName(), details.getComponent().getClassName());
        assertEquals("x7tgad2", details.getStringExtra("app_video_id"));

        list.getChildAt(0).findViewById(R.id.delicon).performClick();
        // Deletion only happens after the dialog's positive button; only then does the list
        // shrink.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> list.getChildCount() == 1);
        assertEquals("Dogs", text(list, 0, R.id.title));
        // The stored string is rewritten with the remaining entry alone, with no "@@" left.
        assertEquals("Dogs_#http://img/dogs.png_#x7tgad2", favorites.getSharedPreferences("fav", 0).getString("f", null));
    }

    @Test
    public void noStoredFavoriteIsSaid() {
        open(home, R.id.home_hart_click, Favorite_Videos_Acivity.class);
        // With nothing stored under "f" the screen shows this toast.
        assertEquals("No Favorite Videos Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsListTheVideosOfTheFolderOnceAllowedAndPlayThem() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "All_HD_Video_Downloader");
        // A video inside a subfolder and a text file beside it: the single row shows that
        // subfolders are searched and the .txt file is left out.
        assertTrue(new File(folder, "sub").mkdirs());
        assertTrue(new File(folder, "sub/Dogs - 720p.mkv").createNewFile());
        assertTrue(new File(folder, "notes.txt").createNewFile());
        Save_Video_Activity downloads = open(home, R.id.home_d_click, Save_Video_Activity.class);
        RecyclerView list = downloads.findViewById(R.id.save_r_view);
        // The screen asks for storage permissions on opening and sets no adapter until they are
        // granted.
        String[] asked = shadowOf(downloads).getLastRequestedPermission().requestedPermissions;
        assertNull(list.getAdapter());

        // The person allows both in the system's dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Grants first, then delivers the result with request code 100 and both permissions
        // granted.
        downloads.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Wait.until(() -> list.getChildCount() == 1);
        // The row title is the file name without its extension.
        assertEquals("Dogs - 720p", text(list, 0, R.id.save_image_title));

        list.getChildAt(0).performClick();
        Intent play = shadowOf(downloads).getNextStartedActivity();
        Play_Video_Activity player = Robolectric.buildActivity(Play_Video_Activity.class, play).setup().get();
        // The VideoView sits as the first child inside easy_player.
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(R.id.easy_player)).getChildAt(0);
        assertEquals(Uri.fromFile(new File(folder, "sub/Dogs - 720p.mkv")).toString(), shadowOf(video).getVideoURIString());
        // Robolectric never prepares media, so the listener is called by hand; the screen then
        // starts playback.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());

        // An error from the player gives a toast instead of ending the screen.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals("Sorry! Player can't play this video", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeItemClosesHome() {
        ((NavigationView) home.findViewById(R.id.home_nav_n)).getMenu().performIdentifierAction(R.id.home_h_click, 0);
        // Home is the screen already showing, so its item just finishes it.
        assertTrue(home.isFinishing());
    }
}
