package com.garsanex.control.service.impl;

import com.garsanex.control.dao.CarhireEventDao;
import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.OrgAccountingPeriods;
import com.garsanex.control.model.Stations;
import com.garsanex.control.model.Train28;
import com.garsanex.control.model.Train69;
import com.garsanex.control.service.CarHireEventService;
import com.garsanex.control.service.MailService;
import com.garsanex.control.util.ControlGlobalConst;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Service over CarhireEventDao that builds car hire events from Train69 reports and inactivates
 * neighbouring interchange events. Most lookups pass straight through to the DAO.
 */
public class CarHireEventServiceImpl implements CarHireEventService
{
	private static Logger log = Logger.getLogger( CarHireEventServiceImpl.class );
	CarhireEventDao			carhireEventDao;
	MailService				mailService;
	ControlDao				controlDao;
	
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
		// The modified time is always set to the moment of the update, whatever the caller put
		// there.
		event.setModifiedDatetime( new Timestamp( Calendar.getInstance().getTime().getTime() ) );
		carhireEventDao.update( event );
	}
	
	@Override
	public void save( CarhireEvent event )
	{
		// A failed save is only logged, so callers such as the saveInactive and saveActive methods
		// still return the unsaved event.
		try {
		  carhireEventDao.save( event );	
		}
		catch(Exception e)
		{
		log.error( e.getMessage(), e );
		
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
		return carhireEventDao.findAllCarhireEventsByOrgAccountingPeriod( orgAccountingPeriods, null, "Y" );
	}
	
	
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
	
	@Override
	public CarhireEvent saveInactiveByTrain69Reported( Train69 train69 )
	{
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark( train69.getDestSubaddr() );
		carhireEvent.setEquipInitial( train69.getEquipInitial() );
		carhireEvent.setEquipNum( train69.getEquipNum() );
		// Only an exact "Y" counts as a receipt (ICR), with move road = reported to-road and
		// interchange road = from-road. Any other value, null included, gives ICH with the roads
		// swapped.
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
		// Events built from a reported Train69 without a match are stored inactive, with haulage
		// and DDC set to "N".
		carhireEvent.setActive( "N" );
		// The service period is the reported time in the yeardateformatter pattern, which must
		// parse as an integer. This line is outside the null check above.
		AccountingPeriod ap = new AccountingPeriod( Integer.valueOf( Integer.parseInt( ControlGlobalConst.yeardateformatter.format( train69.getReportedDatetime() ) ) ) );
		carhireEvent.setServicePeriod( ap );
		carhireEvent.setTrain69( train69 );
		carhireEvent.setModifiedBy( "System" );
		// getDecisionRule() and getDataTypeCd() must be non-null here, or these calls throw.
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
		// FSAC is null when no station matches the roadmark and SPLC.
		carhireEvent.setFsac( stations != null ? stations.getId().getFsac() : null );
		carhireEvent.setHaulage( "N" );
		carhireEvent.setDdc( "N" );
		save( carhireEvent );
		return carhireEvent;
	}
	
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
			// This copied FSAC is always replaced by the station lookup further down, and the
			// copied haulage by "Y".
			carhireEvent.setFsac( matchedCarhireEvent.getFsac() );
		}
		// Cleared so the new row never carries a movement id over from a matched event.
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
		// A matched event is stored active, with haulage forced to "Y" and rule15 set to the
		// decision rule.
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
		carhireEvent.setFsac( stations != null ? stations.getId().getFsac() : null );
		carhireEvent.setHaulage( "Y" );
		carhireEvent.setRule15( train69.getDecisionRule().longValue() );
		// This replaces the "System" value set above, e.g. the TRAIN69 prefix, " (" + data type
		// code + ")", then the process suffix.
		carhireEvent.setModifiedBy( ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_TRAIN69 + " (" + train69.getDataTypeCd() + ")" + ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_PROCESS );
		// The returned object replaces carhireEvent, so the saved event is whatever this call
		// returns.
		carhireEvent = getRoadsFromReportedTrain69( carhireEvent, train69 );
		save( carhireEvent );
		return carhireEvent;
	}
	
	@Override
	public void updateInactiveByTrain69Type1( CarhireEvent matchCarhireEvent, Train69 train69 )
	{
		matchCarhireEvent.setActive( "N" );
		matchCarhireEvent.setModifiedBy( "System" );
		matchCarhireEvent.setProcessedBy( "TRAIN69 PROCESS" );
		matchCarhireEvent.setModifiedDatetime( new Timestamp( Calendar.getInstance().getTimeInMillis() ) );
		// Type 1 also records the Train69 data type code; Type 2 below leaves the LCS type
		// untouched.
		matchCarhireEvent.setLcsTypeCd( train69.getDataTypeCd().toString() );
		// updateAll stamps the modified time again, so the value set above is overwritten.
		updateAll( matchCarhireEvent );
	}
	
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
		// Type 1 is the Type 2 path with no matched event, so nothing is copied from an earlier
		// event.
		return saveActiveByTrain69LCSType2( null, train69 );
	}
	
    public void inactivateCMDEventsLCSTypeCd_F( CarhireEvent carhireEvent )
	{
		log.info( ">>>>>>>>>>>>>>>>>>>" );
		String eventTypeCd = carhireEvent.getEventTypeCd();
		CarhireEvent previousInterchange = findPrevInterchangeForLCS_F( carhireEvent );
		CarhireEvent nextInterchange = findNextInterchangeForLCS_F( carhireEvent );
		
		// Only the first matching branch runs: a previous interchange is checked before a next
		// one, and a match needs the same event type, move road and interchange road. eventTypeCd
		// and the neighbours' roads must be non-null. Changes are made only on the loaded objects;
		// this method calls no update itself.
		if ( previousInterchange != null && eventTypeCd.equals( previousInterchange.getEventTypeCd() ) && eventTypeCd.equals( "ICR" ) && previousInterchange.getMoveRoad().equals( carhireEvent.getMoveRoad() ) && previousInterchange.getInterchangeRoad().equals( 
		    carhireEvent.getInterchangeRoad() ) )
		{
			// ICR matched to a previous ICR: the events up to that interchange are inactivated,
			// and payment code and haulage are taken from it.
			InactivatePrevEvents( carhireEvent, previousInterchange );
			carhireEvent.setCarHirePaymentCode( previousInterchange.getCarHirePaymentCode() );
			carhireEvent.setHaulage( previousInterchange.getHaulage() );
		}
		else if ( previousInterchange != null && eventTypeCd.equals( previousInterchange.getEventTypeCd() ) && eventTypeCd.equals( "ICH" ) && previousInterchange.getMoveRoad().equals( carhireEvent.getMoveRoad() ) && previousInterchange.getInterchangeRoad().equals( 
		    carhireEvent.getInterchangeRoad() ) )
		{
			
			// ICH matched to a previous ICH: only that one interchange is inactivated.
			previousInterchange.setActive( "N" );
			previousInterchange.setModifiedBy( "TRAIN69(" + carhireEvent.getLcsTypeCd() + "-" + carhireEvent.getRule15() + ") PROCESS" );
			previousInterchange.setModifiedDatetime( new Timestamp( new Date().getTime() ) );
			carhireEvent.setCarHirePaymentCode( previousInterchange.getCarHirePaymentCode() );
			carhireEvent.setHaulage( previousInterchange.getHaulage() );
		}
		else if ( nextInterchange != null && eventTypeCd.equals( nextInterchange.getEventTypeCd() ) && eventTypeCd.equals( "ICR" ) && nextInterchange.getMoveRoad().equals( carhireEvent.getMoveRoad() ) && nextInterchange.getInterchangeRoad()
		    .equals( carhireEvent.getInterchangeRoad() ) )
		{
			// ICR matched to a next ICR: only that one interchange is inactivated.
			nextInterchange.setActive( "N" );
			nextInterchange.setModifiedBy( "TRAIN69(" + carhireEvent.getLcsTypeCd() + "-" + carhireEvent.getRule15() + ") PROCESS" );
			nextInterchange.setModifiedDatetime( new Timestamp( new Date().getTime() ) );
			carhireEvent.setCarHirePaymentCode( nextInterchange.getCarHirePaymentCode() );
			carhireEvent.setHaulage( nextInterchange.getHaulage() );
		}
		else if ( nextInterchange != null && eventTypeCd.equals( nextInterchange.getEventTypeCd() ) && eventTypeCd.equals( "ICH" ) && nextInterchange.getMoveRoad().equals( carhireEvent.getMoveRoad() ) && nextInterchange.getInterchangeRoad()
		    .equals( carhireEvent.getInterchangeRoad() ) )
		{
			// ICH matched to a next ICH: the events up to that interchange are inactivated.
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
	
	public void InactivatePrevEvents( CarhireEvent activeEvent, CarhireEvent inactiveEvent )
	{
		List<CarhireEvent> events = findEventsUntillPrevInterchangeForLCS_F( activeEvent, inactiveEvent );
		for ( CarhireEvent carhireEvent : events )
		{
			carhireEvent.setActive( "N" );
			// The audit text uses each listed event's own LCS type and rule15, not those of the
			// active event as in the branches above.
			carhireEvent.setModifiedBy( "TRAIN69(" + carhireEvent.getLcsTypeCd() + "-" + carhireEvent.getRule15() + ") PROCESS" );
			carhireEvent.setModifiedDatetime( new Timestamp( new Date().getTime() ) );
		}
	}
	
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
	
}
