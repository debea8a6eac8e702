// A stand-in for the Tencent LBS search SDK's BaseObject: the base of every answer.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {

    /**
     * 0: success.
     */
    public int status;
    public String message = "query ok";
}
