/*
 * Covers reviewing a finished order: it fills the rating, text and photo inputs on each goods
 * card, submits, and checks the stored reviews and files. It then checks that the review shows on
 * the goods details screen. finished logs in, grants the photo permissions, opens the order from
 * the list, and waits for its goods to load. addPhoto answers the picker with a generated PNG.
 * rows lays out a RecyclerView so that its cards and their nested photo lists can be reached. The
 * second test scrolls through five cards to check that a recycled card keeps its spacing and that
 * text stays with its own review.
 */
package com.evvatec.onedegreehoney.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.mine.EvaluateActivity;
import com.evvatec.onedegreehoney.views.activity.mine.MyOrderActivity;
import com.evvatec.onedegreehoney.views.activity.mine.OrderDetailsForFinishActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.GoodsDetailsActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EvaluateTest extends AppTestCase {

    private static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    private static int count(Activity a, int listId) {
        RecyclerView rv = a.findViewById(listId);
        // Returns 0 while no adapter is set, so waits can poll before the list exists.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** The photo tiles of a review card. */
    private List<View> tiles(EvaluateActivity e, int card) {
        // Both the outer card list and the chosen card's photo list must be laid out before the
        // tiles are children that can be read.
        return rows(rows(e.findViewById(R.id.shop_cart_goods_rv_list)).get(card).findViewById(R.id.recyclerview));
    }

    /** Taps the add tile of a card and hands a small picture made here back from the picker. */
    private void addPhoto(EvaluateActivity e, int card) throws Exception {
        List<View> tiles = tiles(e, card);
        int before = tiles.size();
        tiles.get(before - 1).findViewById(R.id.upload_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
        // The photo picker must be a get-content request, which is what receiveResult answers.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(8 + before, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        shadowOf(e).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitUntil(() -> tiles(e, card).size() == before + 1);
    }

    /** The detail screen of the seed's finished order, opened from the order list. */
    private OrderDetailsForFinishActivity finished(int goods) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        login();
        MyOrderActivity orders = start(MyOrderActivity.class);
        // The seed gives user 2 seven orders. The finished one is found by its order number.
        waitUntil(() -> count(orders, R.id.shop_cart_goods_rv_list) == 7);
        for (View row : rows(orders.findViewById(R.id.shop_cart_goods_rv_list))) {
            if ("202403050004".equals(text(row, R.id.tv_ordernumber))) row.performClick();
        }
        OrderDetailsForFinishActivity finished = open(orders, OrderDetailsForFinishActivity.class);
        waitUntil(() -> count(finished, R.id.order_goods_rv_list) == goods);
        return finished;
    }

    @Test
    public void reviewReceivedGoodsWithRatingsTextAndPhotos() throws Exception {
        OrderDetailsForFinishActivity finished = finished(2);
        // Before any review, the button reads 进行评价; after submitting it reads 已评价.
        assertEquals("进行评价", text(finished.getWindow().getDecorView(), R.id.conmment_tv));
        finished.findViewById(R.id.conmment_tv).performClick();
        EvaluateActivity e = open(finished, EvaluateActivity.class);

        List<View> cards = rows(e.findViewById(R.id.shop_cart_goods_rv_list));
        assertEquals(2, cards.size());
        assertEquals("一度百花蜜 500g", text(cards.get(0), R.id.goods_name_tv));
        ((EditText) cards.get(0).findViewById(R.id.et_content)).setText("结晶细腻，很香");
        // 7 characters typed out of 300 gives 293/300.
        assertEquals("293/300", text(cards.get(0), R.id.tv_tag));
        ((EditText) cards.get(1).findViewById(R.id.et_content)).setText("块头大");
        ((ViewGroup) cards.get(1).findViewById(R.id.ratingbar1)).getChildAt(1).performClick();
        ((ViewGroup) cards.get(1).findViewById(R.id.ratingbar3)).getChildAt(2).performClick();
        // After five photos the card holds five photo tiles plus the add tile, at index 5.
        for (int i = 0; i < 5; i++) addPhoto(e, 0);
        // a sixth photo is refused
        tiles(e, 0).get(5).findViewById(R.id.upload_image).performClick();
        assertEquals("最多允许上传5张图片！", toast());
        // 发送前删掉一张: 评价上只有留下的四张
        tiles(e, 0).get(0).findViewById(R.id.remove_image).performClick();
        addPhoto(e, 1);

        e.findViewById(R.id.tv_right).performClick();
        waitUntil(() -> "提交成功".equals(toast()));
        assertTrue(e.isFinishing());
        synchronized (server.store()) {
            Store s = server.store();
            assertEquals(1, s.orders.get(704).isCommented);
            // The two newest reviews are the two cards, in card order.
            Store.Review honey = s.reviews.get(s.reviews.size() - 2), wax = s.reviews.get(s.reviews.size() - 1);
            assertEquals(301, honey.goodsId);
            assertEquals("结晶细腻，很香", honey.text);
            assertEquals(5, honey.grade);
            assertEquals(303, wax.goodsId);
            assertEquals(3, wax.grade);
            assertEquals("块头大", wax.text);
            int honeyPics = 0, waxPics = 0;
            for (Store.FileRec f : s.files.values()) {
                if (honey.jointId.equals(f.jointId)) honeyPics++;
                if (wax.jointId.equals(f.jointId)) waxPics++;
            }
            assertEquals(5, honeyPics);
            assertEquals(1, waxPics);
        }

        // back on the order: reviewed; the review shows on the goods item with its photos
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(finished);
        waitUntil(() -> text(finished.getWindow().getDecorView(), R.id.conmment_tv).equals("已评价"));
        rows(finished.findViewById(R.id.order_goods_rv_list)).get(0).performClick();
        GoodsDetailsActivity goods = open(finished, GoodsDetailsActivity.class);
        waitUntil(() -> count(goods, R.id.inforeply_rv_list) == 1);
        View review = rows(goods.findViewById(R.id.inforeply_rv_list)).get(0);
        assertEquals("结晶细腻，很香", text(review, R.id.tv_content));
        // The review's picture grid shows the four photos still on the card at submit time.
        assertEquals(4, ((ViewGroup) review.findViewById(R.id.nineGrid)).getChildCount());
        assertEquals("(3)", text(goods.getWindow().getDecorView(), R.id.tv_user_rep_number));
    }

    @Test
    public void cardsScrolledPastKeepEachReviewApart() throws Exception {
        // 五件商品的订单: 屏幕上一次只有一张卡片
        synchronized (server.store()) {
            Store s = server.store();
            // Three more lines give order 704 five cards, only one of which is on screen at a
            // time.
            s.orders.get(704).lines.addAll(Arrays.asList(s.lines.get(802), s.lines.get(803), s.lines.get(807)));
        }
        OrderDetailsForFinishActivity finished = finished(5);
        finished.findViewById(R.id.conmment_tv).performClick();
        EvaluateActivity e = open(finished, EvaluateActivity.class);
        RecyclerView cards = e.findViewById(R.id.shop_cart_goods_rv_list);
        ((EditText) cards.getChildAt(0).findViewById(R.id.et_content)).setText("结晶细腻，很香");
        // The left edge of the first photo tile records the tile spacing of a freshly bound card.
        int space = ((RecyclerView) cards.getChildAt(0).findViewById(R.id.recyclerview)).getChildAt(0).getLeft();
        // 滑到最后一张: 复用的卡片照片间距不变, 写的评价只属于它
        for (int i = 0; i < 4; i++) cards.scrollBy(0, cards.getChildAt(0).getHeight());
        View last = cards.getChildAt(cards.getChildCount() - 1);
        assertEquals(space, ((RecyclerView) last.findViewById(R.id.recyclerview)).getChildAt(0).getLeft());
        ((EditText) last.findViewById(R.id.et_content)).setText("块头大");
        e.findViewById(R.id.tv_right).performClick();
        waitUntil(() -> "提交成功".equals(toast()));
        synchronized (server.store()) {
            Store s = server.store();
            // The first card's text is the fifth-newest review and the last card's text is the
            // newest, so text typed in one card does not carry over to another.
            assertEquals("结晶细腻，很香", s.reviews.get(s.reviews.size() - 5).text);
            assertEquals("块头大", s.reviews.get(s.reviews.size() - 1).text);
        }
    }
}
