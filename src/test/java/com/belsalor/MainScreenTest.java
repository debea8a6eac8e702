/*
 * Drives the main screen from login against the in-JVM server. The broker test makes one pass
 * through the notice pop-up, the tab pager and its selected labels, the personal tab's texts and
 * grid entries, values kept in SPStorage, and the complaint badge. The city-manager test expects a
 * special id to get a one-page pager with the other tabs hidden. Private helpers find dialogs by
 * view id and grid cells by label.
 */
package com.belsalor;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belsalor.common.tools.SPStorage;
import com.belsalor.personinfo.activity.JiupiNoticeDetailActivity;
import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Main screen: the tabs, and what it loads from the server at start.
 */
public class MainScreenTest extends ServerTest {

    @Test
    public void tabsSwitchAndShowWhatTheServerGave() throws Exception {
        Intent intent = loginToMain(BROKER, "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        // Lets the start-up requests answer, so the pop-up and the stored values exist before they
        // are read.
        settle();
        // the notice pop-up: the newest unread pop-up notice of the broker's city
        Dialog notice = shownDialogWith(R.id.content_tv);
        assertEquals("端午节配送安排通知", ((TextView) notice.findViewById(R.id.content_tv)).getText().toString());
        // Tapping confirm is expected to open the notice detail screen, read back as the next
        // activity started.
        notice.findViewById(R.id.sure_tv).performClick();
        assertEquals(JiupiNoticeDetailActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main.findViewById(R.id.viewpager_main);
        // A broker gets four pages; the products tab maps to page 1 and the personal tab to page
        // 3, each with its label selected.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        main.findViewById(R.id.layout_main_products).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_main_products).isSelected());
        main.findViewById(R.id.layout_main_personinfo).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_main_personinfo).isSelected());
        // Lets the requests started by opening the personal tab answer before its views are read.
        settle();
        // broker info, and the code setting's verification-code entry (city 101 has it on)
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_personinfo_name)).getText().toString());
        assertEquals("湖北省武汉市洪山区", ((TextView) main.findViewById(R.id.tv_personinfo_address)).getText().toString());
        String work = labels((GridView) main.findViewById(R.id.daily_work_girdview));
        assertTrue(work, work.contains("验证码查询"));
        // product display and terminal types are kept for the product and terminal screens
        assertEquals("可累积", SPStorage.getProductDisplayVO(main).displayAccumulationInfo);
        assertEquals(3, SPStorage.getRSqueryTerminalDisplayClass(main).data.size());
        // the complaint count (the broker's two complaints awaiting reply) shows on the tab's first open
        GridView affair = (GridView) main.findViewById(R.id.affair_girdview);
        assertEquals("2", ((TextView) childWith(affair, "客户投诉").findViewById(R.id.tv_corner_mark)).getText().toString());
        main.findViewById(R.id.layout_main_terminal).performClick();
        // The terminal tab goes back to page 0.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void specialIdShowsThePersonalTabAlone() throws Exception {
        Intent intent = loginToMain(CITY_MANAGER, "654321");
        // The login answer for this account is expected to mark the intent as a special id before
        // the screen opens.
        assertTrue(intent.getBooleanExtra(MainActivity.IS_SPECIAL_ID, false));
        MainActivity main = open(MainActivity.class, intent);
        settle();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main.findViewById(R.id.viewpager_main);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.layout_main_terminal).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_main_personinfo).getVisibility());
        assertEquals("王经理", ((TextView) main.findViewById(R.id.tv_personinfo_name)).getText().toString());
        assertTrue(labels((GridView) main.findViewById(R.id.affair_girdview)).contains("业绩统计"));
        assertEquals(View.GONE, main.findViewById(R.id.daily_work_girdview).getVisibility());
    }

    /**
     * Returns the first showing dialog that holds the view; the throw makes a missing dialog fail
     * with a message instead of a null pointer.
     */
    private static Dialog shownDialogWith(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        throw new AssertionError("no dialog shown");
    }

    /**
     * Joins every label with a trailing comma, for example "A,B,", so contains checks work and the
     * whole list appears in a failure message.
     */
    private static String labels(GridView grid) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            s.append(((TextView) item(grid, i).findViewById(R.id.tv_label)).getText()).append(',');
        }
        return s.toString();
    }

    /** The grid's item as its adapter shows it. */
    private static View item(GridView grid, int position) {
        // Builds the cell from the adapter with no recycled view, independent of which cells the
        // grid itself has laid out.
        return grid.getAdapter().getView(position, null, grid);
    }

    /**
     * Linear search by exact label text; throws naming the label when no cell matches.
     */
    private static View childWith(GridView grid, String label) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View child = item(grid, i);
            if (label.equals(((TextView) child.findViewById(R.id.tv_label)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no " + label);
    }
}
