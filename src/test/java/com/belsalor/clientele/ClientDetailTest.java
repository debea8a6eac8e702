/*
 * Opens a client's detail screen with openDetail and checks its three tabs in turn. It reads the
 * info tab's fields, then the data-pivot figures after switching, then waits for one row in the
 * visit-record list. tab finds a tab's view by fragment class, and waitForText polls until a view
 * shows the expected text.
 */
package com.belsalor.clientele;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.belsalor.clientele.activity.ClientDetailActivity;
import com.belsalor.clientele.fragment.CallonRecordFragment;
import com.belsalor.clientele.fragment.ClientInfoFragment;
import com.belsalor.clientele.fragment.DataPiovtFragment;
import com.zenderix.broker.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * Client detail and its tabs, opened from 我的客户.
 */
public class ClientDetailTest extends ClienteleTest {

    /** The view of the detail's tab fragment of that type. */
    static View tab(ClientDetailActivity detail, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of that class, or fails naming the class.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    static void waitForText(final View root, final int id, final String expected) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Polled through waitFor, which runs the main looper between checks, because the
                // tab's data arrives from the server.
                return expected.equals(text(root, id));
            }
        });
    }

    @Test
    public void detailShowsInfoDataPivotAndVisits() throws Exception {
        ClientDetailActivity detail = openDetail("街道口超市");
        View info = tab(detail, ClientInfoFragment.class);
        waitForText(info, R.id.tv_client_name, "街道口超市");
        assertEquals("陈三", text(info, R.id.tv_name));
        assertEquals("3003", text(info, R.id.tv_number));
        assertEquals("张三", text(info, R.id.tv_broker_name));
        assertEquals(View.VISIBLE, info.findViewById(R.id.layout_label_hint).getVisibility());

        // Tapping the tab header and settling lets the pivot fragment load before its view is
        // searched.
        detail.findViewById(R.id.tv_data_pivot).performClick();
        settle();
        View pivot = tab(detail, DataPiovtFragment.class);
        waitForText(pivot, R.id.tv_allorder_num, "1");
        // The price is compared with ".00" removed, so "804.00" and "804" both pass.
        assertEquals("804", text(pivot, R.id.tv_all_price).replace(".00", ""));
        assertEquals("0", text(pivot, R.id.tv_no_callon_num));

        detail.findViewById(R.id.tv_callon_record).performClick();
        settle();
        ListView visits = (ListView) tab(detail, CallonRecordFragment.class).findViewById(R.id.refreshlistview);
        waitForRows(visits, 1);
    }
}
