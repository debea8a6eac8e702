/*
 * Checks sign-in footprints for a city manager and a broker. teamFootprint logs in as the city
 * manager and taps the team-footprint item of his personal grid; pickDay confirms a day in the
 * calendar pop-up; rowText and text read labels from list rows and screens. The first test narrows
 * the team by a scope pick, follows it into the distribution map and one broker's own footprint,
 * then moves the map two days back. The second shows who did not sign in two days ago, and the
 * third reads a broker's own footprint. Lists load asynchronously, so each count is awaited before
 * rows are read.
 */
package com.belsalor.signin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.personinfo.model.PersoninfoItem;
import com.belsalor.signin.activity.FootprintDistributeActivity;
import com.belsalor.signin.activity.MyFootprintActivity;
import com.belsalor.signin.activity.ScopeSelectActivity;
import com.belsalor.signin.activity.SigninActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Footprints: the city manager's team footprint (团队足迹 of his personal page) with its scope, distribution map and
 * a broker's own footprint.
 */
public class FootprintTest extends ServerTest {

    @Test
    public void teamFootprintWithScopeDistributionAndABrokersFootprint() throws Exception {
        SigninActivity signin = teamFootprint();
        final ListView team = teamList(signin);
        // today 张三 signed in twice and 李四 once
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The count holds two entries beyond the people listed. Data rows begin at
                // position 1, which is why rows are read from 1 on.
                return team.getAdapter().getCount() == 2 + 2;
            }
        });
        assertEquals("2", text(signin, R.id.tv_signin_num));
        assertEquals("0", text(signin, R.id.tv_no_signin_num));
        // Row 1 is the first person listed, expected to be the one with two sign-ins.
        assertEquals("已签到2次", rowText(team, 1, R.id.tv_signin_num));

        // the scope: 李四 alone of 武汉's brokers
        signin.findViewById(R.id.layout_scope).performClick();
        Intent scopeIntent = nextStarted(signin);
        final ScopeSelectActivity scope = open(ScopeSelectActivity.class, scopeIntent);
        final ListView rows = ((PullToRefreshListView) scope.findViewById(R.id.refreshlistview)).getRefreshableView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Same offset: one city row plus two extra entries. Tapping that city's junior
                // button then loads its brokers into personDatas.
                return rows.getAdapter().getCount() == 1 + 2;
            }
        });
        assertEquals("武汉(2)", rowText(rows, 1, R.id.tv_select_scope));
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_junior).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return scope.personDatas.size() == 2;
            }
        });
        assertEquals("李四", rowText(rows, 2, R.id.tv_select_personage));
        // Position 2 is the first broker row below the city, 李四. Confirming sets the scope
        // screen's result.
        rows.performItemClick(null, 2, 2);
        scope.findViewById(R.id.tv_confirm).performClick();
        // The scope screen's result code and intent are passed back by hand. The signin screen
        // then reloads its list for the picked scope.
        shadowOf(signin).receiveResult(scopeIntent, shadowOf(scope).getResultCode(), shadowOf(scope).getResultIntent());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return team.getAdapter().getCount() == 1 + 2;
            }
        });
        assertEquals("李四", rowText(team, 1, R.id.tv_name));

        // the distribution map of the team in that scope
        signin.findViewById(R.id.tv_footprint_distribute).performClick();
        FootprintDistributeActivity distribute = open(FootprintDistributeActivity.class, nextStarted(signin));
        settle();
        // The map follows the picked scope, so only 李四 and his single sign-in show.
        assertEquals("李四 签到1次", text(distribute, R.id.tv_name));
        distribute.findViewById(R.id.tv_name).performClick();
        MyFootprintActivity prints = open(MyFootprintActivity.class, nextStarted(distribute));
        final ListView list = (ListView) prints.findViewById(R.id.listview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 1;
            }
        });
        assertEquals("拜访终端：武昌百货", rowText(list, 0, R.id.tv_terminal_name));
        assertEquals("签到1次", text(prints, R.id.tv_signin_num));
        // two days ago 李四 did not sign in: the map's list and name go
        pickDay(distribute.findViewById(R.id.cancel_layout), -2);
        settle();
        assertEquals(View.GONE, distribute.findViewById(R.id.tv_name).getVisibility());
        assertEquals(View.GONE, distribute.findViewById(R.id.recyclerview).getVisibility());
    }

    @Test
    public void anotherDayShowsWhoDidNotSignInAndAnEmptyFootprint() throws Exception {
        SigninActivity signin = teamFootprint();
        final ListView team = teamList(signin);
        settle();
        // two days ago only 张三 signed in (卓刀泉饭店)
        pickDay(signin.findViewById(R.id.cancel_layout), -2);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return team.getAdapter().getCount() == 1 + 2;
            }
        });
        assertEquals("张三", rowText(team, 1, R.id.tv_name));
        assertEquals("1", text(signin, R.id.tv_no_signin_num));
        signin.findViewById(R.id.layout_no_signin).performClick();
        // The people who did not sign in show in a grid after the counter is tapped. Waiting for
        // the grid to fill guards the click that follows.
        final GridView unsigned = (GridView) signin.findViewById(R.id.swipe_target);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return unsigned.getAdapter().getCount() == 1;
            }
        });
        unsigned.performItemClick(null, 0, 0);
        Intent intent = nextStarted(signin);
        // The broker's name reaches the footprint screen through the NAME extra.
        assertEquals("李四", intent.getStringExtra(MyFootprintActivity.NAME));
        final MyFootprintActivity prints = open(MyFootprintActivity.class, intent);
        // An empty day is reported with a toast as well as a zero count.
        waitForToast("没有签到记录");
        assertEquals(0, ((ListView) prints.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals("签到0次", text(prints, R.id.tv_signin_num));
    }

    @Test
    public void brokersOwnFootprintAndItsDistribution() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        ((AdapterView<?>) main.findViewById(R.id.grid_view)).performItemClick(null, 6, 6);
        SigninActivity signin = open(SigninActivity.class, nextStarted(main));
        signin.findViewById(R.id.layout_footprint).performClick();
        final ListView prints = (ListView) signin.findViewById(R.id.listview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return prints.getAdapter().getCount() == 2;
            }
        });
        // latest first: 街道口超市 at 11:00, then 洪山便利店 at 9:20
        assertEquals("拜访终端：街道口超市", rowText(prints, 0, R.id.tv_terminal_name));
        // The count label is read from the second fragment's own view, which keeps the lookup
        // within that page.
        View page = signin.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("签到2次", ((TextView) page.findViewById(R.id.tv_signin_num)).getText().toString());
        signin.findViewById(R.id.tv_footprint_distribute).performClick();
        FootprintDistributeActivity distribute = open(FootprintDistributeActivity.class, nextStarted(signin));
        settle();
        assertEquals("张三 签到2次", text(distribute, R.id.tv_name));
    }

    /** The city manager's 团队足迹 of the personal page (his main screen). */
    static SigninActivity teamFootprint() throws Exception {
        final MainActivity main = startAndLogin(CITY_MANAGER, "654321");
        // The grid exists only after the personal page is built, so its presence is awaited before
        // it is searched.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return main.findViewById(R.id.affair_girdview) != null;
            }
        });
        AdapterView<?> affairs = (AdapterView<?>) main.findViewById(R.id.affair_girdview);
        // Every grid item is checked, and each one whose resource id is the team-footprint string
        // is clicked. The loop does not stop at the first match.
        for (int i = 0; i < affairs.getAdapter().getCount(); i++) {
            if (((PersoninfoItem) affairs.getAdapter().getItem(i)).itemResId == R.string.personinfo_team_footprint) {
                affairs.performItemClick(null, i, i);
            }
        }
        return open(SigninActivity.class, nextStarted(main));
    }

    static ListView teamList(Activity signin) {
        return ((PullToRefreshListView) signin.findViewById(R.id.refreshlistview)).getRefreshableView();
    }

    /** Opens the calendar pop of the anchor and confirms the day `days` from today. */
    static void pickDay(View anchor, int days) throws Exception {
        anchor.performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View view = pop.getContentView();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // A negative shift can land in the previous month, for example two days back from the 1st.
        // The previous-month arrow is then tapped once.
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            view.findViewById(R.id.img_pre_month).performClick();
        }
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The position counts one leading cell for each weekday before the 1st, with Sunday as
        // zero, then adds the day's offset. For example, if the 1st is a Wednesday (DAY_OF_WEEK 4)
        // and the day is the 10th, the position is 3 + 9 = 12.
        int position = first.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DAY_OF_MONTH) - 1;
        ((GridView) view.findViewById(R.id.gridview)).performItemClick(null, position, position);
        // The picked day takes effect only when confirmed.
        view.findViewById(R.id.tv_confirm).performClick();
    }

    static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
