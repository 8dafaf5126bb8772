/*
 * Runs the receivable update batch through the updateReceivable overloads of the
 * receivablesMatchService bean in a Spring context built from ControlGlobalConst.paths. main
 * configures log4j from the log.configuration property and chooses the overload by whether
 * arguments were given. mainA takes the caller's logger, always passes the arguments and closes
 * the context in finally. Both mail and log any exception and return normally.
 */
package com.garsanex.control.controller.receivable;

import com.garsanex.control.service.ReceivablesMatchAndClaimService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.util.Date;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ReceivablesUpdaterCtrl
{

	private static Logger	log	= Logger.getLogger( ReceivablesUpdaterCtrl.class );

	public static void main(final String[] args)
	{
		// The clock starts before log4j configuration and context creation, so the reported time
		// includes startup.
		final long wholeProcessStartTime = System.currentTimeMillis();

		try
		{
			String configFileName = "none";
			configFileName = System.getProperty( "log.configuration", configFileName );
			PropertyConfigurator.configure( configFileName );

			ReceivablesUpdaterCtrl.log.info( " Starting Receievable updator process...." );
			final ApplicationContext springContext = new ClassPathXmlApplicationContext( ControlGlobalConst.paths );
			final ReceivablesMatchAndClaimService receivablesMatchService = (ReceivablesMatchAndClaimService) springContext
					.getBean( "receivablesMatchService" );

			// A null or empty array selects the no-argument overload, which gets no logger;
			// otherwise the arguments go with the logger.
			if (args != null && args.length > 0)
			{
				receivablesMatchService.updateReceivable( args, log );
			} else
			{
				receivablesMatchService.updateReceivable();
			}

			ReceivablesUpdaterCtrl.log.info( " Starting Receievable updator process    End" );

			final long wholeProcessEndTime = System.currentTimeMillis();
			// Integer minutes: 59999 ms reports 0.
			ReceivablesUpdaterCtrl.log.info( ( ( wholeProcessEndTime - wholeProcessStartTime ) / 60000 )
					+ " mins  for  Recivable updator  Process " );

		} catch (final Exception e)
		{
			ReceivablesUpdaterCtrl.log.error( e.toString(), e );
			ReceivablesUpdaterCtrl.log.error( " Application Error  " + e.getMessage() );
			// Here the error is logged before the mail is attempted, so the log entry exists even
			// if sending fails; mainA mails first.
			Util.sendMail( "Receievable updator process S ERROR", e.toString() );
		}

	}

	public static void mainA(final String[] args, final Logger logT)
	{
		// Overwrites the static logger for the class, and main then also uses it in the same JVM.
		ReceivablesUpdaterCtrl.log = logT;
		try
		{

			final String[] paths =
			{ "meta-spring/dao/*.xml", "meta-spring/service/*.xml" };

			final long wholeProcessStartTime = System.currentTimeMillis();
			final ClassPathXmlApplicationContext springContext = new ClassPathXmlApplicationContext( ControlGlobalConst.paths );
			try
			{
				final ReceivablesMatchAndClaimService receivablesCycleService = (ReceivablesMatchAndClaimService) springContext
						.getBean( "receivablesMatchService" );
				ReceivablesUpdaterCtrl.log.info( " Starting Receievable updator process...." + new Date() );
				receivablesCycleService.updateReceivable( args, log );
			} finally
			{
				// Closes the context even when updateReceivable throws; the exception then reaches
				// the catch below.
				springContext.close();
			}

			final long wholeProcessEndTime = System.currentTimeMillis();
			ReceivablesUpdaterCtrl.log.info( ( ( wholeProcessEndTime - wholeProcessStartTime ) / 60000 )
					+ " mins  for  Recivable claim  Process " );

			ReceivablesUpdaterCtrl.log.info( " ############# Receievable updator process    End   #################" );

		} catch (final Exception e)
		{
			Util.sendMail( "Receievable updator process S ERROR", e.toString() );

			ReceivablesUpdaterCtrl.log.error( e.toString(), e );
			ReceivablesUpdaterCtrl.log.error( " Application Error  " + e.getMessage() );

		}

	}
}
