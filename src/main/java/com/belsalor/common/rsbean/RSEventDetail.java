/*
 * Response with one EventDetail as data and no toString override.
 */
package com.belsalor.common.rsbean;

public class RSEventDetail extends RSBase{

    public EventDetail data;

}
