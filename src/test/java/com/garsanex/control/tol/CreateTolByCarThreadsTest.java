/*
 * Runs both TOL jobs on road BNSF, which has intermediate switch cycles for cars 1001, 1002 and
 * 1003. It checks that a car argument limits a run to that car. It also checks that a run without
 * arguments does the remaining car without a second TOL for the others.
 */
package com.garsanex.control.tol;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/** tol/CreateTOLCtrl (the ten-thread run per car) and controller/CreateTOLCtrl with car arguments. */
public class CreateTolByCarThreadsTest extends ControlTestSupport {


	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		TolData.road(db, "BNSF");
		TolData.intermediateSwitch(db, "BNSF");
		TolData.intermediateCycle(db, "BNSF", "ABCD", "1001", 1);
		TolData.intermediateCycle(db, "BNSF", "ABCD", "1002", 3);
		TolData.intermediateCycle(db, "BNSF", "ABCD", "1003", 5);
	}

	private int tols(String num) {
		return db.queryForObject("select count(*) from TOL_ISSUED where EQUIP_NUM = ?", Integer.class, num).intValue();
	}

	@Test
	public void carArgumentsLimitTheRunToThoseCarsAndWithoutArgumentsEveryCarOfTheRoadIsDone() {
		// The argument has two spaces between road and initial, yet car 1002 is still the only one
		// expected to get a TOL.
		com.garsanex.control.controller.tol.CreateTOLCtrl.main(new String[] { "BNSF  ABCD 1002" });
		assertEquals(0, tols("1001"));
		assertEquals(1, tols("1002"));

		com.garsanex.control.controller.CreateTOLCtrl.main(new String[] { "BNSF ABCD 1003" });
		assertEquals(0, tols("1001"));
		assertEquals(1, tols("1003"));

		com.garsanex.control.controller.tol.CreateTOLCtrl.main(new String[0]);
		assertEquals(1, tols("1001"));
		// Three pending type-81 TOLs mean one per car, so cars 1002 and 1003 got no second one.
		assertEquals(3, db.queryForObject("select count(*) from TOL_ISSUED where REPORT_TYPE = '81' and ACTIVE_FLAG = 'P'", Integer.class).intValue());
	}
}
