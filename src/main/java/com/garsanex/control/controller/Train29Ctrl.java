/*
 * Command-line entry point that configures log4j, builds the Spring context from
 * ControlGlobalConst.paths and runs the train 29 message import through the Train29MessageService
 * bean.
 */
package com.garsanex.control.controller;

import com.garsanex.control.service.TrainMessageService;
import com.garsanex.control.util.ControlGlobalConst;

import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Train29Ctrl {
    public static void main(String[] args) {
        try {
                String configFileName = "none";
                configFileName = System.getProperty("log.configuration",
                                                                                          configFileName);
                // Unlike Train28ProcessorCtrl, this calls configure even when the property is
                // unset, so log4j is handed the literal name "none".
                PropertyConfigurator.configure(configFileName);
            ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
            TrainMessageService controlService  = (TrainMessageService)springContext.getBean("Train29MessageService");
			controlService.executeTrain29MessageImporter();
			return;
        } catch (Exception e) {
            // Errors go to standard output rather than a logger, and the wrapped rethrow
            // propagates out of main.
            System.out.println("Application Error " + e.getMessage());
			e.printStackTrace();
            throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", e);
        }
    }
	
	
    

}
