/*
 * Runs receivable claim matching through the receivablesMatchService bean from three entry points
 * that share the static logger. Each builds a Spring context from ControlGlobalConst.paths,
 * collects the road marks of the control parameters and runs matching passes. main is gated by a
 * process-parameter row: it runs only when the row is WAITING, marks it RUNNING, reads the service
 * period and mail list from the row's parameters, and sets it to SLEEPING in finally.
 * mainForClaimMatchingProcessEDI414Screen runs the same passes with no service period and rethrows
 * failures. claimMatchingMethodForProcessExeScreen delegates to executeMatching. Both record a
 * DataLogs row on success.
 */
package com.garsanex.control.controller.receivable;

import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.ProcessParameter;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.ReceivablesMatchAndClaimService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ReceivablesMatchCtrl
{

	private static Logger	log	= Logger.getLogger( ReceivablesMatchCtrl.class );

	public static void main(final String[] args)
	{

		final long wholeProcessStartTime = System.currentTimeMillis();
		String configFileName = "none";
		configFileName = System.getProperty( "log.configuration", configFileName );
		PropertyConfigurator.configure( configFileName );
		// Created outside any try, so a failure here, in getting beans or in reading the status
		// row escapes main without the row changing or a mail being sent.
		final ApplicationContext springContext = new ClassPathXmlApplicationContext( ControlGlobalConst.paths );
		ReceivablesMatchAndClaimService receivablesMatchService = null;

		String servicePeriod = null;
		String user = null;
		String emailList = null;
		final MailService mailService = (MailService) springContext.getBean( "mailService" );
		receivablesMatchService = (ReceivablesMatchAndClaimService) springContext.getBean( "receivablesMatchService" );

		final ProcessParameter processParameter = receivablesMatchService.readRCVMatchingProcessStatus();
		// A missing row, or any status other than WAITING, ends the run without writing to the
		// row.
		if (processParameter == null || !processParameter.getStatus().equals( "WAITING" ))
		{
			ReceivablesMatchCtrl.log.info( "No need to start the process. Exits.. " );
		} else
		{
			try
			{
				// changing the status in processparameter table
				processParameter.setStatus( "RUNNING" );
				// Saving RUNNING before any work means another launch reading the row sees a
				// status other than WAITING and exits.
				receivablesMatchService.saveClaimProcessStatus( processParameter );
				final String msgText = processParameter.getParameters();

				ReceivablesMatchCtrl.log.info( "Para =" + msgText );
				// The limit of 3 keeps any spaces in the third token: parameters "P1 U1 A B" give
				// servicePeriod "P1", user "U1" and emailList "a b". Fewer than three tokens throw
				// ArrayIndexOutOfBoundsException, which the catch below handles with emailList
				// still null.
				servicePeriod = msgText.split( " ", 3 )[0];
				user = msgText.split( " ", 3 )[1];
				emailList = msgText.split( " ", 3 )[2].toLowerCase();
				ReceivablesMatchCtrl.log.info( "servicePeriod=" + servicePeriod );
				ReceivablesMatchCtrl.log.info( "emailList=" + emailList );

				// A failed start mail is only logged, and matching still runs.
				try
				{
					mailService.sendMailMessage( "Matching Process Started",
							"Following is Matching Process Details\nStart Time ="
									+ new Date( wholeProcessStartTime ).toString(), emailList );

				} catch (final Exception ex)
				{
					ReceivablesMatchCtrl.log.error( ex.getMessage(), ex );
				}
				ReceivablesMatchCtrl.log.info( ">>>>>>>>>  Matching Process Starts - " + new Date() );
				final List<ControlParameters> cps = receivablesMatchService.getRoadList();
				final List<String> controlRoads = new ArrayList<String>();
				// One road mark per ControlParameters entry, in list order; an empty list still
				// runs every pass with no roads.
				for (int i = 0; i < cps.size(); i++)
				{
					controlRoads.add( cps.get( i ).getId().getOrgRoadmark() );
				}
				ReceivablesMatchCtrl.log.info( " >>>>>>>>>    controlRoads >>>>>>>>>" + controlRoads.size() );

				// The five passes run in this fixed order with the same roads and period. An
				// exception in one skips the rest and goes to the catch, and the finally still
				// resets the row.
				receivablesMatchService.executeMatchBasicData( controlRoads, servicePeriod );
				receivablesMatchService.executeMatchBegOrEndDate( controlRoads, servicePeriod );
				receivablesMatchService.executeMatchBetweenBegCycleDate( controlRoads, servicePeriod );
				receivablesMatchService.executeMatchBetweenEndCycleDate( controlRoads, servicePeriod );
				receivablesMatchService.executeNewMatchingLogic( controlRoads, servicePeriod );
				ReceivablesMatchCtrl.log.info( ">>>>>>>>>  Matching Process Ends - " + new Date() );
				final long wholeProcessEndTime = System.currentTimeMillis();
				// Logged in milliseconds here, whereas the other entry points log whole minutes.
				ReceivablesMatchCtrl.log.info( ( wholeProcessEndTime - wholeProcessStartTime )
						+ " milli secs  for  Recivable Matching  Process " );
				try
				{
					ReceivablesMatchCtrl.log.info( "Sending EMail ... " );
					mailService.sendMailMessage(
							"Matching Process Completed",
							"Following is Matching Process Details<br/>"
									+ "Start Time =" + new Date( wholeProcessStartTime ).toString() + "<br/>"
									+ "End Time ="
									+ new Date( wholeProcessEndTime ).toString() + "\n", emailList );
					ReceivablesMatchCtrl.log.info( "Mail  Sent" );

				} catch (final Exception ex)
				{
					ReceivablesMatchCtrl.log.error( ex.getMessage(), ex );
				}

			} catch (final Exception e)
			{
				ReceivablesMatchCtrl.log.error( e.toString(), e );
				try
				{

					// emailList is null when the failure came before or during parameter parsing,
					// so the mail then goes to the address from getMQErrorEmail.
					mailService.sendMailMessage( "ERROR in RCV_MATCHING Process  ", "<b>Error  Details  ----></b> <br/> "
							+ e.toString(), emailList != null ? emailList : mailService.getMQErrorEmail() );

				} catch (final Exception ex)
				{
					ReceivablesMatchCtrl.log.error( ex.getMessage(), ex );
				}

			} finally
			{
				// Runs on success and on any failure inside the try, returning the row to
				// SLEEPING, so main will not run again until the row is set back to WAITING.
				ReceivablesMatchCtrl.log.info( "Resetting Flag " );
				// The process name is set explicitly before saving, so the saved row carries
				// RCV_MATCHING_PROCESS whatever name it was read with.
				processParameter.setProcess( "RCV_MATCHING_PROCESS" );
				processParameter.setStatus( "SLEEPING" );
				receivablesMatchService.saveClaimProcessStatus( processParameter );
				ReceivablesMatchCtrl.log.info( "Resetted Flag " );

				ReceivablesMatchCtrl.log.info( "RCV_MATCHING PROCESS COMPLETED " );
			}

		}

	}

	/**
	 * Screen-triggered run of the same five passes as main, but with a null service period and no
	 * status row. The start mail goes out before the context exists, and logT replaces the static
	 * logger only after the context and bean are obtained, so earlier failures log through the
	 * previous logger.
	 */
	public static void mainForClaimMatchingProcessEDI414Screen(final Logger logT)
	{
		final DataLogs dataLogs = new DataLogs();
		ClassPathXmlApplicationContext springContext = null;
		try
		{
			try
			{
				// A start-mail failure is logged and does not stop the run.
				Util.sendMailToControlBS( "Claim matching Started " + new Date(), "Claim matching Process Started "
						+ new Date() );

			} catch (final Exception ex)
			{
				ReceivablesMatchCtrl.log.error( ex.getMessage(), ex );
			}
			final long wholeProcessStartTime = System.currentTimeMillis();

			String configFileName = "none";
			configFileName = System.getProperty( "log.configuration", configFileName );
			PropertyConfigurator.configure( configFileName );
			springContext = new ClassPathXmlApplicationContext( ControlGlobalConst.paths );
			final ReceivablesMatchAndClaimService receivablesMatchService = (ReceivablesMatchAndClaimService) springContext
					.getBean( "receivablesMatchService" );

			ReceivablesMatchCtrl.log = logT;

			ReceivablesMatchCtrl.log.info( ">>>>>>>>>  Match Process Starts - " + new Date() );
			final List<ControlParameters> cps = receivablesMatchService.getRoadList();
			final List<String> controlRoads = new ArrayList<String>();
			for (int i = 0; i < cps.size(); i++)
			{
				controlRoads.add( cps.get( i ).getId().getOrgRoadmark() );
			}
			ReceivablesMatchCtrl.log.info( " >>>>>>>>>    controlRoads >>>>>>>>>" + controlRoads.size() );
			// null takes the place of the service period that main reads from the status row.
			receivablesMatchService.executeMatchBasicData( controlRoads, null );
			receivablesMatchService.executeMatchBegOrEndDate( controlRoads, null );
			receivablesMatchService.executeMatchBetweenBegCycleDate( controlRoads, null );
			receivablesMatchService.executeMatchBetweenEndCycleDate( controlRoads, null );
			receivablesMatchService.executeNewMatchingLogic( controlRoads, null );
			ReceivablesMatchCtrl.log.info( ">>>>>>>>>  Match Process Ends - " + new Date() );
			final long wholeProcessEndTime = System.currentTimeMillis();
			ReceivablesMatchCtrl.log.info( ( ( wholeProcessEndTime - wholeProcessStartTime ) / 60000 )
					+ " mins  for  Recivable Matching  Process " );

			ReceivablesMatchCtrl.log.info( ( ( wholeProcessEndTime - wholeProcessStartTime ) / 60000 )
					+ " mins  for  Recivable Matching  Process " );
			// The success row carries comments, category and load time only; no record count is
			// set on it.
			dataLogs.setComments( "Run thru Web " );
			dataLogs.setDataCategory( "RECEIVABLE_MATCHING" );
			dataLogs.setDateLoaded( new Timestamp( System.currentTimeMillis() ) );
			receivablesMatchService.saveToDataLog( dataLogs );
			try
			{

				Util.sendMailToControlBS( "Claim  matching Process Completed", "Following is Claim matching Process Details\nStart Time ="
						+ new Date( wholeProcessStartTime ).toString() + "\n" + "End Time ="
						+ new Date( wholeProcessEndTime ).toString() + "\n" );

			} catch (final Exception ex)
			{
				ReceivablesMatchCtrl.log.error( ex.getMessage(), ex );
			}

		} catch (final Exception ex)
		{
			// The error fields include a record count of 0.
			dataLogs.setComments( "<font color='red'>ERROR</font>" );
			dataLogs.setDataCategory( "RECEIVABLE_MATCHING" );
			dataLogs.setDateLoaded( new Timestamp( System.currentTimeMillis() ) );
			dataLogs.setRecordsInserted( 0L );

			ReceivablesMatchCtrl.log.error( ex.toString(), ex );
			ReceivablesMatchCtrl.log.error( " Application Error  " + ex.getMessage() );

			try
			{
				Util.sendMailToControlBS( "RECEIVABLE_MATCHING PROCESS ERROR", ex.getMessage()
						+ "\n please Contact Control Dev Team" );
			} catch (final Exception exx)
			{
				ReceivablesMatchCtrl.log.error( "Sending email Error \n" + exx.getMessage(), exx );

			}
			// Wrapping and rethrowing lets the calling screen see the failure; the finally still
			// closes the context before the exception leaves the method.
			throw new RuntimeException( ex );

		} finally
		{
			// springContext stays null when construction failed, and the check keeps a
			// NullPointerException here from replacing the original exception.
			if (springContext != null)
			{
				springContext.close();
			}
		}

	}

	/**
	 * @param args
	 *            - method for RCV Matching process execution screen
	 */
	public static void claimMatchingMethodForProcessExeScreen(final String[] args, final Logger logT)
	{
		// Sets the shared static logger first, so every message of this run, including those in
		// the catch, goes to logT.
		ReceivablesMatchCtrl.log = logT;
		final DataLogs dataLogs = new DataLogs();
		final long wholeProcessStartTime = System.currentTimeMillis();
		// Context and bean are obtained before the try, so a failure here reaches the caller with
		// no DataLogs row and without the finally running.
		final ClassPathXmlApplicationContext springContext = new ClassPathXmlApplicationContext( ControlGlobalConst.paths );
		final ReceivablesMatchAndClaimService receivablesMatchService = (ReceivablesMatchAndClaimService) springContext
				.getBean( "receivablesMatchService" );
		try
		{
			ReceivablesMatchCtrl.log.info( ">>>>>>>>>  Match Matching Starts - " + new Date() );

			// The argument array is passed through unparsed, and executeMatching decides what it
			// means.
			receivablesMatchService.executeMatching( args, log );

			ReceivablesMatchCtrl.log.info( ">>>>>>>>>  Match Matching Process Ends " );

			final long wholeProcessEndTime = System.currentTimeMillis();
			ReceivablesMatchCtrl.log.info( ( ( wholeProcessEndTime - wholeProcessStartTime ) / 60000 )
					+ " mins  for  Recivable Matching  Process " );
			dataLogs.setComments( "Run thru Web " );
			dataLogs.setDataCategory( "RECEIVABLE_MATCHING" );
			dataLogs.setDateLoaded( new Timestamp( System.currentTimeMillis() ) );
			receivablesMatchService.saveToDataLog( dataLogs );

		} catch (final Exception ex)
		{

			// The failure is saved as its own DataLogs row with 0 records inserted and then only
			// logged, not rethrown. If this save itself throws, that exception leaves the method
			// once the finally has closed the context.
			dataLogs.setComments( "<font color='red'>ERROR</font>" );
			dataLogs.setDataCategory( "RECEIVABLE_MATCHING" );
			dataLogs.setDateLoaded( new Timestamp( System.currentTimeMillis() ) );
			dataLogs.setRecordsInserted( 0L );
			receivablesMatchService.saveToDataLog( dataLogs );

			ReceivablesMatchCtrl.log.error( ex.toString(), ex );
			ReceivablesMatchCtrl.log.error( " Application Error  " + ex.getMessage() );

		} finally
		{
			springContext.close();
		}
	}

}
