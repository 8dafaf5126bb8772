/*
 * Starts the cycle calculator either from the command line or from a caller that supplies its own
 * logger. The command-line path runs the calculation for all data or once per argument, and
 * rethrows failures. The screen path builds its own Spring context, closes it when done, and mails
 * and logs failures instead of throwing. Both paths keep the logger in one static field, which the
 * screen path replaces.
 */
package com.garsanex.control.controller.cycleProcessor;

import com.garsanex.control.service.CycleProcessorService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CycleProcessorCalculatorCtrl {

    private static Logger log = Logger.getLogger(CycleProcessorCalculatorCtrl.class);

    public static void main(String[] args) {
        String[] paths = new String[]{"meta-spring/dao/*.xml", "meta-spring/service/*.xml"};
        try {
            long wholeProcessStartTime = System.currentTimeMillis();

            String configFileName = "none";

            configFileName = System.getProperty("log.configuration", configFileName);
            PropertyConfigurator.configure(configFileName);
            ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
            log.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>> Cycles calculator processor starting <<<<<<<<<<<<<<<<<<<<<<<<");
            CycleProcessorService cycleProcessorService = (CycleProcessorService) springContext.getBean("CycleProcessorService");

            // Only the first argument is checked for the ${args} placeholder. Otherwise each
            // argument is passed to executeCycleProcessorCalc in order, so "X" and "Y" give two
            // calls.
            if (args == null || args.length == 0 || args[0].equals("${args}")) {
                cycleProcessorService.executeCycleProcessorCalc();
            } else {
                for (int i = 0; i < args.length; i++) {
                    cycleProcessorService.executeCycleProcessorCalc(args[i]);
                }
            }

            long wholeProcessEndTime = System.currentTimeMillis();

            log.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>> Cycles calculator processor finished <<<<<<<<<<<<<<<<<<<<<<<<");
            log.info(wholeProcessEndTime - wholeProcessStartTime + " milli seconds took for Whole Cycles calculator process ");
        } catch (Exception e) {
            // Failures are logged, then rethrown so the job ends with a failure.
            log.error(e.toString(), e);
            log.error(" Application Error  " + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    public static void cycleCalculatorProcessForProcessExeScreen(String[] args, Logger log) {
        // Replaces the class-wide logger with the caller's, so later logging from this class in
        // the same JVM, including from main, goes to that logger.
        CycleProcessorCalculatorCtrl.log = log;
        ClassPathXmlApplicationContext springContext = null;
        try {
            String[] paths = new String[]{"meta-spring/dao/*.xml", "meta-spring/service/*.xml"};
            long wholeProcessStartTime = System.currentTimeMillis();
            springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
            CycleProcessorService cycleProcessorService = (CycleProcessorService) springContext.getBean("CycleProcessorService");
            log.info(">>>>>>>>>  Starting Cycle   Process Calculator ");
            cycleProcessorService.executeCycleProcessorCalcForProcessExeScreen(args, log);
            long wholeProcessEndTime = System.currentTimeMillis();
            // Integer division by 60000 truncates to whole minutes, so 119999 ms logs 1.
            log.info((wholeProcessEndTime - wholeProcessStartTime) / 60000 + " mins  for  Cycle Calculator  Process ");
            log.info("###########  Cycle  Calculator  Processs Ends ###############");
        } catch (Exception e) {
            Util.sendMail("  Cycle Calculator  Processs ERROR (Thru Web)", e.toString());
            log.error(e.toString(), e);
            log.error(" Application Error  " + e.getMessage());
        } finally {
            // The context is null only when its construction failed, so the close is guarded.
            if (springContext != null) {
                springContext.close();
            }
        }
    }

}
