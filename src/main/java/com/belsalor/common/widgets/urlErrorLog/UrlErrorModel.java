/*
 * Holds the url, params and response text of one failed request, which UrlErrorLog.setContent
 * writes to the log file.
 */
package com.belsalor.common.widgets.urlErrorLog;

public class UrlErrorModel {
    public String url;
    public String params;
    public String response;

    public UrlErrorModel(String url, String params, String response) {
        this.url = url;
        this.params = params;
        this.response = response;
    }
}
