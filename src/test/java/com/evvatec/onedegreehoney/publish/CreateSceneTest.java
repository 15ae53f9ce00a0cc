/*
 * Walks the scene creation flow from the equipment screen: open the more menu, choose create
 * scene, pick an icon and confirm. The menu must be made visible before its create entry is
 * clicked, and each later screen is started from the intent the previous one asked for. Picking an
 * icon finishes the picker, and confirming finishes the creation screen. No server state is
 * checked.
 */
package com.evvatec.onedegreehoney.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.MainActivity;
import com.evvatec.onedegreehoney.views.activity.mine.CreateSceneActivity;
import com.evvatec.onedegreehoney.views.activity.mine.MyEquipmentActivity;
import com.evvatec.onedegreehoney.views.activity.mine.SelecteIconActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CreateSceneTest extends AppTestCase {

    @Test
    public void createSceneAndPickIcon() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.menu_my_equipment_rel).performClick();
        MyEquipmentActivity equipment = start(MyEquipmentActivity.class, nextStarted(main));
        equipment.findViewById(R.id.more_menu_rel).performClick();
        // The create entry sits inside a menu layer that is made visible by the more button.
        assertEquals(View.VISIBLE, equipment.findViewById(R.id.more_menu_bg_rel).getVisibility());
        equipment.findViewById(R.id.more_menu_create_scene_ll).performClick();
        CreateSceneActivity scene = start(CreateSceneActivity.class, nextStarted(equipment));
        assertEquals("创建场景", text(scene.getWindow().getDecorView(), R.id.tv_pagetitle));
        scene.findViewById(R.id.icon_iv).performClick();
        SelecteIconActivity icons = start(SelecteIconActivity.class, nextStarted(scene));
        RecyclerView grid = icons.findViewById(R.id.scenes_rv_list);
        // The wait counts laid-out children, not adapter items, so all five icons must be bound
        // before one is clicked.
        waitUntil(() -> grid.getChildCount() == 5);
        grid.getChildAt(2).performClick();
        // Clicking an icon closes the picker rather than opening anything further.
        assertTrue(icons.isFinishing());
        scene.findViewById(R.id.ok_tv).performClick();
        assertTrue(scene.isFinishing());
    }
}
