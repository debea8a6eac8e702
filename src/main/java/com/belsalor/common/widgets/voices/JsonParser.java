/*
 * Joins the recognised words from one speech-dictation result JSON into a single string.
 */
package com.belsalor.common.widgets.voices;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析语音听写结果的 JSON：{"sn":1,"ls":true,"ws":[{"cw":[{"w":"词"}]},...]}
 */
public class JsonParser {

    /**
     * 依次取 ws 中每一段的第一个候选词拼成文字；JSON 无法解析时返回空串
     */
    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            // Only the first candidate of each cw list is used. An exception partway through keeps
            // the words already appended, so the returned text can be partial.
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                text.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
