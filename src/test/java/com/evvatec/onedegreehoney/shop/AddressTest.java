/*
 * Drives the address manager and the add/edit address screens against the stub server, and checks
 * both what the list shows and what the server's store ends up holding. Each test logs in first,
 * starts a screen, and then polls with waitUntil, because lists and toasts arrive after
 * asynchronous server calls. Screens opened from another screen are built from the intent that
 * screen fired, via nextStarted. pick walks a region dialog for one level, and addresses() reads
 * the store under its lock, so assertions compare against server state rather than only the UI.
 */
package com.evvatec.onedegreehoney.shop;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.shopping.AddAddressActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.AddressManagerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static com.evvatec.onedegreehoney.shop.GoodsDetailsTest.row;
import static com.evvatec.onedegreehoney.shop.GoodsDetailsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddressTest extends AppTestCase {

    @Test
    public void addressesAreListedSetDefaultAddedEditedAndDeleted() throws Exception {
        // Logging in comes first so the manager loads user 2's addresses, the same user that
        // addresses() filters on.
        login();
        AddressManagerActivity mgr = start(AddressManagerActivity.class);
        RecyclerView list = mgr.findViewById(R.id.address_rv_list);
        // The adapter fills only once the server replies, so the test polls until both seed
        // addresses are present instead of reading rows at once.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 carries the default label, and the seed default is 601, as the second test's final
        // store check ("601*") shows.
        assertEquals("默认", text(row(list, 0), R.id.set_defult_tv));
        assertEquals("文三路 2 号", text(row(list, 1), R.id.tv_address));

        // Making 602 the default also reorders the list, so the wait below checks that 602's
        // street is now in row 0 rather than only waiting for the toast.
        row(list, 1).findViewById(R.id.set_defult_tv).performClick();
        waitUntil(() -> "修改成功".equals(toast()) && "文三路 2 号".equals(text(row(list, 0), R.id.tv_address)));
        // The order here follows the store's map iteration, not the screen order; only the "*"
        // moves from 601 to 602.
        assertEquals(Arrays.asList("601", "602*"), addresses());

        mgr.findViewById(R.id.add_address_rel).performClick();
        AddAddressActivity add = start(AddAddressActivity.class, nextStarted(mgr));
        assertEquals("新建地址", shown(add, R.id.tv_pagetitle));
        ((EditText) add.findViewById(R.id.et_username)).setText("老王");
        ((EditText) add.findViewById(R.id.et_tel)).setText("13800000002");
        // Each pick opens one region level and taps a row after checking the level's size:
        // province row 1 of 3, city row 1 of 2, county row 0 of 1. The store check below shows
        // these choices become 浙江省 宁波市 鄞州区.
        pick(add, R.id.tv_province, 1, 3);
        pick(add, R.id.tv_city, 1, 2);
        pick(add, R.id.tv_county, 0, 1);
        ((EditText) add.findViewById(R.id.et_address)).setText("中山路 8 号");
        add.findViewById(R.id.commit_rel).performClick();
        // The toast and the list refresh are separate events, so both are awaited before the store
        // is read.
        waitUntil(() -> "添加成功".equals(toast()) && list.getAdapter().getItemCount() == 3);
        assertTrue(add.isFinishing());
        assertEquals(Arrays.asList("601", "602*", "老王 浙江省 宁波市 鄞州区 中山路 8 号"), addresses());

        // 默认在前, 其余新的在前: 602, 老王, 601
        row(list, 1).findViewById(R.id.lly_edit).performClick();
        AddAddressActivity edit = start(AddAddressActivity.class, nextStarted(mgr));
        // The page title and the prefilled city together confirm that the edit screen opened on
        // the new address's own data.
        assertEquals("编辑地址 宁波市", shown(edit, R.id.tv_pagetitle) + " " + shown(edit, R.id.tv_city));
        ((EditText) edit.findViewById(R.id.et_username)).setText("王师傅");
        pick(edit, R.id.tv_province, 0, 3);
        pick(edit, R.id.tv_city, 1, 2);
        pick(edit, R.id.tv_county, 0, 2);
        // Tapping tv_select before committing makes the edited address the default, as the "*" in
        // the store check shows.
        edit.findViewById(R.id.tv_select).performClick();
        edit.findViewById(R.id.commit_rel).performClick();
        // Once it is the default, the edited address moves to row 0. The remaining rows are newest
        // first, so the rows are 王师傅, 602, 601, and row 2 is 601.
        waitUntil(() -> "编辑成功".equals(toast()) && "王师傅".equals(text(row(list, 0), R.id.tv_username)));
        assertEquals(Arrays.asList("601", "602", "王师傅 广东省 深圳市 南山区 中山路 8 号*"), addresses());

        row(list, 2).findViewById(R.id.lly_delete_address).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog is read through its decor view. Tapping close_rel is what goes on to
        // delete the address.
        assertEquals("确认删除该地址吗？", text(confirm.getWindow().getDecorView(), R.id.title_tv));
        confirm.findViewById(R.id.close_rel).performClick();
        waitUntil(() -> "删除成功".equals(toast()) && list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("602", "王师傅 广东省 深圳市 南山区 中山路 8 号*"), addresses());
    }

    @Test
    public void emptyFieldsAndUnpickedRegionsAreRefused() throws Exception {
        login();
        AddAddressActivity add = start(AddAddressActivity.class);
        // Commit checks the fields in a fixed order and reports only the first one that is
        // missing: name, then phone, then region, then street.
        add.findViewById(R.id.commit_rel).performClick();
        assertEquals("请输入收货人姓名", toast());
        ((EditText) add.findViewById(R.id.et_username)).setText("老王");
        add.findViewById(R.id.commit_rel).performClick();
        assertEquals("请输入收货人电话", toast());
        ((EditText) add.findViewById(R.id.et_tel)).setText("13800000002");
        add.findViewById(R.id.commit_rel).performClick();
        assertEquals("请选择", toast());
        // The city and county pickers refuse to open until their parent level has been chosen.
        add.findViewById(R.id.tv_city).performClick();
        assertEquals("请选择省份", toast());
        add.findViewById(R.id.tv_county).performClick();
        assertEquals("请选择城市", toast());
        pick(add, R.id.tv_province, 0, 3);
        pick(add, R.id.tv_city, 0, 2);
        // With province and city picked but no county, commit still gives the region prompt.
        add.findViewById(R.id.commit_rel).performClick();
        assertEquals("请选择", toast());
        pick(add, R.id.tv_county, 1, 2);
        add.findViewById(R.id.commit_rel).performClick();
        assertEquals("请输入收货地址", toast());
        // settle lets any pending work finish, so the store check would catch a request sent by
        // mistake. The seed is unchanged and 601 is still the default.
        settle();
        assertEquals(Arrays.asList("601*", "602"), addresses());
    }

    /** Opens a region picker and, once its list (of that size) has come, taps a row. */
    private void pick(AddAddressActivity add, int field, int position, int size) throws Exception {
        // The previous dialog is remembered so the wait recognises a newly opened one rather than
        // a stale one that still holds a list.
        Dialog before = ShadowDialog.getLatestDialog();
        add.findViewById(field).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.more_goodsList_lv) != null);
        RecyclerView regions = ShadowDialog.getLatestDialog().findViewById(R.id.more_goodsList_lv);
        // The size check confirms that the expected region level has loaded before a row is
        // tapped.
        assertEquals(size, regions.getAdapter().getItemCount());
        row(regions, position).performClick();
    }

    /** The demo user's addresses: seed ones by id, new ones in full; "*" marks the default. */
    private List<String> addresses() {
        List<String> out = new ArrayList<>();
        // The store is read under its own lock because the stub server changes it from another
        // thread.
        synchronized (server.store()) {
            for (Store.Address a : server.store().addresses.values()) {
                if (a.userId != 2) continue;
                // Seed addresses print as their id and new ones as their full fields, so checks do
                // not depend on generated ids.
                String s = a.id == 601 || a.id == 602 ? String.valueOf(a.id) : a.name + " " + a.province + " " + a.city + " " + a.county + " " + a.detail;
                out.add(a.isDefault == 1 ? s + "*" : s);
            }
        }
        return out;
    }
}
