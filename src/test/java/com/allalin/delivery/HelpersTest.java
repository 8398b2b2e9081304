package com.allalin.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import com.allalin.delivery.manager.GlobalDataUtil;
import com.allalin.delivery.manager.PermissionsChecker;
import com.allalin.delivery.manager.SharedPreferencesUtil;
import com.allalin.delivery.manager.TempDataHolder;
import com.allalin.delivery.model.Bean.GoodsBean;
import com.allalin.delivery.model.Bean.my.AboutUsBean;
import com.allalin.delivery.request.base.GsonDataParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The helpers the app offers its callers (jobs 22 to 25). */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void globalDataKeepsValuesInMemoryAndDeepSavesThem() {
        GlobalDataUtil.putString(context, "k", "memory only");
        assertEquals("memory only", GlobalDataUtil.getString(context, "k"));

        GlobalDataUtil.putString(context, "phone", "13800000001", true);
        ArrayList<String> history = new ArrayList<>(List.of("gas", "tank"));
        GlobalDataUtil.putObject(context, "history", history, true);
        TempDataHolder.getInstance().remove("phone");
        TempDataHolder.getInstance().remove("history");
        assertEquals("13800000001", GlobalDataUtil.getString(context, "phone"));
        assertEquals(history, GlobalDataUtil.getObject(context, "history"));

        GlobalDataUtil.removeString(context, "phone");
        GlobalDataUtil.removeObject(context, "history");
        assertNull(GlobalDataUtil.getString(context, "phone"));
        assertNull(GlobalDataUtil.getObject(context, "history"));
    }

    @Test
    public void globalDataRefusesNullAndUnserializableDeepSaves() {
        try {
            GlobalDataUtil.putString(context, "k", null);
            fail();
        } catch (RuntimeException expected) {
        }
        try {
            GlobalDataUtil.putObject(context, "k2", new Object(), true);
            fail();
        } catch (RuntimeException expected) {
        }
        assertNull(GlobalDataUtil.getObject(context, "k2"));
    }

    @Test
    public void sharedPreferencesTypedValuesRemoveAndClear() {
        SharedPreferencesUtil.put(context, "s", "text");
        SharedPreferencesUtil.put(context, "i", 7);
        SharedPreferencesUtil.put(context, "b", true);
        SharedPreferencesUtil.put(context, "f", 1.5f);
        SharedPreferencesUtil.put(context, "l", 9L);
        SharedPreferencesUtil.put(context, "d", 2.5d);
        assertEquals("text", SharedPreferencesUtil.get(context, "s", ""));
        assertEquals(7, SharedPreferencesUtil.get(context, "i", 0));
        assertEquals(true, SharedPreferencesUtil.get(context, "b", false));
        assertEquals(1.5f, SharedPreferencesUtil.get(context, "f", 0f));
        assertEquals(9L, SharedPreferencesUtil.get(context, "l", 0L));
        assertEquals("2.5", SharedPreferencesUtil.get(context, "d", ""));
        assertNull(SharedPreferencesUtil.get(context, "s", null));

        SharedPreferencesUtil.remove(context, "s");
        assertEquals("gone", SharedPreferencesUtil.get(context, "s", "gone"));
        SharedPreferencesUtil.clear(context);
        assertEquals(0, SharedPreferencesUtil.get(context, "i", 0));

        assertTrue(SharedPreferencesUtil.save(context, "file", "k", 3));
        assertEquals(3, SharedPreferencesUtil.readInt(context, "file", "k", 0));
        assertTrue(SharedPreferencesUtil.delete(context, "file", "k"));
        assertEquals(-1, SharedPreferencesUtil.readInt(context, "file", "k", -1));
    }

    @Test
    public void gsonParserListsValuesAndBadJson() {
        GsonDataParser parser = new GsonDataParser();
        List<GoodsBean> goods = parser.parseList("[{\"goodsName\":\"gas\",\"goodsCount\":\"2\"},{\"goodsName\":\"tank\"}]", GoodsBean.class);
        assertEquals(2, goods.size());
        assertEquals("tank", goods.get(1).getGoodsName());
        assertEquals("2", goods.get(0).getGoodsCount());
        assertNull(parser.parseList("[{\"goodsName\":", GoodsBean.class));

        String json = parser.toDataStr(parser.parseObject("{\"content\":\"<p>x</p>\"}", AboutUsBean.class));
        assertEquals("<p>x</p>", parser.getValue("{\"data\":" + json + "}", "data", AboutUsBean.class).getContent());
        assertNull(parser.getValue("{\"data\":" + json + "}", "missing", AboutUsBean.class));
    }

    @Test
    public void permissionsCheckerFindsTheMissingOnes() {
        PermissionsChecker checker = new PermissionsChecker(context);
        shadowOf((Application) context).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf((Application) context).denyPermissions(Manifest.permission.CAMERA);
        assertFalse(checker.lacksPermissions(new String[]{Manifest.permission.CALL_PHONE}));
        assertTrue(checker.lacksPermissions(new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA}));
        assertFalse(checker.lacksPermissions(new String[0]));
    }
}
