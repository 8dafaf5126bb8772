package com.garsanex.control.util;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one HTML mail over SMTP. to, cc and bcc may list several addresses separated by spaces
 * or commas; cc and bcc may be null or empty. The port is the setting mail.smtp.port (default
 * 25). auth "true" logs in with user and password; auth2 "true" asks for STARTTLS when the
 * server offers it.
 */
public class MailAgent {

	private String to;
	private String cc;
	private String bcc;
	private String from;
	private String subject;
	private String content;
	private String smtpHost;
	private String user;
	private String password;
	private String auth;
	private String auth2;

	public MailAgent(String to, String cc, String bcc, String from, String subject, String content, String smtpHost, String user, String password, String auth, String auth2) {
		this.to = to;
		this.cc = cc;
		this.bcc = bcc;
		this.from = from;
		this.subject = subject;
		this.content = content;
		this.smtpHost = smtpHost;
		this.user = user;
		this.password = password;
		this.auth = auth;
		this.auth2 = auth2;
	}

	public void sendMessage() throws Exception {
		String port = Util.getSetting("mail.smtp.port");
		Properties props = new Properties();
		props.put("mail.smtp.host", smtpHost);
		props.put("mail.smtp.port", port != null ? port : "25");
		props.put("mail.smtp.auth", String.valueOf("true".equalsIgnoreCase(auth)));
		props.put("mail.smtp.starttls.enable", String.valueOf("true".equalsIgnoreCase(auth2)));
		Session session = Session.getInstance(props);

		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(from));
		message.setRecipients(Message.RecipientType.TO, addresses(to));
		message.setRecipients(Message.RecipientType.CC, addresses(cc));
		message.setRecipients(Message.RecipientType.BCC, addresses(bcc));
		message.setSubject(subject);
		message.setSentDate(new Date());
		message.setContent(content, "text/html; charset=UTF-8");

		if ("true".equalsIgnoreCase(auth)) {
			Transport.send(message, user, password);
		} else {
			Transport.send(message);
		}
	}

	private static InternetAddress[] addresses(String list) throws Exception {
		return list == null || list.trim().length() == 0 ? null : InternetAddress.parse(list.trim().replaceAll("[\\s,]+", ","));
	}
}
