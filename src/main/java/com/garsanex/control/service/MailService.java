/*
 * Overloads for sending mail by recipient and subject, optionally with a body or with cc and
 * message, plus a getter for the queue error address.
 */
package com.garsanex.control.service;

public interface MailService {
	
	public void sendMailMessage( String to, String subject );
	
	public void sendMailMessage( String to, String cc, String subject, String message );

	public void sendMailMessage( String to, String subject, String body);
	
	public String getMQErrorEmail();
	
}
