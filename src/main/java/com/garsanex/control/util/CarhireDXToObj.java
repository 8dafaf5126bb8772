/*
 * Turns raw train and car-hire messages into model objects, reading the layout of each fixed-width
 * field (name, size, type) from an XML metadata file through XPath. Each message line is split on
 * '*', '=' and '+' into header, group and detail parts, and each part's fields are written onto
 * Train objects through setters found by reflection. Results pile up in the shared objList, which
 * is never cleared between calls. populate works on its own: it maps an already parsed Edi414
 * structure to CarhireCycles rows by splitting each segment on '*' and reading elements by
 * position.
 */
package com.garsanex.control.util;

import com.garsanex.control.edi.Edi414;
import com.garsanex.control.edi.Edi414CIC;
import com.garsanex.control.edi.Edi414CTC;
import com.garsanex.control.edi.Edi414LX;
import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.Train;
import com.garsanex.control.model.Train28;
import com.garsanex.control.model.Train50;
import com.garsanex.control.model.Train69;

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

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CarhireDXToObj
{
	/**
	 * May be a single file or a directory; only the three-argument constructor sets it, so create
	 * needs that constructor.
	 */
	File inputFile;
	File metaFile;
	/**
	 * Setters are looked up on this class, not on the runtime class of the object being filled,
	 * for every header, group and detail part.
	 */
	Class carhireCycleClass=null;
	XPath xPath;
	/**
	 * Rebuilt from a fresh stream on each metadata read, because evaluating XPath consumes the
	 * stream.
	 */
	InputSource inputSource;
	/**
	 * Shared by every extract call on this instance, so a second call returns the first call's
	 * objects as well.
	 */
	ArrayList<Serializable> objList=new ArrayList<Serializable> ();
	private static Logger log = Logger.getLogger(Train2ToObj.class);
	public CarhireDXToObj(File inputFile, File metaFile,Class ccClass)throws Exception
	{
		this.inputFile=inputFile;
		this.metaFile=metaFile;
		carhireCycleClass=ccClass;
		XPathFactory factory = XPathFactory.newInstance();
		xPath = factory.newXPath();
	}
	/**
	 * Leaves inputFile null, so use extract414 or extractTrainMsgFromFile with this instance, not
	 * create.
	 */
	public CarhireDXToObj(File metaFile,Class ccClass)throws Exception
	{
		this.metaFile=metaFile;
		carhireCycleClass=ccClass;
		XPathFactory factory = XPathFactory.newInstance();
		xPath = factory.newXPath();
	}
	/**
	 * Leaves metaFile and xPath null, so only populate and the helpers getCycleDate, getSplc and
	 * getPeriod can run.
	 */
	public CarhireDXToObj(){}
	public void create()throws Exception
	{
		// Only regular files directly inside the directory are read, with no recursion; all of
		// them append to the same objList.
		if(inputFile.isDirectory())
		{
			File[] files=inputFile.listFiles();
			for(int i=0;i<files.length;i++)
			{
				if(files[i].isFile())
				{	
					extractTrainMsgFromFile(files[i]);
										
				}
			}	
			
		}
		else
		{			
			extractTrainMsgFromFile(inputFile);
		}

	}
	
	/**
	 * Each line is parsed as one message; the reader is closed in the finally block even when a
	 * line throws.
	 */
	public List extractTrainMsgFromFile(File file)throws Exception 
	 {
		 BufferedReader reader =null;
		 String line=null;
		 reader = new BufferedReader(new FileReader(file));
		 try
		 {
			 while ((line = reader.readLine()) != null) 
			 {
				 traverseMessage(line);			
			 } 
		 }
		 finally
		 {
			 reader.close();
		 }
		 setExceptions(objList);
		return objList;
	 }	
	/**
	 * The whole parameter is handled as one message line.
	 */
	public ArrayList<Serializable> extract414(String parameter)throws Exception 
	 {
		 traverseMessage(parameter);			
		 setExceptions(objList);
		return objList;
	 }
	/**
	 * Only the first CTC segment is used, and each LX under each of its CIC loops becomes one
	 * CarhireCycles row; an empty CTC list gives an empty list.
	 */
	public ArrayList<CarhireCycles> populate(Edi414 edi414)  
	{
		
		ArrayList<CarhireCycles> carhireCycles  = new ArrayList<CarhireCycles>();
		ArrayList<Edi414CTC> ctcList = edi414.getEdi414CTC();
		
		try
		{
			if (ctcList.size() >= 1)   
			{
				ArrayList<Edi414CIC> cicList = ctcList.get(0).getEdi414CIC();		  // we can always use the 0 Element 
				for (Edi414CIC cic : cicList )                              // CIC 
				{
					ArrayList<Edi414LX> lxList = cic.getEdi414LX();
					int i = 0;
					for (Edi414LX lx : lxList)                                    // LX 
					{
						
						String[] lxCV = lx.getCv().replaceAll("\u0015", "").split("[*]");
						String[] ctcLine = ctcList.get(0).getCtc().replaceAll("\u0015", "").split("[*]");
						
						CarhireCycles dxCycle = new CarhireCycles();
						Calendar timeStampDate = Calendar.getInstance();
						dxCycle.setOrgRoadmark((edi414.getGs().split("[*]"))[2]);
	                    dxCycle.setOwnerRoadmark(ctcLine[2]);
						// Century, year and month elements combine through getPeriod, for example
						// "20", "15", "03" giving 201503.
						dxCycle.setServicePeriod(getPeriod(ctcLine[9], ctcLine[10], ctcLine[11]));
						dxCycle.setAllowPeriod(getPeriod(ctcLine[6], ctcLine[7], ctcLine[8]));
						// Without a CIC segment the equipment initial, number and car type stay
						// unset.
						if (cic.getCic() != null)
						{
							String[] cicLine = cic.getCic().replaceAll("\u0015", "").split("[*]");
							dxCycle.setEquipInitial(cicLine[1]);
							dxCycle.setEquipNum(cicLine[2]);
							dxCycle.setCarTypeCd(cicLine[3]);
						}
						dxCycle.setBegCycleCarhireEventId(0L);
						if (lx.getCyc1() != null)
						{
							String[] lxCVCycl = lx.getCyc1().replaceAll("\u0015", "").split("[*]");
							// The length check keeps a short CYC segment from throwing; date and
							// SPLC are still parsed from it.
							if (lxCVCycl.length >= 7)
							{
								dxCycle.setBegCycleRoadmark(lxCVCycl[6]);
							}
							dxCycle.setBegCycleDate(getCycleDate(lx.getCyc1().replaceAll("\u0015", "")));
							dxCycle.setBegCycleSplc(getSplc(lx.getCyc1().replaceAll("\u0015", "")));
						}
						
						dxCycle.setEndCycleCarhireEventId(0L);
						if (lx.getCyc2() != null)
						{
							String[] lxCVCyc2 = lx.getCyc2().replaceAll("\u0015", "").split("[*]");
							if (lxCVCyc2.length >= 7)
							{
								dxCycle.setEndCycleRoadmark(lxCVCyc2[6]);
							}
							dxCycle.setEndCycleDate(getCycleDate(lx.getCyc2().replaceAll("\u0015", "")));
							dxCycle.setEndCycleSplc(getSplc(lx.getCyc2().replaceAll("\u0015", "")));
						}
						// Codes "31" and "38" keep time units positive; every other code negates
						// them, so 12 becomes -12.
						if ((ctcLine[5].equals("31")) || (ctcLine[5].equals("38")))
						{
							if (lxCV.length >= 6)
								dxCycle.setTimeUnits(Integer.valueOf(lxCV[5]));
						}
						else
						{
							if (lxCV.length >= 6)
								dxCycle.setTimeUnits(Integer.valueOf(lxCV[5]) * -1);
						}
						if (lxCV.length >= 5)
							dxCycle.setTimePeriodQualifier(lxCV[4]);
						String chr01Ln = null;
						String chr02Ln = null;
						String chr03Ln = null;
						// Element 2 of a CHR line picks which rate it fills and element 3 holds
						// the value; a later CHR line with the same code overwrites an earlier
						// one.
						if (lx.getChr1() != null) chr01Ln = lx.getChr1().split("[*]")[2];
						if (lx.getChr2() != null) chr02Ln = lx.getChr2().split("[*]")[2];
						if (lx.getChr3() != null) chr03Ln = lx.getChr3().split("[*]")[2];
						Double appAmt = null;
						Double timeAmt = null;
						Double mileageAmt = null;
						Double rate = null;
						Double penaltyAmt = null;
	                    Double totAmt = 0.0;
	                    Integer mileageEmpty = 0;
						Integer mileageLoaded = 0;
						if (chr01Ln != null)
						{
							if (chr01Ln.equals("AR"))  
								dxCycle.setAppurtenanceRate(Double.valueOf(lx.getChr1().split("[*]")[3]));
							else if (chr01Ln.equals("MR"))
								dxCycle.setMileageRate(Double.valueOf(lx.getChr1().split("[*]")[3]));
							else if (chr01Ln.equals("TR"))
								dxCycle.setTimeRate(Double.valueOf(lx.getChr1().split("[*]")[3]));
						}
						if (chr02Ln != null)
						{
							if (chr02Ln.equals("AR"))
								dxCycle.setAppurtenanceRate(Double.valueOf(lx.getChr2().split("[*]")[3]));
							else if (chr02Ln.equals("MR"))
								dxCycle.setMileageRate(Double.valueOf(lx.getChr2().split("[*]")[3]));
							else if (chr02Ln.equals("TR"))
								dxCycle.setTimeRate(Double.valueOf(lx.getChr2().split("[*]")[3]));
						}
						if (chr03Ln != null)
						{
							if (chr03Ln.equals("AR"))
								dxCycle.setAppurtenanceRate(Double.valueOf(lx.getChr3().split("[*]")[3]));
							else if ((chr03Ln != null) && (chr03Ln.equals("MR")))
								dxCycle.setMileageRate(Double.valueOf(lx.getChr3().split("[*]")[3]));
							else if ((chr03Ln != null) && (chr03Ln.equals("TR")))
								dxCycle.setTimeRate(Double.valueOf(lx.getChr3().split("[*]")[3]));
						}
						
						// Each amount is read only when the LX line is long enough to hold it;
						// otherwise it stays null, except the total, which stays 0.0.
						if (lxCV.length >= 13 )
						  appAmt     =  Double.valueOf(lxCV[12]);
						if (lxCV.length >= 11)
						  timeAmt    =  Double.valueOf(lxCV[10]);
						if (lxCV.length >= 12)
						  mileageAmt =  Double.valueOf(lxCV[11]);
						if (lxCV.length >= 10)
						  totAmt =  Double.valueOf(lxCV[9]);
						String carStatus = null;
						if (lxCV.length >= 2)
						   carStatus = lxCV[1];                                     //L and E
						// A missing penalty element becomes 0.0 rather than null, so the penalty
						// is always set.
						if (lxCV.length >= 14)
						    penaltyAmt = (lxCV.length >= 14)?Double.valueOf(lxCV[13]):null;
						else
						  penaltyAmt =new Double ("0.0");
						
						// empty miles only for empty cars, loaded miles only for loaded cars; otherwise 0
						if (carStatus.equalsIgnoreCase("E"))
							mileageEmpty = (lxCV.length >= 9)? Integer.valueOf(lxCV[8]):null;  
						else
							mileageEmpty=0;   
						if (carStatus.equalsIgnoreCase("L"))
							mileageLoaded = (lxCV.length >= 8)? Integer.valueOf(lxCV[7]):null;
						else
							mileageLoaded=0;
							
						// Here the code is compared as a number, unlike the string check on time
						// units above.
						if ((Integer.valueOf(ctcLine[5]).intValue() == 31)  || (Integer.valueOf(ctcLine[5]).intValue() == 38 ))
						{   																	//summary entries 31 and 38 are stored as positive numbers
							dxCycle.setAppurtenanceAmt(appAmt != null ? appAmt : null);
							dxCycle.setTimeAmt(timeAmt != null ? timeAmt : null);
							dxCycle.setTotalAmt(totAmt != null? totAmt : null);
							dxCycle.setMileageAmt(mileageAmt != null ? mileageAmt : null);
							dxCycle.setEmptyMiles (mileageEmpty != null  ? mileageEmpty : null);
							dxCycle.setLoadedMiles  (mileageLoaded != null ? mileageLoaded : null);
							dxCycle.setPenaltyAmt(penaltyAmt != null ? penaltyAmt : null);																									
						}
						else
				     	{									//all other entries are stored as negative numbers
							// Example: a total of 125.50 under any code other than 31 or 38 is
							// stored as -125.5; null amounts stay null.
							dxCycle.setAppurtenanceAmt(appAmt != null ? (-1 * appAmt): null);
							dxCycle.setTotalAmt(totAmt != null ? (-1 * totAmt): null);
							dxCycle.setTimeAmt(timeAmt != null ? (-1 * timeAmt) : null);
							dxCycle.setMileageAmt(mileageAmt != null ? (-1 * mileageAmt) : null);
							dxCycle.setEmptyMiles (mileageEmpty != null ? (-1 * mileageEmpty) : null);
							dxCycle.setLoadedMiles  (mileageLoaded != null ? (-1 * mileageLoaded) : null);
							dxCycle.setPenaltyAmt(penaltyAmt != null ? (-1 * penaltyAmt) : null);
						}
						// A penalty code that is not an integer only prints a trace, leaving the
						// code unset, and the row is still added.
						if (lxCV.length >= 15)
						{
							String cv14 = lxCV[14];
							if (cv14 != null)
							{
								try
								{
									dxCycle.setPenaltyCd(Integer.valueOf(cv14.replaceAll("\u0015", "")));
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
							}
							else dxCycle.setPenaltyCd(null);
						}
						else
							dxCycle.setPenaltyCd(null);
						if ((lx.getChr1() != null) && (lx.getChr1().split("[*]").length >= 2))
							dxCycle.setRateSourceCd(lx.getChr1().split("[*]")[1]);
								// A two-character account type gets a leading zero, so "12" is
								// stored as "012"; other lengths are kept as they are.
								String accountType = ctcLine[4];       
								if (accountType != null)
									if (accountType.length() == 2)
										dxCycle.setAccountTypeCd("0"+accountType);
									else
										dxCycle.setAccountTypeCd(accountType);
							dxCycle.setPaymentActionCd((lxCV.length >= 3)? lxCV[2] : null);
							dxCycle.setCycleStatusCd((lxCV.length >= 2)? lxCV[1] : null);
							dxCycle.setMileageSettlementCd((lxCV.length >= 7)? lxCV[6] : null);
				                        dxCycle.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
				                        dxCycle.setModifiedBy("System");
				                        dxCycle.setProcessedBy("414 IMPORT");
						

						dxCycle.setSummaryLevelCd(ctcLine[3]);
	
						// A failure while reading REF, L7A or PRI only prints a trace, and the
						// partly filled row is still added below.
						try
						{
							if (lx.getRef1() != null)
							{
								String[] lxRef1 = lx.getRef1().replaceAll("\u0015", "").split("[*]");
								
								dxCycle.setReferenceNbrQualifier((lxRef1.length >= 2 ? lxRef1[1] : null));
								
								dxCycle.setReferenceNumber((lxRef1.length >= 3 ? lxRef1[2]:null));
								
								dxCycle.setReferenceDescription(lxRef1.length >= 4 ? lxRef1[3]:null);
							}
							if (lx.getL7a() != null)
							{
								String[] lxL7a = lx.getL7a().replaceAll("\u0015", "").split("[*]");
								// L7A elements 3, 5 and 6 give the contract roadmark, number and
								// suffix; 7 and 8 give the effective and expiry dates.
								dxCycle.setContractRoadmark((lxL7a.length >= 4 ?  lxL7a[3] : null));
								dxCycle.setContractNumber((lxL7a.length >= 6 ? lxL7a[5] : null));
								dxCycle.setContractSuffix((lxL7a.length >= 7 ? lxL7a[6] : null));
								
								timeStampDate = Calendar.getInstance();
								
								String dateComponentContractEffDate = (lxL7a.length >= 8 ? lxL7a[7] : null);
								
								if ((dateComponentContractEffDate != null) && (dateComponentContractEffDate.length() != 0))
								{
									dateComponentContractEffDate =  dateComponentContractEffDate.replaceAll("\u0015", "");
									
									if (dateComponentContractEffDate.length() >= 6)
									{
										timeStampDate = Calendar.getInstance();
										
										// Dates are yyMMdd with 2000 added to the year, so
										// "150301" becomes 1 March 2015 at midnight.
										timeStampDate.set(Integer.valueOf(dateComponentContractEffDate.substring(0, 2)).intValue() + 2000, Integer.valueOf(dateComponentContractEffDate.substring(2, 4)).intValue() - 1, Integer.valueOf(dateComponentContractEffDate.substring(4, 6)).intValue(), 0, 0, 0);
										
										dxCycle.setContractEffDate(new Timestamp(timeStampDate.getTimeInMillis()));
									}
								}
								
								String dateComponentContractExpDate = (lxL7a.length >= 9 ? lxL7a[8] : null);
								
								if ((dateComponentContractExpDate != null) && (dateComponentContractExpDate.length() != 0))
								{
									dateComponentContractExpDate = dateComponentContractExpDate.replaceAll("\u0015", "");
									
									if (dateComponentContractExpDate.length() >= 6)
									{
										timeStampDate = Calendar.getInstance();
										
										timeStampDate.set(Integer.valueOf(dateComponentContractExpDate.substring(0, 2)).intValue() + 2000, Integer.valueOf(dateComponentContractExpDate.substring(2, 4)).intValue() - 1, Integer.valueOf(dateComponentContractExpDate.substring(4, 6)).intValue(), 0, 0, 0);
										
										dxCycle.setContractExpDate(new Timestamp(timeStampDate.getTimeInMillis()));
									}
								}
							}
							// PRI elements 2 to 7 map in order to tariff roadmark, number, suffix,
							// supplement, section and item number.
							if (lx.getPri() != null)
							{
								String[] lxPri = lx.getPri().replaceAll("\u0015", "").split("[*]");
								dxCycle.setTariffRoadmark((lxPri.length >= 3 ? lxPri[2] : null));
								dxCycle.setTariffNumber((lxPri.length >= 4 ? lxPri[3] : null));
								dxCycle.setTariffSuffix((lxPri.length >= 5 ? lxPri[4] : null));
								dxCycle.setTariffSupplement((lxPri.length >= 6 ? lxPri[5] : null));
								dxCycle.setTariffSection((lxPri.length >= 7 ? lxPri[6] : null));
								dxCycle.setTariffItemNumber((lxPri.length >= 8 ? lxPri[7] : null));
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						carhireCycles.add(dxCycle);
					}	
				}
			}
		}
		catch(Exception e)
		{
			// Any other failure stops the loop and is passed on, so no partial list is returned.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return carhireCycles;
	}	
	/**
	 * Lines of one character or fewer after trimming are ignored. Otherwise the part before the
	 * first '*' is the header, and each later piece is a group. Within a group, '=' marks
	 * sections, and the last one is skipped as footer when there is more than one. '+' separates
	 * the group-level fields from the detail fields.
	 */
	private void traverseMessage(String line)throws Exception
	 {
		if(line.trim().length() >1)
		 {	
			Train train=getTrain();
			// For Train50 layouts, a TRAIN58 line needs "80" at columns 78 to 79 and a TRAIN50
			// line needs it at 60 to 61, or the whole line is dropped.
			if(train instanceof Train50)
			{
				if(line.indexOf("TRAIN58")!= -1)
				 {	
					String type=line.substring(78,80);
					if(!type.equals("80"))
					 {	
						log.debug("TRAIN58  Not A Type 80 Train 10");
						return;
					 }
				 }
				if(line.indexOf("TRAIN50")!= -1)
				 {
					String type=line.substring(60,62);
					if(!type.equals("80"))
					 { 
						log.debug("TRAIN50 Not A Type 80 Train 10");
						return ;
					 }
				 }
			 }
			ArrayList<Train> cloneObjects =  new ArrayList<Train>();
			String[] multiSplit=line.split("[*]");
			for(int i=0;i<multiSplit.length;i++)
			{	
				if(i==0)
				{	
					String mainQuery="/messageFormat/recordLayout[@name='hdr']/fieldLayout";
					// The header fills the base train, so every clone made later starts with the
					// header values.
					setGroupLevelOneRecords(multiSplit[i],mainQuery,null,train,carhireCycleClass);
				}
				else
				{	
					// Each group gets its own copy of the header train so groups do not overwrite
					// one another.
					Train copyGroupTrain=(Train)train.clone();

					String[] equalSplit=multiSplit[i].split("=");
					for(int j=0;j<equalSplit.length;j++)
					{
						if(equalSplit.length > 1 && j==equalSplit.length-1)
							log.debug("Ignore the  Footer section =----");
						else
						{	
							String[] plusSplit=equalSplit[j].split("[+]");
							for(int k=0;k<plusSplit.length;k++)
							{
								if(k==0)
								{
									String mainQuery="/messageFormat/recordLayout[@name='groupLevel']/fieldLayout";
									String subQuery="/messageFormat/recordLayout[@name='groupException']/fieldLayout";
									setGroupLevelOneRecords(plusSplit[k],mainQuery,subQuery,copyGroupTrain,carhireCycleClass);

									// A group with no detail part is added as it is.
									if (plusSplit.length < 2) {
										cloneObjects.add(copyGroupTrain);
									}
								}
								else 
								{

									String mainQuery="/messageFormat/recordLayout[@name='detailLevel']/fieldLayout";
									String subQuery="/messageFormat/recordLayout[@name='detailException']/fieldLayout";

									// With two or more details, as in "G+D1+D2", each detail fills
									// its own clone of the group, giving two objects. A single
									// detail fills the group object itself, which is added once.
									if (plusSplit.length > 2) {
										Train copyTrain=(Train)copyGroupTrain.clone();
										setGroupLevelOneRecords(plusSplit[k],mainQuery,subQuery,copyTrain,carhireCycleClass);
   									    cloneObjects.add(copyTrain);
									}
									else
									{
										setGroupLevelOneRecords(plusSplit[k],mainQuery,subQuery,copyGroupTrain,carhireCycleClass);
										 cloneObjects.add(copyGroupTrain);
									}
					            }
							}
						}
					}	
				}
			}
			// A line with no group pieces adds just the header-filled train.
			if(cloneObjects.size() > 0) {
				objList.addAll(cloneObjects);
			}
			else {
				objList.add(train);
			}
		 }
	}
	
	/**
	 * The metadata file is re-read on each call. Fields are taken from msg in layout order by a
	 * running offset: sizes 3 and 5 read [0,3) and then [3,8). A msg shorter than the layout total
	 * throws StringIndexOutOfBoundsException.
	 */
	public void setGroupLevelOneRecords(String msg,String mainQuery,String subQuery,Object obj ,Class c) throws Exception
	{	 
		FileInputStream metaStream=new FileInputStream(metaFile);
		NodeList nodes;
		try
		{
			inputSource=new InputSource(metaStream);
			nodes=(NodeList) xPath.evaluate(mainQuery,inputSource,XPathConstants.NODESET);
		}
		finally
		{
			metaStream.close();
		}
		int flag=0;
		for(int i=0;i<nodes.getLength();i++)
		{	
			Node node=nodes.item(i);
			int length=Integer.parseInt(node.getAttributes().getNamedItem("size").getNodeValue());
			String name=node.getAttributes().getNamedItem("name").getNodeValue();
			String argType=node.getAttributes().getNamedItem("type").getNodeValue();
			
			String val=msg.substring(flag,flag+length);
			
			// The field name from the layout becomes a setter name, and that setter receives the
			// converted value.
			String method=setMethodName(name);
			setObjectValue(obj,method,argType,val,c);
			flag+=length;
		}
		if (msg.length() > flag && subQuery != null) {
		}

	}
	/**
	 * Blank values are skipped for every type. Strings are trimmed. Dates pick their format from
	 * the untrimmed length: 8 is yyyyMMdd, 6 is yyMMdd, 10 is yyMMddHHmm and anything else is
	 * HHmm. Integers are parsed after trimming. Characters take the first non-blank char. Other
	 * type names are ignored.
	 */
	public void setObjectValue(Object obj,String methodName,String argType,String value,Class c)throws Exception
	{
		if(obj==null || c==null)
			 return; 
		try
		{
			if(argType.equalsIgnoreCase("String"))
			 {	
		        	// getDeclaredMethod finds only setters declared directly on c, not inherited
		        	// ones.
		        	Method sampleMethod = c.getDeclaredMethod(methodName, Class.forName("java.lang.String"));
		        	if(!value.trim().equals(""))
        	        		sampleMethod.invoke(obj, new String(value.trim()));
			 }
			else if(argType.equalsIgnoreCase("Date"))
			 {	
		        	Method sampleMethod = c.getDeclaredMethod(methodName, Class.forName("java.util.Date"));
		        	SimpleDateFormat dateFormat = null;
			        if(value.length() == 8)
        		        	dateFormat = new SimpleDateFormat ("yyyyMMdd");
          		      	else if(value.length() == 6)
        		        	dateFormat = new SimpleDateFormat ("yyMMdd");
        		      	else if(value.length() == 10)
        		        	dateFormat = new SimpleDateFormat ("yyMMddHHmm");
        		      	else
        		        	dateFormat = new SimpleDateFormat ("HHmm");
        		      	if(!value.trim().equals(""))
        		        	sampleMethod.invoke(obj,dateFormat.parse(value));
			 }
	        	
			else if(argType.equalsIgnoreCase("Integer"))
			 {	
		         	Method sampleMethod = c.getDeclaredMethod(methodName, Class.forName("java.lang.Integer"));
		         	if(!value.trim().equals(""))
        			     sampleMethod.invoke(obj, new Integer(value.trim()));
			 }
			else if(argType.equalsIgnoreCase("Timestamp"))
			{
				if(!value.trim().equals(""))
				{	
					Method sampleMethod = c.getDeclaredMethod(methodName, Class.forName("java.sql.Timestamp"));
					Calendar timeStampDate = Calendar.getInstance();
					// Timestamp fields are yyMMddHHmm with 2000 added to the year; seconds and
					// milliseconds are zeroed just below.
					timeStampDate.set(Integer.valueOf(value.substring(0,2)).intValue()+2000,Integer.valueOf(value.substring(2,4)).intValue()-1,Integer.valueOf(value.substring(4,6)).intValue(),Integer.valueOf(value.substring(6,8)).intValue(),Integer.valueOf(value.substring(8,10)).intValue());
					timeStampDate.set(Calendar.SECOND, 0);
					timeStampDate.set(Calendar.MILLISECOND, 0);
					sampleMethod.invoke(obj,new Timestamp(timeStampDate.getTimeInMillis()));
				}
			}
			else
			{
				if(argType.equalsIgnoreCase("Character"))
				{
					Method sampleMethod = c.getDeclaredMethod(methodName, Class.forName("java.lang.Character"));
		        		
		        		if(!value.trim().equals(""))
        		        		sampleMethod.invoke(obj, new Character(value.trim().charAt(0)));
				}
			}	
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
			log.error(e.getMessage());
			throw new Exception(e);
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
			log.error(e.getMessage());
			throw new Exception(e);
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
			log.error(e.getMessage());
			throw new Exception(e);
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
			log.error(e.getMessage());
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			log.error(e.getMessage());
			throw new Exception(e);
		}
	}
	/**
	 * Capitalises the first letter and prefixes "set", so "carNumber" becomes "setCarNumber"; an
	 * empty name throws.
	 */
	private  String setMethodName(String methodName)
	 {
		String e1=methodName.substring(0,1);
		String e2=methodName.substring(1);
		String setMethodName="set"+e1.toUpperCase()+e2;
		return setMethodName;
	 }
	public void setExceptions(List<Serializable> list)
	 {	
		for(Serializable obj:list)
		 {	
			Train train=(Train)obj;
			
		 }
	 }
	/**
	 * The type attribute on the root element picks the model: train50 or train58 gives Train50,
	 * and train28 and train69 give their own classes. Any other type returns null.
	 */
	public Train getTrain()throws Exception
	 {
		Train train=null;
		FileInputStream metaStream=new FileInputStream(metaFile);
		Node node;
		try
		{
			inputSource=new InputSource(metaStream);
			node=(Node) xPath.evaluate("/messageFormat",inputSource,XPathConstants.NODE);
		}
		finally
		{
			metaStream.close();
		}
		String type=node.getAttributes().getNamedItem("type").getNodeValue();
		
		if(type.equalsIgnoreCase("train50") || type.equalsIgnoreCase("train58"))
			train=new Train50();
		else if(type.equalsIgnoreCase("train28"))
			train=new Train28();
		else if(type.equalsIgnoreCase("train69"))
			train=new Train69();
		return train;
	 }
	
	/**
	 * Elements 1 and 2 form the year as century times 100 plus year, element 3 is the month, and
	 * element 4 is hours from the month's start. For "CYC*20*15*03*50" that gives day 1 + 50/24 =
	 * 3 and hour 50 % 24 = 2, so 3 March 2015 at 02:00.
	 */
	public Timestamp getCycleDate(String cycSeg)
	{
	    Calendar cal = Calendar.getInstance();
	    cal.set(Calendar.YEAR, Integer.valueOf(cycSeg.split("[*]")[1]) * 100 + Integer.valueOf(cycSeg.split("[*]")[2]));
	    cal.set(Calendar.MONTH, Integer.valueOf(cycSeg.split("[*]")[3]) - 1);
	    // the fourth element counts hours from the start of the month
	    cal.set(Calendar.DATE, 1 + Integer.valueOf(cycSeg.split("[*]")[4]) / 24);
	    cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(cycSeg.split("[*]")[4]) % 24);
	    cal.set(Calendar.MINUTE, 0);
	    cal.set(Calendar.SECOND, 0);
	    cal.set(Calendar.MILLISECOND, 0);
	    return new Timestamp(cal.getTimeInMillis());
	}
	
	/**
	 * Element 5 is kept when it has nine characters, padded with "000" when it has six, and
	 * replaced by "999999000" otherwise.
	 */
	public String getSplc(String cycSeg)
	{
		String cyc05=cycSeg.split("[*]")[5];
		return (cyc05.length() == 9)?cyc05:(cyc05.length() == 6)?cyc05 + "000":"999999000";
	}
	
	/**
	 * Example: "20", "15", "3" gives 20*10000 + 15*100 + 3 = 201503; a non-numeric part throws
	 * NumberFormatException.
	 */
	public int getPeriod(String c, String y, String m)
	{
		  int century = Integer.valueOf(c).intValue();
		  int year = Integer.valueOf(y).intValue();
		  int month = Integer.valueOf(m).intValue();
		  return century * 10000 + year * 100 + month;
	}
	
}
