// A stand-in for the Tencent LBS search SDK's WalkingResultObject: walking routes, each a
// polyline and its length in metres.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.object.Location;

import java.util.ArrayList;
import java.util.List;

public class WalkingResultObject extends RoutePlanningObject {

    public Result result = new Result();

    public static class Result {
        public List<Route> routes = new ArrayList<Route>();
    }

    public static class Route {
        public float distance;
        public List<Location> polyline = new ArrayList<Location>();
    }
}
