/*
 * Static helpers for a scheduler: date parsing, formatting and arithmetic through
 * SimpleDateFormat, building SQL literal lists, fixed-width padding and check digits, loading
 * option lists over JDBC, moving files, caching the host IP, mapping numeric log levels, and
 * deciding whether a secondary scheduler should take over from the primary. Most helpers catch
 * their own exceptions, log them through the shared baseLogger and return a fallback such as the
 * input unchanged, "", -1, null or false, so callers must check results rather than rely on
 * exceptions. The only shared state is MACHINE_IP, which stays null until setMachineIP has run
 * successfully.
 */
package com.i2c.schedulerframework.util;

import com.i2c.schedulerframework.dao.BaseDAO;
import com.i2c.schedulerframework.excep.ConvertDateFormatExcep;
import com.i2c.schedulerframework.excep.InvalidFieldValueExcep;
import com.i2c.utils.logging.I2cLogger;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Common Utilities
 */
public class CommonUtilities extends BaseDAO {

	public boolean executeUpdate(String query) throws Exception
    {
        return true;
    }



	public boolean executeInsert(String query) throws Exception{
		return true;
	}
	public ArrayList executeSelect(String query) throws Exception{
		return null;
	}

    /**
     * Parses date with sourceformat, adds days (parsed as an int and possibly negative) in units
     * of timeField, which is a Calendar field constant such as Calendar.MONTH, then formats with
     * finalFormat. On any parse or number failure it logs and returns date unchanged, so a result
     * equal to the input can mean failure.
     */
    public static String calulateDateInfo(String sourceformat,String  date,String  days,String  finalFormat,int timeField)
    {
        String newDate = date;
        SimpleDateFormat sdf = null;
        GregorianCalendar calcDate = null;
        try
        {
            baseLogger.log(I2cLogger.FINEST,"Original Date -->" + date +"<-- Days -->" + days);
            sdf = new SimpleDateFormat(sourceformat);
            calcDate = new GregorianCalendar();
            calcDate.setTime(sdf.parse(newDate));
			// Calendar.add carries into larger fields and, for a month step from the 31st, clamps
			// to the last day of a shorter month.
			calcDate.add(timeField,Integer.parseInt(days));
            sdf = new SimpleDateFormat(finalFormat);
            newDate = sdf.format(calcDate.getTime());
            baseLogger.log(I2cLogger.FINEST,"Final Date -->" + newDate);
        }
        catch(Exception e)
        {
            baseLogger.log(I2cLogger.WARNING,"Exception in adding Days method--->" + e);
        }
        return newDate;
    }



	/**
	 * Convert a decimal double number to two zero decimals.
	 * e.g. 1234.5678 => 1234.56, 1234.5 => 1234.50, 1234.0 => 1234.00
	 * @param number (String)
	 * @return The converted number (String)
	 */
	public static String convertTwoZero(String number)
	{
		// A null number is returned as null.
		if (number != null) {
			if (number.indexOf('.') < 0)
				number += ".";
			// Trace: "12" becomes "12." with an empty fraction and gets "00"; "1.5" has a
			// one-character fraction and gets "0".
			String sub = number.substring(number.indexOf('.')+1);
			if (sub.length() == 1)
				number += "0";
			else if (sub.length() == 0)
				number += "00";
			else if (sub.length() > 1)
				number = number.substring(0,number.indexOf('.')) + number.substring(number.indexOf('.'),number.indexOf('.')+3);
		}
		return number;
	}
/**
    Get the Current date in the Given Format
    @param format [Desired date format]
    @return date.
*/
    public static String getCurrentFormatDate(String format)
    {
        // Returns "" when format is null or not a valid pattern, since construction of
        // SimpleDateFormat then throws and is caught.
        String date = "";
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            date=sdf.format(new Date());
            baseLogger.log(I2cLogger.FINEST,"<- Current date is ---->" + date);
        }
        catch(Exception e)
        {
            baseLogger.log(I2cLogger.WARNING,"Exception in Getting DB Format date --->"+ e);
        }
        return date;
    }

/**
    Get the Current Time in the Given Format
    @param format [Desired time format]
    @return time.
*/
    public static String getCurrentFormatTime(String format)
    {
        String date = "";
        try
            {
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                date=sdf.format(new Date());
                baseLogger.log(I2cLogger.FINEST," <- Current Time is ---->"+ date);
            }
            catch(Exception e)
            {
                baseLogger.log(I2cLogger.WARNING,"Exception in Getting DB Format Time --->"+ e);
        }

        return date;

    }
/**
    Get the Current Time Date in the Given Format
    @param format [Desired dateTime format]
    @return date.
*/
    public static String getCurrentFormatDateTime(String format)
    {
        // Same logic as getCurrentFormatDate; getMailSentDate uses it with the ACH date-time
        // pattern.
        String date = "";
        try
            {
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                date=sdf.format(new Date());
                baseLogger.log(I2cLogger.FINEST," <- Current date time is ---->"+ date);
            }
            catch(Exception e)
            {
                baseLogger.log(I2cLogger.WARNING,"Exception in Getting DB Format date time--->"+ e);
        }

        return date;

    }


    /**
     * @param newformat
     * @param formatDate
     * @param dateValue
     * @return
     * @throws ConvertDateFormatExcep
     * convert date format
     */
    public static String convertDateFormat(String  newformat,String formatDate , String dateValue) throws ConvertDateFormatExcep {
    String formattedDate = dateValue;
            try
            {
                baseLogger.log(I2cLogger.FINEST," Convert Date Format Method  ");
                baseLogger.log(I2cLogger.FINEST,"The Original Date is  --->" + dateValue);
                // SimpleDateFormat parses leniently by default, so out-of-range fields roll over
                // instead of failing; use dateValidator first when strict checking is needed.
                Date orgdate = new SimpleDateFormat(formatDate).parse(dateValue);
                formattedDate = new SimpleDateFormat(newformat).format(orgdate);
                baseLogger.log(I2cLogger.FINEST,"The Formatted Date is  --->" + formattedDate);

            }
            catch(Exception e)
            {
                baseLogger.log(I2cLogger.WARNING,"Exception in converting date format --->" + e);
                // Unlike most helpers here, a failure reaches the caller, wrapped in
                // ConvertDateFormatExcep.
                throw new ConvertDateFormatExcep(e);
            }
        return formattedDate;
    }




/**
 * @param query
 * @param info
 * @param lastParam
 */
public static void buildQueryInfo(StringBuffer query , String info ,boolean lastParam)
{
    // Appends one value of a comma-separated SQL value list per call. Example: calls with
    // ("O'Brien", false) and then (null, true) append 'O''Brien',null with no trailing comma.
    try
      {
          baseLogger.log(I2cLogger.FINEST," In the method for inserting query information ---->"+ info);
          if(info != null)
          {
              // A blank info makes convertValidValue return null, and StringBuffer.append of a
              // null String writes "null", so blank input also becomes SQL NULL.
              query.append(convertValidValue(info));
          }
          else
          {
              query.append("null");
          }

          if(!lastParam)
          {
            query.append(",");
          }

    }
    catch(Exception e)
        {
            baseLogger.log(I2cLogger.WARNING,"Exception in Build Query Information ----> "+ e);
        }

}


/**
 * @param value
 * @return
 */
public static String convertValidValue(String value)
{
    // Returns null for null or blank input; otherwise doubles every single and double quote,
    // trims, and wraps the result in single quotes. Example: "  it's " becomes 'it''s'.
    try
        {
            baseLogger.log(I2cLogger.FINEST,"<- String to be converted for Special Characters ->"+ value);
            if(value == null || value.trim().length() <1)
            {
                return null;
            }
            if (value.indexOf("\'") > -1)
                {
                value = value.replaceAll("'","''");
            }
            if(value.indexOf("\"")> -1)
            {
                // Double quotes are doubled as well, so both quote characters survive inside the
                // resulting literal.
                value = value.replaceAll("\"","\"\"");
            }

        }
        catch(Exception e)
        {
            baseLogger.log(I2cLogger.WARNING,"<---- Exception in converting into Valid values ------>"+ e);

        }
       baseLogger.log(I2cLogger.FINEST,"<-- Final String After conversion for Special Characters -->"+ value);
        return "'"+value.trim()+"'";
}

/**
 * @param info
 * @param character
 * @param size
 * @param frontPadding
 * @return
 */
public static StringBuffer addCharPadding(StringBuffer info, String character, int size, boolean frontPadding)
{
    // Pads the caller's buffer in place and returns the same object. limit is computed once from
    // the starting length, so a multi-character pad string overshoots: "ab" padded with "xy" to
    // size 4 inserts twice and gives "xyxyab". When info is already size or longer, limit is zero
    // or negative and nothing is removed.
    int position = -1;
    int limit = size - info.length();
    try
        {
            baseLogger.log(I2cLogger.FINEST," Orginal String for padding is --->"+ info + "<--- String Size is -->"+ info.length());
            baseLogger.log(I2cLogger.FINEST," Character string to be padded is --->"+ character);
            baseLogger.log(I2cLogger.FINEST," Size to be padded is --->"+ size);

            for (int i =0; i < limit; i++)
            {
                if(frontPadding)
                {
                    position = 0;
                }
                else
                {
                    position = info.length();
                }
                info.insert(position, character);
            }
            baseLogger.log(I2cLogger.FINEST," Final String After padding is --->"+ info + "<--- String Size is -->"+ info.length());
        }
    catch(Exception e)
        {
            baseLogger.log(I2cLogger.WARNING,"  Exception in Adding Character Padding to the String method --->"+ e);
        }
        return info;
}


/**
 * @param value
 * @param character
 * @param size
 * @param startPadding
 * @return

 */
public static StringBuffer addCharPadding(String  value, String character, int size, boolean startPadding)
{
    // value must not be null, because its length is read before the try block. Example: ("42",
    // "0", 5, true) gives "00042"; with startPadding false it gives "42000".
    int position = -1;
    int limit = size - value.length();
    StringBuffer info = new StringBuffer(value);
    try
        {
            baseLogger.log(I2cLogger.FINEST," Orginal String for padding is --->"+ info + "<--- String Size is -->"+ info.length());
            baseLogger.log(I2cLogger.FINEST," Character string to be padded is --->"+ character);
            baseLogger.log(I2cLogger.FINEST," Size to be padded is --->"+ size);

            for (int i =0; i < limit; i++)
            {
                if(startPadding)
                {
                    position = 0;
                }
                else
                {
                    position = info.length();
                }
                info.insert(position, character);
            }
            baseLogger.log(I2cLogger.FINEST," Final String After padding is --->"+ info + "<--- String Size is -->"+ info.length());
        }
    catch(Exception e)
        {
            baseLogger.log(I2cLogger.WARNING,"  Exception in Adding Character Padding to the String method --->"+ e);
        }
        return info;

}


/**
 * @param value
 * @param character
 * @param size
 * @param startPadding
 * @param fieldDesc
 * @return
 */
public static StringBuffer addCharPadding(String  value, String character, int size, boolean startPadding,String fieldDesc ) throws InvalidFieldValueExcep
{
    int position = -1;
    // The value is trimmed before both the length check and padding, so surrounding spaces never
    // count toward size.
    int limit = size - value.trim().length();
    StringBuffer info = new StringBuffer(value.trim());

    baseLogger.log(I2cLogger.FINEST," Orginal String for padding is --->"+ info + "<--- String Size is -->"+ info.length());
            baseLogger.log(I2cLogger.FINEST," Character string to be padded is --->"+ character);
            baseLogger.log(I2cLogger.FINEST," Size to be padded is --->"+ size);
            baseLogger.log(I2cLogger.FINEST," Field Desc --->"+ fieldDesc);
            // Thrown outside the try block, so a too-long value reaches the caller as
            // InvalidFieldValueExcep with code 0 and fieldDesc in the message instead of being
            // truncated.
            if (info.length() > size)
            {
                throw new InvalidFieldValueExcep(0,"Invalid Field Length -->"+ fieldDesc);
            }
    try
        {


            for (int i =0; i < limit; i++)
            {
                if(startPadding)
                {
                    position = 0;
                }
                else
                {
                    position = info.length();
                }
                info.insert(position, character);
            }
            baseLogger.log(I2cLogger.FINEST," Final String After padding is --->"+ info + "<--- String Size is -->"+ info.length());
        }
    catch(Exception e)
        {
            baseLogger.log(I2cLogger.WARNING,"  Exception in Adding Character Padding to the String method --->"+ e);
        }
        return info;

}


/**
 * @param value
 * @return
 */
public static String calcCheckDigit(String value)
{
    // Weights each digit by the digit at the same position in BaseConstants.CHECK_DIGIT_STRING and
    // sums the digits of each product. A non-digit character, or a value longer than the weight
    // string, throws inside the try, and the method then returns "".
    String checkDigit = "";
    long digitSum = 0;
    try
    {
        baseLogger.log(I2cLogger.FINEST,"The Value for Calculating Check Digit is --->" + value);

        for (int i = 0; i < value.length();i++)
        {
            // product / 10 + product % 10 adds the tens and units digits of each product; a
            // product of 14 contributes 1 + 4 = 5. Products of two single digits are at most 81,
            // so two digits always suffice.
            digitSum = digitSum + (Integer.parseInt(value.charAt(i)+"") * Integer.parseInt(BaseConstants.CHECK_DIGIT_STRING.charAt(i)+"")  / 10 + Integer.parseInt(value.charAt(i)+"") * Integer.parseInt(BaseConstants.CHECK_DIGIT_STRING.charAt(i)+"") % 10);
        }
        // Gives the digit that brings the sum up to a multiple of ten: a sum of 23 gives (10 - 3)
        // % 10 = 7, and a sum of 30 gives (10 - 0) % 10 = 0.
        checkDigit =  ((10 - digitSum % 10)% 10)+"";
    }
    catch(Exception ex)
    {
        baseLogger.log(I2cLogger.WARNING,"Exception in Calculating Check Digit Method --->" + ex);

    }
    baseLogger.log(I2cLogger.FINEST,"The Final Check Digit is -->" + checkDigit);
    return checkDigit ;
}
    /**
     * Returns a list of two-element String arrays, {column 1, column 2} for each row of query, for
     * use as value/text option pairs. The statement and result set are closed here, but the
     * connection belongs to the caller and stays open.
     */
    public static ArrayList getCollection(Connection con,String query,String defaultOption) throws Exception{
        ArrayList list = new ArrayList();
        String[] data = new String[2];
        ResultSet rs = null;
        Statement stmt = null;

        try {
            data[0] = "";
            data[1] = defaultOption ;
            // The placeholder option {"", defaultOption} is added before the query runs, so it is
            // first in the returned list even when the query returns no rows.
            list.add(data);
            stmt = con.createStatement();
            rs = stmt.executeQuery(query);
            while (rs.next()) {
                // A fresh array is needed for each row because the list stores references; reusing
                // one array would make every entry show the last row.
                data = new String[2];
                data[0] = rs.getString(1);
                data[1] = rs.getString(2);
                list.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        finally{
            // The result set is closed before its statement; both closes run on success and on
            // failure.
            if (null != rs) rs.close();
            if (null != stmt) stmt.close();
        }
        return list;
    }

    /**
     * Adds single quote at the begining and end of the String given
     */
    public static String getSingleQuotedString(String string){
        // Embedded quotes are kept as they are and null yields 'null'; convertValidValue is the
        // helper that doubles quotes.
        return  new StringBuffer().append("'").append(string).append("'").toString();
    }

/**
 * Returns boolean indicating the String is a null
 * or empty string or not
 * @param string
 * @return
 */
public static boolean isNullOrEmptyString(String string){
    // Only null and "" count as empty; a whitespace-only string returns false.
    if(null != string && !"".equals(string)) return false;
    else return true;
}


/**
 * @param sourceformat
 * @param date
 * @param days
 * @param finalFormat
 * @return
 */
public static String addDaysInDate(String sourceformat,String  date,String  days,String  finalFormat)
{
    // Same as calulateDateInfo with the unit fixed to Calendar.DAY_OF_YEAR, so a days value of
    // "-3" moves three days back and crosses month and year boundaries as needed.
    String newDate = date;
    SimpleDateFormat sdf = null;
    GregorianCalendar calcDate = null;
    try
    {
        baseLogger.log(I2cLogger.FINEST,"Original Date -->" + date +"<-- Days -->" + days);
        sdf = new SimpleDateFormat(sourceformat);
        calcDate = new GregorianCalendar();
        calcDate.setTime(sdf.parse(newDate));
		calcDate.add(Calendar.DAY_OF_YEAR,Integer.parseInt(days));
        sdf = new SimpleDateFormat(finalFormat);
        newDate = sdf.format(calcDate.getTime());
        baseLogger.log(I2cLogger.FINEST,"Final Date -->" + newDate);
    }
    catch(Exception e)
    {
        baseLogger.log(I2cLogger.WARNING,"Exception in adding Days method--->" + e);
    }
    return newDate;
}

/**
 * Parses both strings with the same format and returns nextDate minus currentDate in milliseconds,
 * which is negative when nextDate is earlier. Failure returns -1, which a real difference of
 * exactly -1 ms would also produce.
 */
public static long calculateTimeDifference(String currentDate,String nextDate,String format)
{
    long timeDiff = -1;
    try
        {
            baseLogger.log(I2cLogger.FINEST,"Calculating Time Difference Method Current Time -->" + currentDate + "<--- Next --->" + nextDate);
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date currentDateObj = sdf.parse(currentDate);
            Date nextDateObj = sdf.parse(nextDate);

            timeDiff = nextDateObj.getTime() - currentDateObj.getTime();

        }
    catch(Exception ex)
        {
            baseLogger.log(I2cLogger.WARNING," Exception in Calculating Time Difference -->"+ ex);
        }

    baseLogger.log(I2cLogger.FINEST," Final Time Difference -->"+ timeDiff);

    return timeDiff;
}

    /**
     * Parses the given date and returns its time in milliseconds, or -1 on failure.
     * @param currentDate
     * @param format
     * @return
     */
    public static long calculateCurrentMilliTime(String currentDate,String format)
{
    // The parsed value is epoch milliseconds, read in the JVM default time zone because the
    // SimpleDateFormat is given no other zone.
    long timeDiff = -1;
    try
        {
            baseLogger.log(I2cLogger.FINEST,"Calculating Current Time Milli Method Current Time -->" + currentDate + "<--- format --->" + format);
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date currentDateObj = sdf.parse(currentDate);
            timeDiff = currentDateObj.getTime();

        }
    catch(Exception ex)
        {
            baseLogger.log(I2cLogger.WARNING," Exception in Calculating Current Time Milli -->"+ ex);
        }

    baseLogger.log(I2cLogger.FINEST," Final Calculating Current Time Milli -->"+ timeDiff);

    return timeDiff;
}


/**
 * @param strFormat
 * @param strDate
 * @return boolean
 */
public static boolean dateValidator(String strFormat, String strDate)
    {
         try {
             if (strDate == null)
                 return false;
                  baseLogger.log(I2cLogger.FINEST,"strFormat: "+strFormat+" strDate: "+strDate);
                  SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
                  // Strict parsing makes impossible values such as month 13 or day 32 fail instead
                  // of rolling over.
                  sdf.setLenient(false);
                  // parse(String) may stop before the end of the text, so trailing characters
                  // after a valid date still pass.
                  sdf.parse(strDate);

         } catch (Exception ex) {
             baseLogger.log(I2cLogger.WARNING,"Invalid Date Format Exception" );
             return false;
         }
         return true;
    }

    /**
     * @param strNumber
     * @return boolean
     */
    public static boolean isNumeric(String strNumber)
    {
        try {
          // True only for values that fit in an int; decimals, out-of-range numbers, blanks and
          // null all throw NumberFormatException and give false, while a leading sign is accepted.
          Integer.parseInt(strNumber);
        } catch (NumberFormatException ex){
                baseLogger.log(I2cLogger.WARNING,"Number Format Exception" );
          return false;
        }
       return true;
    }


/**
 * @param value
 * @param text
 * @return
 */
public static String[] getCollectionOption(String value, String text){

	// Builds the same {value, text} pair shape that getCollection returns for each row.
	String[] data = new String[2];

		data[0] = value;
		data[1] = text;

		return data;
}




/**
 * Returns true if the given String is exactly the empty string.
 * @param string
 * @return
 */
public static boolean isEmptyString(String string){
    // Only the exact empty string gives true; null and whitespace give false.
    if("".equals(string)) return true;
    else return false;
}
/**
 * Returns true if the given object is null.
 * @param object
 * @return
 */
public static boolean isNull(Object object){
    if(null == object) return true;
    else return false;
}

/**
 * @param value
 * @param delimeter
 * @return
 */
public static String[] convertStringArray(String  value, String delimeter)
{
   // Splits value on any of the characters in delimeter; runs of delimiters collapse, so "a,,b"
   // with "," gives {"a", "b"}. Returns null, not an empty array, when there are no tokens or
   // value is null.
   String[] valueList = null;
   try
    {
        baseLogger.log(I2cLogger.FINEST," Convert String Array Method Value is -->"+ value + "<--- Delimeter -->"+ delimeter);
        Vector valueVec = new Vector();
        StringTokenizer stk = new StringTokenizer(value,delimeter);
        while(stk.hasMoreTokens())
        {
            valueVec.addElement(stk.nextToken());
        }
        if(valueVec.size() > 0)
       {
            valueList = new String[valueVec.size()];
            valueVec.toArray(valueList);
       }
    }
    catch(Exception ex)
    {
        baseLogger.log(I2cLogger.FINEST," Exception in convertStringArray method -->"+ ex);
    }
    return valueList;
}


/**
 * Renders the full stack trace of th, including causes, as one string.
 */
public static String getStackTrace(Throwable th)
{
    Writer trace = new StringWriter();
    PrintWriter pw = new PrintWriter(trace);
    th.printStackTrace(pw);
    return trace.toString();

}

/*  Gets the current date time formatted for the given locale in a different timezone   */

public static String getDateTimeInDifferentTimeZone(String timeZone, String format,String locale, String language){
String dateTime = null;
// The calendar carries the requested zone; TimeZone.getTimeZone falls back to GMT for an ID it
// does not recognise.
Calendar cd = new GregorianCalendar(TimeZone.getTimeZone(timeZone));
Date currentDateTime = cd.getTime();
// The locale argument is passed as the country code and language as the language code of the
// Locale.
Locale userlocale = new Locale(language, locale);
DateFormat uformatter = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL,userlocale);

// Setting the calendar makes the FULL date-time formatter show the instant in the requested zone
// instead of the JVM default.
uformatter.setCalendar(cd);

SimpleDateFormat sdf = new SimpleDateFormat(format);

dateTime = uformatter.format(currentDateTime);

return dateTime;

}
/*
 * Replaces each occurrence of the delimiter with the line separator.
 */
public static String emailTokenizer(String  value, String delimeter)
{
// With returnDelims true each delimiter comes back as its own token and is replaced by the
// platform line separator, so empty segments survive: "a|b||c" with "|" gives a, line break, b,
// two line breaks, c. A token is compared with the whole delimeter string, so this works as
// intended for a one-character delimiter.
StringBuffer message = new StringBuffer();
String token = null;
   try
    {
        baseLogger.log(I2cLogger.FINEST," Convert String Array Method Value is -->"+ value + "<--- Delimeter -->"+ delimeter);
        StringTokenizer stk = new StringTokenizer(value,delimeter,true);
        while(stk.hasMoreTokens())
        {
            token = stk.nextToken();
            baseLogger.log(I2cLogger.FINEST," Convert String Array Method Value is --- Token--->"+ token);

            if(!token.equalsIgnoreCase(delimeter))
            {
                message.append(token);
            }
            else{
                message.append(System.getProperty("line.separator"));
          }
        }    
    }
    catch(Exception ex)
    {
        baseLogger.log(I2cLogger.FINEST," Exception in convertStringArray method -->"+ ex);
    }
    baseLogger.log(I2cLogger.FINEST," Message Built --- Token--->"+ message.toString());

    return message.toString();

}

public static Date getMailSentDate()
{
    Date sentDate = null;
    // Formats the current time and parses it back with the same pattern, so the returned Date
    // keeps only the precision that BaseConstants.ACH_DATE_TIME_FORMAT records.
    SimpleDateFormat sdf = new SimpleDateFormat(BaseConstants.ACH_DATE_TIME_FORMAT);
    String date = null;
    try {
		    date = getCurrentFormatDateTime(BaseConstants.ACH_DATE_TIME_FORMAT);
		    // getCurrentFormatDateTime returns "" on failure, and that case leaves sentDate null.
		    if (date!=null && date.trim().length() >0 ) {
			    sentDate = sdf.parse(date);
			    baseLogger.log(I2cLogger.FINEST," Got Sent Mail Date--> "+sentDate);
		    }
    }
    catch (Exception ex) {
        baseLogger.log(I2cLogger.WARNING," Exception in getting Sent Mail Date--> "+ex);
    }
    return sentDate;
}

public static void createFolder(String fullPath){
	File newPath;
	newPath = new File(fullPath);
	// mkdir creates only the last path element, so the parent must already exist; its boolean
	// result is ignored.
	if(!newPath.exists()){
		newPath.mkdir();
	}
}





/* For Moving  "file" to "newFolderPath" under the name "newFileName".
 */
public static boolean moveFileToThisFolder(String currentFilePath, String newFolderPath, String newFileName) throws Exception
{
    baseLogger.log(I2cLogger.FINEST, "****************Start-->moveFileToThisFolder****************");
	baseLogger.log(I2cLogger.CONFIG, "moveFileToThisFolder------->File Path : " + currentFilePath);
	baseLogger.log(I2cLogger.CONFIG, "moveFileToThisFolder----------->Folder Path to move file : " + newFolderPath);
	baseLogger.log(I2cLogger.CONFIG, "moveFileToThisFolder---------->New File Name -- > " + newFileName);

    File origFile = new File(currentFilePath);
    File dir = new File(newFolderPath);
    // mkdirs creates any missing parent folders of the target as well.
    if(!dir.exists()){
    	dir.mkdirs();
    }
    boolean result = false;
    // renameTo signals failure by returning false rather than throwing; whether it can cross file
    // systems or replace an existing file depends on the platform.
    result = origFile.renameTo(new File(dir, newFileName));
    baseLogger.log(I2cLogger.CONFIG, "****************End-->moveFileToThisFolder****************");

    return result;
}

public static String getJulienDate(){
	Calendar cal = Calendar.getInstance();
	int jDate = cal.get(Calendar.DAY_OF_YEAR);
	String sJDate = null;
	// Pads the day of the year to three digits, so the result is yyyy followed by 005 on day 5 and
	// 045 on day 45, seven characters in all.
	if(jDate<10){
		sJDate = "00"+jDate;
	}
	else if(jDate<100){
		sJDate = "0"+jDate;
	}
	else{
		sJDate = Integer.toString(jDate);
	}
	
	SimpleDateFormat simpleDF = new SimpleDateFormat("yyyy");
	String formattedDate = simpleDF.format(cal.getTime());
	
	return formattedDate + sJDate;
}

/**
 * To get Machine's IP address
 *
 */
 private static String MACHINE_IP = null;
 
 /**
  * Returns null until setMachineIP has succeeded. Both methods are synchronized on the class, so a
  * reader sees the value the last successful setter stored.
  */
 public static synchronized String getMachineIP() {
	 return MACHINE_IP;
 }
 
 public static synchronized void setMachineIP() {
	 try 
	 {
		 // If the local host name cannot be resolved, MACHINE_IP keeps its previous value, which
		 // may still be null.
		 InetAddress machine_ip = InetAddress.getLocalHost();
		 MACHINE_IP = machine_ip.getHostAddress(); 
	 } 
	 catch (UnknownHostException uhe) {
		 System.err.println("Exception during getting Machine IP address in Contants.setMachineIP");
		 uhe.printStackTrace();
	 }
 }


 

 
 
 /**
  * Get Log Level from Constant value
  * @param logLevel
  * @return
  */
	public static Level getLogLevel(int logLevel) 
	{
		// Maps 1 (SEVERE) through 7 (FINEST) to java.util.logging levels; any other value, such as
		// 0 or 8, falls back to FINE.
		switch(logLevel)
		{ 
			case 7: return Level.FINEST ;
			case 6: return Level.FINER ;
			case 5: return Level.FINE ;
			case 4: return Level.CONFIG ;
			case 3: return Level.INFO ;
			case 2: return Level.WARNING ;
			case 1: return Level.SEVERE ;
			default: return Level.FINE ;
		}
	}
	/**
	 * For a secondary scheduler, checks whether the primary scheduler is reachable.
	 * If it is reachable this returns FALSE, otherwise TRUE so this scheduler
	 * handles the request. A primary scheduler always returns TRUE.
	 * @return
	 */
    public static boolean checkPrimaryScheduler()  
    {
		// Only a type of "S", compared without regard to case, probes the primary; any other type
		// runs the work itself and returns true.
		if(BaseConstants.SCHEDULER_TYPE.equalsIgnoreCase("S"))
		{
			try 
			{
				// The Socket constructor itself opens the connection, so an unreachable or
				// refusing primary shows up as one of the exceptions caught below, and each of
				// them returns true so this scheduler takes over.
				Socket skt = new Socket(BaseConstants.SCHEDULER_IP, BaseConstants.SCHEDULER_PORT);
				if(skt.isConnected())
				{
					baseLogger.log(I2cLogger.INFO,"\n\n--->Primary Scheduler Socket Connected at "+ BaseConstants.SCHEDULER_IP + ":"+BaseConstants.SCHEDULER_PORT);
					skt.close();
					return false;
				}
				else 
				{
					baseLogger.log(I2cLogger.WARNING,"--->Primary Scheduler Socket NOT Connected at "+ BaseConstants.SCHEDULER_IP + ":"+BaseConstants.SCHEDULER_PORT);
					return true;
				}
			}
			catch(java.net.UnknownHostException e)
			{
				baseLogger.log(I2cLogger.WARNING,"UnknownHostException: PRIMARY SCHEDULER NOT WORKING on " + BaseConstants.SCHEDULER_IP + ":"+ BaseConstants.SCHEDULER_PORT);
				e.printStackTrace();
				return true;
			}
			catch(java.io.IOException e)
			{
				baseLogger.log(I2cLogger.WARNING,"\n\nIOException: PRIMARY SCHEDULER NOT WORKING on " + BaseConstants.SCHEDULER_IP + ":"+ BaseConstants.SCHEDULER_PORT);
				e.printStackTrace();
				return true;
			}
		}
		else
		{
			baseLogger.log(I2cLogger.WARNING,"------>Scheduler is Primary for the execution<-----");
			return true;
		}
	}
}
