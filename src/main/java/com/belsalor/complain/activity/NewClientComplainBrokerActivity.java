/*
 * Declares an empty class that holds no fields, methods or behavior.
 */
package com.belsalor.complain.activity;

public class NewClientComplainBrokerActivity {
}
