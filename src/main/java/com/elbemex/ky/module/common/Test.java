/*
 * Sets the main layout, then downloads one fixed web page with Jsoup on a separate thread. From
 * several CSS-selected sections of that page it collects link texts, addresses and image sources
 * into local string lists. The download runs off the main thread because Android rejects network
 * calls there. Any network or parsing failure is caught and logged, and the lists are built only
 * inside that try block.
 */
package com.elbemex.ky.module.common;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.elbemex.ky.R;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Test extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        new Thread(new Runnable() {
            @Override
            public void run() {
                fetchSiteContent();

            }
        }).start();     
    }

    private void fetchSiteContent() {
        try{
            // Blocks until the whole page is fetched and parsed; a network failure throws, and the
            // catch at the end handles it.
            Document document = Jsoup.connect("http://www.jcodecraeer.com").get();
            Elements elements = document.select("ul.nav-ul>li");
            List<String> nav_ul_title=new ArrayList<>();
            List<String> nav_ul_href=new ArrayList<>();
            for (Element element: elements
            ) {
                nav_ul_title.add(element.select("a").text());
                // An href of "/" maps to the bare site root, so no trailing slash is added. Any
                // other href is appended to the root, so "/a/b" becomes the root followed by
                // "/a/b".
                if (element.select("a").attr("href").equals("/")){
                    nav_ul_href.add("http://www.jcodecraeer.com");
                }else {
                    nav_ul_href.add("http://www.jcodecraeer.com" + element.select("a").attr("href"));
                }

            }
            List<String> url=new ArrayList<>();
            List<String> url_name=new ArrayList<>();
            // Indexes 0 and 1 are filled first, while the lists are still empty, so the app link
            // and the search entry come before the login links added below.
            url.add(0,"http://www.jcodecraeer.com" + document.select("a.lg_app").attr("href"));

            url_name.add(0,document.select("a.lg_app").text());

            // The form action is stored exactly as given, with no site prefix added.
            url.add(1,document.select("div.search_cont>form").attr("action"));

            url_name.add(1,document.select("input.in_search").attr("value"));
            Elements elements1 = document.select("div#login_info>a");
            for (Element element: elements1
                 ) {
                url.add("http://www.jcodecraeer.com" + element.attr("href"));
                url_name.add(element.text());
            }
            Elements elements2 = document.select("ul#nav>li");
            List<String> nav_class=new ArrayList<>();
            List<String> nav_url=new ArrayList<>();
            for (Element element: elements2
            ) {
                nav_class.add(element.select("a").text());
                nav_url.add("http://www.jcodecraeer.com" + element.select("a").attr("href"));
            }
            Elements elements3 = document.select("div.col-md-6");
            for (Element element: elements3
                 ) {
            }
            Elements elements4 = document.select("div.item");
            List<String> img_title=new ArrayList<>();
            List<String> img_url=new ArrayList<>();
            List<String> img=new ArrayList<>();
            for (Element element: elements4
                 ) {
                img_title.add(element.select("h3").text());
                // Item and promotion links are kept exactly as they appear in the page, while
                // image sources get the site root prepended.
                img_url.add(element.select("a").attr("href"));
                img.add("http://www.jcodecraeer.com" + element.select("a>img").attr("src"));
            }
            Elements elements5 = document.select("ul.arclist>li");
            List<String> promotion_url=new ArrayList<>();
            List<String> promotion_name=new ArrayList<>();
            for (Element element: elements5
                 ) {
                promotion_url.add(element.select("a").attr("href"));
                promotion_name.add(element.select("a").text());
            }
            Elements elements6 = document.select("ul.nav>li");
            List<String> course_url=new ArrayList<>();
            List<String> course_class=new ArrayList<>();
            for (Element element: elements6
                 ) {
                Log.e("wwww",element.select("a").attr("href"));
                Log.e("wwww",element.select("a").text());
                course_url.add(element.select("a").attr("href"));
                course_class.add(element.select("a").text());
            }
        }catch (Exception e){
            Log.e("wwwwwwwww==",e.toString());
        }

    }
}
