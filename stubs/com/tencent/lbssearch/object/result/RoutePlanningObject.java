// A stand-in for the Tencent LBS search SDK's RoutePlanningObject: the base of route answers.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;

public class RoutePlanningObject extends BaseObject {
}
