/******************************************************************************
 * Stand-in for the I2cLogger class of the separate i2c logging library, which
 * is not published. It gives the java.util.logging levels that the scheduler
 * framework passes to Logger.log.
 ******************************************************************************/
package com.i2c.utils.logging;

import java.util.logging.Level;

public class I2cLogger
{
	public static final Level FINEST = Level.FINEST;

	public static final Level CONFIG = Level.CONFIG;

	public static final Level INFO = Level.INFO;

	public static final Level WARNING = Level.WARNING;
}
