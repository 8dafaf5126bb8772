/*
 * Splits a flat list of car-hire receivable records into per-car groups and wraps each group in a
 * CarEquipment. distinguisher runs first and cuts the list wherever service period, equipment
 * initial or equipment number changes between neighbouring records. Either createCarEquipments
 * overload then takes that list of groups and copies the first record's identifiers onto a new
 * CarEquipment. It then either hands over the records and the DAO, or runs matchData on them.
 */
package com.garsanex.control.receivable;

import com.garsanex.control.dao.ReceivablesMatchAndClaimDao;
import com.garsanex.control.model.receivable.CarHireReceivable;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class CarDistinguisher {
	private static Logger log = Logger.getLogger(CarDistinguisher.class);
	
	/**
	 * Distinguish is responsible to split the list records in a list of cars.
	 * The criteria to separate cars is, firstly, servicePeriod, initial and car number.
	 * @param rowReceivableRecs - The list of rowReceivableRecs
	 * @return List of List of CarHireReceivable reference.
	 */
	public static List<List<CarHireReceivable>> distinguisher(
			List<CarHireReceivable> rowReceivableRecs) {

		List<CarHireReceivable> aCarReceivablesList = new ArrayList<CarHireReceivable>();
		CarHireReceivable rowReceivableRecord;
		List<List<CarHireReceivable>> listOfMoreCars = new ArrayList<List<CarHireReceivable>>();
		// The running keys start as empty strings and period 0, so the first record normally
		// differs from them and opens the first group.
		String equipNum = "";
		String equipInit = "";
		Integer servicePeriod = 0;

		// Creates a list for each car.
		for (int i = 0; i < rowReceivableRecs.size(); i++) {
			rowReceivableRecord = rowReceivableRecs.get(i);

			// Only neighbouring records are compared, so the input must already be ordered by
			// service period, initial and number; otherwise one car lands in several groups.
			// Example: (5,ABC,1),(5,ABC,1),(5,ABC,2),(6,ABC,2) give [[r1,r2],[r3],[r4]]. A null
			// service period throws on intValue.
			if (rowReceivableRecord.getServicePeriod().intValue() != servicePeriod
					.intValue()) {

				// The isEmpty check skips the empty list that exists before the first record, so
				// no empty group is ever emitted.
				if (!aCarReceivablesList.isEmpty()) {
					listOfMoreCars.add(aCarReceivablesList);
				}
				aCarReceivablesList = new ArrayList<CarHireReceivable>();
				equipInit = rowReceivableRecord.getEquipInitial();
				equipNum = rowReceivableRecord.getEquipNum();
				servicePeriod = rowReceivableRecord.getServicePeriod();
				aCarReceivablesList.add(rowReceivableRecord);

			} else if (!rowReceivableRecord.getEquipInitial().equals(equipInit)) {

				if (!aCarReceivablesList.isEmpty()) {
					listOfMoreCars.add(aCarReceivablesList);
				}
				aCarReceivablesList = new ArrayList<CarHireReceivable>();
				equipInit = rowReceivableRecord.getEquipInitial();
				equipNum = rowReceivableRecord.getEquipNum();
				servicePeriod = rowReceivableRecord.getServicePeriod();
				aCarReceivablesList.add(rowReceivableRecord);

			} else if (!rowReceivableRecord.getEquipNum().equals(equipNum)) {

				if (!aCarReceivablesList.isEmpty()) {
					listOfMoreCars.add(aCarReceivablesList);
				}
				aCarReceivablesList = new ArrayList<CarHireReceivable>();
				equipInit = rowReceivableRecord.getEquipInitial();
				equipNum = rowReceivableRecord.getEquipNum();
				servicePeriod = rowReceivableRecord.getServicePeriod();
				aCarReceivablesList.add(rowReceivableRecord);

			} else {
				aCarReceivablesList.add(rowReceivableRecord);
			}
		}
		
		// Adds the last group, which the loop itself never adds. An empty input returns an empty
		// list.
		if (!aCarReceivablesList.isEmpty()) {
			listOfMoreCars.add(aCarReceivablesList);
		}

		return listOfMoreCars;

	}

	/**
	 * Create the CarEquipment objects.
	 * 
	 * @param carHireReceivables
	 * @return List of CarEquipment.
	 */
	public static List<CarEquipment> createCarEquipments(
			List<List<CarHireReceivable>> carHireReceivables, ReceivablesMatchAndClaimDao receivablesMatchDao) {

		CarEquipment carEquipment = null;
		List<CarEquipment> carEquipments = new ArrayList<>();
		List<CarHireReceivable> chrs;
		StringBuilder sb = new StringBuilder();
		
		for (int i = 0; i < carHireReceivables.size(); i++) {

			carEquipment = new CarEquipment();
			carEquipment.setDao(receivablesMatchDao);
			
			chrs = carHireReceivables.get(i);

			// Identifiers come from the first record only, relying on distinguisher having put one
			// car per group. An empty group would throw here. The equipment string is initial
			// followed by number, so ABC and 123 give ABC123.
			carEquipment.setEquipInit(chrs.get(0).getEquipInitial());
			carEquipment.setEquipNum(chrs.get(0).getEquipNum());
			carEquipment.setEquipment(chrs.get(0).getEquipInitial()	+ chrs.get(0).getEquipNum());
			carEquipment.setServicePeriod(chrs.get(0).getServicePeriod());
			carEquipment.setRoadMark(chrs.get(0).getOrgRoadmark());
			
			// Load all CHRs for this car number
			try {
				// If setRecords throws, the error is logged and this car is left out of the
				// returned list, while the loop continues with the next group.
				carEquipment.setRecords(chrs);
				carEquipments.add(carEquipment);
			} catch (Exception e) {
				log.error(e, e);
			}
		}

		return carEquipments;
	}

	/**
	 * Builds a CarEquipment for each car and matches its records.
	 *
	 * @param carHireReceivables
	 */
	public static void createCarEquipments(List<List<CarHireReceivable>> carHireReceivables) {

		CarEquipment carEquipment;
		List<CarHireReceivable> chrs;

		for (int i = 0; i < carHireReceivables.size(); i++) {

			carEquipment = new CarEquipment();

			chrs = carHireReceivables.get(i);
			
			carEquipment.setEquipInit(chrs.get(0).getEquipInitial());
			carEquipment.setEquipNum(chrs.get(0).getEquipNum());
			carEquipment.setEquipment(chrs.get(0).getEquipInitial() + chrs.get(0).getEquipNum());
			carEquipment.setServicePeriod(chrs.get(0).getServicePeriod());
			carEquipment.setRoadMark(chrs.get(0).getOrgRoadmark());
			// Unlike the DAO overload, nothing is caught and nothing is returned. An exception
			// from matchData stops processing of all remaining groups.
			carEquipment.matchData(chrs);

		}

	}
}
