/*
 * Wraps an IBM MQ client connection. The connect method sets the MQEnvironment host, channel and
 * port and creates the queue manager. An open overload then stores the opened queue in the shared
 * queue field, and getCurrentDepth inquires on that field. Calls must run in that order, because
 * each later step reads a field set by the earlier one. The queue name comes from the
 * five-argument constructor or from an open overload that takes a name. After a successful depth
 * inquiry the queue is closed, but the manager stays connected until disconnect is called.
 */
package com.garsanex.control.util;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import org.apache.log4j.Logger;

/**
 * Holds one queue manager connection and one open queue, and reports the current depth of a local
 * queue. Open-by-name, close and disconnect failures are logged here and not rethrown.
 */
public class MessageQueueInquiry {

	private static Logger log = Logger.getLogger(MessageQueueInquiry.class);
	/**This is for all the USE related to MQ **/
	private  MQQueueManager mqQueueManager;
	/**
	 * Holds the queue returned by the most recent successful open, so the inquiry and close
	 * methods act on whichever queue was opened last.
	 */
	private MQQueue queue	;

	/** All the parameters for connect to MQ */
	private String hostName;
	private String channel ;
	private String port ;
	private String qmgrName;
	/**
	 * Stays null with the four-argument constructor, so that constructor should be paired with the
	 * open overloads that take a queue name.
	 */
	private String qName;

	/** Constructor */
	public MessageQueueInquiry (String hostName, String channel, String port, String qmgrName, String qName )
	{
		this.hostName = hostName;
		this.port = port;
		this.qmgrName = qmgrName;
		this.channel = channel;
		this.qName = qName;
	}
	/** Constructor Overloaded , without a queue name **/
	public MessageQueueInquiry (String hostName, String channel, String port, String qmgrName)
	{
		this.hostName = hostName;
		this.port = port;
		this.qmgrName = qmgrName;
		this.channel = channel;
	}
	/** method to call , for connect to MQ */
	public void MessageQueueConnect() throws Exception
	{
		try
		{
			// These MQEnvironment fields are static, so the values set here apply to every
			// connection made later in the same process, not only to this instance.
			MQEnvironment.hostname = hostName;
			MQEnvironment.channel = channel;
			// A non-numeric port throws NumberFormatException here, which the MQException handler
			// below does not catch, so it reaches the caller without being logged.
			MQEnvironment.port = Integer.parseInt(port);

			log.debug(hostName + "  ---- " + channel +" ------  " + port +"  ----- " + qmgrName);
			mqQueueManager = new MQQueueManager(qmgrName);

			// On MQException the failure is logged and rethrown to the caller.
			log.debug("Qmgr : " + qmgrName + " connection successfull... ");
		}
		catch(MQException mqExp)
		{
			log.error("Error in queue service connect....");
			log.error("QMGR Name : " + qmgrName );
			log.error("CC   : " + mqExp.completionCode);
			log.error("RC   : " + mqExp.reasonCode);
			throw mqExp;
		}
	}
	/** method to call , for disconnect from MQ */
	public void MessageQueueDisconnect() throws Exception
	{
		try
		{
			// The null check lets disconnect be called safely after a failed connect or when
			// connect never ran.
			if (mqQueueManager != null)
			{
				mqQueueManager.disconnect();
				log.debug("Qmgr : " + qmgrName + " disconnect successfull ");
			}
		}
		catch(MQException mqExp)
		{
			log.error("Error in queue service disconnect....");
			log.error("QMGR Name : " + qmgrName );
			log.error("CC   : " + mqExp.completionCode);
			log.error("RC   : " + mqExp.reasonCode);

		}
	}
	 /** method to call for opening a queue */
	public void MessageQueueOpen() throws MQException
	{
		try
		{

			int openOption = 0;

			openOption = 32;	// MQOO_INQUIRE

			// Needs MessageQueueConnect to have run first, since accessQueue is called on the
			// mqQueueManager field.
			queue = mqQueueManager.accessQueue(qName,openOption,null,null,null);
			log.error("Open queue sucessfull... ");
		}
		catch(MQException mqExp)
		{
			log.error("Error in opening queue ....");
			log.error("Queue Name : " + qName );
			log.error("CC   : " + mqExp.completionCode);
			log.error("RC   : " + mqExp.reasonCode);
			throw mqExp;
		}
	}
	/** method to call for opening a queue */
	public MQQueue MessageQueueOpen(int openOption) throws MQException
	{
		try
		{

			// Only option values 32 and 2 open a queue. Any other value, or a failed open whose
			// MQException is logged below, returns null and leaves the queue field unchanged.
			if (openOption == 32)	// MQOO_INQUIRE
			{
				queue = mqQueueManager.accessQueue(qName,openOption,null,null,null);
				log.error("Open queue sucessfull... ");
				return queue;
			}
			if (openOption == 2)	// MQOO_INPUT_SHARED
			{
				queue = mqQueueManager.accessQueue(qName,openOption,null,null,null);
				log.error("Open queue sucessfull... ");
				return queue;
			}
		}
		catch(MQException mqExp)
		{
			log.error("Error in opening queue ....");
			log.error("Queue Name : " + qName );
			log.error("CC   : " + mqExp.completionCode);
			log.error("RC   : " + mqExp.reasonCode);

		}
		return null;
	}
	 /** method to call for closing a opended queue */
	public void MessageQueueClose() throws MQException
	{
		try
		{
			// The null check makes close a no-op before any successful open.
			if(queue != null)
			{
				queue.close();
				log.debug("Close queue successfull.....");
			}
		}
		catch(MQException mqExp)
		{
			log.error("Error in closing queue ....");
			log.error("Queue Name : " + qName );
			log.error("CC   : " + mqExp.completionCode);
			log.error("RC   : " + mqExp.reasonCode);

		}
	}
	/** method to call for opening a queue */
	public MQQueue MessageQueueOpen(String qName) throws MQException
	{
		try
		{

			int openOption = 0;

			openOption = 32;	// MQOO_INQUIRE

			// The name parameter shadows the qName field, so the field is not updated and later
			// error logs still print the field's value.
			queue = mqQueueManager.accessQueue(qName,openOption,null,null,null);
			log.debug("Open queue sucessfull... ");
			return queue;
		}
		catch(MQException mqExp)
		{
			log.error("Error in opening queue ....");
			log.error("Queue Name : " + qName );
			log.error("CC   : " + mqExp.completionCode);
			log.error("RC   : " + mqExp.reasonCode);
			return null;
		}
	}

	/** method to call for opening a queue */
	public MQQueue MessageQueueOpen(String qName, int openOption) throws MQException
	{
		try
		{

			// Four option values are accepted. Any other value returns null without opening, and
			// an open failure also returns null rather than throwing, so callers must check the
			// result.
			if (openOption == 32)	// MQOO_INQUIRE
			{
				queue = mqQueueManager.accessQueue(qName,openOption,null,null,null);
				log.debug("Open queue sucessfull... ");
				return queue;
			}

			if (openOption == 2)	// MQOO_INPUT_SHARED
			{
				queue = mqQueueManager.accessQueue(qName,openOption,null,null,null);
				log.debug("Open queue sucessfull... ");
				return queue;
			}

			if (openOption == 8208)	// MQOO_OUTPUT | MQOO_FAIL_IF_QUIESCING
			{
				queue = mqQueueManager.accessQueue(qName,openOption,null,null,null);
				log.debug("Open queue sucessfull... ");
				return queue;
			}

			if (openOption == 16)	// MQOO_OUTPUT
			{
				queue = mqQueueManager.accessQueue(qName,openOption,null,null,null);
				log.debug("Open queue sucessfull... ");
				return queue;
			}
		}
		catch(MQException mqExp)
		{
			log.error("Error in opening queue ....");
			log.error("Queue Name : " + qName );
			log.error("CC   : " + mqExp.completionCode);
			log.error("RC   : " + mqExp.reasonCode);
			return null;
		}
		return null;
	}


	/**
	 * Needs a queue opened with the inquire option. An MQException from the inquiry or close is
	 * rethrown to the caller.
	 */
	public long getCurrentDepth() throws MQException,Exception
	{
		try
		{
			// One selector is enough to read the queue type. The character array is not used for
			// it but must still be passed.
			int []qSelectors = new int [1];
			int []qIntAttrs = new int [1];
			byte []qCharAttrs = new byte [1];

			int MQIA_Q_TYPE = 20;

			qSelectors[0] = MQIA_Q_TYPE;

			qInquire (qSelectors, qIntAttrs, qCharAttrs);

			// Any queue type other than local is rejected with a plain Exception, and the queue
			// stays open in that case.
			if (qIntAttrs[0] !=  1)	// MQQT_LOCAL
			{
				log.debug(" Queue type : Not Local Queue  ");
				throw new Exception("NotLocalQueue");
			}
			else
			{
				log.debug(" Queue type : Local Queue  ");
				return LocalQueueInquiryCurrentDepth();
			}
		}
		catch(MQException mqExp)
		{
			log.error("Error in closing queue ....");
			log.error("Queue Name : " + qName );
			log.error("CC   : " + mqExp.completionCode);
			log.error("RC   : " + mqExp.reasonCode);
			throw mqExp;
		}
	}

	private long LocalQueueInquiryCurrentDepth() throws MQException
	{
		try
		{
			int MQIA_USAGE = 12;
			int MQIA_DEF_PRIORITY =    6;
			int MQCA_Q_DESC =    2013;
			int MQ_Q_DESC_LENGTH    =64;
			int MQIA_DEF_PERSISTENCE =    5;
			int MQIA_MAX_Q_DEPTH =    15;
			int MQIA_CURRENT_Q_DEPTH =  3;

			int MQIA_TRIGGER_CONTROL=   24;
			int MQIA_Q_DEPTH_HIGH_EVENT =   43;
			int MQIA_Q_DEPTH_MAX_EVENT  = 42;
			int MQIA_Q_DEPTH_HIGH_LIMIT = 40;
			int MQIA_Q_DEPTH_LOW_EVENT  = 44;
			int MQIA_Q_DEPTH_LOW_LIMIT  = 41 ;
			int MQCA_INITIATION_Q_NAME  =  2008;

			int MQCA_PROCESS_NAME =        2012;
			int MQ_PROCESS_NAME_LENGTH =   48;
			int MQ_Q_NAME_LENGTH   =       48;
			int MQIA_TRIGGER_TYPE  =       28;


			// There are fourteen selectors, three of them character attributes. MQ fills the
			// eleven integer slots in the order their selectors appear: 0 high-depth event, 1
			// max-depth event, 2 persistence, 3 max depth, 4 current depth, 5 trigger control, 6
			// trigger type, 7 high limit, 8 low event, 9 low limit, 10 usage.
			int [] selectors =  new int[14];
			int [] intAttrs  =  new int [11];
			// Character attributes are packed in selector order at fixed lengths: description at
			// bytes 0–63, initiation queue name at 64–111 and process name at 112–159. The offsets
			// in the log calls below follow this layout.
			byte[] charAttrs =  new byte[ MQ_Q_DESC_LENGTH +  MQ_Q_NAME_LENGTH +  MQ_PROCESS_NAME_LENGTH];

			selectors[1] = MQCA_Q_DESC;
			selectors[4] = MQIA_DEF_PERSISTENCE;
			selectors[5] = MQIA_MAX_Q_DEPTH;
			selectors[6] = MQIA_CURRENT_Q_DEPTH;
			selectors[3] = MQCA_INITIATION_Q_NAME;

			selectors[7] = MQIA_TRIGGER_CONTROL;
			selectors[8] = MQIA_TRIGGER_TYPE;
			selectors[9] = MQCA_PROCESS_NAME;
			selectors[0] = MQIA_Q_DEPTH_HIGH_EVENT;
			selectors[2] = MQIA_Q_DEPTH_MAX_EVENT;

			selectors[10] = MQIA_Q_DEPTH_HIGH_LIMIT;
			selectors[11] = MQIA_Q_DEPTH_LOW_EVENT;
			selectors[12] = MQIA_Q_DEPTH_LOW_LIMIT;
			selectors[13] = MQIA_USAGE;

			qInquire (selectors, intAttrs, charAttrs);

			// Index 10 holds the usage value because usage is the last integer selector.
			if (intAttrs[10] ==  0)	// MQUS_NORMAL
				log.debug("Queue usage:  Normal ");
			else if (intAttrs[10] ==  1)	// MQUS_TRANSMISSION
				log.debug("Queue usage:  XMIT ");

			log.debug("Default Priority = " + intAttrs[0]);
			log.debug("Description : " + new String(charAttrs, 0,MQ_Q_DESC_LENGTH));

			if (intAttrs[1] == 1)	// MQEVR_ENABLED
			{
			   log.debug("Q monitoring event is enabled ");
			   log.debug("Q high depth event  " + enableDisable(intAttrs[1]));
			   log.debug("Q high depth limit " + intAttrs[7]);
			   log.debug("Q low depth event  " + enableDisable(intAttrs[8]));
			   log.debug("Q low depth limit " + intAttrs[9]);
			}
			 log.debug("Q default persistence = " + intAttrs[2]);
			log.debug("Q maximum depth = " + intAttrs[3]);
			log.debug("Q current depth = " + intAttrs[4]);

			if (intAttrs[5] == 1)	// MQTC_ON
			{
			  log.debug("Trigger is On");
			  log.debug("Trigger type = " + intAttrs[6]);

			  if (intAttrs[6] == 3)	// MQTT_DEPTH
			    log.debug("Trigger type is Depth");
			  else if (intAttrs[6] == 2)	// MQTT_EVERY
			    log.debug("Trigger type is Every");
			  else if (intAttrs[6] == 1)	// MQTT_FIRST
			    log.debug("Trigger type is First");
			  else if (intAttrs[6] == 0)	// MQTT_NONE
			    log.debug("Trigger type is None");

				log.debug("Initiation queue name : " + new String(charAttrs,  MQ_Q_DESC_LENGTH, MQ_Q_NAME_LENGTH));
				log.debug("Process defination name : " + new String(charAttrs, ( MQ_Q_DESC_LENGTH + MQ_Q_NAME_LENGTH), MQ_PROCESS_NAME_LENGTH));
			}

			// After this close, the queue field no longer refers to an open queue, so another
			// depth call needs a fresh open.
			queue.close();
			// Index 4 is the current depth. The integer selectors before it are the high-depth
			// event, max-depth event, persistence and maximum depth, so the current-depth value is
			// the fifth integer filled.
			return intAttrs[4];
		}
		catch(MQException mqExp)
		{
			log.error("Error in Inquiry queue ....");
			log.error("Queue Name : " + qName );
			log.error("CC   : " + mqExp.completionCode);
			log.error("RC   : " + mqExp.reasonCode);
			throw mqExp;
		}
	}

	/**
	 * MQException is logged and rethrown to the caller.
	 */
	private void qInquire(int[] selectors, int[] intAttrs, byte[] charAttrs) throws MQException
	{
		try
		{
			// Needs the queue field to be set by an open call first. MQ fills intAttrs and
			// charAttrs in place, so their sizes must match the selectors.
			queue.inquire(selectors,intAttrs,charAttrs);
		}
		catch(MQException mqExp)
		{
			log.error("Error in Inquiry queue ....");
			log.error("Queue Name : " + qName );
			log.error("CC   : " + mqExp.completionCode);
			log.error("RC   : " + mqExp.reasonCode);
			throw mqExp;
		}
	}

	private String enableDisable(int parameter)
	{
	  // Returns an empty string for any value other than 1 or 0.
	  String str="";
	  if (parameter == 1)	// MQEVR_ENABLED
	    str = "Enabled";
	  else if (parameter == 0)	// MQEVR_DISABLED
	    str = "Disabled";

	  return str;
	}
}
