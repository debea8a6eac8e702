// A stand-in for the iFlytek speech SDK's InitListener: told when the recognizer is ready (0).
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
