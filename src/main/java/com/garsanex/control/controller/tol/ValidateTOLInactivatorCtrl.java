/*
 * Command-line job that runs the TOL inactivator through the TOLMessageService bean. It passes
 * either the equipment parsed from its arguments or null. On failure it mails the error through
 * the generalMailService bean and rethrows it as a RuntimeException.
 */
package com.garsanex.control.controller.tol;

import com.garsanex.control.model.Equip;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.TrainMessageService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Runs the TOL inactivator, optionally limited to the equipment given as arguments.
 */
public class ValidateTOLInactivatorCtrl {

    private static Logger logger = Logger.getLogger("com.carhire.controller");
    public static void main(String[] args) {

        try{
            String configFileName = "none";
            configFileName = System.getProperty("log.configuration", configFileName);
            PropertyConfigurator.configure(configFileName);
            ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
            TrainMessageService trainMessageService= (TrainMessageService)springContext.getBean("TOLMessageService");

            // Without arguments, null is passed to the service rather than an empty list, which
            // leaves the choice of default scope to executeValidateTOLInactivator.
            List<Equip> equipmentList = null;
            if( args!=null && args.length>0){
                equipmentList = Util.StringToEquipment(args);

            }
            trainMessageService.executeValidateTOLInactivator(equipmentList);

            logger.info("ValidateTOLInactivatorCtrl completed ");
        } catch (Exception e) {
            // A fresh Spring context is created because the one from the try block is not visible
            // here. An exception from this context or from the mail replaces the RuntimeException
            // below.
            ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
            MailService generalMailService = (MailService) springContext.getBean("generalMailService");
            generalMailService.sendMailMessage("ValidateTOLInactivatorCtrl Error", e.toString());

            throw new RuntimeException("Error in ValidateTOLInactivatorCtrl process, nothing saved to database,Please contact Control Team", e);
        }


    }
}
