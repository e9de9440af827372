/*
 * Starts GreenMail and an in-memory H2 database, then sends two mails. The failure notice is built
 * by ThreadServiceMailer from a stored template, and the report mail is a ServiceMail assembled by
 * hand with an attachment. The mails are then waited for and printed through textOf.
 * BaseConstants.MAIL_SMTP is a shared static, so it is set before either mail is built.
 */
package com.i2c.schedulerframework;

import com.i2c.schedulerframework.mailer.ServiceMail;
import com.i2c.schedulerframework.mailer.ThreadServiceMailer;
import com.i2c.schedulerframework.util.BaseConstants;
import com.i2c.schedulerframework.util.CommonUtilities;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.logging.Logger;

import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;

/******************************************************************************
 * Sends a failure notification and a report mail as a scheduler job does,
 * to GreenMail on 127.0.0.1:25 with the templates in an H2 database, and
 * prints what GreenMail received
 ******************************************************************************/
public class MailerExample
{
	public static void main(String[] args) throws Exception
	{
		GreenMail greenMail = new GreenMail(new ServerSetup(25, "127.0.0.1", "smtp"));
		greenMail.start();
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive until the JVM exits, even when no
		// connection is open.
		Connection con = DriverManager.getConnection("jdbc:h2:mem:example;DB_CLOSE_DELAY=-1");
		try
		{
			Statement stmt = con.createStatement();
			stmt.execute("RUNSCRIPT FROM 'classpath:emails.sql'");
			// The ~ in the stored text becomes a line break in the sent mail.
			stmt.execute("INSERT INTO emails VALUES ('JOB_FAILED', 'scheduler@example.com', 'ops@example.com',"
					+ " 'Job failed', 'Dear Team,~A scheduled job failed.', 'Please check the job.', 'Scheduler')");
			BaseConstants.MAIL_SMTP = "127.0.0.1";

			Exception failure = new IllegalStateException("settlement file not found");
			// The open connection is passed in, so the template is read from this database without
			// setting BaseConstants.DB_URL.
			new ThreadServiceMailer("JOB_FAILED", "Settlement", "127.0.0.1", failure.getMessage(),
					CommonUtilities.getStackTrace(failure), con, Logger.getLogger("example"))
					.sendEmailNotification();

			// FileWriter throws if the target directory does not exist.
			File report = new File("target", "daily-report.csv");
			FileWriter writer = new FileWriter(report);
			writer.write("card,amount\n4111111111111111,10.00\n");
			writer.close();
			ServiceMail mail = new ServiceMail();
			mail.setSMTPServer(BaseConstants.MAIL_SMTP);
			mail.setFrom("scheduler@example.com");
			mail.setRecipientsTO(new String[] { "reports@example.com" });
			mail.setSubject("Daily report");
			mail.setMessage("The daily report is attached.");
			mail.setFileName(new String[] { report.getPath() });
			mail.postMail();

			// Waits until two mails arrive or ten seconds pass. The result is not checked, so the
			// loop prints whatever arrived.
			greenMail.waitForIncomingEmail(10000, 2);
			for (Message msg : greenMail.getReceivedMessages())
			{
				System.out.println("==== Subject: " + msg.getSubject());
				System.out.println("To: " + msg.getHeader("To")[0]);
				System.out.println(textOf(msg));
			}
		}
		finally
		{
			con.close();
			greenMail.stop();
		}
	}

	/**************************************************************************
	 * Returns the text part of a received mail, and the names of its
	 * attachments
	 **************************************************************************/
	public static String textOf(Message msg) throws Exception
	{
		StringBuffer text = new StringBuffer();
		// Assumes every received mail is multipart; a plain text mail would fail this cast.
		Multipart multipart = (Multipart) msg.getContent();
		for (int i = 0; i < multipart.getCount(); i++)
		{
			BodyPart part = multipart.getBodyPart(i);
			// An attachment adds only its file name line. Any other part adds its content with no
			// separator, so the report mail reads "Attachment: ..." followed directly by its text.
			if (Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition()))
				text.append("Attachment: " + part.getFileName() + "\n");
			else
				text.append(part.getContent());
		}
		return text.toString();
	}
}
