/*
 * Robolectric tests that log in against the test server of ServerTest, open the main screen's
 * personal tab and check what it and the screens it starts show. The static helpers here are also
 * called by the other test classes of this package, so their signatures are shared: personalTab
 * finds the tab's fragment, tapItem and text drive and read views, and changePassword fills the
 * password form. Each test clicks views, settles, then reads the intent the activity started or
 * the text the views now hold. The password test changes the server's data and writes the old
 * password back at its end.
 */
package com.belsalor.personinfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.personinfo.activity.ChangePasswordActivity;
import com.belsalor.personinfo.activity.NewPersoninfoFragment;
import com.belsalor.personinfo.activity.PersonInfoActivity;
import com.belsalor.personinfo.model.PersoninfoItem;
import com.zenderix.broker.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The personal tab, the person info screen and the change of password.
 */
public class PersonalTabTest extends ServerTest {

    /** Taps the personal tab of the main screen; the tab's fragment. */
    static NewPersoninfoFragment personalTab(MainActivity main) throws Exception {
        // The click only switches tabs; settle() runs before the fragment manager is searched, so
        // the fragment the click adds can be found.
        main.findViewById(R.id.layout_main_personinfo).performClick();
        settle();
        // getFragments may also hold the fragments of other tabs. The first NewPersoninfoFragment
        // is returned, and if none is attached the test fails with an AssertionError rather than
        // getting a null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewPersoninfoFragment) {
                return (NewPersoninfoFragment) f;
            }
        }
        throw new AssertionError("no personal tab");
    }

    /** Taps the grid entry titled by the string resource; the screen it starts. */
    static Intent tapItem(Activity activity, int gridId, int titleRes) throws Exception {
        // Entries are matched by the string resource id each PersoninfoItem holds, not by
        // position, so a reordered grid does not break callers. Only the first matching entry is
        // clicked.
        GridView grid = (GridView) activity.findViewById(gridId);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((PersoninfoItem) grid.getAdapter().getItem(i)).itemResId == titleRes) {
                // performItemClick gets a null view and uses the position as both position and id.
                // The screen it starts is then taken with nextStarted.
                grid.performItemClick(null, i, i);
                return nextStarted(activity);
            }
        }
        // When no entry matches, the failure message names the missing entry by its title text.
        throw new AssertionError("no entry " + activity.getString(titleRes));
    }

    /**
     * Both overloads cast the found view to TextView, so an id of another kind of view throws
     * ClassCastException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * This overload searches inside a view, such as a list row built by an adapter.
     */
    static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Intent nextStartedOf(Activity activity) throws Exception {
        return nextStarted(activity);
    }

    @Test
    public void personalTabShowsTheBrokerAndChangesThePassword() throws Exception {
        // Logs in as the broker whose name and address the assertions below expect on the tab.
        MainActivity main = startAndLogin("13800000002", "123456");
        personalTab(main);
        assertEquals("李四", text(main, R.id.tv_personinfo_name));
        assertEquals("湖北省武汉市武昌区", text(main, R.id.tv_personinfo_address));

        // The tab's header row opens the info screen, whose fields are read after settle().
        main.findViewById(R.id.layout_person_info).performClick();
        PersonInfoActivity info = open(PersonInfoActivity.class, nextStarted(main));
        settle();
        assertEquals("李四", text(info, R.id.tv_personinfo_username));
        assertEquals("13800000002", text(info, R.id.tv_personinfo_tel));
        assertEquals("武汉市武昌区", text(info, R.id.tv_personinfo_belong_location));

        info.findViewById(R.id.ll_change_pwd).performClick();
        ChangePasswordActivity change = open(ChangePasswordActivity.class, nextStarted(info));
        assertEquals("13800000002", text(change, R.id.tv_modifypwd_user_account));
        // Both new-password fields get the same value, which changePassword requires by asserting
        // the confirm button is enabled.
        changePassword(change, "123456", "abcdef");
        waitForToast("修改成功");
        // the new password logs in, the old one no longer does
        typeAndLogin(launchToLogin(), "13800000002", "123456");
        // The old password must now be refused with the login error toast.
        waitForToast("用户名或密码错误");
        startAndLogin("13800000002", "abcdef");
        // Writes the old password back into the second entry of the server's brokers array, so
        // later logins with 123456 still work. If an assertion above fails first, this line never
        // runs.
        server.getData().getAsJsonArray("brokers").get(1).getAsJsonObject().addProperty("password", "123456");
    }

    @Test
    public void recruitmentDialsTheCitysOnlyCaptainOrListsThem() throws Exception {
        MainActivity xiaogan = startAndLogin("13800000003", "123456");
        personalTab(xiaogan);
        // For this broker the recruitment entry starts a dial intent with a tel: URI directly, and
        // no dialog is shown.
        Intent dial = tapItem(xiaogan, R.id.daily_work_girdview, R.string.personinfo_recruitment);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000003", dial.getDataString());

        // For BROKER the same entry shows a dialog of two captains instead. tapItem is not used
        // because it also takes a started screen, and here the tap only shows a dialog.
        MainActivity wuhan = startAndLogin(BROKER, "123456");
        personalTab(wuhan);
        GridView grid = (GridView) wuhan.findViewById(R.id.daily_work_girdview);
        // The loop does not stop at a match, so every entry with this title is clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((PersoninfoItem) grid.getAdapter().getItem(i)).itemResId == R.string.personinfo_recruitment) {
                grid.performItemClick(null, i, i);
            }
        }
        android.widget.ListView captains = (android.widget.ListView) org.robolectric.shadows.ShadowDialog
                .getLatestDialog().findViewById(R.id.listview);
        assertEquals(2, captains.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, from which the first captain's
        // text is read.
        assertTrue(text(captains.getAdapter().getView(0, null, captains), R.id.tv_recruitment_info).contains("郑队长"));
    }

    /**
     * Sets the old password and the new one twice, asserts the confirm button is enabled once all
     * three fields are filled, then clicks it. The result is shown by a toast that callers wait
     * for.
     */
    static void changePassword(ChangePasswordActivity change, String old, String password) {
        ((EditText) change.findViewById(R.id.et_modifypwd_old_pwd)).setText(old);
        ((EditText) change.findViewById(R.id.et_modifypwd_new_pwd)).setText(password);
        ((EditText) change.findViewById(R.id.et_modifypwd_new_pwd2)).setText(password);
        assertTrue(change.findViewById(R.id.btn_modifypsw_confirm).isEnabled());
        change.findViewById(R.id.btn_modifypsw_confirm).performClick();
    }
}
