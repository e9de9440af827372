package com.i2c.schedulerframework.dao;

import com.i2c.schedulerframework.util.CommonUtilities;
import com.i2c.utils.logging.I2cLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

public class MailMsgDAO extends BaseDAO
{
	private String emailID = null;

	public MailMsgDAO(String emailID)
	{
		this.emailID = emailID;
	}

	/**************************************************************************
	 * This method reads the mail template of the email id from the emails
	 * table: from address, to addresses, subject, header, body and footer
	 * 
	 * @param Connection
	 *          dbConn, or null to open one from the BaseConstants settings
	 * @return Vector of the six values, empty when there is no such row
	 * @exception java.lang.Exception
	 **************************************************************************/
	public Vector getMailInfo(Connection dbConn) throws Exception
	{
		Vector info = new Vector();
		Connection con = dbConn;
		Statement stmt = null;
		ResultSet rs = null;

		try
		{
			baseLogger.log(I2cLogger.FINEST, "MailMsgDAO --- getMailInfo --- Email ID --->" + emailID);
			if (con == null)
				con = getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery("SELECT from_address, to_address, subject, msg_header, msg_body, msg_footer FROM emails"
					+ " WHERE email_id = " + CommonUtilities.convertValidValue(emailID));
			if (rs.next())
			{
				for (int i = 1; i <= 6; i++)
					info.addElement(rs.getString(i));
			}
		}
		catch (Exception e)
		{
			baseLogger.log(I2cLogger.WARNING, "MailMsgDAO --- getMailInfo --- Exception in getting mail info --->" + e);
			throw e;
		}
		finally
		{
			if (null != rs) rs.close();
			if (null != stmt) stmt.close();
			if (null == dbConn && null != con) con.close();
		}
		return info;
	}
}
