package videodownloader.hd.alldownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import videodownloader.hd.alldownloader.FB_Saver.NetworkStatusClass;
import videodownloader.hd.alldownloader.ModelClassess.Link_DownloadClass;
import videodownloader.hd.alldownloader.RteroFit_Interfaces.Class_retrofit;
import videodownloader.hd.alldownloader.RteroFit_Interfaces.Interface_retrofit;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void getLinksReturnsTheTitleAndLinksOfAVideoPage() throws Exception {
        Interface_retrofit links = Class_retrofit.dretrofit.create(Interface_retrofit.class);

        Link_DownloadClass found = links.getLinks("?url=https://www.dailymotion.com/video/x7tgad3").execute().body();
        assertEquals("Football goals of the week from every league", found.getTitle());
        assertEquals(3, found.getUrls().size());
        assertEquals("1080p - mp4", found.getUrls().get(0).getLabel());
        assertEquals("http://topvideodownloader.com/file/x7tgad3-1080p.mp4", found.getUrls().get(0).getId());
    }

    @Test
    public void networkStatusFollowsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(new NetworkStatusClass(context).Check_Network_Status());

        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(new NetworkStatusClass(context).Check_Network_Status());
    }
}
