/*
 * Builds, updates and inactivates car hire event rows from incoming Train69 and Train28 records,
 * and runs two batch passes over stored events: non-command suppress/haulage tagging and IHH
 * conversion. Most builder methods create a new CarhireEvent, copy equipment identity and roads
 * from the message, pick ICR or ICH from a receipt flag, an argument or a decision rule, set the
 * seconds of the event time to a fixed value, derive the service period from that time and hand
 * the row to save. Lookups and range queries go straight to CarhireEventDao. The inactivation
 * methods set active to "N" and mostly write through updateAll, which stamps the modification
 * time. The DAO, ControlDao and MailService are injected through setters and must be set before
 * the methods that use them run.
 */
package com.garsanex.control.service.impl;

import com.garsanex.control.dao.CarhireEventDao;
import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.OrgAccountingPeriods;
import com.garsanex.control.model.Stations;
import com.garsanex.control.model.Train28;
import com.garsanex.control.model.Train69;
import com.garsanex.control.model.suppressHaulageMaster.CarhireEventForSuppressHaulage;
import com.garsanex.control.model.suppressHaulageMaster.CycleClassForNonCMDSuppresHaulage;
import com.garsanex.control.model.suppressHaulageMaster.SuppressHaulage;
import com.garsanex.control.model.suppressHaulageMaster.TripClassForNonCMDSuppresHaulage;
import com.garsanex.control.receivable.UserArgs;
import com.garsanex.control.service.CarHireEventService;
import com.garsanex.control.service.MailService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import org.apache.log4j.Logger;


public class CarHireEventServiceImpl implements CarHireEventService
{
	/**
	 * Shared by every instance; used for the case and value tracing in the Train69 and batch
	 * methods, and for the error that save logs before it rethrows.
	 */
	private static Logger log = Logger.getLogger( CarHireEventServiceImpl.class );
	/**
	 * Every read and write of car hire events goes through this DAO, apart from the IHH clones,
	 * which are saved through controlDao. It is injected by setCarhireEventDao and is never
	 * checked for null.
	 */
	CarhireEventDao			carhireEventDao;
	/**
	 * Used only by executeIHHProcess, to mail the message and stack trace of a failure before it
	 * is rethrown.
	 */
	MailService				mailService;
	/**
	 * Supplies the road lists and suppress/haulage master records for the batch passes, and saves
	 * the ICH copies that inactivateEvents creates.
	 */
	ControlDao				controlDao;
	
	/**
	 * Setter injection: the three collaborators are plain package-private fields, so a method
	 * whose collaborator was never set fails with a NullPointerException on first use.
	 */
	public void setCarhireEventDao( CarhireEventDao carhireEventDao )
	{
		this.carhireEventDao = carhireEventDao;
	}
	
	
	public void setControlDao( ControlDao controlDao )
	{
		this.controlDao = controlDao;
	}
	
	
	public void setMailService( MailService mailService )
	{
		this.mailService = mailService;
	}
	
	
	/**
	 * Thin pass-throughs to the DAO for the data log rows; no fields are stamped here, unlike
	 * updateAll.
	 */
	@Override
	public void updateDataLog( DataLogs dataLogs )
	{
		carhireEventDao.updateDataLog( dataLogs );
	}
	
	
	@Override
	public void saveDataLog( DataLogs dataLogs )
	{
		carhireEventDao.saveDataLog( dataLogs );
	}
	
	@Override
	public void updateAll( CarhireEvent event )
	{
		// The current time replaces whatever modification time the caller set, so the timestamps
		// set by callers just before they call updateAll are always overwritten by this one.
		event.setModifiedDatetime( new Timestamp( Calendar.getInstance().getTime().getTime() ) );
		carhireEventDao.update( event );
	}
	
	@Override
	public void save( CarhireEvent event )
	{
		// A failed save is logged and passed on, so callers such as the saveInactive and saveActive
		// methods do not return an unsaved event.
		try {
		  carhireEventDao.save( event );	
		}
		catch(Exception e)
		{
		log.error( e.getMessage(), e );
		// Catching Exception and rethrowing it compiles without a throws clause because Java's
		// precise rethrow treats e as only the unchecked exceptions the try body can raise, so
		// callers see the DAO's own exception type.
		throw e;
		}
		
	}
	
	@Override
	public void delete( CarhireEvent event )
	{
		carhireEventDao.delete( event );
	}
	
	
	@Override
	public List<CarhireEvent> findAllCarhireEventsByAccountingPeriod( OrgAccountingPeriods orgAccountingPeriods )
	{
		// The DAO's last two arguments are fixed to null and "Y" here; callers of this service
		// cannot choose other values for them.
		return carhireEventDao.findAllCarhireEventsByOrgAccountingPeriod( orgAccountingPeriods, null, "Y" );
	}
	
	
	/**
	 * The match flags, the hour window and the DDCT flag are passed to the DAO unchanged; the
	 * matching itself happens in the query.
	 */
	@Override
	public CarhireEvent findCarhirEventByTrain69( boolean lcs, boolean reported, boolean receipt, Train69 t, int hrs, boolean train69DDCT )
	{
		return carhireEventDao.findCarhirEventByTrain69( lcs, reported, receipt, t, hrs, train69DDCT );
	}
	
	
	@Override
	public CarhireEvent findCarhirEventByTrain69ForFRule( boolean lcs, boolean reported, boolean receipt, Train69 t, int hrs, boolean train69DDCT )
	{
		return carhireEventDao.findCarhirEventByTrain69ForFRule( lcs, reported, receipt, t, hrs, train69DDCT );
	}
	
	
	@Override
	public CarhireEvent findCarhirEventByTrain69MinuteMatch( boolean lcs, boolean reported, boolean receipt, Train69 t )
	{
		return carhireEventDao.findCarhirEventByTrain69MinuteMatch( lcs, reported, receipt, t );
	}
	
	
	/**
	 * The _80 and _81 variants differ only in the DAO query they call; the event type and the
	 * interchange match flag pass through as given.
	 */
	@Override
	public CarhireEvent findCarhireEventByTrain28_80( Train28 train28, String eventTypeCd, String matchInterchange )
	{
		return carhireEventDao.findCarhireEventByTrain28_80( train28, eventTypeCd, matchInterchange );
	}
	
	
	@Override
	public CarhireEvent findCarhireEventByTrain28_81( Train28 train28, String eventTypeCd, String matchInterchange )
	{
		return carhireEventDao.findCarhireEventByTrain28_81( train28, eventTypeCd, matchInterchange );
	}
	
	
	/**
	 * The two match flags pass through as strings, so the DAO decides how they are read.
	 */
	@Override
	public CarhireEvent findCarhireEventByTrain28andEventType( Train28 train28, String matchOnEventType, String matchOnLoadEmptyStatus, String eventTypeCd )
	{
		return carhireEventDao.findCarhireEventByTrain28andEventType( train28, matchOnEventType, matchOnLoadEmptyStatus, eventTypeCd );
		
	}
	
	
	// Specifically service 28 to match car hire event.
	@Override
	public CarhireEvent findCarhireEventByTrain28( Train28 train28, String eventTypeCd )
	{
		return carhireEventDao.findCarhireEventByTrain28( train28, eventTypeCd );
	}
	
	/**
	 * Creates an inactive event from the reported (not LCS) fields of the Train69 and saves it at
	 * once; the FSAC comes from the station table, and haulage and ddc are both "N".
	 */
	@Override
	public CarhireEvent saveInactiveByTrain69Reported( Train69 train69 )
	{
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark( train69.getDestSubaddr() );
		carhireEvent.setEquipInitial( train69.getEquipInitial() );
		carhireEvent.setEquipNum( train69.getEquipNum() );
		// Only the exact string "Y" counts as a receipt; null or any other value yields an ICH
		// event.
		carhireEvent.setEventTypeCd( "Y".equals( train69.getIsReceipt() ) ? "ICR" : "ICH" );
		carhireEvent.setLoadEmptyStatus( train69.getEquipStatus() );
		if ( train69.getReportedDatetime() != null )
		{
			// Truncate the reported time to the minute
			Calendar cal = new GregorianCalendar();
			// For example a reported time of 10:42:37.512 becomes 10:42:00.000.
			cal.setTime( train69.getReportedDatetime() );
			cal.set( Calendar.SECOND, 0 );
			cal.set( Calendar.MILLISECOND, 0 );
			carhireEvent.setEventDatetime( new Timestamp( cal.getTimeInMillis() ) );
		}
		carhireEvent.setSplc( train69.getReportedSplc() );
		// For a receipt reported from road A to road B the move road is B and the interchange road
		// A; for a delivery with the same roads the move road is A and the interchange road B.
		carhireEvent.setMoveRoad( "Y".equals( train69.getIsReceipt() ) ? train69.getReportedToRoad() : train69.getReportedFromRoad() );
		carhireEvent.setInterchangeRoad( "Y".equals( train69.getIsReceipt() ) ? train69.getReportedFromRoad() : train69.getReportedToRoad() );
		carhireEvent.setEquipHistDeleteInd( "N" );
		carhireEvent.setActive( "N" );
		// The service period is the integer parsed from yeardateformatter's text for the reported
		// time; text that is not all digits makes parseInt throw NumberFormatException before the
		// save.
		AccountingPeriod ap = new AccountingPeriod( Integer.valueOf( Integer.parseInt( ControlGlobalConst.yeardateformatter.format( train69.getReportedDatetime() ) ) ) );
		carhireEvent.setServicePeriod( ap );
		carhireEvent.setTrain69( train69 );
		carhireEvent.setModifiedBy( "System" );
		// intValue() unboxes the rule, so a Train69 without a decision rule throws
		// NullPointerException here; rule 0 is labelled as the default process.
		if ( train69.getDecisionRule().intValue() == 0 )
		{
			carhireEvent.setProcessedBy( "TRAIN69 DEF PROCESS" );
		}
		else
		{
			carhireEvent.setProcessedBy( "TRAIN69 PROCESS" );
		}
		carhireEvent.setModifiedDatetime( new Timestamp( Calendar.getInstance().getTimeInMillis() ) );
		// toString() is called on the data type code, so it must be non-null.
		carhireEvent.setLcsTypeCd( train69.getDataTypeCd().toString() );
		// The station lookup pads short SPLCs (see findStationByRoadMarkAndSPLC) and returns null
		// for a null SPLC, which leaves the FSAC null.
		Stations stations = findStationByRoadMarkAndSPLC( train69.getDestSubaddr(), train69.getReportedSplc() );
		carhireEvent.setFsac( stations != null ? stations.getId().getFsac() : null );
		carhireEvent.setHaulage( "N" );
		carhireEvent.setDdc( "N" );
		save( carhireEvent );
		return carhireEvent;
	}
	
	/**
	 * Active counterpart of saveInactiveByTrain69Reported: enrichment fields are first copied from
	 * the matched event when one is given, and the reported Train69 fields are then laid over
	 * them.
	 */
	@Override
	public CarhireEvent saveActiveByTrain69Reported( Train69 train69, CarhireEvent matchedCarhireEvent )
	{
		CarhireEvent carhireEvent = new CarhireEvent();
		if ( matchedCarhireEvent != null )
		{
			carhireEvent.setCarHirePaymentCode( matchedCarhireEvent.getCarHirePaymentCode() );
			carhireEvent.setHaulage( matchedCarhireEvent.getHaulage() );
			carhireEvent.setInboundTolId( matchedCarhireEvent.getInboundTolId() );
			carhireEvent.setOutboundTolId( matchedCarhireEvent.getOutboundTolId() );
			carhireEvent.setSuppressHaulageFlag( matchedCarhireEvent.getSuppressHaulageFlag() );
			carhireEvent.setAssignPoolNum( matchedCarhireEvent.getAssignPoolNum() );
			carhireEvent.setReclaimCd( matchedCarhireEvent.getReclaimCd() );
			carhireEvent.setReclaimPool( matchedCarhireEvent.getReclaimPool() );
			carhireEvent.setRwcCode( matchedCarhireEvent.getRwcCode() );
			carhireEvent.setWbNum( matchedCarhireEvent.getWbNum() );
			carhireEvent.setPatronId( matchedCarhireEvent.getPatronId() );
			carhireEvent.setStcc( matchedCarhireEvent.getStcc() );
			carhireEvent.setFsac( matchedCarhireEvent.getFsac() );
		}
		// A new event carries no movement id; the DAO save assigns identity.
		carhireEvent.setEquipMovementId( null );
		carhireEvent.setOrgRoadmark( train69.getDestSubaddr() );
		carhireEvent.setEquipInitial( train69.getEquipInitial() );
		carhireEvent.setEquipNum( train69.getEquipNum() );
		carhireEvent.setEventTypeCd( "Y".equals( train69.getIsReceipt() ) ? "ICR" : "ICH" );
		carhireEvent.setLoadEmptyStatus( train69.getEquipStatus() );
		if ( train69.getReportedDatetime() != null )
		{
			// Truncate the reported time to the minute
			Calendar cal = new GregorianCalendar();
			cal.setTime( train69.getReportedDatetime() );
			cal.set( Calendar.SECOND, 0 );
			cal.set( Calendar.MILLISECOND, 0 );
			carhireEvent.setEventDatetime( new Timestamp( cal.getTimeInMillis() ) );
		}
		carhireEvent.setSplc( train69.getReportedSplc() );
		carhireEvent.setMoveRoad( "Y".equals( train69.getIsReceipt() ) ? train69.getReportedToRoad() : train69.getReportedFromRoad() );
		carhireEvent.setInterchangeRoad( "Y".equals( train69.getIsReceipt() ) ? train69.getReportedFromRoad() : train69.getReportedToRoad() );
		carhireEvent.setEquipHistDeleteInd( "N" );
		// Unlike the inactive twin, this row is active, carries the decision rule in rule15 and
		// gets a composed modifiedBy label.
		carhireEvent.setActive( "Y" );
		AccountingPeriod ap = new AccountingPeriod( Integer.valueOf( Integer.parseInt( ControlGlobalConst.yeardateformatter.format( train69.getReportedDatetime() ) ) ) );
		carhireEvent.setServicePeriod( ap );
		carhireEvent.setTrain69( train69 );
		carhireEvent.setModifiedBy( "System" );
		if ( train69.getDecisionRule().intValue() == 0 )
		{
			carhireEvent.setProcessedBy( "TRAIN69 DEF PROCESS" );
		}
		else
		{
			carhireEvent.setProcessedBy( "TRAIN69 PROCESS" );
		}
		carhireEvent.setModifiedDatetime( new Timestamp( Calendar.getInstance().getTimeInMillis() ) );
		carhireEvent.setLcsTypeCd( train69.getDataTypeCd().toString() );
		Stations stations = findStationByRoadMarkAndSPLC( train69.getDestSubaddr(), train69.getReportedSplc() );
		// This station lookup runs whether or not a matched event was given, so the FSAC copied
		// from the match above is replaced, by null when no station is found.
		carhireEvent.setFsac( stations != null ? stations.getId().getFsac() : null );
		// Haulage is forced to "Y" here, replacing any value copied from the matched event.
		carhireEvent.setHaulage( "Y" );
		// The rule is stored as a long; a null rule would already have failed at the intValue()
		// check above.
		carhireEvent.setRule15( train69.getDecisionRule().longValue() );
		// Replaces the "System" value set earlier with the two ControlGlobalConst fragments around
		// the data type code in parentheses.
		carhireEvent.setModifiedBy( ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_TRAIN69 + " (" + train69.getDataTypeCd() + ")" + ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_PROCESS );
		// Recomputes move and interchange roads from the reported roads by receipt flag; the
		// result equals the values set above, so the order of these steps does not change the row.
		carhireEvent = getRoadsFromReportedTrain69( carhireEvent, train69 );
		save( carhireEvent );
		return carhireEvent;
	}
	
	/**
	 * Marks an already loaded event inactive for a Train69 match and records the Train69's LCS
	 * type code; updateAll then writes it with a fresh timestamp.
	 */
	@Override
	public void updateInactiveByTrain69Type1( CarhireEvent matchCarhireEvent, Train69 train69 )
	{
		matchCarhireEvent.setActive( "N" );
		matchCarhireEvent.setModifiedBy( "System" );
		matchCarhireEvent.setProcessedBy( "TRAIN69 PROCESS" );
		matchCarhireEvent.setModifiedDatetime( new Timestamp( Calendar.getInstance().getTimeInMillis() ) );
		matchCarhireEvent.setLcsTypeCd( train69.getDataTypeCd().toString() );
		updateAll( matchCarhireEvent );
	}
	
	/**
	 * Same as the Type1 variant except that the LCS type code on the event is left as it was.
	 */
	@Override
	public void updateInactiveByTrain69Type2( CarhireEvent matchCarhireEvent, Train69 train69 )
	{
		matchCarhireEvent.setActive( "N" );
		matchCarhireEvent.setModifiedBy( "System" );
		matchCarhireEvent.setProcessedBy( "TRAIN69 PROCESS" );
		matchCarhireEvent.setModifiedDatetime( new Timestamp( Calendar.getInstance().getTimeInMillis() ) );
		updateAll( matchCarhireEvent );
	}
	
	@Override
	public CarhireEvent saveActiveByTrain69LCSType1( Train69 train69 )
	{
		log.info( "INSERT CARHIRE_EVENTS as ACTIVE  saveActiveByTrain69LCSType1 getDecisionRule " + train69.getDecisionRule() );
		// With no matched event every rule-gated copy in saveActiveByTrain69LCSType2 takes its
		// null branch, so the row is built from the Train69 and the station lookup alone.
		return saveActiveByTrain69LCSType2( null, train69 );
	}
	
    /**
     * For an event of LCS type F, looks up the nearest interchange before and after it and, when
     * one has the same event type and the same move and interchange roads, inactivates it (or the
     * events up to it) and takes over its payment code and haulage.
     */
    public void inactivateCMDEventsLCSTypeCd_F( CarhireEvent carhireEvent )
	{
		log.info( ">>>>>>>>>>>>>>>>>>>" );
		String eventTypeCd = carhireEvent.getEventTypeCd();
		// Both neighbours are fetched up front; the branches below test the previous one first, so
		// when both qualify only the previous one is used.
		CarhireEvent previousInterchange = findPrevInterchangeForLCS_F( carhireEvent );
		CarhireEvent nextInterchange = findNextInterchangeForLCS_F( carhireEvent );
		
		// ICR repeated from an earlier identical ICR: every event the DAO returns between the two
		// is marked inactive, not just the previous interchange.
		if ( previousInterchange != null && eventTypeCd.equals( previousInterchange.getEventTypeCd() ) && eventTypeCd.equals( "ICR" ) && previousInterchange.getMoveRoad().equals( carhireEvent.getMoveRoad() ) && previousInterchange.getInterchangeRoad().equals( 
		    carhireEvent.getInterchangeRoad() ) )
		{
			InactivatePrevEvents( carhireEvent, previousInterchange );
			carhireEvent.setCarHirePaymentCode( previousInterchange.getCarHirePaymentCode() );
			carhireEvent.setHaulage( previousInterchange.getHaulage() );
		}
		else if ( previousInterchange != null && eventTypeCd.equals( previousInterchange.getEventTypeCd() ) && eventTypeCd.equals( "ICH" ) && previousInterchange.getMoveRoad().equals( carhireEvent.getMoveRoad() ) && previousInterchange.getInterchangeRoad().equals( 
		    carhireEvent.getInterchangeRoad() ) )
		{
			
			// ICH repeated after an identical earlier ICH: only that previous ICH is marked
			// inactive, and its label uses the current event's LCS type and rule15, e.g.
			// "TRAIN69(F-12) PROCESS".
			previousInterchange.setActive( "N" );
			previousInterchange.setModifiedBy( "TRAIN69(" + carhireEvent.getLcsTypeCd() + "-" + carhireEvent.getRule15() + ") PROCESS" );
			previousInterchange.setModifiedDatetime( new Timestamp( new Date().getTime() ) );
			carhireEvent.setCarHirePaymentCode( previousInterchange.getCarHirePaymentCode() );
			carhireEvent.setHaulage( previousInterchange.getHaulage() );
		}
		else if ( nextInterchange != null && eventTypeCd.equals( nextInterchange.getEventTypeCd() ) && eventTypeCd.equals( "ICR" ) && nextInterchange.getMoveRoad().equals( carhireEvent.getMoveRoad() ) && nextInterchange.getInterchangeRoad()
		    .equals( carhireEvent.getInterchangeRoad() ) )
		{
			// ICR followed by an identical later ICR: only that later event is marked inactive.
			nextInterchange.setActive( "N" );
			nextInterchange.setModifiedBy( "TRAIN69(" + carhireEvent.getLcsTypeCd() + "-" + carhireEvent.getRule15() + ") PROCESS" );
			nextInterchange.setModifiedDatetime( new Timestamp( new Date().getTime() ) );
			carhireEvent.setCarHirePaymentCode( nextInterchange.getCarHirePaymentCode() );
			carhireEvent.setHaulage( nextInterchange.getHaulage() );
		}
		else if ( nextInterchange != null && eventTypeCd.equals( nextInterchange.getEventTypeCd() ) && eventTypeCd.equals( "ICH" ) && nextInterchange.getMoveRoad().equals( carhireEvent.getMoveRoad() ) && nextInterchange.getInterchangeRoad()
		    .equals( carhireEvent.getInterchangeRoad() ) )
		{
			// ICH followed by an identical later ICH: the whole run of events up to the next
			// interchange is marked inactive through InactivateNextEvents.
			InactivateNextEvents( carhireEvent, nextInterchange );
			carhireEvent.setCarHirePaymentCode( nextInterchange.getCarHirePaymentCode() );
			carhireEvent.setHaulage( nextInterchange.getHaulage() );
		}
		else
		{
			if ( eventTypeCd.equals( "ICR" ) )
			{
			}
		}
		
	}
	
	/**
	 * Marks each event the DAO returns between the active event and the earlier interchange
	 * inactive; the objects are changed in place and nothing here calls updateAll.
	 */
	public void InactivatePrevEvents( CarhireEvent activeEvent, CarhireEvent inactiveEvent )
	{
		List<CarhireEvent> events = findEventsUntillPrevInterchangeForLCS_F( activeEvent, inactiveEvent );
		for ( CarhireEvent carhireEvent : events )
		{
			carhireEvent.setActive( "N" );
			// The label is built from each listed event's own LCS type and rule15, not from the
			// active event as in the single-event branches above.
			carhireEvent.setModifiedBy( "TRAIN69(" + carhireEvent.getLcsTypeCd() + "-" + carhireEvent.getRule15() + ") PROCESS" );
			carhireEvent.setModifiedDatetime( new Timestamp( new Date().getTime() ) );
		}
	}
	
	/**
	 * Mirror of InactivatePrevEvents for the range that ends at the later interchange.
	 */
	public void InactivateNextEvents( CarhireEvent activeEvent, CarhireEvent inactiveEvent )
	{
		List<CarhireEvent> events = findEventsUntillNextInterchangeForLCS_F( activeEvent, inactiveEvent );
		for ( CarhireEvent carhireEvent : events )
		{
			carhireEvent.setActive( "N" );
			carhireEvent.setModifiedBy( "TRAIN69(" + carhireEvent.getLcsTypeCd() + "-" + carhireEvent.getRule15() + ") PROCESS" );
			carhireEvent.setModifiedDatetime( new Timestamp( new Date().getTime() ) );
		}
	}
	
	/**
	 * These four finders pass straight to the DAO; the date ordering and the range bounds are
	 * decided in its queries.
	 */
	public CarhireEvent findPrevInterchangeForLCS_F( CarhireEvent ce )
	{
		return carhireEventDao.findPrevInterchangeForLCS_F( ce );
	}
	
	public CarhireEvent findNextInterchangeForLCS_F( CarhireEvent ce )
	{
		return carhireEventDao.findNextInterchangeForLCS_F( ce );
	}
	
	public List<CarhireEvent> findEventsUntillPrevInterchangeForLCS_F( CarhireEvent ce1, CarhireEvent ce2 )
	{
		return carhireEventDao.findEventsUntillPrevInterchangeForLCS_F( ce1, ce2 );
	}
	
	public List<CarhireEvent> findEventsUntillNextInterchangeForLCS_F( CarhireEvent ce1, CarhireEvent ce2 )
	{
		return carhireEventDao.findEventsUntillNextInterchangeForLCS_F( ce1, ce2 );
	}
	

    /**
     * Builds car hire events from Train69 records, sets their fields and saves them.
     */

	
	@Override
	public CarhireEvent saveActiveByTrain69LCSType2(CarhireEvent matchCarhireEvent, Train69 train69) {
		// Builds an active event from the LCS side of the Train69. The decision rule decides,
		// field by field, whether a value from the matched event is kept or cleared, and
		// saveActiveByTrain69LCSType1 reaches here with a null match.
		log.info("INSERT CARHIRE_EVENTS as ACTIVE  saveActiveByTrain69LCSType2 getDecisionRule " + train69.getDecisionRule());
		CarhireEvent carhireEvent = new CarhireEvent();

		// Copying all relative properties from match carhire event
		if(matchCarhireEvent != null) {
			// These copies are provisional: most of them are re-decided by the rule-gated blocks
			// below, which either keep the matched value or set null.
			carhireEvent.setCarHirePaymentCode(matchCarhireEvent.getCarHirePaymentCode());
			carhireEvent.setHaulage(matchCarhireEvent.getHaulage());
			carhireEvent.setInboundTolId(matchCarhireEvent.getInboundTolId());
			carhireEvent.setOutboundTolId(matchCarhireEvent.getOutboundTolId());
			carhireEvent.setSuppressHaulageFlag(matchCarhireEvent.getSuppressHaulageFlag());
			carhireEvent.setAssignPoolNum(matchCarhireEvent.getAssignPoolNum());
			carhireEvent.setReclaimCd(matchCarhireEvent.getReclaimCd());
			carhireEvent.setReclaimPool(matchCarhireEvent.getReclaimPool());
			carhireEvent.setRwcCode(matchCarhireEvent.getReclaimPool());
			carhireEvent.setWbNum(matchCarhireEvent.getWbNum());
			carhireEvent.setPatronId(matchCarhireEvent.getPatronId());
			carhireEvent.setStcc(matchCarhireEvent.getStcc());
			carhireEvent.setFsac(matchCarhireEvent.getFsac());
		}
		carhireEvent.setEquipMovementId(null);
		carhireEvent.setOrgRoadmark(train69.getDestSubaddr());
		carhireEvent.setEquipInitial(train69.getEquipInitial());
		carhireEvent.setEquipNum(train69.getEquipNum());
		
		// Rules 23, 26, 30 and 35 keep the matched event's type when it has one. Both later
		// branches derive the type from the receipt flag, so any other rule, or a missing match,
		// gives ICR for "Y" and ICH otherwise.
		if(Arrays.asList(23, 26, 30, 35).contains(train69.getDecisionRule())
				&& (matchCarhireEvent != null && matchCarhireEvent.getEventTypeCd() != null)) {	
			carhireEvent.setEventTypeCd(matchCarhireEvent.getEventTypeCd());
		} else if(Arrays.asList(5, 7, 11, 15, 19, 22, 24, 27, 34, 36, 44, 46, 61, 66, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule())) {
			// List.contains compares boxed Integers with equals, so a null decision rule matches
			// no list in this method and takes every default branch.
			carhireEvent.setEventTypeCd("Y".equals(train69.getIsReceipt()) ? "ICR" : "ICH");				
		} else {
			carhireEvent.setEventTypeCd("Y".equals(train69.getIsReceipt()) ? "ICR" : "ICH");
		}
		
		carhireEvent.setLoadEmptyStatus(train69.getEquipStatus());

		// event date/time as Train69 date/time, truncated to the minute
		if (train69.getLcsDatetime() != null) {
			// A null LCS time leaves the event time unset, yet the service period below still
			// formats the LCS time.
			Calendar cal = new GregorianCalendar();
			// Rule 66 tells receipt and delivery apart by the seconds field
			if(Arrays.asList(66).contains(train69.getDecisionRule())) {
				// Rule 66 stamps fixed seconds instead of zero: an LCS time of 08:15:42 becomes
				// 08:15:15 for a receipt and 08:15:10 for a delivery, the same 15/10 split the
				// Train28 ICR and ICH builders use.
				if("Y".equals(train69.getIsReceipt())) {
					cal.setTime(train69.getLcsDatetime());
					cal.set(Calendar.SECOND, 15);
					cal.set(Calendar.MILLISECOND, 0);	
				} else {
					cal.setTime(train69.getLcsDatetime());
					cal.set(Calendar.SECOND, 10);
					cal.set(Calendar.MILLISECOND, 0);	
				}
			}			
			else{
				// Every other rule truncates to the minute, e.g. 08:15:42.300 becomes
				// 08:15:00.000.
				cal.setTime(train69.getLcsDatetime());
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
			}

			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		// SPLC, move road and interchange road come from the LCS fields here; the roads are
		// re-derived at the end by getRoadsFromTrain69, which falls back to the reported roads
		// when either LCS road is missing.
		carhireEvent.setSplc(train69.getLcsSplc());
		
		// This list is narrower than the one used for the later fields: rules 22, 24, 27, 34, 36
		// and 61 keep waybill, STCC and the rest but always clear the bad order reason.
		if(Arrays.asList(5, 7, 11, 15, 23, 26, 30, 35, 44, 46, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80, 20) 
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getBadOrderReasonCd() != null)) {
			carhireEvent.setBadOrderReasonCd(matchCarhireEvent.getBadOrderReasonCd());			
		} else {
			carhireEvent.setBadOrderReasonCd(null);
		}
		
		carhireEvent.setMoveRoad("Y".equals(train69.getIsReceipt()) ? train69.getLcsToRoadmark() : train69.getLcsFromRoadmark());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		
		// The same rule list gates waybill, STCC, patron, demurrage, conveying flat, RWC, FSAC,
		// waybill number and haulage: a listed rule keeps the matched event's non-null value,
		// anything else clears it. For example rule 19 with a matched STCC copies it in the block
		// above and clears it below.
		if(Arrays.asList(5, 7, 11, 15, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getWaybillId() != null)) {			
			carhireEvent.setWaybillId(matchCarhireEvent.getWaybillId());
		} else {
			carhireEvent.setWaybillId(null);
		}
		
		// Receipt puts the LCS from-road in the interchange road and a delivery the LCS to-road,
		// mirroring the move road above.
		carhireEvent.setInterchangeRoad("Y".equals(train69.getIsReceipt()) ? train69.getLcsFromRoadmark() : train69.getLcsToRoadmark());
		if(Arrays.asList(5, 7, 11, 15, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getStcc() != null)) {			
			carhireEvent.setStcc(matchCarhireEvent.getStcc());
		} else {
			carhireEvent.setStcc(null);
		}
		
		carhireEvent.setEquipHistDeleteInd("N");
		
		if(Arrays.asList(5, 7, 11, 15, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getPatronId() != null)) {			
			carhireEvent.setPatronId(matchCarhireEvent.getPatronId());
		} else {
			carhireEvent.setPatronId(null);
		}
		
		// Demurrage and the conveying flat fields are not in the initial copy block, so they can
		// only come from the matched event through these gated copies.
		if(Arrays.asList(5, 7, 11, 15, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getDemurrageInd() != null)) {			
			carhireEvent.setDemurrageInd(matchCarhireEvent.getDemurrageInd());
		} else {
			carhireEvent.setDemurrageInd(null);
		}
		
		if(Arrays.asList(5, 7, 11, 15, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getConveyingFlatNum() != null)) {			
			carhireEvent.setConveyingFlatNum(matchCarhireEvent.getConveyingFlatNum());
		} else {
			carhireEvent.setConveyingFlatNum(null);
		}
		
		if(Arrays.asList(5, 7, 11, 15, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getConveyingFlatInitial() != null)) {			
			carhireEvent.setConveyingFlatInitial(matchCarhireEvent.getConveyingFlatInitial());
		} else {
			carhireEvent.setConveyingFlatInitial(null);
		}
		
		carhireEvent.setActive("Y");
		// Service Period from the year of the LCS date, Accounting Period left empty in creation
		AccountingPeriod ap = new AccountingPeriod(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(train69.getLcsDatetime())));
		carhireEvent.setServicePeriod(ap);
		// A new event starts with no accounting period, no Train28 link and no data log; only the
		// Train69 link is set.
		carhireEvent.setAccountingPeriod(null);
		carhireEvent.setTrain69(train69);
		carhireEvent.setTrain28(null);
		carhireEvent.setDataLogs(null);
		carhireEvent.setModifiedBy("System");
		carhireEvent.setProcessedBy("TRAIN69 PROCESS");
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		
		// Whatever the copy block put in the RWC code is replaced here, by the matched event's RWC
		// code for a listed rule or by null otherwise.
		if(Arrays.asList(5, 7, 11, 15, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getRwcCode() != null)) {			
			carhireEvent.setRwcCode(matchCarhireEvent.getRwcCode());
		} else {
			carhireEvent.setRwcCode(null);
		}
		
		// The Train50 and rule-5/rule-15 markers always start empty on these rows, unlike
		// saveActiveByTrain69Reported, which stores the decision rule in rule15.
		carhireEvent.setTrain50(null);
		carhireEvent.setCarhireRule5ProcessDate(null);
		carhireEvent.setRule5MsgSent(null);
		carhireEvent.setRule15(null);
		// Unboxes the data type code with toString(); a null code throws.
		carhireEvent.setLcsTypeCd(train69.getDataTypeCd().toString());
		
		// Set fsac from matched carhire event, otherwise from the station
		if(Arrays.asList(5, 7, 11, 15, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getFsac() != null)) {
			// A listed rule with a matched FSAC keeps it; in every other case the station table is
			// consulted with the LCS SPLC, and a miss leaves the FSAC null.
			carhireEvent.setFsac(matchCarhireEvent.getFsac());
		} else {
			Stations stations = findStationByRoadMarkAndSPLC(train69.getDestSubaddr(), train69.getLcsSplc());
			carhireEvent.setFsac((stations != null) ? stations.getId().getFsac() : null);
		}
		
		// For unlisted rules the waybill number is cleared even though the copy block had set it
		// from the match.
		if(Arrays.asList(5, 7, 11, 15, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getWbNum() != null)) {
			carhireEvent.setWbNum(matchCarhireEvent.getWbNum());
		} else {
			carhireEvent.setWbNum(null);
		}
		
		// A listed rule keeps the matched haulage; rules 19 and 66 force "N"; any other rule
		// leaves whatever the copy block set, which is null when there is no match.
		if(Arrays.asList(5, 7, 11, 15, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getHaulage() != null)) {			
			carhireEvent.setHaulage(matchCarhireEvent.getHaulage());
		} else if(Arrays.asList(19, 66).contains(train69.getDecisionRule())) {
			carhireEvent.setHaulage("N");
		}
		
		// Set default ddc values for those rule numbers
		if(Arrays.asList(5, 7, 11, 15, 19, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 66, 72, 73, 74, 75, 76, 80,20)
				.contains(train69.getDecisionRule())) {
			carhireEvent.setDdc("N");
		} else if(Arrays.asList(77, 78, 69, 70).contains(train69.getDecisionRule())){
			// The DDCT rules 77, 78, 69 and 70 mark ddc "Y" and record the LCS from-road, the LCS
			// to-road and the Train69 id as the DDCT source. A rule in neither list leaves ddc
			// unset.
			carhireEvent.setDdc("Y");
			carhireEvent.setDdctFrom(train69.getLcsFromRoadmark());
			carhireEvent.setDdctTo(train69.getLcsToRoadmark());
			carhireEvent.setDdctTrain69(train69.getTrain69Id());
		}
		
		// Rule 61 records which Train69 set the haulage; other rules leave the link null.
		if(Arrays.asList(61).contains(train69.getDecisionRule()) && train69.getTrain69Id() != null) {
			carhireEvent.setHaulageTrain69(train69.getTrain69Id());
		}
		
		// Only changes the roads when one of the LCS roads is missing, in which case both come
		// from the reported roads.
		carhireEvent = getRoadsFromTrain69(carhireEvent, train69);
		save(carhireEvent); // Save the carhire events
		
		return carhireEvent;
	}

	@Override
	public CarhireEvent saveActiveByTrain69Report(CarhireEvent matchCarhireEvent, Train69 train69) {
		// Builds an active event from the reported side of the Train69, taking enrichment fields
		// from the matched event when given; saveActiveByTrain69ReportType2 calls it with a null
		// match.
		CarhireEvent carhireEvent = new CarhireEvent();

		// Copying all relative properties from match carhire event
		if(matchCarhireEvent != null) {
			// The second copy block below repeats most of these assignments; together they leave
			// the matched values in place, except that a null waybill number, FSAC or payment code
			// from the match does not overwrite these earlier copies.
			carhireEvent.setCarHirePaymentCode(matchCarhireEvent.getCarHirePaymentCode());
			carhireEvent.setHaulage(matchCarhireEvent.getHaulage());
			carhireEvent.setInboundTolId(matchCarhireEvent.getInboundTolId());
			carhireEvent.setOutboundTolId(matchCarhireEvent.getOutboundTolId());
			carhireEvent.setSuppressHaulageFlag(matchCarhireEvent.getSuppressHaulageFlag());
			carhireEvent.setAssignPoolNum(matchCarhireEvent.getAssignPoolNum());
			carhireEvent.setReclaimCd(matchCarhireEvent.getReclaimCd());
			carhireEvent.setReclaimPool(matchCarhireEvent.getReclaimPool());
			carhireEvent.setRwcCode(matchCarhireEvent.getRwcCode());
			carhireEvent.setWbNum(matchCarhireEvent.getWbNum());
			carhireEvent.setPatronId(matchCarhireEvent.getPatronId());
			carhireEvent.setStcc(matchCarhireEvent.getStcc());
			carhireEvent.setFsac(matchCarhireEvent.getFsac());
		}
		// Movement id is cleared so the save creates a new row.
		carhireEvent.setEquipMovementId(null);
		carhireEvent.setOrgRoadmark(train69.getDestSubaddr());
		carhireEvent.setEquipInitial(train69.getEquipInitial());

		carhireEvent.setEquipNum(train69.getEquipNum());
		carhireEvent.setEventTypeCd("Y".equals(train69.getIsReceipt()) ? "ICR" : "ICH");
		carhireEvent.setLoadEmptyStatus(train69.getEquipStatus());

		// event date/time as reported Train69 date/time, truncated to the minute
		if (train69.getReportedDatetime() != null) {
			Calendar cal = new GregorianCalendar();
			cal.setTime(train69.getReportedDatetime());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		// SPLC comes from the reported SPLC, not the LCS SPLC, and no station lookup is made here,
		// so without a matched event the FSAC stays null.
		carhireEvent.setSplc(train69.getReportedSplc());
		
		carhireEvent.setBadOrderReasonCd(null);
		carhireEvent.setMoveRoad("Y".equals(train69.getIsReceipt()) ? train69.getReportedToRoad() : train69.getReportedFromRoad());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		
		// Unlike the LCS builder, no decision-rule lists gate these copies: with a match, every
		// field below is taken from it regardless of rule.
		if(matchCarhireEvent != null) {
			carhireEvent.setReclaimCd(matchCarhireEvent.getReclaimCd());
			carhireEvent.setReclaimPool(matchCarhireEvent.getReclaimPool());
			// The waybill id, demurrage and conveying flat fields are copied even when null, so a
			// null in the match clears them.
			carhireEvent.setWaybillId(matchCarhireEvent.getWaybillId());
			
			if(matchCarhireEvent.getWbNum() != null) {
				carhireEvent.setWbNum(matchCarhireEvent.getWbNum());
			}
			carhireEvent.setStcc(matchCarhireEvent.getStcc());
			carhireEvent.setPatronId(matchCarhireEvent.getPatronId());
			carhireEvent.setDemurrageInd(matchCarhireEvent.getDemurrageInd());
			carhireEvent.setConveyingFlatNum(matchCarhireEvent.getConveyingFlatNum());
			carhireEvent.setConveyingFlatInitial(matchCarhireEvent.getConveyingFlatInitial());
			carhireEvent.setRwcCode(matchCarhireEvent.getRwcCode());		
			if(matchCarhireEvent.getFsac() !=null) {
				carhireEvent.setFsac(matchCarhireEvent.getFsac());
			}
			
			if(matchCarhireEvent.getCarHirePaymentCode() != null) {
				carhireEvent.setCarHirePaymentCode(matchCarhireEvent.getCarHirePaymentCode());		
			}

		}
		
		carhireEvent.setInterchangeRoad("Y".equals(train69.getIsReceipt()) ? train69.getReportedFromRoad() : train69.getReportedToRoad());
		carhireEvent.setEquipHistDeleteInd("N");
		carhireEvent.setActive("Y");
		// Service Period from the year of the reported date
		AccountingPeriod ap = new AccountingPeriod(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(train69.getReportedDatetime())));
		carhireEvent.setServicePeriod(ap);
		carhireEvent.setTrain69(train69);

		carhireEvent.setModifiedBy("System");
		carhireEvent.setProcessedBy("TRAIN69 PROCESS");
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		carhireEvent.setLcsTypeCd(train69.getDataTypeCd().toString());
		
		// Without a match, data type "S" defaults haulage to "N" and every other type to "Y"; with
		// a match its haulage is used in both cases.
		if("S".equals(train69.getDataTypeCd().toString())) {
			carhireEvent.setHaulage(matchCarhireEvent != null ? matchCarhireEvent.getHaulage() : "N");
		} else {
			carhireEvent.setHaulage(matchCarhireEvent != null ? matchCarhireEvent.getHaulage() : "Y");
		}

		// Reported-based active events never take part in DDCT here.
		carhireEvent.setDdc("N");
		
		// Move and interchange roads are recomputed from the reported roads, giving the same
		// values as the assignments above.
		carhireEvent = getRoadsFromReportedTrain69(carhireEvent, train69);
		save(carhireEvent); // Save the carhire events
		return carhireEvent;
	}

	@Override
	public CarhireEvent saveInactiveByTrain69LCS(Train69 train69) {		
		// Inactive LCS-based counterpart of saveActiveByTrain69LCS; the roads are taken straight
		// from the LCS fields with no fallback to the reported roads.
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark(train69.getDestSubaddr());
		carhireEvent.setEquipInitial(train69.getEquipInitial());
		carhireEvent.setEquipNum(train69.getEquipNum());
		carhireEvent.setEventTypeCd("Y".equals(train69.getIsReceipt()) ? "ICR" : "ICH");
		carhireEvent.setLoadEmptyStatus(train69.getEquipStatus());

		// event date/time as Train69 date/time, truncated to the minute
		if (train69.getLcsDatetime() != null) {
			// For example an LCS time of 23:59:59.900 becomes 23:59:00.000, so the event stays in
			// the same day and year.
			Calendar cal = new GregorianCalendar();
			cal.setTime(train69.getLcsDatetime());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		carhireEvent.setSplc(train69.getLcsSplc());
		carhireEvent.setMoveRoad("Y".equals(train69.getIsReceipt()) ? train69.getLcsToRoadmark() : train69.getLcsFromRoadmark());
		carhireEvent.setInterchangeRoad("Y".equals(train69.getIsReceipt()) ? train69.getLcsFromRoadmark() : train69.getLcsToRoadmark());
		carhireEvent.setEquipHistDeleteInd("N");
		carhireEvent.setActive("N");
		// Service Period from the year of the LCS date
		AccountingPeriod ap = new AccountingPeriod(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(train69.getLcsDatetime())));
		// The service period is derived from the untruncated LCS time; the year is the same
		// because only seconds were dropped.
		carhireEvent.setServicePeriod(ap);
		carhireEvent.setTrain69(train69);
		
		carhireEvent.setModifiedBy("System");
		
		// A Train69 without a decision rule throws here because of intValue().
		if(train69.getDecisionRule().intValue() == 0) {
			carhireEvent.setProcessedBy("TRAIN69 DEF PROCESS");
		} else {
			carhireEvent.setProcessedBy("TRAIN69 PROCESS");
		}
		
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		carhireEvent.setLcsTypeCd(train69.getDataTypeCd().toString());
		
		// Uses the LCS SPLC for the station lookup, where the reported-based builders use the
		// reported SPLC.
		Stations stations = findStationByRoadMarkAndSPLC(train69.getDestSubaddr(), train69.getLcsSplc());
		carhireEvent.setFsac((stations != null) ? stations.getId().getFsac() : null);
		
		ArrayList<Integer> ruleList = new ArrayList<>();
		ruleList.add(69);
		ruleList.add(70);
		// Rules 69 and 70 record the DDCT origin even on an inactive event.
		if (ruleList.contains(train69.getDecisionRule())) {
			carhireEvent.setDdctFrom(train69.getLcsFromRoadmark());
			carhireEvent.setDdctTo(train69.getLcsToRoadmark());
			carhireEvent.setDdctTrain69(train69.getTrain69Id());
		}
	
		// Set default ddc values for those rule numbers
		if(Arrays.asList(1, 6, 20, 27, 29, 31, 32, 48, 49, 50).contains(train69.getDecisionRule())) {
			// Rules 1, 6, 20, 27, 29, 31, 32, 48, 49 and 50 get ddc "N", rules 69 and 70 "Y"; any
			// other rule leaves ddc unset.
			carhireEvent.setDdc("N");
		} else if (Arrays.asList(69, 70).contains(train69.getDecisionRule())) {
			carhireEvent.setDdc("Y");
		}

		// Unlike the active twin, getRoadsFromTrain69 is not applied, so a missing LCS road stays
		// null.
		save(carhireEvent); // Save the carhire events
		return carhireEvent;

	}

	


    @Override
    public CarhireEvent saveActiveByTrain69LCS(Train69 train69) {
        // Active LCS-based event built from the Train69 alone; roads are finally settled by
        // getRoadsFromTrain69.
        CarhireEvent carhireEvent =new CarhireEvent();
        carhireEvent.setOrgRoadmark(train69.getDestSubaddr());
        carhireEvent.setEquipInitial(train69.getEquipInitial());
        carhireEvent.setEquipNum(train69.getEquipNum());

        carhireEvent.setEventTypeCd("Y".equals(train69.getIsReceipt())? "ICR": "ICH");
        carhireEvent.setLoadEmptyStatus(train69.getEquipStatus());
        // A null LCS time leaves the event time unset, but the service period line below formats
        // the same value.
        if(train69.getLcsDatetime()!=null) {
            Calendar cal = new GregorianCalendar();
            cal.setTime(train69.getLcsDatetime());
            cal.set(Calendar.SECOND,0);
            cal.set(Calendar.MILLISECOND, 0);
            carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
        }
        carhireEvent.setSplc(train69.getLcsSplc());
        carhireEvent.setMoveRoad("Y".equals(train69.getIsReceipt()) ? train69.getLcsToRoadmark(): train69.getLcsFromRoadmark());

        carhireEvent.setInterchangeRoad("Y".equals(train69.getIsReceipt()) ? train69.getLcsFromRoadmark(): train69.getLcsToRoadmark());
        carhireEvent.setEquipHistDeleteInd("N");
        carhireEvent.setActive("Y");
        AccountingPeriod ap = new AccountingPeriod(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(train69.getLcsDatetime())));
        carhireEvent.setServicePeriod(ap);
        carhireEvent.setTrain69(train69);
        carhireEvent.setModifiedBy("System");
        // The == comparison with an int literal unboxes the Integer, so a null rule throws
        // NullPointerException.
        if(train69.getDecisionRule()==0){
            carhireEvent.setProcessedBy("TRAIN69 DEF PROCESS");
        }else{
            carhireEvent.setProcessedBy("TRAIN69 PROCESS");
        }

        carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
        carhireEvent.setLcsTypeCd(train69.getDataTypeCd().toString());
        // Station lookup on the destination subaddress and LCS SPLC; a null SPLC yields a null
        // FSAC.
        Stations sta = findStationByRoadMarkAndSPLC(train69.getDestSubaddr(), train69.getLcsSplc());
        carhireEvent.setFsac(sta != null ? sta.getId().getFsac() : null);

        //Add ddctFrom, ddctTo and ddctTrain69Id field values when decision rule is 69 or 70

        ArrayList<Integer> ruleList = new ArrayList<Integer>();
        ruleList.add(69);
        ruleList.add(70);
        // Same DDCT origin rule as the inactive builder: only rules 69 and 70 record it.
        if (ruleList.contains(train69.getDecisionRule())) {
            carhireEvent.setDdctFrom(train69.getLcsFromRoadmark());
            carhireEvent.setDdctTo(train69.getLcsToRoadmark());
            carhireEvent.setDdctTrain69(train69.getTrain69Id());
        }

        //decision rules 1,6,20,27,29,31,32,48,49,50 set ddc 'N'
        ArrayList<Integer> decisionRuleList1 = new ArrayList<Integer>(Arrays.asList(1,6,20,27,29,31,32,48,49,50));
        // Same ddc split as saveInactiveByTrain69LCS; other rules leave ddc unset.
        if(decisionRuleList1.contains(train69.getDecisionRule()) ){
            carhireEvent.setDdc("N");
        }
        //decision rules 69,70 set ddc 'Y'
        else if(Arrays.asList(69,70).contains(train69.getDecisionRule())){
            carhireEvent.setDdc("Y");
        }

        // Replaces the LCS roads with the reported roads when either LCS road is missing.
        carhireEvent = getRoadsFromTrain69(carhireEvent, train69);
        save(carhireEvent);
        return carhireEvent;
    }


    /**
     * Sets move and interchange roads on the given event and returns the same object. The LCS pair
     * is used only when both pass Util.isNotNull, otherwise both roads come from the reported
     * pair, so the two are never mixed.
     */
    private CarhireEvent getRoadsFromTrain69(CarhireEvent carhireEvent, Train69 train69){
        if ("Y".equals(train69.getIsReceipt()) ) {
            // Receipt: the to-road becomes the move road and the from-road the interchange road.
            // Example: LCS from null, reported from A to B gives move B, interchange A.
            if( Util.isNotNull(train69.getLcsToRoadmark()) && Util.isNotNull(train69.getLcsFromRoadmark()) ) {
                carhireEvent.setMoveRoad(train69.getLcsToRoadmark());
                carhireEvent.setInterchangeRoad(train69.getLcsFromRoadmark());
            }else{
                // The reported roads are copied even if they are themselves null.
                carhireEvent.setMoveRoad(train69.getReportedToRoad());
                carhireEvent.setInterchangeRoad(train69.getReportedFromRoad());
            }
        } else {
            // send
            if( Util.isNotNull(train69.getLcsToRoadmark()) && Util.isNotNull(train69.getLcsFromRoadmark()) ) {
                // Delivery reverses the pair: the from-road is the move road and the to-road the
                // interchange road.
                carhireEvent.setMoveRoad(train69.getLcsFromRoadmark());
                carhireEvent.setInterchangeRoad(train69.getLcsToRoadmark());
            }else{
                carhireEvent.setMoveRoad(train69.getReportedFromRoad());
                carhireEvent.setInterchangeRoad(train69.getReportedToRoad());
            }
        }
        return carhireEvent;
    }

    //picks the move and interchange roads from the reported roads

    private CarhireEvent getRoadsFromReportedTrain69(CarhireEvent carhireEvent, Train69 train69){
        // Reported roads only, copied even when null; the receipt flag decides which one is the
        // move road.
        if ("Y".equals(train69.getIsReceipt()) ) {
            carhireEvent.setMoveRoad(train69.getReportedToRoad());
            carhireEvent.setInterchangeRoad(train69.getReportedFromRoad());
        } else {
            // send
            carhireEvent.setMoveRoad(train69.getReportedFromRoad());
            carhireEvent.setInterchangeRoad(train69.getReportedToRoad());
        }

        return carhireEvent;
    }


    /**
     * Updates an existing matched event in place from a Train69 and writes it with updateAll.
     * Rules 67 and 68 only record DDCT data, while other rules relink the Train69 and may set
     * haulage. The event time, the roads and possibly the active flag are then updated for every
     * rule.
     */
    @Override
    public void updateMatchedEvent(CarhireEvent matchedCarhireEven, Train69 train69){
        //Matcher function should update the existing car hire event
        ArrayList<Integer> ruleList = new ArrayList<Integer>();
        ruleList.add(67);
        ruleList.add(68);
        // For the DDCT rules the Train69 link, the LCS type code and the haulage flag are left
        // untouched; the roads below are still recomputed.
        if(ruleList.contains(train69.getDecisionRule())) {
            matchedCarhireEven.setModifiedBy("System");
            matchedCarhireEven.setProcessedBy("DDCT PROCESS");
            //Update ddctFrom, ddctTo and ddctTrain69Id field values when decision rule is 67 or 68
            matchedCarhireEven.setDdctFrom(train69.getLcsFromRoadmark());
            matchedCarhireEven.setDdctTo(train69.getLcsToRoadmark());
            matchedCarhireEven.setDdctTrain69(train69.getTrain69Id());
            matchedCarhireEven.setDdc("Y");
        }else {
            // Rules 53, 55, 56, 58, 60, 62 and 64 switch haulage on; other non-DDCT rules keep the
            // event's existing haulage value.
            ArrayList<Integer> haulageList = new ArrayList<Integer>();

            haulageList.add(53);
            haulageList.add(55);
            haulageList.add(56);
            haulageList.add(58);
            haulageList.add(60);
            haulageList.add(62);
            haulageList.add(64);
            // Relinks the event to the new Train69, so later lookups by Train69 find this row.
            matchedCarhireEven.setTrain69(train69);
            matchedCarhireEven.setModifiedBy("System");
            matchedCarhireEven.setProcessedBy("TRAIN69 PROCESS");

            matchedCarhireEven.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
            matchedCarhireEven.setLcsTypeCd(train69.getDataTypeCd().toString());

            if (haulageList.contains(train69.getDecisionRule())) {

                matchedCarhireEven.setHaulage("Y");

            }
        }
        // Rules whose match updates the event time to the LCS time.
        ArrayList<Integer> updateEventDatetimeList = new ArrayList<Integer>();
        updateEventDatetimeList.add(2);
        updateEventDatetimeList.add(4);
        updateEventDatetimeList.add(43);
        updateEventDatetimeList.add(45);
        updateEventDatetimeList.add(8);
        updateEventDatetimeList.add(10);
        updateEventDatetimeList.add(12);
        updateEventDatetimeList.add(14);
        updateEventDatetimeList.add(16);
        updateEventDatetimeList.add(18);
        updateEventDatetimeList.add(21);
        updateEventDatetimeList.add(20);
        // Because of the OR, any non-null LCS time is applied whatever the rule; the list only
        // matters when the LCS time is null, and then the event time is set to null. The LCS time
        // is stored as given, with no truncation of seconds.
        if(updateEventDatetimeList.contains(train69.getDecisionRule()) || train69.getLcsDatetime()!=null){
            // For example rule 2 with a null LCS time leaves the event time null, while rule 30
            // with LCS 07:12:44 sets 07:12:44.
            matchedCarhireEven.setEventDatetime(train69.getLcsDatetime());
        }
        //update the From and To Roadmark
        matchedCarhireEven = getRoadsFromTrain69(matchedCarhireEven, train69);

        //decision rules 8 and 12 mark the event active
        ArrayList<Integer> addAsActive = new ArrayList<Integer>();
        // Only rules 8 and 12 reactivate the matched event; other rules keep its current active
        // flag.
        addAsActive.add(8);
        addAsActive.add(12);
        if(addAsActive.contains(train69.getDecisionRule())){
            matchedCarhireEven.setActive("Y");
        }

        // updateAll overwrites the modification time set above and writes the row.
        updateAll(matchedCarhireEven);
    }

    /**
     * The Train28 begin-TOL and end-TOL paths do the same thing: link the Train28, mark the event
     * inactive and write it.
     */
    @Override
    public void updateCarhireEventBegTOL(Train28 train28, CarhireEvent matchedEvent) {
        matchedEvent.setModifiedBy("System");
        matchedEvent.setProcessedBy("TRAIN28 PROCESS");
        matchedEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
        matchedEvent.setTrain28(train28);
        matchedEvent.setActive("N");
        updateAll(matchedEvent);
    }

    @Override
    public void updateCarhireEventEndTOL(Train28 train28, CarhireEvent matchedEvent) {
        matchedEvent.setModifiedBy("System");
        matchedEvent.setProcessedBy("TRAIN28 PROCESS");
        matchedEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
        matchedEvent.setTrain28(train28);
        matchedEvent.setActive("N");

        updateAll(matchedEvent);
    }

    @Override
    public void updateCarhireEventAsInActive(Train28 train28, CarhireEvent matchedEvent) {
        matchedEvent.setModifiedBy("System");
        // Report type "86" is recorded under its own processor label; equalsIgnoreCase on a null
        // report type throws.
        if (train28.getReportType().equalsIgnoreCase("86")) {
            matchedEvent.setProcessedBy("TRAIN2886 PROCESS");
        } else {
            matchedEvent.setProcessedBy("TRAIN28 PROCESS");
        }
        matchedEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
        matchedEvent.setTrain28(train28);
        matchedEvent.setActive("N");
        updateAll(matchedEvent);

    }

    @Override
    public Stations findStationByRoadMarkAndSPLC(String roadmark, String junctionSplc) {
        //a junction SPLC that is not 9 characters long gets "000" appended before the lookup
        if(junctionSplc!= null){
            // Nine characters pass through as is; any other length gets "000" appended, so
            // "123456" becomes "123456000" and "12345" becomes "12345000". A null SPLC skips the
            // DAO and returns null.
            if(junctionSplc.length()==9)
                return carhireEventDao.findStationByRoadMarkAndSPLC(roadmark, junctionSplc);
            else
                return carhireEventDao.findStationByRoadMarkAndSPLC(roadmark, junctionSplc+"000");
        }
        else
            return null;
    }

    @Override
    public void saveCarhireEventByTrain28Release_Event(Train28 train28, Stations stations, CarhireEvent inactiveEvent) {
        // Builds an active release event (RMT or RLO) from a Train28, using the B-side load/empty
        // status and the A-side end time, and saves it.
        CarhireEvent carhireEvent =new CarhireEvent();
        carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
        carhireEvent.setEquipInitial(train28.getEquipInitial());
        carhireEvent.setEquipNum(train28.getEquipNum());
        if (  train28.getBLoadEmptyStatus() != null )
        {
            // An empty B status gives RMT and any other non-null status RLO; a null status leaves
            // the event type unset.
            if (  train28.getBLoadEmptyStatus().equals("E") )
            {
                carhireEvent.setEventTypeCd( "RMT" );
            }
            else
            {
                carhireEvent.setEventTypeCd( "RLO" );
            }
        }
        carhireEvent.setLoadEmptyStatus(train28.getBLoadEmptyStatus());
        // Truncated to the minute, e.g. 13:40:29 becomes 13:40:00.
        if (train28.getEndTimeReliefA() != null) {

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(train28.getEndTimeReliefA().getTime());
            cal.set(Calendar.SECOND,0);
            cal.set(Calendar.MILLISECOND, 0);

            carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));

        }
        if (train28.getJunctionSplc() != null) {
            carhireEvent.setSplc(train28.getJunctionSplc());
        }

        carhireEvent.setBadOrderReasonCd(null);
        // The responsible road is the move road; the interchange road is cleared below, since a
        // release has no interchange partner in this method.
        carhireEvent.setMoveRoad( train28.getResponsibleRoadmark());
        carhireEvent.setTrainIiTransmittedDatetime(null);

        // Rules 12, 18, 19 and 20 start these fields as null, taking nothing from the inactive
        // event.
        if(Arrays.asList(12,18,19,20).contains(train28.getDecisionRule())){
            carhireEvent.setReclaimPool(null);
            carhireEvent.setWaybillId(null);
            carhireEvent.setStcc(null);
            carhireEvent.setPatronId(null);
            carhireEvent.setDemurrageInd(null);
            carhireEvent.setConveyingFlatNum(null);
            carhireEvent.setConveyingFlatInitial(null);
            carhireEvent.setReclaimCd(null);
            carhireEvent.setRwcCode(null);
            carhireEvent.setWbNum(null);
            carhireEvent.setCarHirePaymentCode(null);
        }
        // Rule 13 inherits each non-null field from the given inactive event; a null field there
        // leaves the new event's value as it was.
        if(Arrays.asList(13).contains(train28.getDecisionRule()) && inactiveEvent!=null ){
            //check if in inactive event object the fields are null or not, and if not null copy .
            if(inactiveEvent.getWaybillId()!=null){
                carhireEvent.setWaybillId(inactiveEvent.getWaybillId());
            }
            if(inactiveEvent.getStcc() !=null){
                carhireEvent.setStcc(inactiveEvent.getStcc());
            }
            if(inactiveEvent.getReclaimPool() != null){
                carhireEvent.setReclaimPool(inactiveEvent.getReclaimPool());
            }
            if(inactiveEvent.getReclaimCd() !=null){
                carhireEvent.setReclaimCd(inactiveEvent.getReclaimCd());
            }
            if(inactiveEvent.getPatronId() !=null ){
                carhireEvent.setPatronId(inactiveEvent.getPatronId());
            }
            if(inactiveEvent.getDemurrageInd() !=null ){
                carhireEvent.setDemurrageInd(inactiveEvent.getDemurrageInd());
            }
            if(inactiveEvent.getConveyingFlatNum() != null){
                carhireEvent.setConveyingFlatNum(inactiveEvent.getConveyingFlatNum());
            }
            if(inactiveEvent.getConveyingFlatInitial()!=null){
                carhireEvent.setConveyingFlatInitial(inactiveEvent.getConveyingFlatInitial());
            }
            if(inactiveEvent.getRwcCode() !=null){
                carhireEvent.setRwcCode(inactiveEvent.getRwcCode());
            }
            if(inactiveEvent.getWbNum() !=null ){
                carhireEvent.setWbNum(inactiveEvent.getWbNum());
            }
            if( inactiveEvent.getCarHirePaymentCode() !=null){
                carhireEvent.setCarHirePaymentCode(inactiveEvent.getCarHirePaymentCode());
            }
        }
        carhireEvent.setInterchangeRoad(null);
        carhireEvent.setEquipHistDeleteInd("N");
        //Active field value for a new record from train 28 in carhire_event table should be "Y"

        carhireEvent.setActive("Y");
        carhireEvent.setAccountingPeriod(null);
        // The service period is set only when the end time relief A exists, because it is derived
        // from the event time, which is only set in that case.
        if(train28.getEndTimeReliefA()!=null) {
            AccountingPeriod ap = new AccountingPeriod(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime())));
            carhireEvent.setServicePeriod(ap);
        }

        carhireEvent.setTrain28(train28);
        carhireEvent.setModifiedBy("System");
        carhireEvent.setProcessedBy("TRAIN28 PROCESS");
        // Release events are never haulage or DDCT events.
        carhireEvent.setHaulage("N");
        carhireEvent.setDdc("N");
        carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
        if (stations != null) {
            carhireEvent.setFsac(stations.getId().getFsac());
        }
        this.save(carhireEvent);

    }

	/**
	 * This method will create an "ICH" event in carhire from metadata within
	 * Train28, a stations Object and an optional inactive event.
	 * The decision rule of train28 selects whether the event_datetime comes
	 * from srbd (start time relief A), erda (end time relief A) or erdb
	 * (end time relief B). Save carhireEvent based on train28 data
	 */
	@Override
	public void saveCarhireEventByTrain28ICH_Event(Train28 train28, Stations stations, CarhireEvent inactiveEvent) {
		// Shared across the three time branches below; each branch gets a fresh Calendar.
		Calendar cal;
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICH");
		// Load/empty status comes from the A side for rules 20, 22, 23, 24, 25, 28 and 29, from
		// the B side for 12 and 18, and from the inactive event for rule 15; any other rule leaves
		// it null.
		if(Arrays.asList(20,22,23,24,25,29,28).contains(train28.getDecisionRule())){
			carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
		}
		if(Arrays.asList(12,18).contains(train28.getDecisionRule())){
			carhireEvent.setLoadEmptyStatus(train28.getBLoadEmptyStatus());
		}

		if(Arrays.asList(15).contains(train28.getDecisionRule())){
			if(inactiveEvent !=null && inactiveEvent.getLoadEmptyStatus()!=null){
				carhireEvent.setLoadEmptyStatus(inactiveEvent.getLoadEmptyStatus());
			}
		}

		// Start time A applies to rules 20, 24, 25, 28 and 29, end time A to 15, 22 and 23, end
		// time B to 12 and 18. A rule in none of them, or a missing time, leaves both the event
		// time and the service period null.
		if(Arrays.asList(20,24,25,29,28).contains(train28.getDecisionRule())){
			if (train28.getStartTimeReliefA() != null) {
				cal = Calendar.getInstance();
				cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
				// Seconds are fixed at 10 rather than cleared, matching the ICH value used
				// elsewhere in this class (ICR uses 15); 14:07:33.250 becomes 14:07:10.000.
				cal.set(cal.SECOND, 10);
				cal.set(cal.MILLISECOND, 0);
				carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
				AccountingPeriod ap = new AccountingPeriod(
						Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime())));
				carhireEvent.setServicePeriod(ap);
			}
		}
		if(Arrays.asList(15,22,23).contains(train28.getDecisionRule())){
			if (train28.getEndTimeReliefA() != null) {
				cal = Calendar.getInstance();
				cal.setTimeInMillis(train28.getEndTimeReliefA().getTime());
				cal.set(cal.SECOND, 10);
				cal.set(cal.MILLISECOND, 0);
				carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
				AccountingPeriod ap = new AccountingPeriod(
						Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime())));
				carhireEvent.setServicePeriod(ap);
			}
		}
		if(Arrays.asList(12,18).contains(train28.getDecisionRule())){
			if (train28.getEndTimeReliefB() != null) {
				cal = Calendar.getInstance();
				cal.setTimeInMillis(train28.getEndTimeReliefB().getTime());
				cal.set(cal.SECOND, 10);
				cal.set(cal.MILLISECOND, 0);
				carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
				AccountingPeriod ap = new AccountingPeriod(
						Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime())));
				carhireEvent.setServicePeriod(ap);
			}
		}
		if (train28.getJunctionSplc() != null) {
			carhireEvent.setSplc(train28.getJunctionSplc());
		}

		carhireEvent.setBadOrderReasonCd(null);

		// Move road is the responsible road for 12, 15, 18, 22 and 23 and the switch road for 20,
		// 24, 25, 28 and 29; a null road leaves the move road unset.
		if(Arrays.asList(12,15,18,22,23).contains(train28.getDecisionRule())){
			if (train28.getResponsibleRoadmark() != null) {
				carhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
			}
			
		}
		if(Arrays.asList(20,24,25,29,28).contains(train28.getDecisionRule())){
			if (train28.getSwitchRoadmark() != null) {
				carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
			}
			
		}
		carhireEvent.setTrainIiTransmittedDatetime(null);
		
		// Every listed rule starts these fields null, so only rule 15 can inherit them, from the
		// inactive event below.
		if(Arrays.asList(12,18,20,22,23,24,25,29,28).contains(train28.getDecisionRule())){
			carhireEvent.setReclaimPool(null);
			carhireEvent.setWaybillId(null);
			carhireEvent.setStcc(null);
			carhireEvent.setPatronId(null);
			carhireEvent.setDemurrageInd(null);
			carhireEvent.setConveyingFlatNum(null);
			carhireEvent.setConveyingFlatInitial(null);
			carhireEvent.setReclaimCd(null);
			carhireEvent.setRwcCode(null);
			carhireEvent.setWbNum(null);
			carhireEvent.setCarHirePaymentCode(null);
		}

		// Rule 15 inherits each non-null enrichment field from the inactive event, field by field.
		if(Arrays.asList(15).contains(train28.getDecisionRule()) && inactiveEvent != null){


			if(inactiveEvent.getReclaimCd() != null){
				carhireEvent.setReclaimCd(inactiveEvent.getReclaimCd());
			}
			if(inactiveEvent.getWaybillId() != null){
				carhireEvent.setWaybillId(inactiveEvent.getWaybillId());
			}
			if(inactiveEvent.getStcc() != null){
				carhireEvent.setStcc(inactiveEvent.getStcc());
			}
			if(inactiveEvent.getReclaimPool() != null){
				carhireEvent.setReclaimPool(inactiveEvent.getReclaimPool());
			}
			if(inactiveEvent.getPatronId() != null){
				carhireEvent.setPatronId(inactiveEvent.getPatronId());
			}
			if(inactiveEvent.getDemurrageInd() != null){
				carhireEvent.setDemurrageInd(inactiveEvent.getDemurrageInd());
			}
			if(inactiveEvent.getConveyingFlatNum() != null){
				carhireEvent.setConveyingFlatNum(inactiveEvent.getConveyingFlatNum());
			}
			if(inactiveEvent.getConveyingFlatInitial() != null){
				carhireEvent.setConveyingFlatInitial(inactiveEvent.getConveyingFlatInitial());
			}
			if(inactiveEvent.getRwcCode() != null){
				carhireEvent.setRwcCode(inactiveEvent.getRwcCode());
			}
			if(inactiveEvent.getWbNum() != null){
				carhireEvent.setWbNum(inactiveEvent.getWbNum());
			}
			if(inactiveEvent.getCarHirePaymentCode() != null){
				carhireEvent.setCarHirePaymentCode(inactiveEvent.getCarHirePaymentCode());
			}

			
		}


		// Interchange road is the responsible road for 20, 24, 25, 28 and 29, the switch road for
		// 12, 15, 18 and 22, and the inactive event's interchange road for 23; any other rule
		// leaves it null.
		if(Arrays.asList(20,24,25,29,28).contains(train28.getDecisionRule())){
			if (train28.getResponsibleRoadmark() != null) {
				carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
			}
		}

		if(Arrays.asList(12,15,18,22).contains(train28.getDecisionRule())){
			if (train28.getSwitchRoadmark() != null) {
				carhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
			}
		}

		if(Arrays.asList(23).contains(train28.getDecisionRule()) && inactiveEvent != null){
			if(inactiveEvent.getInterchangeRoad() != null)
			carhireEvent.setInterchangeRoad(inactiveEvent.getInterchangeRoad());
		}

		carhireEvent.setEquipHistDeleteInd("N");
		// Created active with no accounting period; haulage and ddc are always "N" on these
		// Train28 ICH rows.
		carhireEvent.setActive("Y");
		carhireEvent.setAccountingPeriod(null);
		carhireEvent.setTrain28(train28);
		carhireEvent.setModifiedBy("System");
		carhireEvent.setProcessedBy("TRAIN28 PROCESS");
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		if (stations != null) {
			carhireEvent.setFsac(stations.getId().getFsac());
		}
		save(carhireEvent);
	}
		/**
		 * This method will create an event of the given type with AorB and Event type as param
		 * then build the carhireevent and save it one time
		 * AorB: startA/endA/endB
		 * Event Type:ICH/ICR
		 */
	
		@Override
		public CarhireEvent saveCarhireEventByTrain28_Event_RCV(Train28 train28,Stations stations, String AorB,String eventType) {
			Calendar cal;
			CarhireEvent carhireEvent=new CarhireEvent();
			// The seconds value marks the event type: 15 for ICR, 10 for ICH, and 0 for any other
			// type string.
			int second=0;
			
		
			carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
			carhireEvent.setEquipInitial(train28.getEquipInitial());
			carhireEvent.setEquipNum(train28.getEquipNum());
			carhireEvent.setEventTypeCd(eventType);
			// Both event type and AorB are compared case-insensitively; the stored event type is
			// the argument exactly as passed.
			if(eventType.equalsIgnoreCase("ICR")){
				second=15;
			}else if(eventType.equalsIgnoreCase("ICH")){
				second=10;
			}
			
			// startA uses start time A with the A-side status. An ICR puts the responsible road in
			// the move road and the switch road in the interchange road; an ICH swaps them.
			if(AorB.equalsIgnoreCase("startA")){
				if(eventType.equalsIgnoreCase("ICR")){
					if (train28.getSwitchRoadmark() != null) {
						carhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
					}
					if (train28.getResponsibleRoadmark() != null) {
						carhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
					}
					
				}else if(eventType.equalsIgnoreCase("ICH")){
					if (train28.getSwitchRoadmark() != null) {
						carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
					}
					if (train28.getResponsibleRoadmark() != null) {
						carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
					}
				}
				
				// An AorB value other than startA, endA or endB leaves the roads, load status,
				// event time and service period unset.
				carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
				if (train28.getStartTimeReliefA() != null) {
					cal = Calendar.getInstance();
					cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
					// Example: an ICR at start time 06:55:48 becomes 06:55:15.
					cal.set(cal.SECOND, second);
					cal.set(cal.MILLISECOND, 0);
					carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					AccountingPeriod ap = new AccountingPeriod(
							Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime())));
					carhireEvent.setServicePeriod(ap);
				}
			}else if(AorB.equalsIgnoreCase("endB")){
				// endB and endA reverse the startA road mapping: an ICR moves on the switch road
				// with the responsible road as interchange, an ICH the other way round.
				if(eventType.equalsIgnoreCase("ICR")){
					if (train28.getSwitchRoadmark() != null) {
						carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
					}
					if (train28.getResponsibleRoadmark() != null) {
						carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
					}
					
				}else if(eventType.equalsIgnoreCase("ICH")){
					if (train28.getResponsibleRoadmark() != null) {
						carhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
					}
					if (train28.getSwitchRoadmark() != null) {
						carhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
					}
				}
				
				// endB takes the B-side load status and end time B; endA below takes the A-side
				// status and end time A.
				carhireEvent.setLoadEmptyStatus(train28.getBLoadEmptyStatus());
				if (train28.getEndTimeReliefB() != null) {
					cal = Calendar.getInstance();
					cal.setTimeInMillis(train28.getEndTimeReliefB().getTime());
					cal.set(cal.SECOND, second);
					cal.set(cal.MILLISECOND, 0);
					carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					AccountingPeriod ap = new AccountingPeriod(
							Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime())));
					carhireEvent.setServicePeriod(ap);
				}
			}else if(AorB.equalsIgnoreCase("endA")){
				if(eventType.equalsIgnoreCase("ICR")){
					if (train28.getSwitchRoadmark() != null) {
						carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
					}
					if (train28.getResponsibleRoadmark() != null) {
						carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
					}
					
				}else if(eventType.equalsIgnoreCase("ICH")){
					if (train28.getResponsibleRoadmark() != null) {
						carhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
					}
					if (train28.getSwitchRoadmark() != null) {
						carhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
					}
				}
				
				carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
				if (train28.getEndTimeReliefA() != null) {
					cal = Calendar.getInstance();
					cal.setTimeInMillis(train28.getEndTimeReliefA().getTime());
					cal.set(cal.SECOND, second);
					cal.set(cal.MILLISECOND, 0);
					carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					AccountingPeriod ap = new AccountingPeriod(
							Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime())));
					carhireEvent.setServicePeriod(ap);
				}
			}
			
			if (train28.getJunctionSplc() != null) {
				carhireEvent.setSplc(train28.getJunctionSplc());
			}

			carhireEvent.setBadOrderReasonCd(null);

			// All enrichment fields start empty; nothing is inherited from another event in this
			// builder.
			carhireEvent.setTrainIiTransmittedDatetime(null);
			carhireEvent.setReclaimPool(null);
			carhireEvent.setWaybillId(null);
			carhireEvent.setStcc(null);
			carhireEvent.setPatronId(null);
			carhireEvent.setDemurrageInd(null);
			carhireEvent.setConveyingFlatNum(null);
			carhireEvent.setConveyingFlatInitial(null);
			carhireEvent.setReclaimCd(null);
			carhireEvent.setRwcCode(null);
			carhireEvent.setWbNum(null);
			carhireEvent.setCarHirePaymentCode(null);
			
			carhireEvent.setEquipHistDeleteInd("N");
			carhireEvent.setActive("Y");
			carhireEvent.setAccountingPeriod(null);
			carhireEvent.setTrain28(train28);
			carhireEvent.setModifiedBy("System");
			carhireEvent.setProcessedBy("TRAIN28 PROCESS");
			carhireEvent.setHaulage("N");
			carhireEvent.setDdc("N");
			carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			if (stations != null) {
				carhireEvent.setFsac(stations.getId().getFsac());
			}
			save(carhireEvent);
			
			// Returns the saved object so the caller can reuse it, for example as the match for a
			// follow-up event.
			return carhireEvent;
		}
		/**
		 * This method will create an "ICR" event in carhire from metadata within
		 * Train28, a stations Object and an optional inactive event.
		 * The decision rule of train28 selects whether the event_datetime comes
		 * from srbd (start time relief A), erda (end time relief A) or erdb
		 * (end time relief B). Save carhireEvent based on train28 data
		 */
		@Override
		public void saveCarhireEventByTrain28ICR_Event(Train28 train28, Stations stations, CarhireEvent inactiveEvent) {
			// ICR counterpart of saveCarhireEventByTrain28ICH_Event with its own rule lists;
			// seconds are fixed at 15.
			Calendar cal;
			CarhireEvent carhireEvent = new CarhireEvent();

			carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
			carhireEvent.setEquipInitial(train28.getEquipInitial());
			carhireEvent.setEquipNum(train28.getEquipNum());
			carhireEvent.setEventTypeCd("ICR");
			// Status comes from the A side for 20, 22, 23, 24, 25, 28 and 29 and from the B side
			// for 18; rules 12 and 15 are not handled in this builder, so they get no status, time
			// or roads.
			if(Arrays.asList(20,22,23,24,25,29,28).contains(train28.getDecisionRule())){
				carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
			}
			if(Arrays.asList(18).contains(train28.getDecisionRule())){
				carhireEvent.setLoadEmptyStatus(train28.getBLoadEmptyStatus());
			}

			// Start time A serves rules 20, 24, 25, 28 and 29, end time A rules 22 and 23, end
			// time B rule 18; 09:14:02 becomes 09:14:15.
			if(Arrays.asList(20,24,25,29,28).contains(train28.getDecisionRule())){
				if (train28.getStartTimeReliefA() != null) {
					cal = Calendar.getInstance();
					cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
					cal.set(cal.SECOND, 15);
					cal.set(cal.MILLISECOND, 0);
					carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					AccountingPeriod ap = new AccountingPeriod(
							Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime())));
					carhireEvent.setServicePeriod(ap);
				}
			}
			if(Arrays.asList(22,23).contains(train28.getDecisionRule())){
				if (train28.getEndTimeReliefA() != null) {
					cal = Calendar.getInstance();
					cal.setTimeInMillis(train28.getEndTimeReliefA().getTime());
					cal.set(cal.SECOND, 15);
					cal.set(cal.MILLISECOND, 0);
					carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					AccountingPeriod ap = new AccountingPeriod(
							Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime())));
					carhireEvent.setServicePeriod(ap);
				}
			}
			if(Arrays.asList(18).contains(train28.getDecisionRule())){
				if (train28.getEndTimeReliefB() != null) {
					cal = Calendar.getInstance();
					cal.setTimeInMillis(train28.getEndTimeReliefB().getTime());
					cal.set(cal.SECOND, 15);
					cal.set(cal.MILLISECOND, 0);
					carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					AccountingPeriod ap = new AccountingPeriod(
							Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime())));
					carhireEvent.setServicePeriod(ap);
				}
			}
			if (train28.getJunctionSplc() != null) {
				carhireEvent.setSplc(train28.getJunctionSplc());
			}

			carhireEvent.setBadOrderReasonCd(null);

			// Move road: the switch road for 18 and 22, the responsible road for 20, 24, 25, 28
			// and 29, the inactive event's move road for 23.
			if(Arrays.asList(18,22).contains(train28.getDecisionRule())){
				if (train28.getSwitchRoadmark() != null) {
					carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
				}
				
			}

			if(Arrays.asList(20,24,25,29,28).contains(train28.getDecisionRule())){
				if (train28.getResponsibleRoadmark() != null) {
					carhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
				}
				
			}

			if(Arrays.asList(23).contains(train28.getDecisionRule()) && inactiveEvent != null){
				if(inactiveEvent.getMoveRoad() != null)
				carhireEvent.setMoveRoad(inactiveEvent.getMoveRoad());
			}

			carhireEvent.setTrainIiTransmittedDatetime(null);

			// Interchange road: the responsible road for 18, 22 and 23, the switch road for 20,
			// 24, 25, 28 and 29.
			if(Arrays.asList(18,22,23).contains(train28.getDecisionRule())){
				if (train28.getResponsibleRoadmark() != null) {
					carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
				}
			}

			if(Arrays.asList(20,24,25,29,28).contains(train28.getDecisionRule())){
				if (train28.getSwitchRoadmark() != null) {
					carhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
				}
			}

			// Unlike the ICH builder, no rule inherits enrichment fields here, so they are always
			// null.
			carhireEvent.setReclaimPool(null);
			carhireEvent.setWaybillId(null);
			carhireEvent.setStcc(null);
			carhireEvent.setPatronId(null);
			carhireEvent.setDemurrageInd(null);
			carhireEvent.setConveyingFlatNum(null);
			carhireEvent.setConveyingFlatInitial(null);
			carhireEvent.setReclaimCd(null);
			carhireEvent.setRwcCode(null);
			carhireEvent.setWbNum(null);
			carhireEvent.setCarHirePaymentCode(null);

			carhireEvent.setEquipHistDeleteInd("N");
			carhireEvent.setActive("Y");
			carhireEvent.setAccountingPeriod(null);
			carhireEvent.setTrain28(train28);
			carhireEvent.setModifiedBy("System");
			carhireEvent.setProcessedBy("TRAIN28 PROCESS");
			carhireEvent.setHaulage("N");
			carhireEvent.setDdc("N");
			carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			if (stations != null) {
				carhireEvent.setFsac(stations.getId().getFsac());
			}
			save(carhireEvent);
		}

	

	@Override
	public void saveCarhireEventByTrain28EndTOL(Train28 train28, Stations stations) {
		// Inactive ICH at the end of a TOL, timed from end time B and built from the Train28
		// alone.
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICH");
		carhireEvent.setLoadEmptyStatus(train28.getBLoadEmptyStatus());
		
		// Example: end time B 17:45:59 becomes 17:45:00; a null end time B leaves the event time
		// null, and the service period line below then has nothing to format.
		if (train28.getEndTimeReliefB() != null){
		    Calendar cal = Calendar.getInstance();
		    cal.setTimeInMillis(train28.getEndTimeReliefB().getTime());
		    cal.set(Calendar.SECOND,0);
		    cal.set(Calendar.MILLISECOND,0);
		    carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		
		if(train28.getJunctionSplc() != null) {
			carhireEvent.setSplc(train28.getJunctionSplc());
		}
		
		carhireEvent.setBadOrderReasonCd(null);
		// The switch road is the move road and the responsible road the interchange road, as in
		// the other TOL builders.
		carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		carhireEvent.setReclaimCd(null);
		carhireEvent.setReclaimPool(null);
		carhireEvent.setWaybillId(null);
		carhireEvent.setWbNum(null);
		
		carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
		
		carhireEvent.setStcc(null);
		carhireEvent.setEquipHistDeleteInd("N");
		carhireEvent.setPatronId(null);
		carhireEvent.setDemurrageInd(null);
		carhireEvent.setConveyingFlatNum(null);
		carhireEvent.setConveyingFlatInitial(null);
		carhireEvent.setActive("N");
		// The service period is formatted from end time B itself rather than the truncated event
		// time; dropping seconds cannot change the year.
		AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(train28.getEndTimeReliefB()))));
		carhireEvent.setServicePeriod(ap);
		carhireEvent.setRwcCode(null);
		// The TOL-extracted marker is explicitly cleared on this row.
		carhireEvent.setTolExtracted(null);
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		carhireEvent.setTrain28(train28);
		carhireEvent.setModifiedBy("System");
		//name of the program/class that created this entry
		carhireEvent.setProcessedBy("TRAIN28 PROCESS");
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		if(stations != null) {
			carhireEvent.setFsac(stations.getId().getFsac());
		}
		save(carhireEvent);
	}
	
	@Override
	public void saveCarhireEventByTrain28EndTOL_Before(Train28 train28, Stations stations, CarhireEvent beforeEvent) {
		// Inactive ICH placed just before a TOL, inheriting from the event before it; beforeEvent
		// must be non-null because it is dereferenced below.
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICH");
		// Report type "81" takes the A-side status and end time A, every other type the before
		// event's status and end time B.
		if (train28.getReportType().equals("81")){
			carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
		}else{
			carhireEvent.setLoadEmptyStatus(beforeEvent.getLoadEmptyStatus());
		}
		if (train28.getEndTimeReliefB() != null && !train28.getReportType().equals("81")){
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(train28.getEndTimeReliefB().getTime());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		// When the required end time is null no event time is set, and the service period line
		// below then formats a null time.
		if (train28.getEndTimeReliefA() != null && train28.getReportType().equals("81")){			
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(train28.getEndTimeReliefA().getTime());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		
		// SPLC is taken from the before event, not the Train28 junction SPLC.
		if(beforeEvent.getSplc() != null) {
			carhireEvent.setSplc(beforeEvent.getSplc());
		}
		carhireEvent.setBadOrderReasonCd(null);
		carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		if (beforeEvent.getReclaimPool() != null){
			carhireEvent.setReclaimPool(beforeEvent.getReclaimPool());
		}
		if (beforeEvent.getWaybillId() != null){
			carhireEvent.setWaybillId(beforeEvent.getWaybillId());
		}
		carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
		if (beforeEvent.getStcc() != null){
			carhireEvent.setStcc(beforeEvent.getStcc());
		}
		carhireEvent.setEquipHistDeleteInd("N");
		if (beforeEvent.getPatronId() != null){
			carhireEvent.setPatronId(beforeEvent.getPatronId());
		}
		if (beforeEvent.getDemurrageInd() != null){
			carhireEvent.setDemurrageInd(beforeEvent.getDemurrageInd());
		}
		if (beforeEvent.getConveyingFlatInitial() != null){
			carhireEvent.setConveyingFlatInitial(beforeEvent.getConveyingFlatInitial());
		}
		if (beforeEvent.getConveyingFlatNum() != null){
			carhireEvent.setConveyingFlatNum(beforeEvent.getConveyingFlatNum());
		}

		carhireEvent.setActive("N");
		// Derived from the truncated event time chosen above.
		AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime()))));
		carhireEvent.setServicePeriod(ap);
		carhireEvent.setAccountingPeriod(null);
		carhireEvent.setTrain69(null);
		carhireEvent.setDataLogs(null);
		if (beforeEvent.getRwcCode() != null){
			carhireEvent.setRwcCode(beforeEvent.getRwcCode());
		}
		if (beforeEvent.getReclaimCd() != null){
			carhireEvent.setReclaimCd(beforeEvent.getReclaimCd());
		}
		if (beforeEvent.getWbNum() != null){
			carhireEvent.setWbNum(beforeEvent.getWbNum());
		}
		carhireEvent.setTrain28(train28);
		carhireEvent.setModifiedBy("System");
		carhireEvent.setTrain50(null);
		carhireEvent.setRule5MsgSent(null);
		carhireEvent.setRule15(null);
		carhireEvent.setLcsTypeCd(null);
		if (beforeEvent.getCarHirePaymentCode() != null){
			carhireEvent.setCarHirePaymentCode(beforeEvent.getCarHirePaymentCode());
		}
		if (beforeEvent.getWbNum() != null){
			carhireEvent.setWbNum(beforeEvent.getWbNum());
		}
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		// Decision rule 2 marks the TOL as "O", any other rule as "Y"; equals with the int 2 boxes
		// it to Integer, so a null rule throws here.
		if (train28.getDecisionRule().equals(2)){
			carhireEvent.setTolExtracted("O");
		}else{
			carhireEvent.setTolExtracted("Y");
		}		
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		carhireEvent.setDdctFrom(null);
		carhireEvent.setDdctTo(null);
		carhireEvent.setDdctTrain69(null);
		carhireEvent.setHaulageTrain69(null);
		if(beforeEvent.getFsac() != null) {
			carhireEvent.setFsac(beforeEvent.getFsac());
		}
		//name of the program/class that created this entry
		carhireEvent.setProcessedBy("TRAIN28 PROCESS");
		save(carhireEvent);
	}
	
	@Override
	public void saveCarhireEventByTrain28EndICR(Train28 train28, Stations stations, CarhireEvent matchedCarhireICR) {
		// Active ICR one minute after end time B, copying the matched ICR's enrichment and
		// accounting period.
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICR");
		carhireEvent.setLoadEmptyStatus(matchedCarhireICR.getLoadEmptyStatus());
		if (train28.getEndTimeReliefB() != null){
			Calendar cal = new GregorianCalendar();
			cal.setTime(train28.getEndTimeReliefB());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			// Truncate then add a minute: end time B 10:30:45 becomes 10:31:00, so the new ICR
			// falls after an ICH built from the same end time at 10:30:00.
			cal.add(Calendar.MINUTE, 1);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		
		if(matchedCarhireICR.getSplc() != null) {
			carhireEvent.setSplc(matchedCarhireICR.getSplc());
		}
		// These copies are unconditional, so a null in the matched ICR is carried over as null.
		carhireEvent.setBadOrderReasonCd(matchedCarhireICR.getBadOrderReasonCd());
		carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
		carhireEvent.setReclaimPool(matchedCarhireICR.getReclaimPool());
		carhireEvent.setWaybillId(matchedCarhireICR.getWaybillId());
		if (matchedCarhireICR.getWbNum() != null){
			carhireEvent.setWbNum(matchedCarhireICR.getWbNum());
		}
		carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
		carhireEvent.setStcc(matchedCarhireICR.getStcc());
		carhireEvent.setEquipHistDeleteInd("N");
		carhireEvent.setPatronId(matchedCarhireICR.getPatronId());
		carhireEvent.setDemurrageInd(matchedCarhireICR.getDemurrageInd());
		carhireEvent.setConveyingFlatInitial(matchedCarhireICR.getConveyingFlatInitial());
		carhireEvent.setConveyingFlatNum(matchedCarhireICR.getConveyingFlatNum());
		carhireEvent.setActive("Y");
		AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime()))));
		carhireEvent.setServicePeriod(ap);
		// This builder keeps the matched ICR's accounting period, while the After variant clears
		// it.
		carhireEvent.setAccountingPeriod(matchedCarhireICR.getAccountingPeriod());
		carhireEvent.setRwcCode(matchedCarhireICR.getRwcCode	());
		carhireEvent.setReclaimCd(matchedCarhireICR.getReclaimCd());
		carhireEvent.setCarHirePaymentCode(matchedCarhireICR.getCarHirePaymentCode());
		carhireEvent.setWbNum(matchedCarhireICR.getWbNum());
		carhireEvent.setTrain28(train28);
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		// Clears the TOL marker, unlike the After variant, which sets it from the rule.
		carhireEvent.setTolExtracted(null);
		carhireEvent.setModifiedBy("System");
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		if(stations != null) {
			carhireEvent.setFsac(stations.getId().getFsac());
		}
		carhireEvent.setProcessedBy("TRAIN28 PROCESS");	
		save(carhireEvent);
	}

	@Override
	public void saveCarhireEventByTrain28EndICR_After(Train28 train28, Stations stations, CarhireEvent afterEvent) {
		// Active ICR one minute after a TOL end, inheriting the non-null fields of the event after
		// it.
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICR");
		// As in the Before variant, report "81" uses the A side (status and end time A), other
		// types the after event's status and end time B.
		if (train28.getReportType().equals("81")){
			carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
		}else{
			carhireEvent.setLoadEmptyStatus(afterEvent.getLoadEmptyStatus());
		}
		if (train28.getEndTimeReliefB() != null && !train28.getReportType().equals("81")){
			Calendar cal = new GregorianCalendar();
			cal.setTime(train28.getEndTimeReliefB());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			cal.add(Calendar.MINUTE, 1);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		// Example for report "81": end time A 22:59:30 becomes 23:00:00; the service period
		// follows that shifted time.
		if (train28.getEndTimeReliefA() != null && train28.getReportType().equals("81")){			
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(train28.getEndTimeReliefA().getTime());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			cal.add(Calendar.MINUTE, 1);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		
		if(afterEvent.getSplc() != null) {
			carhireEvent.setSplc(afterEvent.getSplc());
		}
		if(afterEvent.getBadOrderReasonCd() != null) {
			carhireEvent.setBadOrderReasonCd(afterEvent.getBadOrderReasonCd());
		}
		carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		if (afterEvent.getReclaimPool() != null){
			carhireEvent.setReclaimPool(afterEvent.getReclaimPool());
		}
		if (afterEvent.getWaybillId() != null){
			carhireEvent.setWaybillId(afterEvent.getWaybillId());
		}
		carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
		if (afterEvent.getStcc() != null){
			carhireEvent.setStcc(afterEvent.getStcc());
		}
		carhireEvent.setEquipHistDeleteInd("N");
		if (afterEvent.getPatronId() != null){
			carhireEvent.setPatronId(afterEvent.getPatronId());
		}
		if (afterEvent.getDemurrageInd() != null){
			carhireEvent.setDemurrageInd(afterEvent.getDemurrageInd());
		}
		if (afterEvent.getConveyingFlatInitial() != null){
			carhireEvent.setConveyingFlatInitial(afterEvent.getConveyingFlatInitial());
		}
		if (afterEvent.getConveyingFlatNum() != null){
			carhireEvent.setConveyingFlatNum(afterEvent.getConveyingFlatNum());
		}

		// Derived from the event time chosen above; if neither end time was usable, formatting a
		// null time fails.
		carhireEvent.setActive("Y");
		AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime()))));
		carhireEvent.setServicePeriod(ap);
		carhireEvent.setAccountingPeriod(null);
		carhireEvent.setTrain69(null);
		carhireEvent.setDataLogs(null);
		if (afterEvent.getRwcCode() != null){
			carhireEvent.setRwcCode(afterEvent.getRwcCode());
		}
		if (afterEvent.getReclaimCd() != null){
			carhireEvent.setReclaimCd(afterEvent.getReclaimCd());
		}
		if (afterEvent.getWbNum() != null){
			carhireEvent.setWbNum(afterEvent.getWbNum());
		}
		carhireEvent.setTrain28(train28);
		carhireEvent.setModifiedBy("System");
		carhireEvent.setTrain50(null);
		carhireEvent.setRule5MsgSent(null);
		// Rule 15 marker and LCS type are inherited only when the after event has them.
		if (afterEvent.getRule15() != null){
			carhireEvent.setRule15(afterEvent.getRule15());
		}
		if (afterEvent.getLcsTypeCd() != null){
			carhireEvent.setLcsTypeCd(afterEvent.getLcsTypeCd());
		}
		if (afterEvent.getCarHirePaymentCode() != null){
			carhireEvent.setCarHirePaymentCode(afterEvent.getCarHirePaymentCode());
		}
		if (afterEvent.getWbNum() != null){
			carhireEvent.setWbNum(afterEvent.getWbNum());
		}
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		// Same TOL marker rule as the Before variant: "O" for decision rule 2, otherwise "Y".
		if (train28.getDecisionRule().equals(2)){
			carhireEvent.setTolExtracted("O");
		}else{
			carhireEvent.setTolExtracted("Y");
		}				
		carhireEvent.setDdctFrom(null);
		carhireEvent.setDdctTo(null);
		carhireEvent.setDdctTrain69(null);
		carhireEvent.setHaulageTrain69(null);
		if (afterEvent.getFsac() != null){
			carhireEvent.setFsac(afterEvent.getFsac());
		}
		carhireEvent.setProcessedBy("TRAIN28 PROCESS");
		save(carhireEvent);
	}
		
	@Override
	public void saveCarhireEventByTrain28BenTOL(Train28 train28, Stations stations) {
		// Inactive ICR at the start of a TOL, timed from start time A and built from the Train28
		// alone.
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICR");
		carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
		// A null start time A leaves the event time null, and the service period formatting below
		// then fails.
		if (train28.getStartTimeReliefA() != null){
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
			cal.set(Calendar.SECOND,0);
			cal.set(Calendar.MILLISECOND,0);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		if(train28.getJunctionSplc() != null) {
			carhireEvent.setSplc(train28.getJunctionSplc());
		}
		carhireEvent.setBadOrderReasonCd(null);
		carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		carhireEvent.setReclaimCd(null);
		carhireEvent.setReclaimPool(null);
		carhireEvent.setWaybillId(null);
		carhireEvent.setWbNum(null);
		carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
		carhireEvent.setStcc(null);
		carhireEvent.setEquipHistDeleteInd("N");
		carhireEvent.setPatronId(null);
		carhireEvent.setDemurrageInd(null);
		carhireEvent.setConveyingFlatNum(null);
		carhireEvent.setConveyingFlatInitial(null);
		// Created inactive but marked as TOL-extracted "Y".
		carhireEvent.setActive("N");
		AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime()))));
		carhireEvent.setServicePeriod(ap);
		carhireEvent.setRwcCode(null);
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		carhireEvent.setTolExtracted("Y");
		carhireEvent.setTrain28(train28);
		carhireEvent.setModifiedBy("System");
		carhireEvent.setProcessedBy("TRAIN28 PROCESS");
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		if(stations != null) {
			carhireEvent.setFsac(stations.getId().getFsac());
		}
		save(carhireEvent);
	}
	

    @Override
	public void saveCarhireEventByTrain28BenTOL_After(Train28 train28Ben, Stations station, CarhireEvent matchedCarhireLOAD) {
		
		// Inactive ICR at the TOL start that inherits from the matched load event;
		// matchedCarhireLOAD must be non-null.
		CarhireEvent newCarhireEvent = new CarhireEvent();
		
			newCarhireEvent.setOrgRoadmark(train28Ben.getDestSubaddr());
		newCarhireEvent.setEquipInitial(train28Ben.getEquipInitial());
		newCarhireEvent.setEquipNum(train28Ben.getEquipNum());
        newCarhireEvent.setEventTypeCd("ICR");
		// Load status and SPLC come from the matched event, not the Train28.
		newCarhireEvent.setLoadEmptyStatus(matchedCarhireLOAD.getLoadEmptyStatus());
		if (train28Ben.getStartTimeReliefA() != null) {
			// Set seconds and ms to 0
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(train28Ben.getStartTimeReliefA().getTime());
			cal.set(Calendar.SECOND, 0 );
			cal.set(Calendar.MILLISECOND, 0 );
			newCarhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		if (matchedCarhireLOAD.getSplc() != null) {
			newCarhireEvent.setSplc(matchedCarhireLOAD.getSplc());
		}
		if (matchedCarhireLOAD.getBadOrderReasonCd() != null) {
			newCarhireEvent.setBadOrderReasonCd(matchedCarhireLOAD.getBadOrderReasonCd());
		}
		newCarhireEvent.setMoveRoad(train28Ben.getSwitchRoadmark());
		newCarhireEvent.setTrainIiTransmittedDatetime(null);
		if (matchedCarhireLOAD.getReclaimPool() != null) {
			newCarhireEvent.setReclaimPool(matchedCarhireLOAD.getReclaimPool());
		}
		if (matchedCarhireLOAD.getWaybillId() != null) {
			newCarhireEvent.setWaybillId(matchedCarhireLOAD.getWaybillId());
		}
		newCarhireEvent.setInterchangeRoad(train28Ben.getResponsibleRoadmark());
		if (matchedCarhireLOAD.getStcc() != null) {
			newCarhireEvent.setStcc(matchedCarhireLOAD.getStcc());
		}
		newCarhireEvent.setEquipHistDeleteInd("N");
		if (matchedCarhireLOAD.getPatronId() != null) {
			newCarhireEvent.setPatronId(matchedCarhireLOAD.getPatronId());
		}
		
		if (matchedCarhireLOAD.getDemurrageInd() != null) {
			newCarhireEvent.setDemurrageInd(matchedCarhireLOAD.getDemurrageInd());
		}
		if (matchedCarhireLOAD.getConveyingFlatInitial() != null) {
			newCarhireEvent.setConveyingFlatInitial(matchedCarhireLOAD.getConveyingFlatInitial());
		}
		if (matchedCarhireLOAD.getConveyingFlatNum() != null) {
			newCarhireEvent.setConveyingFlatNum(matchedCarhireLOAD.getConveyingFlatNum());
		}
		newCarhireEvent.setActive("N");
		// Needs the event time set above, so start time A must be present.
		AccountingPeriod servicePeriod8 = new AccountingPeriod( Integer.parseInt(ControlGlobalConst.yeardateformatter.format(newCarhireEvent.getEventDatetime())));
		newCarhireEvent.setServicePeriod(servicePeriod8);
		newCarhireEvent.setAccountingPeriod(null);
		newCarhireEvent.setTrain69(null);
		newCarhireEvent.setDataLogs(null);
		if (matchedCarhireLOAD.getRwcCode() != null) {
			newCarhireEvent.setRwcCode(matchedCarhireLOAD.getRwcCode());
		}
		// Copy value from the matched event, not the train
		if (matchedCarhireLOAD.getReclaimCd() != null) {
			newCarhireEvent.setReclaimCd(matchedCarhireLOAD.getReclaimCd());
		}
		if (matchedCarhireLOAD.getWbNum() != null) {
			newCarhireEvent.setWbNum(matchedCarhireLOAD.getWbNum());
		}
        newCarhireEvent.setTrain28(train28Ben);
		newCarhireEvent.setModifiedBy("System");
		newCarhireEvent.setTrain50(null);
		newCarhireEvent.setRule5MsgSent(null);
		if (matchedCarhireLOAD.getRule15() != null) {
			newCarhireEvent.setRule15(matchedCarhireLOAD.getRule15());
		}
		// LCS type is cleared even when the matched event has one; rule 15 is kept.
		newCarhireEvent.setLcsTypeCd(null);
		if (matchedCarhireLOAD.getCarHirePaymentCode() != null) {
			newCarhireEvent.setCarHirePaymentCode(matchedCarhireLOAD.getCarHirePaymentCode());
		}
		if (matchedCarhireLOAD.getWbNum() != null) {
			newCarhireEvent.setWbNum(matchedCarhireLOAD.getWbNum());
		}
		
		newCarhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));		
		newCarhireEvent.setHaulage("N");
		newCarhireEvent.setDdc("N");
		newCarhireEvent.setTolExtracted("Y");
		
		newCarhireEvent.setDdctFrom(null);
		newCarhireEvent.setDdctTo(null);
		newCarhireEvent.setDdctTrain69(null);
		newCarhireEvent.setHaulageTrain69(null);
		// Populate FSAC
		if (matchedCarhireLOAD.getFsac() != null) {
			newCarhireEvent.setFsac(matchedCarhireLOAD.getFsac());
		}
		
		newCarhireEvent.setProcessedBy("TRAIN28 PROCESS");
		
		save(newCarhireEvent);
			
	}

    @Override
	public void saveCarhireEventByTrain28_RCV(Train28 train28, Stations station, CarhireEvent matchedCarhireICR, String eventTypeCd, boolean after, boolean beg, int minute) {
		
		// Builds an active ICR or ICH offset by a number of minutes from a Train28 relief time,
		// inheriting non-null fields from the matched event; matchedCarhireICR must be non-null.
		CarhireEvent newCarhireEvent = new CarhireEvent();
		  
		newCarhireEvent.setOrgRoadmark(train28.getDestSubaddr());
			newCarhireEvent.setEquipInitial(train28.getEquipInitial());
			newCarhireEvent.setEquipNum(train28.getEquipNum());
			newCarhireEvent.setLoadEmptyStatus(matchedCarhireICR.getLoadEmptyStatus());
			
			// set second
			int second = 0;
			// The seconds encode type and offset: ICR gets 7 for a zero offset and 15 otherwise,
			// ICH 5 and 10. Any other type gets 0 seconds and no event type.
			if(eventTypeCd.equalsIgnoreCase("ICR") ){
				if(minute == 0) second = 7;  
				else  second = 15;
				
				newCarhireEvent.setEventTypeCd("ICR");
			}
			else if(eventTypeCd.equalsIgnoreCase("ICH")){
				if(minute == 0) second = 5;  
				else  second = 10;
				newCarhireEvent.setEventTypeCd("ICH");
			}
			
			// set event time
			if (beg == true) {
				// At the beginning of the relief, start time A is shifted forward when after is
				// true and back when it is false. Example ICR, minute 2: 09:30:48 gives 09:32:15
				// after and 09:28:15 before.
				if (after == true) {
					if (train28.getStartTimeReliefA() != null) {
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
						cal.set(Calendar.SECOND, second);
						cal.set(Calendar.MILLISECOND, 0 );
						cal.add( Calendar.MINUTE, minute);
						newCarhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					}
				} else if (after == false) {
					if (train28.getStartTimeReliefA() != null) {
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
						cal.set(Calendar.SECOND, second);
						cal.set(Calendar.MILLISECOND, 0 );
						cal.add( Calendar.MINUTE, -minute);
						newCarhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					}
				}
			} else if (beg == false) {
	
				// At the end of the relief, end time B is used unless its year is 1999, in which
				// case end time A is used; the seconds set on this calendar do not affect the year
				// test.
				boolean endB = false;
				if (train28.getEndTimeReliefB() != null) {
					Calendar calEndTimeReliefB = Calendar.getInstance();
					calEndTimeReliefB.setTimeInMillis(train28.getEndTimeReliefB().getTime());
					calEndTimeReliefB.set(Calendar.SECOND, second);
					calEndTimeReliefB.set(Calendar.MILLISECOND, 0);
					// An End Time Relief B in 1999 is inactive and is ignored
					if (calEndTimeReliefB.get(Calendar.YEAR) == 1999) {	
						endB = false;
					} else {
						endB = true;
					}
				}
	
				// Same shift as the beginning case: forward by minute when after, backward
				// otherwise, e.g. ICH minute 1 before end 18:00:10 gives 17:59:10.
				if (after == true) {
					if (endB && train28.getEndTimeReliefB() != null) {
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(train28.getEndTimeReliefB().getTime());
						cal.set(Calendar.SECOND , second);
						cal.set(Calendar.MILLISECOND, 0 );
						cal.add( Calendar.MINUTE, minute);
						newCarhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					} else if (!endB && train28.getEndTimeReliefA() != null) {
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(train28.getEndTimeReliefA().getTime());
						cal.set(Calendar.SECOND, second);
						cal.set(Calendar.MILLISECOND, 0 );
						cal.add( Calendar.MINUTE, minute);
						newCarhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					}
				} else if (after == false) {
					if (endB && train28.getEndTimeReliefB() != null) {
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(train28.getEndTimeReliefB().getTime());
						cal.set(Calendar.SECOND, second);
						cal.set(Calendar.MILLISECOND, 0 );
						cal.add( Calendar.MINUTE, -minute);
						newCarhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					} else if (!endB && train28.getEndTimeReliefA() != null) {
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(train28.getEndTimeReliefA().getTime());
						cal.set(Calendar.SECOND, second);
						cal.set(Calendar.MILLISECOND, 0 );
						cal.add( Calendar.MINUTE, -minute);
						newCarhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					}
				}
			}
			
			// rule4 set event time
			if (train28.getDecisionRule().intValue() == 4) {
				// Rule 4 replaces whatever time was chosen above with the matched event's time
				// moved forward by minute, whatever after and beg say.
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(matchedCarhireICR.getEventDatetime().getTime());
				cal.set(Calendar.SECOND, second);
				cal.set(Calendar.MILLISECOND, 0 );
				cal.add( Calendar.MINUTE, minute);
				newCarhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
			}
		
			if (matchedCarhireICR.getSplc() != null) {
				newCarhireEvent.setSplc(matchedCarhireICR.getSplc());
			}
			
			if (matchedCarhireICR.getBadOrderReasonCd() != null) {
				newCarhireEvent.setBadOrderReasonCd(matchedCarhireICR.getBadOrderReasonCd());
			}
			
			// At the beginning an ICR moves on the responsible road with the switch road as
			// interchange; an ICH swaps them.
			if(beg==true){		
				if(eventTypeCd.equalsIgnoreCase("ICR") ){
					newCarhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
					newCarhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
				}
				else if(eventTypeCd.equalsIgnoreCase("ICH")){
					newCarhireEvent.setMoveRoad(train28.getSwitchRoadmark());
					newCarhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
				}
			}
			else{
			
				// At the end the ICR mapping reverses; rule 4 instead keeps the responsible road
				// as move road and takes the interchange road from the matched event.
				if(eventTypeCd.equalsIgnoreCase("ICR") ){
					newCarhireEvent.setMoveRoad(train28.getSwitchRoadmark());
					newCarhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
					
					// if rule 4  set Move and Interchange 
					if (train28.getDecisionRule().intValue() == 4) {
						newCarhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
						newCarhireEvent.setInterchangeRoad(matchedCarhireICR.getInterchangeRoad());
					}
				}
				else if(eventTypeCd.equalsIgnoreCase("ICH")){
					// End-side ICH moves on the responsible road; rule 4 moves it on the matched
					// event's interchange road with the responsible road as interchange.
					newCarhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
					newCarhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
					
					if (train28.getDecisionRule().intValue() == 4) {
						newCarhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
						newCarhireEvent.setMoveRoad(matchedCarhireICR.getInterchangeRoad());
					}
					
				}
			}
	
		newCarhireEvent.setTrainIiTransmittedDatetime(null);
		if (matchedCarhireICR.getReclaimPool() != null) {
			newCarhireEvent.setReclaimPool(matchedCarhireICR.getReclaimPool());
		}
		if (matchedCarhireICR.getWaybillId() != null) {
			newCarhireEvent.setWaybillId(matchedCarhireICR.getWaybillId());
		}
		
		if (matchedCarhireICR.getStcc() != null) {
			newCarhireEvent.setStcc(matchedCarhireICR.getStcc());
		}
			
		// For new created equipment default to 'N'
		newCarhireEvent.setEquipHistDeleteInd("N");
		
		if (matchedCarhireICR.getPatronId() != null) {
			newCarhireEvent.setPatronId(matchedCarhireICR.getPatronId());
		}
		
		if (matchedCarhireICR.getDemurrageInd() != null) {
			newCarhireEvent.setDemurrageInd(matchedCarhireICR.getDemurrageInd());
		}
		if (matchedCarhireICR.getConveyingFlatInitial() != null) {
			newCarhireEvent.setConveyingFlatInitial(matchedCarhireICR.getConveyingFlatInitial());
		}
		if (matchedCarhireICR.getConveyingFlatNum() != null) {
			newCarhireEvent.setConveyingFlatNum(matchedCarhireICR.getConveyingFlatNum());
		}
			newCarhireEvent.setActive("Y");
			
			// Derived from the final event time, so a missing relief time and a non-4 rule leave
			// nothing to format here.
			AccountingPeriod servicePeriod =new AccountingPeriod( Integer.parseInt(ControlGlobalConst.yeardateformatter.format(newCarhireEvent.getEventDatetime())));
			newCarhireEvent.setServicePeriod(servicePeriod);
					
			newCarhireEvent.setAccountingPeriod(null);
			
			newCarhireEvent.setTrain69(null);
			newCarhireEvent.setDataLogs(null);
			
			if (matchedCarhireICR.getRwcCode() != null) {
				newCarhireEvent.setRwcCode(matchedCarhireICR.getRwcCode());
			}
			
			if (matchedCarhireICR.getReclaimCd() != null) {
				newCarhireEvent.setReclaimCd(matchedCarhireICR.getReclaimCd());
			}
			
			if (matchedCarhireICR.getWbNum() != null) {
				newCarhireEvent.setWbNum(matchedCarhireICR.getWbNum());
			}
			
			newCarhireEvent.setTrain28(train28);
			
			newCarhireEvent.setModifiedBy("System");
			
			newCarhireEvent.setTrain50(null);
			newCarhireEvent.setRule5MsgSent(null);
			
			if (matchedCarhireICR.getRule15() != null) {
				newCarhireEvent.setRule15(matchedCarhireICR.getRule15());
			}
			
			newCarhireEvent.setLcsTypeCd(null);
			
			if (matchedCarhireICR.getCarHirePaymentCode() != null) {
				newCarhireEvent.setCarHirePaymentCode(matchedCarhireICR.getCarHirePaymentCode());
			}
			
			if (matchedCarhireICR.getWbNum() != null) {
				newCarhireEvent.setWbNum(matchedCarhireICR.getWbNum());
			}
			
			newCarhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			
			newCarhireEvent.setHaulage("N");
			newCarhireEvent.setDdc("N");
			// Rows from this path are marked TOL-extracted.
			newCarhireEvent.setTolExtracted("Y");
	
			newCarhireEvent.setDdctFrom(null);
			newCarhireEvent.setDdctTo(null);
			newCarhireEvent.setDdctTrain69(null);
			newCarhireEvent.setHaulageTrain69(null);
			
			// Populate FSAC
			if (matchedCarhireICR.getFsac() != null) {
				newCarhireEvent.setFsac(matchedCarhireICR.getFsac());
			}
			
			newCarhireEvent.setProcessedBy("TRAIN28 PROCESS");
			
			save(newCarhireEvent);
		
	}
	
	@Override
	 public void saveCarhireEventByTrain28_96_Event(Train28 train28, Stations station, Calendar cal, String eventTypeCd) {
		
		// Builds an active event for a Train28 "96" case at the caller-supplied time; the event
		// type code chooses the load status, the road direction and the stored type.
		CarhireEvent newCarhireEvent = new CarhireEvent();

		newCarhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		newCarhireEvent.setEquipInitial(train28.getEquipInitial());
		newCarhireEvent.setEquipNum(train28.getEquipNum());
		// The caller's Calendar is used exactly, with no truncation or fixed seconds.
		newCarhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		if (train28.getJunctionSplc() != null) {
			newCarhireEvent.setSplc(train28.getJunctionSplc());
		}
	    
		newCarhireEvent.setBadOrderReasonCd(null);
		
		newCarhireEvent.setTrainIiTransmittedDatetime(null);

		newCarhireEvent.setReclaimCd(null);
		newCarhireEvent.setReclaimPool(null);

		newCarhireEvent.setWaybillId(null);
		newCarhireEvent.setWbNum(null);
		
		// ICR takes the A status and ICH the B status; both move on the switch road with the
		// responsible road as interchange.
		if (eventTypeCd.equalsIgnoreCase("ICR")) {
			newCarhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
			newCarhireEvent.setMoveRoad(train28.getSwitchRoadmark());
			newCarhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
			newCarhireEvent.setEventTypeCd("ICR");
		} else if (eventTypeCd.equalsIgnoreCase("ICH")) {
			newCarhireEvent.setLoadEmptyStatus(train28.getBLoadEmptyStatus());
			newCarhireEvent.setMoveRoad(train28.getSwitchRoadmark());
			newCarhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
			newCarhireEvent.setEventTypeCd("ICH");
		} else if (eventTypeCd.equalsIgnoreCase("ICH_P")) {
			// The suffixed codes reverse the roads, putting the responsible road in the move road,
			// and change the stored type: ICH_P and ICR_R store ICR with the A status, ICR_P and
			// ICH_R store ICH with the B status.
			newCarhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
			
			newCarhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
			newCarhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
			newCarhireEvent.setEventTypeCd("ICR");
		} else if (eventTypeCd.equalsIgnoreCase("ICR_R")) {	
					
			newCarhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
			
			newCarhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
			newCarhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
			newCarhireEvent.setEventTypeCd("ICR");
			
		} else if (eventTypeCd.equalsIgnoreCase("ICR_P")) {
			newCarhireEvent.setLoadEmptyStatus(train28.getBLoadEmptyStatus());
			
			newCarhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
			newCarhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
			newCarhireEvent.setEventTypeCd("ICH");
		} else if (eventTypeCd.equalsIgnoreCase("ICH_R")) {
			newCarhireEvent.setLoadEmptyStatus(train28.getBLoadEmptyStatus());
			
			newCarhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
			newCarhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
			newCarhireEvent.setEventTypeCd("ICH");
		} 
		
		// Any other code leaves type, status and roads unset but the row is still saved.
		newCarhireEvent.setStcc(null);
		
		newCarhireEvent.setEquipHistDeleteInd("N");
		
		newCarhireEvent.setPatronId(null);
		newCarhireEvent.setDemurrageInd(null);
		newCarhireEvent.setConveyingFlatNum(null);
		newCarhireEvent.setConveyingFlatInitial(null);
		newCarhireEvent.setActive("Y");

		if (train28.getStartTimeReliefA() != null) {
			// Depends on start time A being present, although the event time itself comes from the
			// caller's Calendar.
			AccountingPeriod servicePeriod7 = new AccountingPeriod( Integer.parseInt(ControlGlobalConst.yeardateformatter.format(newCarhireEvent.getEventDatetime())));
			newCarhireEvent.setServicePeriod(servicePeriod7);
		}

		newCarhireEvent.setRwcCode(null);
		newCarhireEvent.setTrain28(train28);

		newCarhireEvent.setHaulage("N");
		newCarhireEvent.setDdc("N");
		newCarhireEvent.setModifiedBy("System");
		
		newCarhireEvent.setProcessedBy("TRAIN28 PROCESS");
		newCarhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		
		// Populate FSAC
		if (station != null) {
			newCarhireEvent.setFsac(station.getId().getFsac());
		}
		
		save(newCarhireEvent);
	}
	
	@Override
	 public void saveCarhireEventByTrain28BenICH(Train28 train28Ben,  Stations station, CarhireEvent matchedCarhireICH) {
		
		// Active ICH one minute before the TOL start, copying the matched ICH's fields including
		// its accounting period.
		CarhireEvent  newCarhireEvent= new CarhireEvent();
	
		newCarhireEvent.setOrgRoadmark(train28Ben.getDestSubaddr());
		newCarhireEvent.setEquipInitial(train28Ben.getEquipInitial());
		newCarhireEvent.setEquipNum(train28Ben.getEquipNum());
	    newCarhireEvent.setEventTypeCd("ICH");
		newCarhireEvent.setLoadEmptyStatus(matchedCarhireICH.getLoadEmptyStatus());
				
		// When end time A is set, the event time is start time A truncated and less one minute,
		// e.g. 11:05:30 becomes 11:04:00.
		if (train28Ben.getEndTimeReliefA() != null) {
			// Set seconds and ms to 0
			Calendar cal = new GregorianCalendar(); 
			cal.setTime(train28Ben.getStartTimeReliefA());
			cal.set(Calendar.SECOND, 0 );
			cal.set(Calendar.MILLISECOND, 0 );
			cal.add( Calendar.MINUTE, -1);   // Minus one Minute
			newCarhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}

		if (matchedCarhireICH.getSplc() != null) {
			newCarhireEvent.setSplc(matchedCarhireICH.getSplc());
		}
		
		// These copies are unconditional, so nulls in the matched ICH are carried over.
		newCarhireEvent.setBadOrderReasonCd(matchedCarhireICH.getBadOrderReasonCd());
		
		newCarhireEvent.setMoveRoad(train28Ben.getSwitchRoadmark());
			newCarhireEvent.setReclaimPool(matchedCarhireICH.getReclaimPool());
			newCarhireEvent.setWaybillId(matchedCarhireICH.getWaybillId());
		
		if (matchedCarhireICH.getWbNum() != null) {
			newCarhireEvent.setWbNum(matchedCarhireICH.getWbNum());
		}
		newCarhireEvent.setInterchangeRoad(train28Ben.getResponsibleRoadmark());
		
		newCarhireEvent.setStcc(matchedCarhireICH.getStcc());
		
		newCarhireEvent.setEquipHistDeleteInd("N");
		
		newCarhireEvent.setPatronId(matchedCarhireICH.getPatronId());
		
		newCarhireEvent.setDemurrageInd(matchedCarhireICH.getDemurrageInd());
		newCarhireEvent.setConveyingFlatInitial(matchedCarhireICH.getConveyingFlatInitial());
		newCarhireEvent.setConveyingFlatNum(matchedCarhireICH.getConveyingFlatNum());
		
		newCarhireEvent.setActive("Y");
		// Needs the event time from the block above; without end time A there is none to format.
		AccountingPeriod servicePeriod6 = new AccountingPeriod( Integer.parseInt(ControlGlobalConst.yeardateformatter.format(newCarhireEvent.getEventDatetime())));
		newCarhireEvent.setServicePeriod(servicePeriod6);
		
		newCarhireEvent.setAccountingPeriod(matchedCarhireICH.getAccountingPeriod());
		
		newCarhireEvent.setRwcCode(matchedCarhireICH.getRwcCode());
		
		newCarhireEvent.setReclaimCd(matchedCarhireICH.getReclaimCd());
		newCarhireEvent.setCarHirePaymentCode(matchedCarhireICH.getCarHirePaymentCode());
		newCarhireEvent.setWbNum(matchedCarhireICH.getWbNum());
		
		newCarhireEvent.setTrain28(train28Ben);
		
		newCarhireEvent.setHaulage("N");
		newCarhireEvent.setDdc("N");
		newCarhireEvent.setTolExtracted("Y");
		
		newCarhireEvent.setModifiedBy("System");
		newCarhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		
		// Populate FSAC
		if (station != null) {
			newCarhireEvent.setFsac(station.getId().getFsac());
		}

		newCarhireEvent.setProcessedBy("TRAIN28 PROCESS");
		save(newCarhireEvent);
	
	}
	

	
	@Override
	public void saveCarhireEventByTrain28BenICH_Before(Train28 train28, Stations stations, CarhireEvent beforeEvent) {
		
		// Active ICH one minute before the TOL start, inheriting only the non-null fields of the
		// event before it.
		CarhireEvent carhireEvent = new CarhireEvent(); //create ICH car hire event 

		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICH");
		carhireEvent.setLoadEmptyStatus(beforeEvent.getLoadEmptyStatus());
		
		// Same timing as saveCarhireEventByTrain28BenICH: start time A truncated minus one minute,
		// entered when end time A is set.
		if (train28.getEndTimeReliefA()!= null) {
			// one minute before relief start, truncated to the minute
			Calendar cal = new GregorianCalendar();
			cal.setTime(train28.getStartTimeReliefA());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			cal.add(Calendar.MINUTE, -1);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}

		if (beforeEvent.getSplc()!= null) {
			carhireEvent.setSplc(beforeEvent.getSplc());
		}
		
		if (beforeEvent.getBadOrderReasonCd() != null) {
			carhireEvent.setBadOrderReasonCd(beforeEvent.getBadOrderReasonCd());
		}
		
		carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		
		if(beforeEvent.getReclaimPool() != null) {
			carhireEvent.setReclaimPool(beforeEvent.getReclaimPool());
		}
		if(beforeEvent.getWaybillId() != null) {
			carhireEvent.setWaybillId(beforeEvent.getWaybillId());
		}		
		
		carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
		
		if(beforeEvent.getStcc() != null){
			carhireEvent.setStcc(beforeEvent.getStcc());
		}
		carhireEvent.setEquipHistDeleteInd("N");
		
		if(beforeEvent.getPatronId() != null) {
			carhireEvent.setPatronId(beforeEvent.getPatronId());
		}		
		
		if(beforeEvent.getDemurrageInd() != null) {
			carhireEvent.setDemurrageInd(beforeEvent.getDemurrageInd());
		}

		if(beforeEvent.getConveyingFlatInitial() != null) {
			carhireEvent.setConveyingFlatInitial(beforeEvent.getConveyingFlatInitial());
		}
		if(beforeEvent.getConveyingFlatNum() != null) {
			carhireEvent.setConveyingFlatNum(beforeEvent.getConveyingFlatNum());
		}
		
		carhireEvent.setActive("Y");
					
		AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime()))));
		carhireEvent.setServicePeriod(ap);
		// Only the service period is derived here. The accounting period is left empty, whereas
		// the non-"86" ICH and ICR builders copy it from the matched event.
		carhireEvent.setAccountingPeriod(null);
		carhireEvent.setTrain69(null);

		carhireEvent.setDataLogs(null);
		
		if(beforeEvent.getRwcCode()!= null) {
			carhireEvent.setRwcCode(beforeEvent.getRwcCode());
		}
		
		if(beforeEvent.getReclaimCd()!= null) {
			carhireEvent.setReclaimCd(beforeEvent.getReclaimCd());
		}
	
		if(beforeEvent.getWbNum() != null) {
			carhireEvent.setWbNum(beforeEvent.getWbNum());
		}
		
		carhireEvent.setTrain28(train28);
		carhireEvent.setModifiedBy("System");
		carhireEvent.setTrain50(null);
		carhireEvent.setRule5MsgSent(null);
		carhireEvent.setRule15(null);
		carhireEvent.setLcsTypeCd(null);

		if(beforeEvent.getCarHirePaymentCode() != null) {
			carhireEvent.setCarHirePaymentCode(beforeEvent.getCarHirePaymentCode());
		}
		
		if(beforeEvent.getWbNum() != null) {
			carhireEvent.setWbNum(beforeEvent.getWbNum());
		}
		
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		// Marked TOL-extracted; rule 15 marker and LCS type are cleared.
		carhireEvent.setTolExtracted("Y");
		carhireEvent.setDdctFrom(null);
		carhireEvent.setDdctTo(null);
		carhireEvent.setDdctTrain69(null);
		carhireEvent.setHaulageTrain69(null);

		if (beforeEvent.getFsac()!=null) {
			carhireEvent.setFsac(beforeEvent.getFsac());
		}
	
		carhireEvent.setProcessedBy("TRAIN28 PROCESS");
		
		save(carhireEvent);
	}
	
	@Override
	public void saveCarhireEventByTrain28ICH(Train28 train28, Stations stations, CarhireEvent matchedCarhireEvent) {
		// Builds and saves an ICH: report type "86" builds it from the Train28 alone, any other
		// type from the matched event.
		CarhireEvent carhireEvent = new CarhireEvent();
		if (train28.getReportType().equalsIgnoreCase("86")) {
			// For report "86" the origin road is the switch road and the time is start time A
			// truncated; enrichment fields start empty.
			carhireEvent.setOrgRoadmark(train28.getSwitchRoadmark());
			carhireEvent.setEquipInitial(train28.getEquipInitial());
			carhireEvent.setEquipNum(train28.getEquipNum());
			carhireEvent.setEventTypeCd("ICH");
			carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
			
			if (train28.getStartTimeReliefA() != null) {
				Calendar cal = new GregorianCalendar();
				cal.setTime(train28.getStartTimeReliefA());
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
			
			}
			if (train28.getJunctionSplc() != null) {
				carhireEvent.setSplc(train28.getJunctionSplc());
			}
			carhireEvent.setBadOrderReasonCd(null);
			carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
			carhireEvent.setTrainIiTransmittedDatetime(null);
			carhireEvent.setReclaimCd(null);
			carhireEvent.setReclaimPool(null);
			carhireEvent.setWaybillId(null);
			carhireEvent.setWbNum(null);
			carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
			carhireEvent.setStcc(null);
			carhireEvent.setEquipHistDeleteInd("N");
			carhireEvent.setPatronId(null);
			carhireEvent.setDemurrageInd(null);
			carhireEvent.setConveyingFlatNum(null);
			carhireEvent.setConveyingFlatInitial(null);
			carhireEvent.setActive("Y");
			AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime()))));
			carhireEvent.setServicePeriod(ap);
			carhireEvent.setRwcCode(null);
			carhireEvent.setTrain28(train28);
			carhireEvent.setModifiedBy("System");
			carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			if (stations != null) {
				carhireEvent.setFsac(stations.getId().getFsac());
			}
			carhireEvent.setDdc("N");
			// The "86" row is labelled with its own processor name; haulage is not set in either
			// branch.
			carhireEvent.setProcessedBy("TRAIN2886 PROCESS");
		} else {
			// Other report types use the responsible road as origin and need a non-null matched
			// event for status and enrichment.
			carhireEvent.setOrgRoadmark(train28.getResponsibleRoadmark());
			carhireEvent.setEquipInitial(train28.getEquipInitial());
			carhireEvent.setEquipNum(train28.getEquipNum());
			carhireEvent.setEventTypeCd("ICH");
			carhireEvent.setLoadEmptyStatus(matchedCarhireEvent.getLoadEmptyStatus());
			
			// End time B truncated to the minute, e.g. 12:01:50 becomes 12:01:00.
			if (train28.getEndTimeReliefB() != null) {
				Calendar cal = new GregorianCalendar();
				cal.setTime(train28.getEndTimeReliefB());
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
			}
			
			if (matchedCarhireEvent.getSplc() != null) {
				carhireEvent.setSplc(matchedCarhireEvent.getSplc());
			}
			carhireEvent.setBadOrderReasonCd(matchedCarhireEvent.getBadOrderReasonCd());
			carhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
			carhireEvent.setReclaimPool(matchedCarhireEvent.getReclaimPool());
			carhireEvent.setWaybillId(matchedCarhireEvent.getWaybillId());
			
			if (matchedCarhireEvent.getWbNum() != null) {
				carhireEvent.setWbNum(matchedCarhireEvent.getWbNum());
			}
	
			carhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
			carhireEvent.setStcc(matchedCarhireEvent.getStcc());
			carhireEvent.setEquipHistDeleteInd("N");
			carhireEvent.setPatronId(matchedCarhireEvent.getPatronId());
			carhireEvent.setDemurrageInd(matchedCarhireEvent.getDemurrageInd());
	
			carhireEvent.setConveyingFlatInitial(matchedCarhireEvent.getConveyingFlatInitial());
			carhireEvent.setConveyingFlatNum(matchedCarhireEvent.getConveyingFlatNum());
			carhireEvent.setActive("Y");
			AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime()))));
			carhireEvent.setServicePeriod(ap);
			// Inherits the matched event's accounting period.
			carhireEvent.setAccountingPeriod(matchedCarhireEvent.getAccountingPeriod());
			carhireEvent.setRwcCode(matchedCarhireEvent.getRwcCode());
			
			carhireEvent.setReclaimCd(matchedCarhireEvent.getReclaimCd());
	
			carhireEvent.setCarHirePaymentCode(matchedCarhireEvent.getCarHirePaymentCode());
			carhireEvent.setWbNum(matchedCarhireEvent.getWbNum());
			carhireEvent.setTrain28(train28);
			carhireEvent.setModifiedBy("System");
			carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			if (stations != null) {
				carhireEvent.setFsac(stations.getId().getFsac());
			}
			carhireEvent.setDdc("N");
			carhireEvent.setProcessedBy("TRAIN28 PROCESS");
		}
		save(carhireEvent);
	}
	
	@Override
	public void saveCarhireEventByTrain28ICR(Train28 train28, Stations stations, CarhireEvent matchedCarhireEvent) {

	    CarhireEvent carhireEvent = new CarhireEvent();
		// ICR mirror of saveCarhireEventByTrain28ICH: report "86" builds from the Train28, other
		// types copy from the matched event.
		if (train28.getReportType().equalsIgnoreCase("86")) {
			// For "86" the responsible road is both origin and move road and the switch road is
			// the interchange road.
			carhireEvent.setOrgRoadmark(train28.getResponsibleRoadmark());
			carhireEvent.setEquipInitial(train28.getEquipInitial());
			carhireEvent.setEquipNum(train28.getEquipNum());
			carhireEvent.setEventTypeCd("ICR");
			carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
			
			if (train28.getStartTimeReliefA() != null) {
				Calendar cal = new GregorianCalendar();
				cal.setTime(train28.getStartTimeReliefA());
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
			}
			
			if (train28.getJunctionSplc() != null) {
				carhireEvent.setSplc(train28.getJunctionSplc());
			}
			carhireEvent.setBadOrderReasonCd(null);
			carhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
			carhireEvent.setTrainIiTransmittedDatetime(null);
			carhireEvent.setReclaimCd(null);
			carhireEvent.setReclaimPool(null);
			carhireEvent.setWaybillId(null);
			carhireEvent.setWbNum(null);
			carhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
			carhireEvent.setStcc(null);
			carhireEvent.setEquipHistDeleteInd("N");
			carhireEvent.setPatronId(null);
			carhireEvent.setDemurrageInd(null);
			carhireEvent.setConveyingFlatNum(null);
			carhireEvent.setConveyingFlatInitial(null);
			carhireEvent.setActive("Y");
			AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime()))));
			carhireEvent.setServicePeriod(ap);
			carhireEvent.setRwcCode(null);
			carhireEvent.setTrain28(train28);
			carhireEvent.setModifiedBy("System");
			carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			if (stations != null) {
				carhireEvent.setFsac(stations.getId().getFsac());
			}
			carhireEvent.setDdc("N");
			carhireEvent.setProcessedBy("TRAIN2886 PROCESS");

		} else {
			carhireEvent.setOrgRoadmark(train28.getResponsibleRoadmark());
			carhireEvent.setEquipInitial(train28.getEquipInitial());
			carhireEvent.setEquipNum(train28.getEquipNum());
			carhireEvent.setEventTypeCd("ICR");
			carhireEvent.setLoadEmptyStatus(matchedCarhireEvent.getLoadEmptyStatus());
			// For other report types the time is start time A truncated, taken when end time A is
			// present.
			if (train28.getEndTimeReliefA() != null) {
				Calendar cal = new GregorianCalendar();
				cal.setTime(train28.getStartTimeReliefA());
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
			}
			
			if (matchedCarhireEvent.getSplc() != null) {
				carhireEvent.setSplc(matchedCarhireEvent.getSplc());
			}
			carhireEvent.setBadOrderReasonCd(matchedCarhireEvent.getBadOrderReasonCd());
			carhireEvent.setMoveRoad(train28.getResponsibleRoadmark());

			carhireEvent.setReclaimPool(matchedCarhireEvent.getReclaimPool());
			carhireEvent.setWaybillId(matchedCarhireEvent.getWaybillId());
			
			if (carhireEvent.getWbNum() != null) {
				carhireEvent.setWbNum(carhireEvent.getWbNum());
			}

			carhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
			carhireEvent.setStcc(matchedCarhireEvent.getStcc());
			carhireEvent.setEquipHistDeleteInd("N");
			carhireEvent.setPatronId(matchedCarhireEvent.getPatronId());
			carhireEvent.setDemurrageInd(matchedCarhireEvent.getDemurrageInd());
			carhireEvent.setConveyingFlatInitial(matchedCarhireEvent.getConveyingFlatInitial());
			carhireEvent.setConveyingFlatNum(matchedCarhireEvent.getConveyingFlatNum());
			carhireEvent.setActive("Y");
			AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime()))));
			carhireEvent.setServicePeriod(ap);
			// As in the ICH builder, the matched event's accounting period is inherited.
			carhireEvent.setAccountingPeriod(matchedCarhireEvent.getAccountingPeriod());
			carhireEvent.setRwcCode(matchedCarhireEvent.getRwcCode());
			carhireEvent.setReclaimCd(matchedCarhireEvent.getReclaimCd());
			carhireEvent.setCarHirePaymentCode(matchedCarhireEvent.getCarHirePaymentCode());
			carhireEvent.setWbNum(matchedCarhireEvent.getWbNum());
			carhireEvent.setTrain28(train28);
			carhireEvent.setModifiedBy("System");
			carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			if (stations != null) {
				carhireEvent.setFsac(stations.getId().getFsac());
			}
			carhireEvent.setDdc("N");
			carhireEvent.setProcessedBy("TRAIN28 PROCESS");
		}
		save(carhireEvent);
	}
	
	@Override
	public void saveCarhireEventByTrain28Inbound(Train28 train28, Stations stations) {

		// Active inbound ICR timed at start time A and built from the Train28 alone, labelled with
		// the RULE15 processor.
		CarhireEvent carhireEvent = new CarhireEvent();

		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICR");
		carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
		if (train28.getStartTimeReliefA() != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		
		if (train28.getJunctionSplc() != null) {
			carhireEvent.setSplc(train28.getJunctionSplc());
		}	
		carhireEvent.setBadOrderReasonCd(null);
		carhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		carhireEvent.setReclaimCd(null);
		carhireEvent.setReclaimPool(null);
		carhireEvent.setWaybillId(null);
		
		carhireEvent.setWbNum(null);
		
		carhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());		
		carhireEvent.setStcc(null);		
		carhireEvent.setEquipHistDeleteInd("N");		
		carhireEvent.setPatronId(null);
		carhireEvent.setDemurrageInd(null);
		carhireEvent.setConveyingFlatNum(null);
		carhireEvent.setConveyingFlatInitial(null);
		carhireEvent.setActive("Y");
		if (train28.getStartTimeReliefA() != null) {
			AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime()))));
			carhireEvent.setServicePeriod(ap);
		}
		
		carhireEvent.setRwcCode(null);
		carhireEvent.setTrain28(train28);
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		carhireEvent.setModifiedBy("System");
		// The RULE15 label marks inbound and outbound rows from these four builders.
		carhireEvent.setProcessedBy("TRAIN28 RULE15");
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		if (stations != null) {
			carhireEvent.setFsac(stations.getId().getFsac());
		}
		save(carhireEvent);
	}	


	@Override
	public void saveCarhireEventByTrain28Inbound(Train28 train28,
			Stations stations, String status) {
		// Same as the two-argument inbound builder, except that the caller chooses the active
		// flag.
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICR");
		carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());

		/* SET EVENT DATETIME */
		if (train28.getStartTimeReliefA() != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}

		if (train28.getJunctionSplc() != null) {
			carhireEvent.setSplc(train28.getJunctionSplc());
		}
		carhireEvent.setBadOrderReasonCd(null);
		carhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		carhireEvent.setReclaimCd(null);
		carhireEvent.setReclaimPool(null);
		carhireEvent.setWaybillId(null);
		carhireEvent.setWbNum(null);
		carhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
		carhireEvent.setStcc(null);
		carhireEvent.setEquipHistDeleteInd("N");
		carhireEvent.setPatronId(null);
		carhireEvent.setDemurrageInd(null);
		carhireEvent.setConveyingFlatNum(null);
		carhireEvent.setConveyingFlatInitial(null);

		// The status is stored as passed, so the caller must supply the flag value expected in the
		// active column.
		carhireEvent.setActive(status);

		if (train28.getStartTimeReliefA() != null) {
			AccountingPeriod ap = new AccountingPeriod(Integer
					.parseInt(ControlGlobalConst.yeardateformatter
							.format(carhireEvent.getEventDatetime())));
			carhireEvent.setServicePeriod(ap);
		}

		carhireEvent.setRwcCode(null);
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		carhireEvent.setTrain28(train28);
		carhireEvent.setModifiedBy("System");
		carhireEvent.setProcessedBy("TRAIN28 RULE15");
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance()
				.getTimeInMillis()));
		if (stations != null) {
			carhireEvent.setFsac(stations.getId().getFsac());
		}
		save(carhireEvent);
	}

	@Override
	public void saveCarhireEventByTrain28Outbound(Train28 train28,
			Stations stations) {
		// Outbound ICH timed at start time A with the B-side load status; the switch road is the
		// move road.
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICH");
		// The status overload below takes the A-side load status instead, so the two outbound
		// builders can differ in load/empty.
		carhireEvent.setLoadEmptyStatus(train28.getBLoadEmptyStatus());

		/* SET EVENT DATETIME */
		if (train28.getStartTimeReliefA() != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}

		if (train28.getJunctionSplc() != null) {
			carhireEvent.setSplc(train28.getJunctionSplc());
		}
		carhireEvent.setBadOrderReasonCd(null);
		carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		carhireEvent.setReclaimCd(null);
		carhireEvent.setReclaimPool(null);
		carhireEvent.setWaybillId(null);
		carhireEvent.setWbNum(null);
		carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
		carhireEvent.setStcc(null);
		carhireEvent.setEquipHistDeleteInd("N");
		carhireEvent.setPatronId(null);
		carhireEvent.setDemurrageInd(null);
		carhireEvent.setConveyingFlatNum(null);
		carhireEvent.setConveyingFlatInitial(null);

		carhireEvent.setActive("Y");

		if (train28.getStartTimeReliefA() != null) {
			AccountingPeriod ap = new AccountingPeriod(Integer
					.parseInt(ControlGlobalConst.yeardateformatter
							.format(carhireEvent.getEventDatetime())));
			carhireEvent.setServicePeriod(ap);
		}

		carhireEvent.setRwcCode(null);
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		carhireEvent.setTrain28(train28);
		carhireEvent.setModifiedBy("System");
		carhireEvent.setProcessedBy("TRAIN28 RULE15");
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance()
				.getTimeInMillis()));
		if (stations != null) {
			carhireEvent.setFsac(stations.getId().getFsac());
		}
		save(carhireEvent);
	}

	@Override
	public void saveCarhireEventByTrain28Outbound(Train28 train28,
			Stations stations, String status) {
		// Outbound ICH with a caller-chosen active flag.
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICH");
		carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());

		/* SET EVENT DATETIME */
		if (train28.getStartTimeReliefA() != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}

		if (train28.getJunctionSplc() != null) {
			carhireEvent.setSplc(train28.getJunctionSplc());
		}
		carhireEvent.setBadOrderReasonCd(null);
		carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		carhireEvent.setReclaimCd(null);
		carhireEvent.setReclaimPool(null);
		carhireEvent.setWaybillId(null);
		carhireEvent.setWbNum(null);
		carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
		carhireEvent.setStcc(null);
		carhireEvent.setEquipHistDeleteInd("N");
		carhireEvent.setPatronId(null);
		carhireEvent.setDemurrageInd(null);
		carhireEvent.setConveyingFlatNum(null);
		carhireEvent.setConveyingFlatInitial(null);

		// Stored as passed, as in the inbound overload.
		carhireEvent.setActive(status);

		if (train28.getStartTimeReliefA() != null) {
			AccountingPeriod ap = new AccountingPeriod(Integer
					.parseInt(ControlGlobalConst.yeardateformatter
							.format(carhireEvent.getEventDatetime())));
			carhireEvent.setServicePeriod(ap);
		}

		carhireEvent.setRwcCode(null);
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		carhireEvent.setTrain28(train28);
		carhireEvent.setModifiedBy("System");
		carhireEvent.setProcessedBy("TRAIN28 RULE15");
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance()
				.getTimeInMillis()));

		if (stations != null) {
			carhireEvent.setFsac(stations.getId().getFsac());
		}
		save(carhireEvent);
	}

	@Override
	public void updateCarhireEventAsInActiveByRange(
			CarhireEvent matchedCarhireICR, CarhireEvent matchedCarhireICH,
			Train28 train28) {

		// Inactivate all carhire events within the range of the matching inbound ICR and outbound ICH events
		List<CarhireEvent> eventList = carhireEventDao.getCarhireEventAsInActiveByRange(matchedCarhireICR, matchedCarhireICH);
		// Every event the DAO returns for the range is inactivated, including the two bounding
		// events if the query returns them.
		for (CarhireEvent matchedEvent : eventList) {
			matchedEvent.setModifiedBy("System");
			matchedEvent.setProcessedBy("TRAIN28 PROCESS");
			matchedEvent.setModifiedDatetime(new Timestamp(Calendar
					.getInstance().getTimeInMillis()));

			matchedEvent.setTrain28(train28);
			matchedEvent.setActive("N");
			updateAll(matchedEvent);
		}
	}

	@Override
	public void updateCarhireEventAsInActiveByRangeNotICRICH(
			CarhireEvent matchedCarhireICR, CarhireEvent matchedCarhireICH,
			Train28 train28) {

		// Like the method above, but keeps any ICR or ICH in the range and any event at either
		// bound's exact time.
		List<CarhireEvent> eventList = carhireEventDao.getCarhireEventAsInActiveByRange(matchedCarhireICR, matchedCarhireICH);
		for (CarhireEvent matchedEvent : eventList) {
			// Example: for bounds ICR 08:00 and ICH 16:00, a RLO at 12:00 is inactivated, while an
			// ICR at 12:00 or any event at 16:00 is kept.
			if (matchedEvent.getEventTypeCd().equals("ICR")	|| matchedEvent.getEventDatetime().equals(matchedCarhireICR.getEventDatetime()) 
				|| matchedEvent.getEventTypeCd().equals("ICH")
				|| matchedEvent.getEventDatetime().equals(matchedCarhireICH.getEventDatetime())) {
				continue;
			}
			matchedEvent.setModifiedBy("System");
			matchedEvent.setProcessedBy("TRAIN28 PROCESS");
			matchedEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));

			matchedEvent.setTrain28(train28);
			matchedEvent.setActive("N");
			updateAll(matchedEvent);
		}
	}

	@Override
	public Date railCarReceiptEvent(Train69 train69) {
		// Receipt lookup passes "ICR" then "ICH"; the delivery lookups pass them swapped. Only the
		// first row the DAO returns is used.
		ArrayList arrayList = (ArrayList) carhireEventDao.railCarReceiptORDeliveryEvent(train69, "ICR", "ICH");
		// Returns null when the list is null or empty or the first row has no event time.
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0);
			if(carhireEvent != null && carhireEvent.getEventDatetime() != null){
				return carhireEvent.getEventDatetime();
				}else{
					return null;
				}
			}else{
				return null;
			}
	}

	@Override
	public Date railCarReceiptEvent(Train28 train28) {
		ArrayList arrayList = (ArrayList) carhireEventDao.railCarReceiptORDeliveryEvent(train28, "ICR", "ICH");
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0);
			if(carhireEvent != null && carhireEvent.getEventDatetime() != null){
				return carhireEvent.getEventDatetime();
				}else{
					return null;
				}
			}else{
				return null;
			}
	}

	/**
	 * Pass-throughs; the inactiveFromDate flag and the exclusive variant differ only in the DAO's
	 * range condition.
	 */
	@Override
	public List getActiveEventByDateRange(CarhireEvent carhireEvent,
			Date fromDate, Date toDate, boolean inactiveFromDate) {
		return carhireEventDao.getActiveEventByDateRange(carhireEvent, fromDate, toDate, inactiveFromDate);
	}

	@Override
	public List getActiveEventByDateRangeExclusive(CarhireEvent carhireEvent,
			Date fromDate, Date toDate) {
		return carhireEventDao.getActiveEventByDateRangeExclusive(carhireEvent, fromDate, toDate);
	}


	@Override
	public Date railCarDelivaryEvent(Train69 train69) {
		// For outbound the event type parameters are swapped
		List<CarhireEvent> arrayList = carhireEventDao.railCarReceiptORDeliveryEvent(train69, "ICH", "ICR");
		// Same first-row rule as the receipt lookup, with the event types swapped.
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0);
			if(carhireEvent != null && carhireEvent.getEventDatetime() != null){
				return carhireEvent.getEventDatetime();
				}else{
					return null;
				}
			}else{
				return null;
				}
	}

	@Override
	public Date railCarDelivaryEvent(Train28 train28) {
		ArrayList arrayList = (ArrayList) carhireEventDao.railCarReceiptORDeliveryEvent(train28, "ICH", "ICR");
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0);
			if(carhireEvent != null && carhireEvent.getEventDatetime() != null){
				return carhireEvent.getEventDatetime();
				}else{
					return null;
				}
			}else{
				return null;
				}
		}
	
	@Override
	public CarhireEvent railCarDelivaryCarhireEvent(Train28 train28) {
		// For outbound the event type parameters are swapped
		ArrayList arrayList = (ArrayList) carhireEventDao.railCarReceiptORDeliveryEvent(train28, "ICH", "ICR");
		// Returns the whole first event rather than its time, and null when that event has no
		// time.
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0);
			if(carhireEvent != null && carhireEvent.getEventDatetime() != null){
				return carhireEvent;
				}else{
					return null;
				}
			}else{
				return null;
			}
	}

	@Override
	public CarhireEvent railCarReceiptCarhireEvent(Train28 train28) {
		ArrayList arrayList = (ArrayList) carhireEventDao.railCarReceiptORDeliveryEvent(train28, "ICR", "ICH");
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0);
			if(carhireEvent != null && carhireEvent.getEventDatetime() != null){
				return carhireEvent;
				}else{
					return null;
				}
			}else{
				return null;
				}
	}

	
	/**
	 * Finds the first active ICR event for the equipment, based on the reported data of the Train69.
	 ****/

	@Override
	public Date railCarReceiptEventUsingReported(Train69 train69) {
		// Same first-row rule as railCarReceiptEvent, but the DAO matches on the reported Train69
		// data.
		List<CarhireEvent> arrayList = carhireEventDao.railCarReceiptORDeliveryEventUsingReported(train69, "ICR", "ICH");
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0);
			if (carhireEvent != null && carhireEvent.getEventDatetime() != null) {
				return carhireEvent.getEventDatetime();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}


	@Override
	public Date railCarDelivaryEventUsingReported(Train69 train69) {
		ArrayList arrayList = (ArrayList) carhireEventDao.railCarReceiptORDeliveryEventUsingReported(train69, "ICH", "ICR");
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0); // NOTE:
																			// MIGHT
																			// BE
																			// MORE
																			// THAN
																			// 1
																			// RECORDS
			if (carhireEvent != null && carhireEvent.getEventDatetime() != null) {
				return carhireEvent.getEventDatetime();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	public Date maxICHEventUsingReported(Train69 train69) {
		// The DAO orders the maximum first; only element 0 is read.
		ArrayList arrayList = (ArrayList) carhireEventDao.getMaxICHEventUsingReported(train69);
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0); // NOTE:
																			// MIGHT
																			// BE
																			// MORE
																			// THAN
																			// 1
																			// RECORDS
			if (carhireEvent != null && carhireEvent.getEventDatetime() != null) {
				return carhireEvent.getEventDatetime();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	public Date maxICREventUsingReported(Train69 train69) {
		ArrayList arrayList = (ArrayList) carhireEventDao.getMaxICREventUsingReported(train69);
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0); // NOTE:
																			// MIGHT
																			// BE
																			// MORE
																			// THAN
																			// 1
																			// RECORDS
			if (carhireEvent != null && carhireEvent.getEventDatetime() != null) {
				return carhireEvent.getEventDatetime();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/* Inactivates the active events between the Train69 reported/LCS time and the rail car event, returning the inactivated ICR/ICH event if any */
	@Override
	public CarhireEvent getInactiveEventByDateRange(Date fromDate, Date toDate,	Train69 train69, Date railCarEvent, int rulenum, String recepitDelivery, String lcs_reported, String icr_ich, 
													Map<String, ArrayList<Integer>> roadOpenServiceMap) {
		// Stays false unless the message falls after the rail car event.
		boolean inactiveFromDate = false;
		// "R" compares the reported time and "L" the LCS time with the rail car event; any other
		// code keeps the caller's dates. Equal times match neither branch, so the caller's dates
		// are kept then too.
		if (lcs_reported.equalsIgnoreCase("R")) {
			// Example: reported 10:00 with a rail car event at 12:00 gives the range 10:00 to
			// 12:00 with inactiveFromDate false; reported 14:00 gives 12:00 to 14:00 with
			// inactiveFromDate true.
			if(train69.getReportedDatetime().before(railCarEvent)) {
				log.info("Case 1: Reported Message that occurs before the  " + recepitDelivery + " Rule #" + rulenum);
				fromDate = train69.getReportedDatetime();
				toDate = railCarEvent;
				inactiveFromDate = false;
				log.info(" fromDate  ReportedDatetime       --> "	+ fromDate);
				log.info(" toDate   " + recepitDelivery + "    --> " + toDate);
			}
			else if (train69.getReportedDatetime().after(railCarEvent)) {
				log.info("Case 3: Reported  Message that occurs after the  " + recepitDelivery + " Rule  #" + rulenum);
				fromDate = railCarEvent;
				toDate = train69.getReportedDatetime();
				inactiveFromDate = true;
				log.info(" fromDate   " + recepitDelivery + " --> " + fromDate);
				log.info(" toDate     ReportedDatetime      --> " + toDate);
			}
		} else if (lcs_reported.equalsIgnoreCase("L")) {
		if (train69.getLcsDatetime().before(railCarEvent)) {
				log.info("Case 1: Lcs Message that occurs before the  "+ recepitDelivery + " Rule #" + rulenum);
				fromDate = train69.getLcsDatetime();
				toDate = railCarEvent;
				inactiveFromDate = false;
				log.info(" fromDate  LcsDatetime       --> "+ fromDate);
				log.info(" toDate   " + recepitDelivery + "    --> "+ toDate);
			} else if (train69.getLcsDatetime().after(railCarEvent)) {
				log.info("Case 3: Lcs  Message that occurs after the  "	+ recepitDelivery + " Rule  #" + rulenum);
				fromDate = railCarEvent;
				toDate = train69.getLcsDatetime();
				inactiveFromDate = true;
				log.info(" fromDate   " + recepitDelivery + " --> "+ fromDate);
				log.info(" toDate     LcsDatetime      --> " + toDate);
			}
		}
		 // A probe carrying only road, equipment number and initial; the DAO uses it to select the
		 // car's active events.
		 CarhireEvent event = new CarhireEvent();
		 event.setOrgRoadmark(train69.getDestSubaddr()); 
		 event.setEquipNum(train69.getEquipNum());
		 event.setEquipInitial(train69.getEquipInitial());
		 CarhireEvent matchedcarhire_icr_ich = null;
			// With no usable range nothing is read or changed and null is returned.
			if (fromDate != null && toDate != null) {
				log.info("Inactivation");
				List<CarhireEvent> activecarhireEvent = getActiveEventByDateRange(event, fromDate,
						toDate, inactiveFromDate);
				boolean inactivate = true;
				// First pass, no writes: an event of the requested type whose service year is not
				// in the road's open list aborts the whole call, and any event with an LCS type
				// blocks inactivation.
				for (CarhireEvent ce : activecarhireEvent) {
					// roadOpenServiceMap must hold the destination road; a missing key makes get
					// return null and contains throw.
					if (ce.getEventTypeCd().equalsIgnoreCase(icr_ich)
							&& icr_ich.equals("ICR")
							&& !roadOpenServiceMap.get(train69.getDestSubaddr()).contains(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(ce.getEventDatetime())))) {
						// Nothing has been inactivated yet, so this returns null and leaves every
						// event active.
						return matchedcarhire_icr_ich;
					} else if (ce.getEventTypeCd().equalsIgnoreCase(icr_ich)
							&& icr_ich.equals("ICH")
							&& !roadOpenServiceMap.get(train69.getDestSubaddr()).contains(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(ce.getEventDatetime())))) {
							return matchedcarhire_icr_ich;
					}
					if (ce.getLcsTypeCd() != null) {
						inactivate = false;

					}
			 }
				// Only reached when no event in the range carries an LCS type; events whose year
				// is not open for the road are skipped.
				if (inactivate) {
					log.info("Inactivating .....................");				
					for (CarhireEvent ce : activecarhireEvent) {
						if(roadOpenServiceMap.get(train69.getDestSubaddr()).contains(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(ce.getEventDatetime())))){
							log.info(" EquipMovementId  |-> "+ce.getEquipMovementId());
							log.info(" EventDatetime    |-> "+ce.getEventDatetime());
							log.info(" EventTypeCd      |-> "+ce.getEventTypeCd());
							ce.setActive("N");
							ce.setModifiedDatetime(new Timestamp((new Date()).getTime()));
							ce.setModifiedBy("TRAIN69("+ train69.getDataTypeCd()+ "-"+ train69.getDecisionRule()+ ") PROCESS");
							// When several events match the requested type, the last one in DAO
							// order is returned.
							if(ce.getEventTypeCd().equalsIgnoreCase(icr_ich))
								matchedcarhire_icr_ich = ce;
							ce.setProcessedBy("TRAIN69 PROCESS");
							updateAll(ce);
							log.info("Done !");
						}
				}
			} else {
					log.info("No Inactivating .....................");
			}
		}
			return matchedcarhire_icr_ich;
	}





	@Override
	public CarhireEvent getInactiveEventByDateRangeAndgetICH(Train69 train69, Date fromDate, Date toDate, boolean inactiveFromDate) {
		// Inactivates every active event in the range without any year or LCS checks and returns
		// the last ICH among them, or null.
		CarhireEvent event=new CarhireEvent();
		event.setOrgRoadmark(train69.getDestSubaddr());
		event.setEquipNum(train69.getEquipNum());
		event.setEquipInitial(train69.getEquipInitial());
		CarhireEvent matchedcarhireICH=null;
		if(fromDate!=null && toDate!=null){
			log.info("Inactivation");
			List<CarhireEvent>activecarhireEvent = getActiveEventByDateRange(event, fromDate, toDate,inactiveFromDate);
			for(CarhireEvent ce: activecarhireEvent){
				log.info(" EquipMovementId  |-> "+ce.getEquipMovementId());
				log.info(" EventDatetime    |-> "+ce.getEventDatetime());
				log.info(" EventTypeCd      |-> "+ce.getEventTypeCd());
				// modifiedBy is not changed here; updateAll only refreshes the time.
				ce.setActive("N");
				if(ce.getEventTypeCd().equalsIgnoreCase("ICH")){
					matchedcarhireICH=ce;
				}
				ce.setProcessedBy("TRAIN69 PROCESS");
				updateAll(ce);
				log.info("Done !");
			}
		}
		return matchedcarhireICH;
	}

	@Override
	public CarhireEvent getInactiveEventByDateRangeAndgetICR(Train69 train69, Date fromDate, Date toDate, boolean inactiveFromDate) {
		// ICR twin of the method above: same unconditional inactivation, returning the last ICR.
		CarhireEvent event=new CarhireEvent();
		event.setOrgRoadmark(train69.getDestSubaddr());
		event.setEquipNum(train69.getEquipNum());
		event.setEquipInitial(train69.getEquipInitial());
		CarhireEvent matchedcarhireICR=null;
		if(fromDate!=null && toDate!=null){
			log.info("Inactivation");
			List<CarhireEvent>activecarhireEvent = getActiveEventByDateRange(event, fromDate, toDate,inactiveFromDate);
			for(CarhireEvent ce: activecarhireEvent){
				log.info(" EquipMovementId  |-> "+ce.getEquipMovementId());
				log.info(" EventDatetime    |-> "+ce.getEventDatetime());
				log.info(" EventTypeCd      |-> "+ce.getEventTypeCd());
				ce.setActive("N");
				if(ce.getEventTypeCd().equalsIgnoreCase("ICR")){
					matchedcarhireICR=ce;
				}
				ce.setProcessedBy("TRAIN69 PROCESS");
				updateAll(ce);
				log.info("Done !");
			}
		}
		return matchedcarhireICR;
	}


		@Override
	public boolean getTOLStatus(CarhireEvent carhireEvent) {

		return carhireEventDao.getTOLStatus(carhireEvent);
	}

	@Override
	public void getInactiveDDCTEventByDateRange(CarhireEvent matchedcarhire) {

		// Without an earlier DDCT ICH for this event nothing is changed.
		CarhireEvent carhireEventPreviouseDDCTICH=carhireEventDao.findPreviouseDDCTICH(matchedcarhire);

		if(carhireEventPreviouseDDCTICH!=null){
			log.info("Inactivation");
			// Widens the range to whole seconds: a previous ICH at 08:00:00 and a match at
			// 09:30:00 give 08:00:00.000 to 09:30:00.999.
			Calendar fromDtm=Calendar.getInstance();
			fromDtm.setTime(carhireEventPreviouseDDCTICH.getEventDatetime());
			fromDtm.set(Calendar.MILLISECOND, 0);
			Calendar toDtm=Calendar.getInstance();
			toDtm.setTime(matchedcarhire.getEventDatetime());
			toDtm.set(Calendar.MILLISECOND, 999);

			List<CarhireEvent>activecarhireEvent=getActiveEventByDateRangeInclusive(matchedcarhire, fromDtm.getTime(), toDtm.getTime());
			for(CarhireEvent ce: activecarhireEvent){

				// ICR and ICH events at exactly either bound are kept; every other event in the
				// range, including an ICR or ICH strictly inside it, is inactivated.
				if((ce.getEventTypeCd().equals("ICR") || ce.getEventTypeCd().equals("ICH"))  //not to be inactive these events..
						&& (ce.getEventDatetime().compareTo(carhireEventPreviouseDDCTICH.getEventDatetime())==0 || ce.getEventDatetime().compareTo(matchedcarhire.getEventDatetime())==0)){
					continue;
				}

				log.info(" EquipMovementId  |-> "+ce.getEquipMovementId());
				log.info(" EventDatetime    |-> "+ce.getEventDatetime());
				log.info(" EventTypeCd      |-> "+ce.getEventTypeCd());
				ce.setActive("N");
				ce.setProcessedBy("DDCT PROCESS");

				updateAll(ce);
				log.info("Done !");
			}
		}
	}

	private List<CarhireEvent> getActiveEventByDateRangeInclusive(CarhireEvent matchedcarhire, Date eventDatetime, Date eventDatetime1) {
		return carhireEventDao.getActiveEventByDateRangeInclusive(matchedcarhire,eventDatetime,eventDatetime1);
	}

	@Override
	public String getOwnerMark(CarhireEvent carhireEvent) {
		// Keyed on equipment initial and event time; the first element is cast to String and null
		// is returned when the DAO finds nothing.
		List arrayList = carhireEventDao.getOwnerMark(carhireEvent.getEquipInitial(),carhireEvent.getEventDatetime());
		if(arrayList != null && arrayList.size()>0){
			return (String)arrayList.get(0);
		}
		return null;
	}

	/**
	 * Event-returning variants of the reported lookups; the Active_OR_Inactive one lets the DAO
	 * also return inactive rows.
	 */
	@Override
	public CarhireEvent getRailCarReceiptEventUsingReported(Train69 train69) {
		List<CarhireEvent> arrayList = carhireEventDao.railCarReceiptORDeliveryEventUsingReported(train69, "ICR", "ICH");
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0);
			if (carhireEvent != null	&& carhireEvent.getEventDatetime() != null) {
				return carhireEvent;
			}
		}
		return null;
	}

	@Override
	public CarhireEvent getRailCarReceiptEventUsingReportedActive_OR_Inactive(Train69 train69) {

		List<CarhireEvent> arrayList = carhireEventDao.railCarReceiptORDeliveryEventUsingReportedActive_OR_Inactive(train69, "ICR", "ICH");
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0);
			if (carhireEvent != null && carhireEvent.getEventDatetime() != null) {
				return carhireEvent;
			}
		}
		return null;
	}

	@Override
	public CarhireEvent getRailCarDeliveryEventUsingReported(Train69 train69) {
		List<CarhireEvent> arrayList = carhireEventDao.railCarReceiptORDeliveryEventUsingReported(train69, "ICH", "ICR");
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0);
			if (carhireEvent != null && carhireEvent.getEventDatetime() != null) {
				return carhireEvent;
			}
		}
		return null;
	}

	@Override
	public void executeNonCommandHaulage(String[] args) {

		// User arguments can restrict the run to named roads; an empty argument list keeps every
		// non-command haulage road.
		List<UserArgs> userArgList=getUserArguments(args);
		List<ControlParameters> controlParameters = controlDao.getRoadsNonCommandHaulage();

		controlParameters = getActualRoadList(controlParameters, userArgList);

		for (ControlParameters road : controlParameters) {
			try{
				log.info("Road Name ="+road.getId().getOrgRoadmark());
				List<SuppressHaulage> masterRecordList=controlDao.getHaulageSuppressMasterRecords(road);
				log.info("Master Records  count="+masterRecordList.size());
				// A road without master records is skipped before its events are loaded.
				if(masterRecordList.isEmpty()) continue;


				// The DAO rows are expected in car and time order, since getCarhireEventsAsTrips
				// groups consecutive rows.
				List<CarhireEventForSuppressHaulage> carhireEventList=carhireEventDao.findCarhireEventForNonCMDHaulageSuppress(road.getId().getOrgRoadmark(),userArgList);
				log.info("carhireEventList size="+carhireEventList.size());
				List<TripClassForNonCMDSuppresHaulage> tripList=getCarhireEventsAsTrips(carhireEventList);

				log.info("trips count="+tripList.size());
				// Each trip is tagged by at most one master record; the changes are made on the
				// event objects.
				for(TripClassForNonCMDSuppresHaulage trip: tripList){
					applySuppressHaulage(trip,masterRecordList);
				}

			}catch (Exception e) {
				// A failure stops only the current road: it is logged and mailed, and the loop
				// continues with the next road.
				log.error(e.getMessage(),e);
				Util.sendMail("ERROR IN SUPPRES AND HAUALGE PROCESS FOR NON  CMD",e.getMessage()+ " road ="+road);
			}
		}
	}


	private void applySuppressHaulage(TripClassForNonCMDSuppresHaulage trip,List<SuppressHaulage>masterRecords) {

		// Empty trips, such as the one opened after a closing ICH, and trips already marked as
		// suppress or haulage are left alone.
		if(trip.isTripEmpty()) return;

		if(trip.isSuppressOrHaualge()){
			log.info("Trip  is haulage");
			return;
		}
		// All criteria are tested against the first event of the trip's first cycle.
		CarhireEventForSuppressHaulage event =((CycleClassForNonCMDSuppresHaulage) trip.getCycleList().get(0)).getBegEvent();
		// Master records are tried in list order, and the break at the end stops after the first
		// record whose criteria match.
		for(int i=0;i<masterRecords.size();i++){
			SuppressHaulage masterRec=masterRecords.get(i);

			// A null criterion matches anything; a criteria begin event other than ICR or ICH
			// leaves every flag false, so that record never matches.
			boolean isFsacOK=false,isPatronIdOk=false,isAddTypeOk=false,isStccOk=false,isStatusOk=false,isCarTypeCdOk=false,isInterchangeRdOk=false;
			if(masterRec.getCriteriaBegEvent().equals("ICR")){
				if(masterRec.getCriteriaBegStatus()==null || masterRec.getCriteriaBegStatus().equals(event.getIcrEventStatus())){
					isStatusOk=true;
				}
				// FSACs are compared as five-digit zero-padded numbers, so "1234" matches "01234";
				// a non-numeric FSAC makes parseInt throw, which ends the road in the caller's
				// catch.
				if(masterRec.getCriteriaFsac()==null || String.format("%05d",Integer.parseInt(masterRec.getCriteriaFsac())).equals(event.getIcrFSAC()!=null? String.format("%05d",Integer.parseInt(event.getIcrFSAC())) : null )){
					isFsacOK=true;
				}
				if(masterRec.getCriteriaPatronId()==null || masterRec.getCriteriaPatronId().equals(event.getIcrPatronID())){
					isPatronIdOk=true;
				}
				// Address type matches when the event's value contains the criterion; STCC and car
				// type match by prefix, e.g. criterion "20" matches STCC "2041110".
				if(masterRec.getCriteriaPatronAddrType()==null || (event.getIcrPatronAddreType()!=null && event.getIcrPatronAddreType().contains(masterRec.getCriteriaPatronAddrType()))){
					isAddTypeOk=true;
				}
				if(masterRec.getCriteriaStcc()==null || (event.getIcrSTCC()!=null && event.getIcrSTCC().startsWith(masterRec.getCriteriaStcc()) )
						){
					isStccOk=true;
				}
				if(masterRec.getCriteriaCarTypeCd()==null || (event.getCriteriaCarTypeCd()!=null && event.getCriteriaCarTypeCd().startsWith(  masterRec.getCriteriaCarTypeCd()  ) )
						){
					isCarTypeCdOk=true;
				}


				if(masterRec.getCriteriaICRInterchangeRoad()==null || masterRec.getCriteriaICRInterchangeRoad().equals(event.getIcrInterchangeRD())){
					isInterchangeRdOk=true;
				}
			}else if(masterRec.getCriteriaBegEvent().equals("ICH")){
				// The ICH branch tests the same criteria against the ICH-side fields of the event.
				if(masterRec.getCriteriaBegStatus()==null || masterRec.getCriteriaBegStatus().equals(event.getIchEventStatus())){
					isStatusOk=true;
				}
				if(masterRec.getCriteriaFsac()==null || String.format("%05d",Integer.parseInt(masterRec.getCriteriaFsac())).equals(event.getIchFSAC()!=null? String.format("%05d",Integer.parseInt(event.getIchFSAC())) : null )){
					isFsacOK=true;
				}
				if(masterRec.getCriteriaPatronId()==null || masterRec.getCriteriaPatronId().equals(event.getIchPatronID())){
					isPatronIdOk=true;
				}
				if(masterRec.getCriteriaPatronAddrType()==null || (event.getIchPatronAddreType()!=null && event.getIchPatronAddreType().contains(masterRec.getCriteriaPatronAddrType())   ) ){
					isAddTypeOk=true;
				}
				if(masterRec.getCriteriaStcc()==null || (event.getIchSTCC()!=null && event.getIchSTCC().startsWith(masterRec.getCriteriaStcc()) )){
					isStccOk=true;
				}
				if(masterRec.getCriteriaCarTypeCd()==null || (event.getCriteriaCarTypeCd()!=null && event.getCriteriaCarTypeCd().startsWith(  masterRec.getCriteriaCarTypeCd()  ) )
						){
					isCarTypeCdOk=true;
				}
				if(masterRec.getCriteriaICHInterchangeRoad()==null || masterRec.getCriteriaICHInterchangeRoad().equals(event.getIchInterchangeRD())){
					isInterchangeRdOk=true;
				}
			}

			if(isFsacOK && isPatronIdOk && isAddTypeOk && isStccOk && isStatusOk && isCarTypeCdOk && isInterchangeRdOk){
				log.info(" Criteria    Matched ");

			}else{
				log.info(" Criteria  not Matched ");
				continue;
			}
			// The calc begin and end events decide where tagging starts and stops within the trip.
			String masterRecBegEvent=masterRec.getCalcBegEvent();
			String masterRecEndEvent=masterRec.getCalcEndEvent();

			boolean matchingStarted=false,matchingStopped=false;


			// Each event is tested in trip order; events outside the master record's period window
			// are skipped but still get the trip-wide STOPPED flag below if matching stops.
			for(CarhireEventForSuppressHaulage currentEvent :trip.getEventList() ){

				// only events whose service period lies within the master record's effective/expiration periods are considered
				if((masterRec.getEffectivePeriod().equals(currentEvent.getServicePeriod())||(masterRec.getEffectivePeriod().intValue() < currentEvent.getServicePeriod().intValue()))
						&& (masterRec.getExpirationPeriod().equals(currentEvent.getServicePeriod())|| masterRec.getExpirationPeriod().intValue() > currentEvent.getServicePeriod().intValue())){


					// Once a stop is reached, or an event already carries STOPPED, every later
					// in-window event is flagged STOPPED and gets no code.
					if( matchingStopped || (currentEvent.getSuppressHaulageFlag()!=null && currentEvent.getSuppressHaulageFlag().equals("STOPPED"))){
						currentEvent.setSuppressHaulageFlag("STOPPED");
						matchingStopped=true;
						continue;
					}

					// With an ICR begin event every event not of the end type is tagged: the
					// payment code is the first letter of the suppress/haulage value, and haulage
					// is set unless that letter is the suppress indicator.
					if( masterRecBegEvent.equals("ICR")  && !currentEvent.getEventTypeCd().equals(masterRecEndEvent)){
						currentEvent.setCarHirePaymentCode(masterRec.getSuppressOrHaulage().charAt(0));
						if(masterRec.getSuppressOrHaulage().charAt(0) != ControlGlobalConst.SUPPRESS_INDICATOR.charValue()){
							currentEvent.setHaulage("Y");
						}
						currentEvent.setSuppressHaulageFlag("CONTINUE");
						matchingStarted=true;
					}else if( masterRecBegEvent.equals(currentEvent.getEventTypeCd())){
						// With another begin event, tagging starts at the first event of that
						// type.
						currentEvent.setCarHirePaymentCode(masterRec.getSuppressOrHaulage().charAt(0));
						if(masterRec.getSuppressOrHaulage().charAt(0) != ControlGlobalConst.SUPPRESS_INDICATOR.charValue()){
							currentEvent.setHaulage("Y");
						}
						currentEvent.setSuppressHaulageFlag("CONTINUE");
						matchingStarted=true;
					}else if(masterRecEndEvent.equals(currentEvent.getEventTypeCd())  ){
						// The end event stops matching; it gets the code too unless it is an RMT
						// or RLO.
						if(!currentEvent.getEventTypeCd().equals("RMT") && !currentEvent.getEventTypeCd().equals("RLO")){
							currentEvent.setCarHirePaymentCode(masterRec.getSuppressOrHaulage().charAt(0));
							if(masterRec.getSuppressOrHaulage().charAt(0) != ControlGlobalConst.SUPPRESS_INDICATOR.charValue()){
								currentEvent.setHaulage("Y");
							}
						}
						currentEvent.setSuppressHaulageFlag("STOPPED");
						matchingStopped=true;
					}else if(currentEvent.getEventTypeCd().equals("ICH") ){
						// An ICH stops matching without receiving the code.
						currentEvent.setSuppressHaulageFlag("STOPPED");
						matchingStopped=true;
					}else if(matchingStarted){
						// Events between the start and the stop inherit the code.
						currentEvent.setCarHirePaymentCode(masterRec.getSuppressOrHaulage().charAt(0));
						if(masterRec.getSuppressOrHaulage().charAt(0) != ControlGlobalConst.SUPPRESS_INDICATOR.charValue()){
							currentEvent.setHaulage("Y");
						}
						currentEvent.setSuppressHaulageFlag("CONTINUE");
					}else if(matchingStopped) {
						currentEvent.setSuppressHaulageFlag("STOPPED");
					}
				}
			}
			// A stop anywhere marks every event of the trip STOPPED, including events outside the
			// window.
			if(matchingStopped){
				for( CarhireEventForSuppressHaulage eventTemp :trip.getEventList()){
					eventTemp.setSuppressHaulageFlag("STOPPED");
				}
			}

			// Reached only after a matching record, so later master records are not tried for this
			// trip.
			break;
		}
	}


	// Groups the events into trips per car; a new cycle starts on a change of service period or load/empty status, and an ICH event closes the trip.
	private List<TripClassForNonCMDSuppresHaulage> getCarhireEventsAsTrips(List<CarhireEventForSuppressHaulage> carhireEventList) {
		// Trips hold cycles, and both hold events.
		List<TripClassForNonCMDSuppresHaulage> trips=new ArrayList<TripClassForNonCMDSuppresHaulage>();
		TripClassForNonCMDSuppresHaulage trip=null;
		CycleClassForNonCMDSuppresHaulage cycle=null;
		// The previous event's car key; the first event is handled separately through i == 0.
		String pastKey="";
		Integer servicePeiod=0;
		String loadEmptyStatus="";
		for(int i=0 ;i <carhireEventList.size();i++){
			CarhireEventForSuppressHaulage currentEvent=carhireEventList.get(i);
			// The key is equipment initial followed by number, e.g. "ABCX" and "1234" give
			// "ABCX1234".
			String currentKey=currentEvent.getEquipInitial()+currentEvent.getEquipNum();
			// The first event opens the first trip and cycle.
			if(i==0){
				servicePeiod=currentEvent.getServicePeriod();
				loadEmptyStatus=currentEvent.getLoadEmptyStatus();
				cycle=new CycleClassForNonCMDSuppresHaulage();
				cycle.addToEventList(currentEvent);

				trip=new TripClassForNonCMDSuppresHaulage();
				trip.addToCycleList(cycle);
				trip.addToEventList(currentEvent);
				trips.add(trip);
			}
			else if(!currentKey.equals(pastKey)){
				// A new car always starts a new trip with a new cycle.
				servicePeiod=currentEvent.getServicePeriod();
				loadEmptyStatus=currentEvent.getLoadEmptyStatus();
				cycle=new CycleClassForNonCMDSuppresHaulage();
				cycle.addToEventList(currentEvent);

				trip=new TripClassForNonCMDSuppresHaulage();
				trip.addToEventList(currentEvent);
				trip.addToCycleList(cycle);
				trips.add(trip);
			}else if(!servicePeiod.equals(currentEvent.getServicePeriod())){
				// A service period change inside the same car starts a new cycle but keeps the
				// trip; this test comes before the ICH test, so such an ICH does not close the
				// trip.
				cycle=new CycleClassForNonCMDSuppresHaulage();
				cycle.addToEventList(currentEvent);

				servicePeiod=currentEvent.getServicePeriod();
				loadEmptyStatus=currentEvent.getLoadEmptyStatus();

				trip.addToEventList(currentEvent);
				trip.addToCycleList(cycle);
			}else if(!loadEmptyStatus.equals(currentEvent.getLoadEmptyStatus())){
				// A load/empty change likewise only starts a new cycle.
				cycle=new CycleClassForNonCMDSuppresHaulage();
				cycle.addToEventList(currentEvent);

				loadEmptyStatus=currentEvent.getLoadEmptyStatus();

				trip.addToEventList(currentEvent);
				trip.addToCycleList(cycle);
			}else if(currentEvent.getEventTypeCd().equals("ICH")){
				// An ICH that keeps period and status closes its cycle and trip, then opens an
				// empty trip that the next event of the same car fills. An ICH at the end of the
				// list therefore leaves a trailing trip with no events.
				cycle.addToEventList(currentEvent);
				trip.addToEventList(currentEvent);

				cycle=new CycleClassForNonCMDSuppresHaulage();
				trip=new TripClassForNonCMDSuppresHaulage();
				trip.addToCycleList(cycle);
				trips.add(trip);

			}else{
				cycle.addToEventList(currentEvent);
				trip.addToEventList(currentEvent);
			}
			// Updated after every event, so the car key always refers to the previous row.
			pastKey=currentKey;
		}

		return trips;
	}

	/**
	 * Turns each non-blank argument into a UserArgs with up to four space-separated fields: road,
	 * equipment initial, equipment number and service period.
	 */
	private List<UserArgs> getUserArguments(String[] args) {
		List<UserArgs> userArgses = new ArrayList<UserArgs>();
		log.info("args length="+args.length);
		for(int i=0;i<args.length;i++){
			log.info("args["+i+"]="+args[i]);
			if(args[i]==null || args[i].trim().equals("")){
				log.info(" **(found an empty line, please don't do this next time )");
				continue;
			}
			// Runs of two or more spaces collapse to one, so "ABC  XYZ 123" gives road ABC,
			// initial XYZ and number 123, with the service period left unset.
			String[] split = args[i].trim().replaceAll(" {2,}", " ").split(" ");
			UserArgs ua=new UserArgs();
			if(split.length>=1){
				ua.setRoad(split[0].trim());
			}
			if(split.length>=2){
				ua.setEquipInit(split[1].trim());
			}
			if(split.length>=3){
				ua.setEquipNum(split[2].trim());
			}
			if(split.length>=4){
				ua.setServicePeriod(split[3].trim());
			}
			userArgses.add(ua);
		}
		log.info("User Arguments = "+userArgses);

		return userArgses;
	}




  /**
   * With user arguments, keeps only the named roads in argument order, the first matching
   * parameter per argument; names with no matching parameter are dropped and a repeated name is
   * kept twice.
   */
  private List<ControlParameters> getActualRoadList(
      List<ControlParameters> controlParameters,
      List<UserArgs> userArgses) {
    // No arguments means every road in the control parameters is processed.
    if (userArgses.size()>0) {
      List<ControlParameters> controlParametersTemp = new ArrayList<ControlParameters>();
      for (int i =0;i<userArgses.size();i++) {
        for (int j =0;j<controlParameters.size();j++) {
           if (controlParameters.get(j).getId().getOrgRoadmark().equals(userArgses.get(i).getRoad())) {
             controlParametersTemp.add(controlParameters.get(j));
             break;
           }
        }
      }
      controlParameters = controlParametersTemp;
    }
    // Only builds the log line; the list is returned unchanged.
    StringBuilder roads = new StringBuilder();
    for (int i =0;i<controlParameters.size();i++) {
      roads.append(controlParameters.get(i).getId().getOrgRoadmark()).append(" ");
    }
    log.info("Road list  "+roads);
    return controlParameters;
  }


  @Override
  public void executeIHHProcess(String[] userInput) {
    try {
      // The IHH pass is fixed to one road; the user arguments can only narrow it further.
      String road = "TRRA";
      // getUserArgs returns null for the unreplaced placeholder or no arguments, and only the
      // first entry is passed on. A list of only blank entries is empty, so get(0) throws and the
      // outer catch mails and rethrows.
      List<UserArgs> userArgs = getUserArgs(userInput);
      log.info("User args ="+userArgs);
      int count = carhireEventDao.getCarhireEventsCountForIHH();
      log.info("Total Events count  ="+count);
      // No events means nothing to do and no mail.
      if (count==0) return;
      // The whole row set is read as one range: getEventsAsEquipments groups a car's events only
      // within one read, so a range boundary must never split a car.
      List<int[]> indexes = getIndexes(count,1);
      for (int i =0;i<indexes.size();i++) {
        log.info("Index>>>"+indexes.get(i)[0]+"  "+indexes.get(i)[1]);
        List<CarhireEvent> carhireEvents = carhireEventDao.getCarhireEventsForIHH(
            road,
            userArgs!=null?userArgs.get(0):null,
            indexes.get(i)[0],
            indexes.get(i)[1]);
        log.info("Car hire Events count for this boudry  "+carhireEvents.size());
        List<List<CarhireEvent>> listOfEquipments = getEventsAsEquipments(carhireEvents);
        for (List<CarhireEvent> listOfEvents:listOfEquipments) {
          // A failure on one car is logged and that car is skipped; the other cars in the range
          // are still processed.
          try {
            inactivateEvents(listOfEvents);
          } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
          }
        }
        // Called once per range, after all its equipment groups, so that its changes are written.
        carhireEventDao.flushAndClear();
        log.info("this set  inactivated");
      }
    } catch (Exception e) {
      // Any other failure is mailed with its stack trace and then rethrown wrapped in a
      // RuntimeException, so the caller sees the run fail.
      mailService.sendMailMessage("Error in IHH process",e.getMessage()+"<br/>"+ Arrays.toString(e.getStackTrace()));
      throw new RuntimeException(e);
    }
  }

  @Override
  public void executeSuppressHaulagePropergation(List<Equip> equipmentList) {
    // A supplied equipment list limits propagation to those cars; null processes every road from
    // the control parameters.
    if (equipmentList != null) {
      for (Equip equip : equipmentList)
      {
        log.info(">>>>>>>>>"+equip.getEquipNum());
        suppressHalagePropergation(carhireEventDao.findAllLoadSuppressHaulage(equip));
      }
    } else
    {
      List<ControlParameters> listControlParameters = controlDao.findAllControlParametersNew();
      for (ControlParameters controlParameters : listControlParameters)
      {
        log.info(">>>>>>>>>" + controlParameters.getId().getOrgRoadmark());
        suppressHalagePropergation(carhireEventDao.findAllLoadSuppressHaulage(controlParameters.getId().getOrgRoadmark()));
      }
    }
  }

 /**
  * For each loaded event, copies its haulage flag and payment code to the events the DAO pairs
  * with it and writes each one straight through the DAO.
  */
 private void suppressHalagePropergation(List<CarhireEvent> carhireEventList){

   for (CarhireEvent event : carhireEventList)
   {
     List<CarhireEvent>carhireEventSuppressHaulageList = carhireEventDao.findCorrespondingEmptyEvents(event);
     for (CarhireEvent carhireEvent : carhireEventSuppressHaulageList)
     {
       carhireEvent.setHaulage(event.getHaulage());
       carhireEvent.setCarHirePaymentCode(event.getCarHirePaymentCode());
       // The DAO update is called directly, not updateAll, so the modification time on these rows
       // is not refreshed.
       carhireEventDao.update(carhireEvent);
     }
   }
 }

/**
 * Converts active IHH events of one car into ICH events when the car has an active ICH processed
 * by "CAR HIRE IMPORTER", and inactivates the active events that follow the first converted IHH.
 * The changes to existing rows are made on managed objects and written by the caller's
 * flushAndClear.
 */
private void inactivateEvents(List<CarhireEvent> carhireEvents) throws Exception {
  boolean startInactivating = false;
  CarhireEvent commandICH = null;
  for (CarhireEvent carhireEvent : carhireEvents) {
    // The loop does not stop at the first hit, so when several qualify the last one in list order
    // is used.
    if (carhireEvent.getEventTypeCd().equals("ICH") && carhireEvent.getProcessedBy().equals("CAR HIRE IMPORTER")&& "Y".equals(carhireEvent.getActive())) {
      commandICH = carhireEvent;
    }
   }
  // Cars without such an ICH are left untouched.
  if (commandICH == null) return;
  for (CarhireEvent carhireEvent : carhireEvents) {
    if (carhireEvent.getEventTypeCd().equals("IHH") && carhireEvent.getActive().equals("Y")) {
      // The id is cleared before clone() so the copy starts without the original's id, then
      // restored so the original keeps its row.
      Long id=carhireEvent.getCarhireEventId();
      carhireEvent.setCarhireEventId(null);
      CarhireEvent clone = carhireEvent.clone();
      carhireEvent.setCarhireEventId(id);
      carhireEvent.setActive("N");
      carhireEvent.setModifiedBy("IHH");
      carhireEvent.setModifiedDatetime(new java.sql.Timestamp((new java.util.Date()).getTime()));
      // The copy takes the command ICH's interchange road.
      clone.setInterchangeRoad(commandICH.getInterchangeRoad());
      clone.setCarhireEventId(null);
      clone.setProcessedBy("IHH");
      clone.setModifiedBy("IHH");
      clone.setEventTypeCd("ICH");
      // The copy is placed five seconds after the IHH through Util.addSecondsToTime, e.g. an IHH
      // at 14:00:00 gives an ICH at 14:00:05.
      clone.setEventDatetime(new java.sql.Timestamp(Util.addSecondsToTime(clone.getEventDatetime(), 5).getTime()));
      clone.setModifiedDatetime(new java.sql.Timestamp((new java.util.Date()).getTime()));
      // Saved through controlDao as a new row.
      controlDao.save(clone);
      startInactivating = true;
    } else if (startInactivating) {
      // Every active event after the first converted IHH is inactivated, whatever its type; a
      // later IHH is still converted by the first branch.
      if ("Y".equals(carhireEvent.getActive())) {
        carhireEvent.setActive("N");
        carhireEvent.setModifiedBy("IHH");
        carhireEvent.setModifiedDatetime(new java.sql.Timestamp((new java.util.Date()).getTime()));
      }
    }
  }
}


/**
 * Earlier IHH handling kept beside inactivateEvents. It converts transmitted IHH events not yet
 * processed as IHH into ICH copies, then inactivates the following "System" events from processors
 * outside the listed set.
 */
private void inactivateEventsOLD(List<CarhireEvent> carhireEvents) throws CloneNotSupportedException {
    boolean trainMsgSentOnIHH = false;
    CarhireEvent iHHICHEvent = null;
    for (CarhireEvent carhireEvent : carhireEvents) {
      // An IHH qualifies when it was transmitted and is either active or already inactive and
      // processed as IHH.
      if (
          (carhireEvent.getEventTypeCd().equals("IHH") && carhireEvent.getTrainIiTransmittedDatetime() != null && carhireEvent.getActive().equals("Y"))
          ||
          (carhireEvent.getEventTypeCd().equals("IHH") &&
           carhireEvent.getTrainIiTransmittedDatetime() != null &&
           carhireEvent.getActive().equals("N") &&
           carhireEvent.getProcessedBy().equals("IHH")
          )
         ) {
        trainMsgSentOnIHH = true;
        // Only an IHH not yet processed is cloned; an already processed one only switches the
        // later branch on.
        if (!carhireEvent.getProcessedBy().equals("IHH")) {
          CarhireEvent clone = carhireEvent.clone();
          carhireEvent.setActive("N");
          carhireEvent.setProcessedBy("IHH");
          carhireEvent.setModifiedDatetime(new java.sql.Timestamp((new java.util.Date()).getTime()));
          clone.setProcessedBy("IHH");
          clone.setEventTypeCd("ICH");
          clone.setEventDatetime(new java.sql.Timestamp(Util.addSecondsToTime(clone.getEventDatetime(), 5).getTime()));
          clone.setModifiedDatetime(new java.sql.Timestamp((new java.util.Date()).getTime()));
          controlDao.save(clone);
          iHHICHEvent = clone;
        }
      } else if (trainMsgSentOnIHH &&
                 carhireEvent.getActive().equals("Y") &&
                 !carhireEvent.getProcessedBy().equals("TRAIN69 DEF PROCESS") &&
                 !carhireEvent.getProcessedBy().equals("DDCT PROCESS") &&
                 !carhireEvent.getProcessedBy().equals("TRAIN69 (F)PROCESS") &&
                 !carhireEvent.getProcessedBy().equals("TRAIN69 PROCESS") &&
                 !carhireEvent.getProcessedBy().equals("TRAIN28 PROCESS") &&
                 !carhireEvent.getProcessedBy().equals("TRAIN28 RULE15") &&
                 !carhireEvent.getProcessedBy().equals("USER INPUT") &&
                 carhireEvent.getModifiedBy().equals("System")
                ) {

        // An existing IHH-made ICH becomes the reference instead of being inactivated.
        if (carhireEvent.getProcessedBy().equals("IHH") && carhireEvent.getEventTypeCd().equals("ICH")) {
          iHHICHEvent = carhireEvent;
        } else {
          carhireEvent.setActive("N");
          carhireEvent.setModifiedBy("IHH");
          carhireEvent.setModifiedDatetime(new java.sql.Timestamp((new java.util.Date()).getTime()));
          // A later ICH with a different interchange road passes that road to the reference ICH.
          if (carhireEvent.getEventTypeCd().equals("ICH")
              && carhireEvent.getInterchangeRoad() != null
              && iHHICHEvent.getInterchangeRoad() != null
              && !iHHICHEvent.getInterchangeRoad().equals(carhireEvent.getInterchangeRoad())) {
            iHHICHEvent.setInterchangeRoad(carhireEvent.getInterchangeRoad());
          }
        }
      }
    }
  }

  /**
   * Splits the DAO rows into per-car groups for inactivateEvents: a row joins the current group
   * when it is the same car and not an active ICR; otherwise it opens a new group.
   */
  private List<List<CarhireEvent>> getEventsAsEquipments(List<CarhireEvent> carhireEvents) {
    List<List<CarhireEvent>> finalList = new ArrayList<List<CarhireEvent>>();
    List<CarhireEvent> tempList = new ArrayList<CarhireEvent>();
    // The result always starts with this empty group, which stays empty unless the first row's
    // equipment name is empty; inactivateEvents returns at once on an empty group.
    finalList.add(tempList);
    String car = "";
    for (int i = 0; i < carhireEvents.size(); i++) {
      CarhireEvent carhireEvent = carhireEvents.get(i);
      // Example for one car: ICR(active), IHH, ICH, ICR(active), ICH gives the groups [ICR, IHH,
      // ICH] and [ICR, ICH].
      if (car.equals(carhireEvent.getEquipmentName())
          && (!"ICR".equals(carhireEvent.getEventTypeCd()) || !"Y".equals(carhireEvent.getActive()))
          && (tempList.size() != 0 || !carhireEvent.getEventTypeCd().equals("OH"))
          ) {
        tempList.add(carhireEvent);
      } else {
        // A new car or an active ICR starts a new group and records the car name.
        tempList = new ArrayList<CarhireEvent>();
        tempList.add(carhireEvent);
        finalList.add(tempList);
        car = carhireEvent.getEquipmentName();
      }
    }
    return finalList;
  }

  /**
   * Parses IHH arguments; each non-blank entry must hold at least four space-separated values, or
   * the split indexing throws ArrayIndexOutOfBoundsException.
   */
  private List<UserArgs> getUserArgs(String[] args) {
    List<UserArgs> userArgses = new ArrayList<UserArgs>();
    log.info("args length="+args.length);
    for (int i = 0; i < args.length; i++) {
      log.info("args["+i+"]="+args[i]);
      // unreplaced placeholder means no user input was given
      if (args[0].equals("${args}")) return null;
      // Blank entries are logged and skipped, so only blank entries give an empty list rather than
      // null.
      if (args[i] == null || args[i].trim().equals("")) {
        log.info(" **(found an empty line, please don't do this next time )");
        continue;
      }
      String[] split = args[i].trim().replaceAll(" {2,}", " ").split(" ");
      userArgses.add(new UserArgs(split[0].trim(), split[1].trim(), split[2].trim(), split[3].trim()));
    }
    // Zero arguments never enter the loop and give null, the same as the placeholder.
    if (args.length == 0) return null;
    return userArgses;
  }

  /**
   * Splits the indexes 0 to size-1 into inclusive [start, end] ranges of size/chunks elements,
   * shortening the last one. Size 10 in 3 chunks gives [0,2], [3,5], [6,8], [9,9].
   */
  public static List<int[]> getIndexes(int size,int chunks) {
    int start = 0;
    int end = -1;
    // Integer division: chunks of 0 throw ArithmeticException, and a size smaller than chunks
    // gives chunk 0, which last turns into one-element ranges, e.g. size 2 gives [0,0], [1,1].
    int chunk = size/chunks;
    List<int[]> returnList = new ArrayList<int[]>();
    // A size of 0 never enters the loop and returns an empty list.
    while (end+1<=(size-1)) {
       start = end+1;
       end = last(start,end,chunk,size);
       returnList.add(new int[]{start,end});
    }
    return returnList;
  }

  /**
   * Computes the inclusive end of the range beginning at start; the end argument is overwritten
   * and has no effect on the result.
   */
  public static int last(int start,int end,int chunk,int size) {
    if (chunk == 0) end = start;
    else {
      end = start+chunk-1;
      // Clamps the final range to the last index.
      if (end>(size-1)) {
         end = size-1;
       }
    }
    return end;
  }


  /**
   * Delegates with no matched event, so haulage defaults to "N" for data type "S" and "Y"
   * otherwise, and the FSAC stays null.
   */
  @Override
  public CarhireEvent saveActiveByTrain69ReportType2(Train69 train69) {
    return saveActiveByTrain69Report(null, train69);
  }

  /**
   * The DAO decides which following events belong to the same trip.
   */
  @Override
  public List<CarhireEvent> getRestEventsOfTheTrip(CarhireEvent carhireEvent) {
    return carhireEventDao.getRestEventsOfTheTrip(carhireEvent);
  }
}
