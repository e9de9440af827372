/*
 * Checks ThreadServiceMailer against templates loaded once into a named in-memory H2 database,
 * with GreenMail receiving the mails. One test reads the template through a passed connection,
 * another through BaseConstants.DB_URL. Both reach the same data because the name matches and
 * DB_CLOSE_DELAY=-1 keeps it alive.
 */
package com.i2c.schedulerframework.mailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.i2c.schedulerframework.MailerExample;
import com.i2c.schedulerframework.util.BaseConstants;
import com.i2c.schedulerframework.util.CommonUtilities;
import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetup;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.logging.Logger;

import javax.mail.internet.MimeMessage;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;

public class ThreadServiceMailerTest
{
	@Rule
	public GreenMailRule greenMail = new GreenMailRule(new ServerSetup(25, "127.0.0.1", "smtp"));

	private static Connection con;

	private static Logger lgr = Logger.getLogger("test");

	/**
	 * Runs once for the class; the static connection stays open for all tests.
	 */
	@BeforeClass
	public static void loadTemplates() throws Exception
	{
		con = DriverManager.getConnection("jdbc:h2:mem:mailer;DB_CLOSE_DELAY=-1");
		Statement stmt = con.createStatement();
		stmt.execute("RUNSCRIPT FROM 'classpath:emails.sql'");
		stmt.execute("INSERT INTO emails VALUES ('JOB_FAILED', 'scheduler@example.com', 'ops@example.com,dev@example.com',"
				+ " 'Job failed', 'Dear Team,~A job failed.', 'Check the job.', 'Scheduler')");
		// A row with a null from address, used to trigger the refusal for missing mandatory
		// attributes.
		stmt.execute("INSERT INTO emails VALUES ('NO_FROM', null, 'ops@example.com', 'Job failed', null, 'Check.', null)");
	}

	@Test
	public void failureNotificationReachesEachRecipient() throws Exception
	{
		String trace = CommonUtilities.getStackTrace(new IllegalStateException("file missing"));
		assertTrue(new ThreadServiceMailer("JOB_FAILED", "Settlement", "127.0.0.1", "file missing", trace, con, lgr)
				.sendEmailNotification());

		assertTrue(greenMail.waitForIncomingEmail(10000, 1));
		MimeMessage[] received = greenMail.getReceivedMessages();
		// The two comma-separated TO addresses in the template each receive a copy.
		assertEquals(2, received.length);
		assertEquals("ops@example.com, dev@example.com", received[0].getHeader("To", ","));
		// The header splits on ~, then body, instance name, machine IP, exception message, stack
		// trace and footer follow, each separated by a blank line. CRLF from transport is
		// normalised to LF before comparing.
		assertEquals("Dear Team," + System.getProperty("line.separator") + "A job failed.\n\nCheck the job."
				+ "\n\nInstance Name: Settlement\n\nMachine IP: 127.0.0.1\n\nException Message: file missing"
				+ "\n\nStack Trace: " + trace + "\n\nScheduler",
				MailerExample.textOf(received[0]).replace("\r\n", "\n"));
	}

	@Test
	public void missingTemplateOrFromAddressIsRefused() throws Exception
	{
		// Pairs a template id with text the exception message must contain: no row for UNKNOWN, or
		// a null from address for NO_FROM.
		String[][] cases = { { "UNKNOWN", "No email Info" }, { "NO_FROM", "Mandatory Attributes" } };
		for (String[] refused : cases)
		{
			try
			{
				new ThreadServiceMailer(refused[0], "Settlement", "127.0.0.1", null, null, con, lgr).sendEmailNotification();
				// fail throws AssertionError, which is not an Exception, so the catch below does
				// not swallow it.
				fail(refused[0]);
			}
			catch (Exception e)
			{
				assertTrue(e.getMessage(), e.getMessage().contains(refused[1]));
			}
		}
	}

	@Test
	public void templateIsReadThroughTheDatabaseSettings() throws Exception
	{
		// Names the same in-memory database as loadTemplates. This static stays set for any later
		// test in the JVM.
		BaseConstants.DB_URL = "jdbc:h2:mem:mailer";
		assertTrue(new ThreadServiceMailer("JOB_FAILED", "Returns", "127.0.0.1", lgr).sendEmailNotification());

		assertTrue(greenMail.waitForIncomingEmail(10000, 1));
		assertTrue(MailerExample.textOf(greenMail.getReceivedMessages()[0]).contains("Instance Name: Returns"));
	}
}
