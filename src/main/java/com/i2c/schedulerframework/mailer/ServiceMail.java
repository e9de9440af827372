/*
 * Sends one email through JavaMail on a separate thread. Callers first fill in the server, sender,
 * recipients, subject, body and optional attachment paths through the setters, then start the
 * thread or call postMail directly. run delegates to postMail, which builds a MimeMessage, adds
 * one attachment part per path (titled with a constant prefix plus the path's last segment from
 * getFileTitle), appends the body as a text part and sends it. Every field must be set before
 * sending starts, because postMail reads the fields with no locking.
 */
package com.i2c.schedulerframework.mailer;

import com.i2c.schedulerframework.util.BaseConstants;
import com.i2c.schedulerframework.util.CommonUtilities;

import java.io.File;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Extending Thread lets start() run postMail off the caller's thread, and a Thread can be started
 * only once, so each instance sends at most one message that way.
 */
public class ServiceMail extends Thread
{

	private String smtpServer = "";

	/**
	 * postMail reads this array's length without a null check, so a null here surfaces as a
	 * MessagingException; an empty array yields a message with no TO addresses.
	 */
	private String[] recipientsTO;

	/**
	 * Optional: when this is null or empty, postMail sets no CC header.
	 */
	private String[] recipientsCC;

	private String[] recipientsBCC;

	private String subject = "";

	private String message = "";
	
	private String  from= "";

	private String titleFile = null;

	/**
	 * Each entry is a filesystem path; null means the message carries only the text part.
	 */
	private String fileName[];

	/**************************************************************************
	 * This method sets file title
	 * 
	 * @param String
	 *          titleFile
	 **************************************************************************/
	public void setFileTitle(String titleFile)
	{
		this.titleFile = titleFile;
	}

	/**************************************************************************
	 * This method sets smtpServerName
	 * 
	 * @param String
	 *          smtpServer
	 **************************************************************************/
	public void setSMTPServer(String smtpServer)
	{
		this.smtpServer = smtpServer;
	}

	/**************************************************************************
	 * This method sets recipientsTO
	 * 
	 * @param String[]
	 *          recipientsTO
	 **************************************************************************/
	public void setRecipientsTO(String[] recipientsTO)
	{
		this.recipientsTO = recipientsTO;
	}

	/**************************************************************************
	 * This method sets recipientsCC
	 * 
	 * @param String[]
	 *          recipientsCC
	 **************************************************************************/
	public void setRecipientsCC(String[] recipientsCC)
	{
		this.recipientsCC = recipientsCC;
	}

	/**************************************************************************
	 * This method sets recipientsBCC
	 * 
	 * @param String[]
	 *          recipientsBCC
	 **************************************************************************/
	public void setRecipientsBCC(String[] recipientsBCC)
	{
		this.recipientsBCC = recipientsBCC;
	}

	/**************************************************************************
	 * This method sets subject
	 * 
	 * @param String
	 *          subject
	 **************************************************************************/
	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	/**************************************************************************
	 * This method sets from
	 * 
	 * @param String
	 *          from
	 **************************************************************************/
	public void setFrom(String from)
	{
		this.from = from;
	}

	/**************************************************************************
	 * This method sets message
	 * 
	 * @param String
	 *          message
	 **************************************************************************/
	public void setMessage(String message)
	{
		this.message = message;
	}

	/**************************************************************************
	 * This method sets fileName
	 * 
	 * @param String[]
	 *          fileName
	 **************************************************************************/
	public void setFileName(String[] fileName)
	{
		this.fileName = fileName;
	}

	/**************************************************************************
	 * This method contains code for thread
	 **************************************************************************/
	public void run()
	{
		try
		{
			System.out.println("[ServiceMail].[run] --- run method for sending email...");
			// Any failure from postMail is only printed to stderr here, so the thread ends quietly
			// and the caller gets no signal that sending failed.
			postMail();
		}
		catch (MessagingException ex)
		{
			System.err.println("[ServiceMail].[run] --- Messageing exception in sending email--->" + ex);
		}
		catch (Exception ex)
		{
			System.err.println("[ServiceMail].[run] --- Exception in sending email--->" + ex);
		}
	}

	/**************************************************************************
	 * This method prepares message for posting into Mail server
	 * 
	 * @param Nothing
	 * @return Nothing
	 * @exception javax.mail.MessagingException
	 **************************************************************************/
	public void postMail() throws MessagingException
	{
		// The single try covers the whole build and send, so even runtime errors such as a
		// NullPointerException from unset fields come out as MessagingException.
		try
		{
			boolean debug = false;

			/******************************************************************
			 * Create Properties, get Session It needs to set the mail.smtp.host
			 * Alternatively, you can use getInstance with a SMTP authenticator
			 * Get a Session object and set debug
			 ******************************************************************/
			Properties props = new Properties();
			props.put("mail.smtp.host", smtpServer);
			System.out.println("SMTP Server --->" + smtpServer);
			
            // getDefaultInstance returns one session shared across the JVM; once it exists, later
            // calls return that same session, so the host it holds is the one given when it was
            // first created.
            Session session = Session.getDefaultInstance(props, null);
			session.setDebug(debug);
			
            Message msg = new MimeMessage(session);

			/******************************************************************
			 * From Address
			 ******************************************************************/
			InternetAddress addressFrom = new InternetAddress(from);
			// The InternetAddress constructor parses the sender string and throws AddressException
			// on malformed input, which aborts the send.
			msg.setFrom(addressFrom);
			System.out.println("From Address : " + addressFrom);

			/******************************************************************
			 * To Address
			 ******************************************************************/
			InternetAddress[] addressTo = new InternetAddress[recipientsTO.length];
			// One InternetAddress per entry, so a single malformed recipient stops the whole
			// message rather than being skipped.
			for (int i = 0; i < recipientsTO.length; i++)
			{
				addressTo[i] = new InternetAddress(recipientsTO[i]);
				System.out.println("To addresse# + " + i + "  : " + addressTo[i]);
			}

			/******************************************************************
			 * Check for CC address
			 ******************************************************************/
			if (recipientsCC != null && recipientsCC.length > 0)
			{
				InternetAddress[] addressCC = new InternetAddress[recipientsCC.length];
				for (int i = 0; i < recipientsCC.length; i++)
				{
					addressCC[i] = new InternetAddress(recipientsCC[i]);
					System.out.println("CC addresse# + " + i + "  : " + addressCC[i]);
				}
				// Each setRecipients call replaces only the header for its own type, so setting CC
				// and BCC before TO has no effect on the result.
				msg.setRecipients(Message.RecipientType.CC, addressCC);
			}

			/******************************************************************
			 * Check for BCC address
			 ******************************************************************/
			if (recipientsBCC != null && recipientsBCC.length > 0)
			{
				InternetAddress[] addressBCC = new InternetAddress[recipientsBCC.length];
				for (int i = 0; i < recipientsBCC.length; i++)
				{
					addressBCC[i] = new InternetAddress(recipientsBCC[i]);
					System.out.println("BCC addresse# + " + i + "  : " + addressBCC[i]);
				}
				msg.setRecipients(Message.RecipientType.BCC, addressBCC);
			}

			/******************************************************************
			 * Set to address
			 ******************************************************************/
			msg.setRecipients(Message.RecipientType.TO, addressTo);

			/******************************************************************
			 * Custom header
			 ******************************************************************/
			msg.addHeader("MyHeaderName", "myHeaderValue");

			/******************************************************************
			 * Setting the Subject and Content Type
			 ******************************************************************/
			msg.setSubject(subject);
			msg.setSentDate(CommonUtilities.getMailSentDate());
			System.out.println("Subject : " + subject);

			msg.setContent(message, "text/plain");
			System.out.println("Message : " + message);

			String titleFileName = "";
			String FullFileName = "";

			/******************************************************************
			 * Create a Multipart with one part per attached file
			 ******************************************************************/
			Multipart multipart = new MimeMultipart();
			// With fileName null, the multipart holds just the text part added below.
			if (fileName != null)
			{
				System.out.println("File Name Array : " + fileName.length);
				for (int i = 0; i < fileName.length; i++)
				{
					FullFileName = fileName[i];
					// For example, "/data/reports/daily.csv" on a Unix host becomes
					// REPORT_FILE_TITLE + " daily.csv" as the name the recipient sees.
					titleFileName = BaseConstants.REPORT_FILE_TITLE + " " + getFileTitle(FullFileName);
					System.out.println("Title File Name -->" + titleFileName);
					// Neither the existence nor the readability of the file is checked here;
					// FileDataSource opens the file only when the message is written out, so a
					// missing file fails inside Transport.send.
					File fileData = new File(FullFileName);
					MimeBodyPart attachmentPart = new MimeBodyPart();
					FileDataSource fds = new FileDataSource(fileData);
					DataHandler dh = new DataHandler(fds);
					attachmentPart.setFileName(titleFileName);
					// The description carries the full local path, whereas the file name shown
					// above carries only the last segment.
					attachmentPart.setDescription("Attached File:" + fileName[i]);
					attachmentPart.setDisposition("attachment");
					attachmentPart.setDataHandler(dh);
					multipart.addBodyPart(attachmentPart);
				}
			}

			// create the text message part
			MimeBodyPart textPart = new MimeBodyPart();
			// Adding the text part after the attachments makes the body the last part of the
			// default multipart/mixed content.
			textPart.setText(message);
			multipart.addBodyPart(textPart);

			/******************************************************************
			 * Set the Multipart as content and send
			 ******************************************************************/
			msg.setContent(multipart);
			// The static Transport.send uses the message's own session, saves header changes,
			// connects to the configured host and sends to all TO, CC and BCC addresses.
			Transport.send(msg);
			System.out.println("Mail sent");

		}
		catch (Exception e)
		{
			System.out.println("Error in Mail class :" + e.toString());
			// Only the original exception's string is kept in the new message; it is not chained
			// as the cause, so its stack trace is lost.
			throw new MessagingException("Error in sending Email -->" + e);
		}
	}

	/**************************************************************************
	 * This method extracts file title
	 * 
	 * @param String
	 *          value
	 * @return String value
	 **************************************************************************/
	public String getFileTitle(String value)
	{
		try
		{
			System.out.println("[ServiceMail].[getFileTitle] File Title to be get --->" + value);
			// Splits only on the running platform's separator, so on Unix a path such as
			// "C:\\out\\a.txt" is returned whole.
			if (value != null && value.indexOf(File.separator) > -1)
			{
				// Keeps everything after the last separator: "/tmp/r/x.pdf" gives "x.pdf", while a
				// path ending in the separator gives an empty string.
				value = value.substring(value.lastIndexOf(File.separator) + 1, value.length());
			}
			System.out.println("[ServiceMail].[getFileTitle] Final File Title --->" + value);
		}
		catch (Exception e)
		{
			System.err.println("[ServiceMail].[getFileTitle] Exception in Getting File Title -->" + value);
		}

		// A null input comes back as null, which postMail's string concatenation turns into the
		// title REPORT_FILE_TITLE + " null".
		return (value);
	}
}
