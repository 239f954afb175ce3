/*
 * Drives the address screens through their UI and checks both what they show and what reaches the
 * server's "addresses" list. Every test signs in first and starts from two stored addresses: id 1
 * is listed first, and id 2 is the Korean one. Robolectric does not launch started activities, so
 * each test captures the intent a screen started and builds the next screen from it. Where the
 * caller needs the answer, returnResult then delivers the finished screen's result against that
 * same intent. The new screens (AddressManagerNew and the rest) are covered from the Mine tab and
 * from an order, the old user screens through their region picker, China and Korea tabs and ID
 * card rule.
 */
package com.obraria.brickcoltd.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.address.AddressAddNewActivity;
import com.obraria.brickcoltd.mvp.ui.address.AddressEditNewActivity;
import com.obraria.brickcoltd.mvp.ui.address.AddressManagerNewActivity;
import com.obraria.brickcoltd.mvp.ui.user.AddressAddActivity;
import com.obraria.brickcoltd.mvp.ui.user.AddressEditActivity;
import com.obraria.brickcoltd.mvp.ui.user.AddressManagerActivity;
import com.obraria.brickcoltd.mvp.ui.user.CountryAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address book from the Mine tab, the pick-and-return use, and the old address screens. */
public class AddressTest extends AccountTestBase {

    /**
     * Reaches the new address book the way a user does: the Mine tab, then the ll_name item of row
     * 1 of the Mine grid, which starts AddressManagerNewActivity from main.
     */
    private AddressManagerNewActivity openFromMine() {
        signIn();
        MainActivity main = startMain();
        click(main, R.id.ll_mine);
        // The grid gets its adapter only after the tab has loaded, and clickRow asserts that an
        // adapter exists, so the wait must come first.
        waitUntil("Mine grid filled", () -> main.findViewById(R.id.gv) != null && ((android.widget.AdapterView<?>) main.findViewById(R.id.gv)).getAdapter() != null);
        android.widget.AdapterView<?> grid = main.findViewById(R.id.gv);
        clickRow(grid, 1, R.id.ll_name);
        return open(main, AddressManagerNewActivity.class);
    }

    @Test
    public void addEditSetDefaultAndDeleteFromMine() {
        AddressManagerNewActivity manager = openFromMine();
        ListView list = manager.findViewById(R.id.lv_address);
        // The list starts with the two stored addresses; each later count is measured against
        // this.
        waitUntil("addresses listed", () -> rows(manager, R.id.lv_address) == 2);

        // add: country China, region from the picker, recipient and street
        click(manager, R.id.tv_add_address);
        // The add screen is built from the captured intent so that returnResult can later pair its
        // result with this exact intent.
        Intent addIntent = nextIntent(manager, AddressAddNewActivity.class);
        AddressAddNewActivity add = Robolectric.buildActivity(AddressAddNewActivity.class, addIntent).setup().get();
        assertEquals("中国", text(add, R.id.tv_country));
        type(add, R.id.et_name, "Han Meimei");
        type(add, R.id.et_phone, "13700001111");
        // Tapping the region field raises a dialog; accepting it unchanged fills in the region
        // text checked on the next line.
        click(add, R.id.tv_address);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("北京市北京市东城区", text(add, R.id.tv_address));
        type(add, R.id.et_address_detail, "长安街 1 号");
        click(add, R.id.tv_save);
        waitUntil("saved", add::isFinishing);
        // The recipient's phone is stored as send_phone, and the country code is CN, matching the
        // China default the form showed.
        JsonObject added = stored("addresses", "name", "Han Meimei");
        assertEquals("13700001111", added.get("send_phone").getAsString());
        assertEquals("CN", added.get("country_code").getAsString());
        // The manager reloads only when the add screen's result reaches it, which takes the list
        // from 2 rows to 3.
        returnResult(manager, addIntent, add);
        waitUntil("list reloaded", () -> rows(manager, R.id.lv_address) == 3);

        // set the Korean address as default: it moves to the top
        clickRow(list, 1, R.id.ll_def);
        waitUntil("default changed", () -> stored("addresses", "id", "2").get("is_default").getAsInt() == 1);
        assertEquals(0, stored("addresses", "id", "1").get("is_default").getAsInt());
        // The adapter's items are org.json JSONObjects, so the cast and optString read the id of
        // the top row.
        waitUntil("default first", () -> "2".equals(((org.json.JSONObject) list.getAdapter().getItem(0)).optString("id")));

        // edit: the form shows the recipient's phone; a new name is saved
        clickRow(list, 1, R.id.tv_edit);
        Intent editIntent = nextIntent(manager, AddressEditNewActivity.class);
        assertEquals("1", editIntent.getStringExtra("addressId"));
        AddressEditNewActivity edit = Robolectric.buildActivity(AddressEditNewActivity.class, editIntent).setup().get();
        // The edit form fills in after loading the address, so the test waits for the name before
        // reading the phone field.
        waitUntil("address loaded", () -> "Li Lei".equals(text(edit, R.id.et_name)));
        assertEquals("13912345678", text(edit, R.id.et_phone));
        type(edit, R.id.et_name, "Li Lei Jr");
        click(edit, R.id.tv_save);
        waitUntil("updated", edit::isFinishing);
        assertEquals("Li Lei Jr", stored("addresses", "id", "1").get("name").getAsString());

        // delete, after confirming
        clickRow(list, 2, R.id.tv_delete);
        click(popup().getContentView().findViewById(R.id.tv_right));
        // The store is checked first, and then the list, which shrinks back to 2 rows once it
        // reloads.
        waitUntil("deleted", () -> stored("addresses", "name", "Han Meimei") == null);
        waitUntil("list reloaded", () -> rows(manager, R.id.lv_address) == 2);
    }

    @Test
    public void pickedAddressGoesBackToTheOrder() {
        signIn();
        // the intent OrderSureActivity (and the other order screens) start it with
        Intent intent = new Intent(app(), AddressManagerNewActivity.class).putExtra("isFromOrder", true);
        AddressManagerNewActivity manager = Robolectric.buildActivity(AddressManagerNewActivity.class, intent).setup().get();
        waitUntil("addresses listed", () -> rows(manager, R.id.lv_address) == 2);
        clickRow(manager.findViewById(R.id.lv_address), 1, R.id.ll_all);
        // The pick sets result code 1000 with the address's id, name, phone and address as extras,
        // and finishes the screen. The result is read straight from the shadow, with no
        // returnResult.
        assertEquals(1000, shadowOf(manager).getResultCode());
        Intent picked = shadowOf(manager).getResultIntent();
        assertEquals("2", picked.getStringExtra("id"));
        assertEquals("Kim Min", picked.getStringExtra("name"));
        assertEquals("1012345678", picked.getStringExtra("phone"));
        assertEquals("首尔特别市江南区", picked.getStringExtra("address"));
        assertTrue(manager.isFinishing());
    }

    @Test
    public void oldAddressScreensUseTheRegionPicker() {
        signIn();
        // The old manager adds through AddressAddActivity, whose region is chosen in a popup list
        // rather than a dialog.
        AddressManagerActivity manager = Robolectric.buildActivity(AddressManagerActivity.class,
                new Intent(app(), AddressManagerActivity.class)).setup().get();
        waitUntil("addresses listed", () -> rows(manager, R.id.lv_address) == 2);
        click(manager, R.id.tv_add_address);
        AddressAddActivity add = open(manager, AddressAddActivity.class);

        click(add, R.id.tv_address);
        // The popup list moves down one level per click: positions 2, 0 and 1 choose three
        // successive levels, joined with spaces in tv_address.
        ListView levels = popup().getContentView().findViewById(R.id.lv_city);
        levels.performItemClick(null, 2, 2);
        levels.performItemClick(null, 0, 0);
        levels.performItemClick(null, 1, 1);
        assertEquals("广东省 广州市 天河区", text(add, R.id.tv_address));

        type(add, R.id.et_name, "Zhang San");
        type(add, R.id.et_phone, "13600002222");
        type(add, R.id.et_address_detail, "体育西路 2 号");
        click(add, R.id.tv_save);
        // The first save shows the input_id_card toast and stores nothing, so this China form
        // needs an ID card number. With the number typed, the second save goes through.
        assertEquals(string(add, R.string.input_id_card), toast());
        assertNull(stored("addresses", "name", "Zhang San"));
        type(add, R.id.et_card_num, "110101199001011234");
        click(add, R.id.tv_save);
        waitUntil("saved", add::isFinishing);
        assertEquals("广东省 广州市 天河区", stored("addresses", "name", "Zhang San").get("address").getAsString());
    }

    @Test
    public void oldAddScreenChinaTabKeepsItsIdCardRowAfterKoreaWasPicked() {
        signIn();
        AddressManagerActivity manager = open(AddressManagerActivity.class, new Intent());
        waitUntil("addresses listed", () -> rows(manager, R.id.lv_address) == 2);
        click(manager, R.id.tv_add_address);
        AddressAddActivity add = open(manager, AddressAddActivity.class);

        // the calling code +82 switches the form to Korea
        click(add, R.id.ll_country_code);
        Intent countryIntent = nextIntent(add, CountryAccountActivity.class);
        CountryAccountActivity country = open(CountryAccountActivity.class, countryIntent);
        // The country screen lists five calling codes; row 4 is the one that sets +82 on the add
        // form.
        waitUntil("calling codes listed", () -> rows(country, R.id.lv_city) == 5);
        clickRow(country.findViewById(R.id.lv_city), 4, R.id.ll_all);
        returnResult(add, countryIntent, country);
        assertEquals("+82", text(add, R.id.tv_account_code));

        // back on the China tab the +86 form offers the ID card its save asks for
        click(add, R.id.tv_china);
        assertEquals("+86", text(add, R.id.tv_account_code));
        assertTrue(shown(add, R.id.ll_card));
        type(add, R.id.et_name, "Wang Wu");
        type(add, R.id.et_phone, "13500003333");
        // The region is typed into tv_address directly instead of using the picker; type casts to
        // TextView, so setText works on it.
        type(add, R.id.tv_address, "广东省 广州市 天河区");
        type(add, R.id.et_address_detail, "体育西路 3 号");
        type(add, R.id.et_card_num, "110101199001011234");
        click(add, R.id.tv_save);
        waitUntil("saved", add::isFinishing);
        // The zone is stored without the plus sign: +86 on screen becomes "86".
        assertEquals("86", stored("addresses", "name", "Wang Wu").get("phone_zone").getAsString());
    }

    @Test
    public void oldEditScreenTurnsAKoreanAddressIntoAChineseOne() {
        signIn();
        // Switching the stored Korean address (id 2) to the China tab must show the ID card row.
        // Saving then stores zone 86 and the card number on the same record.
        AddressEditActivity edit = open(AddressEditActivity.class, new Intent().putExtra("addressId", "2"));
        waitUntil("address loaded", () -> "Kim Min".equals(text(edit, R.id.et_name)));

        click(edit, R.id.tv_china);
        assertTrue(shown(edit, R.id.ll_card));
        type(edit, R.id.et_name, "Kim Min");
        type(edit, R.id.et_phone, "13500004444");
        type(edit, R.id.tv_address, "广东省 广州市 天河区");
        type(edit, R.id.et_address_detail, "体育西路 4 号");
        type(edit, R.id.et_card_num, "110101199001011234");
        click(edit, R.id.tv_save);
        waitUntil("updated", edit::isFinishing);
        assertEquals("86", stored("addresses", "id", "2").get("phone_zone").getAsString());
        assertEquals("110101199001011234", stored("addresses", "id", "2").get("identify_num").getAsString());
    }
}
