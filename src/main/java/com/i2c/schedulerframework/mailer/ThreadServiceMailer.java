/*
 * Builds a notification email from a stored mail record and sends it. The record is fetched by
 * email id through MailMsgDAO using the held connection. sendEmailNotification calls getMailInfo,
 * joins the record's header, body and footer with this object's own fields in prepareMessage, and
 * then sends. If isHTMLText is set, the mail goes out through JavaMail in sendHTMLMessage;
 * otherwise the text is handed to an AdminMailService that is started. The constructor used
 * decides which extra sections appear: an additional message, or an exception message with a stack
 * trace.
 */
package com.i2c.schedulerframework.mailer;

import com.i2c.schedulerframework.dao.MailMsgDAO;
import com.i2c.schedulerframework.util.BaseConstants;
import com.i2c.schedulerframework.util.CommonUtilities;
import com.i2c.utils.logging.I2cLogger;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Logger;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class ThreadServiceMailer
{
	/**
	 * Key for the mail record lookup; it is also appended to the exception text when sending
	 * fails.
	 */
	private String emailID = null;

	private String instanceName = null;

	private String machineIP = null;

	private String exceptionMsg = null;

	private String stackTrace = null;

	private String additionalMessage = null;

	/**
	 * Chooses the HTML path in sendEmailNotification; every constructor sets it to false.
	 */
	private boolean isHTMLText = false;

	/**
	 * Passed unchanged to MailMsgDAO.getMailInfo; the four-argument constructor leaves it null.
	 */
	private Connection dbConn = null;

	private Logger lgr = null;

	/**
	 * Body gets header, body, instance name, machine IP and footer only, since the additional,
	 * exception and trace fields stay null.
	 */
	public ThreadServiceMailer(String emailID, String instanceName, String machineIP, Logger lgr)
	{
		this.emailID = emailID;
		this.instanceName = instanceName;
		this.machineIP = machineIP;
		this.additionalMessage = null;
		this.exceptionMsg = null;
		this.stackTrace = null;
		this.isHTMLText = false;
		this.lgr = lgr;
	}

	/**
	 * A non-null additionalMessage, even an empty one, suppresses the instance name line in
	 * prepareMessage.
	 */
	public ThreadServiceMailer(String emailID, String instanceName, String machineIP, String additionalMessage,
			Connection dbConn, Logger lgr)
	{
		this.emailID = emailID;
		this.instanceName = instanceName;
		this.machineIP = machineIP;
		this.additionalMessage = additionalMessage;
		this.exceptionMsg = null;
		this.stackTrace = null;
		this.isHTMLText = false;
		this.dbConn = dbConn;
		this.lgr = lgr;
	}

	/**
	 * Exception message and stack trace are added after machine IP; instance name is kept because
	 * additionalMessage is null.
	 */
	public ThreadServiceMailer(String emailID, String instanceName, String machineIP, String exceptionMsg,
			String stackTrace, Connection dbConn, Logger lgr)
	{
		this.emailID = emailID;
		this.instanceName = instanceName;
		this.machineIP = machineIP;
		this.exceptionMsg = exceptionMsg;
		this.stackTrace = stackTrace;
		this.additionalMessage = null;
		this.isHTMLText = false;
		this.dbConn = dbConn;
		this.lgr = lgr;
	}

	/**
	 * Returns true or throws; no path returns false. True means the mail was handed off: the plain
	 * path only starts AdminMailService, and the HTML path logs its own send errors without
	 * rethrowing.
	 */
	public boolean sendEmailNotification() throws Exception
	{
		boolean isSent = false;
		AdminMailService mailSender = null;
		Vector mailInfo = null;
		String fromAddress = null;
		String toAddress = null;
		String subject = null;
		String msgHdr = null;
		String msgBdy = null;
		String msgFtr = null;
		String mailMsg = null;

		lgr.log(I2cLogger.FINEST, "ThreadServiceMailer --- Method for sending mail Message --->");

		mailInfo = getMailInfo();

		lgr.log(I2cLogger.FINEST, "ThreadServiceMailer --- Method for sending mail Message --- Mail Info size got --->"
				+ (mailInfo != null ? mailInfo.size() : 0));

		// Record positions are 0 from, 1 to, 2 subject, 3 header, 4 body, 5 footer; a null element
		// leaves that local null.
		if (mailInfo != null && mailInfo.size() > 0)
		{
			if (mailInfo.elementAt(0) != null)
				fromAddress = mailInfo.elementAt(0).toString().trim();
			if (mailInfo.elementAt(1) != null)
				toAddress = mailInfo.elementAt(1).toString().trim();
			if (mailInfo.elementAt(2) != null)
				subject = mailInfo.elementAt(2).toString().trim();
			if (mailInfo.elementAt(3) != null)
				msgHdr = mailInfo.elementAt(3).toString().trim();
			if (mailInfo.elementAt(4) != null)
				msgBdy = mailInfo.elementAt(4).toString().trim();
			if (mailInfo.elementAt(5) != null)
				msgFtr = mailInfo.elementAt(5).toString().trim();

			lgr.log(I2cLogger.FINEST,
					"ThreadServiceMailer --- Method for sending mail Message --- Mail Info got --- From--->" + fromAddress
							+ "<--TO--->" + toAddress + "<--Subject--->" + subject + "<--Msg Hdr--->" + msgHdr + "<--Msg Body--->"
							+ msgBdy + "<--Msg Ftr--->" + msgFtr);

			mailMsg = prepareMessage(msgHdr, msgBdy, msgFtr);

			lgr.log(I2cLogger.FINEST, "ThreadServiceMailer --- Method for sending mail Message --- Final Msg Built");

			// Subject is not required. mailMsg can be non-empty from the machine IP or instance
			// name lines alone, even with no body in the record.
			if (fromAddress != null && fromAddress.trim().length() > 0 && toAddress != null
					&& toAddress.trim().length() > 0 && mailMsg != null && mailMsg.trim().length() > 0)
			{
				lgr.log(I2cLogger.FINEST, "ThreadServiceMailer --- Method for sending mail Message --- Sending Mail Message");

				if (this.isHTMLText)
					this.sendHTMLMessage(fromAddress, toAddress, subject, mailMsg);
				else
				{
					// The service is started with start() and its outcome is not awaited here.
					mailSender = new AdminMailService(mailMsg, subject, toAddress, fromAddress, lgr);
					mailSender.start();
				}

				isSent = true;
			}
			else
			{
				lgr
						.log(
								I2cLogger.WARNING,
								"ThreadServiceMailer --- Method for sending mail Message --- Mandatory Attributes for sending email are missing --- Cannot Send email");

				// Reached when the from or to address is blank or the built message is empty.
				throw (new Exception("Payee Service --- Mandatory Attributes for sending email are missing --- Cannot Send email--->"
						+ emailID));
			}
		}
		else
		{
			lgr
					.log(
							I2cLogger.WARNING,
							"ThreadServiceMailer --- Method for sending mail Message --- Cannot Send email -- No email Info is found in emails table for email id---> "
									+ emailID);

			throw (new Exception(
					"Payee Service --- Cannot Send email -- No email Info is found in emails table for email id---> "
							+ emailID));
		}

		return isSent;
	}

	private String prepareMessage(String msgHdr, String msgBody, String msgFtr)
	{
		StringBuffer message = new StringBuffer();

		if (msgHdr != null && msgHdr.trim().length() > 0)
		{
			// Only the header goes through emailTokenizer with MAIL_MSG_DELIMETER_STRING; body and
			// footer are appended as fetched.
			msgHdr = CommonUtilities.emailTokenizer(msgHdr, BaseConstants.MAIL_MSG_DELIMETER_STRING);
			message.append(msgHdr);
			lgr.log(I2cLogger.FINEST, "ThreadServiceMailer --- Mail Msg build so far --->" + message);
		}

		if (msgBody != null && msgBody.trim().length() > 0)
		{
			message.append("\n\n");
			message.append(msgBody);
			lgr.log(I2cLogger.FINEST, "ThreadServiceMailer --- Mail Msg build so far --->" + message);
		}

		// Instance name appears only when no additional message was given.
		if (additionalMessage == null)
		{
			if (instanceName != null && instanceName.trim().length() > 0)
			{
				message.append("\n\n");
				message.append("Instance Name: " + instanceName);
				lgr.log(I2cLogger.FINEST, "ThreadServiceMailer --- Mail Msg build so far --->" + message);
			}
		}

		if (machineIP != null && machineIP.trim().length() > 0)
		{
			message.append("\n\n");
			message.append("Machine IP: " + machineIP);
			lgr.log(I2cLogger.FINEST, "ThreadServiceMailer --- Mail Msg build so far --->" + message);
		}

		// Checks length() without trim, so a whitespace-only additional message is still appended.
		if (additionalMessage != null && additionalMessage.length() > 0)
		{
			message.append("\n\n");
			message.append(additionalMessage);
			lgr.log(I2cLogger.FINEST, "ThreadServiceMailer --- Mail Msg build so far --->" + message);
		}

		if (exceptionMsg != null && exceptionMsg.trim().length() > 0)
		{
			message.append("\n\n");
			message.append("Exception Message: " + exceptionMsg);
			lgr.log(I2cLogger.FINEST, "ThreadServiceMailer --- Mail Msg build so far --->" + message);
		}

		if (stackTrace != null && stackTrace.trim().length() > 0)
		{
			message.append("\n\n");
			message.append("Stack Trace: " + stackTrace);
			lgr.log(I2cLogger.FINEST, "ThreadServiceMailer --- Mail Msg build so far --->" + message);
		}

		if (msgFtr != null && msgFtr.trim().length() > 0)
		{
			message.append("\n\n");
			message.append(msgFtr);

			lgr.log(I2cLogger.FINEST, "ThreadServiceMailer --- Mail Msg build so far --->" + message);
		}

		return message.toString();
	}

	/**
	 * Any exception from the DAO is logged and swallowed. info then stays null, and
	 * sendEmailNotification reports that as no record found.
	 */
	private Vector getMailInfo()
	{
		Vector info = null;
		MailMsgDAO mailHnd = null;

		try
		{
			lgr.log(I2cLogger.FINEST, "ThreadServiceMailer --- Method for getting mail info for email id --->" + emailID);

			mailHnd = new MailMsgDAO(emailID);
			info = mailHnd.getMailInfo(dbConn);

			lgr.log(I2cLogger.FINEST, "ThreadServiceMailer --- Vector size of mail info --->" + info.size());
		}
		catch (Exception ex)
		{
			lgr.log(I2cLogger.WARNING, "ThreadServiceMailer --- Excpetion in getting mail info --->" + ex);
		}

		return info;
	}

	/**
	 * The to string is split on DEFAULT_DELIMETER_STRING, and each part becomes a separate TO
	 * recipient. Any failure, whether a bad address, a session problem or a transport error, is
	 * logged and not rethrown.
	 */
	private void sendHTMLMessage(String from, String to, String subject, String msg)
	{
		boolean debug = false;
		String[] recipientsTO = null;
		Date mailSentDate = null;

		try
		{

			lgr.log(I2cLogger.FINEST, " ThreadServiceMailer --- sendHTMLMessage ---  Method for sending HTML success notification");

			lgr
					.log(I2cLogger.FINEST,
							" ThreadServiceMailer --- sendHTMLMessage ---  Info received --- From--->" + from + "<--To--->" + to
									+ "<--Subject--->" + subject + "<---Message--->" + msg);

			recipientsTO = CommonUtilities.convertStringArray(to, BaseConstants.DEFAULT_DELIMETER_STRING);

			/******************************************************************
			 * Create Properties, get Session It needs to set the mail.smtp.host
			 * Alternatively, you can use getInstance with a SMTP authenticator
			 * Get a Session object and set debug
			 ******************************************************************/
			Properties props = new Properties();
			props.put("mail.smtp.host", BaseConstants.MAIL_SMTP);

			// getDefaultInstance returns the JVM-wide default session, so these props only take
			// effect when that session is first created.
			Session session = Session.getDefaultInstance(props, null);
			session.setDebug(debug);

			/******************************************************************
			 * Create a Mail
			 ******************************************************************/
			Message mailMsg = new MimeMessage(session);

			/******************************************************************
			 * From Address
			 ******************************************************************/
			InternetAddress addressFrom = new InternetAddress(from);
			mailMsg.setFrom(addressFrom);

			/******************************************************************
			 * To Address
			 ******************************************************************/
			InternetAddress[] addressTo = new InternetAddress[recipientsTO.length];
			for (int i = 0; i < recipientsTO.length; i++)
				addressTo[i] = new InternetAddress(recipientsTO[i]);
			// All recipients share one message, so each sees the full TO list.
			mailMsg.setRecipients(Message.RecipientType.TO, addressTo);

			/******************************************************************
			 * Setting the Subject and Content Type
			 ******************************************************************/
			mailMsg.setSubject(subject);

			// Content is sent as text/html.
			mailMsg.setContent(msg, "text/html");

			// The sent date is set only when getMailSentDate returns non-null.
			mailSentDate = getMailSentDate();

			if (mailSentDate != null)
				mailMsg.setSentDate(mailSentDate);

			Transport.send(mailMsg);
		}
		catch (Exception ex)
		{
			lgr.log(I2cLogger.WARNING,
					" ThreadServiceMailer --- sendHTMLMessage ---  Exception in sending success email notification--> " + ex);
		}
	}

	/**
	 * Formats the current time with ACH_DATE_TIME_FORMAT, then parses that string back with a
	 * default-pattern SimpleDateFormat. A blank string or any exception yields null, and the
	 * caller then skips setting the date.
	 */
	private Date getMailSentDate()
	{
		Date sentDate = null;
		SimpleDateFormat sdf = new SimpleDateFormat();
		String date = null;

		try
		{
			date = CommonUtilities.getCurrentFormatDateTime(BaseConstants.ACH_DATE_TIME_FORMAT);

			if (date != null && date.trim().length() > 0)
			{
				sentDate = sdf.parse(date);

				lgr.log(I2cLogger.FINEST, " ThreadServiceMailer --- getMailSentDate --- Got Sent Mail Date--> " + sentDate);
			}
		}
		catch (Exception ex)
		{
			lgr
					.log(I2cLogger.WARNING,
							" ThreadServiceMailer --- getMailSentDate --- Exception in getting Sent Mail Date--> " + ex);
		}

		return sentDate;
	}
}
