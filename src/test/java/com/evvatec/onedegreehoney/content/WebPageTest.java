/*
 * Checks that screens which show server pages open the web activity with the expected title and
 * URL, and that the server actually serves content there. `follow` ties each test to one click: it
 * takes the intent the clicked screen started, launches the web activity with it and compares the
 * page title. It then confirms that the WebView loaded exactly the intent's "url" extra, and
 * returns the page body the test server gives for that URL's path. Callers must click the link
 * first, because follow consumes the next started intent.
 */
package com.evvatec.onedegreehoney.content;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.MainActivity;
import com.evvatec.onedegreehoney.views.activity.mine.MyOrderActivity;
import com.evvatec.onedegreehoney.views.activity.mine.SettingActivity;
import com.evvatec.onedegreehoney.views.activity.web.SysetmWebActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.evvatec.onedegreehoney.content.CollectFollowTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPageTest extends AppTestCase {

    /** Starts the web screen the activity asked for; returns the page the server gives for the URL it loaded. */
    private String follow(Activity from, String title) throws Exception {
        Intent intent = nextStarted(from);
        SysetmWebActivity web = start(SysetmWebActivity.class, intent);
        assertEquals(title, text(web.getWindow().getDecorView(), R.id.tv_pagetitle));
        // The Robolectric WebView shadow records the last URL passed to loadUrl, so no real page
        // load is needed.
        String url = shadowOf((WebView) web.findViewById(R.id.wv_webView)).getLastLoadedUrl();
        assertEquals(intent.getStringExtra("url"), url);
        // Spaces in the loaded URL are encoded before parsing, and only the path is replayed
        // against the local server's base URL.
        try (InputStream in = new URL(server.baseUrl() + new URL(url.replace(" ", "%20")).getPath()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aboutAndCustomerServiceFromSettings() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.menu_my_setting_rel).performClick();
        SettingActivity settings = start(SettingActivity.class, nextStarted(main));
        settings.findViewById(R.id.about_us_rel).performClick();
        assertTrue(follow(settings, "关于我们").contains("面向蜂蜜爱好者和蜂农"));
        settings.findViewById(R.id.contact_customer_service_rel).performClick();
        // Both pages are reached from the same settings activity, so each follow call consumes
        // only the intent its own click produced.
        assertTrue(follow(settings, "联系客服").contains("400-800-1234"));
    }

    @Test
    public void logisticsOfShippedOrder() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.menu_my_order_rel).performClick();
        MyOrderActivity orders = start(MyOrderActivity.class, nextStarted(main));
        final RecyclerView list = orders.findViewById(R.id.shop_cart_goods_rv_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        View shipped = null;
        // Order rows are matched by order number, not position; rows lacking that view are
        // skipped, and if several rows match, the last one wins.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            TextView number = row(list, p).findViewById(R.id.tv_ordernumber);
            if (number != null && "202403120003".equals(number.getText().toString())) shipped = row(list, p);
        }
        shipped.findViewById(R.id.see_logistics_tv).performClick();
        String trace = follow(orders, "物流信息");
        assertTrue(trace.contains("202403120003") && trace.contains("顺丰速运"));
    }
}
