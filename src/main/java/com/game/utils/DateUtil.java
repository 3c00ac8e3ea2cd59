/*
 * Date helpers working on yyyy-MM-dd strings: today moved by a number of days, and a given date
 * moved by a number of days.
 */
package com.game.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtil {

	//今天加减天数后的日期
	public static String getyesterday(int days){
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal=Calendar.getInstance();
		cal.add(Calendar.DATE, days);
		return sdf.format(cal.getTime());
	}

	//指定日期加上天数
	public static String addDay(String date,int days){
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal=Calendar.getInstance();
		try {
			cal.setTime(sdf.parse(date));
		} catch (ParseException e) {
			return date;
		}
		cal.add(Calendar.DATE, days);
		return sdf.format(cal.getTime());
	}
}
