/*
 * Declares an empty presenter class with no fields or methods.
 */
package com.belsalor.terminal.presenter;

public class TerminalFragmentPersenter {
}
