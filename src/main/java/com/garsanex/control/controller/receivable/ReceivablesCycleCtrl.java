/*
 * Starts the receivable cycle creation batch by building a Spring context from
 * ControlGlobalConst.paths, taking the receivablesCycleService bean and passing it the arguments
 * and a logger. main is the standalone entry and configures log4j first. mainA serves a caller
 * that supplies its own logger, and it closes the context after the service returns or throws.
 * Both report elapsed whole minutes and, on any exception, mail it, log it and return normally.
 */
package com.garsanex.control.controller.receivable;

import com.garsanex.control.service.ReceivablesCycleService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ReceivablesCycleCtrl
{

	private static Logger	log	= Logger.getLogger( ReceivablesCycleCtrl.class );

	public static void main(final String[] args)
	{
		try
		{
			final String[] paths =
			{ "meta-spring/dao/*.xml", "meta-spring/service/*.xml" };

			final long wholeProcessStartTime = System.currentTimeMillis();
			String configFileName = "none";
			// The system property wins; when it is absent the literal "none" is handed to
			// PropertyConfigurator.
			configFileName = System.getProperty( "log.configuration", configFileName );
			PropertyConfigurator.configure( configFileName );
			final ApplicationContext springContext = new ClassPathXmlApplicationContext( ControlGlobalConst.paths );
			final ReceivablesCycleService receivablesCycleService = (ReceivablesCycleService) springContext
					.getBean( "receivablesCycleService" );
			log.info( ">>>>>>>>>  Starting Recivable cycle create  Process " );
			receivablesCycleService.executeReceivableCycleProcessor( args, log );
			log.info( ">>>>>>>>>  Recivable Recivable cycle create  Process Ends " );
			final long wholeProcessEndTime = System.currentTimeMillis();
			// Integer division drops the remainder, so a 119-second run logs 1 and a run under a
			// minute logs 0.
			log.info( ( ( wholeProcessEndTime - wholeProcessStartTime ) / 60000 )
					+ " mins  for  Recivable cycle  create Process " );

		} catch (final Exception e)
		{
			// The exception is not rethrown, so a failed run still ends main normally and the mail
			// is the failure signal.
			Util.sendMail( "RECEIVABLE_PROCESS ERROR", e.toString() );
			log.error( e.toString(), e );
			log.error( " Application Error  " + e.getMessage() );

		}

	}

	public static void mainA(final String[] args, final Logger logT)
	{
		// Overwrites the static logger shared by both methods, so later calls to main in the same
		// JVM also write to logT.
		ReceivablesCycleCtrl.log = logT;
		try
		{

			final String[] paths =
			{ "meta-spring/dao/*.xml", "meta-spring/service/*.xml" };

			final long wholeProcessStartTime = System.currentTimeMillis();
			final ClassPathXmlApplicationContext springContext = new ClassPathXmlApplicationContext( ControlGlobalConst.paths );
			try
			{
				final ReceivablesCycleService receivablesCycleService = (ReceivablesCycleService) springContext
						.getBean( "receivablesCycleService" );
				log.info( ">>>>>>>>>  Starting Recivable cycle create  Process " );
				receivablesCycleService.executeReceivableCycleProcessor( args, log );
			} finally
			{
				// Runs whether or not the service throws; an exception still reaches the outer
				// catch once the context is closed.
				springContext.close();
			}

			final long wholeProcessEndTime = System.currentTimeMillis();
			log.info( ( ( wholeProcessEndTime - wholeProcessStartTime ) / 60000 )
					+ " mins  for  Recivable claim  Process " );

			log.info( "###########  Recivable cycle create  Process Ends ###############" );
		} catch (final Exception e)
		{
			Util.sendMail( "RECEIVABLE_PROCESS ERROR", e.toString() );
			log.error( e.toString(), e );
			log.error( " Application Error  " + e.getMessage() );

		}

	}

}
