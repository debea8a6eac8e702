/*
 * Declares a presenter class with no fields or methods of its own.
 */
package com.belsalor.login.presenter;

public class LoginActivityPersenter {
}
