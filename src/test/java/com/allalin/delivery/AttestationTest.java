package com.allalin.delivery;

import static com.allalin.delivery.TestServer.await;
import static com.allalin.delivery.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.allalin.delivery.model.Bean.attention.ParseAttestation;
import com.allalin.delivery.ui.activity.MainActivity;
import com.allalin.delivery.ui.activity.attestation.AddAttestationActivity;
import com.allalin.delivery.ui.activity.attestation.AttestationDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AttestationTest {
    private MainActivity main;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        main = TestServer.loginManager();
        TestServer.selectTab(main, R.id.tab_main, 2);
        list = main.findViewById(R.id.lv_attestation);
        await(() -> list.getAdapter().getCount() == 10);
    }

    private ParseAttestation row(int position) {
        return (ParseAttestation) list.getAdapter().getItem(position);
    }

    @Test
    public void listLoadsPageByPageWhileCountAllows() {
        assertEquals("A12", row(0).getAttestationId());
        TestServer.pull(main, R.id.lv_attestation, false);
        await(() -> list.getAdapter().getCount() == 12);
        assertEquals("A1", row(11).getAttestationId());
        TestServer.pull(main, R.id.lv_attestation, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(12, list.getAdapter().getCount());
    }

    @Test
    public void rowOpensItsDetail() {
        list.performItemClick(null, 1, 1);
        AttestationDetailActivity detail = TestServer.start(main, AttestationDetailActivity.class);
        await(() -> text(detail, R.id.tv_name).equals(row(1).getName()));
        assertEquals(row(1).getIdCardNumber(), text(detail, R.id.tv_id_card));
        assertEquals("文一路11号", text(detail, R.id.tv_address));
    }

    private static void typeKeys(EditText field, String keys) {
        for (char c : keys.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    @Test
    public void addedAttestationShowsOnTheList() {
        main.findViewById(R.id.tv_add).performClick();
        AddAttestationActivity add = TestServer.start(main, AddAttestationActivity.class);
        typeKeys(add.findViewById(R.id.edt_name), "李a四B");
        typeKeys(add.findViewById(R.id.edt_id_card), "11010119900307123xAx");
        assertEquals("李四", text(add, R.id.edt_name));
        assertEquals("11010119900307123xx", text(add, R.id.edt_id_card));
        TestServer.type(add, R.id.edt_id_card, "11010119900307123X");
        assertEquals("11010119900307123X", text(add, R.id.edt_id_card));
        TestServer.type(add, R.id.edt_address, "");
        TestServer.type(add, R.id.edt_phone, "13700001111");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());

        TestServer.type(add, R.id.edt_address, "文二路5号");
        add.findViewById(R.id.btn_save).performClick();
        await(add::isFinishing);
        TestServer.pull(main, R.id.lv_attestation, true);
        await(() -> "李四".equals(row(0).getName()));
        assertEquals("13700001111", row(0).getPhone());
    }
}
