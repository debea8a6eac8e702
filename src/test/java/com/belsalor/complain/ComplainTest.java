/*
 * A city manager opens the client complaint counts from the personal tab and drills into the
 * waiting complaints of the first broker row. The test opens one complaint and picks a person in
 * charge and a processor, each through a SelectBrokerActivity round trip whose result goes back to
 * the complaint page. After the page submits and finishes, the handled tab of the same list must
 * show the complaint with its new state and processor. Rows are found by FeedBackVO id rather than
 * by position, and settle() runs after each screen opens so its data has loaded.
 */
package com.belsalor.complain;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.TextView;

import com.belsalor.ServerTest;
import com.belsalor.common.rsbean.FeedBackVO;
import com.belsalor.common.rsbean.ScopeSelectShowVO;
import com.belsalor.complain.activity.NewClientComplainActivity;
import com.belsalor.complain.activity.NewClientComplainInfoActivity;
import com.belsalor.complain.activity.SelectBrokerActivity;
import com.belsalor.personinfo.activity.CustomerComplaintActivity;
import com.zenderix.broker.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A city manager's client complaints of one broker, by state, handled on the complaint's page
 * with a person in charge and a processor picked from the city's brokers.
 */
public class ComplainTest extends ServerTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The city manager's list of 张三's (1001) client complaints waiting for handling: the personal
     * tab's 客户投诉, then the waiting count of 张三's row.
     */
    static NewClientComplainActivity complaintsOf1001() throws Exception {
        CustomerComplaintActivity counts = open(CustomerComplaintActivity.class,
                fromPersonalTab(CITY_MANAGER, "654321", R.id.affair_girdview, R.string.personinfo_complain));
        settle();
        // The first row of the counts list is rendered and its waiting-for-reply area is tapped;
        // the doc comment says that row is broker 1001.
        listRows(counts).getView(0, null, listView(counts)).findViewById(R.id.layout_wait_for_reply).performClick();
        NewClientComplainActivity complaints = open(NewClientComplainActivity.class, nextStarted(counts));
        settle();
        return complaints;
    }

    /** Taps the row of the complaint with this id. */
    static void tapComplaint(Activity list, int feedbackId) {
        Adapter rows = listRows(list);
        for (int i = 0; i < rows.getCount(); i++) {
            // Matching by feedbackId keeps the tap independent of row order; an id not in the list
            // fails the test.
            if (((FeedBackVO) rows.getItem(i)).feedbackId == feedbackId) {
                tapRow(list, i);
                return;
            }
        }
        throw new AssertionError("no complaint " + feedbackId);
    }

    /** Picks a broker on the picker the page starts for result, searched by name. */
    static void pickBroker(NewClientComplainInfoActivity page, int selectId, String search) throws Exception {
        page.findViewById(selectId).performClick();
        // The request intent is kept so returnResult can send the picker's result back to the page
        // as the answer to that request.
        Intent toPicker = nextStarted(page);
        SelectBrokerActivity picker = open(SelectBrokerActivity.class, toPicker);
        settle();
        // Before any search the picker shows two rows.
        assertEquals(2, listRows(picker).getCount());
        // A null search picks the all-brokers option; otherwise the search must narrow the list to
        // one broker, which is then tapped.
        if (search == null) {
            picker.findViewById(R.id.layout_all).performClick();
        } else {
            ((EditText) picker.findViewById(R.id.searchView).findViewById(R.id.et_search)).setText(search);
            picker.findViewById(R.id.tv_search).performClick();
            assertEquals(1, listRows(picker).getCount());
            assertEquals("李四", ((ScopeSelectShowVO) listRows(picker).getItem(0)).personage.brokerName);
            tapRow(picker, 0);
        }
        returnResult(page, toPicker, picker);
    }

    @Test
    public void cityManagerHandlesAComplaint() throws Exception {
        NewClientComplainActivity complaints = complaintsOf1001();
        // 张三's clients' complaints waiting (未处理)
        for (int i = 0; i < listRows(complaints).getCount(); i++) {
            // handleState 0 is the waiting state, so every row of this list must have it.
            assertEquals(0, ((FeedBackVO) listRows(complaints).getItem(i)).handleState);
        }
        tapComplaint(complaints, 9001);
        NewClientComplainInfoActivity page = open(NewClientComplainInfoActivity.class, nextStarted(complaints));
        assertEquals("光谷烟酒行", text(page, R.id.tv_terminal_name));
        assertEquals("送货晚了两个小时", text(page, R.id.tv_complain_content));
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_bottom).getVisibility());

        pickBroker(page, R.id.tv_select_persona_charge, null);
        assertEquals("全部", text(page, R.id.tv_persona_charge));
        pickBroker(page, R.id.tv_select_processor, "李");
        assertEquals("李四", text(page, R.id.tv_processor));
        // This tap chooses the judgement whose text later appears in the handled page's disposal
        // line.
        page.findViewById(R.id.layout_nbrace).performClick();
        page.findViewById(R.id.tv_confirm).performClick();
        waitForToast("提交成功");
        // A successful submit closes the page.
        assertTrue(page.isFinishing());

        // the complaint is now handled (已处理) with the page's judgement and processor
        complaints.findViewById(R.id.layut_yet_dispose).performClick();
        settle();
        // The handled tab now holds two complaints; the second is another, older one.
        assertEquals(2, listRows(complaints).getCount());
        assertEquals("少送一箱", ((FeedBackVO) listRows(complaints).getItem(1)).complainContent);
        tapComplaint(complaints, 9001);
        NewClientComplainInfoActivity handled = open(NewClientComplainInfoActivity.class, nextStarted(complaints));
        assertEquals("已处理", text(handled, R.id.tv_recoil_state));
        assertEquals("不予处理，处理人：李四", text(handled, R.id.tv_dispose_content));
        // A handled complaint hides the bottom action bar.
        assertEquals(View.GONE, handled.findViewById(R.id.layout_bottom).getVisibility());
    }
}
