/*
 * Holds one street's id and name as a serializable value; isCurrent starts false and changes only
 * through setCurrent or direct field access.
 */
package com.belsalor.personinfo.register;

import java.io.Serializable;

public class StreetOrg implements Serializable
{

	public String streetId;
	public String streetName;
	public boolean isCurrent;

	public StreetOrg(String streetId, String streetName)
	{
		this.streetId = streetId;
		this.streetName = streetName;
		isCurrent = false;
	}

	public void setCurrent(boolean current)
	{
		isCurrent = current;
	}

	@Override
	public String toString()
	{
		return "StreetOrg{" +
				"streetId='" + streetId + '\'' +
				", streetName='" + streetName + '\'' +
				'}';
	}
}
