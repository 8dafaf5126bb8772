/*
 * Writes small EDI 414 files to temp files, runs the import on each path, and reads back the
 * CARHIRE_CYCLES, DATA_LOGS and ORG_ACCOUNTING_PERIODS rows it leaves. The segment layout comes
 * from a copybook file named by a system property, which is set before any import. The first test
 * checks one cycle field by field. The others go through imported, which counts and then deletes
 * the cycles of its own file so they do not linger in the table the first test reads as a single
 * row.
 */
package com.garsanex.control.events;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.CarhireDXCtrl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 36: an EDI 414 file becomes historical cycles under one data log, and the road's service period is
 * closed.
 */
public class CarhireDXImportTest extends ControlTestSupport {


	@BeforeClass
	public static void setUp() throws Exception {
		startStandIns();
		// The path is relative, so it resolves only when the tests run from the project root.
		System.setProperty("copybook.xml", "src/main/resources/copybook/edi414.xml");
	}

	@Test
	public void importsTheCyclesOfTheFile() throws Exception {
		// Each file is a fresh temp file, so every import gets a distinct path for its data log.
		File file = File.createTempFile("edi414", ".txt");
		Files.write(file.toPath(), Arrays.asList(
				"GS*CH*AAA*OWN*150601*1947*1*X*004010",
				"ST*414*0001",
				"LEQ*1",
				"CTC*1*OWN*S*10*31*20*15*05*20*15*05",
				"CIC*ABCX*001234*A123",
				"LX*1",
				"CHR*R*TR*0.55",
				"CHR*R*MR*0.30",
				"CYC*20*15*05*53*123456*AAA",
				"CYC*20*15*05*100*654321*BBB",
				"CV*L*P**HR*47*N*120*0*60.50*25.85*36.00*0",
				"SE*12*0001",
				"GE*1*1"), java.nio.charset.StandardCharsets.US_ASCII);

		// The single argument is the path of the file to import.
		CarhireDXCtrl.main(new String[] { file.getPath() });

		Map<String, Object> cycle = db.queryForMap("select * from CARHIRE_CYCLES");
		assertEquals("AAA", cycle.get("ORG_ROADMARK"));
		assertEquals("OWN", cycle.get("OWNER_ROADMARK"));
		assertEquals(201505, ((Number) cycle.get("SERVICE_PERIOD")).intValue());
		// The first CYC segment is expected to give the begin time and the begin SPLC, padded to
		// the nine characters 123456000. The second CYC segment gives the end roadmark BBB.
		assertEquals("2015-05-03 05:00:00.0", cycle.get("BEG_CYCLE_DATE").toString());
		assertEquals("123456000", cycle.get("BEG_CYCLE_SPLC"));
		assertEquals("BBB", cycle.get("END_CYCLE_ROADMARK"));
		assertEquals(47, ((Number) cycle.get("TIME_UNITS")).intValue());
		assertEquals(120, ((Number) cycle.get("LOADED_MILES")).intValue());
		// The CV segment supplies the time units, loaded miles and total amount, and the 0.55
		// charge rate is expected as TIME_RATE.
		assertEquals(60.5, ((Number) cycle.get("TOTAL_AMT")).doubleValue(), 0.001);
		assertEquals(0.55, ((Number) cycle.get("TIME_RATE")).doubleValue(), 0.001);
		assertEquals("010", cycle.get("ACCOUNT_TYPE_CD"));
		assertEquals("414 IMPORT", cycle.get("PROCESSED_BY"));
		Map<String, Object> log = db.queryForMap("select * from DATA_LOGS where DATA_LOG_ID = ?", cycle.get("DATA_LOG_ID"));
		assertEquals("HISTORICAL CYCLE DATA LOAD", log.get("COMMENTS"));
		assertEquals(1, ((Number) log.get("RECORDS_INSERTED")).intValue());
		Map<String, Object> period = db.queryForMap("select * from ORG_ACCOUNTING_PERIODS where ORG_ROADMARK = 'AAA' and ACCOUNTING_PERIOD = 201505");
		assertEquals("Y", period.get("PERIOD_IS_CLOSED"));
		// The replaceAll turns any fractional seconds into .0, so the closing time compares
		// whatever precision the column keeps.
		assertEquals("2015-06-01 00:00:00.0", period.get("PERIOD_CLOSED_DATE").toString().replaceAll("\\.\\d+$", ".0"));
	}

	/** Imports a file of these segments and gives the number of its stored cycles that meet the condition. */
	private static int imported(String condition, String... segments) throws Exception {
		File file = File.createTempFile("edi414", ".txt");
		Files.write(file.toPath(), Arrays.asList(segments), StandardCharsets.US_ASCII);

		CarhireDXCtrl.main(new String[] { file.getPath() });

		// Cycles are tied to the file through the data log whose DATA_FILENAME is the temp path.
		// The condition is appended after this where clause, so it must start with " and"; an
		// empty condition counts every cycle of the file.
		String ofFile = " from CARHIRE_CYCLES where DATA_LOG_ID in (select DATA_LOG_ID from DATA_LOGS where DATA_FILENAME = ?)";
		int stored = db.queryForObject("select count(*)" + ofFile + condition, Integer.class, file.getPath());
		// Deletes the file's cycles so they are not left in the table other tests read.
		db.update("delete" + ofFile, file.getPath());
		return stored;
	}

	/** A second transaction set in the group does not store the cycles of the first set again. */
	@Test
	public void storesTheCycleOfTheFirstTransactionSetOnceWhenTheGroupHoldsTwo() throws Exception {
		// Cars 001234 and 005678 sit in two ST sets of one GS group. Only 001234 is counted, and
		// it must appear exactly once.
		assertEquals(1, imported(" and EQUIP_NUM = '001234'",
				"GS*CH*AAA*OWN*150601*1947*1*X*004010",
				"ST*414*0001", "LEQ*1", "CTC*1*OWN*S*10*31*20*15*05*20*15*05", "CIC*ABCX*001234*A123", "LX*1", "CHR*R*TR*0.55",
				"CYC*20*15*05*53*123456*AAA", "CYC*20*15*05*100*654321*BBB", "CV*L*P**HR*47*N*120*0*60.50*25.85*36.00*0", "SE*10*0001",
				"ST*414*0002", "LEQ*1", "CTC*1*OWN*S*10*31*20*15*05*20*15*05", "CIC*ABCX*005678*A123", "LX*1", "CHR*R*TR*0.55",
				"CYC*20*15*06*53*123456*AAA", "CYC*20*15*06*100*654321*BBB", "CV*L*P**HR*47*N*120*0*60.50*25.85*36.00*0", "SE*10*0002",
				"GE*2*1"));
	}

	/** An empty car whose CV segment ends before the empty miles is stored without empty miles. */
	@Test
	public void storesTheCycleOfAnEmptyCarWhoseEmptyMilesAreMissing() throws Exception {
		assertEquals(1, imported(" and EQUIP_NUM = '007001' and EMPTY_MILES is null",
				"GS*CH*AAA*OWN*150601*1947*1*X*004010",
				"ST*414*0001", "LEQ*1", "CTC*1*OWN*S*10*31*20*15*05*20*15*05", "CIC*ABCX*007001*A123", "LX*1", "CHR*R*TR*0.55",
				"CYC*20*15*05*53*123456*AAA", "CYC*20*15*05*100*654321*BBB", "CV*E*P**HR*47*N*0", "SE*10*0001",
				"GE*1*1"));
	}

	/** A group with an unreadable CV field stores none of its cycles, not the ones read before it. */
	@Test
	public void storesNoCycleOfAGroupWithAnUnreadableField() throws Exception {
		// The second car's CV carries 4X where the others have 47. The empty condition must
		// therefore count zero, which includes car 007002 read before it.
		assertEquals(0, imported("",
				"GS*CH*AAA*OWN*150601*1947*1*X*004010",
				"ST*414*0001", "LEQ*1", "CTC*1*OWN*S*10*31*20*15*05*20*15*05", "CIC*ABCX*007002*A123", "LX*1", "CHR*R*TR*0.55",
				"CYC*20*15*05*53*123456*AAA", "CYC*20*15*05*100*654321*BBB", "CV*L*P**HR*47*N*120*0*60.50*25.85*36.00*0",
				"CIC*ABCX*007003*A123", "LX*1", "CHR*R*TR*0.55",
				"CYC*20*15*05*53*123456*AAA", "CYC*20*15*05*100*654321*BBB", "CV*L*P**HR*4X*N*120*0*60.50*25.85*36.00*0", "SE*16*0001",
				"GE*1*1"));
	}
}
