/*
 * Exercises CommonUtilities on dates, padding, check digits, query literals, database options,
 * file moves, machine IP, log levels and the primary-scheduler check. Each test uses fixed inputs
 * and expected outputs. The last test changes BaseConstants statics shared across the JVM and sets
 * SCHEDULER_TYPE back to "P" at its end.
 */
package com.i2c.schedulerframework.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.i2c.schedulerframework.excep.ConvertDateFormatExcep;
import com.i2c.schedulerframework.excep.InvalidFieldValueExcep;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommonUtilitiesTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void datesAreConvertedAddedAndCompared() throws Exception
	{
		// Arguments are target format, source format, then value.
		assertEquals("12/11/2026", CommonUtilities.convertDateFormat("MM/dd/yyyy", "yyyy-MM-dd", "2026-12-11"));
		// Three days past the 30th of a 31-day month rolls into the next month, giving the 2nd.
		assertEquals("2026-02-02", CommonUtilities.addDaysInDate("yyyy-MM-dd", "2026-01-30", "3", "yyyy-MM-dd"));
		// 90 minutes is 5,400,000 milliseconds.
		assertEquals(90 * 60 * 1000L,
				CommonUtilities.calculateTimeDifference("2026-12-11 10:00", "2026-12-11 11:30", "yyyy-MM-dd HH:mm"));
	}

	@Test
	public void invalidDatesAreRefused() throws Exception
	{
		// A day the month lacks is refused rather than rolled over.
		assertFalse(CommonUtilities.dateValidator("yyyy-MM-dd", "2026-02-30"));
		try
		{
			// The value does not match the source format yyyy-MM-dd, so conversion throws.
			CommonUtilities.convertDateFormat("MM/dd/yyyy", "yyyy-MM-dd", "12/11/2026");
			fail();
		}
		catch (ConvertDateFormatExcep e)
		{
		}
	}

	@Test
	public void fieldsArePaddedAndValuesQuoted() throws Exception
	{
		// true pads on the left to width 6; false pads on the right.
		assertEquals("000042", CommonUtilities.addCharPadding("42", "0", 6, true).toString());
		assertEquals("AB   ", CommonUtilities.addCharPadding(new StringBuffer("AB"), " ", 5, false).toString());
		// With weights 212121212121212 the products sum to 8 + 7 + 14 = 29, so the check digit is
		// 1, completing 4111111111111111.
		assertEquals("1", CommonUtilities.calcCheckDigit("411111111111111"));
		assertEquals("1234.50", CommonUtilities.convertTwoZero("1234.5"));
		assertEquals("1234.00", CommonUtilities.convertTwoZero("1234"));

		StringBuffer query = new StringBuffer();
		CommonUtilities.buildQueryInfo(query, "O'Brien", false);
		CommonUtilities.buildQueryInfo(query, null, true);
		// Single quotes are doubled inside literals, null is written bare, and successive values
		// are joined by a comma.
		assertEquals("'O''Brien',null", query.toString());

		assertEquals("Dear Team," + System.getProperty("line.separator") + "Hello",
				CommonUtilities.emailTokenizer("Dear Team,~Hello", BaseConstants.MAIL_MSG_DELIMETER_STRING));
	}

	@Test(expected = InvalidFieldValueExcep.class)
	public void overlongFieldIsRefused() throws Exception
	{
		// Seven characters exceed the width of 6; the last argument names the field.
		CommonUtilities.addCharPadding("1234567", "0", 6, true, "Batch Number");
	}

	@Test
	public void optionsAreReadFromAQuery() throws Exception
	{
		// Without DB_CLOSE_DELAY this database vanishes on close, which is safe here because the
		// options are already read.
		Connection con = DriverManager.getConnection("jdbc:h2:mem:options");
		Statement stmt = con.createStatement();
		stmt.execute("CREATE TABLE states (code VARCHAR(2), name VARCHAR(20))");
		stmt.execute("INSERT INTO states VALUES ('NY', 'New York')");

		ArrayList options = CommonUtilities.getCollection(con, "SELECT code, name FROM states", "Select a state");
		con.close();
		assertEquals(2, options.size());
		// The first entry pairs an empty value with the prompt text, and each row then becomes a
		// {code, name} array.
		assertArrayEquals(new String[] { "", "Select a state" }, (String[]) options.get(0));
		assertArrayEquals(new String[] { "NY", "New York" }, (String[]) options.get(1));
	}

	@Test
	public void fileIsMovedIntoANewFolder() throws Exception
	{
		File report = folder.newFile("report.csv");
		File archive = new File(folder.getRoot(), "archive/2026");
		// The nested archive folder does not exist yet and is created by the move.
		assertTrue(CommonUtilities.moveFileToThisFolder(report.getPath(), archive.getPath(), "report-1211.csv"));
		assertTrue(new File(archive, "report-1211.csv").exists());
		assertFalse(report.exists());

		File inbox = new File(folder.getRoot(), "inbox");
		CommonUtilities.createFolder(inbox.getPath());
		assertTrue(inbox.isDirectory());
	}

	@Test
	public void machineIPAndLogLevels() throws Exception
	{
		CommonUtilities.setMachineIP();
		// setMachineIP is called first so that getMachineIP has a value.
		assertEquals(InetAddress.getLocalHost().getHostAddress(), CommonUtilities.getMachineIP());

		Level[] levels = { Level.SEVERE, Level.WARNING, Level.INFO, Level.CONFIG, Level.FINE, Level.FINER, Level.FINEST };
		for (int i = 1; i <= 7; i++)
			assertEquals(levels[i - 1], CommonUtilities.getLogLevel(i));
		// Levels 1 to 7 map SEVERE through FINEST, and 0 falls back to FINE.
		assertEquals(Level.FINE, CommonUtilities.getLogLevel(0));
	}

	@Test
	public void secondarySchedulerRunsOnlyWhenThePrimaryIsDown() throws Exception
	{
		ServerSocket primary = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		BaseConstants.SCHEDULER_TYPE = "S";
		BaseConstants.SCHEDULER_IP = primary.getInetAddress().getHostAddress();
		BaseConstants.SCHEDULER_PORT = primary.getLocalPort();
		assertFalse(CommonUtilities.checkPrimaryScheduler());

		primary.close();
		// Once the socket is closed the connection is refused, so a secondary may run.
		assertTrue(CommonUtilities.checkPrimaryScheduler());

		// Restores "P" for later tests, and with "P" the check is true regardless of the port.
		BaseConstants.SCHEDULER_TYPE = "P";
		assertTrue(CommonUtilities.checkPrimaryScheduler());
	}
}
