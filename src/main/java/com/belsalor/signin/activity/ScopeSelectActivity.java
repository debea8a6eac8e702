/*
 * Lets the user choose which regions, cities and individual brokers to view, then hands that
 * choice back to the calling screen. reload() fetches a tree into managerViewRatingVO: either
 * regions that each hold cities, or a flat city list. Each city can hold persons, which
 * reloadPersonList() fetches on demand. One level at a time is copied into the shared datas list
 * that the adapter shows, with dataType marking the level; onJunior drills down and the tab clicks
 * go back up. Selection flags and selectNum counts live on the tree objects, and confirming
 * gathers the selected ids and finishes with result code 100.
 */
package com.belsalor.signin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQmanagerViewRating;
import com.belsalor.common.rqbean.RQmanagerViewSign;
import com.belsalor.common.rqbean.RQteemprint;
import com.belsalor.common.rsbean.CityListVO;
import com.belsalor.common.rsbean.ManagerViewRatingVO;
import com.belsalor.common.rsbean.PersonageVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSmanagerViewRating;
import com.belsalor.common.rsbean.RSmanagerViewSign;
import com.belsalor.common.rsbean.RegionListVO;
import com.belsalor.common.rsbean.ScopeSelectShowVO;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.signin.adapter.ScopeSelectAdapter;
import com.belsalor.signin.viewmodel.ScopeSelectViewModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Acts as its own listener for list row clicks, pull gestures and the adapter's drill-down
 * callback, so all selection state changes pass through the methods below.
 */
public class ScopeSelectActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, ScopeSelectAdapter.OnJuniorListener {
    /**
     * Owns the list view, the tabs, the all-select control and the selected-count display that
     * this activity updates.
     */
    private ScopeSelectViewModel viewModel;
    private Context context;
    /**
     * Level currently shown: 1 for regions, 2 for cities and 0 for persons. onItemClick and
     * setAllSelect branch on it, so it must be set before the adapter rows for that level are
     * built.
     */
    public int dataType;
    private ScopeSelectAdapter adapter;
    /**
     * Display rows for the current level only; each setter clears and refills it and the adapter
     * reads it directly, so the list object itself must never be replaced.
     */
    private List<ScopeSelectShowVO> datas = new ArrayList<>();
    /**
     * Whole tree from the server; the click handlers mutate its region, city and person objects in
     * place, and the ids sent back on confirm are read from here.
     */
    private ManagerViewRatingVO managerViewRatingVO = new ManagerViewRatingVO();
    /**
     * currentPage and pageSize go into the person request; cityId is the city whose persons are
     * requested.
     */
    public int currentPage = 1,pageSize = 20, cityId;
    /**
     * Output id lists, filled only by setregionIdList just before the activity returns.
     */
    public List<Integer> regionIdList = new ArrayList<>(), cityIdList = new ArrayList<>(), brokerIdList = new ArrayList<>();
    /**
     * brokerNum is the selected total recomputed by setSelectNum, allbrokerNum the grand total
     * summed once after loading; regionPosition and citypositon index the region and city the user
     * drilled into.
     */
    private int brokerNum, allbrokerNum, regionPosition, citypositon;
    /**
     * True when the server returned at least one region; it decides whether cities are read from
     * the current region's list or from the flat city list.
     */
    public boolean isRegion;
    /**
     * Set to the same list object held by the drilled-into region, so edits to its cities change
     * managerViewRatingVO directly.
     */
    private List<CityListVO> citysDTOList = new ArrayList<>();
    /**
     * Persons of the drilled-into city. addAll places the tree's person objects here by reference,
     * so toggling them also updates the city's cached list.
     */
    public List<PersonageVO> personDatas = new ArrayList<>();
    /**
     * State of the all-select control for the region, city and person levels respectively; each is
     * flipped by setAllSelect and recomputed from the rows after a single click.
     */
    private boolean isRegionAllSelect, isCityAllSelect, isPersonSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scope_select);
        init("选择查看对象");
        initview();
    }

    /**
     * The view model gets this activity as its listener and the adapter gets it as the drill-down
     * listener before the first load, so callbacks arriving from reload() find both ready.
     */
    private void initview() {
        context = this;
        viewModel = new ScopeSelectViewModel(context);
        viewModel.setListener(this);
        adapter = new ScopeSelectAdapter(context, datas);
        adapter.setListener(this);
        viewModel.listView.setAdapter(adapter);
        reload();
    }

    @Override
    public void reload() {
        RQmanagerViewRating rq = new RQmanagerViewRating(context);
        ApiUtils.post(context, ApiUrls.查看大区和城市.getUrl(context), rq, new ModelCallback() {

            @Override
            protected Class<?> getModleClass() {
                return RSmanagerViewRating.class;

            }

            @Override
            public void before(Request request) {
                // The progress dialog is shown before the request and hidden in after(), which
                // also stops any pull-to-refresh animation on the list.
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                if (viewModel != null)
                    viewModel.refreshlistview.onRefreshComplete();
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1, R.string.network_set);
            }

            @Override
            public void onSuccess(RSBase t) {
                RSmanagerViewRating rs = (RSmanagerViewRating) t;
                if (rs != null && rs.data != null) {
                    managerViewRatingVO = rs.data;
                    // The region mode is chosen here: a null or empty region list falls back to
                    // the flat city list.
                    isRegion = managerViewRatingVO.regionList != null && managerViewRatingVO.regionList.size() > 0;
                    if (isRegion) {
                        setRegionList(managerViewRatingVO);
                        // The grand total is added onto the existing value rather than assigned;
                        // regions with brokerNumOfRegion 5 and 7, for example, add 12.
                        for (int i = 0; i < managerViewRatingVO.regionList.size(); i++)
                            allbrokerNum = allbrokerNum + managerViewRatingVO.regionList.get(i).brokerNumOfRegion;
                    } else {
                        setCitylist(managerViewRatingVO.cityList);
                        if (managerViewRatingVO.cityList != null && managerViewRatingVO.cityList.size() > 0)
                            for (int i = 0; i < managerViewRatingVO.cityList.size(); i++)
                                allbrokerNum = allbrokerNum + managerViewRatingVO.cityList.get(i).brokerNum;
                    }
                } else setNoDataShow(2, R.string.no_terminal);
            }

            @Override
            public void onSericeErr(RSBase t) {
                setNoDataShow(3, R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception e) {
                setNoDataShow(3, R.string.servicerr);
            }
        });
    }

    /**
     * Rebuilds the region rows from the tree and sets the all-select control from them.
     */
    public void setRegionList(ManagerViewRatingVO data) {
        dataType = 1;
        datas.clear();
        if (data.regionList != null && data.regionList.size() > 0) {
            for (int i = 0; i < data.regionList.size(); i++) {
                // A region whose count already equals its broker total is treated as fully
                // selected and keeps its flag. Any other region is marked unselected and its count
                // is rebuilt from its cities, so a region of 10 brokers with cities at 3 and 4
                // shows 7, unselected.
                if (data.regionList.get(i).selectNum != data.regionList.get(i).brokerNumOfRegion) {
                    data.regionList.get(i).selectNum = 0;
                    data.regionList.get(i).isSelect = false;
                    for (int j = 0; j < data.regionList.get(i).citysDTOList.size(); j++)
                        data.regionList.get(i).selectNum = data.regionList.get(i).selectNum + data.regionList.get(i).citysDTOList.get(j).selectNum;
                }
                // Each row is a new RegionListVO copied from the tree, so the adapter's rows are
                // snapshots and the state changes are made on managerViewRatingVO.
                datas.add(new ScopeSelectShowVO(new RegionListVO(data.regionList.get(i).brokerNumOfRegion, data.regionList.get(i).citysDTOList, data.regionList.get(i).regionId, data.regionList.get(i).regionName, data.regionList.get(i).isSelect, data.regionList.get(i).selectNum), 1));
            }
        }
        // Starts true and is cleared by any unselected row, so an empty list leaves the control
        // showing all selected.
        isRegionAllSelect = true;
        if (datas != null && datas.size() > 0)
            for (int i = 0; i < datas.size(); i++) {
                if (!datas.get(i).regionListVO.isSelect) {
                    isRegionAllSelect = false;
                }
            }
        viewModel.setAllSelectShow(isRegionAllSelect);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the given city list as rows of type 2 and sets the all-select control to whether every
     * city is selected; an empty or null list leaves it showing all selected.
     */
    public void setCitylist(List<CityListVO> cityList) {
        dataType = 2;
        datas.clear();
        if (cityList != null && cityList.size() > 0)
            for (int i = 0; i < cityList.size(); i++)
                datas.add(new ScopeSelectShowVO(new CityListVO(cityList.get(i).brokerNum, cityList.get(i).cityId, cityList.get(i).cityName, cityList.get(i).isSelect, cityList.get(i).selectNum), 2));
        isCityAllSelect = true;
        if (datas != null && datas.size() > 0)
            for (int i = 0; i < datas.size(); i++) {
                if (!datas.get(i).cityListVO.isSelect) {
                    isCityAllSelect = false;
                }
            }
        viewModel.setAllSelectShow(isCityAllSelect);
        adapter.notifyDataSetChanged();
    }

    /**
     * On a page after the first, the page counter is stepped back and a toast reports no more
     * data; on the first page the list is hidden and the no-data view shows the message. The
     * callers pass 1 for no network, 2 for an empty result and 3 for a server error.
     */
    public void setNoDataShow(int callBackType, int messageResId) {
        if (currentPage > 1) {
            currentPage--;
            ToastUtils.shortToast(context, getString(R.string.nomoredata));
        } else {
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, messageResId, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The tabs act as a breadcrumb: tv_tab returns to the top level, tv_tab2 to the cities of
        // the current region.
        switch (v.getId()) {
            case R.id.tv_tab:
                // The top level is rebuilt from the tree rather than from datas, so any selections
                // made at lower levels show up in the region and city rows.
                viewModel.setAllVisiblity();
                if (isRegion)
                    setRegionList(managerViewRatingVO);
                else setCitylist(managerViewRatingVO.cityList);
                setSelectNum();
                viewModel.refreshlistview.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_tab2:
                // Without regions there is no middle level to go back to, so only the count and
                // list visibility are refreshed.
                if (isRegion) {
                    viewModel.setTabShow(1, managerViewRatingVO.regionList.get(regionPosition).regionName, isRegion);
                    setCitylist(citysDTOList);
                }
                setSelectNum();
                viewModel.refreshlistview.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_all_select:
                // The count is recomputed after toggling, since setAllSelect changes selectNum
                // values across the tree.
                setAllSelect();
                setSelectNum();
                break;
            case R.id.tv_confirm:
                setregionIdList();
                break;
        }
    }

    /**
     * Flips the all-select control for the level shown and pushes the new state into every object
     * at that level and below, then rebuilds the rows.
     */
    private void setAllSelect() {
        if (dataType == 1) {
            isRegionAllSelect = !isRegionAllSelect;
            viewModel.setAllSelectShow(isRegionAllSelect);
            // Selecting all fills every region and city count to its broker total; the person
            // flags are left unchanged here. Deselecting all instead zeroes every count and clears
            // the person flags too.
            if (isRegionAllSelect) {
                if (isRegion) {
                    for (int i = 0; i < managerViewRatingVO.regionList.size(); i++) {
                        managerViewRatingVO.regionList.get(i).selectNum = managerViewRatingVO.regionList.get(i).brokerNumOfRegion;
                        for (int j = 0; j < managerViewRatingVO.regionList.get(i).citysDTOList.size(); j++) {
                            managerViewRatingVO.regionList.get(i).citysDTOList.get(j).selectNum = managerViewRatingVO.regionList.get(i).citysDTOList.get(j).brokerNum;
                            managerViewRatingVO.regionList.get(i).citysDTOList.get(j).isSelect = true;
                        }
                    }
                }
            } else if (isRegion)
                for (int i = 0; i < managerViewRatingVO.regionList.size(); i++) {
                    managerViewRatingVO.regionList.get(i).selectNum = 0;
                    for (int j = 0; j < managerViewRatingVO.regionList.get(i).citysDTOList.size(); j++) {
                        managerViewRatingVO.regionList.get(i).citysDTOList.get(j).selectNum = 0;
                        managerViewRatingVO.regionList.get(i).citysDTOList.get(j).isSelect = false;
                        if (managerViewRatingVO.regionList.get(i).citysDTOList.get(j).personageVOs != null)
                            for (int k = 0; k < managerViewRatingVO.regionList.get(i).citysDTOList.get(j).personageVOs.size(); k++)
                                managerViewRatingVO.regionList.get(i).citysDTOList.get(j).personageVOs.get(k).isSelect = false;
                    }
                }
            // Region flags are set only after the counts, because setRegionList then keeps any
            // region whose count equals its total and resets the rest.
            if (isRegion) {
                for (int i = 0; i < managerViewRatingVO.regionList.size(); i++)
                    managerViewRatingVO.regionList.get(i).isSelect = isRegionAllSelect;
                setRegionList(managerViewRatingVO);
            }
        } else if (dataType == 2) {
            isCityAllSelect = !isCityAllSelect;
            viewModel.setAllSelectShow(isCityAllSelect);
            // Inside a region, the change covers that region's cities and their persons, and the
            // region count becomes either its full broker total or zero.
            if (isRegion) {
                if (isCityAllSelect) {
                    if (citysDTOList != null && citysDTOList.size() > 0)
                        for (int i = 0; i < citysDTOList.size(); i++) {
                            citysDTOList.get(i).selectNum = citysDTOList.get(i).brokerNum;
                            citysDTOList.get(i).isSelect = true;
                            if (citysDTOList.get(i).personageVOs != null)
                                for (int j = 0; j < citysDTOList.get(i).personageVOs.size(); j++)
                                    citysDTOList.get(i).personageVOs.get(j).isSelect = true;
                        }
                    managerViewRatingVO.regionList.get(regionPosition).selectNum = managerViewRatingVO.regionList.get(regionPosition).brokerNumOfRegion;
                } else {
                    if (citysDTOList != null && citysDTOList.size() > 0)
                        for (int i = 0; i < citysDTOList.size(); i++) {
                            citysDTOList.get(i).selectNum = 0;
                            citysDTOList.get(i).isSelect = false;
                            if (citysDTOList.get(i).personageVOs != null)
                                for (int j = 0; j < citysDTOList.get(i).personageVOs.size(); j++)
                                    citysDTOList.get(i).personageVOs.get(j).isSelect = false;
                        }
                    managerViewRatingVO.regionList.get(regionPosition).selectNum = 0;
                }
                // The region is marked selected only when every one of its cities is, which is
                // exactly the new all-select state.
                if (citysDTOList != null && citysDTOList.size() > 0) {
                    for (int i = 0; i < citysDTOList.size(); i++)
                        citysDTOList.get(i).isSelect = isCityAllSelect;
                    setCitylist(citysDTOList);
                    managerViewRatingVO.regionList.get(regionPosition).isSelect = isCityAllSelect;
                }
            } else if (managerViewRatingVO.cityList != null && managerViewRatingVO.cityList.size() > 0) {
                // In flat mode each city is set to full or zero directly. Persons are cleared on
                // deselect but not flagged on select.
                for (int i = 0; i < managerViewRatingVO.cityList.size(); i++) {
                    managerViewRatingVO.cityList.get(i).isSelect = isCityAllSelect;
                    managerViewRatingVO.cityList.get(i).selectNum = isCityAllSelect ? managerViewRatingVO.cityList.get(i).brokerNum : 0;
                    if (!isCityAllSelect && managerViewRatingVO.cityList.get(i).personageVOs != null)
                        for (int j = 0; j < managerViewRatingVO.cityList.get(i).personageVOs.size(); j++)
                            managerViewRatingVO.cityList.get(i).personageVOs.get(j).isSelect = false;
                }
                setCitylist(managerViewRatingVO.cityList);
            }
        } else {
            // At the person level, the current city's count becomes its broker total or zero, and
            // every person in the list takes the new flag.
            isPersonSelect = !isPersonSelect;
            viewModel.setAllSelectShow(isPersonSelect);
            if (setCityList() != null && setCityList().size() > 0)
                if (isPersonSelect)
                    setCityList().get(citypositon).selectNum = setCityList().get(citypositon).brokerNum;
                else setCityList().get(citypositon).selectNum = 0;
            if (personDatas != null && personDatas.size() > 0) {
                for (int i = 0; i < personDatas.size(); i++)
                    personDatas.get(i).isSelect = isPersonSelect;
                // The rows are rebuilt from personDatas so the adapter shows the new flags; the
                // city's own flag then follows the all-select state.
                datas.clear();
                setPersonList(personDatas);
                setCityList().get(citypositon).isSelect = isPersonSelect;
            }
        }
        // Each branch has already rebuilt datas, so this only asks the adapter to redraw.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The list reports positions one higher than the data index, so position 1 is the first
        // region or city.
        if (dataType == 1) {
            isRegionAllSelect = true;
            // Toggles one region, then decides from all the flags whether the all-select control
            // should be on.
            if (position <= managerViewRatingVO.regionList.size()) {
                managerViewRatingVO.regionList.get(position - 1).isSelect = !managerViewRatingVO.regionList.get(position - 1).isSelect;
                for (int i = 0; i < managerViewRatingVO.regionList.size(); i++) {
                    if (!managerViewRatingVO.regionList.get(i).isSelect) {
                        isRegionAllSelect = false;
                    }
                }
                // While not every region is selected, a toggled-on region fills its cities to
                // their broker totals and a toggled-off one zeroes its cities and clears their
                // persons. When this click completes the set, only the region's count is filled.
                if (!isRegionAllSelect) {
                    if (managerViewRatingVO.regionList.get(position - 1).isSelect) {
                        managerViewRatingVO.regionList.get(position - 1).selectNum = managerViewRatingVO.regionList.get(position - 1).brokerNumOfRegion;
                        for (int i = 0; i < managerViewRatingVO.regionList.get(position - 1).citysDTOList.size(); i++) {
                            managerViewRatingVO.regionList.get(position - 1).citysDTOList.get(i).selectNum = managerViewRatingVO.regionList.get(position - 1).citysDTOList.get(i).brokerNum;
                            managerViewRatingVO.regionList.get(position - 1).citysDTOList.get(i).isSelect = true;
                        }
                    } else {
                        managerViewRatingVO.regionList.get(position - 1).selectNum = 0;
                        for (int i = 0; i < managerViewRatingVO.regionList.get(position - 1).citysDTOList.size(); i++) {
                            managerViewRatingVO.regionList.get(position - 1).citysDTOList.get(i).selectNum = 0;
                            managerViewRatingVO.regionList.get(position - 1).citysDTOList.get(i).isSelect = false;
                            if (managerViewRatingVO.regionList.get(position - 1).citysDTOList.get(i).personageVOs != null)
                                for (int j = 0; j < managerViewRatingVO.regionList.get(position - 1).citysDTOList.get(i).personageVOs.size(); j++)
                                    managerViewRatingVO.regionList.get(position - 1).citysDTOList.get(i).personageVOs.get(j).isSelect = false;
                        }
                    }
                } else
                    managerViewRatingVO.regionList.get(position - 1).selectNum = managerViewRatingVO.regionList.get(position - 1).brokerNumOfRegion;
                // setRegionList then recomputes any region whose count is below its total from the
                // city counts set above.
                viewModel.setAllSelectShow(isRegionAllSelect);
                setRegionList(managerViewRatingVO);
            }
        } else if (dataType == 2) {
            // Starts true and is cleared by any unselected city after the toggle.
            isCityAllSelect = true;
            if (isRegion) {
                if (position <= citysDTOList.size()) {
                    citysDTOList.get(position - 1).isSelect = !citysDTOList.get(position - 1).isSelect;
                    for (int i = 0; i < citysDTOList.size(); i++) {
                        if (!citysDTOList.get(i).isSelect) {
                            isCityAllSelect = false;
                        }
                    }
                    if (!isCityAllSelect) {
                        if (citysDTOList.get(position - 1).isSelect) {
                            citysDTOList.get(position - 1).selectNum = citysDTOList.get(position - 1).brokerNum;
                            // The region count moves by the toggled city's broker total: a region
                            // at 4 with a city of 3 selected goes to 7, and deselecting that city
                            // brings it back to 4.
                            managerViewRatingVO.regionList.get(regionPosition).selectNum = managerViewRatingVO.regionList.get(regionPosition).selectNum + citysDTOList.get(position - 1).brokerNum;
                            if (citysDTOList.get(position - 1).personageVOs != null)
                                for (int i = 0; i < citysDTOList.get(position - 1).personageVOs.size(); i++) {
                                    citysDTOList.get(position - 1).personageVOs.get(i).isSelect = true;
                                }
                        } else {
                            citysDTOList.get(position - 1).selectNum = 0;
                            // Clearing any city leaves the region no longer fully selected.
                            managerViewRatingVO.regionList.get(regionPosition).isSelect = false;
                            managerViewRatingVO.regionList.get(regionPosition).selectNum = managerViewRatingVO.regionList.get(regionPosition).selectNum - citysDTOList.get(position - 1).brokerNum;
                            if (citysDTOList.get(position - 1).personageVOs != null)
                                for (int i = 0; i < citysDTOList.get(position - 1).personageVOs.size(); i++)
                                    citysDTOList.get(position - 1).personageVOs.get(i).isSelect = false;
                        }
                    } else {
                        // When this click selects the last city, the region is filled to its
                        // broker total and flagged selected, rather than being adjusted by the
                        // city's count.
                        citysDTOList.get(position - 1).selectNum = citysDTOList.get(position - 1).brokerNum;
                        managerViewRatingVO.regionList.get(regionPosition).selectNum = managerViewRatingVO.regionList.get(regionPosition).brokerNumOfRegion;
                        managerViewRatingVO.regionList.get(regionPosition).isSelect = true;
                        if (citysDTOList.get(position - 1).personageVOs != null)
                            for (int i = 0; i < citysDTOList.get(position - 1).personageVOs.size(); i++)
                                citysDTOList.get(position - 1).personageVOs.get(i).isSelect = true;
                    }
                    viewModel.setAllSelectShow(isCityAllSelect);
                    setCitylist(citysDTOList);
                }
            } else {
                // Flat mode: the city is toggled in managerViewRatingVO.cityList, the same list
                // setCityList() returns when there are no regions.
                if (position <= setCityList().size()) {
                    managerViewRatingVO.cityList.get(position - 1).isSelect = !managerViewRatingVO.cityList.get(position - 1).isSelect;
                    for (int i = 0; i < managerViewRatingVO.cityList.size(); i++) {
                        if (!managerViewRatingVO.cityList.get(i).isSelect) {
                            isCityAllSelect = false;
                        }
                    }
                    if (!isCityAllSelect) {
                        // A selected city counts all its brokers; a deselected one counts none and
                        // clears its persons.
                        if (setCityList().get(position - 1).isSelect)
                            setCityList().get(position - 1).selectNum = setCityList().get(position - 1).brokerNum;
                        else {
                            setCityList().get(position - 1).selectNum = 0;
                            if (setCityList().get(position - 1).personageVOs != null)
                                for (int i = 0; i < setCityList().get(position - 1).personageVOs.size(); i++)
                                    setCityList().get(position - 1).personageVOs.get(i).isSelect = false;
                        }
                    } else {
                        setCityList().get(position - 1).selectNum = setCityList().get(position - 1).brokerNum;
                        if (setCityList().get(position - 1).personageVOs != null)
                            for (int i = 0; i < setCityList().get(position - 1).personageVOs.size(); i++)
                                setCityList().get(position - 1).personageVOs.get(i).isSelect = true;
                    }
                    viewModel.setAllSelectShow(isCityAllSelect);
                    setCitylist(setCityList());
                }
            }
        } else {
            // Person level: toggles one person, rebuilds the rows, then checks whether all persons
            // of the city are now selected.
            isPersonSelect = true;
            if (personDatas != null && personDatas.size() > 0) {
                personDatas.get(position - 1).isSelect = !personDatas.get(position - 1).isSelect;
                setPersonList(personDatas);
                for (int i = 0; i < personDatas.size(); i++) {
                    if (!personDatas.get(i).isSelect) {
                        isPersonSelect = false;
                    }
                }
                // A partial person selection moves the city count by one per click, so a city at 2
                // goes to 3 when a person is selected. In region mode the region is marked
                // unselected with count 0, which setSelectNum later rebuilds from its city counts.
                if (!isPersonSelect) {
                    if (isRegion) {
                        managerViewRatingVO.regionList.get(regionPosition).isSelect = false;
                        managerViewRatingVO.regionList.get(regionPosition).selectNum = 0;
                    }
                    if (personDatas.get(position - 1).isSelect)
                        setCityList().get(citypositon).selectNum = setCityList().get(citypositon).selectNum + 1;
                    else setCityList().get(citypositon).selectNum = setCityList().get(citypositon).selectNum - 1;
                } else {
                    // Selecting the last person fills the city count; in region mode the region is
                    // flagged selected only if every one of its cities is now selected.
                    setCityList().get(citypositon).selectNum = setCityList().get(citypositon).brokerNum;
                    if (isRegion) {
                        managerViewRatingVO.regionList.get(regionPosition).citysDTOList.get(citypositon).isSelect = true;
                        managerViewRatingVO.regionList.get(regionPosition).isSelect = true;
                        for (int i = 0; i < managerViewRatingVO.regionList.get(regionPosition).citysDTOList.size(); i++) {
                            if (!managerViewRatingVO.regionList.get(regionPosition).citysDTOList.get(i).isSelect)
                                managerViewRatingVO.regionList.get(regionPosition).isSelect = false;
                        }
                    }
                }
                viewModel.setAllSelectShow(isPersonSelect);
            }
            // The city's flag always ends up equal to whether all of its persons are selected.
            setCityList().get(citypositon).isSelect = isPersonSelect;
        }
        // Recomputed after each click, since the handlers above change counts at several levels.
        setSelectNum();
    }

    @Override
    public void onJunior(int position, ScopeSelectShowVO data) {
        if (data.dataType == 1) {
            isCityAllSelect = false;
            viewModel.setAllSelectShow(isCityAllSelect);
            // Set before the city rows are built so that later clicks are handled as city clicks.
            dataType = 2;
            regionPosition = position;
            viewModel.setTabShow(data.dataType, managerViewRatingVO.regionList.get(position).regionName, isRegion);
            // Assigns the region's own list object, so every change made at the city level is
            // written into the tree.
            citysDTOList = managerViewRatingVO.regionList.get(position).citysDTOList;
            setCitylist(citysDTOList);
        } else if (data.dataType == 2) {
            isPersonSelect = false;
            citypositon = position;
            viewModel.setAllSelectShow(isPersonSelect);
            if (isRegion)
                viewModel.setTabShow(data.dataType, citysDTOList.get(position).cityName, isRegion);
            else
                viewModel.setTabShow(data.dataType, managerViewRatingVO.cityList.get(position).cityName, isRegion);
            // cityId and a reset page feed reloadPersonList if this city has no cached persons.
            cityId = data.cityListVO.cityId;
            currentPage=1;
            if (isRegion) {
                // Persons fetched earlier are reused from the city object, keeping their selection
                // flags; only a city with none fetches from the server.
                if (citysDTOList.get(position).personageVOs != null && citysDTOList.get(position).personageVOs.size() > 0) {
                    personDatas.clear();
                    personDatas.addAll(citysDTOList.get(position).personageVOs);
                    setPersonList(citysDTOList.get(position).personageVOs);
                } else
                    reloadPersonList();
            } else {
                if (managerViewRatingVO.cityList.get(position).personageVOs != null && managerViewRatingVO.cityList.get(position).personageVOs.size() > 0) {
                    personDatas.clear();
                    personDatas.addAll(managerViewRatingVO.cityList.get(position).personageVOs);
                    setPersonList(managerViewRatingVO.cityList.get(position).personageVOs);
                } else reloadPersonList();
            }
        }
    }

    private void reloadPersonList() {
        // The request carries the city id and paging values; a result with no persons falls
        // through to the no-data display.
        RQmanagerViewSign rq = new RQmanagerViewSign(cityId,currentPage,pageSize);
        ApiUtils.post(context, ApiUrls.根据城市ID集合查询经纪人集合不分页.getUrl(context), rq, new ModelCallback() {

            @Override
            protected Class<?> getModleClass() {
                return RSmanagerViewSign.class;

            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                if (viewModel != null)
                    viewModel.refreshlistview.onRefreshComplete();
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1, R.string.network_set);
            }

            @Override
            public void onSuccess(RSBase t) {
                RSmanagerViewSign rs = (RSmanagerViewSign) t;
                if (rs != null && rs.data != null && rs.data.size() > 0) {
                    // Switching to the person level happens only on a non-empty result, so an
                    // empty reply leaves the previous level's dataType in place.
                    dataType = 0;
                    personDatas.clear();
                    personDatas.addAll(rs.data);
                    // The fetched list is cached on the current city, so drilling into it again
                    // skips the request.
                    setCityList().get(citypositon).personageVOs = rs.data;
                    // New persons start selected only if the city already has a count above zero;
                    // a city at 5 marks them all selected and a city at 0 marks none.
                    isPersonSelect = setCityList().get(citypositon).selectNum > 0;
                    for (int i = 0; i < rs.data.size(); i++)
                        rs.data.get(i).isSelect = isPersonSelect;
                    viewModel.setAllSelectShow(isPersonSelect);
                    // The rows come from the cached list, which holds the same objects placed in
                    // personDatas, so later toggles reach both.
                    setPersonList(setCityList().get(citypositon).personageVOs);
                }else
                    setNoDataShow(2, R.string.no_terminal);
            }

            @Override
            public void onSericeErr(RSBase t) {
                setNoDataShow(3, R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception e) {
                setNoDataShow(3, R.string.servicerr);
            }
        });
    }

    private List<CityListVO> setCityList() {
        // Returns the city list the user is working in: the current region's cities in region
        // mode, otherwise the flat list.
        return isRegion ? citysDTOList : managerViewRatingVO.cityList;
    }

    private void setPersonList(List<PersonageVO> data) {
        // Person rows are new PersonageVO copies carrying each person's isSelect flag, so the
        // adapter never holds the tree's own person objects.
        dataType = 0;
        datas.clear();
        for (int i = 0; i < data.size(); i++)
            datas.add(new ScopeSelectShowVO(new PersonageVO(data.get(i).brokerId, data.get(i).brokerName, data.get(i).cityId, false, data.get(i).isSelect)));
        adapter.notifyDataSetChanged();
    }

    public void setSelectNum() {
        // Totals the selected brokers for the count shown against the grand total.
        brokerNum = 0;
        if (isRegion) {
            if (managerViewRatingVO.regionList != null && managerViewRatingVO.regionList.size() > 0) {
                for (int i = 0; i < managerViewRatingVO.regionList.size(); i++) {
                    // Any region not exactly at its total is rebuilt as the sum of its city counts
                    // before adding up. Regions at 10 (full) and 3 give 13.
                    if (managerViewRatingVO.regionList.get(i).selectNum != managerViewRatingVO.regionList.get(i).brokerNumOfRegion) {
                        managerViewRatingVO.regionList.get(i).selectNum = 0;
                        for (int j = 0; j < managerViewRatingVO.regionList.get(i).citysDTOList.size(); j++)
                            managerViewRatingVO.regionList.get(i).selectNum = managerViewRatingVO.regionList.get(i).selectNum + managerViewRatingVO.regionList.get(i).citysDTOList.get(j).selectNum;
                    }
                }
                for (int i = 0; i < managerViewRatingVO.regionList.size(); i++)
                    brokerNum = brokerNum + managerViewRatingVO.regionList.get(i).selectNum;
            }
        } else {
            if (managerViewRatingVO.cityList != null && managerViewRatingVO.cityList.size() > 0) {
                for (int i = 0; i < managerViewRatingVO.cityList.size(); i++)
                    brokerNum = brokerNum + managerViewRatingVO.cityList.get(i).selectNum;
            }
        }
        // The display shows the selected total against allbrokerNum, which was summed when the
        // tree loaded.
        viewModel.setSelectNumShow(brokerNum, allbrokerNum);
    }

    /**
     * Walks the whole tree and collects a region id, city id or broker id for every object whose
     * isSelect flag is set, then returns the result.
     */
    public void setregionIdList() {
        if (isRegion) {
            for (int i = 0; i < managerViewRatingVO.regionList.size(); i++) {
                // A region's id is added only when its flag is set, but its cities and persons are
                // still checked separately, so partial selections under an unselected region are
                // kept.
                if (managerViewRatingVO.regionList.get(i).isSelect)
                    regionIdList.add(managerViewRatingVO.regionList.get(i).regionId);
                for (int j = 0; j < managerViewRatingVO.regionList.get(i).citysDTOList.size(); j++) {
                    if (managerViewRatingVO.regionList.get(i).citysDTOList.get(j).isSelect)
                        cityIdList.add(managerViewRatingVO.regionList.get(i).citysDTOList.get(j).cityId);
                    // Person lists exist only for cities the user drilled into, so cities whose
                    // persons were never loaded add no broker ids.
                    if (managerViewRatingVO.regionList.get(i).citysDTOList.get(j).personageVOs != null) {
                        for (int k = 0; k < managerViewRatingVO.regionList.get(i).citysDTOList.get(j).personageVOs.size(); k++) {
                            if (managerViewRatingVO.regionList.get(i).citysDTOList.get(j).personageVOs.get(k).isSelect)
                                brokerIdList.add(Integer.valueOf(managerViewRatingVO.regionList.get(i).citysDTOList.get(j).personageVOs.get(k).brokerId));
                        }
                    }
                }
            }
        } else if (managerViewRatingVO.cityList != null && managerViewRatingVO.cityList.size() > 0) {
            for (int i = 0; i < managerViewRatingVO.cityList.size(); i++) {
                // Flat mode has no regions, so regionIdList stays empty and only city and broker
                // ids are added.
                if (managerViewRatingVO.cityList.get(i).isSelect)
                    cityIdList.add(managerViewRatingVO.cityList.get(i).cityId);
                if (managerViewRatingVO.cityList.get(i).personageVOs != null)
                    for (int j = 0; j < managerViewRatingVO.cityList.get(i).personageVOs.size(); j++)
                        if (managerViewRatingVO.cityList.get(i).personageVOs.get(j).isSelect)
                            brokerIdList.add(Integer.valueOf(managerViewRatingVO.cityList.get(i).personageVOs.get(j).brokerId));
            }
        }
        // All three lists go into one request object for the caller.
        RQteemprint rQteemprint = new RQteemprint(context, brokerIdList, cityIdList, regionIdList);
        setResult(rQteemprint);
    }

    public void setResult(RQteemprint rQteemprint) {
        Intent intent = new Intent();
        // The request object is returned under the "ScopeSelect" extra with result code 100, and
        // finish() closes the screen straight away.
        intent.putExtra("ScopeSelect", rQteemprint);
        setResult(100, intent);
        finish();
    }

    /**
     * Pull gestures on the list load nothing here; paging values change only when drilling into a
     * city or when a no-data result steps back a page.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

}
