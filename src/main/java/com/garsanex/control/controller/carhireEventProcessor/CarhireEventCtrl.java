/*
 * Runs the car event import batch from the command line. It starts log4j and a Spring context,
 * then reads an optional comma-separated parameter list from the arguments. With parameters it
 * calls the control service's import once; without them it calls it once per road mark. In the
 * per-road case each road gets its own CarhireEventTask on a pool of ten threads, and all tasks
 * share the one service bean. The main thread waits for the pool before reading every Future, and
 * any failure, including one from a task, is logged and rethrown wrapped in a RuntimeException.
 */
package com.garsanex.control.controller.carhireEventProcessor;

import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.service.ControlService;
import com.garsanex.control.util.ControlGlobalConst;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CarhireEventCtrl {

    private static Logger logger = Logger.getLogger("com.carhire.controller");

    /**
     * Callable that runs one import for the road mark in its data object and returns that same
     * object, so each Future yields the road it handled.
     */
    private static class CarhireEventTask implements Callable<CarhireEventTaskData> {
        private final CarhireEventTaskData index;

        private CarhireEventTask(CarhireEventTaskData idx) {
            this.index = idx;
        }

        @Override
        public CarhireEventTaskData call() throws InterruptedException {

            index.getControlService().modifyWithSupportsTxCarEventsImportBatch(index.getParam(), index.getOrgRoadmark());
            return index;
        }
    }

    public static void main(String args[]) {
        try {
            String configFileName = "none";

            // The log4j configuration path comes from the log.configuration system property; when
            // that property is unset, the literal name none is passed on.
            configFileName = System.getProperty("log.configuration", configFileName);
            PropertyConfigurator.configure(configFileName);
            ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
            ControlService controlService = (ControlService) springContext.getBean("controlService");

            logger.info("Car Events Import Batch Processor Start ");
            String[] carhireParam = new String[0];
            logger.info(args);
            for (int i = 0; i < args.length; i++) {
                logger.info(args[i]);
                // an unresolved ${args} placeholder means no arguments were given
                if (args[i].equals("${args}")) {
                    break;
                }
                // Each argument overwrites carhireParam, so only the last one before any ${args}
                // counts: arguments "A,B" and "C" leave {"C"}. Trim applies to the whole argument,
                // not to each piece, so "A, B" gives "A" and " B". An empty argument still yields
                // one empty element, so it takes the single-call branch.
                carhireParam = args[i].trim().split(",");
            }
            // An empty array means no usable argument was given, so every road from
            // findAllControlParametersNew is imported in parallel.
            if (carhireParam.length == 0) {
                long startTime = System.currentTimeMillis();
                List<ControlParameters> findAllControlParameters = controlService.findAllControlParametersNew();
                ExecutorService execs = Executors.newFixedThreadPool(10);
                logger.info("Road size = " + findAllControlParameters.size());
                List<Future<CarhireEventTaskData>> futures = new ArrayList<Future<CarhireEventTaskData>>();
                for (int i = 0; i < findAllControlParameters.size(); i++) {
                    logger.info("Road = " + findAllControlParameters.get(i).getId().getOrgRoadmark());
                    // Exceptions thrown inside a task are held in its Future, which is checked
                    // after the pool finishes so they reach the catch below.
                    futures.add(execs.submit(new CarhireEventTask(new CarhireEventTaskData(carhireParam, findAllControlParameters.get(i).getId().getOrgRoadmark(), controlService))));
                }
                // shutdown must come before awaitTermination, or the wait always runs the full 60
                // minutes. The get() calls below wait for any task still running after that.
                execs.shutdown();
                execs.awaitTermination(60, TimeUnit.MINUTES);
                for (Future<CarhireEventTaskData> future : futures) {
                    future.get();
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                logger.info("Completion >>" + elapsedTime);
            } else {
                // With explicit parameters the import runs once, on the calling thread, with an
                // empty road mark.
                controlService.modifyWithSupportsTxCarEventsImportBatch(carhireParam, "");
            }
            logger.info("Car Events Import Batch Processor completed ");
        } catch (Exception e) {
            logger.error("Application Error", e);
            throw new RuntimeException("Error in process, " +
                    "nothing saved to database,Please contact Control Team", e);
        }
    }


}
