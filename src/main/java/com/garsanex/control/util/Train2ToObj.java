/*
 * Turns delimited, fixed-width message text into Train model objects, using an XML layout file
 * that gives each field's name, width and type for each record layout. A message is split on '*'
 * into a header and group records, each group on '=' and then on '+' into a group part and detail
 * parts. setGroupLevelOneRecords slices each part by the layout widths, and setObjectValue pushes
 * each slice into the matching setter by reflection. getTrain reads the layout's messageFormat
 * type to choose the Train subclass, and traverseMessage clones that object so each detail becomes
 * its own Train. Results pile up in objList across calls, and setExceptions turns parsed exception
 * codes into Train50Err entries.
 */
package com.garsanex.control.util;

import com.garsanex.control.model.Train;
import com.garsanex.control.model.Train28;
import com.garsanex.control.model.Train29;
import com.garsanex.control.model.Train2ExceptionCodes;
import com.garsanex.control.model.Train50;
import com.garsanex.control.model.Train50Err;
import com.garsanex.control.model.Train62;
import com.garsanex.control.model.Train69;
import com.garsanex.control.model.TrainDetail;
import com.garsanex.control.model.TrainException;
import com.garsanex.control.model.TrainGroup;
import com.garsanex.control.model.TrainMsg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.log4j.Logger;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Train2ToObj {

	/**
	 * Source read by create(); only the constructor that takes two files sets it.
	 */
	File inputFile;

	/**
	 * XML layout file, opened and read again on every getTrain and setGroupLevelOneRecords call.
	 */
	File metaFile;

	/**
	 * Class whose setters receive the header, group and detail fields in traverseMessage, and the
	 * header fields in reply parsing.
	 */
	Class trainClass = null;

	/**
	 * Class searched for setters when parsing the comma-separated exception entries that follow a
	 * record's fixed fields.
	 */
	Class trainExceptionClass = null;
	
	/**
	 * groupClass and detailClass are only set by the constructor that takes them, and only reply
	 * parsing uses them.
	 */
	Class groupClass = null;
	
	Class detailClass = null;

	XPath xPath;

	/**
	 * Replaced before every XPath evaluation, because each evaluation reads its stream to the end.
	 */
	InputSource inputSource;

	/**
	 * Every parse method appends here and nothing in this class clears it, so one instance
	 * collects the trains of every message it has parsed, and each extract method returns this
	 * same list.
	 */
	ArrayList<Train> objList = new ArrayList<Train>();
	
	ArrayList<Object> objFlatList = new ArrayList<Object>();
	
	/**
	 * Report types, read from characters 60-61 of a TRAIN50 line, that traverseMessage keeps;
	 * while the list is empty, every TRAIN50 line is skipped.
	 */
	protected List<String> train50ReportTypeList = new ArrayList<String>();//just to be able to filter reports

	private static Logger log = Logger.getLogger(Train2ToObj.class);

	public static void main(String[] args) {

		try {
			
			// With a Train69 layout, the sample message below gives nine Train69 objects: the
			// first and third '*' groups have four '+' details each, and each detail becomes its
			// own clone; the second group has one detail, which is written onto the group copy and
			// added once; each trailing '=' part such as "0001SUM0004" is ignored.
			Class trainClass = Class.forName("com.garsanex.control.model.Train69");
			Class groupClass = Class.forName("com.garsanex.control.model.TrainException");
			
			Train2ToObj train2ToObj = new Train2ToObj(new File(System.getProperty("copybook.train69", "src/main/resources/copybook/train69.xml")), trainClass, groupClass);
			String message= "#RRDCLCS 5816TRAIN691708240058ME      /*0001O     1708181300ME  NS  192195                        +ADMX016845E+NATX250877L+SHPX201275L+UTLX671065E=0001SUM0004*0002G     1708010001ME  DRRV192195                        +GPLX077981L=0002SUM0001*0003V     1708181200CSXTME  191480                        +CBTX780833L+CGTX064682L+GATX074958L+NBTX784615L=0003SUM0004$0003EOM\u00ef\u00bf\u00bd";
			train2ToObj.traverseMessage(message);
			ArrayList trains = train2ToObj.objList;
			for (Object t : trains) System.out.println(ReflectionToStringBuilder.toString(t));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public Train2ToObj() {

	}

	/**
	 * The only constructor that sets inputFile, so create() only works on instances built here.
	 */
	public Train2ToObj(File inputFile, File metaFile, Class trainClass, Class expClass)
			throws Exception {
		this.inputFile = inputFile;
		this.metaFile = metaFile;
		this.trainClass = trainClass;
		this.trainExceptionClass = expClass;
		XPathFactory xpFactory = XPathFactory.newInstance();
		xPath = xpFactory.newXPath();
	}
	
	public Train2ToObj(File metaFile, Class trainClass, Class expClass)
	throws Exception {
this.metaFile = metaFile;
this.trainClass = trainClass;
this.trainExceptionClass = expClass;
XPathFactory xpFactory = XPathFactory.newInstance();
xPath = xpFactory.newXPath();
}
	
	/**
	 * The given list replaces the empty default, which enables those TRAIN50 report types.
	 */
	public Train2ToObj(File metaFile, Class trainClass, Class expClass,  List train50ReportTypeList)
	throws Exception {
this.metaFile = metaFile;
this.trainClass = trainClass;
this.trainExceptionClass = expClass;
XPathFactory xpFactory = XPathFactory.newInstance();
xPath = xpFactory.newXPath();
this.train50ReportTypeList = train50ReportTypeList;
}
	
	/**
	 * Builds an instance for reply parsing: it sets groupClass and detailClass, while
	 * trainExceptionClass stays null.
	 */
	public Train2ToObj(File metaFile, Class trainClass, Class groupClass,  Class detailClass)
	throws Exception {
this.metaFile = metaFile;
this.trainClass = trainClass;
this.groupClass = groupClass;
this.detailClass = detailClass;
XPathFactory xpFactory = XPathFactory.newInstance();
xPath = xpFactory.newXPath();
}

	/**
	 * A directory is scanned one level deep, and only its regular files are read; a single file is
	 * read directly.
	 */
	public void create() throws Exception {

		if (inputFile.isDirectory()) {
			File[] fileList = inputFile.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isFile()) {
					extractTrainMsgFromFile(fileList[i]);
				}
			}
		} else {
			extractTrainMsgFromFile(inputFile);
		}
	}

	/**
	 * Each line of the file is parsed as a separate message, and every trailing or blank line is
	 * skipped by traverseMessage.
	 */
	public List extractTrainMsgFromFile(File inputFile) throws Exception {

		BufferedReader br = new BufferedReader(new FileReader(inputFile));
		String line;
		// Remembers where this file's trains begin, so setExceptions below converts only them and
		// not trains from earlier files.
		int start = objList.size();

		try {
			while ((line = br.readLine()) != null) {
				traverseMessage(line);
			}
		} finally {
			br.close();
		}
		setExceptions(objList.subList(start, objList.size()));
		return objList;
	}

	/**
	 * Traverses a train message taken from the queue, sets its exceptions and stores the message text on every resulting train object.
	 * @param line
	 */
	public ArrayList<Train> extractTrainMsgFromQueue(String line) throws Exception {
		// Kept so Train50 objects can store the message as received, before the record removal
		// below.
		String OldLine = line;
		// For a TRAIN50 line containing ':', the first '*' record holding ':' is cut from the line
		// before parsing; only its text before the first '+' is removed, so any '+' details after
		// it join the preceding record.
		if(line.indexOf("TRAIN50") != -1 && line.indexOf(":") != -1) {
		String[] splitedLine = line.split("[*]");
		for (String s:splitedLine) {
			if(s.indexOf(":") != -1) {
				String arrivalInfo[] = null;
				if (s.indexOf("+") != -1) {
					arrivalInfo = s.split("[+]");
					 s = arrivalInfo[0];
				}
				line = line.replaceFirst(Pattern.quote("*" + s), "");
				break;
			}
		}
	}
		// setExceptions runs over the whole accumulated objList, including trains from earlier
		// calls on this instance.
		traverseMessage(line);
		setExceptions(objList);

		//need to set the the train message text on all the train objects
		for (Train t : objList) {
			// add the train message to the train object
			if (t instanceof Train50){
				((Train50) t).setTrainMessage(OldLine);
			}
			// Every other type gets the line as parsed, which equals the original unless the
			// TRAIN50 removal above changed it.
			if (t instanceof Train69){
				((Train69) t).setTrainMessage(line);
			}
			if (t instanceof Train28){
				((Train28) t).setTrainMessage(line);
			}
			if (t instanceof Train62){
				((Train62) t).setTrainMessage(line);
			}
			if (t instanceof Train29){
				((Train29) t).setTrainMessage(line);
			}
		}
		
		return objList;
	}

	public ArrayList<Train> extractRaplyMsgFromQueue(String line) throws Exception {
		traverseRaplyMsgMessage(line);
		return objList;
	}
	
	
	/**
	 * This method traverses the Raply Message.
	 * 
	 * @param line
	 * @throws Exception
	 */
	private void traverseRaplyMsgMessage(String line) throws Exception {
		// A line of at most one non-blank character adds nothing to objList.
		if (line.trim().length() > 1) {			
			TrainMsg train = (TrainMsg) getTrain();
			train.setTrainMessageText(line);			
			List<TrainGroup> trainGroupList = new ArrayList<TrainGroup>();
			String trainMsgRecords[] = line.split("[*]");
			for (int i = 0; i < trainMsgRecords.length; i++) {
				if (i == 0) {
					String mainQuery = "";
					// Characters 13-17 pick the header layout, so a line with fewer than 18
					// characters makes substring throw.
					if(line.substring(13,18).equalsIgnoreCase("SWRPY")){
						mainQuery = "/messageFormat/recordLayout[@name='swrpyHdr']/fieldLayout";
					}else{
						mainQuery = "/messageFormat/recordLayout[@name='hdr']/fieldLayout";
					}				
					setGroupLevelOneRecords(line, trainMsgRecords[i], mainQuery, null, train, trainClass);
				}else {
					// When a group splits into several '=' parts, the last one is skipped; a group
					// with no '=' is used whole.
					String trainGroupRecords[] = trainMsgRecords[i].split("=");
					for (int j = 0; j < trainGroupRecords.length; j++) {
						if ((trainGroupRecords.length <= 1) || (j != (trainGroupRecords.length - 1))) {
							String trainDetailRecords[] = trainGroupRecords[j].split("[+]");
							TrainGroup trainGroup = null;
							List<TrainDetail> detailList = new ArrayList<TrainDetail>();
							for (int k = 0; k < trainDetailRecords.length; k++) {										
								if (k == 0){
									trainGroup = new TrainGroup();
									String mainQuery = "/messageFormat/recordLayout[@name='groupLevel']/fieldLayout";
									setGroupLevelOneRecords(line, trainDetailRecords[k], mainQuery, null, trainGroup, groupClass);
								}else {
									TrainDetail trainDetail = new TrainDetail();
									String mainQuery = "";
									// The detail layout depends only on the record length: 49 is a
									// plain detail, 57 or 58 is an interchange detail, and 61 or
									// 62 is a boundary crossing if it starts with BXNG and a
									// bad-order detail otherwise; other lengths leave the query
									// empty.
									if ((trainDetailRecords[k].length() == 49)) {
										mainQuery = "/messageFormat/recordLayout[@name='detailLevel']/fieldLayout";
									}else{
										//Traverse Interchange Record
										if((trainDetailRecords[k].length() == 57) || (trainDetailRecords[k].length() == 58)){
											mainQuery = "/messageFormat/recordLayout[@name='interchangeDetailLevel']/fieldLayout";
										}else{
											//Traverse Bad Order and Regional Boundary Crossing Records
											if((trainDetailRecords[k].length() == 61) || (trainDetailRecords[k].length() == 62)){
												log.info("K"+trainDetailRecords[k]);
												if(trainDetailRecords[k].startsWith("BXNG")){
													mainQuery = "/messageFormat/recordLayout[@name='regionalBoundaryCrossing']/fieldLayout";
												}else{
													mainQuery = "/messageFormat/recordLayout[@name='badOrderDetailLevel']/fieldLayout";
												}										
											}
										}										
									}											
									setGroupLevelOneRecords(line, trainDetailRecords[k], mainQuery, null, trainDetail, detailClass);
									trainDetail.setTrainGroup(trainGroup);
									detailList.add(trainDetail);
								}										
							}

							// Setting the Original Roadmark from the DestinationSubaddress.
							train.setOrgRoadmark(train.getDestinationSubaddress());				

							if (trainGroup != null) {
								trainGroup.setTrainDetails(detailList);
								trainGroup.setTrainMsg(train);
								trainGroup.setDetailCount(detailList.size());
								trainGroupList.add(trainGroup);
							}				
						}									
					}					
				}						
			}
			train.setTrainGroups(trainGroupList);
			// The group count is the number of groups built, with one per group record that has a
			// group part.
			train.setGroupCount(new Long(trainGroupList.size()));
			train.setSendReceive('R');
			// Marks the message as received.
			objList.add(train);
		} // End of line length check
		
	}
	
	/**
	 * This method traverses the loop through train message and sets the values
	 * 
	 * @param line
	 * @throws Exception
	 */
	protected void traverseMessage(String line) throws Exception {

		// A line of at most one non-blank character adds nothing to objList.
		if (line.trim().length() > 1) {			
			Train train = getTrain();
			// filter out TRAIN50 messages only the ones configured in the list should be sent to the DAO
			if (train instanceof Train50 && line.indexOf("TRAIN50") != -1){
				// The report type sits at characters 60-61, so a TRAIN50 line shorter than 62
				// characters makes substring throw.
				String type = line.substring(60, 62);
				if (!train50ReportTypeList.contains(type)){
					//skip this train50 message should no be saved
					log.debug("TRAIN50 not in list "+type);
					return;
				}else{
					log.debug("TRAIN50 "+type);
				}
			}
			
			// With a Train29 layout, lines containing TRAIN28 are dropped without parsing.
			if(train instanceof Train29 && line.indexOf("TRAIN28") != -1){
				log.debug("TRAIN28 message is in Train29/26 Queue");
				return;
			}

			ArrayList<Train> cloneObjects = new ArrayList<Train>();
			// Record 0 fills the header on train; every later record starts from a clone of it, so
			// header values are copied into each result.
			String trainMsgRecords[] = line.split("[*]");
			for (int i = 0; i < trainMsgRecords.length; i++) {
				if (i == 0) {
					String mainQuery = "/messageFormat/recordLayout[@name='hdr']/fieldLayout";/* Query for Header */
					setGroupLevelOneRecords(line, trainMsgRecords[i], mainQuery, null, train, trainClass);
				} else {
					// One copy per '*' record holds that record's group fields on top of the
					// header fields.
					Train copyGroupTrain = (Train) train.clone();
					String trainGroupRecords[] = trainMsgRecords[i].split("=");
					for (int j = 0; j < trainGroupRecords.length; j++) {
						// When a group splits into several '=' parts, the last one is skipped; a
						// group with no '=' is used whole.
						if ((trainGroupRecords.length <= 1) || (j != (trainGroupRecords.length - 1))) {
							String trainDetailRecords[] = trainGroupRecords[j].split("[+]");
							for (int k = 0; k < trainDetailRecords.length; k++) {										
								if (k == 0){
									String mainQuery = "/messageFormat/recordLayout[@name='groupLevel']/fieldLayout";/* Query for Group */
									String subQuery = "/messageFormat/recordLayout[@name='groupException']/fieldLayout";/* Query for GroupException */
									setGroupLevelOneRecords(line, trainDetailRecords[k], mainQuery, subQuery, copyGroupTrain, trainClass);
									// A group with no '+' details is still kept, as its group
									// copy.
									if (trainDetailRecords.length<2){
										cloneObjects.add(copyGroupTrain);
									}
								}else if ((train instanceof Train69) && (line.indexOf("TRAIN69") != -1) && (trainDetailRecords[k].equalsIgnoreCase(trainDetailRecords[k-1]))) {
									//skip duplicated train69
								}else {
									// With two or more details, each detail gets its own clone of
									// the group copy; with exactly one, it is written onto the
									// group copy itself.
									String mainQuery = "/messageFormat/recordLayout[@name='detailLevel']/fieldLayout";/* Query for Details */
									String subQuery = "/messageFormat/recordLayout[@name='detailException']/fieldLayout";/* Query for DetailException */
									// For example, "G+D1+D2" splits into three parts, so D1 and D2
									// each produce a separate Train.
									if (trainDetailRecords.length>2){
										Train copyTrain = (Train) copyGroupTrain.clone();
										setGroupLevelOneRecords(line, trainDetailRecords[k], mainQuery, subQuery, copyTrain, trainClass);
										cloneObjects.add(copyTrain);
									}else{
										setGroupLevelOneRecords(line, trainDetailRecords[k], mainQuery, subQuery, copyGroupTrain, trainClass);
										cloneObjects.add(copyGroupTrain);
									}
								}
							}
						}
					}
				}
			}
			// Only needed because we are creating multiple train
			// objects for one message
			if (cloneObjects.size()>0){
				// Each detail or detail-less group becomes one Train.
				objList.addAll(cloneObjects);
			}else {
				// Happens when no group record produced a train, such as a header-only message;
				// the header object is then stored alone.
				objList.add(train);
			}
		}
	}

	public void setGroupLevelOneRecords(String line, String curMsgRecord, String mainQuery, String subQuery,	Object group, Class clazz) throws Exception {

		// A fresh stream is opened for each call, so the layout file is read once per record
		// parsed.
		inputSource = new InputSource(new FileInputStream(metaFile));
		NodeList xResultNodes = (NodeList) xPath.evaluate(mainQuery,
				inputSource, XPathConstants.NODESET);

		int flag = 0;
		int length = 0;
		String name = null;
		String argType = null;
		for (int i = 0; i < xResultNodes.getLength(); i++) {
			Node node = xResultNodes.item(i);
			/* getting the field size */
			length = Integer.parseInt(node.getAttributes()
					.getNamedItem("size").getNodeValue());
			name = node.getAttributes().getNamedItem("name").getNodeValue();
			argType = node.getAttributes().getNamedItem("type").getNodeValue();
			// flag is the running offset: for field sizes 4, 10 and 2, the fields take characters
			// 0-3, 4-13 and 14-15; a record shorter than the total makes substring throw.
			String val = curMsgRecord.substring(flag, flag + length);
			String method = setMethodName(name);
			/*
			 * a zero-length field receives the whole message line
			 */
			if (length == 0) {
				// The call just below then passes an empty value, which every type branch skips,
				// so the whole line is the only value set.
				setObjectValue(group, method, argType, line, clazz);
			}

			setObjectValue(group, method, argType, val, clazz);

			// Moves past this field, even when no setter exists or the value was blank.
			flag = flag + length;
		}

			/* Checking here because of the Exceptions */
			if (curMsgRecord.length() > flag && subQuery!=null) {
				// Anything left after the last fixed field is parsed as exception entries, but
				// only when a sub-layout query was given.
				setGroupLevelTwoRecords(line, curMsgRecord.substring(flag), subQuery, group);
		}
	}

	public void setGroupLevelTwoRecords(String line, String msg, String query, Object group)
			throws Exception {
		// Each comma-separated entry is parsed with the exception layout; group must be a Train,
		// or the cast fails.
		String[] splitArray = msg.split(",");
		Train train = (Train)group;
		for (int i = 0; i < splitArray.length; i++) {
			TrainException exception = new TrainException();		
			setGroupLevelOneRecords(line, splitArray[i], query, null, exception, trainExceptionClass);
			// An entry whose code is blank is dropped, so padding between commas adds nothing.
			if (exception.getCode() != null && exception.getCode().trim().length()>0){
				// only exceptions with a code are added
				train._getTrainExceptionList().add(exception);
			}
		}
	}

	
	
	/**
	 * This method sets the values to the date, int, and strings based on the type of fields
	 * 
	 * @param curObject
	 * @param curMethodName
	 * @param argType
	 * @param curMsgVal
	 * @param clazz
	 * @throws Exception
	 */
	public void setObjectValue(Object curObject, String curMethodName,
			String argType, String curMsgVal, Class clazz) throws Exception {
		// A NoSuchMethodException is caught and ignored, so a layout field with no matching setter
		// on clazz is skipped; the other reflection and parse failures are logged and rethrown
		// wrapped in Exception.
		try {

			// A null target or class means the field is skipped without error.
			if (curObject == null || clazz == null)
				return;

			// Only Train29 accepts trainId fields; for other targets they are dropped, while for
			// Train29 the value is set here and then again by the type branch below.
			if (curMethodName.startsWith("setTrainId")) {
				if (!(curObject instanceof Train29)){
					return;
				}
				Method targetClassMethod = clazz.getDeclaredMethod(curMethodName, Class.forName("java.lang.String"));
				if (!curMsgVal.trim().equals("")){
					targetClassMethod.invoke(curObject, new String(curMsgVal.trim()));
				}
			}

			// Fields named with delm or temp only use up width and are never set.
			if (curMethodName.startsWith("setDelm") || curMethodName.startsWith("setTemp")) {
				return;
			}

			// Strings are trimmed, and an all-blank value leaves the property unchanged.
			if (argType.equalsIgnoreCase("String") ) {				
				Method targetClassMethod = clazz.getDeclaredMethod(curMethodName, Class.forName("java.lang.String"));
				if (!curMsgVal.trim().equals("")) {
					targetClassMethod.invoke(curObject, new String(curMsgVal.trim()));
				}
			} else if (argType.equalsIgnoreCase("Date") ) {
				// The date pattern is chosen by the raw length of the value, spaces included.
				Method targetClassMethod = clazz.getDeclaredMethod(curMethodName, Class.forName("java.util.Date"));
				SimpleDateFormat sdf = null;
				// An all-blank 8-character value gets no pattern, but the blank check before
				// parsing keeps it from being used.
				if (curMsgVal.length() == 8) {
					if (curMsgVal.trim().length() != 0) {
						if ("setEventDatetime".equals(curMethodName)) {
							// An event value "17081813" becomes "2017081813" and parses to
							// 2017-08-18 13:00.
							curMsgVal = "20" + curMsgVal;
							sdf = new SimpleDateFormat("yyyyMMddHH");
						} else {
							sdf = new SimpleDateFormat("yyyyMMdd");
						}
					}
				} else if (curMsgVal.length() == 6) { 
					if ("setDateCreated".equals(curMethodName)) {
						sdf = new SimpleDateFormat("yyMMdd");
					} else {
						sdf = new SimpleDateFormat("yyMMdd");
					}
				} else if (curMsgVal.length() == 9){
					// Nine characters are read as a two-digit year, a three-digit day of the year,
					// then hours and minutes.
					sdf = new SimpleDateFormat("yyDDDHHmm");
				} else if (curMsgVal.length() == 10){
					sdf = new SimpleDateFormat("yyMMddHHmm");
				} else if (curMsgVal.length() == 12){
					sdf = new SimpleDateFormat("yyyyMMddHHmm");
				} else{
					// Any other length is parsed as a time of day alone.
					sdf = new SimpleDateFormat("HHmm");
				}
				// A blank value leaves the property unchanged; a non-blank value that does not
				// match its pattern raises ParseException.
				if (!curMsgVal.trim().equals(""))
					targetClassMethod.invoke(curObject, sdf.parse(curMsgVal));
			} else if (argType.equalsIgnoreCase("Integer")) {
				Method targetClassMethod = clazz.getDeclaredMethod(curMethodName, Class.forName("java.lang.Integer"));
				if (!curMsgVal.trim().equals(""))
					targetClassMethod.invoke(curObject,	new Integer(curMsgVal.trim()));
			} else if (argType.equalsIgnoreCase("Timestamp")) {

				if (!curMsgVal.trim().equals("")) {
					Method targetClassMethod = clazz.getDeclaredMethod(curMethodName, Class.forName("java.sql.Timestamp"));
					// Seconds and milliseconds are cleared. A length matched by none of the branches
					// below keeps the current date and time to the minute.
					Calendar trainOrDate = Calendar.getInstance();
					trainOrDate.set(Calendar.SECOND, 0);
					trainOrDate.set(Calendar.MILLISECOND, 0);
					// "201708181300" gives year 17+2000=2017, month 8-1 because Calendar months
					// start at zero, day 18, 13:00; only the last two digits of the year are used.
					if (curMsgVal.length() == 12) {
						trainOrDate.set(Integer.valueOf(curMsgVal.substring(2, 4)).intValue()+2000,
								Integer.valueOf(curMsgVal.substring(4, 6)).intValue() -1,
								Integer.valueOf(curMsgVal.substring(6, 8)).intValue(),
								Integer.valueOf(curMsgVal.substring(8, 10)).intValue(),
								Integer.valueOf(curMsgVal.substring(10, 12)).intValue());
					} else if (curMsgVal.length() == 10) {
						trainOrDate.set(Integer.valueOf(curMsgVal.substring(0, 2)).intValue()+2000,
								Integer.valueOf(curMsgVal.substring(2, 4)).intValue() -1,
								Integer.valueOf(curMsgVal.substring(4, 6)).intValue(),
								Integer.valueOf(curMsgVal.substring(6, 8)).intValue(),
								Integer.valueOf(curMsgVal.substring(8, 10)).intValue());
					} else if (curMsgVal.length() == 8) {
						// "20170818" uses year digits 2-3, so it gives 2017-08-18 at 00:00.
						trainOrDate.set(Integer.valueOf(curMsgVal.substring(2, 4)).intValue() + 2000,
								Integer.valueOf(curMsgVal.substring(4, 6)).intValue() - 1,
								Integer.valueOf(curMsgVal.substring(6, 8)).intValue(),
								0,
								0);
					}
					else if (curMsgVal.length() == 6) { 	
						trainOrDate.set(Integer.valueOf(curMsgVal.substring(0, 2)).intValue()+2000,
								Integer.valueOf(curMsgVal.substring(2, 4)).intValue() -1,
								Integer.valueOf(curMsgVal.substring(4, 6)).intValue(),
								0,
								0);
						
					}
					// Seconds and milliseconds are zero, because the Calendar fields were cleared
					// above.
					targetClassMethod.invoke(curObject, new Timestamp(trainOrDate.getTimeInMillis()));
				}
			} else if (argType.equalsIgnoreCase("Character")) {
				Method targetClassMethod = clazz.getDeclaredMethod(curMethodName, Class.forName("java.lang.Character"));
				if (!curMsgVal.trim().equals("")){
					targetClassMethod.invoke(curObject, new Character(curMsgVal.trim().charAt(0)));
				}
			}
		} catch (ClassNotFoundException e) {
			log.error(e.getMessage(), e);
			throw new Exception(e);
		} catch (IllegalAccessException e) {
			log.error(e.getMessage(), e);
			throw new Exception(e);
		} catch (InvocationTargetException e) {
			log.error(e.getMessage(), e);
			throw new Exception(e);
		} catch (NoSuchMethodException e) {
		} catch (ParseException ex) {
			log.error(ex.getMessage(), ex);	
			throw new Exception(ex);
		}
	}

	/**
	 * Builds the setter name from a layout field name, such as "trainId" into "setTrainId"; an
	 * empty name makes substring throw.
	 */
	protected String setMethodName(String methodName) {
		String firstChar = methodName.substring(0, 1);
		String remainChar = methodName.substring(1);
		String setMethodName = "set" + firstChar.toUpperCase() + remainChar;

		return setMethodName;
	}

	/**
	 * This method takes the current train trainexception list and loops through and sets a Train50Error and a Train2ExceptionCodes
	 * 
	 * @param objList
	 */
	public void setExceptions(List<Train> objList) {
		// Each TrainException becomes a new Train50Err with its field and a code object, appended
		// to that train's list; running this twice on the same train adds the entries twice.
		for (Serializable o : objList) {
			Train t = (Train) o;
			List<TrainException> m = t._getTrainExceptionList();
			for (TrainException e : m) {
				Train50Err train50Err = new Train50Err();
				train50Err.setExceptionField(e.getField());
				Train2ExceptionCodes ec = new Train2ExceptionCodes();
				ec.setExceptionCode(e.getCode());
				train50Err.setTrain2ExceptionCodes(ec);
				t.getTrain50Errs().add(train50Err);
			}
		}
	}

	/**
	 * This method returns a train based on the Message Format Type 
	 * @return
	 * @throws Exception
	 */
	public Train getTrain() throws Exception {
		Train train = null;
		// Reads the layout file again to get the type attribute of its root messageFormat element.
		inputSource = new InputSource(new FileInputStream(metaFile));
		Node node = (Node) xPath.evaluate("/messageFormat", inputSource,
				XPathConstants.NODE);
		String type = node.getAttributes().getNamedItem("type").getNodeValue();
		// train50 and train58 layouts both produce Train50, and type names are matched ignoring
		// case.
		if (type.equalsIgnoreCase("train50") || type.equalsIgnoreCase("train58")) {
			train = new Train50();
		}else if (type.equalsIgnoreCase("train28")) {
			train = new Train28();
		}else if(type.equalsIgnoreCase("train69")){
			train = new Train69();
		}else if(type.equalsIgnoreCase("Reply87")){
			train = new TrainMsg();
		}else if(type.equalsIgnoreCase("Train62")){
			train = new Train62();
		}else if(type.equalsIgnoreCase("Train29")){
			train = new Train29();
		}
		// An unrecognised type returns null.
		return train;
	}

}
