/*
 * Fetches the web page named by the first execute argument and reads each row of its first formats
 * table into a URLVideo holding a link and a format. doInBackground does the network and parsing
 * work off the main thread. onPostExecute then runs on the UI thread: a null or empty result goes
 * to onParseFail and anything else to onParseSuccess. Nothing is reported if no listener is set by
 * then.
 */
package videodownloader.hd.alldownloader.network;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import videodownloader.hd.alldownloader.listner.OnParseHTMLResultListener;
import videodownloader.hd.alldownloader.model.URLVideo;

public class JsoupParseVideo extends AsyncTask<String, Void, ArrayList<URLVideo>> {

    private OnParseHTMLResultListener onParseHTMLResultListener;

    public void setOnParseHTMLResultListener(OnParseHTMLResultListener onParseHTMLResultListener) {
        this.onParseHTMLResultListener = onParseHTMLResultListener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public ArrayList<URLVideo> doInBackground(String... params) {
        ArrayList<URLVideo> urlVideos = new ArrayList<>();
        try {
            Document doc = Jsoup.connect(params[0]).get();
            // A missing table, tbody, cell or anchor makes first() or last() yield null. The
            // resulting exception is caught below, so the whole parse returns null rather than a
            // partial list.
            Elements rows = doc.select("table.formats-table").first().select("tbody").first().getElementsByTag("tr");
            for (int i = 0; i < rows.size(); i++) {
                Element tr = rows.get(i).getElementsByTag("tr").first();
                Elements tds = tr.select("td");
                String link = tr.select("td").last().getElementsByTag("a").first().attr("href");
                Log.d("linkVideo", link);
                String format = tds.first().text();
                // Drops the last character of the format text to build the size cell's selector: a
                // format of "720p" gives td#format-id-size-720.
                String idsize = "td#format-id-size-" + format.substring(0, format.length() - 1);
                Log.d("idsize", idsize);
                String sizeVideo = doc.select(idsize).text();
                Log.d("sizeVideo", sizeVideo);
                String itemlink = format + " - " + sizeVideo + " - " + link;
                Log.d("item", itemlink);
                urlVideos.add(new URLVideo(link, format));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return urlVideos;
    }

    @Override
    public void onPostExecute(ArrayList<URLVideo> urlVideos) {
        super.onPostExecute(urlVideos);
        if (onParseHTMLResultListener != null){
            if (urlVideos == null || urlVideos.size() == 0){
                onParseHTMLResultListener.onParseFail("no data");
            }else {
                onParseHTMLResultListener.onParseSuccess(urlVideos);
            }
        }
    }
}
