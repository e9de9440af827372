/*
 * Checked exception whose message joins the code and text, e.g. code 5 and "bad" give "5 --- bad".
 */
package com.i2c.schedulerframework.excep;

public class InvalidFieldValueExcep extends Exception
{
	public InvalidFieldValueExcep(int errorCode, String message)
	{
		super(errorCode + " --- " + message);
	}
}
