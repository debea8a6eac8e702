// A stand-in for the iFlytek speech SDK's SpeechRecognizer (dictation). There is no microphone or
// cloud here: a session "hears" the text of the system property broker.speech.text (default 茅台)
// and reports it to the listener on the main thread - begin of speech, volume, end of speech and
// one last result in the dictation JSON shape {"sn":1,"ls":true,"ws":[{"cw":[{"w":text}]}]}.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<String, String>();
    private RecognizerListener listener;
    private boolean listening;
    private int sn;

    private final Runnable begin = new Runnable() {
        @Override
        public void run() {
            listener.onBeginOfSpeech();
        }
    };
    private final Runnable volume = new Runnable() {
        @Override
        public void run() {
            listener.onVolumeChanged(12, new byte[0]);
        }
    };
    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            listening = false;
            listener.onVolumeChanged(0, new byte[0]);
            listener.onEndOfSpeech();
            listener.onResult(new RecognizerResult(result()), true);
        }
    };

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        recognizer.handler.post(new Runnable() {
            @Override
            public void run() {
                initListener.onInit(0);
            }
        });
        return recognizer;
    }

    /**
     * "params" with null clears all parameters.
     */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        cancel();
        this.listener = listener;
        listening = true;
        handler.post(begin);
        handler.postDelayed(volume, 300);
        handler.postDelayed(end, 1500);
        return 0;
    }

    /**
     * Stops hearing: the speech heard so far is recognized at once.
     */
    public void stopListening() {
        if (listening) {
            handler.removeCallbacks(volume);
            handler.removeCallbacks(end);
            handler.post(end);
        }
    }

    public void cancel() {
        listening = false;
        handler.removeCallbacks(begin);
        handler.removeCallbacks(volume);
        handler.removeCallbacks(end);
    }

    public boolean destroy() {
        cancel();
        listener = null;
        return true;
    }

    private String result() {
        sn++;
        try {
            JSONObject word = new JSONObject().put("sc", 0).put("w", System.getProperty("broker.speech.text", "茅台"));
            JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", sn).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
