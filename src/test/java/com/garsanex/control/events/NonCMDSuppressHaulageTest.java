/*
 * Runs the non-command suppress/haulage job on seeded car hire events of road NCR and checks the
 * payment code, HAULAGE and SUPPRESS_HAULAGE_FLAG that each event row ends with. setUp writes one
 * accounting period, NCR's control parameters with EXTRACT_FROM_COMMAND 'N', one active
 * SUPPRESS_HAULAGE rule and three four-event trips, and some tests add their own cars and periods.
 * The methods run in name order and share one database, so a later test sees the rows and flags an
 * earlier one left. The job is called either with one 'road initial number period' argument or
 * with none.
 */
package com.garsanex.control.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.NonCMDSuppressHaulageCtrl;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Job 37: a haulage master of a non-command road flags the trips its criteria match; the flags are
 * changed on loaded rows only and reach the database through the service transaction.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NonCMDSuppressHaulageTest extends ControlTestSupport {

	/**
	 * Static and pre-incremented, so the first event gets id 101 and the events the tests add keep
	 * counting from where setUp stopped, which keeps every CARHIRE_EVENT_ID distinct.
	 */
	private static long id = 100;

	@BeforeClass
	public static void setUp() throws Exception {
		startStandIns();
		db.update("insert into ACCOUNTING_PERIOD (ACCOUNTING_PERIOD) values (201505)");
		db.update("insert into CONTROL_PARAMETERS (ORG_ROADMARK, EFFECTIVE_DATE, EXPIRATION_DATE, EXTRACT_FROM_COMMAND) values ('NCR', date '2000-01-01', date '2999-12-31', 'N')");
		// The only rule: road NCR, active for periods 201501 to 201512, priority 1, with criteria
		// on the ICR, an FSAC and the SH patron address type, measuring from ICR to ICH; the
		// asserts expect its SUPPRESS_OR_HAULAGE value A as the payment code of the events it
		// flags.
		db.update("insert into SUPPRESS_HAULAGE (ID, ORG_ROADMARK, ACTIVE, EFFECTIVE_PERIOD, EXPIRATION_PERIOD, SUPPRESS_OR_HAULAGE, PRIORITY,"
				+ " CRITERIA_BEG_EVENT, CRITERIA_FSAC, CRITERIA_PATRON_ADDR_TYPE, CALC_BEG_EVENT, CALC_END_EVENT)"
				+ " values (1, 'NCR', 'Y', 201501, 201512, 'A', 1, 'ICR', '123', 'SH', 'ICR', 'ICH')");
		// Patron P1 has two address types, BL and SH; only SH is named in the rule's criteria.
		db.update("insert into PATRON_LOCATIONS (ORG_ROADMARK, PATRON_ID, ADDR_TYPE) values ('NCR', 'P1', 'BL')");
		db.update("insert into PATRON_LOCATIONS (ORG_ROADMARK, PATRON_ID, ADDR_TYPE) values ('NCR', 'P1', 'SH')");
		// Cars 000001 and 000002 get identical matching trips, so a run limited to 000001 can be
		// shown to leave 000002 unflagged.
		for (String car : new String[] { "000001", "000002", "000003" }) {
			// car 3 comes in at another station: the criteria do not match
			trip(car, car.equals("000003") ? "00999" : "00123");
		}
	}

	/**
	 * Four events one day apart, loaded ICR and PAC then empty RMT and ICH; only the ICR's FSAC
	 * differs between cars.
	 */
	private static void trip(String num, String icrFsac) {
		event(num, "ICR", "L", "2015-05-10 08:00:00", icrFsac);
		event(num, "PAC", "L", "2015-05-11 08:00:00", "00456");
		event(num, "RMT", "E", "2015-05-12 08:00:00", "00456");
		event(num, "ICH", "E", "2015-05-13 08:00:00", "00789");
	}

	/**
	 * The time is spliced into a timestamp literal, so it must be in 'yyyy-mm-dd hh:mm:ss' form;
	 * all other values go in as bound parameters.
	 */
	private static void event(String num, String type, String status, String time, String fsac) {
		db.update("insert into CARHIRE_EVENTS (CARHIRE_EVENT_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, EVENT_TYPE_CD, LOAD_EMPTY_STATUS,"
				+ " EVENT_DATETIME, ACTIVE, FSAC, PATRON_ID, SERVICE_PERIOD) values (?, 'NCR', 'NCRX', ?, ?, ?, timestamp '" + time + "', 'Y', ?, 'P1', 201505)",
				++id, num, type, status, fsac);
	}

	/**
	 * queryForMap needs exactly one row and throws otherwise, so each car may have only one event
	 * of the type asked for; cars 000004 and 000005 have two ICRs and are only read by PAC.
	 */
	private static Map<String, Object> row(String num, String type) {
		return db.queryForMap("select trim(CAR_HIRE_PAYMENT_CODE) CODE, HAULAGE, SUPPRESS_HAULAGE_FLAG from CARHIRE_EVENTS"
				+ " where EQUIP_NUM = ? and EVENT_TYPE_CD = ?", num, type);
	}

	/**
	 * First by name order: car 000004's first trip runs from an ICR on 05-30 to an ICH on 06-02,
	 * its second trip (ICR and PAC) has no ICH, and the run for 201505 must still give that PAC
	 * code A with flag CONTINUE.
	 */
	@Test
	public void aCarWhosePeriodChangesInATripEndsThatTripAtItsICH() {
		db.update("insert into ACCOUNTING_PERIOD (ACCOUNTING_PERIOD) values (201506)");
		event("000004", "ICR", "L", "2015-05-30 08:00:00", "00123");
		event("000004", "RMT", "E", "2015-06-01 08:00:00", "00456");
		event("000004", "ICH", "E", "2015-06-02 08:00:00", "00789");
		event("000004", "ICR", "L", "2015-06-10 08:00:00", "00123");
		event("000004", "PAC", "L", "2015-06-11 08:00:00", "00456");
		// Moves every event from 06-01 on into 201506, leaving only the 05-30 ICR in 201505; the
		// insert above makes 201506 a known accounting period.
		db.update("update CARHIRE_EVENTS set SERVICE_PERIOD = 201506 where EQUIP_NUM = '000004' and EVENT_DATETIME >= timestamp '2015-06-01 00:00:00'");

		// Road, initial, number and period in one space-separated argument limit the run to car
		// 000004 in 201505.
		NonCMDSuppressHaulageCtrl.main(new String[] { "NCR NCRX 000004 201505" });

		assertEquals("A", row("000004", "PAC").get("CODE"));
		assertEquals("CONTINUE", row("000004", "PAC").get("SUPPRESS_HAULAGE_FLAG"));
	}

	/**
	 * Name order puts this before the two tests that run without arguments, which would flag
	 * 000002 as well; here only 000001's four events must get A, Y and STOPPED.
	 */
	@Test
	public void flagsTheTripOfTheCarGivenAndNoOther() {
		NonCMDSuppressHaulageCtrl.main(new String[] { "NCR NCRX 000001 201505" });

		for (String type : new String[] { "ICR", "PAC", "RMT", "ICH" }) {
			Map<String, Object> row = row("000001", type);
			assertEquals(type, "A", row.get("CODE"));
			assertEquals(type, "Y", row.get("HAULAGE"));
			assertEquals(type, "STOPPED", row.get("SUPPRESS_HAULAGE_FLAG"));
		}
		assertNull(row("000002", "ICR").get("SUPPRESS_HAULAGE_FLAG"));
	}

	/**
	 * Car 000005 lies wholly in 201504: a complete ICR to ICH trip, then an ICR and PAC without an
	 * end; a run without arguments must give that PAC A with CONTINUE.
	 */
	@Test
	public void secondCarOfAnotherPeriodEndsItsTripAtItsICH() {
		db.update("insert into ACCOUNTING_PERIOD (ACCOUNTING_PERIOD) values (201504)");
		event("000005", "ICR", "L", "2015-04-10 08:00:00", "00123");
		event("000005", "ICH", "L", "2015-04-11 08:00:00", "00789");
		event("000005", "ICR", "L", "2015-04-20 08:00:00", "00123");
		event("000005", "PAC", "L", "2015-04-21 08:00:00", "00456");
		db.update("update CARHIRE_EVENTS set SERVICE_PERIOD = 201504 where EQUIP_NUM = '000005'");

		NonCMDSuppressHaulageCtrl.main(new String[0]);

		assertEquals("A", row("000005", "PAC").get("CODE"));
		assertEquals("CONTINUE", row("000005", "PAC").get("SUPPRESS_HAULAGE_FLAG"));
	}

	/**
	 * Car 000002 is now STOPPED, while car 000003, whose ICR was at FSAC 00999, keeps a null code
	 * and flag.
	 */
	@Test
	public void withoutArgumentsEveryCarOfTheRoadWhoseCriteriaMatch() {
		NonCMDSuppressHaulageCtrl.main(new String[0]);

		assertEquals("A", row("000002", "PAC").get("CODE"));
		assertEquals("STOPPED", row("000002", "PAC").get("SUPPRESS_HAULAGE_FLAG"));
		assertNull(row("000003", "PAC").get("CODE"));
		assertNull(row("000003", "PAC").get("SUPPRESS_HAULAGE_FLAG"));
	}
}
