/*
 * Holds fixed mail, file and check-digit settings as constants, and deployment settings as public
 * statics that callers assign at start and that every reader in the process shares.
 */
package com.i2c.schedulerframework.util;

public class BaseConstants
{
	/**************************************************************************
	 * Mail settings
	 **************************************************************************/
	public static final String REPORT_FILE_TITLE = "Report";

	/**
	 * Splits stored mail text into lines: "Dear Team,~Hello" becomes two lines joined by the
	 * platform line separator.
	 */
	public static final String MAIL_MSG_DELIMETER_STRING = "~";

	public static final String DEFAULT_DELIMETER_STRING = ",";

	/**
	 * Two-digit year, then month, day, hour and minute, giving ten characters.
	 */
	public static final String ACH_DATE_TIME_FORMAT = "yyMMddHHmm";

	/**************************************************************************
	 * Luhn weights for the 15 digit body of a 16 digit card number
	 **************************************************************************/
	public static final String CHECK_DIGIT_STRING = "212121212121212";

	/**************************************************************************
	 * Deployment settings, set by the caller at start
	 **************************************************************************/
	public static String MAIL_SMTP = "localhost";

	/**
	 * With "S", checkPrimaryScheduler reports false while a server accepts connections on
	 * SCHEDULER_IP and SCHEDULER_PORT, and true once it stops; with "P" it reports true.
	 */
	public static String SCHEDULER_TYPE = "P";

	public static String SCHEDULER_IP = "localhost";

	public static int SCHEDULER_PORT;

	public static String DB_URL = null;

	public static String DB_USER = null;

	public static String DB_PASSWORD = null;
}
