/*
 * Command-line job that creates TOL records in parallel. Each equipment gets two tasks, a TolTask
 * and a NonCommandTolTask, run on a fixed pool of 10 threads. The tasks carry their inputs in
 * TolTaskData and NonCommandTolTaskData and call the TOLMessageService bean. main decides which
 * equipment to cover, either from the arguments or from the TOL control parameters by road. It
 * then submits the tasks, shuts the pool down and waits for every Future. Any failure triggers a
 * mail and a RuntimeException.
 */
package com.garsanex.control.controller.tol;

import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.tolMaster.TOLMaster;
import com.garsanex.control.service.ControlService;
import com.garsanex.control.service.TrainMessageService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

public class CreateTOLCtrl {
	
    private static Logger logger = Logger.getLogger("com.controller.trainMessageService");
    /**
     * Runs the command TOL creation for one equipment over the Calendar window held in its
     * TolTaskData, and returns that same data object as the Future's value.
     */
    private static class TolTask implements Callable<TolTaskData>{
        private final TolTaskData tolTaskData;
        private TolTask(TolTaskData task) {
            this.tolTaskData = task;
        }

        @Override
        public TolTaskData call() throws InterruptedException {
            // Exceptions thrown inside a task are held in its Future and rethrown when main reads
            // it, so they reach main's catch and send mail.
            tolTaskData.getTrainMessageService().modifyWithSupportsTxCreateTOLByCar(tolTaskData.getEquipment(), tolTaskData.getControlParameters(), tolTaskData.getFromDate(), tolTaskData.getToDate());
            return tolTaskData;
        }

    }
    /**
     * Runs the non-command TOL creation for one equipment over the Date window in its
     * NonCommandTolTaskData, and returns that data object.
     */
    private static class NonCommandTolTask implements Callable<NonCommandTolTaskData>{
        private final NonCommandTolTaskData nonCommandTolTaskData;
        private NonCommandTolTask(NonCommandTolTaskData task) {
            this.nonCommandTolTaskData = task;
        }

        @Override
        public NonCommandTolTaskData call() throws InterruptedException {
        	nonCommandTolTaskData.getTrainMessageService().modifyWithSupportsTxCreateNonCommandTOLByCar(nonCommandTolTaskData.getEquipment(), nonCommandTolTaskData.getControlParameters(), nonCommandTolTaskData.getNormalFromDate(), nonCommandTolTaskData.getNormalToDate());
            return nonCommandTolTaskData;
        }

    }
	public static void main(String[] args) {
		try {
			
			String configFileName = "none";
			configFileName = System.getProperty("log.configuration", configFileName);
			if(!configFileName.equals("none"))
			    PropertyConfigurator.configure(configFileName);
			ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			TrainMessageService trainMessageService = (TrainMessageService) springContext.getBean("TOLMessageService");
			ControlService controlService = (ControlService) springContext.getBean("controlService");
            // A null list selects the road-driven branch below. A non-null list, even an empty
            // one, selects the argument-driven branch.
            List<Equip> equipmentList = null;
            
			if( args!=null && args.length>0){
            	equipmentList =  Util.StringToEquipment(args);

			}
                // The TolTask window runs from the value for 25 to the value for 0 from Util's
                // calendar helper. The NonCommandTolTask window uses Util's date helper with 25
                // and 12. All four values are computed once, so every task shares the same bounds.
                Calendar toDate = Util.getStartEndCalendarForEventSelection(0);
                Calendar fromDate = Util.getStartEndCalendarForEventSelection(25);
                Date normalFromDate=Util.getStartEndDateForEventSelection(25);
                Date normalToDate=Util.getStartEndDateForEventSelection(12);

				long startTime = System.currentTimeMillis();
				List<ControlParameters> controlParametersList = controlService.findAllTOLControlParameters();
				// Each equipment adds two futures, so 3 roads with 4 equipment each would queue 24
				// tasks for the 10 threads.
				ExecutorService execs = Executors.newFixedThreadPool(10);
				List<Future<?>> futures = new ArrayList<Future<?>>();
				try {
                if(equipmentList == null ){

                    logger.info("Road size = "+controlParametersList.size());
                    for (ControlParameters controlParameters : controlParametersList) {
                        logger.info("Road = "+controlParameters.getId().getOrgRoadmark());
                        // equipmentList is replaced per road with that road's unique TOL
                        // equipment. The TOL master records are loaded once per road and shared by
                        // all of that road's non-command tasks.
                        equipmentList = controlService.findAllUniqueTOLEquipByRoad(controlParameters.getId().getOrgRoadmark());
                        List<TOLMaster> tOLMasters=controlService.getTOLMasterRecords(controlParameters);
                        for (Equip equipment : equipmentList) {
                            logger.info("equipment = "+equipment.getEquipInit()+"  "+equipment.getEquipNum());
                            futures.add(execs.submit(new TolTask(new TolTaskData(equipment,controlParameters,trainMessageService,fromDate,toDate))));
                            futures.add(execs.submit(new NonCommandTolTask(new NonCommandTolTaskData(equipment,controlParameters,trainMessageService,normalFromDate,normalToDate,tOLMasters))));
                        }
                    }
                }else{
                    for (Equip equipment : equipmentList) {
                        // In the argument branch the control parameters are looked up by each
                        // equipment's road mark. Equipment whose road has none is only logged and
                        // gets no tasks.
                        ControlParameters controlParameters=controlService.findAllTOLControlParametersByRoad(equipment.getRoadMark());
                        if(controlParameters != null ) { // Control candidates for processing only
                        List<TOLMaster> tOLMasters=controlService.getTOLMasterRecords(controlParameters);
                        logger.info("equipment = "+equipment.getEquipInit()+"  "+equipment.getEquipNum());
                        futures.add(execs.submit(new TolTask(new TolTaskData(equipment,controlParameters,trainMessageService,fromDate,toDate))));
                        futures.add(execs.submit(new NonCommandTolTask(new NonCommandTolTaskData(equipment,controlParameters,trainMessageService,normalFromDate,normalToDate,tOLMasters))));
                        }else{
                            logger.info("No Control Road to process TOL");
                                                    }
                    }

                }
				} finally {
                    // shutdown lets queued tasks finish.
                    execs.shutdown();
				}
                // The get() calls below wait for any task still running after 60 minutes, and a
                // failure in any task is rethrown there and reaches the catch below.
                execs.awaitTermination(60, TimeUnit.MINUTES);
                // get() is called on every future in submission order. The first task that failed
                // stops the loop with an ExecutionException.
                for (Future<?> future : futures) {
                    future.get();
                }
                // The elapsed time covers parameter lookups, task submission and the wait for all
                // tasks.
                long elapsedTime = System.currentTimeMillis()-startTime;
                logger.info("Completion >>"+elapsedTime);
			
		} catch (Exception e) {
			logger.error("Application Error", e);
			// A failure while sending the mail is swallowed, so the RuntimeException below is
			// still thrown with the original cause.
			try {
				Util.sendMail("CreateTOL  Process ERROR", e.toString());
			} catch (Exception mailException){};
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", e);
		}
	}
}
