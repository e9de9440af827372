/*
 * Sends report mails through a GreenMail server on port 25 and reads back what arrived. One test
 * checks the CC header, the attachment names and the text. The other checks that a malformed from
 * address makes postMail throw.
 */
package com.i2c.schedulerframework.mailer;

import static org.junit.Assert.assertEquals;

import com.i2c.schedulerframework.MailerExample;
import com.i2c.schedulerframework.util.BaseConstants;
import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServiceMailTest
{
	/**
	 * The rule starts a fresh server before each test and stops it after, so messages from one
	 * test are not seen by the next.
	 */
	@Rule
	public GreenMailRule greenMail = new GreenMailRule(new ServerSetup(25, "127.0.0.1", "smtp"));

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void reportMailCarriesBothFilesAndTheText() throws Exception
	{
		File settlement = folder.newFile("settlement.csv");
		File returns = folder.newFile("returns.csv");
		ServiceMail mail = new ServiceMail();
		mail.setSMTPServer(BaseConstants.MAIL_SMTP);
		mail.setFrom("scheduler@example.com");
		mail.setRecipientsTO(new String[] { "reports@example.com" });
		mail.setRecipientsCC(new String[] { "audit@example.com" });
		mail.setSubject("Daily reports");
		mail.setMessage("Reports attached");
		mail.setFileName(new String[] { settlement.getPath(), returns.getPath() });
		mail.postMail();

		MimeMessage[] received = greenMail.getReceivedMessages();
		// GreenMail keeps one copy per recipient, so one TO and one CC address give two messages.
		assertEquals(2, received.length);
		assertEquals("audit@example.com", received[0].getHeader("Cc")[0]);
		// Attachment names are expected to carry a "Report " prefix and to come before the message
		// text.
		assertEquals("Attachment: Report settlement.csv\nAttachment: Report returns.csv\nReports attached",
				MailerExample.textOf(received[0]));
	}

	@Test(expected = MessagingException.class)
	public void malformedAddressIsRefused() throws Exception
	{
		ServiceMail mail = new ServiceMail();
		mail.setSMTPServer(BaseConstants.MAIL_SMTP);
		// The double @ makes the address unparseable, and no recipients are set at all.
		mail.setFrom("scheduler@@example.com");
		mail.postMail();
	}
}
