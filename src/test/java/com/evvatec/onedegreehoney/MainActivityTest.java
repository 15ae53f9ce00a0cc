package com.evvatec.onedegreehoney;

import android.support.v7.widget.RecyclerView;

import com.evvatec.onedegreehoney.views.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startShowsTabsAndHomeFeedFromServer() throws Exception {
        final MainActivity main = start(MainActivity.class);
        waitUntil(() -> {
            RecyclerView list = main.findViewById(R.id.infos_rv_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
    }
}
