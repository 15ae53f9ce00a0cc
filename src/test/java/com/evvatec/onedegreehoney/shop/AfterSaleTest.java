/*
 * Walks the after-sale flow from the order list through the goods picker to the request form, then
 * checks the request the stub server recorded. pickGoods logs in, finds the finished order by its
 * number, and opens the detail and goods screens. Each hop goes through open, which asserts the
 * target class of the intent just fired. Photos are fed in by answering the picker's result with a
 * generated PNG file. rows lays out a RecyclerView at a fixed size so that tests can reach its
 * children; the second test scrolls to check a recycled row.
 */
package com.evvatec.onedegreehoney.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.mine.AfterSaleServiceActivity;
import com.evvatec.onedegreehoney.views.activity.mine.AfterSaleServiceSunmitActivity;
import com.evvatec.onedegreehoney.views.activity.mine.MyOrderActivity;
import com.evvatec.onedegreehoney.views.activity.mine.OrderDetailsForFinishActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AfterSaleTest extends AppTestCase {

    /**
     * Measuring and laying out at 1080x20000 makes the RecyclerView bind children without a real
     * window. Only bound children are returned, so a long list still yields just those in the
     * laid-out area.
     */
    private static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    private <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        // The assertion fails if the screen opened a different activity. A null intent, meaning
        // nothing was started, fails with an exception on getComponent.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    private static List<View> tiles(Activity a) {
        // The last tile in this list is the add tile; the ones before it are photos.
        return rows(a.findViewById(R.id.recyclerview));
    }

    /** Taps the add tile and hands a small picture made here back from the picker. */
    private void addPhoto(Activity a) throws Exception {
        int before = tiles(a).size();
        // The add tile, always last, opens the picker. The next started-for-result intent is then
        // answered as if a picture had been chosen.
        tiles(a).get(before - 1).findViewById(R.id.upload_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        File file = File.createTempFile("photo", ".png");
        // The width of 8 plus the current tile count gives every generated file a different size.
        ImageIO.write(new BufferedImage(8 + before, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The upload and the new tile appear asynchronously, so the test waits for exactly one
        // more tile.
        waitUntil(() -> tiles(a).size() == before + 1);
    }

    /** The after-sale goods list of the seed's finished order, opened from the order list. */
    private AfterSaleServiceActivity pickGoods(int count) throws Exception {
        login();
        MyOrderActivity orders = start(MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.shop_cart_goods_rv_list);
        // The seed gives user 2 seven orders. The wanted order is found by its number rather than
        // by position.
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        for (View row : rows(list)) {
            if ("202403050004".equals(text(row, R.id.tv_ordernumber))) row.performClick();
        }
        OrderDetailsForFinishActivity finished = open(orders, OrderDetailsForFinishActivity.class);
        // On the finished order's detail screen, tv_sh_order leads to the after-sale goods list.
        finished.findViewById(R.id.tv_sh_order).performClick();
        AfterSaleServiceActivity pickGoods = open(finished, AfterSaleServiceActivity.class);
        RecyclerView goods = pickGoods.findViewById(R.id.order_goods_rv_list);
        // count is the number of goods rows expected once the order's lines have loaded.
        waitUntil(() -> goods.getAdapter().getItemCount() == count);
        return pickGoods;
    }

    @Test
    public void applyForExchangeWithPhotosRemovingOneFirst() throws Exception {
        // The permissions are granted up front so the photo tiles go straight to the picker
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AfterSaleServiceActivity pickGoods = pickGoods(2);
        RecyclerView goods = pickGoods.findViewById(R.id.order_goods_rv_list);
        assertEquals("订单编号：202403050004", text(pickGoods.getWindow().getDecorView(), R.id.tv_order_number));
        View wax = rows(goods).get(1);
        assertEquals("天然蜂蜡块", text(wax, R.id.goods_name_tv));
        // Choosing a goods row closes the goods list and starts the form for that line.
        wax.findViewById(R.id.tv_add_sh).performClick();
        assertTrue(pickGoods.isFinishing());
        AfterSaleServiceSunmitActivity form = open(pickGoods, AfterSaleServiceSunmitActivity.class);

        form.findViewById(R.id.rrl_service).performClick();
        // In the service dialog, rly_yy2 followed by commit sets the label to 换货.
        ShadowDialog.getLatestDialog().findViewById(R.id.rly_yy2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commit_rel).performClick();
        assertEquals("换货", text(form.getWindow().getDecorView(), R.id.tv_th_title));
        // 点了"其他原因"却直接关掉: 仍按标签上的换货提交
        form.findViewById(R.id.rrl_service).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rly_yy3).performClick();
        // delete_white_rel closes the dialog without applying rly_yy3, so both the label and the
        // type sent stay exchange.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_white_rel).performClick();
        assertEquals("换货", text(form.getWindow().getDecorView(), R.id.tv_th_title));

        addPhoto(form);
        addPhoto(form);
        int removed;
        synchronized (server.store()) {
            // The last key in the files map is taken as the most recent upload, which is the photo
            // about to be removed.
            removed = new ArrayList<>(server.store().files.keySet()).get(server.store().files.size() - 1);
        }
        // the newest photo is the first tile
        tiles(form).get(0).findViewById(R.id.remove_image).performClick();
        waitUntil(() -> tiles(form).size() == 2);

        form.findViewById(R.id.submit_tv).performClick();
        assertEquals("请输入问题描述", toast());
        ((EditText) form.findViewById(R.id.et_content)).setText("蜂蜡有裂纹");
        // The counter shows the remaining characters: 300 minus the 5 characters typed gives
        // 295/300.
        assertEquals("295/300", text(form.getWindow().getDecorView(), R.id.tv_tag));
        form.findViewById(R.id.submit_tv).performClick();
        assertEquals("请输入电话号码", toast());
        ((EditText) form.findViewById(R.id.et_tel)).setText("13800000009");
        form.findViewById(R.id.submit_tv).performClick();
        // The success dialog appears only after the server replies, so the test waits for its
        // close button to exist.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.close_rel) != null);
        assertEquals("提交成功！小蜜会马上联系您，请保持电话畅通",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_tv)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.close_rel).performClick();
        assertTrue(form.isFinishing());

        synchronized (server.store()) {
            Store s = server.store();
            // Removing the tile also deleted the uploaded file on the server, leaving one file id
            // on the request.
            assertFalse(s.files.containsKey(removed));
            JSONObject request = s.afterSales.get(0);
            assertEquals(1, request.getIntValue("asType"));
            assertEquals(805, request.getIntValue("lineId"));
            assertEquals("蜂蜡有裂纹", request.getString("reason"));
            assertEquals("13800000009", request.getString("mp"));
            assertEquals(1, request.getJSONArray("fileIds").size());
            assertEquals(5, s.orders.get(704).status);
            assertTrue(s.lines.get(805).afterSale);
        }
    }

    @Test
    public void goodsAlreadyAppliedForTakeNoNewRequestWhenScrolledTo() throws Exception {
        // 七件商品的订单, 最后一件已申请售后
        synchronized (server.store()) {
            Store s = server.store();
            s.orders.get(704).lines.addAll(Arrays.asList(s.lines.get(802), s.lines.get(803), s.lines.get(802),
                    s.lines.get(803), s.lines.get(807)));
        }
        AfterSaleServiceActivity pickGoods = pickGoods(7);
        RecyclerView goods = pickGoods.findViewById(R.id.order_goods_rv_list);
        // Scrolling four row heights brings the last row on screen in a recycled view, so its
        // label must come from its own line.
        for (int i = 0; i < 4; i++) goods.scrollBy(0, goods.getChildAt(0).getHeight());
        View last = goods.getChildAt(goods.getChildCount() - 1);
        assertEquals("已申请售后", text(last, R.id.tv_add_sh));
        last.findViewById(R.id.tv_add_sh).performClick();
        // A row already under after-sale neither starts the form nor closes the list.
        assertNull(nextStarted(pickGoods));
        assertFalse(pickGoods.isFinishing());
    }
}
