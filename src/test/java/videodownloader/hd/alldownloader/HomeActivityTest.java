/*
 * Checks Home's starting views and that stored favorites are read into Global.arrayList once,
 * however many times Home is created.
 */
package videodownloader.hd.alldownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mancj.materialsearchbar.MaterialSearchBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import videodownloader.hd.alldownloader.Home_Activity.Home_Activity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startsWithSearchBarResultListAndDrawer() {
        Home_Activity home = Robolectric.setupActivity(Home_Activity.class);

        assertEquals(View.VISIBLE, home.findViewById(R.id.searchBar).getVisibility());
        // The cast checks the view's type as well as its presence.
        assertNotNull((MaterialSearchBar) home.findViewById(R.id.searchBar));
        assertNotNull((RecyclerView) home.findViewById(R.id.hometown_recyclerView));
        DrawerLayout drawer = home.findViewById(R.id.hometown_drawer);
        NavigationView navigation = home.findViewById(R.id.home_nav_n);
        // The drawer menu holds four items; openDrawer with animation off makes isDrawerOpen true
        // at once.
        assertEquals(4, navigation.getMenu().size());
        drawer.openDrawer(navigation, false);
        assertTrue(drawer.isDrawerOpen(navigation));
    }

    @Test
    public void storedFavoritesAreLoadedOnceHoweverOftenHomeOpens() {
        RuntimeEnvironment.getApplication().getSharedPreferences("fav", 0).edit()
                .putString("f", "Cats_#http://img/cats.png_#x7tgad0@@Dogs_#http://img/dogs.png_#x7tgad2").commit();
        // Two stored entries and Home created twice: the list must hold 2, not 4, in stored order.
        Robolectric.setupActivity(Home_Activity.class);
        Robolectric.setupActivity(Home_Activity.class);
        assertEquals(2, Global.arrayList.size());
        assertEquals("Dogs", Global.arrayList.get(1).getTitle());
    }
}
