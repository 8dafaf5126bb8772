/*
 * Builds car hire receivable cycles and removes stale ones, either for every road that the control
 * DAO lists as receivable or for argument lines of road, equipment initial, number and service
 * period. For the processor, car hire events are gathered into carHireEvents,
 * executeCycleProcessorSorting walks them in list order into begin and end points in
 * cyclePointses, saveCarhireCycles maps those to CarHireReceivable rows, and the DAO saves them
 * before overlapping cycles are deleted by road and period. The inactivator asks the DAO to delete
 * cycles for each road or argument and keeps the returned ids in countListOne and countListTwo.
 * These lists and the static logger are state shared across calls, so each pass resets the working
 * lists before running the three steps in that order. Each argument-based run writes a DataLogs
 * row, and a failure writes an error row, sends mail and throws a RuntimeException.
 */
package com.garsanex.control.service.impl;

import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.dao.ReceivablesCycleDao;
import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.payable.CyclePointsPayable;
import com.garsanex.control.model.payable.EventForPayable;
import com.garsanex.control.model.receivable.CarHireReceivable;
import com.garsanex.control.receivable.UserArgs;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.ReceivablesCycleService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.log4j.Logger;

public class ReceivablesCycleServiceImpl implements ReceivablesCycleService {

	private ReceivablesCycleDao receivablesCycleDao;
	/**
	 * Static, and both argument-taking entry points overwrite it with the logger they are given,
	 * so every later call on any instance logs there.
	 */
	private static Logger log = Logger.getLogger(ReceivablesCycleServiceImpl.class);
	private ControlDao controlDao;
	/**
	 * Refilled from the DAO by getReceiavbelRoadList and searched directly by the argument-based
	 * event lookup, which relies on that refill happening first.
	 */
	private List<ControlParameters> rcvControlParaList = new ArrayList<ControlParameters>();

	/**
	 * Working lists for one processor pass: events in, cycle points, then receivable rows out; the
	 * processor replaces them with new lists before each pass.
	 */
	private List<EventForPayable> carHireEvents =new ArrayList<EventForPayable>();
	private List<CyclePointsPayable> cyclePointses  = new ArrayList<CyclePointsPayable>();
	private List<CarhireCycles> carhireCycleses = new ArrayList<CarhireCycles>();
	private List<CarHireReceivable> carhireRecivablePymts = new ArrayList<CarHireReceivable>();
	/**
	 * Hold the results of delCycles and inactivateCycles; their sizes give the deleted counts
	 * written to the data log.
	 */
	private List<Integer> countListOne = new ArrayList<Integer>();
	private List<Integer> countListTwo = new ArrayList<Integer>();
    private MailService mailService;


	public void setMailService(MailService mailService) {
		this.mailService = mailService;
	}

    public void setControlDao(ControlDao controlDao) {
		this.controlDao = controlDao;
	}
	public void setReceivablesCycleDao(ReceivablesCycleDao receivablesCycleDao) {
		this.receivablesCycleDao = receivablesCycleDao;
	}

	/**
	 * Parses each argument line into a UserArgs. Blank or null lines are logged and skipped.
	 */
	private List<UserArgs> getUserArgs(String[] args){
		List<UserArgs> userArgses=new ArrayList<UserArgs>();
		log.info("args length="+args.length);
		for (int i = 0; i < args.length; i++) {
			log.info("args[" +i+"]="+args[i]);
			if ((args[i]==null) || (args[i].trim().equals(""))){
				log.info(" **(found an empty line, please don't do this next time )");
				continue;
			}
			// Runs of two or more spaces collapse to one, but tabs do not. Each non-blank line
			// needs at least four tokens (road, equipment initial, number, service period in
			// UserArgs order), or split[3] throws. The line is trimmed first, so a leading space
			// adds no empty token.
			String[] split = args[i].trim().replaceAll(" {2,}", " ").split(" ");
			// trims space
			userArgses.add(new UserArgs(split[0].trim(),split[1].trim(),split[2].trim(),split[3].trim()));

		}
        // Null is returned only for a zero-length array. An array whose lines are all blank gives
        // an empty list, which callers treat as arguments present with nothing to process.
        if (args.length== 0) return null;
		return userArgses;

	}


	/**
	 * The list lives on the instance and each call refills it with the DAO's roads. The returned
	 * list is that shared instance.
	 */
	public List<ControlParameters> getReceiavbelRoadList() {
        log.info("getting road list.....");
        // The shared list is cleared before copying, so roads from an earlier call never stay in
        // it.
        List<ControlParameters> cps =controlDao.getReceivableRoads();
        rcvControlParaList.clear();
        for (int i = 0; i < cps.size(); i++) {
            rcvControlParaList.add(cps.get(i));
        }

        log.info("road list=" + rcvControlParaList);
        return rcvControlParaList;
    }


    /**
	 * Cycle processor inactivator.
	 */
	@Override
	public void executeReceivableInactivator() {

		// The received time is taken before any work, and the loaded time is set when the log row
		// is written, so the row spans the whole run.
		DataLogs dataLogs =new DataLogs();
		dataLogs.setDateReceived(new Timestamp(System.currentTimeMillis()));

		try {
			log.info("getting roads' names......");
			//  get  roads
			List<ControlParameters> roads = getReceiavbelRoadList();
			int size = roads.size();
			log.info("roads count = " + size);
            int z=0;
            // The loop counts i down only to repeat size times; z counts up from 0, so roads are
            // visited in list order. With three roads, i runs 2, 1, 0 while z runs 0, 1, 2.
            for (int i = size - 1; i >= 0  ; i--) {

                String road = roads.get(z).getId().getOrgRoadmark();
                log.info("Road= " + road);
                log.info(" deleting cycles  which don't have relavent beg  car hire events" );
                receivablesCycleDao.delCycles(road);

                z++;
                log.info("deleting cycles which have a beg event id is inactive event");
                receivablesCycleDao.getCarhireEventsForInactive(road);
                log.info("##########  finished processing  executeCycleProcessorInactivator  for the road " + road + " #############");
            }

			dataLogs.setComments("Cycles had deleted Beg or End Events <br>");
			dataLogs.setDataCategory("RECEIVABLE_INACTIVATOR");
			dataLogs.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLogs.setRecordsDeleted(countListOne.size()+countListTwo.size());

			receivablesCycleDao.saveToDataLog(dataLogs);
			log.info("##########  finished processing  executeCycleProcessorInactivator  for all  roads  ######################");
		} catch (Exception ex)  {
			dataLogs.setComments("<font color='red'>ERROR</font>");
			dataLogs.setDataCategory("RECEIVABLE_INACTIVATOR");
			dataLogs.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLogs.setRecordsDeleted((long)0);

			receivablesCycleDao.saveToDataLog(dataLogs);

			mailService.sendMailMessage("executeReceivableInactivator", ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException ("Error in process, nothing saved to database,Please contact Control Team");

		}
	}


    @Override
    public void executeEquipNotInFleetCtrl() {
        // getFeetMailString returns an empty string for an empty list, so no mail is sent on a day
        // with nothing to report.
        String feetMail = getFeetMailString(receivablesCycleDao.findPreviousDayReciableEquipNotINFleet(), ControlGlobalConst.EQUIP_NOT_IN_CMDC_FLEET);
        if (feetMail.length() > 0)
            mailService.sendMailMessage(ControlGlobalConst.EQUIP_NOT_IN_CMDC_FLEET, feetMail);
    }

    /**
     * Builds an HTML table with a heading and one row per Equip showing road mark, initial and
     * number, in list order.
     */
    private String getFeetMailString(List<Equip> equipList, String heading) {
        log.info("##########  equipList ######################" + equipList.size());
        StringBuilder mailStr = new StringBuilder();
        // An empty list skips the heading and the table, which gives the empty result the caller
        // tests for.
        if (equipList.size() > 0) {
            mailStr.append("<h3><font color='blue'> <u>" + heading + " </h3></font>");
            mailStr.append("<br><TABLE BORDER =2 >" +
                    "<tr><th style='background-color:#5CB3FF'>Road Mark </th> <th style='background-color:#5CB3FF'>Equip Init</th> <th style='background-color:#5CB3FF'>Equip Num</th><tr>");
            for (Equip equip : equipList) {
                log.info("##########  equipList ######################" + equip.toString());

                mailStr.append("<TR>");
                mailStr.append("<TD align=left>   " + equip.getRoadMark() + "</TD>");
                mailStr.append("<TD align=right>   " + equip.getEquipInit() + "</TD>");
                mailStr.append("<TD align=right>   " + equip.getEquipNum() + "</TD>");
                mailStr.append("</TR>");
            }
            mailStr.append("</TABLE>");
            mailStr.append("<br>");
        }
        return mailStr.toString();
    }

    @Override
	public void executeReceivableInactivator(String[] args, Logger log) {
		// The static logger is replaced, so the private helpers called below write to the caller's
		// logger too.
		this.log=log;
		DataLogs dataLogs =new DataLogs();
		dataLogs.setDateReceived(new Timestamp(System.currentTimeMillis()));

		try {
			List<UserArgs> userArgs = getUserArgs(args);
			countListOne.clear();
			countListTwo.clear();

			// getUserArgs returns null for empty args, in which case no argument is processed.
			for (int i = 0; userArgs != null && i < userArgs.size(); i++)
			{
				log.info("------------------------------------------------");
				UserArgs ua = userArgs.get(i);

				log.info("inactivating  Cycles for user argument "  + ua );
				// countListOne and countListTwo are cleared at the start of each call, so the
				// counts saved below cover this call only.
				countListOne.addAll(receivablesCycleDao.delCycles(ua,log));
				log.info("deleted Cycles size=" + countListOne.size());

				log.info("getting inactive car hire events");
				// Inactive events are fetched per argument and passed straight to
				// inactivateCycles, whose returned ids fill the second count.
				List<EventForPayable> carHireEventsTemp  = receivablesCycleDao.getCarhireEventsForInactive(ua, log);

				log.info("found inactive car hire events size="+carHireEventsTemp.size());
				countListTwo.addAll(receivablesCycleDao.inactivateCycles(carHireEventsTemp));
				log.info("deleted Cycles size=" +countListTwo.size());
				log.info("finished processing  executeCycleProcessorInactivator  for user argument  "  + ua );
				log.info("------------------------------------------------");

			}

			// Both counts appear in the comments, and their sum is stored as records deleted. For
			// example, 4 cycles from delCycles and 2 from inactivateCycles give 6.
			dataLogs.setComments("Cycles had deleted Beg or End Events "+ countListOne.size() +"<br>Cycles had Inactive Beg Events "+ countListTwo.size() +"<br>") ;
			dataLogs.setDataCategory("RECEIVABLE_INACTIVATOR");
			dataLogs.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLogs.setRecordsDeleted(countListOne.size()+countListTwo.size());

			receivablesCycleDao.saveToDataLog(dataLogs);

		} catch (Exception ex)  {
			dataLogs.setComments("<font color='red'>ERROR</font>");
			dataLogs.setDataCategory("RECEIVABLE_INACTIVATOR");
			dataLogs.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLogs.setRecordsDeleted((long)0);

			receivablesCycleDao.saveToDataLog(dataLogs);

			mailService.sendMailMessage("executeReceivableInactivator", ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException ("Error in process, nothing saved to database,Please contact Control Team");

		}
	}

    /**
	 * Cycle processor.
	 */
	@Override
	public void executeReceivableCycleProcessor(String[] args, Logger log) {
		this.log=log;
		DataLogs dataLogs =new DataLogs();
		dataLogs.setDateReceived(new Timestamp(System.currentTimeMillis()));

		// Stays empty in the argument path; it is filled only when no arguments were given.
		List<ControlParameters> receiavbelRoadList = new ArrayList<ControlParameters>();
		// Total of overlapping cycles deleted, summed from per-argument or per-road-and-period
		// counts.
		int w=0;
		try {
			List<UserArgs> userArgs = getUserArgs(args);

			// With arguments, all matching events go through one pass. The instance lists are
			// reset first, so nothing left from an earlier call is saved again.
			if(userArgs!=null) {
				log.info("User args >>> "+userArgs);
				carHireEvents = new ArrayList<EventForPayable>();
				cyclePointses  = new ArrayList<CyclePointsPayable>();
				carhireRecivablePymts = new ArrayList<CarHireReceivable>();
				executeCycleProcessorGetCarHireEvents(userArgs);
				executeCycleProcessorSorting();
				saveCarhireCycles();
				// The shared DataLogs object goes to saveCycles, which is the only place in the
				// success path where it is handed on; this method itself writes it only on
				// failure.
				receivablesCycleDao.saveCycles(carhireRecivablePymts,dataLogs, log);
				log.info("executeCycleProcessorDeleteOverlappings");
				w= executeReceivableCycleProcessorDeleteOverlappings(userArgs);
			}
			else{
				// Without arguments, each receivable road gets its own pass with fresh lists, so
				// cycles from one road are never saved again with the next.
				receiavbelRoadList = getReceiavbelRoadList();
				for( int i=0; i<receiavbelRoadList.size();i++ ){
					log.info(" Road ="+ receiavbelRoadList.get(i).getId().getOrgRoadmark() );

					carHireEvents = new ArrayList<EventForPayable>();
					cyclePointses  = new ArrayList<CyclePointsPayable>();
					carhireRecivablePymts = new ArrayList<CarHireReceivable>();

					executeCycleProcessorGetCarHireEvents(receiavbelRoadList.get(i));
					executeCycleProcessorSorting();
					saveCarhireCycles();
					receivablesCycleDao.saveCycles(carhireRecivablePymts,dataLogs, log);
					receivablesCycleDao.clear();
					log.info("executeCycleProcessorDeleteOverlappings");

					int x=0;
					// Overlaps are removed per period returned for the road, after that road's
					// cycles are saved, so newly saved cycles are included in the check.
					List<BigDecimal> periods = receivablesCycleDao.getperiods(receiavbelRoadList.get(i).getId().getOrgRoadmark());
					for	(int j = 0;j<periods.size();j++)
					{
						x +=receivablesCycleDao.executeReceivableCycleProcessorDeleteOverlappings(receiavbelRoadList.get(i).getId().getOrgRoadmark(), periods.get(j));
					}
					w+=x;
					receivablesCycleDao.clear();
				}
				log.info("deleted ALL overlapped Cycles count="+w);

			}
		} catch (Exception ex)  {
			dataLogs.setComments("<font color='red'>ERROR</font>");
			dataLogs.setDataCategory("RECEIVABLE_PROCESS");
			dataLogs.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLogs.setRecordsInserted((long)0);

			receivablesCycleDao.saveToDataLog(dataLogs);
			mailService.sendMailMessage("executeReceivableCycleProcessor", ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException ("Error in process, nothing saved to database,Please contact Control Team");

		}
	}

	/**
	 * This method takes cycles which have overlappings and delete them according to specific business rules.
	 *
	 */
	private  int executeReceivableCycleProcessorDeleteOverlappings(){
		// Sums deletions over every receivable road and each of its periods from getperiods; a
		// road with no periods adds zero.
		int x=0;
		log.info("executeCycleProcessorDeleteOverlappings");
		log.info("getting roads name....");
		List<ControlParameters> roads = getReceiavbelRoadList();
		log.info("roads="+roads);
		for	(int i = 0;i<roads.size();i++)
		{
			log.info("road name=" + roads.get(i));
			log.info("getting periods....");
			List<BigDecimal> periods = receivablesCycleDao.getperiods(roads.get(i).getId().getOrgRoadmark());
			log.info("periods="+periods);
			log.info("deleting Cycles overlapped...");
			for	(int j = 0;j<periods.size();j++)
			{
				x +=receivablesCycleDao.executeReceivableCycleProcessorDeleteOverlappings(roads.get(i).getId().getOrgRoadmark(), periods.get(j));
			}
		}
		return x;
	}

	/**
	 * This method takes cycles which have overlappings and delete them according to specific business rules.
	 * It is controlled by executeReceivableCycleProcessor() method.
	 *
	 * @param userArgs
	 */
	private  int executeReceivableCycleProcessorDeleteOverlappings(List<UserArgs> userArgs){
		// Each argument is handled by its own DAO call with road, initial, number and service
		// period, and the deleted counts are added up.
		int x=0;

		for	(int j = 0;j<userArgs.size();j++)
		{
			log.info("deleting cycles overlapped, road=" +  userArgs.get(j).getRoad() + " equi-init=" +  userArgs.get(j).getEquipInit() + " num=" + userArgs.get(j).getEquipNum() + " period=" + userArgs.get(j).getServicePeriod());
			int y = receivablesCycleDao.executeReceivableCycleProcessorDeleteOverlappings(
					userArgs.get(j).getRoad(), userArgs.get(j).getEquipInit(), userArgs.get(j).getEquipNum(), userArgs.get(j).getServicePeriod());
			log.info("deleted Cycles overlapped ="+y);
			x +=y;
		}

		return x;
	}

	/**
	 * This method takes a <b>road mark</b> and get <code>Car Hire Events</code> for it.
	 * After getting Car hire events, it stores them on the memory(<code>carHireEvents</code>) for sorting.
	 *
	 * @param cp
	 */
	private void executeCycleProcessorGetCarHireEvents(ControlParameters cp){
		// The road comes from the parameters' id, and the owner initials decide which events the
		// DAO returns for it.
		String road = cp.getId().getOrgRoadmark();

		// Initials that are null, or only commas and spaces, stop this road with no events. For
		// example ", ," becomes " " after the commas go, which trims to empty.
		if((cp.getReceivableOwnerMarkInitials()==null)
				|| (cp.getReceivableOwnerMarkInitials().replaceAll(",","").trim().isEmpty())
				){
			log.info("No RCV owner intials in Control para for the road ="+road);
			return;
			}
        // Entries are not trimmed, so "AB, CD" reaches the DAO as "AB" and " CD".
        String[] rcvIntials = cp.getReceivableOwnerMarkInitials().split(",");
        if(rcvIntials.length==0){
            log.info("No RCV owner initla in Control para for the road ="+road);
            return;
        }
		log.info("getting receivable car hire events for the road '" + road +"'");
		List<EventForPayable> carHireEventsTemp = receivablesCycleDao.getCarhireEvents(road,rcvIntials );
		log.info("found receivable carhire events count for this road="+road + " car events size="+carHireEventsTemp.size());
		// Events are appended, not replacing what is there, so the caller must reset carHireEvents
		// before each pass.
		carHireEvents.addAll(carHireEventsTemp);
	}

	/**
	 * This method takes user's arguments, it  gets car hire events for the user arguments and stores them on the memory(<code>carHireEvents</code>) for sorting.
	 *
	 * @param userArgs
	 */
	private void executeCycleProcessorGetCarHireEvents(
			List<UserArgs> userArgs) {
		
		/*
		 * Get all Car Hire Events
		 */
		log.info("getting car hire events.....");
		for	(int i = 0;i<userArgs.size();i++)
		{
			UserArgs ua = userArgs.get(i);
			log.info("getting receivable car hire events for the road " + ua.getRoad()  + " , equip init="+ua.getEquipInit()+" , equip num=" + ua.getEquipNum()  +" , service period="+ua.getServicePeriod());

			ControlParameters controlParameters=null;
			// The road list is refetched for every argument, and the loop below searches the
			// refilled shared list for the first entry whose road mark equals the argument's road.
			getReceiavbelRoadList();
			for(int j=0;j<rcvControlParaList.size();j++){
				if(ua.getRoad().equals(
						rcvControlParaList.get(j).getId().getOrgRoadmark())){
					controlParameters = rcvControlParaList.get(j);
					break;
				}
			}
			// An argument whose road has no receivable parameters is skipped, and the later
			// arguments are still processed.
			if(controlParameters==null) {
				log.info(" NO matching road");
				continue;
			}
			// Unlike an unmatched road, missing initials end the whole method with return, so
			// arguments after this one get no events in this pass.
			if((controlParameters.getReceivableOwnerMarkInitials()==null)
					|| ((controlParameters.getReceivableOwnerMarkInitials().replaceAll(",","").trim().isEmpty()))
					) {
				log.info("No RCV owner initla in Control para for the road ="+controlParameters.getId().getOrgRoadmark());
				return;
				}
			String[] rcvIntials = controlParameters.getReceivableOwnerMarkInitials().split(",");
			if(rcvIntials.length==0){
				log.info("No RCV owner initla in Control para for the road ="+ua.getRoad());
				return;
				
			}
			// The DAO is given the argument line and the split initials, and what it returns is
			// added to the shared event list.
			List<EventForPayable> carHireEventsTemp  = receivablesCycleDao.getCarhireEvents(ua, log,rcvIntials);
			log.info("found  receivable car hire events   size="+carHireEventsTemp.size());
			carHireEvents.addAll(carHireEventsTemp);
		}
			log.info("found all receivable carHireEvents count="+carHireEvents.size());

	}


	
	/**
	 * All received car hire events are sorted on the memory and cycles are created according to the memory.
	 * At the end, cycles are transfered to cyclePointses array list.
	 *
	 */
	private void executeCycleProcessorSorting(){
		log.info("sorting all receivable car hire events...");
		// The walk relies on carHireEvents being grouped by road, equipment initial and number,
		// since a change in any of these closes the open cycle and may start a new one.
		int i = 0, size = carHireEvents.size();
		// previousEvent starts as a new EventForPayable, so the first event is compared against it
		// rather than against a real event.
		EventForPayable previousEvent = new EventForPayable(), currentEvent = new EventForPayable() ;
		CyclePointsPayable cyclePoint = new CyclePointsPayable();
		// 0 means no open cycle and 1 means cyclePoint has a begin point and is still open.
		int cycleIsDirty = 0;

		int j = 0;
		// i counts down only to repeat size times, while j reads events in list order. With three
		// events, i runs 2, 1, 0 and j reads 0, 1, 2.
		for(i=size-1;i>=0;i--  ){
			previousEvent = currentEvent;
			currentEvent = carHireEvents.get(j);
			j++;
			
			if(!currentEvent.getOrgRoadmark().equals(previousEvent.getOrgRoadmark())){
				if (cycleIsDirty > 0) {
					cyclePointses.add(cyclePoint);
					cyclePoint = new CyclePointsPayable();
					cycleIsDirty = 0;
				}

				// ICH is not allowed to be a beginning point, so here we omit it.
				if (!currentEvent.getEventTypeCd().equals("ICH")){
					cyclePoint.setCycleBegPoint(currentEvent);
					cycleIsDirty = 1;
				}
			}
			else if(!currentEvent.getEquipInitial().equals(previousEvent.getEquipInitial())){
				// A cycle left open by a change of equipment has no end point; with cycleIsDirty
				// at 1 it takes the 'Y' branch, and saveCarhireCycles then builds its end from the
				// current point.
				if (cycleIsDirty > 0)  {
					if (cycleIsDirty == 2){
						cyclePoint.setCharIndicator('N');
					}else{
						cyclePoint.setCharIndicator('Y');
					}
					cyclePointses.add(cyclePoint);
					cyclePoint = new CyclePointsPayable();
					cycleIsDirty = 0;
				}

				if (!currentEvent.getEventTypeCd().equals("ICH")){
					cyclePoint.setCycleBegPoint(currentEvent);
					cycleIsDirty = 1;
				}
			}
			else if(!currentEvent.getEquipNum().equals(previousEvent.getEquipNum())){
				if (cycleIsDirty > 0)  {
					if (cycleIsDirty == 2){
						cyclePoint.setCharIndicator('N');
					}else{
						cyclePoint.setCharIndicator('Y');
					}
					cyclePointses.add(cyclePoint);
					cyclePoint = new CyclePointsPayable();
					cycleIsDirty = 0;
				}

				if (!currentEvent.getEventTypeCd().equals("ICH")){
					cyclePoint.setCycleBegPoint(currentEvent);
					cycleIsDirty = 1;
				}
			}
			else if("ICH".equals(currentEvent.getEventTypeCd())){
				// ICH closes the open cycle at this event with 'N' and never begins one, so the
				// next cycle for this car waits for a later beginning event.
				if (cycleIsDirty > 0){
					cyclePoint.setCycleEndPoint(currentEvent);
					cyclePoint.setCharIndicator('N');
					cyclePointses.add(cyclePoint);
					cycleIsDirty = 0;
				}
				cyclePoint = new CyclePointsPayable();
				cycleIsDirty = 0;
			}

			else if ("ICR".equals(currentEvent.getEventTypeCd())){

				/*
				 * An open cycle is closed at the previous event and a new one begins here
				 */
				if (cycleIsDirty > 0){
					// ICR ends the open cycle at the event before it and always begins a new cycle
					// at itself, so one interchange receipt splits two cycles.
					cyclePoint.setCycleEndPoint(previousEvent);
					cyclePoint.setCharIndicator('N');
					cyclePointses.add(cyclePoint);
					cyclePoint = new CyclePointsPayable();
					cycleIsDirty = 0;
				}
				cyclePoint.setCycleBegPoint(currentEvent);
				cycleIsDirty = 1;
			}
			
			else if (("OH".equals(currentEvent.getEventTypeCd()))){
				// An OH event on the first day of the month begins a cycle, and one on the last
				// day closes an open cycle with 'N'. Both day strings come from Util, and "01" and
				// "1" are both accepted.
				if ((Util.date_to_dd_Str(currentEvent.getEventDatetime()).equals("01")) ||
					(Util.date_to_dd_Str(currentEvent.getEventDatetime()).equals("1"))){
					cyclePoint.setCycleBegPoint(currentEvent);
					cycleIsDirty = 1;
				}
				
				else if ((Util.lastDateOfTheMonth_Str(currentEvent.getEventDatetime())
										.equals(Util.date_to_dd_Str(currentEvent.getEventDatetime())))){
					if (cycleIsDirty > 0)  {
						cyclePoint.setCycleEndPoint(currentEvent);
						cyclePoint.setCharIndicator('N');
						cyclePointses.add(cyclePoint);
						cyclePoint = new CyclePointsPayable();
						cycleIsDirty = 0;
					}	
				}else{
					// An OH event on any other day is only logged and leaves the cycle state as it
					// is.
					log.info("********* error " + Util.date_to_dd_Str(currentEvent.getEventDatetime()));
				}
				
			}
			else if (!currentEvent.getLoadEmptyStatus().equals(previousEvent.getLoadEmptyStatus())
					&& (!Objects.equals(currentEvent.getEventDatetime(), previousEvent.getEventDatetime()))){
                //  the car is empty on an event will become full on the next event,the code will create an end point.
				if (cycleIsDirty == 1){
					// The time is set on the object returned by cloneEvent rather than on
					// currentEvent, because currentEvent also begins the next cycle and must keep
					// its own time.
					EventForPayable cloneEvent = currentEvent.cloneEvent();
					cyclePoint.setCycleEndPoint(cloneEvent);
					cyclePoint.getCycleEndPoint().setEventDatetime(Util.reduce_one_min(currentEvent.getEventDatetime()));
					cyclePoint.setCharIndicator('N');
					cyclePointses.add(cyclePoint);
					cyclePoint = new CyclePointsPayable();
					cyclePoint.setCycleBegPoint(currentEvent);
					cycleIsDirty = 1;
				}
				else if (cycleIsDirty == 0){
					cyclePoint = new CyclePointsPayable();
					cyclePoint.setCycleBegPoint(currentEvent);
					cycleIsDirty = 1;
				}
			}
			
			// Runs for every event, so the current point is always the last event seen; 'Y' cycles
			// use it for their end id and SPLC.
			cyclePoint.setCycleCurPoint(currentEvent);
		}
		// A cycle still open after the last event is kept as it is, with no end point set here.
		if (cycleIsDirty>0){
			cyclePointses.add(cyclePoint);
		}

	}

	/**
	 * This method is invoked by executeReceivableCycleProcessor(String[] args, Logger log) method.
	 * It stores cycles on the memory
	 *
	 */
	private void saveCarhireCycles() {
		log.info("saving to Recivables ArrayList, Cycles count=" + cyclePointses.size());
		// One timestamp is used as the modified time for every row in this batch.
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		for (int i = 0; i < cyclePointses.size(); i++) {
			CyclePointsPayable cyclePoint = cyclePointses.get(i);
			CarHireReceivable  carhireRecivablePymt = new CarHireReceivable ();

			carhireRecivablePymt.setOrgRoadmark(cyclePoint.getCycleBegPoint().getOrgRoadmark());
			carhireRecivablePymt.setEquipInitial(cyclePoint.getCycleBegPoint().getEquipInitial());
			carhireRecivablePymt.setEquipNum(cyclePoint.getCycleBegPoint().getEquipNum());
			// Service period and allow period are both the year and month of the begin event as an
			// int, from Util.date_to_yyyymm_int.
			carhireRecivablePymt.setServicePeriod(Util.date_to_yyyymm_int(cyclePoint.getCycleBegPoint().getEventDatetime()));
			carhireRecivablePymt.setAllowPeriod(Util.date_to_yyyymm_int(cyclePoint.getCycleBegPoint().getEventDatetime()));
			// The event id is turned into text and parsed, so an id that is not a whole number in
			// int range throws NumberFormatException, which ends the processor run through its
			// error path.
			carhireRecivablePymt.setBegCycleCarhireEventId((int)(Integer.parseInt(String.valueOf(cyclePoint.getCycleBegPoint().getCarhireEventId()))));
			// An ICR begin takes the interchange road; every other begin takes the move road.
			carhireRecivablePymt.setBegCycleRoadmark(cyclePoint.getCycleBegPoint().getEventTypeCd().equals("ICR") ? cyclePoint.getCycleBegPoint().getInterchangeRoad() : cyclePoint.getCycleBegPoint().getMoveRoad());
			carhireRecivablePymt.setBegCycleDate(cyclePoint.getCycleBegPoint().getEventDatetime());
			carhireRecivablePymt.setBegCycleSplc(cyclePoint.getCycleBegPoint().getSplc());
			// 'N' cycles take their end id, road, date and SPLC from the end point; any other
			// indicator takes the id and SPLC from the current point and the road from the begin
			// point's move road.
			if (cyclePoint.getCharIndicator() == 'N') {
				carhireRecivablePymt.setEndCycleCarhireEventId((int)(Integer.parseInt(String.valueOf(cyclePoint.getCycleEndPoint().getCarhireEventId()))));
			} else {
				carhireRecivablePymt.setEndCycleCarhireEventId((int)(Integer.parseInt(String.valueOf(cyclePoint.getCycleCurPoint().getCarhireEventId()))));
			}
			if (cyclePoint.getCharIndicator() == 'N') {
				if (cyclePoint.getCycleEndPoint().getEventTypeCd().equals("ICH")) {
					carhireRecivablePymt.setEndCycleRoadmark(cyclePoint.getCycleEndPoint().getInterchangeRoad());
				} else {
					carhireRecivablePymt.setEndCycleRoadmark(cyclePoint.getCycleEndPoint().getMoveRoad());
				}
			} else {
				carhireRecivablePymt.setEndCycleRoadmark(cyclePoint.getCycleBegPoint().getMoveRoad());
			}
			if (cyclePoint.getCharIndicator() == 'N') {
				carhireRecivablePymt.setEndCycleDate(cyclePoint.getCycleEndPoint().getEventDatetime());
			} else {
				// An open cycle begun in an earlier month ends at the last day of its begin month
				// at midnight; one begun this month ends at midnight of the previous day, both as
				// computed by Util.
				if(Util.date_to_yyyymm_int(cyclePoint.getCycleBegPoint().getEventDatetime()) < Util.date_to_yyyymm_int(new Timestamp(System.currentTimeMillis()))){
					carhireRecivablePymt.setEndCycleDate(Util.to_latDayOfMonthAndToMidNight(cyclePoint.getCycleBegPoint().getEventDatetime()));
				}  else {
					carhireRecivablePymt.setEndCycleDate(Util.date_to_previousday_midnight(new Timestamp(System.currentTimeMillis())));
				}

			}
			if (cyclePoint.getCharIndicator() == 'N') {
				carhireRecivablePymt.setEndCycleSplc(cyclePoint.getCycleEndPoint().getSplc());
			} else {
				carhireRecivablePymt.setEndCycleSplc(cyclePoint.getCycleCurPoint().getSplc());
			}

			// Time, mileage, appurtenance, penalty and total values all start at zero; the row
			// records only the cycle's span and places.
			carhireRecivablePymt.setTimeUnits(new Integer("0"));
			carhireRecivablePymt.setTimePeriodQualifier("H");
			carhireRecivablePymt.setTimeRate(new Double("0"));
			carhireRecivablePymt.setTimeAmt(new Double("0"));
			carhireRecivablePymt.setLoadedMiles(new Integer("0"));
			carhireRecivablePymt.setEmptyMiles(new Integer("0"));
			carhireRecivablePymt.setMileageRate(new Double("0"));
			carhireRecivablePymt.setMileageAmt(new Double("0"));
			carhireRecivablePymt.setAppurtenanceRate(new Double("0"));
			carhireRecivablePymt.setAppurtenanceAmt(new Double("0"));
			carhireRecivablePymt.setPenaltyAmt(new Double("0"));
			carhireRecivablePymt.setTotalAmt(new Double("0"));
			carhireRecivablePymt.setAccountTypeCd("RCV");
			carhireRecivablePymt.setAccountDescriptionCd("01");
			carhireRecivablePymt.setSummaryLevelCd("1");
			// The cycle status is the load or empty status of the begin event, so a split on
			// status gives each half its own status.
			carhireRecivablePymt.setCycleStatusCd(cyclePoint.getCycleBegPoint().getLoadEmptyStatus());
			carhireRecivablePymt.setPenaltyCd(new Integer("0"));
			carhireRecivablePymt.setModifiedDatetime(timestamp);
			carhireRecivablePymt.setModifiedBy("CONT");
			carhireRecivablePymt.setProcessedBy("RECEIVABLE INITIALIZE");
			carhireRecivablePymt.setStatus("ACTIVE");
			carhireRecivablePymt.setReportingRoadmark(cyclePoint.getCycleBegPoint().getMoveRoad());
			carhireRecivablePymts.add(carhireRecivablePymt);
		}
	}

}
