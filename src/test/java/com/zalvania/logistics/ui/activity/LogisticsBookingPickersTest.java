/*
 * Runs the booking screen LogisticsDetailActivity against a DevServer started once for the class,
 * signing in through SignedIn and seeding data through the server's create calls. Each test starts
 * with openBooking: it records an earlier booking whose sender is kept as the default, opens the
 * screen with a LocalLogisticsParam extra and waits for that sender to load. Later steps tap
 * views, reach pop-ups and started activities through Robolectric shadows and hand picker results
 * back with receiveResult. AppDriver.waitUntil polls for up to 30000 ms wherever the screen waits
 * on the server.
 */
package com.zalvania.logistics.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.UserInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.logistics.R;
import com.zalvania.logistics.bean.LocalLogisticsParam;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/** The booking screen's pop-ups and pickers: the sender, the planned send date, the receiver's address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LogisticsBookingPickersTest {
    /**
     * Shared by every test in the class; tests take the size of requests() before a step and read
     * only the entries added after it.
     */
    private static DevServer server;
    /**
     * The driver prints to an in-memory buffer that is never read.
     */
    private final AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves the whole class and is up before any test.
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // Stopped once, after the last test.
        server.stop();
    }

    /**
     * A sales order's booking for the client, opened as the order's logistics row opens it, after an earlier booking
     * whose sender the owner keeps as the default; answers the screen once the earlier booking's sender shows.
     */
    private LogisticsDetailActivity openBooking(long clientId, AddressVO receiver) throws Exception {
        // The server calls and screen loads below need a signed-in user.
        SignedIn.as("bizgo", "123456");
        // Seeds an earlier booking for the client with consignorDefault and
        // consignorContactNoDefault set to true; the sender the screen is expected to show, and
        // the default marks the pop-up test checks, match this booking.
        SignedIn.call(server, "/order/logistic/create", "{\"clientId\":" + clientId + ",\"detailVO\":{\"goodsName\":\"Shoes\","
                + "\"consignor\":\"Demo Trading Co.\",\"consignorContactNo\":\"0571-8800\",\"consignorDefault\":true,"
                + "\"consignorContactNoDefault\":true,\"delyAddressVO\":{\"id\":5,\"province\":\"Zhejiang\",\"city\":\"Hangzhou\","
                + "\"addressDetail\":\"1 Main St\",\"fullAddress\":\"Zhejiang Hangzhou 1 Main St\"}}}");
        UserInfoVO person = new UserInfoVO();
        person.setName("Li Lei");
        person.setTelephone("13900000001");
        ClientInfoVO client = new ClientInfoVO();
        client.setId(clientId);
        // The client carries one address, the receiver passed in, plus a contact person.
        client.setAddressVOs(new ArrayList<>(Collections.singletonList(receiver)));
        client.setUserInfoVO(person);
        LocalLogisticsParam param = new LocalLogisticsParam();
        param.setDelyWay("ydcfoLogistic");
        param.setSalesOrderNumber("XS202612010002");
        param.setClientInfoVO(client);
        // fromTag names the order's logistics row, so the screen is opened as it would be from
        // that row.
        param.setFromTag("ProDetailOrderLogisticsVBinding");
        param.setTotalBox(new BigDecimal(2));
        param.setTotalWeight(new BigDecimal("12.5"));
        param.setTotalVolume(BigDecimal.ZERO);
        param.setLogisticOrderIds(new ArrayList<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogisticsDetailActivity.class).putExtra("LocalLogisticsParam", param);
        LogisticsDetailActivity screen = Robolectric.buildActivity(LogisticsDetailActivity.class, intent).setup().get();
        TextView sender = screen.findViewById(R.id.tv_logistics_sender);
        // The sender arrives from the server after setup, so the text is polled until it reads
        // name(phone).
        app.waitUntil(() -> "Demo Trading Co.(0571-8800)".contentEquals(sender.getText()), 30000);
        return screen;
    }

    private static AddressVO address(long id, String city, String street) {
        AddressVO address = new AddressVO();
        address.setId(id);
        address.setProvince("Zhejiang");
        address.setCity(city);
        address.setAddressDetail(street);
        // fullAddress joins the parts with spaces, while the receiver test expects the screen to
        // show the parts run together.
        address.setFullAddress("Zhejiang " + city + " " + street);
        return address;
    }

    /** The sender pop-up shows the kept sender and its default marks; the edited sender goes back to the booking. */
    @Test
    public void theSenderPopupShowsTheDefaultSenderAndHandsTheEditBack() throws Exception {
        LogisticsDetailActivity screen = openBooking(21, address(6, "Ningbo", "8 Harbour Rd"));
        SignedIn.click(screen.findViewById(R.id.rl_sender_info));
        // The pop-up is not in the Activity's view tree, so it is found as the application
        // shadow's latest pop-up window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        EditText name = content.findViewById(R.id.et_name);
        EditText phone = content.findViewById(R.id.et_phone);
        TextView nameDefault = content.findViewById(R.id.tv_set_receiver_name_default);
        assertEquals("Demo Trading Co.", name.getText().toString());
        assertEquals("0571-8800", phone.getText().toString());
        assertEquals(Color.WHITE, nameDefault.getCurrentTextColor()); // the kept default is marked

        // The spaces around the name check that the saved sender is trimmed.
        name.setText(" Demo Trading Ltd. ");
        phone.setText("0571-8811");
        // Tapping the mark toggles the kept default off, so its text is no longer white.
        SignedIn.click(content.findViewById(R.id.tv_set_receiver_name_default));
        assertNotEquals(Color.WHITE, nameDefault.getCurrentTextColor());
        SignedIn.click(content.findViewById(R.id.tv_save));
        // The booking shows the trimmed name and the new phone as name(phone).
        assertEquals("Demo Trading Ltd.(0571-8811)", ((TextView) screen.findViewById(R.id.tv_logistics_sender)).getText().toString());
    }

    /**
     * The send date picker asks for a time slot before it closes; a later day has no first ("any time") slot; the
     * chosen day and slot show on the booking.
     */
    @Test
    public void theSendDatePickerNeedsASlotAndHandsTheDayAndSlotBack() throws Exception {
        LogisticsDetailActivity screen = openBooking(21, address(6, "Ningbo", "8 Harbour Rd"));
        SignedIn.click(screen.findViewById(R.id.rl_plan_send_time));
        // The date picker is a dialog in the screen's window, so its views are found through the
        // decor view.
        View decor = screen.getWindow().getDecorView();
        // Pressing OK without a slot shows the hint toast instead of closing.
        SignedIn.click(decor.findViewById(R.id.button_ok));
        assertEquals(screen.getString(R.string.str_plan_time_selected_tip), ShadowToast.getTextOfLatestToast());

        RecyclerView days = decor.findViewById(R.id.rv_logistic_date);
        // The day list gets an exact 1000 by 200 size and a layout pass so that view holders exist
        // for positions 0 and 1.
        days.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1000, 200);
        days.findViewHolderForAdapterPosition(1).itemView.performClick(); // tomorrow
        GridView slots = decor.findViewById(R.id.gv_logistic_time);
        // The later day offers four slots.
        assertEquals(4, slots.getAdapter().getCount());
        // performItemClick with a null view picks slot 0 by its position alone.
        slots.performItemClick(null, 0, 0);
        SignedIn.click(decor.findViewById(R.id.button_ok));

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The expected text is the day in DateUtils2.dateFormat, two spaces, then slot 0's label,
        // str_time_nine.
        assertEquals(DateUtils2.dateFormat.format(tomorrow.getTime()) + "  " + screen.getString(R.string.str_time_nine),
                ((TextView) screen.findViewById(R.id.tv_logistics_plan_send_date)).getText().toString());
    }

    /** The receiver's address list is the client's; the address picked there becomes the booking's receiver. */
    @Test
    public void theReceiverIsPickedFromTheClientsAddresses() throws Exception {
        SignedIn.as("bizgo", "123456");
        // Creates a client with two addresses and reads the new id from the answer's data.id.
        long clientId = SignedIn.call(server, "/crm/client/create", "{\"name\":\"Harbour Shop\",\"clientType\":\"customer\","
                + "\"userInfoVO\":{\"id\":31,\"name\":\"Han Mei\"},\"addressVOs\":[{\"id\":41,\"province\":\"Zhejiang\",\"city\":\"Ningbo\","
                + "\"addressDetail\":\"8 Harbour Rd\",\"fullAddress\":\"Zhejiang Ningbo 8 Harbour Rd\"},{\"id\":42,\"province\":\"Zhejiang\","
                + "\"city\":\"Wenzhou\",\"addressDetail\":\"3 River Rd\",\"fullAddress\":\"Zhejiang Wenzhou 3 River Rd\"}]}")
                .getAsJsonObject("data").get("id").getAsLong();
        // The booking starts with the first address as its receiver.
        LogisticsDetailActivity screen = openBooking(clientId, address(41, "Ningbo", "8 Harbour Rd"));
        SignedIn.click(screen.findViewById(R.id.rl_receive_address));
        ShadowActivity shadow = shadowOf(screen);
        // The tap starts the picker for a result, and the request is kept so that the picker's
        // result can be delivered to it.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // the driver opens the started picker
        app.waitUntil(() -> app.current() instanceof BetterSelectAddressActivity
                && ((RecyclerView) app.current().findViewById(R.id.rv_address_container)).getAdapter().getItemCount() == 2, 30000);
        // From here on the driver's current activity is the picker, with both rows loaded.
        BetterSelectAddressActivity picker = (BetterSelectAddressActivity) app.current();
        RecyclerView rows = picker.findViewById(R.id.rv_address_container);
        // The rows need a layout pass before their holders can be found.
        SignedIn.layOut(rows);
        // The request log's size here marks where the tap's requests begin.
        int matches = server.requests().size();
        // Picks the second address.
        SignedIn.click(rows.findViewHolderForAdapterPosition(1).itemView);
        // the match's answer is in once the picker's loading dialog, shown as it asks, is gone
        assertTrue(app.waitUntil(() -> server.requests().subList(matches, server.requests().size()).contains("POST /order/logistic/specialline/match")
                && app.dialog() == null, 30000));
        // Saving ends the picker with its result set.
        SignedIn.click(picker.findViewById(R.id.tv_address_save));
        assertTrue(picker.isFinishing());

        // The picker's result code and intent go to the booking as if the picker had returned
        // them.
        shadow.receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("ZhejiangWenzhou3 River Rd", // shown from its parts
                ((TextView) screen.findViewById(R.id.tv_order_logistics_receive_address)).getText().toString());
    }

    /**
     * The coupons picked in the coupon pop-up take their rates one after the other off the line's fee, the last rate
     * coupon's cap limiting the discount: 25 at 0.9 and 0.8 is 18, a discount of 7 capped at 4, so 21.
     */
    @Test
    public void theCouponsPickedTakeTheirRatesOffTheFeeWithinTheLastOnesCap() throws Exception {
        SignedIn.as("bizgo", "123456");
        // The coupons are seeded with the signed-in owner's id.
        long owner = OwnerVO.getOwnerVO().getId();
        // Coupon 81 takes 10% off with no cap; coupon 82 takes 20% off with maxDiscountAmt 4.
        SignedIn.call(server, "/order/logistic/discount/available/create", "[{\"id\":81,\"ownerId\":" + owner + ",\"discountDesc\":\"10% off\","
                + "\"discountType\":\"discount\",\"discountRate\":0.9},{\"id\":82,\"ownerId\":" + owner + ",\"discountDesc\":\"20% off, 4 at most\","
                + "\"discountType\":\"discount\",\"discountRate\":0.8,\"maxDiscountAmt\":4}]");
        LogisticsDetailActivity screen = openBooking(21, address(6, "Ningbo", "8 Harbour Rd"));
        // Marks the request log before the line is picked.
        int calls = server.requests().size();
        // the freight line (as LogisticsBookingTest picks it): its fee is 25
        SignedIn.click(screen.findViewById(R.id.rl_logistics_dealer));
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The provider screen is built by hand from the started intent, not through the driver.
        SelectLogisticProviderActivity providers = Robolectric.buildActivity(SelectLogisticProviderActivity.class, pick.intent).setup().get();
        RecyclerView lines = providers.findViewById(R.id.rv_logistics_container);
        SignedIn.layOut(lines);
        // Picks the first line.
        lines.findViewHolderForAdapterPosition(0).itemView.performClick();
        providers.findViewById(R.id.tv_save).performClick();
        // Handing the chosen line back makes the booking query its fee.
        shadow.receiveResult(pick.intent, shadowOf(providers).getResultCode(), shadowOf(providers).getResultIntent());
        // Waits until the fee query appears among the new requests and 25.00 shows in the forecast
        // freight.
        assertTrue(app.waitUntil(() -> server.requests().subList(calls, server.requests().size()).contains("POST /order/logistic/fee/query")
                && ((TextView) screen.findViewById(R.id.tv_forecast_freight)).getText().toString().contains("25.00"), 30000)); // the line's fee

        SignedIn.click(screen.findViewById(R.id.rl_logistics_discount));
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView coupons = content.findViewById(R.id.lv_logistics_coupon_list);
        // Both seeded coupons are offered.
        assertEquals(2, coupons.getAdapter().getCount());
        coupons.performItemClick(null, 0, 0);
        // Both are picked in list order, so the capped coupon is the last one picked.
        coupons.performItemClick(null, 1, 0);
        SignedIn.click(content.findViewById(R.id.tv_save));
        String freight = ((TextView) screen.findViewById(R.id.tv_forecast_freight)).getText().toString();
        // Without the cap this would show 18.00; the message argument prints the actual text if
        // the check fails.
        assertTrue(freight, freight.contains("21.00"));
    }
}
