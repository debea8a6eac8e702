/*
 * Callbacks a view implements to show a text hint or report an error type.
 */
package com.belsalor.common.base;

/**
 * View基类，显示提示文字
 */
public interface BaseView {

	void onShowToast(String text);

	void onError(int errType);

}
