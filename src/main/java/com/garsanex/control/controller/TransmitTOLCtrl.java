/*
 * Command-line entry point that configures log4j, builds the Spring context from
 * ControlGlobalConst.paths and runs the TOL transmission through the TOLMessageService bean.
 */
package com.garsanex.control.controller;

import com.garsanex.control.service.TrainMessageService;
import com.garsanex.control.util.ControlGlobalConst;

import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TransmitTOLCtrl {

    public static void main(String[] args) {
    
		String[] paths = { "meta-spring/dao/*.xml","meta-spring/service/*.xml"};

        try {
                String configFileName = "none";
                configFileName = System.getProperty("log.configuration",
                                                                                          configFileName);
                // This is called even when the property is unset, passing the default "none" to
                // log4j.
                PropertyConfigurator.configure(configFileName);
                ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
                // The bean is cast to TrainMessageService; a bean of another type fails here with
                // a ClassCastException, which the catch below handles.
                TrainMessageService controlService  = (TrainMessageService)springContext.getBean("TOLMessageService");
    			controlService.executeTransmitTOL();
    			
        		return;
        } catch (Exception e) {
       		// The stack trace and message are printed before the wrapped rethrow propagates out of
       		// main.
       		e.printStackTrace();
        	System.out.println(" Application  Error  " + e.getMessage());
            throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", e);
        }
    }
}
