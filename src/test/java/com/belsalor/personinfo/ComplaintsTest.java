/*
 * Tests of the complaint screens against the test server's data. In the first test a broker opens
 * the complaints awaiting reply from the personal tab, reads one, dials the client and submits a
 * reply. The test then watches that complaint move between the tabs. A city manager sees
 * per-broker counts, and each count opens that broker's list on the matching tab. The home figure
 * and the message centre both open the same awaiting list. The reply changes the server's first
 * complaint, so a copy is kept and written back after the test.
 */
package com.belsalor.personinfo;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.clientele.MessagesTest;
import com.belsalor.clientele.activity.MessageActivity;
import com.belsalor.common.rsbean.FeedBackVO;
import com.belsalor.complain.activity.NewClientComplainActivity;
import com.belsalor.complain.activity.NewClientComplainInfoActivity;
import com.belsalor.personinfo.activity.CustomerComplaintActivity;
import com.belsalor.personinfo.activity.CustomerComplaintDetailActivity;
import com.google.gson.JsonObject;
import com.zenderix.broker.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belsalor.personinfo.ContractsTest.list;
import static com.belsalor.personinfo.ContractsTest.row;
import static com.belsalor.personinfo.ContractsTest.rowView;
import static com.belsalor.personinfo.ContractsTest.rows;
import static com.belsalor.personinfo.PersonalTabTest.tapItem;
import static com.belsalor.personinfo.PersonalTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A broker's complaints (NewClientComplainActivity), the reply and the call; the city manager's
 * counts per broker.
 */
public class ComplaintsTest extends ServerTest {
    /**
     * Deep copy of the server's first complaint, taken before the reply test changes it. Tests
     * that change nothing leave it null.
     */
    private JsonObject before;

    /**
     * JUnit 4 creates a new instance for each test method, so this field is null after every test
     * except the reply test, and the restore is skipped.
     */
    @After
    public void restoreTheComplaint() {
        if (before != null) {
            // Writing the copy back to index 0 returns the complaint to 未处理 with no reply, which
            // the other tests' counts of 2 awaiting rely on.
            server.getData().getAsJsonArray("complaints").set(0, before);
        }
    }

    @Test
    public void brokerRepliesToAComplaintAndCallsTheClient() throws Exception {
        // A plain reference would change along with the server data when the reply is stored, so
        // restoring it would put back the replied version.
        before = server.getData().getAsJsonArray("complaints").get(0).getAsJsonObject().deepCopy();
        MainActivity main = startAndLogin(BROKER, "123456");
        PersonalTabTest.personalTab(main);
        NewClientComplainActivity complaints = open(NewClientComplainActivity.class,
                tapItem(main, R.id.affair_girdview, R.string.personinfo_complain));
        settle();
        // the 未处理 tab: the two complaints awaiting reply, as the entry's count says
        assertTrue(complaints.findViewById(R.id.tv_undispose).isSelected());
        // rows() already subtracts the list's header and footer, so 2 means two real complaints.
        assertEquals(2, rows(complaints));
        assertEquals("送货晚了两个小时", ((FeedBackVO) row(complaints, 0)).complainContent);
        // The list's header sits at position 0, so row index 0 is clicked as position 1.
        list(complaints).performItemClick(rowView(complaints, 0), 1, 1);
        NewClientComplainInfoActivity page = open(NewClientComplainInfoActivity.class, nextStarted(complaints));
        page.findViewById(R.id.tv_log).performClick();
        CustomerComplaintDetailActivity detail = open(CustomerComplaintDetailActivity.class, nextStarted(page));
        assertEquals("光谷烟酒行", text(detail, R.id.tv_terminal_name));
        assertEquals("陈二-15000000002", text(detail, R.id.tv_user_info));
        assertEquals("未处理", text(detail, R.id.tv_recoil_state));

        detail.findViewById(R.id.layout_call_up).performClick();
        // The call button asks for confirmation in a dialog; btn_right is the confirming button
        // here.
        Dialog call = ShadowDialog.getLatestDialog();
        call.findViewById(R.id.btn_right).performClick();
        Intent dial = nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number is the phone part of the 陈二-15000000002 user line.
        assertEquals("tel:15000000002", dial.getDataString());

        ((EditText) detail.findViewById(R.id.et_reply_content)).setText("   ");
        // A reply of only spaces is refused like an empty one, and the toast is read at once, so
        // no request is made.
        detail.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_reply_content)).setText("今天下午补送到店");
        detail.findViewById(R.id.btn_submit).performClick();
        waitForToast("提交成功");
        assertEquals("处理中", text(detail, R.id.tv_recoil_state));
        assertEquals("今天下午补送到店", text(detail, R.id.tv_reply_content));

        // the reply moved the complaint from 未处理 to 已处理 (处理中 is empty on the way)
        complaints.onPullDownToRefresh(null);
        settle();
        // The awaiting tab drops from 2 to 1 once the reply is stored.
        assertEquals(1, rows(complaints));
        complaints.findViewById(R.id.layut_disposeing).performClick();
        settle();
        assertEquals(View.VISIBLE, complaints.findViewById(R.id.layout_nodata).getVisibility());
        complaints.findViewById(R.id.layut_yet_dispose).performClick();
        settle();
        // The 已处理 tab now shows two rows, and the newly replied complaint is first, carrying the
        // reply text as resultContent.
        assertEquals(2, rows(complaints));
        assertEquals(View.GONE, complaints.findViewById(R.id.layout_nodata).getVisibility());
        FeedBackVO replied = (FeedBackVO) row(complaints, 0);
        assertEquals("今天下午补送到店", replied.resultContent);
    }

    @Test
    public void cityManagerSeesTheCountsOfEachBrokerAndAnEmptyList() throws Exception {
        MainActivity main = startAndLogin(CITY_MANAGER, "654321");
        PersonalTabTest.personalTab(main);
        CustomerComplaintActivity counts = open(CustomerComplaintActivity.class,
                tapItem(main, R.id.affair_girdview, R.string.personinfo_complain));
        settle();
        // One row per broker under this city manager: 张三 and 李四.
        assertEquals(2, rows(counts));
        View zhang = rowView(counts, 0);
        assertEquals("张三", text(zhang, R.id.tv_name));
        // 张三's total of 3 is the 2 awaiting reply plus the 1 replied shown below.
        assertEquals("共计3次", text(zhang, R.id.tv_total_count));
        assertEquals("2次", text(zhang, R.id.tv_wait_for_reply_count));
        // Tapping the awaiting count opens that broker's complaints on the 未处理 tab. Tapping the
        // replied count opens them on the 已处理 tab.
        zhang.findViewById(R.id.layout_wait_for_reply).performClick();
        NewClientComplainActivity his = open(NewClientComplainActivity.class, nextStarted(counts));
        settle();
        assertTrue(his.findViewById(R.id.tv_undispose).isSelected());
        assertEquals(2, rows(his));
        // The same built row view is clicked again; each click starts a new activity, read back
        // with nextStarted(counts).
        assertEquals("1次", text(zhang, R.id.tv_replied_count));
        zhang.findViewById(R.id.layout_replied_count).performClick();
        NewClientComplainActivity replied = open(NewClientComplainActivity.class, nextStarted(counts));
        settle();
        assertTrue(replied.findViewById(R.id.tv_yet_dispose).isSelected());
        assertEquals("少送一箱", ((FeedBackVO) row(replied, 0)).complainContent);
        assertEquals(1, rows(replied));

        View li = rowView(counts, 1);
        assertEquals("李四", text(li, R.id.tv_name));
        // 李四 has nothing awaiting reply, so the opened list is hidden and the no-data text shows
        // instead.
        li.findViewById(R.id.layout_wait_for_reply).performClick();
        NewClientComplainActivity none = open(NewClientComplainActivity.class, nextStarted(counts));
        settle();
        assertEquals(View.GONE, none.findViewById(R.id.refreshlistview).getVisibility());
        assertEquals("暂无投诉", text(none, R.id.tv_nodata));
    }

    @Test
    public void homeFigureAndMessagesOpenTheComplaintsAwaitingReply() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        // The complaint figure on the home screen and the message centre row lead to the same two
        // awaiting complaints.
        main.findViewById(R.id.layout_complaint).performClick();
        NewClientComplainActivity fromHome = open(NewClientComplainActivity.class, nextStarted(main));
        settle();
        assertEquals(2, rows(fromHome));
        main.findViewById(R.id.img_message).performClick();
        MessageActivity message = open(MessageActivity.class, nextStarted(main));
        NewClientComplainActivity fromMessages = MessagesTest.openRow(message, R.string.personinfo_complain,
                NewClientComplainActivity.class);
        settle();
        assertEquals(2, rows(fromMessages));
    }
}
