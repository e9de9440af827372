package com.i2c.schedulerframework.mailer;

import com.i2c.schedulerframework.util.BaseConstants;
import com.i2c.schedulerframework.util.CommonUtilities;
import com.i2c.utils.logging.I2cLogger;

import java.util.logging.Logger;

public class AdminMailService extends ServiceMail
{
	/**************************************************************************
	 * This constructor prepares a plain text mail to the comma separated TO
	 * list, sent through BaseConstants.MAIL_SMTP when the thread starts
	 **************************************************************************/
	public AdminMailService(String message, String subject, String to, String from, Logger lgr)
	{
		lgr.log(I2cLogger.FINEST, "AdminMailService --- Preparing mail --- From--->" + from + "<--TO--->" + to);
		setSMTPServer(BaseConstants.MAIL_SMTP);
		setRecipientsTO(CommonUtilities.convertStringArray(to, BaseConstants.DEFAULT_DELIMETER_STRING));
		setSubject(subject);
		setMessage(message);
		setFrom(from);
	}
}
