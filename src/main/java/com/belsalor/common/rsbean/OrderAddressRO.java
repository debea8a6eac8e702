/*
 * Holds a delivery address for an order, with contact, phone, postal code, region levels, street
 * and detail line all kept as strings; toString prints each field.
 */
package com.belsalor.common.rsbean;

public class OrderAddressRO {

	/**
	 * Any field left unset prints as null in toString.
	 */
	public String addressId;
	public String contact;
	public String mobileNo;
	public String zipCode;
	public String province;
	public  String city;
	public String county;
	public String street;
	public String detailAddress;

	@Override
	public String toString() {
		return "OrderAddressRO{" +
				"addressId='" + addressId + '\'' +
				", contact='" + contact + '\'' +
				", mobileNo='" + mobileNo + '\'' +
				", zipCode='" + zipCode + '\'' +
				", province='" + province + '\'' +
				", city='" + city + '\'' +
				", county='" + county + '\'' +
				", street='" + street + '\'' +
				", detailAddress='" + detailAddress + '\'' +
				'}';
	}
}
