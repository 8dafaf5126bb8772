/*
 * Runs the receivable cycle inactivation batch through the receivablesCycleService bean of a
 * Spring context built from ControlGlobalConst.paths. main configures log4j from the
 * log.configuration property and picks a service overload by whether arguments were given. mainA
 * uses the caller's logger, always passes the arguments and closes the context in finally. Any
 * exception is mailed and logged, never rethrown.
 */
package com.garsanex.control.controller.receivable;

import com.garsanex.control.service.ReceivablesCycleService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ReceivablesCycleInactivatorCtrl
{

	private static Logger	log	= Logger.getLogger( ReceivablesCycleInactivatorCtrl.class );

	public static void main(final String[] args)
	{
		try
		{
			final String[] paths =
			{ "meta-spring/dao/*.xml", "meta-spring/service/*.xml" };

			final long wholeProcessStartTime = System.currentTimeMillis();
			String configFileName = "none";
			configFileName = System.getProperty( "log.configuration", configFileName );
			// When log.configuration is unset, the literal "none" is what gets configured.
			PropertyConfigurator.configure( configFileName );
			final ApplicationContext springContext = new ClassPathXmlApplicationContext( ControlGlobalConst.paths );
			final ReceivablesCycleService receivablesCycleService = (ReceivablesCycleService) springContext
					.getBean( "receivablesCycleService" );
			log.info( ">>>>>>>>>  Starting Recivable cycle Inactivator  Process " );

			// An empty argument array selects the no-argument overload, which does not receive
			// this logger; any argument routes to the args-and-logger overload.
			if (args.length > 0)
				receivablesCycleService.executeReceivableInactivator( args, log );
			else
				receivablesCycleService.executeReceivableInactivator();
			log.info( ">>>>>>>>>  Recivable cycle Inactivator  Process  Ends " );
			final long wholeProcessEndTime = System.currentTimeMillis();
			// Whole minutes only: 90000 ms divided by 60000 logs 1.
			log.info( ( ( wholeProcessEndTime - wholeProcessStartTime ) / 60000 )
					+ " mins  for  Recivable ReceivablesCycleInactivatorCtrl  Process " );

		} catch (final Exception e)
		{
			Util.sendMail( "RECEIVABLE_INACTIVATOR ERROR", e.toString() );
			log.error( e.toString(), e );
			log.error( " Application Error  " + e.getMessage() );

		}

	}

	public static void mainA(final String[] args, final Logger logT)
	{
		// Replaces the static logger that main also uses, so the swap outlasts this call.
		ReceivablesCycleInactivatorCtrl.log = logT;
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
			log.info( ">>>>>>>>>  Starting Recivable cycle Inactivator  Process " );
			// Unlike main, an empty array still goes to the args-and-logger overload.
			receivablesCycleService.executeReceivableInactivator( args, log );

			// The elapsed time and end message sit inside the try, so they are skipped when the
			// service throws, while the finally still closes the context.
			final long wholeProcessEndTime = System.currentTimeMillis();
			log.info( ( ( wholeProcessEndTime - wholeProcessStartTime ) / 60000 )
					+ " mins  for  Recivable claim  Process " );

			log.info( "##############  Recivable cycle Inactivator  Process Ends   ############### " );
			} finally
			{
				springContext.close();
			}
		} catch (final Exception e)
		{
			Util.sendMail( "RECEIVABLE_INACTIVATOR ERROR", e.toString() );
			log.error( e.toString(), e );
			log.error( " Application Error  " + e.getMessage() );

		}

	}

}
