package com.allalin.delivery;

import static com.allalin.delivery.TestServer.await;
import static com.allalin.delivery.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.allalin.delivery.manager.SharedPreferencesUtil;
import com.allalin.delivery.model.Bean.OrderDetailsBean;
import com.allalin.delivery.ui.activity.MainActivity;
import com.allalin.delivery.ui.activity.order.OrderDetailActivity;
import com.allalin.delivery.ui.activity.order.SearchOrderActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private static ListView list(MainActivity main) {
        return main.findViewById(R.id.lv_order_list);
    }

    private static String firstOrderNumber(ListView list) {
        return ((OrderDetailsBean) list.getAdapter().getItem(0)).getOrderNumber();
    }

    @Test
    public void deliveryTabsPageAndRefresh() {
        MainActivity main = TestServer.loginDelivery();
        ListView list = list(main);
        await(() -> list.getAdapter().getCount() == 30);
        assertEquals("33", text(main, R.id.tv_order_count));

        TestServer.pull(main, R.id.lv_order_list, false);
        await(() -> list.getAdapter().getCount() == 33);

        TestServer.pull(main, R.id.lv_order_list, true);
        await(() -> list.getAdapter().getCount() == 30);

        TestServer.selectTab(main, R.id.tab_dispatch, 1);
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("2", text(main, R.id.tv_order_count));
    }

    @Test
    public void tabSwitchesAndReturnsKeepEachTabsOwnRows() throws Exception {
        MainActivity main = TestServer.loginDelivery();
        ListView list = list(main);
        await(() -> list.getAdapter().getCount() == 30);
        TestServer.pull(main, R.id.lv_order_list, false);
        await(() -> list.getAdapter().getCount() == 33);
        TestServer.selectTab(main, R.id.tab_dispatch, 1);
        TestServer.selectTab(main, R.id.tab_dispatch, 0);
        await(() -> list.getAdapter().getCount() == 30);
        TestServer.pull(main, R.id.lv_order_list, false);
        await(() -> list.getAdapter().getCount() == 33);

        MainActivity manager = TestServer.loginManager();
        ListView orders = list(manager);
        TestServer.selectTab(manager, R.id.tab_dispatch, 1);
        await(() -> orders.getAdapter().getCount() == 1);
        orders.performItemClick(null, 0, 0);
        TestServer.start(manager, OrderDetailActivity.class);
        // Meanwhile an order is picked up elsewhere; back on the list, 已完成 shows it.
        String token = (String) SharedPreferencesUtil.get(manager, SharedPreferencesUtil.accessToken, "");
        TestServer.post("order/changeStatus", "{\"accessToken\":\"" + token + "\",\"orderId\":\"1042\",\"status\":\"sure_pick\"}");
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(manager);
        instrumentation.callActivityOnResume(manager);
        await(() -> "DD202600043".equals(firstOrderNumber(orders)));
        assertEquals("2", text(manager, R.id.tv_order_count));
    }

    @Test
    public void failedLoadsCanBeTriedAgain() throws Exception {
        MainActivity main = TestServer.loginDelivery();
        ListView list = list(main);
        await(() -> list.getAdapter().getCount() == 30);
        TestServer.stop();
        int toasts = ShadowToast.shownToastCount();
        TestServer.pull(main, R.id.lv_order_list, true);
        await(() -> ShadowToast.shownToastCount() == toasts + 1);
        TestServer.pull(main, R.id.lv_order_list, false);
        await(() -> ShadowToast.shownToastCount() == toasts + 2);
        TestServer.start();
        TestServer.loginDelivery();
        TestServer.pull(main, R.id.lv_order_list, false);
        await(() -> list.getAdapter().getCount() == 33);
    }

    @Test
    public void refreshEventsStillArriveAfterTheAppComesBack() throws Exception {
        MainActivity main = TestServer.loginManager();
        ListView list = list(main);
        await(() -> list.getAdapter().getCount() == 3);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        String token = (String) SharedPreferencesUtil.get(main, SharedPreferencesUtil.accessToken, "");
        TestServer.post("order/changeStatus", "{\"accessToken\":\"" + token + "\",\"orderId\":\"1042\",\"status\":\"sure_pick\"}");
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);
        await(() -> list.getAdapter().getCount() == 2);
        TestServer.post("order/changeStatus", "{\"accessToken\":\"" + token + "\",\"orderId\":\"1043\",\"status\":\"sure_pick\"}");
        EventBus.getDefault().post(true);
        await(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void phoneIconCallsTheBuyerAfterConfirm() {
        MainActivity main = TestServer.loginDelivery();
        ListView list = list(main);
        await(() -> list.getAdapter().getCount() == 30);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.iv_phone).performClick();
        TestServer.clickInDialog(R.id.btn_dialog_sure);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000000", call.getDataString());
    }

    @Test
    public void managerConfirmsPickupAndTheOrderMovesToComplete() {
        MainActivity main = TestServer.loginManager();
        ListView list = list(main);
        await(() -> list.getAdapter().getCount() == 3);
        assertEquals(2, ((TabLayout) main.findViewById(R.id.tab_dispatch)).getTabCount());
        String picked = firstOrderNumber(list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_show_btn).getVisibility());
        row.findViewById(R.id.iv_pick).performClick();
        TestServer.clickInDialog(R.id.btn_dialog_sure);
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("2", text(main, R.id.tv_order_count));

        TestServer.selectTab(main, R.id.tab_dispatch, 1);
        await(() -> picked.equals(firstOrderNumber(list)));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.rl_show_btn).getVisibility());
    }

    @Test
    public void rowOpensTheOrderWithItsGoods() {
        MainActivity main = TestServer.loginDelivery();
        ListView list = list(main);
        await(() -> list.getAdapter().getCount() == 30);
        list.performItemClick(null, 0, 0);
        OrderDetailActivity detail = TestServer.start(main, OrderDetailActivity.class);
        ListView goods = detail.findViewById(R.id.lv_goods);
        await(() -> goods.getAdapter() != null);
        assertEquals(firstOrderNumber(list), text(detail, R.id.tv_order_id));
        assertEquals(2, goods.getAdapter().getCount());
        View good = goods.getAdapter().getView(1, null, goods);
        assertEquals("5kg", text(good, R.id.tv_product_type));
        assertEquals("¥45.5", text(good, R.id.tv_product_price));
        assertEquals("2", text(good, R.id.tv_product_num));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_scan).getVisibility());
    }

    @Test
    public void managerSearchesOrdersAndOpensOne() {
        MainActivity main = TestServer.loginManager();
        await(() -> list(main).getAdapter().getCount() == 3);
        main.findViewById(R.id.iv_right).performClick();
        SearchOrderActivity search = TestServer.start(main, SearchOrderActivity.class);
        TestServer.type(search, R.id.edt_search, "李娜");
        search.findViewById(R.id.btn_search).performClick();
        ListView results = search.findViewById(R.id.lv_result);
        await(() -> results.getAdapter().getCount() > 0);
        ListAdapter adapter = results.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            assertEquals("李娜", ((OrderDetailsBean) adapter.getItem(i)).getBuyerName());
        }
        adapter.getView(0, null, results).performClick();
        OrderDetailActivity detail = TestServer.start(search, OrderDetailActivity.class);
        await(() -> text(detail, R.id.tv_username).equals("李娜"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_scan).getVisibility());
    }
}
