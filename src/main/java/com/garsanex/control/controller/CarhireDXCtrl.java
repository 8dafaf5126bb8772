/*
 * Command-line entry point that configures log4j, starts the shared Spring context and passes the
 * first argument to the controlService file importer, letting any exception escape main unwrapped.
 * An empty argument list fails with ArrayIndexOutOfBoundsException, but only after the context has
 * been built.
 */
package com.garsanex.control.controller;

import com.garsanex.control.service.ControlService;
import com.garsanex.control.util.ControlGlobalConst;

import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CarhireDXCtrl {
	/**
	 * Imports the EDI 414 file named by args[0] (copybook from -Dcopybook.xml).
	 */
	public static void main(String[] args) throws Exception {
		PropertyConfigurator.configure(System.getProperty("log.configuration", "none"));
		ApplicationContext appCtx = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
		((ControlService) appCtx.getBean("controlService")).executeCarhireDXFileImporter(args[0]);
	}
}
