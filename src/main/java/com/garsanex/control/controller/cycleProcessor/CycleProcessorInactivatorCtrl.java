/*
 * Starts the cycle inactivator either from the command line or from a caller that supplies its own
 * logger. main inactivates across all data when there are no arguments, an empty array, or a
 * leading ${args} placeholder; otherwise it runs once per argument, in order. main logs failures
 * without rethrowing them. The screen path uses its own Spring context, closed in finally, and
 * reports failures by stack trace, mail and log.
 */
package com.garsanex.control.controller.cycleProcessor;

import com.garsanex.control.service.CycleProcessorService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CycleProcessorInactivatorCtrl {

    private static Logger log = Logger.getLogger(CycleProcessorInactivatorCtrl.class);

    public static void main(String[] args) {
        String[] paths = new String[]{"meta-spring/dao/*.xml", "meta-spring/service/*.xml"};
        try {

            String configFileName = "none";

            configFileName = System.getProperty("log.configuration", configFileName);
            PropertyConfigurator.configure(configFileName);
            ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);

            log.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>> Cycles inactivator processor starting <<<<<<<<<<<<<<<<<<<<<<<<");

            long wholeProcessStartTime = System.currentTimeMillis();

            CycleProcessorService cycleProcessorService = (CycleProcessorService) springContext.getBean("CycleProcessorService");

            // Only args[0] is compared with the placeholder, so all later arguments are passed
            // through as they are.
            if (args == null || args.length == 0 || args[0].equals("${args}")) {
                cycleProcessorService.executeCycleProcessorInactivator();
            } else {
                for (int i = 0; i < args.length; i++) {
                    cycleProcessorService.executeCycleProcessorInactivator(args[i]);
                }
            }

            long wholeProcessEndTime = System.currentTimeMillis();

            log.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>> Cycles inactivator processor finished <<<<<<<<<<<<<<<<<<<<<<<<");
            log.info(wholeProcessEndTime - wholeProcessStartTime + " milli seconds took for Whole Cycles inactivator process ");
        } catch (Exception e) {
            log.error(e.toString(), e);
            log.error(" Application Error  " + e.getMessage());
        }
    }

    public static void cycleInactivatorProcessForProcessExeScreen(String[] args, Logger log) {
        // Swaps the class-wide logger for the caller's, and the change stays for every later use
        // of this class in the JVM.
        CycleProcessorInactivatorCtrl.log = log;
        ClassPathXmlApplicationContext springContext = null;
        try {

            String[] paths = new String[]{"meta-spring/dao/*.xml", "meta-spring/service/*.xml"};
            long wholeProcessStartTime = System.currentTimeMillis();
            springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
            CycleProcessorService cycleProcessorService = (CycleProcessorService) springContext.getBean("CycleProcessorService");
            log.info(">>>>>>>>>  Starting Cycle Inactivator Process ");
            cycleProcessorService.executeCycleInactivatorProcessForProcessExeScreen(args, log);
            long wholeProcessEndTime = System.currentTimeMillis();
            // Integer division by 60000 truncates, so 150000 ms logs 2.
            log.info((wholeProcessEndTime - wholeProcessStartTime) / 60000 + " mins  for  Cycle Inactivator Process ");
            log.info("###########  Cycle Inactivator Processs Ends ###############");
        } catch (Exception e) {
            // The stack trace goes to standard error as well as to the logger, and nothing is
            // rethrown, so the caller returns normally.
            e.printStackTrace();
            Util.sendMail("Cycle Inactivaotr Process ERROR (Thru Web)", e.toString());
            log.error(e.toString(), e);
            log.error(" Application Error  " + e.getMessage());
        } finally {
            // Null only if building the context failed, in which case there is nothing to close.
            if (springContext != null) {
                springContext.close();
            }
        }
    }

}
