/*
 * Sends email through MailAgent, using the SMTP host, credentials and auth setting held in fields.
 * These fields are filled either by the six-argument constructor or by the setters. The three
 * sendMailMessage overloads differ only in who receives the mail: the configured mailTo and
 * mailCC, a caller-given to and cc, or a caller-given to with no CC. Each builds a new MailAgent
 * per message and logs any exception instead of rethrowing it, so callers get no sign that a send
 * failed.
 */
package com.garsanex.control.service.impl;

import com.garsanex.control.service.MailService;
import com.garsanex.control.util.MailAgent;

import org.apache.log4j.Logger;

public class MailServiceImpl implements MailService {
	
	private static Logger log = Logger.getLogger(MailServiceImpl.class);	
			
	/**
	 * Leaves every field null until the setters run; a send before then passes nulls to MailAgent.
	 */
	public MailServiceImpl() {
		super();
	}
	/**
	 * Sets every field except mqErrorEmail, which can only be filled through its setter.
	 */
	public MailServiceImpl(String mailTo, String mailCC, String mailSMTPHost,
			String userName, String password, String auth) {
		super();
		this.mailTo = mailTo;
		this.mailCC = mailCC;
		this.mailSMTPHost = mailSMTPHost;
		this.userName = userName;
		this.password = password;
		this.auth = auth;
	}

	private String mailTo;	
	private String mailCC;
	private String mailSMTPHost;
	private String userName;
	private String password;
	private String auth;
	/**
	 * Only stored and read back through getMQErrorEmail; none of the send methods use it.
	 */
	private String mqErrorEmail;
	
	/* (non-Javadoc)
	 * @see com.garsanex.control.service.MailService#getMQErrorEmail()
	 */
	public String getMQErrorEmail() {
		return mqErrorEmail;
	}
	/**
	 * @param mqErrorEmail the mqErrorEmail to set
	 */
	public void setMqErrorEmail(String mqErrorEmail) {
		this.mqErrorEmail = mqErrorEmail;
	}
	/**
	 * @return the mailTo
	 */
	public String getMailTo() {
		return mailTo;
	}

	/**
	 * @param mailTo
	 *            the mailTo to set
	 */
	public void setMailTo(String mailTo) {
		this.mailTo = mailTo;
	}

	/**
	 * @return the mailCC
	 */
	public String getMailCC() {
		return mailCC;
	}

	/**
	 * @param mailCC
	 *            the mailCC to set
	 */
	public void setMailCC(String mailCC) {
		this.mailCC = mailCC;
	}

	/**
	 * @return the mailSMTPHost
	 */
	public String getMailSMTPHost() {
		return mailSMTPHost;
	}

	/**
	 * @param mailSMTPHost
	 *            the mailSMTPHost to set
	 */
	public void setMailSMTPHost(String mailSMTPHost) {
		this.mailSMTPHost = mailSMTPHost;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName
	 *            the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password
	 *            the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the auth
	 */
	public String getAuth() {
		return auth;
	}

	/**
	 * @param auth
	 *            the auth to set
	 */
	public void setAuth(String auth) {
		this.auth = auth;
	}

	@SuppressWarnings("static-access")
	public void sendMailMessage(String subject, String content) {
		try {
			// userName fills two argument positions and auth fills two more, so each of these
			// settings drives both of its slots.
			MailAgent mailAgent = new MailAgent(mailTo, mailCC, "", userName, subject, content, mailSMTPHost, userName, password, auth, auth);
			mailAgent.sendMessage();
		} catch (Exception e) {
			// Every exception is swallowed here after logging, including a bad address or an
			// unreachable host.
			log.error("Error In Email sending",e);
		}
	}

	@SuppressWarnings("static-access")
	public void sendMailMessage(String subject, String content, String to, String cc) {
		try {
			// Caller-given to and cc replace mailTo and mailCC for this message only; the fields
			// are not changed.
			MailAgent mailAgent = new MailAgent(to, cc, "", userName, subject, content, mailSMTPHost, userName, password, auth, auth);
			mailAgent.sendMessage();
		} catch (Exception e) {
			log.error("Error In Email sending",e);
		}
	}
	
	@SuppressWarnings("static-access")
	public void sendMailMessage(String subject, String content, String to) {
		try {
			// Passes null for the CC where the other overloads pass a string.
			MailAgent mailAgent = new MailAgent( to, null, "", userName, subject, content, mailSMTPHost, userName, password, auth, auth);
			mailAgent.sendMessage();
		} catch (Exception e) {
			log.error("Error In Email sending",e);
		}
	}
}
