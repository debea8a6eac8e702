/*
 * Serializable record of one logged call: request url, parameters, response text and time.
 */
package com.alvovo.tools.log;

import java.io.Serializable;

public class LogModel implements Serializable {
    public String request;
    public String params;
    public String response;
    public String logTime;


}
