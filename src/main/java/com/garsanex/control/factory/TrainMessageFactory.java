/*
 * Moves text messages between an IBM MQ queue manager and the application. It reads messages from
 * a read queue, appends each to a flat file and turns them into lists of Train objects, and it
 * puts lines from a file, a directory or a string onto a write queue. connect must run first,
 * because every queue is opened through the MessageQueueInquiry it creates. createTrainObj then
 * sets the classes that readMessage hands to Train2ToObj. Messages that fail, and replies tagged
 * Q21 or Q22, go to an error queue or an optional alternative queue, and parsed results build up
 * in the train list.
 */
package com.garsanex.control.factory;

import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.TolIssued;
import com.garsanex.control.model.Train;
import com.garsanex.control.util.MessageQueueInquiry;
import com.garsanex.control.util.Train2ToFile;
import com.garsanex.control.util.Train2ToObj;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Subclasses supply validateMessage and may override getTextMessageByTolIssued. All queue handling
 * lives here and shares the connection held in messageQueueInquiry.
 */
public abstract class TrainMessageFactory {
    private static Logger log = Logger.getLogger(TrainMessageFactory.class);
    protected String hostName;
    protected String port;
    protected String qmgrName;
    protected String channel;
    protected String readQueueName;
    protected String writeQueueName;
    protected String errorQueueName;
    protected String alternativeQueueName;
    /**
     * Defaults to empty, but both constructors overwrite it; readMessage opens it as a File for
     * every message it parses.
     */
    protected String copyBookfilePath = "";
    protected String configFileName = "";
    /**
     * trainClass, trainExpClass, groupClass and detailClass start null and are filled only by the
     * createTrainObj overloads.
     */
    protected Class trainClass;
    protected Class trainExpClass;
    /**
     * Used in log lines and passed to Train2ToFile.appendMsgToFile with each raw message.
     */
    protected String messageType;
    protected Class groupClass;
    protected Class detailClass;
    /**
     * Created by connect; every other queue operation goes through it, so it is null until connect
     * has run.
     */
    protected MessageQueueInquiry messageQueueInquiry;
    /**
     * Read queue opened by connect and closed by disconnect; readMessage opens its own handle
     * under a local variable of the same name and does not use this one.
     */
    protected MQQueue mqQueue;
    protected MQGetMessageOptions getMessageOptions;
    /**
     * Holds one inner list per message parsed by readMessage and keeps growing across calls until
     * setTrain replaces it.
     */
    protected List<ArrayList<Train>> train = new ArrayList<ArrayList<Train>>();
    protected List<DataLogs> dataLogList = new ArrayList<DataLogs>();
    /**
     * Non-null by default, so readMessage passes it to Train2ToObj unless setTrain50ReportTypeList
     * has stored null.
     */
    protected List<String> train50ReportTypeList = new ArrayList<String>();


    /**
     * The nine-argument form also sets alternativeQueueName, so readMessage can forward Q21/Q22
     * replies to that queue.
     */
    public TrainMessageFactory(String hostName, String port, String qmgrName, String channel,String readQueueName,
                               String writeQueueName, String errorQueueName,String alternativeQueueName,
                               String copyBookfilePath) {
        this.hostName = hostName;
        this.port = port;
        this.qmgrName = qmgrName;
        this.channel = channel;
        this.readQueueName = readQueueName;
        this.writeQueueName = writeQueueName;
        this.errorQueueName = errorQueueName;
        this.alternativeQueueName = alternativeQueueName;
        this.copyBookfilePath = copyBookfilePath;

    }

    /**
     * Leaves alternativeQueueName null, so readMessage sends Q21/Q22 replies to the error queue
     * instead.
     */
    public TrainMessageFactory(String hostName, String port, String qmgrName, String channel,String readQueueName,
                               String writeQueueName, String errorQueueName,String copyBookfilePath) {
        this.hostName = hostName;
        this.port = port;
        this.qmgrName = qmgrName;
        this.channel = channel;
        this.readQueueName = readQueueName;
        this.writeQueueName = writeQueueName;
        this.errorQueueName = errorQueueName;
        this.copyBookfilePath = copyBookfilePath;

    }


    /**
     * Opens the connection and then the read queue. Failures are only logged, so a caller cannot
     * tell from here whether messageQueueInquiry or mqQueue were set.
     */
    public void connect() {
        try {
            messageQueueInquiry = new MessageQueueInquiry(hostName, channel, port, qmgrName);
            messageQueueInquiry.MessageQueueConnect();
            mqQueue = messageQueueInquiry.MessageQueueOpen(readQueueName, 2);
        } catch (Exception e) {
            log.error("connect - " + e.getMessage());
        }
    }

    /**
     * Loads by name the classes used to parse ordinary messages. If a class is not found, the
     * error is logged and fields assigned before the failure keep their new values while the rest
     * stay as they were. For example, a missing trainExp leaves trainClass updated but
     * trainExpClass and messageType unchanged.
     */
    public void createTrainObj(String train, String trainExp, String msgType) {
        try {
            this.trainClass = Class.forName(train);
            this.trainExpClass = Class.forName(trainExp);
            this.messageType = msgType;
        } catch (Exception e) {
            log.error("createTrainObj - " + e.getMessage());
        }
    }

    /**
     * Loads the classes that readMessage uses for replies that are neither forwarded nor plain
     * train messages. trainExpClass is left as it was, while trainClass is overwritten by
     * whichever overload runs last.
     */
    public void createTrainObj(String train, String groupTrain, String detailTrain, String msgType) {
        try {
            this.trainClass = Class.forName(train);
            this.groupClass = Class.forName(groupTrain);
            this.detailClass = Class.forName(detailTrain);
            this.messageType = msgType;
        } catch (Exception e) {
            log.error("createTrainObj - " + e.getMessage());
        }
    }

    /**
     * Drains the read queue in one call. Each message is fetched, appended to the flat file,
     * classified by fixed character positions, and then either parsed into train or forwarded. The
     * error queue is opened first so that it is ready for the reroute in the handler at the end.
     */
    public void readMessage() {

        MQPutMessageOptions pmo;
        String msg =new String();
        try {

            MQQueue dmqQueue = this.messageQueueInquiry.MessageQueueOpen(errorQueueName, 16);
            pmo = new MQPutMessageOptions();
            pmo.options = 32768;

            // Stays null when no alternative name was given; every forwarding step then falls back
            // to the error queue.
            MQQueue alternativeQueue =null;
            MQPutMessageOptions alternativeCmd = new MQPutMessageOptions();
            if (alternativeQueueName!=null){
            alternativeQueue = this.messageQueueInquiry.MessageQueueOpen(alternativeQueueName, 16);
            alternativeCmd.options = 32768;
            }

            // Local handle that shadows the mqQueue field; this is the handle the finally block
            // closes.
            MQQueue mqQueue = null;
            try {

                mqQueue = this.messageQueueInquiry.MessageQueueOpen(readQueueName, 2);


                MQGetMessageOptions getMessageOptions = new MQGetMessageOptions();
                getMessageOptions.options=24577;
                getMessageOptions.waitInterval = 3;

                // Reads until the get fails (e.g. queue empty); the failing message, if any, is rerouted below
                while (true){
                    MQMessage message = new MQMessage();
                    // Reset before each get, so if the get itself fails msg is empty and the
                    // handler reroutes nothing.
                    msg = new String();
                    try {
                        log.info("Train  Start.... " + this.messageType);
                        mqQueue.get(message, getMessageOptions);
                        // new String(b) decodes the body with the platform default charset.
                        byte[] b = new byte[message.getMessageLength()];
                        message.readFully(b);
                        msg = new String(b);
                        log.info("MQ message >>> \n " + msg);

                        // A failed append is only logged; the message is still classified and
                        // parsed.
                        boolean loggedFlag = Train2ToFile.appendMsgToFile(msg, this.messageType);
                        if (!loggedFlag) {
                            log.error("Train" + this.messageType + "Writing to the flat file failed :" + message);
                        }

                        // Indexes 13 to 17 are five characters, e.g. "REPLY". A message shorter
                        // than 18 characters makes substring throw. The handler below checks the
                        // length first, so such a message is put on the error queue.
                        if (!msg.substring(13, 18).equalsIgnoreCase("REPLY") && !msg.substring(13, 18).equalsIgnoreCase("SWRPY")) {
                            // A new parser is built for each message from the copybook path and
                            // the classes set by the three-argument createTrainObj.
                            Train2ToObj train2ToObj=null;
                            if(train50ReportTypeList!=null){
                                train2ToObj=new Train2ToObj(new File(copyBookfilePath),this.trainClass,this.trainExpClass,train50ReportTypeList);
                            }else{
                                train2ToObj=new Train2ToObj(new File(copyBookfilePath),this.trainClass,this.trainExpClass);
                            }
                            // Each parsed message adds exactly one inner list to train.
                            train.add(train2ToObj.extractTrainMsgFromQueue(msg));

                        } else if (msg.substring(13, 18).equalsIgnoreCase("REPLY") && (msg.substring(58, 61).equalsIgnoreCase("Q21") || msg.substring(58, 61).equalsIgnoreCase("Q22")) ) {
                            log.debug("Forwarding REPLY  Q21/22");
                            MQMessage messageAlternative = new MQMessage();
                            messageAlternative.format = "MQSTR";
                            messageAlternative.writeString(msg);
                            if (alternativeQueue != null) {
                                alternativeQueue.put(messageAlternative, alternativeCmd);
                            } else {
                                dmqQueue.put(messageAlternative, pmo);
                            }
                        } else if (msg.substring(13, 18).equalsIgnoreCase("REPLY") && (msg.substring(44, 48).equalsIgnoreCase("EXCP")  ) && (msg.substring(70, 73).equalsIgnoreCase("Q21") || msg.substring(70, 73).equalsIgnoreCase("Q22"))) {

                            log.debug("Forwarding REPLY EXCP  Q21/22");
                            MQMessage messageAlternative = new MQMessage();
                            messageAlternative.format = "MQSTR";
                            messageAlternative.writeString(msg);
                            if (alternativeQueue != null) {
                                alternativeQueue.put(messageAlternative, alternativeCmd);
                            } else {
                                dmqQueue.put(messageAlternative, pmo);
                            }
                        } else {
                            // Reached by SWRPY messages and by REPLY messages not tagged Q21/Q22;
                            // these are parsed with the classes from the four-argument
                            // createTrainObj.
                            log.debug("Processing ....");
                            Train2ToObj train2ToObj = new Train2ToObj(new File(copyBookfilePath), this.trainClass, this.groupClass, this.detailClass);
                            train.add(train2ToObj.extractRaplyMsgFromQueue(msg));
                            log.debug("Processing .....");
                        }
                        log.debug("Train  Save.... " + this.messageType);

                        message.clearMessage();

                    } catch (IOException e) {
                        e.printStackTrace();
                        log.error("readMessage - IOException during GET: " + e.getMessage());
                        e.printStackTrace();
                        // Rethrowing ends the loop, so one unparseable message also stops this
                        // call; later messages are not read until readMessage runs again.
                        throw new Exception();
                    } catch (Exception e) {
                        log.error("readMessage - Exception during GET: " + e.getMessage());
                        e.printStackTrace();
                        throw new Exception();
                    }
                }

            }catch (Exception exp){

                // The exceptions rethrown from the loop carry no message, so this text can only
                // come from opening the read queue at the top of this try.
                if(exp.getMessage()!=null && exp.getMessage().equals("NotLocalQueue")){
                    log.error("readMessage - This "+ readQueueName +" is not a Local Queue ");
                }
                log.error(exp.getMessage());
                // An empty msg means nothing was read in the failing pass, so nothing is rerouted.
                if(msg != null && !msg.equals("")) {

                    // Q21/Q22 replies go to the alternative queue, everything else to the error queue
                    if (alternativeQueue != null && (msg.length() >= 61 && msg.substring(13, 18).equalsIgnoreCase("REPLY") && (msg.substring(58, 61).equalsIgnoreCase("Q21") || msg.substring(58, 61).equalsIgnoreCase("Q22")) ||
                            (msg.length() >= 73 && msg.substring(13, 18).equalsIgnoreCase("REPLY") && (msg.substring(44, 48).equalsIgnoreCase("EXCP")  ) && (msg.substring(70, 73).equalsIgnoreCase("Q21") || msg.substring(70, 73).equalsIgnoreCase("Q22"))))) {
                        // Reached only when the alternative queue exists. The length guards keep
                        // substring from throwing inside the handler; for example, a 65-character
                        // REPLY can match only the first test.
                        MQMessage messageAlternative = new MQMessage();
                        messageAlternative.format = "MQSTR";
                        messageAlternative.writeString(msg);
                        alternativeQueue.put(messageAlternative,alternativeCmd);
                    }else {
                        // Any other failing message, including a Q21/Q22 reply when no alternative
                        // queue exists, goes to the error queue.
                        MQMessage message = new MQMessage();
                        message.format = "MQSTR";
                        message.writeString(msg);
                        dmqQueue.put(message, pmo);
                    }
                }
            } finally {
                // Closes only the local handles; the connection and the mqQueue field stay open
                // for disconnect.
                closeQueue(mqQueue);
                closeQueue(alternativeQueue);
                closeQueue(dmqQueue);
            }

        } catch (Exception exp) {
            // Reached when opening the error or alternative queue fails, or when a reroute put in
            // the handler throws.
            exp.printStackTrace();
            log.error("readMessage - " + exp.getMessage());

        }
    }

    /**
     * Puts every line longer than one character onto the write queue, from a single file or from
     * each file directly inside a directory. It ends by closing the connection, so connect must
     * run again before any further queue call.
     */
    public void putMessage(String filepath) {
        MQPutMessageOptions pmo;
        MQQueue pqQueue = null;
        MQQueue dmqQueue = null;
        try {
            pqQueue = this.messageQueueInquiry.MessageQueueOpen(writeQueueName, 16);
            dmqQueue = this.messageQueueInquiry.MessageQueueOpen(errorQueueName, 16);
            String msg = new String();
            File f = new File(filepath);
            if (f.isDirectory()) {
                log.info( " isDirectory >>> ");
                // Subdirectories are skipped rather than searched, and listFiles returns entries
                // in no guaranteed order.
                File[] f1 = new File(filepath).listFiles();
                for (int i = 0; i < f1.length; i++) {
                    log.info(" i >>> " + i);
                    if (f1[i].isFile()) {
                        BufferedReader reader = null;
                        try {
                            reader = new BufferedReader(new FileReader(f1[i]));
                            String line;
                            int k = 0;
                            while ((line = reader.readLine()) != null) {
                                k++;
                                // Lines of zero or one character are skipped; every other line
                                // becomes exactly one message.
                                if (line.length() > 1) {
                                    try {
                                        // Kept outside the put so that the catch below can resend
                                        // the same line to the error queue.
                                        msg = line;
                                        pmo = new MQPutMessageOptions();
                                        pmo.options = 32768;
                                        MQMessage message = new MQMessage();
                                        message.format = "MQSTR";
                                        message.writeString(msg);
                                        pqQueue.put(message, pmo);
                                    }catch (Exception exp){
                                        if(exp.getMessage()!=null && exp.getMessage().equals("NotLocalQueue")){
                                            log.error(" "+ writeQueueName +"this not a Local Queue ");
                                        }
                                        log.error(exp.getMessage());
                                        // A failure here escapes to the outermost catch. That
                                        // stops the remaining lines and files; the queues and the
                                        // connection are still closed.
                                        if(msg != null && !msg.equals("")) {
                                            pmo = new MQPutMessageOptions();
                                            pmo.options = 32768;
                                            MQMessage message = new MQMessage();
                                            message.format = "MQSTR";
                                            message.writeString(msg);
                                            dmqQueue.put(message, pmo);
                                        }
                                    }
                                }
                            }
                        } catch (FileNotFoundException e) {

                            // A file that cannot be opened or read is logged and the loop moves on
                            // to the next file; lines already put are not taken back.
                            log.error(e.getMessage());
                            e.printStackTrace();
                        } catch (IOException e) {
                            log.error(e.getMessage());
                            e.printStackTrace();
                        } finally {
                            closeReader(reader);
                        }
                    }
                }
            } else {
                log.info( " is not Directory >>> ");
                BufferedReader reader = null;
                try {
                    // Same per-line handling as the directory branch, applied to a single file.
                    reader = new BufferedReader(new FileReader(f));
                    String line;
                    int k = 0;
                    while ((line = reader.readLine()) != null) {
                        k++;
                        if (line.length() > 1) {
                            try {
                                msg = line;
                                pmo = new MQPutMessageOptions();
                                pmo.options = 32768;
                                MQMessage message = new MQMessage();
                                message.format = "MQSTR";
                                message.writeString(msg);
                                pqQueue.put(message, pmo);
                            } catch (Exception exp) {
                                if(exp.getMessage()!=null && exp.getMessage().equals("NotLocalQueue")){
                                    log.error(" "+ writeQueueName +"this not a Local Queue ");
                                }
                                log.error(exp.getMessage());
                                if (msg != null && !msg.equals("")) {
                                    pmo = new MQPutMessageOptions();
                                    pmo.options = 32768;
                                    MQMessage message = new MQMessage();
                                    message.format = "MQSTR";
                                    message.writeString(msg);
                                    dmqQueue.put(message, pmo);
                                }
                            }
                        }
                    }
                } catch (FileNotFoundException e) {
                    log.error(e.getMessage());
                    e.printStackTrace();
                } catch (IOException e) {
                    log.error(e.getMessage());
                    e.printStackTrace();
                } finally {
                    closeReader(reader);
                }
            }
        } catch (Exception exp) {

            // Also reached when opening either queue fails, in which case no line is sent.
            log.error(exp.getMessage());
        } finally {
            closeQueue(pqQueue);
            closeQueue(dmqQueue);
            try {
                // Ends the connection even after a failure, unlike readMessage and putTextMessage,
                // which leave it open.
                messageQueueInquiry.MessageQueueClose();
                messageQueueInquiry.MessageQueueDisconnect();
            } catch (Exception exp) {
                log.error(exp.getMessage());
            }
        }
    }


    /**
     * Puts one string on the write queue. The error queue is opened only if that put fails and msg
     * is non-empty, and the same text is then put there instead.
     */
    public void putTextMessage(String msg) {

        MQPutMessageOptions pmo;
        try {
            MQQueue pqQueue = this.messageQueueInquiry.MessageQueueOpen(writeQueueName, 16);
            MQQueue dmqQueue =null;
                try {
                    pmo = new MQPutMessageOptions();
                    pmo.options = 32768;
                    MQMessage message = new MQMessage();
                    message.format = "MQSTR";
                    message.writeString(msg);
                    pqQueue.put(message, pmo);

                } catch (Exception exp) {

                    if(exp.getMessage()!=null && exp.getMessage().equals("NotLocalQueue")){
                        log.error(" "+ writeQueueName +"this not a Local Queue ");
                    }
                    log.error(exp.getMessage());
                    if(msg != null && !msg.equals("")) {
                         dmqQueue = this.messageQueueInquiry.MessageQueueOpen(errorQueueName, 16);
                        pmo = new MQPutMessageOptions();
                        pmo.options = 32768;
                        MQMessage message = new MQMessage();
                        message.format = "MQSTR";
                        message.writeString(msg);
                        dmqQueue.put(message, pmo);
                    }
                } finally {
                    closeQueue(pqQueue);
                    // dmqQueue is still null unless the fallback path ran, and closeQueue skips
                    // null.
                    closeQueue(dmqQueue);
                }
        } catch (Exception exp) {
            // Catches a failed open of the write or error queue and a failed fallback put.
            log.error(exp.getMessage());
        }
    }

    /**
     * Ignores null and only logs a close failure, so the later cleanup steps in the same finally
     * block still run.
     */
    private void closeQueue(MQQueue queue) {
        if (queue != null) {
            try {
                queue.close();
            } catch (Exception e) {
                log.error(e.getMessage());
            }
        }
    }

    /**
     * Same null check and logging as closeQueue, for file readers.
     */
    private void closeReader(BufferedReader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                log.error(e.getMessage());
            }
        }
    }

    public List<DataLogs> getDataLogList() {
        return dataLogList;
    }

    public void setDataLogList(List<DataLogs> dataLogList) {
        this.dataLogList = dataLogList;
    }

    /**
     * Returns the live list, so callers see, and can change, what readMessage has added.
     */
    public List<ArrayList<Train>> getTrain() {
        return train;
    }

    /**
     * Replaces the list that readMessage appends to; later parsed messages go into the new list.
     */
    public void setTrain(List<ArrayList<Train>> train) {
        this.train = train;
    }

    public abstract void validateMessage();

    /**
     * Closes the connection and then the read queue field opened by connect. If the close or
     * disconnect call throws, the field queue is not closed and the error is only printed.
     */
    public void disconnect() {
        try {
            messageQueueInquiry.MessageQueueClose();
            messageQueueInquiry.MessageQueueDisconnect();
            if (mqQueue != null) {
                mqQueue.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null argument makes readMessage use the Train2ToObj constructor that takes no report type
     * list.
     */
    public void setTrain50ReportTypeList(List<String> lookupCodeByName) {
        train50ReportTypeList = lookupCodeByName;
    }

    public List<String> getTrain50ReportTypeList() {
        return train50ReportTypeList;
    }

    /**
     * Returns null for any input at this level.
     */
    public String getTextMessageByTolIssued(TolIssued tolIssued,  Integer nextHeaderSequence) {

        return null;
    }
}
