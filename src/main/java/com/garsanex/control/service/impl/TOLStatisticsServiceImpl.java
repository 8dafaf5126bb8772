/*
 * Builds an HTML email of TOL counts per road over the last day or the last seven days and sends
 * it through MailAgent, using the mail settings held in the fields. Both runs take the same steps:
 * fetch the statistics rows from TOLDao, append roads that have no row, sort, and render the main
 * table. A rejection table is added only when the rejected counts sum above zero, and a no-ack
 * table only when that query returns rows; then the mail is sent. tOLDao must be injected before
 * either run, and any exception ends the run without sending.
 */
package com.garsanex.control.service.impl;

import com.garsanex.control.dao.TOLDao;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.TolMail;
import com.garsanex.control.model.Train50;
import com.garsanex.control.service.TOLStatisticsService;
import com.garsanex.control.util.MailAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.log4j.Logger;

public class TOLStatisticsServiceImpl implements TOLStatisticsService {
	private static Logger logger = Logger.getLogger(TOLStatisticsServiceImpl.class);
	private String road;
	private String mailTo;
	private String mailCC;
	private String mailSMTPHost;
	private String userName;
	private String password;
	private String auth;

    /**
     * Supplies every query both report methods use. If it is left null, the first call throws, the
     * exception is caught and logged, and no mail goes out.
     */
    private TOLDao tOLDao ;
    public void settOLDao(TOLDao tOLDao) {
		this.tOLDao = tOLDao;
	}
    
    /**
     * Leaves every field null, so the DAO and the mail settings must all come through setters
     * before a report runs.
     */
    public TOLStatisticsServiceImpl() {
    }
    
	public TOLStatisticsServiceImpl(String road, String mailTo, String mailCC,
			String mailSMTPHost, String userName, String password, String auth) {
		super();
		this.road = road;
		this.mailTo = mailTo;
		this.mailCC = mailCC;
		this.mailSMTPHost = mailSMTPHost;
		this.userName = userName;
		this.password = password;
		this.auth = auth;
	}
	
	
    public String getRoad() {
		return road;
	}
	public void setRoad(String road) {
		this.road = road;
	}
	
	public String getMailTo() {
		return mailTo;
	}
	public void setMailTo(String mailTo) {
		this.mailTo = mailTo;
	}
	public String getMailCC() {
		return mailCC;
	}
	public void setMailCC(String mailCC) {
		this.mailCC = mailCC;
	}
	public String getMailSMTPHost() {
		return mailSMTPHost;
	}
	public void setMailSMTPHost(String mailSMTPHost) {
		this.mailSMTPHost = mailSMTPHost;
	}
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getAuth() {
		return auth;
	}
	public void setAuth(String auth) {
		this.auth = auth;
	}
	
	/**
	 * The statistics and rejection rows come from the daily DAO queries; the From/To header shows
	 * a window from 24 hours ago to now.
	 */
	@Override
	public void executeDailyTOLStatistics() {
		try {
			logger.info("Daily TO LStatistics Start ....");
			
			List<TolMail> dailyTOLStatistics = tOLDao.getDailyTOLStatistics();
			
			List<TolMail> roads = tOLDao.getRoads();
			
			// add roads that have no statistics entry yet
			for(int i=0;i<roads.size();i++)
			{
				boolean bol= false;
				for(int j=0;j<dailyTOLStatistics.size();j++)
				{
					// equals is called on the road's roadmark, so a road with a null roadmark
					// throws NullPointerException and the whole report is abandoned.
					if(roads.get(i).getOrgRoadmark().equals( dailyTOLStatistics.get(j).getOrgRoadmark()))
					{
						bol = true;
						break;
					}
				}
				// A road is appended only when no statistics row shares its roadmark: with roads
				// A, B and C and statistics rows for A and C, only B is added. The append needs a
				// modifiable list from the DAO, or add throws and no mail is sent.
				if( !bol )
				{
					dailyTOLStatistics.add( roads.get(i) );
				}
			}
			// Sorts by TolMail's natural ordering, so the padded roads are merged into place
			// rather than left at the end.
			Collections.sort(dailyTOLStatistics); 
			Calendar cal = new GregorianCalendar();
			Date endDate = cal.getTime();
			cal = new GregorianCalendar();
			// The start is exactly one day before the end: a run at 02:00 reports from 02:00 the
			// previous day, and the subject carries the previous day's date.
			cal.add(Calendar.DATE, -1);
			Date startDate = cal.getTime();
			
			
			StringBuilder stringBuffer = new StringBuilder();
			// The pattern puts three spaces between the date and the time, unlike the single space
			// in the weekly report.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
			stringBuffer.append("<h3><font color='blue'> <u>Daily TOL Statistics </h3></u>From &nbsp;</font>"+dateFormat.format(startDate)+" <font color='blue'>&nbsp;&nbsp; To &nbsp;</font>"+dateFormat.format(endDate)+"</font></h3>");
			stringBuffer.append("<br><TABLE BORDER =2 ><tr><th style='background-color:#5CB3FF'>Road Mark </th><th style='background-color:#5CB3FF'>Train10 TOL (Type80)</th> <th style='background-color:#5CB3FF'>Train10 TOL (Type81)</th> <th style='background-color:#5CB3FF'>Train10 TOL (Type85)</th><th style='background-color:#5CB3FF'>Accepted TOL</th><th style='background-color:#5CB3FF'>Rejected TOL</th><th style='background-color:#5CB3FF'>No Acknowledgement </th></tr><tr>");
			// j sums the rejected counts over all rows; rows with 2, 0 and 3 rejections give 5,
			// which triggers the rejection table below.
			int j = 0;
			for (int i=0 ;i<dailyTOLStatistics.size();i++)
			{
				stringBuffer.append("<TR>");
				stringBuffer.append("<TD align=left>   "+dailyTOLStatistics.get(i).getOrgRoadmark()+"</TD>");
				stringBuffer.append("<TD align=right>   "+dailyTOLStatistics.get(i).getType80()+"</TD>");
				stringBuffer.append("<TD align=right>   "+dailyTOLStatistics.get(i).getType81()+"</TD>");
				stringBuffer.append("<TD align=right>   "+dailyTOLStatistics.get(i).getType85()+"</TD>");
				stringBuffer.append("<TD align=right>   "+dailyTOLStatistics.get(i).getAccepted()+"</TD>");
				stringBuffer.append("<TD align=right>   "+dailyTOLStatistics.get(i).getRejected()+"</TD>");
				stringBuffer.append("<TD align=right>   "+dailyTOLStatistics.get(i).getNoAcknowledgment()+"</TD>");
				j = j + dailyTOLStatistics.get(i).getRejected();
				stringBuffer.append("</TR>");
			}
			stringBuffer.append("</TABLE>");
			stringBuffer.append("<br>");
			// When no road has a rejection the rejection query is never run and its section is
			// left out.
			if(j>0)
			{
				List<Train50> dailyTOLStatisticsRejected = tOLDao.getDailyTOLStatisticsRejected();
				logger.info(" daily TOL StatisticsRejected size"+dailyTOLStatisticsRejected.size());
				stringBuffer.append("<h3><font color='blue'> <u>TOL (type 80) Error Analysis </u> </font></h3>");
				stringBuffer.append("<TABLE BORDER =2><tr><th style='background-color:#5CB3FF'>Road Mark </th><th style='background-color:#5CB3FF'>Equip Init </th> <th style='background-color:#5CB3FF'>Equip Num</th> <th style='background-color:#5CB3FF'>Train 50</th><th style='background-color:#5CB3FF'>Error Desc</th><th style='background-color:#5CB3FF'>Error Msg </th></tr><tr>");
				for (int i=0 ;i<dailyTOLStatisticsRejected.size();i++)
				{
					stringBuffer.append("<TR>");
					// Null roadmark, error reason and train message render as empty cells, while a
					// null equip initial or number prints as the text null.
					stringBuffer.append("<TD align=left>   "+(dailyTOLStatisticsRejected.get(i).getOrgRoadmark()!=null?(dailyTOLStatisticsRejected.get(i).getOrgRoadmark()):"")+"</TD>");
					stringBuffer.append("<TD align=right>   "+dailyTOLStatisticsRejected.get(i).getEquipInitial()+"</TD>");
					stringBuffer.append("<TD align=right>   "+dailyTOLStatisticsRejected.get(i).getEquipNum()+"</TD>");
					// The Train 50 column always shows the literal 50 for every row.
					stringBuffer.append("<TD align=right>   "+50+"</TD>");
					stringBuffer.append("<TD align=left>   "+(dailyTOLStatisticsRejected.get(i).getErrorReason()!=null?(dailyTOLStatisticsRejected.get(i).getErrorReason()):"")+"</TD>");
					stringBuffer.append("<TD align=justify>   "+(dailyTOLStatisticsRejected.get(i).getTrainMessage()!=null?(dailyTOLStatisticsRejected.get(i).getTrainMessage()):"")+"</TD>");
					stringBuffer.append("</TR>");
				}
				stringBuffer.append("</TABLE>");
				stringBuffer.append("<br>");
			}
			
			// The no-ack query runs on every report, whatever the rejected total.
			List<Equip> dailyTOLStatisticsNoAck = tOLDao.getDailyTOLStatisticsNoAck();
			// An empty result leaves the section out entirely; otherwise the heading also shows
			// how many rows follow.
			if(dailyTOLStatisticsNoAck.size()>0)
			{
				logger.info(" daily TOL No Ack size"+dailyTOLStatisticsNoAck.size());
				stringBuffer.append("<h3><font color='blue'> <u>TOL No Ack Analysis #"+dailyTOLStatisticsNoAck.size()+" </u> </font></h3>");
				stringBuffer.append("<TABLE BORDER =2><tr><th style='background-color:#5CB3FF'>Road Mark </th><th style='background-color:#5CB3FF'>Equip Init </th> <th style='background-color:#5CB3FF'>Equip Num</th><th style='background-color:#5CB3FF'>Service Period</th></tr>");
				for(Equip equip : dailyTOLStatisticsNoAck)
				{
					stringBuffer.append("<TR>");
					stringBuffer.append("<TD align=left>   "+equip.getRoadMark()+"</TD>");
					stringBuffer.append("<TD align=right>   "+equip.getEquipInit()+"</TD>");
					stringBuffer.append("<TD align=right>   "+equip.getEquipNum()+"</TD>");
					stringBuffer.append("<TD align=right>   "+equip.getServicePeriod()+"</TD>");
					stringBuffer.append("</TR>");
				}
				stringBuffer.append("</TABLE>");
				stringBuffer.append("<br>");
			}
			
			String mailSmtpHost = getMailSMTPHost();
			String mailUsername = getUserName();
			String mailPassword = getPassword();
			String mailAuth = getAuth();
			String mailto = getMailTo();
			String mailcc = getMailCC();
			
			SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
			logger.info("Mail send start........");
			// The user name fills two argument slots and the auth value fills two, beside the SMTP
			// host and password; the CC list is passed through and an empty string fills the third
			// slot. The subject gets the start date in yyyy-MM-dd form.
			MailAgent mailAgent = new MailAgent(mailto,mailcc,"",mailUsername,"TOL/LCS Daily Summary "+dateFormat2.format(startDate),stringBuffer.toString()
			,mailSmtpHost,mailUsername,mailPassword,mailAuth,mailAuth);
			mailAgent.sendMessage();
			logger.info("Mail send end........");
			logger.info("Daily TOL Statistics End ....");
			
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.info("Daily TOL Statistics " + ex.getMessage());
		}
	}
	
	
	/**
	 * Mirrors the daily report with the weekly DAO queries and a window seven days wide.
	 */
	@Override
	public void executeWeeklyTOLStatistics() {
		try {
			logger.info("Weekly TOL Statistics Start ....");
			Calendar cal = new GregorianCalendar();
			Date endDate = cal.getTime();
			cal = new GregorianCalendar();
			// Subtracting seven calendar days puts the start exactly one week before the end, and
			// that start date is also the one the subject shows.
			cal.add(Calendar.DATE, -7);
			Date startDate = cal.getTime();
			
			List<TolMail> weeklyTOLStatisticsList = tOLDao.getWeeklyTOLStatistics();
			logger.info(" weeklyTOLStatisticsList size "+weeklyTOLStatisticsList.size());
			List<TolMail> roads = tOLDao.getRoads();
			
			// add roads that have no statistics entry yet
			for(int i=0;i<roads.size();i++)
			{
				boolean bol = false;
				// The same padding rule as the daily report applies, including the
				// NullPointerException on a null road roadmark.
				for(int j=0;j<weeklyTOLStatisticsList.size();j++)
				{
					if( roads.get(i).getOrgRoadmark().equals( weeklyTOLStatisticsList.get(j).getOrgRoadmark()))
					{
						bol = true;
						break;
					}
				}
				if( !bol )
				{
					weeklyTOLStatisticsList.add( roads.get(i));
				}
			}
			
			Collections.sort(weeklyTOLStatisticsList);  
			StringBuilder stringBuffer = new StringBuilder();
			// Uses a single space between date and time in the header.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			stringBuffer.append("<h3><font color='blue'> <u>Weekly TOL Statistics </h3></u>From &nbsp;</font>"+dateFormat.format(startDate)+" <font color='blue'>&nbsp;&nbsp; To &nbsp;</font>"+dateFormat.format(endDate)+"</font>");
			// The main table here has a red border of width 1, while the detail tables below keep
			// a border of 2.
			stringBuffer.append("<br><TABLE BORDERCOLOR=RED BORDER=1 ><tr><th style='background-color:#5CB3FF'>Road Mark </th><th style='background-color:#5CB3FF'>Train10 TOL (Type80)</th> <th style='background-color:#5CB3FF'>Train10 TOL (Type81)</th><th style='background-color:#5CB3FF'>Train10 TOL (Type85)</th><th style='background-color:#5CB3FF'>Accepted TOL</th><th style='background-color:#5CB3FF'>Rejected TOL</th><th style='background-color:#5CB3FF'>No Acknowledgement </th></tr><tr>");
			int j = 0;
			for (int i=0 ;i<weeklyTOLStatisticsList.size();i++)
			{
				stringBuffer.append("<TR>");
				stringBuffer.append("<TD align=left>   "+weeklyTOLStatisticsList.get(i).getOrgRoadmark()+"</TD>");
				stringBuffer.append("<TD align=right>   "+weeklyTOLStatisticsList.get(i).getType80()+"</TD>");
				stringBuffer.append("<TD align=right>   "+weeklyTOLStatisticsList.get(i).getType81()+"</TD>");
				stringBuffer.append("<TD align=right>   "+weeklyTOLStatisticsList.get(i).getType85()+"</TD>");
				stringBuffer.append("<TD align=right>   "+weeklyTOLStatisticsList.get(i).getAccepted()+"</TD>");
				stringBuffer.append("<TD align=right>   "+weeklyTOLStatisticsList.get(i).getRejected()+"</TD>");
				stringBuffer.append("<TD align=right>   "+weeklyTOLStatisticsList.get(i).getNoAcknowledgment()+"</TD>");
				j = j + weeklyTOLStatisticsList.get(i).getRejected();
				stringBuffer.append("</TR>");
			}
			stringBuffer.append("</TABLE>");
			stringBuffer.append("<br>");
			// The weekly rejection query runs only when the weekly rejected counts add up to more
			// than zero.
			if(j>0)
			{
				// The list holds the weekly rejected rows.
				List<Train50> dailyTOLStatisticsRejected = tOLDao.getWeeklyTOLStatisticsRejected();
				logger.info(" dailyTOLStatisticsRejected.size() "+dailyTOLStatisticsRejected.size());
				stringBuffer.append("<h3><font color='blue'> <u>TOL (type 80) Error Analysis </u></font></h3>");
				stringBuffer.append("<TABLE BORDER =2><tr><th style='background-color:#5CB3FF'>Road Mark </th><th style='background-color:#5CB3FF'>Equip Init </th> <th style='background-color:#5CB3FF'>Equip Num</th> <th style='background-color:#5CB3FF'>Train 50</th><th style='background-color:#5CB3FF'>Error Desc</th><th style='background-color:#5CB3FF'>Error Msg </th></tr><tr>");
				for (int i=0 ;i<dailyTOLStatisticsRejected.size();i++)
				{
					stringBuffer.append("<TR>");
					// The roadmark is appended without a null check here, so a missing roadmark
					// shows as null, unlike the daily report.
					stringBuffer.append("<TD align=left>   "+dailyTOLStatisticsRejected.get(i).getOrgRoadmark()+"</TD>");
					stringBuffer.append("<TD align=right>   "+dailyTOLStatisticsRejected.get(i).getEquipInitial()+"</TD>");
					stringBuffer.append("<TD align=right>   "+dailyTOLStatisticsRejected.get(i).getEquipNum()+"</TD>");
					stringBuffer.append("<TD align=right>   "+50+"</TD>");
					stringBuffer.append("<TD align=left>   "+(dailyTOLStatisticsRejected.get(i).getErrorReason()!=null?(dailyTOLStatisticsRejected.get(i).getErrorReason()):"")+"</TD>");
					stringBuffer.append("<TD align=justify>   "+(dailyTOLStatisticsRejected.get(i).getTrainMessage()!=null?(dailyTOLStatisticsRejected.get(i).getTrainMessage()):"")+"</TD>");
					stringBuffer.append("</TR>");
				}
				stringBuffer.append("</TABLE>");
				stringBuffer.append("<br>");
			}
			// As in the daily report, this query always runs and the section appears only when
			// rows come back.
			List<Equip> weeklyTOLStatisticsNoAck = tOLDao.getWeeklyTOLStatisticsNoAck();
			if(weeklyTOLStatisticsNoAck.size()>0)
			{
				logger.info(" daily TOL No Ack size"+weeklyTOLStatisticsNoAck.size());
				stringBuffer.append("<h3><font color='blue'> <u>TOL No Ack Analysis #"+weeklyTOLStatisticsNoAck.size()+" </u> </font></h3>");
				stringBuffer.append("<TABLE BORDER =2><tr><th style='background-color:#5CB3FF'>Road Mark </th><th style='background-color:#5CB3FF'>Equip Init </th> <th style='background-color:#5CB3FF'>Equip Num</th><th style='background-color:#5CB3FF'>Service Period</th></tr>");
				for(Equip equip : weeklyTOLStatisticsNoAck)
				{
					stringBuffer.append("<TR>");
					stringBuffer.append("<TD align=left>   "+equip.getRoadMark()+"</TD>");
					stringBuffer.append("<TD align=right>   "+equip.getEquipInit()+"</TD>");
					stringBuffer.append("<TD align=right>   "+equip.getEquipNum()+"</TD>");
					stringBuffer.append("<TD align=right>   "+equip.getServicePeriod()+"</TD>");
					stringBuffer.append("</TR>");
				}
				stringBuffer.append("</TABLE>");
				stringBuffer.append("<br>");
			}
			
			/************ sending email ************/
			String mailSmtpHost = getMailSMTPHost();
			String mailUsername = getUserName();
			String mailPassword = getPassword();
			String mailAuth = getAuth();
			String mailto = getMailTo();
			String mailcc = getMailCC();

			SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
			logger.info("Mail send start........");
			// The argument order matches the daily mail; only the subject prefix and the start
			// date, seven days back, differ.
			MailAgent mailAgent = new MailAgent(mailto,mailcc,"",mailUsername,"TOL/LCS Weekly Summary "+dateFormat2.format(startDate),stringBuffer.toString()
			,mailSmtpHost,mailUsername,mailPassword,mailAuth,mailAuth);
			
			mailAgent.sendMessage();
			logger.info("Mail send end........");
			logger.info("Weekly TOL Statistics End ....");
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.info("Weekly TOL Statistics " + ex.getMessage());
		}	
	}
}
