/*
 * Starts the cycle creator either from the command line or from a caller that passes its own
 * logger. Without road arguments, main asks the service for the road list and creates cycles road
 * by road; with arguments, it treats each one as a road name. The screen path builds a private
 * Spring context, hands the arguments and logger to the service, and closes the context in
 * finally. Neither path rethrows: failures are logged, and the screen path also mails them.
 */
package com.garsanex.control.controller.cycleProcessor;

import com.garsanex.control.service.CycleProcessorService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CycleProcessorCtrl {

    private static Logger log = Logger.getLogger(CycleProcessorCtrl.class);

    public static void main(String[] args) {
        String[] paths = new String[]{"meta-spring/dao/*.xml", "meta-spring/service/*.xml"};
        try {
            String configFileName = "none";
            configFileName = System.getProperty("log.configuration", configFileName);
            PropertyConfigurator.configure(configFileName);
            ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);

            log.info(Integer.valueOf(args.length));


            for (int i = 0; i < args.length; i++) {
                log.info("args[i]=" + args[i]);
            }

            log.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>> Cycles Creator processor starting <<<<<<<<<<<<<<<<<<<<<<<<");
            long wholeProcessStartTime = System.currentTimeMillis();
            CycleProcessorService cycleProcessorService = (CycleProcessorService) springContext.getBean("CycleProcessorService");

            if (args == null || args.length == 0 || args[0].equals("${args}")) {
                log.info("getting roads' names......");
                List<String> roads = cycleProcessorService.getRoadList();

                int size = roads.size();
                log.info("roads count = " + size + " roads = " + roads);
                int z = 0;
                // i only counts the iterations while z walks the list forward, so roads run in
                // list order. For three roads, i goes 2, 1, 0 while z fetches indexes 0, 1, 2.
                for (int i = size - 1; i >= 0; i--) {
                    String road = roads.get(z++);

                    // Roads are processed one after another on this thread, so an exception from
                    // one road ends the loop and skips the rest.
                    cycleProcessorService.executeCycleProcessor(road);
                }
            } else {
                for (int i = 0; i < args.length; i++) {
                    cycleProcessorService.executeCycleProcessor(args[i]);
                }
            }


            long wholeProcessEndTime = System.currentTimeMillis();

            log.info("######################### Cycles Creator processor finished  #########################");
            log.info(wholeProcessEndTime - wholeProcessStartTime + " milli seconds took for Whole Cycles Creator process ");
        } catch (Exception e) {
            log.error(e.toString(), e);
            log.error(" Application Error  " + e.getMessage());
        }
    }

    public static void cycleProcessForProcessExeScreen(String[] args, Logger log) {
        // Replaces the static logger for the whole class, so main and later calls in the same JVM
        // log to the caller's logger.
        CycleProcessorCtrl.log = log;
        ClassPathXmlApplicationContext springContext = null;
        try {
            String[] paths = new String[]{"meta-spring/dao/*.xml", "meta-spring/service/*.xml"};
            long wholeProcessStartTime = System.currentTimeMillis();
            springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
            CycleProcessorService cycleProcessorService = (CycleProcessorService) springContext.getBean("CycleProcessorService");
            log.info(">>>>>>>>>  Starting Cycle   Process ");
            cycleProcessorService.executeCycleProcessForProcessExeScreen(args, log);
            long wholeProcessEndTime = System.currentTimeMillis();
            // Whole minutes by integer division, so a run under 60000 ms logs 0.
            log.info((wholeProcessEndTime - wholeProcessStartTime) / 60000 + " mins  for  Cycle   Process ");
            log.info("###########  Cycle   Processs Ends ###############");
        } catch (Exception e) {
            Util.sendMail("  Cycle   Processs ERROR (Thru Web)", e.toString());
            log.error(e.toString(), e);
            log.error(" Application Error  " + e.getMessage());
        } finally {
            if (springContext != null) {
                springContext.close();
            }
        }
    }

}
