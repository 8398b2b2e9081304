/*
 * Robolectric tests of the tank screens: the tank tab, scanning a code, operating on a tank from
 * its detail screen, and replacing a tank's bar code. Screens are opened through TestServer, and
 * effects are checked both in the views and by asking the server directly with tank(). The detail
 * screen's "from" extra chooses its mode: "2" operates, "1" shows the operator, "3" scans again,
 * "4" rebinds. The active login decides which role's operation sheet appears.
 */
package com.allalin.delivery;

import static com.allalin.delivery.TestServer.await;
import static com.allalin.delivery.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.allalin.delivery.ui.activity.MainActivity;
import com.allalin.delivery.ui.activity.common.ScanCode2Activity;
import com.allalin.delivery.ui.activity.common.ScanCodeActivity;
import com.allalin.delivery.ui.activity.infomanage.ReplaceCodeActivity;
import com.allalin.delivery.ui.activity.infomanage.SearchTankActivity;
import com.allalin.delivery.ui.activity.infomanage.TankDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TanksTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Logs in over HTTP as manager on every call, which yields a fresh token, then looks the tank
     * up by bar code, so it reads server state independent of the app's session.
     */
    private static JsonObject tank(String barCode) throws Exception {
        String token = TestServer.post("user/login", "{\"userName\":\"manager\",\"password\":\"c3a5d5e3db1f84500ea96e43e1d80fe1\"}")
                .getAsJsonObject("data").get("accessToken").getAsString();
        return TestServer.post("tank/byBarCode", "{\"accessToken\":\"" + token + "\",\"barCode\":\"" + barCode + "\"}");
    }

    private static TankDetailActivity detail(String code, String from, String orderId) {
        Intent intent = new Intent().putExtra("id", code).putExtra("from", from).putExtra("orderId", orderId);
        // The screen is built straight from an intent with the three extras, then the helper waits
        // until the requested bar code shows, which means the tank has loaded.
        TankDetailActivity detail = Robolectric.buildActivity(TankDetailActivity.class, intent).setup().get();
        await(() -> text(detail, R.id.tv_bar_code).equals(code));
        return detail;
    }

    /** Chooses the operation at that row of the role's sheet and sends it. */
    private static void operate(TankDetailActivity detail, int row) {
        detail.findViewById(R.id.tv_pay_now).performClick();
        // The latest dialog is the operation sheet; its root view holds both the list and the
        // confirm button.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.ls_com).getRootView();
        ListView operations = sheet.findViewById(R.id.ls_com);
        // Position and id are both row, and the clicked view is null.
        operations.performItemClick(null, row, row);
        sheet.findViewById(R.id.tv_change_now).performClick();
        // The wait ends only on the success toast, so a refused operation makes this time out.
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tankTabShowsTheRoleCategoriesAndTheirTanks() {
        MainActivity main = TestServer.loginManager();
        TestServer.selectTab(main, R.id.tab_main, 1);
        TabLayout categories = main.findViewById(R.id.tab_tank);
        // The manager is expected to see four categories, and the first list should hold eight
        // tanks from the seed.
        assertEquals(4, categories.getTabCount());
        assertEquals("在库", categories.getTabAt(0).getText().toString());
        assertEquals(8, ((ListView) main.findViewById(R.id.lv_tank)).getAdapter().getCount());
    }

    @Test
    public void scannedCodeShowsThatTank() {
        MainActivity main = TestServer.loginManager();
        TestServer.selectTab(main, R.id.tab_main, 1);
        main.findViewById(R.id.tv_scan).performClick();
        ScanCodeActivity scan = TestServer.start(main, ScanCodeActivity.class);
        // The code is typed into the scan screen's field and confirmed instead of being scanned.
        TestServer.type(scan, R.id.edt_code, "B1003");
        scan.findViewById(R.id.btn_confirm).performClick();
        TankDetailActivity detail = TestServer.start(scan, TankDetailActivity.class);
        await(() -> text(detail, R.id.tv_tank_code).equals("GP-0003"));
        assertEquals("张伟", text(detail, R.id.tv_username));
        assertEquals("5kg", text(detail, R.id.tv_tank_model));
        assertEquals("12", text(detail, R.id.tv_use_times));
    }

    @Test
    public void operationsChangeTheTankOnTheServer() throws Exception {
        TestServer.loginManager();
        // For manager, row 2 should leave B1001 out_depot with the manager's nickname as operater.
        operate(detail("B1001", "2", ""), 2);
        assertEquals("out_depot", tank("B1001").getAsJsonObject("data").get("status").getAsString());
        assertEquals("仓管李", tank("B1001").getAsJsonObject("data").get("operater").getAsString());

        // After this login the delivery account is active, and with orderId 1003 the server copies
        // that order's buyerName, phone and address onto tank B1004.
        TestServer.loginDelivery();
        operate(detail("B1004", "2", "1003"), 2);
        JsonObject delivered = tank("B1004").getAsJsonObject("data");
        assertEquals("in_delivery", delivered.get("status").getAsString());
        assertEquals("刘强", delivered.get("buyerName").getAsString());

        TankDetailActivity noOrder = detail("B1004", "2", "");
        // Without an orderId the delivery role gets no operate button.
        assertEquals(View.GONE, noOrder.findViewById(R.id.tv_pay_now).getVisibility());
    }

    @Test
    public void otherEntriesShowOperatorScanAgainOrRebind() {
        TestServer.loginManager();
        TankDetailActivity operators = detail("B1003", "1", null);
        assertEquals(View.GONE, operators.findViewById(R.id.tv_pay_now).getVisibility());
        assertEquals(View.VISIBLE, operators.findViewById(R.id.rl_show_one).getVisibility());
        assertEquals("王师傅", text(operators, R.id.tv_use_user_name));

        TankDetailActivity again = detail("B1003", "3", null);
        again.findViewById(R.id.tv_pay_now).performClick();
        // From "3", the button opens ScanCodeActivity and closes the detail screen.
        TestServer.start(again, ScanCodeActivity.class);
        assertTrue(again.isFinishing());

        TankDetailActivity rebind = detail("B1003", "4", null);
        rebind.findViewById(R.id.tv_pay_now).performClick();
        // From "4", the button rebinds without a sheet and closes the screen after the success
        // toast.
        await(rebind::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    private static ReplaceCodeActivity searchAndOpen(String keyword) {
        MainActivity main = TestServer.loginManager();
        TestServer.selectTab(main, R.id.tab_main, 1);
        ((View) main.findViewById(R.id.tab_tank).getParent()).findViewById(R.id.iv_right).performClick();
        SearchTankActivity search = TestServer.start(main, SearchTankActivity.class);
        TestServer.type(search, R.id.edt_search, keyword);
        search.findViewById(R.id.btn_search).performClick();
        ListView results = search.findViewById(R.id.lv_result);
        // Results arrive after a request, so the count is awaited and then expected to be exactly
        // one.
        await(() -> results.getAdapter().getCount() > 0);
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);
        return TestServer.start(search, ReplaceCodeActivity.class);
    }

    @Test
    public void searchOpensTheReplacementForThatTank() {
        ReplaceCodeActivity replace = searchAndOpen("GP-01");
        assertEquals("GP-0104", text(replace, R.id.label_tank_code));
        // The next check time is filled in by a later reply, so it is awaited separately from the
        // tank code.
        await(() -> text(replace, R.id.tv_next_check_time).equals("2027-01-15"));
        assertEquals("4", text(replace, R.id.tv_use_times));
    }

    /** Scans the code in the replacement screen, as ScanCode2Activity hands it back. */
    private static void scan(ReplaceCodeActivity replace, String code) {
        replace.findViewById(R.id.ll_scan).performClick();
        // ll_scan starts ScanCode2Activity for a result; that request is taken from the shadow so
        // the scanner can be built from the same intent.
        Intent request = shadowOf(replace).getNextStartedActivityForResult().intent;
        ScanCode2Activity scanner = Robolectric.buildActivity(ScanCode2Activity.class, request).setup().get();
        TestServer.type(scanner, R.id.edt_code, code);
        scanner.findViewById(R.id.btn_confirm).performClick();
        assertTrue(scanner.isFinishing());
        // Robolectric does not pass results between separately built activities, so the scanner's
        // result code and intent are handed back by hand.
        shadowOf(replace).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void freeCodeIsBoundAndTheOldOneFreed() throws Exception {
        ReplaceCodeActivity replace = searchAndOpen("GP-0001");
        // B1002 is already bound, so the server refuses it and the bind button must stay hidden.
        scan(replace, "B1002");
        await(() -> "条码不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, replace.findViewById(R.id.btn_bind).getVisibility());

        scan(replace, "B2001");
        View bind = replace.findViewById(R.id.btn_bind);
        await(() -> bind.getVisibility() == View.VISIBLE);
        bind.performClick();
        await(replace::isFinishing);
        assertEquals("GP-0001", tank("B2001").getAsJsonObject("data").get("tankNumber").getAsString());
        // The old code went back to the free list, so B1001 now finds no tank and the lookup is
        // refused with code 3002.
        assertEquals("3002", tank("B1001").get("code").getAsString());
        // Because B1001 is free again, scanning it should bring the bind button back.
        scan(replace, "B1001");
        await(() -> replace.findViewById(R.id.btn_bind).getVisibility() == View.VISIBLE);
    }
}
