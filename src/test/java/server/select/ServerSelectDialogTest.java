/*
 * Checks that the server picker's finish button reports, through its listener, the server whose id
 * was passed to setServers, or the first server when neither has that id. The dialog is shown on a
 * Robolectric activity before the listener is set, and each finish click goes to the most recently
 * shown dialog.
 */
package server.select;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;

import com.dorbelia.biz_login.bean.ServerVO;
import com.zalvania.biz_login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServerSelectDialogTest {

    /**
     * Sets only the id and name, the two values the listener reports.
     */
    private static ServerVO server(long id, String name) {
        ServerVO vo = new ServerVO();
        vo.setId(id);
        vo.setName(name);
        return vo;
    }

    /** Finish reports the server on the wheel: the one whose id was handed in, else the first. */
    @Test
    public void finishReportsThePreselectedServer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ServerVO> servers = Arrays.asList(server(1L, "China"), server(2L, "International"));
        // Index 0 holds the reported name and index 1 the id, because the lambda cannot assign
        // locals.
        final Object[] picked = new Object[2];
        ServerSelectDialog dialog = ServerSelectDialog.newInstance();
        dialog.show(activity);
        dialog.setOnServerSelectedListener((name, id) -> {
            picked[0] = name;
            picked[1] = id;
        });

        dialog.setServers(servers, 2L, "Server");
        Dialog shown = ShadowDialog.getLatestDialog();
        shown.findViewById(R.id.tv_finish).performClick();
        assertEquals("International", picked[0]);
        assertEquals(2L, picked[1]);

        // Id 7 matches neither server, so finish is expected to report the first server, id 1.
        dialog.setServers(servers, 7L, "Server");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        assertEquals(1L, picked[1]);
    }
}
