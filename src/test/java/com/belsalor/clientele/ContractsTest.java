/*
 * Drives the contract screens of the clients tab against the stub server, whose data the tests
 * read and change through server.getData and server.find. The helpers chain into each other:
 * openSignedClients logs the broker in and opens 签约客户, and contractDetail goes from its first row
 * through the contract data to the detail. changeTo and pickTemplate carry 改签 through the template
 * screen to the signing intent, and changeToBeerContract joins them and waits for the signing
 * screen to load. takePhoto, selectProduct and contractRow serve the signing and client-info
 * checks. auditWaitingContract and waitForAuditState serve the city manager's audit.
 */
package com.belsalor.clientele;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.clientele.activity.AignContractActivity;
import com.belsalor.clientele.activity.AignContractDetailActivity;
import com.belsalor.clientele.activity.AignContractDetailDataActivity;
import com.belsalor.clientele.activity.ClientDetailActivity;
import com.belsalor.clientele.activity.ContractTemplateActivity;
import com.belsalor.clientele.activity.RecommendActivity;
import com.belsalor.clientele.activity.SignContractClientActivity;
import com.belsalor.clientele.activity.SignContractFinishActivity;
import com.belsalor.clientele.activity.TakeEffectClientActivity;
import com.belsalor.clientele.fragment.ClientInfoFragment;
import com.belsalor.common.rsbean.ContractTemplateProductVOList;
import com.belsalor.personinfo.activity.AreaContractAuditActivity;
import com.belsalor.personinfo.model.PersoninfoItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.belsalor.common.rsbean.ContractCustomerDetailList;
import com.belsalor.common.rsbean.NavigationTabVO;
import com.belsalor.common.rsbean.TerminalInfo;
import com.alvovo.tools.utils.StringUtil;
import com.zenderix.broker.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Contracts: the signed, waiting and potential clients of the clients tab, a contract's data and detail.
 */
public class ContractsTest extends ServerTest {

    /** Signing and auditing write to the data: each test starts from the data file (on the same port, which the
     * app has read). */
    @Before
    public void freshData() throws Exception {
        int port = server.getPort();
        server.stop();
        // server is reassigned, so later server.getData and server.find calls read the restarted
        // server's data, not the previous test's changes.
        server = stubserver.BrokerApiServer.start(port);
    }

    static SignContractClientActivity openSignedClients() throws Exception {
        // Login comes first, and the location permissions are granted before any tile is tapped.
        MainActivity main = startAndLogin(BROKER, "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The tile grid is looked up on the main screen by id, and the title of each
        // NavigationTabVO selects the 签约客户 tile.
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("签约客户".equals(((NavigationTabVO) grid.getAdapter().getItem(i)).title)) {
                // The child view at i is passed as the clicked view, and both position and id are
                // the adapter index.
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        // The signed-clients screen is built from the intent that the tile tap started.
        return open(SignContractClientActivity.class, nextStarted(main));
    }

    static void waitForRows(final ListView list, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is checked first, so the count is never taken before the list has
                // one.
                return list.getAdapter() != null && PromotionsTest.rows(list) == rows;
            }
        });
    }

    @Test
    public void signedClientOpensItsContractDataAndDetail() throws Exception {
        SignContractClientActivity clients = openSignedClients();
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                clients.findViewById(R.id.refreshlistview)).getRefreshableView();
        // The signed tab loads with exactly one client.
        waitForRows(list, 1);
        // The first data row sits right after the header views.
        int row = list.getHeaderViewsCount();
        ContractCustomerDetailList signed = (ContractCustomerDetailList) list.getItemAtPosition(row);
        assertEquals("光谷烟酒行", signed.companyName);
        // 光谷烟酒行's completed orders since the contract began: 480 + 999
        assertEquals(1479.0, signed.signCompleteAmount.doubleValue(), 0.001);
        // The header's count agrees with the single row.
        assertEquals("1", ((TextView) clients.findViewById(R.id.tv_sign_contract_num)).getText().toString());

        AignContractDetailActivity detail = contractDetail(clients);
        assertEquals("白酒年度协议", ((TextView) detail.findViewById(R.id.tv_contract_name)).getText().toString());
        // Child 1 of the labels row carries the template's minimum-product rule.
        assertEquals("最少选择2款产品", ((TextView) ((ViewGroup) detail.findViewById(R.id.labels)).getChildAt(1)).getText().toString());

        // 改签: confirm, pick a template (none picked is refused), the conflict check lets the change through
        Intent sign = changeTo(detail, 1);
        // Row 1, the second template, is T02, and the contract's own number travels beside it as a
        // separate extra.
        assertEquals("T02", sign.getStringExtra(AignContractActivity.TEMPLATE_NO));
        assertEquals("HT4001", sign.getStringExtra(AignContractActivity.CONTRACT_NO));
    }

    /** The first signed client's contract data, then its detail. */
    static AignContractDetailActivity contractDetail(SignContractClientActivity clients) throws Exception {
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                clients.findViewById(R.id.refreshlistview)).getRefreshableView();
        waitForRows(list, 1);
        int row = list.getHeaderViewsCount();
        // The row's child view is passed as the clicked view, and position and id are both the
        // adapter position.
        list.performItemClick(list.getChildAt(row), row, row);
        final AignContractDetailDataActivity data = open(AignContractDetailDataActivity.class, nextStarted(clients));
        // The data screen loads after it opens and is ready once the terminal name shows.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "光谷烟酒行".equals(((TextView) data.findViewById(R.id.tv_terminalName)).getText().toString());
            }
        });
        // Its contract-detail entry starts the detail screen, which is ready once its number field
        // reads T01.
        data.findViewById(R.id.layout_contract_detail).performClick();
        final AignContractDetailActivity detail = open(AignContractDetailActivity.class, nextStarted(data));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "T01".equals(((TextView) detail.findViewById(R.id.tv_contract_number)).getText().toString());
            }
        });
        return detail;
    }

    /** 改签 on a contract's detail: confirmed, the template of the row picked (none picked is refused); the
     * signing screen's intent. */
    static Intent changeTo(AignContractDetailActivity detail, int template) throws Exception {
        detail.findViewById(R.id.tv_endorse_ticket).performClick();
        // The latest dialog is the 改签 confirmation, and its tv_sure is what starts the template
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        return pickTemplate(open(ContractTemplateActivity.class, nextStarted(detail)), template);
    }

    /** The template of the row picked on the template screen (none picked is refused); the signing screen's intent. */
    static Intent pickTemplate(ContractTemplateActivity templates, int template) throws Exception {
        final ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                templates.findViewById(R.id.refreshlistview)).getRefreshableView();
        // Two templates are offered.
        waitForRows(list, 2);
        // Next with no template selected only shows a toast and starts nothing, so the intent read
        // below is the one started after the choice.
        templates.findViewById(R.id.tv_next_step).performClick();
        assertEquals("请选择一个合约模板", ShadowToast.getTextOfLatestToast());
        // For example, with no header views, template 1 is position 1, the second row.
        int row = list.getHeaderViewsCount() + template;
        list.performItemClick(list.getChildAt(row), row, row);
        templates.findViewById(R.id.tv_next_step).performClick();
        Intent sign = nextStarted(templates);
        // Only the target class is checked here; callers check the extras.
        assertEquals(AignContractActivity.class.getName(), sign.getComponent().getClassName());
        return sign;
    }

    /** The signing screen of 光谷烟酒行's change to the beer template, loaded. */
    static AignContractActivity changeToBeerContract() throws Exception {
        // Opens the signing screen from the 改签 intent of the first signed client's contract, with
        // template row 1 chosen.
        final AignContractActivity sign = open(AignContractActivity.class, changeTo(contractDetail(openSignedClients()), 1));
        // contractInfo stays null until the screen's data has loaded, so fields are read only
        // after it is set.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return sign.contractInfo != null;
            }
        });
        return sign;
    }

    /** Taps the add-photo tile and answers the camera with a picture (over 100 KB, as camera photos are) written
     * where it was asked to; waits for the upload. */
    static void takePhoto(final AignContractActivity sign) throws Exception {
        // The default side is 240, against the 40 that the small-photo test uses.
        takePhoto(sign, 240);
    }

    /** The same with a square picture of that side. */
    static void takePhoto(final AignContractActivity sign, int side) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The count before the tap is kept, so the wait below knows when exactly one photo has
        // been added.
        final int before = sign.photoAdapter.getCount();
        GridView photos = (GridView) sign.findViewById(R.id.gv_photograph);
        // populateItems creates the grid's child views, so getChildAt finds them without a layout
        // pass.
        shadowOf(photos).populateItems();
        // The last child is the add-photo tile.
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.layout_photo).performClick();
        answerCamera(sign, before, side);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Exactly one more item means the upload has finished and the photo was added to
                // the grid.
                return sign.photoAdapter.getCount() == before + 1;
            }
        });
        Thread.sleep(1000); // the photos are named by the second
    }

    /** Selects the optional product of the row. */
    static void selectProduct(AignContractActivity sign, int row) {
        ListView products = (ListView) sign.findViewById(R.id.myListView);
        // No header offset is added: row is both position and id, so row 1 is the second product.
        products.performItemClick(null, row, row);
    }

    @Test
    public void changingAContractSignsANewOneForAudit() throws Exception {
        final AignContractActivity sign = changeToBeerContract();
        assertEquals("光谷烟酒行", ((TextView) sign.findViewById(R.id.tv_terminalName)).getText().toString());
        assertEquals("啤酒季度协议", ((TextView) sign.findViewById(R.id.tv_contract_name)).getText().toString());
        ListView products = (ListView) sign.findViewById(R.id.myListView);
        // The beer template offers 2 products.
        assertEquals(2, products.getAdapter().getCount());
        assertEquals("雪花勇闯天涯 500ml", ((ContractTemplateProductVOList) products.getAdapter().getItem(0)).productName);

        // Selecting this one row is enough to pass the two-product check, as the refusal test
        // shows.
        selectProduct(sign, 1);
        takePhoto(sign);
        // With products and a photo, confirm opens the submission dialog, which names the client;
        // sure_tv submits.
        sign.findViewById(R.id.tv_confirm).performClick();
        Dialog submit = ShadowDialog.getLatestDialog();
        assertEquals("光谷烟酒行", ((TextView) submit.findViewById(R.id.tv_terminal_name)).getText().toString());
        submit.findViewById(R.id.sure_tv).performClick();
        // The finish screen opens only after a submission succeeds.
        SignContractFinishActivity finish = open(SignContractFinishActivity.class, nextStarted(sign));
        assertEquals("签约完成", ((TextView) finish.findViewById(R.id.tv_content)).getText().toString());

        // the old contract is void: no signed client left; the new one waits for the audit
        final SignContractClientActivity clients = openSignedClients();
        final ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                clients.findViewById(R.id.refreshlistview)).getRefreshableView();
        // The header holding the signed count is found by its view, and the poll returns false
        // until it reads 0, once the changed contract no longer counts as signed.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < list.getHeaderViewsCount(); i++) {
                    View row = list.getAdapter().getView(i, null, list);
                    if (row.findViewById(R.id.tv_sign_contract_num) != null) {
                        return "0".equals(((TextView) row.findViewById(R.id.tv_sign_contract_num)).getText().toString());
                    }
                }
                return false;
            }
        });
        // The waiting tab now holds 2 clients: the new contract and 鲁巷酒水批发's, which was already
        // waiting.
        clients.findViewById(R.id.tv_audit).performClick();
        waitForRows(list, 2);
        ContractCustomerDetailList changed = null;
        // Of the two rows, only the 光谷烟酒行 one is kept.
        for (int i = 0; i < 2; i++) {
            ContractCustomerDetailList client = (ContractCustomerDetailList) list.getItemAtPosition(list.getHeaderViewsCount() + i);
            changed = "光谷烟酒行".equals(client.companyName) ? client : changed;
        }
        // HT4003 is the new contract's number, and 2 matches the two products that signing
        // requires.
        assertEquals("HT4003", changed.contractNo);
        assertEquals(12000.0, changed.signContractAmount.doubleValue(), 0.001);
        assertEquals(2, changed.signProductSkuCount);
        // the client's detail tells of the new contract, not the void one
        ClientsTest.stayInWuhan();
        contractRow("光谷烟酒行", "待审核签约详情");
    }

    @Test
    public void signingSendsTheChosenMonthAndASmallPhoto() throws Exception {
        AignContractActivity sign = changeToBeerContract();
        selectProduct(sign, 1);
        // tv_select opens a popup of start months, and tv_last_month in it picks the previous
        // month.
        sign.findViewById(R.id.tv_select).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_last_month).performClick();
        // The picture has a side of 40, far smaller than the default 240.
        takePhoto(sign, 40);
        // The image is stored on the server at upload, before any submission.
        assertEquals(1, server.getData().getAsJsonArray("contractImages").size());
        sign.findViewById(R.id.tv_confirm).performClick();
        Dialog submit = ShadowDialog.getLatestDialog();
        // first is last month's value with -01 appended, which is the first day of that month.
        String first = StringUtil.getLastMonth() + "-01";
        // The dialog shows that day in its first ten characters, with dots in place of dashes.
        assertEquals(first.replace("-", "."), ((TextView) submit.findViewById(R.id.tv_time)).getText().toString().substring(0, 10));
        submit.findViewById(R.id.sure_tv).performClick();
        open(SignContractFinishActivity.class, nextStarted(sign));
        // The new contract is appended last, and its stored startTime keeps the dashes.
        JsonArray contracts = server.getData().getAsJsonArray("contracts");
        assertEquals(first, contracts.get(contracts.size() - 1).getAsJsonObject().get("startTime").getAsString());
    }

    @Test
    public void unsignedClientSignsANewContractFromItsDetail() throws Exception {
        ClientsTest.stayInWuhan();
        // The unsigned client's info tab offers to sign, and contractRow strips the spaces before
        // comparing.
        View info = contractRow("洪山便利店", "未签约去签约");
        info.findViewById(R.id.tv_sign_contract_type).performClick();
        // The info view's context is the detail activity, whose next started intent opens the
        // templates.
        ContractTemplateActivity templates = open(ContractTemplateActivity.class, nextStarted((Activity) info.getContext()));
        // pickTemplate also checks the refusal with no template picked before it picks row 1.
        final AignContractActivity sign = open(AignContractActivity.class, pickTemplate(templates, 1));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return sign.contractInfo != null;
            }
        });
        assertEquals("洪山便利店", ((TextView) sign.findViewById(R.id.tv_terminalName)).getText().toString());
        selectProduct(sign, 1);
        takePhoto(sign);
        sign.findViewById(R.id.tv_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        open(SignContractFinishActivity.class, nextStarted(sign));

        // the client's detail now shows the new contract waiting for audit, and opens it
        View again = contractRow("洪山便利店", "待审核签约详情");
        again.findViewById(R.id.tv_sign_contract_type).performClick();
        Intent detail = nextStarted((Activity) again.getContext());
        assertEquals(AignContractDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is started with the new contract's number, HT4003, under the templateNo key.
        assertEquals("HT4003", detail.getStringExtra("templateNo"));
    }

    /** The info tab of the client's detail, opened from 我的客户, once its contract row reads the text. */
    static View contractRow(String client, final String text) throws Exception {
        // The detail is opened through 我的客户, and the view of its ClientInfoFragment tab is
        // returned.
        final View info = ClientDetailTest.tab(ClienteleTest.openDetail(client), ClientInfoFragment.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // the row's html drops the spaces between the state and the link
                return text.equals(ClienteleTest.text(info, R.id.tv_sign_contract_type).replace(" ", ""));
            }
        });
        // The contract-state layout must be visible, not just have its text set.
        assertEquals(View.VISIBLE, info.findViewById(R.id.layout_contract_state).getVisibility());
        return info;
    }

    @Test
    public void signingRefusesTooFewProductsNoPhotoAndAConflict() throws Exception {
        AignContractActivity sign = changeToBeerContract();
        // With nothing selected, the product rule is checked before the photo rule, so its toast
        // comes first.
        sign.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请至少选择2款合约产品！", ShadowToast.getTextOfLatestToast());
        selectProduct(sign, 1);
        // With products but no photo, the photo rule refuses next.
        sign.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请拍摄至少一张合同清晰照片", ShadowToast.getTextOfLatestToast());

        // a photo taken and deleted is gone on the server too
        takePhoto(sign);
        assertEquals(1, server.getData().getAsJsonArray("contractImages").size());
        GridView photos = (GridView) sign.findViewById(R.id.gv_photograph);
        shadowOf(photos).populateItems();
        // Child 0 is the photo just taken, since the add tile is last, and its delete icon removes
        // it.
        photos.getChildAt(0).findViewById(R.id.img_delete).performClick();
        // settle lets the delete request reach the server before the stored images are counted.
        settle();
        assertEquals(1, sign.photoAdapter.getCount());
        assertEquals(0, server.getData().getAsJsonArray("contractImages").size());

        // meanwhile another contract of the client over this month: the submission tells of the conflict
        takePhoto(sign);
        // Reparsing the JSON text gives a separate copy of the first contract, so changing the
        // copy's number leaves the stored contract as it was.
        JsonObject other = JsonParser.parseString(server.getData().getAsJsonArray("contracts").get(0).toString()).getAsJsonObject();
        other.addProperty("contractNo", "HT4999");
        // The copy carries another number but the same client and period, which the submission
        // must refuse.
        server.getData().getAsJsonArray("contracts").add(other);
        sign.findViewById(R.id.tv_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        // The conflict message arrives in a new dialog after the asynchronous request, so its
        // tv_content is polled.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                TextView tips = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
                return tips != null && tips.getText().toString().contains("已签合同HT4999，时间冲突，不能签约");
            }
        });
        settle();
        // No activity was started, so the finish screen did not open.
        assertNull(shadowOf(sign).getNextStartedActivity());
        // The two contracts in the data plus the copy make 3, so the refused submission stored
        // nothing.
        assertEquals(3, server.getData().getAsJsonArray("contracts").size());
    }

    @Test
    public void waitingAndUnsignedTabs() throws Exception {
        SignContractClientActivity clients = openSignedClients();
        final ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                clients.findViewById(R.id.refreshlistview)).getRefreshableView();
        waitForRows(list, 1);
        // The waiting tab lists the one contract already waiting, 鲁巷酒水批发's.
        clients.findViewById(R.id.tv_audit).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return PromotionsTest.rows(list) == 1 && "鲁巷酒水批发".equals(((ContractCustomerDetailList)
                        list.getItemAtPosition(list.getHeaderViewsCount())).companyName);
            }
        });
        // The hint counts the waiting clients.
        assertEquals("当前待审核客户：1", ((TextView) clients.findViewById(R.id.tv_hint)).getText().toString());

        clients.findViewById(R.id.tv_un_sign_contract).performClick();
        // the broker's 12 terminals but the two with a contract
        waitForRows(list, 10);
        // Rows in this tab are TerminalInfo, not contract entries, and the hint stays on screen.
        assertEquals(TerminalInfo.class, list.getItemAtPosition(list.getHeaderViewsCount()).getClass());
        assertEquals(View.VISIBLE, clients.findViewById(R.id.tv_hint).getVisibility());
    }

    /** The city manager's contract audit, the waiting contract (鲁巷酒水批发's HT4002) opened for audit. */
    static AignContractDetailActivity auditWaitingContract() throws Exception {
        // The city manager logs in, with its own password.
        MainActivity main = startAndLogin(CITY_MANAGER, "654321");
        // The person-info tab holds the affairs grid, and settle lets it show.
        main.findViewById(R.id.layout_main_personinfo).performClick();
        settle();
        GridView grid = (GridView) main.findViewById(R.id.affair_girdview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The audit entry is found by its item's string resource, not by its position.
            if (((PersoninfoItem) grid.getAdapter().getItem(i)).itemResId == R.string.personinfo_sign_contract_audit) {
                grid.performItemClick(null, i, i);
            }
        }
        AreaContractAuditActivity audits = open(AreaContractAuditActivity.class, nextStarted(main));
        final ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                audits.findViewById(R.id.refreshlistview)).getRefreshableView();
        waitForRows(list, 1);
        // Position 1 is the first data row, on the premise of a single header view.
        list.performItemClick(null, 1, 1);
        final AignContractDetailActivity detail = open(AignContractDetailActivity.class, nextStarted(audits));
        // The detail is ready once its number reads T02; the agree and refuse buttons must show
        // for a contract that awaits audit.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "T02".equals(((TextView) detail.findViewById(R.id.tv_contract_number)).getText().toString());
            }
        });
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_tow_button).getVisibility());
        return detail;
    }

    static void waitForAuditState(final AignContractDetailActivity detail, final String state) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Polls the state label, which changes after the audit reply.
                return state.equals(((TextView) detail.findViewById(R.id.tv_audit_type)).getText().toString());
            }
        });
    }

    @Test
    public void cityManagerPassesAWaitingContract() throws Exception {
        AignContractDetailActivity detail = auditWaitingContract();
        detail.findViewById(R.id.tv_agree).performClick();
        // Agreeing asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitForAuditState(detail, "审核通过");
        assertEquals(View.GONE, detail.findViewById(R.id.layout_tow_button).getVisibility());
        // The server stores auditState 1 for the passed contract.
        assertEquals(1, server.find("contracts", "contractNo", "HT4002").get("auditState").getAsInt());
    }

    @Test
    public void cityManagerRefusesAContractWithAReason() throws Exception {
        AignContractDetailActivity detail = auditWaitingContract();
        detail.findViewById(R.id.tv_turn_down).performClick();
        // Refusing opens a popup with a reason box.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirm with an empty reason is refused with a toast.
        pop.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入拒绝原因！", ShadowToast.getTextOfLatestToast());
        ((EditText) pop.getContentView().findViewById(R.id.et_reason)).setText("照片不清晰");
        pop.getContentView().findViewById(R.id.tv_confirm).performClick();
        waitForAuditState(detail, "审核拒绝");
        // The reason shows on the detail's remark, and a toast reports the refusal.
        assertEquals("照片不清晰", ((TextView) detail.findViewById(R.id.tv_remark)).getText().toString());
        assertEquals("已经拒绝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thisMonthsValidAndInvalidClients() throws Exception {
        ClientsTest.stayInWuhan();
        RecommendActivity recommend = open(RecommendActivity.class, ClientsTest.tapTile("推荐客户"));
        // clients with an order (not cancelled) this month: 洪山便利店 and 光谷烟酒行 today, 鲁巷酒水批发 yesterday,
        // 街道口超市 two days ago
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Today's two clients always count, while yesterday's and the one from two days ago count
        // only if they fall in this month. For example, valid is 2 on day 1, 3 on day 2, and 4
        // from day 3 on.
        int valid = 2 + (day > 1 ? 1 : 0) + (day > 2 ? 1 : 0);
        recommend.findViewById(R.id.ll_valid_client).performClick();
        TakeEffectClientActivity validClients = open(TakeEffectClientActivity.class, nextStarted(recommend));
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                validClients.findViewById(R.id.refreshlistview)).getRefreshableView();
        waitForRows(list, valid);
        assertEquals("当月有效客户", ((TextView) validClients.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("客户数：" + valid, ((TextView) validClients.findViewById(R.id.tv_client_num)).getText().toString());
        // Position 1, the first data row under one header, opens that client's detail.
        list.performItemClick(null, 1, 1);
        assertEquals(ClientDetailActivity.class.getName(), nextStarted(validClients).getComponent().getClassName());

        recommend.findViewById(R.id.ll_unvalid_client).performClick();
        TakeEffectClientActivity invalidClients = open(TakeEffectClientActivity.class, nextStarted(recommend));
        ListView list2 = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                invalidClients.findViewById(R.id.refreshlistview)).getRefreshableView();
        // The invalid list holds the rest of the broker's 12 clients; from day 3 on that is 12 - 4
        // = 8.
        waitForRows(list2, 12 - valid);
        assertEquals("当月无效客户", ((TextView) invalidClients.findViewById(R.id.tv_title)).getText().toString());
    }
}
