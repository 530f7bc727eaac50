/*
 * Tab identifiers with fixed int codes; toString returns the code as text, for example "2".
 */
package com.belmetor.xfit.ui;

public enum ActivityTabType
{
	PedoTab(0),
	UserSetting(2);

	private int code;

	private ActivityTabType(int nCode)
	{
		code = nCode;
	}

	public int getValue()
	{
		return code;
	}

	public String toString()
	{
		return String.valueOf(code);
	}
}
