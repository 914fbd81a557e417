/*
 * Formats and parses dates and times, mostly from an android.text.format.Time read at the moment
 * of the call. The getNow methods read the current local time, turn the 0-based month into
 * 1-based, zero-pad each part with EnsureLength and join the parts. GetWeek,
 * GregorianCalendarTimeDifference and StringToTime catch every parse error and fall back to today,
 * an all-zero array or the current time. Every method is static and no state is shared between
 * calls.
 */
package android.Wei;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeOper {
	/**
	 * Splits a count of seconds into whole minutes and leftover seconds, labelled with 分 and 秒.
	 * Zero or negative input gives the zero string, so 125 gives "2分5秒".
	 */
	public static String SecondToMinuteSecond(int Second)
	{
		String str = "";
		
		if (Second < 1)
		{
			str = "0分0秒";
		}
		else if (Second < 60)
		{
			str = "0分" + Second + "秒";
		}
		else if (Second == 60)
		{
			str = "1分0秒";
		}
		else
		{
			// Integer division drops the remainder, so 125/60 is 2, and 125 - 120 leaves 5
			// seconds.
			int Minute = Second/60;
			Second = Second - Minute * 60;
			
			str = Minute + "分" + Second + "秒";
		}
		
		return str;
	}

	/**
	 * Maps the current hour (0–23) to a period-of-day label: before 6 or after 18 is night, 6–7
	 * early morning, 8–11 morning, 12 noon and 13–18 afternoon. Each hour falls in exactly one
	 * branch, so the empty string is returned only if an exception is caught.
	 */
	public static String TimeSlot() {
		String TimeSlot = "";
		try {
			Time NowTime;

			NowTime = new Time();
			NowTime.setToNow();
			
			
			int hour = NowTime.hour;

			if (hour < 6 || hour > 18) {
				TimeSlot = "晚上";
			} else if (hour > 5 && hour < 8) {
				TimeSlot = "早上";
			} else if (hour > 7 && hour < 12) {
				TimeSlot = "上午";
			} else if (hour == 12) {
				TimeSlot = "中午";
			} else if (hour > 12 && hour < 19) {
				TimeSlot = "下午";
			}
		} catch (Exception e) {
		}

		return TimeSlot;
	}

	public static String GetWeek(String Day) {
		// 1-7 --> 日-六
		SimpleDateFormat Format = new SimpleDateFormat("yyyy-MM-dd");
		// 创建一个Calendar用于存储系统时间
		Calendar cal = Calendar.getInstance();
		// 解析失败时保留当前日期

		try {
			// If parsing fails, the calendar keeps its current date, so today's weekday is
			// returned.
			cal.setTime(Format.parse(Day));
		} catch (Exception e) {
		}

		// DAY_OF_WEEK runs from 1 for Sunday (天) to 7 for Saturday (六), and each value maps to a
		// single character.
		String mWay = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));

		if ("1".equals(mWay)) {
			mWay = "天";
		} else if ("2".equals(mWay)) {
			mWay = "一";
		} else if ("3".equals(mWay)) {
			mWay = "二";
		} else if ("4".equals(mWay)) {
			mWay = "三";
		} else if ("5".equals(mWay)) {
			mWay = "四";
		} else if ("6".equals(mWay)) {
			mWay = "五";
		} else if ("7".equals(mWay)) {
			mWay = "六";
		}
		return mWay;
	}

	/**
	 * Returns ComingTime minus NowTime as {days, hours, minutes, seconds}, with both times in
	 * yyyy-MM-dd HH:mm:ss. If either parse fails, the array stays all zeros.
	 */
	public static int[] GregorianCalendarTimeDifference(String NowTime,
			String ComingTime) {
		int[] ResultSZ = new int[4];

		try {
			// 日历计算的时间差：天、时、分、秒
			Date futureDate;
			Date NowDate;

			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			futureDate = format.parse(ComingTime);

			NowDate = format.parse(NowTime);
			long l = futureDate.getTime() - NowDate.getTime();
			// Each smaller unit subtracts the larger units already taken. For example, 90061000 ms
			// gives day 1, hour 25-24=1, minute 1501-1440-60=1 and second 1. When ComingTime is
			// earlier, every part comes out zero or negative.
			long day = l / (24 * 60 * 60 * 1000);
			long hour = (l / (60 * 60 * 1000) - day * 24);
			long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
			long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

			ResultSZ[0] = (int) day;
			ResultSZ[1] = (int) hour;
			ResultSZ[2] = (int) min;
			ResultSZ[3] = (int) s;
		} catch (Exception e) {
		}

		return ResultSZ;
	}

	public static Time StringToTime(String DateTime) {
		
		Time NowTime = new Time();
		
		try
		{
			// Splitting on space, then dash or colon, needs the exact "date time" shape. Any
			// missing part throws and falls through to the current time.
			String[] DateSZ = DateTime.split(" ")[0].split("-"); 
			String[] TimeSZ =DateTime.split(" ")[1].split(":");
			
			
			int year = StringOper.ToInt(DateSZ[0]);
			int month = StringOper.ToInt(DateSZ[1]);
			int day = StringOper.ToInt(DateSZ[2]);

			int hour = StringOper.ToInt(TimeSZ[0]);
			int minute = StringOper.ToInt(TimeSZ[1]);
			int second = StringOper.ToInt(TimeSZ[2]);

			
			// Time.set takes a 0-based month.
			NowTime.set(second, minute, hour,day,month-1,year);
			
		}
		catch (Exception e)
		{
			NowTime.setToNow();
		}
	
		return NowTime;
	}
	
	// 指定日期加上指定天后的日期
	public static String[] getAfterDate(int year, int monthly, int Day, int n) {

		SimpleDateFormat formatS = new SimpleDateFormat("yyyy-MM-dd");
		// Date(String) reads "year/month/day", and setting DATE past the month's end rolls over,
		// so Jan 30 plus 5 becomes Feb 4. The result is ["yyyy","MM","dd"].
		Date date = new Date(year + "/" + monthly + "/" + Day);
		Calendar now = Calendar.getInstance();
		now.setTime(date);
		now.set(Calendar.DATE, now.get(Calendar.DATE) + n);
		return formatS.format(now.getTime()).split("-");
	}

	// 指定日期前的日期
	public static String[] getBeforeDate(int year, int monthly, int Day, int n) {
		SimpleDateFormat formatS = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(year + "/" + monthly + "/" + Day);
		Calendar now = Calendar.getInstance();
		now.setTime(date);
		// Subtracting below day 1 rolls back into the previous month.
		now.set(Calendar.DATE, now.get(Calendar.DATE) - n);

		return formatS.format(now.getTime()).split("-");
	}

	// 获取当前时间的年月日，如20140323
	public static int getNowIntDate() {
		Time NowTime;

		NowTime = new Time();
		NowTime.setToNow();
		int year = NowTime.year;
		int monthly = NowTime.month + 1;
		int Day = NowTime.monthDay;

		// Joins a four-digit year with a padded month and day as yyyyMMdd, so comparing the ints
		// orders dates by time.
		int NowDate = StringOper.ToInt(EnsureLength(year)
				+ EnsureLength(monthly) + EnsureLength(Day));

		return NowDate;
	}

	// 获取当前时间的年月日时分秒，如20140726235959
	public static String getNowIntDateTime() {
		Time NowTime;

		NowTime = new Time();
		NowTime.setToNow();
		int year = NowTime.year;
		int monthly = NowTime.month + 1;
		int Day = NowTime.monthDay;
		int hour = NowTime.hour;
		int minute = NowTime.minute;
		int second = NowTime.second;

		// Kept as a String because 14 digits exceed the int range.
		String NowDateTime = EnsureLength(year) + EnsureLength(monthly)
				+ EnsureLength(Day) + EnsureLength(hour) + EnsureLength(minute) + EnsureLength(second);

		return NowDateTime;
	}

	// 获取当前时间的年月日时，如2014032317
	public static int getNowIntDateHour() {
		Time NowTime;

		NowTime = new Time();
		NowTime.setToNow();
		int year = NowTime.year;
		int monthly = NowTime.month + 1;
		int Day = NowTime.monthDay;
		int hour = NowTime.hour;

		int NowDate = StringOper.ToInt(EnsureLength(year) + EnsureLength(monthly)
				+ EnsureLength(Day)+EnsureLength(hour));

		return NowDate;
	}
	
	
	//获取当前时间的年月日，并带有“-”，“：”如2014-03-23 17:31:35
	
	public static String getNowDateTime()
	{
		Time NowTime;

		NowTime = new Time();
		NowTime.setToNow();
		int year = NowTime.year;
		int monthly = NowTime.month + 1;
		int Day = NowTime.monthDay;
		int hour = NowTime.hour;
		int minute = NowTime.minute;
		int second = NowTime.second;

		// Gives the same yyyy-MM-dd HH:mm:ss layout that GregorianCalendarTimeDifference and
		// StringToTime parse.
		String NowDateTime = EnsureLength(year)+"-" + EnsureLength(monthly)+"-"
				+ EnsureLength(Day)+" " + EnsureLength(hour)+":" + EnsureLength(minute)+":"
						+ EnsureLength(second);

		return NowDateTime;
	}

	/**
	 * Left-pads to at least two characters: 7 becomes "07", 12 stays "12" and 2014 stays
	 * unchanged.
	 */
	public static String EnsureLength(int number) {
		return (number + "").length() < 2 ? "0" + number : number + "";
	}

	public static String EnsureLength(String number) {
		return number.length() < 2 ? "0" + number : number + "";
	}

}
