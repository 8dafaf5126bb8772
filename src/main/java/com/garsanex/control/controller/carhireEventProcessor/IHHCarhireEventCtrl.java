/*
 * Command-line entry for the IHH car hire event process. It configures log4j from the
 * log.configuration system property and builds the Spring context from ControlGlobalConst.paths.
 * It then passes the raw arguments, unchanged and unparsed, to the carHireEventService bean's
 * executeIHHProcess. Any exception is logged and rethrown wrapped in a RuntimeException, so the
 * run ends with a failure.
 */
package com.garsanex.control.controller.carhireEventProcessor;

import com.garsanex.control.service.CarHireEventService;
import com.garsanex.control.util.ControlGlobalConst;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class IHHCarhireEventCtrl {
    private static Logger logger = Logger.getLogger(IHHCarhireEventCtrl.class);

    public static void main(String args[]) {
        try {
            String configFileName = "none";

            configFileName = System.getProperty("log.configuration", configFileName);
            PropertyConfigurator.configure(configFileName);
            ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
            CarHireEventService carHireEventService = (CarHireEventService) springContext.getBean("carHireEventService");

            logger.info("IHHCarhireEventCtrl Processor Start ");
            carHireEventService.executeIHHProcess(args);
            logger.info("IHHCarhireEventCtrlProcessor completed ");
        } catch (Exception e) {
            logger.error("Application Error", e);
            throw new RuntimeException("Error in IHHCarhireEventCtrl process, " +
                    "nothing saved to database,Please contact Control Team", e);
        }

    }

}
