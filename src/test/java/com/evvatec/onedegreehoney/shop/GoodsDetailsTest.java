/*
 * Robolectric tests that drive the goods-detail screen against a stub server, reading and editing
 * its Store to set up each case and to check what the app sent. Each test logs in when the screen
 * needs a user. It starts the activity with goodsIntent, waits for the asynchronous loads to fill
 * the views, then taps views and follows the Intents, popups and dialogs that result. Tests change
 * the Store before starting the screen, so the first load already sees the change, and every Store
 * access holds the Store's own lock because the server reads it on another thread. The static
 * helpers at the end are shared with the other shop tests.
 */
package com.evvatec.onedegreehoney.shop;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.main.InfoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.main.VideoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.AllGoodsDetailCommentActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.ButNowActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.GoodsDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.web.SysetmWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailsTest extends AppTestCase {

    @Test
    public void detailsShowGoodsReviewsAndRelatedContentEachOfWhichOpens() throws Exception {
        GoodsDetailsActivity d = start(GoodsDetailsActivity.class, goodsIntent(301));
        RecyclerView recommends = d.findViewById(R.id.recommends_rv_list);
        // The three conditions cover three separate loads (review count, recommended goods,
        // related-content icon), so every part of the screen is filled before anything is read.
        waitUntil(() -> "(2)".equals(shown(d, R.id.tv_user_rep_number)) && recommends.getAdapter().getItemCount() > 0
                && d.findViewById(R.id.relevant_info_iv).getVisibility() == View.VISIBLE);
        // The four fields are joined with "|" so that one failure shows all of them at once.
        assertEquals("一度百花蜜 500g|59.00|500g 瓶装|100%", shown(d, R.id.tv_goods_name) + "|" + shown(d, R.id.tv_price) + "|"
                + shown(d, R.id.tv_goods_tag) + "|" + shown(d, R.id.tv_haop));
        // The banner's first child is its ViewPager, and the pager's page count equals the number
        // of goods pictures, 2 here.
        assertEquals(2, ((ViewPager) ((ViewGroup) d.findViewById(R.id.convenientBanner)).getChildAt(0)).getAdapter().getCount());
        // Robolectric's WebView renders nothing, so the test checks which URL was loaded rather
        // than what the page shows.
        assertEquals("http://www.shop.example/miwebproj/h5/goods/301", shadowOf((WebView) d.findViewById(R.id.wv_webView)).getLastLoadedUrl());

        d.findViewById(R.id.all_comment_rl).performClick();
        Intent all = nextStarted(d);
        // The all-reviews screen gets the same goods id, and REQUEST_CODE_TITLE carries the review
        // count "2", which matches the "(2)" waited for above.
        assertStarted(all, AllGoodsDetailCommentActivity.class, 301);
        assertEquals("2", all.getStringExtra("REQUEST_CODE_TITLE"));

        // 同标签内容按浏览量: 107 文章, 201 视频 ...
        d.findViewById(R.id.relevant_info_iv).performClick();
        // The related-content list lives in the dialog that the icon tap opens, so it is taken
        // from the latest dialog.
        RecyclerView related = ShadowDialog.getLatestDialog().findViewById(R.id.more_goodsList_lv);
        assertEquals(5, related.getAdapter().getItemCount());
        // Row 0 is an article and opens the info screen with its id, 107.
        row(related, 0).performClick();
        assertStarted(nextStarted(d), InfoDetailsActivity.class, 107);
        // The icon is tapped again and the fresh dialog's list is used for the second pick, row 1,
        // a video.
        d.findViewById(R.id.relevant_info_iv).performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.more_goodsList_lv), 1).performClick();
        assertStarted(nextStarted(d), VideoDetailsActivity.class, 201);

        // Picking a recommended goods opens a new detail screen for that id and finishes this one,
        // so the back stack holds a single detail screen.
        row(recommends, 0).performClick();
        assertStarted(nextStarted(d), GoodsDetailsActivity.class, 301);
        assertTrue(d.isFinishing());
    }

    @Test
    public void specificationAndQuantityGoToBuyNow() throws Exception {
        login();
        GoodsDetailsActivity d = loaded(301);
        // Tapping buy-now opens the specification popup, and while the popup is open the cart bar
        // below the details is hidden.
        d.findViewById(R.id.detail_buy_now_rel).performClick();
        View popup = popup();
        assertEquals(View.GONE, d.findViewById(R.id.detail_cart_ll).getVisibility());
        ViewGroup labels = popup.findViewById(R.id.labels);
        assertEquals(2, labels.getChildCount());
        // The second specification label changes price and tag on the detail screen and the stock
        // line inside the popup.
        labels.getChildAt(1).performClick();
        assertEquals("108.00|500g×2 礼盒装|剩余50件", shown(d, R.id.tv_price) + "|" + shown(d, R.id.tv_goods_tag) + "|"
                + text(popup, R.id.tv_goods_number_kuc));
        // Decrementing at 1 keeps the quantity at 1, so quantity never drops below one.
        popup.findViewById(R.id.tv_goods_number_jian).performClick();
        assertEquals("1", text(popup, R.id.tv_goods_number));
        // Three increments go from 1 to 4 and one decrement gives 3, which is the quantity the
        // buy-now Intent carries.
        for (int i = 0; i < 3; i++) popup.findViewById(R.id.tv_goods_number_jia).performClick();
        popup.findViewById(R.id.tv_goods_number_jian).performClick();
        assertEquals("3", text(popup, R.id.tv_goods_number));

        popup.findViewById(R.id.but_now_rel).performClick();
        Intent buy = nextStarted(d);
        assertStarted(buy, ButNowActivity.class, 301);
        // The spec id is an int extra but the quantity is a String extra, so each is read with the
        // matching getter.
        assertEquals(3012, buy.getIntExtra("REQUEST_CODE_SPECIFICATIONID", 0));
        assertEquals("3", buy.getStringExtra("REQUEST_CODE_NUMBSER"));
        // After the buy-now screen starts, the cart bar shows again.
        assertEquals(View.VISIBLE, d.findViewById(R.id.detail_cart_ll).getVisibility());
    }

    @Test
    public void quantityStopsAtStockAndEmptyStockRefusesBuying() throws Exception {
        // Spec 3031 gets zero stock before the screen loads, and the write holds the Store lock
        // because the server thread reads the same object.
        synchronized (server.store()) {
            server.store().specs.get(3031).inventory = 0;
        }
        login();
        GoodsDetailsActivity d = loaded(303);
        d.findViewById(R.id.ll_goods_tag).performClick();
        View popup = popup();
        // With zero stock, the popup shows the out-of-stock text where the count would be.
        assertEquals("暂无库存", text(popup, R.id.tv_goods_number_kuc));
        popup.findViewById(R.id.but_now_rel).performClick();
        assertEquals("暂无库存", toast());
        // The buy tap only shows a toast, so no Intent was started and nextStarted returns null.
        assertNull(nextStarted(d));

        ((ViewGroup) popup.findViewById(R.id.labels)).getChildAt(1).performClick();
        // The second spec is chosen, and seven increments from 1 would reach 8, but the count
        // stops at the spec's stock of 5.
        for (int i = 0; i < 7; i++) popup.findViewById(R.id.tv_goods_number_jia).performClick();
        assertEquals("5", text(popup, R.id.tv_goods_number));
    }

    @Test
    public void goodsWithoutSpecificationsRefusesQuantityAndCart() throws Exception {
        synchronized (server.store()) {
            // Removing every spec leaves the popup with nothing to choose.
            server.store().goods.get(303).specs.clear();
        }
        GoodsDetailsActivity d = loaded(303);
        d.findViewById(R.id.detail_add_shop_cart_rel).performClick();
        View popup = popup();
        // With no spec selected, decrementing and adding to the cart must not throw, and adding to
        // the cart ends in the out-of-stock toast.
        popup.findViewById(R.id.tv_goods_number_jian).performClick();
        popup.findViewById(R.id.add_shop_cart_rel).performClick();
        assertEquals("暂无库存", toast());
    }

    @Test
    public void collectUncollectShareCallMerchantAndCustomerService() throws Exception {
        login();
        GoodsDetailsActivity d = loaded(302);
        // Goods 302 starts collected for the demo user, so the first tap uncollects it and the
        // second collects it again; each step is checked in the Store.
        d.findViewById(R.id.iv_collection).performClick();
        waitUntil(() -> "取消收藏成功".equals(toast()));
        assertFalse(collected(302));
        d.findViewById(R.id.iv_collection).performClick();
        waitUntil(() -> "添加收藏成功".equals(toast()));
        assertTrue(collected(302));

        d.findViewById(R.id.share_rel).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.share_to_copyURL_ll).performClick();
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the goods name followed directly by its share URL, with no separator.
        assertEquals("枣花蜜 1kghttp://www.shop.example/miwebproj/h5/share/goods/302", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // The call permission is granted before the tap, so the dial Intent starts without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        d.findViewById(R.id.ll_goods_tag).performClick();
        popup().findViewById(R.id.iv_tel).performClick();
        Intent dial = nextStarted(d);
        // Action and data are joined into one string so a single assertion checks both.
        assertEquals(Intent.ACTION_DIAL + " tel:400-800-1234", dial.getAction() + " " + dial.getDataString());

        // The details' own phone icon opens the customer-service web page instead of dialling.
        d.findViewById(R.id.iv_tel).performClick();
        SysetmWebActivity page = start(SysetmWebActivity.class, nextStarted(d));
        assertEquals("http://www.shop.example/miwebproj/m-contact.html", shadowOf((WebView) page.findViewById(R.id.wv_webView)).getLastLoadedUrl());
    }

    private GoodsDetailsActivity loaded(int id) throws Exception {
        GoodsDetailsActivity d = start(GoodsDetailsActivity.class, goodsIntent(id));
        // A non-empty goods name shows the details arrived, and settle() then drains the remaining
        // queued loads before the test taps anything.
        waitUntil(() -> shown(d, R.id.tv_goods_name).length() > 0);
        settle();
        return d;
    }

    private boolean collected(int goodsId) {
        synchronized (server.store()) {
            // A goods counts as collected only when a Collect row matches the demo user 2, object
            // type "3" and this goods id.
            for (Store.Collect c : server.store().collects) if (c.userId == 2 && "3".equals(c.objType) && c.objId == goodsId) return true;
            return false;
        }
    }

    // ---- shared by the shop tests ----

    static Intent goodsIntent(int id) {
        // REQUEST_CODE_ID is the extra that every detail screen here reads its id from.
        return new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("REQUEST_CODE_ID", id);
    }

    static void assertStarted(Intent i, Class<?> type, int id) {
        // The started class and the REQUEST_CODE_ID extra are both compared, and a missing extra
        // reads as 0, so it fails against any real id.
        assertEquals(type.getName(), i.getComponent().getClassName());
        assertEquals(id, i.getIntExtra("REQUEST_CODE_ID", 0));
    }

    static View popup() {
        // Popups are tracked by the application shadow, so this returns the content of the most
        // recently shown one, whichever screen opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The screen's own view with that id, not a list row's (rows reuse ids such as tv_price). */
    static View own(View v, int id) {
        // Depth-first in child order, the first view with the id wins, and RecyclerView subtrees
        // are never entered, so row views reusing the id are skipped. When no view has the id, it
        // returns null.
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && !(v instanceof RecyclerView) && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = own(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    static String shown(Activity a, int id) {
        return ((TextView) own(a.getWindow().getDecorView(), id)).getText().toString();
    }

    /** The list's row view for a position (as laid out, else bound by its adapter). */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView rv, int position) {
        // A row that is laid out is returned as is; otherwise a new holder is created and bound by
        // the adapter, detached from the list but carrying the click listeners that binding sets.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (h != null) return h.itemView;
        RecyclerView.Adapter a = rv.getAdapter();
        h = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    /** Puts a line in the demo user's cart; returns its id. */
    static int cartLine(Store st, int specId, int number) {
        synchronized (st) {
            Store.Line l = new Store.Line();
            // Ids count up from 9000 by the current number of lines, so with 0 lines the first
            // call gives 9000 and the next 9001.
            l.id = 9000 + st.lines.size();
            l.userId = 2;
            l.specId = specId;
            // The goods id is copied from the spec, so the spec must already exist in the Store or
            // the lookup fails.
            l.goodsId = st.specs.get(specId).goodsId;
            l.number = number;
            l.kind = "cart";
            st.lines.put(l.id, l);
            return l.id;
        }
    }
}
