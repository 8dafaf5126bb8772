package com.garsanex.control.util;

import com.garsanex.control.model.Equip;
import com.garsanex.control.model.EquipMovementHistory;
import com.garsanex.control.model.Rwc;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Static helpers shared by the controllers, services and DAOs: argument parsing, date
 * conversions, rounding, RWC derived codes and the error mails.
 */
public class Util {

	private static Logger log = Logger.getLogger(Util.class);

	/**
	 * Each argument is "ROAD INIT NUM"; runs of spaces collapse and blank lines are skipped. No
	 * arguments, or the unreplaced "${args}" placeholder, give null (run everything).
	 */
	public static ArrayList<Equip> StringToEquipment(String[] args) {
		return toEquipment(args, false);
	}

	/**
	 * Same as StringToEquipment with a fourth field, the yyyyMM service period.
	 */
	public static ArrayList<Equip> StringToEquipmentAndServicePeriod(String[] args) {
		return toEquipment(args, true);
	}

	private static ArrayList<Equip> toEquipment(String[] args, boolean withPeriod) {
		if (args.length == 0 || args[0].equals("${args}")) return null;
		ArrayList<Equip> equipments = new ArrayList<Equip>();
		for (int i = 0; i < args.length; i++) {
			log.info("args[" + i + "]=" + args[i]);
			if (args[i] == null || args[i].trim().equals("")) {
				log.info(" **(found an empty line, please don't do this next time )");
				continue;
			}
			String[] split = args[i].trim().replaceAll(" {2,}", " ").split(" ");
			equipments.add(withPeriod ? new Equip(split[0], split[1], split[2], split[3]) : new Equip(split[0], split[1], split[2]));
		}
		return equipments;
	}

	public static Date addOrReduceDays(Date date, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}

	/**
	 * First day of the period yyyyMM moved by the given years: (201305, -3) gives 2010-05-01.
	 */
	public static Date addOrReduceYears(int yyyymm, int years) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(yyyymm / 100 + years, yyyymm % 100 - 1, 1);
		return c.getTime();
	}

	public static Date addSecondsToTime(Date date, int seconds) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.SECOND, seconds);
		return c.getTime();
	}

	/**
	 * A claim is due for tracing once 90 days have passed since it was issued (or reissued).
	 */
	public static boolean checkTraced(Date issued, Date now) {
		return issued != null && !addOrReduceDays(issued, 90).after(now);
	}

	/**
	 * Rewrites a train message file so each record starting with '#' sits on its own line,
	 * flushing after every line written. Lines of one character or less are dropped.
	 */
	public static void correctingTrainMsgFile(String oldfile, String newfile) {
		//line #RRDCLCS2G10002513*304000645**DAOSHTMTSAG15 23:5100TTISHRM 28AG15 1800*#RRDCLCS2UPPX987959*30906099**DAOSHTMTSAG15 23:5100TSPKRMG 28AG15 1800*EOM
		//create the new file and correct all *#RRDCLCS
		BufferedReader reader = null;
		BufferedWriter writer = null;
		try {
			reader = new BufferedReader(new FileReader(oldfile));
			writer = new BufferedWriter(new FileWriter(newfile));
			String line = null;
			int k = 0;
			while ((line = reader.readLine()) != null) {
				k++;

				if (line.length() > 1) {
					int i = 0;
					// A line whose only #RRDCLCS marker sits at position 0 is copied unchanged.
					if ((i = line.lastIndexOf("#RRDCLCS")) == 0) {
						writer.write(line);
						writer.write("\n");
						writer.flush();
					} else {
						// Any other line is split on every '#', and each piece after the first is
						// written with '#' restored. For example, "x#A*#B*EOM" gives "#A*" and
						// "#B*EOM". Text before the first '#' is dropped, and a line with no '#'
						// produces nothing.
						String[] slines = line.split("#");
						log.info(">>>size " + slines.length);
						for (int j = 1; slines.length > j; j++) {
							writer.write("#" + slines[j]);
							writer.write("\n");
							writer.flush();
							log.info(">>> ERROR " + i + " of " + k);
						}
					}
				}
			}
		} catch (FileNotFoundException e) {
			log.info(">>>correctingTrainMsgFile " + e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			log.info(">>>correctingTrainMsgFile " + e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				if (reader != null) reader.close();
			} catch (IOException e) {
				log.info(">>>correctingTrainMsgFile " + e.getMessage());
			}
			try {
				if (writer != null) writer.close();
			} catch (IOException e) {
				log.info(">>>correctingTrainMsgFile " + e.getMessage());
			}
		}
	}

	public static String date_to_String_format(Date date, String format) {
		return new SimpleDateFormat(format).format(date);
	}

	public static String date_to_dd_Str(Date date) {
		return new SimpleDateFormat("dd").format(date);
	}

	/**
	 * 23:59 of the day before, the end-of-day time the month-end OH events use.
	 */
	public static Timestamp date_to_previousday_midnight(Timestamp time) {
		return endOfDay(addOrReduceDays(time, -1));
	}

	public static Integer date_to_yyyymm_Int(Date date) {
		return Integer.valueOf(new SimpleDateFormat("yyyyMM").format(date));
	}

	public static String date_to_yyyymm_Str(Date date) {
		return new SimpleDateFormat("yyyyMM").format(date);
	}

	public static Integer date_to_yyyymm_int(Date date) {
		return date_to_yyyymm_Int(date);
	}

	public static String date_to_yyyymmdd_Str(Date date) {
		return new SimpleDateFormat("yyyyMMdd").format(date);
	}

	/**
	 * The payment code of the RWC when it has one, otherwise the one of the movement.
	 */
	public static Character getCarHireInd(Rwc rwc, EquipMovementHistory emh) {
		return rwc != null && rwc.getCarHireInd() != null ? rwc.getCarHireInd() : emh.getCarHireInd();
	}

	/**
	 * "Y" when the RWC carries a payment code other than the suppress code S, as the haulage
	 * masters do; otherwise "N".
	 */
	public static String getHaulage(Rwc rwc) {
		Character ind = rwc != null ? rwc.getCarHireInd() : null;
		return ind != null && ind.charValue() != ControlGlobalConst.SUPPRESS_INDICATOR.charValue() ? ControlGlobalConst.HAULAGE_Y : ControlGlobalConst.HAULAGE_N;
	}

	/**
	 * The reclaim code of the RWC when it has one, otherwise the one of the movement.
	 */
	public static String getReclaimCd(Rwc rwc, EquipMovementHistory emh) {
		Long reclaimCd = rwc != null && rwc.getReclaimCd() != null ? rwc.getReclaimCd() : emh.getReclaimCd();
		return reclaimCd != null ? reclaimCd.toString() : null;
	}

	/**
	 * The pool that goes with the code getReclaimCd picks: the RWC inbound sub code, or the
	 * movement pool.
	 */
	public static String getReclaimPool(Rwc rwc, EquipMovementHistory emh) {
		return rwc != null && rwc.getReclaimCd() != null ? rwc.getInboundReclaimSub() : emh.getReclaimPool();
	}

	/**
	 * Start of the day the given number of days ago.
	 */
	public static Calendar getStartEndCalendarForEventSelection(int daysBack) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -daysBack);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	public static Date getStartEndDateForEventSelection(int daysBack) {
		return getStartEndCalendarForEventSelection(daysBack).getTime();
	}

	public static boolean isNotNull(Object object) {
		return TypeUtils.NotNull(object);
	}

	public static String lastDateOfTheMonth_Str(Date date) {
		return date_to_dd_Str(to_latDayOfMonthAndToMidNight(date));
	}

	public static Timestamp reduce_one_min(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.MINUTE, -1);
		return new Timestamp(c.getTimeInMillis());
	}

	public static Double roundThreeDecimals_Double(Double value) {
		return value != null ? BigDecimal.valueOf(value).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue() : null;
	}

	public static Double roundTwoDecimals_Double(double value) {
		return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * Compares the day of month and the hour only; month and year are ignored.
	 */
	public static boolean sameHour(Date a, Date b) {
		return a.getDate() == b.getDate() && a.getHours() == b.getHours();
	}

	public static void sendMail(String subject, String body) {
		send("mail.to.error", subject, body);
	}

	public static void sendMailIllogical(String subject, String body) {
		send("mail.to.illogical", subject, body);
	}

	public static void sendMailToControlBS(String subject, String body) {
		send("mail.to.controlBS", subject, body);
	}

	private static void send(String toKey, String subject, String body) {
		try {
			new MailAgent(getSetting(toKey), null, "", getSetting("mail.from"), subject, body, getSetting("mail.smtp.host"), null, null, "false", "false").sendMessage();
		} catch (Exception e) {
			log.error("Error In Email sending", e);
		}
	}

	/**
	 * A system property wins over the same key in control.properties on the classpath; null when
	 * neither has it (or the file is missing).
	 */
	static String getSetting(String key) {
		if (System.getProperty(key) != null) return System.getProperty(key);
		Properties settings = new Properties();
		InputStream in = Util.class.getClassLoader().getResourceAsStream("control.properties");
		try {
			if (in != null) {
				settings.load(in);
				in.close();
			}
		} catch (IOException e) {
			log.error("Cannot read control.properties", e);
		}
		return settings.getProperty(key);
	}

	public static Timestamp string_to_date_with_format(String date, String format) {
		try {
			return new Timestamp(new SimpleDateFormat(format).parse(date).getTime());
		} catch (ParseException e) {
			log.error("Cannot parse " + date + " with " + format, e);
			return null;
		}
	}

	/**
	 * 23:59 of the last day of the month of the given time.
	 */
	public static Timestamp to_latDayOfMonthAndToMidNight(Date time) {
		Calendar c = Calendar.getInstance();
		c.setTime(time);
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return endOfDay(c.getTime());
	}

	private static Timestamp endOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return new Timestamp(c.getTimeInMillis());
	}
}
