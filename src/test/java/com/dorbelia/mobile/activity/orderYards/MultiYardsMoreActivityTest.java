/*
 * Builds the parallel-unit yards screen directly with Robolectric and gives it what its opener
 * would: unit labels and an empty entry list in the intent, and the yards data in the
 * TransferStore. Values are typed into two unit inputs with the keyboard's Next and Done actions,
 * then submitted. The screen must finish with RESULT_OK and a result list holding exactly one
 * entry. Each test gets its own dev server and signed-in user, and teardown also clears the static
 * owner.
 */
package com.dorbelia.mobile.activity.orderYards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.yard.z_model.YardDataVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.transfer.TransferStore;

import devserver.DevServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The parallel-unit yards screen: the values typed into its unit inputs come back as one yards entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MultiYardsMoreActivityTest {
    private DevServer server;

    @Before
    public void setUp() throws Exception {
        server = DevServer.start();
        com.dorbelia.mobile.SignedIn.as("bizgo", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
        // OwnerVO keeps the owner in static state; resetting it to null keeps this test's owner
        // out of later tests in the same process.
        com.zalvania.base.common.bean.crm.owner.OwnerVO.setOwnerVO(null);
    }

    @Test
    public void typedValuesComeBackAsOneEntry() {
        // as YardsInputActivity opens it: the units' labels, the entries so far, the yards data in the TransferStore
        List<ProdUnitExtVO> units = Arrays.asList(new ProdUnitExtVO(1L, "m"), new ProdUnitExtVO(2L, "kg"));
        YardDataVO yards = new YardDataVO();
        yards.orderType = "transfer";
        yards.orderProductFlags = new OrderProductFlags();
        // The yards data is stored before the activity is built, so it is already in the store
        // when the screen starts.
        TransferStore.getInstance(true).putData(yards);
        // The entry list starts empty, so the one entry in the result is the one typed here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiYardsMoreActivity.class)
                .putExtra("multiYardsList", new ArrayList<>()).putExtra("yardsLabels", (Serializable) units);
        MultiYardsMoreActivity screen = Robolectric.buildActivity(MultiYardsMoreActivity.class, intent).setup().get();

        EditText[] inputs = {screen.yards_support_view.findInputByLabel("m").getInputView(),
                screen.yards_support_view.findInputByLabel("kg").getInputView()};
        inputs[0].setText("12");
        // The editor actions imitate the keyboard's Next and Done keys instead of only setting the
        // text.
        inputs[0].onEditorAction(EditorInfo.IME_ACTION_NEXT);
        inputs[1].setText("3");
        inputs[1].onEditorAction(EditorInfo.IME_ACTION_DONE);
        screen.findViewById(R.id.ll_submit).performClick();
        // Idling the main looper runs work posted by the submit click before the result is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<?> entries = (List<?>) shadowOf(screen).getResultIntent().getSerializableExtra("multiYardsList");
        // Two values in two units make one entry, not one entry per unit.
        assertEquals(1, entries.size());
    }
}
