/*
 * Opens JDBC connections for subclasses through DriverManager, using the URL, user and password
 * held in BaseConstants, and logs each attempt through a shared logger.
 */
package com.i2c.schedulerframework.dao;

import com.i2c.schedulerframework.util.BaseConstants;
import com.i2c.utils.logging.I2cLogger;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Logger;

public class BaseDAO
{
	/**
	 * Static, so all subclasses log through this one named logger.
	 */
	protected static Logger baseLogger = Logger.getLogger("com.i2c.schedulerframework");

	/**************************************************************************
	 * This method opens a database connection from the settings in
	 * BaseConstants
	 * 
	 * @return Connection
	 * @exception java.sql.SQLException
	 **************************************************************************/
	protected Connection getConnection() throws SQLException
	{
		baseLogger.log(I2cLogger.FINEST, "BaseDAO --- getConnection --- Opening connection to --->" + BaseConstants.DB_URL);
		// Returns a new connection on each call; the caller owns it and must close it.
		return DriverManager.getConnection(BaseConstants.DB_URL, BaseConstants.DB_USER, BaseConstants.DB_PASSWORD);
	}
}
