/*
 * Runs one label scenario from start to end through the client screens. A client's detail opens
 * the add-label screen, which picks one label and types another; the client list's label pop-up
 * then filters by the new label. Label management follows: one label's members are edited and
 * another label is deleted. Each screen is opened on its own from the intent that nextStarted
 * reports. Results are passed back by hand, and each step counts on the labels and counts that the
 * step before it left behind.
 */
package com.belsalor.clientele;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belsalor.clientele.activity.ClientAddLabelActivity;
import com.belsalor.clientele.activity.ClientDetailActivity;
import com.belsalor.clientele.activity.CompileLabelActivity;
import com.belsalor.clientele.activity.LabelManageActivity;
import com.belsalor.clientele.activity.MyClientActivity;
import com.belsalor.clientele.fragment.ClientInfoFragment;
import com.belsalor.common.rsbean.LabelManagementVO;
import com.belsalor.common.widgets.LabelsView;
import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Labels: a client's labels from its detail, the label filter of 我的客户, label management and editing.
 */
public class LabelsTest extends ClienteleTest {

    /**
     * Polls through waitFor until the activity has called finish, so that its result code and
     * result intent are read only after it has set them and closed.
     */
    static void waitUntilFinished(final android.app.Activity screen) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /** The label row (of LabelManageActivity's list) of that name. */
    static LabelManagementVO labelRow(ListView rows, String name) {
        // Scans the adapter's items, not the visible child views, so rows that are not laid out
        // are searched too. Items of any type other than LabelManagementVO are skipped.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof LabelManagementVO && name.equals(((LabelManagementVO) item).label)) {
                return (LabelManagementVO) item;
            }
        }
        // Null means no row has that name. Callers either poll until it is non-null or assert that
        // a deleted label is gone.
        return null;
    }

    @Test
    public void addLabelsToAClientThenFilterManageAndEditThem() throws Exception {
        MyClientActivity list = open(MyClientActivity.class, tapTile("我的客户"));
        waitForRows(rows(list), 10);
        ClientDetailActivity detail = openDetail(list, "街道口超市");
        View info = ClientDetailTest.tab(detail, ClientInfoFragment.class);
        ClientDetailTest.waitForText(info, R.id.tv_client_name, "街道口超市");
        info.findViewById(R.id.layout_label_hint).performClick();
        // The intent is kept because the same request intent must be given back with the result
        // further down.
        Intent addIntent = nextStarted(detail);
        ClientAddLabelActivity add = open(ClientAddLabelActivity.class, addIntent);
        // the broker's labels, most used first: 重点客户 is picked, 新开店 typed
        final LabelsView often = (LabelsView) add.findViewById(R.id.often_use_labels);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return often.getChildCount() == 3;
            }
        });
        often.getChildAt(0).performClick();
        // The label container's last child is the text input, so text typed there becomes a new
        // label next to the picked one.
        LabelsView labels = (LabelsView) add.findViewById(R.id.labels);
        ((EditText) labels.getChildAt(labels.getChildCount() - 1)).setText("新开店");
        add.findViewById(R.id.tv_save).performClick();
        waitUntilFinished(add);
        // The add screen's result is delivered to the detail by hand, paired with the original
        // intent. The label area is expected to be visible only after this.
        shadowOf(detail).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(View.VISIBLE, info.findViewById(R.id.layout_label).getVisibility());

        // the label filter of 我的客户 now finds 街道口超市 under 新开店
        list.findViewById(R.id.layout_label).performClick();
        // The filter is a PopupWindow, taken as the latest one the application shadow has
        // recorded.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final ListView popRows = (ListView) pop.getContentView().findViewById(R.id.listview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return labelRow(popRows, "新开店") != null;
            }
        });
        // 全部 first, then the labels that hold clients: 重点客户, 夜宵店, 新开店
        assertEquals(4, popRows.getAdapter().getCount());
        // Finds the position of 新开店 by identity against the adapter's items. The loop ends because
        // the waitFor above proved the row exists.
        int newShop = 0;
        while (labelRow(popRows, "新开店") != popRows.getAdapter().getItem(newShop)) {
            newShop++;
        }
        popRows.performItemClick(null, newShop, newShop);
        // Filtering by 新开店 must leave exactly one client, checked by name below.
        waitForRows(rows(list), 1);
        assertEquals("街道口超市", list.terminalInfos.get(0).terminalName);

        // label management lists the broker's four labels
        list.findViewById(R.id.layout_label).performClick();
        // Opens the filter pop-up again and taps its manage entry, which starts
        // LabelManageActivity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_label_manage).performClick();
        LabelManageActivity manage = open(LabelManageActivity.class, nextStarted(list));
        final ListView labelRows = rows(manage);
        waitForRows(labelRows, 4);
        assertEquals(4, labelRow(labelRows, "重点客户").clientNum);

        // editing 重点客户: its first member is taken off
        int key = 0;
        while (labelRow(labelRows, "重点客户") != labelRows.getAdapter().getItem(key)) {
            key++;
        }
        // getView builds a fresh row for that position, so the row's click listener fires even
        // when the row is not on screen.
        labelRows.getAdapter().getView(key, null, labelRows).findViewById(R.id.layout_label_info).performClick();
        CompileLabelActivity edit = open(CompileLabelActivity.class, nextStarted(manage));
        ListView members = (ListView) edit.findViewById(R.id.listview);
        assertEquals(4, members.getAdapter().getCount());
        members.getAdapter().getView(0, null, members).findViewById(R.id.tv_delete).performClick();
        // Taking off member 0 drops the heading from 4 to 3 at once, before anything is saved.
        assertEquals("标签成员(3)", text(edit.getWindow().getDecorView(), R.id.tv_label_member));
        EditText name = (EditText) edit.findViewById(R.id.et_label);
        // An empty name must be refused with a toast while the screen stays open. The name is then
        // restored so that the second tap saves.
        name.setText("");
        edit.findViewById(R.id.tv_finish).performClick();
        assertEquals("请输入标签名", ShadowToast.getTextOfLatestToast());
        name.setText("重点客户");
        edit.findViewById(R.id.tv_finish).performClick();
        waitUntilFinished(edit);
        // Pull-down with a null view reloads the management list, which then reaches the saved
        // count of 3 for 重点客户.
        manage.onPullDownToRefresh(null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return labelRow(labelRows, "重点客户").clientNum == 3;
            }
        });
    

        // 待回访 is deleted after the confirm dialog
        int wait = 0;
        while (labelRow(labelRows, "待回访") != labelRows.getAdapter().getItem(wait)) {
            wait++;
        }
        labelRows.getAdapter().getView(wait, null, labelRows).findViewById(R.id.tv_delete).performClick();
        // The deletion goes through only after the confirm dialog's sure button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        waitForRows(labelRows, 3);
        // The list is reloaded and settled, and the count is checked again, so the deletion is
        // shown to hold after a fresh load and not only after a local removal.
        manage.onPullDownToRefresh(null);
        settle();
        waitForRows(labelRows, 3);
        assertEquals(null, labelRow(labelRows, "待回访"));
    }
}
