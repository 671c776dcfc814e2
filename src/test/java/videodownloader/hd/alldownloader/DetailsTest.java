/*
 * Drives the details screen the way a person reaches it: Home_Activity searches, a result row is
 * tapped, and the intent that tap records builds Details_Video_Acivity. The helpers share that
 * path and add waits on its background work: awaitLinks for link capture, awaitPollers for the
 * threads that follow a download, and ShadowDialog for the quality dialog. The tests cover the
 * player's fullscreen switch, related videos, link capture and its failure, enqueueing a chosen
 * quality, progress polling until success or its end, and favorites stored once. Global.arrayList
 * is shared static state, so each test starts with it empty.
 */
package videodownloader.hd.alldownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dailymotion.android.player.sdk.PlayerWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import videodownloader.hd.alldownloader.Details_Activity.Details_Video_Acivity;
import videodownloader.hd.alldownloader.Home_Activity.Home_Activity;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @Before
    public void clearFavorites() {
        Global.arrayList.clear();
    }

    /** Searches on Home and taps the result in that row, as a person would. */
    static Details_Video_Acivity openDetails(String query, int row) {
        // setup() takes the activity through create, start, resume and visible, as a real launch
        // would.
        return Robolectric.buildActivity(Details_Video_Acivity.class, detailsIntent(query, row)).setup().get();
    }

    static Intent detailsIntent(String query, int row) {
        Home_Activity home = Robolectric.setupActivity(Home_Activity.class);
        HomeSearchTest.search(home, query);
        RecyclerView results = home.findViewById(R.id.hometown_recyclerView);
        // Results arrive asynchronously; clicking before the row exists would fail on a null
        // child.
        Wait.until(() -> results.getChildCount() > row);
        results.getChildAt(row).performClick();
        // Robolectric only records the intent that the click starts, so the caller builds the
        // activity from it.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The ripple layout hands its clicks to the Download word inside it. */
    static void download(Details_Video_Acivity details) {
        ((ViewGroup) details.findViewById(R.id.dd_but)).getChildAt(0).performClick();
    }

    static void awaitLinks(Details_Video_Acivity details) {
        // pp_dd is hidden both when capture succeeds and when it fails, as the unknown-id case
        // shows, so this wait ends either way.
        Wait.until(() -> details.findViewById(R.id.pp_dd).getVisibility() == View.GONE);
    }

    /** Waits, without running the main looper that they post to, until so many progress pollers run. */
    static void awaitPollers(long count) throws InterruptedException {
        // Example: with count 1 the loop ends once exactly one thread has a run frame from a
        // nested class of the details activity; after 20 seconds the assertion fails naming the
        // expected count.
        long end = System.currentTimeMillis() + 20_000;
        // Nested and anonymous classes are named Outer$Name or Outer$1, hence the "$" prefix;
        // lambdas of this test class never start with that name.
        while (Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack).anyMatch(frame ->
                frame.getClassName().startsWith(Details_Video_Acivity.class.getName() + "$") && frame.getMethodName().equals("run"))).count() != count) {
            assertTrue("pollers: expected " + count, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Grants storage. Robolectric numbers downloads from 0, a device from 1 (0 is "none" to the
     * screen): an earlier download takes 0.
     */
    static DownloadManager allowDownloadsAfterAnEarlierOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Any request works here; only the id it takes matters, so the screen's own first download
        // gets 1, which later tests address as getRequest(1).
        manager.enqueue(new DownloadManager.Request(Uri.parse("http://topvideodownloader.com/file/x7tgad9-480p.mp4")));
        return manager;
    }

    /** Downloads the first quality, as the dialog offers it, and opens the progress dialog. */
    static void downloadAndFollow(Details_Video_Acivity details) {
        download(details);
        // The dialog's first quality comes checked, so btn_download enqueues it without a pick.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_download).performClick();
        // Tapping dprogress opens the progress dialog, and one poller then follows the latest
        // download.
        details.findViewById(R.id.dprogress).performClick();
    }

    @Test
    public void playerLoadsTheVideoAndKeepsFullscreenWhenTheScreenTurns() {
        // Built through a controller rather than openDetails so that configurationChange can be
        // called later.
        ActivityController<Details_Video_Acivity> controller = Robolectric.buildActivity(Details_Video_Acivity.class, detailsIntent("cats", 0)).setup();
        Details_Video_Acivity details = controller.get();
        PlayerWebView player = details.findViewById(R.id.dd_p_daily);
        // The first "cats" result is x7tgad0, and the player loads its embed page with
        // api=nativeBridge.
        assertEquals("https://www.dailymotion.com/embed/video/x7tgad0?api=nativeBridge", shadowOf(player).getLastLoadedUrl());

        // The event reports the current state, fullscreen=false, so the screen switches into
        // fullscreen: full height, landscape, and setFullscreen(true) sent to the player.
        player.triggerEvent("fullscreen_toggle_requested", "fullscreen=false");
        Wait.until(() -> player.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, details.getRequestedOrientation());
        assertEquals("player.setFullscreen(true)", shadowOf(player).getLastEvaluatedJavascript());

        Configuration landscape = new Configuration(details.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange recreates the activity unless it handles the change itself;
        // assertSame proves the same instance stays and keeps fullscreen.
        controller.configurationChange(landscape);
        assertSame(details, controller.get());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);

        // In fullscreen, back leaves fullscreen instead of closing: portrait again and the player
        // back to 300 dp, for example 600 px at density 2.
        details.onBackPressed();
        assertFalse(details.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, details.getRequestedOrientation());
        assertEquals((int) (300 * details.getResources().getDisplayMetrics().density), player.getLayoutParams().height);
    }

    @Test
    public void relatedVideosFillTheGridAndOpenTheirDetails() {
        Details_Video_Acivity details = openDetails("cats", 0);
        RecyclerView related = details.findViewById(R.id.dd_r_view);
        // The grid holds two related videos for x7tgad0; the second is "Dogs learning new tricks",
        // id x7tgad2.
        Wait.until(() -> related.getChildCount() == 2);

        related.getChildAt(1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Details_Video_Acivity.class.getName(), next.getComponent().getClassName());
        assertEquals("x7tgad2", next.getStringExtra("app_video_id"));
        assertEquals("Dogs learning new tricks", next.getStringExtra("app_video_title"));
    }

    @Test
    public void linksAreCapturedOnceOrTheFailureIsSaid() {
        Details_Video_Acivity details = openDetails("cats", 0);
        awaitLinks(details);
        // listVideos is read directly: three links, one per quality, with index 1 being the 480p
        // file.
        assertEquals("Link Capture Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(3, details.listVideos.size());
        assertEquals("480p", details.listVideos.get(1).getSize());
        assertEquals("http://topvideodownloader.com/file/x7tgad0-480p.mp4", details.listVideos.get(1).getUrl());

        // x0unknown has no links, so capture fails for this screen.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), Details_Video_Acivity.class)
                .putExtra("app_video_id", "x0unknown").putExtra("app_video_title", "Unknown").putExtra("app_video_image", "");
        Details_Video_Acivity failed = Robolectric.buildActivity(Details_Video_Acivity.class, unknown).setup().get();
        awaitLinks(failed);
        // The related videos of an unknown id fail too, and their toast may come last.
        assertTrue(ShadowToast.showedToast("Sorry ! Server is under Maninance. Try again"));
        // A failed capture leaves listVideos empty rather than partly filled.
        assertTrue(failed.listVideos.isEmpty());
    }

    @Test
    public void downloadEnqueuesThePickedQualityIntoTheDownloadsFolder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // AsyncTasks now queue on this executor until runAll, so the Download tap lands before any
        // link exists and shows the waiting toast.
        PausedExecutorService linkCapture = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(linkCapture);
        Details_Video_Acivity details = openDetails("football", 0);
        download(details);
        assertEquals("Please Wait Link is capturing ", ShadowToast.getTextOfLatestToast());

        // Runs the held capture; awaitLinks then waits for its result to reach the screen.
        linkCapture.runAll();
        awaitLinks(details);
        download(details);
        Dialog quality = ShadowDialog.getLatestDialog();
        RadioGroup group = quality.findViewById(R.id.radio_group);
        // One radio button per captured link, labelled with quality and format, such as "720p -
        // mp4".
        assertEquals(3, group.getChildCount());
        assertEquals("720p - mp4", ((RadioButton) group.getChildAt(1)).getText().toString());
        group.getChildAt(1).performClick();
        quality.findViewById(R.id.btn_download).performClick();

        DownloadManager manager = (DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE);
        // The last request in the manager is the one this tap enqueued.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(shadowOf(manager).getRequestCount() - 1));
        // "Football goals of the week fro" is the title cut to 30 characters, then "..." and " -
        // 720p.mp4" from the picked quality.
        String name = "Football goals of the week fro... - 720p.mp4";
        assertEquals(Uri.parse("http://topvideodownloader.com/file/x7tgad3-720p.mp4"), request.getUri());
        assertEquals(name, request.getTitle().toString());
        // The same name serves as the download's title and as the file name inside the
        // All_HD_Video_Downloader folder of public Downloads.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "All_HD_Video_Downloader");
        assertEquals(new File(folder, name).getPath(), request.getDestination().getPath());
        assertEquals("Downloading Start in Background", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressFollowsTheDownloadUntilItSucceeds() throws InterruptedException {
        // Request 0 goes to the earlier download, so this screen's download becomes number 1.
        DownloadManager manager = allowDownloadsAfterAnEarlierOne();
        Details_Video_Acivity details = openDetails("cats", 1);
        View progressIcon = details.findViewById(R.id.dprogress);
        progressIcon.performClick();
        // Before any download the icon only says so; no dialog opens.
        assertEquals("No Download Starting yet", ShadowToast.getTextOfLatestToast());

        awaitLinks(details);
        download(details);
        Dialog quality = ShadowDialog.getLatestDialog();
        // The first quality comes checked, so downloading without a pick takes listVideos.get(0).
        assertTrue(((RadioButton) ((RadioGroup) quality.findViewById(R.id.radio_group)).getChildAt(0)).isChecked());
        quality.findViewById(R.id.btn_download).performClick();
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(shadowOf(manager).getRequestCount() - 1));
        assertEquals(Uri.parse(details.listVideos.get(0).getUrl()), request.getUri());
        // Running with 120,000 of 480,000 bytes, which the dialog shows as 25 percent.
        request.setStatus(DownloadManager.STATUS_RUNNING);
        request.setTotalSize(480_000);
        request.setBytesSoFar(120_000);

        // Two taps, yet awaitPollers(1) still requires a single poller: a second tap does not
        // start another.
        progressIcon.performClick();
        progressIcon.performClick();
        // Gives a duplicate poller time to appear before counting, so it would be seen.
        Thread.sleep(200);
        awaitPollers(1);
        ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's poller posts the progress on every pass: take those one at a time.
        while (progress.getProgress() != 25) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        request.setBytesSoFar(480_000);
        // Success with all 480,000 bytes brings the bar to 100.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Wait.until(() -> progress.getProgress() == 100);

        // After success the screen has no download left to follow and says so.
        progressIcon.performClick();
        assertEquals("No Download Starting yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressPollingEndsWhenTheDownloadFailsIsRemovedOrTheScreenCloses() throws InterruptedException {
        // Ids: 0 for the earlier download, then 1, 2 and 3 for the three downloads below.
        DownloadManager manager = allowDownloadsAfterAnEarlierOne();
        ActivityController<Details_Video_Acivity> controller = Robolectric.buildActivity(Details_Video_Acivity.class, detailsIntent("cats", 1)).setup();
        Details_Video_Acivity details = controller.get();
        awaitLinks(details);

        downloadAndFollow(details);
        // A failed download ends its poller and clears the screen's download, as the next tap's
        // toast shows.
        shadowOf(shadowOf(manager).getRequest(1)).setStatus(DownloadManager.STATUS_FAILED);
        awaitPollers(0);
        details.findViewById(R.id.dprogress).performClick();
        assertEquals("No Download Starting yet", ShadowToast.getTextOfLatestToast());

        downloadAndFollow(details);
        // The second download is id 2; removing it from the manager also ends polling.
        manager.remove(2);
        awaitPollers(0);

        downloadAndFollow(details);
        awaitPollers(1);
        // Destroying the activity has to stop the poller still running for id 3.
        controller.pause().stop().destroy();
        awaitPollers(0);
    }

    @Test
    public void favoriteIsStoredOnceAndFillsTheIcon() {
        Details_Video_Acivity details = openDetails("cats", 1);
        ImageView heart = details.findViewById(R.id.fav_but);
        heart.performClick();
        assertEquals("Video Added in Favorite", ShadowToast.getTextOfLatestToast());
        // Stored under key "f" of "fav" as title_#thumbnail url_#id.
        String stored = "Cats playing with a laser_#https://api.dailymotion.com/thumbnail/x7tgad1.png_#x7tgad1";
        assertEquals(stored, details.getSharedPreferences("fav", 0).getString("f", null));
        // Glide replaces the icon's drawable once the video is added, which marks the filled
        // heart.
        Wait.until(() -> heart.getDrawable() instanceof GlideDrawable);

        // A second tap finds the stored entry and leaves the string unchanged.
        heart.performClick();
        assertEquals("Already Added in Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, details.getSharedPreferences("fav", 0).getString("f", null));
    }

    @Test
    public void aFavoriteFoundBeforeTheLastOneIsNotStoredTwice() {
        // Two entries joined by "@@"; the opened video x7tgad0 is the first, so the check must
        // look past the last entry.
        String stored = "Funny cats compilation_#img0_#x7tgad0@@Dogs learning new tricks_#img2_#x7tgad2";
        RuntimeEnvironment.getApplication().getSharedPreferences("fav", 0).edit().putString("f", stored).commit();
        Details_Video_Acivity details = openDetails("cats", 0);

        details.findViewById(R.id.fav_but).performClick();
        assertEquals("Already Added in Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, details.getSharedPreferences("fav", 0).getString("f", null));
    }
}
