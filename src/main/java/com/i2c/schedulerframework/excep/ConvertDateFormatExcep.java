/*
 * Checked exception carrying another exception as its cause, with no message of its own.
 */
package com.i2c.schedulerframework.excep;

public class ConvertDateFormatExcep extends Exception
{
	public ConvertDateFormatExcep(Exception cause)
	{
		super(cause);
	}
}
