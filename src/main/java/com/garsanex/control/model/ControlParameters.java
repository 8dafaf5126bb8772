/*
 * Mutable, Serializable holder for one set of control settings, identified by a
 * ControlParametersId key and carrying an expiration timestamp, many single-character switches,
 * several code strings and a pair of tol dates. The switches are boxed Character values, so each
 * can be null as well as any character; nothing here checks which characters are used. Its three
 * constructors fill progressively more fields, and the remaining ones are set afterwards through
 * setters. It has no equals or hashCode, so comparing two settings by key means comparing their
 * getId() values, and toString renders a one-line summary of most fields.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

public class ControlParameters  implements Serializable 
{
	/**
	 * Composite key; null after the no-argument constructor until setId is called. The getter
	 * returns this same object, so changing it through its setters changes this record's identity
	 * in place.
	 */
	private ControlParametersId id;
	/**
	 * A java.sql.Timestamp, whereas tolStartDate and tolEndDate are plain java.util.Date values,
	 * so code moving values between them must handle the two types.
	 */
	private Timestamp expirationDate;
	/**
	 * Boxed Character switches: unboxing one into a char while it is null throws
	 * NullPointerException, so compare with equals or test for null first.
	 */
	private Character extractFromCommand;
	private Character processTrain69;
	private Character processTrain62;
	private Character processTrain28;
	private Character importSuppressedCarhire;
	private Character payPrivateMileage;
	private Character payRailroadMileage;
	private Character payRailroadTime;
	private Character payTTXMileage;
	private Character payTTXTime;
	private Character processTrain28Type80;
	private Character processTrain28Type81;
	private Character processTrain28Type82;
	private Character processTrain28Type83;
	private Character processTrain28Type84;
	private Character processTrain28Type85;
	private Character processTrain28Type86;
	private Character processTrain28Type96;
	private Character subscribeRCV;
	
	/**
	 * Plain strings that nothing here parses or validates; excludeTrain69Codes is stored and
	 * returned exactly as given.
	 */
	private String excludeTrain69Codes;
	private String createTOL;
	/**
	 * tolTransmit is a Character switch while createTOL and creatTolUsingRWC are Strings, so the
	 * three are read and compared in different ways.
	 */
	private Character tolTransmit;
	private String creatTolUsingRWC;
	
	private String orgRoadmarkNum;
	private String orgRoadMarkForTrain62;
	private String receivableOwnerMarkInitials;
	/**
	 * Shared mutable Date references: the setters keep the caller's object and the getters return
	 * the same one, so changes made through either side are seen by both.
	 */
	private Date tolStartDate;
	private Date tolEndDate;

	/**
	 * @return the tolTransmit
	 */
	public Character getTolTransmit()
	{
		return tolTransmit;
	}

	/**
	 * @param tolTransmit the tolTransmit to set
	 */
	public void setTolTransmit(Character tolTransmit)
	{
		this.tolTransmit = tolTransmit;
	}

	/**
	 * @return the tolStartDate
	 */
	public Date getTolStartDate()
	{
		return tolStartDate;
	}

	/**
	 * @param tolStartDate the tolStartDate to set
	 */
	public void setTolStartDate(Date tolStartDate)
	{
		this.tolStartDate = tolStartDate;
	}

	/**
	 * @return the tolEndDate
	 */
	public Date getTolEndDate()
	{
		return tolEndDate;
	}

	/**
	 * @param tolEndDate the tolEndDate to set
	 */
	public void setTolEndDate(Date tolEndDate)
	{
		this.tolEndDate = tolEndDate;
	}

	/**
	 * @return the subscribeRCV
	 */
	public Character getSubscribeRCV()
	{
		return this.subscribeRCV;
	}

	/**
	 * @param subscribeRCV the subscribeRCV to set
	 */
	public void setSubscribeRCV(Character subscribeRCV)
	{
		this.subscribeRCV = subscribeRCV;
	}

	/**
	 * @return the receivableOwnerMarkInitials
	 */
	public String getReceivableOwnerMarkInitials()
	{
		return this.receivableOwnerMarkInitials;
	}

	/**
	 * @param receivableOwnerMarkInitials the receivableOwnerMarkInitials to set
	 */
	public void setReceivableOwnerMarkInitials(String receivableOwnerMarkInitials)
	{
		this.receivableOwnerMarkInitials = receivableOwnerMarkInitials;
	}

	/**
	 * @return the orgRoadMarkForTrain62
	 */
	public String getOrgRoadMarkForTrain62()
	{
		return this.orgRoadMarkForTrain62;
	}

	/**
	 * @param orgRoadMarkForTrain62 the orgRoadMarkForTrain62 to set
	 */
	public void setOrgRoadMarkForTrain62(String orgRoadMarkForTrain62)
	{
		this.orgRoadMarkForTrain62 = orgRoadMarkForTrain62;
	}

	/**
	 * @return the creatTolUsingRWC
	 */
	public String getCreatTolUsingRWC() 
	{
		return creatTolUsingRWC;
	}

	/**
	 * @param creatTolUsingRWC the creatTolUsingRWC to set
	 */
	public void setCreatTolUsingRWC(String creatTolUsingRWC) 
	{
		this.creatTolUsingRWC = creatTolUsingRWC;
	}

	/**
	 * Leaves every field null, the id included; all values must come from setters.
	 */
	public ControlParameters() 
	{
		
	}
	
	public ControlParameters(ControlParametersId id) 
	{
		this.id = id;
	}
	
	/**
	 * Sets only the key, the expiration timestamp and six switches (extractFromCommand,
	 * processTrain69, processTrain28, importSuppressedCarhire, payPrivateMileage,
	 * payRailroadMileage). processTrain62, payRailroadTime, payTTXMileage, payTTXTime, every
	 * processTrain28TypeNN switch, subscribeRCV, tolTransmit, all strings and the tol dates stay
	 * null.
	 */
	public ControlParameters(ControlParametersId id,
			Timestamp expirationDate, Character extractFromCommand,
			Character processTrain69, Character processTrain28, Character importSuppressedCarhire,
			Character payPrivateMileage, Character payRailroadMileage) 
	{
		this.id = id;
		this.expirationDate = expirationDate;
		this.extractFromCommand = extractFromCommand;
		this.processTrain69 = processTrain69;
		this.processTrain28 = processTrain28;
		this.importSuppressedCarhire = importSuppressedCarhire;
		this.payPrivateMileage = payPrivateMileage;
		this.payRailroadMileage = payRailroadMileage;
	}
	
	/**
	 * Extends the shorter constructor with the seven processTrain28Type switches 80 through 86 and
	 * excludeTrain69Codes. processTrain28Type96, processTrain62, payRailroadTime, payTTXMileage,
	 * payTTXTime, subscribeRCV, tolTransmit, the tol dates and the other five strings stay null.
	 * Thirteen Character parameters run back to back, so an argument shifted by one position still
	 * compiles.
	 */
	public ControlParameters(ControlParametersId id,
			Timestamp expirationDate, Character extractFromCommand,
			Character processTrain69, Character processTrain28, Character importSuppressedCarhire,
			Character payPrivateMileage, Character payRailroadMileage, Character processTrain28Type80,
			Character processTrain28Type81, Character processTrain28Type82, Character processTrain28Type83,
			Character processTrain28Type84, Character processTrain28Type85, Character processTrain28Type86,
			String excludeTrain69Codes) 
	{
		this.id = id;
		this.expirationDate = expirationDate;
		this.extractFromCommand = extractFromCommand;
		this.processTrain69 = processTrain69;
		this.processTrain28 = processTrain28;
		this.importSuppressedCarhire = importSuppressedCarhire;
		this.payPrivateMileage = payPrivateMileage;
		this.payRailroadMileage = payRailroadMileage;
		this.processTrain28Type80 = processTrain28Type80;
		this.processTrain28Type81 = processTrain28Type81;
		this.processTrain28Type82 = processTrain28Type82;
		this.processTrain28Type83 = processTrain28Type83;
		this.processTrain28Type84 = processTrain28Type84;
		this.processTrain28Type85 = processTrain28Type85;
		this.processTrain28Type86 = processTrain28Type86;
		
		this.excludeTrain69Codes = excludeTrain69Codes;
	}
	
	/**
	 * @return the processTrain62
	 */
	public Character getProcessTrain62() 
	{
		return processTrain62;
	}

	/**
	 * @param processTrain62 the processTrain62 to set
	 */
	public void setProcessTrain62(Character processTrain62) 
	{
		this.processTrain62 = processTrain62;
	}

	public ControlParametersId getId() 
	{
		return this.id;
	}
	
	public void setId(ControlParametersId id) 
	{
		this.id = id;
	}
	
	public Timestamp getExpirationDate() 
	{
		return this.expirationDate;
	}
	
	/**
	 * Timestamp is mutable and stored as passed, so the caller and this object share it.
	 */
	public void setExpirationDate(Timestamp expirationDate) 
	{
		this.expirationDate = expirationDate;
	}
	
	public Character getExtractFromCommand()
	{
		return this.extractFromCommand;
	}
	
	public void setExtractFromCommand(Character extractFromCommand) 
	{
		this.extractFromCommand = extractFromCommand;
	}
	
	public Character getProcessTrain69()
	{
		return this.processTrain69;
	}
	
	public void setProcessTrain69(Character processTrain69) 
	{
		this.processTrain69 = processTrain69;
	}
	
	public Character getProcessTrain28() 
	{
		return this.processTrain28;
	}
	
	public void setProcessTrain28(Character processTrain28) 
	{
		this.processTrain28 = processTrain28;
	}
	
	public Character getImportSuppressedCarhire() 
	{
		return this.importSuppressedCarhire;
	}
	
	public void setImportSuppressedCarhire(Character importSuppressedCarhire) 
	{
		this.importSuppressedCarhire = importSuppressedCarhire;
	}
	
	public Character getPayPrivateMileage() 
	{
		return this.payPrivateMileage;
	}
	
	public void setPayPrivateMileage(Character payPrivateMileage) 
	{
		this.payPrivateMileage = payPrivateMileage;
	}
	
	public Character getPayRailroadMileage()
	{
		return this.payRailroadMileage;
	}
	
	public void setPayRailroadMileage(Character payRailroadMileage) 
	{
		this.payRailroadMileage = payRailroadMileage;
	}

	public Character getProcessTrain28Type80()
	{
		return processTrain28Type80;
	}

	public void setProcessTrain28Type80(Character processTrain28Type80)
	{
		this.processTrain28Type80 = processTrain28Type80;
	}

	public Character getProcessTrain28Type81()
	{
		return processTrain28Type81;
	}

	public void setProcessTrain28Type81(Character processTrain28Type81) 
	{
		this.processTrain28Type81 = processTrain28Type81;
	}

	public Character getProcessTrain28Type82()
	{
		return processTrain28Type82;
	}

	public void setProcessTrain28Type82(Character processTrain28Type82)
	{
		this.processTrain28Type82 = processTrain28Type82;
	}

	public Character getProcessTrain28Type83()
	{
		return processTrain28Type83;
	}

	public void setProcessTrain28Type83(Character processTrain28Type83)
	{
		this.processTrain28Type83 = processTrain28Type83;
	}

	public Character getProcessTrain28Type84() 
	{
		return processTrain28Type84;
	}

	public void setProcessTrain28Type84(Character processTrain28Type84) 
	{
		this.processTrain28Type84 = processTrain28Type84;
	}

	public Character getProcessTrain28Type85()
	{
		return processTrain28Type85;
	}

	public void setProcessTrain28Type85(Character processTrain28Type85) 
	{
		this.processTrain28Type85 = processTrain28Type85;
	}

	public Character getProcessTrain28Type86()
	{
		return processTrain28Type86;
	}

	public void setProcessTrain28Type86(Character processTrain28Type86)
	{
		this.processTrain28Type86 = processTrain28Type86;
	}

	public String getExcludeTrain69Codes() 
	{
		return excludeTrain69Codes;
	}

	public void setExcludeTrain69Codes(String excludeTrain69Codes)
	{
		this.excludeTrain69Codes = excludeTrain69Codes;
	}
	
	public String getCreateTOL() 
	{
		return createTOL;
	}

	public void setCreateTOL(String createTOL) 
	{
		this.createTOL = createTOL;
	}

	public String getOrgRoadmarkNum() 
	{
		return orgRoadmarkNum;
	}

	public void setOrgRoadmarkNum(String orgRoadmarkNum)
	{
		this.orgRoadmarkNum = orgRoadmarkNum;
	}

	public Character getProcessTrain28Type96() 
	{
		return processTrain28Type96;
	}

	public void setProcessTrain28Type96(Character processTrain28Type96)
	{
		this.processTrain28Type96 = processTrain28Type96;
	}
	
	public Character getPayRailroadTime() 
	{
		return payRailroadTime;
	}

	public void setPayRailroadTime(Character payRailroadTime)
	{
		this.payRailroadTime = payRailroadTime;
	}

	public Character getPayTTXMileage() 
	{
		return payTTXMileage;
	}

	public void setPayTTXMileage(Character payTTXMileage) 
	{
		this.payTTXMileage = payTTXMileage;
	}

	public Character getPayTTXTime() 
	{
		return payTTXTime;
	}

	public void setPayTTXTime(Character payTTXTime)
	{
		this.payTTXTime = payTTXTime;
	}
	
	/**
	 * Appends the key and the settings in a fixed order, with null fields printed as the text
	 * null. processTrain62, subscribeRCV, tolTransmit, orgRoadMarkForTrain62,
	 * receivableOwnerMarkInitials, tolStartDate and tolEndDate are not part of the output, so
	 * their values will not show up in this text.
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("ControlParameters");
		buffer.append("{");
		// A null id prints as null; otherwise the key renders through
		// ControlParametersId.toString, for example ControlParametersId{orgRoadmark=null,
		// effectiveDate=null} for an empty key.
		buffer.append("id=").append(this.id);
		buffer.append(", expirationDate=").append(this.expirationDate);
		buffer.append(", extractFromCommand=").append(this.extractFromCommand);
		buffer.append(", processTrain69=").append(this.processTrain69);
		buffer.append(", processTrain28=").append(this.processTrain28);
		buffer.append(", importSuppressedCarhire=").append(this.importSuppressedCarhire);
		buffer.append(", payPrivateMileage=").append(this.payPrivateMileage);
		buffer.append(", payRailroadMileage=").append(this.payRailroadMileage);
		buffer.append(", payRailroadTime=").append(this.payRailroadTime);
		buffer.append(", payTTXMileage=").append(this.payTTXMileage);
		buffer.append(", payTTXTime=").append(this.payTTXTime);
		buffer.append(", processTrain28Type80=").append(this.processTrain28Type80);
		buffer.append(", processTrain28Type81=").append(this.processTrain28Type81);
		buffer.append(", processTrain28Type82=").append(this.processTrain28Type82);
		buffer.append(", processTrain28Type83=").append(this.processTrain28Type83);
		buffer.append(", processTrain28Type84=").append(this.processTrain28Type84);
		buffer.append(", processTrain28Type85=").append(this.processTrain28Type85);
		buffer.append(", processTrain28Type86=").append(this.processTrain28Type86);
		buffer.append(", processTrain28Type96=").append(this.processTrain28Type96);
		buffer.append(", excludeTrain69Codes=").append(this.excludeTrain69Codes);
		buffer.append(", createTOL=").append(this.createTOL);
		buffer.append(", creatTolUsingRWC=").append(this.creatTolUsingRWC);
		buffer.append(", orgRoadmarkNum=").append(this.orgRoadmarkNum);
		buffer.append("}");
		
		return buffer.toString();
	}
}
