/*
 * Walks the visit screens as the broker: opens one client's visit-record tab, waits for its list
 * to load and expects exactly one record. It then opens that record's detail and checks the remark
 * text, then waits for the image grid to hold two items.
 */
package com.belsalor.terminal;

import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.clientele.activity.ClientDetailActivity;
import com.belsalor.clientele.fragment.CallonRecordFragment;
import com.belsalor.terminal.activity.TerminalBaiFangDetailActivity;
import com.zenderix.broker.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * Visits: a client's visit records and one visit's detail with its images.
 */
public class VisitsTest extends ServerTest {

    @Test
    public void visitRecordOpensItsDetailWithImages() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        ClientDetailActivity detail = TerminalsTest.openClient(main, "洪山便利店");
        detail.findViewById(R.id.tv_callon_record).performClick();
        settle();
        // Looks through the detail activity's fragments for the visit-record one. If none is
        // attached, visits stays null and the adapter call in the wait below throws.
        ListView visits = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof CallonRecordFragment) {
                visits = (ListView) f.getView().findViewById(R.id.refreshlistview);
            }
        }
        // visits is reassigned in the loop, so a final copy is needed for the anonymous Callable
        // to capture it.
        final ListView list = visits;
        // The list fills after the tab opens, so the count is only asserted once it is above zero.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        assertEquals(1, list.getAdapter().getCount());
        // Clicks row 0 with no row view. nextStarted(detail) then takes the activity that this
        // click started.
        list.performItemClick(null, 0, 0);
        final TerminalBaiFangDetailActivity visit = open(TerminalBaiFangDetailActivity.class, nextStarted(detail));
        assertEquals("备注：新客户开户", ((TextView) visit.findViewById(R.id.tv_remark)).getText().toString());
        final GridView images = (GridView) visit.findViewById(R.id.gv_baifang_img);
        // The images fill the grid after the detail opens, so the test waits for exactly two of
        // them.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return images.getAdapter().getCount() == 2;
            }
        });
    }
}
