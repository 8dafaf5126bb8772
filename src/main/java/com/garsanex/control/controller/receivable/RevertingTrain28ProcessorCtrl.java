/*
 * Reverts Train28 processing for specific cars. Util.StringToEquipmentAndServicePeriod turns the
 * arguments into Equip entries, which go to executeRevertingTrain28ProcessorByCar of the
 * train28Service bean. No arguments, or no entries parsed, means the service is never called.
 */
package com.garsanex.control.controller.receivable;

import com.garsanex.control.model.Equip;
import com.garsanex.control.service.Train28Service;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.util.ArrayList;

import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class RevertingTrain28ProcessorCtrl
{
	public static void main(final String[] args)
	{
		try
		{
			String configFileName = "none";
			configFileName = System.getProperty( "log.configuration", configFileName );
			PropertyConfigurator.configure( configFileName );
			final ApplicationContext springContext = new ClassPathXmlApplicationContext( ControlGlobalConst.paths );

			final Train28Service train28Service = (Train28Service) springContext.getBean( "train28Service" );

			if (args != null && args.length > 0)
			{
				final ArrayList<Equip> equipments = Util.StringToEquipmentAndServicePeriod( args );
				if (equipments != null && equipments.size() > 0)
				{
					train28Service.executeRevertingTrain28ProcessorByCar( equipments );
				}
			}

		} catch (final Exception e)
		{
			System.out.println( "Application Error " + e.getMessage() );
			e.printStackTrace();
			// Rethrowing after printing lets the failure escape main, so a standalone run ends the
			// JVM with a non-zero exit status.
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", e);
		}

	}
}
