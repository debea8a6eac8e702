// A stand-in for the YJP analytics agent: it records the events, page visits, base parameters and
// user in memory; nothing is sent anywhere.
package com.yjpframwork.dataanalysis;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YJPAgent {

    /**
     * Each recorded event as "page|eventId|label|params".
     */
    static final List<String> events = new ArrayList<String>();
    static final Map<String, String> baseEventParams = new HashMap<String, String>();
    static String userIdentifier;
    static String currentPage;

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        onEvent(context, eventId, null, params);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, String> params) {
        synchronized (events) {
            events.add(context.getClass().getSimpleName() + "|" + eventId + "|" + label + "|" + params);
        }
    }

    public static void onResume(Context context) {
        currentPage = context.getClass().getSimpleName();
    }

    public static void onPause(Context context) {
        currentPage = null;
    }

    public static void setBaseEventParams(Map<String, String> params) {
        baseEventParams.clear();
        baseEventParams.putAll(params);
    }

    public static void bindUserIdentifier(Context context, String userId) {
        userIdentifier = userId;
    }
}
