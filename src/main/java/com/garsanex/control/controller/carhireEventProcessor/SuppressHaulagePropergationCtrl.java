/*
 * Command-line entry that runs suppress haulage propagation through the carHireEventService bean,
 * optionally limited to equipment built from the arguments. On failure it logs the error, mails
 * the error text and then rethrows it wrapped in a RuntimeException.
 */
package com.garsanex.control.controller.carhireEventProcessor;

import com.garsanex.control.model.Equip;
import com.garsanex.control.service.CarHireEventService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class SuppressHaulagePropergationCtrl {

    private static Logger logger = Logger.getLogger("com.carhire.controller");

    public static void main(String args[]) {
        try {
            String configFileName = "none";

            configFileName = System.getProperty("log.configuration", configFileName);
            PropertyConfigurator.configure(configFileName);
            ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
            CarHireEventService carHireEventService = (CarHireEventService) springContext.getBean("carHireEventService");

            logger.info("SuppressHaulage Processor Start ");
            // Stays null when no arguments are passed, so the service receives null rather than an
            // empty list; with arguments, Util.StringToEquipment turns them into the equipment
            // list.
            List<Equip> equipmentList = null;
            if (args != null && args.length > 0) {
                equipmentList = Util.StringToEquipment(args);
            }
            carHireEventService.executeSuppressHaulagePropergation(equipmentList);
            logger.info("SuppressHaulage completed ");
        } catch (Exception e) {
            logger.error("Application Error", e);
            // The mail goes out before the rethrow, so if sendMail itself throws, its exception
            // escapes in place of the RuntimeException below.
            Util.sendMail(" SuppressHaulage error", e.toString());
            throw new RuntimeException("Error in SuppressHaulagePropergationCtrl process, " +
                    "nothing saved to database,Please contact Control Team", e);
        }
    }
}
