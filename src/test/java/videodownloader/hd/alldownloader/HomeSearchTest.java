/*
 * Types into the search bar and fires the keyboard's search action, as a person would, then checks
 * either the result rows or the toast that says why there are none: an empty query, no hits, or no
 * network. search() is also used by DetailsTest to reach a result.
 */
package videodownloader.hd.alldownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import videodownloader.hd.alldownloader.Home_Activity.Home_Activity;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    private Home_Activity home;
    private RecyclerView results;

    @Before
    public void start() {
        home = Robolectric.setupActivity(Home_Activity.class);
        results = home.findViewById(R.id.hometown_recyclerView);
    }

    static void search(Home_Activity home, String text) {
        // The search bar's first child is its EditText.
        EditText field = (EditText) ((ViewGroup) home.findViewById(R.id.searchBar)).getChildAt(0);
        field.setText(text);
        field.requestFocus();
        // Robolectric's activity keeps its own current focus, which a tap sets on a device.
        shadowOf(home).setCurrentFocus(field);
        // IME_ACTION_SEARCH is what the keyboard's search key sends.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void typedQueryListsTheMatchingVideos() {
        search(home, "cats");
        // Both the adapter and the two rows are awaited, since results arrive asynchronously.
        Wait.until(() -> results.getAdapter() != null && results.getChildCount() == 2);

        assertEquals("Funny cats compilation", ((TextView) results.getChildAt(0).findViewById(R.id.itemModule_txt_name)).getText().toString());
        assertEquals("Cats playing with a laser", ((TextView) results.getChildAt(1).findViewById(R.id.itemModule_txt_name)).getText().toString());
        // rrr is hidden once results are listed.
        assertEquals(View.GONE, home.findViewById(R.id.rrr).getVisibility());
        // Height and visible rect prove the rows are laid out on screen, not only bound.
        assertTrue(results.getHeight() > 0);
        assertTrue(results.getChildAt(0).getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void emptyQueryOfflineAndNoHitsAreToldApart() {
        // Whitespace alone counts as empty and gives a toast without searching.
        search(home, "   ");
        assertEquals("Enter some query to search!", ShadowToast.getTextOfLatestToast());

        search(home, "submarine");
        Wait.until(() -> results.getAdapter() != null);
        // No hits still sets an adapter, with zero items, and shows a toast.
        assertEquals("No Result Found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, results.getAdapter().getItemCount());

        // Without an active network the search is refused at once, so no wait is needed before
        // reading the toast.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        search(home, "cats");
        assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
    }
}
