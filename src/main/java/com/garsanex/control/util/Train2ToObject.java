/*
 * Parses one delimited text message into Train2 objects by cutting fixed-width fields as laid out
 * in an XML layout file and setting each field through a reflected setter. traverseMessage splits
 * the line into a header segment and group/detail segments. Each segment goes to
 * setGroupLevelOneRecords, which reads the layout for that record type and hands every cut value
 * to setObjectValue for type conversion. Group and detail objects start as clones of the header
 * object, so header values carry into every result, and results pile up in objList across calls.
 */
package com.garsanex.control.util;

import com.garsanex.control.model.Train2;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Train2ToObject { 
	File inputFile;
	File metaFile;
	Class trainClass = null;
	Class groupClass =null;
	Class detailClass =null;
	XPath xPath ;
	InputSource inputSource;
	/**
	 * Never cleared, so each extractTrainMsgFromQueue call appends to and returns this same list,
	 * including objects from earlier lines.
	 */
	ArrayList<Train2> objList = new ArrayList<Train2>();
	 private static Logger log = Logger.getLogger(Train2ToObject.class);
	 /**
	  * Only stores its arguments and builds the XPath evaluator; the layout file is first read
	  * when a segment is parsed, so a missing file surfaces from extractTrainMsgFromQueue.
	  */
	 public Train2ToObject(File metaFile, Class trainClass, Class groupClass, Class  detailClass)throws Exception {
		 this.metaFile = metaFile;
		this.trainClass = trainClass;
		this.groupClass = groupClass;
		this.detailClass = detailClass;
		XPathFactory factory=XPathFactory.newInstance(); 
		xPath = factory.newXPath(); 
	}

	

	public ArrayList<Train2> extractTrainMsgFromQueue(String line)throws Exception{ 
		traverseMessage(line); 
		return objList;
	} 
	private void traverseMessage(String line)throws Exception{
 
		// Blank or one-character lines add nothing to objList.
		if(line.trim().length()>1){ 
		Train2 train = new Train2();
         ArrayList<Train2>  cloneObjects = new ArrayList<Train2>();
         Train2 copyGroupTrain  = null;
		// Segment 0 is the header; each later segment is a group record optionally followed by
		// '+'-separated details, so HDR*G+D1+D2 yields two objects, one per detail.
		String[] multiSplit  = line.split("[*]");
		for(int i=0;i<multiSplit.length;i++){
			
			if(i==0){
				String mainQuery = "/messageFormat/recordLayout[@name='hdr']/fieldLayout";
				setGroupLevelOneRecords(line, multiSplit[i], mainQuery,null, train, trainClass); 
			}else{
				// Each segment starts from a fresh clone of the header so its group fields stay
				// out of other segments.
				copyGroupTrain = (Train2) train.clone();
				
			String[] equalSplit = multiSplit[i].split("=");
			 for(int j=0;j<equalSplit.length;j++){
				// When a segment contains '=', the text after the last '=' is not parsed.
				if((equalSplit.length>1)&&(j==(equalSplit.length-1))){
					//nothing to do here
				}else{
				String[] plusSplit = equalSplit[j].split("[+]");
				 for(int k=0;k<plusSplit.length;k++){
					if(k==0)//group first line
					{
					String mainQuery = "/messageFormat/recordLayout[@name='groupLevel']/fieldLayout";
					setGroupLevelOneRecords(line, plusSplit[k], mainQuery,null, copyGroupTrain, trainClass); 
					// A group with no details is emitted as one object.
					if(plusSplit.length<2)
					cloneObjects.add(copyGroupTrain);
					}else								
					{
						String mainQuery = "/messageFormat/recordLayout[@name='detailLevel']/fieldLayout";
						// With two or more details each gets its own clone of the group object;
						// with exactly one, the group object itself takes the detail fields and is
						// emitted.
						if(plusSplit.length>2){
							 Train2 copyTrain=(Train2) copyGroupTrain.clone();
							setGroupLevelOneRecords(line, plusSplit[k], mainQuery,null, copyTrain, trainClass);
							cloneObjects.add(copyTrain);
						}else
						{
							setGroupLevelOneRecords(line, plusSplit[k], mainQuery,null, copyGroupTrain, trainClass);
							cloneObjects.add(copyGroupTrain);
						}					
					}
					 
				 }
				}
			 }	
		}
		}
		// A line holding only a header segment yields the header object alone.
		if(cloneObjects.size()>0)
			objList.addAll(cloneObjects);
			else
		objList.add(train);
		}
		
	}
	 
	/**
	 * Walks msg left to right, giving each fieldLayout node its size in characters in document
	 * order: sizes 3 then 8 take characters 0 to 2 and 3 to 10. msg must be at least as long as
	 * the summed sizes, or substring throws.
	 */
	public void setGroupLevelOneRecords(String line ,String msg,String mainQuery,String subQuery, Object obj, Class targetClass )throws Exception{
		// The layout file is reparsed on each call and closed in the finally block even when
		// evaluation fails.
		FileInputStream metaStream = new FileInputStream(metaFile);
		inputSource = new InputSource(metaStream);
		NodeList nodes;
		try {
			nodes = (NodeList) xPath.evaluate(mainQuery, inputSource,XPathConstants.NODESET); 
		} finally {
			metaStream.close();
		}
		int flag = 0;
		for(int i=0;i<nodes.getLength();i++){
			  Node node = nodes.item(i);
			  int length = Integer.parseInt(node.getAttributes().getNamedItem("size").getNodeValue());
			  String name = node.getAttributes().getNamedItem("name").getNodeValue();
			  String argType = node.getAttributes().getNamedItem("type").getNodeValue();
			  String val = msg.substring(flag, flag+length);
			  String method =  setMethodName(name);
			  // A size of zero first passes the whole line to the setter; the next call then gets
			  // an empty value, which every type branch skips.
			  if(length==0){
				  setObjectValue(obj, method, argType, line, targetClass);
			  }
		      setObjectValue(obj,method,argType,val,targetClass);	
		      flag += length;
		}
		
	}
	
	/**
	 * Looks up the setter with getDeclaredMethod, so only setters declared on targetClass itself
	 * are found and a missing one is silently ignored. Blank values never reach the setter, so
	 * values cloned from the header survive; unknown argType values set nothing.
	 */
	public void setObjectValue(Object obj, String methodName, String argType,String value, Class targetClass)throws Exception {
		if( obj != null && targetClass != null){
		try{ 
			// These fields are consumed by position but never stored.
			if(methodName.startsWith("setDelm")||methodName.startsWith("setTemp")){
				return;
			}else if(argType.equalsIgnoreCase("String")){
				 Method sampleMethod = targetClass.getDeclaredMethod(methodName,Class.forName("java.lang.String") ); 
				 if(!value.trim().equals(""))
          		 sampleMethod.invoke(obj,new String( value.trim()));
			 }
			 else if (argType.equalsIgnoreCase("Date")){
				Method sampleMethod = targetClass.getDeclaredMethod(methodName,Class.forName("java.util.Date")); 
				java.text.SimpleDateFormat dateFormat = null;
				// The format follows the untrimmed length: 8 characters for setEventDatetime get
				// "20" prefixed to fill yyyyMMddHH, other 8-character values use yyyyMMdd, 9
				// characters use DDD as day of year, and unlisted lengths fall back to HHmm.
				if(value.length()==8){	 
					if(value.trim().length()!=0){	
						if("setEventDatetime".equals(methodName)	){																
						 value="20"+value;
					     dateFormat = new java.text.SimpleDateFormat("yyyyMMddHH");
						} else{
						dateFormat = new  java.text.SimpleDateFormat("yyyyMMdd");
						}
					}
					} 
				else if(value.length()==6)			
				  dateFormat = new java.text.SimpleDateFormat("yyMMdd");
				else if(value.length()==9) 
					 dateFormat = new java.text.SimpleDateFormat("yyDDDHHmm");
				else if(value.length()==10)
					 dateFormat = new java.text.SimpleDateFormat("yyMMddHHmm");
				else if(value.length()==12)
					 dateFormat = new java.text.SimpleDateFormat("yyyyMMddHHmm");
			    else
					 dateFormat = new SimpleDateFormat("HHmm");
				 // An all-blank 8-character value leaves dateFormat null, and this guard keeps it
				 // from being used.
				 if(!value.trim().equals(""))
				 sampleMethod.invoke(obj,dateFormat.parse(value)); 
			 }else if (argType.equalsIgnoreCase("Integer")){
				 Method sampleMethod = targetClass.getDeclaredMethod(methodName,Class.forName("java.lang.Integer") ); 
				 // A non-numeric value throws NumberFormatException, which is not caught here and
				 // reaches the caller unwrapped.
				 if(!value.trim().equals(""))
          		 sampleMethod.invoke(obj,new Integer(value.trim())); 
			 }else if (argType.equalsIgnoreCase("Timestamp")){
				 if(!value.trim().equals("")){
				 Method sampleMethod = targetClass.getDeclaredMethod(methodName,Class.forName("java.sql.Timestamp") );  
				 Calendar timeStampDate = Calendar.getInstance();
				 if(value.length()==12||value.length()==10||value.length()==8||value.length()==6){
					 timeStampDate.set(Calendar.SECOND, 0);
					 timeStampDate.set(Calendar.MILLISECOND, 0);
				 }
				 // For 12 characters, the year is the first two digits times 100 plus the next
				 // two, e.g. "12"+"34" gives 1234. For 8 characters, the first two are skipped and
				 // 2000 is added. Other lengths keep the current time. Seconds and milliseconds
				 // are zero for the lengths listed here.
				 if(value.length()==12)timeStampDate.set(Integer.valueOf(value.substring(2, 4))+(Integer.valueOf(value.substring(0, 2))*100), Integer.valueOf(value.substring(4, 6))-1, Integer.valueOf(value.substring(6, 8)), Integer.valueOf(value.substring(8, 10)), Integer.valueOf(value.substring(10, 12)));
					 else if(value.length()==10)timeStampDate.set(Integer.valueOf(value.substring(0, 2))+2000, Integer.valueOf(value.substring(2, 4))-1, Integer.valueOf(value.substring(4, 6)), Integer.valueOf(value.substring(6, 8)), Integer.valueOf(value.substring(8, 10)));
					 else if(value.length()==8)timeStampDate.set(Integer.valueOf(value.substring(2, 4))+2000, Integer.valueOf(value.substring(4, 6))-1, Integer.valueOf(value.substring(6, 8)),0,0);
					 else if(value.length()==6)timeStampDate.set(Integer.valueOf(value.substring(0, 2))+2000, Integer.valueOf(value.substring(2, 4))-1, Integer.valueOf(value.substring(4, 6)),0,0);
				 // The 10- and 6-character branches take the year as the leading two digits plus
				 // 2000; every branch subtracts one from the month because Calendar months start
				 // at 0.
				 sampleMethod.invoke(obj, new Timestamp(timeStampDate.getTimeInMillis()));
				 }
			 }else if (argType.equalsIgnoreCase("Character")){
				 Method sampleMethod = targetClass.getDeclaredMethod(methodName,Class.forName("java.lang.Character") ); 
				 // Only the first character of the trimmed value is stored.
				 if(!value.trim().equals(""))
         		 sampleMethod.invoke(obj,new Character( value.trim().charAt(0))); 
			 }
      	} catch(ClassNotFoundException cfex){
      		log.error(cfex.getMessage());
      		throw new Exception(cfex);
      	}catch(IllegalAccessException iae){
      		log.error(iae.getMessage());
      		throw new Exception(iae);
		}catch(InvocationTargetException itex){
			log.error(itex.getMessage());
			throw new Exception(itex);
		}catch(NoSuchMethodException nsmex){}	
		catch (java.text.ParseException pex) {
			log.error(pex.getMessage());
			throw new Exception(pex);
		}
	}
	}

	/**
	 * Upper-cases the first letter, so eventDatetime becomes setEventDatetime; an empty layout
	 * name throws StringIndexOutOfBoundsException.
	 */
	private String setMethodName(String methodName){ 
		String firstChar = methodName.substring(0,1); 
		String restChars = methodName.substring(1); 
		String setMethodName= "set" + firstChar.toUpperCase() + restChars; 
		return setMethodName; 
	}
	
	

	
}
