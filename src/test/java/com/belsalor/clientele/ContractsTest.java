package com.belsalor.clientele;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.clientele.activity.AignContractActivity;
import com.belsalor.clientele.activity.AignContractDetailActivity;
import com.belsalor.clientele.activity.AignContractDetailDataActivity;
import com.belsalor.clientele.activity.ContractTemplateActivity;
import com.belsalor.clientele.activity.SignContractClientActivity;
import com.belsalor.common.rsbean.ContractCustomerDetailList;
import com.belsalor.common.rsbean.NavigationTabVO;
import com.belsalor.common.rsbean.TerminalInfo;
import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * C9 contracts: the signed, waiting and potential clients of the clients tab, a contract's data and detail.
 */
public class ContractsTest extends ServerTest {

    static SignContractClientActivity openSignedClients() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("签约客户".equals(((NavigationTabVO) grid.getAdapter().getItem(i)).title)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        return open(SignContractClientActivity.class, nextStarted(main));
    }

    static void waitForRows(final ListView list, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && PromotionsTest.rows(list) == rows;
            }
        });
    }

    @Test
    public void signedClientOpensItsContractDataAndDetail() throws Exception {
        SignContractClientActivity clients = openSignedClients();
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                clients.findViewById(R.id.refreshlistview)).getRefreshableView();
        waitForRows(list, 1);
        int row = list.getHeaderViewsCount();
        ContractCustomerDetailList signed = (ContractCustomerDetailList) list.getItemAtPosition(row);
        assertEquals("光谷烟酒行", signed.companyName);
        // 光谷烟酒行's completed orders since the contract began: 480 + 999
        assertEquals(1479.0, signed.signCompleteAmount.doubleValue(), 0.001);
        assertEquals("1", ((TextView) clients.findViewById(R.id.tv_sign_contract_num)).getText().toString());

        list.performItemClick(list.getChildAt(row), row, row);
        final AignContractDetailDataActivity data = open(AignContractDetailDataActivity.class, nextStarted(clients));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "光谷烟酒行".equals(((TextView) data.findViewById(R.id.tv_terminalName)).getText().toString());
            }
        });
        data.findViewById(R.id.layout_contract_detail).performClick();
        final AignContractDetailActivity detail = open(AignContractDetailActivity.class, nextStarted(data));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "T01".equals(((TextView) detail.findViewById(R.id.tv_contract_number)).getText().toString());
            }
        });
        assertEquals("白酒年度协议", ((TextView) detail.findViewById(R.id.tv_contract_name)).getText().toString());

        // 改签: confirm, pick a template (none picked is refused), the conflict check lets the change through
        detail.findViewById(R.id.tv_endorse_ticket).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ContractTemplateActivity templates = open(ContractTemplateActivity.class, nextStarted(detail));
        final ListView list2 = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                templates.findViewById(R.id.refreshlistview)).getRefreshableView();
        waitForRows(list2, 2);
        templates.findViewById(R.id.tv_next_step).performClick();
        assertEquals("请选择一个合约模板", ShadowToast.getTextOfLatestToast());
        int t = list2.getHeaderViewsCount() + 1;
        list2.performItemClick(list2.getChildAt(t), t, t);
        templates.findViewById(R.id.tv_next_step).performClick();
        Intent sign = nextStarted(templates);
        assertEquals(AignContractActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("T02", sign.getStringExtra(AignContractActivity.TEMPLATE_NO));
        assertEquals("HT4001", sign.getStringExtra(AignContractActivity.CONTRACT_NO));
    }

    @Test
    public void waitingAndUnsignedTabs() throws Exception {
        SignContractClientActivity clients = openSignedClients();
        final ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                clients.findViewById(R.id.refreshlistview)).getRefreshableView();
        waitForRows(list, 1);
        clients.findViewById(R.id.tv_audit).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return PromotionsTest.rows(list) == 1 && "鲁巷酒水批发".equals(((ContractCustomerDetailList)
                        list.getItemAtPosition(list.getHeaderViewsCount())).companyName);
            }
        });
        assertEquals("当前待审核客户：1", ((TextView) clients.findViewById(R.id.tv_hint)).getText().toString());

        clients.findViewById(R.id.tv_un_sign_contract).performClick();
        // the broker's 12 terminals but the two with a contract
        waitForRows(list, 10);
        assertEquals(TerminalInfo.class, list.getItemAtPosition(list.getHeaderViewsCount()).getClass());
        assertEquals(View.VISIBLE, clients.findViewById(R.id.tv_hint).getVisibility());
    }
}
