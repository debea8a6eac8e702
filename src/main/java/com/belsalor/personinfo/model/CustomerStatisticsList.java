/*
 * Holds one titled, paged list of TerminalInfo rows: its page size, current page (starting at 1),
 * total count, and the ApiUrls entry used to fetch it.
 */
package com.belsalor.personinfo.model;

import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.common.tools.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class CustomerStatisticsList {

    public String title;
    public List<TerminalInfo> dataList = new ArrayList<>();
    public int pageSize = 20;
    public int currentPage = 1;
    public int totalCount = 0;
    public ApiUrls url;


    public CustomerStatisticsList() {

    }

    public CustomerStatisticsList(ApiUrls url) {
        this.url = url;
    }

}
