package com.allalin.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.allalin.delivery.manager.SharedPreferencesUtil;
import com.allalin.delivery.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void deliveryUserLogsInAndSeesHisOrderTabs() {
        MainActivity main = TestServer.loginDelivery();
        TabLayout tabs = main.findViewById(R.id.tab_dispatch);
        assertEquals(4, tabs.getTabCount());
        TextView count = main.findViewById(R.id.tv_order_count);
        TestServer.await(() -> count.getText().length() > 0);
        assertEquals("33", count.getText().toString());
        assertEquals("delivery", SharedPreferencesUtil.get(main, SharedPreferencesUtil.role, ""));
        assertNotEquals("", SharedPreferencesUtil.get(main, SharedPreferencesUtil.accessToken, ""));
    }
}
